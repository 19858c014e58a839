package com.lu.figerflyads.listener;

import android.view.View;

import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.SplashAd;

/**
 * 开屏广告的监听
 */
public interface SpLashAdInteractionListener {
    /**
     * Passes the clicked view together with the splash ad and its media info.
     */
    void onAdClicked(View view, SplashAd splashAd, MediaInfo mediaInfo);

    void onAdSkip();

    void onAdTimeOver();

    void onAdShow(View view, String md5);

    void onLoginClick();
}
