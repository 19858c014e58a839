/*
 * Loads one native ad through BaiduAdLoader and reports the result on ad.callback.ResultCallback,
 * tagged with the posId read from AdParameter. Each load call builds a fresh loader and wraps the
 * caller's callback in an app.ads ResultCallback adapter. It passes parent and dataCallback
 * through unchanged.
 */
package ad.nativeloader;

import android.app.Activity;
import android.view.ViewGroup;

import ad.callback.ResultCallback;
import app.ads.callback.DataCallback;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import ads.baidu.BaiduAdLoader;

public class BaiduNativeLoader {

    //加载广告需要的对象
    private SoftReference<Activity> activityRef;
    //广告展示参数
    private AdParameter adParam;
    //广告配置json
    private NativeAdsInfo adsInfo;
    private String posId;

    public BaiduNativeLoader(SoftReference<Activity> activityRef, AdParameter adParam, NativeAdsInfo adsInfo) {
        this.activityRef = activityRef;
        this.adsInfo = adsInfo;
        this.adParam = adParam;
        // adParam must be non-null. The native position id is copied once here, so a later
        // reassignment of adBaiduNativePosId does not reach the callbacks.
        this.posId = adParam.adBaiduNativePosId;
    }

    /**
     * A null callback is allowed; the result is then dropped.
     */
    public void load(MediaInfo bid, final ResultCallback<NativeResponse> callback, final ViewGroup parent, final DataCallback<AdParameter> dataCallback){
        //百度广告
        BaiduAdLoader adLoader = new BaiduAdLoader(activityRef, adsInfo, adParam);
        adLoader.loadNativeAdWithoutDetail(bid, new app.ads.callback.ResultCallback<NativeResponse>() {
            @Override
            public void onFailure() {
                // The loader's onFailure becomes onFail.
                if (callback != null)
                    callback.onFail(posId);
            }

            @Override
            public void onSuccess(NativeResponse nativeResponse) {
                if (callback != null)
                    callback.onSuccess(nativeResponse,posId);
            }
        },parent, dataCallback);
    }


}
