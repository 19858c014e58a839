package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Huawei Ads Kit, which no registry serves: the view a native ad's media shows in. */
public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public void setMediaContent(MediaContent content) {
        mediaContent = content;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }
}
