/*
 * Holds one deep link and its fallback web page; setDeepLink must fill them before openDeepLink
 * runs. openDeepLink tries the link through startMarketIntent and shows the fallback through
 * PrivacyActivity right away only if no launch succeeded. Before each launch, startMarketIntent
 * registers the fallback with ActivityFocusTracker, unless the link is an app-store link. That
 * way, if the user comes back to the same activity, the fallback page opens then.
 */
package ads.control;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.permission.activity.PrivacyActivity;

import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import app.util.Logger;

public class DeepLinkOpener {

    public boolean preferHonorStore;
    public String deepLinkUrl;
    public String fallbackUrl;
    public String fallbackTitle;
    public String fallbackDesc;

    public DeepLinkOpener() {

    }

    public boolean isMarketScheme(String url) {
        if (url.startsWith("market://")) {
            return true;
        }
        String model = DeviceInfoCache.getInstance().getModel();
        model = model.toLowerCase();
        if (model.contains("vivo")) {
            if (url.startsWith("vivomarket://")
                    || url.startsWith("gomarket://details")
                    || url.startsWith("gomarket://search")
                    || url.startsWith("gomarket://webview")
                    || url.startsWith("http://market.android.com")
                    || url.startsWith("https://market.android.com")
                    ) {
                return true;
            }
        }
        if (url.startsWith("oppomarket://")) {
            if (model.contains("oppo") || model.contains("oneplus") || model.contains("realme")) {
                return true;
            }
        }

        if (model.contains("xiaomi") || model.contains("redmi")) {
            if (url.startsWith("mimarket://")
                    || url.startsWith("http://app.xiaomi.com")
                    || url.startsWith("https://app.xiaomi.com")) {
                return true;
            }
        }
        if (model.contains("huawei")) {
            if (url.startsWith("appmarket://")
                    || url.startsWith("hwpps://landingpage")
                    || url.startsWith("http://appgallery.cloud.huawei.com")
                    || url.startsWith("https://appgallery.cloud.huawei.com")
                    || url.startsWith("hiapplink://com.huawei.appmarket")) {
                return true;
            }
        }
        if (model.contains("honor")) {
            if (url.startsWith("appmarket://") || url.startsWith("honormarket://") || url.startsWith("honor_market://app_details")) {
               return true;
            }
        }
        if (url.startsWith("samsungapps://")) {
            if (model.contains("samsung")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether the deep link launched. The fallback opens here only when the deep link is
     * empty or every launch threw; when no fallback URL is set, nothing opens.
     */
    public boolean openDeepLink(Activity activity) {
        boolean state = false;
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            state = tryOpenDeepLink(activity);
        }
        if (!TextUtils.isEmpty(fallbackUrl)) {
            if (!state) {
                PrivacyActivity.startPageWithExtras(activity, "", fallbackUrl, fallbackTitle, fallbackDesc);
            }
        }
        return state;
    }

    public void setDeepLink(String deepLinkUrl, String fallbackUrl, boolean preferHonorStore, String fallbackTitle, String fallbackDesc) {
        this.deepLinkUrl = deepLinkUrl;
        this.fallbackUrl = fallbackUrl;
        this.preferHonorStore = preferHonorStore;
        this.fallbackDesc = fallbackDesc;
        this.fallbackTitle = fallbackTitle;
    }

    /**
     * Builds a VIEW intent for the link, limited to pkg when one is given.
     * FLAG_ACTIVITY_CLEAR_TASK takes effect together with FLAG_ACTIVITY_NEW_TASK and clears the
     * task the target starts in.
     */
    public final boolean startMarketIntent(String link, String pkg, Activity activity) {
        boolean state = false;
        try {
            Intent intent = new Intent();
            Uri uri = Uri.parse(link);
            intent.setData(uri);
            intent.setAction("android.intent.action.VIEW");
            if (!TextUtils.isEmpty(pkg)) {
                intent.setPackage(pkg);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Store links clear any pending fallback, so coming back from a store does not open
            // the web page. Other links register it before startActivity, so the focus loss caused
            // by the launch finds it.
            if (isMarketScheme(link)) {
                ActivityFocusTracker.setPendingPrivacyDeepLink(null, null, null);
            } else {
                ActivityFocusTracker.setPendingPrivacyDeepLink(fallbackUrl, fallbackTitle, fallbackDesc);
            }
            activity.startActivity(intent);
            state = true;
        }catch (Exception e){
            // On any exception, such as no app handling the link, the pending fallback is cleared
            // and false is returned, and openDeepLink then shows the fallback at once.
            ActivityFocusTracker.setPendingPrivacyDeepLink(null, null, null);
        }
        return state;
    }

    /**
     * On a ROM tagged honor, and with preferHonorStore set, the link is first sent only to the
     * Honor store package. If that throws, it is sent again with no package, so any handler may
     * take it.
     */
    public final boolean tryOpenDeepLink(Activity activity) {
        boolean state = false;
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            if (DeviceUtils.containsRomTag("honor")) {
                if (preferHonorStore) {
                    state = startMarketIntent(deepLinkUrl, "com.hihonor.appmarket", activity);
                    if(BaseApplication.isInitialized()){
                        Logger.info("deepLink跳转 优先跳转荣耀应用市场" + (state?"成功":"失败"));
                    }
                }
            }
            if (!state) {
                state = startMarketIntent(deepLinkUrl, "", activity);
                if(BaseApplication.isInitialized()){
                    Logger.info("deepLink跳转 跳转" + (state?"成功":"失败"));
                }
            }
        }
        return state;
    }
}
