package com.uc.application.infoflow.model.util;

import android.net.NetworkInfo;

/**
 * A fixed network state that NetworkUtil answers from instead of asking the system.
 */
class NetworkSnapshot {
    boolean isConnected;
    int networkType;
    boolean isWifi;
    NetworkInfo networkInfo;
    String networkName;
}
