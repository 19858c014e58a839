package com.cmcm.utils;

import android.util.Log;

/** Stand-in for the Cheetah Mobile (cmcm) ad SDK, which no registry serves: its log, written to logcat. */
public class LogUtils {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
