/*
 * Holds the ad module's shared settings: storage path and file names in Constant, a process-wide
 * list of the app's own banner ads in StaticVriable, and the key, value and event-ID strings in
 * Event. Nothing here runs logic; callers read the fields directly. Classes nested in an interface
 * are implicitly public and static, so each is reached as AdsSetting.Constant,
 * AdsSetting.Event.KEY and so on with no outer instance. Constants declared static final String
 * are inlined into the code that reads them at compile time, so changing a value means rebuilding
 * every caller.
 */
package com.lu.figerflyads.setting;

import com.lu.figerflyads.bean.AdsInfo;

import java.util.List;

/**
 * 广告相关的配置在这里统一
 */
public interface AdsSetting {

    /**
     * Path, file-name and package-name strings; the string values, not the constant names, are
     * what must match the files and apps they refer to, so editing a value breaks the link to
     * anything stored or installed under the old one.
     */
    class Constant {
        //广告下载路径
        public static final String ADS_DOWNLOAD_PATH = "fingerFly/app/downloads/ads/bannerad/";
        /**
         * Bare names with no directory or extension.
         */
        public static final String XML_FILE_NAME = "self_banner_ad";
        /**
         * Differs from XML_FILE_NAME only by the _en ending, so the two can sit side by side as
         * separate files.
         */
        public static final String XML_FILE_NAME_EN = "self_banner_ad_en";
        //同包名下载的配置文件
        public static final String XML_SAME_APP_FILE_NAME = "same_app_pkg_list";
        /**
         * As Android package names these must equal an app's applicationId exactly, letter case
         * included, to identify it.
         */
        public static final String BROSER_PKG_NAME = "com.lu.browserlu";
        public static final String RINGTONE_PKG_NAME = "com.lu.ringharris";
        public static final String NEWS_PKG_NAME = "com.lu.newsbanner";

        /**
         * 存储文件的临时后缀
         */
        public static final String FILE_TEMP_SUFFIX = ".temp";
    }

    /**
     * The app's own banner ads, as XmlUtils.parseAds read them; null until then.
     */
    class StaticVriable {
        /**
         * A plain static field, one list per class loader, replaced by assignment; copy the
         * reference into a local before the null check and the loop so a reassignment between the
         * two cannot be seen halfway.
         */
        public static List<AdsInfo> adsList;
    }

    /**
     * Three holder classes of strings: KEY, VALUE and ID. Several names recur across them with
     * different values, for example SPLASHAD_SHOW is "开屏广告_展示量" in KEY but "SplashAd_Show" in ID,
     * so always qualify a constant with its class.
     */
    interface Event {

        /**
         * Only the string values exist at run time, so renaming a constant changes nothing outside
         * the source, while editing a value hands every reader a different string.
         */
        class KEY {
            public static final String Fail = "Fail";
            /**
             * Same value as AD_TYPE, so the two are interchangeable wherever the string is
             * compared.
             */
            public static final String Style_Type  = "Type";
            public static final String Source  = "Source";
            public static final String Response  = "Response";
            public static final String Timer = "Timer";
            public static final String Reward = "Reward";
            public static final String Position="Position";
            /**
             * Lacks the modifiers the other fields carry, so it is a package-private instance
             * field reachable only through a KEY object, not as KEY.Failures.
             */
            String Failures="Failures";
            public static final String ErrorType="ErrorType";

