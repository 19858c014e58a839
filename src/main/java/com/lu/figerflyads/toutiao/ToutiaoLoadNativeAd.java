/*
 * Fetches native feed ads from the Toutiao SDK and binds one of them into a caller-supplied ad
 * layout. loadAd first tries a reforce ad or an AdResponseCache entry through
 * isLoadAdFromCacheSuccess, and otherwise requests one ad, or three for list ads. analyzeAdData
 * picks the first usable ad and, for list ads, caches the rest for later loads. setAdValueToView
 * fills the video container or image views, the texts and the button, then calls registerView.
 * registerView wires SDK clicks and impressions into Umeng/Baidu reporting, tracking-URL reporting
 * and an optional reload. Results reach the caller only through onLoadAdListener, as
 * loadSuccess(null) or loadFailed().
 */
package com.lu.figerflyads.toutiao;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.lu.autoupdate.utils.BaiduCountUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.utils.DeviceUtil;
import com.lu.figerflyads.R;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.base.BaseLoadAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.guangdiantong.GDTLoadNativeAd;
import com.lu.figerflyads.listener.OnLoadAdListener;
import ads.control.AdResponseCache;
import com.lu.figerflyads.utils.Utils;
import com.lu.utils.Toast;
import com.lu.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToutiaoLoadNativeAd extends BaseLoadAd<Void> {

    /**
     * Passed with nativeAdsInfo to GDTLoadNativeAd.removeNativeAdContainer before every bind.
     */
    private ViewGroup mRootView;
    /**
     * SDK loader used by loadAd; destroy sets it to null.
     */
    private TTAdNative mTTAdNative;

    /**
     * Only stores the SDK loader and root view; nothing is requested until loadAd is called.
     */
    public ToutiaoLoadNativeAd(TTAdNative mTTAdNative, Activity activity
            , NativeAdsInfo nativeAdsInfo, AdParameter adParameter
            , OnLoadAdListener<Void> onLoadAdListener
            , MediaInfo mediaInfo, ViewGroup mRootView) {
        super(activity, mediaInfo, adParameter, nativeAdsInfo, onLoadAdListener);
        this.mTTAdNative = mTTAdNative;
        this.mRootView = mRootView;
    }

    @Override
    public void loadAd() {
        try {
            // A cache hit has already bound the ad and notified the listener, so no network
            // request is made.
            if (activity == null || isLoadAdFromCacheSuccess()) {
                return;
            }
            // The two entries are passed as the accepted image width and height for the requested
            // creatives.
            int[] ints = ToutiaoAdTypeUtils.getImageSize(adParameter.toutiaoAdImageSize);
            // One ad fills a single slot; list ads request three so the unused ones can be cached
            // in analyzeAdData.
            int adNum = 1;
            if (adParameter.isLoadListAd) {
                adNum = 3;
            }
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adParameter.touTiaoCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(ints[0], ints[1])
                    .setAdCount(adNum)
                    .build();
            // The listener only reports; the choice and binding of an ad happen in analyzeAdData.
            mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }
                    // The SDK error code and message are joined into one reason string for
                    // statisticsUM.
                    statisticsUM("错误码：" + code + "  errorMessage  ：" + message);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> list) {
                    analyzeAdData(list);
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request, such as calling loadFeedAd
            // after destroy has cleared mTTAdNative, is reported as a plain load failure.
            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed();
            }
        }
    }

    @Override
    protected boolean isLoadAdFromCacheSuccess() {
        // A reforce ad handed in through adParameter takes priority over the shared cache and is
        // not written back with saveAdDataToCache.
        if (isCanLoadFromCache()) {
            TTFeedAd ttFeedAd = (TTFeedAd) adParameter.reforceAdBean.objectAd;
            setAdValueToView(ttFeedAd);
            return true;
        } else if (adParameter != null) {
            if (adParameter.isUseAdCache) {
                TTFeedAd ttFeedAd;
                // Big-image slots that may show video use the general pollAd queue; every other
                // case uses the Toutiao-specific feed queue under the same userAdCacheKey.
                if (adParameter.locationType == AdParameter.Location_Type.NATIVE_BIG_IMG
                        && isCanLoadVideo(adParameter)) {
                    ttFeedAd = AdResponseCache.getInstance().pollAd(adParameter.userAdCacheKey);
                } else {
                    ttFeedAd = AdResponseCache.getInstance().pollToutiaoFeedAd(adParameter.userAdCacheKey);
                }
                if (ttFeedAd != null) {
                    // The polled ad is recorded through saveAdDataToCache before binding, as a
                    // freshly loaded ad is in analyzeAdData.
                    saveAdDataToCache(ttFeedAd);
                    setAdValueToView(ttFeedAd);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when a reforce ad of type TTFeedAd is present; clickAd also uses it to skip
     * reloading while such an ad is shown.
     */
    private boolean isCanLoadFromCache() {
        return adParameter != null
                && adParameter.reforceAdBean != null
                && adParameter.reforceAdBean.objectAd != null
                && adParameter.reforceAdBean.objectAd instanceof TTFeedAd;
    }

    /**
     * Walks the SDK result in order and binds the first ad that has a title or description and is
     * in video or image mode; the listener hears loadFailed if no such ad is found. With a null
     * activity nothing happens and the listener is never called.
     */
    private void analyzeAdData(List<TTFeedAd> ttFeedAds) {
        if (activity != null) {
            if (ttFeedAds != null && ttFeedAds.size() > 0) {
                for (int i = 0; i < ttFeedAds.size(); i++) {
                    TTFeedAd ttFeedAd = ttFeedAds.get(i);
                    // 忽略既没有文字也没有视频或图片的数据
                    if ((!TextUtils.isEmpty(ttFeedAd.getTitle())
                            || !TextUtils.isEmpty(ttFeedAd.getDescription()))
                            && (isEffectiveVideoTap(ttFeedAd)
                            || isEffectiveImagesTap(ttFeedAd))) {
                        // Video ads are skipped when isCanLoadVideo refuses them. Example: three
                        // video ads with isNewListAd on API 19 skip indexes 0 and 1, and index 2
                        // reports loadFailed.
                        if (isEffectiveVideoTap(ttFeedAd) && !isCanLoadVideo(adParameter)) {
                            // Failure is only reported once the last element has been examined; a
                            // skipped earlier element just lets the loop go on.
                            if (i == ttFeedAds.size() - 1) {
                                if (onLoadAdListener != null) {
                                    onLoadAdListener.loadFailed();
                                }
                                return;
                            } else {
                                continue;
                            }
                        }

                        if (adParameter.isLoadListAd) {
                            // The chosen ad is removed so that only the others are cached.
                            // Example: of three ads with index 1 chosen, indexes 0 and 2 are
                            // cached, including any that were skipped. The return below ends the
                            // loop, so the list is not iterated after the change.
                            ttFeedAds.remove(ttFeedAd);
                            AdResponseCache.getInstance().cacheAds(adParameter.userAdCacheKey, ttFeedAds);
                        }
                        saveAdDataToCache(ttFeedAd);
                        setAdValueToView(ttFeedAd);
                        return;
                    } else if (i == ttFeedAds.size() - 1) {
                        if (onLoadAdListener != null) {
                            onLoadAdListener.loadFailed();
                        }
                        return;
                    }
                }
            } else {
                statisticsUM("返回值集合为空");
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed();
                }
            }
        }
    }

    /**
     * Shared by the network path and both cache paths. The old container is cleared first, a video
     * or image creative is laid out, texts and the button label are set, the root is shown, and
     * then registerView runs. loadSuccess(null) is sent only after all of this; every rejection
     * path hides a view and, where nativeAdsInfo and activity exist, reports loadFailed.
     */
    public void setAdValueToView(TTFeedAd ttFeedAd) {
        if (nativeAdsInfo != null && activity != null) {
            GDTLoadNativeAd.removeNativeAdContainer(nativeAdsInfo, mRootView);
            if (isEffectiveVideoTap(ttFeedAd) || isEffectiveImagesTap(ttFeedAd)) {
                if (isEffectiveVideoTap(ttFeedAd)) {
                    // A video ad that cannot be attached, for example in a layout other than
                    // NATIVE_BIG_IMG, fails outright instead of falling back to images.
                    boolean isShow = isLoadVideoAdSuccess(ttFeedAd);
                    if (!isShow) {
                        if (nativeAdsInfo != null && nativeAdsInfo.getCheckOrDownTextView() != null) {
                            nativeAdsInfo.getCheckOrDownTextView()
                                    .setText(activity.getString(R.string.ad_check_immediately));
                        }
                        if (onLoadAdListener != null) {
                            onLoadAdListener.loadFailed();
                        }

                        if (nativeAdsInfo != null && nativeAdsInfo.getContainerFrameLayout() != null) {
                            nativeAdsInfo.getContainerFrameLayout().setVisibility(View.GONE);
                        }
                        return;
                    }
                }
                // The image modes and the video mode are different values of getImageMode, so a
                // video ad never reaches loadImage.
                if (isEffectiveImagesTap(ttFeedAd)) {
                    loadImage(ttFeedAd, nativeAdsInfo, activity);
                }
                //标题部分
                if (adParameter.locationType == AdParameter.Location_Type.TEXT_ONLY) {//纯文本显示
                    if (nativeAdsInfo.getDescriptionView() != null && !TextUtils.isEmpty(ttFeedAd.getDescription())) {
                        nativeAdsInfo.getDescriptionView().setText(ttFeedAd.getDescription());
                    } else if (nativeAdsInfo.getTitleView() != null && !TextUtils.isEmpty(ttFeedAd.getTitle())) {
                        nativeAdsInfo.getTitleView().setText(ttFeedAd.getTitle());
                    }
                } else {
                    if (nativeAdsInfo.getTitleView() != null) {
                        if (!TextUtils.isEmpty(ttFeedAd.getTitle())) {
                            nativeAdsInfo.getTitleView().setText(ttFeedAd.getTitle());
                        } else {
                            nativeAdsInfo.getTitleView().setText(ttFeedAd.getDescription());
                        }
                    }
                    if (nativeAdsInfo.getDescriptionView() != null) {
                        nativeAdsInfo.getDescriptionView().setText(ttFeedAd.getDescription());
                    }
                }

                //按钮部分
                if (nativeAdsInfo.getCheckOrDownTextView() != null) {
                    // The button label defaults to check; download and dial interaction types
                    // replace it with their own strings.
                    int interactionType = ttFeedAd.getInteractionType();
                    String describe = activity.getString(R.string.ad_check_immediately);
                    if (interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        describe = activity.getString(R.string.ad_download_immediately);
                    } else if (interactionType == TTAdConstant.INTERACTION_TYPE_DIAL) {
                        describe = activity.getString(R.string.ad_dial_immediately);
                    }
                    nativeAdsInfo.getCheckOrDownTextView().setText(describe);
                }
                if (nativeAdsInfo.getRootViewRelativeLayout() != null) {
                    nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
                }

                // Registration comes after the root is made visible so that the root and button
                // are live when the SDK takes them as click views.
                registerView(ttFeedAd);

                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(null);
                }
            } else {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed();
                }
                if (nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null) {
                    nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                }
            }
        } else {
            // With no activity the listener is not called and only the root is hidden.
            if (nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null) {
                nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Embeds the SDK video view into the container frame; this only applies to NATIVE_BIG_IMG
     * slots that supply a container. It returns false on any other layout, when getAdView is null,
     * or when attaching throws.
     */
    private boolean isLoadVideoAdSuccess(TTFeedAd ttFeedAd) {
        if (adParameter != null
                && adParameter.locationType == AdParameter.Location_Type.NATIVE_BIG_IMG
                && nativeAdsInfo != null
                && nativeAdsInfo.getContainerFrameLayout() != null) {
            ttFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ttFeedAd) {
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    // A playback error that comes after binding sends loadFailed too, so a
                    // listener can hear loadFailed after an earlier loadSuccess for the same ad.
                    // Exceptions here are swallowed.
                    try {
                        if (onLoadAdListener != null) {
                            onLoadAdListener.loadFailed();
                        }
                        nativeAdsInfo.getContainerFrameLayout().setVisibility(View.GONE);
                        nativeAdsInfo.getContainerFrameLayout().removeAllViews();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
                }
            });
            View adView = ttFeedAd.getAdView();
            if (adView != null) {
                try {
                    // Android allows a View only one parent, and addView on a view that is still
                    // attached throws IllegalStateException.
                    if (adView.getParent() != null) {// 如果创建时 指定的parent不为null 那么就需要先从原来的parent中移除掉
                        ViewGroup parent = (ViewGroup) adView.getParent();
                        parent.removeView(adView);
                    }
                    nativeAdsInfo.getContainerFrameLayout().setVisibility(View.VISIBLE);
                    nativeAdsInfo.getContainerFrameLayout().removeAllViews();
                    nativeAdsInfo.getContainerFrameLayout().addView(adView);
                    // The video replaces the large image, so the first image view is hidden.
                    if (nativeAdsInfo.getFirstImageView() != null) {
                        nativeAdsInfo.getFirstImageView().setVisibility(View.GONE);
                    }
                    return true;
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    /**
     * Small, large and group image modes count as image creatives; video and any other mode do
     * not.
     */
    public static boolean isEffectiveImagesTap(TTFeedAd ttFeedAd) {
        return ttFeedAd != null
                && (ttFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_SMALL_IMG
                || ttFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG
                || ttFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG);
    }

    private static boolean isEffectiveVideoTap(TTFeedAd ttFeedAd) {
        return ttFeedAd != null
                && ttFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO;
    }

    /**
     * Called from the SDK's onAdShow. It sends a generic Umeng show event and, when both custom id
     * and key are set, a second Umeng event whose map also carries the ad title. A Baidu event and
     * a popular-show count follow. The media impression URLs are reported only when
     * isReportBeiYeShow is set.
     */
    private void showReport(MediaInfo mediaInfo, Context context
            , NativeAdsInfo nativeAdsInfo, TTNativeAd ttNativeAd) {
        if (context != null) {
            Map<String, String> map = getBaseUmMaps(context, nativeAdsInfo);
            UmengUtils.addUmengCountListener(context, "NativeAdShow_toutiao", map);
            if (ttNativeAd != null && adParameter != null
                    && !TextUtils.isEmpty(adParameter.uMengShowId)
                    && !TextUtils.isEmpty(adParameter.uMengShowKey)) {
                // The same map object is reused, so the custom event carries the base fields plus
                // the title.
                map.put(adParameter.uMengShowKey, ttNativeAd.getTitle());
                UmengUtils.addUmengCountListener(context, adParameter.uMengShowId, map);
            }
            BaiduCountUtils.addEventCountListener(context
                    , "NativeAdShow_Toutiao"
                    , "头条广告展示"
                    , getBaseBaiduMaps(context, nativeAdsInfo));
            Utils.addNativeAdUmCountPopularShow(context);
            if (mediaInfo != null && adParameter.isReportBeiYeShow) {
                AdService.reportToUrls(mediaInfo.getImptk(), context.getApplicationContext());
            }
        }
    }

    /**
     * Mirrors showReport for clicks, but reports the media click-tracking URLs whenever mediaInfo
     * is present, with no extra flag.
     */
    private void clickReport(Context context, MediaInfo mediaInfo
            , NativeAdsInfo nativeAdsInfo, TTNativeAd ttNativeAd) {
        if (context != null) {
            Map<String, String> map = getBaseUmMaps(context, nativeAdsInfo);
            UmengUtils.addUmengCountListener(context, "NativeAdClick_toutiao", map);
            if (ttNativeAd != null && adParameter != null
                    && !TextUtils.isEmpty(adParameter.uMengClickId)
                    && !TextUtils.isEmpty(adParameter.uMengClickKey)) {
                map.put(adParameter.uMengClickKey, ttNativeAd.getTitle());
                UmengUtils.addUmengCountListener(context, adParameter.uMengClickId, map);
            }
            BaiduCountUtils.addEventCountListener(context
                    , "NativeAdClick_Toutiao", "头条广告点击"
                    , getBaseBaiduMaps(context, nativeAdsInfo));
            Utils.addNativeAdUmCountPopularClick(context);
            if (mediaInfo != null) {
                AdService.reportToUrls(mediaInfo.getClicktk(), context);
            }
        }
    }

    /**
     * Builds a new map on every call, so callers may add keys without affecting other events. The
     * page name is added only when it is non-empty.
     */
    private Map<String, String> getBaseUmMaps(Context context,
                                              NativeAdsInfo nativeAdsInfo) {
        HashMap<String, String> map = new HashMap<>(6);
        map.put("包名", context.getPackageName());
        map.put("IMEI", DeviceUtil.getIMEI(context.getApplicationContext()));
        map.put("UM_Channel", DeviceUtil.getChannelName(context.getApplicationContext()));
        if (!TextUtils.isEmpty(nativeAdsInfo.getPageName())) {
            map.put("toutiao_ad_location", nativeAdsInfo.getPageName());
        }
        return map;
    }

    /**
     * The root layout serves as both the container and the only click view, and the check/download
     * text view, when present, is the only creative view. Both kinds of click go to clickAd, and
     * the SDK's show callback goes to showReport.
     */
    public void registerView(TTFeedAd ttFeedAd) {
        if (ttFeedAd != null && nativeAdsInfo != null && nativeAdsInfo.getRootViewRelativeLayout() != null) {
            List<View> mClickViewList = new ArrayList<>(1);
            mClickViewList.add(nativeAdsInfo.getRootViewRelativeLayout());
            List<View> mCreativeViewList = new ArrayList<>(1);
            if (nativeAdsInfo.getCheckOrDownTextView() != null) {
                // The button is made clickable before it is handed to the SDK as a creative view.
                Utils.setCheckOrDownTextViewClickable(nativeAdsInfo, true);
                mCreativeViewList.add(nativeAdsInfo.getCheckOrDownTextView());
            }

            ttFeedAd.registerViewForInteraction(nativeAdsInfo.getRootViewRelativeLayout(),
                    mClickViewList, mCreativeViewList, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                            if (activity != null) {
                                clickAd(activity.getApplicationContext(), mediaInfo, nativeAdsInfo, ttNativeAd);
                            }
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                            if (activity != null) {
                                clickAd(activity.getApplicationContext(), mediaInfo, nativeAdsInfo, ttNativeAd);
                            }
                        }

                        @Override
                        public void onAdShow(TTNativeAd ttNativeAd) {
                            if (activity != null) {
                                showReport(mediaInfo, activity.getApplicationContext(), nativeAdsInfo, ttNativeAd);
                            }
                        }
                    });

            if (activity != null) {
                // Only download-type ads get an activity for the download flow and a download
                // listener; other interaction types need neither.
                switch (ttFeedAd.getInteractionType()) {
                    case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                        ttFeedAd.setActivityForDownloadApp(activity);
                        bindDownloadListener(ttFeedAd);
                        break;
                }
            }
        }
    }

    /**
     * 加载广告图片
     */
    private void loadImage(TTFeedAd ad, NativeAdsInfo nativeAdsInfo, Activity activity) {
        // Group ads with more than two images fill the three image views from the first three
        // URLs, and any further images are ignored. Fewer images fill only the first view and hide
        // the other two. The video container is hidden afterwards in every case, even when the
        // image list is empty.
        if (ad != null && nativeAdsInfo != null && activity != null) {
            List<TTImage> imageList = ad.getImageList();
            if (imageList != null && imageList.size() > 0) {
                if (imageList.size() > 2) {
                    TTImage image = imageList.get(0);
                    loadImage(activity.getApplicationContext(), image.getImageUrl(), nativeAdsInfo.getFirstImageView());
                    image = imageList.get(1);
                    loadImage(activity.getApplicationContext(), image.getImageUrl(), nativeAdsInfo.getSecondImageView());
                    image = imageList.get(2);
                    loadImage(activity.getApplicationContext(), image.getImageUrl(), nativeAdsInfo.getThreadImageView());
                } else {
                    TTImage image = imageList.get(0);
                    loadImage(activity.getApplicationContext(), image.getImageUrl(), nativeAdsInfo.getFirstImageView());
                    if (nativeAdsInfo.getSecondImageView() != null) {
                        nativeAdsInfo.getSecondImageView().setVisibility(View.GONE);
                    }
                    if (nativeAdsInfo.getThreadImageView() != null) {
                        nativeAdsInfo.getThreadImageView().setVisibility(View.GONE);
                    }
                }
            }
            if (nativeAdsInfo.getContainerFrameLayout() != null) {
                nativeAdsInfo.getContainerFrameLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Skips silently on an empty URL or a missing view. Example: RGB_565 uses 2 bytes per pixel
     * instead of 4 for ARGB_8888, so a 600x400 image takes 480,000 bytes rather than 960,000.
     */
    private void loadImage(Context context, String photoUrl, ImageView imageView) {
        if (!TextUtils.isEmpty(photoUrl) && imageView != null && context != null) {
            if (imageView instanceof CircleImageView) {
                ((CircleImageView) imageView).setIsShowCircleImag(true);
            }
            //加载图片
            if (adParameter != null && adParameter.ivDefaultId != 0) {
                Picasso.get()
                        .load(photoUrl)
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(adParameter.ivDefaultId)//占位图
                        .error(adParameter.ivDefaultId)
                        .fit()
                        .centerCrop()
                        .into(imageView);
            } else {
                Picasso.get()
                        .load(photoUrl)
                        .config(Bitmap.Config.RGB_565)
                        .fit()
                        .centerCrop()
                        .into(imageView);
            }
            // The view is shown right away; Picasso fills it when the download completes.
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 原生广告加载失败统计
     */
    private void statisticsUM(String errorMessage) {
        // Sends the reason to Umeng with package, IMEI and channel, and to Baidu on top of the
        // base Baidu map, under the key held in error. Nothing is sent without an activity.
        if (activity != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("包名", activity.getPackageName());
            map.put("IMEI", DeviceUtil.getIMEI(activity.getApplicationContext()));
            map.put("头条原生广告位失败原因", errorMessage);
            map.put("UM_Channel", DeviceUtil.getChannelName(activity.getApplicationContext()));
            UmengUtils.addUmengCountListener(activity.getApplicationContext(), "ToutiaoAdLoadFailed", map);
            Map<String, String> maps = getBaseBaiduMaps(activity, nativeAdsInfo);
            maps.put(error, errorMessage);
            BaiduCountUtils.addEventCountListener(activity
                    , "NativeAdLoadFailed_Toutiao"
                    , "头条广告加载失败"
                    , maps
            );
        }
    }

    /**
     * Only onDownloadActive does anything; every other download state is ignored.
     */
    public void bindDownloadListener(TTFeedAd ad) {
        TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // clickDownLoadAdIsPoint works as a one-shot flag. It is cleared before the toast,
                // so later progress callbacks for the same download show nothing until it is set
                // true again.
                if (activity != null && adParameter != null && adParameter.clickDownLoadAdIsPoint) {
                    adParameter.clickDownLoadAdIsPoint = false;
                    // The toast is posted through runOnUiThread, so it is shown on the main thread
                    // whichever thread delivers the callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "开始下载", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        };
        ad.setDownloadListener(mDownloadListener); // 注册下载监听器
    }

    /**
     * 是否可以加载视频广告
     */
    private static boolean isCanLoadVideo(AdParameter adParameter) {
        // Video is refused only for new-style list ads on API 19 (KITKAT) or lower. Example:
        // isNewListAd on API 19 gives false, while API 21 or a null adParameter gives true.
        return adParameter == null
                || !adParameter.isNewListAd
                || Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT
                ;
    }

    /**
     * Every click is reported first. When clickIsReload is set and no reforce ad is being shown,
     * loadAd runs again, which may take the next cached ad or send a fresh request.
     */
    private void clickAd(Context context, MediaInfo mediaInfo, NativeAdsInfo nativeAdsInfo, TTNativeAd ttNativeAd) {
        clickReport(context, mediaInfo, nativeAdsInfo, ttNativeAd);
        if (!isCanLoadFromCache()
                && adParameter != null) {
            if (adParameter.clickIsReload) {
                loadAd();
            }
        }
    }

    @Override
    public void destroy() {
        // After destroy, a loadAd call that misses the cache ends up in the catch block and
        // reports loadFailed, because mTTAdNative is null.
        super.destroy();
        mTTAdNative = null;
    }
}
