/*
 * Maps a bidding splash show outcome onto the splash interaction listener. A failure is logged and
 * reported to that listener as a skip, while success is ignored here.
 */
package com.lu.figerflyads.bidding.listener;

import com.lu.figerflyads.bidding.BiddingLog;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;

public class OnBiddingSplashAdShowListenerImpl<T> implements OnBiddingLoadAdListener<T> {
    private String adType;
    SpLashAdInteractionListener spLashAdInteractionListener;

    public OnBiddingSplashAdShowListenerImpl(SpLashAdInteractionListener spLashAdInteractionListener, String adType) {
        this.spLashAdInteractionListener = spLashAdInteractionListener;
        this.adType = adType;
    }

    @Override
    public void loadFailed(String adId) {
        BiddingLog.printShowErrorLog(adType);
        if (spLashAdInteractionListener != null) {
            spLashAdInteractionListener.onAdSkip();
        }
    }

    /**
     * Success produces no log and no callback, so the splash listener hears nothing from this path
     * when the show works.
     */
    @Override
    public void loadSuccess(T mediaInfo, String adId) {

    }
}
