/*
 * Opens app-store pages by building VIEW intents from store URIs. The shared helper
 * LinkToMarket(Context, Uri) pins the intent to the package from AppMarketUtils.getMarketPackage
 * when that is non-empty. The product-page methods fall back to LinkToMarket(Context, String),
 * which in turn falls back to a web store URL. The three-argument methods take a samsungapps or
 * market URL, may first try a device store's update page or rewrite the URL to
 * SAMSUNG_MARKET_PATH, and report failure by throwing an Exception whose message is the caller's
 * second URL. No state is kept between calls.
 */
package com.lu.feedback.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lu.autoupdate.R;
import com.lu.downloadapp.utils.AppMarketUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.PermissionUtils;
import com.lu.utils.SystemConfigure;
import com.lu.utils.Toast;

import java.util.Locale;

public class MarketUtil {
    public static final String MARKET = "market";
    /**
     * Captured once when the class loads, so later locale changes are not reflected.
     */
    public static Locale loc = Locale.getDefault();
    public final static String MARKET_PATH = "market://details?id=";
    public final static String SAMSUNGAPPS = "samsungapps";
    public final static String SAMSUNG_MARKET_PATH = "samsungapps://ProductDetail/";

    private static final String PKG_MK_OPPO = "com.oppo.market";
    private static final String PKG_MK_HEYTAP = "com.heytap.market";
    /**
     * Minimum store version code needed for the COMMENT_DEEPLINK_PREFIX deep link in
     * LinkToOppoAppsProductPage.
     */
    private static final int SUPPORT_MK_VERSION = 84000;
    private static final String COMMENT_DEEPLINK_PREFIX = "oaps://mk/developer/comment?pkg=";
    public static boolean LinkToSamsungAppsProductPage(Context context, String packageName) {
        try {
            String packages = AppMarketUtils.getMarketPackage(context);
            Intent gotoMarket = new Intent();
            String uri = SAMSUNG_MARKET_PATH + packageName;
            gotoMarket.setData(Uri.parse(uri));
            // MULTIPLE_TASK together with NEW_TASK opens the store in a fresh task even if one
            // already exists.
            gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            if (packages != null && packages.length() > 0) {
                // If the pinned package cannot handle the URI, startActivity throws and the
                // generic market fallback runs.
                gotoMarket.setPackage(packages);
            }
            context.startActivity(gotoMarket);
        } catch (Exception e) {
            MarketUtil.LinkToMarket(context, packageName);
        }

        return true;
    }

    /**
     * Behaves the same as LinkToSamsungAppsProductPage, SAMSUNG_MARKET_PATH URI included, but
     * returns nothing.
     */
    public static void LinkToAllMarket(Context context, String packageName) {
        try {
            Intent gotoMarket = new Intent();
            String uri = SAMSUNG_MARKET_PATH + packageName;
            gotoMarket.setData(Uri.parse(uri));
            gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            String packages = AppMarketUtils.getMarketPackage(context);
            if (packages != null && packages.length() > 0) {
                gotoMarket.setPackage(packages);
            }
            context.startActivity(gotoMarket);
        } catch (Exception e) {
            MarketUtil.LinkToMarket(context, packageName);
        }
    }

