package com.alimm.tanx.core.ad.ad.feed;

/** Stand-in for the Tanx ad SDK, which no registry serves. */
public interface ITanxFeedInteractionListener {
}
