/*
 * Decides whether a URL about to load should be taken over instead of loaded.
 * isInterceptUrlLoading tests rules in a fixed order and returns true at the first match, after
 * downloading an APK, launching an app, opening a non-HTTP link, or doing nothing. False means the
 * caller loads the URL normally. The news and calendar launchers try a second package when the
 * first launch throws.
 */
package com.lu.recommendapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.lu.figerflyads.utils.ApkUtils;
import com.lu.figerflyads.utils.SameApkPkgListUtils;

public class FilterUrlUtils {

    private static final String ucDownUrl = "http://down2.uc.cn/uclite/down.php?id=245&pub=YOUR_PUBLISHER_ID";

    public static boolean isInterceptUrlLoading(final Activity activity, String url, final String mRecommendationInfoPkg, final String downloadUrl, final String downLoadAppPkg, final String downLoadUrl, boolean tmallHide) {
        // An empty url or null activity reaches the final return true, which blocks the load with
        // no action.
        if (!TextUtils.isEmpty(url) && activity != null) {
            // These URLs are blocked silently; this must come before the generic .apk rule, which
            // would otherwise download them.
            if (url.endsWith("tq_top.apk")
                    || url.endsWith("tqwapShipin.apk")
                    || url.endsWith("wltt_latest_87564432678.apk")
                    || (url.endsWith("YOUR_PUBLISHER_ID") && url.contains("down2.uc.cn"))) {
                return true;
            }
            if (url.contains("eastnews") || url.contains("mini.eastday.com/toutiaoh5/wakeupdfttapp.html") || url.equals("http://tianqi.2345.com/redirect.php?downloadQr=1&downloadwap")) {
                // Downloads downloadUrl when isAppAnyPkgInstalled reports false, and otherwise
                // opens the news app.
                if (!SameApkPkgListUtils.isAppAnyPkgInstalled(activity, mRecommendationInfoPkg)) {
                    ApkUtils.downloadApkHttp(activity, downloadUrl);
                } else {
                    startNewsApp(activity);
                }
                return true;
            }

            // Returns true even when downLoadAppPkg or downLoadUrl is empty, in which case the URL
            // is simply dropped.
            if ((url.contains("zhwnl") && url.endsWith(".apk")) || url.startsWith("zhwnl:")) {
                if (!TextUtils.isEmpty(downLoadAppPkg) &&
                        !TextUtils.isEmpty(downLoadUrl)) {
                    if (!SameApkPkgListUtils.isAppAnyPkgInstalled(activity, downLoadAppPkg)) {
                        ApkUtils.downloadApkHttp(activity, downLoadUrl);
                    } else {
                        startCalendarApp(activity);
                    }
                }
                return true;
            }
            if (url.startsWith("samsungapps") || url.startsWith("market") || url.endsWith(".apk") || url.contains(".apk?")) {
                ApkUtils.downloadApkHttp(activity, url);
                return true;
            }
            // Without tmallHide, this link falls through to the scheme rule below and opens as an
            // app link.
            if (tmallHide && url.startsWith("tbopen://") && url.contains("bc.mamaDefault")) {
                return true;
            }
            // Any remaining non-HTTP URL not containing about:blank goes to the system; for
            // example, "tel:123" fires ACTION_VIEW, and a failure to resolve it is swallowed.
            if (isNotStartHttp(url)) {
                startAppActivity(activity, url);
                return true;
            }
            return false;
        }
        return true;
    }

    private static boolean isNotStartHttp(String url) {
        return !TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https") && !url.contains("about:blank");
    }


    private static void startAppActivity(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    private static void startNewsApp(Context context) {
        // If launching the first package throws, the second is tried; if both throw, nothing
        // happens.
        try {
            startActivity(context, "com.lu.newsbanner");
        } catch (Exception e) {
            try {
                startActivity(context, "com.lu.news");
            } catch (Exception e1) {

            }
        }
    }


    private static void startCalendarApp(Context context) {
        try {
            startActivity(context, "com.lu.calendar");
        } catch (Exception e) {
            try {
                startActivity(context, "com.lu.calendar2");
            } catch (Exception e2) {

            }
        }
    }

    public static boolean isSameApp(Context context, String packageName) {
        return context != null && TextUtils.equals(context.getPackageName(), packageName);
    }

    private static void startActivity(Context context, String packageName) {
        if (null == context)
            return;
        PackageManager packageManager;
        Intent intent;
        // The current app is never relaunched; that case returns without throwing, so no fallback
        // is tried.
        if (!isSameApp(context, packageName)) {
            packageManager = context.getPackageManager();
            // getLaunchIntentForPackage returns null for a package with no launch entry, so
            // addFlags throws and the caller's catch moves on to its fallback.
            intent = packageManager.getLaunchIntentForPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
