package com.cmcm.orion.adsdk;

/** Stand-in for the Cheetah Mobile (cmcm) ad and news SDK, which no registry serves. */
public class OrionSdk {
}
