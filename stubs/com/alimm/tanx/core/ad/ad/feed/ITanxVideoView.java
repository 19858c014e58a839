package com.alimm.tanx.core.ad.ad.feed;

import android.view.View;

/** Stand-in for the Tanx ad SDK, which no registry serves: the player of a feed video ad. */
public interface ITanxVideoView {
    View getVideoAdView(ITanxFeedVideoAdListener listener);
}
