/*
 * Loads one banner ad into a container and keeps it rotating, choosing among Toutiao, GDT, Baidu
 * and a ZhiKeAd direct ad. load() checks the locale and hands the MediaInfo to loadByMediaTag(),
 * which routes on the description tag or, with no MediaInfo, on AdParameter.defaultAd. Each
 * network's failure callback moves to a back position, a configured fallback type or a fixed
 * sibling network, through loadAdOfType(), whose adTypes list stops repeats. Each success posts a
 * 30-second Handler message that reloads the same network. A click cancels that timer and restarts
 * routing at once.
 */
package ads.banner;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.AdParameter.Ad_Type;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.zhiKeAd.ZhiKeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import app.ads.callback.ClickListener;
import app.ads.callback.ResultCallback;
import app.ads.callback.ValueCallback2;
import app.ads.newuser.NewUserChecker;
import app.util.NetworkUtils;
import app.util.LocaleUtils;
import app.util.Logger;
import ads.baidu.BaiduAdLoader;
import ads.beiye.AdReporter;
import ads.control.AdControlConfig;
import ads.control.AdHelper;
import ads.control.MediaInfoText;
import ads.loader.BaseAdRequest;
import ads.tencent.display.AdShowHelper;
import ads.toutiao.ToutiaoAdManager;
import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * 横幅广告加载流程
 */
public class BannerAdLoader extends BaseAdRequest {
    /**
     * Set by load() and reset to null in loadByMediaTag() when it carries a null tag; every
     * network loader receives it and success callbacks pass it to responseCallback.
     */
    public MediaInfo mediaInfo;
    /**
     * Held only so release() can free it; each loadToutiaoAd() call replaces it, so only the
     * newest instance is released.
     */
    public ToutiaoAdManager toutiaoLoader;
    /**
     * Held only so release() can destroy it; each loadZhiKeAd() call replaces it.
     */
    public ZhiKeAd zhiKeAd;
    /**
     * Passed to every network loader. A click drops any pending refresh message and re-runs tag
     * routing, so the next ad comes from loadByMediaTag() rather than the timer.
     */
    public ClickListener clickCallback;
    /**
     * 已尝试加载过的广告类型
     */
    public List<Ad_Type> adTypes;

    /**
     * The base constructor receives null as its last argument; the click listener is built here so
     * it exists before any load path hands it to a network loader.
     */
    public BannerAdLoader(SoftReference<Activity> context,
                          ViewGroup container,
                          AdParameter parameter,
                          NativeAdsInfo baseMediaInfo,
                          NativeAdsInfo backupAdsInfo,
                          String placementId,
                          ResultCallback<MediaInfo> callback,
                          ValueCallback2<MediaInfo> mediaCallback) {
        super(context, container, parameter, baseMediaInfo, backupAdsInfo, placementId, callback, mediaCallback, null);

        initClickCallback();
    }

    public final void initClickCallback() {
        clickCallback = new ClickListener() {
            @Override
            public void onClick() {
                // Clearing pending messages first keeps the 30-second refresh from firing on top
                // of the reload the click starts.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                BannerAdLoader.this.loadByMediaTag();
            }
        };
    }

    @Override
    public void load(MediaInfo mediaInfo) {
        // A dead Activity stops the request before mediaInfo is stored, so no callback fires in
        // that case.
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }

        this.mediaInfo = mediaInfo;

