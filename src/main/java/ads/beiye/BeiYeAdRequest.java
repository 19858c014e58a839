/*
 * Sends one ad request to the BeiYe ad service and turns the reply into a list of MediaInfo for
 * resultCallback. requestAd builds the bean with BeiYeRequestBuilder, serializes it with Gson and
 * picks a path by useTypedCallback. The typed path rejects empty or quick-app replies and never
 * touches the cache. The legacy path records elapsed time, caches each good reply per ad spot and
 * falls back to that cache on error. Every outcome ends in dispatchMediaList or finishWithFailure,
 * which report the time since requestStartTime before calling back, so the setters must run before
 * requestAd.
 */
package ads.beiye;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.BeiYeRequestBean;
import com.lu.figerflyads.bean.BeiYeResultBean;
import com.lu.figerflyads.bean.MediaInfo;

import java.util.ArrayList;

import ads.api.BeiYeAdService;
import app.ads.callback.ResultCallback;
import ads.control.AdManager;
import ads.control.QuickAppUrlChecker;
import network.callback.CallbackAdapters;
import network.callback.TimedListener;
import app.stat.AnalyticsUtil;
import app.util.Logger;
import app.util.PrefsUtils;
import app.util.StartCounter;

public class BeiYeAdRequest {
    public Context context;
    public boolean withSuplist;
    public ResultCallback<ArrayList<MediaInfo>> resultCallback;
    /**
     * Set at the start of each request and read by both finishing methods, so a second request
     * sent before the first reply moves the start time for both.
     */
    public long requestStartTime;
    public boolean useTypedCallback;
    public boolean cacheEnabled;
    /**
     * Optional label added to failure events; when it is null or empty the event leaves it out.
     */
    public String targetName;
    public String cacheCategory;
    /**
     * Set only by requestAd; it keys the cached reply and goes into cache-use events, so
     * requestWithBean uses whatever an earlier requestAd call left here, or null.
     */
    public String adSpotId;

    public boolean isWithSuplist() {
        return withSuplist;
    }

    public BeiYeAdRequest(Context context) {
        this.context = context;
    }

    public void requestAd(String tagid, String appid, String secretKey) {
        this.adSpotId = tagid;
        requestStartTime = System.currentTimeMillis();
        // useTypedCallback also serves as the full-mode flag, so only typed requests carry ppi,
        // dpi and density.
        BeiYeRequestBean requestBean = new BeiYeRequestBuilder(context).buildFullRequest(tagid, appid, secretKey, withSuplist, useTypedCallback);
        if (useTypedCallback) {
            // donottrack is 1 when personalized ads are not allowed and 0 otherwise; legacy
            // requests never set it.
            requestBean.setDonottrack(!AdManager.isPersonalAdsAllowed() ? 1 : 0);
        }
        String data = new Gson().toJson(requestBean);
        if (useTypedCallback) {
            requestAdsTyped(data);
        } else {
            requestAdsLegacy(data);
        }
    }

    /**
     * Sends an already built bean as it is, adding no donottrack value and leaving adSpotId
     * unchanged.
     */
    public void requestWithBean(BeiYeRequestBean requestBean) {
        requestStartTime = System.currentTimeMillis();
        String data = new Gson().toJson(requestBean);
        if (useTypedCallback) {
            requestAdsTyped(data);
        } else {
            requestAdsLegacy(data);
        }
    }

    public final void requestAdsTyped(String data) {
        BeiYeAdService.getInstance().requestBeiYeBiddingAd(data, new CallbackAdapters.ResultListener<BeiYeResultBean>() {
            @Override
            public void success(BeiYeResultBean result) {
                // A null reply, a null list or an empty list all count as failure on this path.
                if (result == null || result.getImp() == null || result.getImp().size() <= 0) {
                    Logger.info("倍业请求成功无数据");
                    finishWithFailure();
                    BeiYeReporter.reportRequestFailure("数据为空", targetName);
                    return;
                }
                // Only the first item is checked; one quick-app deeplink, description or title
                // rejects the whole reply.
                MediaInfo mediaInfo = result.getImp().get(0);
                // quick-app ads are treated as a failed request
                if (!QuickAppUrlChecker.isQuickAppUrl(mediaInfo.getDeeplink())
                        && !QuickAppUrlChecker.hasQuickAppTag(mediaInfo.getDesc())
                        && !QuickAppUrlChecker.hasQuickAppTag(mediaInfo.getTitle())) {
                    Logger.info("倍业请求成功");
                    dispatchMediaList(result.getImp());
                } else {
                    Logger.info("倍业请求成功deeplink是快应用");
                    finishWithFailure();
                    BeiYeReporter.reportRequestFailure("快应用", targetName);
                }
            }

            @Override
            public void fail(String code) {
                Logger.info("倍业请求失败");
                finishWithFailure();
                BeiYeReporter.reportRequestFailure(code, targetName);
            }
        });
    }

