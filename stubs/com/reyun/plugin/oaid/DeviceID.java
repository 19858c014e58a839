package com.reyun.plugin.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Reyun OAID plug-in, which no registry serves: no device id service is here, so each
 * request answers onOAIDGetError. */
public class DeviceID {
    public static void getOAID(Context context, IGetter getter) {
        if (getter != null) {
            new Handler(Looper.getMainLooper()).post(() -> getter.onOAIDGetError(new IllegalStateException("no OAID service")));
        }
    }
}
