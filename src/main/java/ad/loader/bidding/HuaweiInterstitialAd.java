/*
 * Loads a HuaweiAdController InterstitialAd for a bidding caller and tags the success or failure
 * with the id from adParameter.huaweiPosId. The constructor takes no NativeAdsInfo, so the
 * controller gets null there. The caller's dataCallback is forwarded unchanged, so the shared
 * adParameter.reforceAdBean.objectAd is cleared only on the failure path.
 */
package ad.loader.bidding;

import android.app.Activity;

import com.huawei.hms.ads.InterstitialAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;

import java.lang.ref.SoftReference;

import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.huawei.HuaweiAdController;
import app.util.Logger;

/**
 * 描述    华为插屏广告
 */
public class HuaweiInterstitialAd {
    public SoftReference<Activity> activityRef;
    public AdParameter adParameter;
    public String posId;

    public HuaweiInterstitialAd(SoftReference<Activity> activityRef, AdParameter adParameter) {
        this.activityRef = activityRef;
        this.adParameter = adParameter;
        // The id is read once at construction, which also requires adParameter to be non-null.
        this.posId = adParameter.huaweiPosId;
    }

    public static AdParameter getAdParameter(HuaweiInterstitialAd ad) {
        return ad.adParameter;
    }

    public static String getPosId(HuaweiInterstitialAd ad) {
        return ad.posId;
    }

    public void loadAd(MediaInfo mediaAreaInfo, ad.callback.ResultCallback<InterstitialAd> callback, DataCallback<AdParameter> dataCallback) {
        // Built anew on each loadAd; the null third argument stands where feed wrappers pass their
        // NativeAdsInfo.
        HuaweiAdController controller = new HuaweiAdController(activityRef, adParameter, null);
        controller.loadInterstitialAd(mediaAreaInfo, new ResultCallback<InterstitialAd>() {
            @Override
            public void onFailure() {
                // Clears a pending objectAd only if the whole chain is present; with nothing
                // pending the log is skipped but onFail still fires.
                if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
                    adParameter.reforceAdBean.objectAd = null;
                    Logger.info("bidding模式 华为插屏广告 加载失败");
                }
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(InterstitialAd interstitialAd) {
                // Forwards the ad together with posId; a null callback simply drops the result.
                if (callback != null) {
                    callback.onSuccess(interstitialAd, posId);
                }
            }
        }, dataCallback);
    }
}
