/*
 * Reads install times, version codes and version names from PackageManager, falling back to stored
 * or current values when a lookup throws. The first-install fallback saves the current time under
 * a preference key, so later fallbacks return that same value. The version code of package
 * com.tencent.mm and the API level from IWXAPI are kept in static fields. A cached value below 1
 * is queried again on the next call.
 */
package app.stat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lu.base.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.Logger;
import app.util.PrefsUtils;

public class PackageUtil {

    /**
     * Cached version code of com.tencent.mm; 0 means it has not been read yet or the lookup
     * failed.
     */
    public static int wechatVersionCode = 0;

    /**
     * 微信SDK 支持的API版本号
     */
    public static int wxSdkVersion = 0;


    /**
     * 获取应用首次安装时间
     */
    public static long getFirstInstallTime(Context context) {
        // The current time is only a placeholder. It is replaced by the package value, or by the
        // stored time if getPackageInfo throws.
        long firstInstallTime = System.currentTimeMillis();

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (Exception e) {
            firstInstallTime = getStoredFirstInstallTime(context);
        }

        return firstInstallTime;
    }

    public static long getStoredFirstInstallTime(Context context) {
        long time = -1;

        try {
            time = PrefsUtils.getLong(context, "APP_FIRST_INSTALL_TIME", -1);
            // A negative value means nothing was stored yet, so the current time is saved. For
            // example, the first call stores T and every later call returns T.
            if (time < 0) {
                time = System.currentTimeMillis();
                PrefsUtils.putLong(context, "APP_FIRST_INSTALL_TIME", time);
            }
        } catch (Exception ne) {
            // If reading or writing the preference throws, the current time is returned without
            // being saved.
            time = System.currentTimeMillis();
        }
        return time;
    }

    public static long getLastUpdateTime(Context context) {
        long lastUpdateTime = System.currentTimeMillis();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            lastUpdateTime = packageInfo.lastUpdateTime;
        } catch (Exception e) {
            // On failure this falls back to the stored first-install time; no separate update time
            // is kept.
            lastUpdateTime = getStoredFirstInstallTime(context);
        }
        return lastUpdateTime;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        int vCode = 0;
        try {
            PackageInfo packInfo = null;
            // API 33 and later use the PackageInfoFlags overload; older releases use the int-flags
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packInfo = context.getPackageManager().getPackageInfo(packageName,
                        PackageManager.PackageInfoFlags.of(0));

            } else {
                packInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            }
            if (packInfo != null) {

                // A package that is not installed makes getPackageInfo throw
                // NameNotFoundException, so 0 is returned.
                vCode = packInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vCode;
    }

    /**
     * 当前应用版本号(String类型)，获取失败时为空串
     */
    public static String getVersionCodeString(Context context) {
        int versionCode = getVersionCode(context, context.getPackageName());
        // A failed lookup returns 0, which becomes an empty string here.
        if (versionCode < 1) {
            return "";
        }
        return String.valueOf(versionCode);
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static String getVersionName(Context context) {
        PackageManager pManager = context.getPackageManager();
        PackageInfo packInfo;
        String versionName = "";
        try {
            packInfo = pManager.getPackageInfo(context.getPackageName(), 0);
            // versionName can be null if the manifest declares none. The empty default is kept
            // only when an exception occurs.
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static int getWeChatVersionCode() {
        try {
            // The lookup runs only while the cached value is below 1, so an app that is not
            // installed is looked up again on every call.
            if (wechatVersionCode < 1) {
                wechatVersionCode = getVersionCode(BaseApplication.getAppContext(), "com.tencent.mm");
            }

            if (BaseApplication.isInitialized()) {
                Logger.info("微信App版本号：" + wechatVersionCode);
            }
            return wechatVersionCode;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 获取微信sdk 版本号
     */
    public static int getWxSdkVersion() {
        try {
            // Cached the same way as wechatVersionCode: a result below 1 is queried again on the
            // next call.
            if (wxSdkVersion < 1) {
                String appId = "";
                IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getAppContext(), appId);
                wxSdkVersion = api.getWXAppSupportAPI();
            }

            if (BaseApplication.isInitialized()) {
                Logger.info("微信OpenSdk 版本号：" + wxSdkVersion);
            }

            return wxSdkVersion;
        } catch (Exception ex) {
        }

        return 0;
    }
}
