/*
 * Loads and shows an Honor reward video ad through the hihonor ad SDK. loadRewardAd records the
 * slot id, tries tryRestoreCache, then requests an ad through RewardAdLoad. A loaded ad goes one
 * of four ways: bidding requests only hand it to the loader, a closed loading dialog gets it
 * released, caching requests store it via setReforceAdInfo, and otherwise onAdLoaded attaches the
 * event listener and shows it. The rewardAd field holds the shown ad until close or destroy
 * releases it. Impression reports the show and notifies rewardListener.
 */
package com.lu.figerflyads.honor;

import android.app.Activity;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.reward.RewardAdLoad;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.lang.ref.SoftReference;

import app.util.Logger;
import ads.beiye.AdReporter;
import app.ads.callback.ResultCallback;
import app.ads.callback.VideoAdListener;
import ads.control.AdManager;
import ads.control.AdHelper;
import ad.tablescreen.RewardAdLoadingDialog;
import app.ads.honor.ErrorMessageCleaner;
import app.stat.AnalyticsUtil;

//荣耀 激励视频广告
public class HonorRewardVideoAd extends BaseAd<RewardExpressAd> {
    /**
     * Set only by onAdLoaded and nulled by releaseAd; setupAdListener and showRewardAd assume it
     * is non-null.
     */
    private RewardExpressAd rewardAd;
    /**
     * Optional; onVideoComplete is called from the impression callback, not when playback ends.
     */
    private VideoAdListener rewardListener;
    /**
     * Copied from honorRewardVideoPosId at load start so every failure message can name the slot.
     */
    private String posId;

    public HonorRewardVideoAd(SoftReference<Activity> pActivity, MediaInfo mediaInfo,
                              AdParameter pAdParameter, NativeAdsInfo ReForceAdInfo,
                              ResultCallback<RewardExpressAd> listener) {
        super(pActivity, mediaInfo, pAdParameter, ReForceAdInfo, listener);
        // The Honor SDK is initialised from the constructor, before any load is attempted.
        AdManager.getInstance().initHonor();
    }

    public void setRewardListener(VideoAdListener pRewardListener) {
        this.rewardListener = pRewardListener;
    }

    private void showRewardAd() {
        // Any exception from show is ignored, and adParamListener is then not notified.
        try {
            rewardAd.show(activityRef.get());
            if (adParamListener != null)
                adParamListener.onData(adParameter);
        } catch (Exception ignored) {
        }
    }

    /**
     * The AdReporter call needs a live activity and mediaInfo. The analytics event is sent
     * regardless.
     */
    private void reportShow() {
        if (AdHelper.isActivityAlive(activityRef)) {
            if (mediaInfo != null) {
                AdReporter.reportShow(mediaInfo);
            }
        }
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Honor_IncentiveVideo_Show");
    }

    @Override
    public void destroy() {
        super.destroy();
        releaseAd();
    }

    private void onAdLoaded(RewardExpressAd rewardAd) {
        // If the activity is gone, the ad is neither stored nor shown.
        if (AdHelper.isActivityAlive(activityRef)) {
            this.rewardAd = rewardAd;
            setupAdListener();
            showRewardAd();
        }
    }


    private void reportClickEvent() {
        if (AdHelper.isActivityAlive(activityRef)) {
            if (mediaInfo != null) {
                AdReporter.reportClick(mediaInfo,
                        BeiYeReportPositionBean.createBean(adParameter));
            }
        }
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Honor_IncentiveVideo_Click");
    }


    //判断是否存在可复用广告对象
    private boolean hasReforceAd() {
        // Only presence and type are checked, so any RewardExpressAd left in the slot counts as
        // reusable.
        return adParameter != null && adParameter.reforceAdBean != null
                && adParameter.reforceAdBean.objectAd != null
                && adParameter.reforceAdBean.objectAd instanceof RewardExpressAd;
    }

