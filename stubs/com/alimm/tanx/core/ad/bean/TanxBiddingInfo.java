package com.alimm.tanx.core.ad.bean;

/** Stand-in for the Tanx ad SDK, which no registry serves: the bidding state of a loaded ad. */
public class TanxBiddingInfo {
    private long adPrice;
    private boolean bidResult;

    public long getAdPrice() {
        return adPrice;
    }

    public void setBidResult(boolean bidResult) {
        this.bidResult = bidResult;
    }

    public boolean getBidResult() {
        return bidResult;
    }
}
