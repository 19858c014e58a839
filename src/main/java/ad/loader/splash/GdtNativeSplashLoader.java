/*
 * Loads a Tencent GDT native splash ad for one position and passes the NativeUnifiedADData result
 * on to a ResultCallback, tagged with posId. The constructor sets posId from
 * adParameter.GDTNativeSplashId. loadNativeSplash builds an AdShowHelper for each call and hands
 * it an adapter together with the caller's splashAdListener.
 */
package ad.loader.splash;

import android.app.Activity;

import ad.callback.ResultCallback;
import ads.tencent.display.AdShowHelper;
import app.ads.callback.SplashAdListener;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.lang.ref.SoftReference;

public class GdtNativeSplashLoader {
    public SoftReference<Activity> activityRef;
    public AdParameter adParameter;
    public NativeAdsInfo nativeAdsInfo;

    public String posId;

    public GdtNativeSplashLoader(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        posId = adParameter.GDTNativeSplashId;
    }

    /**
     * posId is read from the field when a callback fires, not when the load starts, so reassigning
     * the public posId in between changes the id that is reported.
     */
    public void loadNativeSplash(MediaInfo mediaInfo, final ResultCallback<NativeUnifiedADData> callback, SplashAdListener splashAdListener) {
        AdShowHelper adShowHelper = new AdShowHelper(activityRef, adParameter, nativeAdsInfo);
        adShowHelper.showNativeSplashAd(mediaInfo, new app.ads.callback.ResultCallback<NativeUnifiedADData>() {
            @Override
            public void onFailure() {
                if (null != callback) {
                    // A null callback simply drops the result.
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(NativeUnifiedADData ad) {
                if (null != callback) {
                    callback.onSuccess(ad, posId);
                }
            }
        }, splashAdListener);
    }
}
