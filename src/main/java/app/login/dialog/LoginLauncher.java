/*
 * Static entry points that each build a LoginFlow, set at most one of its flags and start it, so
 * each caller gets a different action after login. isWeixinInstalled is the check LoginFlow.login
 * uses to choose the WeChat route. openAssociatorPage is shared with LoginFlow.finishLogin for
 * opening the member page.
 */
package app.login.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import app.config.AppState;
import app.membership.MembershipManager;
import app.stat.AnalyticsUtil;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.AssociatorActivity;
import com.lu.ashionweather.activity.PersonalInformationActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.base.BaseApplication;

import java.io.Serializable;

public class LoginLauncher {

    public static boolean isWeixinInstalled() {
        PackageManager packageManager = BaseApplication.getAppContext().getPackageManager();
        // getPackageInfo throws when the package is absent, and any exception is treated as not
        // installed.
        try {
            packageManager.getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs the full login() chooser, so WeChat or one-tap may be used before phone login; on
     * success the login success event is posted.
     */
    public static void loginWithPhone(Context context, LifecycleOwner activity, String location) {
        LoginFlow loginFlow = new LoginFlow(context, activity, location, null);
        loginFlow.setPostLoginEvent(true);
        loginFlow.login();
    }

    public static void switchAccount(Context context, LifecycleOwner activity, String location) {
        LoginFlow loginFlow = new LoginFlow(context, activity, location, null);
        loginFlow.setPostLoginEvent(true);
        // Goes straight to the phone screen and skips both WeChat and one-tap.
        loginFlow.openPhoneLogin();
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Me_Member_Personal_SwitchAccount");
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Phone_Login", "Position", "切换其他账户");
    }

    public static void loginWithPayload(Context context, LifecycleOwner activity, String location, Serializable serializable) {
        // No flag is set, so on success finishLogin only posts UM_LOGIN_SUCCESS, and the payload
        // is used only if the phone screen is reached.
        new LoginFlow(context, activity, location, serializable).login();
    }

    public static void launchLogin(Context context, LifecycleOwner activity, String location) {
        launchMemberFlow(context, activity, location, null);
    }

    /**
     * Runs the same member-page and phone-number checks as finishLogin up front and starts a login
     * only when neither applies; after that login, finishLogin repeats the checks.
     */
    public static void openMemberOrLogin(Context context, LifecycleOwner activity, String location) {
        if (MembershipManager.getInstance().shouldShowMember()) {
            openAssociatorPage(context, location, null);
        } else if (!TextUtils.isEmpty(UserInfo.User_Phone)) {
            PersonalInformationActivity.launch(context);
        } else {
            LoginFlow loginFlow = new LoginFlow(context, activity, location, null);
            loginFlow.setPersonalInfoFlag(true);
            loginFlow.login();
        }
    }

    public static void launchMemberFlow(Context context, LifecycleOwner activity, String location, Serializable serializable) {
        // With the network flag set, the member page is reached through a login with vipRequired;
        // otherwise it opens directly without logging in.
        if (AppState.isNetworkReady) {
            LoginFlow loginFlow = new LoginFlow(context, activity, location, serializable);
            loginFlow.setVipRequired(true);
            loginFlow.login();
            return;
        }
        openAssociatorPage(context, location, serializable);
    }

    public static void openAssociatorPage(Context context, String location, Serializable serializable) {
        Intent intent = new Intent(context, AssociatorActivity.class);
        intent.putExtra("location", location);
        intent.putExtra("Serializable", serializable);
        // Needed because context may not be an Activity, and starting an activity from such a
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        trackMemberCentre(location);
    }

    public static void trackMemberCentre(String location) {
        // A null or empty location skips only the event; the page has already been opened.
        if (!TextUtils.isEmpty(location)) {
            AnalyticsUtil.onEventWithKeyValue(
                    MyApplication.getAppContext2(),
                    "Member_Centre",
                    "Member",
                    location
            );
        }
    }
}
