package com.alimm.tanx.core.ad.ad.feed;

import android.app.Activity;
import android.view.View;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.view.TanxAdView;

/** Stand-in for the Tanx ad SDK, which no registry serves: a loaded feed ad (the stand-in loads none). */
public interface ITanxFeedAd extends ITanxAd {
    int getAdType();

    ITanxVideoView getITanxVideoView(Activity activity);

    void bindFeedAdView(TanxAdView adView, View clickView, View closeView, ITanxFeedInteractionListener listener);
}
