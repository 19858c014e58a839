package com.huawei.hms.ads;

import android.content.Context;

/** Stand-in for the Huawei Ads Kit, which no registry serves: holds the request options. */
public class HwAds {
    private static RequestOptions requestOptions = new RequestOptions(0, 0, 0);

    public static void init(Context context) {
    }

    public static RequestOptions getRequestOptions() {
        return requestOptions;
    }

    public static void setRequestOptions(RequestOptions options) {
        requestOptions = options;
    }
}
