package com.cmcm.newssdk.onews.model;

/** Stand-in for the Cheetah Mobile (cmcm) ad and news SDK, which no registry serves. */
public class ONews {
}
