package com.lu.figerflyads.bidding.listener;

import com.lu.figerflyads.bidding.BiddingLog;
import com.lu.figerflyads.bidding.base.NewBaseBiddingAd;

/**
 * 优先级工具封装实现类
 */
public class OnBiddingLoadAdListenerImpl<T> implements OnBiddingLoadAdListener<T> {
    /**
     * May be null. In that case results are only logged and nothing is forwarded.
     */
    NewBaseBiddingAd baseBiddingAd;
    private String adType;

    public OnBiddingLoadAdListenerImpl(NewBaseBiddingAd baseBiddingAd, String adType) {
        this.baseBiddingAd = baseBiddingAd;
        this.adType = adType;
    }

    /**
     * A failure goes to onBidResult with null media. Null media is the only thing that marks the
     * failed case there.
     */
    @Override
    public void loadFailed(String adId) {
        BiddingLog.printLoadAdErrorLog(adType, adId);
        if (baseBiddingAd != null) {
            baseBiddingAd.onBidResult(null, adId);
        }
    }

    @Override
    public void loadSuccess(T mediaInfo, String adId) {
        BiddingLog.printLoadAdSuccessLog(adType, adId);
        if (baseBiddingAd != null) {
            baseBiddingAd.onBidResult(mediaInfo, adId);
        }
    }
}
