/*
 * Creates and starts Toutiao ad loaders of each format for one activity and one ad placement. The
 * constructor tries to create a shared TTAdNative. Each load method then checks that the activity
 * is alive, and most also check that adNative exists, before building a format-specific loader
 * with the stored parameter and native info and starting it. When adNative is missing, the
 * callback gets onFailure in the cases each method describes. release clears the shared state,
 * leaves adNative null, and destroys the held feed and splash ads.
 */
package ads.toutiao;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.toutiao.ToutiaoFeedAd;
import com.lu.figerflyads.toutiao.ToutiaoFeedSplashAd;
import com.lu.figerflyads.toutiao.ToutiaoFullScreenVideoAd;
import com.lu.figerflyads.toutiao.ToutiaoNativeInteractionAd;
import com.lu.figerflyads.toutiao.ToutiaoRewardVideoAd;
import com.lu.figerflyads.toutiao.ToutiaoSplashAd;

import java.lang.ref.SoftReference;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import app.ads.callback.ClickListener;
import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.ads.callback.VideoAdListener;
import ads.control.AdHelper;
import ads.control.AdManager;

public class ToutiaoAdManager {
    /**
     * Soft reference, so the activity can still be collected; every load method checks it with
     * AdHelper.isActivityAlive before use.
     */
    public SoftReference<Activity> activityRef;
    public NativeAdsInfo nativeAdsInfo;
    public AdParameter adParameter;
    /**
     * Null until initAdNative succeeds and again after release; every load method checks it before
     * building a loader.
     */
    public TTAdNative adNative;
    /**
     * The latest feed loader, kept so release can destroy it; each loadFeed call replaces it.
     */
    public ToutiaoFeedAd feedAd;
    /**
     * The latest splash loader, kept so release can destroy it; each loadSplash call replaces it.
     */
    public ToutiaoSplashAd splashAd;
    public ToutiaoFeedSplashAd feedSplashAd;

    public ToutiaoAdManager(SoftReference<Activity> activityRef, AdParameter adParameter, NativeAdsInfo nativeAdsInfo) {
        this.activityRef = activityRef;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        initAdNative();
    }

    /**
     * After release, every load method except loadFeed and loadNativeInteraction reaches its else
     * branch with adNative null, so a non-null callback gets onFailure. Those two send it only if
     * isActivityAlive still passes on the cleared reference.
     */
    public void release() {
        // The loaders receive this same SoftReference object, so clearing it drops the activity
        // for them too.
        activityRef.clear();
        nativeAdsInfo = null;
        adParameter = null;
        adNative = null;
        if (feedAd != null) {
            feedAd.destroy();
        }
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    /**
     * Being final, this constructor-time call cannot be replaced by a subclass override.
     */
    public final void initAdNative() {
        // Below API 24, or with a dead activity, adNative stays null. Every later load then only
        // calls onFailure on its callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && AdHelper.isActivityAlive(activityRef)) {
            // The SDK is initialised before its manager is fetched; if getAdManager still returns
            // null, the method returns and adNative stays null.
            AdManager.getInstance().initToutiao();
            TTAdManager factory = TTAdSdk.getAdManager();
            if (factory == null) return;
            // The ad native is created from the activity itself, taken from the reference that was
            // just checked as alive.
            adNative = factory.createAdNative(activityRef.get());
        }
    }

    /**
     * Loads a feed ad into contentView; the click and parameter listeners are set before loadAd,
     * so they are in place when it runs.
     */
    public void loadFeed(MediaInfo mediaInfo,
                         ResultCallback<TTFeedAd> resultCallback,
                         ViewGroup contentView,
                         ClickListener clickListener,
                         DataCallback<AdParameter> adParamListener) {
        if (AdHelper.isActivityAlive(activityRef)) {
            // A null ad native gives the callback only onFailure. A dead activity gives it nothing
            // at all.
            if (adNative == null) {
                if (resultCallback != null) {
                    resultCallback.onFailure();
                }
                return;
            }
            feedAd = new ToutiaoFeedAd(adNative, activityRef, nativeAdsInfo, adParameter, resultCallback, mediaInfo, contentView);
            feedAd.setClickListener(clickListener);
            feedAd.setAdParamListener(adParamListener);
            feedAd.loadAd();
        }
    }

    public void loadFeedSplash(MediaInfo mediaInfo, ResultCallback<TTFeedAd> resultCallback, SplashAdListener adListener) {
        // Unlike loadFeed, onFailure is sent whenever adNative is null, even with a dead activity. A
        // dead activity with adNative set calls nothing.
        if (AdHelper.isActivityAlive(activityRef) && adNative != null) {
            feedSplashAd = new ToutiaoFeedSplashAd(adNative, activityRef, nativeAdsInfo, adParameter, mediaInfo, resultCallback);
            feedSplashAd.setAdStateListener(adListener);
            feedSplashAd.requestAd();
        } else {
            if (adNative == null && resultCallback != null) {
                resultCallback.onFailure();
            }
        }
    }

