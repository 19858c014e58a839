package com.sogou.feedads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stand-in for the Sogou feed ad SDK, which no registry serves: every request answers "no ad" through
 * AdOuterListener.onGetAdFailed, so the view holds no ad. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void getAd(AdRequest request, AdOuterListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onGetAdFailed);
        }
    }

    public String getTitle() {
        return null;
    }

    public String getClient() {
        return null;
    }

    public String[] getImglist() {
        return new String[0];
    }

    public void onAdImpression(ViewGroup container) {
    }

    public void onAdClick(View view) {
    }

    public void onPause() {
    }

    public void destroy() {
    }
}
