/*
 * Loads a HuaweiAdController native ad for a bidding caller and reports the NativeAd, or a
 * failure, tagged with the id from adParameter.huaweiPosId. loadAd builds a controller from the
 * stored activity reference, AdParameter and NativeAdsInfo and adapts its onFailure/onSuccess to
 * the caller's onFail/onSuccess with posId. Both the failure path and the controller's data
 * callback reset adParameter.reforceAdBean.objectAd before the caller is told.
 */
package ad.loader.bidding;

import android.app.Activity;

import com.huawei.hms.ads.nativead.NativeAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.huawei.HuaweiAdController;
import app.util.Logger;

/**
 * 描述    华为插屏（信息流）
 */
public class HuaweiNativeAd2 {
    /**
     * A soft reference, so holding this object does not keep the Activity alive.
     */
    public SoftReference<Activity> activityRef;
    public NativeAdsInfo nativeAdsInfo;
    public AdParameter adParameter;
    public String posId;

    public HuaweiNativeAd2(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // posId is a snapshot of huaweiPosId taken here; adParameter must not be null.
        this.posId = adParameter.huaweiPosId;
    }

    public static AdParameter getAdParameter(HuaweiNativeAd2 ad) {
        return ad.adParameter;
    }

    public static String getPosId(HuaweiNativeAd2 ad) {
        return ad.posId;
    }

    public void loadAd(MediaInfo mediaAreaInfo, ad.callback.ResultCallback<NativeAd> callback, DataCallback<AdParameter> dataCallback) {
        // A new controller per load, fed the same adParameter that the callbacks below mutate.
        HuaweiAdController controller = new HuaweiAdController(activityRef, adParameter, nativeAdsInfo);
        controller.loadNativeAd(mediaAreaInfo, new ResultCallback<NativeAd>() {
            @Override
            public void onFailure() {
                // Each step of the chain is null-checked, so a failure with nothing pending leaves
                // state untouched and only calls onFail.
                if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
                    adParameter.reforceAdBean.objectAd = null;
                    Logger.info("bidding模式 华为插屏（信息流）广告显示失败");
                }
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(NativeAd nativeAd) {
                // Success passes the NativeAd through with posId and does not touch objectAd; that
                // is left to onData.
                if (callback != null) {
                    callback.onSuccess(nativeAd, posId);
                }
            }
        }, null, new DataCallback<AdParameter>() {
            @Override
            public void onData(AdParameter data) {
                Logger.info("bidding模式 华为插屏（信息流）广告显示成功");
                // reforceAdBean is dereferenced without a check, so it has to exist whenever data
                // is delivered; the reset runs before the caller's dataCallback.
                adParameter.reforceAdBean.objectAd = null;
                if (dataCallback != null) {
                    dataCallback.onData(data);
                }
            }
        });
    }
}
