package com.lu.figerflyads.toutiao;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class TTAdManagerHolder {

    public static void addUmEvent(TTAdManager ttAdSdk) {
    }

}
