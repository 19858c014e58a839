/*
 * Loads one native ad from the ad SDK, or reuses a stored or pooled one, and renders it into the
 * caller's views. loadAd first tries the cache path and otherwise requests fresh data, and
 * analyzeAdData then picks the first usable entry. setAdValueToView wraps the caller's root view
 * in the SDK's NativeAdContainer, fills in the images or video, texts and button label, and wires
 * up the exposure and click reporting. On every failure path, removeNativeAdContainer unwraps the
 * views again and the listener's loadFailed is called. The nativeAdsInfo root view is shared state
 * that is swapped between the original layout and the wrapper.
 */
package com.lu.figerflyads.guangdiantong;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lu.autoupdate.utils.BaiduCountUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.utils.DeviceUtil;
import com.lu.figerflyads.R;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.base.BaseLoadAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.GDTNativeAdsListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import ads.control.AdResponseCache;
import com.lu.figerflyads.utils.Utils;
import com.lu.view.CircleImageView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loader for one native ad slot, typed Void because success is signalled with loadSuccess(null)
 * and carries no value.
 */
public class GDTLoadNativeAd extends BaseLoadAd<Void> {


    /**
     * Optional host view. When it is set, the ad layout is placed inside it and replaces all of
     * its children. When it is null, the wrapper is swapped into the parent that the root view
     * already has.
     */
    private ViewGroup mRootView;

    public GDTLoadNativeAd(Activity mainActivity, MediaInfo mediaInfo, AdParameter adParameter, NativeAdsInfo nativeAdsInfo, OnLoadAdListener<Void> onLoadAdListener, ViewGroup rootView) {
        super(mainActivity, mediaInfo, adParameter, nativeAdsInfo, onLoadAdListener);
        mRootView = rootView;
    }


