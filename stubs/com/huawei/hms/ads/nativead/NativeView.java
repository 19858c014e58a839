package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the Huawei Ads Kit, which no registry serves: the view a native ad is bound to, with the
 * parts that show its title, text, picture and media. */
public class NativeView extends FrameLayout {
    private View titleView;
    private View descriptionView;
    private View imageView;
    private View callToActionView;
    private View adSourceView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeView(Context context) {
        super(context);
    }

    public void setTitleView(View view) {
        titleView = view;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setDescriptionView(View view) {
        descriptionView = view;
    }

    public View getDescriptionView() {
        return descriptionView;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public View getImageView() {
        return imageView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setAdSourceView(View view) {
        adSourceView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }
}
