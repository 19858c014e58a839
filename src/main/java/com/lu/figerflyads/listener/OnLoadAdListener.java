package com.lu.figerflyads.listener;

import app.ads.callback.ResultCallback;

/**
 * Told whether an ad (of type T) loaded. The ad loaders take it as their ResultCallback:
 * onSuccess is loadSuccess, and onFailure is loadFailed.
 */
public interface OnLoadAdListener<T> extends ResultCallback<T> {
    void loadSuccess(T t);

    void loadFailed();

    @Override
    default void onSuccess(T t) {
        loadSuccess(t);
    }

    @Override
    default void onFailure() {
        loadFailed();
    }
}
