/*
 * Sets up the Honor ad SDK for the app and tells whether the device can use it. initSdk registers
 * activity lifecycle tracking, then initializes the SDK with a config whose custom controller
 * denies every listed capability. isHonorSupported gates on Android version and a ROM tag.
 */
package app.ads.honor;

import android.app.Application;
import android.os.Build;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hihonor.adsdk.base.init.HnCustomController;
import com.lu.base.BaseApplication;

import app.util.CrashHandler;
import app.util.DeviceUtils;
import app.util.Logger;

public class HonorAdSdk {
    /**
     * All seven checks return false, so the SDK is told not to use location, phone state, Wi-Fi
     * state, external writes, the package list, the Android ID or disk logging.
     */
    public static HnCustomController createCustomController() {
        return new HnCustomController() {

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public boolean isCanGetAllPackages() {
                return false;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public boolean isCanUseWriteLogToDisk() {
                return false;
            }
        };
    }


    public static void initSdk(String appId, String appKey, String openAppId) {
        try {
            // The app context must be an Application; otherwise the cast throws and ends up in the
            // catch below.
            HnAds.get().initActivityLifecycle((Application) BaseApplication.getAppContext());
            HnAdConfig hnAdConfig = new HnAdConfig.Builder()
                    .setAppId(appId)
                    .setAppKey(appKey)
                    .setSupportMultiProcess(false)
                    .setWxOpenAppId(openAppId)
                    .setCustomController(createCustomController())
                    .build();
            HnAds.get().init(BaseApplication.getAppContext(), hnAdConfig);

            Logger.info("荣耀广告 SDK 初始化成功");
        } catch (Exception e) {
            // Failures are logged only once BaseApplication reports itself initialized. Before
            // that they pass silently.
            if (BaseApplication.isInitialized())
                Logger.info("荣耀广告 SDK 初始化异常了 " + CrashHandler.getStackTraceText(e));
        }
    }

    public static boolean isHonorSupported() {
        // Greater than Q means API level 30 or above, so API 29 devices return false even with the
        // ROM tag.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && DeviceUtils.containsRomTag("honor");
    }
}
