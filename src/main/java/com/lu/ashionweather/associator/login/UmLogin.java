/*
 * Runs a one-key phone login. startVerify shows a loading dialog, gets the verify helper with a
 * token listener, and then checks the environment. The listener acts on the result code it gets: a
 * success code passes the token to loginWithToken, which posts it with the app key to the backend
 * and stores the decrypted user data. Results reach the caller through the LoginStepListener, and
 * reportFailure sends analytics for failed stages. The loading dialog, verify helper and page
 * helper are fields shared by these callbacks, and the lifecycle hooks close the dialogs on
 * destroy and rerun startVerify on resume when pendingResume is set.
 */
package com.lu.ashionweather.associator.login;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.base.BaseApplication;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import java.util.HashMap;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.config.AppState;
import network.callback.CallbackAdapters;
import app.pay.PayTracker;
import ads.control.CryptoUtil;
import app.stat.AnalyticsUtil;
import app.util.Logger;
import app.util.MapUtils;
import app.weather.common.AppConstants;
import app.dialog.CloseableDialog;
import app.dialog.PlaceholderDialog;
import app.login.dialog.LoginStepListener;
import app.login.dialog.OneKeyLoginPage;
import app.widget.skin.WidgetSkinManager;
import app.weather.ui.NotificationUtils;
import app.weather.ui.UserSession;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class UmLogin implements LifecycleObserver {

    public Context context;
    public LoginStepListener callback;
    /**
     * Created lazily by showLoading and reused across runs. The same instance is also passed to
     * the page helper's setup.
     */
    public CloseableDialog loadingDialog;
    public PlaceholderDialog dialog;



    /**
     * Detaches from the owner's lifecycle first, so no more events reach this instance, then
     * closes the placeholder dialog if it is showing and the loading dialog.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dismissLoading();
    }
    /**
     * Set by callers to put off startVerify until the next ON_RESUME. The flag is cleared before
     * starting, so one resume starts at most one verification.
     */
    public boolean pendingResume;
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (pendingResume) {
            pendingResume = false;
            startVerify();
        }
    }

    public UmLogin(Context context, LifecycleOwner lifecycleOwner, LoginStepListener callback) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.callback = callback;
    }

    public LifecycleOwner lifecycleOwner;
    /**
     * Replaced on each startVerify. The listener callbacks and loginWithToken's callbacks all read
     * this field, so startVerify must have run before they do.
     */
    public UMVerifyHelper verifyHelper;
    /**
     * Created only when code 600024 arrives, so it may still be null in the other callbacks; that
     * is why they check for null before release.
     */
    public OneKeyLoginPage loginHelper;
    /**
     * Reset to false at each start and set true on code 600001. onTokenFailed reads it to choose
     * onLoginFailed over onVerifyFailed.
     */
    public boolean showPopup;


    /**
     * The umeng entry is added only when umCode is non-empty, while Fail is always present; for
     * example, reportFailure("", "x....y") sends only Fail with x....y.
     */
    public final void reportFailure(String umCode, String message) {
        HashMap<String, String> params = MapUtils.createHashMap(2);
        if (!TextUtils.isEmpty(umCode)) {
            params.put("umeng", umCode);
        }
        params.put("Fail", message);
        AnalyticsUtil.onEventWithMap(MyApplication.getAppContext2(), "OneLand_LoadFailed", params);
    }


    /**
     * 开始登录
     */
    public void startVerify() {
        // Cleared so that a popup from an earlier run does not change which failure callback this
        // run fires.
        showPopup = false;
        showLoading();
        // Each call gets the helper with a new listener; results for this run arrive only through
        // the two callbacks below.
        verifyHelper = UMVerifyHelper.getInstance(context, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    if (BaseApplication.isInitialized()) {
                        Logger.info("友盟一键登录 结果码：" + tokenRet.getCode() + ".." + s);
                    }
                    // The three code checks are separate ifs, not else-if. A code that matches
                    // none of them causes no action here.
                    if ("600024".equals(tokenRet.getCode())) {
                        // A new page helper is built and given the loading dialog before
                        // getLoginToken is called with 5000 as its second argument.
                        loginHelper = new OneKeyLoginPage(context, verifyHelper, callback);
                        loginHelper.setup(loadingDialog);
                        verifyHelper.getLoginToken(context, 5000);
                    }

                    if ("600001".equals(tokenRet.getCode())) {
                        // Recorded so that a later token failure reports onLoginFailed instead of
                        // onVerifyFailed.
                        showPopup = true;
                        dismissLoading();
                        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "OneLand_Popup");
                    }

                    if ("600000".equals(tokenRet.getCode())) {
                        //授权成功
                        loginWithToken(tokenRet.getToken());
                        // Released after the backend request has been sent; the request's
                        // callbacks use verifyHelper, not loginHelper.
                        if (loginHelper != null) {
                            loginHelper.release();
                        }
                    }
                } catch (Exception e) {
                    // A parse error closes the loading dialog but sends no callback to the caller.
                    dismissLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                try {
                    if (BaseApplication.isInitialized()) {
                        Logger.info("友盟一键登录 回调失败：" + s);
                    }
                    // Cleanup runs before the failure JSON is parsed, so the page and helper are
                    // released even if parsing then throws.
                    dismissLoading();
                    if (verifyHelper != null) {
                        verifyHelper.quitLoginPage();
                    }
                    if (loginHelper != null) {
                        loginHelper.release();
                    }
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    // Code 700000 only logs the close event; no failure is reported and no
                    // callback fires. Any other code is reported, with 600011 tagged on its own,
                    // and then goes to onLoginFailed if the popup was shown or to onVerifyFailed
                    // otherwise.
                    if (!"700000".equals(tokenRet.getCode())) {
                        if ("600011".equals(tokenRet.getCode())) {
                            //未获取到devicetoke
                            reportFailure("获取devicetookie失败", tokenRet.getCode() + "...." + tokenRet.getMsg());
                        } else {
                            reportFailure("", tokenRet.getCode() + "...." + tokenRet.getMsg());
                        }
                        if (callback != null) {
                            if (showPopup) {
                                callback.onLoginFailed();
                            } else {
                                callback.onVerifyFailed();
                            }
                        }
                    } else {
                        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "OneLand_Close");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Auth info is set before checkEnvAvailable, whose result comes back through the listener
        // above.
        verifyHelper.setAuthSDKInfo(AppConstants.encryptedPayload);
        verifyHelper.checkEnvAvailable(2);
    }


    /**
     * 加载框
     */
    public final void showLoading() {
        // Created once and then reused, so repeated calls show the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new CloseableDialog(context);
        }
        loadingDialog.display();
    }


    /**
     * Does nothing if the dialog was never created or is already hidden, so any path may call it.
     */
    public final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Sends the token and app key, signed by UserSession, to the backend. A reply counts as
     * success only when resultStatus is 1 and resultMsg exists. A reply with resultStatus in any
     * other form, an empty reply, a thrown exception or a request failure each report the failure
     * and call onLoginFailed. A non-empty reply without resultStatus reaches no callback. Every
     * path ends with quitLoginPage on verifyHelper.
     */
    public final void loginWithToken(String token) {
        HashMap<String, String> params = MapUtils.createHashMap(2);
        params.put("umAppkey", AppConstants.sessionToken);
        params.put("token", token);
        FingerFlyApiServiceHelper.get().userUmLogin(UserSession.buildSignedParamsFromMap(params), new CallbackAdapters.ResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody result) {
                try {
                    // The body is read once into a string; if reading or parsing throws, the catch
                    // fails the login.
                    String resultStr = result.string();
                    if (BaseApplication.isInitialized()) {
                        Logger.info("一键登录 返回用户信息 " + resultStr);
                    }
                    if (!TextUtils.isEmpty(resultStr)) {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        if (jsonObject.has("resultStatus")) {
                            int status = jsonObject.getInt("resultStatus");
                            // Joins exceptionCode and exceptionMsg with four dots; for example,
                            // code E1 and message timeout give E1....timeout. If neither key
                            // exists, it falls back to a fixed text.
                            String loginError = "";
                            if (status == 1 && jsonObject.has("resultMsg")) {
                                String resultMsg = jsonObject.getString("resultMsg");
                                resultMsg = CryptoUtil.aesDecrypt(resultMsg, "YOUR_DECRYPT_KEY", false);
                                if (BaseApplication.isInitialized()) {
                                    Logger.info("一键登录 返回用户信息 解密：" + resultMsg);
                                }
                                // Saved before the login event and the VIP check below, which read
                                // UserInfo fields.
                                UserSession.saveUserMessage(resultMsg);
                                UserSession.saveLoginType(AppConstants.underscoreSeparator);
                                PayTracker.sendLoginEvent(MyApplication.getAppContext2(), UserInfo.User_Id + "");
                                AppState.isNetworkReady = false;
                                // A weather notification is posted only when the user is VIP and
                                // videoWatchEnabled is on.
                                if (UserInfo.IS_VIP && WidgetSkinManager.videoWatchEnabled) {
                                    NotificationUtils.notifyWeatherInfo();
                                }
                                if (callback != null) {
                                    callback.onUmLoginSuccess();
                                }
                                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Member_LoginSuccessful", "Position", "友盟一键登录");
                                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "OneLand_OneLand_Click", "Type", "登录成功");

                            } else {
                                if (jsonObject.has("exceptionCode")) {
                                    loginError = jsonObject.getString("exceptionCode");
                                }
                                if (jsonObject.has("exceptionMsg")) {
                                    loginError = loginError + "...." + jsonObject.getString("exceptionMsg");
                                }
                                if (TextUtils.isEmpty(loginError)) {
                                    loginError = "无返回错误信息";
                                }
                                reportFailure("获取devicetookie成功_服务器失败", loginError);
                                if (callback != null) {
                                    callback.showMessage("登录失败,请更换为验证码登录");
                                    callback.onLoginFailed();
                                }
                            }
                        }
                    } else {
                        reportFailure("获取devicetookie成功_服务器失败", "请求返回message为空");
                        if (callback != null) {
                            callback.showMessage("登录失败,请更换为验证码登录");
                            callback.onLoginFailed();
                        }
                    }
                    // Reached on both the success and the rejection branches of a readable reply,
                    // so the login page closes whatever the outcome.
                    verifyHelper.quitLoginPage();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    if (callback != null) {
                        callback.showMessage("登录失败,请更换为验证码登录");
                        callback.onLoginFailed();
                    }
                    verifyHelper.quitLoginPage();
                }
            }

            @Override
            public void fail(String s) {
                // A network failure is reported under the same umeng key as a server rejection,
                // with the fixed detail 请求失败.
                reportFailure("获取devicetookie成功_服务器失败", "请求失败");
                if (callback != null) {
                    callback.showMessage("登录失败,请更换为验证码登录");
                    callback.onLoginFailed();
                }
                verifyHelper.quitLoginPage();
            }
        });
    }
}
