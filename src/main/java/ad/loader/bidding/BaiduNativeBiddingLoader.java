/*
 * Bidding wrapper around BaiduAdLoader.loadNativeAd for a self-rendered native ad. load turns the
 * loader's argument-free failure and single-argument success into calls on
 * ad.callback.ResultCallback, each tagged with adBaiduNativePosId. A load failure and a successful
 * show both clear the cached winning ad in the shared adParameter.reforceAdBean. After a show, the
 * parameter is forwarded to the optional DataCallback.
 */
package ad.loader.bidding;

import android.app.Activity;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import ads.baidu.BaiduAdLoader;
import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.util.Logger;

public class BaiduNativeBiddingLoader {
    public SoftReference<Activity> activity;
    public AdParameter adParameter;
    public NativeAdsInfo adsInfo;
    public String posId;

    public BaiduNativeBiddingLoader(SoftReference<Activity> mActivity, AdParameter mAdParameter, NativeAdsInfo mAdsInfo) {
        activity = mActivity;
        adsInfo = mAdsInfo;
        adParameter = mAdParameter;
        // posId is fixed at construction from adBaiduNativePosId, so later edits to that field do
        // not reach the callbacks.
        posId = mAdParameter.adBaiduNativePosId;
    }

    public void load(MediaInfo mediaInfo, final ad.callback.ResultCallback<NativeResponse> callback, final DataCallback<AdParameter> dataCallback) {
        BaiduAdLoader nativeAdLoader = new BaiduAdLoader(activity, adsInfo, adParameter);

        // The two null arguments between the result callback and the show callback are left unset
        // by this loader. Only the result and show notifications are wired here.
        nativeAdLoader.loadNativeAd(mediaInfo, new ResultCallback<NativeResponse>() {
            @Override
            public void onFailure() {
//                展示失败时清除缓存的竞价广告
                if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
                    adParameter.reforceAdBean.objectAd = null;
                    Logger.info("bidding模式 百度自渲染(信息流)插屏广告显示失败");
                }
                if (callback != null)
                    callback.onFail(posId);
            }

            @Override
            public void onSuccess(NativeResponse data) {
                if (callback != null) {
                    callback.onSuccess(data, posId);
                }
            }
        }, null, null, new DataCallback<AdParameter>() {
            // The cached bid ad is set to null before dataCallback sees the parameter, so a
            // listener cannot pick up the already-shown ad again.
            @Override
            public void onData(AdParameter parameter) {
                Logger.info("bidding模式 百度自渲染(信息流)插屏广告显示成功");
                adParameter.reforceAdBean.objectAd = null;
                if (dataCallback != null) {
                    dataCallback.onData(parameter);
                }
            }
        });
    }

}
