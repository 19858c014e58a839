/*
 * Requests a Beiye self-rendered (feed-style) interstitial ad in bidding mode and later renders a
 * chosen MediaInfo through ZhiKeAd. The constructor writes the bidding media id and key into the
 * shared adParameter. loadAd then sends positionId, mediaId and mediaKey to AdService and reports
 * the first returned MediaInfo. showAd renders the ad and reports the click and show events for
 * the report MediaInfo. Because loadAd reads the id and key from adParameter, it depends on the
 * constructor having set them first.
 */
package com.lu.figerflyads.bidding.tablescreenAd;

import android.app.Activity;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.adService.AdServieReport;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnClickListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.zhiKeAd.ZhiKeAd;
import com.lu.utils.LogUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * bidding模式展示倍业自渲染(信息流)插屏广告
 */
class BiddingBeiyeNativeTab {

    private SoftReference<Activity> softReferenceAc;
    private String adId;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;

    public BiddingBeiyeNativeTab(SoftReference<Activity> softReferenceAc, AdParameter adParameter,
                                 NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // positionId is used both as the bidding id and as the request position, so both always
        // agree for a given object.
        this.adId = adParameter.positionId;
        // Writing mediaId and mediaKey from configuration values changes the caller's AdParameter.
        // Anything else holding that object sees the overwritten values.
        this.adParameter.mediaId = AdParameterUtils.getAdValue("BEIYE_BIDDING_ID");
        this.adParameter.mediaKey = AdParameterUtils.getAdValue("BEIYE_BIDDING_KEY");
    }

    public void loadAd(OnBiddingLoadAdListener<MediaInfo> onBiddingLoadAdListener) {
        AdService adService = new AdService(BaseApplication.getContext());
        // Both flags are set before the listener and before loadAd, so the request goes out
        // already configured for bidding.
        adService.setAddSuplist(true);
        adService.setRequestBidding(true);
        adService.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadFailed() {
                if (onBiddingLoadAdListener != null) {
                    onBiddingLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(ArrayList<MediaInfo> mediaInfos) {
                // A null or empty list is treated as a load failure. With several results, only
                // index 0 is offered to the bidding listener and the rest are ignored.
                if (mediaInfos != null && mediaInfos.size() > 0) {
                    if (onBiddingLoadAdListener != null) {
                        onBiddingLoadAdListener.loadSuccess(mediaInfos.get(0), adId);
                    }
                } else {
                    if (onBiddingLoadAdListener != null) {
                        onBiddingLoadAdListener.loadFailed(adId);
                    }
                }
            }
        });
        adService.loadAd(adParameter.positionId, adParameter.mediaId, adParameter.mediaKey);
    }

    public void showAd(MediaInfo mediaInfo,String positionId, MediaInfo report,OnShowAdListener<AdParameter> onShowAdListener) {
        // The two null arguments leave those ZhiKeAd parameters empty. Only the click listener is
        // supplied, and it sends a click report for the report MediaInfo together with a position
        // bean built from adParameter.
        ZhiKeAd zhiKeAd = new ZhiKeAd(mediaInfo, nativeAdsInfo, adParameter, softReferenceAc, null,
                new OnClickListener<MediaInfo>() {
                    @Override
                    public void onClick(MediaInfo data) {
                        AdServieReport.clickReportBeiYe(report,
                                BeiYeReportPositionBean.createBean(adParameter));
                    }
                }, null);
        zhiKeAd.setAdParamListener(new OnShowAdListener<AdParameter>() {
            @Override
            public void showAd(AdParameter data) {
                LogUtil.i("bidding模式 倍业自渲染(信息流)插屏 显示成功");
                // On show, the show report goes out first. objectAd is cleared next, and only then
                // is the caller's listener called.
                AdServieReport.showReportBeiYe(report);
                adParameter.reforceAdBean.objectAd = null;
                if (onShowAdListener != null) {
                    onShowAdListener.showAd(data);
                }
            }
        });
        // The override MediaInfo and the position tag are set before renderAd, so rendering uses
        // them. The listeners are registered above for the same reason, so they are in place
        // before rendering begins.
        zhiKeAd.setOverrideMediaInfo(report);
        zhiKeAd.setPositionTag(positionId);
        zhiKeAd.renderAd();
    }
}
