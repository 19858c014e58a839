/*
 * Requests an OPPO splash ad through OppoSplashAd and reports the result as an OppoUnionApiAdInfo
 * tagged with oppoPosId. The result callback and the SplashAdListener are handed to the
 * OppoSplashAd constructor, and the request itself starts only when requestAd runs. No reference
 * to the OppoSplashAd is kept after load returns.
 */
package ad.loader.splash;

import android.app.Activity;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.OppoUnionApiAdInfo;
import com.lu.figerflyads.oppo.OppoSplashAd;

import java.lang.ref.SoftReference;

import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;

public class OppoSplashLoader {
    public SoftReference<Activity> activity;
    public AdParameter adParameter;
    public NativeAdsInfo adsInfo;
    public String posId;

    public OppoSplashLoader(SoftReference<Activity> mActivity, AdParameter mAdParameter, NativeAdsInfo mAdsInfo) {
        activity = mActivity;
        adsInfo = mAdsInfo;
        adParameter = mAdParameter;
        // posId is copied from oppoPosId at construction. A null mAdParameter fails here.
        posId = mAdParameter.oppoPosId;
    }

    public void load(MediaInfo mediaInfo, final ad.callback.ResultCallback<OppoUnionApiAdInfo> callback, SplashAdListener listener) {
        // The callback adapter is passed into the constructor, so it is in place before requestAd
        // starts the request.
        OppoSplashAd nativeAdLoader = new OppoSplashAd(activity, mediaInfo, adParameter, adsInfo, new ResultCallback<OppoUnionApiAdInfo>() {
            @Override
            public void onFailure() {
                // A null callback means both failure and success are dropped without notice.
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(OppoUnionApiAdInfo data) {
                if (callback != null) {
                    callback.onSuccess(data, posId);
                }
            }
        }, listener);
        // Creating the OppoSplashAd alone does not trigger the request; this call does.
        nativeAdLoader.requestAd();
    }

}
