package com.huawei.hms.ads;

import android.graphics.drawable.Drawable;

/** Stand-in for the Huawei Ads Kit, which no registry serves: a picture of a loaded ad. */
public abstract class Image {
    public abstract Drawable getDrawable();

    public abstract int getWidth();

    public abstract int getHeight();
}
