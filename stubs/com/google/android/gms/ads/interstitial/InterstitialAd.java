package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/** Stand-in for Google Mobile Ads (AdMob), which the registry does not serve: every load answers "no ad" through
 * InterstitialAdLoadCallback.onAdFailedToLoad. */
public abstract class InterstitialAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")));
        }
    }

    public abstract void show(Activity activity);
}
