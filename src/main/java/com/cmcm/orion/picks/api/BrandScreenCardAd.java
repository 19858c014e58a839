/*
 * Public entry point for a brand screen-card ad on one position id. load() checks context,
 * position id, API level and network, and requestAd() then sets the forbidden flags and load count
 * on the shared per-position BrandAdRequest and starts it. A loaded PicksAd goes to onAdLoaded,
 * which loads its materials on a posted task, and a BrandMaterialLoadListener later sets cardView
 * or retries. Results reach the app's ScreenCardListener on the UI thread, and each stage is
 * reported to both ReportHelper and OrionSdk. The setters must run before load, because requestAd
 * reads the flags only when a request starts.
 */
package com.cmcm.orion.picks.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cmcm.orion.adsdk.Const;
import com.cmcm.orion.adsdk.InternalAdError;
import com.cmcm.orion.adsdk.OrionSdk;
import com.cmcm.orion.picks.internal.data.PicksAd;
import com.cmcm.orion.picks.impl.BrandAdLoader;
import com.cmcm.orion.picks.impl.ReportHelper;
import com.cmcm.orion.picks.impl.BrandAdRequest;
import com.cmcm.orion.picks.impl.init.BrandSdkInit;
import com.cmcm.orion.utils.NetworkUtils2;
import com.cmcm.orion.utils.ThreadUtils;
import com.cmcm.orion.utils.BackgroundExecutor;

import java.util.HashMap;
import java.util.Map;

public class BrandScreenCardAd {

    protected Context context;
    protected PicksAd brandAd;
    /**
     * Static, so setLoadNum on any instance changes the count for all later requests in the
     * process; it starts at 20 and accepts 1 to 30.
     */
    private static int loadCount = 20;
    protected String posId;
    /**
     * Stamped at the start of load(); success and failure reports subtract it to get the time
     * cost.
     */
    long loadStartTime;
    private ScreenCardListener listener;

    /**
     * Set after the first load that passes every check; any later such load gets error 120 instead
     * of a new request.
     */
    private boolean loadRequested = false;
    private boolean verticalVideoForbidden = false;
    private boolean horizontalVideoForbidden = false;
    private boolean verticalImageForbidden = false;
    private boolean horizontalImageForbidden = false;
    /**
     * Only stored here and returned by getVideoOnlyWifi.
     */
    private boolean videoOnlyWifi = true;

    /**
     * Set by BrandMaterialLoadListener once materials bind to a view, and null until then or when
     * binding fails.
     */
    BrandScreenCardView cardView;


