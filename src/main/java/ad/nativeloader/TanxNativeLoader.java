/*
 * Loads one feed ad through TanxAdLauncher and delivers the ITanxFeedAd or a failure to
 * ad.callback.ResultCallback, with adParam.tanxFeedId as posId. On older API levels, load fails at
 * once without creating a launcher. Otherwise the launcher gets the bid, an adapter callback,
 * parent, clickListener and dataCallback.
 */
package ad.nativeloader;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import ad.callback.ResultCallback;
import app.ads.callback.ClickListener;
import app.ads.callback.DataCallback;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.ads.tanx.TanxAdLauncher;

public class TanxNativeLoader {

    //加载广告需要的对象
    private SoftReference<Activity> activityRef;
    //广告展示参数
    private AdParameter adParam;
    //广告配置json
    private NativeAdsInfo adsInfo;
    private String posId;

    public TanxNativeLoader(SoftReference<Activity> activityRef, AdParameter adParam, NativeAdsInfo adsInfo) {
        this.activityRef = activityRef;
        this.adsInfo = adsInfo;
        this.adParam = adParam;
        // adParam must be non-null. The feed id is captured here and reported with every outcome.
        this.posId = adParam.tanxFeedId;
    }

    public void load(MediaInfo bid, final ResultCallback<ITanxFeedAd> callback, final ViewGroup parent, final ClickListener clickListener, final DataCallback<AdParameter> dataCallback){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){ // 低于 API 21 直接回调失败
            // This onFail fires synchronously inside the load call itself, so the caller's handler
            // may run before load returns.
            if(callback != null)
                callback.onFail(posId);
            // Returning here keeps the launcher from being built on these devices.
            return;
        }
        TanxAdLauncher launcher = new TanxAdLauncher(activityRef, adParam, adsInfo);
        launcher.loadFeedAd(bid, new app.ads.callback.ResultCallback<ITanxFeedAd>() {
            @Override
            public void onFailure() {
                // The launcher's onFailure becomes onFail.
                if (callback != null)
                    callback.onFail(posId);
            }

            @Override
            public void onSuccess(ITanxFeedAd iTanxFeedAd) {
                if (callback != null)
                    callback.onSuccess(iTanxFeedAd,posId);
            }
        },parent, clickListener, dataCallback);
    }



}
