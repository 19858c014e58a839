package com.huawei.hms.location;

/** Stand-in for the Huawei Location Kit, which no registry serves. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
