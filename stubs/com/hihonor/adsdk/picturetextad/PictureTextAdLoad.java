package com.hihonor.adsdk.picturetextad;

/** Stand-in for the Honor ad SDK, which no registry serves. */
public class PictureTextAdLoad {
    public static class Builder {
    }
}
