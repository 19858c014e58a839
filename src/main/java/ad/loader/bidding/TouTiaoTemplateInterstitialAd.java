/*
 * Loads a template interstitial for a bidding caller through ToutiaoAdManager.loadFullScreenVideo
 * and reports the TTFullScreenVideoAd, or a failure, tagged with the id from
 * adParameter.touTiaoFullMdId. loadAd builds a manager from the stored activity reference,
 * AdParameter and NativeAdsInfo, passes true as the second argument, and adapts the result
 * callback to the caller's onFail/onSuccess with posId. Both failure and the data callback clear
 * adParameter.reforceAdBean.objectAd.
 */
package ad.loader.bidding;

import android.app.Activity;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import ads.toutiao.ToutiaoAdManager;
import app.util.Logger;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 描述    头条新模板插屏广告
 */
public class TouTiaoTemplateInterstitialAd {
    /**
     * Held softly, so the Activity may be collected while the load is pending.
     */
    public SoftReference<Activity> activityRef;
    public NativeAdsInfo nativeAdsInfo;
    public AdParameter adParameter;
    public String posId;

    public TouTiaoTemplateInterstitialAd(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // posId comes from touTiaoFullMdId at construction; a null adParameter fails here.
        this.posId = adParameter.touTiaoFullMdId;
    }

    public static AdParameter getAdParameter(TouTiaoTemplateInterstitialAd ad) {
        return ad.adParameter;
    }

    public static String getPosId(TouTiaoTemplateInterstitialAd ad) {
        return ad.posId;
    }

    public void loadAd(MediaInfo mediaAreaInfo, ad.callback.ResultCallback<TTFullScreenVideoAd> callback, DataCallback<AdParameter> dataCallback) {
        // A fresh manager per call, built from the same three stored fields as the other loaders.
        ToutiaoAdManager controller = new ToutiaoAdManager(activityRef, adParameter, nativeAdsInfo);
        // This goes through the full-screen loader, so the success value is a TTFullScreenVideoAd.
        controller.loadFullScreenVideo(mediaAreaInfo, true, new ResultCallback<TTFullScreenVideoAd>() {
            @Override
            public void onFailure() {
                // Clears a pending objectAd only when the chain is fully present; every failure
                // still reaches onFail.
                if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
                    adParameter.reforceAdBean.objectAd = null;
                    Logger.info("bidding模式 头条新模板插屏广告  显示失败");
                }
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(TTFullScreenVideoAd nativeAd) {
                // Success forwards the full-screen ad with posId and leaves objectAd for onData to
                // reset.
                if (callback != null) {
                    callback.onSuccess(nativeAd, posId);
                }
            }
        }, null, new DataCallback<AdParameter>() {
            @Override
            public void onData(AdParameter data) {
                Logger.info("bidding模式 头条新模板插屏广告  显示成功");
                // reforceAdBean is dereferenced unguarded, so it must be non-null when data
                // arrives; the caller's dataCallback runs after the reset.
                adParameter.reforceAdBean.objectAd = null;
                if (dataCallback != null) {
                    dataCallback.onData(data);
                }
            }
        });
    }
}
