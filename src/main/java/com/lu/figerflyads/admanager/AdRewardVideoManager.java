/*
 * Picks and loads one rewarded or full-screen video ad for an activity, walking a fallback chain
 * across the Toutiao, GDT and Baidu managers until one loads or the chain runs out. loadAd is the
 * entry point: it either reuses an ad object already stored on adParameter, dispatching on its
 * runtime class, or maps the media info's screen ad word (or adParameter.defaultAd) to a loader.
 * Each platform loader that issues a request starts a 5-second timer that hides
 * RewardVideoLoadingDialog and cancels it on load success or failure. On failure it tries a backup
 * id, then the configured per-type error ad, then the default ad through loadRelativeAd.
 * loadRelativeAd records every type already tried, together with currentType, so a repeated type
 * ends the chain with rewardAdListener.onVideoError instead of looping.
 */
package com.lu.figerflyads.admanager;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lu.base.BaseApplication;
import app.util.NetworkUtils;
import com.lu.figerflyads.baidu.BaiduAdsManager;
import com.lu.figerflyads.base.BaseAdManager;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.BiddingUtils;
import com.lu.figerflyads.bidding.rewardVideoAd.BiddingNewRewardVideoAd;
import com.lu.figerflyads.guangdiantong.GDTAdsManager;
import com.lu.figerflyads.listener.OnClickListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.listener.RewardAdListener;
import com.lu.figerflyads.newUserconfig.NewUserConfigUtils;
import com.lu.figerflyads.test.TestUtils;
import com.lu.figerflyads.toutiao.ToutiaoAdsManager;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.ControlRequestChannelAd;
import com.lu.figerflyads.utils.MediaInfoAdUtils;
import com.lu.figerflyads.utils.Utils;
import com.lu.figerflyads.view.RewardVideoLoadingDialog;
import com.lu.utils.LogUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * mediaInfo, currentType and loadRelativeAdList are changed as the chain advances, and nothing
 * here resets them, so a second loadAd on the same instance still sees the types tried earlier.
 */
