/*
 * Loads a Honor picture-and-text feed ad for a splash slot and passes the result on to a
 * ResultCallback, tagged with posId. The constructor takes posId from adParameter.honorPosId.
 * loadFeed builds a HonorAdController from the stored fields and calls its loadNativeSplashAd with
 * an adapter and the caller's splashAdListener.
 */
package ad.loader.splash;

import android.app.Activity;

import ad.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.ads.honor.HonorAdController;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

public class HonorFeedLoader {
    public SoftReference<Activity> activityRef;
    public AdParameter adParameter;
    public NativeAdsInfo nativeAdsInfo;

    public String posId;

    public HonorFeedLoader(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // HonorSplashLoader also reads honorPosId, so feed and splash results from Honor carry the
        // same id.
        posId = adParameter.honorPosId;
    }

    public void loadFeed(MediaInfo mediaInfo, final ResultCallback<PictureTextExpressAd> callback, SplashAdListener splashAdListener) {
        // The controller is a local variable, so this class keeps no handle to release later,
        // unlike HonorSplashLoader.
        HonorAdController honorAdController = new HonorAdController(activityRef, adParameter, nativeAdsInfo);

        honorAdController.loadNativeSplashAd(mediaInfo, new app.ads.callback.ResultCallback<PictureTextExpressAd>() {
            @Override
            public void onFailure() {
                // If callback is null the outcome is dropped.
                if (null != callback) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(PictureTextExpressAd ad) {
                if (null != callback) {
                    callback.onSuccess(ad, posId);
                }
            }
        }, splashAdListener);
    }
}
