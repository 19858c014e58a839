package com.alimm.tanx.core;

/** Stand-in for the Tanx ad SDK, which no registry serves. */
public class TanxCoreSdk {
    private static final TanxCoreManager MANAGER = new TanxCoreManager();

    public static TanxCoreManager getSDKManager() {
        return MANAGER;
    }
}
