package com.qq.e.comm.managers.status;

/** Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves. */
public class SDKStatus {
    public static String getIntegrationSDKVersion() {
        return "stand-in";
    }
}
