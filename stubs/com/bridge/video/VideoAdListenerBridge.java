package com.bridge.video;

/** Stand-in for the CSJ (Pangle) ad SDK bridge, which no registry serves. */
public class VideoAdListenerBridge {
}
