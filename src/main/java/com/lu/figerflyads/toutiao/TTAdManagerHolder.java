package com.lu.figerflyads.toutiao;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class TTAdManagerHolder {

    public static void addUmEvent(TTAdManager ttAdSdk) {
    }

    // The holder keeps no manager, so there is nothing to release.
    public static void Destroy() {
    }

}
