/*
 * Loads one native picture-text ad via HonorAdController. It converts the controller's no-argument
 * failure and ad-only success into onFail(posId) and onSuccess(ad, posId). Each load call creates
 * its own controller from the stored activity reference, AdParameter and NativeAdsInfo, and passes
 * parent and dataCallback through unchanged.
 */
package ad.nativeloader;

import android.app.Activity;
import android.view.ViewGroup;

import ad.callback.ResultCallback;
import app.ads.callback.DataCallback;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.ads.honor.HonorAdController;

public class HonorNativeLoader {
    //加载广告需要的对象
    private SoftReference<Activity> activityRef;
    //广告展示参数
    private AdParameter adParam;
    //广告配置json
    private NativeAdsInfo adsInfo;
    private String posId;

    public HonorNativeLoader(SoftReference<Activity> activityRef, AdParameter adParam, NativeAdsInfo adsInfo) {
        this.activityRef = activityRef;
        this.adsInfo = adsInfo;
        this.adParam = adParam;
        // adParam must be non-null. honorPosId is copied here and used as the posId for both
        // outcomes.
        this.posId = adParam.honorPosId;
    }

    /**
     * No click listener is taken. With a null callback the result is discarded.
     */
    public void load(MediaInfo bid, final ResultCallback<PictureTextExpressAd> callback, final ViewGroup parent, final DataCallback<AdParameter> dataCallback){
        //荣耀广告
        HonorAdController honorAdController = new HonorAdController(activityRef, adParam, adsInfo);
        honorAdController.loadNativeAd(bid, new app.ads.callback.ResultCallback<PictureTextExpressAd>() {
            @Override
            public void onFailure() {
                // The controller's onFailure becomes onFail.
                if (callback != null) callback.onFail(posId);
            }

            @Override
            public void onSuccess(PictureTextExpressAd pictureTextExpressAd) {
                if (callback != null) callback.onSuccess(pictureTextExpressAd,posId);
            }
        },parent,dataCallback);
    }



}
