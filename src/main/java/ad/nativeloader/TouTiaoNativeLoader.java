/*
 * Loads one feed ad through ToutiaoAdManager.loadFeed and reports the TTFeedAd or a failure to
 * ad.callback.ResultCallback, tagged with adParam.touTiaoCodeId. A new manager is created per load
 * call. parent, clickListener and dataCallback are forwarded to it unchanged.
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

import java.lang.ref.SoftReference;

import ads.toutiao.ToutiaoAdManager;
import com.bytedance.sdk.openadsdk.TTFeedAd;

public class TouTiaoNativeLoader {
    //加载广告需要的对象
    private SoftReference<Activity> activityRef;
    //广告展示参数
    private AdParameter adParam;
    //广告配置json
    private NativeAdsInfo adsInfo;
    private String posId;

    public TouTiaoNativeLoader(SoftReference<Activity> activityRef, AdParameter adParam, NativeAdsInfo adsInfo) {
        this.activityRef = activityRef;
        this.adsInfo = adsInfo;
        this.adParam = adParam;
        // adParam must be non-null. The code id read here is the posId sent with each success and
        // failure.
        this.posId = adParam.touTiaoCodeId;
    }

    public void load(MediaInfo bid, final ResultCallback<TTFeedAd> callback, final ViewGroup parent, final ClickListener clickListener, final DataCallback<AdParameter> dataCallback){
        //今日头条
        ToutiaoAdManager toutiaoAdManager = new ToutiaoAdManager(activityRef, adParam, adsInfo);
        // The adapter adds posId to the manager's single-argument results. A null callback makes
        // both outcomes no-ops.
        toutiaoAdManager.loadFeed(bid, new app.ads.callback.ResultCallback<TTFeedAd>() {
            @Override
            public void onFailure() {
                // The manager's onFailure becomes onFail.
                if (callback != null) callback.onFail(posId);
            }

            @Override
            public void onSuccess(TTFeedAd touTiaoFeedAd) {
                if (callback != null) callback.onSuccess(touTiaoFeedAd,posId);
            }
        },parent,clickListener, dataCallback);
    }



}
