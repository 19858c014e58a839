package com.reyun.solar.engine;

/** Stand-in for the Reyun SolarEngine SDK, which no registry serves. */
public interface OnInitializationCallback {
    void onInitializationCompleted(int code);
}
