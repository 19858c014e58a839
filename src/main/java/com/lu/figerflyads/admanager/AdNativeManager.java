/*
 * Picks and loads one feed ad for a view and reports the outcome to one OnLoadAdListener. A load
 * either replays an ad object already attached to the AdParameter, or reads the configured
 * MediaInfo's ad word to choose Baidu, Toutiao (CSJ), GDT, Tanx, bidding or ZhiKe. The Huawei and
 * OPPO loaders are reached only through the preloaded-ad path. When a provider is switched off or
 * its request fails, control moves through a shared chain: cancel check, backup id, then a related
 * provider through loadRelativeAd. loadRelativeAd records which types have been tried so the chain
 * ends in loadFailed instead of looping. The mediaInfo and currentType fields are shared state
 * that later steps read and overwrite.
 */
package com.lu.figerflyads.admanager;

import com.lu.utils.LanguageUtils;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.huawei.hms.ads.nativead.NativeAd;
import com.lu.base.BaseApplication;
import app.util.NetworkUtils;
import com.lu.figerflyads.baidu.BaiduAdsManager;
import com.lu.figerflyads.base.BaseAdManager;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.OppoUnionApiAdInfo;
import com.lu.figerflyads.bidding.BiddingUtils;
import com.lu.figerflyads.bidding.nativeAd.BiddingNewNativeAd;
import com.lu.figerflyads.guangdiantong.GDTAdsManager;
import com.lu.figerflyads.huawei.HuaweiAdsManager;
import com.lu.figerflyads.listener.OnClickListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.newUserconfig.NewUserConfigUtils;
import com.lu.figerflyads.oppo.OppoNativeAd;
import com.lu.figerflyads.tanx.TanxAdManager;
import com.lu.figerflyads.tanx.TanxUtils;
import ad.testconfig.KuyinFallbackMedia;
import com.lu.figerflyads.test.TestUtils;
import com.lu.figerflyads.toutiao.ToutiaoAdsManager;
import com.lu.figerflyads.toutiao.ToutiaoSdkInitConfig;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.ControlDisplay;
import com.lu.figerflyads.utils.ControlRequestChannelAd;
import com.lu.figerflyads.utils.MediaInfoAdUtils;
import com.lu.figerflyads.utils.Utils;
import com.lu.figerflyads.zhiKeAd.ZhiKeAd;
import com.lu.utils.LogUtil;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/***
 * 信息流广告
 * */
public class AdNativeManager extends BaseAdManager {
    /**
     * Ad configuration for the current request. Several steps replace or clear it, and each
     * success callback reports whatever it holds at that moment, not the provider's own ad object.
     */
    private MediaInfo mediaInfo;

    /**
     * Only the Toutiao, GDT and ZhiKe loaders are kept in fields so that destroy can release them.
     * The other providers' managers exist only as locals.
     */
    private ToutiaoAdsManager toutiaoAdsManager;
    private GDTAdsManager gdtAdsManager;
    private ZhiKeAd zhikeAd;
    /**
     * Ad types already tried for this instance, seeded with currentType the first time it is
     * created. Nothing in this class clears it, so a type that was tried once is refused for the
     * rest of this object's life.
     */
    private List<AdParameter.Ad_Type> loadRelativeAdList;

    public AdNativeManager(SoftReference<Activity> softReferenceAc, ViewGroup rootView, AdParameter adParameter, NativeAdsInfo soGouNativeAdsInfo, NativeAdsInfo baiduNativeAdsInfo, String location, OnLoadAdListener<MediaInfo> onLoadAdListener, OnClickListener<MediaInfo> onClickListener) {
        super(softReferenceAc, rootView, adParameter, soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener, onClickListener, null);
    }


    @Override
    public void loadAd(MediaInfo mediaInfo) {
        // The activity is held through a SoftReference. If it has been collected or cannot be
        // used, the method returns without calling the listener.
        if (!Utils.activityIsCanUse(softReferenceAc.get())) {
            return;
        }
        this.mediaInfo = mediaInfo;
        // A ready ad object in reforceAdBean takes precedence over any network configuration. The
        // passed mediaInfo is stored first but may be overwritten by the cached bean's own
        // mediaInfo.
        if (adParameter != null && adParameter.reforceAdBean != null && adParameter.reforceAdBean.objectAd != null) {
            loadNativeAdFromAdparameterCache();
        } else {
            loadNativeAdFromNet();
        }
    }

