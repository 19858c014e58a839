/*
 * Carries the settings of one ad location as public mutable fields with no methods or checks, so
 * an unset value stays null, false or zero unless an initializer gives true. The fields group into
 * the location's identity and type, media-manager and network position ids, fallbacks for failed
 * loads, bidding, statistics keys, display options, download behaviour and splash options. The
 * Baidu ad classes read the Baidu ids, isBiding and splashAdDisplayTimer from it. The enums give
 * the types of defaultAd, CurrentAdType, showType, locationType and the fallback fields.
 */
package com.lu.figerflyads.bean;

import com.lu.figerflyads.sogou.SogouAdTypeUtils;
import com.lu.figerflyads.toutiao.ToutiaoAdTypeUtils;

/**
 * The ids and display settings of one ad location, filled by the AdParameterUtils classes.
 */
public class AdParameter {

    /**
     * Each constant pairs a network with an ad format or a splash variant; this is the type of
     * defaultAd, CurrentAdType and every *_LOAD_ERROR field.
     */
    public enum Ad_Type {
        LOAD_TOUTIAO_NATIVE_AD, LOAD_TOUTIAO_BANNER_AD, LOAD_TOUTIAO_REWARDVIDEO_AD, LOAD_TOUTIAO_FULLVIDEO_AD,
        LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD, LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD,
        LOAD_GDT_NATIVE_AD, LOAD_GDT_BANNER_AD, LOAD_GDT_REWARDVIDEO_AD, LOAD_GDT_FULLVIDEO_AD,
        LOAD_BAIDU_NATIVE_AD, LOAD_BAIDU_BANNER_AD, LOAD_BAIDU_REWARDVIDEO_AD,
        LOAD_TANX_NATIVE_AD, LOAD_OPPO_NATIVE_AD, LOAD_HUAWEI_NATIVE_AD, LOAD_HONOR_NATIVE_AD,
        LOAD_SOGOU_NATIVE_AD, LOAD_SOUGOU_BANNER_AD,
        OPEN_SCREEN_AD, OPEN_SCREEN_AD_BeiYeAPI, OPEN_SCREEN_AD_TANX, OPEN_SCREEN_AD_HUAWEI,
        OPEN_SCREEN_AD_GDT, OPEN_SCREEN_AD_GDT_NATIVE, OPEN_SCREEN_AD_GDT_NATIVE_CHECK, OPEN_SCREEN_AD_GDT_FULLSCREEN,
        OPEN_SCREEN_AD_TOUTIAO, OPEN_SCREEN_AD_TOUTIAO_CHECK, OPEN_SCREEN_AD_TOUTIAO_CHECK_CUSTOM,
        OPEN_SCREEN_AD_TOUTIAO_FEED, OPEN_SCREEN_AD_TOUTIAO_FEED_CHECK,
        OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN, OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN_MUBAN,
        OPEN_SCREEN_AD_BAIDU, OPEN_SCREEN_AD_BAIDU_NATIVE, OPEN_SCREEN_AD_BAIDU_NATIVE_CHECK,
        TABLE_SPLASH_AD_TOUTIAO_NEW, TABLE_SPLASH_AD_GDT, TABLE_SPLASH_AD_BAIDU,
        CUSTOM_TABLE_SPLASH_AD_TOUTIAO, CUSTOM_TABLE_SPLASH_AD_TOUTIAO_FEED, CUSTOM_TABLE_SPLASH_AD_GDT,
        CUSTOM_TABLE_SPLASH_AD_BAIDU, CUSTOM_TABLE_SPLASH_AD_TANX,
        DRAW_AD_TOUTIAO
    }

    /**
     * The type of showType, naming the broad format of a location.
     */
    public enum Ad_Show_Type {
        NATIVE_AD, BANNER_AD, REWARD_VIDEO_AD, TABLE_SPLASH_AD, OPEN_SCREEN_AD, DRAW_AD
    }

    /**
     * The type of locationType, naming the layout style of a location.
     */
    public enum Location_Type {
        NATIVE_BIG_IMG, NATIVE_SMALL_IMG, NATIVE_THREE_SMALL_IMG, BANNER_SMALL_IMG, TEXT_ONLY, TEXT_LIST_TEXT_ONLY, SIDE_AD
    }

    public String appName;
    public String locationName;
    public String pageName;
    public Ad_Show_Type showType;
    public Location_Type locationType;
    public Ad_Type defaultAd;
    public Ad_Type CurrentAdType;

    // Beiye (media manager) ids
    public String mediaId;
    public String mediaKey;
    public String positionId;
    public String positionId_back;
    /**
     * Starts true, like isNeedRequestBeiye and isReportBeiYeShow below; of the other booleans in
     * this class, only isResetBigImgHeight and isReloadRelativeAd also start true.
     */
    public boolean isRequestBackId = true;
    public boolean isNeedRequestBeiye = true;
    public boolean isReportBeiYeShow = true;
    public ReforceAdBean reforceAdBean;

