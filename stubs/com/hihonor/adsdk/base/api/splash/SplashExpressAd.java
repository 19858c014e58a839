package com.hihonor.adsdk.base.api.splash;

/** Stand-in for the Honor ad SDK, which no registry serves. */
public class SplashExpressAd {
}
