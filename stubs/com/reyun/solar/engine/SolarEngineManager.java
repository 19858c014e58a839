package com.reyun.solar.engine;

import android.content.Context;

import java.util.UUID;

/** Stand-in for the Reyun SolarEngine SDK, which no registry serves: initialising succeeds and nothing is reported;
 * the distinct id is made once per process. */
public class SolarEngineManager {
    private static final SolarEngineManager INSTANCE = new SolarEngineManager();
    private final String distinctId = UUID.randomUUID().toString();
    private String channel;

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context, String appKey) {
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void initialize(Context context, String appKey, SolarEngineConfig config, OnInitializationCallback callback) {
        if (callback != null) {
            callback.onInitializationCompleted(0);
        }
    }

    public String getDistinctId() {
        return distinctId;
    }
}
