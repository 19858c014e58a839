/*
 * Runs a bidding request against the Beiye ad service and renders a chosen result through ZhiKeAd.
 * loadAd fetches a list of media, keeps only its first entry, and rejects it if the duplicate
 * filter refuses it. showAd renders the given media and sends click and show reports built from a
 * separate response bean. Both paths answer the bidding listener with the position id taken at
 * construction, and both rely on the media credentials that the constructor writes into the shared
 * AdParameter.
 */
package com.lu.figerflyads.bidding.nativeAd;

import android.app.Activity;
import android.view.ViewGroup;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.adService.AdServieReport;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.filter.CheckDuplicateAd;
import com.lu.figerflyads.listener.OnClickListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnResponseClick;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.zhiKeAd.ZhiKeAd;
import com.lu.utils.LogUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

class BiddingNativeBeiye {
    private String adId;
    private SoftReference<Activity> softReferenceAc;
    private AdParameter adParameter;
    private NativeAdsInfo nativeAdsInfo;

    public BiddingNativeBeiye(SoftReference<Activity> softReferenceAc, AdParameter adParameter,
                              NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;

        this.adId = adParameter.positionId;

        // These lines overwrite mediaId and mediaKey on the caller's AdParameter object itself, so
        // any other holder of that object sees the bidding credentials too; loadAd later sends
        // them along with positionId.
        adParameter.mediaId = AdParameterUtils.getAdValue("BEIYE_BIDDING_ID");
        adParameter.mediaKey = AdParameterUtils.getAdValue("BEIYE_BIDDING_KEY");
    }

    public void loadAd(final OnBiddingLoadAdListener<MediaInfo> onLoadAdListener) {
        AdService adService = new AdService(BaseApplication.getContext());
        adService.setAddSuplist(true);

        adService.setRequestBidding(true);
        adService.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadFailed() {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(ArrayList<MediaInfo> mediaInfoArray) {
                // A null or empty list counts as a failure. Otherwise only index 0 is used: a
                // three-item response bids with its first item, and the other two are ignored.
                if (mediaInfoArray != null && mediaInfoArray.size() > 0) {
                    MediaInfo medi = mediaInfoArray.get(0);

                    //贝壹广告过滤
                    boolean isCanShowBeiYe = CheckDuplicateAd.getInstance().canShow(medi.getDesc(), medi.getTitle(), "beiye");
                    // The filter is keyed on description, title and the "beiye" tag. A refusal is
                    // reported as an ordinary load failure and returns before any success is sent.
                    if (!isCanShowBeiYe) {
                        LogUtil.i("倍业信息流广告 重复 且超出指定显示次数 默认失败");
                        if (onLoadAdListener != null) {
                            onLoadAdListener.loadFailed(adId);
                        }
                        return;
                    }

                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadSuccess(mediaInfoArray.get(0), adId);
                    }
                } else {
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed(adId);
                    }
                }
            }
        });
        adService.loadAd(adParameter.positionId, adParameter.mediaId, adParameter.mediaKey);
    }

    public void showAd(final MediaInfo mediaInfo, final MediaInfo sendResAdBean, final OnBiddingLoadAdListener<MediaInfo> onLoadAdListener,
                       ViewGroup viewGroup, OnResponseClick onResponseClick, final OnShowAdListener<AdParameter> showAdListener) {
        // The click and show reports use sendResAdBean, not the mediaInfo being rendered. renderAd
        // starts the ZhiKeAd work, and its outcome comes back through the listener passed here.
        new ZhiKeAd(mediaInfo, nativeAdsInfo, adParameter, softReferenceAc, viewGroup, new OnClickListener<MediaInfo>() {
            @Override
            public void onClick(MediaInfo responseInfo) {
                //贝壹广告上报
                AdServieReport.clickReportBeiYe(sendResAdBean,
                        BeiYeReportPositionBean.createBean(adParameter));
            }
        }, new OnLoadAdListener<MediaInfo>() {
            @Override
            public void loadFailed() {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed(adId);
                }
            }

            @Override
            public void loadSuccess(MediaInfo mediaInfo) {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(mediaInfo, adId);
                }
                // The show report is sent after the listener call and regardless of whether a
                // bidding listener was supplied.
                AdServieReport.showReportBeiYe(sendResAdBean);
            }
        }).renderAd();
    }
}
