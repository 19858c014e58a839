/*
 * Runs a WeChat login in stages. startWxLogin registers a bus observer and sends an auth request
 * to the WeChat app, and the observer then reacts to messages on the WX_LOGIN_MESSAGE channel. A
 * type-3 message carrying an access token and openid starts fetchWxUserInfo, whose parsed profile
 * gives the union id sent by loginToBackend. A valid backend reply is decrypted and saved as the
 * session before onWxLoginSuccess fires. Failed stages log an analytics event through logFailure
 * and end in onLoginFailed, which closes the loading dialog and calls onWxLoginFailed.
 */
package com.lu.ashionweather.associator.login;

import android.content.Context;
import com.jeremyliao.liveeventbus.LiveEventBus;
import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.WxLoginEntryBean;
import com.lu.ashionweather.bean.WxLoginUserBean;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.base.BaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.config.AppState;
import network.callback.CallbackAdapters;
import app.pay.PayTracker;
import ads.control.CryptoUtil;
import app.stat.AnalyticsUtil;
import app.stat.JsonUtil;
import app.util.CrashHandler;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.MapUtils;
import app.weather.common.AppConstants;
import app.dialog.CloseableDialog;
import app.login.dialog.LoginFlow;
import app.login.dialog.LoginStepListener;
import app.widget.skin.WidgetSkinManager;
import app.weather.ui.NotificationUtils;
import app.weather.ui.UserSession;
import com.lu.ashionweather.utils.WeatherUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 微信登录
 */
public class WXLogin implements LifecycleObserver {
    public Context context;
    public LoginStepListener callback;
    /**
     * Created lazily by showLoading and reused; it is first shown when a type-1 message arrives.
     */
    public CloseableDialog loadingDialog;

