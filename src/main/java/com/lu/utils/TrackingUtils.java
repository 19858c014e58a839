/*
 * Static wrappers around the Reyun Tracking SDK. initWithKeyAndChannelId runs setup at most once
 * until exitSdk clears the shared isInitTracking flag, and it returns early when the stored
 * REYUN_SWITCH preference is "off". It then chooses a device identifier, initialises the SDK and
 * turns on debug logging in debug builds. Each SDK call swallows any exception.
 */
package com.lu.utils;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

public class TrackingUtils {
    private static boolean isInitTracking;

    // 是否开启Debug模式，设置true时，热云日志会输出到控制台看见
    public static void setDebugMode() {
        try {
            Tracking.setDebugMode(true);
        } catch (Exception ignore) {
        }
    }

    // 初始化热云
    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        try {
            if (isInitTracking) {
                return;
            }
            // A missing preference defaults to "", which is not "off", so setup goes ahead.
            boolean switchResult = "off".equals(SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "REYUN_SWITCH", ""));
            if (switchResult) {
                LogUtil.i("后台取消热云初始化");
                return;
            }
            isInitTracking = true;
            LogUtil.i("wnx", "*******初始化******* 热云 SDK*****************");
            Tracking.setUploadMac(false);
            InitParameters initParameters = new InitParameters();
            initParameters.appKey = appKey;
            initParameters.channelId = channelId;
            // Identifier order: a saved OAID is used first. Otherwise, on Android 10 (Q) and
            // above, the SDK gets the certificate asset and library name to fetch the OAID itself.
            // Below Q, the IMEI is passed in the oaid field, or the Android ID when the IMEI is
            // null or empty.
            String OaId = MiitHelper.getOAIdFromSp();
            if (!TextUtils.isEmpty(OaId)) {
                initParameters.oaid = OaId;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                initParameters.assetFileName = "oaid.cert.pem";
                initParameters.oaidLibraryString = "msaoaidsec";
            } else {
                String imeiStr = SystemConfigure.getInstance().getIMEI(BaseApplication.getContext());
                if (imeiStr != null && !imeiStr.isEmpty()) {
                    initParameters.oaid = imeiStr;
                } else {
                    String androidId = SystemConfigure.getInstance().getAndroidID(application);
                    initParameters.oaid = androidId;
                }
            }
            Tracking.initWithKeyAndChannelId(application, initParameters);
            // 开发环境打开debug模式
            if (BaseApplication.isDebug()) {
                setDebugMode();
            }
        } catch (Exception ignore) {
        }
    }

    // 退出热云SDK
    public static void exitSdk() {
        try {
            Tracking.exitSdk();
            isInitTracking = false;
        } catch (Exception ignore) {
        }
    }

    public static String getSdkVersion() {
        return "1.9.0.1";
    }
}
