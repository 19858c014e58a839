/*
 * Shows a template interstitial through AdShowHelper.showTableScreenAd in bidding mode and reports
 * to ad.callback.ResultCallback under GdtTemplatePosId. The flow matches the other bidding
 * loaders. A load failure clears adParameter.reforceAdBean.objectAd when it is set, and a
 * successful show clears it before the optional DataCallback receives the parameter. Success hands
 * the caller the UnifiedInterstitialAD instance together with the slot id.
 */
package ad.loader.bidding;

import android.app.Activity;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.lang.ref.SoftReference;

import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import ads.tencent.display.AdShowHelper;
import app.util.Logger;

public class GdtTemplateInterstitialLoader {
    public SoftReference<Activity> activity;
    public AdParameter adParameter;
    public NativeAdsInfo adsInfo;
    public String posId;

    public GdtTemplateInterstitialLoader(SoftReference<Activity> mActivity, AdParameter mAdParameter, NativeAdsInfo mAdsInfo) {
        activity = mActivity;
        adsInfo = mAdsInfo;
        adParameter = mAdParameter;
        // The slot id comes from GdtTemplatePosId at construction. The adParameter passed in must
        // be non-null.
        posId = mAdParameter.GdtTemplatePosId;
    }

    public void load(MediaInfo mediaInfo, final ad.callback.ResultCallback<UnifiedInterstitialAD> callback, final DataCallback<AdParameter> dataCallback) {
        // A new AdShowHelper is created for each load from the activity, adParameter and adsInfo
        // held by this object.
        AdShowHelper nativeAdLoader = new AdShowHelper(activity, adParameter, adsInfo);
        nativeAdLoader.showTableScreenAd(mediaInfo, new ResultCallback<UnifiedInterstitialAD>() {
            @Override
            public void onFailure() {
//                展示失败时清除缓存的竞价广告
                if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
                    adParameter.reforceAdBean.objectAd = null;
                    Logger.info("bidding模式 广点通模板插屏广告 显示失败");
                }
                if (callback != null)
                    callback.onFail(posId);
            }

            @Override
            public void onSuccess(UnifiedInterstitialAD data) {
                if (callback != null) {
                    callback.onSuccess(data, posId);
                }
            }
        }, new DataCallback<AdParameter>() {
            // The show callback nulls the shared cached bid ad before dataCallback runs. Any later
            // reader of this adParameter therefore no longer finds the shown ad.
            @Override
            public void onData(AdParameter parameter) {
                Logger.info("bidding模式 广点通模板插屏广告 显示成功");
                adParameter.reforceAdBean.objectAd = null;
                if (dataCallback!=null){
                    dataCallback.onData(parameter);
                }
            }
        });
    }

}
