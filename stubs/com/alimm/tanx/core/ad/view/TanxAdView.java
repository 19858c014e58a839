package com.alimm.tanx.core.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Tanx ad SDK, which no registry serves: the view a feed ad is bound to. */
public class TanxAdView extends FrameLayout {
    public TanxAdView(Context context) {
        super(context);
    }
}
