package com.uc.application.infoflow.model.network.transport;

import android.content.Context;

import com.uc.application.infoflow.model.network.api.InfoFlowNetworkSetting;
import com.uc.application.infoflow.model.network.api.WebPageListener;

/** Stand-in for the UC infoflow news SDK, which no registry serves: the process-wide context, page listener and
 * settings of the SDK. */
public final class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();
    private static final UrlEncryptHelper HELPER = new UrlEncryptHelper((byte) 0);

    public Context mContext;
    public WebPageListener webPageListener;

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public static UrlEncryptHelper getUrlEncryptHelper() {
        return HELPER;
    }

    public InfoFlowNetworkSetting getConfig() {
        return HELPER.getSetting();
    }
}
