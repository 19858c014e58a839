/*
 * Picks the phone maker's own app store by brand, using DeviceUtil.isPhone, and uses
 * PermissionUtils.getApkVersionCode to check whether that store's package is installed.
 * getMarketVersionCode and getMarketPackage walk similar brand chains but differ in which brands
 * and packages they match. isApkUrl separately classifies a download URL as a direct APK or a
 * store link.
 */
package com.lu.downloadapp.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lu.utils.DeviceUtil;
import com.lu.utils.PermissionUtils;

/**
 * 应用市场下载
 */

public class AppMarketUtils {

    public static final String HUAWEI = "com.huawei.appmarket"; //华为
    public static final String OPPO = "com.oppo.market";//OPPO
    /**
     * getMarketVersionCode uses this on Android 10 and later; getMarketPackage uses it as a
     * fallback after OPPO.
     */
    public static final String OPPO_1 = "com.heytap.market";//OPPO // android 10 进行改变
    public static final String XIAOMI = "com.xiaomi.market";//小米
    public static final String VIVO = "com.bbk.appstore"; //VIVO
    public static final String SAMSUNG = "com.sec.android.app.samsungapps"; //三星
    public static final String HONOR = "com.hihonor.appmarket"; //荣耀
    public static final String BAIDU = "com.baidu.appsearch"; //百度
    public static final String TENCENT = "com.tencent.android.qqdownloader"; // 应用宝


    /**
     * 是否安装市场
     */
    public static boolean isInstallMarket(Context context) {
        // True only when the brand's store reports a positive version code, and false for brands
        // not listed below.
        return getMarketVersionCode(context) > 0;
    }

    public static int getMarketVersionCode(Context context) {
        int versionCode = 0;
        // Honor is checked before Huawei, so an Honor device is looked up against the Honor store
        // first.
        if (DeviceUtil.isPhone("honor")) {
            versionCode = PermissionUtils.getApkVersionCode(context, HONOR);
        } else if (DeviceUtil.isPhone("huawei")) {
            versionCode = PermissionUtils.getApkVersionCode(context, HUAWEI);
        } else if (DeviceUtil.isPhone("xiaomi") || DeviceUtil.isPhone("redmi")) {
            versionCode = PermissionUtils.getApkVersionCode(context,  XIAOMI);
        } else if (DeviceUtil.isPhone("vivo")) {
            versionCode = PermissionUtils.getApkVersionCode(context, VIVO);
        } else if (DeviceUtil.isPhone("oppo") || DeviceUtil.isPhone("oneplus") || DeviceUtil.isPhone("realme")) {
            // For OPPO, OnePlus and realme, Android 10 and later query OPPO_1 and older versions
            // query OPPO.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                versionCode = PermissionUtils.getApkVersionCode(context, OPPO_1);
            } else {
                versionCode = PermissionUtils.getApkVersionCode(context, OPPO);
            }
        } else if (DeviceUtil.isPhone("samsung")) {
            versionCode = PermissionUtils.getApkVersionCode(context, SAMSUNG);
        }
        // Stays 0 for brands not matched above.
        return versionCode;
    }

    public static boolean isApkUrl(String path) {

        if (TextUtils.isEmpty(path)) {
            return false;
        }

        boolean isApkUrl = false;

        if (path.endsWith(".apk") ||
            path.contains(".apk?")) {
            isApkUrl = true;
        }
        if (path.startsWith("samsungapps") || path.startsWith("market")) {
            isApkUrl = true;
        }

        return isApkUrl;
    }

    public static String getMarketPackage(Context context) {

        String packageName = null;
        // An Honor phone uses the Honor store only if isInstallMarket finds it. Otherwise it falls
        // to the next branch, which also matches "honor" and tries the Huawei store.
        if (DeviceUtil.isPhone("honor") && isInstallMarket(context)) {
            packageName = getMarketPackage(context, HONOR);
        } else if (DeviceUtil.isPhone("huawei") || DeviceUtil.isPhone("honor")) {
            packageName = getMarketPackage(context, HUAWEI);
        } else if (DeviceUtil.isPhone("xiaomi")) {
            packageName = getMarketPackage(context, XIAOMI);
        } else if (DeviceUtil.isPhone("vivo")) {
            packageName = getMarketPackage(context, VIVO);
        } else if (DeviceUtil.isPhone("oppo") || DeviceUtil.isPhone("oneplus") || DeviceUtil.isPhone("realme")) {
            // Tries OPPO first, then OPPO_1, whatever the Android version.
            packageName = getMarketPackage(context, OPPO);
            if (packageName == null || packageName.length() <= 0){
                packageName = getMarketPackage(context, OPPO_1);
            }
        } else if (DeviceUtil.isPhone("samsung")) {
            packageName = getMarketPackage(context, SAMSUNG);
        }
        // Null when no brand matches or the matched store is not installed.
        return packageName;
    }

    /**
     * 返回包名
     */
    private static String getMarketPackage(Context context, String packageName) {
        // Returns the given package name if its version code is positive, otherwise null.
        if (PermissionUtils.getApkVersionCode(context, packageName) > 0) {
            return packageName;
        }
        return null;
    }

}
