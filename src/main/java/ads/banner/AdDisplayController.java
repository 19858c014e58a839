/*
 * Runs one ad load from start to display. startLoad either shows the ad at once or asks
 * BeiYeAdRequest for a media list. The request callback passes the first item to showAd, or falls
 * back through loadBackAd, which swaps in the back position and restarts. showAd builds an
 * AdTypeDispatcher from the listeners stored at that moment, so the setters must run before
 * loading begins. Each asynchronous callback checks shouldStopLoading first, because the activity
 * may have finished or release may have cleared the references while the request was in flight.
 */
package ads.banner;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.AdParameter.Ad_Show_Type;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;

import java.util.ArrayList;

import ads.beiye.BeiYeAdRequest;
import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.ads.callback.ValueCallback2;
import app.ads.callback.VideoAdListener;
import ads.control.AdHelper;
import ad.tablescreen.RewardAdLoadingDialog;
import app.util.Logger;

/**
 * 广告展示控制器
 * <p>
 * 职责：
 * 1. 请求倍业广告列表，失败或无广告时切换到后备位置
 * 2. 根据广告位类型（开屏/信息流/Banner/激励视频/插屏）交给 AdTypeDispatcher 展示
 * 3. 释放 Activity、广告参数和分发器等资源
 * <p>
 * 核心流程：
 * 1. startLoad() 入口
 * 2. requestMediaList() 请求倍业广告列表
 * 3. showAd(MediaInfo) 创建 AdTypeDispatcher 并加载广告
 */
public class AdDisplayController {

    /** 开屏广告监听器 */
    public SplashAdListener callback;
    /** 广告展示结果监听器 */
    public ResultCallback<MediaInfo> adListener;
    /** 第二个媒体信息监听器 */
    public ValueCallback2<MediaInfo> secondaryListener;
    /** 广告参数监听器 */
    public DataCallback<AdParameter> paramListener;
    /** 视频广告请求监听器 */
    public VideoAdListener requestListener;

    /** 媒体类型分发器（负责根据广告位类型分发广告加载） */
    public AdTypeDispatcher adView;
    /** 广告参数对象 */
    public AdParameter adParameter;
    /** 原生广告信息 */
    public NativeAdsInfo sourceAdsInfo;
    /** 保底原生广告信息 */
    public NativeAdsInfo backAdsInfo;
    /** 当前活动Activity引用 */
    public Activity activity;
    /** 广告容器视图（用于显示广告视图） */
    public ViewGroup container;
    /** 广告来源标识 */
    public String adSource;
    /** 为 true 时请求倍业广告会设置缓存参数 */
    public boolean needRequestBeiye = true;

    //region 构造函数和初始化

    /**
     * 构造函数
     * <p>
     * 初始化广告控制器的核心参数，包括 Activity、容器、广告参数、广告源信息等
     *
     * @param activity      当前活动Activity引用
     * @param container     广告容器视图
     * @param adParameter   广告参数对象
     * @param sourceAdsInfo 原生广告信息（可为null）
     * @param backAdsInfo   保底原生广告信息（可为null）
     * @param adSource      广告来源标识
     */
    public AdDisplayController(Activity activity, ViewGroup container, AdParameter adParameter,
                                  NativeAdsInfo sourceAdsInfo, NativeAdsInfo backAdsInfo, String adSource) {
        // Only stores the references; nothing loads until startLoad. The container and both
        // NativeAdsInfo may be null, as loadAd shows by passing null for them.
        this.adParameter = adParameter;
        this.activity = activity;
        this.adSource = adSource;
        this.container = container;
        this.sourceAdsInfo = sourceAdsInfo;
        this.backAdsInfo = backAdsInfo;
    }

    //endregion

    //region 状态判断方法

    /**
     * 判断是否需要停止加载广告
     * <p>
     * 停止条件：
     * 1. Activity 已销毁（finishing 或 destroyed）
     * 2. 用户已点击关闭广告
     * 3. 激励视频广告关闭标志已设置
     *
     * @return true-需要停止，false-可以继续
     */
    public static boolean isStopped(AdDisplayController adDisplayController) {
        // Static wrapper used by the anonymous request callback, so the stop check goes through
        // the same shouldStopLoading logic.
        return adDisplayController.shouldStopLoading();
    }

    /**
     * 加载后备位置（没有后备位置时直接展示）
     */
    public static void stopLoad(AdDisplayController adDisplayController) {
        // Static wrapper used by the request callback on failure or on an empty list.
        adDisplayController.loadBackAd();
    }

    //endregion

    //region 主要入口 =================================================================================================================================

