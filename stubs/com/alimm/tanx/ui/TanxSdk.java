package com.alimm.tanx.ui;

import android.app.Application;

import com.alimm.tanx.core.TanxCoreManager;
import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.core.config.TanxConfig;

/** Stand-in for the Tanx ad SDK, which no registry serves: initialising succeeds (ads then fail to load one
 * by one). */
public class TanxSdk {
    public static void init(Application application, TanxConfig config, TanxInitListener listener) {
        if (listener != null) {
            listener.succ();
        }
    }

    public static TanxCoreManager getSDKManager() {
        return TanxCoreSdk.getSDKManager();
    }
}
