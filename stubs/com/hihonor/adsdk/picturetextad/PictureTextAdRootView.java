package com.hihonor.adsdk.picturetextad;

/** Stand-in for the Honor ad SDK, which no registry serves. */
public class PictureTextAdRootView {
}
