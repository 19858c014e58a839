package com.lu.figerflyads.listener;

import app.ads.callback.DataCallback;

/**
 * 广告的显示
 * <p>
 * Under its older name, a DataCallback whose data is the ad shown.
 */
public interface OnShowAdListener<T> extends DataCallback<T> {
    /**
     * Called with the ad data of type T that is to be displayed.
     */
    void showAd(T data);

    @Override
    default void onData(T data) {
        showAd(data);
    }
}
