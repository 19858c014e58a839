/*
 * Drives one login attempt and decides what happens after it succeeds. login() picks a route in
 * order: if WeChat is installed it shows a PrivacyDialog whose listener starts WeChat login;
 * otherwise, if the remote UM_VERIFY switch is on, it runs the one-tap UmLogin check; otherwise it
 * opens the phone login screen. UmLogin and WXLogin report back through the LoginStepListener
 * callbacks, which either call finishLogin or fall back to phone login. Set the three flags
 * through the chained setters before login(), because finishLogin and openPhoneLogin read them
 * only when they run.
 */
package app.login.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.membership.MemberRewardHandler;
import app.membership.MembershipManager;
import app.stat.AnalyticsUtil;
import app.util.ToastWrapper;
import app.weather.common.AppConstants;
import app.weather.ui.RemoteConfig;
import com.lu.ashionweather.activity.PersonalInformationActivity;
import com.lu.ashionweather.associator.LoginPhoneActivity;
import com.lu.ashionweather.associator.login.UmLogin;
import com.lu.ashionweather.associator.login.WXLogin;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.base.BaseApplication;

import java.io.Serializable;

public class LoginFlow implements LoginStepListener {

    /**
     * context and callback are handed unchanged to PrivacyDialog, UmLogin, WXLogin and the
     * launched screens, while location and payload are forwarded to the phone and member pages.
     */
    public Context context;
    public LifecycleOwner callback;
    public String location;
    public Serializable payload;
    public boolean vipRequired;
    public boolean personalInfoFlag;
    public boolean postLoginEvent;
    /**
     * Created on the first startWeixin call and reused by later calls on this same flow.
     */
    public WXLogin weixinLogin;

    public LoginFlow(Context ctx, LifecycleOwner act, String loc, Serializable payload) {
        this.context = ctx;
        this.callback = act;
        this.location = loc;
        this.payload = payload;
    }

    public final boolean isUmVerifyEnabled() {
        // Only the exact string "on" enables one-tap login; a missing value or "ON" gives false,
        // since equals is called on the literal.
        return "on".equals(RemoteConfig.getValue(BaseApplication.getAppContext(), "UM_VERIFY"));
    }

    public void login() {
        if (LoginLauncher.isWeixinInstalled()) {
            PrivacyDialog dialog = new PrivacyDialog(context);
            // WeChat login does not start here; it begins only when the dialog calls
            // startWeixinLogin back.
            dialog.setListener(this::startWeixinLogin);
            dialog.show();
        } else if (isUmVerifyEnabled()) {
            startUmLogin();
        } else {
            openPhoneLogin();
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Phone_Login", "Position", "无法获取一键登录和无微信");
        }
    }

    /**
     * Returns this so the setters can be chained before login().
     */
    public LoginFlow setVipRequired(boolean isEnabled) {
        this.vipRequired = isEnabled;
        return this;
    }

    public LoginFlow setPersonalInfoFlag(boolean isEnabled) {
        this.personalInfoFlag = isEnabled;
        return this;
    }

    public LoginFlow setPostLoginEvent(boolean isEnabled) {
        this.postLoginEvent = isEnabled;
        return this;
    }

    public void startUmLogin() {
        new UmLogin(context, callback, this).startVerify();
    }

    @Override
    public void onUmLoginSuccess() {
        finishLogin();
    }

    @Override
    public void onLoginFailed() {
        // Unlike onVerifyFailed, a one-tap failure also logs a separate failure event before it
        // falls back to phone login.
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "OneLand_Failed", "Position", "一键登录弹窗");
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Phone_Login", "Position", "只有一键登录并失败");
        openPhoneLogin();
    }

    @Override
    public void onVerifyFailed() {
        openPhoneLogin();
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Phone_Login", "Position", "无法获取一键登录和无微信");
    }

    public void openPhoneLogin() {
        // Passes vipRequired and postLoginEvent to the phone screen but not personalInfoFlag, so
        // that flag only takes effect when a login finishes through finishLogin here.
        LoginPhoneActivity.launch(context, location, vipRequired, postLoginEvent, payload);
    }

    @Override
    public void startWeixin() {
        if (weixinLogin == null) {
            weixinLogin = new WXLogin(context, callback, this);
        }
        weixinLogin.startWxLogin();
    }

    public void onWxCodeReceived(String code) {
    }

    @Override
    public void onWxLoginSuccess() {
        finishLogin();
    }

    @Override
    public void onWxLoginFailed() {
        // A WeChat failure only shows a short toast (duration 0); unlike a one-tap failure, it
        // does not fall back to phone login.
        ToastWrapper.makeText(context, "登录失败，稍后重试", 0).show();
    }

    @Override
    public void showMessage(String message) {
        ToastWrapper.makeText(context, message, 0).show();
    }

    private void startWeixinLogin() {
        startWeixin();
        AnalyticsUtil.onEventWithKeyValue(
                BaseApplication.getAppContext(),
                "Weixin_Click",
                "Position",
                "只有微信弹窗"
        );
    }

    /**
     * Only the first flag that is set is acted on, checked in the order postLoginEvent,
     * personalInfoFlag, vipRequired. For example, with personalInfoFlag and vipRequired both true,
     * the reward is never applied. With no flag set, or with personalInfoFlag set but no member
     * page and no phone number, only the final bus post happens.
     */
    public final void finishLogin() {
        if (postLoginEvent) {
            LiveEventBus.get(AppConstants.loginSuccessAction).post(Boolean.TRUE);
        } else if (personalInfoFlag) {
            if (MembershipManager.getInstance().shouldShowMember()) {
                LoginLauncher.openAssociatorPage(context, location, payload);
            } else if (!TextUtils.isEmpty(UserInfo.User_Phone)) {
                PersonalInformationActivity.launch(context);
            }
        } else if (vipRequired) {
            if (UserInfo.IS_VALID_VIP() && !TextUtils.isEmpty(UserInfo.User_Phone)) {
                MemberRewardHandler.applyMemberReward(context, payload);
            } else {
                LoginLauncher.openAssociatorPage(context, location, payload);
            }
        }

        // Posted on every finish whatever the flags are, and after WeChat success as well as after
        // one-tap.
        LiveEventBus.get(
                "UM_LOGIN_SUCCESS",
                String.class
        ).post("UM_LOGIN_SUCCESS");
    }
}
