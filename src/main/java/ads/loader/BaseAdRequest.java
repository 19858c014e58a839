/*
 * Abstract base for one ad request, holding the activity, container, parameters, primary and
 * backup ad info, placement id and the callbacks a subclass's load uses. Subclasses implement
 * load, and release clears the activity reference and nulls most held fields once the request is
 * done.
 */
package ads.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.ads.callback.ValueCallback2;

public abstract class BaseAdRequest {
    public SoftReference<Activity> activityRef;

    public String placementId;

    public ViewGroup container;

    public AdParameter adParameter;

    public AdParameter.Ad_Type adType;

    //广告信息详情
    public NativeAdsInfo backupAdsInfo, adsInfo;

    public ResultCallback<MediaInfo> responseCallback;

    public ValueCallback2<MediaInfo> mediaCallback;

    public SplashAdListener splashListener;

    public DataCallback<AdParameter> listener;


    /**
     * adType is not set here, and listener is only set through setListener.
     */
    public BaseAdRequest(SoftReference<Activity> activityRef, ViewGroup container, AdParameter adParameter, NativeAdsInfo backupInfo, NativeAdsInfo adsInfo,
                  String placementId,
                  ResultCallback<MediaInfo> responseCallback,
                  ValueCallback2<MediaInfo> mediaCallback,
                  SplashAdListener splashListener) {
        this.adParameter = adParameter;
        this.activityRef = activityRef;
        this.placementId = placementId;
        this.container = container;
        this.adsInfo = adsInfo;
        this.backupAdsInfo = backupInfo;
        this.responseCallback = responseCallback;
        this.mediaCallback = mediaCallback;
        this.splashListener = splashListener;
    }


    public void setListener(DataCallback<AdParameter> listener) {
        this.listener = listener;
    }


    public void release() {
        // Clears the SoftReference object itself, so any other holder of that same reference also
        // loses the activity; listener and adType are left untouched.
        activityRef.clear();
        this.adParameter = null;
        this.container = null;
        this.adsInfo = null;
        this.backupAdsInfo = null;
        this.responseCallback = null;
        this.mediaCallback = null;
        this.splashListener = null;
        placementId = null;
    }

    /**
     * The media info arrives with each call instead of being stored on the request.
     */
    public abstract void load(MediaInfo mediaInfo);
}
