package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads (AdMob), which the registry does not serve: the view a native ad is shown in. */
public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View imageView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }
}
