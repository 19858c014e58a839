package com.hihonor.adsdk.base.init;

/** Stand-in for the Honor ad SDK, which no registry serves. */
public interface HnCustomController {
}