    /**
     * 静态加载入口
     * <p>
     * 不传容器和原生广告信息，设置视频广告请求监听器并关闭倍业请求的缓存参数后开始加载，异常被忽略
     *
     * @param activity   当前活动Activity引用
     * @param adPosition 广告参数
     * @param onResult   视频广告请求监听器
     */
    public static void loadAd(Activity activity, AdParameter adPosition, VideoAdListener onResult) {
        // The request listener and cache flag must be set before startLoad, because showAd and
        // requestMediaList read them. setNeedRequestBeiye(false) only turns off the cache settings
        // on the BeiYe request. It does not touch adParameter.isNeedRequestBeiye, which startLoad
        // checks on its own.
        try {
            AdDisplayController adDisplayController = new AdDisplayController(activity, null, adPosition, null, null, null);
            adDisplayController.setRequestListener(onResult);
            adDisplayController.setNeedRequestBeiye(false);
            adDisplayController.startLoad();
        } catch (Exception e) {
            // 忽略加载异常
        }
    }

    //endregion

    //region 释放资源
    public void release() {
        // After this, isActivityDestroyed returns true, because activity and adParameter are null.
        // Any request callback that arrives later stops at isStopped, and showAd returns early.
        activity = null;
        adParameter = null;
        backAdsInfo = null;
        sourceAdsInfo = null;
        if (this.adView != null) {
            this.adView.release();
            this.adView = null;
        }
    }
    //endregion

    //region 内部工具方法 =================================================================================================================================

    /**
     * 获取广告类型名称
     * <p>
     * 根据广告位类型返回对应的中文名称，用于日志和上报
     *
     * @return 广告类型名称（开屏广告/信息流广告/横幅广告/激励视频广告/插屏广告/未知）
     */
    public final String getAdTypeName() {
        // The name is passed to BeiYeAdRequest.setTargetName. For example, REWARD_VIDEO_AD gives
        // "激励视频广告", while a null adParameter or any other show type gives "未知".
        if (adParameter != null) {
            Ad_Show_Type showType = adParameter.showType;
            if (showType == Ad_Show_Type.OPEN_SCREEN_AD) {
                return "开屏广告";
            } else if (showType == Ad_Show_Type.NATIVE_AD) {
                return "信息流广告";
            } else if (showType == Ad_Show_Type.BANNER_AD) {
                return "横幅广告";
            } else if (showType == Ad_Show_Type.REWARD_VIDEO_AD) {
                return "激励视频广告";
            } else if (showType == Ad_Show_Type.TABLE_SPLASH_AD) {
                return "插屏广告";
            }
        }
        return "未知";
    }

    public NativeAdsInfo getSourceAdsInfo() {
        return sourceAdsInfo;
    }

    /**
     * 获取广告类型代码
     * <p>
     * 根据广告位类型返回对应的英文代码，用作倍业请求的缓存分类
     *
     * @return 广告类型代码（OpenScreen/Flow/Banner/FullScreenVideo/Screen/空字符串）
     */
    public final String getAdTypeCode() {
        // Used only when needRequestBeiye is true, as the cache category. For example, NATIVE_AD
        // gives "Flow", and an unmatched type gives an empty string.
        if (adParameter != null) {
            Ad_Show_Type showType = adParameter.showType;
            if (showType == Ad_Show_Type.OPEN_SCREEN_AD) {
                return "OpenScreen";
            } else if (showType == Ad_Show_Type.NATIVE_AD) {
                return "Flow";
            } else if (showType == Ad_Show_Type.BANNER_AD) {
                return "Banner";
            } else if (showType == Ad_Show_Type.REWARD_VIDEO_AD) {
                return "FullScreenVideo";
            } else if (showType == Ad_Show_Type.TABLE_SPLASH_AD) {
                return "Screen";
            }
        }
        return "";
    }

