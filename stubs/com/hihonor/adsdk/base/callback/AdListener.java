package com.hihonor.adsdk.base.callback;

/** Stand-in for the Honor ad SDK, which no registry serves. */
public interface AdListener {
}