            /**
             * Value casing does not follow the constant names here, e.g. "adId" for ADID and
             * "UM_Channel" for UM_CHANNEL, so search by value when matching against stored data.
             */
            public static final String IMEI = "IMEI";
            public static final String UM_CHANNEL = "UM_Channel";
            public static final String ADID  = "adId";
            public static final String AD_TYPE  = "Type";
            public static final String ADPosition  = "ADPosition";
            /**
             * Chinese label values start here; being non-ASCII they depend on the source being
             * compiled as UTF-8, or the strings come out garbled at run time.
             */
            public static final String HOUTAI_AD  = "后台广告";
            public static final String SET_SIDEBAR  = "我的模块侧边广告位";
            public static final String LANGUAGE  = "语言";
            public static final String COUNTRY  = "国家";
            public static final String GDT_AD  = "广点通广告";
            public static final String BEI_YE_SPLASH_AD  = "倍业直客广告";
            public static final String SPLASH_BXM_AD  = "开屏变现猫";
            public static final String TOUTIAO_AD  = "头条广告";
            public static final String ZHIKE_AD  = "直客广告";
            public static final String TOUTIAO_FLASH_AD  = "头条开屏广告";
            public static final String SPLASH_SELF_AD  = "自家广告";
            /**
             * These four names also exist in ID with ASCII values; the KEY versions hold Chinese
             * text, the ID versions ASCII identifiers.
             */
            public static final String SPLASHAD_SHOW  = "开屏广告_展示量";
            public static final String SPLASHAD_CLICK  = "开屏广告_点击量";
            public static final String SPLASHAD_LOADFAILED  = "开屏广告_加载失败";
            public static final String SPLASHAD_CLICKSKIP  = "开屏广告_点击跳过";

            /**
             * Two slots share one prefix; each slot is its own constant, as nothing here builds a
             * name from an index.
             */
            public static final String NEWS_CENTER  = "今日热点模块弹窗广告位";
            public static final String NEWS_SIDEBAR  = "今日热点模块侧边广告位";

            /**
             * Three numbered slots plus one more share this prefix; a fourth numbered slot needs a
             * new constant, since no value is built from a number.
             */
            public static final String WEATHER_SIDEBAR_1  = "天气模块侧边广告位1";
            public static final String WEATHER_SIDEBAR_2  = "天气模块侧边广告位2";
            public static final String WEATHER_SIDEBAR_3  = "天气模块侧边广告位3";
            public static final String WEATHER_SIDEBAR_DRESS  = "天气模块侧边穿衣指数广告位";


            /**
             * Names stay ASCII while the values are Chinese, so a lookup by constant name finds
             * the label but not the other way round.
             */
            public static final String FAIURLE_RESON  = "失败原因";
            public static final String AD_LOCATION  = "广告位置";
            public static final String AD_TITLE  = "标题";
            public static final String PACKAGE_NAME  = "包名";

            /**
             * Unlike the labels around them, these three values are ASCII snake_case, each ending
             * in _ad_location.
             */
            public static final String AD_PLACE_TOUTIAO  = "toutiao_ad_location";
            public static final String AD_PLACE_SOGO  = "sogo_ad_location";
            public static final String AD_PLACE_BAIDU  = "baidu_ad_location";
            /**
             * Values return to Chinese text, each ending in the same words as FAIURLE_RESON's
             * value, one per ad slot.
             */
            public static final String AD_PLACE_TOUTIAO_SPLASH_ERROR  = "头条开屏广告位失败原因";
            public static final String AD_PLACE_TOUTIAO_NATIVE_ERROR  = "头条原生广告位失败原因";
        }

        /**
         * These fields are neither static nor final, so they are read through new Event.VALUE(),
         * and code holding an instance can reassign them.
         */
        class VALUE {
            /**
             * Horizontal and vertical variants numbered 1 to 3, in the same order as their names.
             */
            public String Style_Type_Horizontal_1 = "横版_样式1";
            public String Style_Type_Horizontal_2 = "横版_样式2";
            public String Style_Type_Horizontal_3 = "横版_样式3";
            public String Style_Type_Vertical_1 = "竖版_样式1";
            public String Style_Type_Vertical_2 = "竖版_样式2";
            public String Style_Type_Vertical_3 = "竖版_样式3";
            /**
             * These two share the Response prefix with KEY.Response's name.
             */
            public String Response_Shake = "摇一摇";
            public String Response_Click = "点击";
        }

