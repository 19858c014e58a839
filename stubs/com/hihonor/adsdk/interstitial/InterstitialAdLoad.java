package com.hihonor.adsdk.interstitial;

/** Stand-in for the Honor ad SDK, which no registry serves. */
public class InterstitialAdLoad {
    public static class Builder {
    }
}
