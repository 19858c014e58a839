package com.hihonor.ads.identifier;

/** Stand-in for the Honor advertising-id SDK, which no registry serves. */
public class AdvertisingIdClient {
    public static class Info {
    }
}
