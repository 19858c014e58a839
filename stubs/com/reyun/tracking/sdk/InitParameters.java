package com.reyun.tracking.sdk;

/** Stand-in for the Reyun tracking SDK, which no registry serves: its settings. */
public class InitParameters {
    public String appKey;
    public String channelId;
    public String oaid;
    public String assetFileName;
    public String oaidLibraryString;
}
