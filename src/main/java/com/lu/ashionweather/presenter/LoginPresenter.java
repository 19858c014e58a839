/*
 * Drives phone login in two requests, each signed through UserSession before sending. login checks
 * the agreement box and then the number, toasting the first problem found, and only then sends the
 * code. sendVerificationCode reports a sent code with onLoginSuccess then onLoginExit, and any
 * failure with a toast then onLoginExit. loginWithCode decrypts and saves the user on success and
 * may finish the page. A server message or a failure is toasted and followed by onLoginCancel.
 */
package com.lu.ashionweather.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.VerifyCodeBean;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.base.BasePresenter;

import java.util.HashMap;

import ads.control.CryptoUtil;
import app.callback2.LoginCallback;
import app.net.ResultConsumer;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import app.util.MapUtils;
import app.weather.common.AppConstants;
import app.weather.ui.UserSession;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * Phone login: sends the verification code to a phone number and logs in with the code. The
 * answers reach the LoginCallback: onLoginSuccess and onLoginExit once a code is sent, finish
 * once logged in.
 */
public class LoginPresenter extends BasePresenter<LoginCallback> {

    public LoginPresenter(LoginCallback view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
    }

    /**
     * A phone number is 11 digits starting with 1.
     */
    public boolean isInvalidPhone(String phone) {
        // Only the length and the leading character are tested: "13800000000" passes, while an
        // empty string, 10 or 12 characters, or a leading 2 fail.
        return TextUtils.isEmpty(phone) || phone.length() != 11 || !phone.startsWith("1");
    }

    /**
     * Sends the first code, once the agreement is checked and the number is valid.
     */
    public void login(String phone, boolean agreementChecked) {
        if (view == null) {
            return;
        }
        // The agreement is checked before the number, so an unchecked box is reported even when
        // the number is also wrong.
        if (!agreementChecked) {
            view.onLoginToast(MyApplication.getAppContext2().getString(R.string.first_agreement_content));
            return;
        }
        if (isInvalidPhone(phone)) {
            view.onLoginToast(MyApplication.getAppContext2().getString(R.string.phone_number_style_error));
            return;
        }
        sendVerificationCode(phone, false);
    }

    /**
     * @param resend true when the code page asks again; it then shows the sending state first.
     */
    public void sendVerificationCode(String phone, boolean resend) {
        if (view != null && resend) {
            view.onLoginStart();
        }
        HashMap<String, String> params = MapUtils.createHashMap(1);
        params.put("telphone", phone);
        disposables.add(FingerFlyApiServiceHelper.get().getVerifyCode(UserSession.buildSignedParamsFromMap(params))
                .subscribe(new ResultConsumer<VerifyCodeBean>() {
                    @Override
                    public void onSuccess(VerifyCodeBean result) {
                        if (view == null) {
                            return;
                        }
                        // Any status other than 1 is a failure. The named exception code gets its
                        // own message; every other failure, including a null result, gets the
                        // general retry message through onError(null).
                        if (result != null && result.getResultStatus() == 1) {
                            view.onLoginSuccess();
                            view.onLoginExit();
                        } else if (result != null && "isv.BUSINESS_LIMIT_CONTROL".equals(result.getExceptionCode())) {
                            onSendFailed(MyApplication.getAppContext2().getString(R.string.login_timer_ismore_little_retry));
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            onSendFailed(MyApplication.getAppContext2().getString(R.string.little_retry));
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        onSendFailed(MyApplication.getAppContext2().getString(R.string.little_retry));
                    }
                }));
    }

    /**
     * Uses view without a check, so every caller tests view first.
     */
    private void onSendFailed(String message) {
        view.onLoginToast(message);
        view.onLoginExit();
    }

    /**
     * Logs in with the code. On success the user is saved and, when finishOnSuccess, the page is
     * finished (it then opens the next page for the logged-in user).
     */
    public void loginWithCode(String code, String phone, boolean finishOnSuccess) {
        HashMap<String, String> params = MapUtils.createHashMap(8);
        params.put("version", WeatherUtils.getVersionCode(MyApplication.getAppContext2()) + "");
        params.put("versionName", WeatherUtils.getVersionName(MyApplication.getAppContext2()));
        params.put("telphone", phone);
        params.put("verifyCode", code);
        params.put("client", "Android");
        // os joins the model and the brand with an underscore; osVer carries the device name and
        // deviceID the ROM version, as read from the helpers.
        params.put("os", DeviceInfoCache.getInstance().getModel() + "_" + DeviceInfoCache.getInstance().getBrand());
        params.put("osVer", DeviceInfoCache.getInstance().getDeviceName());
        params.put("deviceID", DeviceUtils.getRomVersion());
        disposables.add(FingerFlyApiServiceHelper.get().login(UserSession.buildSignedParamsFromMap(params))
                .subscribe(new ResultConsumer<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (result != null && result.has("resultStatus")) {
                            if (result.get("resultStatus").getAsInt() == 1 && result.has("resultMsg")) {
                                // resultMsg arrives encrypted, and the decrypted text is what
                                // UserSession stores as the user message.
                                String resultMsg = CryptoUtil.aesDecrypt(result.get("resultMsg").getAsString(), "YOUR_DECRYPT_KEY", false);
                                // The user and the login type are saved even when the view is
                                // gone, so the login is kept.
                                UserSession.saveUserMessage(resultMsg);
                                UserSession.saveLoginType(AppConstants.loginPhoneAction);
                                if (view != null && finishOnSuccess) {
                                    // Without finishOnSuccess the page stays open and gets no
                                    // other call.
                                    view.finish();
                                }
                                return;
                            } else if (result.has("exceptionMsg") && view != null) {
                                view.onLoginToast(result.get("exceptionMsg").getAsString());
                                view.onLoginCancel();
                                return;
                            }
                        }
                        // Reached for a null result, a missing resultStatus, or a failed status
                        // with no exceptionMsg; the general retry message is shown.
                        onError(null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.onLoginToast(MyApplication.getAppContext2().getString(R.string.little_retry));
                            view.onLoginCancel();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onLoginToast(MyApplication.getAppContext2().getString(R.string.little_retry));
                        view.onLoginCancel();
                    }
                }));
    }
}