    //尝试恢复缓存的广告
    public boolean tryRestoreCache() {
        try {
            if (hasReforceAd()) {
                mediaInfo = adParameter.reforceAdBean.mediaInfo;
                onAdLoaded((RewardExpressAd) adParameter.reforceAdBean.objectAd);
                adParameter.reforceAdBean.objectAd = null;
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public void loadRewardAd() {
        if (AdHelper.isActivityAlive(activityRef)) {
            if (adParameter != null) {
                posId = adParameter.honorRewardVideoPosId;
                if (BaseApplication.isInitialized())
                    Logger.info("荣耀激励视频广告，广告位ID是" + posId);
                if (tryRestoreCache()) return;
                try {
                    AdSlot adSlot = new AdSlot.Builder().setSlotId(posId).build();
                    RewardAdLoad rewardAdLoad = new RewardAdLoad.Builder().setAdSlot(adSlot)
                            .setRewardAdLoadListener(new RewardAdLoadListener() {
                                @Override
                                public void onFailed(String errorCode, String errorMessage) {
                                    reportLoadFailure("广告位ID：" + posId
                                            + " 错误码："
                                            + errorCode
                                            + "错误信息："
                                            + ErrorMessageCleaner.trimMessage(errorMessage));
                                }

                                @Override
                                public void onLoadSuccess(RewardExpressAd expressAd) {
                                    if (AdHelper.isActivityAlive(activityRef) && adParameter != null) {
                                        if (expressAd != null) {
                                            // Bidding requests give the ad to the loader and
                                            // return, so it is neither shown nor cached here.
                                            if (adParameter.isBiding) {
                                                if (loader != null)
                                                    loader.onSuccess(expressAd);
                                                return;
                                            }
                                            // When consumeClosedFlag() returns true, the loaded ad
                                            // is released without being shown or cached.
                                            if (RewardAdLoadingDialog.consumeClosedFlag()) {
                                                try {
                                                    expressAd.release();
                                                } catch (Exception ignored) {
                                                }
                                                return;
                                            }
                                            // Caching requests store the ad under
                                            // adParameter.GDTposId instead of showing it; without
                                            // a reforceAdBean the ad is shown directly.
                                            if (adParameter.isAddCache && adParameter.reforceAdBean != null) {
                                                setReforceAdInfo(expressAd, adParameter.GDTposId);
                                            } else {
                                                onAdLoaded(expressAd);
                                            }
                                        } else {
                                            // A null ad is reported as a load failure carrying the
                                            // slot id.
                                            reportLoadFailure("广告位ID："
                                                    + posId
                                                    + "返回数据为null");
                                        }
                                    }
                                }
                            }).build();
                    rewardAdLoad.loadAd();
                } catch (Exception e) {
                    reportLoadFailure("广告位ID：" + posId
                            + "请求异常了");
                }
            }
        }
    }

    /**
     * Logs the message and sends it as ErrorType, then notifies the loader. For a non-bidding
     * request whose loading dialog was already closed, the loader is skipped.
     */
    private void reportLoadFailure(String errorType) {
        if (BaseApplication.isInitialized())
            Logger.info("荣耀激励视频广告 加载失败了," + errorType);
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Honor_IncentiveVideo_LoadFailed",
                "ErrorType", errorType);
        if (adParameter != null) {
            // Because of short-circuiting, the closed flag is consumed only for non-bidding
            // requests; bidding failures leave it set for the next check.
            if (!adParameter.isBiding && RewardAdLoadingDialog.consumeClosedFlag())
                return;
            if (loader != null)
                loader.onFailure();
        }
    }

    /**
     * Nulling after release makes a second call do nothing, so close followed by destroy releases
     * once.
     */
    private void releaseAd() {
        try {
            if (rewardAd != null) {
                rewardAd.release();
                rewardAd = null;
            }
        } catch (Exception ignored) {
        }
    }

    private void setupAdListener() {
        rewardAd.setAdListener(new AdListener() {
            //广告点击回调
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Logger.info("荣耀激励视频广告 点击回调");
                reportClickEvent();
            }

            //广告关闭时回调
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Logger.info("荣耀激励视频广告 广告关闭时回调");
                // Closing releases the ad at once, so a later destroy finds rewardAd null.
                releaseAd();
            }

            //广告曝光成功回调
            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Logger.info("荣耀激励视频广告 曝光成功回调");
                reportShow();
                // The reward listener is told of completion as soon as impression succeeds.
                if (rewardListener != null)
                    rewardListener.onVideoComplete();
            }

            //广告曝光失败时回调
            @Override
            public void onAdImpressionFailed(int errorCode, String errorMessage) {
                super.onAdImpressionFailed(errorCode, errorMessage);
                if (BaseApplication.isInitialized())
                    Logger.info("荣耀激励视频广告 广告曝光失败时回调"
                            + ",错误码："
                            + errorCode
                            + " 错误信息："
                            + errorMessage);
                // The code and message are joined with two dots, so code 7 with message "x"
                // becomes "7..x".
                String errorInfo = errorCode + ".." + errorMessage;
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                        "Honor_RewardVideoAD_ExposureFailure",
                        "ErrorType", errorInfo);
            }

            //广告跳转小程序时回调
            @Override
            public void onMiniAppStarted() {
                super.onMiniAppStarted();
                Logger.info("荣耀激励视频广告 跳转小程序时回调");
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Honor_RewardVideoAD_Jump");
            }
        });
    }
}
