/*
 * Chooses a concrete loader from adParameter.showType and forwards the media info to its load. The
 * fields it passes on (activityRef, container, placementId, the callbacks) are inherited from
 * BaseAdRequest. The chosen loader is kept in currentAd so release can free it together with the
 * base state. The reward-video request callback must be set before load, because it is handed over
 * when the loader is constructed.
 */
package ads.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import ads.loader.BaseAdRequest;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.ads.callback.ValueCallback2;
import app.ads.callback.VideoAdListener;

/**
 * 媒体类型分发器
 * <p>
 * 职责：
 * 1. 根据广告位类型（OPEN_SCREEN_AD、NATIVE_AD、BANNER_AD、REWARD_VIDEO_AD、TABLE_SPLASH_AD）
 * 2. 分发到对应的广告加载器（SplashAdManager、NativeFeedAd、BannerAdLoader、RewardVideoLoader、TableScreenAdLoader）
 */
public class AdTypeDispatcher extends BaseAdRequest {

    /** 当前使用的广告加载器 */
    public BaseAdRequest currentAd = null;
    /** 视频广告请求监听器 */
    public VideoAdListener requestCallback;

    /**
     * Arguments go to BaseAdRequest in the order received. AdDisplayController passes its
     * sourceAdsInfo in the backupAdsInfo position and its backAdsInfo in the adsInfo position.
     */
    public AdTypeDispatcher(Activity activity, ViewGroup container, AdParameter adParameter,
                            NativeAdsInfo backupAdsInfo, NativeAdsInfo adsInfo,
                            String adSource, ResultCallback<MediaInfo> responseCallBack,
                            ValueCallback2<MediaInfo> mediaCallback,
                            SplashAdListener listener) {
        // Wrapping the activity in a SoftReference means the loaders do not keep it strongly
        // reachable. load therefore has to check whether get() still returns it.
        super(new SoftReference<>(activity), container, adParameter, backupAdsInfo, adsInfo, adSource, responseCallBack, mediaCallback, listener);
    }

    //region 释放操作
    @Override
    public void release() {
        // The base state is released first, then the active loader, which is cleared so a second
        // release does not call it again.
        super.release();
        if (this.currentAd != null) {
            this.currentAd.release();
            this.currentAd = null;
        }
    }
    //endregion

    /**
     * 加载广告
     * <p>
     * 根据广告位类型分发到对应的广告加载器：
     * - OPEN_SCREEN_AD：SplashAdManager（开屏广告加载器）
     * - NATIVE_AD：NativeFeedAd（信息流广告加载器）
     * - BANNER_AD：BannerAdLoader（横幅广告加载器）
     * - REWARD_VIDEO_AD：RewardVideoLoader（激励视频广告加载器）
     * - TABLE_SPLASH_AD：TableScreenAdLoader（插屏广告加载器）
     * <p>
     * 处理流程：
     * 1. 检查 Activity 是否为空
     * 2. 根据广告位类型创建对应的广告加载器
     * 3. 传递所有必要的回调监听器
     * 4. 调用加载器的 load() 方法开始加载广告
     * 异常被忽略
     *
     * @param json 媒体信息（可为 null）
     */
    @Override
    public void load(MediaInfo json) {
        try {
            // If the activity reference is null or has been cleared, no loader is created or
            // started.
            if (null != activityRef && activityRef.get() != null) {
                AdParameter.Ad_Show_Type showType = adParameter.showType;
                // An unmatched showType creates no loader. currentAd then keeps its earlier value,
                // which is null on the first call, and the null check below skips loading.
                if (showType == AdParameter.Ad_Show_Type.OPEN_SCREEN_AD) {
                    // 开屏广告加载器
                    currentAd = new SplashAdManager(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback, splashListener);
                } else if (showType == AdParameter.Ad_Show_Type.NATIVE_AD) {
                    // 信息流广告加载器
                    currentAd = new NativeFeedAd(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback);
                } else if (showType == AdParameter.Ad_Show_Type.BANNER_AD) {
                    // 横幅广告加载器
                    currentAd = new BannerAdLoader(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback);
                } else if (showType == AdParameter.Ad_Show_Type.REWARD_VIDEO_AD) {
                    // 激励视频广告加载器（传递 requestCallback）
                    currentAd = new RewardVideoLoader(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback, requestCallback);
                } else if (showType == AdParameter.Ad_Show_Type.TABLE_SPLASH_AD) {
                    // 插屏广告加载器
                    currentAd = new TableScreenAdLoader(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback);
                    // Of all the loaders, only the interstitial one receives the dispatcher's
                    // parameter listener.
                    currentAd.setListener(this.listener);
                }
                // 开始加载广告
                if(currentAd != null){
                    // Any exception from constructing or loading the loader is swallowed by the
                    // surrounding catch, so the caller gets no signal.
                    currentAd.load(json);
                }
            }
        } catch (Exception e) {
            // 忽略加载异常
        }

    }

    /**
     * 设置视频广告请求监听器
     *
     * @param requestCallback 视频广告请求监听器
     */
    public void setRequestCallback(VideoAdListener requestCallback) {
        // Must be called before load, because the value is only read when RewardVideoLoader is
        // constructed.
        this.requestCallback = requestCallback;
    }

}
