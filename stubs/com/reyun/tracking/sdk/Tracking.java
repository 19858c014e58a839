package com.reyun.tracking.sdk;

import android.app.Application;

/** Stand-in for the Reyun tracking SDK, which no registry serves: tracks nothing. */
public class Tracking {
    public static void setDebugMode(boolean debug) {
    }

    public static void setUploadMac(boolean upload) {
    }

    public static void initWithKeyAndChannelId(Application application, InitParameters parameters) {
    }

    public static void exitSdk() {
    }
}
