/*
 * Drives an OppoNativeAd load for a bidding caller and reports the OppoUnionApiAdInfo, or a
 * failure, tagged with the id from adParameter.oppoPosId. Unlike the controller-based wrappers,
 * the result callback goes into the OppoNativeAd constructor, and the data listener is attached
 * separately before loading starts. Both the failure path and the data listener clear
 * adParameter.reforceAdBean.objectAd before passing control to the caller.
 */
package ad.loader.bidding;

import android.app.Activity;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.OppoUnionApiAdInfo;
import com.lu.figerflyads.oppo.OppoNativeAd;

import java.lang.ref.SoftReference;

import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.util.Logger;

/**
 * 描述    OPPO信息流
 */
public class OppoFeedAd {
    public SoftReference<Activity> activityRef;
    public NativeAdsInfo nativeAdsInfo;
    public AdParameter adParameter;
    /**
     * Taken from oppoPosId at construction and reported with every outcome.
     */
    public String posId;

    public OppoFeedAd(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // Requires a non-null adParameter; later changes to oppoPosId are not seen.
        this.posId = adParameter.oppoPosId;
    }

    public static AdParameter getAdParameter(OppoFeedAd ad) {
        return ad.adParameter;
    }

    public static String getPosId(OppoFeedAd ad) {
        return ad.posId;
    }

    public void loadAd(MediaInfo mediaAreaInfo, ad.callback.ResultCallback<OppoUnionApiAdInfo> callback, DataCallback<AdParameter> dataCallback) {
        // The result callback is supplied at construction, with mediaAreaInfo and a null final
        // argument after it.
        OppoNativeAd oppoNativeAd = new OppoNativeAd(activityRef, nativeAdsInfo, adParameter, new ResultCallback<OppoUnionApiAdInfo>() {
            @Override
            public void onFailure() {
                // Resets a pending objectAd only when the full chain is non-null; the caller's
                // onFail follows in every case.
                if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
                    adParameter.reforceAdBean.objectAd = null;
                    Logger.info("bidding模式 OPPO插屏（信息流）广告显示失败");
                }
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(OppoUnionApiAdInfo oppoUnionApiAdInfo) {
                if (callback != null) {
                    callback.onSuccess(oppoUnionApiAdInfo, posId);
                }
            }
        }, mediaAreaInfo, null);
        // The listener is set before loadAd, so data reported at any point during the load reaches
        // it.
        oppoNativeAd.setAdParamListener(new DataCallback<AdParameter>() {
            @Override
            public void onData(AdParameter data) {
                Logger.info("bidding模式 OPPO插屏（信息流）广告显示成功");
                // reforceAdBean is read without a guard here, so it must be non-null when the
                // listener fires.
                adParameter.reforceAdBean.objectAd = null;
                if (dataCallback != null) {
                    dataCallback.onData(data);
                }
            }
        });
        // Starts the load only after both callbacks are wired.
        oppoNativeAd.loadAd();
    }
}
