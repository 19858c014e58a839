package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu Mobads SDK, which no registry serves. */
public class BDAdConfig {
    public static interface BDAdInitListener {
    }
    public static class Builder {
    }
}
