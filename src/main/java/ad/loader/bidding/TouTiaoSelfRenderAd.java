/*
 * Loads a self-rendered ToutiaoAdManager interstitial for a bidding caller and reports the
 * TTNativeAd, or a failure, tagged with the id from adParameter.touTiaoTableCodeId. loadAd builds
 * a manager from the stored activity reference, AdParameter and NativeAdsInfo, then adapts its
 * result callback to the caller's onFail/onSuccess with posId. adParameter.reforceAdBean.objectAd
 * is cleared both on failure and when the manager delivers data.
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
import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * 描述    头条自渲染插屏广告
 */
public class TouTiaoSelfRenderAd {
    /**
     * A soft reference, so this wrapper does not hold the Activity in memory.
     */
    public SoftReference<Activity> activityRef;
    public NativeAdsInfo nativeAdsInfo;
    public AdParameter adParameter;
    public String posId;

    public TouTiaoSelfRenderAd(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // This wrapper reads touTiaoTableCodeId, not touTiaoCodeId, and captures it once;
        // adParameter must be non-null.
        this.posId = adParameter.touTiaoTableCodeId;
    }

    public static AdParameter getAdParameter(TouTiaoSelfRenderAd ad) {
        return ad.adParameter;
    }

    public static String getPosId(TouTiaoSelfRenderAd ad) {
        return ad.posId;
    }

    public void loadAd(MediaInfo mediaAreaInfo, ad.callback.ResultCallback<TTNativeAd> callback, DataCallback<AdParameter> dataCallback) {
        // A new manager per load, sharing adParameter with the callbacks that reset it.
        ToutiaoAdManager controller = new ToutiaoAdManager(activityRef, adParameter, nativeAdsInfo);
        // This uses the native interaction loader, so success yields a TTNativeAd.
        controller.loadNativeInteraction(mediaAreaInfo, new ResultCallback<TTNativeAd>() {
            @Override
            public void onFailure() {
                // Each link is checked, so a failure with no pending objectAd skips the reset and
                // log but still calls onFail.
                if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
                    adParameter.reforceAdBean.objectAd = null;
                    Logger.info("bidding模式 头条自渲染插屏广告显示失败");
                }
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(TTNativeAd touTiaoSelfRenderAdView) {
                if (callback != null) {
                    callback.onSuccess(touTiaoSelfRenderAdView, posId);
                }
            }
        }, null, null, new DataCallback<AdParameter>() {
            @Override
            public void onData(AdParameter data) {
                Logger.info("bidding模式 头条自渲染插屏广告显示成功");
                // reforceAdBean is not null-checked here, so it must be present when data arrives;
                // the reset happens before the caller's dataCallback.
                adParameter.reforceAdBean.objectAd = null;
                if (dataCallback != null) {
                    dataCallback.onData(data);
                }
            }
        });
    }
}
