/*
 * Loads a native picture-and-text ad through HonorAdController and reports the resulting
 * PictureTextExpressAd, or a failure, to a bidding caller. Each report is tagged with the position
 * id taken from adParameter.honorPosId. The constructor captures the activity reference,
 * AdParameter and NativeAdsInfo, and loadAd builds a controller from them. The controller's
 * onFailure/onSuccess are translated into the caller's onFail/onSuccess, each carrying posId. The
 * shared adParameter.reforceAdBean.objectAd is cleared on failure and again when the controller
 * delivers data.
 */
package ad.loader.bidding;

import android.app.Activity;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.honor.HonorAdController;
import app.util.Logger;

/**
 * 描述    荣耀图文插屏（信息流）
 */
public class HonorFeedPictureTextAd {
    /**
     * A soft reference, so this wrapper does not keep the Activity from being collected; it is
     * handed to the controller unchanged.
     */
    public SoftReference<Activity> activityRef;
    public NativeAdsInfo nativeAdsInfo;
    public AdParameter adParameter;
    public String posId;

    public HonorFeedPictureTextAd(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // The id is copied once here, so later edits to adParameter.honorPosId do not change what
        // callbacks report. A null adParameter fails here, at construction.
        this.posId = adParameter.honorPosId;
    }

    /**
     * A static accessor that takes the instance and reads its field directly, so it needs a
     * non-null ad.
     */
    public static AdParameter getAdParameter(HonorFeedPictureTextAd ad) {
        return ad.adParameter;
    }

    public static String getPosId(HonorFeedPictureTextAd ad) {
        return ad.posId;
    }

    public void loadAd(MediaInfo mediaAreaInfo, ad.callback.ResultCallback<PictureTextExpressAd> callback, DataCallback<AdParameter> dataCallback) {
        // A new controller is built on every call, so two loads from one wrapper share only
        // adParameter and nativeAdsInfo.
        HonorAdController controller = new HonorAdController(activityRef, adParameter, nativeAdsInfo);
        controller.loadNativeAd(mediaAreaInfo, new ResultCallback<PictureTextExpressAd>() {
            @Override
            public void onFailure() {
                // Every link of the chain is checked, so when no objectAd is pending the reset and
                // the log are skipped and only the caller is notified.
                if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
                    adParameter.reforceAdBean.objectAd = null;
                    Logger.info("bidding模式 荣耀插屏（信息流）广告显示失败");
                }
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(PictureTextExpressAd nativeAd) {
                if (callback != null) {
                    callback.onSuccess(nativeAd, posId);
                }
            }
        }, null, new DataCallback<AdParameter>() {
            @Override
            public void onData(AdParameter data) {
                Logger.info("bidding模式 荣耀插屏（信息流）广告显示成功");
                // Unlike onFailure, this dereferences reforceAdBean without a guard, so it must be
                // non-null whenever the controller delivers data. The reset happens before the
                // caller's dataCallback sees the data.
                adParameter.reforceAdBean.objectAd = null;
                if (dataCallback != null) {
                    dataCallback.onData(data);
                }
            }
        });
    }
}
