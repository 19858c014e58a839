/*
 * Loads a Toutiao banner through TTAdNative, using the code id and image size taken from
 * adParameter. The banner view is placed in nativeAdsInfo's LinearLayout, and show, click, dislike
 * and download callbacks are wired up. Load results go to onLoadAdListener. Shows and clicks are
 * counted through Umeng with the package name, IMEI and page name, and the matching tracking URLs
 * from mediaInfo are hit. activity, adParameter, nativeAdsInfo, mediaInfo and onLoadAdListener
 * come from BaseLoadAd, and each callback checks activity before acting.
 */
package com.lu.figerflyads.toutiao;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.utils.DeviceUtil;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.base.BaseLoadAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.utils.Toast;

import java.util.HashMap;

/**
 * 加载头条平台BannerAd
 */

public class ToutiaoLoadBannerAd extends BaseLoadAd<Void>{

    /**
     * SDK handle supplied by the constructor and cleared in destroy.
     */
    private TTAdNative mTTAdNative;

    /**
     * 加载头条平台BannerAd
     * @param ttAdManager
     * @param activity
     * @param nativeAdsInfo
     * @param adParameter
     * @param onLoadAdListener
     * @param mediaInfo
     */
    public ToutiaoLoadBannerAd(TTAdNative ttAdManager, Activity activity, NativeAdsInfo nativeAdsInfo, AdParameter adParameter, OnLoadAdListener<Void> onLoadAdListener, MediaInfo mediaInfo){
        super(activity, mediaInfo, adParameter, nativeAdsInfo, onLoadAdListener);
        this.mTTAdNative = ttAdManager;
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd() {
        if (activity != null) {
            // The returned array holds the accepted width at index 0 and the height at index 1.
            int[] wh = ToutiaoAdTypeUtils.getImageSize(adParameter.toutiaoAdImageSize);
            AdSlot adSlot = new AdSlot.Builder().setCodeId(adParameter.touTiaoCodeId).setSupportDeepLink(true).setImageAcceptedSize(wh[0], wh[1]).build();
            // The result arrives asynchronously. onError only signals failure; the error code and
            // message are not passed on.
            mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }
                }

                @Override
                public void onBannerAdLoad(TTBannerAd ad) {
                    annlyseBannerAd(ad);
                }
            });
        }
    }

    /**
     * 解析BannerAd广告
     * @param ad
     */
    private void annlyseBannerAd(TTBannerAd ad){
        // If the activity is gone, the method returns without calling the listener at all.
        if (activity == null) {
            return;
        }
        // A null ad and a null banner view are both treated as load failures.
        if (ad == null) {
            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed();
            }
            return;
        }
        View bannerView = ad.getBannerView();
        if (bannerView == null) {
            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed();
            }
            return;
        }
        // Slides rotate every 30 * 1000 = 30000 ms.
        ad.setSlideIntervalTime(30 * 1000);
        // removeAllViews first, so a repeated load leaves only one banner in the container.
        // Without a layout, the banner is never attached, yet loadSuccess is still called below.
        if (nativeAdsInfo != null && nativeAdsInfo.getLinearLayout() != null) {
            nativeAdsInfo.getLinearLayout().removeAllViews();
            nativeAdsInfo.getLinearLayout().addView(bannerView);
            if (nativeAdsInfo.getDelteView() != null) {
                nativeAdsInfo.getDelteView().setVisibility(View.GONE);
            }
        }
        ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (activity != null) {
                    clickReport(mediaInfo, activity.getApplicationContext(), nativeAdsInfo);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (activity != null) {
                    showReport(mediaInfo, activity.getApplicationContext(), nativeAdsInfo);
                }
            }
        });
        // Choosing any dislike reason hides the whole container; cancelling leaves it as it is.
        ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                if (nativeAdsInfo != null && nativeAdsInfo.getLinearLayout() != null) {
                    nativeAdsInfo.getLinearLayout().setVisibility(View.GONE);
                }
            }
            @Override
            public void onCancel() {

            }
        });
        bindDownloadListener(ad);
        if (onLoadAdListener != null) {
            // null is the only value a Void listener can receive.
            onLoadAdListener.loadSuccess(null);
        }
    }

    /**
     * 安装下载监听器
     * @param ad
     */
    private void bindDownloadListener(TTBannerAd ad) {
        TTAppDownloadListener ttAppDownloadListener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // clickDownLoadAdIsPoint acts as a one-shot flag. The first progress callback
                // clears it and shows the toast, and later progress callbacks skip this. The toast
                // is posted through runOnUiThread.
                if (adParameter != null && adParameter.clickDownLoadAdIsPoint && activity != null) {
                    adParameter.clickDownLoadAdIsPoint = false;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "开始下载", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                
            }
        };
        ad.setDownloadListener(ttAppDownloadListener); // 注册下载监听器
    }

    /**
     * 展示上报
     * @param mediaInfo
     * @param context
     * @param nativeAdsInfo
     */
    private static void showReport(MediaInfo mediaInfo, Context context, NativeAdsInfo nativeAdsInfo) {
        // nativeAdsInfo must not be null because getPageName is called on it. The page name is
        // added only when it is non-empty.
        if (context != null) {
            HashMap<String, String> dic = new HashMap<>();
            dic.put("包名", context.getPackageName());
            dic.put("IMEI", DeviceUtil.getIMEI(context.getApplicationContext()));
            if (!TextUtils.isEmpty(nativeAdsInfo.getPageName())) {
                dic.put("toutiao_ad_location", nativeAdsInfo.getPageName());
            }
            UmengUtils.addUmengCountListener(context, "NativeAdShow_toutiao", dic);
            if (mediaInfo != null) {
                // Hits the impression tracking URLs from getImptk.
                AdService.reportToUrls(mediaInfo.getImptk(), context.getApplicationContext());
            }
        }
    }

    /**
     * 点击上报
     * @param mediaInfo
     * @param context
     * @param nativeAdsInfo
     */
    private static void clickReport(MediaInfo mediaInfo, Context context, NativeAdsInfo nativeAdsInfo) {
        if (context != null) {
            HashMap<String, String> dic = new HashMap<>();
            dic.put("包名", context.getPackageName());
            dic.put("IMEI", DeviceUtil.getIMEI(context.getApplicationContext()));
            if (!TextUtils.isEmpty(nativeAdsInfo.getPageName())) {
                dic.put("toutiao_ad_location", nativeAdsInfo.getPageName());
            }
            UmengUtils.addUmengCountListener(context, "NativeAdClick_toutiao", dic);
            if (mediaInfo != null) {
                // Hits the click tracking URLs from getClicktk, passing the given context rather
                // than its application context.
                AdService.reportToUrls(mediaInfo.getClicktk(), context);
            }
        }
    }

    /**
     * 销毁
     */
    @Override
    public void destroy(){
        // The base class is torn down first, and then the SDK reference is dropped.
        super.destroy();
        this.mTTAdNative = null;
    }

}
