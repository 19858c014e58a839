package com.hihonor.adsdk.base.api;

/** Stand-in for the Honor ad SDK, which no registry serves. */
public class BaseExpressAd {
}
