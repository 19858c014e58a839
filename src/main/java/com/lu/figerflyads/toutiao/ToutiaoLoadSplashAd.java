/*
 * Loads a splash ad through the injected TTAdNative, puts its view into the container frame layout
 * held by nativeAdsInfo, and passes show, click, skip and time-over events on to an optional
 * SpLashAdInteractionListener while recording statistics. loadAd builds an AdSlot from adParameter
 * and hands an anonymous SplashAdListener to the SDK. The error, timeout and empty-result paths
 * call loadFailed on onLoadAdListener. The interaction listener is read when the ad arrives and
 * again on each later event, so it should be set before loadAd to catch the first onAdShow.
 * destroy clears the SDK handle that loadAd uses without a null check, so loadAd must not run
 * after destroy.
 */
package com.lu.figerflyads.toutiao;

import android.app.Activity;
import androidx.annotation.MainThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.base.BaseLoadAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.splashad.SplashAdUtils;
import com.lu.figerflyads.utils.Utils;

public class ToutiaoLoadSplashAd extends BaseLoadAd<MediaInfo>{
    /**
     * Passed to loadSplashAd as its timeout argument.
     */
    private final int AD_TIME_OUT = 3500;
    private final String TAG = "ToutiaoLoadSplashAd";
    private SpLashAdInteractionListener spLashAdInteractionListener;
    private TTAdNative mTTAdNative;
    public ToutiaoLoadSplashAd(TTAdNative ttAdNative, Activity activity,
                               NativeAdsInfo nativeAdsInfo, AdParameter adParameter,
                               MediaInfo adInfo, OnLoadAdListener<MediaInfo> onLoadAdListener) {
        // The base class receives everything except the SDK handle; activity, adParameter,
        // nativeAdsInfo and onLoadAdListener, read below, are not declared in this class.
        super(activity, adInfo, adParameter, nativeAdsInfo, onLoadAdListener);
        this.mTTAdNative = ttAdNative;
    }

    @Override
    public void destroy() {
        super.destroy();
        mTTAdNative = null;
    }

    public void setSpLashAdInteractionListener(SpLashAdInteractionListener spLashAdInteractionListener) {
        this.spLashAdInteractionListener = spLashAdInteractionListener;
    }

    @Override
    public void loadAd() {
        // Without an activity no request is sent and no listener is ever called.
        if(activity != null) {
            // The two-element result from getImageSize supplies the width and height that
            // setImageAcceptedSize expects.
            int[] imageSize = ToutiaoAdTypeUtils.getImageSize(adParameter.toutiaoAdImageSize);
            final AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adParameter.touTiaoCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(imageSize[0], imageSize[1])
                    .build();

            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @MainThread
                @Override
                public void onError(int i, String s) {
                    Log.i(TAG,s);
                    // An empty SDK message is replaced inside loadErrorReport, so the counters
                    // always get some text.
                    loadErrorReport(s);
                    if(onLoadAdListener != null){
                        onLoadAdListener.loadFailed();
                    }
                }

                @MainThread
                @Override
                public void onTimeout() {
                    loadErrorReport("开屏广告加载超时");
                    if(onLoadAdListener != null){
                        onLoadAdListener.loadFailed();
                    }
                    
                }

                @MainThread
                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                    // If the activity or the container is gone when the ad arrives, the ad is
                    // dropped and no callback of either listener fires.
                    if(activity != null && nativeAdsInfo != null && nativeAdsInfo.getContainerFrameLayout() != null){
                        if (ttSplashAd == null) {
                            loadErrorReport("开屏广告为空");

                            if(onLoadAdListener != null){
                                onLoadAdListener.loadFailed();
                            }
                            return;
                        }
                        //获取SplashView
                        View view = ttSplashAd.getSplashView();
                        // A missing splash view reports loadFailed but, unlike the other failure
                        // paths, records no load error.
                        if (view == null) {
                            if(onLoadAdListener != null){
                                onLoadAdListener.loadFailed();
                            }
                            return;
                        }
                        
                        // Clearing first means a second successful load replaces the earlier view
                        // instead of stacking another one on top of it.
                        nativeAdsInfo.getContainerFrameLayout().removeAllViews();
                        //把SplashView 添加到ViewGroup中
                        nativeAdsInfo.getContainerFrameLayout().addView(view);
                        nativeAdsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);

                        if(spLashAdInteractionListener != null){
                            // Fires as soon as the view is attached, before the SDK's own onAdShow
                            // below, which only records statistics and does not reach the
                            // listener.
                            spLashAdInteractionListener.onAdShow(view);
                        }
                        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                clickReport(mediaInfo);
                                if(spLashAdInteractionListener != null){
                                    // Only the view is passed on; the other two arguments are
                                    // always null from this source.
                                    spLashAdInteractionListener.onAdClicked(view,null,null);
                                }
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                showReport(mediaInfo);
                            }

                            @Override
                            public void onAdSkip() {
                                if(spLashAdInteractionListener != null){
                                    spLashAdInteractionListener.onAdSkip();
                                }
                                // The skip is counted after the listener has been told, and only
                                // while an activity is still held.
                                clickSkip();
                            }

                            @Override
                            public void onAdTimeOver() {
                                if(spLashAdInteractionListener != null){
                                    spLashAdInteractionListener.onAdTimeOver();
                                }
                            }
                        });
                    }
                }
            }, AD_TIME_OUT);
        }
    }

    private void clickSkip(){
        if(activity != null){
            SplashAdUtils.addFlashAdClickSkipBaiduCount(activity.getApplicationContext(),"头条广告");
        }
    }
    /**
     * Records the show in several counters under a fixed label, then, when mediaInfo exists,
     * reports to the URLs from getImptk through AdService; nothing is recorded once the activity
     * is gone.
     */
    private void showReport(MediaInfo mediaInfo){
        if(activity != null){
            SplashAdUtils.addFlashAdShowUmengCount(activity.getApplicationContext(),
                    "头条广告", "头条广告");
            SplashAdUtils.addFlashAdShowBaiduCount(activity.getApplicationContext(),
                    "头条广告");
            Utils.addSplashAdUmCountPopularShow(activity.getApplicationContext());
            if(mediaInfo != null) {
                AdService.reportToUrls(mediaInfo.getImptk(), activity.getApplicationContext());
            }
        }
    }
    /**
     * Same pattern as showReport, with click counters and the URLs from getClicktk.
     */
    private void clickReport(MediaInfo mediaInfo){
        if(activity != null){
            SplashAdUtils.addFlashAdClickUmengCount(activity.getApplicationContext(),
                    "头条广告", "头条广告");
            SplashAdUtils.addFlashAdClickBaiduCount(activity.getApplicationContext(),
                    "头条广告");

            Utils.addSplashAdUmCountPopularClick(activity.getApplicationContext());
            if(mediaInfo != null) {
                AdService.reportToUrls(mediaInfo.getClicktk(), activity.getApplicationContext());
            }
        }
    }

    private void loadErrorReport(String error){
        if(activity != null){
            // A null or empty message becomes a fixed fallback text, so all three error counters
            // receive a non-empty value.
            if(TextUtils.isEmpty(error)) {
                error = "错误原因不明";
            }
            SplashAdUtils.addTouTiaoFlashAdLoadErrorUmengCount(activity.getApplicationContext(), error);
            SplashAdUtils.addFlashAdLoadErrorUmengCount(activity.getApplicationContext(),
                    error, "头条广告");
            SplashAdUtils.addFlashAdLoadErrorBaiduCount(activity.getApplicationContext(),
                    error, "头条广告");
        }
    }
}
