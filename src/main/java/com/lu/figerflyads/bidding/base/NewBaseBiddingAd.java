/*
 * Runs a price comparison across several ad ids for one placement and shows the winner.
 * startBidding has the subclass parse the id link into pendingIdEntities, then requests ids in
 * batches up to maxRequestCount and starts a main-thread timeout. Each asynchronous result comes
 * back through onBidResult. That method records the result and calls selectBidResult, which
 * decides whether to load more ids, keep waiting, fail or show the best ad. Subclasses supply the
 * platform requests, display, state reporting and the isComparisonFinished test. Results that
 * arrive after the comparison has finished are still attached to their entity and reported as
 * lost.
 */
package com.lu.figerflyads.bidding.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bidding.AdEntity;
import com.lu.figerflyads.bidding.AdIdEntity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.bidding.BiddingConfig;
import app.ads.callback.ResultCallback;
import app.stat.AnalyticsUtil;
import app.util.Logger;

/**
 * 比价平台获取广告父类
 */
public abstract class NewBaseBiddingAd<T> extends BaseAd<T> {

    /**
     * Counts requests that have been started but have not yet returned a result before the
     * comparison finished. loadNextIds compares it with maxRequestCount.
     */
    public AtomicInteger requestCount;  //正在加载广告位个数

    public List<AdIdEntity> pendingIdEntities;//待比价广告id列表

    public List<AdEntity> adEntities;  //全部比价广告列表

    public AdEntity selectedEntity; //被选中的比价广告

    /**
     * Only read when startBidding schedules the timeout, so setTimeoutMillis has to be called
     * before that.
     */
    public long timeoutMillis = 5000; //比对广告超时时间

    public int maxRequestCount = 6; //加载比价广告最大数

    public boolean isTimedOut;  //比价是否超时

    /**
     * Winners priced below this are not shown. With the default of 0, only a negative winning ecpm
     * is rejected.
     */
    public int lowestEcpm;

    public boolean isCanceled; //广告是否被取消
    public boolean isFinished;
    public boolean hasResult;
    public boolean isFailCallbackSent;
    public BiddingConfig bidReporter = new BiddingConfig();

    /**
     * Receives the what=1 message sent by startBidding. It is cancelled once a winner is chosen or
     * all bids fail.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!isComparisonFinished()) {
                isTimedOut = true;
                Logger.info("bidding模式 价格比对超时 对比现有请求成功广告");
                //竞比超时 对比现有请求成功广告位
                selectBidResult();
            }
        }
    };

    /**
     * True while some bidding id has neither an ad nor an error, meaning its result is still
     * outstanding.
     */
    public final boolean hasPendingBidding() {
        for (AdEntity entity : adEntities) {
            if (!entity.idEntity.isBiddingId) continue; //过滤掉不参与比价的
            if (entity.ad == null && !entity.isError) {
                return true;
            }
        }
        return false;
    }

      /***
     *
     * 选择竞价广告
     *
     */

    public final void selectBidResult() {
        AdEntity entity = null;
        // After a timeout only loaded ads can win. Otherwise it tries, in order, to load more ids,
        // wait for outstanding bidding ids, or pick the best entity that has not failed.
        if (isTimedOut) {
            entity = pickBestEntity(true);
        } else if (shouldLoadNext()) {
            Logger.info("bidding模式 需要请求下一个广告位*********** ");
            //继续加载下一个广告id
            loadNextIds();
            return;
        } else if (hasPendingBidding()) {
            Logger.info("bidding模式 biddingid 。。。正在请求中。。。。。。 ");
            //继续等待广告回调
            return;
        } else {
            //选出未失败且价格最高的广告
            entity = pickBestEntity(false);
        }
        // With no loaded ad, all bids failing ends the comparison. After a timeout, failure is
        // reported once only, guarded by isFailCallbackSent.
        if (entity == null) {
            if (allBidsFailed()) {
                timeoutHandler.removeMessages(1);
                Logger.info("bidding模式 所有广告id 都已失败 ");
                //所有竞价均加载失败
                if (loader != null) loader.onFailure();
            } else {
                if (isTimedOut && !isFailCallbackSent) {
                    isFailCallbackSent = true;
                    if (loader != null) loader.onFailure();
                }
                Logger.info("bidding模式 价格较高的广告 还在加载中 ");
                //价格高的还没有加载完成
            }
        } else if (entity.ad != null) {
            hasResult = true;
            selectedEntity = entity;
            timeoutHandler.removeMessages(1);
            // A winner below lowestEcpm is not shown. The parameters are marked as lowest-price
            // and the caller gets onFailure instead.
            if (selectedEntity.idEntity.ecpm < lowestEcpm) {
                if (BaseApplication.isDebug()) {
                    Logger.info("bidding模式 获胜广告价格低于最低价 不显示 ,当前获胜价格："
                            + selectedEntity.idEntity.ecpm + "  当前最低价格: " + lowestEcpm);
                }

                onBelowLowestEcpm(selectedEntity);
                if (adParameter != null) {
                    adParameter.isReloadRelativeAd = false;
                    adParameter.isLowestEcpm = true;
                    if (adParameter.reforceAdBean != null) {
                        adParameter.reforceAdBean.isLowestEcpm = true;
                    }
                }
                if (loader != null) {
                    loader.onFailure();
                }
                return;
            }

            // Bid states are reported before showAd, each against the winner's price.
            updateBidStates(entity);
            //开始显示广告
            showAd(entity);
        }
    }

