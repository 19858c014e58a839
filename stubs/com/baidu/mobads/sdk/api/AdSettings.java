package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK, which no registry serves. */
public class AdSettings {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
