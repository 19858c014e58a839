/*
 * Loads a Honor splash express ad and passes the result on to a ResultCallback, tagged with posId
 * taken from adParameter.honorPosId. loadSplashExpress stores a new HonorAdController in
 * expressAdLoader before starting the load, and destroy later uses that stored controller to
 * release the splash ad. So a load has to come before destroy.
 */
package ad.loader.splash;

import android.app.Activity;

import ad.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.ads.honor.HonorAdController;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

public class HonorSplashLoader {
    public SoftReference<Activity> activityRef;
    public AdParameter adParameter;
    public NativeAdsInfo nativeAdsInfo;

    public String posId;

    /**
     * Holds the controller from the latest loadSplashExpress; each load replaces the previous one.
     */
    public HonorAdController expressAdLoader;

    public HonorSplashLoader(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        posId = adParameter.honorPosId;
    }

    public void loadSplashExpress(MediaInfo mediaInfo, final ResultCallback<SplashExpressAd> callback, SplashAdListener splashAdListener) {
        expressAdLoader = new HonorAdController(activityRef, adParameter, nativeAdsInfo);
        expressAdLoader.loadSplashAd(mediaInfo, new app.ads.callback.ResultCallback<SplashExpressAd>() {
            @Override
            public void onFailure() {
                if (null != callback) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(SplashExpressAd splashExpressAd) {
                if (null != callback) {
                    callback.onSuccess(splashExpressAd, posId);
                }
            }
        }, splashAdListener);
    }

    /**
     * Call only after loadSplashExpress, since that is the only place expressAdLoader is assigned
     * and it is null before the first load. Only the most recent controller is released.
     */
    public void destroy(){
        expressAdLoader.releaseSplashAd();
    }
}
