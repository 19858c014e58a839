package com.huawei.hms.location;

/** Stand-in for the Huawei Location Kit, which no registry serves: the locations one update brought. */
public class LocationResult {
    private final HWLocation lastLocation;

    public LocationResult(HWLocation lastLocation) {
        this.lastLocation = lastLocation;
    }

    public HWLocation getLastHWLocation() {
        return lastLocation;
    }
}
