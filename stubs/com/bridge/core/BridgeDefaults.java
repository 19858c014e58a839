package com.bridge.core;

/** Stand-in for the CSJ (Pangle) ad SDK bridge, which no registry serves. */
public class BridgeDefaults {
}