    public final void updateBidStates(AdEntity selectedEntity) {
        //对参与比价的id进行上报
        for (AdEntity entity : adEntities) {
            if (!entity.idEntity.isBiddingId) {
                continue; //过滤掉不参与比价的
            }
            updateBidState(entity, selectedEntity == entity, selectedEntity.idEntity.ecpm, false);
            if (selectedEntity == entity) {
                reportBidSuccess(entity.idEntity.adId, entity.idEntity.ecpm);
            }
        }
    }


    /***
     *
     *是否需要加载下一个广告
     *
     */
    public final boolean shouldLoadNext() {
        // 还有待加载的广告位
        if (pendingIdEntities.size() > 0) {
            // Compares the next pending id with the ads already loaded. For example, with a loaded
            // ad at 50, a next id at 40 gives false and a next id at 60 gives true.
            AdIdEntity targetEntity = pendingIdEntities.get(0);
            for (AdEntity entity : adEntities) {
                if (entity.ad != null) {
                    if (entity.idEntity.ecpm >= targetEntity.ecpm) {
                        //不加载下一个广告
                        return false;
                    }
                }
            }
            //需要加载下一个广告
            return true;
        } else {
            return false;
        }
    }

    /***
     *
     * 异步回调 比价结果
     *
     */
    public synchronized void onBidResult(Object adObj, String id) {
        // Once canceled, every later result is ignored.
        if (isCanceled) return;

        //没有超时前记录请求结果
        if (isTimedOut == false) {
            // After a timeout, results are not recorded here. This keeps the entity's isError flag
            // from changing once the fallback choice has been made.
            setAdResult(adObj, id);
        }
        // Late results after the comparison has finished are attached and reported as lost. The
        // price passed is the winner's ecpm, or -1 when there is no winner.
        if (isComparisonFinished()) {

            if (BaseApplication.isDebug()) {
                Logger.info("bidding模式 <<<<<<<<< 已对比结束 >>>>>>>>>> 当前请求结果广告位id " + id);
            }
            //比价结束后返回的广告位，需要在此处更新比价状态
            AdEntity entity = findEntityAndAttachAd(adObj, id);
            if (entity != null) {
                if (entity.idEntity.isBiddingId) {
                    updateBidState(entity, false, selectedEntity == null ? -1 : selectedEntity.idEntity.ecpm, true);
                }
            }
        } else {
            // The slot is freed only while the comparison is still running, so selectBidResult may
            // start further requests.
            requestCount.addAndGet(-1);
            selectBidResult();
        }
    }

    // 根据id获取对应的广告位
    public final AdEntity findEntityAndAttachAd(Object adObj, String id) {
        // Matches by adId and attaches the ad without touching isError. Returns null when no
        // requested entity has that id.
        for (AdEntity ent : adEntities) {
            if (ent.idEntity.adId.equals(id)) {
                ent.ad = adObj;
                return ent;
            }
        }
        return null;
    }


   /**
     *
     * select获胜的id.
     */


    public final AdEntity pickBestEntity(boolean includeError) {
        //返回价格最高的广告
        AdEntity best = null;
        for (AdEntity entity : adEntities) {
            // With includeError true, only loaded ads count. With false, any entity not marked
            // failed counts, including ones still loading. Ties keep the earlier entity.
            if (includeError ? entity.ad != null : !entity.isError) {
                if (best == null || entity.idEntity.ecpm > best.idEntity.ecpm) {
                    best = entity;
                }
            }
        }
        return best;
    }

