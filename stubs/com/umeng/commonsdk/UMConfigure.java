package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for the Umeng common SDK's set-up (the served jar fails the JVM's bytecode verifier):
 * it keeps the settings it is given and reports nothing anywhere. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setProcessEvent(boolean enable) {
    }
}
