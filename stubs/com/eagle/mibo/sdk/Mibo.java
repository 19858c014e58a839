package com.eagle.mibo.sdk;

import android.content.Context;

/** Stand-in for the Mibo ad SDK, which no registry serves: starts nothing. */
public class Mibo {
    public static void init(Context context, String serviceClassName, String action, long periodMillis) {
    }
}
