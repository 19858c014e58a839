/*
 * Runs a two-step bidding splash flow. First, fetchBiddingMedia asks BeiYeAdRequest for candidate
 * media for adParameter.positionId and reports the first candidate. Second, showOpenScreen renders
 * an OpenScreenAd and reports shows and clicks through AdReporter. The constructor writes bidding
 * credentials from the ad configuration into adParameter, and fetchBiddingMedia later sends them
 * with the request. Results reach callers tagged with posId, which here is the position id itself.
 */
package ad.loader.splash;

import android.app.Activity;
import android.view.View;

import ad.callback.ResultCallback;
import ads.beiye.AdReporter;
import ads.beiye.BeiYeAdRequest;
import ads.control.AdPositionFactory;
import app.ads.callback.SplashAdListener;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.SplashAd;
import com.lu.figerflyads.zhiKeAd.OpenScreenAd;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class BeiYeSplashLoader {
    public SoftReference<Activity> activityRef;
    public AdParameter adParameter;
    public NativeAdsInfo nativeAdsInfo;
    public String posId;

    public BeiYeSplashLoader(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // Unlike the other loaders, posId is adParameter.positionId, the same value that
        // fetchBiddingMedia later passes to requestAd.
        posId = adParameter.positionId;

        // bidding credentials come from the ad configuration
        adParameter.mediaId = AdPositionFactory.getAdConfigString("BEIYE_BIDDING_ID");
        adParameter.mediaKey = AdPositionFactory.getAdConfigString("BEIYE_BIDDING_KEY");
    }

    public void fetchBiddingMedia(final ResultCallback<MediaInfo> callback) {
        // The request is built from the application context, so activityRef plays no part in this
        // step.
        BeiYeAdRequest beiYeAdRequest = new BeiYeAdRequest(BaseApplication.getAppContext());
        beiYeAdRequest.setWithSuplist(true);
        beiYeAdRequest.setUseTypedCallback(true);
        app.ads.callback.ResultCallback<ArrayList<MediaInfo>> resultCallback = new app.ads.callback.ResultCallback<ArrayList<MediaInfo>>() {
            @Override
            public void onFailure() {
                if (null != callback) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(ArrayList<MediaInfo> mediaInfoList) {
                // Only the first MediaInfo is forwarded, and a null or empty list counts as
                // failure. For example, a list of three candidates gives onSuccess(list.get(0),
                // posId), and the other two are ignored.
                if (mediaInfoList != null && mediaInfoList.size() > 0) {
                    if (callback != null) {
                        callback.onSuccess(mediaInfoList.get(0), posId);
                    }
                } else {

                    if (null != callback) {
                        callback.onFail(posId);
                    }
                }
            }
        };
        beiYeAdRequest.setResultCallback(resultCallback);
        // positionId, mediaId and mediaKey all come from adParameter; the last two are the values
        // the constructor wrote.
        beiYeAdRequest.requestAd(adParameter.positionId, adParameter.mediaId, adParameter.mediaKey);
    }

    /**
     * biddingMediaInfo is what OpenScreenAd is built with, while mediaInfo is used only for the
     * show and click reports.
     */
    public void showOpenScreen(final MediaInfo biddingMediaInfo, final MediaInfo mediaInfo, SplashAdListener splashAdListener) {
        OpenScreenAd openScreenAd = new OpenScreenAd(biddingMediaInfo, nativeAdsInfo, null, activityRef, adParameter, new SplashAdListener() {
            @Override
            public void onAdLoaded() {
                if (splashAdListener != null) {
                    splashAdListener.onAdLoaded();
                }
            }

            @Override
            public void onAdShown(View clickView, String actionValue) {
                if (splashAdListener != null) {
                    splashAdListener.onAdShown(clickView, actionValue);
                }

                // The show report is sent after the caller's listener has run, and it is sent even
                // when splashAdListener is null.
                AdReporter.reportShow(mediaInfo);
            }

            @Override
            public void onAdTimeout() {
                if (splashAdListener != null) {
                    splashAdListener.onAdTimeout();
                }
            }

            @Override
            public void onAdClick(View clickView, SplashAd splashAd, MediaInfo baseAd) {

                if (splashAdListener != null) {
                    splashAdListener.onAdClick(clickView, splashAd, baseAd);
                }

                // Click reports also carry a BeiYeReportPositionBean built from adParameter.
                AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParameter));
            }

            @Override
            public void onAdSkip() {
                if (splashAdListener != null) {
                    splashAdListener.onAdSkip();
                }
            }
        });
        // This method takes no ResultCallback, so callers learn the outcome only through
        // splashAdListener events.
        openScreenAd.loadAd();
    }
}
