/*
 * Opens store detail, review and update pages for a package through explicit or view intents aimed
 * at particular store packages. Most entry points catch launch failures and fall back to
 * openMarketOrWeb, which tries a market-scheme URI and then the Google Play web page, swallowing
 * the final failure. startViewIntent and openSamsungOrMarket pin the intent to whatever
 * AppMarketHelper.getMarketPackage reports, if it is non-empty. buildMarketUri and
 * openSamsungOrMarket switch to a ProductDetail-scheme URI when the cached device model matches a
 * vendor string. canUseVivoUpdate must pass before extractAppId runs, because extractAppId assumes
 * the URL contains "=".
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

import app.recommend.download.AppMarketHelper;
import app.util.DeviceInfoCache;
import app.util.DeviceSettings;
import app.util.DeviceUtils;

public class MarketLauncher {
    static {
        Locale.getDefault();
    }

    /**
     * Sends the store's own detail action with the package name as an extra. If no activity
     * handles it, startActivity throws and the generic path runs instead.
     */
    public static void openHonorMarket(Activity activity, String packageName) {
        try {
            Intent intent = new Intent("com.hihonor.appmarket.intent.action.AppDetail");
            intent.setPackage("com.hihonor.appmarket");
            intent.putExtra("APP_PACKAGENAME", packageName);
            activity.startActivity(intent);
        } catch (Exception e) {
            openMarketOrWeb(activity, packageName);
        }
    }

    /**
     * Same pattern as the method above, aimed at a different store package and action.
     */
    public static void openHuaweiMarket(Activity activity, String packageName) {
        try {
            Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
            intent.setPackage("com.huawei.appmarket");
            intent.putExtra("APP_PACKAGENAME", packageName);
            activity.startActivity(intent);
        } catch (Exception e) {
            openMarketOrWeb(activity, packageName);
        }
    }

    /**
     * Exceptions from startActivity are not caught here. openMarketOrWeb depends on them reaching
     * it so it can move on to its next URI.
     */
    public static void startViewIntent(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A non-empty store package limits resolution to that app. With none, the system resolves
        // the URI normally.
        final String marketPkgName = AppMarketHelper.getMarketPackage(context);
        if (marketPkgName != null && marketPkgName.length() > 0) {
            intent.setPackage(marketPkgName);
        }
        context.startActivity(intent);
    }

    public static void openMarketOrWeb(Context mContext, String packname) {
        try {
            Uri uri = Uri.parse(buildMarketUri(packname));
            startViewIntent(mContext, uri);
        } catch (Exception e) {
            // Second attempt, used when no app handles the store URI. If this also throws, nothing
            // is opened and the caller is not told.
            try {
                String url = "http://play.google.com/store/apps/details?id=" + packname;
                startViewIntent(mContext, Uri.parse(url));
            } catch (Exception e2) {

            }
        }
    }

    /**
     * A null url returns without doing anything. Every failure, including an unsupported scheme,
     * reaches the caller as an Exception whose message is contentText, not the URL.
     */
    public static void openSamsungOrMarket(Context context, String url, String contentText)
            throws Exception {
        if (url == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The URL prefix decides the flags. ProductDetail-scheme URLs also clear the
            // activities above the target.
            if (url.startsWith("samsungapps")) {// samsung
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if (url.startsWith("market")) {
                // The update-intent path is tried first, and a successful launch ends the method.
                // If it fails, openVivoUpdate returns false and the generic market handling
                // continues.
                if (canUseVivoUpdate(context, url)
                        && openVivoUpdate(context, extractAppId(url))) {
                    return;
                }
                // The URL is rewritten to the ProductDetail scheme only after that attempt.
                // extractAppId throws here if the URL has no "=", and the catch turns that into
                // the contentText exception.
                if (DeviceInfoCache.getInstance().getModel().toLowerCase()
                        .contains("samsung")) {
                    url = "samsung" + "apps://ProductDetail/"
                            + extractAppId(url);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                // Any other scheme is refused. The catch below converts this exception too.
                throw new Exception(url);
            }
            final String marketPkgName = AppMarketHelper.getMarketPackage(context);
            if (marketPkgName != null && marketPkgName.length() > 0) {
                intent.setPackage(marketPkgName);
            }
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            throw new Exception(contentText);
        }
    }

    /**
     * Opens the review page of the store app through its own URI scheme, preferring the newer
     * store package over the older one.
     */
    public static void openOppoComment(Activity mcontext, String packname) {
        try {
            final String COMMENT_PATH = "oaps://mk/developer/comment?pkg=";
            final String PACKAGE_APP_STORE = "com.oppo.market";
            final String PACKAGE_HEY_TAP = "com.heytap.market";
            // The thresholds are kept as strings and parsed at each use. Both installed store
            // versions are compared against the same minimum.
            final String RIRIKA_MIN_VERSIONCODE = "84000";
            final String REQUEST_CODE = "100";

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(COMMENT_PATH + packname));
            if (DeviceSettings.getVersionCode(mcontext, PACKAGE_HEY_TAP) >= Integer.parseInt(RIRIKA_MIN_VERSIONCODE)) {
                intent.setPackage(PACKAGE_HEY_TAP);
            } else if (DeviceSettings.getVersionCode(mcontext, PACKAGE_APP_STORE) >= Integer.parseInt(RIRIKA_MIN_VERSIONCODE)) {
                intent.setPackage(PACKAGE_APP_STORE);
            } else {
                // Neither store package meets the minimum version, so the generic store path is
                // used instead of the review URI.
                openMarketOrWeb(mcontext, packname);
                return;
            }
            // Request code 100 comes back to this Activity's onActivityResult when the store page
            // finishes.
            mcontext.startActivityForResult(intent, Integer.parseInt(REQUEST_CODE));
        } catch (Exception e) {
            openMarketOrWeb(mcontext, packname);
        }
    }

    /**
     * Returns true on every path, including the fallback. The result does not show whether any
     * page opened.
     */
    public static boolean openSamsungDetail(Context mcontext, String packname) {
        try {
            final String marketPkgName = AppMarketHelper.getMarketPackage(mcontext);
            Intent goSamsungMarket = new Intent();
            Uri uri = Uri.parse("samsung" + "apps://ProductDetail/" + packname);
            goSamsungMarket.setData(uri);
            goSamsungMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            if (marketPkgName != null && marketPkgName.length() > 0) {
                goSamsungMarket.setPackage(marketPkgName);
            }
            mcontext.startActivity(goSamsungMarket);
        } catch (Exception e) {
            openMarketOrWeb(mcontext, packname);
        }

        return true;
    }

    public static void openVivoDetail(Context mcontext, String packname) {
        try {
            // The query carries an extra parameter next to the id. The intent is pinned to that
            // store package, so a missing store goes to the fallback.
            Uri uri = Uri.parse("market://details?id=" + packname + "&th_name=need_comment");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.bbk.appstore");
            mcontext.startActivity(intent);
        } catch (Exception e) {
            openMarketOrWeb(mcontext, packname);
        }
    }

    /**
     * The model is lower-cased before the substring test, so the match ignores case.
     */
    public static String buildMarketUri(String packName) {
        if (DeviceInfoCache.getInstance().getModel().toLowerCase()
                .contains("samsung")) {
            return "samsung" + "apps://ProductDetail/" + packName;
        }
        return "market://details?id=" + packName;
    }

    /**
     * Returns the package id, the text after the first "=" up to the next "&". The caller must
     * ensure appPath contains "=", as canUseVivoUpdate does.
     */
    public static String extractAppId(String appPath) {
        return appPath.split("=")[1].split("&")[0];
    }

    public static boolean canUseVivoUpdate(Context mContext, String appPath) {
        // Short-circuit order matters. The installed version is only looked up on a matching ROM,
        // and the "=" test is what keeps extractAppId from indexing past the split result.
        return (DeviceUtils.containsRomTag("vivo"))
                && DeviceSettings.getVersionCode(mContext,
                "com.bbk.appstore") >= 3100
                && !TextUtils.isEmpty(appPath)
                && appPath.contains("=");
    }

    public static boolean openVivoUpdate(Context mContext, String appId) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse("vivomarket" + "://details?id="
                    + appId + "&th_name=self_update"));
            intent.setPackage("com.bbk.appstore");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        } catch (Exception e) {
            // A false result tells openSamsungOrMarket to carry on with its own intent.
            return false;
        }
        return true;
    }
}
