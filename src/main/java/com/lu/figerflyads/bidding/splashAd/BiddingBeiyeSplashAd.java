/*
 * Fetches a bid candidate from the Beiye ad service and later displays a chosen one as an
 * open-screen ad with its own show and click reporting. The constructor writes the bidding media
 * id and key into the caller's AdParameter, and loadAd sends them to AdService along with the
 * position id. loadAd reduces the returned list to its first MediaInfo. showAd is a separate step:
 * it renders a given MediaInfo through OpenScreenAd and wraps the caller's interaction listener so
 * impressions and clicks are also reported.
 */
package com.lu.figerflyads.bidding.splashAd;

import android.app.Activity;
import android.view.View;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.adService.AdServieReport;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.SplashAd;
import com.lu.figerflyads.bidding.listener.OnBiddingLoadAdListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.zhiKeAd.OpenScreenAd;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class BiddingBeiyeSplashAd {
   private NativeAdsInfo nativeAdsInfo;
    private AdParameter adParameter;
    private SoftReference<Activity> softReferenceAc;
    private String adId;

    public BiddingBeiyeSplashAd(SoftReference<Activity> softReferenceAc, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.softReferenceAc = softReferenceAc;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // This uses the generic positionId, the same value loadAd later requests with.
        this.adId = adParameter.positionId;

        // Mutates the AdParameter passed in, so any other holder of that object sees the bidding
        // media id and key from now on; loadAd depends on these being set.
        adParameter.mediaId = AdParameterUtils.getAdValue("BEIYE_BIDDING_ID");
        adParameter.mediaKey = AdParameterUtils.getAdValue("BEIYE_BIDDING_KEY");
    }

    public void loadAd(final OnBiddingLoadAdListener<MediaInfo> onLoadAdListener) {
        AdService adService = new AdService(BaseApplication.getContext());
        // Both flags are set before the listener is attached and loadAd is called, so the request
        // goes out with them.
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
            public void loadSuccess(ArrayList<MediaInfo> entries) {
                // A null or empty list counts as a failure, so each service success yields exactly
                // one bidding callback; entries after the first are ignored.
                if (entries != null && entries.size() > 0) {
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadSuccess(entries.get(0), adId);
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

    /**
     * mediaInfo is what gets rendered, while beiyeClickAndShowReport is the object the show and
     * click reports are sent for; the two need not be the same.
     */
    public void showAd(MediaInfo mediaInfo,final MediaInfo beiyeClickAndShowReport, final SpLashAdInteractionListener spLashAdInteractionListener) {
        OpenScreenAd openScreenAd = new OpenScreenAd(mediaInfo, nativeAdsInfo, null,
                softReferenceAc, adParameter,
                new SpLashAdInteractionListener() {
                    @Override
                    public void onAdTimeOver() {
                        if (spLashAdInteractionListener != null) {
                            spLashAdInteractionListener.onAdTimeOver();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (spLashAdInteractionListener != null) {
                            spLashAdInteractionListener.onAdSkip();
                        }
                    }

                    @Override
                    public void onAdShow(View view, String str) {
                        if (spLashAdInteractionListener != null) {
                            spLashAdInteractionListener.onAdShow(view, str);
                        }
                        // Sent after forwarding the event, and whether or not the caller supplied
                        // a listener.
                        AdServieReport.showReportBeiYe(beiyeClickAndShowReport);
                    }

                    @Override
                    public void onAdClicked(View view, SplashAd splashAd, MediaInfo mediaInfoTemp) {
                        if (spLashAdInteractionListener != null) {
                            spLashAdInteractionListener.onAdClicked(view, splashAd, mediaInfoTemp);
                        }

                        // The click report also carries a position bean built from this instance's
                        // adParameter.
                        AdServieReport.clickReportBeiYe(beiyeClickAndShowReport, BeiYeReportPositionBean.createBean(adParameter));
                    }

                    @Override
                    public void onLoginClick() {
                        if (spLashAdInteractionListener != null) {
                            spLashAdInteractionListener.onLoginClick();
                        }
                    }
                });
        // Starts the open-screen ad once the reporting wrapper is attached.
        openScreenAd.loadAd();
    }
}