        /**
         * Event identifier strings. Many values repeat the constant name exactly, which makes a
         * stored entry easy to trace back; where they differ, as with SPLASH_AD_CLICK =
         * "Startthelink" or the four numbered "__cust_event_" IDs, search by value.
         */
        class ID {
            /* 开屏广告 视觉化类型：弹窗\Popularize_SplashAd_Show 展示量*/
            public static final String Popularize_SplashAd_Show      = "__cust_event_1";
            /* 开屏广告 视觉化类型：弹窗\Popularize_SplashAd_Click 点击量*/
            public static final String Popularize_SplashAd_Click      = "__cust_event_2";
            /* 原生广告 视觉化类型：新闻\Popularize_NativeAd_Show 展示量 */
            public static final String Popularize_NativeAd_Show      = "__cust_event_3";
            /* 原生广告 视觉化类型：新闻\Popularize_NativeAd_Click 点击量 */
            public static final String Popularize_NativeAd_Click      = "__cust_event_4";
            /* 今日热门新闻页面：点击进入详情*/
            public static final String CLICKON_NEWS_DETAILS  = "newsDetails-Clickon";
            /**
             * Provider groups follow, each built from LoadFailed, Show, Click and Close; not every
             * group has all four, so check before assuming a Close or LoadFailed constant exists
             * for a provider.
             */
            public static final String IncentiveVideo_Show    = "IncentiveVideo_Show";
            public static final String IncentiveVideo_Complete    = "IncentiveVideo_Complete";
            public static final String IncentiveVideo_LoadFailed    = "IncentiveVideo_LoadFailed";
            public static final String ScreenAd_Xiaomi_LoadFailed  = "ScreenAd_Xiaomi_LoadFailed";
            public static final String ScreenAD_Xiaomi_Show  = "ScreenAD_Xiaomi_Show";
            public static final String ScreenAD_Xiaomi_Click   = "ScreenAD_Xiaomi_Click";
            public static final String ScreenAD_Xiaomi_Close  = "ScreenAD_Xiaomi_Close";
            public static final String NativeAdClick_Xiaomi   = "NativeAdClick_Xiaomi";
            public static final String NativeAdShow_Xiaomi    = "NativeAdShow_Xiaomi";
            public static final String NativeAdClose_Xiaomi    = "NativeAdClose_Xiaomi";
            public static final String NativeAdLoadFailed_Xiaomi    = "NativeAdLoadFailed_Xiaomi";
            // 首页-大图
            public static final String Home_Maximum_BigAD_Show    = "Home_Maximum_BigAD_Show";
            /**
             * Constants sharing one prefix are spread across the class, as this one sits apart
             * from the rest of its OpenScreen set; search the whole class before adding a name to
             * avoid a duplicate value.
             */
            public static final String TouTiao_SDK_OpenScreen_SuccessfulDisplay    = "TouTiao_SDK_OpenScreen_SuccessfulDisplay";
            public static final String ScreenAD_Tencent_LoadFailed  = "ScreenAD_Tencent_LoadFailed";
            public static final String ScreenAD_Tencent_Show  = "ScreenAD_Tencent_Show";
            public static final String ScreenAD_Tencent_Click   = "ScreenAD_Tencent_Click";
            public static final String ScreenAD_Tencent_Close  = "ScreenAD_Tencent_Close";
            public static final String NativeAdClick_Tencent   = "NativeAdClick_Tencent";
            public static final String NativeAdShow_Tencent    = "NativeAdShow_Tencent";
            public static final String NativeAdClose_Tencent    = "NativeAdClose_Tencent";
            public static final String NativeAdLoadFailed_Tencent    = "NativeAdLoadFailed_Tencent";
            public static final String ScreenAD_BaiDu_LoadFailed  = "ScreenAD_BaiDu_LoadFailed";
            public static final String ScreenAD_BaiDu_Show  = "ScreenAD_BaiDu_Show";
            public static final String ScreenAD_BaiDu_Click   = "ScreenAD_BaiDu_Click";
            public static final String ScreenAD_BaiDu_Close  = "ScreenAD_BaiDu_Close";
            /**
             * Its value differs from another constant's in this class only by the case of the last
             * word; the two are separate strings to any case-sensitive comparison, so pick the
             * intended one deliberately.
             */
            public static final String NativeAdClick_Baidu   = "NativeAdClick_Baidu";
            public static final String NativeAdShow_Baidu    = "NativeAdShow_Baidu";
            public static final String NativeAdLoadFailed_Baidu    = "NativeAdLoadFailed_Baidu";
            public static final String ScreenAd_Huawei_LoadFailed  = "ScreenAd_Huawei_LoadFailed";
            public static final String ScreenAD_Huawei_Show  = "ScreenAD_Huawei_Show";
            public static final String ScreenAD_Huawei_Click   = "ScreenAD_Huawei_Click";
            public static final String ScreenAD_Huawei_Close  = "ScreenAD_Huawei_Close";
            public static final String NativeAdClick_Huawei   = "NativeAdClick_Huawei";
            public static final String NativeAdShow_Huawei    = "NativeAdShow_Huawei";
            public static final String NativeAdClose_Huawei    = "NativeAdClose_Huawei";
            public static final String NativeAdLoadFailed_Huawei    = "NativeAdLoadFailed_Huawei";
            /**
             * Click counterpart of Home_Maximum_BigAD_Show, declared far from it.
             */
            public static final String Home_Maximum_BigAD_Click    = "Home_Maximum_BigAD_Click";
            public static final String ScreenAd_OPPO_LoadFailed  = "ScreenAd_OPPO_LoadFailed";
            public static final String ScreenAD_OPPO_Show  = "ScreenAD_OPPO_Show";
            public static final String ScreenAD_OPPO_Click   = "ScreenAD_OPPO_Click";
            public static final String NativeAdClick_OPPO   = "NativeAdClick_OPPO";
            public static final String NativeAdShow_OPPO    = "NativeAdShow_OPPO";
            public static final String NativeAdLoadFailed_OPPO    = "NativeAdLoadFailed_OPPO";
     /* 手机广告 视觉化类型：头条\Startthelink 点击量*/
            public static final String SPLASH_AD_CLICK     = "Startthelink";
    /* 手机广告 视觉化类型：头条\SplashAdShow 展示量*/
            public static final String SPLASH_AD_SHOW  = "SplashAdShow";

