package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves: the view a video ad plays in. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
