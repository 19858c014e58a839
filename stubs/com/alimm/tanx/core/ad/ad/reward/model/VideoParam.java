package com.alimm.tanx.core.ad.ad.reward.model;

/** Stand-in for the Tanx ad SDK, which no registry serves. */
public class VideoParam {
}
