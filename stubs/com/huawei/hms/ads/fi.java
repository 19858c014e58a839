package com.huawei.hms.ads;

import android.util.Log;

/** Stand-in for the Huawei Ads Kit, which no registry serves (its internal logger). */
public class fi {
    public static void V(String tag, String message) {
        Log.i(tag, message);
    }

    public static void V(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static void Z(String tag, String message) {
        Log.w(tag, message);
    }
}