    /**
     * Also true when adEntities is empty.
     */
    public final boolean allBidsFailed() {
        for (AdEntity entity : adEntities) {
            if (!entity.isError) return false;
        }
        return true;
    }

    public final void setAdResult(Object adObj, String id) {
        for (AdEntity ent : adEntities) {
            if (ent.idEntity.adId.equals(id)) {
                ent.ad = adObj;
                // A null ad marks the entity as failed. For example, a null result for id "a" sets
                // isError true, and hasPendingBidding no longer counts it.
                ent.isError = adObj == null;
                onAdRequestResult(ent.idEntity, adObj);
                if (BaseApplication.isDebug() && adObj != null) {
                    Logger.info("bidding模式 广告位id " + id + "  请求成功价格：" + ent.idEntity.ecpm);
                }
                return;
            }
        }
    }

    /**
     * 解析广告id链接
     *
     * @param link
     */
    public abstract void initLink(String link);

    public abstract void showAd(AdEntity entity);

    public abstract void requestAd(AdIdEntity idEntity);

    /**
     * 返回广告请求结果
     * ad == null 表示该广告返回失败
     *
     * @param adObj
     * @param idEntity
     */
    public abstract void onAdRequestResult(AdIdEntity idEntity, Object adObj);

    public abstract void updateBidState(AdEntity entity, boolean isSuccess, int wonEcpm, boolean isReport);

    public abstract boolean isComparisonFinished();

    public abstract void onBelowLowestEcpm(AdEntity entity);

    public void startBidding() {
        // An empty link fails at once, with no timeout scheduled.
        String adPlatformIds = mediaInfo.getLink();
        if (BaseApplication.isDebug()) {
            Logger.info("bidding模式 开始加载广告 广告id：" + adPlatformIds);
        }
        if (TextUtils.isEmpty(adPlatformIds)) {
            if (loader != null) {
                loader.onFailure();
            }
        } else {
            // loadNextIds reads pendingIdEntities, so initLink needs to have filled it before this
            // point.
            initLink(adPlatformIds);
            raiseRequestLimit();

            // These are created here, so the lookups over adEntities and requestCount need
            // startBidding to have run first.
            adEntities = new ArrayList<>();
            requestCount = new AtomicInteger(0);
            //开始加载广告
            loadNextIds();
            //计时
            timeoutHandler.sendEmptyMessageDelayed(1, timeoutMillis);
        }
    }

    public final void loadNextIds() {
        if (requestCount.get() < maxRequestCount) {
            // Moves ids from the front of the pending list into adEntities as unresolved entities
            // and requests each one. It stops at the limit, or on timeout or cancel.
            while (pendingIdEntities.size() > 0 && requestCount.get() < maxRequestCount
                    && !isTimedOut && !isCanceled) {
                requestCount.addAndGet(1);
                AdIdEntity idEntity = pendingIdEntities.remove(0);
                adEntities.add(new AdEntity(null, false, idEntity));
                requestAd(idEntity);
            }
        } else {
            Logger.info("bidding模式  已超过限制最大个数限制");
        }
    }

    public final void reportBidSuccess(String StringId, float price) {
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getContext(), "Bidding_Successful_ADPrice",
                StringId,
                price + "");
    }

    /***
     *
     * 待比价广告id多于请求上限时，按参与比价的id数量提高请求上限
     */
    public final void raiseRequestLimit() {
        if (pendingIdEntities != null) {
            // Raises the limit only when more ids are pending than allowed. For example, with 10
            // pending and 7 of them bidding, 7+2=9 replaces 6. With 3 bidding, 5 keeps 6.
            if (pendingIdEntities.size() > maxRequestCount) {
                //先算出竞比的平台数量是多少
                int pingCount = 0;
                for (AdIdEntity ent : pendingIdEntities) {
                    if (ent.isBiddingId) pingCount++;
                }
                //加上2个冗余量
                pingCount += 2;
                if (pingCount > maxRequestCount) {
                    maxRequestCount = pingCount;
                }
            }
        }
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public NewBaseBiddingAd(SoftReference<Activity> activityReference, MediaInfo mediaInfo,
                            AdParameter adParameter, NativeAdsInfo nativeAdsInfo, ResultCallback<T> loader) {
        super(activityReference, mediaInfo, adParameter, nativeAdsInfo, loader);
    }
}
