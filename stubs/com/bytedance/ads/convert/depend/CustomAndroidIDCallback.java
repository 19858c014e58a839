package com.bytedance.ads.convert.depend;

/** Stand-in for the Ocean Engine conversion SDK, which no registry serves. */
public interface CustomAndroidIDCallback {
    String get();
}
