/*
 * Shows a self-rendered native ad through AdShowHelper.showNativeAd in bidding mode, using the
 * GDTposId slot. Both outcomes reach the caller through ad.callback.ResultCallback, tagged with
 * that id. After a load failure or a successful show, the cached winning ad in the shared
 * adParameter.reforceAdBean.objectAd is set to null. After a show, the event is passed on to the
 * optional DataCallback.
 */
package ad.loader.bidding;

import android.app.Activity;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.lang.ref.SoftReference;

import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import ads.tencent.display.AdShowHelper;
import app.util.Logger;

public class GdtNativeBiddingLoader {
    public SoftReference<Activity> activity;
    public AdParameter adParameter;
    public NativeAdsInfo adsInfo;
    public String posId;

    public GdtNativeBiddingLoader(SoftReference<Activity> mActivity, AdParameter mAdParameter, NativeAdsInfo mAdsInfo) {
        activity = mActivity;
        adsInfo = mAdsInfo;
        adParameter = mAdParameter;
        // GDTposId is copied once here. It becomes the tag on every success and failure callback
        // from this instance.
        posId = mAdParameter.GDTposId;
    }

    public void load(MediaInfo mediaInfo, final ad.callback.ResultCallback<NativeUnifiedADData> callback, final DataCallback<AdParameter> dataCallback) {
        // AdShowHelper takes adParameter before adsInfo, the reverse of the order the Baidu
        // loaders use. Swapping these arguments would not compile only if the two types differ,
        // which they do here.
        AdShowHelper nativeAdLoader = new AdShowHelper(activity, adParameter, adsInfo);

        nativeAdLoader.showNativeAd(mediaInfo, new ResultCallback<NativeUnifiedADData>() {
            @Override
            public void onFailure() {
//                展示失败时清除缓存的竞价广告
                if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
                    adParameter.reforceAdBean.objectAd = null;
                    Logger.info("bidding模式 广点通自渲染(信息流)插屏 显示失败");
                }
                if (callback != null)
                    callback.onFail(posId);
            }

            @Override
            public void onSuccess(NativeUnifiedADData data) {
                if (callback != null) {
                    callback.onSuccess(data, posId);
                }
            }
        }, null, null, new DataCallback<AdParameter>() {
            // Called after the ad is shown. The cached bid ad is cleared first, and only then is
            // the parameter handed to dataCallback, which may be null.
            @Override
            public void onData(AdParameter parameter) {
                Logger.info("bidding模式 广点通自渲染(信息流)插屏 显示成功");
                adParameter.reforceAdBean.objectAd = null;
                if (dataCallback!=null){
                    dataCallback.onData(parameter);
                }
            }
        });
    }
}