    /* 手机广告 视觉化类型：头条\SplashAdLoadFailed 加载失败数量*/
            public static final String SPLASH_AD_LOAD_FAILED = "SplashAdLoadFailed";
    /* 直客广告 加载失败数量*/
            public static final String SPLASHAD_LOADFAILED  = "SplashAd_LoadFailed";
    /* 直客广告 点击量*/
            public static final String SPLASHAD_CLICK  = "SplashAd_Click";
    /* 直客广告 展示量*/
            public static final String SPLASHAD_SHOW  = "SplashAd_Show";
            /**
             * Matches KEY.SPLASHAD_CLICKSKIP by name only; the values differ, so the two cannot be
             * swapped.
             */
            public static final String SPLASHAD_CLICKSKIP  = "SplashAd_Clickskip";
            /* 横幅广告 视觉化类型：弹窗\BannerAdClick 点击量*/
            public static final String AD_BANNER_CLICK = "BannerAdClick";
            /* 横幅广告 视觉化类型：弹窗\BannerAdClick_baidu 点击量*/
            public static final String AD_BANNER_CLICK_BAIDU = "BannerAdClick_baidu";
            /* 横幅广告 视觉化类型：弹窗\BannerAdClick_gdt 点击量*/
            public static final String AD_BANNER_CLICK_GDT = "BannerAdClick_gdt";
            /* 百度原生广告 点击量*/
            public static final String AD_NATIVE_CLICK_BAIDU = "NativeAdClick_baidu";
            /* 百度原生广告 展示量*/
            public static final String AD_NATIVE_SHOW_BAIDU = "NativeAdShow_baidu";
            /* 搜狗广告 视觉化类型：搜索\NativeAdClick_sougou 点击量*/
            public static final String NATIVEADCLICK_SOUGOU_CLICK = "NativeAdClick_sougou_click";
            /* 搜狗广告 视觉化类型：搜索\NativeAdClick_sougou 展示量*/
            public static final String NATIVEADCLICK_SOUGOU_SHOW = "NativeAdClick_sougou_show";
            /* 搜狗广告 视觉化类型：搜索\NativeAdClick_sougou 隐藏量*/
            public static final String NATIVEADCLICK_SOUGOU_HIDE = "NativeAdClick_sougou_hide";
            /* 头条广告 视觉化类型：搜索\NativeAdClick_toutiao 点击量*/
            public static final String NATIVEADCLICK_TOUTIAO = "NativeAdClick_toutiao";
            /* 头条广告 视觉化类型：搜索\NativeAdShow_toutiao 展示量*/
            public static final String NATIVEADSHOW_TOUTIAO = "NativeAdShow_toutiao";
            /* 头条广告 视觉化类型：搜索\NativeAdClose_toutiao 关闭量*/
            public static final String NATIVEADCLOSE_TOUTIAO = "NativeAdClose_toutiao";
            /* 头条广告 视觉化类型：搜索\ToutiaoAdLoadFailed 加载失败量*/
            public static final String NATIVEADSHOW_TOUTIAO_ERROR = "ToutiaoAdLoadFailed";
            /* 头条广告 广告-看视频广告：原生广告点击事件*/
            public static final String NativeAdClick_SmallVideo_toutiao     = "NativeAdClick_SmallVideo_toutiao";
            /* 头条广告 广告-看视频广告：原生广告展示事件*/
            public static final String NativeAdShow_SmallVideo_toutiao     = "NativeAdShow_SmallVideo_toutiao";
            /* 头条SDK开屏广告*/
            public static final String TouTiao_SDK_OpenScreen_LoadFailed  = "TouTiao_SDK_OpenScreen_LoadFailed";
            /**
             * With the LoadFailed entry just above and SuccessfulDisplay declared earlier, this
             * prefix covers six outcomes; values repeat the names.
             */
            public static final String TouTiao_SDK_OpenScreen_Click   = "TouTiao_SDK_OpenScreen_Click";
            public static final String TouTiao_SDK_OpenScreen_EffectiveDisplay     = "TouTiao_SDK_OpenScreen_EffectiveDisplay";
            public static final String TouTiao_SDK_OpenScreen_CallVolume      = "TouTiao_SDK_OpenScreen_CallVolume";
            public static final String TouTiao_SDK_OpenScreen_TimeOut      = "TouTiao_SDK_OpenScreen_TimeOut";
            /* 头条广告 广告-看视频广告：原生广告加载失败事件*/
            public static final String NativeAdLoadFailed_SmallVideo_toutiao     = "NativeAdLoadFailed_SmallVideo_toutiao";

