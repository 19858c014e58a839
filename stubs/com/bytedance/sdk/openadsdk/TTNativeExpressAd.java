package com.bytedance.sdk.openadsdk;

import java.util.Map;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: a loaded template (express) ad (the stand-in loads none). */
public interface TTNativeExpressAd extends TTClientBidding {
    Map<String, Object> getMediaExtraInfo();
}
