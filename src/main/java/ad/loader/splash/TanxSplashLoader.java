/*
 * Loads a template splash ad through TanxAdLauncher, tagged with tanxSplashId. Devices below API
 * 21 are refused before any launcher is created. Results are adapted to
 * ad.callback.ResultCallback, and the SplashAdListener is forwarded to the launcher unchanged. No
 * launcher reference survives the load call.
 */
package ad.loader.splash;

import android.app.Activity;
import android.os.Build;

import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.ads.tanx.TanxAdLauncher;

public class TanxSplashLoader {
    public SoftReference<Activity> activity;
    public AdParameter adParameter;
    public NativeAdsInfo adsInfo;
    public String posId;

    public TanxSplashLoader(SoftReference<Activity> mActivity, AdParameter mAdParameter, NativeAdsInfo mAdsInfo) {
        activity = mActivity;
        adsInfo = mAdsInfo;
        adParameter = mAdParameter;
        // tanxSplashId is read once here and becomes the tag on every callback from this instance.
        posId = mAdParameter.tanxSplashId;
    }

    public void load(MediaInfo mediaInfo, final ad.callback.ResultCallback<ITanxSplashExpressAd> callback, SplashAdListener listener) {
        // Below Build.VERSION_CODES.LOLLIPOP (API 21), the failure is reported synchronously
        // within load, and the listener never receives anything. For example, on API 19 the caller
        // gets onFail(posId) before load returns.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (callback != null)
                callback.onFail(posId);
            return;
        }
        // On supported devices a new launcher is built per call from the activity, adParameter and
        // adsInfo held here.
        TanxAdLauncher loader = new TanxAdLauncher(activity, adParameter, adsInfo);

        loader.loadSplashAd(mediaInfo, new ResultCallback<ITanxSplashExpressAd>() {
            @Override
            public void onFailure() {
                // As on the API check path, a null callback means no result is reported.
                if (callback != null) {
                    callback.onFail(posId);
                }
            }

            @Override
            public void onSuccess(ITanxSplashExpressAd data) {
                if (callback != null) {
                    callback.onSuccess(data, posId);
                }
            }
        }, listener);
    }
}
