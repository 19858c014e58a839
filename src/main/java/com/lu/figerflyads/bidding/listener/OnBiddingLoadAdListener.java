/*
 * Callback contract through which each bidding source reports a load outcome together with the
 * position id it was loaded for.
 */
package com.lu.figerflyads.bidding.listener;

public interface OnBiddingLoadAdListener<T> {
    void loadFailed(String adId);

    void loadSuccess(T mediaInfo, String adId);
}
