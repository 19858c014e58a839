package com.huawei.hms.ads.splash;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Huawei Ads Kit, which no registry serves: the view a splash ad shows in. */
public class SplashView extends FrameLayout {
    private SplashAdDisplayListener displayListener;

    public SplashView(Context context) {
        super(context);
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        displayListener = listener;
    }
}
