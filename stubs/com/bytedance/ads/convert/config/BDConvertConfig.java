/*
 * Nothing reads these settings, and neither callback is ever called here, unlike the SDK, which
 * uses them to get the device ids it reports.
 */
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;
import com.bytedance.ads.convert.depend.CustomOaidCallback;

/** Stand-in for the Ocean Engine conversion SDK, which no registry serves: its settings. */
public class BDConvertConfig {
    private boolean autoSendLaunchEvent;
    private boolean enableLog;
    private boolean enableOAID;
    private boolean playSessionEnable;
    private CustomOaidCallback oaidCallback;
    private CustomAndroidIDCallback androidIDCallback;

    public void setAutoSendLaunchEvent(boolean value) {
        autoSendLaunchEvent = value;
    }

    public void setEnableLog(boolean value) {
        enableLog = value;
    }

    public void setEnableOAID(boolean value) {
        enableOAID = value;
    }

    public void setPlaySessionEnable(boolean value) {
        playSessionEnable = value;
    }

    public void setCustomOaidCallback(CustomOaidCallback callback) {
        oaidCallback = callback;
    }

    public void setCustomAndroidIDCallback(CustomAndroidIDCallback callback) {
        androidIDCallback = callback;
    }
}
