/*
 * Builds an OppoNativeAd around the caller's callback and starts it, reporting the
 * OppoUnionApiAdInfo or a failure together with adParam.oppoPosId. Here the adapter, bid and
 * parent go into the constructor, and dataCallback is attached by a setter before loading.
 */
package ad.nativeloader;

import android.app.Activity;
import android.view.ViewGroup;

import ad.callback.ResultCallback;
import app.ads.callback.DataCallback;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.OppoUnionApiAdInfo;
import com.lu.figerflyads.oppo.OppoNativeAd;

import java.lang.ref.SoftReference;

public class OppoNativeLoader {
    //加载广告需要的对象
    private SoftReference<Activity> activityRef;
    //广告展示参数
    private AdParameter adParam;
    //广告配置json
    private NativeAdsInfo adsInfo;
    private String posId;

    public OppoNativeLoader(SoftReference<Activity> activityRef, AdParameter adParam, NativeAdsInfo adsInfo) {
        this.activityRef = activityRef;
        this.adsInfo = adsInfo;
        this.adParam = adParam;
        // adParam must be non-null. This id tags every result passed to the callback.
        this.posId = adParam.oppoPosId;
    }

    /**
     * A new OppoNativeAd is created per call. A null callback simply discards the result.
     */
    public void load(MediaInfo bid, final ResultCallback<OppoUnionApiAdInfo> callback, final ViewGroup parent, final DataCallback<AdParameter> dataCallback){
        //Oppo信息流广告
        OppoNativeAd oppoAdFeed = new OppoNativeAd(activityRef, adsInfo, adParam, new app.ads.callback.ResultCallback<OppoUnionApiAdInfo>() {
            @Override
            public void onFailure() {
                // The ad's onFailure becomes onFail.
                if (callback != null)
                    callback.onFail(posId);
            }

            @Override
            public void onSuccess(OppoUnionApiAdInfo oppoUnionApiAdInfo) {
                if (callback != null) callback.onSuccess(oppoUnionApiAdInfo,posId);
            }
        }, bid, parent);
        // The data listener is set before loadAd, so it is in place when loading starts.
        oppoAdFeed.setAdParamListener(dataCallback);
        oppoAdFeed.loadAd();
    }


}
