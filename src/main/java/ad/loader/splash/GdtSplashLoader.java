/*
 * Loads a Tencent GDT splash ad for one position and passes the SplashAD result on to a
 * ResultCallback, tagged with posId. The constructor takes posId from adParameter.GDTposId.
 * loadSplash builds a new AdShowHelper from the stored fields and calls showSplashAd with an
 * adapter and the caller's splashAdListener.
 */
package ad.loader.splash;

import android.app.Activity;

import ad.callback.ResultCallback;
import ads.tencent.display.AdShowHelper;
import app.ads.callback.SplashAdListener;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.qq.e.ads.splash.SplashAD;

import java.lang.ref.SoftReference;

public class GdtSplashLoader {
    public SoftReference<Activity> activityRef;
    public AdParameter adParameter;
    public NativeAdsInfo nativeAdsInfo;

    public String posId;

    public GdtSplashLoader(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // RewardVideoGdtLoader reads the same GDTposId field, so results from both are tagged with
        // the same id.
        posId = adParameter.GDTposId;
    }

    public void loadSplash(MediaInfo mediaInfo, final ResultCallback<SplashAD> callback, SplashAdListener splashAdListener) {
        AdShowHelper adShowHelper = new AdShowHelper(activityRef, adParameter, nativeAdsInfo);
        adShowHelper.showSplashAd(mediaInfo, new app.ads.callback.ResultCallback<SplashAD>() {
            @Override
            public void onFailure() {
                // A null callback means failures and successes are silently dropped.
                if (null != callback) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(SplashAD ad) {
                if (null != callback) {
                    callback.onSuccess(ad, posId);
                }
            }
        }, splashAdListener);
    }
}
