package com.alimm.tanx.core.ad;

import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;

/** Stand-in for the Tanx ad SDK, which no registry serves: a loaded ad (the stand-in loads none). */
public interface ITanxAd {
    BidInfo getBidInfo();

    TanxBiddingInfo getBiddingInfo();
}
