/*
 * Adapts a bidder's success or failure into a NewBaseBiddingAd result, logging the owning position
 * id and the reporting posId first.
 */
package ad.callback;

import app.bidding.BiddingLogger;

import com.lu.figerflyads.bidding.base.NewBaseBiddingAd;

/**
 * 竞价回调监听
 */
public class BiddingCallback<T> implements ResultCallback<T> {
    private String positionId;
    private NewBaseBiddingAd bidAd;

    public BiddingCallback(NewBaseBiddingAd bidAd, String positionId) {
        this.bidAd = bidAd;
        this.positionId = positionId;
    }

    @Override
    public void onSuccess(T bid,String posId) {
        BiddingLogger.logRequestSuccess(positionId, posId);

        if (bidAd != null)
            bidAd.onBidResult(bid, posId);
    }

    @Override
    public void onFail(String posId) {
        BiddingLogger.logRequestFail(positionId, posId);
        // A failure reaches onBidResult as a null bid, so onBidResult sees null for any failed
        // bidder; with a null bidAd only the log entry is made.
        if (bidAd != null)
            bidAd.onBidResult(null, posId);
    }

}
