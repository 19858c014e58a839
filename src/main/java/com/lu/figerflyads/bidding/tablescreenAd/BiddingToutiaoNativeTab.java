/*
 * Loads a Toutiao feed ad for an interstitial slot through ToutiaoAdsManager.loadFeedAd and passes
 * the result to a bidding listener tagged with touTiaoCodeId. A load failure clears any pending
 * objectAd on the shared reforceAdBean before notifying. The show listener given to the manager
 * clears objectAd and then forwards the event. The manager is built per call from the stored
 * activity reference, parameters and native info.
 */
package com.lu.figerflyads.bidding.tablescreenAd;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.toutiao.ToutiaoAdsManager;
import com.lu.utils.LogUtil;

import java.lang.ref.SoftReference;

public class BiddingToutiaoNativeTab {
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;
    private String adId;
    public BiddingToutiaoNativeTab(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc=softReferenceAc;
        this.nativeAdsInfo=nativeAdsInfo;
        this.adParameter=adParameter;
        // This feed variant reports touTiaoCodeId, not the table or full-screen ids used by the
        // sibling Toutiao classes; a null adParameter throws here.
        this.adId=adParameter.touTiaoCodeId;
    }
    public void loadAd(MediaInfo mediaInfo,OnBiddingLoadAdListener<TTFeedAd> onLoadAdListener,OnShowAdListener<AdParameter> onShowAdListener){
        ToutiaoAdsManager manager=new ToutiaoAdsManager(softReferenceAc,adParameter,nativeAdsInfo);
        manager.loadFeedAd(mediaInfo, new OnLoadAdListener<TTFeedAd>() {
            @Override
            public void loadSuccess(TTFeedAd data) {
                // The ad is handed on unchanged, paired with the id so the bidding side can tell
                // where it came from.
                if (onLoadAdListener!=null)onLoadAdListener.loadSuccess(data,adId);
            }

            @Override
            public void loadFailed() {
                // The clear and the log happen only when an ad was pending; the listener is
                // notified in every case.
                if (adParameter!=null&&adParameter.reforceAdBean!=null&&adParameter.reforceAdBean.objectAd!=null){
                    adParameter.reforceAdBean. objectAd=null;
                    LogUtil.i("bidding模式 头条插屏（信息流）广告显示失败");
                }
                if (onLoadAdListener!=null)onLoadAdListener.loadFailed(adId);
            }
        },null,null,new OnShowAdListener<AdParameter>(){
            @Override
            public void showAd(AdParameter data) {
                LogUtil.i("bidding模式 头条插屏（信息流）广告显示成功");
                // Clearing objectAd on display requires adParameter.reforceAdBean to be non-null
                // by then.
                adParameter.reforceAdBean. objectAd=null;
                if (onShowAdListener!=null)onShowAdListener.showAd(data);
            }
        });
    }
}
