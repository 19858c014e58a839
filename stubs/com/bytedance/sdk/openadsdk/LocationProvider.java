package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves. */
public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}