    /**
     * 判断 Activity 是否已销毁
     * <p>
     * 检查方式：
     * 1. 检查 Activity 或广告参数是否为空
     * 2. 检查 Activity 是否正在结束（finishing）
     * 3. Android 4.2+ 检查 Activity 是否已销毁（destroyed）
     *
     * @return true-已销毁，false-未销毁
     */
    public final boolean isActivityDestroyed() {
        // The null checks come first so isFinishing is never called on a null activity. A null
        // adParameter also counts as destroyed, which protects the later adParameter reads in
        // startLoad and showAd. isDestroyed is only called on API 17 (JELLY_BEAN_MR1) and above,
        // where it exists.
        return activity == null || adParameter == null || activity.isFinishing() ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * 判断是否应该停止加载广告
     * <p>
     * 停止加载的条件（满足任一即停止）：
     * 1. Activity 已销毁
     * 2. 广告参数为空
     * 3. 激励视频广告关闭标志已设置
     * 4. 用户点击了关闭广告按钮
     *
     * @return true-应该停止，false-可以继续
     */
    public final boolean shouldStopLoading() {
        // A destroyed activity or null parameters fall through to return true.
        if (!isActivityDestroyed()) {
            // Because of short-circuit evaluation, consumeClosedFlag is only called for reward
            // video. If it returns true, the block is skipped and loading stops. Any other show
            // type goes straight on to the container check.
            if (adParameter != null && (adParameter.showType != Ad_Show_Type.REWARD_VIDEO_AD || !RewardAdLoadingDialog.consumeClosedFlag())) {
                // Only reached while the activity is alive. A container that AdHelper reports as
                // closed stops loading even though every other check passed.
                if (AdHelper.isAdViewClosed(container)) {
                    Logger.info("用户已点击关闭广告，停止加载广告");
                    return true;
                }
                return false;
            }
        }
        // Reached when the activity is destroyed, or when a reward-video close flag was reported.
        return true;
    }
    //endregion

    //region 倍业后备位置 =================================================================================================================================

    /**
     * 启动广告加载流程
     * <p>
     * 加载流程：
     * 1. Activity 已销毁时直接返回
     * 2. 有自定义广告对象，或开屏广告不需要请求倍业时，直接展示
     * 3. 激励视频广告先显示加载中，不需要请求倍业时直接展示
     * 4. 位置、媒体 ID 和媒体 Key 齐全时请求倍业广告，否则直接展示
     */
    public void startLoad() {
        // 检查 Activity 是否已销毁
        if (isActivityDestroyed()) {
            // This check must come first, because the code below reads adParameter without a null
            // check.
            return;
        }
        // 已有自定义广告对象，直接展示广告
        if (this.adParameter.reforceAdBean != null && this.adParameter.reforceAdBean.objectAd != null) {
            // A preset reforce ad object skips the BeiYe request and shows the ad at once, with
            // null media.
            this.showAd(null);
            return;
        }
        // A splash ad whose parameter does not ask for BeiYe is shown at once, without the network
        // request.
        if (this.adParameter.showType == Ad_Show_Type.OPEN_SCREEN_AD && !this.adParameter.isNeedRequestBeiye) {
            this.showAd(null);
            return;
        }
        // 激励视频广告：先显示加载中，不需要请求倍业时直接展示
        if (this.adParameter.showType == Ad_Show_Type.REWARD_VIDEO_AD) {
            // The loading dialog appears before any network work, so the user sees progress during
            // the BeiYe request; showAd shows it again for this type.
            RewardAdLoadingDialog.showLoading(activity);
            if (!this.adParameter.isNeedRequestBeiye) {
                this.showAd(null);
                return;
            }
        }
        // If any one of positionId, mediaId or mediaKey is empty, the request cannot be made, so
        // the ad is shown without media info. For example, an empty mediaKey leads to
        // showAd(null).
        if (TextUtils.isEmpty(this.adParameter.positionId) || TextUtils.isEmpty(this.adParameter.mediaId) || TextUtils.isEmpty(this.adParameter.mediaKey)) {
            if (this.adParameter != null) {
                this.showAd(null);
            }
        } else {
            // All three identifiers are present, so the result arrives asynchronously through the
            // callbacks in requestMediaList.
            this.requestMediaList();
        }
    }

    /**
     * 加载后备位置
     * <p>
     * 有自定义广告对象、开屏广告或没有后备位置时直接展示；
     * 否则把 positionId 换成 positionId_back 并重新开始加载
     */
    public final void loadBackAd() {
        // Splash ads and preset reforce ads never switch positions. Neither does a parameter for
        // which AdHelper.hasBackPosition is false; these display directly with null media instead.
        if ((this.adParameter.reforceAdBean != null && this.adParameter.reforceAdBean.objectAd != null)
                || this.adParameter.showType == Ad_Show_Type.OPEN_SCREEN_AD
                || !AdHelper.hasBackPosition(this.adParameter)) {
            this.showAd(null);
        } else {
            // The parameter is changed in place: positionId is overwritten by positionId_back and
            // the load restarts. The next requestMediaList therefore asks for the back position,
            // and whether a later failure falls back again depends on hasBackPosition for the
            // updated parameter.
            this.adParameter.isRequestBackId = false;
            this.adParameter.positionId = this.adParameter.positionId_back;
            this.startLoad();
        }
    }
    //endregion

    //region 业务请求入口 =================================================================================================================================

    /**
     * 请求倍业广告
     * <p>
     * 从倍业平台请求广告列表：
     * 1. 创建 BeiYeAdRequest 请求对象
     * 2. 设置请求回调
     * 3. 发起请求获取广告列表
     * 4. 成功时：如果有广告，展示第一个；如果无广告，加载后备位置
     * 5. 失败时：加载后备位置
     */
    public final void requestMediaList() {
        //请求倍业广告
        BeiYeAdRequest beiYeAdRequest = new BeiYeAdRequest(BaseApplication.getAppContext());
        // 设置广告类型名称（用于日志和上报）
        beiYeAdRequest.setTargetName(this.getAdTypeName());
        // 仅当 needRequestBeiye 为 true 时设置缓存启用和缓存分类
        if (needRequestBeiye) {
            // Caching is enabled only while the needRequestBeiye flag is true; loadAd turns it
            // off.
            beiYeAdRequest.setCacheEnabled(true);
            beiYeAdRequest.setCacheCategory(this.getAdTypeCode());
        }
        // These callbacks run after the request completes, when the controller may already have
        // been released. That is why each one checks isStopped first.
        beiYeAdRequest.setResultCallback(new ResultCallback<ArrayList<MediaInfo>>() {
            @Override
            public void onFailure() {
                // 检查是否应该停止加载
                if (isStopped(AdDisplayController.this)) {
                    return;
                }
                // 请求失败，加载后备位置
                stopLoad(AdDisplayController.this);
            }

            @Override
            public void onSuccess(ArrayList<MediaInfo> mediaInfos) {
                // 检查是否应该停止加载
                if (isStopped(AdDisplayController.this)) {
                    return;
                }
                //倍业请求成功的逻辑 需要有广告才展示
                if (mediaInfos != null && mediaInfos.size() > 0) {
                    // Only the first returned media item is displayed; any others are ignored.
                    showAd(mediaInfos.get(0));
                } else {
                    stopLoad(AdDisplayController.this);
                }
            }
        });

        // Reads positionId at call time, so after loadBackAd this requests the back position.
        beiYeAdRequest.requestAd(this.adParameter.positionId, this.adParameter.mediaId, this.adParameter.mediaKey);
    }


    /**
     * 展示广告内容
     * <p>
     * 1. Activity 已销毁时直接返回
     * 2. 激励视频广告显示加载中
     * 3. 创建 AdTypeDispatcher（媒体类型分发器）
     * 4. 设置回调监听器
     * 5. 调用 AdTypeDispatcher.load() 实际展示广告
     *
     * @param mediaInfo 媒体信息对象（可为null）
     */
    public void showAd(MediaInfo mediaInfo) {
        // 检查 Activity 是否已销毁
        if (isActivityDestroyed()) {
            // Guards the adParameter reads below. It also makes showAd do nothing after release.
            return;
        }
        // 激励视频广告显示加载中
        if (this.adParameter.showType == Ad_Show_Type.REWARD_VIDEO_AD) {
            // Repeats the loading dialog for reward video, since showAd can be reached without
            // passing through startLoad's dialog branch.
            RewardAdLoadingDialog.showLoading(this.activity);
        }
        // A new dispatcher is built on every call, taking the listener fields as they are now. A
        // setter called afterwards does not reach this dispatcher. Storing it in adView lets
        // release free it.
        this.adView = new AdTypeDispatcher(activity, container, adParameter, sourceAdsInfo, backAdsInfo, adSource, adListener, secondaryListener, callback);
        this.adView.setRequestCallback(requestListener);
        this.adView.setListener(paramListener);
        // A null mediaInfo is allowed; the dispatcher forwards it unchanged to the concrete
        // loader.
        this.adView.load(mediaInfo);
    }
    //endregion

    //region 设置数据监听器,初始化执行

    public void setSecondaryListener(ValueCallback2<MediaInfo> secondaryListener) {
        // Passed to AdTypeDispatcher as its media callback when showAd runs.
        this.secondaryListener = secondaryListener;
    }

    /**
     * 设置广告展示结果监听器
     *
     * @param listener 数据回调对象
     */
    public void setAdListener(ResultCallback<MediaInfo> listener) {
        // Passed to AdTypeDispatcher as its response callback when showAd runs.
        this.adListener = listener;
    }

    /**
     * 设置广告参数监听器
     *
     * @param listener 数据回调对象
     */
    public void setParamListener(DataCallback<AdParameter> listener) {
        // Applied to the dispatcher through setListener in showAd.
        this.paramListener = listener;
    }

    /**
     * 设置开屏广告监听器
     *
     * @param listener 开屏广告监听器
     */
    public void setCallback(SplashAdListener listener) {
        // Passed to AdTypeDispatcher as the splash listener when showAd runs.
        this.callback = listener;
    }

    /**
     * 设置视频广告请求监听器
     *
     * @param listener 视频广告监听器
     */
    public void setRequestListener(VideoAdListener listener) {
        // Applied to the dispatcher through setRequestCallback in showAd.
        this.requestListener = listener;
    }

    //endregion

    //region 属性赋值

    /**
     * 设置请求倍业广告时是否设置缓存参数
     *
     * @param needRequestBeiye true-设置缓存启用和缓存分类，false-不设置
     */
    public void setNeedRequestBeiye(boolean needRequestBeiye) {
        // Read only in requestMediaList, so it must be set before startLoad.
        this.needRequestBeiye = needRequestBeiye;
    }
    //endregion
}
