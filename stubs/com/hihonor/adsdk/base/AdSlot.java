package com.hihonor.adsdk.base;

/** Stand-in for the Honor ad SDK, which no registry serves. */
public class AdSlot {
    public static class Builder {
    }
}
