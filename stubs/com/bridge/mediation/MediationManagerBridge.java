package com.bridge.mediation;

/** Stand-in for the CSJ (Pangle) ad SDK bridge, which no registry serves. */
public class MediationManagerBridge {
}
