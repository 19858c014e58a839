package com.hihonor.adsdk.base.api.feed;

/** Stand-in for the Honor ad SDK, which no registry serves. */
public class PictureTextExpressAd {
}
