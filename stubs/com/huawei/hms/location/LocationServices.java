package com.huawei.hms.location;

import android.content.Context;

/** Stand-in for the Huawei Location Kit, which no registry serves. */
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
