/*
 * Decides how a tapped ad URL is handled: true means the URL was consumed, false means the caller
 * should load it normally. Checks run in order. A few fixed APK names and one download link are
 * swallowed. News and calendar links install or launch the matching app. Store and APK links go to
 * AppInstallHelper, and non-http schemes open through an ACTION_VIEW intent. The launch helpers
 * try one package and fall back to a second when the first throws.
 */
package app.ad.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import ads.control.AppInstallHelper;
import ads.control.SameAppPackages;

public class UrlRouter {

    public static boolean handleUrlClick(Activity context, String url,
                                         String newsPackageName, String newsApkUrl, String calendarPackageName, String calendarApkUrl, boolean blockTaobaoDefault) {
        // An empty URL or a null activity returns true, so nothing is loaded.
        if (!TextUtils.isEmpty(url) && context != null) {
            // These fixed APK names are consumed with no action at all.
            if (url.endsWith("tq_top.apk") || url.endsWith("tqwapShipin.apk") || url.endsWith("wltt_latest_87564432678.apk")) {
                return true;
            }
            if (url.endsWith("gongyp@dibubannerAR") && url.contains("down2.uc.cn")) {
                return true;
            }
            if (url.contains("eastnews") ||
                    url.contains("mini.eastday.com/toutiaoh5/wakeupdfttapp.html") ||
                    url.equals("http://tianqi.2345.com/redirect.php?downloadQr=1&downloadwap")) {
                // Downloads from newsApkUrl when the package is missing, otherwise launches the
                // news app; the link is consumed either way.
                if (!SameAppPackages.isPackageInstalled(context, newsPackageName)) {
                    AppInstallHelper.downloadApp(context, newsApkUrl);
                } else {
                    openNewsApp(context);
                }
                return true;
            }
            // Matches an APK URL containing zhwnl, or a zhwnl: scheme. The link is consumed even
            // when the calendar package or APK URL is empty.
            if (!(!url.contains("zhwnl") || !url.endsWith(".apk")) || url.startsWith("zhwnl:")) {
                if (!TextUtils.isEmpty(calendarPackageName) && !TextUtils.isEmpty(calendarApkUrl)) {
                    if ((!SameAppPackages.isPackageInstalled(context, calendarPackageName))) {
                        AppInstallHelper.downloadApp(context, calendarApkUrl);
                    } else {
                        openCalendarApp(context);
                    }
                }
                return true;
            }

            if (url.startsWith("samsungapps") || url.startsWith("market") || url.endsWith(".apk") || url.contains(".apk?")) {
                AppInstallHelper.downloadApp(context, url);
                return true;
            } else {
                if (!(blockTaobaoDefault
                        && url.startsWith("tbopen://")
                        && url.contains("bc.mamaDefault"))) {

                    if (isAppScheme(url)) {
                        openViewIntent(context, url);
                        return true;
                    }
                    // Plain http(s) links and about:blank return false, so the caller loads them
                    // itself.
                    return false;

                }
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * 非http链接视为应用Scheme
     */
    public static boolean isAppScheme(String url) {
        return !TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https") && !url.contains("about:blank");
    }


    /**
     * 检查自身APP
     */
    public static boolean isSelfPackage(Context context, String packageName) {
        if (context != null) {
            return TextUtils.equals(context.getPackageName(), packageName);
        }
        return false;
    }

    /**
     * 启动指定包名的应用
     */
    public static void launchPackage(Context context, String packageName) {
        if (context == null) return;
        // Does nothing for this app's own package. When a package has no launch intent, the null
        // intent makes the next call throw; openCalendarApp and openNewsApp use that exception to
        // try their second package.
        if (!isSelfPackage(context, packageName)) {
            PackageManager mgr = context.getPackageManager();
            Intent intent = mgr.getLaunchIntentForPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void openViewIntent(Context context, String url) {
        try {
            Intent viewIntent = new Intent();
            viewIntent.setAction("android.intent.action.VIEW");
            viewIntent.setData(Uri.parse(url));
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any failure is swallowed, such as no activity handling the scheme; handleUrlClick
            // still returns true.
            context.startActivity(viewIntent);
        } catch (Exception localException) {
        }
    }

    /**
     * 跳转日历
     */
    public static void openCalendarApp(Context context) {
        try {
            // The first package is tried; any exception moves on to the second, and a failure
            // there is ignored.
            launchPackage(context, "com.lu.calendar");
        } catch (Exception e) {
            try {
                launchPackage(context, "com.lu.calendar2");
            } catch (Exception e2) {
            }
        }
    }

    public static void openNewsApp(Context context) {
        try {
            launchPackage(context, "com.lu.newsbanner");
        } catch (Exception e) {
            try {
                launchPackage(context, "com.lu.news");
            } catch (Exception e2) {
            }
        }
    }
}
