/*
 * Loads a Huawei splash ad through HuaweiAdController and reports the result to an
 * ad.callback.ResultCallback tagged with huaweiPosId. The controller is kept in a field so that
 * release can later free the splash ad. Calls must follow the order load then release.
 * SplashAdListener is forwarded unchanged to the controller.
 */
package ad.loader.splash;

import android.app.Activity;

import com.huawei.hms.ads.splash.SplashAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.ads.huawei.HuaweiAdController;

public class HuaweiSplashLoader {
    public SoftReference<Activity> activity;
    public AdParameter adParameter;
    public NativeAdsInfo adsInfo;
    public String posId;

    /**
     * loader is null until load runs. Each load call replaces it, so release only affects the
     * controller from the most recent load.
     */
    public HuaweiAdController loader;

    public HuaweiSplashLoader(SoftReference<Activity> mActivity, AdParameter mAdParameter, NativeAdsInfo mAdsInfo) {
        activity = mActivity;
        adsInfo = mAdsInfo;
        adParameter = mAdParameter;
        posId = mAdParameter.huaweiPosId;
    }

    public void load(MediaInfo mediaInfo, final ad.callback.ResultCallback<SplashAd> callback, SplashAdListener listener) {
        loader = new HuaweiAdController(activity, adParameter, adsInfo);

        loader.loadSplashAd(mediaInfo, new ResultCallback<SplashAd>() {
            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(SplashAd data) {
                if (callback != null) {
                    callback.onSuccess(data, posId);
                }
            }
        }, listener);
    }

    /**
     * Requires a prior load call, since loader is assigned only there.
     */
    public void release() {
        loader.releaseSplashAd();
    }
}