            /**
             * Three provider groups of Click, Show and LoadFailed each, none with a Close.
             */
            public static final String NativeAdClick_Zhike     = "NativeAdClick_Zhike";
            public static final String NativeAdShow_Zhike      = "NativeAdShow_Zhike";
            public static final String NativeAdLoadFailed_Zhike     = "NativeAdLoadFailed_Zhike";
            public static final String NativeAdClick_Sougou     = "NativeAdClick_Sougou";
            public static final String NativeAdShow_Sougou      = "NativeAdShow_Sougou";
            public static final String NativeAdLoadFailed_Sougou     = "NativeAdLoadFailed_Sougou";
            /**
             * Like the native click constant noted earlier, this value differs from a
             * lowercase-suffixed value elsewhere in ID only by letter case.
             */
            public static final String NativeAdClick_Toutiao     = "NativeAdClick_Toutiao";
            public static final String NativeAdShow_Toutiao      = "NativeAdShow_Toutiao";
            public static final String NativeAdLoadFailed_Toutiao     = "NativeAdLoadFailed_Toutiao";
            /**
             * A full four-part screen-ad group, Close included.
             */
            public static final String ScreenAD_TouTiao_Click   = "ScreenAD_TouTiao_Click";
            public static final String ScreenAD_TouTiao_Show  = "ScreenAD_TouTiao_Show";
            public static final String ScreenAD_TouTiao_Close  = "ScreenAD_TouTiao_Close";
            public static final String ScreenAD_TouTiao_LoadFailed  = "ScreenAD_TouTiao_LoadFailed";
            /**
             * Four full-screen video outcomes: Complete, LoadFailed, ClickExit and Show.
             */
            public static final String TouTiao_FullScreenVideo_Complete    = "TouTiao_FullScreenVideo_Complete";
            public static final String TouTiao_FullScreenVideo_LoadFailed    = "TouTiao_FullScreenVideo_LoadFailed";
            public static final String TouTiao_FullScreenVideo_ClickExit    = "TouTiao_FullScreenVideo_ClickExit";
            public static final String TouTiao_FullScreenVideo_Show    = "TouTiao_FullScreenVideo_Show";
            /**
             * Customized screen-ad constants come in pairs per style, Shake, FullScreen and
             * Region; Shake pairs Show with Trigger where the other two pair Show with Click.
             */
            public static final String OpenScreenAD_Customize_Shake_Show    = "OpenScreenAD_Customize_Shake_Show";
            public static final String OpenScreenAD_Customize_Shake_Trigger    = "OpenScreenAD_Customize_Shake_Trigger";
            public static final String OpenScreenAD_Customize_FullScreen_Show    = "OpenScreenAD_Customize_FullScreen_Show";
            public static final String OpenScreenAD_Customize_FullScreen_Click    = "OpenScreenAD_Customize_FullScreen_Click";
            public static final String OpenScreenAD_Customize_Region_Show    = "OpenScreenAD_Customize_Region_Show";
            public static final String OpenScreenAD_Customize_Region_Click    = "OpenScreenAD_Customize_Region_Click";
            // 猎豹游戏
            public static final String LieBaoGame_AD_Click     = "LieBaoGame_AD_Click";
            /**
             * This group has Click, Show, Skip and Close but no LoadFailed.
             */
            public static final String LieBaoGame_AD_Show      = "LieBaoGame_AD_Show";
            public static final String LieBaoGame_AD_Skip      = "LieBaoGame_AD_Skip";
            public static final String LieBaoGame_AD_Close     = "LieBaoGame_AD_Close";
            //积分墙
            public static final String Integral_Login      = "Integral_Login";
            /**
             * Integral_Login and Integral_Click carry no provider in their names; the other three
             * do.
             */
            public static final String Integral_TouTiao_Reward = "Integral_TouTiao_Reward";
            public static final String Integral_Click = "Integral_Click";
            public static final String Integral_TouTiao_Show = "Integral_TouTiao_Show";
            public static final String Integral_TouTiao_LoadFailed = "Integral_TouTiao_LoadFailed";

            //OPPO
            public static final String OPPO_OpenScreenAD_Show = "OPPO_OpenScreenAD_Show";
            /**
             * Unlike the earlier IncentiveVideo_ and ScreenAd_ constants, these put the provider
             * first in the name; values repeat the names.
             */
            public static final String OPPO_OpenScreenAD_Click = "OPPO_OpenScreenAD_Click";
            public static final String OPPO_OpenScreenAD_LoadFailed = "OPPO_OpenScreenAD_LoadFailed";
            public static final String OPPO_IncentiveVideo_Show = "OPPO_IncentiveVideo_Show";
            public static final String OPPO_IncentiveVideo_Complete = "OPPO_IncentiveVideo_Complete";
            public static final String OPPO_IncentiveVideo_LoadFailed = "OPPO_IncentiveVideo_LoadFailed";
            public static final String OPPO_IncentiveVideo_ClickExit = "OPPO_IncentiveVideo_ClickExit";

        }
    }
}
