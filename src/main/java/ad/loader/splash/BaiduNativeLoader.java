/*
 * Loads a Baidu native splash ad for one position and passes the outcome on to an
 * ad.callback.ResultCallback, tagged with that position's id. The constructor sets posId from
 * adParameter.adBaiduNativePosId. loadNative then builds a BaiduAdLoader from the stored fields
 * and gives it an adapter that turns the loader's onFailure and onSuccess into onFail and
 * onSuccess calls carrying posId.
 */
package ad.loader.splash;

import android.app.Activity;

import ad.callback.ResultCallback;
import ads.baidu.BaiduAdLoader;
import app.ads.callback.SplashAdListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

public class BaiduNativeLoader {
    public SoftReference<Activity> activityRef;
    public AdParameter adParameter;
    public NativeAdsInfo nativeAdsInfo;
    public String posId;

    public BaiduNativeLoader(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        posId = adParameter.adBaiduNativePosId;
    }

    public void loadNative(MediaInfo mediaInfo, final ResultCallback<NativeResponse> callback, SplashAdListener splashAdListener) {
        // A new BaiduAdLoader is built on every call, so two loads share only the stored
        // activityRef, nativeAdsInfo and adParameter.
        BaiduAdLoader baiduAdLoader = new BaiduAdLoader(activityRef, nativeAdsInfo, adParameter);
        baiduAdLoader.loadNativeSplash(mediaInfo, new app.ads.callback.ResultCallback<NativeResponse>() {
            @Override
            public void onFailure() {
                // A null callback is allowed: the result is then dropped, but splashAdListener is
                // still handed to the loader.
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(NativeResponse bean) {
                if (callback != null) {
                    callback.onSuccess(bean, posId);
                }
            }
        }, splashAdListener);
    }
}
