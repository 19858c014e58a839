/*
 * Loads a full-screen video ad for the splash slot through
 * ToutiaoAdManager.loadFullScreenVideoSplash and reports the TTFullScreenVideoAd to
 * ad.callback.ResultCallback, tagged with touTiaoFullMdId. The manager's one-argument callbacks
 * are turned into the caller's form with posId appended. The SplashAdListener is passed through
 * unchanged, and no manager reference is kept after load.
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
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class TouTiaoFullScreenLoader {
    public SoftReference<Activity> activity;
    public AdParameter adParameter;
    public NativeAdsInfo adsInfo;
    public String posId;

    public TouTiaoFullScreenLoader(SoftReference<Activity> mActivity, AdParameter mAdParameter, NativeAdsInfo mAdsInfo) {
        activity = mActivity;
        adsInfo = mAdsInfo;
        adParameter = mAdParameter;
        // posId comes from touTiaoFullMdId at construction. A null mAdParameter fails here.
        posId = mAdParameter.touTiaoFullMdId;
    }

    public void load(MediaInfo mediaInfo, final ad.callback.ResultCallback<TTFullScreenVideoAd> callback, SplashAdListener listener) {
        ToutiaoAdManager nativeAdLoader = new ToutiaoAdManager(activity, adParameter, adsInfo);
        // A fixed true flag is passed along with mediaInfo. This loader never varies it, so every
        // request from here uses the same setting.
        nativeAdLoader.loadFullScreenVideoSplash(mediaInfo, true, new ResultCallback<TTFullScreenVideoAd>() {
            @Override
            public void onFailure() {
                // A null callback means neither failure nor success is reported back to the
                // caller.
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(TTFullScreenVideoAd data) {
                if (callback != null) {
                    callback.onSuccess(data, posId);
                }
            }
        }, listener);
    }

}
