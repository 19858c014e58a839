/*
 * Shows one native ad through AdShowHelper and reports the NativeUnifiedADData or a failure on
 * ad.callback.ResultCallback, tagged with adParam.GDTposId. Besides parent and dataCallback, load
 * also forwards a ClickListener to showNativeAd unchanged. A new helper is built on each call.
 */
package ad.nativeloader;

import android.app.Activity;
import android.view.ViewGroup;

import ad.callback.ResultCallback;
import app.ads.callback.ClickListener;
import app.ads.callback.DataCallback;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.lang.ref.SoftReference;

import ads.tencent.display.AdShowHelper;

public class GdtNativeLoader {
    //加载广告需要的对象
    private SoftReference<Activity> activityRef;
    //广告展示参数
    private AdParameter adParam;
    //广告配置json
    private NativeAdsInfo adsInfo;
    private String posId;

    public GdtNativeLoader(SoftReference<Activity> activityRef, AdParameter adParam, NativeAdsInfo adsInfo) {
        this.activityRef = activityRef;
        this.adsInfo = adsInfo;
        this.adParam = adParam;
        // The position id is read once, so adParam must be non-null, and a later reassignment of
        // GDTposId does not reach the callbacks.
        this.posId = adParam.GDTposId;
    }

    /**
     * bid is handed to the helper untouched. With a null callback the outcome is dropped without
     * error.
     */
    public void load(MediaInfo bid, final ResultCallback<NativeUnifiedADData> callback, final ViewGroup parent, final ClickListener clickListener, final DataCallback<AdParameter> dataCallback){
        //广点通广告
        AdShowHelper adShowHelper = new AdShowHelper(activityRef, adParam, adsInfo);
        adShowHelper.showNativeAd(bid, new app.ads.callback.ResultCallback<NativeUnifiedADData>(){
            @Override
            public void onFailure() {
               // The display helper's onFailure becomes onFail.
               if (callback != null)
                    callback.onFail(posId);
            }

            @Override
            public void onSuccess(NativeUnifiedADData nativeUnifiedADData) {
                if(callback != null)
                    callback.onSuccess(nativeUnifiedADData,posId);
            }
        }, parent, clickListener, dataCallback);

    }


}
