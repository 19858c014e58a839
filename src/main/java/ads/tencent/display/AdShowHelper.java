/*
 * Starts GDT ads for one activity. An instance holds a soft activity reference, the ad parameter
 * and the native ads info. Each show method checks that the activity is alive, builds a new ad
 * object for its format from that shared state and the caller's callbacks, attaches listeners and
 * starts loading. The helper keeps no reference to the ad objects it creates, so each call is a
 * separate request. Creating an instance asks AdManager to initialize the SDK, release drops the
 * shared state, and the static dialog method needs no instance.
 */
package ads.tencent.display;

import android.app.Activity;
import android.view.ViewGroup;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ShowOpenOrInstallBean;
import com.lu.figerflyads.guangdiantong.GDTFullScreenVideoAd;
import com.lu.figerflyads.guangdiantong.GDTNativeAd;
import com.lu.figerflyads.guangdiantong.GDTNativeSplashAd;
import com.lu.figerflyads.guangdiantong.GDTRewardVideoAd;
import com.lu.figerflyads.guangdiantong.GDTSplashAd;
import com.lu.figerflyads.guangdiantong.GDTTableScreenAd;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.SoftReference;

import app.ads.callback.ClickListener;
import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.ads.callback.VideoAdListener;
import app.stat.AnalyticsUtil;
import app.util.Logger;
import ads.control.AdHelper;
import ads.control.AdManager;
import ads.control.ShowOpenOrInstallHelper;

public class AdShowHelper {

  /**
   * A soft reference means the helper does not by itself keep the activity alive. Every ad object
   * receives this same reference.
   */
  public SoftReference<Activity> activityRef;
  public NativeAdsInfo nativeAdsInfo;
  public AdParameter adParameter;

  public AdShowHelper(SoftReference<Activity> activityRef, AdParameter adParameter,
      NativeAdsInfo nativeAdsInfo) {
    this.activityRef = activityRef;
    this.nativeAdsInfo = nativeAdsInfo;
    this.adParameter = adParameter;
    // This runs on every construction, so initialization is requested before any show method on
    // the instance can run.
    AdManager.getInstance().initGdt();
  }

  public static void showOpenOrInstallDialog() {
    try {
      final ShowOpenOrInstallBean bean = ShowOpenOrInstallHelper.checkShowDialog();
      // The dialog is shown only when ShowOpenOrInstallHelper returns a bean that says it should
      // be.
      if (bean == null || !bean.isShowDialog()) {
        return;
      }

      int state = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
        @Override
        public void onButtonClick(int index) {
          // Index 1 is treated as the confirm button and lowers the bean's cancel count; any other
          // index counts as a cancel and raises it.
          if (1 == index) {
            ShowOpenOrInstallHelper.decreaseCancelNumber(bean);
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Tencent_InstallActivation_ButtonClick", "ButtonClick","安装或激活");
            Logger.info("广点通广告 断点续安装或激活 用户点击了确认按钮");
          } else {
            ShowOpenOrInstallHelper.increaseCancelNumber(bean);
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Tencent_InstallActivation_ButtonClick", "ButtonClick","取消");
            Logger.info("广点通广告 断点续安装或激活 用户点击了取消按钮");
          }
        }
      });

      // The returned state picks what is recorded. State 0 means nothing to install or activate
      // and records nothing, 1 records an install prompt, and 2 records an activation prompt. Any
      // other value is not reported.
      if (0 == state) {
        Logger.info("广点通广告 断点续安装或激活 没有可以安装或激活的应用");
        return;
      }

      if (1 == state){
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Tencent_InstallActivation_Quantity", "PopupQuantity","安装应用");
        Logger.info("广点通广告 断点续安装或激活 弹窗提示用户安装应用");
        return;
      }

