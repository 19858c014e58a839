package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves. */
public class TTNativeAd {
    public static interface AdInteractionListener {
    }
}
