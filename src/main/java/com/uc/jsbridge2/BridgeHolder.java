/*
 * Holds the one shared JsBridgeHandler, created when this class first initializes.
 */
package com.uc.jsbridge2;

public final class BridgeHolder {

    public static final JsBridgeHandler instance = new JsBridgeHandler((byte) 0);
}
