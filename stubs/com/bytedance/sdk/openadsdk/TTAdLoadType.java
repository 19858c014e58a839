package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves. */
public enum TTAdLoadType {
    UNKNOWN, PRELOAD, LOAD
}
