/*
 * Loads a Baidu splash ad for one position and passes the result on to an
 * ad.callback.ResultCallback, tagged with posId. The constructor sets posId from
 * adParameter.adBaiDuSplashId. loadSplash builds a BaiduAdLoader from the stored fields and passes
 * it an adapter that maps onFailure to onFail(posId) and onSuccess(ad) to onSuccess(ad, posId).
 */
package ad.loader.splash;

import android.app.Activity;

import ad.callback.ResultCallback;
import ads.baidu.BaiduAdLoader;
import app.ads.callback.SplashAdListener;
import com.baidu.mobads.sdk.api.SplashAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

public class BaiduSplashLoader {
    public SoftReference<Activity> activityRef;
    public AdParameter adParameter;
    public NativeAdsInfo nativeAdsInfo;
    public String posId;

    public BaiduSplashLoader(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // The id is copied here once, so a later change to adParameter.adBaiDuSplashId does not
        // change what the callback receives.
        posId = adParameter.adBaiDuSplashId;
    }

    public void loadSplash(MediaInfo mediaInfo, final ResultCallback<SplashAd> callback, SplashAdListener splashAdListener) {
        BaiduAdLoader baiduAdLoader = new BaiduAdLoader(activityRef, nativeAdsInfo, adParameter);
        baiduAdLoader.loadSplash(mediaInfo, new app.ads.callback.ResultCallback<SplashAd>() {
            @Override
            public void onFailure() {
                // With a null callback nothing is reported, while splashAdListener still goes to
                // BaiduAdLoader.
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(SplashAd bean) {
                if (callback != null) {
                    callback.onSuccess(bean, posId);
                }
            }
        }, splashAdListener);
    }
}