    public static void LinkToMarket(Context context, String packageName) {
        try {
            // First tries the URI chosen by getMarketUrlByPackageName. If no activity starts, it
            // retries with the web URL below, and a second failure is swallowed, so the caller
            // gets no signal.
            Uri marketUri = Uri.parse(getMarketUrlByPackageName(packageName));
            LinkToMarket(context, marketUri);
        } catch (Exception e) {
            try {
                Uri marketUri = Uri.parse("http://play.google.com/store/apps/details?id=" + packageName);
                LinkToMarket(context, marketUri);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Unlike the public overload, this one lets exceptions escape; the String overload depends on
     * that to trigger its web fallback. NEW_TASK is needed because the context may not be an
     * Activity.
     */
    private static void LinkToMarket(Context context, Uri marketUri) {
        Intent lnkToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
        lnkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packages = AppMarketUtils.getMarketPackage(context);
        if (packages != null && packages.length() > 0) {
            lnkToMarket.setPackage(packages);
        }
        context.startActivity(lnkToMarket);
    }

    public static String getMarketUrlByPackageName(String packageName) {
        String market_path;
        if (SystemConfigure.getInstance().getMobileFactureName().toLowerCase().contains("samsung")) {
            market_path = SAMSUNG_MARKET_PATH + packageName;
        } else {
            market_path = MARKET_PATH + packageName;
        }

        return market_path;
    }


    /**
     * 跳转到vivo应用商店app
     *
     * @param mContext
     * @param packageName
     */
    public static void LinkToVivoAppsProductPage(Context mContext, String packageName) {
        try {
            // The intent is pinned to one store package; if that store is missing, startActivity
            // throws and the generic market path runs.
            Uri uri = Uri.parse("market://details?id=" + packageName + "&th_name=need_comment");
            Intent marketIntent = new Intent("android.intent.action.VIEW", uri);
            marketIntent.setPackage("com.bbk.appstore");
            mContext.startActivity(marketIntent);
        } catch (Exception e) {
            LinkToMarket(mContext, packageName);
        }
    }


    /**
     * Takes an Activity because it starts with startActivityForResult, using request code 100.
     */
    public static void LinkToOppoAppsProductPage(Activity mContext, String packageName) {
        try {
            String uri = COMMENT_DEEPLINK_PREFIX + packageName;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(uri));
            if (PermissionUtils.getApkVersionCode(mContext, PKG_MK_HEYTAP) >= SUPPORT_MK_VERSION) {
                // 优先使用heytap版本的商店
                intent.setPackage(PKG_MK_HEYTAP);
            } else if (PermissionUtils.getApkVersionCode(mContext, PKG_MK_OPPO) >= SUPPORT_MK_VERSION) {
                intent.setPackage(PKG_MK_OPPO);
            } else {
                LinkToMarket(mContext, packageName);
                return;
            }
            mContext.startActivityForResult(intent, 100);
        } catch (Exception e) {
            LinkToMarket(mContext, packageName);
        }
    }
    /**
     * 跳转到华为应用商店app
     *
     * @param mContext
     * @param packageName
     */
    public static void LinkToHuaweiAppsProductPage(Activity mContext, String packageName) {
        try {
            // This store takes the target package as the APP_PACKAGENAME extra on an explicit
            // action instead of as URI data.
            Intent mIntent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
            mIntent.setPackage("com.huawei.appmarket");
            mIntent.putExtra("APP_PACKAGENAME", packageName);
            mContext.startActivity(mIntent);
        } catch (Exception e) {
            LinkToMarket(mContext, packageName);
        }
    }


    public static void LinkToHonorAppsProductPage(Activity mContext, String packageName) {
        try {
            // Same scheme as LinkToHuaweiAppsProductPage, with a different action and package.
            Intent mIntent = new Intent("com.hihonor.appmarket.intent.action.AppDetail");
            mIntent.setPackage("com.hihonor.appmarket");
            mIntent.putExtra("APP_PACKAGENAME", packageName);
            mContext.startActivity(mIntent);
        } catch (Exception e) {
            LinkToMarket(mContext, packageName);
        }
    }


    /**
     * 跳转到商店，三星手机上market url会转为samsungapps url
     *
     * @param context
     * @param tackingUrl
     * @param excuteTackingUrl
     * @throws Exception
     */
    public static void LinkToMarket(Context context, String tackingUrl, String excuteTackingUrl) throws Exception {
        // A null URL returns quietly without throwing, so the caller cannot tell it apart from
        // success.
        if (tackingUrl == null) {
            return;
        }

        try {
            Intent gotoMarket = new Intent(Intent.ACTION_VIEW);
            // The samsungapps prefix is checked first. Any URL matching neither prefix, such as an
            // http link, is thrown and then rethrown below as excuteTackingUrl.
            if (tackingUrl.startsWith(SAMSUNGAPPS)) {
                gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            } else if (tackingUrl.startsWith(MARKET)) {
                // The device store's update page is tried first; when it starts, the method
                // returns without launching the generic intent.
                if (isCanJumpToVivoAppStore(context, tackingUrl)) {
                    if (jumpToVivoAppStoreDetailUpdate(context, getPackageNameFromMarKetUrl(tackingUrl))) {
                        return;
                    }
                }

                if (SystemConfigure.getInstance().getMobileFactureName().toLowerCase().contains("samsung")) {
                    tackingUrl = SAMSUNG_MARKET_PATH + getPackageNameFromMarKetUrl(tackingUrl);
                }
                gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                throw new Exception(tackingUrl);
            }
            String packages = AppMarketUtils.getMarketPackage(context);
            if (packages != null && packages.length() > 0) {
                gotoMarket.setPackage(packages);
            }
            gotoMarket.setData(Uri.parse(tackingUrl));
            context.startActivity(gotoMarket);
        } catch (Exception mE) {
            // Every failure, including the deliberate throw above, reaches the caller as an
            // Exception whose message is excuteTackingUrl.
            throw new Exception(excuteTackingUrl);
        }
    }

    /**
     * 跳转到商店，market url不做三星的转换
     *
     * @param context
     * @param tackingUrl
     * @param excuteTackingUrl
     * @throws Exception
     */
    public static void LinkToMarketIngnoreSamsung(Context context, String tackingUrl, String excuteTackingUrl) throws Exception {
        // Same flow as the three-argument LinkToMarket, except market URLs are never rewritten to
        // SAMSUNG_MARKET_PATH.
        if (tackingUrl == null) {
            return;
        }

        try {
            Intent gotoMarket = new Intent(Intent.ACTION_VIEW);

            if (tackingUrl.startsWith(SAMSUNGAPPS)) {
                gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            } else if (tackingUrl.startsWith(MARKET)) {
                if (isCanJumpToVivoAppStore(context, tackingUrl)) {
                    if (jumpToVivoAppStoreDetailUpdate(context, getPackageNameFromMarKetUrl(tackingUrl))) {
                        return;
                    }
                }

                gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                throw new Exception(tackingUrl);
            }
            String packages = AppMarketUtils.getMarketPackage(context);
            if (packages != null && packages.length() > 0) {
                gotoMarket.setPackage(packages);
            }
            gotoMarket.setData(Uri.parse(tackingUrl));
            context.startActivity(gotoMarket);
        } catch (Exception mE) {
            throw new Exception(excuteTackingUrl);
        }
    }


    /**
     * @param context
     * @param tackingUrl
     * @param excuteTackingUrl
     */
    public static void DownloadAppByUrl(Context context, String tackingUrl, String excuteTackingUrl) throws Exception {
        // Same flow as the three-argument LinkToMarket, except that a failed samsungapps URL gets
        // one more try as a market URL.
        if (tackingUrl == null) {
            return;
        }

        try {
            Intent gotoDownload = new Intent(Intent.ACTION_VIEW);
            if (tackingUrl.startsWith(SAMSUNGAPPS)) {
                gotoDownload.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            } else if (tackingUrl.startsWith(MARKET)) {
                if (isCanJumpToVivoAppStore(context, tackingUrl)) {
                    if (jumpToVivoAppStoreDetailUpdate(context, getPackageNameFromMarKetUrl(tackingUrl))) {
                        return;
                    }
                }

                if (SystemConfigure.getInstance().getMobileFactureName().toLowerCase().contains("samsung")) {
                    tackingUrl = SAMSUNG_MARKET_PATH + getPackageNameFromMarKetUrl(tackingUrl);
                }
                gotoDownload.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                throw new Exception(tackingUrl);
            }
            gotoDownload.setData(Uri.parse(tackingUrl));
            String packages = AppMarketUtils.getMarketPackage(context);
            if (packages != null && packages.length() > 0) {
                gotoDownload.setPackage(packages);
            }
            context.startActivity(gotoDownload);
        } catch (Exception mE) {
            // samsungapps url跳转失败时，转为market url重新跳转
            if (tackingUrl.startsWith(SAMSUNGAPPS)) {
                String packageName = "";
                try {
                    // Takes the last path segment and, for an ".apk" name, keeps the text before
                    // its first dot, so "game.apk" gives "game".
                    String strings[] = tackingUrl.split("/");
                    packageName = strings[strings.length - 1];
                    if (packageName.endsWith(".apk")) {
                        String[] split = packageName.split("\\.");
                        packageName = split[0];
                    }
                    Intent gotoMarket = new Intent(Intent.ACTION_VIEW);
                    // The retry is not pinned to a store package. getMarketUrlByPackageName may
                    // still return a SAMSUNG_MARKET_PATH URL on matching devices.
                    gotoMarket.setData(Uri.parse(MarketUtil.getMarketUrlByPackageName(packageName)));
                    gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(gotoMarket);
                } catch (Exception ex) {
                    throw new Exception(excuteTackingUrl);
                }
            } else {
                throw new Exception(excuteTackingUrl);
            }
        }
    }

    /**
     * 是否可以跳转到vivo应用商店
     *
     * @param ctx
     * @param url
     * @return
     */
    private static boolean isCanJumpToVivoAppStore(Context ctx, String url) {
        // Requires a matching device, a store version code of at least 3100, and an "=" in the URL
        // so getPackageNameFromMarKetUrl has a value to extract.
        if (DeviceUtil.isMobileName("vivo") && PermissionUtils.getApkVersionCode(ctx, "com.bbk.appstore") >= 3100
        ) {
            if (!TextUtils.isEmpty(url) && url.contains("=")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the package id after the first "=", so "id=com.a&b=c" gives "com.a".
     */
    private static String getPackageNameFromMarKetUrl(String url) {
        // Callers reach this only after isCanJumpToVivoAppStore has confirmed the URL contains
        // "=".
        String[] strings = url.split("=");
        return strings[1].split("&")[0];
    }

    /**
     * 跳转到VIVO应用商店app的应用更新界面
     *
     * @param mContext
     * @param packageName
     * @return
     */
    private static boolean jumpToVivoAppStoreDetailUpdate(Context mContext, String packageName) {
        // Returns true only when startActivity does not throw; false lets the caller go on to the
        // generic market intent.
        try {
            Intent intent = new Intent();
            // 跳转到应用更新界面
            intent.setData(Uri.parse("vivomarket://details?id=" + packageName + "&th_name=self_update"));
            intent.setPackage("com.bbk.appstore");
            // setFlags replaces any flags set earlier rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            mContext.startActivity(intent);
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 跳转三星应用商店首页
     *
     * @param mContext
     */
    public static void LinkToSamsungAppsMainPage(Context mContext) {
        // On failure the error is logged and a toast shown; there is no market fallback here,
        // unlike the product-page methods.
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse("samsungapps://MainPage/"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, mContext.getString(R.string.samsungapps_notfound), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跳转三星商店开发者主页
     *
     * @param mContext
     */
    public static void LinkToSamsungAppsSellerPage_Lu(Context mContext) {
        // Opens a seller page whose id is fixed in the URI path, with the same toast-on-failure
        // handling as LinkToSamsungAppsMainPage.
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse("samsungapps://SellerDetail/ghxw4dqr0u"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, mContext.getString(R.string.samsungapps_notfound), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跳转三星商店开发者主页
     *
     * @param mContext
     */
    public static void LinkToSamsungAppsSellerPage_Wang(Context mContext) {
        // Same as LinkToSamsungAppsSellerPage_Lu apart from the fixed seller id.
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse("samsungapps://SellerDetail/ep43cqtxke"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, mContext.getString(R.string.samsungapps_notfound), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跳转三星商店开发者主页
     *
     * @param mContext
     */
    public static void LinkToSamsungAppsSellerPage_Harris(Context mContext) {
        // Same as LinkToSamsungAppsSellerPage_Lu apart from the fixed seller id.
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse("samsungapps://SellerDetail/kepe9fxfc1"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, mContext.getString(R.string.samsungapps_notfound), Toast.LENGTH_SHORT).show();
        }
    }
}
