/*
 * Sets up the SolarEngine analytics SDK in two phases, gated by a stored switch.
 * preInitSolarEngine reads the switch into the static isUseSolar and, when it is on,
 * pre-initializes the SDK. initializeSolarEngine must run afterwards, because isUseSolar starts
 * false and the method returns early until then. The second phase picks an identifier (a stored
 * OAID, else the Android ID), hands it to the OAID manager, sets the channel and initializes the
 * SDK. The callback reports success or failure as a Umeng event, and every exception in either
 * phase is swallowed.
 */
package com.lu.utils;

import android.text.TextUtils;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.reyun.plugin.oaid.GetOaidManager;
import com.reyun.solar.engine.OnInitializationCallback;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;

public class SolarEngineUtils {
    static  String SolarEngine_Initialization_Failed = "SolarEngine_Initialization_Failed";
    static  String SolarEngine_Initialization_Successful = "SolarEngine_Initialization_Successful";

    /**
     * Written only by preInitSolarEngine, so a call to initializeSolarEngine before it always
     * takes the early return.
     */
    private static boolean isUseSolar;

    public static void preInitSolarEngine(final String appKey) {
        try {
            isUseSolar = isUseSolarEngine();
            if (BaseApplication.isDebug()) {
                LogUtil.i("是否使用热力引擎sdk：" + isUseSolar);
            }

            if (isUseSolar) {
                SolarEngineManager.getInstance().preInit(BaseApplication.getContext(), appKey);
            }
        } catch (Exception e) {

        }
    }

    public static void initializeSolarEngine(final String appKey, final String channel) {
        try {

            if (!isUseSolar) {
                return;
            }

            // The Android ID is used only when no OAID is stored; if both are empty, the SDK is
            // never initialized and no event is sent.
            String oaId = MiitHelper.getOAIdFromSp();
            if (TextUtils.isEmpty(oaId)) {
                oaId = SystemConfigure.getInstance().getAndroidID(BaseApplication.getContext());
            }

            if (BaseApplication.isDebug()) {
                LogUtil.i("=热力引擎=preInitSolarEngine==oaId==>" + oaId);
            }
            if (!TextUtils.isEmpty(oaId)) {
                GetOaidManager.getInstance().setOaid(oaId);

                // In non-debug builds the config stays null and is passed to initialize as null.
                SolarEngineConfig config = null;
                if (BaseApplication.isDebug()) {
                    config = new SolarEngineConfig.Builder().logEnabled().isDebugModel(true).build();
                }

                SolarEngineManager.getInstance().setChannel(channel);

                SolarEngineManager.getInstance().initialize(BaseApplication.getContext(), appKey, config, new OnInitializationCallback() {
                    @Override
                    public void onInitializationCompleted(final int status) {
                        // Status 0 counts as success; any other value becomes the ErrorType
                        // parameter of the failure event, for example status 5 is sent as the
                        // string "5".
                        if (status == 0) {
                            LogUtil.i("=热力引擎=初始化成功==>");

                            UmengUtils.onEvent(BaseApplication.getContext(), SolarEngine_Initialization_Successful);

                            if (BaseApplication.isDebug()) {
                                LogUtil.i("=热力引擎=初始化成功=distinct_id=>"+ SolarEngineManager.getInstance().getDistinctId());
                            }
                        } else {
                            LogUtil.i("=热力引擎=初始化失败==>" + status);
                            UmengUtils.onEvent(BaseApplication.getContext(), SolarEngine_Initialization_Failed, "ErrorType", status + "");
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    private static boolean isUseSolarEngine() {
        // A missing preference reads as "on", so the SDK stays enabled unless some other value has
        // been stored under SolarEngineSwitch.
        return "on".equals(SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "SolarEngineSwitch", "on"));
    }

    /**
     * sdk 版本
     */
    public static String getSdkVersion(){
        return "1.2.9.1";
    }

}
