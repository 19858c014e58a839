/*
 * Picks and starts a rewarded or full-screen video ad request, then runs a fallback chain when a
 * request fails. load first tries a preloaded ad object in adParameter.reforceAdBean, matched by
 * its SDK class. Without one it reads the tag in mediaInfo, and otherwise uses
 * adParameter.defaultAd. Each loader checks its switch and ids, starts a five-second timeout that
 * only dismisses the loading dialog, and hands off to an SDK helper. On failure it tries a backup
 * position, then a configured per-type error type, then defaultAd. These fallbacks go through
 * loadAdType, which records tried types in loadedAdTypes and stops the chain once a type comes up
 * again.
 */
package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.figerflyads.bidding.rewardVideoAd.BiddingNewRewardVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import ad.tablescreen.RewardAdLoadingDialog;
import ad.testconfig.TestAdConfig;
import ads.baidu.BaiduAdLoader;
import ads.control.AdControlConfig;
import ads.control.AdHelper;
import ads.control.MediaInfoText;
import ads.control.VpnAdState;
import ads.loader.BaseAdRequest;
import ads.tencent.display.AdShowHelper;
import ads.toutiao.ToutiaoAdManager;
import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.callback.ValueCallback2;
import app.ads.callback.VideoAdListener;
import app.ads.newuser.NewUserChecker;
import app.bidding.BiddingHelper;
import app.util.NetworkUtils;
import app.util.Logger;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 激励视频广告加载类
 * 根据媒体信息标识或默认广告类型加载对应广告
 */
public class RewardVideoLoader extends BaseAdRequest {

