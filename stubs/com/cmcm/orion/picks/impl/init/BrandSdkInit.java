package com.cmcm.orion.picks.impl.init;

/** Stand-in for the Cheetah Mobile (cmcm) ad and news SDK, which no registry serves. */
public class BrandSdkInit {
}
