package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: a loaded banner ad (the stand-in loads none). */
public interface TTBannerAd {
    View getBannerView();

    void setSlideIntervalTime(int millis);

    void setBannerInteractionListener(AdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }
}
