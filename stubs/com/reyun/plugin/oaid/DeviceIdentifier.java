package com.reyun.plugin.oaid;

import android.app.Application;

/** Stand-in for the Reyun OAID plug-in, which no registry serves. */
public class DeviceIdentifier {
    public static void register(Application application) {
    }
}
