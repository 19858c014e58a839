package com.hihonor.adsdk.base.init;

/** Stand-in for the Honor ad SDK, which no registry serves: what the app lets the SDK read. */
public abstract class HnCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanGetAllPackages() {
        return true;
    }

    public boolean isCanUseWriteLogToDisk() {
        return true;
    }
}
