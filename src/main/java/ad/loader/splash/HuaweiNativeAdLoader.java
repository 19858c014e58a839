/*
 * Bridges HuaweiAdController.loadNativeSplashAd to the caller's two-argument
 * ad.callback.ResultCallback. The loader's failure and success become onFail and onSuccess calls
 * that carry posId. The SplashAdListener goes to the controller unchanged, so display events reach
 * the caller directly. This loader keeps no state beyond the values copied in the constructor.
 */
package ad.loader.splash;

import android.app.Activity;

import com.huawei.hms.ads.nativead.NativeAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.ads.huawei.HuaweiAdController;

/**
 * Loads a Huawei native ad for the splash slot and reports the outcome to an ad.callback.ResultCallback,
 * tagged with huaweiPosId.
 */
public class HuaweiNativeAdLoader {
    public SoftReference<Activity> activity;
    public AdParameter adParameter;
    public NativeAdsInfo adsInfo;
    public String posId;

    public HuaweiNativeAdLoader(SoftReference<Activity> mActivity, AdParameter mAdParameter, NativeAdsInfo mAdsInfo) {
        activity = mActivity;
        adsInfo = mAdsInfo;
        adParameter = mAdParameter;
        // posId is taken from huaweiPosId once, here. Updating adParameter afterwards does not
        // change the tag sent to callbacks.
        posId = mAdParameter.huaweiPosId;
    }

    public void load(MediaInfo mediaInfo, final ad.callback.ResultCallback<NativeAd> callback, SplashAdListener listener) {
        // The controller is a local variable, so this loader keeps no handle on it after load
        // returns. Unlike HuaweiSplashLoader, it offers no release step.
        HuaweiAdController nativeAdLoader = new HuaweiAdController(activity, adParameter, adsInfo);

        nativeAdLoader.loadNativeSplashAd(mediaInfo, new ResultCallback<NativeAd>() {
            @Override
            public void onFailure() {
                // A null callback silently drops both the failure and the success result, but the
                // listener is still passed on.
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(NativeAd data) {
                if (callback != null) {
                    callback.onSuccess(data, posId);
                }
            }
        }, listener);
    }
}