      if (2 == state){
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Tencent_InstallActivation_Quantity", "PopupQuantity","激活应用");
        Logger.info("广点通广告 断点续安装或激活 弹窗提示用户打开应用激活");
      }
    } catch (Exception ignore) {
    }
  }

  public void release() {
    // This throws NullPointerException if the helper was built with a null reference. The fields
    // set to null here are what a later show call would hand to a new ad object.
    this.activityRef.clear();
    this.nativeAdsInfo = null;
    this.adParameter = null;
  }


  public void showFullScreenVideoAd(MediaInfo mediaInfo
      , ResultCallback<UnifiedInterstitialAD> resultCallback
      , VideoAdListener videoAdListener
      , DataCallback<AdParameter> callback) {
    if (AdHelper.isActivityAlive(activityRef)) {
      // Here the video listener goes into the constructor, and the DataCallback, which receives an
      // AdParameter, is attached before loadAd.
      GDTFullScreenVideoAd fullScreenVideoAd = new GDTFullScreenVideoAd(this.activityRef, mediaInfo
          , this.adParameter, this.nativeAdsInfo, resultCallback, videoAdListener);
      fullScreenVideoAd.setAdParamListener(callback);
      fullScreenVideoAd.loadAd();
    }
  }


  public void showInterstitialAd(MediaInfo mediaInfo
      , ResultCallback<UnifiedInterstitialAD> callback
      , SplashAdListener adListener) {
    if (AdHelper.isActivityAlive(activityRef)) {
      // Interstitials reuse GDTFullScreenVideoAd with no video listener. They report state through
      // the SplashAdListener instead.
      GDTFullScreenVideoAd fullScreenVideoAd = new GDTFullScreenVideoAd(this.activityRef, mediaInfo
          , this.adParameter, this.nativeAdsInfo, callback, null);
      fullScreenVideoAd.setAdStateListener(adListener);
      fullScreenVideoAd.loadAd();
    }
  }


  public void showNativeAd(MediaInfo mediaInfo
      , ResultCallback<NativeUnifiedADData> resultCallback
      , ViewGroup viewGroup
      , ClickListener clickListener
      , DataCallback<AdParameter> callback) {
    if (AdHelper.isActivityAlive(activityRef)) {
      // The caller's ViewGroup is passed to the ad object, and both listeners are set before
      // loadAd starts the request.
      GDTNativeAd nativeAd = new GDTNativeAd(this.activityRef, mediaInfo
          , this.adParameter, this.nativeAdsInfo, resultCallback, viewGroup);
      nativeAd.setClickListener(clickListener);
      nativeAd.setAdParamListener(callback);
      nativeAd.loadAd();
    }
  }


  public void showNativeSplashAd(MediaInfo mediaInfo
      , ResultCallback<NativeUnifiedADData> resultCallback
      , SplashAdListener adListener) {
    if (AdHelper.isActivityAlive(activityRef)) {
      GDTNativeSplashAd nativeSplashAd = new GDTNativeSplashAd(this.activityRef, mediaInfo
          , this.adParameter, this.nativeAdsInfo, resultCallback);
      nativeSplashAd.setAdStateListener(adListener);
      // Native splash starts with requestAd rather than loadAd, and it takes only a state
      // listener, with no DataCallback.
      nativeSplashAd.requestAd();
    }
  }


  public void showRewardVideoAd(MediaInfo mediaInfo
      , ResultCallback<RewardVideoAD> resultCallback
      , VideoAdListener adListener, DataCallback<AdParameter> callback) {
    if (AdHelper.isActivityAlive(activityRef)) {
      GDTRewardVideoAd rewardVideoAd = new GDTRewardVideoAd(activityRef, mediaInfo
          , adParameter, nativeAdsInfo, resultCallback, adListener);
      rewardVideoAd.setAdParamListener(callback);
      rewardVideoAd.loadAd();
    }
  }


  public void showSplashAd(MediaInfo mediaInfo, ResultCallback<SplashAD> resultCallback
      , SplashAdListener adListener) {
    if (AdHelper.isActivityAlive(activityRef)) {
      // Splash ads also get no DataCallback, and loading starts through loadSplashAd.
      GDTSplashAd splashAd = new GDTSplashAd(activityRef,mediaInfo
          ,this.adParameter,this.nativeAdsInfo,resultCallback);
      splashAd.setAdStateListener(adListener);
      splashAd.loadSplashAd();
    }
  }


  public void showTableScreenAd(MediaInfo mediaInfo
      , ResultCallback<UnifiedInterstitialAD> resultCallback,DataCallback<AdParameter> callback) {
    if (AdHelper.isActivityAlive(activityRef)) {
      // GDTTableScreenAd follows the same pattern, started by loadTableScreenAd after the
      // parameter callback is attached.
      GDTTableScreenAd tableScreenAd = new GDTTableScreenAd(this.activityRef, mediaInfo
          , adParameter, nativeAdsInfo, resultCallback);
      tableScreenAd.setAdParamListener(callback);
      tableScreenAd.loadTableScreenAd();
    }
  }

}
