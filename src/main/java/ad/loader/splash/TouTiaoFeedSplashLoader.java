/*
 * Loads a feed-style ad for the splash slot through ToutiaoAdManager.loadFeedSplash and reports
 * the TTFeedAd to ad.callback.ResultCallback, tagged with touTiaoFeedSplashId. Failure and success
 * are translated into the caller's two-argument callback form. The SplashAdListener is forwarded
 * unchanged, and the manager is dropped once load returns.
 */
package ad.loader.splash;

import android.app.Activity;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import ads.toutiao.ToutiaoAdManager;
import com.bytedance.sdk.openadsdk.TTFeedAd;

public class TouTiaoFeedSplashLoader {
    public SoftReference<Activity> activity;
    public AdParameter adParameter;
    public NativeAdsInfo adsInfo;
    public String posId;

    public TouTiaoFeedSplashLoader(SoftReference<Activity> mActivity, AdParameter mAdParameter, NativeAdsInfo mAdsInfo) {
        activity = mActivity;
        adsInfo = mAdsInfo;
        adParameter = mAdParameter;
        // touTiaoFeedSplashId is copied once here, so callbacks keep the id that was current at
        // construction.
        posId = mAdParameter.touTiaoFeedSplashId;
    }

    public void load(MediaInfo mediaInfo, final ad.callback.ResultCallback<TTFeedAd> callback, SplashAdListener listener) {

        // A new ToutiaoAdManager is built for each load from the activity, adParameter and adsInfo
        // held by this loader.
        ToutiaoAdManager nativeAdLoader = new ToutiaoAdManager(activity, adParameter, adsInfo);

        nativeAdLoader.loadFeedSplash(mediaInfo, new ResultCallback<TTFeedAd>() {
            @Override
            public void onFailure() {
                // Both branches skip the call when callback is null, so an absent callback drops
                // the result silently.
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(TTFeedAd data) {
                if (callback != null) {
                    callback.onSuccess(data, posId);
                }
            }
        }, listener);
    }
}
