package com.lu.figerflyads.listener;

/**
 * 广告的显示
 */
public interface OnShowAdListener<T> {
    /**
     * Called with the ad data of type T that is to be displayed.
     */
    void showAd(T data);
}
