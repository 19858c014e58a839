/*
 * Entry points that either start a login flow or open the member center, choosing by the member
 * display decision, the stored phone number and the logged-out member flag. Each login path builds
 * a LoginFlow, sets at most one option and calls login() or openPhoneLogin().
 * openAssociatorActivity opens the member center and reports the source location. isInstalledWx
 * checks for the wx client through the package manager.
 */
package com.lu.ashionweather.associator.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.lu.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.AssociatorActivity;
import com.lu.ashionweather.activity.PersonalInformationActivity;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;

import java.io.Serializable;

import app.login.dialog.LoginFlow;

public class LoginUtils {

    /**
     * Order matters: a shown member center opens even for a user with a phone number, and login
     * starts only when neither check applies.
     */
    public static void toLogin(Context context, LifecycleOwner lifecycleOwner, String location) {
        if (AssociatorManager.getInstance().isShow()) {
            openAssociatorActivity(context, location, null);
        } else if (!TextUtils.isEmpty(UserInfo.User_Phone)) {
            PersonalInformationActivity.launch(context);
        } else {
            new LoginFlow(context, lifecycleOwner, location, null)
                    .setPersonalInfoFlag(true)
                    .login();
        }
    }

    /**
     * 只用作登录用
     */
    public static void onlyLogin(Context context, LifecycleOwner lifecycleOwner, String location) {
        // No picked item is passed; success is signalled through the posted login event.
        new LoginFlow(context, lifecycleOwner, location, null)
                .setPostLoginEvent(true)
                .login();
    }

    /**
     * 从会员中心发起登录
     */
    public static void toLoginFromAssociatorActivity(Context context, LifecycleOwner lifecycleOwner,
                                                     String location,
                                                     Serializable serializable) {
        new LoginFlow(context, lifecycleOwner, location, serializable)
                .login();
    }

    public static void toLoginIncludeVipLogOut(Context context, LifecycleOwner lifecycleOwner, String location) {
        // Overload for callers with no picked item.
        toLoginIncludeVipLogOut(context, lifecycleOwner, location, null);
    }

    public static void toLoginIncludeVipLogOut(Context context, LifecycleOwner lifecycleOwner, String location,
                                               Serializable serializable) {
        // With the logged-out member flag set, login is required before member content; otherwise
        // the member center opens without any login.
        if (AppConstant.StaticVairable.isVipLogOut) {
            new LoginFlow(context, lifecycleOwner, location, serializable)
                    .setVipRequired(true)
                    .login();
        } else {
            openAssociatorActivity(context, location, serializable);
        }
    }

    public static void openAssociatorActivity(Context context, String location, Serializable serializable) {
        Intent intent = new Intent(context, AssociatorActivity.class);
        intent.putExtra("location", location);
        // The extra is put even when the item is null.
        intent.putExtra("Serializable", serializable);
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        setOpenAssociatorEvent(location);
    }


    private static void setOpenAssociatorEvent(String location) {
        // A null or empty location skips the event, though the activity has already opened.
        if (!TextUtils.isEmpty(location)) {
            UmengUtils.onEvent(MyApplication.getContextObject(), "Member_Centre", "Member", location);
        }
    }


    /**
     * 判断是否安装微信客户端
     */
    public static boolean isInstalledWx() {
        PackageManager pm = BaseApplication.getContext().getPackageManager();
        boolean installed = false;
        try {
            // getPackageInfo throws when the package is absent, and any exception is counted as
            // not installed.
            pm.getPackageInfo("com.tencent.mm", 0);
            installed = true;

        } catch (Exception e) {
            installed = false;
        }
        return installed;
    }

    /**
     * 只登录时切换为手机登录并上报统计
     */
    public static void onlyLoginToPhoneLogin(Context context, LifecycleOwner lifecycleOwner,
                                             String location) {
        // Opens the phone screen directly, skipping one-tap and wx, then logs the two
        // account-switch events.
        new LoginFlow(context, lifecycleOwner, location, null)
                .setPostLoginEvent(true)
                .openPhoneLogin();
        UmengUtils.onEvent(
                BaseApplication.getContext(), "Me_Member_Personal_SwitchAccount"
        );
        UmengUtils.onEvent(
                BaseApplication.getContext(), "Phone_Login", "Position",
                "切换其他账户");
    }

}
