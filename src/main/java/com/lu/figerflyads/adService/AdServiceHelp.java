package com.lu.figerflyads.adService;

import android.content.Context;

import com.lu.figerflyads.bean.BeiYeRequestBean;

import ads.beiye.BeiYeRequestBuilder;

/**
 * The BeiYe request bean for one ad position, under the names this module calls it by; the bean is
 * built by BeiYeRequestBuilder.
 */
public class AdServiceHelp extends BeiYeRequestBuilder {

    public AdServiceHelp(Context context) {
        super(context);
    }

    public BeiYeRequestBean getRequestBean(String positionId, String mediaId, String mediaKey, boolean isAddSuplist) {
        return buildRequest(positionId, mediaId, mediaKey, isAddSuplist);
    }

    /**
     * A bidding request also carries ppi, dpi and density.
     */
    public BeiYeRequestBean getRequestBean(String positionId, String mediaId, String mediaKey, boolean isAddSuplist, boolean requestBidding) {
        return buildFullRequest(positionId, mediaId, mediaKey, isAddSuplist, requestBidding);
    }
}
