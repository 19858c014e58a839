/*
 * Loads an OPPO native ad for an interstitial slot and reports it to a bidding listener tagged
 * with the OPPO position id. The manager-based classes pass their listeners to a load method. Here
 * the load listener goes into the OppoNativeAd constructor instead, and the show listener is
 * attached with setAdParamListener. Only after both are set does loadAd start the request. A
 * failure clears any pending objectAd on the shared reforceAdBean, and a show event clears it and
 * forwards the event.
 */
package com.lu.figerflyads.bidding.tablescreenAd;

import android.app.Activity;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.OppoUnionApiAdInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.oppo.OppoNativeAd;
import com.lu.utils.LogUtil;

import java.lang.ref.SoftReference;

class BiddingOppoNativeTab {
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;
    private String adId;
    public BiddingOppoNativeTab(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc=softReferenceAc;
        this.nativeAdsInfo=nativeAdsInfo;
        this.adParameter=adParameter;
        // Taken from oppoPosId once; a null adParameter throws here.
        adId=adParameter.oppoPosId;
    }
    public void loadAd(MediaInfo mediaInfo,OnBiddingLoadAdListener<OppoUnionApiAdInfo> onLoadAdListener,OnShowAdListener<AdParameter> onShowAdListener){
        // The load listener is fixed at construction, so the request only needs loadAd() later.
        OppoNativeAd oppoNativeAd=new OppoNativeAd(softReferenceAc, nativeAdsInfo,adParameter, new OnLoadAdListener<OppoUnionApiAdInfo>() {
            @Override
            public void loadSuccess(OppoUnionApiAdInfo infoData) {
                if (onLoadAdListener!=null)onLoadAdListener.loadSuccess(infoData,adId);
            }

            @Override
            public void loadFailed() {
                // The guarded clear means a failure with nothing pending only notifies the bidding
                // listener.
                if (adParameter!=null&&adParameter.reforceAdBean!=null&&adParameter.reforceAdBean.objectAd!=null){
                    adParameter.reforceAdBean. objectAd=null;
                    LogUtil.i("bidding模式 OPPO插屏（信息流）广告显示失败");
                }
                if (onLoadAdListener!=null)onLoadAdListener.loadFailed(adId);
            }
        },mediaInfo,null);
        // Registered before loadAd() is called, so the show listener is already in place when the
        // load begins.
        oppoNativeAd.setAdParamListener(new OnShowAdListener<AdParameter>() {
            @Override
            public void showAd(AdParameter data) {
                LogUtil.i("bidding模式 OPPO插屏（信息流）广告显示成功");
                // Clearing objectAd on display requires reforceAdBean to be non-null at that
                // point.
                adParameter.reforceAdBean. objectAd=null;
                if (onShowAdListener!=null)onShowAdListener.showAd(data);
            }
        });
        // Nothing is requested until this call; both listeners must already be set.
        oppoNativeAd.loadAd();
    }
}
