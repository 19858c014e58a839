package com.sogou.feedads;

import android.view.MotionEvent;
import android.view.View;

/** Stand-in for the Sogou feed ad SDK, which no registry serves: follows touches on an ad view. */
public class AdListener {
    private AdView adView;

    public void registerListener(AdView view) {
        adView = view;
    }

    public void onTouch(View view, MotionEvent event) {
    }
}
