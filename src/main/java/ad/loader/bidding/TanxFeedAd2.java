/*
 * Loads a Tanx feed ad through TanxAdLauncher for a bidding caller and reports the ITanxFeedAd, or
 * a failure, tagged with the id from adParameter.tanxFeedId. Below API level 21, loadAd fails
 * immediately with no launcher and no change to shared state. Otherwise the launcher's
 * onFailure/onSuccess are adapted to the caller's onFail/onSuccess with posId. Both failure and
 * the data callback clear adParameter.reforceAdBean.objectAd.
 */
package ad.loader.bidding;

import android.app.Activity;
import android.os.Build;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.tanx.TanxAdLauncher;
import app.util.Logger;

/**
 * 描述    阿里Tanx插屏（信息流）
 */
public class TanxFeedAd2 {
    /**
     * A soft reference; the Activity it points to may be collected before or during the load.
     */
    public SoftReference<Activity> activityRef;
    public NativeAdsInfo nativeAdsInfo;
    public AdParameter adParameter;
    public String posId;

    public TanxFeedAd2(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // This wrapper reads tanxFeedId rather than a platform position id; adParameter must be
        // non-null.
        this.posId = adParameter.tanxFeedId;
    }

    public static AdParameter getAdParameter(TanxFeedAd2 ad) {
        return ad.adParameter;
    }

    public static String getPosId(TanxFeedAd2 ad) {
        return ad.posId;
    }

    public void loadAd(MediaInfo mediaAreaInfo, ad.callback.ResultCallback<ITanxFeedAd> callback, DataCallback<AdParameter> dataCallback) {
        // On a device below LOLLIPOP (API 21), for example API 19, the caller gets only
        // onFail(posId). objectAd is not cleared on this path, unlike the launcher's failure path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (callback != null) {
                callback.onFail(posId);
            }
            return;
        }
        // A launcher is built only after the API check passes, one per load.
        TanxAdLauncher tanxAdLauncher = new TanxAdLauncher(activityRef, adParameter, nativeAdsInfo);
        tanxAdLauncher.loadFeedAd(mediaAreaInfo, new ResultCallback<ITanxFeedAd>() {
            @Override
            public void onFailure() {
                // The chain is null-checked step by step, so a failure with nothing pending just
                // notifies the caller.
                if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
                    adParameter.reforceAdBean.objectAd = null;
                    Logger.info("bidding模式 Tanx插屏（信息流）广告显示失败");
                }
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(ITanxFeedAd iTanxFeedAd) {
                if (callback != null) {
                    callback.onSuccess(iTanxFeedAd, posId);
                }
            }
        }, null, null, new DataCallback<AdParameter>() {
            @Override
            public void onData(AdParameter data) {
                Logger.info("bidding模式 Tanx插屏（信息流）广告显示成功");
                // reforceAdBean is dereferenced unguarded, so it must exist when the launcher
                // delivers data; the reset precedes the caller's dataCallback.
                adParameter.reforceAdBean.objectAd = null;
                if (dataCallback != null) {
                    dataCallback.onData(data);
                }
            }
        });
    }
}
