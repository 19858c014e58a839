package com.hihonor.adsdk.picturetextad;

import android.content.Context;
import android.widget.FrameLayout;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;

/** Stand-in for the Honor ad SDK, which no registry serves: the view a picture-and-text ad is bound to. */
public class PictureTextAdRootView extends FrameLayout {
    private PictureTextExpressAd ad;

    public PictureTextAdRootView(Context context) {
        super(context);
    }

    public void setAd(PictureTextExpressAd ad) {
        this.ad = ad;
    }
}