    public final void requestAdsLegacy(String data) {
        BeiYeAdService.getInstance().requestBeiYeAd(data, new TimedListener<BeiYeResultBean>() {
            @Override
            public void onSuccess(BeiYeResultBean result, long elapsed) {
                // Only a positive elapsed time is passed to StartCounter, so zero or negative
                // timings are dropped.
                if (elapsed > 0) {
                    StartCounter.getInstance().recordStart(elapsed);
                }
                handleSuccess(result);
            }

            @Override
            public void fail(String code) {
                handleRequestError(code);
            }
        });
    }

    public final void handleSuccess(BeiYeResultBean result) {
        // An empty but non-null list counts as success here, so it is cached and dispatched,
        // unlike on the typed path.
        if (result != null && result.getImp() != null) {
            Logger.info("倍业请求成功");
            if (cacheEnabled) {
                // The whole reply is stored as JSON under one key per ad spot, replacing the
                // previous entry; handleRequestError reads it back.
                PrefsUtils.putString(BaseApplication.getAppContext(), "BEIYE_CACHE_" + adSpotId, new Gson().toJson(result));
            }
            dispatchMediaList(result.getImp());
        } else {
            Logger.info("倍业请求成功无数据");
            finishWithFailure();
            BeiYeReporter.reportRequestFailure("数据为空", targetName);
        }
    }

    public final void handleRequestError(String code) {
        Logger.info("倍业请求失败");
        // fall back to the last cached response for this ad spot
        if (cacheEnabled) {
            String cached = PrefsUtils.getString(BaseApplication.getAppContext(), "BEIYE_CACHE_" + adSpotId, "");
            // A missing entry comes back as the empty default, and a cached reply with a null list
            // is skipped, so both reach the failure report below.
            if (!TextUtils.isEmpty(cached)) {
                BeiYeResultBean cachedResult = new Gson().fromJson(cached, BeiYeResultBean.class);
                if (cachedResult != null && cachedResult.getImp() != null) {
                    Logger.info("倍业请求失败 使用上次缓存数据");
                    reportCacheUse();
                    dispatchMediaList(cachedResult.getImp());
                    return;
                }
            }
        }
        Logger.info("倍业请求失败 上次缓存为空");
        finishWithFailure();
        BeiYeReporter.reportRequestFailure(code, targetName);
    }

    /**
     * The failure duration is reported even when no callback is set.
     */
    public final void finishWithFailure() {
        BeiYeReporter.reportFailureDuration(requestStartTime);
        if (resultCallback != null) {
            resultCallback.onFailure();
        }
    }

    /**
     * Reports the success duration, then stamps the current time on the first item as its response
     * time before passing the same list on; without a callback only the duration is reported.
     */
    public final void dispatchMediaList(ArrayList<MediaInfo> medias) {
        BeiYeReporter.reportSuccessDuration(requestStartTime);
        if (resultCallback != null) {
            if (medias != null && medias.size() > 0) {
                MediaInfo first = medias.get(0);
                if (first != null) {
                    first.setResponseTimer(System.currentTimeMillis());
                }
            }
            resultCallback.onSuccess(medias);
        }
    }

    public void setWithSuplist(boolean withSuplist) {
        this.withSuplist = withSuplist;
    }

    public void setResultCallback(ResultCallback<ArrayList<MediaInfo>> callback) {
        this.resultCallback = callback;
    }

    public void setUseTypedCallback(boolean useTypedCallback) {
        this.useTypedCallback = useTypedCallback;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setCacheCategory(String category) {
        this.cacheCategory = category;
    }

    /**
     * An empty category is replaced by other and written back to the field, so later cache events
     * reuse it.
     */
    public final void reportCacheUse() {
        if (TextUtils.isEmpty(cacheCategory)) {
            cacheCategory = "other";
        }
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "BeiyeSDK_Cache", cacheCategory, adSpotId);
    }
}
