package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for Google Mobile Ads (AdMob), which the registry does not serve: every native load answers "no ad"
 * through AdListener.onAdFailedToLoad. */
public class AdLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final AdListener listener;

    private AdLoader(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike AdMob, nothing is requested here: each call posts a no-fill (code 3) onAdFailedToLoad
     * to the main thread.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            MAIN.post(() -> listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.")));
        }
    }

    public static class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener loadedListener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