    // network ids
    public String baiduAppid;
    public String baiduBannerId;
    /**
     * Position id of the feed ad that BaiduNativeSplashAd draws as a splash; it is appended to
     * that class's failure log and reports and passed to its show and click reports.
     */
    public String adBaiduNativePosId;
    /**
     * Position id of the SDK splash used by BaiduSplashAd, which appends it to its failure
     * messages and reports.
     */
    public String adBaiDuSplashId;
    public String adBaiDuTableScreenPosId;
    /**
     * BaiduRewardVideoAd requests nothing and tells its loader onFailure when this is null or
     * empty.
     */
    public String adBaiduRewardVideoId;
    public String GDTappId;
    public String GDTposId;
    public String GDTFullScreenposId;
    public String GDTNativeSplashId;
    public String GdtTemplatePosId;
    public String touTiaoId;
    public String touTiaoCodeId;
    public String touTiaoCodeSplashIdCheck;
    public String touTiaoCodeSplashIdClickTips;
    public String touTiaoFeedSplashId;
    public String touTiaoTableCodeId;
    public String touTiaoTemplateCodeId;
    public String touTiaofullScreenVideoCodeId;
    public String touTiaoFullMdId;
    public String touTiaoFullMdBottomId;
    public String touTiaoRewardMdId;
    public String touTiaoRewardMdBottomId;
    public String touTiaoDrawMdId;
    public String tanxFeedId;
    public String tanxSplashId;
    public String huaweiPosId;
    public String honorPosId;
    public String honorRewardVideoPosId;
    public String oppoPosId;
    public String sogouMid;
    public String sogouPid;
    public SogouAdTypeUtils.SogouAdType type;
    public SogouAdTypeUtils.SogouAdImageSize adImageSize;
    public ToutiaoAdTypeUtils.ToutiaoAdImageSize toutiaoAdImageSize;
    public int toutiaoTableScreenWidth;
    public int toutiaoTableScreenHeight;

    // the ad loaded when one network fails
    public Ad_Type TOUTIAO_NATIVE_LOAD_ERROR;
    public Ad_Type TOUTIAO_BANNER_LOAD_ERROR;
    public Ad_Type TOUTIAO_REWARDVIDEO_LOAD_ERROR;
    public Ad_Type TOUTIAO_FULLVIDEO_LOAD_ERROR;
    public Ad_Type GDT_NATIVE_LOAD_ERROR;
    public Ad_Type GDT_BANNER_LOAD_ERROR;
    public Ad_Type GDT_REWARDVIDEO_LOAD_ERROR;
    public Ad_Type GDT_FULLVIDEO_LOAD_ERROR;
    public Ad_Type BAIDU_NATIVE_LOAD_ERROR;
    public Ad_Type BAIDU_BANNER_LOAD_ERROR;

    // bidding
    public boolean isSupportBiding;
    /**
     * When true, both Baidu splash classes hand a loaded ad to the loader unshown instead of
     * displaying it; they do not read isSupportBiding.
     */
    public boolean isBiding;
    public long bidingTime;
    public boolean isLowestEcpm;

    // statistics
    public String uMengShowId;
    public String uMengShowKey;
    public String uMengClickId;
    public String uMengClickKey;

    // display
    public int ivDefaultId;
    public int adTagGravity;
    public int adTagLeftMargin;
    public int adTagTopMargin;
    public int adTagRightMargin;
    public int adTagBottomMargin;
    public int sidesDistance;
    public boolean isFullAd;
    public boolean isResetBigImgHeight = true;
    public boolean isShowCarouselAdStyle;
    public boolean isReloadRelativeAd = true;
    public boolean clickIsReload;
    public boolean isSecondViewRefresh;
    public boolean isLoadVideo;
    public boolean isLoadListAd;
    public boolean isNewListAd;
    public boolean isAddCache;
    public boolean isUseAdCache;
    public String userAdCacheKey;
    public boolean isSimulateData;
    public boolean isVIP;

    // download ads
    public boolean isDownLoadAd;
    public int downLoadAdStatus;
    public boolean clickDownLoadAdIsPoint;
    public boolean isImmediateDownForWifi;

    // splash
    public String showStyle;
    public String skipLocation;
    /**
     * Read by BaiduNativeSplashAd, where any value of 0 or less, not only the unset 0, gives the
     * 4-second default.
     */
    public int splashAdDisplayTimer;
    public int splashAdMarginBottom;
    public boolean SplashAdIsDynamicSetMargin;
    public String splashAdContentBgColor;
    public String loadSelfSplashAdUrl;
    public boolean isHideSelfSplashAd;
    public boolean preloadSplashAd;
    public boolean isShowClickTips;
    public boolean isShowShake;
    public int shakeAngle;
    public float zCompareValue;
    public boolean shakeFailFull;
}