    /**
     * Message 111, posted by startTimeout, dismisses the loading dialog after five seconds. It
     * does not cancel the ad request, so that request's callbacks may still arrive later. The
     * no-argument constructor binds this handler to the looper of the thread that builds the
     * loader.
     */
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 111) {
                RewardAdLoadingDialog.dismissInstance();
            }
        }
    };

    /**
     * Holds the type being attempted; the dispatch methods set it before a loader runs. loadAdType
     * reads it to seed loadedAdTypes and to refuse a fallback to the same type.
     */
    public AdParameter.Ad_Type currentAdType;
    /**
     * Created on the first loadAdType call. It holds currentAdType from that moment plus each
     * fallback type tried, so a chain such as A fails, B fails, back to A is stopped instead of
     * looping.
     */
    public List<AdParameter.Ad_Type> loadedAdTypes;

    /**
     * Set by load. loadFromMediaTag may clear or replace it, and loadAdType nulls it before each
     * fallback, so fallback loaders receive null instead of the original media entry.
     */
    public MediaInfo mediaInfo;

    /**
     * Told onVideoError when the request gives up without an ad. It is also passed to every SDK
     * helper and to showAdWithLoader.
     */
    public VideoAdListener videoErrorListener;

    /**
     * Forwards everything except the error listener to BaseAdRequest and passes null as its final
     * argument.
     */
    public RewardVideoLoader(SoftReference<Activity> activityRef, ViewGroup adsContainer, AdParameter adsParam, NativeAdsInfo adsInfo, NativeAdsInfo nativeAdsInfos, String medisStr, ResultCallback<MediaInfo> callback, ValueCallback2<MediaInfo> callback2, VideoAdListener videoErrorListener) {
        super(activityRef, adsContainer, adsParam, adsInfo, nativeAdsInfos, medisStr, callback, callback2, null);
        this.videoErrorListener = videoErrorListener;
    }

    @Override
    public void load(MediaInfo mediaInfo) {
        // If the activity is gone, nothing happens and no callback is sent.
        if (!AdHelper.isActivityAlive(activityRef)) return;
        // The skip check runs before mediaInfo is stored, so a skipped request leaves the previous
        // mediaInfo untouched and reports the error at once.
        if (VpnAdState.getInstance().shouldSkipVideoAds()){
            RewardAdLoadingDialog.dismissInstance();
            cancelTimeout();
            if (videoErrorListener != null) videoErrorListener.onVideoError();
            return;
        }
        this.mediaInfo = mediaInfo;
        // A preloaded ad object takes priority over both the tag routing and defaultAd.
        if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
            loadFromReforceAd();
        } else {
            loadFromMediaTag();
        }
        // Runs on either branch, even when the dispatch returned early without loading anything.
        requestAudioFocus();
    }

    /**
     * Schedules message 111 for 5 * 1000 = 5000 ms. Each loader calls this right before the SDK
     * hand-off, and each result callback calls cancelTimeout, so normally at most one message is
     * pending.
     */
    public final void startTimeout() {
        if (timeoutHandler != null) timeoutHandler.sendEmptyMessageDelayed(111, 5 * 1000);
    }

    public final void cancelTimeout(){
        // removeMessages drops every pending 111, so it also clears a timeout left over from an
        // earlier step of the chain.
        if(timeoutHandler != null) timeoutHandler.removeMessages(111);
    }

    /**
     * Returns true when NewUserChecker reports the user is still in the new-user window; the
     * caller must then stop. It closes the dialog and notifies both videoErrorListener and
     * responseCallback, whereas loadAdType's give-up path notifies only the listener. The log line
     * is written only once BaseApplication is initialized.
     */
    public final boolean rejectNewUserLoad(String videoModule) {
        if (NewUserChecker.isNewUserByMins()) {
            if (BaseApplication.isInitialized()) {
                Logger.info(videoModule + "请求失败 NEW_USER_MINS 值 不加载广告");
            }
            RewardAdLoadingDialog.dismissInstance();
            if (videoErrorListener != null) videoErrorListener.onVideoError();
            if(responseCallback != null) responseCallback.onFailure();
            return true;
        }
        return false;
    }

    /**
     * 根据已有的广告对象类型加载对应广告
     */
    public final void loadFromReforceAd() {
        // Repeats the checks from load so the method is also safe to call directly.
        if (adParameter == null) return;
        if (adParameter.reforceAdBean == null) return;
        if (adParameter.reforceAdBean.objectAd == null) return;

        // The object's class picks the loader: the two Toutiao SDK types load with isMuban false,
        // and the two com.qq.e types go to the GDT loaders. Any other class leaves currentAdType
        // unchanged and loads nothing, with no callback.
        if (adParameter.reforceAdBean.objectAd instanceof TTRewardVideoAd) {
            currentAdType = AdParameter.Ad_Type.LOAD_TOUTIAO_REWARDVIDEO_AD;
            loadToutiaoRewardVideo(false);
        } else if (adParameter.reforceAdBean.objectAd instanceof TTFullScreenVideoAd) {
            currentAdType = AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD;
            loadToutiaoFullVideo(false);
        } else if (adParameter.reforceAdBean.objectAd instanceof RewardVideoAD) {
            currentAdType = AdParameter.Ad_Type.LOAD_GDT_REWARDVIDEO_AD;
            loadGdtRewardVideo();
        } else if (adParameter.reforceAdBean.objectAd instanceof UnifiedInterstitialAD) {
            currentAdType = AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD;
            loadGdtFullScreenVideo();
        }
    }

    /**
     * 根据媒体信息的标识， 判断加载哪个广告
     */
    public final void loadFromMediaTag() {
        // When consumeClosedFlag returns true, loading stops here with no callback and no change
        // to the dialog.
        if (RewardAdLoadingDialog.consumeClosedFlag()) return;
        // A MediaInfo flagged by isNullTag counts as absent, so the request goes to
        // loadByDefaultAdType unless TestAdConfig supplies a replacement.
        if (mediaInfo != null && mediaInfo.isNullTag()) mediaInfo = null;
        if (BaseApplication.isInitialized()) {
            // Only after initialization may the test config substitute another media entry, and
            // that entry may be null.
            this.mediaInfo = TestAdConfig.applyRewardVideoLink(mediaInfo);
        }
        if (mediaInfo != null) {
            String tag = MediaInfoText.descOrEmpty(mediaInfo);
            // Only tags starting with aishangtianqi_ are routed by name; an empty tag or any other
            // tag uses defaultAd.
            if (!TextUtils.isEmpty(tag) && tag.startsWith("aishangtianqi_")) {
                // isBiding is written into the shared adParameter on every prefixed tag, so a
                // later non-bidding link sets it back to false.
                adParameter.isBiding = BiddingHelper.isVideoAdUrl(mediaInfo.getLink());
                if (adParameter.isBiding) {
                    loadBiddingRewardVideo(mediaInfo);
                    return;
                }
                // For example, "aishangtianqi_toutiao" and "aishangtianqi_toutiao_muban" both load
                // the isMuban reward video, and "aishangtianqi_tencent_fullscreen" goes to
                // loadGdtFullScreenVideo. A prefixed tag with an unknown suffix falls back to
                // defaultAd.
                if ("aishangtianqi_toutiao".equals(tag)) {
                    currentAdType = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
                    loadToutiaoRewardVideo(true);
                } else if ("aishangtianqi_toutiao_muban".equals(tag)) {
                    currentAdType = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
                    loadToutiaoRewardVideo(true);
                } else if ("aishangtianqi_toutiao_fullscreen".equals(tag)) {
                    currentAdType = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
                    loadToutiaoFullVideo(true);
                } else if ("aishangtianqi_toutiao_fullscreen_muban".equals(tag)) {
                    currentAdType = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
                    loadToutiaoFullVideo(true);
                } else if ("aishangtianqi_tencent".equals(tag)) {
                    currentAdType = AdParameter.Ad_Type.LOAD_GDT_REWARDVIDEO_AD;
                    loadGdtRewardVideo();
                } else if ("aishangtianqi_tencent_fullscreen".equals(tag)) {
                    currentAdType = AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD;
                    loadGdtFullScreenVideo();
                } else if ("aishangtianqi_noad".equals(tag)) {
                    // The noad tag stops the request: the dialog and timeout are cleared and only
                    // the listener is told, not responseCallback.
                    Logger.info("倍业配置返回 aishangtianqi_noad 不加载广告");
                    RewardAdLoadingDialog.dismissInstance();
                    cancelTimeout();
                    if (videoErrorListener != null) videoErrorListener.onVideoError();
                } else {
                    loadByDefaultAdType();
                }
            } else {
                loadByDefaultAdType();
            }
        } else {
            loadByDefaultAdType();
        }
    }

    /**
     * Hands the whole request to BiddingNewRewardVideoAd. The success callback ignores its value,
     * and loadedAdTypes and the fallback chain in this class are not used on this path.
     */
    public final void loadBiddingRewardVideo(MediaInfo mediaInfo) {
        // No timeout is started for bidding. The dialog closes when the bidding reports onFailure or
        // delivers parameters.
        BiddingNewRewardVideoAd biddingNewRewardVideoAd = new BiddingNewRewardVideoAd(
                activityRef, mediaInfo, adParameter, backupAdsInfo,
                new ResultCallback<Void>() {
                    @Override
                    public void onFailure() {
                        RewardAdLoadingDialog.dismissInstance();
                    }

                    @Override
                    public void onSuccess(Void adParams) {
                    }
                }, videoErrorListener);
        biddingNewRewardVideoAd.setAdParamListener(new DataCallback<AdParameter>() {
            @Override
            public void onData(AdParameter adParameter) {
                RewardAdLoadingDialog.dismissInstance();
            }
        });
        // Both listeners are attached before startBidding, so they are in place for any result the
        // bidding reports.
        biddingNewRewardVideoAd.startBidding();
    }

    /**
     * 根据默认广告加载逻辑
     */
    public final void loadByDefaultAdType() {
        // Without a network only responseCallback.onFailure is called. The loading dialog is not
        // closed here.
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getAppContext())) {
            if(responseCallback != null) responseCallback.onFailure();
            return;
        }
        // The two non-muban Toutiao defaults are loaded as their isMuban variants. The bottom-id
        // swap happens only for the explicit muban defaults, and only when isNeedRequestBeiye is
        // set. A defaultAd outside these six, such as the Baidu type or null, loads nothing and
        // sends no callback.
        if (AdParameter.Ad_Type.LOAD_TOUTIAO_REWARDVIDEO_AD.equals(adParameter.defaultAd)) {
            currentAdType = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
            loadToutiaoRewardVideo(true);
        } else if (AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD.equals(adParameter.defaultAd)) {
            currentAdType = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
            if (adParameter.isNeedRequestBeiye)
                useRewardBottomMdId();
            loadToutiaoRewardVideo(true);
        } else if (AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD.equals(adParameter.defaultAd)) {
            currentAdType = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
            loadToutiaoFullVideo(true);
        } else if (AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD.equals(adParameter.defaultAd)) {
            currentAdType = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
            if (adParameter.isNeedRequestBeiye)
                useFullScreenBottomMdId();
            loadToutiaoFullVideo(true);
        } else if (AdParameter.Ad_Type.LOAD_GDT_REWARDVIDEO_AD.equals(adParameter.defaultAd)) {
            currentAdType = AdParameter.Ad_Type.LOAD_GDT_REWARDVIDEO_AD;
            loadGdtRewardVideo();
        } else if (AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD.equals(adParameter.defaultAd)) {
            currentAdType = AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD;
            loadGdtFullScreenVideo();
        }
    }

    /**
     * 根据类型，加载广告
     */
    public final void loadAdType(AdParameter.Ad_Type adType) {//此方法有验证重复值的需求，在调用的时候需要改对应的currentAdType的值
        // Seeding the list with currentAdType marks the first type as already tried. Example:
        // LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD fails and asks for LOAD_GDT_REWARDVIDEO_AD, so the
        // list becomes [TOUTIAO_MUBAN_REWARD, GDT_REWARD] and GDT loads. If GDT then fails with
        // defaultAd TOUTIAO_MUBAN_REWARD, contains is true and the last else gives up.
        if (loadedAdTypes == null) {
            loadedAdTypes = new ArrayList<>();
            if (currentAdType != null) {
                loadedAdTypes.add(currentAdType);
            }
        }
        // currentAdType is not changed here, so it keeps naming the type that started the chain;
        // only the list grows. A null adType passes this check, is added, matches no branch below,
        // and ends in the give-up branch.
        if (!loadedAdTypes.contains(adType) && currentAdType != adType) {
            loadedAdTypes.add(adType);
            mediaInfo = null;
            if (AdParameter.Ad_Type.LOAD_TOUTIAO_REWARDVIDEO_AD.equals(adType)) {
                loadToutiaoRewardVideo(false);
            } else if (AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD.equals(adType)) {
                // Unlike loadByDefaultAdType, the muban fallbacks switch to the bottom id whenever
                // one is set, regardless of isNeedRequestBeiye.
                useRewardBottomMdId();
                loadToutiaoRewardVideo(true);
            } else if (AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD.equals(adType)) {
                loadToutiaoFullVideo(false);
            } else if (AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD.equals(adType)) {
                useFullScreenBottomMdId();
                loadToutiaoFullVideo(true);
            } else if (AdParameter.Ad_Type.LOAD_BAIDU_REWARDVIDEO_AD.equals(adType)) {
                loadBaiduRewardVideo();
            } else if (AdParameter.Ad_Type.LOAD_GDT_REWARDVIDEO_AD.equals(adType)) {
                loadGdtRewardVideo();
            } else if (AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD.equals(adType)) {
                loadGdtFullScreenVideo();
            } else {
                // A type without a loader here ends the chain: the dialog closes and the listener
                // is told, but responseCallback is not called.
                RewardAdLoadingDialog.dismissInstance();
                if (videoErrorListener != null) videoErrorListener.onVideoError();
            }
        } else {
            RewardAdLoadingDialog.dismissInstance();
            if (videoErrorListener != null) videoErrorListener.onVideoError();
        }
    }

    /**
     * Overwrites touTiaoFullMdId in the shared adParameter, so later requests using the same
     * object also get the bottom id. An empty bottom id leaves the current id in place.
     */
    public final void useFullScreenBottomMdId() {
        if (!TextUtils.isEmpty(adParameter.touTiaoFullMdBottomId)) {
            adParameter.touTiaoFullMdId = adParameter.touTiaoFullMdBottomId;
        }
    }

    /**
     * Applies the same rule to the reward id: a non-empty touTiaoRewardMdBottomId replaces
     * touTiaoRewardMdId in place.
     */
    public final void useRewardBottomMdId() {
        if (!TextUtils.isEmpty(adParameter.touTiaoRewardMdBottomId)) {
            adParameter.touTiaoRewardMdId = adParameter.touTiaoRewardMdBottomId;
        }
    }

    /**
     * 头条全屏视频（模板或普通）
     */
    public final void loadToutiaoFullVideo(boolean isMuban) {
        if (adParameter == null) return;
        if (!AdHelper.isActivityAlive(activityRef)) return;
        // Needs the full-video switch from AdControlConfig and API 24 (Android N) or later.
        // Otherwise the else branch goes straight to a fallback without sending a request or
        // starting a timeout.
        if (AdControlConfig.getInstance().getFullVideoCsjEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // With neither id set there is nothing to request. After the new-user check it jumps
            // to the GDT full-screen type and skips TOUTIAO_FULLVIDEO_LOAD_ERROR.
            if (TextUtils.isEmpty(adParameter.touTiaoFullMdId) && TextUtils.isEmpty(adParameter.touTiaofullScreenVideoCodeId)) {
                if (rejectNewUserLoad("头条全屏视频广告")) {
                    return;
                }
                loadAdType(AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD);
                return;
            }

            // The check above ensures at least one of the two ids is non-empty, so switching to
            // the other variant when the requested one has no id always leaves an id.
            if (isMuban && TextUtils.isEmpty(adParameter.touTiaoFullMdId)) {
                isMuban = false;
            }
            // Example: isMuban true with touTiaoFullMdId empty and touTiaofullScreenVideoCodeId
            // set becomes false at the first check. This check then finds a code id and keeps it
            // false.
            if (!isMuban && TextUtils.isEmpty(adParameter.touTiaofullScreenVideoCodeId)) {
                isMuban = true;
            }
            startTimeout();
            // The callbacks capture the adjusted value; they use it only to choose log text.
            final boolean finalIsMuban = isMuban;
            // A new ToutiaoAdManager is built for each request. The trailing DataCallback closes
            // the loading dialog when the helper reports ad parameters.
            new ToutiaoAdManager(activityRef, adParameter, backupAdsInfo).loadFullScreenVideo(mediaInfo, isMuban, new ResultCallback<TTFullScreenVideoAd>() {
                @Override
                public void onFailure() {
                    // A backup position, when
                    // present, takes priority over the configured error type and over defaultAd.
                    cancelTimeout();
                    if (AdHelper.hasBackPosition(adParameter)) {
                        if (finalIsMuban) {
                            Logger.info("头条全屏视频模板广告 请求失败 请求倍业备份id");
                        } else {
                            Logger.info("头条全屏视频广告 请求失败 请求倍业备份id");
                        }
                        // showAdWithLoader takes over with this loader's callbacks and listener,
                        // and loadedAdTypes is not consulted on that route.
                        AdHelper.showAdWithLoader(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback, videoErrorListener);
                    } else if (adParameter != null) {
                        // The new-user check runs before any configured fallback, so a rejected
                        // user gets no further request.
                        if (rejectNewUserLoad("头条全屏视频广告")) {
                            return;
                        }
                        if (adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR != null) {
                            if (BaseApplication.isInitialized()) {
                                if (finalIsMuban) {
                                    Logger.info("头条全屏视频模板广告 请求失败 请求指定广告 " + adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR);
                                } else {
                                    Logger.info("头条全屏视频广告 请求失败 请求指定广告 " + adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR);
                                }
                            }
                            // The configured type still goes through loadAdType, so it is refused
                            // if it has already been tried in this chain.
                            loadAdType(adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR);
                        } else {
                            if (finalIsMuban) {
                                Logger.info("头条全屏视频模板广告 请求失败 请求打底");
                            } else {
                                Logger.info("头条全屏视频广告 请求失败 请求打底");
                            }
                            loadAdType(adParameter.defaultAd);
                        }
                    }
                }

                @Override
                public void onSuccess(TTFullScreenVideoAd o) {
                    if (finalIsMuban) {
                        Logger.info("头条全屏视频模板广告 请求成功");
                    } else {
                        Logger.info("头条全屏视频广告 请求成功");
                    }
                    cancelTimeout();
                }
            }, videoErrorListener, new DataCallback<AdParameter>() {
                @Override
                public void onData(AdParameter adParameter) {
                    RewardAdLoadingDialog.dismissInstance();
                }
            });
        } else {
            // When disabled or below API 24, the order is TOUTIAO_FULLVIDEO_LOAD_ERROR, then the
            // GDT full-screen type.
            if (rejectNewUserLoad("头条全屏视频广告")) {
                return;
            }
            if (adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR != null) {
                loadAdType(adParameter.TOUTIAO_FULLVIDEO_LOAD_ERROR);
            } else {
                loadAdType(AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD);
            }
        }
    }

    /**
     * 头条激励视频（模板或普通）
     */
    public final void loadToutiaoRewardVideo(boolean isMuban) {
        if (adParameter == null) return;
        if (!AdHelper.isActivityAlive(activityRef)) return;
        if (AdControlConfig.getInstance().getFullVideoCsjEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A non-muban request corrects currentAdType so the duplicate check in loadAdType sees
            // the non-muban reward type. This happens before the id adjustment below can flip
            // isMuban.
            if (!isMuban && currentAdType == AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD) {
                currentAdType = AdParameter.Ad_Type.LOAD_TOUTIAO_REWARDVIDEO_AD;
            }
            // With neither id set, after the new-user check it jumps to the GDT reward type and
            // skips TOUTIAO_REWARDVIDEO_LOAD_ERROR.
            if (TextUtils.isEmpty(adParameter.touTiaoCodeId) && TextUtils.isEmpty(adParameter.touTiaoRewardMdId)) {
                if (rejectNewUserLoad("头条激励视频广告")) {
                    return;
                }
                loadAdType(AdParameter.Ad_Type.LOAD_GDT_REWARDVIDEO_AD);
                return;
            }

            // Example: isMuban false with touTiaoCodeId empty and touTiaoRewardMdId non-empty
            // becomes true. Each switch requires the other id to be non-empty, so when both ids
            // are set the requested variant is kept.
            if (!isMuban && TextUtils.isEmpty(adParameter.touTiaoCodeId) && !TextUtils.isEmpty(adParameter.touTiaoRewardMdId)) {
                isMuban = true;
            }
            if (isMuban && TextUtils.isEmpty(adParameter.touTiaoRewardMdId) && !TextUtils.isEmpty(adParameter.touTiaoCodeId)) {
                isMuban = false;
            }
            startTimeout();
            final boolean finalIsMuban = isMuban;
            new ToutiaoAdManager(activityRef, adParameter, backupAdsInfo).loadRewardVideo(mediaInfo, isMuban, new ResultCallback<TTRewardVideoAd>() {
                @Override
                public void onFailure() {
                    cancelTimeout();
                    // Same order as the full-screen loader: backup position, then new-user
                    // rejection, then TOUTIAO_REWARDVIDEO_LOAD_ERROR, then defaultAd.
                    if (AdHelper.hasBackPosition(adParameter)) {
                        if (finalIsMuban) {
                            Logger.info("头条激励视频模板广告 请求失败 请求 备份倍业id");
                        } else {
                            Logger.info("头条激励视频广告  请求失败 请求 备份倍业id");
                        }
                        AdHelper.showAdWithLoader(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback, videoErrorListener);
                    } else if (adParameter != null) {
                        if (rejectNewUserLoad("头条激励视频广告")) {
                            return;
                        }
                        if (adParameter.TOUTIAO_REWARDVIDEO_LOAD_ERROR != null) {
                            if (BaseApplication.isInitialized()) {
                                if (finalIsMuban) {
                                    Logger.info("头条激励视频模板广告 请求失败 请求 指定广告 " + adParameter.TOUTIAO_REWARDVIDEO_LOAD_ERROR);
                                } else {
                                    Logger.info("头条激励视频广告  请求失败 请求 指定广告 " + adParameter.TOUTIAO_REWARDVIDEO_LOAD_ERROR);
                                }
                            }
                            loadAdType(adParameter.TOUTIAO_REWARDVIDEO_LOAD_ERROR);
                        } else {
                            if (finalIsMuban) {
                                Logger.info("头条激励视频模板广告 请求失败 请求 打底");

                            } else {
                                Logger.info("头条激励视频广告  请求失败 请求 打底");
                            }
                            loadAdType(adParameter.defaultAd);
                        }
                    }
                }

                @Override
                public void onSuccess(TTRewardVideoAd o) {
                    if (finalIsMuban) {
                        Logger.info("头条激励视频模板广告 请求成功");
                    } else {
                        Logger.info("头条激励视频广告 请求成功");
                    }
                    cancelTimeout();
                }
            }, videoErrorListener, new DataCallback<AdParameter>() {
                @Override
                public void onData(AdParameter adParameter) {
                    RewardAdLoadingDialog.dismissInstance();
                }
            });
        } else {
            // When the switch is off or API is below 24, it tries TOUTIAO_REWARDVIDEO_LOAD_ERROR,
            // otherwise the GDT reward type, with no timeout started.
            if (rejectNewUserLoad("头条激励视频广告")) {
                return;
            }
            if (adParameter.TOUTIAO_REWARDVIDEO_LOAD_ERROR != null) {
                loadAdType(adParameter.TOUTIAO_REWARDVIDEO_LOAD_ERROR);
            } else {
                loadAdType(AdParameter.Ad_Type.LOAD_GDT_REWARDVIDEO_AD);
            }
        }
    }

    // 广点通激励视频
    public final void loadGdtRewardVideo() {
        if (adParameter == null) return;
        if (!AdHelper.isActivityAlive(activityRef)) return;
        // Needs the GDT switch and a non-empty GDTposId. Otherwise it tries
        // GDT_REWARDVIDEO_LOAD_ERROR, then defaultAd. If defaultAd is the GDT reward type itself,
        // loadAdType refuses it, either as currentAdType or as a listed entry, and the chain ends.
        if (AdControlConfig.getInstance().getFullVideoGdtEnabled() && !TextUtils.isEmpty(adParameter.GDTposId)) {
            startTimeout();
            // The timeout is cancelled on either result. The trailing DataCallback closes the
            // dialog when AdShowHelper reports parameters.
            new AdShowHelper(activityRef, adParameter, backupAdsInfo).showRewardVideoAd(mediaInfo, new ResultCallback<RewardVideoAD>() {
                @Override
                public void onFailure() {
                    cancelTimeout();
                    if (AdHelper.hasBackPosition(adParameter)) {
                        Logger.info("广点通激励视频广告 加载失败 请求备份倍业id");
                        AdHelper.showAdWithLoader(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback, videoErrorListener);
                    } else if (adParameter != null) {
                        if (rejectNewUserLoad("广点通激励视频广告")) {
                            return;
                        }
                        if (adParameter.GDT_REWARDVIDEO_LOAD_ERROR != null) {
                            if (BaseApplication.isInitialized()) {
                                Logger.info("广点通激励视频广告 加载失败 请求指定广告广告 " + adParameter.GDT_REWARDVIDEO_LOAD_ERROR);
                            }
                            loadAdType(adParameter.GDT_REWARDVIDEO_LOAD_ERROR);
                        } else {
                            Logger.info("广点通激励视频广告  加载失败 请求打底");
                            loadAdType(adParameter.defaultAd);
                        }
                    }
                }

                @Override
                public void onSuccess(RewardVideoAD o) {
                    Logger.info("广点通激励视频广告 加载成功");
                    cancelTimeout();
                }
            }, videoErrorListener, new DataCallback<AdParameter>() {
                @Override
                public void onData(AdParameter adParameter) {
                    RewardAdLoadingDialog.dismissInstance();
                }
            });
        } else {
            if (rejectNewUserLoad("广点通激励视频广告")) {
                return;
            }
            if (adParameter.GDT_REWARDVIDEO_LOAD_ERROR != null) {
                loadAdType(adParameter.GDT_REWARDVIDEO_LOAD_ERROR);
            } else {
                loadAdType(adParameter.defaultAd);
            }
        }
    }

    public final void loadGdtFullScreenVideo() {
        if (adParameter == null) return;
        if (!AdHelper.isActivityAlive(activityRef)) return;
        // Uses the same gate as the reward loader but keyed on GDTFullScreenposId. Its fallbacks
        // use GDT_FULLVIDEO_LOAD_ERROR, then defaultAd.
        if (AdControlConfig.getInstance().getFullVideoGdtEnabled() && !TextUtils.isEmpty(adParameter.GDTFullScreenposId)) {
            startTimeout();
            new AdShowHelper(activityRef, adParameter, backupAdsInfo).showFullScreenVideoAd(mediaInfo, new ResultCallback<UnifiedInterstitialAD>() {
                @Override
                public void onFailure() {
                    cancelTimeout();
                    if (AdHelper.hasBackPosition(adParameter)) {
                        Logger.info("广点通全屏视频广告 加载失败 请求备份贝业id");
                        AdHelper.showAdWithLoader(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback, videoErrorListener);
                    } else if (adParameter != null) {
                        if (rejectNewUserLoad("广点通激励视频广告")) {
                            return;
                        }
                        if (adParameter.GDT_FULLVIDEO_LOAD_ERROR != null) {
                            if (BaseApplication.isInitialized()) {
                                Logger.info("广点通全屏视频广告 加载失败 加载指定对应广告 " + adParameter.GDT_FULLVIDEO_LOAD_ERROR);
                            }
                            loadAdType(adParameter.GDT_FULLVIDEO_LOAD_ERROR);
                        } else {
                            Logger.info("广点通全屏视频广告 加载失败 加载 打底");
                            loadAdType(adParameter.defaultAd);
                        }
                    }
                }

                @Override
                public void onSuccess(UnifiedInterstitialAD o) {
                    Logger.info("广点通全屏视频广告 加载成功");
                    cancelTimeout();
                }
            }, videoErrorListener, new DataCallback<AdParameter>() {
                @Override
                public void onData(AdParameter adParameter) {
                    RewardAdLoadingDialog.dismissInstance();
                }
            });
        } else {
            if (rejectNewUserLoad("广点通激励视频广告")) {
                return;
            }
            if (adParameter.GDT_FULLVIDEO_LOAD_ERROR != null) {
                loadAdType(adParameter.GDT_FULLVIDEO_LOAD_ERROR);
            } else {
                loadAdType(adParameter.defaultAd);
            }
        }
    }

    /**
     * 百度激励视频加载
     */
    public final void loadBaiduRewardVideo() {
        if (adParameter == null) return;
        if (!AdHelper.isActivityAlive(activityRef)) return;
        // Both the Baidu slot id and app id are required. If either is empty it goes straight to
        // defaultAd, with no new-user check and no timeout.
        if (TextUtils.isEmpty(adParameter.adBaiduRewardVideoId) || TextUtils.isEmpty(adParameter.baiduAppid)) {
            Logger.info("广告 百度激励视频 id 为 null 加载 头条激励视频");
            loadAdType(adParameter.defaultAd);
            return;
        }
        startTimeout();
        BaiduAdLoader loader = new BaiduAdLoader(activityRef, backupAdsInfo, adParameter);
        loader.loadRewardVideo(mediaInfo, new ResultCallback<Void>() {
            @Override
            public void onFailure() {
                cancelTimeout();
                // On failure only a backup position or defaultAd is tried. This path has no
                // configured error type and no new-user check.
                if (AdHelper.hasBackPosition(adParameter)) {
                    Logger.info("广告 百度激励视频 加载失败 请求备份倍业id");
                    AdHelper.showAdWithLoader(activityRef, container, adParameter, backupAdsInfo, adsInfo, placementId, responseCallback, mediaCallback, videoErrorListener);
                } else if (adParameter != null) {
                    Logger.info("广告 百度激励视频 加载失败 加载打底");
                    loadAdType(adParameter.defaultAd);
                }
            }

            @Override
            public void onSuccess(Void o) {
                Logger.info("广告 百度激励视频 加载成功");
                cancelTimeout();
            }
        }, videoErrorListener, new DataCallback<AdParameter>() {
            @Override
            public void onData(AdParameter adParameter) {
                RewardAdLoadingDialog.dismissInstance();
            }
        });
    }

    public final void requestAudioFocus() {
        try {
           // A cleared activity reference makes get() return null; the resulting exception, like
           // any other here, is caught and ignored.
           AudioManager audioManager = (AudioManager)activityRef.get().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Requests lasting focus on the music stream with a null listener, so this loader
                // is never told when focus changes.
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        } catch (Exception ignored) {
        }
    }

}
