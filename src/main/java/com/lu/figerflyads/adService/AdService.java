/*
 * Sends an ad request for a position to one of two endpoints, bidding or common, and reports the
 * result to one OnLoadAdListener. The setters configure the instance and should be called before
 * loadAd or loadAdWithBeiYeRequestBean. Each load stores its start time, and loadAd also stores
 * the position id. The callbacks read these later for timing events and the cache key. Only the
 * common path can save the last good response per position in preferences and replay it when the
 * request fails. Fields are overwritten by each load, so a second load changes the values seen by
 * the callbacks of an earlier one.
 */
package com.lu.figerflyads.adService;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApiServiceHelper;
import com.lu.base.BaseApiServiceHelperWithTime;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adnet.AdApiServiceHelper;
import com.lu.figerflyads.bean.BeiYeRequestBean;
import com.lu.figerflyads.bean.BeiYeResultBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.AdSdkInit;
import com.lu.figerflyads.utils.QuickAppUtils;
import com.lu.utils.LogUtil;
import com.lu.utils.NumberOfStartManager;
import com.lu.utils.SharedPreferenceUtils_Pref;

import java.util.ArrayList;
import java.util.List;

public class AdService {
    /**
     * Prefix for the per-position cache key, for example BEIYE_CACHE_ followed by the positionId.
     */
    private static final String BEIYE_CACHE = "BEIYE_CACHE_";

    private Context context;
    /**
     * Set when a load starts and used by AdServiceEvent to compute the elapsed time for both
     * success and failure.
     */
    private long startTimer;
    private OnLoadAdListener<ArrayList<MediaInfo>> onLoadAdListener;
    private String targetName;
    private boolean requestBidding;
    private boolean isAddSuplist;
    private boolean saveOrUseCache;
    private String positionId;
    private String useCacheUMkey;


    public AdService(Context context) {
        this.context = context;
    }

