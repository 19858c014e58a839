package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;

/** Stand-in for the Ocean Engine conversion SDK, which no registry serves: reports no conversions. */
public enum BDConvert {
    INSTANCE;

    public void init(Context context, BDConvertConfig config, Activity activity) {
    }
}
