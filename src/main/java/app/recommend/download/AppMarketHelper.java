/*
 * Picks the app store package that matches the device's ROM tag and reports whether that store is
 * installed. getMarketPackage walks the ROM tags in a fixed order and returns the matching store
 * package only when DeviceSettings reports a positive version code for it, otherwise null.
 * getMarketVersionCode walks a similar tag list and returns that code directly, or 0 when no tag
 * matches. isMarketInstalled turns that code into a boolean.
 */
package app.recommend.download;

import android.content.Context;
import android.os.Build;

import app.util.DeviceSettings;
import app.util.DeviceUtils;

public class AppMarketHelper {

    /**
     * 获取手机默认应用商店，如果没有则返回null
     */
    public static String getMarketPackage(Context context) {
        // The first branch tests a tag that the second branch also accepts, so such a device gets
        // the first store only when isMarketInstalled confirms it; otherwise it falls through to
        // the second branch's store.
        if (DeviceUtils.containsRomTag("honor") && isMarketInstalled(context)) {
            return getPackageIfInstalled(context, "com.hihonor.appmarket");
        } else if (DeviceUtils.containsRomTag("huawei") || DeviceUtils.containsRomTag("honor")) {
            return getPackageIfInstalled(context, "com.huawei.appmarket");
        } else if (DeviceUtils.containsRomTag("xiaomi")) {
            return getPackageIfInstalled(context, "com.xiaomi.market");
        } else if (DeviceUtils.containsRomTag("vivo")) {
            return  getPackageIfInstalled(context, "com.bbk.appstore");
        } else if (DeviceUtils.containsRomTag("oppo") || DeviceUtils.containsRomTag("oneplus") || DeviceUtils.containsRomTag("realme")) {
            // This tag group has two candidate stores: the first one installed wins, and null
            // means neither is installed.
            String result = getPackageIfInstalled(context, "com.oppo.market");
            if(result != null && result.length()>0) {
                return result;
            }
            return getPackageIfInstalled(context, "com.heytap.market");
        } else if (DeviceUtils.containsRomTag("samsung")) {
            return getPackageIfInstalled(context, "com.sec.android.app.samsungapps");
        }
        return null;
    }

    /**
     * Returns packageName unchanged when its version code is above 0, and null when it is 0 or
     * less, which is taken to mean not installed.
     */
    public static String getPackageIfInstalled(Context context,String packageName) {
        int versionCode = DeviceSettings.getVersionCode(context,packageName);
        if (versionCode > 0) {
            return packageName;
        }
        return null;
    }

    /**
     * 获取默认应用商店的versionCode
     */
    public static int getMarketVersionCode(Context context) {
        if (DeviceUtils.containsRomTag("honor")) {
            return DeviceSettings.getVersionCode(context, "com.hihonor.appmarket");
        } else if (DeviceUtils.containsRomTag("huawei")) {
            return DeviceSettings.getVersionCode(context, "com.huawei.appmarket");
        } else if (DeviceUtils.containsRomTag("xiaomi") || DeviceUtils.containsRomTag("redmi")) {
            return DeviceSettings.getVersionCode(context, "com.xiaomi.market");
        } else if (DeviceUtils.containsRomTag("vivo")) {
            return DeviceSettings.getVersionCode(context, "com.bbk.appstore");
        } else if (DeviceUtils.containsRomTag("oppo") || DeviceUtils.containsRomTag("oneplus") || DeviceUtils.containsRomTag("realme")) {
            String packageName = "com.oppo.market";
            // Here the store is chosen by SDK level instead of by probing both: Q and newer read
            // the second package, older releases read the first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                packageName = "com.heytap.market";
            }
            return DeviceSettings.getVersionCode(context, packageName);
        } else if (DeviceUtils.containsRomTag("samsung")) {
            return DeviceSettings.getVersionCode(context, "com.sec.android.app.samsungapps");
        }
        return 0;
    }

    /**
     * 默认应用商店是否安装
     */
    public static boolean isMarketInstalled(Context context) {
        return getMarketVersionCode(context) > 0;
    }
}
