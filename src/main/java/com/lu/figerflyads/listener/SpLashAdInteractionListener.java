package com.lu.figerflyads.listener;

import android.view.View;

import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.SplashAd;

import app.ads.callback.SplashAdListener;

/**
 * 开屏广告的监听
 * <p>
 * The splash callbacks under their older names; as a SplashAdListener each callback of that
 * interface reaches the one here that means the same.
 */
public interface SpLashAdInteractionListener extends SplashAdListener {
    /**
     * Passes the clicked view together with the splash ad and its media info.
     */
    void onAdClicked(View view, SplashAd splashAd, MediaInfo mediaInfo);

    void onAdSkip();

    void onAdTimeOver();

    void onAdShow(View view, String md5);

    void onLoginClick();

    @Override
    default void onAdLoaded() {
        onLoginClick();
    }

    @Override
    default void onAdClick(View view, SplashAd splashAd, MediaInfo mediaInfo) {
        onAdClicked(view, splashAd, mediaInfo);
    }

    @Override
    default void onAdTimeout() {
        onAdTimeOver();
    }

    @Override
    default void onAdShown(View view, String adKey) {
        onAdShow(view, adKey);
    }
}
