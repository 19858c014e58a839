package com.bridge.interaction;

/** Stand-in for the CSJ (Pangle) ad SDK bridge, which no registry serves. */
public class EasyPlayListenerBridge {
}
