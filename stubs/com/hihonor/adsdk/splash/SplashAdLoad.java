package com.hihonor.adsdk.splash;

/** Stand-in for the Honor ad SDK, which no registry serves. */
public class SplashAdLoad {
    public static class Builder {
    }
}