    private void loadNativeAdFromAdparameterCache() {
        // Repeats the caller's null checks so that this method cannot fail when it is called on
        // its own.
        if (adParameter == null || adParameter.reforceAdBean == null || adParameter.reforceAdBean.objectAd == null) {
            return;
        }
        // Dispatch is by the runtime class of the cached object. Each branch copies the bean's
        // adId into that provider's position-id field before loading, so the loader requests the
        // same slot. An object of any other type is ignored and no callback fires.
        if (adParameter.reforceAdBean.objectAd instanceof TTFeedAd) {
            /***头条信息流广告 */
            currentType = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
            mediaInfo = adParameter.reforceAdBean.mediaInfo;
            adParameter.touTiaoCodeId = adParameter.reforceAdBean.adId;
            loadTouTiaoNativeAd();
        } else if (adParameter.reforceAdBean.objectAd instanceof NativeResponse) {
            /**百度信息流广告*/
            currentType = AdParameter.Ad_Type.LOAD_BAIDU_NATIVE_AD;
            mediaInfo = adParameter.reforceAdBean.mediaInfo;
            adParameter.adBaiduNativePosId = adParameter.reforceAdBean.adId;
            loadBaiduNativeAd();
        } else if (adParameter.reforceAdBean.objectAd instanceof MediaInfo) {
            /**智客*/
            mediaInfo = (MediaInfo) adParameter.reforceAdBean.objectAd;
            loadZhiKeNativeAd();
        } else if (adParameter.reforceAdBean.objectAd instanceof NativeUnifiedADData) {
            /**广点通广告**/
            currentType = AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD;
            mediaInfo = adParameter.reforceAdBean.mediaInfo;
            adParameter.GDTposId = adParameter.reforceAdBean.adId;
            loadGDTNativeAd();
        } else if (adParameter.reforceAdBean.objectAd instanceof ITanxFeedAd) {
            /**阿里*/
            currentType = AdParameter.Ad_Type.LOAD_TANX_NATIVE_AD;
            mediaInfo = adParameter.reforceAdBean.mediaInfo;
            adParameter.tanxFeedId = adParameter.reforceAdBean.adId;
            loadTanxFeedAd();
        } else if (adParameter.reforceAdBean.objectAd instanceof NativeAd) {
            /**华为信息流*/
            currentType = AdParameter.Ad_Type.LOAD_HUAWEI_NATIVE_AD;
            mediaInfo = adParameter.reforceAdBean.mediaInfo;
            adParameter.huaweiPosId = adParameter.reforceAdBean.adId;
            loadHuaweiNativeAd();
        } else if (adParameter.reforceAdBean.objectAd instanceof OppoUnionApiAdInfo) {
            //OPPO
            currentType = AdParameter.Ad_Type.LOAD_OPPO_NATIVE_AD;
            mediaInfo = adParameter.reforceAdBean.mediaInfo;
            adParameter.oppoPosId = adParameter.reforceAdBean.adId;
            loadOppoNativeAd();
        }
    }

    private void loadNativeAdFromNet() {
        // Only users for whom isChinaContainsTWUser is true get a request. The other branch starts
        // no request and calls no listener method.
        if (LanguageUtils.isChinaContainsTWUser()) {
            loadNativeAdFromNetCn();
        } else {
            loadNativeAdFromNetEn();
        }
    }

    private void loadNativeAdFromNetEn() {
        /**国外版先暂时不适配*/
    }

