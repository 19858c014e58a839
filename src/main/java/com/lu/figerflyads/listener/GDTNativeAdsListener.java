/*
 * Callback contract for resuming and destroying native ads, and for adding or removing single
 * NativeUnifiedADData objects.
 */
package com.lu.figerflyads.listener;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 *  广点通接口
 */

public interface GDTNativeAdsListener {
    void gdtNativeAdsResume();

    void gdtNativeAdsDestroy();

    void addGDTNativeAds(NativeUnifiedADData ad);

    void removeGDTNativeAds(NativeUnifiedADData ad);
}
