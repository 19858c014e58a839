/*
 * Loads a Tencent GDT interstitial for use as a splash and passes the result on to a
 * ResultCallback tagged with posId. The constructor takes posId from
 * adParameter.GDTFullScreenposId. loadInterstitialSplash builds a new AdShowHelper from the stored
 * fields and calls showInterstitialAd with the caller's splashAdListener and an adapter that maps
 * failure and success onto onFail and onSuccess.
 */
package ad.loader.splash;

import android.app.Activity;

import ad.callback.ResultCallback;
import ads.tencent.display.AdShowHelper;
import app.ads.callback.SplashAdListener;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.lang.ref.SoftReference;

public class GdtFullScreenSplashLoader {
    public SoftReference<Activity> activityRef;
    public AdParameter adParameter;
    public NativeAdsInfo nativeAdsInfo;

    public String posId;

    public GdtFullScreenSplashLoader(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // GdtInterstitialLoader reads the same GDTFullScreenposId field, so both loaders report
        // results under the same id.
        posId = adParameter.GDTFullScreenposId;
    }

    public void loadInterstitialSplash(MediaInfo mediaInfo, final ResultCallback<UnifiedInterstitialAD> callback, SplashAdListener splashAdListener) {
        AdShowHelper adShowHelper = new AdShowHelper(activityRef, adParameter, nativeAdsInfo);
        adShowHelper.showInterstitialAd(mediaInfo, new app.ads.callback.ResultCallback<UnifiedInterstitialAD>() {
            @Override
            public void onFailure() {
                // When callback is null the result is dropped, but splashAdListener is still
                // passed to AdShowHelper.
                if (null != callback) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(UnifiedInterstitialAD ad) {
                if (null != callback) {
                    callback.onSuccess(ad, posId);
                }
            }
        }, splashAdListener);
    }

}
