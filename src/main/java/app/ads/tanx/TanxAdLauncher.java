/*
 * Starts Tanx feed and splash ad requests for one activity and ad placement. Each new loader gets
 * the stored reference, parameter and native info. Building the launcher triggers Tanx SDK
 * initialisation through AdManager, and the loaders it creates are not kept.
 */
package app.ads.tanx;

import android.app.Activity;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.tanx.TanxFeedAd;
import com.lu.figerflyads.tanx.TanxSplashAd;

import java.lang.ref.SoftReference;

import app.ads.callback.ClickListener;
import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import ads.control.AdManager;

public class TanxAdLauncher {
    public SoftReference<Activity> activityRef;
    public NativeAdsInfo nativeAdsInfo;
    public AdParameter adParameter;
    public TanxAdLauncher(SoftReference<Activity> activityRef,AdParameter adParameter,NativeAdsInfo nativeAdsInfo){
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        // Runs on every construction, before any load method can be called.
        AdManager.getInstance().initTanx();
    }

    public void loadFeedAd(MediaInfo mediaInfo,
                           ResultCallback<ITanxFeedAd> resultCallback,
                           ViewGroup contentView,
                           ClickListener clickListener,
                           DataCallback<AdParameter> adParamListener){
        // Unlike the Toutiao manager, no activity or SDK check happens here; the listeners are set
        // before the request starts.
        TanxFeedAd feedAd = new TanxFeedAd(activityRef,mediaInfo,adParameter,nativeAdsInfo,resultCallback,contentView);
        feedAd.setClickListener(clickListener);
        feedAd.setAdParamListener(adParamListener);
        feedAd.requestFeedAd();
    }

    public void loadSplashAd(MediaInfo mediaInfo,
                             ResultCallback<ITanxSplashExpressAd> resultCallback,
                             SplashAdListener adListener){
        // The splash loader reports its state through the SplashAdListener, which is set before
        // requestAd.
        TanxSplashAd tanxSplashAd = new TanxSplashAd(activityRef,mediaInfo,adParameter,nativeAdsInfo,resultCallback);
        tanxSplashAd.setAdStateListener(adListener);
        tanxSplashAd.requestAd();
    }
}