    @Override
    public void loadAd() {

        // With no activity nothing happens at all, and the listener receives neither callback.
        if (activity != null) {
            //从缓存加载成功
            if (isLoadAdFromCacheSuccess()) {
                return;
            }

            // A new SDK request object is built on every call, so each loadAd that misses the
            // cache issues a fresh request with the configured app and position ids.
            NativeUnifiedAD mAdManager = new NativeUnifiedAD(activity, adParameter.GDTappId, adParameter.GDTposId, new NativeADUnifiedListener() {
                @Override
                public void onNoAD(AdError adError) {
                    //去除广告容器
                    removeNativeAdContainer(nativeAdsInfo, mRootView);

                    //加载失败处理
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }

                    // loadError turns the SDK error into an analytics failure event, or uses a
                    // default message when the error is null.
                    GDTLoadNativeAd.this.loadError(adError);
                }

                @Override
                public void onADLoaded(List<NativeUnifiedADData> ads) {
                    analyzeAdData(ads);
                }
            });

            // Passes a count of 1. analyzeAdData still walks the whole returned list, so it also
            // copes with more entries.
            mAdManager.loadData(1);
        }
    }

    /**
     * Picks the first entry that has a title or a description and is not an unusable video, then
     * shows it. Example: for [A with no text, B an unusable video, C valid], A and B are skipped
     * and C is displayed. Skipped entries before the last one are passed over silently. The
     * failure and retry branches only fire when the skipped entry is the last one.
     */
    private void analyzeAdData(List<NativeUnifiedADData> ads) {
        if (activity != null) {

            // An empty or null list is treated like a no-ad response, except that it reports its
            // own error text and not the SDK's.
            if (ads == null || ads.size() == 0) {
                //去除广告容器
                removeNativeAdContainer(nativeAdsInfo, mRootView);
                //加载失败处理
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed();
                }
                errorReport("广告集合为空");
                return;
            }

            for (int i = 0; i < ads.size(); i++) {
                final NativeUnifiedADData nativeAd = ads.get(i);
                if (nativeAd != null && (!TextUtils.isEmpty(nativeAd.getDesc()) || !TextUtils.isEmpty(nativeAd.getTitle()))) {

                    //如果是视频广告
                    if (isUnEffectiveVideoAd(nativeAd)) {
                        // Only when the unusable video is the final entry does the whole load
                        // fail. Earlier ones simply let the loop move on.
                        if (i == ads.size() - 1) {
                            //去除广告容器
                            removeNativeAdContainer(nativeAdsInfo, mRootView);
                            //加载失败处理
                            if (onLoadAdListener != null) {
                                onLoadAdListener.loadFailed();
                            }
                            errorReport("当前请求数据集合全是视频");
                            return;
                        }

                        //继续请求
                        continue;
                    }

                    // In list mode, the chosen ad is taken out and the remaining entries are
                    // pooled under the position id for later isLoadAdFromCacheSuccess calls. The
                    // return right after means that changing the list mid-loop does not affect the
                    // iteration.
                    if (adParameter.isLoadListAd) {
                        ads.remove(nativeAd);
                        AdResponseCache.getInstance().cacheNativeUnifiedAds(adParameter.GDTposId, ads);
                    }

                    //设置从缓存创建的广告参数
                    saveAdDataToCache(nativeAd);

                    //设置广告的数据信息到试图
                    setAdValueToView(nativeAd);
                    return;

                } else {
                    // When the last entry has neither title nor description, a new load is
                    // started. That load tries the cache path first again.
                    if (i == ads.size() - 1) {
                        //加载下一个广告
                        loadAd();
                        return;
                    }
                }

            }

        }

    }

    /**
     * 判断是否是非可加载的视频广告
     * 1.是视频 2.配置信息不加载视频 3.当前sdk版本不支持自动播放 4.不是大图位置
     */
    private boolean isUnEffectiveVideoAd(NativeUnifiedADData nativeAd) {
        // Pattern type 2 is the video case, as the comments here state. It is unusable when video
        // is disabled in the parameters, when isCanLoadVideo refuses it, or when the slot is not
        // the big-image location. Non-video ads always return false.
        return nativeAd.getAdPatternType() == 2 && (!adParameter.isLoadVideo || !isCanLoadVideo(adParameter) || adParameter.locationType != AdParameter.Location_Type.NATIVE_BIG_IMG);
    }

    @Override
    protected void saveAdDataToCache(Object objectAd) {
        // Stores the shown ad and its media info on the parameter bean. A later loadAd then
        // redisplays the same ad through isCanLoadFromCache and does not request a new one.
        // Without a bean, nothing is stored.
        if (objectAd != null && adParameter.reforceAdBean != null) {
            adParameter.reforceAdBean.objectAd = objectAd;
            adParameter.reforceAdBean.mediaInfo = mediaInfo;
        }
    }

    /**
     * Order matters here. The container is added first so that bindRootView inserts the wrapped
     * NativeAdContainer and not the bare layout. The media is bound next, then the texts, the
     * listener, the success callback and finally the activity registration. Any exception on the
     * way undoes the container and reports loadFailed, but sends no analytics error.
     */
    public void setAdValueToView(final NativeUnifiedADData nativeAd) {

        try {
            if (nativeAdsInfo != null && activity != null) {

                //添加广告容器
                addNativeAdContainer(nativeAd);

                //绑定数据到根目录
                bindRootView();

                //图片加载
                if (nativeAd.getAdPatternType() == 2) {
                    // A video can only be played inside the container frame of a big-image slot.
                    // Otherwise the already attached wrapper is removed again and the load fails,
                    // with no success callback and no activity registration.
                    if (adParameter.locationType == AdParameter.Location_Type.NATIVE_BIG_IMG && nativeAdsInfo.getContainerFrameLayout() != null) {
                        bindMediaView(nativeAd);
                    } else {//不能加载的视频广告去除广告，走广告失败流程
                        //去除广告容器
                        removeNativeAdContainer(nativeAdsInfo, mRootView);
                        //加载失败处理
                        if (onLoadAdListener != null) {
                            onLoadAdListener.loadFailed();
                        }
                        return;
                    }
                } else {
                    loadImage(nativeAd);
                }

                //设置标题
                //文字类型不显示图片
                if (adParameter.locationType == AdParameter.Location_Type.TEXT_ONLY) {
                    // Text-only slots show a single line and prefer the description. The title is
                    // used only when there is no description view or the description is empty.
                    if (nativeAdsInfo.getDescriptionView() != null && !TextUtils.isEmpty(nativeAd.getDesc())) {
                        nativeAdsInfo.getDescriptionView().setText(nativeAd.getDesc());
                    } else if (nativeAdsInfo.getTitleView() != null && !TextUtils.isEmpty(nativeAd.getTitle())) {
                        nativeAdsInfo.getTitleView().setText(nativeAd.getTitle());
                    }
                } else {//其他类型有图片的
                    if (nativeAdsInfo.getTitleView() != null) {
                        //如果标题为空就用简介替代
                        if (!TextUtils.isEmpty(nativeAd.getTitle())) {
                            nativeAdsInfo.getTitleView().setText(nativeAd.getTitle());
                        } else {
                            nativeAdsInfo.getTitleView().setText(nativeAd.getDesc());
                        }
                    }
                    //设置简介
                    if (nativeAdsInfo.getDescriptionView() != null) {
                        nativeAdsInfo.getDescriptionView().setText(nativeAd.getDesc());
                    }
                }

                //设置下载文字
                if (nativeAdsInfo.getCheckOrDownTextView() != null) {
                    // The label defaults to the check string. It switches to the download string
                    // only for app ads whose status is one of the listed values. Any other status
                    // keeps the check label.
                    String describe = activity.getString(R.string.ad_check_immediately);
                    if (nativeAd.isAppAd()) {
                        int status = nativeAd.getAppStatus();
                        //这些应用状态显示为下载
                        if (status == 0 || status == 2
                                || status == 4 || status == 8
                                || status == 16 || status == 32
                                || status == 64) {
                            describe = activity.getString(R.string.ad_download_immediately);
                        }
                    }
                    nativeAdsInfo.getCheckOrDownTextView().setText(describe);
                }

                nativeAd.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        //广告上报
                        showReport(activity, nativeAd);
                    }

                    @Override
                    public void onADClicked() {
                        //点击后重新加载广告
                        if (!isCanLoadFromCache() && GDTLoadNativeAd.this.adParameter != null && GDTLoadNativeAd.this.adParameter.clickIsReload) {
                            loadAd();
                        }

                        //广告上报
                        clickReport(activity, nativeAd);
                    }

                    @Override
                    public void onADError(AdError error) {
                        //去除广告容器
                        removeNativeAdContainer(nativeAdsInfo, mRootView);

                        if (onLoadAdListener != null) {
                            onLoadAdListener.loadFailed();
                        }

                        //加载错误处理
                        GDTLoadNativeAd.this.loadError(error);

                        // Takes the failed ad out of the activity's tracked collection that was
                        // filled by addActivityCollection.
                        removeActivityCollection(nativeAd);
                    }

                    @Override
                    public void onADStatusChanged() {

                    }

                });

                if (onLoadAdListener != null) {
                    // Success is signalled before the activity registration. A listener that
                    // reacts synchronously therefore runs before the ad is tracked.
                    onLoadAdListener.loadSuccess(null);
                }

                //记录到activity中的广告集合
                addActivityCollection(nativeAd);
            }
        } catch (Exception e) {
            //去除广告容器
            removeNativeAdContainer(nativeAdsInfo, mRootView);

            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed();
            }
        }


    }

    /**
     * Chooses the image views by pattern type. Types 4 and 1 use the single image URL, and type 3
     * uses the image list. Example: a type-3 list with 2 URLs shows only the first image and hides
     * the other views, while 3 or more fill all three views. Other types load no image here.
     */
    private void loadImage(NativeUnifiedADData nativeAd) {
        int adType = nativeAd.getAdPatternType();
        if (adType == 4) {
            loadImage(activity.getApplicationContext(), nativeAd.getImgUrl(), nativeAdsInfo.getFirstImageView());
            hideOtherImageView();
        } else if (adType == 3) {
            List<String> imgs = nativeAd.getImgList();
            if (imgs != null && imgs.size() > 0) {
                if (imgs.size() > 2) {
                    loadImage(activity.getApplicationContext(), imgs.get(0), nativeAdsInfo.getFirstImageView());
                    loadImage(activity.getApplicationContext(), imgs.get(1), nativeAdsInfo.getSecondImageView());
                    loadImage(activity.getApplicationContext(), imgs.get(2), nativeAdsInfo.getThreadImageView());
                } else {
                    loadImage(activity.getApplicationContext(), imgs.get(0), nativeAdsInfo.getFirstImageView());
                    hideOtherImageView();
                }
            } else {
                hideOtherImageView();//隐藏其他多出图片的试图
            }
        } else if (adType == 1) {
            loadImage(activity.getApplicationContext(), nativeAd.getImgUrl(), nativeAdsInfo.getFirstImageView());
            hideOtherImageView();
        }
    }

    /**
     * Also hides the container frame, so a video holder left by an earlier video ad does not stay
     * visible over an image ad.
     */
    private void hideOtherImageView() {
        if (nativeAdsInfo.getSecondImageView() != null) {
            nativeAdsInfo.getSecondImageView().setVisibility(View.GONE);
        }

        if (nativeAdsInfo.getThreadImageView() != null) {
            nativeAdsInfo.getThreadImageView().setVisibility(View.GONE);
        }

        if (nativeAdsInfo.getContainerFrameLayout() != null) {
            nativeAdsInfo.getContainerFrameLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the URL is empty or the view or context is null. RGB_565 decoding uses 2
     * bytes per pixel, against 4 for the ARGB_8888 default. The placeholder and error images are
     * applied only when ivDefaultId is non-zero.
     */
    private void loadImage(Context context, String url, ImageView imageView) {

        if (!TextUtils.isEmpty(url) && imageView != null && context != null) {
            if (imageView instanceof CircleImageView) {
                ((CircleImageView) imageView).setIsShowCircleImag(true);
            }

            if (adParameter != null && adParameter.ivDefaultId != 0) {
                Picasso.get().load(url).config(Bitmap.Config.RGB_565)
                        .placeholder(adParameter.ivDefaultId).error(adParameter.ivDefaultId).fit().centerCrop().into(imageView);
            } else {
                Picasso.get().load(url).config(Bitmap.Config.RGB_565)
                        .fit().centerCrop().into(imageView);
            }

            // Visibility is set again because hideOtherImageView or bindMediaView may have hidden
            // this view for an earlier ad.
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the container frame and hides the first image view, then binds the video with muted
     * autoplay. If the container already holds exactly one MediaView, that view is reused. Any
     * other content is cleared and replaced by a new MediaView that fills the frame.
     */
    private void bindMediaView(NativeUnifiedADData nativeADData) {

        if (activity != null && nativeAdsInfo != null && nativeAdsInfo.getContainerFrameLayout() != null) {
            nativeAdsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
            nativeAdsInfo.getFirstImageView().setVisibility(View.GONE);

            //查询视频播放试图
            int size = nativeAdsInfo.getContainerFrameLayout().getChildCount();
            MediaView mediaView;
            if (size == 1 && nativeAdsInfo.getContainerFrameLayout().getChildAt(0) instanceof MediaView) {
                mediaView = (MediaView) nativeAdsInfo.getContainerFrameLayout().getChildAt(0);
            } else {
                //去除其他播放试图
                nativeAdsInfo.getContainerFrameLayout().removeAllViews();
                //创建需要的播放试图
                mediaView = new MediaView(activity);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                nativeAdsInfo.getContainerFrameLayout().addView(mediaView, params);
            }
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(0);
            builder.setAutoPlayMuted(true);
            VideoOption videoOption = builder.build();
            nativeADData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {

                @Override
                public void onVideoInit() {
                    Log.i("wxn", "onVideoInit");
                }

                @Override
                public void onVideoLoading() {
                    Log.i("wxn", "onVideoLoading");
                }

                @Override
                public void onVideoReady() {
                    Log.i("wxn", "onVideoReady");
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    Log.i("wxn", "onVideoLoaded：" + videoDuration);
                }

                @Override
                public void onVideoStart() {
                    Log.i("wxn", "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.i("wxn", "onVideoPause");
                }

                @Override
                public void onVideoResume() {
                    Log.i("wxn", "onVideoResume");
                }

                @Override
                public void onVideoCompleted() {
                    Log.i("wxn", "onVideoCompleted");
                }

                // A playback error runs the same teardown as a load failure. It unwraps the views,
                // calls loadFailed, reports the error and drops the ad from the activity
                // collection.
                @Override
                public void onVideoError(AdError error) {
                    //去除广告容器
                    removeNativeAdContainer(nativeAdsInfo, mRootView);
                    //加载失败处理
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }

                    errorReport("视频播放报错");

                    removeActivityCollection(nativeADData);
                }
            });

        }
    }

    /**
     * Tries two sources in turn. The first is the ad already stored on the reforce bean, which is
     * redisplayed as it is. The second, when isUseAdCache is set, is the shared response pool
     * keyed by position id. A true result means the ad was handed to setAdValueToView, whether or
     * not the rendering later succeeded.
     */
    @Override
    protected boolean isLoadAdFromCacheSuccess() {
        //从AdParameter中获取
        if (isCanLoadFromCache()) {
            //直接显示数据
            final NativeUnifiedADData mNativeAdData = (NativeUnifiedADData) adParameter.reforceAdBean.objectAd;
            setAdValueToView(mNativeAdData);
            return true;
        }

        //从 缓存中获取
        if (adParameter != null && adParameter.isUseAdCache) {
            NativeUnifiedADData mNativeAdData;
            // The same three conditions as isUnEffectiveVideoAd decide whether a video ad may be
            // taken from the pool at all.
            if (adParameter.isLoadVideo && isCanLoadVideo(adParameter) && adParameter.locationType == AdParameter.Location_Type.NATIVE_BIG_IMG) {
                mNativeAdData = AdResponseCache.getInstance().pollNativeUnifiedAd(adParameter.GDTposId);
            } else {//不是视频类型中从缓存中取出不带视频的广告
                mNativeAdData = AdResponseCache.getInstance().pollNonSpecialNativeAd(adParameter.GDTposId);
            }
            if (mNativeAdData != null) {
                //设置从缓存创建的广告参数
                saveAdDataToCache(mNativeAdData);
                //将数据填充的view上
                setAdValueToView(mNativeAdData);
                return true;
            }
        }

        return false;
    }

    /**
     * Only a stored object of the SDK's ad data type counts, so ads stored by loaders of other
     * types are ignored here.
     */
    private boolean isCanLoadFromCache() {
        return adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null
                && adParameter.reforceAdBean.objectAd instanceof NativeUnifiedADData;
    }

    /**
     * Exposure reporting. It sends a base show event, and a second event carrying the ad title
     * when both the show id and the key are configured. It also sends a counter event and a
     * popularity count, and hits the media impression URLs only when isReportBeiYeShow is set.
     */
    private void showReport(Context context, NativeUnifiedADData ttNativeAd) {
        if (context != null) {
            Map<String, String> mUmaps = getBaseUmMaps(context);
            UmengUtils.addUmengCountListener(context, "NativeAdShow_Tencent", mUmaps);
            if (ttNativeAd != null && adParameter != null && !TextUtils.isEmpty(adParameter.uMengShowId) && !TextUtils.isEmpty(adParameter.uMengShowKey)) {
                mUmaps.put(adParameter.uMengShowKey, ttNativeAd.getTitle());
                UmengUtils.addUmengCountListener(context, adParameter.uMengShowId, mUmaps);
            }

            BaiduCountUtils.addEventCountListener(context, "NativeAdShow_Tencent", "广点通展示", getBaseBaiduMaps(context, nativeAdsInfo));

            //人气计算
            Utils.addNativeAdUmCountPopularShow(context);

            //备夜的计费监测
            if (mediaInfo != null && adParameter.isReportBeiYeShow) {
                AdService.reportToUrls(mediaInfo.getImptk(), context.getApplicationContext());
            }
        }
    }

    /**
     * Mirrors showReport for clicks. The media click URLs are reported whenever mediaInfo is
     * present, with no extra flag.
     */
    private void clickReport(Context context, NativeUnifiedADData ttNativeAd) {
        if (context != null) {
            Map<String, String> mUmaps = getBaseUmMaps(context);
            UmengUtils.addUmengCountListener(context, "NativeAdClick_Tencent", mUmaps);
            if (ttNativeAd != null && adParameter != null && !TextUtils.isEmpty(adParameter.uMengClickId) && !TextUtils.isEmpty(adParameter.uMengClickKey)) {
                mUmaps.put(adParameter.uMengClickKey, ttNativeAd.getTitle());
                UmengUtils.addUmengCountListener(context, adParameter.uMengClickId, mUmaps);
            }

            BaiduCountUtils.addEventCountListener(context, "NativeAdClick_Tencent", "广点通点击", getBaseBaiduMaps(context, nativeAdsInfo));

            //人气计算
            Utils.addNativeAdUmCountPopularClick(context);

            //备夜的计费监测
            if (mediaInfo != null) {
                AdService.reportToUrls(mediaInfo.getClicktk(), context);
            }
        }
    }

    /**
     * The error text is added to both the first and the second event maps. It goes under the
     * ErrorType key and under the key held in the inherited error field.
     */
    private void errorReport(String errorMessage) {
        if (activity != null) {
            Map<String, String> mUmaps = getBaseUmMaps(activity);
            if (!TextUtils.isEmpty(errorMessage)) {
                mUmaps.put("ErrorType", errorMessage);
            }

            com.lu.autoupdate.utils.UmengUtils.addUmengCountListener(activity.getApplicationContext(), "NativeAdLoadFailed_Tencent", mUmaps);

            Map<String, String> mBaiduMaps = getBaseBaiduMaps(activity.getApplicationContext(), nativeAdsInfo);
            mBaiduMaps.put(error, errorMessage);

            com.lu.autoupdate.utils.BaiduCountUtils.addEventCountListener(activity.getApplicationContext(), "NativeAdLoadFailed_Tencent", "广点通失败", mBaiduMaps);
        }
    }

    private void loadError(AdError error) {
        if (activity != null) {
            String errorMessage = "无广告";
            if (error != null) {
                errorMessage = error.getErrorMsg();
            }
            errorReport(errorMessage);
        }
    }

    /**
     * Builds a fresh map on each call from the package name, a device identifier and the channel
     * name, with the position name only when it is non-empty. Callers can therefore add their own
     * keys without affecting other events.
     */
    private Map<String, String> getBaseUmMaps(Context context) {
        HashMap<String, String> mUmaps = new HashMap<>();
        mUmaps.put("包名", context.getPackageName());
        mUmaps.put("IMEI", DeviceUtil.getIMEI(context.getApplicationContext()));
        mUmaps.put("UM_Channel", DeviceUtil.getChannelName(context));
        if (adParameter != null && !TextUtils.isEmpty(adParameter.locationName)) {
            mUmaps.put("ADPosition", adParameter.locationName);
        }
        return mUmaps;
    }

    /**
     * Reverses addNativeAdContainer. The expected nesting is container, then wrapper frame, then
     * original layout. The original layout is taken out of the frame, set back as the root and
     * made clickable again. When there is no host view, it also replaces the container in the
     * container's parent. Roots that are not a NativeAdContainer are left alone, and any exception
     * from an unexpected structure is swallowed.
     */
    public static void removeNativeAdContainer(NativeAdsInfo nativeAdsInfo, ViewGroup mRootView) {
        if (nativeAdsInfo != null) {

            try {
                ViewGroup rootViewGroup = nativeAdsInfo.getRootViewRelativeLayout();
                if (rootViewGroup != null && rootViewGroup instanceof NativeAdContainer) {
                    ViewGroup parentViewGroup = null;
                    // With a host view, the container lives inside mRootView, and that view is
                    // refilled on the next bindRootView, so no parent swap is needed.
                    if (mRootView == null) {
                        parentViewGroup = (ViewGroup) rootViewGroup.getParent();
                    }

                    ViewGroup clickRelativeLayout = (ViewGroup) rootViewGroup.getChildAt(0);
                    View view = clickRelativeLayout.getChildAt(0);
                    clickRelativeLayout.removeView(view);
                    rootViewGroup.removeView(clickRelativeLayout);

                    nativeAdsInfo.setRootViewRelativeLayout((ViewGroup) view);
                    nativeAdsInfo.getRootViewRelativeLayout().setClickable(true);
                    if (parentViewGroup != null) {
                        parentViewGroup.removeView(rootViewGroup);
                        parentViewGroup.addView(nativeAdsInfo.getRootViewRelativeLayout());
                    }
                }

            } catch (Exception e) {

            }

        }
    }

    /**
     * A root that is already a NativeAdContainer is only rebound, with its first child, the
     * wrapper frame, as the clickable view. A bare root is first made non-clickable, together with
     * its check or download view, so that clicks go through the SDK. It is then wrapped. Without a
     * host view, the wrapper takes the root's place in its parent, and with no parent nothing is
     * wrapped.
     */
    private void addNativeAdContainer(NativeUnifiedADData nativeAd) {

        if (nativeAdsInfo != null) {

            ViewGroup rootViewGroup = nativeAdsInfo.getRootViewRelativeLayout();
            if (rootViewGroup != null) {
                //处理已经添加父容器情况
                if (rootViewGroup instanceof NativeAdContainer) {
                    bindAdToView(nativeAd, (NativeAdContainer) rootViewGroup, rootViewGroup.getChildAt(0));
                } else {//未添加容器
                    //1.设置不可点击
                    rootViewGroup.setClickable(false);
                    Utils.setCheckOrDownTextViewClickable(nativeAdsInfo, false);
                    //2.设置添加父容器
                    if (mRootView != null) {
                        addNativeAdContainer(nativeAd, rootViewGroup);
                    } else {
                        ViewGroup parentViewGroup = (ViewGroup) rootViewGroup.getParent();
                        if (parentViewGroup != null) {
                            parentViewGroup.removeView(rootViewGroup);
                            NativeAdContainer mNativeAdContainer = addNativeAdContainer(nativeAd, rootViewGroup);
                            parentViewGroup.addView(mNativeAdContainer);
                        }
                    }

                }
            }

        }
    }

    /**
     * Builds the nesting that removeNativeAdContainer expects: the layout inside a new
     * FrameLayout, inside a new NativeAdContainer. The container then becomes nativeAdsInfo's root
     * view.
     */
    private NativeAdContainer addNativeAdContainer(NativeUnifiedADData nativeAd, ViewGroup rootViewGroup) {
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.addView(rootViewGroup);

        NativeAdContainer mNativeAdContainer = new NativeAdContainer(activity);
        mNativeAdContainer.addView(frameLayout);

        bindAdToView(nativeAd, mNativeAdContainer, frameLayout);

        nativeAdsInfo.setRootViewRelativeLayout(mNativeAdContainer);
        return mNativeAdContainer;
    }

    /**
     * The frame is the only clickable view. The ad tag is a 10 dp square whose gravity and margins
     * come from the ad parameters.
     */
    private void bindAdToView(NativeUnifiedADData nativeAd, NativeAdContainer mNativeAdContainer, View frameLayout) {
        if (activity != null) {
            List<View> clickableViews = new ArrayList<>(1);
            clickableViews.add(frameLayout);

            int size = DeviceUtil.dip2px(activity, 10.0F);
            FrameLayout.LayoutParams mRowLayoutParams = new FrameLayout.LayoutParams(size, size);
            mRowLayoutParams.gravity = adParameter.adTagGravity;
            mRowLayoutParams.leftMargin = adParameter.adTagLeftMargin;
            mRowLayoutParams.topMargin = adParameter.adTagTopMargin;
            mRowLayoutParams.rightMargin = adParameter.adTagRightMargin;
            mRowLayoutParams.bottomMargin = adParameter.adTagBottomMargin;
            nativeAd.bindAdToView(activity, mNativeAdContainer, mRowLayoutParams, clickableViews);
        }

    }

    /**
     * A host view is cleared and receives the current root view, which by then is the container.
     * Without a host view, the root is only made visible, since it is already in its parent.
     */
    private void bindRootView() {
        if (mRootView != null && nativeAdsInfo != null) {
            mRootView.removeAllViews();
            mRootView.addView(nativeAdsInfo.getRootViewRelativeLayout());
        } else if (nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only activities that implement the listener interface track ads. For any other activity,
     * this call does nothing.
     */
    private void addActivityCollection(NativeUnifiedADData nativeAd) {
        if (nativeAd != null && activity != null && activity instanceof GDTNativeAdsListener) {
            ((GDTNativeAdsListener) activity).addGDTNativeAds(nativeAd);
        }
    }

    private void removeActivityCollection(NativeUnifiedADData nativeAd) {
        if (nativeAd != null && activity != null && activity instanceof GDTNativeAdsListener) {
            ((GDTNativeAdsListener) activity).removeGDTNativeAds(nativeAd);
        }
    }

    /**
     * Video is allowed when there are no parameters or the slot is not a new list ad. For new list
     * ads, it is allowed only on API levels above KitKat (19).
     */
    private static boolean isCanLoadVideo(AdParameter adParameter) {
        return adParameter == null || !adParameter.isNewListAd || Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;

    }

}
