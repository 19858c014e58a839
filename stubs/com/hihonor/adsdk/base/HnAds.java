package com.hihonor.adsdk.base;

import android.app.Application;
import android.content.Context;

import com.hihonor.adsdk.base.init.HnAdConfig;

/** Stand-in for the Honor ad SDK, which no registry serves: initialising succeeds (ads then fail to load one
 * by one). */
public class HnAds {
    private static final HnAds INSTANCE = new HnAds();
    private HnAdConfig config;

    public static HnAds get() {
        return INSTANCE;
    }

    public void initActivityLifecycle(Application application) {
    }

    public void init(Context context, HnAdConfig config) {
        this.config = config;
    }
}
