package com.lu.figerflyads.splashad;

import android.app.Activity;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;

import ads.banner.AdDisplayController;
import app.ads.callback.ResultCallback;

/**
 * 开屏广告加载
 * <p>
 * Loads the splash ad of openAdParameter into the splash layout nativeAdsInfo through an
 * AdDisplayController; the load result goes to the OnLoadAdListener, the splash events to the
 * interaction listener.
 */
public class LoadSplashAd {
    private final AdDisplayController controller;

    public LoadSplashAd(Activity activity, NativeAdsInfo nativeAdsInfo, AdParameter adParameter,
                        SpLashAdInteractionListener interactionListener) {
        controller = new AdDisplayController(activity, null, adParameter, nativeAdsInfo, nativeAdsInfo, null);
        controller.setCallback(interactionListener);
    }

    public void setLoadAdListener(final OnLoadAdListener<MediaInfo> loadAdListener) {
        controller.setAdListener(loadAdListener == null ? null : new ResultCallback<MediaInfo>() {
            @Override
            public void onSuccess(MediaInfo mediaInfo) {
                loadAdListener.loadSuccess(mediaInfo);
            }

            @Override
            public void onFailure() {
                loadAdListener.loadFailed();
            }
        });
    }

    /**
     * adSource names the ad in the reports.
     */
    public void load(String adSource) {
        controller.adSource = adSource;
        controller.startLoad();
    }

    public void destroy() {
        controller.release();
    }
}
