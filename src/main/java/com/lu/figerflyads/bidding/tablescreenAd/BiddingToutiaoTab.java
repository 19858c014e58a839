/*
 * Loads a Toutiao self-rendered interstitial through ToutiaoAdsManager.loadNativeInteractionAd and
 * reports it to a bidding listener tagged with touTiaoTableCodeId. On failure, any pending
 * objectAd on the shared reforceAdBean is cleared before the listener is told. A show event also
 * clears objectAd and is passed on to the caller's show listener. Each loadAd call builds its own
 * manager from the stored activity reference, parameters and native info.
 */
package com.lu.figerflyads.bidding.tablescreenAd;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.toutiao.ToutiaoAdsManager;
import com.lu.utils.LogUtil;

import java.lang.ref.SoftReference;

public class BiddingToutiaoTab {
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;
    private String adId;
    public BiddingToutiaoTab(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc=softReferenceAc;
        this.nativeAdsInfo=nativeAdsInfo;
        this.adParameter=adParameter;
        // The table code id is what every callback from this object carries; a null adParameter
        // throws here.
        this.adId=adParameter.touTiaoTableCodeId;
    }
    public void loadAd(MediaInfo mediaInfo,OnBiddingLoadAdListener<TTNativeAd> onLoadAdListener,OnShowAdListener<AdParameter> onShowAdListener){

            // Nothing is cached on this object, so calling loadAd twice starts two independent
            // loads against the same AdParameter.
            ToutiaoAdsManager manager=new ToutiaoAdsManager(softReferenceAc,adParameter,nativeAdsInfo);
            manager.loadNativeInteractionAd(mediaInfo, new OnLoadAdListener<TTNativeAd>() {
                @Override
                public void loadSuccess(TTNativeAd data) {
                    if (onLoadAdListener!=null)onLoadAdListener.loadSuccess(data,adId);
                }

                @Override
                public void loadFailed() {
                    // Only a pending ad is cleared and logged; the bidding listener hears of the
                    // failure either way.
                    if (adParameter!=null&&adParameter.reforceAdBean!=null&&adParameter.reforceAdBean.objectAd!=null){
                        adParameter.reforceAdBean. objectAd=null;
                        LogUtil.i("bidding模式 头条自渲染插屏广告显示失败");
                    }
                    if (onLoadAdListener!=null)onLoadAdListener.loadFailed(adId);
                }
            },null,null,new OnShowAdListener<AdParameter>(){

                @Override
                public void showAd(AdParameter data) {
                    LogUtil.i("bidding模式 头条自渲染插屏广告显示成功");
                    // Marks the shared slot as used once shown; this line requires reforceAdBean
                    // to be non-null at that point.
                    adParameter.reforceAdBean. objectAd=null;
                    if(onShowAdListener!=null)onShowAdListener.showAd(data);
                }
            });
    }
}
