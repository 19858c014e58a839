package com.qq.e.comm.managers.setting;

import java.util.Map;

/** Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: the privacy switches, which the stand-in,
 * collecting nothing, has no use for. */
public class GlobalSetting {
    public static void setPersonalizedState(int state) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
    }
}