        // Only a Chinese locale loads anything; other locales reach the empty fallback() and get
        // no callback at all.
        if (LocaleUtils.isChinese()) {
            loadByMediaTag();
        } else {
            fallback();
        }
    }

    public final void fallback() {
        // 非中文环境不加载广告
    }

    @Override
    public void release() {
        // The base class is released first, then pending refresh messages are removed before the
        // handler reference is dropped, so no delayed reload can start a new request afterwards.
        super.release();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (zhiKeAd != null) {
            zhiKeAd.destroy();
            zhiKeAd = null;
        }
        if (toutiaoLoader != null) {
            toutiaoLoader.release();
            toutiaoLoader = null;
        }
    }

    /**
     * Also the re-entry point for clicks. It always routes from the current mediaInfo, not from
     * adType.
     */
    public final void loadByMediaTag() {
        if (!AdHelper.isActivityAlive(activityRef)) {
            return;
        }

        // A MediaInfo whose isNullTag() is true is treated exactly like a missing one, so it goes
        // to the default-ad path.
        if (mediaInfo != null && mediaInfo.isNullTag()) {
            mediaInfo = null;
        }

        if (mediaInfo == null) {
            // The block check runs before the default ad; when it reports true,
            // responseCallback.onFailure() has already been called there.
            if (handleBlocked("")) {
                return;
            } else {
                loadDefaultAd();
            }
            return;
        }

        // Example: tag "aishangtianqi_baidu" sets adType to Baidu and calls loadBaiduAd(); an
        // empty tag or one such as "promo_x" without the prefix goes to loadZhiKeAd(); an unlisted
        // prefixed tag such as "aishangtianqi_other" falls to the final Toutiao branch.
        String tag = MediaInfoText.descOrEmpty(mediaInfo);
        if (TextUtils.isEmpty(tag) || !tag.startsWith("aishangtianqi_")) {
            loadZhiKeAd();
        } else if ("aishangtianqi_baidu".equals(tag)) {
            adType = Ad_Type.LOAD_BAIDU_BANNER_AD;
            loadBaiduAd();
        } else if ("aishangtianqi_tencent".equals(tag)) {
            adType = Ad_Type.LOAD_GDT_BANNER_AD;
            loadGdtAd();
        } else if ("aishangtianqi_toutiao".equals(tag)) {
            adType = Ad_Type.LOAD_TOUTIAO_BANNER_AD;
            loadToutiaoAd();
        } else if ("aishangtianqi_noad".equals(tag)) {
            Logger.info("");
            // This tag means no ad: the failure is reported straight away and no network is tried.
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
        } else {
            // Any prefixed tag not matched above is served by Toutiao.
            adType = Ad_Type.LOAD_TOUTIAO_BANNER_AD;
            loadToutiaoAd();
        }
    }

    /**
     * With no network this returns without calling responseCallback. Only a Baidu defaultAd
     * chooses Baidu; every other value, null included, loads Toutiao.
     */
    public final void loadDefaultAd() {//保底广告
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            return;
        }
        if (Ad_Type.LOAD_BAIDU_BANNER_AD.equals(adParameter.defaultAd)) {
            adType = Ad_Type.LOAD_BAIDU_BANNER_AD;
            loadBaiduAd();
        } else if (Ad_Type.LOAD_TOUTIAO_BANNER_AD.equals(adParameter.defaultAd)) {
            adType = Ad_Type.LOAD_TOUTIAO_BANNER_AD;
            loadToutiaoAd();
        } else {
            adType = Ad_Type.LOAD_TOUTIAO_BANNER_AD;
            loadToutiaoAd();
        }
    }

    /**
     * Fallback gate shared by all failure paths. Example: adType is Toutiao and Toutiao fails, so
     * GDT is requested; the list is created as [Toutiao], GDT is added and loadGdtAd() runs. If
     * GDT then fails and asks for Toutiao, Toutiao is already listed, so onFailure() ends the
     * chain instead of looping.
     */
    public final void loadAdOfType(Ad_Type currentAdType) {
        if (adTypes == null) {
            adTypes = new ArrayList<>();
            // Seeding with the type that started the request makes that network count as tried; a
            // null adType (ZhiKeAd or default paths before any assignment) seeds nothing.
            if (adType != null) {
                adTypes.add(adType);
            }
        }

        // The list is never cleared, so a type rejected here stays rejected for this loader; the
        // timer refresh calls the loaders directly and does not pass through this check.
        if (adTypes.contains(currentAdType)) {
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return;
        }
        // A type other than the three below is recorded but starts no load and no callback.
        adTypes.add(currentAdType);

        if (Ad_Type.LOAD_BAIDU_BANNER_AD.equals(currentAdType)) {
            // adType can change later through the refresh handler, so a type absent from the list
            // may still equal the current adType; that case is reported as failure rather than
            // reloaded.
            if (!currentAdType.equals(adType)) {
                loadBaiduAd();
            } else {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }
        } else if (Ad_Type.LOAD_TOUTIAO_BANNER_AD.equals(currentAdType)) {
            if (!currentAdType.equals(adType)) {
                loadToutiaoAd();
            } else {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }
        } else if (Ad_Type.LOAD_GDT_BANNER_AD.equals(currentAdType)) {
            if (!currentAdType.equals(adType)) {
                loadGdtAd();
            } else {
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }
        }
    }

    /**
     * When NewUserChecker.isNewUserByMins() is true, the failure is reported and true is returned
     * so the caller stops; otherwise nothing is reported. The business text is only logged, and
     * only once the application reports it is initialized.
     */
    public final boolean handleBlocked(String business) {
        if (NewUserChecker.isNewUserByMins()) {
            if (BaseApplication.isInitialized()) {
                Logger.info(business + "");
            }
            if (responseCallback != null) {
                responseCallback.onFailure();
            }
            return true;
        }

        return false;
    }

    /**
     * adType is not changed here; callers set it before calling.
     */
    public final void loadToutiaoAd() {
        try {
            if (adParameter != null && AdHelper.isActivityAlive(activityRef)) {
                // Toutiao is skipped below API 24 (N), with no code id, or when the config
                // disables it. In that case GDT is tried through loadAdOfType(), unless the block
                // check ends the request.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || TextUtils.isEmpty(adParameter.touTiaoCodeId) || !AdControlConfig.getInstance().getBannerCsjEnabled()) {
                    if (handleBlocked("头条横幅广告")) {
                        return;
                    }
                    loadAdOfType(Ad_Type.LOAD_GDT_BANNER_AD);
                    return;
                }
                toutiaoLoader = new ToutiaoAdManager(activityRef, adParameter, backupAdsInfo);
                toutiaoLoader.loadFeed(mediaInfo, new ResultCallback<TTFeedAd>() {
                    @Override
                    public void onFailure() {
                        if (!AdHelper.isActivityAlive(activityRef)) {
                            return;
                        }

                        if (handleBlocked("")) {
                            return;
                        }

                        // A configured back position takes priority over any sibling network;
                        // AdHelper.showAd() then receives the same callbacks so it reports the
                        // outcome.
                        if (AdHelper.hasBackPosition(adParameter)) {
                            AdHelper.showAd(activityRef, container,
                                    adParameter, backupAdsInfo, adsInfo, placementId,
                                    responseCallback, mediaCallback);
                        } else if (adParameter.isReloadRelativeAd) {
                            // A per-network fallback type from AdParameter overrides the default
                            // GDT fallback.
                            if (adParameter.TOUTIAO_BANNER_LOAD_ERROR != null) {
                                //加载备用广告条
                                loadAdOfType(adParameter.TOUTIAO_BANNER_LOAD_ERROR);
                            } else {
                                if (AdHelper.isAdsAllowed()) {
                                    loadAdOfType(Ad_Type.LOAD_GDT_BANNER_AD);
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess(TTFeedAd ad) {
                        if (!AdHelper.isActivityAlive(activityRef)) {
                            return;
                        }

                        if (adParameter != null) {
                            // Records which network is on screen in the shared AdParameter.
                            adParameter.CurrentAdType = Ad_Type.LOAD_TOUTIAO_BANNER_AD;
                        }

                        if (responseCallback != null) {
                            responseCallback.onSuccess(mediaInfo);
                        }

                        // Refresh is only scheduled on API 17 and above; message 2 later reloads
                        // Toutiao through the handler.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (AdHelper.isActivityAlive(activityRef)) {
                                handler.removeCallbacksAndMessages(null);
                                // The delay is 30 * 1000 = 30000 ms; clearing first keeps at most
                                // one refresh message queued.
                                handler.sendEmptyMessageDelayed(2, 30 * 1000);
                            } else {
                                if (handler != null) {
                                    handler.removeCallbacksAndMessages(null);
                                }
                            }
                        }
                    }
                }, container, clickCallback, listener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Without AdParameter or a live Activity this returns silently, with no callback.
     */
    public final void loadGdtAd() {
        try {
            if (adParameter == null || !AdHelper.isActivityAlive(activityRef)) {
                return;
            }

            // GDT runs only when the config enables it and a GDTposId is set; otherwise the else
            // branch below falls back.
            if (AdControlConfig.getInstance().getBannerGdtEnabled() && !TextUtils.isEmpty(adParameter.GDTposId)) {
                AdShowHelper adShowHelper = new AdShowHelper(activityRef, adParameter, backupAdsInfo);
                adShowHelper.showNativeAd(mediaInfo, new ResultCallback<NativeUnifiedADData>() {
                    @Override
                    public void onFailure() {
                        if (!AdHelper.isActivityAlive(activityRef)) {
                            return;
                        }

                        if (handleBlocked("")) {
                            return;
                        }

                        if (AdHelper.hasBackPosition(adParameter)) {
                            AdHelper.showAd(activityRef, container,
                                    adParameter, backupAdsInfo, adsInfo, placementId,
                                    responseCallback, mediaCallback);
                        } else if (adParameter.isReloadRelativeAd) {
                            if (adParameter.GDT_BANNER_LOAD_ERROR != null) {
                                //加载备用广告条
                                loadAdOfType(adParameter.GDT_BANNER_LOAD_ERROR);
                            } else {
                                // Below API 24, loadToutiaoAd() would refuse and send the request
                                // back to GDT, so failure is reported directly.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    if (responseCallback != null) {
                                        responseCallback.onFailure();
                                    }
                                } else {
                                    loadAdOfType(Ad_Type.LOAD_TOUTIAO_BANNER_AD);
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess(NativeUnifiedADData ad) {
                        if (!AdHelper.isActivityAlive(activityRef)) {
                            return;
                        }

                        if (adParameter != null) {
                            adParameter.CurrentAdType = Ad_Type.LOAD_GDT_BANNER_AD;
                        }

                        if (responseCallback != null) {
                            responseCallback.onSuccess(mediaInfo);
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (AdHelper.isActivityAlive(activityRef)) {
                                handler.removeCallbacksAndMessages(null);
                                // Message 3 reloads GDT after 30 seconds.
                                handler.sendEmptyMessageDelayed(3, 30 * 1000);
                            } else {
                                if (handler != null) {
                                    handler.removeCallbacksAndMessages(null);
                                }
                            }
                        }
                    }
                }, container, clickCallback, listener);
            } else {
                // GDT disabled or unconfigured: below API 24 the request ends in failure,
                // otherwise Toutiao is tried once through the fallback gate.
                if (handleBlocked("")) {
                    return;
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    if (responseCallback != null) {
                        responseCallback.onFailure();
                    }
                } else {
                    loadAdOfType(Ad_Type.LOAD_TOUTIAO_BANNER_AD);
                }
            }
        } catch (Exception e) {
        }
    }

    public final void loadBaiduAd() {
        try {
            // Missing Baidu app id or banner id returns silently, with no callback.
            if (!AdHelper.isActivityAlive(activityRef) || adParameter == null || TextUtils.isEmpty(adParameter.baiduAppid) || TextUtils.isEmpty(adParameter.baiduBannerId)) {
                return;
            }

            // With Baidu disabled by the config, the request moves to GDT below API 24 and to
            // Toutiao otherwise.
            if (!AdControlConfig.getInstance().getBannerBaiduEnabled()) {
                if (handleBlocked("")) {
                    return;
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    loadAdOfType(Ad_Type.LOAD_GDT_BANNER_AD);
                } else {
                    loadAdOfType(Ad_Type.LOAD_TOUTIAO_BANNER_AD);
                }
                return;
            }

            //替换广告位参数
            if (!TextUtils.isEmpty(adParameter.baiduBannerId)) {
                // BaiduAdLoader is built from AdParameter, so the banner id is copied into the
                // native position field it is given.
                adParameter.adBaiduNativePosId = adParameter.baiduBannerId;
            }
            BaiduAdLoader bAdHelper = new BaiduAdLoader(activityRef, backupAdsInfo, adParameter);
            bAdHelper.loadNativeAd(mediaInfo, new ResultCallback<NativeResponse>() {
                @Override
                public void onFailure() {
                    if (!AdHelper.isActivityAlive(activityRef)) {
                        return;
                    }

                    if (handleBlocked("")) {
                        return;
                    }

                    if (AdHelper.hasBackPosition(adParameter)) {
                        AdHelper.showAd(activityRef, container,
                                adParameter, backupAdsInfo, adsInfo, placementId,
                                responseCallback, mediaCallback);
                    } else {
                        // Same order as the other networks: a per-network fallback type if set,
                        // else GDT below API 24 and Toutiao from API 24 on.
                        if (adParameter.isReloadRelativeAd) {
                            if (adParameter.BAIDU_BANNER_LOAD_ERROR != null) {
                                //加载备用广告条
                                loadAdOfType(adParameter.BAIDU_BANNER_LOAD_ERROR);
                            } else {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    loadAdOfType(Ad_Type.LOAD_GDT_BANNER_AD);
                                } else {
                                    loadAdOfType(Ad_Type.LOAD_TOUTIAO_BANNER_AD);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(NativeResponse ad) {
                    if (!AdHelper.isActivityAlive(activityRef)) {
                        return;
                    }

                    if (adParameter != null) {
                        adParameter.CurrentAdType = Ad_Type.LOAD_BAIDU_BANNER_AD;
                    }

                    if (responseCallback != null) {
                        responseCallback.onSuccess(mediaInfo);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (AdHelper.isActivityAlive(activityRef)) {
                            handler.removeCallbacksAndMessages(null);
                            // Message 4 reloads Baidu after 30 seconds.
                            handler.sendEmptyMessageDelayed(4, 30 * 1000);
                        } else {
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                        }
                    }
                }
            }, container, clickCallback, listener);
        } catch (Exception e) {
        }
    }

    /**
     * Needs mediaInfo and backupAdsInfo as well as a live Activity; without them it returns with
     * no callback. adType is left as it was.
     */
    public final void loadZhiKeAd() {
        try {
            if (mediaInfo == null || !AdHelper.isActivityAlive(activityRef)|| backupAdsInfo == null) {
                return;
            }

            zhiKeAd = new ZhiKeAd(mediaInfo, backupAdsInfo, adParameter, activityRef, container, mediaCallback,
                    new ResultCallback<MediaInfo>() {
                        @Override
                        public void onFailure() {
                            //直客广告出错，兜底头条
                            if (handleBlocked("")) {
                                return;
                            }

                            // Without a back position Toutiao is tried through loadAdOfType(), so
                            // it counts as an attempted type; with one, AdHelper.showAd() takes
                            // over.
                            if (!AdHelper.hasBackPosition(adParameter)) {
                                loadAdOfType(Ad_Type.LOAD_TOUTIAO_BANNER_AD);
                            } else {
                                AdHelper.showAd(activityRef, container,
                                        adParameter, backupAdsInfo, adsInfo, placementId,
                                        responseCallback, mediaCallback);
                            }
                        }

                        @Override
                        public void onSuccess(MediaInfo mediaInfoEx) {
                            if (!AdHelper.isActivityAlive(activityRef)) {
                                return;
                            }

                            // Success here only reports the show; responseCallback is not called
                            // and no refresh is scheduled, so a ZhiKeAd banner is not rotated by
                            // the timer.
                            AdReporter.reportShow(mediaInfoEx);
                        }
                    });
            // Rendering starts only after the callback is attached, so both outcomes reach it.
            zhiKeAd.renderAd();
        } catch (Exception e) {
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * this loader. Message codes match the success callbacks: 2 Toutiao, 3 GDT, 4 Baidu.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A dead Activity drops every queued refresh and stops the rotation.
            if (!AdHelper.isActivityAlive(activityRef)) {
                handler.removeCallbacksAndMessages(null);
                return;
            }

            // A closed ad view skips this refresh without rescheduling, so rotation stops until
            // another load or click.
            if (AdHelper.isAdViewClosed(container)) {
                Logger.info("");
                return;
            }
            // Each case sets adType before loading so a later fallback through loadAdOfType()
            // treats the refreshed network as the current one.
            switch (msg.what) {
                case 2:
                    BannerAdLoader.this.adType = Ad_Type.LOAD_TOUTIAO_BANNER_AD;
                    loadToutiaoAd();
                    break;
                case 3:
                    adType = Ad_Type.LOAD_GDT_BANNER_AD;
                    loadGdtAd();
                    break;
                case 4:
                    adType = Ad_Type.LOAD_BAIDU_BANNER_AD;
                    loadBaiduAd();
                    break;
                default:
                    break;
            }
        }
    };
}
