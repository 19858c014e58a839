/*
 * Loads a TTFeedAd through ToutiaoAdManager.loadFeed for a bidding caller and tags the success or
 * failure with the id from adParameter.touTiaoCodeId. loadAd builds the manager from the stored
 * activity reference, AdParameter and NativeAdsInfo and adapts its onFailure/onSuccess to the
 * caller's onFail/onSuccess. Both the failure path and the manager's data callback reset
 * adParameter.reforceAdBean.objectAd before the caller hears of it.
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
import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * 描述    头条插屏（信息流）
 */
public class TouTiaoFeedAd {
    /**
     * A soft reference, passed to the manager as is, so the Activity is not pinned by this
     * wrapper.
     */
    public SoftReference<Activity> activityRef;
    public NativeAdsInfo nativeAdsInfo;
    public AdParameter adParameter;
    public String posId;

    public TouTiaoFeedAd(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // posId is fixed to touTiaoCodeId here; a null adParameter fails at construction.
        this.posId = adParameter.touTiaoCodeId;
    }

    public static AdParameter getAdParameter(TouTiaoFeedAd ad) {
        return ad.adParameter;
    }

    public static String getPosId(TouTiaoFeedAd ad) {
        return ad.posId;
    }

    public void loadAd(MediaInfo mediaAreaInfo, ad.callback.ResultCallback<TTFeedAd> callback, DataCallback<AdParameter> dataCallback) {
        // A fresh manager per load; the two nulls after the result callback are left unset by this
        // wrapper.
        ToutiaoAdManager controller = new ToutiaoAdManager(activityRef, adParameter, nativeAdsInfo);
        controller.loadFeed(mediaAreaInfo, new ResultCallback<TTFeedAd>() {
            @Override
            public void onFailure() {
                // Clears and logs only when an objectAd is pending; the caller's onFail runs
                // regardless.
                if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
                    adParameter.reforceAdBean.objectAd = null;
                    Logger.info("bidding模式 头条插屏（信息流）广告显示失败");
                }
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(TTFeedAd nativeAd) {
                if (callback != null) {
                    callback.onSuccess(nativeAd, posId);
                }
            }
        }, null, null, new DataCallback<AdParameter>() {
            @Override
            public void onData(AdParameter data) {
                Logger.info("bidding模式 头条插屏（信息流）广告显示成功");
                // Runs without a null check on reforceAdBean, so that field must be set whenever
                // the manager delivers data.
                adParameter.reforceAdBean.objectAd = null;
                if (dataCallback != null) {
                    dataCallback.onData(data);
                }
            }
        });
    }
}
