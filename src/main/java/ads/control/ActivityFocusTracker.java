/*
 * Keeps one pending fallback web page across a deep-link jump, in static fields shared by every
 * caller. DeepLinkOpener.startMarketIntent stores the fallback with setPendingPrivacyDeepLink, and
 * onFocusLost records which activity lost focus. When an activity of that same class regains focus
 * while a URL is still pending, onFocusGained opens the page through PrivacyActivity and sets
 * privacyDialogShown. The pending URL and the recorded name are cleared after each focus gain, and
 * also when the activity becomes invisible, so the page opens at most once for each focus loss.
 */
package ads.control;

import android.app.Activity;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.permission.activity.PrivacyActivity;

import app.util.Logger;

/**
 * 记录跳转 deepLink 时失去焦点的界面，该界面重新获得焦点时打开待处理的备用网页
 */
public class ActivityFocusTracker {

    /**
     * True only right after onFocusGained launched the fallback page. Any later focus gain without
     * a match, clearPendingState or onActivityInvisible sets it back to false.
     */
    public static boolean privacyDialogShown = false;
    public static String focusedActivityName;

    public static String pendingUrl;
    public static String pendingTitle;
    public static String pendingDesc;

    public static boolean isPrivacyDialogShown() {
        return privacyDialogShown;
    }

    // 记录失去焦点的 Activity
    public static void onFocusLost(Activity activity) {
        focusedActivityName = activity.getClass().getName();
        if(BaseApplication.isInitialized()){
            Logger.info("界面失去焦点回调 " + focusedActivityName);
        }
    }

    public static void onFocusGained(Activity activity) {
        if(BaseApplication.isInitialized()){
            Logger.info("界面获取到焦点回调 " + activity.getClass().getName());
        }
        // All three must hold: a non-empty pending URL, a recorded activity, and the same class
        // name. A different instance of the same Activity class also matches, because only names
        // are compared.
        if(!TextUtils.isEmpty(pendingUrl) && focusedActivityName != null && focusedActivityName.equals(activity.getClass().getName())){
            PrivacyActivity.startPageWithExtras(BaseApplication.getAppContext(),"",pendingUrl,pendingTitle,pendingDesc);
            privacyDialogShown = true;
        }else {
            privacyDialogShown = false;
        }
        // Cleared whichever branch ran. A second focus gain therefore never reopens the page, and
        // a focus gain in an unrelated activity drops the pending URL. pendingTitle and
        // pendingDesc stay until the next setPendingPrivacyDeepLink overwrites them.
        focusedActivityName = null;
        pendingUrl = null;
    }

    public static void clearPendingState(Activity activity) {
        focusedActivityName = null;
        privacyDialogShown = false;
        pendingUrl = null;
    }

    /**
     * If the activity goes invisible before it regains focus, the pending fallback is dropped
     * here, and the next focus gain opens nothing.
     */
    public static void onActivityInvisible(Activity activity) {
        focusedActivityName = null;
        privacyDialogShown = false;
        pendingUrl = null;
        if(BaseApplication.isInitialized()){
            Logger.info("界面不可见回调 " + activity.getClass().getName());
        }
    }

    public static void setPendingPrivacyDeepLink(String url, String title, String desc){
        pendingUrl = url;
        pendingTitle = title;
        pendingDesc = desc;
    }
}
