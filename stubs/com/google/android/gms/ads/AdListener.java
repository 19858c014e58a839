package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (AdMob), which the registry does not serve: what an ad load tells its caller. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
