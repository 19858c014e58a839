package com.hihonor.adsdk.reward;

/** Stand-in for the Honor ad SDK, which no registry serves. */
public class RewardAdLoad {
    public static class Builder {
    }
}
