package com.alimm.tanx.ui;

import com.alimm.tanx.core.TanxCoreManager;
import com.alimm.tanx.core.TanxCoreSdk;

/** Stand-in for the Tanx ad SDK, which no registry serves. */
public class TanxSdkManager {
    public static TanxCoreManager getInstance() {
        return TanxCoreSdk.getSDKManager();
    }
}
