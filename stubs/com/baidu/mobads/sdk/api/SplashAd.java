package com.baidu.mobads.sdk.api;

import android.view.ViewGroup;

import java.util.LinkedHashMap;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: a loaded splash ad (the stand-in loads none). */
public abstract class SplashAd {
    public abstract void show(ViewGroup container);

    public abstract String getECPMLevel();

    public abstract void biddingSuccess(LinkedHashMap<String, Object> data, Object listener);

    public abstract void biddingFail(LinkedHashMap<String, Object> data, Object listener);

    public abstract void destroy();
}