    public BrandScreenCardAd(Context context, String posId) {
        this.context = context;
        this.posId = posId;
        // Initialisation runs on a background task, so it may still be running when load() is
        // first called.
        if (!BrandSdkInit.initialized) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    BrandSdkInit.init(BrandScreenCardAd.this.context);
                }
            });
        }
    }

    /**
     * 设置加载数量
     * @param loadCount
     */
    public void setLoadNum(int loadCount) {
        // Values outside 1 to 30, such as 0 or 31, are ignored and the previous count stays.
        if (loadCount <= 0 || loadCount > 30) {
            return;
        }
        BrandScreenCardAd.loadCount = loadCount;
    }

    /**
     * get brand ad id
     *
     * @return brand ad id
     */
    public String getBrandAdId() {
        // The package name followed by the ad object's hash code; empty before an ad has loaded.
        return brandAd != null ? (brandAd.getPkg() + brandAd.hashCode()) : "";
    }

    /**
     * 禁止竖版视频素材预缓存，默认开启预缓存。该接口必须在实例化后，调用load之前调用
     *
     * @param disable 设置为true，则禁止缓存竖版视频素材
     */
    public void setVerticalVideoCardForbidden(boolean disable) {
        this.verticalVideoForbidden = disable;
    }

    /**
     * 禁止横版视频素材预缓存，默认开启预缓存。该接口必须在实例化后，调用load之前调用
     *
     * @param disable 设置为true，则禁止缓存横版视频素材
     */
    public void setHorizontalVideoCardForbidden(boolean disable) {
        this.horizontalVideoForbidden = disable;
    }

    /**
     * 禁止竖版图片素材预缓存，默认开启预缓存。该接口必须在实例化后，调用load之前调用
     *
     * @param disable 设置为true，则禁止缓存竖版图片素材
     */
    public void setVerticalImageCardForbidden(boolean disable) {
        this.verticalImageForbidden = disable;
    }

    /**
     * 禁止横版图片素材预缓存，默认开启预缓存。该接口必须在实例化后，调用load之前调用
     *
     * @param disable 设置为true，则禁止缓存横版图片素材
     */
    public void setHorizontalImageCardForbidden(boolean disable) {
        this.horizontalImageForbidden = disable;
    }

    public interface ScreenCardListener {
        public void onLoadSuccess();

        public void onLoadError(int errorCode);
    }

    public void setListener(ScreenCardListener listener) {
        this.listener = listener;
    }

    /**
     * 设置仅仅使用WIFI网络下载广告
     *
     * @param onlyWifi .onlyWifi为true则仅仅使用WIFI网络
     */
    public void setVideoOnlyWifi(boolean onlyWifi) {
        videoOnlyWifi = onlyWifi;
    }

    public boolean getVideoOnlyWifi() {
        return videoOnlyWifi;
    }

    /**
     * 加载广告接口
     */
    public void load() {
        loadStartTime = System.currentTimeMillis();
        //记录load total层event。
        doReport(Const.Event.LOAD_TOTAL);
        int errorCode;
        boolean isLoad = true;
        // A missing context or position id fails with 138 before the other checks, after
        // LOAD_TOTAL has already been reported.
        if (context == null || TextUtils.isEmpty(posId)) {
            errorCode = 138;
            onLoadFailed(errorCode);
            return;
        }
        // API level 14 or lower fails with 130, and no network fails with 115. Both skip the
        // request and leave loadRequested false, so a later load can try again.
        if (Build.VERSION.SDK_INT <= 14) {
            isLoad = false;
            errorCode = 130;
            onLoadFailed(errorCode);
        } else if (!NetworkUtils2.isNetworkAvailable(context)) {
            isLoad = false;
            errorCode = 115;
            onLoadFailed(errorCode);
        }

        if (isLoad) {
            if (!loadRequested) {
                requestAd();
            } else {
                onLoadFailed(120);
            }
            loadRequested = true;
        }
    }

    /**
     * Also called by BrandMaterialLoadListener to fetch a replacement ad, which skips load()'s
     * checks and its loadRequested guard.
     */
    protected final void requestAd() {
        BrandAdRequest request = BrandAdRequest.getInstance(context, posId);
        request.setVerticalVideoForbidden(verticalVideoForbidden);
        request.setHorizontalVideoForbidden(horizontalVideoForbidden);
        request.setVerticalImageForbidden(verticalImageForbidden);
        request.setHorizontalImageForbidden(horizontalImageForbidden);
        // Set through a static method, so the count applies to the request class as a whole rather
        // than only to this position's instance.
        BrandAdRequest.setLoadNum(loadCount);
        BrandAdLoader.BrandAdLoadListener listener = new BrandAdLoader.BrandAdLoadListener() {

            @Override
            public void onLoaded(PicksAd ad) {
                BrandScreenCardAd.this.onAdLoaded(ad);
            }

            @Override
            public void onFailed(int errorCode) {
                onLoadFailed(errorCode);
            }
        };
        request.load(listener);
    }


    /**
     * Keeps the ad for reports, getBrandAdId and onDestroy before its materials exist. It then
     * loads the materials on a task posted through ThreadUtils, with a listener tied to this ad.
     */
    protected final void onAdLoaded(final PicksAd picksAd) {
        brandAd = picksAd;
        //加载素材
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                sb.append("brand:to load ad:pkg").append(picksAd.getPkg());
                BrandAdLoader.loadMaterial(context, BrandScreenCardAd.this, picksAd, new BrandMaterialLoadListener(BrandScreenCardAd.this, picksAd));
            }
        });
    }

    /**
     * The listener gets the raw error code. The report wraps that code as the message of
     * UNKNOWN_ERROR and uses the time since load() as its cost.
     */
    protected final void onLoadFailed(int errorCode) {
        notifyListener(false, errorCode);
        //记录callback failed层event。
        doReport(Const.Event.CALLBACK_FAILED, System.currentTimeMillis() - loadStartTime, InternalAdError.UNKNOWN_ERROR.withMessage(String.valueOf(errorCode)));
    }

    /**
     * notify the listener of the load result.
     *
     * @param isSuccess
     */
    final void notifyListener(final boolean isSuccess, final int errorCode) {
        if (listener != null) {
            // Callbacks are posted to the UI thread, so they arrive after notifyListener returns;
            // without a listener nothing is posted.
            ThreadUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (isSuccess) {
                        listener.onLoadSuccess();
                    } else {
                        listener.onLoadError(errorCode);
                    }

                }
            });
        }
    }


    /**
     * image or video card
     *
     * @return null, fail to find or construct a card.
     */
    public BrandScreenCardView createScreenCardView() {
        //记录create view层event。
        doReport(null == cardView ? Const.Event.CREATE_VIEW_FAIL : Const.Event.CREATE_VIEW_SUCCESS);
        // Null until materials have bound to a view; each call also reports one create-view event.
        return cardView;
    }

    /**
     * @return whether it is ready to be shown
     */
    public boolean canShow() {
        // False while no view has been built; otherwise the view decides.
        return cardView != null ? cardView.canShow() : false;
    }

    public void doReport(Const.Event event) {
        doReport(event, 0L, null, 0L, null);
    }

    public void doReport(Const.Event event, long costMills, InternalAdError adError) {
        doReport(event, costMills, adError, 0L, null);
    }

    /**
     * Every report carries video_length and video_url, which are "0" and null from the shorter
     * overloads. The error code sent to ReportHelper is 0 when there is no error.
     */
    public void doReport(Const.Event event, long costMills, InternalAdError adError, long videoTotalSize, String videoUrl){
        Map<String, String> params = new HashMap<String,String>();
        params.put("video_length",String.valueOf(videoTotalSize));
        params.put("video_url",videoUrl);
        ReportHelper.report(event, brandAd, posId, null != adError ? adError.getErrorCode() : 0, costMills, params);
        OrionSdk.doScreenCardReport(event, posId, "vav", costMills, adError, params);
    }

    /**
     * Releases the cached ad through the request for the ad's own position id, then forwards
     * onDestroy to the card view if one was built.
     */
    public void onDestroy() {
        if (brandAd != null) {
            // onDestroy时，如果对应此brand ad已加载缓存，则也要释放。
            BrandAdRequest.getInstance(context, brandAd.getPosId()).releaseAd(brandAd);
        }
        if (cardView != null) {
            cardView.onDestroy();
        }
    }

}
