package com.alimm.tanx.core.ad.ad.template.rendering.splash;

/** Stand-in for the Tanx ad SDK, which no registry serves. */
public class ITanxSplashExpressAd {
    public static interface OnSplashAdListener {
    }
}
