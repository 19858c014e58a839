/*
 * Starts the ad conversion SDK once a remote-style switch, which defaults to "on", allows it and
 * the device runs API 21 or newer. The SDK is set to send launch events on its own and to log only
 * in debug builds. Its own OAID collection is turned off, and both the OAID and the Android ID are
 * supplied through callbacks.
 */
package com.lu.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;
import com.bytedance.ads.convert.depend.CustomOaidCallback;
import com.lu.base.BaseApplication;

public class BdConvertUtils {

    private static final String BD_CONVERT_SWITCH = "BD_CONVERT_SWITCH_NW1";

    public static void init(Application application, Activity activity) {
        try {
            if ("on".equals(SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), BD_CONVERT_SWITCH, "on")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BDConvertConfig config = new BDConvertConfig();
                config.setAutoSendLaunchEvent(true);//是否自动发送感知安装激活事件，true表示自动发送，false表示不自动发送
                config.setEnableLog(BaseApplication.isDebug());//是否开启log
                /**
                 * 是否开启APK感知/play事件一键追踪功能。
                 */
                config.setPlaySessionEnable(true);
                // Built-in OAID collection is off, so the OAID comes only from the callback below.
                config.setEnableOAID(false);
                config.setCustomOaidCallback(new CustomOaidCallback() {
                    @Override
                    public String get() {
                        LogUtil.i("巨量引擎归因 获取oaid");
                        // Returns the OAID value already stored by MiitHelper instead of fetching
                        // it again.
                        return MiitHelper.getOAIdFromSp();
                    }
                });
                config.setCustomAndroidIDCallback(new CustomAndroidIDCallback() {
                    @Override
                    public String get() {
                        LogUtil.i("巨量引擎归因 获取androidid");
                        return SystemConfigure.getInstance().getAndroidID(BaseApplication.getContext());
                    }
                });
                LogUtil.i("巨量引擎归因 初始化");
                // Catching Error as well as Exception stops linkage errors such as
                // NoClassDefFoundError from the SDK from crashing startup.
                BDConvert.INSTANCE.init(application, config, activity);
            }
        } catch (Exception | Error ex) {
        }
    }


}
