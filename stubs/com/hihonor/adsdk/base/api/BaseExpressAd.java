package com.hihonor.adsdk.base.api;

import com.hihonor.adsdk.base.callback.AdListener;

/** Stand-in for the Honor ad SDK, which no registry serves: a loaded ad (the stand-in loads none). */
public interface BaseExpressAd {
    long getEcpm();

    int getMediaBidMode();

    void setAdListener(AdListener listener);

    void sendWinNotification(long price, long secondPrice);

    void sendLossNotification(long price, int reason, String winner, String extra);
}
