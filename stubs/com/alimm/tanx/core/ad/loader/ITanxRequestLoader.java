package com.alimm.tanx.core.ad.loader;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.List;

/** Stand-in for the Tanx ad SDK, which no registry serves: requests feed ads and reports bidding results. */
public interface ITanxRequestLoader {
    void request(TanxAdSlot slot, ITanxRequestListener<ITanxFeedAd> listener);

    <T extends ITanxAd> void biddingResult(List<T> ads, OnBiddingListener<T> listener);

    interface ITanxRequestListener<T> {
        void onSuccess(List<T> ads);

        void onError(TanxError error);

        void onTimeOut();
    }

    interface OnBiddingListener<T> {
        void onResult(List<T> result);
    }
}