    /**
     * Calls each tracking url once; the answers are not read.
     */
    public static void reportToUrls(List<String> urls, Context context) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                AdApiServiceHelper.get().report(url, null);
            }
        }
    }

    public void setOnLoadAdListener(OnLoadAdListener<ArrayList<MediaInfo>> onLoadAdListener) {
        this.onLoadAdListener = onLoadAdListener;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setRequestBidding(boolean requestBidding) {
        this.requestBidding = requestBidding;
    }

    public void setAddSuplist(boolean addSuplist) {
        isAddSuplist = addSuplist;
    }

    public boolean isAddSuplist() {
        return isAddSuplist;
    }


    //缓存 使用 分析统计
    public void setSaveOrUseCache(boolean saveOrUseCache) {
        this.saveOrUseCache = saveOrUseCache;
    }

    public void setUseCacheUMkey(String useCacheUMkey) {
        this.useCacheUMkey = useCacheUMkey;
    }

    /**
     * Builds the request bean with AdServiceHelp, serializes it with Gson and sends it to the
     * endpoint chosen by requestBidding.
     */
    public void loadAd(String positionId, String title, String description) {
        this.positionId = positionId;
        startTimer = System.currentTimeMillis();
        AdServiceHelp adService = new AdServiceHelp(context);
        BeiYeRequestBean beiYeRequestBean = adService.getRequestBean(positionId, title, description, isAddSuplist, requestBidding);
        if (requestBidding) {
            // Only bidding requests carry donottrack: 0 when personal ads are allowed, 1
            // otherwise.
            beiYeRequestBean.setDonottrack(AdSdkInit.isPersonalAdsType() ? 0 : 1);
        }
        String requestGsonString = new Gson().toJson(beiYeRequestBean);
        if (requestBidding) {
            loadBidding(requestGsonString);
        } else {
            loadCommon(requestGsonString);
        }
    }

    /**
     * Does not update positionId or donottrack. Caching therefore uses the positionId left by the
     * last loadAd call.
     */
    public void loadAdWithBeiYeRequestBean(BeiYeRequestBean beiYeRequestBean) {
        startTimer = System.currentTimeMillis();
        String requestGsonString = new Gson().toJson(beiYeRequestBean);
        if (requestBidding) {
            loadBidding(requestGsonString);
        } else {
            loadCommon(requestGsonString);
        }
    }

    private void loadCommon(String requestGsonString) {
        AdApiServiceHelper.get().requestBeiYe(requestGsonString, new BaseApiServiceHelperWithTime.NetCallback<BeiYeResultBean>() {
            @Override
            public void success(BeiYeResultBean beiYeResultBean, long date) {
                // A server time above zero is passed to NumberOfStartManager; 0 or less leaves it
                // unchanged.
                if (date > 0) {
                    NumberOfStartManager.getInstance().setDate(date);
                }
                loadCommonSuccess(beiYeResultBean);
            }

            @Override
            public void fail(String errorMessage) {
                loadCommonFail(errorMessage);
            }
        });
    }

    private void loadCommonSuccess(BeiYeResultBean beiYeResultBean) {
        // Any non-null imp list counts as success, so an empty list is still cached and passed to
        // the listener.
        if (beiYeResultBean != null && beiYeResultBean.getImp() != null) {
            LogUtil.i("倍业请求成功");
            //保存本地缓存
            if (saveOrUseCache) {
                // The cache is overwritten only by a response that has data, so a failed request
                // never clears it.
                SharedPreferenceUtils_Pref.saveString(BaseApplication.getContext(), BEIYE_CACHE + positionId, new Gson().toJson(beiYeResultBean));
            }
            requestSuccess(beiYeResultBean.getImp());
        } else {
            LogUtil.i("倍业请求成功无数据");
            requestFailed();
            AdServiceEvent.requestFailed("数据为空", targetName);
        }
    }

    private void loadCommonFail(String errorMessage) {
        LogUtil.i("倍业请求失败");
        //使用本地缓存
        if (saveOrUseCache) {
            String cache = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), BEIYE_CACHE + positionId, "");
            if (!TextUtils.isEmpty(cache)) {
                BeiYeResultBean beiYeResultBean = new Gson().fromJson(cache, BeiYeResultBean.class);
                if (beiYeResultBean != null && beiYeResultBean.getImp() != null) {
                    LogUtil.i("倍业请求失败 使用上次缓存数据");
                    useCacheAddUmEvent();
                    requestSuccess(beiYeResultBean.getImp());
                    return;
                }
            }
        }
        LogUtil.i("倍业请求失败 上次缓存为空");
        // Records the timing failure event and notifies the listener before logging the failure
        // reason.
        requestFailed();
        AdServiceEvent.requestFailed(errorMessage, targetName);
    }


    private void useCacheAddUmEvent() {
        if (TextUtils.isEmpty(useCacheUMkey)) {
            // A missing key defaults to "other" and stays in the field for later calls.
            useCacheUMkey = "other";
        }
        UmengUtils.onEvent(BaseApplication.getContext(), "BeiyeSDK_Cache", useCacheUMkey, positionId);
    }


    /**
     * The bidding path neither reads nor writes the cache, and a failure goes straight to the
     * listener.
     */
    private void loadBidding(String requestGsonString) {
        AdApiServiceHelper.get().requestBeiYeBiddingAd(requestGsonString, new BaseApiServiceHelper.NetCallback<BeiYeResultBean>() {
            @Override
            public void success(BeiYeResultBean beiYeResultBean) {
                // Only the first ad is checked for quick-app markers. If its deeplink, description
                // or title matches, the whole response is rejected.
                if (beiYeResultBean != null && beiYeResultBean.getImp() != null && beiYeResultBean.getImp().size() > 0) {
                    MediaInfo mediaInfo = beiYeResultBean.getImp().get(0);
                    if (!QuickAppUtils.isQuickDeeplink(mediaInfo.getDeeplink())
                            && !QuickAppUtils.isQuickText(mediaInfo.getDesc())
                            && !QuickAppUtils.isQuickText(mediaInfo.getTitle())) {
                        LogUtil.i("倍业请求成功");
                        requestSuccess(beiYeResultBean.getImp());
                    } else {
                        LogUtil.i("倍业请求成功deeplink是快应用");
                        requestFailed();
                        AdServiceEvent.requestFailed("快应用", targetName);
                    }
                } else {
                    LogUtil.i("倍业请求成功无数据");
                    requestFailed();
                    AdServiceEvent.requestFailed("数据为空", targetName);
                }
            }

            @Override
            public void fail(String errorMessage) {
                LogUtil.i("倍业请求失败");
                requestFailed();
                AdServiceEvent.requestFailed(errorMessage, targetName);
            }
        });
    }

    /**
     * The timing event fires even without a listener. The first ad is stamped with its response
     * time, which AdServieReport later puts into impression URLs.
     */
    private void requestSuccess(ArrayList<MediaInfo> imp) {
        AdServiceEvent.successSpendTime(startTimer);
        if (onLoadAdListener != null) {
            if (imp != null && imp.size() > 0) {
                //保存响应时间
                MediaInfo mediaInfo = imp.get(0);
                if (mediaInfo != null) {
                    mediaInfo.setResponseTimer(System.currentTimeMillis());
                }
            }
            onLoadAdListener.loadSuccess(imp);
        }
    }

    private void requestFailed() {
        AdServiceEvent.errorSpendTime(startTimer);
        if (onLoadAdListener != null) {
            onLoadAdListener.loadFailed();
        }
    }


}