    /**
     * Builds a new full-screen video loader on each call and does not keep it; isCacheAd is passed
     * to the loader unchanged.
     */
    public void loadFullScreenVideo(MediaInfo mediaInfo,
                                    boolean isCacheAd,
                                    ResultCallback<TTFullScreenVideoAd> resultCallback,
                                    VideoAdListener videoAdListener,
                                    DataCallback<AdParameter> adParamListener) {
        if (AdHelper.isActivityAlive(activityRef) && adNative != null) {
            ToutiaoFullScreenVideoAd fullScreenVideoAd = new ToutiaoFullScreenVideoAd(activityRef, mediaInfo, adParameter, nativeAdsInfo, resultCallback, adNative, videoAdListener, isCacheAd);
            fullScreenVideoAd.setAdParamListener(adParamListener);
            fullScreenVideoAd.loadAd();
        } else {
            if (adNative == null && resultCallback != null) resultCallback.onFailure();
        }
    }

    /**
     * Uses the same gate as loadFullScreenVideo, but passes null for the video listener and
     * reports through a SplashAdListener instead.
     */
    public void loadFullScreenVideoSplash(MediaInfo mediaInfo,
                                          boolean isCacheAd,
                                          ResultCallback<TTFullScreenVideoAd> resultCallback,
                                          SplashAdListener adListener) {
        if (AdHelper.isActivityAlive(activityRef) && adNative != null) {
            ToutiaoFullScreenVideoAd fullScreenVideoAd = new ToutiaoFullScreenVideoAd(activityRef, mediaInfo, adParameter, nativeAdsInfo, resultCallback, adNative, null, isCacheAd);
            fullScreenVideoAd.setAdStateListener(adListener);
            fullScreenVideoAd.loadAd();
        } else {
            if (adNative == null && resultCallback != null) resultCallback.onFailure();
        }
    }

    /**
     * Follows the pattern of loadFeed: a dead activity calls nothing, and a live one with no
     * adNative gets only onFailure.
     */
    public void loadNativeInteraction(MediaInfo mediaInfo,
                                      ResultCallback<TTNativeAd> resultCallback,
                                      ViewGroup contentView,
                                      ClickListener clickListener,
                                      DataCallback<AdParameter> adParamListener) {
        if (AdHelper.isActivityAlive(activityRef)) {
            if (adNative == null) {
                if (resultCallback != null) {
                    resultCallback.onFailure();
                }
                return;
            }
            ToutiaoNativeInteractionAd nativeInteractionAd = new ToutiaoNativeInteractionAd(adNative, activityRef, nativeAdsInfo, adParameter, resultCallback, mediaInfo, contentView);
            nativeInteractionAd.setClickListener(clickListener);
            nativeInteractionAd.setAdParamListener(adParamListener);
            nativeInteractionAd.loadAd();
        }
    }

    /**
     * Same gate and failure rule as loadFullScreenVideo: onFailure whenever adNative is null, and
     * no call at all when only the activity is dead.
     */
    public void loadRewardVideo(MediaInfo mediaInfo,
                                boolean isCacheAd,
                                ResultCallback<TTRewardVideoAd> resultCallback,
                                VideoAdListener videoAdListener,
                                DataCallback<AdParameter> adParamListener) {
        if (AdHelper.isActivityAlive(activityRef) && adNative != null) {
            ToutiaoRewardVideoAd rewardVideoAd = new ToutiaoRewardVideoAd(activityRef, mediaInfo, adParameter, nativeAdsInfo, resultCallback, adNative, videoAdListener, isCacheAd);
            rewardVideoAd.setAdParamListener(adParamListener);
            rewardVideoAd.loadAd();
        } else {
            if (adNative == null && resultCallback != null) resultCallback.onFailure();
        }
    }

    /**
     * Keeps the loader in splashAd so release can destroy it.
     */
    public void loadSplash(MediaInfo mediaInfo, ResultCallback<CSJSplashAd> resultCallback, SplashAdListener adListener) {
        if (AdHelper.isActivityAlive(activityRef) && adNative != null) {
            splashAd = new ToutiaoSplashAd(adNative, activityRef, nativeAdsInfo, adParameter, mediaInfo, resultCallback);
            splashAd.setAdStateListener(adListener);
            splashAd.loadAd();
        } else {
            if (adNative == null && resultCallback != null) resultCallback.onFailure();
        }
    }
}
