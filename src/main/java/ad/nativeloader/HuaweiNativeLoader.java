/*
 * Requests one native ad through HuaweiAdController and reports it on ad.callback.ResultCallback
 * with adParam.huaweiPosId attached. load constructs a controller per call and adapts its
 * single-argument callbacks to the two-argument form. It hands parent and dataCallback through.
 */
package ad.nativeloader;

import android.app.Activity;
import android.view.ViewGroup;

import ad.callback.ResultCallback;
import app.ads.callback.DataCallback;

import com.huawei.hms.ads.nativead.NativeAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.ads.huawei.HuaweiAdController;

public class HuaweiNativeLoader {
    //加载广告需要的对象
    private SoftReference<Activity> activityRef;
    //广告展示参数
    private AdParameter adParam;
    //广告配置json
    private NativeAdsInfo adsInfo;
    private String posId;

    public HuaweiNativeLoader(SoftReference<Activity> activityRef, AdParameter adParam, NativeAdsInfo adsInfo) {
        this.activityRef = activityRef;
        this.adsInfo = adsInfo;
        this.adParam = adParam;
        // The id is copied once, so adParam must be non-null when the loader is built, and each
        // reported result carries this value.
        this.posId = adParam.huaweiPosId;

    }

    /**
     * Every load builds a new HuaweiAdController, so no controller instance is reused between
     * calls. A null callback drops the result.
     */
    public void load(MediaInfo bid, final ResultCallback<NativeAd> callback, final ViewGroup parent, final DataCallback<AdParameter> dataCallback){
        //华为信息流
        HuaweiAdController adController = new HuaweiAdController(activityRef, adParam, adsInfo);
        adController.loadNativeAd(bid, new app.ads.callback.ResultCallback<NativeAd>() {
            @Override
            public void onFailure() {
                // The controller's onFailure becomes onFail.
                if (callback != null)
                    callback.onFail(posId);
            }

            @Override
            public void onSuccess(NativeAd nativeAd) {
                if (callback != null)
                    callback.onSuccess(nativeAd,posId);
            }
        },parent, dataCallback);
    }



}
