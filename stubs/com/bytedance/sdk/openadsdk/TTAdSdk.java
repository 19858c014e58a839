package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: initialising and starting succeed (ads then
 * fail to load one by one). */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;
    private static boolean started;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        started = config != null;
        if (callback != null) {
            if (started) {
                callback.success();
            } else {
                callback.fail(4000, "init was not called");
            }
        }
    }

    public static boolean isInitSuccess() {
        return started;
    }

    public static boolean isSdkReady() {
        return started;
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String message);
    }
}