    /**
     * Takes a LoginFlow and stores it in the LoginStepListener field, on which onWxLoginSuccess
     * and onWxLoginFailed are called.
     */
    public WXLogin(Context context, LifecycleOwner lifecycleOwner, LoginFlow callback) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.callback = callback;
    }

    public LifecycleOwner lifecycleOwner;
    /**
     * Static, so a new registration removes the observer left by an earlier one, even one from
     * another instance. observeForever keeps it attached until it is removed.
     */
    public static Observer<WxLoginEntryBean> messageObserver;

    /**
     * Sends one analytics event whose FailedPosition value names the stage that failed.
     */
    public static void logFailure(String message) {
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Weixin_LoadFailed", "FailedPosition", message);
    }

    public void startWxLogin() {
        // Registration comes before the request, so the observer is in place before the WeChat app
        // can reply.
        registerMessageObserver();
        sendWxAuthRequest();
    }

    /**
     * Removes any earlier observer before adding a new one, so repeated calls leave a single
     * handler. Type 1 shows the loading dialog, type 2 fails the login, type 4 is only logged, and
     * type 3 detaches the observer and fetches the profile. Null messages and other types are
     * ignored.
     */
    public final void registerMessageObserver() {
        if (messageObserver != null) {
            LiveEventBus.get("WX_LOGIN_MESSAGE", WxLoginEntryBean.class).removeObserver(messageObserver);
        }
        messageObserver = new Observer<WxLoginEntryBean>() {
            @Override
            public void onChanged(WxLoginEntryBean wxLoginEntryBean) {
                if (wxLoginEntryBean != null) {
                    if (wxLoginEntryBean.getMsgType() == 1) {
                        Logger.info("微信登录 接收到显示加载动画消息");
                        showLoading();
                        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Weixin_AuthorizedLogin");
                    } else if (wxLoginEntryBean.getMsgType() == 2) {
                        Logger.info("微信登录 接收到获取token失败消息");
                        onLoginFailed();
                    } else if (wxLoginEntryBean.getMsgType() == 4) {
                        Logger.info("微信登录 接收到用户授权微信取消登录消息");
                    } else if (wxLoginEntryBean.getMsgType() == 3) {
                        Logger.info("微信登录 接收到获取token成功消息");
                        // Detached here so a repeated type-3 message cannot start a second fetch;
                        // on types 1, 2 and 4 it stays registered.
                        LiveEventBus.get("WX_LOGIN_MESSAGE", WxLoginEntryBean.class).removeObserver(messageObserver);
                        messageObserver = null;
                        fetchWxUserInfo(wxLoginEntryBean);
                    }
                }
            }
        };
        // observeForever is not bound to a lifecycle, so the observer comes off only in the type-3
        // branch or at the next registration.
        LiveEventBus.get("WX_LOGIN_MESSAGE", WxLoginEntryBean.class).observeForever(messageObserver);
    }

    public final void sendWxAuthRequest() {
        // The API object is created and registered with the app id on every call.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.wxAppId, true);
        api.registerApp(AppConstants.wxAppId);
        // Returns without calling back to the caller, and the observer stays registered.
        if (!api.isWXAppInstalled()) {
            //没有安装微信
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is WX_LOGIN followed by the current time in milliseconds, so each request
        // carries a different value.
        req.state = "WX_LOGIN" + System.currentTimeMillis();
        api.sendReq(req);
    }

    /**
     * The shared end point of the failure paths in this class.
     */
    public final void onLoginFailed() {
        dismissLoading();
        if (callback != null) {
            callback.onWxLoginFailed();
        }
    }


    /**
     * 用授权结果获取微信用户数据
     */
    public final void fetchWxUserInfo(WxLoginEntryBean loginEntryBean) {
        Logger.info("微信登录 开始获取 微信用户数据");
        HashMap<String, String> params = MapUtils.createHashMap(2);
        params.put("access_token", loginEntryBean.getAccess_token());
        params.put("openid", loginEntryBean.getOpenid());
        FingerFlyApiServiceHelper.get().getWxUserInfo(params, new CallbackAdapters.ResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody result) {
                try {
                    String resultStr = result.string();
                    WxLoginUserBean userBean = parseWxUserInfo(resultStr);
                    if (userBean != null) {
                        loginToBackend(userBean);
                        // Returning here skips the shared failure lines below, which handle both
                        // the null-bean and the exception cases.
                        return;
                    }
                } catch (Exception e) {
                    logFailure("解析微信用户数据异常");
                    if (BaseApplication.isInitialized()) {
                        Logger.info("微信登录 异常了 " + CrashHandler.getStackTraceText(e));
                    }
                }
                Logger.info("微信登录 获取 微信用户数据 成功 解析失败");
                onLoginFailed();
            }
            @Override
            public void fail(String s) {
                Logger.info("微信登录 获取 微信用户数据 失败" + s);
                logFailure("获取微信用户数据失败");
                onLoginFailed();
            }
        });
    }


    /**
     * Only the union id from the bean reaches the request parameters. After a successful reply,
     * the whole bean is also saved as JSON.
     */
    public final void loginToBackend(WxLoginUserBean userBean) {
        Logger.info("微信登录 开始微信登录 后台");
        String userName = userBean.getNickName();
        String unionId = userBean.getUnionId();
        HashMap<String, String> params = buildLoginParams(userName, unionId);
        FingerFlyApiServiceHelper.get().userWxLogin(UserSession.buildSignedParamsFromMap(params), new CallbackAdapters.ResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody result) {
                // Starts as 请求失败 and is overwritten only for an empty reply or an exception. A
                // reply without resultStatus, with a status other than 1 or without resultMsg
                // keeps this default.
                String errorMsg = "请求失败";
                try {
                    String resultStr = result.string();
                    if (BaseApplication.isInitialized()) {
                        Logger.info("微信登录 返回后台用户信息 " + resultStr);
                    }
                    if (!TextUtils.isEmpty(resultStr)) {
                        JSONObject jsonObject = new JSONObject(resultStr);
                        if (jsonObject.has("resultStatus")) {
                            int status = jsonObject.getInt("resultStatus");
                            if (status == 1 && jsonObject.has("resultMsg")) {
                                String resultMsg = jsonObject.getString("resultMsg");
                                resultMsg = CryptoUtil.aesDecrypt(resultMsg, "YOUR_DECRYPT_KEY", false);
                                if (BaseApplication.isInitialized()) {
                                    Logger.info("微信登录 返回用户信息 解密：" + resultMsg);
                                }
                                // Stores the WeChat profile as JSON next to the decrypted backend
                                // user data, and sets the login type to the WeChat action.
                                UserSession.saveWxUserMessage(JsonUtil.toJson(userBean));
                                UserSession.saveUserMessage(resultMsg);
                                UserSession.saveLoginType(AppConstants.loginWxAction);
                                PayTracker.sendLoginEvent(MyApplication.getAppContext2(), UserInfo.User_Id + "");
                                AppState.isNetworkReady = false;
                                if (UserInfo.IS_VIP && WidgetSkinManager.videoWatchEnabled) {
                                    NotificationUtils.notifyWeatherInfo();
                                }
                                // The success path closes the dialog itself here, before
                                // onWxLoginSuccess.
                                dismissLoading();
                                if (callback != null) {
                                    callback.onWxLoginSuccess();
                                }
                                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Weixin_BackendSuccess");
                                // This return keeps the success path from reaching the failure
                                // logging below.
                                return;
                            }
                        }
                    } else {
                        errorMsg = "返回值为空";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMsg = "解析数据异常";
                }
                Logger.info("微信登录 微信登录后台 接口成功 解析失败了");
                logFailure("请求后台用户数据回调成功 解析失败：" + errorMsg);
                onLoginFailed();

            }

            @Override
            public void fail(String s) {
                Logger.info("微信登录 微信登录后台 失败了" + s);
                logFailure("请求后台用户数据失败 " + s);
                onLoginFailed();

            }
        });

    }

    /**
     * Returns a bean only when the reply is non-empty and has a non-empty unionid. nickname and
     * headimgurl must also exist, since getString throws otherwise and the catch ends in null with
     * the generic message 解析异常了. Each other rejection sets its own message before one failure
     * event is logged.
     */
    public final WxLoginUserBean parseWxUserInfo(String resultStr) {
        String errorMsg = "解析异常了";
        try {
            if (BaseApplication.isInitialized()) {
                Logger.info("微信登录 获取 微信用户数据：" + resultStr);
            }
            if (!TextUtils.isEmpty(resultStr)) {
                JSONObject jsonObject = new JSONObject(resultStr);
                if (jsonObject.has("unionid")) {
                    String unionId = jsonObject.getString("unionid");
                    String nickName = jsonObject.getString("nickname");
                    String iconUrl = jsonObject.getString("headimgurl");
                    if (!TextUtils.isEmpty(unionId)) {
                        WxLoginUserBean userBean = new WxLoginUserBean();
                        userBean.setUnionId(unionId);
                        userBean.setIconUrl(iconUrl);
                        userBean.setNickName(nickName);
                        return userBean;
                    } else {
                        errorMsg = "unionId 值为空";
                    }
                } else {
                    errorMsg = "返回值 不包含 " + "unionId";
                }
            } else {
                errorMsg = "返回微信用户值为空";
            }
        } catch (Exception e) {

        }
        logFailure("获取微信用户数据回调成功 解析失败 " + errorMsg);
        return null;
    }

    public final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new CloseableDialog(context);
        }
        loadingDialog.display();
    }


    /**
     * Builds exactly eight fields: the version code and name, userName fixed to wx whatever the
     * userName argument is, the union id, the client tag, model and brand joined by an underscore
     * as os, the device name as osVer, and the ROM version as deviceID.
     */
    public static HashMap<String, String> buildLoginParams(String userName, String wxUserId) {
        HashMap<String, String> params = MapUtils.createHashMap(8);
        params.put("version", WeatherUtils.getVersionCode(MyApplication.getAppContext2()) + "");
        params.put("versionName", WeatherUtils.getVersionName(MyApplication.getAppContext2()));
        params.put("userName", "wx");
        params.put("unionid", wxUserId);
        params.put("client", "Android");
        params.put("os", DeviceInfoCache.getInstance().getModel() + "_" + DeviceInfoCache.getInstance().getBrand());
        params.put("osVer", DeviceInfoCache.getInstance().getDeviceName());
        params.put("deviceID", DeviceUtils.getRomVersion());
        return params;
    }
}