public class AdRewardVideoManager extends BaseAdManager {
    /**
     * Media info for the current request. It is cleared to null when its tag is null, and before
     * every fallback request in loadRelativeAd, so fallback loads receive null instead of the
     * original media info.
     */
    private MediaInfo mediaInfo;
    /**
     * Gets onVideoError on every terminal failure handled in this class. It is also handed to each
     * platform manager and to the backup-id request.
     */
    private RewardAdListener rewardAdListener;
    /**
     * Message code used both to post the delayed hide and to remove it. Posting and removal must
     * use the same value for removeMessages to cancel the timer.
     */
    private final int CANCEL_REWARDAD_LOADING_DIALOG = 111;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this manager, and the dialog is hidden on that thread when the message
     * fires.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CANCEL_REWARDAD_LOADING_DIALOG) {
                RewardVideoLoadingDialog.hideDialog();
            }
        }
    };

    /**
     * Passes the shared ad context to BaseAdManager with null as the last argument, and keeps the
     * reward listener in its own field for the failure and platform callbacks below.
     */
    public AdRewardVideoManager(
            SoftReference<Activity> softReferenceAc,
            ViewGroup rootView, AdParameter adParameter,
            NativeAdsInfo soGouNativeAdsInfo,
            NativeAdsInfo baiduNativeAdsInfo,
            String location, OnLoadAdListener<MediaInfo> onLoadAdListener,
            OnClickListener<MediaInfo> onClickListener, RewardAdListener rewardAdListener) {
        super(softReferenceAc, rootView, adParameter, soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener, onClickListener, null);
        this.rewardAdListener = rewardAdListener;
    }

    /**
     * Entry point. A stored ad object on adParameter.reforceAdBean takes priority over any network
     * selection. mediaInfo is saved first because both branches pass it on to the platform
     * managers.
     */
    @Override
    public void loadAd(MediaInfo mediaInfo) {
        if (!Utils.isSoftReferenceAcExist(softReferenceAc)) { // 无效的activity跳过执行
            return;
        }
        //隐藏激励视频广告时,不加载广告
        if (AdHideUtils.getInstance().isHideRewardVideoAd()) {
            // Hides the dialog and cancels any pending hide timer before reporting failure, so a
            // stale 5-second message cannot fire later.
            RewardVideoLoadingDialog.hideDialog();
            removeDelayedHideLoading();
            if (rewardAdListener != null) {
                rewardAdListener.onVideoError();
            }
            return;
        }
        this.mediaInfo = mediaInfo;
        //请求激励视频广告
        if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
            loadNativeAdFromAdparameterCache();
        } else {
            loadNativeAdFromNet();
        }

        // Runs after the load has started on either branch, but not after the two early returns
        // above.
        getMusicFocus();
    }

    //获取音频焦点
    private void getMusicFocus() {
        // Requests lasting music-stream focus with no change listener. Any exception, including
        // one from a cleared activity reference, is swallowed so the load path is never
        // interrupted.
        try {
            AudioManager mAudioManager = (AudioManager) softReferenceAc.get().getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Dispatches on the runtime class of the stored ad object, and every branch passes false to
     * the Toutiao loaders. An object of any other class sets no type and starts nothing.
     */
    private void loadNativeAdFromAdparameterCache() {
        if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
            if (adParameter.reforceAdBean.objectAd instanceof TTRewardVideoAd) {
                currentType = AdParameter.Ad_Type.LOAD_TOUTIAO_REWARDVIDEO_AD;
                loadTouTiaoRewardVideo(false);
            } else if (adParameter.reforceAdBean.objectAd instanceof TTFullScreenVideoAd) {
                currentType = AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD;
                loadTouTiaoFullVideo(false);
            } else if (adParameter.reforceAdBean.objectAd instanceof RewardVideoAD) {
                currentType = AdParameter.Ad_Type.LOAD_GDT_REWARDVIDEO_AD;
                loadGDTRewardVideo();
            } else if (adParameter.reforceAdBean.objectAd instanceof UnifiedInterstitialAD) {
                currentType = AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD;
                loadGDTFullScreenVideo();
            }
        }
    }

    /**
     * Type of the first platform attempt, set by the dispatch methods. loadRelativeAd seeds
     * loadRelativeAdList with it but never assigns it, and loadTouTiaoRewardVideo may move it from
     * the MuBan reward type to the plain one.
     */
    protected AdParameter.Ad_Type currentType;

    private void loadNativeAdFromNet() {
        if (RewardVideoLoadingDialog.isStopLoadingAd()) {//不需要加载广告
            return;
        }
        if (mediaInfo != null && mediaInfo.isNullTag()) {
            mediaInfo = null;//如果是视频没有广告标签取默认广告标签
        }
        if (BaseApplication.isDebug()) {
            // In debug builds TestUtils may replace the media info before the ad word is read.
            mediaInfo = TestUtils.getRewardAdType(mediaInfo);
        }
        if (mediaInfo != null) {
            String screenAdWord = MediaInfoAdUtils.getScreenAdWord(mediaInfo);
            // Only ad words with this prefix are routed directly. Any other word, an empty word,
            // or a null mediaInfo falls through to loadDefaultAd.
            if (!TextUtils.isEmpty(screenAdWord) && screenAdWord.startsWith("aishangtianqi_")) {
                // adParameter is dereferenced here and in loadDefaultAd, so the network path needs
                // a non-null adParameter. The bidding flag is written back onto it.
                adParameter.isBiding = BiddingUtils.ishaveNewBiddingRewardId(mediaInfo.getLink());
                // Bidding wins over every ad word, including the no-ad word, whenever the link has
                // a new bidding reward id.
                if (adParameter.isBiding) {    // 加载新的bidding
                    loadNewBidingAd(mediaInfo);
                } else if ("aishangtianqi_toutiao".equals(screenAdWord)) {
                    currentType = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
                    loadTouTiaoRewardVideo(true);
                } else if ("aishangtianqi_toutiao_muban".equals(screenAdWord)) {
                    currentType = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
                    loadTouTiaoRewardVideo(true);
                } else if ("aishangtianqi_toutiao_fullscreen".equals(screenAdWord)) {
                    currentType = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
                    loadTouTiaoFullVideo(true);
                } else if ("aishangtianqi_toutiao_fullscreen_muban".equals(screenAdWord)) {
                    currentType = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
                    loadTouTiaoFullVideo(true);
                } else if ("aishangtianqi_tencent".equals(screenAdWord)) {
                    currentType = AdParameter.Ad_Type.LOAD_GDT_REWARDVIDEO_AD;
                    loadGDTRewardVideo();
                } else if ("aishangtianqi_tencent_fullscreen".equals(screenAdWord)) {
                    currentType = AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD;
                    loadGDTFullScreenVideo();
                } else if ("aishangtianqi_noad".equals(screenAdWord)) {
                    LogUtil.i("倍业配置返回 aishangtianqi_noad 不加载广告");
                    RewardVideoLoadingDialog.hideDialog();
                    removeDelayedHideLoading();
                    if (rewardAdListener != null) {
                        rewardAdListener.onVideoError();
                    }
                } else {
                    loadDefaultAd();
                }
            } else {
                loadDefaultAd();
            }
        } else {//没有标签请求默认广告
            loadDefaultAd();
        }
    }

    //没有倍业配置,取默认广告标签
    private void loadDefaultAd() {
        // Offline failure is reported only through onLoadAdListener.loadFailed. The dialog is not
        // hidden and rewardAdListener is not notified on this path.
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getContext())) {
            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed();
            }
            return;
        }

        // A plain Toutiao reward default is still recorded and loaded as the MuBan type with flag
        // true. Only the explicit MuBan default swaps in the bottom id, and only when
        // isNeedRequestBeiye is set.
        if (AdParameter.Ad_Type.LOAD_TOUTIAO_REWARDVIDEO_AD.equals(adParameter.defaultAd)) {
            currentType = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
            loadTouTiaoRewardVideo(true);
        } else if (AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD.equals(adParameter.defaultAd)) {
            currentType = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
            if (adParameter.isNeedRequestBeiye) {
                setUseTouTiaoRewardMdBottomId();
            }
            loadTouTiaoRewardVideo(true);
        } else if (AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD.equals(adParameter.defaultAd)) {
            currentType = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
            loadTouTiaoFullVideo(true);
        } else if (AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD.equals(adParameter.defaultAd)) {
            currentType = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
            if (adParameter.isNeedRequestBeiye) {
                setUseTouTiaoFullMdBottomId();
            }
            loadTouTiaoFullVideo(true);
        } else if (AdParameter.Ad_Type.LOAD_GDT_REWARDVIDEO_AD.equals(adParameter.defaultAd)) {
            currentType = AdParameter.Ad_Type.LOAD_GDT_REWARDVIDEO_AD;
            loadGDTRewardVideo();
        } else if (AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD.equals(adParameter.defaultAd)) {
            currentType = AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD;
            loadGDTFullScreenVideo();
        }
    }

    //有底部id时,使用底部id请求
    private void setUseTouTiaoFullMdBottomId() {
        // Overwrites the MuBan full-screen id on the shared adParameter, so the bottom id stays in
        // force for every later read through this adParameter. An empty bottom id leaves the
        // current id.
        if (!TextUtils.isEmpty(adParameter.touTiaoFullMdBottomId)) {
            adParameter.touTiaoFullMdId = adParameter.touTiaoFullMdBottomId;
        }
    }

    //有底部id时,使用底部id请求
    private void setUseTouTiaoRewardMdBottomId() {
        // Same overwrite for the MuBan reward id. It is permanent on adParameter and skipped when
        // the bottom id is empty.
        if (!TextUtils.isEmpty(adParameter.touTiaoRewardMdBottomId)) {
            adParameter.touTiaoRewardMdId = adParameter.touTiaoRewardMdBottomId;
        }
    }

    //判断是否加载模板广告,如果需要mdCodeId加载 模板广告, 反之用codeId
    private void loadTouTiaoRewardVideo(boolean isLoadMuBan) {
        // When adParameter is null or the activity is gone, nothing happens at all, and the dialog
        // and timer are left as they are.
        if (adParameter != null && Utils.isSoftReferenceAcExist(softReferenceAc)) {
            // Toutiao is requested only when the channel switch allows it and the device runs API
            // 24 or later. Otherwise the code goes straight to the configured error ad or GDT
            // reward.
            if (ControlRequestChannelAd.getInstance().isRequestFullVideoCsj() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {    // 7.0版本以上系统
                // When a plain request follows a MuBan attempt, currentType changes to the plain
                // reward type, which affects the currentType comparison in later loadRelativeAd
                // calls.
                if (!isLoadMuBan && currentType == AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD) {
                    currentType = AdParameter.Ad_Type.LOAD_TOUTIAO_REWARDVIDEO_AD;
                }
                //如果没有mdid和codeid 加载其他广告
                if (TextUtils.isEmpty(adParameter.touTiaoCodeId) && TextUtils.isEmpty(adParameter.touTiaoRewardMdId)) {
                    // Returns after the new-user check has already hidden the dialog and notified
                    // both listeners.
                    if (isCancelLoadOtherAd("头条激励视频广告")) {    // 新用户期间不加载其他广告
                        return;
                    }
                    loadRelativeAd(AdParameter.Ad_Type.LOAD_GDT_REWARDVIDEO_AD);
                } else {
                    // Aligns the flag with the id that exists. With codeId empty and the reward Md
                    // id set, false becomes true; with the Md id empty and codeId set, true
                    // becomes false. With both ids set, the caller's choice stands.
                    if (!isLoadMuBan && TextUtils.isEmpty(adParameter.touTiaoCodeId) && !TextUtils.isEmpty(adParameter.touTiaoRewardMdId)) {
                        isLoadMuBan = true;
                    }
                    if (isLoadMuBan && TextUtils.isEmpty(adParameter.touTiaoRewardMdId) && !TextUtils.isEmpty(adParameter.touTiaoCodeId)) {
                        isLoadMuBan = false;
                    }
                    // Starts the 5-second safety hide before the request. Both load callbacks
                    // below cancel it, and the show callback hides the dialog directly.
                    delayedHideRewardAdLoading();
                    // This copy is needed because isLoadMuBan was reassigned above, and an
                    // anonymous class may capture only effectively final locals. It only selects
                    // log text.
                    boolean isLoadMuBan2 = isLoadMuBan;
                    ToutiaoAdsManager toutiaoAdsManager = new ToutiaoAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
                    toutiaoAdsManager.loadRewardVideoAd(mediaInfo, isLoadMuBan, new OnLoadAdListener<TTRewardVideoAd>() {
                        @Override
                        public void loadFailed() {
                            removeDelayedHideLoading(); // 加载失败移除loading 加载首选广告

                            // 不加载默认广告 判断是否需要使用倍业备份id 请求广告
                            if (Utils.isUseBackId(adParameter)) {
                                if (isLoadMuBan2) {
                                    LogUtil.i("头条激励视频模板广告 请求失败 请求 备份倍业id");
                                } else {
                                    LogUtil.i("头条激励视频广告  请求失败 请求 备份倍业id");
                                }
                                Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter, soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener, onClickListener, rewardAdListener);
                            } else {
                                if (adParameter == null) {   // 不加载
                                } else {
                                    //如果是老用户没有广告全部请求完隐藏loading 如果是新用没有请求完不隐藏loading 头条广告加载失败加载广点通广告或指定广告
                                    if (isCancelLoadOtherAd("头条激励视频广告")) {    // 新用户期间不加载其他广告
                                        return;
                                    }
                                    // A per-type error ad takes precedence over defaultAd.
                                    // loadRelativeAd rejects either one if it has already been
                                    // tried.
                                    if (adParameter.TOUTIAO_REWARDVIDEO_LOAD_ERROR != null) { // 倍业有加载失败广告,取对应广告,如果 取不到 loading 隐藏
                                        if (BaseApplication.isDebug()) {
                                            if (isLoadMuBan2) {
                                                LogUtil.i("头条激励视频模板广告 请求失败 请求 指定广告 " + adParameter.TOUTIAO_REWARDVIDEO_LOAD_ERROR);
                                            } else {
                                                LogUtil.i("头条激励视频广告  请求失败 请求 指定广告 " + adParameter.TOUTIAO_REWARDVIDEO_LOAD_ERROR);
                                            }
                                        }
                                        loadRelativeAd(adParameter.TOUTIAO_REWARDVIDEO_LOAD_ERROR);

                                    } else { // 加载首选广告
                                        if (isLoadMuBan2) {
                                            LogUtil.i("头条激励视频模板广告 请求失败 请求 打底");
                                        } else {
                                            LogUtil.i("头条激励视频广告  请求失败 请求 打底");
                                        }

                                        loadRelativeAd(adParameter.defaultAd);
                                    }
                                }
                            }
                        }

                        @Override
                        public void loadSuccess(TTRewardVideoAd object) {
                            if (isLoadMuBan2) {
                                LogUtil.i("头条激励视频模板广告 请求成功");
                            } else {
                                LogUtil.i("头条激励视频广告 请求成功");
                            }
                            // Success only cancels the timer; hiding the dialog is left to the
                            // show callback.
                            removeDelayedHideLoading();
                        }
                    }, rewardAdListener, new OnShowAdListener<AdParameter>() {
                        @Override
                        public void showAd(AdParameter object) {   // 广告显示的时候,隐藏加载loading
                            RewardVideoLoadingDialog.hideDialog();
                        }
                    });
                }
            } else {
                // Same fallback order as the failure callback, except that GDT reward replaces
                // defaultAd when no error ad is configured, and there is no backup-id check.
                if (isCancelLoadOtherAd("头条激励视频广告")) {    // 新用户期间不加载其他广告
                    return;
                }
                if (adParameter.TOUTIAO_REWARDVIDEO_LOAD_ERROR != null) { // 倍业有加载失败广告,取对应广告,
                    loadRelativeAd(adParameter.TOUTIAO_REWARDVIDEO_LOAD_ERROR);
                } else { // 加载广点通激励视频
                    loadRelativeAd(AdParameter.Ad_Type.LOAD_GDT_REWARDVIDEO_AD);
                }
            }
        }
    }

    //判断是否加载模板广告,如果需要mdid加载 模板广告, 反之用普通codeId
    private void loadTouTiaoFullVideo(boolean isLoadMuBan) {
        if (adParameter != null && Utils.isSoftReferenceAcExist(softReferenceAc)) {
            // Same channel switch and API 24 gate as the reward loader.
            if (ControlRequestChannelAd.getInstance().isRequestFullVideoCsj() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {    // 7.0版本以上系统
                //如果没有mdid和codeid 加载其他广告
                if (TextUtils.isEmpty(adParameter.touTiaoFullMdId) && TextUtils.isEmpty(adParameter.touTiaofullScreenVideoCodeId)) {
                    if (isCancelLoadOtherAd("头条全屏视频广告")) {    // 新用户期间不加载其他广告
                        return;
                    }
                    loadRelativeAd(AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD);
                } else {
                    // Unlike the reward loader, this is only a downgrade: the flag turns false
                    // when the MuBan id is empty, and a false flag is never turned true.
                    if (isLoadMuBan && TextUtils.isEmpty(adParameter.touTiaoFullMdId)) {    // 使用模板广告,但是没有mdid 使用codeid请求普通广告
                        isLoadMuBan = false;
                    }
                    delayedHideRewardAdLoading();
                    // Effectively final copy for capture by the callbacks, used only to choose log
                    // text.
                    boolean isLoadMuBan2 = isLoadMuBan;
                    ToutiaoAdsManager toutiaoAdsManager = new ToutiaoAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
                    toutiaoAdsManager.loadFullScreenVideoAd(mediaInfo, isLoadMuBan, new OnLoadAdListener<TTFullScreenVideoAd>() {
                        @Override
                        public void loadFailed() {
                            removeDelayedHideLoading(); // 加载失败移除loading  加载首选广告
                            // 不加载默认广告 判断是否需要使用倍业备份id 请求广告
                            if (Utils.isUseBackId(adParameter)) {
                                if (isLoadMuBan2) {
                                    LogUtil.i("头条全屏视频模板广告 请求失败 请求倍业备份id");
                                } else {
                                    LogUtil.i("头条全屏视频广告 请求失败 请求倍业备份id");
                                }
                                Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter, soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener, onClickListener, rewardAdListener);
                            } else {
                                if (adParameter == null) {   // 不加载
                                } else {
                                    //如果是老用户没有广告全部请求完隐藏loading 如果是新用没有请求完不隐藏loading 头条广告加载失败加载广点通广告或指定广告
                                    if (isCancelLoadOtherAd("头条全屏视频广告")) {    // 新用户期间不加载其他广告
                                        return;
                                    }
                                    if (adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR != null) { // 倍业有加载失败广告,取对应广告,
                                        if (BaseApplication.isDebug()) {
                                            if (isLoadMuBan2) {
                                                LogUtil.i("头条全屏视频模板广告 请求失败 请求指定广告 " + adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR);
                                            } else {
                                                LogUtil.i("头条全屏视频广告 请求失败 请求指定广告 " + adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR);
                                            }
                                        }
                                        loadRelativeAd(adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR);
                                    } else { // 加载首选广告
                                        if (isLoadMuBan2) {
                                            LogUtil.i("头条全屏视频模板广告 请求失败 请求打底");
                                        } else {
                                            LogUtil.i("头条全屏视频广告 请求失败 请求打底");
                                        }

                                        loadRelativeAd(adParameter.defaultAd);
                                    }
                                }
                            }
                        }

                        @Override
                        public void loadSuccess(TTFullScreenVideoAd object) {   // 加载成功,移除5秒loading
                            if (isLoadMuBan2) {
                                LogUtil.i("头条全屏视频模板广告 请求成功");
                            } else {
                                LogUtil.i("头条全屏视频广告 请求成功");
                            }
                            removeDelayedHideLoading();
                        }
                    }, rewardAdListener, new OnShowAdListener<AdParameter>() {
                        @Override
                        public void showAd(AdParameter object) {   // 广告显示的时候,隐藏加载loading
                            RewardVideoLoadingDialog.hideDialog();
                        }
                    });
                }
            } else {
                // If the channel is off or the device is below API 24, the configured error ad is
                // used, otherwise GDT full-screen.
                if (isCancelLoadOtherAd("头条全屏视频广告")) {    // 新用户期间不加载其他广告
                    return;
                }
                if (adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR != null) { // 倍业有加载失败广告,取对应广告,
                    loadRelativeAd(adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR);
                } else { // 加载广点通全屏视频
                    loadRelativeAd(AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD);
                }
            }
        }
    }

    //加载广点通激励广告
    private void loadGDTRewardVideo() {
        if (adParameter != null && Utils.isSoftReferenceAcExist(softReferenceAc)) {
            // GDT is requested only when its channel switch allows it and GDTposId is non-empty.
            // If either condition fails, the code skips to the error ad or defaultAd without a
            // request.
            if (ControlRequestChannelAd.getInstance().isRequestFullVideoGdt() && !TextUtils.isEmpty(adParameter.GDTposId)) {
                delayedHideRewardAdLoading();
                GDTAdsManager gDTAdsManager = new GDTAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
                gDTAdsManager.loadRewardVideoAd(mediaInfo, new OnLoadAdListener<RewardVideoAD>() {
                    @Override
                    public void loadFailed() {
                        removeDelayedHideLoading();
                        // The failure order is backup id, then GDT_REWARDVIDEO_LOAD_ERROR, then
                        // defaultAd. For example, with currentType GDT reward, no backup id, no
                        // error ad and defaultAd GDT reward, loadRelativeAd finds GDT reward
                        // already listed, hides the dialog and reports onVideoError.
                        if (Utils.isUseBackId(adParameter)) {
                            LogUtil.i("广点通激励视频广告 加载失败 请求备份倍业id");
                            Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter, soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener, onClickListener, rewardAdListener);
                        } else {
                            if (adParameter == null) {   // 不加载
                            } else {
                                //广点通广告加载失败加载指定广告或打底广告
                                if (isCancelLoadOtherAd("广点通激励视频广告")) {    // 新用户期间不加载其他广告
                                    return;
                                }
                                if (adParameter.GDT_REWARDVIDEO_LOAD_ERROR != null) { // 倍业有加载失败广告,取对应广告,
                                    if (BaseApplication.isDebug()) {
                                        LogUtil.i("广点通激励视频广告 加载失败 请求指定广告广告 " + adParameter.GDT_REWARDVIDEO_LOAD_ERROR);
                                    }
                                    loadRelativeAd(adParameter.GDT_REWARDVIDEO_LOAD_ERROR);
                                } else { // 加载首选广告
                                    LogUtil.i("广点通激励视频广告  加载失败 请求打底");
                                    loadRelativeAd(adParameter.defaultAd);
                                }
                            }
                        }
                    }

                    @Override
                    public void loadSuccess(RewardVideoAD object) {
                        LogUtil.i("广点通激励视频广告 加载成功");
                        removeDelayedHideLoading();
                    }
                }, rewardAdListener, new OnShowAdListener<AdParameter>() {
                    @Override
                    public void showAd(AdParameter object) {   // 广告显示的时候,隐藏加载loading
                        RewardVideoLoadingDialog.hideDialog();
                    }
                });
            } else {
                // loadRelativeAd adds each type before dispatching it, so a defaultAd equal to the
                // type just skipped ends the chain instead of recursing.
                if (isCancelLoadOtherAd("广点通激励视频广告")) {    // 新用户期间不加载其他广告
                    return;
                }
                if (adParameter.GDT_REWARDVIDEO_LOAD_ERROR != null) { // 倍业有加载失败广告,取对应广告,
                    loadRelativeAd(adParameter.GDT_REWARDVIDEO_LOAD_ERROR);
                } else { // 加载首选广告
                    loadRelativeAd(adParameter.defaultAd);
                }
            }
        }
    }

    //加载广点通 全屏 插屏 代码位
    private void loadGDTFullScreenVideo() {
        if (adParameter != null && Utils.isSoftReferenceAcExist(softReferenceAc)) {
            // Uses GDTFullScreenposId, separate from the reward position id, under the same GDT
            // channel switch.
            if (ControlRequestChannelAd.getInstance().isRequestFullVideoGdt() && !TextUtils.isEmpty(adParameter.GDTFullScreenposId)) {    // 申请有请求广告点通id
                delayedHideRewardAdLoading();
                GDTAdsManager gDTAdsManager = new GDTAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
                gDTAdsManager.loadFullScreenVideoAd(mediaInfo, new OnLoadAdListener<UnifiedInterstitialAD>() {
                    @Override
                    public void loadFailed() {
                        removeDelayedHideLoading();
                        // The failure order is backup id, then GDT_FULLVIDEO_LOAD_ERROR, then
                        // defaultAd.
                        if (Utils.isUseBackId(adParameter)) {
                            LogUtil.i("广点通全屏视频广告 加载失败 请求备份贝业id");
                            Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter, soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener, onClickListener, rewardAdListener);
                        } else {
                            if (adParameter == null) {   // 不加载
                            } else {
                                //广点通广告加载失败加载指定广告或打底广告
                                if (isCancelLoadOtherAd("广点通激励视频广告")) {    // 新用户期间不加载其他广告
                                    return;
                                }
                                if (adParameter.GDT_FULLVIDEO_LOAD_ERROR != null) { // 倍业有加载失败广告,取对应广告,
                                    if (BaseApplication.isDebug()) {
                                        LogUtil.i("广点通全屏视频广告 加载失败 加载指定对应广告 " + adParameter.GDT_FULLVIDEO_LOAD_ERROR);
                                    }
                                    loadRelativeAd(adParameter.GDT_FULLVIDEO_LOAD_ERROR);
                                } else { // 加载首选广告
                                    LogUtil.i("广点通全屏视频广告 加载失败 加载 打底");
                                    loadRelativeAd(adParameter.defaultAd);
                                }
                            }
                        }
                    }

                    @Override
                    public void loadSuccess(UnifiedInterstitialAD object) {
                        LogUtil.i("广点通全屏视频广告 加载成功");
                        removeDelayedHideLoading();
                    }
                }, rewardAdListener, new OnShowAdListener<AdParameter>() {
                    @Override
                    public void showAd(AdParameter object) {   // 广告显示的时候,隐藏加载loading
                        RewardVideoLoadingDialog.hideDialog();
                    }
                });
            } else {
                // Skipped request: the error ad if configured, otherwise defaultAd, after the
                // new-user check.
                if (isCancelLoadOtherAd("广点通激励视频广告")) {    // 新用户期间不加载其他广告
                    return;
                }
                if (adParameter.GDT_FULLVIDEO_LOAD_ERROR != null) { // 倍业有加载失败广告,取对应广告,
                    loadRelativeAd(adParameter.GDT_FULLVIDEO_LOAD_ERROR);
                } else { // 加载首选广告
                    loadRelativeAd(adParameter.defaultAd);
                }
            }
        }
    }

    //加载百度激励视频
    private void loadBaiduRewardVideo() {
        // Only reachable through loadRelativeAd, and it needs both the Baidu reward id and the app
        // id.
        if (adParameter != null && Utils.isSoftReferenceAcExist(softReferenceAc)) {
            if (TextUtils.isEmpty(adParameter.adBaiduRewardVideoId) || TextUtils.isEmpty(adParameter.baiduAppid)) { // id为null 请求打底
                LogUtil.i("广告 百度激励视频 id 为 null 加载 头条激励视频");
                // Missing ids go straight to defaultAd, without the new-user check used by the
                // other loaders.
                loadRelativeAd(adParameter.defaultAd);
            } else {
                delayedHideRewardAdLoading();
                BaiduAdsManager baiduAdsManager = new BaiduAdsManager(softReferenceAc, soGouNativeAdsInfo, adParameter);
                baiduAdsManager.loadRewardVideoAd(mediaInfo, new OnLoadAdListener<Void>() {
                    @Override
                    public void loadFailed() {
                        removeDelayedHideLoading();
                        // 不加载默认广告 判断是否需要使用倍业备份id 请求广告
                        if (Utils.isUseBackId(adParameter)) {
                            LogUtil.i("广告 百度激励视频 加载失败 请求备份倍业id");
                            Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter, soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener, onClickListener, rewardAdListener);
                        } else {
                            if (adParameter != null) { // 加载首选广告
                                LogUtil.i("广告 百度激励视频 加载失败 加载打底");
                                loadRelativeAd(adParameter.defaultAd);
                            }
                        }
                    }

                    @Override
                    public void loadSuccess(Void object) {
                        LogUtil.i("广告 百度激励视频 加载成功");
                        removeDelayedHideLoading();
                    }
                }, rewardAdListener, new OnShowAdListener<AdParameter>() {
                    @Override
                    public void showAd(AdParameter object) {   // 广告显示的时候,隐藏加载loading
                        RewardVideoLoadingDialog.hideDialog();
                    }
                });
            }
        }
    }

    //显示Bidding 广告
    private void loadNewBidingAd(MediaInfo mediaInfo) {
        // Bidding runs outside the fallback chain: no timer is started and loadRelativeAdList is
        // untouched. This class's failure callback only hides the dialog and starts no fallback.
        BiddingNewRewardVideoAd biddingNewRewardVideoAd = new BiddingNewRewardVideoAd(softReferenceAc, mediaInfo, adParameter, soGouNativeAdsInfo, new OnLoadAdListener<Void>() {
            @Override
            public void loadFailed() {
                RewardVideoLoadingDialog.hideDialog();
            }

            @Override
            public void loadSuccess(Void object) {

            }
        }, rewardAdListener);
        // The show listener is attached before startBidding, so it is already set when bidding
        // starts.
        biddingNewRewardVideoAd.setAdParamListener(new OnShowAdListener<AdParameter>() {
            @Override
            public void showAd(AdParameter object) {   // 广告显示的时候,隐藏加载loading
                RewardVideoLoadingDialog.hideDialog();
            }
        });
        biddingNewRewardVideoAd.startBidding();
    }


    /**
     * Types already attempted in this sequence. It is created on the first fallback and seeded
     * with currentType, and nothing in this class clears it.
     */
    private List<AdParameter.Ad_Type> loadRelativeAdList;

    /**
     * Central fallback step called by every loader's failure and skip paths. It either ends the
     * sequence with onVideoError or dispatches exactly one new loader for the given type.
     */
    private void loadRelativeAd(AdParameter.Ad_Type ad_type) {
        if (loadRelativeAdList == null) {
            loadRelativeAdList = new ArrayList<>();
            if (currentType != null) {
                loadRelativeAdList.add(currentType);
            }
        }
        // Each type is added before it is dispatched, so any type goes through here at most once
        // per instance, and the recursion is bounded by the seven dispatchable types. Example:
        // MuBan reward fails with no error ad and defaultAd GDT reward, giving the list [MuBan
        // reward, GDT reward]; if GDT then fails back to GDT reward, this check ends the chain.
        if (loadRelativeAdList.contains(ad_type) || currentType == ad_type) {    // 该广告类型已请求过,直接隐藏
            RewardVideoLoadingDialog.hideDialog();
            if (rewardAdListener != null) {
                rewardAdListener.onVideoError();
            }
        } else {
            loadRelativeAdList.add(ad_type);
            // Fallback requests drop the original media info, so the platform managers receive
            // null on every retry.
            mediaInfo = null;
            if (AdParameter.Ad_Type.LOAD_TOUTIAO_REWARDVIDEO_AD.equals(ad_type)) {//头条激励
                loadTouTiaoRewardVideo(false);
            } else if (AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD.equals(ad_type)) {//头条底部激励模板
                // Unlike loadDefaultAd, MuBan fallbacks swap in the bottom id unconditionally,
                // without checking isNeedRequestBeiye.
                setUseTouTiaoRewardMdBottomId();
                loadTouTiaoRewardVideo(true);
            } else if (AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD.equals(ad_type)) {//头条全屏视频
                loadTouTiaoFullVideo(false);
            } else if (AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD.equals(ad_type)) {//头条全屏模板
                setUseTouTiaoFullMdBottomId();
                loadTouTiaoFullVideo(true);
            } else if (AdParameter.Ad_Type.LOAD_BAIDU_REWARDVIDEO_AD.equals(ad_type)) {//百度激励视频
                loadBaiduRewardVideo();
            } else if (AdParameter.Ad_Type.LOAD_GDT_REWARDVIDEO_AD.equals(ad_type)) {//广点通激励视频
                loadGDTRewardVideo();
            } else if (AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD.equals(ad_type)) {//广点通插屏全屏视频
                loadGDTFullScreenVideo();
            } else {//没有可加载的广告类型，隐藏加载loading
                RewardVideoLoadingDialog.hideDialog();
                if (rewardAdListener != null) {
                    rewardAdListener.onVideoError();
                }
            }
        }
    }

    //加载广告5秒后没有回调,隐藏加载loading
    private void delayedHideRewardAdLoading() {
        if (handler != null) {
            // Each call queues another message, and the 5000 ms delay is measured from this call.
            handler.sendEmptyMessageDelayed(CANCEL_REWARDAD_LOADING_DIALOG, 5000);
        }
    }

    //取消隐藏loading
    private void removeDelayedHideLoading() {
        if (handler != null) {
            // Removes every pending message with this code, so one success or failure cancels the
            // timers queued by all earlier attempts.
            handler.removeMessages(CANCEL_REWARDAD_LOADING_DIALOG);
        }
    }

    //新用户期间,不加载其他广告
    private boolean isCancelLoadOtherAd(String errorAdName) {
        // While the new-user window applies, this ends the sequence: it hides the dialog and
        // notifies both rewardAdListener and onLoadAdListener. Callers must return at once on true
        // so that no further request starts.
        if (NewUserConfigUtils.isNewUserByNewUserMins()) {    // 新用户期间不加载其他广告
            if (BaseApplication.isDebug()) {
                LogUtil.i(errorAdName + "请求失败 NEW_USER_MINS 值 不加载广告");
            }
            RewardVideoLoadingDialog.hideDialog();
            if (rewardAdListener != null) {
                rewardAdListener.onVideoError();
            }
            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed();
            }
            return true;
        }
        return false;
    }
}
