/*
 * Loads a Tencent GDT full-screen ad for one position and passes the UnifiedInterstitialAD result
 * on to a ResultCallback, tagged with posId. The constructor takes posId from
 * adParameter.GDTFullScreenposId. loadInterstitial builds an AdShowHelper from the stored fields
 * and calls showFullScreenVideoAd with an adapter, the caller's videoAdListener and the
 * AdParameter data callback.
 */
package ads.fullscreen;

import android.app.Activity;

import ad.callback.ResultCallback;
import ads.tencent.display.AdShowHelper;
import app.ads.callback.DataCallback;
import app.ads.callback.VideoAdListener;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.lang.ref.SoftReference;

public class GdtInterstitialLoader {
    public SoftReference<Activity> activityRef;
    public AdParameter adParameter;
    public NativeAdsInfo nativeAdsInfo;

    public String posId;

    public GdtInterstitialLoader(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // GdtFullScreenSplashLoader reads the same GDTFullScreenposId field, so results from both
        // use the same id.
        posId = adParameter.GDTFullScreenposId;
    }

    public void loadInterstitial(MediaInfo mediaInfo, final ResultCallback<UnifiedInterstitialAD> callback, VideoAdListener videoAdListener, DataCallback<AdParameter> adListener) {
        AdShowHelper adShowHelper = new AdShowHelper(activityRef, adParameter, nativeAdsInfo);
        // Unlike the splash loaders, this call takes two listeners, and both are passed through
        // unchanged.
        adShowHelper.showFullScreenVideoAd(mediaInfo, new app.ads.callback.ResultCallback<UnifiedInterstitialAD>() {
            @Override
            public void onFailure() {
                // A null callback drops the result.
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
        }, videoAdListener, adListener);
    }
}
