package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.LinkedHashMap;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: every load answers "no ad" through
 * SplashInteractionListener.onAdFailed. */
public class SplashAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            MAIN.post(() -> listener.onAdFailed("no ad"));
        }
    }

    public void show(ViewGroup container) {
    }

    /** No ad, so no price level. */
    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(LinkedHashMap<String, Object> data, Object listener) {
    }

    public void biddingFail(LinkedHashMap<String, Object> data, Object listener) {
    }

    public void destroy() {
    }
}
