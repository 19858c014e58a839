/*
 * Runs a Huawei native-ad load for an interstitial slot and reports the result in the bidding
 * format. loadAd builds a HuaweiAdsManager from the stored activity reference, parameters and
 * native info, then relays the result to a bidding listener tagged with the Huawei position id. A
 * failure clears any pending objectAd on the shared reforceAdBean before the listener hears of it.
 * A show event also clears objectAd and is then forwarded to the caller.
 */
package com.lu.figerflyads.bidding.tablescreenAd;

import android.app.Activity;

import com.huawei.hms.ads.nativead.NativeAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.huawei.HuaweiAdsManager;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.utils.LogUtil;

import java.lang.ref.SoftReference;

class BiddingHuaweiNativeTab {
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;
    private String adId;
    public BiddingHuaweiNativeTab(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc=softReferenceAc;
        this.nativeAdsInfo=nativeAdsInfo;
        this.adParameter=adParameter;
        // The id is read once, at construction, so each callback reports the position id the
        // AdParameter had at that moment; a null adParameter throws here.
        this.adId=adParameter.huaweiPosId;
    }
    public void loadAd(MediaInfo mediaInfo,OnBiddingLoadAdListener<NativeAd> onLoadAdListener,OnShowAdListener<AdParameter> onShowAdListener){
        // A new manager is built on each call, so separate loadAd calls share no loader state,
        // only the AdParameter.
        HuaweiAdsManager manager=new HuaweiAdsManager(softReferenceAc,adParameter,nativeAdsInfo);
        manager.loadNativeAd(mediaInfo, new OnLoadAdListener<NativeAd>() {
            @Override
            public void loadSuccess(NativeAd ad) {
                // With a null bidding listener the loaded ad is dropped without notice.
                if (onLoadAdListener!=null)onLoadAdListener.loadSuccess(ad,adId);
            }

            @Override
            public void loadFailed() {
                // Each link in the chain is checked so that a failure with no pending ad skips the
                // clear and the log and goes straight to notifying.
                if (adParameter!=null&&adParameter.reforceAdBean!=null&&adParameter.reforceAdBean.objectAd!=null){
                    adParameter.reforceAdBean.objectAd=null;
                    LogUtil.i("bidding模式 华为插屏（信息流）广告显示失败");
                }
                if (onLoadAdListener!=null)onLoadAdListener.loadFailed(adId);
            }

        },null,new OnShowAdListener<AdParameter>(){

            @Override
            public void showAd(AdParameter data) {
                LogUtil.i("bidding模式 华为插屏（信息流）广告显示成功");
                // Clearing objectAd marks the shared slot as used once the ad is shown; this line
                // requires adParameter and its reforceAdBean to be non-null by show time.
                adParameter.reforceAdBean. objectAd=null;
                if (onShowAdListener!=null)onShowAdListener.showAd(data);
            }
        });
    }
}
