package com.qq.e.ads.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

/** Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: every fetch answers "no ad" through
 * SplashADListener.onNoAD. */
public class SplashAD extends LiteAbstractAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener);
    }

    /** Fetches and shows in the container at once, as the SDK does for this form. */
    public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this(activity, posId, listener);
        fetchAdOnly();
    }

    public void fetchAdOnly() {
        if (listener != null) {
            post(() -> listener.onNoAD(AdError.noAd()));
        }
    }

    public void preLoad() {
    }

    public void showAd(ViewGroup container) {
    }

    public void sendLossNotification(int price, int reason, String winner) {
    }
}
