package com.lu.enums;

/**
 * The wifi connection state.
 */
public enum WifiConnStatus {
    WifiConnecting, WifiConned, WifiDisconnecting, WifiDisconned
}
