/*
 * Loads a Toutiao full-screen video ad for an interstitial slot with
 * ToutiaoAdsManager.loadFullScreenVideoAd, passing true as its second argument. The result goes to
 * a bidding listener tagged with touTiaoFullMdId. A load failure clears any pending objectAd on
 * the shared reforceAdBean first. A show event clears objectAd and is forwarded to the caller's
 * show listener.
 */
package com.lu.figerflyads.bidding.tablescreenAd;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.toutiao.ToutiaoAdsManager;
import com.lu.utils.LogUtil;

import java.lang.ref.SoftReference;

public class BiddingToutiaoNewMbTab {
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;
    private String adId;
    public BiddingToutiaoNewMbTab(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc=softReferenceAc;
        this.nativeAdsInfo=nativeAdsInfo;
        this.adParameter=adParameter;
        // Reports touTiaoFullMdId rather than the code ids used by the other Toutiao wrappers; a
        // null adParameter throws at construction.
        this.adId=adParameter.touTiaoFullMdId;
    }
    public void loadAd(MediaInfo mediaInfo,OnBiddingLoadAdListener<TTFullScreenVideoAd> onLoadAdListener,OnShowAdListener<AdParameter> onShowAdListener){
            // A new manager per call; this object keeps no loader between calls.
            ToutiaoAdsManager manager=new ToutiaoAdsManager(softReferenceAc,adParameter,nativeAdsInfo);
            manager.loadFullScreenVideoAd(mediaInfo, true, new OnLoadAdListener<TTFullScreenVideoAd>() {
                @Override
                public void loadSuccess(TTFullScreenVideoAd data) {
                    // With no bidding listener, a loaded ad goes nowhere.
                    if (onLoadAdListener!=null)onLoadAdListener.loadSuccess(data,adId);
                }

                @Override
                public void loadFailed() {
                    // Checking each link means a failure with nothing pending only notifies and
                    // logs nothing.
                    if (adParameter!=null&&adParameter.reforceAdBean!=null&&adParameter.reforceAdBean.objectAd!=null){
                        adParameter.reforceAdBean. objectAd=null;
                        LogUtil.i("bidding模式 头条新模板插屏广告  显示失败");
                    }
                    if (onLoadAdListener!=null)onLoadAdListener.loadFailed(adId);
                }
            },null,new OnShowAdListener<AdParameter>(){
                @Override
                public void showAd(AdParameter data) {
                    LogUtil.i("bidding模式 头条新模板插屏广告  显示成功");
                    // Clears the shared slot once the ad is displayed; adParameter.reforceAdBean
                    // must be non-null by show time.
                    adParameter.reforceAdBean. objectAd=null;
                    if(onShowAdListener!=null)onShowAdListener.showAd(data);
                }
            });
    }
}
