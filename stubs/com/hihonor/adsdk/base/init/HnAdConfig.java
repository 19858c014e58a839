package com.hihonor.adsdk.base.init;

/** Stand-in for the Honor ad SDK, which no registry serves. */
public class HnAdConfig {
    public static class Builder {
    }
}
