/*
 * Loads an InterstitialExpressAd through HonorAdController and reports it, or a failure, to a
 * bidding caller tagged with the id from adParameter.honorPosId. No NativeAdsInfo is kept, and
 * null goes to the controller in its place. The caller's dataCallback is passed straight through,
 * so objectAd is reset here only on failure, not when data arrives.
 */
package ad.loader.bidding;

import android.app.Activity;

import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;

import java.lang.ref.SoftReference;

import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.honor.HonorAdController;
import app.util.Logger;

/**
 * 描述    荣耀插屏广告
 */
public class HonorInterstitialAd {
    /**
     * Held softly, so the Activity may already be gone by the time the controller uses it.
     */
    public SoftReference<Activity> activityRef;
    public AdParameter adParameter;
    public String posId;

    public HonorInterstitialAd(SoftReference<Activity> activityRef, AdParameter adParameter) {
        this.activityRef = activityRef;
        this.adParameter = adParameter;
        // Needs a non-null adParameter, and fixes posId for the life of this wrapper.
        this.posId = adParameter.honorPosId;
    }

    public static AdParameter getAdParameter(HonorInterstitialAd ad) {
        return ad.adParameter;
    }

    public static String getPosId(HonorInterstitialAd ad) {
        return ad.posId;
    }

    public void loadAd(MediaInfo mediaAreaInfo, ad.callback.ResultCallback<InterstitialExpressAd> callback, DataCallback<AdParameter> dataCallback) {
        // A fresh controller per load; the third argument is null because this wrapper holds no
        // NativeAdsInfo.
        HonorAdController controller = new HonorAdController(activityRef, adParameter, null);
        controller.loadInterstitialAd(mediaAreaInfo, new ResultCallback<InterstitialExpressAd>() {
            @Override
            public void onFailure() {
                // A guarded reset: only a pending objectAd is cleared and logged, and the caller
                // below is notified in every failure case.
                if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
                    adParameter.reforceAdBean.objectAd = null;
                    Logger.info("bidding模式 荣耀插屏广告 加载失败");
                }
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(InterstitialExpressAd interstitialAd) {
                // The ad is passed on as received, with posId added so the caller knows which
                // position it came from.
                if (callback != null) {
                    callback.onSuccess(interstitialAd, posId);
                }
            }
        }, dataCallback);
    }
}
