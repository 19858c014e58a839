/*
 * Wraps one Huawei native ad request for bidding. Each loadAd call builds a new HuaweiAdsManager
 * from the stored activity reference, parameters and layout info. It relays the manager's untyped
 * success or failure to the bidding listener, tagged with this source's position id. The container
 * and show listener are passed to the manager unchanged.
 */
package com.lu.figerflyads.bidding.nativeAd;

import android.app.Activity;
import android.view.ViewGroup;

import com.huawei.hms.ads.nativead.NativeAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.huawei.HuaweiAdsManager;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;

import java.lang.ref.SoftReference;

public class BiddingNativeHuawei {
    private String adId;
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;

    public BiddingNativeHuawei(SoftReference<Activity> softReferenceAc, AdParameter adParameter,
                               NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // The Huawei position id is read once here, so it stays fixed even if
        // adParameter.huaweiPosId changes later; adParameter must be non-null.
        this.adId = adParameter.huaweiPosId;
    }

    public void loadAd(MediaInfo mediaInfo, final OnBiddingLoadAdListener<NativeAd> onLoadAdListener,
                       ViewGroup container, OnShowAdListener<AdParameter> onShowAdListener) {
        HuaweiAdsManager huaweiAdsManager = new HuaweiAdsManager(softReferenceAc, adParameter, nativeAdsInfo);
        huaweiAdsManager.loadNativeAd(mediaInfo, new OnLoadAdListener<NativeAd>() {
            @Override
            public void loadFailed() {
                // Failure carries only the position id.
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(NativeAd nativeAd) {
                if (onLoadAdListener != null) {
                    // The NativeAd becomes the bid's media; with a null bidding listener the
                    // result is dropped.
                    onLoadAdListener.loadSuccess(nativeAd, adId);
                }
            }
        }, container, onShowAdListener);
    }
}