    private void loadNativeAdFromNetCn() {
        // A MediaInfo flagged as a null tag is treated exactly like a missing configuration and
        // goes down the default-ad path.
        if (mediaInfo != null && mediaInfo.isNullTag()) {
            mediaInfo = null;
        }
        // When no configuration exists and simulated data is enabled, a built-in media object is
        // substituted so that the ad-word routing below still runs.
        if (mediaInfo == null && adParameter != null && adParameter.isSimulateData) {
            mediaInfo = KuyinFallbackMedia.getKuyinMedia();
        }
        if (BaseApplication.isDebug()) {

            // In debug builds the test helper may replace the media info to force a particular
            // provider, including one that was already chosen above.
            mediaInfo = TestUtils.getNativeAdType(mediaInfo, adParameter);
        }

        if (mediaInfo != null) {
            String title = mediaInfo.getTitle();
            // A title containing the carousel marker switches NATIVE_BIG_IMG slots to carousel
            // style. It also swaps in the Baidu layout info and the multi-day carousel parameters
            // before any provider is chosen. adParameter must be non-null on this path.
            if (!TextUtils.isEmpty(title) && title.contains("aishangtianqi_carousel")) {
                if (adParameter.locationType == AdParameter.Location_Type.NATIVE_BIG_IMG) {
                    adParameter.isShowCarouselAdStyle = true;
                    soGouNativeAdsInfo = baiduNativeAdsInfo;
                    //使用多日天气轮播广告参数
                    AdParameterUtils.useHour2MultDayWeatherCarouselAdParameter(adParameter);
                }
            }

            String adWord = MediaInfoAdUtils.getScreenAdWord(mediaInfo);
            // Text-only slots with no ad word go straight to Toutiao. This skips the ZhiKe branch
            // that an empty ad word would otherwise reach.
            if (TextUtils.isEmpty(adWord) && adParameter.locationType == AdParameter.Location_Type.TEXT_ONLY) {
                /**纯文字样式且没有 adword 时，默认加载头条信息流*/
                currentType = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
                loadTouTiaoNativeAd();
                return;
            }

            // Bidding is considered if the running package matches this id or if the slot itself
            // supports bidding.
            boolean isKuYinMusic = "com.lu.ashionweather".equals(BaseApplication.getContext().getPackageName());

            if (!TextUtils.isEmpty(adWord) && adWord.startsWith("aishangtianqi_")) {
                if (isKuYinMusic || adParameter.isSupportBiding) {
                    // The bidding decision rests on whether the media link carries a new-native
                    // bidding id. The result is stored on adParameter, where other code can read
                    // it.
                    adParameter.isBiding = BiddingUtils.ishaveNewNativeBiddingId(mediaInfo.getLink());
                    if (adParameter.isBiding) {
                        /***竞价模式*/
                        loadNewBidingAd();
                        return;
                    }
                }

                if ("aishangtianqi_baidu".equals(adWord)) {
                    currentType = AdParameter.Ad_Type.LOAD_BAIDU_NATIVE_AD;
                    loadBaiduNativeAd();
                } else if ("aishangtianqi_toutiao".equals(adWord)) {
                    currentType = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
                    loadTouTiaoNativeAd();
                } else if ("aishangtianqi_tencent".equals(adWord)) {
                    currentType = AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD;
                    loadGDTNativeAd();
                } else if (adWord.startsWith("aishangtianqi_tanx")) {
                    /**
                     * 倍业控制广告局部可点击，不加载那种广告
                     * */
                    if (ControlDisplay.getInstance().isPartClick()) {
                        LogUtil.i("倍业控制广告局部可点击，不加载Tanx广告");
                        if (isCancelLoadOtherAd("Tanx信息流广告")) {
                            return;
                        }
                        if (Utils.isUseBackId(adParameter)) {
                            Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter, soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener, onClickListener);
                        } else {
                            if (onLoadAdListener != null) {
                                onLoadAdListener.loadFailed();
                            }
                        }
                    } else {
                        currentType = AdParameter.Ad_Type.LOAD_TANX_NATIVE_AD;
                        adParameter.tanxFeedId = TanxUtils.getFeedId(adWord);
                        loadTanxFeedAd();
                    }
                } else if ("aishangtianqi_noad".equals(adWord)) {
                    /***倍业配置返回 aishangtianqi_noad 不加载广告*/
                    LogUtil.i("倍业配置返回 aishangtianqi_noad 不加载广告");
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }
                } else {
                    /**
                     * 默认加载头条
                     */
                    if (adParameter.defaultAd != null) {
                        currentType = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
                        loadTouTiaoNativeAd();
                    }
                }

            } else {
                // A media info whose ad word lacks the aishangtianqi_ prefix, including an empty
                // one, is rendered as a ZhiKe ad from the media data itself.
                loadZhiKeNativeAd();
            }

        } else {
            // With no media configuration, the cancel check may end the request here. isBiding is
            // cleared so that a value left from an earlier load cannot steer later code into
            // bidding.
            if (isCancelLoadOtherAd("倍业")) {
                return;
            }
            adParameter.isBiding = false;
            loadDefaultAd();
        }
    }

    private void loadDefaultAd() {
        // Returns early when there is no network connection, reporting failure. Otherwise only
        // Baidu, Toutiao and GDT can be default ads; any other defaultAd value, or none, reports
        // failure.
        if (!NetworkUtils.isNetworkConnected(softReferenceAc.get())) {
            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed();
            }
            return;
        }
        if (AdParameter.Ad_Type.LOAD_BAIDU_NATIVE_AD.equals(adParameter.defaultAd)) {
            currentType = AdParameter.Ad_Type.LOAD_BAIDU_NATIVE_AD;
            loadBaiduNativeAd();
        } else if (AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD.equals(adParameter.defaultAd)) {
            currentType = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
            loadTouTiaoNativeAd();
        } else if (AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD.equals(adParameter.defaultAd)) {
            currentType = AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD;
            loadGDTNativeAd();
        } else {
            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed();
            }
        }
    }

    /**
     * 加载百度信息流广告
     */
    private void loadBaiduNativeAd() {
        // Any exception thrown while starting the request is caught and discarded, and the
        // listener is not called.
        try {
            if (!Utils.activityIsCanUse(softReferenceAc.get()) || adParameter == null) {
                return;
            }

            // When the remote switch disables Baidu, the next provider depends on the OS level.
            // Below Android N (API 24) it is GDT; otherwise it is Toutiao, which its loader itself
            // refuses below N.
            if (!ControlRequestChannelAd.getInstance().isRequestNativeBaidu()) {
                if (isCancelLoadOtherAd("百度信息流广告")) {
                    return;
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    loadRelativeAd(AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD);
                } else {
                    loadRelativeAd(AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD);
                }
                return;
            }

            // Both the Baidu app id and a position id are required. If either is empty the request
            // fails immediately, without trying another provider.
            if (TextUtils.isEmpty(adParameter.baiduAppid) || TextUtils.isEmpty(adParameter.adBaiduNativePosId)) {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed();
                }
                return;
            }
            BaiduAdsManager baiduAdsManager = new BaiduAdsManager(softReferenceAc, soGouNativeAdsInfo, adParameter);
            // rootView and onShowAdListener go to the Baidu manager, which does the rendering;
            // this class only receives success or failure.
            baiduAdsManager.loadNativeAd(mediaInfo, new OnLoadAdListener<NativeResponse>() {
                @Override
                public void loadFailed() {
                    // If the activity is gone, the callback returns without reporting anything, so
                    // a destroyed screen gets no further calls.
                    if (!Utils.isSoftReferenceAcExist(softReferenceAc)) {
                        return;
                    }
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("百度信息流广告 失败 回调 " + adParameter.positionId);
                    }
                    // Failure handling order is the same for every provider: cancel check, then
                    // backup id, then a related provider if isReloadRelativeAd is set, otherwise
                    // loadFailed.
                    if (isCancelLoadOtherAd("百度信息流广告")) {
                        return;
                    }

                    /**如果有备用广告加载备用广告*/
                    if (Utils.isUseBackId(adParameter)) {
                        Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter, soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener, onClickListener);
                        return;
                    }
                    if (adParameter.isReloadRelativeAd) {
                        // A fallback type configured per provider wins over the OS-level default
                        // choice.
                        if (adParameter.BAIDU_NATIVE_LOAD_ERROR != null) {
                            loadRelativeAd(adParameter.BAIDU_NATIVE_LOAD_ERROR);
                        } else {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                loadRelativeAd(AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD);
                            } else {
                                loadRelativeAd(AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD);
                            }
                        }
                    } else {
                        if (onLoadAdListener != null) {
                            onLoadAdListener.loadFailed();
                        }
                    }
                }

                @Override
                public void loadSuccess(NativeResponse nativeResponse) {
                    if (!Utils.isSoftReferenceAcExist(softReferenceAc)) {
                        return;
                    }
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("百度信息流广告 成功 回调 " + adParameter.positionId);
                    }

                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadSuccess(mediaInfo);
                    }
                }
            }, rootView, onShowAdListener);
        } catch (Exception e) {
        }
    }

    private void loadTouTiaoNativeAd() {
        try {
            if (adParameter == null || !Utils.isSoftReferenceAcExist(softReferenceAc)) {
                return;
            }

            // Toutiao is skipped when its switch is off, when the OS is below N, or when there is
            // no code id. In each case GDT is tried next.
            if (!ControlRequestChannelAd.getInstance().isRequestNativeCsj() || Build.VERSION.SDK_INT < Build.VERSION_CODES.N || TextUtils.isEmpty(adParameter.touTiaoCodeId)) {
                if (isCancelLoadOtherAd("头条信息流广告")) {
                    return;
                }
                loadRelativeAd(AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD);
                return;
            }

            /**
             * 不支持穿山甲时按加载失败处理
             */
            if (!ToutiaoSdkInitConfig.isSupportCsj()) {
                this.toutiaoLoadFailer();
                return;
            }

            toutiaoAdsManager = new ToutiaoAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
            // The manager is stored in a field so that destroy can release it. A second Toutiao
            // load replaces the earlier reference without destroying it.
            toutiaoAdsManager.loadFeedAd(mediaInfo, new OnLoadAdListener<TTFeedAd>() {
                @Override
                public void loadFailed() {
                    toutiaoLoadFailer();
                }

                @Override
                public void loadSuccess(TTFeedAd ttFeedAd) {
                    if (!Utils.isSoftReferenceAcExist(softReferenceAc)) {
                        return;
                    }
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("头条信息流广告 成功 回调 " + adParameter.positionId);
                    }
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadSuccess(mediaInfo);
                    }
                }
            }, rootView, null, onShowAdListener);
        } catch (Exception e) {
        }
    }

    /**
     * 加载头条失败
     */
    private void toutiaoLoadFailer() {

        if (!Utils.isSoftReferenceAcExist(softReferenceAc)) {
            return;
        }
        if (BaseApplication.isDebug()) {
            LogUtil.i("头条信息流广告 失败 回调 " + adParameter.positionId);
        }

        if (isCancelLoadOtherAd("头条信息流广告")) {
            return;
        }

        /**如果有备用广告加载备用广告*/
        if (Utils.isUseBackId(adParameter)) {
            Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter, soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener, onClickListener);
            return;
        }

        if (adParameter.isReloadRelativeAd) {
            if (adParameter.TOUTIAO_NATIVE_LOAD_ERROR != null) {
                loadRelativeAd(adParameter.TOUTIAO_NATIVE_LOAD_ERROR);
            } else {
                // With reloading enabled and no configured fallback, a global flag decides whether
                // GDT is tried or failure is reported at once.
                if (Utils.toutiaoErrorIsLoadOther()) {
                    loadRelativeAd(AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD);
                } else {
                    LogUtil.i("头条 信息流广告。。加载失败 。..不加载其它广告");
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }
                }
            }
        } else {
            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed();
            }
        }
    }

    private void loadGDTNativeAd() {
        try {
            if (adParameter == null || !Utils.isSoftReferenceAcExist(softReferenceAc)) {
                return;
            }

            // A disabled switch or a missing position id sends the request to Baidu below Android
            // N, and to Toutiao otherwise.
            if (!ControlRequestChannelAd.getInstance().isRequestNativeGdt() || TextUtils.isEmpty(adParameter.GDTposId)) {
                if (isCancelLoadOtherAd("广点通信息流广告")) {
                    return;
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    loadRelativeAd(AdParameter.Ad_Type.LOAD_BAIDU_NATIVE_AD);
                } else {
                    loadRelativeAd(AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD);
                }
                return;
            }

            gdtAdsManager = new GDTAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
            gdtAdsManager.loadNativeAd(mediaInfo, new OnLoadAdListener<NativeUnifiedADData>() {
                @Override
                public void loadFailed() {
                    if (!Utils.isSoftReferenceAcExist(softReferenceAc)) {
                        return;
                    }

                    if (BaseApplication.isDebug()) {
                        LogUtil.i("广点通信息流广告 失败 回调 " + adParameter.positionId);
                    }
                    if (isCancelLoadOtherAd("广点通信息流广告")) {
                        return;
                    }

                    /**如果有备用广告加载备用广告*/
                    if (Utils.isUseBackId(adParameter)) {
                        Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter, soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener, onClickListener);
                        return;
                    }

                    if (adParameter.isReloadRelativeAd) {
                        if (adParameter.GDT_NATIVE_LOAD_ERROR != null) {
                            loadRelativeAd(adParameter.GDT_NATIVE_LOAD_ERROR);
                        } else {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                loadRelativeAd(AdParameter.Ad_Type.LOAD_BAIDU_NATIVE_AD);
                            } else {
                                loadRelativeAd(AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD);
                            }
                        }
                    } else {
                        if (onLoadAdListener != null) {
                            onLoadAdListener.loadFailed();
                        }
                    }
                }

                @Override
                public void loadSuccess(NativeUnifiedADData nativeUnifiedADData) {
                    if (!Utils.isSoftReferenceAcExist(softReferenceAc)) {
                        return;
                    }

                    if (BaseApplication.isDebug()) {
                        LogUtil.i("广点通信息流广告 成功 回调 " + adParameter.positionId);
                    }

                    // In text-only slots the success value is a media info whose desc is forced to
                    // the Tencent word. A null mediaInfo, as it is after loadRelativeAd, becomes a
                    // new object.
                    if (adParameter.locationType == AdParameter.Location_Type.TEXT_ONLY) {
                        mediaInfo = getMediaInfo(mediaInfo);
                    }
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadSuccess(mediaInfo);
                    }
                }
            }, rootView, null, onShowAdListener);

        } catch (Exception e) {
        }
    }

    /**
     * Unlike the Baidu, Toutiao and GDT loaders, this one has no try/catch, so exceptions reach
     * the caller.
     */
    private void loadTanxFeedAd() {

        if (adParameter == null || !Utils.isSoftReferenceAcExist(softReferenceAc)) {
            return;
        }
        // Tanx needs Lollipop or later, a feed id and an enabled switch. When any of these is
        // missing, GDT is tried below N and Toutiao otherwise.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || TextUtils.isEmpty(adParameter.tanxFeedId) || !ControlRequestChannelAd.getInstance().isRequestNativeTanx()) {
            if (isCancelLoadOtherAd("Tanx信息流广告")) {
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                loadRelativeAd(AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD);
            } else {
                loadRelativeAd(AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD);
            }
            return;
        }

        TanxAdManager tanxAdManager = new TanxAdManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
        tanxAdManager.loadFeedAd(mediaInfo, new OnLoadAdListener<ITanxFeedAd>() {

            @Override
            public void loadFailed() {
                if (!Utils.isSoftReferenceAcExist(softReferenceAc)) {
                    return;
                }

                if (isCancelLoadOtherAd("Tanx信息流广告")) {
                    return;
                }

                /**如果有备用广告加载备用广告*/
                if (Utils.isUseBackId(adParameter)) {
                    Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter, soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener, onClickListener);
                    return;
                }

                // No per-provider fallback type is read on this path; only the OS level picks
                // between GDT and Toutiao.
                if (adParameter.isReloadRelativeAd) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        loadRelativeAd(AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD);
                    } else {
                        loadRelativeAd(AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD);
                    }
                } else {
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }
                }
            }

            @Override
            public void loadSuccess(ITanxFeedAd tanxFeedAd) {
                if (!Utils.isSoftReferenceAcExist(softReferenceAc)) {
                    return;
                }

                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(mediaInfo);
                }
            }
        }, rootView, null, onShowAdListener);
    }

    /**
     * Reached only from a cached Huawei ad. No channel switch or position-id check runs before the
     * request.
     */
    private void loadHuaweiNativeAd() {

        if (adParameter == null || !Utils.isSoftReferenceAcExist(softReferenceAc)) {
            return;
        }

        HuaweiAdsManager huaweiAdsManager = new HuaweiAdsManager(softReferenceAc, adParameter, soGouNativeAdsInfo);
        huaweiAdsManager.loadNativeAd(mediaInfo, new OnLoadAdListener<NativeAd>() {
            @Override
            public void loadFailed() {
                if (!Utils.isSoftReferenceAcExist(softReferenceAc)) {
                    return;
                }
                if (isCancelLoadOtherAd("华为信息流广告")) {
                    return;
                }

                /*****如果有备用广告加载备用广告*/
                if (Utils.isUseBackId(adParameter)) {
                    Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter, soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener, onClickListener);
                    return;
                }

                // On failure Toutiao is the only related provider.
                if (adParameter.isReloadRelativeAd) {
                    loadRelativeAd(AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD);
                } else {
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }
                }
            }

            @Override
            public void loadSuccess(NativeAd nativeAd) {
                if (!Utils.isSoftReferenceAcExist(softReferenceAc)) {
                    return;
                }
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(mediaInfo);
                }
            }
        }, rootView, onShowAdListener);
    }

    /***bidding rule 模式*/


    private void loadNewBidingAd() {
        // The Toutiao code id is saved before bidding starts so that a failed bid can restore it
        // for the plain Toutiao fallback.
        adParameter.touTiaoTemplateCodeId = adParameter.touTiaoCodeId;
        BiddingNewNativeAd biddingNewAd = new BiddingNewNativeAd(softReferenceAc, mediaInfo, adParameter, soGouNativeAdsInfo, rootView, new OnLoadAdListener<Void>() {
            @Override
            public void loadFailed() {
                LogUtil.i("bidding模式 新规则 回调失败");
                if (isCancelLoadOtherAd("信息流广告bidding模式新")) {
                    return;
                }
                if (adParameter.isReloadRelativeAd) {
                    // Reloading and bidding are both cleared before falling back. If the following
                    // Toutiao load then fails, toutiaoLoadFailer reports failure instead of
                    // chaining to another provider.
                    adParameter.isReloadRelativeAd = false;
                    adParameter.isBiding = false;
                    adParameter.touTiaoCodeId = adParameter.touTiaoTemplateCodeId;
                    loadRelativeAd(AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD);
                } else {
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }
                }
            }

            @Override
            public void loadSuccess(Void nativeData) {
                LogUtil.i("bidding模式  新规则  回调成功了");
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(mediaInfo);
                }
            }
        });

        // Bidding starts only after the listener is wired. Success reports the original mediaInfo
        // because the bidding result type is Void.
        biddingNewAd.startBidding();
    }

    /**
     * 替换 adword
     * 广点通信息流广告纯文字样式时，desc 设为 aishangtianqi_tencent
     */
    private MediaInfo getMediaInfo(MediaInfo mediaInfo) {
        try {
            if (mediaInfo == null) {
                // A null input is replaced by a fresh MediaInfo, so the result is never null. An
                // exception from setDesc is swallowed and the object is returned as it is.
                mediaInfo = new MediaInfo();
            }
            mediaInfo.setDesc("aishangtianqi_tencent");
        } catch (Exception e) {
        }
        return mediaInfo;
    }

    /**
     * 智客广告
     */
    private void loadZhiKeNativeAd() {
        // ZhiKe needs both the media data and the Sogou layout info. If either is missing it
        // returns without any callback.
        if (mediaInfo == null || !Utils.isSoftReferenceAcExist(softReferenceAc) || soGouNativeAdsInfo == null) {
            return;
        }
        // ZhiKe receives the outer listeners directly and reports success or failure itself. The
        // instance is kept for destroy.
        zhikeAd = new ZhiKeAd(mediaInfo, soGouNativeAdsInfo, adParameter, softReferenceAc, rootView, onClickListener, onLoadAdListener);
        zhikeAd.renderAd();
    }

    /**
     * OPPO 广告
     */
    private void loadOppoNativeAd() {
        // Requires the same media data and layout info as ZhiKe. OPPO failures then follow the
        // standard chain, with Toutiao as the related provider.
        if (mediaInfo == null || !Utils.isSoftReferenceAcExist(softReferenceAc) || soGouNativeAdsInfo == null) {
            return;
        }
        OppoNativeAd oppoNativeAd = new OppoNativeAd(softReferenceAc, soGouNativeAdsInfo, adParameter, new OnLoadAdListener<OppoUnionApiAdInfo>() {
            @Override
            public void loadFailed() {
                if (!Utils.isSoftReferenceAcExist(softReferenceAc)) {
                    return;
                }
                if (isCancelLoadOtherAd("OPPO信息流广告")) {
                    return;
                }

                /*****如果有备用广告加载备用广告*/
                if (Utils.isUseBackId(adParameter)) {
                    Utils.useBackIdRequestAd(softReferenceAc, rootView, adParameter, soGouNativeAdsInfo, baiduNativeAdsInfo, location, onLoadAdListener, onClickListener);
                    return;
                }

                if (adParameter.isReloadRelativeAd) {
                    loadRelativeAd(AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD);
                } else {
                    if (onLoadAdListener != null) {
                        onLoadAdListener.loadFailed();
                    }
                }

            }

            @Override
            public void loadSuccess(OppoUnionApiAdInfo ad) {
                if (!Utils.isSoftReferenceAcExist(softReferenceAc)) {
                    return;
                }
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadSuccess(mediaInfo);
                }
            }
        }, mediaInfo, rootView);
        oppoNativeAd.loadAd();
    }


    private void loadRelativeAd(AdParameter.Ad_Type adType) {
        // The first call seeds the list with the provider that failed. For example, Baidu fails
        // and Toutiao is tried, giving [BAIDU, TOUTIAO]; Toutiao then fails and GDT is added; a
        // GDT failure asking for Toutiao finds it in the list and reports loadFailed.
        if (loadRelativeAdList == null) {
            loadRelativeAdList = new ArrayList<>();
            if (currentType != null) {
                loadRelativeAdList.add(currentType);
            }
        }

        if (loadRelativeAdList.contains(adType)) {
            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed();
            }
            return;
        } else {
            loadRelativeAdList.add(adType);
        }
        // mediaInfo is cleared, so the related provider loads without the original configuration
        // and a success reports null, or a new object for GDT text-only slots.
        mediaInfo = null;
        // Only Baidu, Toutiao and GDT start a load here. Any other type is recorded in the list
        // but starts no request and fires no callback.
        if (AdParameter.Ad_Type.LOAD_BAIDU_NATIVE_AD.equals(adType)) {
            if (!adType.equals(currentType)) {
                loadBaiduNativeAd();
            } else {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed();
                }
            }
        } else if (AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD.equals(adType)) {
            if (!adType.equals(currentType)) {
                loadTouTiaoNativeAd();
            } else {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed();
                }
            }
        } else if (AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD.equals(adType)) {
            if (!adType.equals(currentType)) {
                loadGDTNativeAd();
            } else {
                if (onLoadAdListener != null) {
                    onLoadAdListener.loadFailed();
                }
            }
        }
    }


    /**
     * Releases the base state and the three managers kept in fields. Calling it again is harmless
     * because each field is nulled after release.
     */
    public void destroy() {
        super.destroy();
        if (zhikeAd != null) {
            zhikeAd.destroy();
            zhikeAd = null;
        }
        if (toutiaoAdsManager != null) {
            toutiaoAdsManager.destroy();
            toutiaoAdsManager = null;
        }
        if (gdtAdsManager != null) {
            gdtAdsManager.destroy();
            gdtAdsManager = null;
        }
    }

    /**
     * Returns true after already calling loadFailed itself, so callers only need to return. It
     * cancels in two cases: the user is still inside the new-user window, or has closed the ad
     * view.
     */
    private boolean isCancelLoadOtherAd(String loadAdName) {
        if (NewUserConfigUtils.isNewUserByNewUserMins()) {
            if (BaseApplication.isDebug()) {
                LogUtil.i(loadAdName + "请求失败 NEW_USER_MINS 值 不加载广告");
            }
            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed();
            }
            return true;
        }

        // The closed state is read from rootView, so this check depends on the view passed to the
        // constructor.
        boolean isClickCloseAdView = Utils.isClickCloseAdView(rootView);
        if (isClickCloseAdView) {

            if (BaseApplication.isDebug()) {
                LogUtil.i("广告加载失败，用户已点击关闭广告，不加载其它广告");
            }

            if (onLoadAdListener != null) {
                onLoadAdListener.loadFailed();
            }
            return true;
        } else {
            return false;
        }
    }
}
