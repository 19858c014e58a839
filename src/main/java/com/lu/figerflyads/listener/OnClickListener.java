package com.lu.figerflyads.listener;

import app.ads.callback.ValueCallback2;

/**
 * 广告的点击
 * <p>
 * The click callback of the ad loaders under its older name: a ValueCallback2 whose value is the
 * clicked ad.
 */
public interface OnClickListener<T> extends ValueCallback2<T> {
    void onClick(T data);

    @Override
    default void onValue(T value) {
        onClick(value);
    }
}
