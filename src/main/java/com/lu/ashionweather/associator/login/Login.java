/*
 * Runs one login attempt and routes its outcome. login() uses one-tap verification when the local
 * parameter UM_VERIFY is "on". Otherwise it shows a wx dialog when the wx client is installed, or
 * opens the phone login screen. The one-tap and wx helpers report back through this object's
 * ILogin callbacks. Both success callbacks share one handler driven by flags from the chained
 * setters, so those setters must run before login().
 */
package com.lu.ashionweather.associator.login;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.activity.PersonalInformationActivity;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.associator.AssociatorUtils;
import com.lu.ashionweather.associator.LoginPhoneActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.utils.Toast;

import java.io.Serializable;

/**
 * 一键登录、微信登录和手机登录
 */
class Login implements ILogin {

    private Context context;
    private LifecycleOwner lifecycleOwner;
    private WXLogin wxLogin;
    private String location;
    private boolean isJumpAfterLogin;//登录成功后是否需要页面跳转
    private boolean isOnlyLogin;//只用作登录用
    private boolean isVipLogOut;//从未登录用户点击了VIP专属才进入该判断页面
    /**
     * The item the user picked, passed unchanged to phone login and the member center; it may be
     * null.
     */
    private Serializable serializable;

    public Login(Context context, LifecycleOwner lifecycleOwner, String location,
                 Serializable serializable) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.location = location;
        this.serializable = serializable;
    }

    /**
     * Each setter returns this so calls chain; all three flags start as false.
     */
    public Login setJumpAfterLogin(boolean jumpAfterLogin) {
        this.isJumpAfterLogin = jumpAfterLogin;
        return this;
    }

    public Login setOnlyLogin(boolean onlyLogin) {
        this.isOnlyLogin = onlyLogin;
        return this;
    }

    public Login setVipLogOut(boolean vipLogOut) {
        this.isVipLogOut = vipLogOut;
        return this;
    }

    public void login() {
        if (isUseUmLogin()) {
            //一键登录版本
            uMLogin();
        } else {
            //传统登录版本
            if (LoginUtils.isInstalledWx()) {
                WxLoginDialog dialog = new WxLoginDialog(context);
                dialog.setWxLoginDialogClick(() -> {
                    wxLogin();
                    UmengUtils.onEvent(BaseApplication.getContext(), "Weixin_Click", "Position", "只有微信弹窗");
                });
                dialog.show();
            } else {
                phoneLogin();
                UmengUtils.onEvent(
                        BaseApplication.getContext(), "Phone_Login", "Position",
                        "无法获取一键登录和无微信");
            }
        }
    }

    @Override
    public void wxLogin() {
        // Created on the first call and reused, so repeated wx attempts on one Login share the
        // same WXLogin.
        if (wxLogin == null) {
            wxLogin = new WXLogin(context, lifecycleOwner, this);
        }
        wxLogin.toLogin();
    }

    @Override
    public void wxLoginSuccess() {
        wxOrUmLoginSuccess();
    }

    @Override
    public void wxLoginFailer() {
        Toast.makeText(context, "登录失败，稍后重试", 0).show();
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void phoneLogin() {
        // Passes location, the logged-out and only-login flags and the picked item;
        // isJumpAfterLogin is not passed on.
        LoginPhoneActivity.openLoginActivity(context, location, isVipLogOut, isOnlyLogin, serializable);
    }

    @Override
    public void uMLogin() {
        // A new UmLogin is built on every call, unlike the reused WXLogin.
        new UmLogin(context, lifecycleOwner, this).toLogin();
    }

    @Override
    public void uMLoginDialogFailer() {
        // Same fallback as the classic branch of login(), with the same event labels.
        if (LoginUtils.isInstalledWx()) {
            //有微信就弹出微信登录弹窗
            WxLoginDialog dialog = new WxLoginDialog(context);
            dialog.setWxLoginDialogClick(() -> {
                wxLogin();
                UmengUtils.onEvent(BaseApplication.getContext(), "Weixin_Click", "Position", "只有微信弹窗");
            });
            dialog.show();
        } else {
            phoneLogin();
            UmengUtils.onEvent(
                    BaseApplication.getContext(), "Phone_Login", "Position",
                    "无法获取一键登录和无微信");
        }
    }

    @Override
    public void umLoginFailer() {
        // With wx installed, a one-tap failure only shows a toast; without it, the phone screen
        // opens after two events are logged.
        if (LoginUtils.isInstalledWx()) {
            //有微信就直接提示失败
            Toast.makeText(context, "登录失败，稍后重试", 0).show();
            UmengUtils.onEvent(
                    BaseApplication.getContext(), "OneLand_Failed", "Position",
                    "一键登录弹窗+微信");
        } else {
            //没微信就直接调手机登录
            UmengUtils.onEvent(
                    BaseApplication.getContext(), "OneLand_Failed", "Position",
                    "一键登录弹窗");
            UmengUtils.onEvent(
                    BaseApplication.getContext(), "Phone_Login", "Position",
                    "只有一键登录并失败");
            phoneLogin();
        }
    }

    @Override
    public void umLoginSuccess() {
        wxOrUmLoginSuccess();
    }

    /**
     * wx和友盟的登录共用代码
     */
    private void wxOrUmLoginSuccess() {
        // Flags are checked in order (isOnlyLogin, then isJumpAfterLogin, then isVipLogOut) and
        // only the first true one acts. For example, with only-login and jump both set, only the
        // LOGIN_SUCCESS event is posted and no page opens.
        if (isOnlyLogin) {
            LiveEventBus.get(AppConstant.Constant.LOGIN_SUCCESS).post(true);
        } else if (isJumpAfterLogin) {
            // The member center wins when member content is shown; personal info opens only if a
            // phone number is known, otherwise nothing opens.
            if (AssociatorManager.getInstance().isShow()) {
                LoginUtils.openAssociatorActivity(context, location, serializable);
            } else if (!TextUtils.isEmpty(UserInfo.User_Phone)) {
                PersonalInformationActivity.StartPersonalInformationActivity(context);
            }
        } else if (isVipLogOut) {
            // Without a stored phone number this branch opens nothing.
            if (!TextUtils.isEmpty(UserInfo.User_Phone)) {
                //从未登录用户点击了VIP专属才进入该判断页面，如果是会员，就跳转到对应的领取页面，如果不是，就跳转到会员中心
                if (UserInfo.IS_VALID_VIP()) {
                    AssociatorUtils.useVipSelectFunction(context, serializable);
                } else {
                    LoginUtils.openAssociatorActivity(context, location, serializable);
                }
            }
        }

        // Posted after every success, whichever flag branch ran.
        LiveEventBus.get(UM_LOGIN_SUCCESS, String.class).post(UM_LOGIN_SUCCESS);
    }

    /**
     * 是否使用友盟环境验证登录
     */
    private boolean isUseUmLogin() {
        // Any value other than exactly "on", including a missing one, keeps the classic wx or
        // phone login.
        String value = ParamUtils.getParamLocal(BaseApplication.getContext(), "UM_VERIFY");
        if ("on".equals(value)) {
            return true;
        }
        return false;
    }
}
