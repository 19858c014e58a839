package ad.testconfig;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;

import app.stat.PrefsUtil;
import app.util.Logger;
import app.util.PrefsUtils;
import app.util.StartCounter;

public class TestAdConfig {

    //测试广告key
    //开屏广告
    private static final String TEST_SPLASHAD_KEY = "TEST_SPLASHAD_KEY";
    /**
     * Preference keys under which saveSplashAds stores one splash placement id per platform
     * variant; the getSplash* getters read them back, and applySplashBiddingLink picks one
     * according to the selector stored under TEST_SPLASHAD_KEY.
     */
    private static final String TEST_SPLASH_TANX = "TEST_SPLASH_TANX";
    private static final String TEST_SPLASH_GDT = "TEST_SPLASH_GDT";
    private static final String TEST_SPLASH_GDT_NATIVE = "TEST_SPLASH_GDT_NATIVE"; // 用于竞价点击样式
    private static final String TEST_SPLASH_CSJ_MB_FULLVIDEO = "TEST_SPLASH_CSJ_MB_FULLVIDEO"; //开屏全屏视频 用于竞价
    private static final String TEST_SPLASH_CSJ_NATIVE = "TEST_SPLASH_CSJ_NATIVE"; //用于竞价点击样式
    private static final String TEST_SPLASH_CSJ = "TEST_SPLASH_CSJ";
    private static final String TEST_SPLASH_BAIDU = "TEST_SPLASH_BAIDU";
    private static final String TEST_SPLASH_BAIDU_NATIVE = "TEST_SPLASH_BAIDU_NATIVE";//用于竞价
    private static final String TEST_SPLASH_HUAWEI_NATIVE = "TEST_SPLASH_HUAWEI_NATIVE";//用于竞价
    private static final String TEST_SPLASH_BEIYE_NATIVE = "TEST_SPLASH_BEIYE_NATIVE";//用于竞价
    private static final String TEST_SPLASH_GDT_FULLVIDEO = "TEST_SPLASH_GDT_FULLVIDEO"; //开屏全屏视频 用于竞价
    private static final String TEST_SPLASH_HONOR = "TEST_SPLASH_HONOR";
    private static final String TEST_SPLASH_HONOR_NATIVE = "TEST_SPLASH_HONOR_NATIVE";//用于竞价
    private static final String TEST_SPLASH_HUAWEI = "TEST_SPLASH_HUAWEI";
    private static final String TEST_SPLASH_OPPO_NATIVE = "TEST_SPLASH_OPPO_NATIVE"; //用于竞价
    private static final String TEST_NATIVE_SPLASHAD_CLICK_STYLE_KEY = "TEST_NATIVE_SPLASHAD_CLICK_STYLE_KEY"; //竞价点击样式

    /**
     * In-memory fallbacks for the getSplash* getters, filled by cacheSplashAds. A getter hands one
     * of these to PrefsUtil as the default, so a value stored under the preference key wins over
     * it. They start as empty strings, so an id that was never cached or saved yields no splash
     * link.
     */
    public static String splashGdtNative = "";
    public static String splashCsjNative = "";
    public static String splashGdtFullVideo = "";
    public static String splashCsjMbFullVideo = "";
    public static String splashHuaweiNative = "";
    public static String splashBeiyeNative = "";
    public static String splashOppoNative = "";
    public static String splashHonorNative = "";
    public static String splashTanx = "";
    public static String splashHuawei = "";
    public static String splashHonor = "";
    public static String splashGdt = "";
    public static String splashCsj = "";
    public static String splashBaidu = "";
    public static String splashBaiduNative = "";
    // 自定义开屏广告
    private static final String TEST_CALENDAR_TABSCREEN_CSJ = "TEST_CALENDAR_TABSCREEN_CSJ";
    /**
     * Preference keys for the tab-screen placement ids that saveTabScreenAds writes and the
     * getTabScreen* getters read for applyTabAdLink.
     */
    private static final String TEST_CALENDAR_TABSCREEN_CSJ_NATIVE = "TEST_CALENDAR_TABSCREEN_CSJ_NATIVE";
    private static final String TEST_CALENDAR_TABSCREEN_CSJ_NEW = "TEST_CALENDAR_TABSCREEN_CSJ_NEW";
    private static final String TEST_CALENDAR_TABSCREEN_GDT = "TEST_CALENDAR_TABSCREEN_GDT";
    private static final String TEST_CALENDAR_TABSCREEN_GDT_NATIVE = "TEST_CALENDAR_TABSCREEN_GDT_NATIVE";
    private static final String TEST_CALENDAR_TABSCREEN_BAIDU = "TEST_CALENDAR_TABSCREEN_BAIDU";
    private static final String TEST_CALENDAR_TABSCREEN_BAIDU_NATIVE = "TEST_CALENDAR_TABSCREEN_BAIDU_NATIVE";
    private static final String TEST_CALENDAR_TABSCREEN_HUAWEI_NATIVE = "TEST_CALENDAR_TABSCREEN_HUAWEI_NATIVE";
    private static final String TEST_CALENDAR_TABSCREEN_HUAWEI = "TEST_CALENDAR_TABSCREEN_HUAWEI";
    private static final String TEST_CALENDAR_TABSCREEN_TANX_NATIVE = "TEST_CALENDAR_TABSCREEN_TANX_NATIVE";
    private static final String TEST_CALENDAR_TABSCREEN_OPPO_NATIVE = "TEST_CALENDAR_TABSCREEN_OPPO_NATIVE";
    private static final String TEST_CALENDAR_TABSCREEN_BEIYE_NATIVE = "TEST_CALENDAR_TABSCREEN_BEIYE_NATIVE";
    private static final String TEST_CALENDAR_TABSCREEN_HONR = "TEST_CALENDAR_TABSCREEN_HONR";
    private static final String TEST_CALENDAR_TABSCREEN_HONOR_NATIVE = "TEST_CALENDAR_TABSCREEN_HONOR_NATIVE";
    /**
     * Fallbacks for the getTabScreen* getters, filled by cacheTabScreenAds. Unlike the splash and
     * my-page fields they have no initializer, so until caching runs the default handed to
     * PrefsUtil is null; applyTabAdLink tests each id with TextUtils.isEmpty, which treats null as
     * empty, so it builds no link in that case.
     */
    public static String tabScreenCsj;
    public static String tabScreenCsjNew;
    public static String tabScreenCsjNative;
    public static String tabScreenGdtNative;
    public static String tabScreenBaiduNative;
    public static String tabScreenBaidu;
    public static String tabScreenGdt;
    public static String tabScreenHuawei;
    public static String tabScreenHuaweiNative;
    public static String tabScreenHonr;
    public static String tabScreenBeiyeNative;
    public static String tabScreenOppoNative;
    public static String tabScreenHonorNative;
    public static String tabScreenTanxNative;
    // 全屏 激励视频
    private static final String TEST_FULLVIDEO_CSJ = "TEST_FULLVIDEO_CSJ";
    /**
     * Keys for the full-screen and reward video ids written together by saveFullAndRewardVideoAds.
     */
    private static final String TEST_FULLVIDEO_CSJ_MB = "TEST_FULLVIDEO_CSJ_MB";
    private static final String TEST_FULLVIDEO_GDT = "TEST_FULLVIDEO_GDT";
    private static final String TEST_REWARDVIDEO_CSJ = "TEST_REWARDVIDEO_CSJ";
    private static final String TEST_REWARDVIDEO_CSJ_MB = "TEST_REWARDVIDEO_CSJ_MB";
    private static final String TEST_REWARDVIDEO_HONOR = "TEST_REWARDVIDEO_HONOR";
    private static final String TEST_REWARDVIDEO_GDT = "TEST_REWARDVIDEO_GDT";
    /**
     * Fallbacks for the video id getters, filled by cacheFullAndRewardVideoAds. The plain csj full
     * and reward ids have no field here, so their getters fall back to an empty string.
     */
    public static String fullVideoGdt = "";
    public static String rewardVideoGdt = "";
    public static String fullVideoCsjMb = "";
    public static String rewardVideoCsjMb = "";
    public static String rewardVideoHonor = "";
    // 是否展示激励视频开关
    private static final String TEST_SHOW_REWARDVIDEO_SWITCH = "TEST_SHOW_REWARDVIDEO_SWITCH";
    //底部信息流
    private static final String TEST_NATIVE_AD_MYPAGE_CSJ = "TEST_NATIVE_AD_MYPAGE_CSJ";
    /**
     * Keys for the bottom-feed ids written by saveMyPageAds; applyNativeAdLink reads them through
     * the getMyPage* getters when it builds a big-image link.
     */
    private static final String TEST_NATIVE_AD_MYPAGE_GDT = "TEST_NATIVE_AD_MYPAGE_GDT";
    private static final String TEST_NATIVE_AD_MYPAGE_BAIDU = "TEST_NATIVE_AD_MYPAGE_BAIDU";
    private static final String TEST_NATIVE_AD_MYPAGE_HUAWEI = "TEST_NATIVE_AD_MYPAGE_HUAWEI";
    private static final String TEST_NATIVE_AD_MYPAGE_TANX = "TEST_NATIVE_AD_MYPAGE_TANX";
    private static final String TEST_NATIVE_AD_MYPAGE_BEIYE = "TEST_NATIVE_AD_MYPAGE_BEIYE";
    private static final String TEST_NATIVE_AD_MYPAGE_HONOR = "TEST_NATIVE_AD_MYPAGE_HONOR";
    private static final String TEST_NATIVE_AD_MYPAGE_OPPO = "TEST_NATIVE_AD_MYPAGE_OPPO";
    /**
     * Fallbacks for the getMyPage* getters, filled by cacheMyPageAds; empty until then, which
     * makes the big-image branch build no link.
     */
    public static String myPageCsj = "";
    public static String myPageGdt = "";
    public static String myPageBaidu = "";
    public static String myPageHuawei = "";
    public static String myPageTanx = "";
    public static String myPageBeiye = "";
    public static String myPageOppo = "";
    public static String myPageHonor = "";

    //天气顶部广告
    private static final String WEATHER_TOPAD_BANNER = "WEATHER_TOPAD_BANNER";
    /**
     * The two values useWeatherTopAdBanner and useWeatherTopAdSmall store under
     * TEST_WEATHER_TOPAD_KEY; isWeatherTopAdSmall compares the stored value with the small one,
     * and isWeatherTopAdUnset only tests for emptiness.
     */
    private static final String WEATHER_TOPAD_SMALL = "WEATHER_TOPAD_SMALL"; //小卡片
    private static final String TEST_WEATHER_TOPAD_KEY = "TEST_WEATHER_TOPAD_KEY";
    //测试使用天数
    private static final String TEST_USE_DAY = "TEST_USE_DAY";
    //测试使用分钟数
    private static final String TEST_USE_MINUTE = "TEST_USE_MINUTE";
    //控制是否加载广告 vpn代理: VPN_LOAD_AD , vpn不加载: VPN_NO_AD
    private static final String VPN_LOAD_AD_CONTROL = "VPN_LOAD_AD_CONTROL";

    /**
     * Written under VPN_LOAD_AD_CONTROL by setVpnLoadAd(true). It is also the default isVpnLoadAd
     * reads, so loading counts as on until setVpnLoadAd(false) stores the other value.
     */
    public static final String VPN_LOAD_AD = "VPN_LOAD_AD";

    /**
     * The other value setVpnLoadAd writes; isVpnLoadAd is false for it and for any stored string
     * other than VPN_LOAD_AD.
     */
    public static final String VPN_NO_AD = "VPN_NO_AD";

    /**
     * Every useSplashAd* method overwrites the one selector under TEST_SPLASHAD_KEY, so only the
     * most recent choice counts. applySplashBiddingLink maps each selector to a getter and a link
     * prefix; here "tanx" leads to getSplashTanx and the prefix tanx_.
     */
    public static void useSplashAdTanx(){
        saveTestValue(TEST_SPLASHAD_KEY, "tanx");
    }
    public static void useSplashAdTencent(){
        saveTestValue(TEST_SPLASHAD_KEY, "tencent");
    }

    /**
     * "tencent_feed" selects the custom variant: applySplashBiddingLink reads getSplashGdtNative,
     * and that link also ends with the click style segment.
     */
    public static void useSplashAdTencentFeed() {
        saveTestValue(TEST_SPLASHAD_KEY, "tencent_feed");
    }

    /**
     * "tencent_fullscreen" selects the full-video id; the link then ends in _20 and carries no
     * click style.
     */
    public static void useSplashAdTencentFullScreen() {
        saveTestValue(TEST_SPLASHAD_KEY, "tencent_fullscreen");
    }

    public static void useSplashAdBaidu(){
        saveTestValue(TEST_SPLASHAD_KEY, "baidu");
    }

    /**
     * "baidu_feed" reads getSplashBaiduNative and builds a baidufeedn_ link ending with the click
     * style.
     */
    public static void useSplashAdBaiduFeed(){
        saveTestValue(TEST_SPLASHAD_KEY, "baidu_feed");
    }

    public static void useSplashAdBeiye(){
        saveTestValue(TEST_SPLASHAD_KEY, "beiye");
    }
    public static void useSplashAdToutiao(){
        saveTestValue(TEST_SPLASHAD_KEY, "toutiao");
    }

    /**
     * "toutiao_feed" reads getSplashCsjNative and builds a csjCustom_ link ending with the click
     * style.
     */
    public static void useSplashAdToutiaoFeed(){
        saveTestValue(TEST_SPLASHAD_KEY, "toutiao_feed");
    }

    public static void useSplashAdToutiaoFullScreenMuban(){
        saveTestValue(TEST_SPLASHAD_KEY, "toutiao_fullscreen_muban");
    }

    public static void useSplashAdHuawei(){
        saveTestValue(TEST_SPLASHAD_KEY, "huawei");
    }

    public static void useSplashAdHuaweiCustom(){
        saveTestValue(TEST_SPLASHAD_KEY, "huaweiCustom");
    }

    /**
     * applySplashBiddingLink serves the "oppo" selector from getSplashOppoNative; there is no
     * separate plain oppo splash id.
     */
    public static void useSplashAdOppo(){
        saveTestValue(TEST_SPLASHAD_KEY,"oppo");
    }

    public static void useSplashAdHonor(){
        saveTestValue(TEST_SPLASHAD_KEY,"honor");
    }

    /**
     * "honorCustom" produces a link ending in the click style followed by
     * ";skipLocation_rightTop", the same tail "huaweiCustom" gets.
     */
    public static void useSplashAdHonorCustom(){
        saveTestValue(TEST_SPLASHAD_KEY, "honorCustom");
    }

    /**
     * An empty selector matches no branch in applySplashBiddingLink, so no link is built and the
     * MediaInfo passed in comes back unchanged.
     */
    public static void clearSplashAd() {
        saveTestValue(TEST_SPLASHAD_KEY, "");
    }

    /**
     * Returns an empty string when no splash selector has ever been stored.
     */
    public static String getSplashAdKey(){
        return PrefsUtil.getString(BaseApplication.getAppContext(), TEST_SPLASHAD_KEY, "");
    }

    /**
     * Tab-screen selectors are stored under TEST_TABLEAD_KEY, and applyTabAdLink compares the
     * whole string, prefix included, so a changed literal here must be changed there as well.
     */
    public static void useTabAdTanx(){
        saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_tanx");
    }

    public static void useTabAdTencent(){
        saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_tencent");
    }

    public static void useTabAdToutiao(){
        saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_toutiao");
    }
    /**
     * The "_new" selector reads getTabScreenCsjNew and builds a csjtabNewMbn_ link, apart from the
     * plain toutiao tab id.
     */
    public static void useTabAdToutiaoNew(){
        saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_toutiao_new");
    }
    public static void useTabAdBaiduNew(){
        saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_baidu_new");
    }
    public static void useTabAdBeiye(){
        saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_beiye");
    }
    /**
     * The custom_table_screen selectors read the *Native tab ids, while the table_screen ones read
     * the plain ids: this one reads getTabScreenHonorNative, useTabAdHonorScreen reads
     * getTabScreenHonr.
     */
    public static void useTabAdHonorCustomScreen(){
        saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_honor_custom_table_screen");
    }

    public static void useTabAdHonorScreen(){
        saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_honor_table_screen");
    }

    public static void useTabAdToutiaoCustomScreen(){
        saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_toutiao_custom_table_screen");
    }

    public static void useTabAdTencentCustomScreen(){
        saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_tencent_custom_table_screen");
    }

    public static void useTabAdBaiduCustomScreen(){
        saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_baidu_custom_table_screen");
    }
    public static void useTabAdHuaweiCustomScreen(){
        saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_huawei_custom_table_screen");
    }

    public static void useTabAdHuaweiScreen(){
        saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_huawei_table_screen");
    }
    /**
     * The oppo tab link is the only tab link whose suffix is _10_2_20 rather than _10.
     */
    public static void useTabAdOppo(){
        saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_oppo");
    }
    /**
     * Clearing stores an empty selector, which matches no branch in applyTabAdLink, so the
     * MediaInfo is returned as given.
     */
    public static void clearTabAd() {
        saveTestValue(TEST_TABLEAD_KEY, "");
    }
    /**
     * Returns an empty string when no tab selector has been stored.
     */
    public static String getTabAdKey(){
        return PrefsUtil.getString(BaseApplication.getAppContext(), TEST_TABLEAD_KEY, "");
    }
    //测试feed广告key
    private final static String TEST_NATIVEAD_KEY = "TEST_NATIVEAD_KEY";
    /**
     * Single selector for the tab-screen ad, shared by the useTabAd* methods, clearTabAd,
     * getTabAdKey and applyTabAdLink.
     */
    private final static String TEST_TABLEAD_KEY = "TEST_TABLEAD_KEY";
    /**
     * TEST_NATIVEAD_KEY is only a prefix: each native method appends the position index, so every
     * feed position keeps its own selector. Index "3" stores under "TEST_NATIVEAD_KEY3", and
     * getPositionIndex produces the same index strings when applyNativeAdLink reads the selector
     * back.
     */
    public static void useNativeAdTencent(String index){
        saveTestValue(TEST_NATIVEAD_KEY+index, "aishangtianqi_tencent");
    }

    public static void useNativeAdToutiao(String index){
        saveTestValue(TEST_NATIVEAD_KEY+index, "aishangtianqi_toutiao");
    }

    public static void useNativeAdBaidu(String index){
        saveTestValue(TEST_NATIVEAD_KEY+index, "aishangtianqi_baidu");
    }
    public static void useNativeAdBeiye(String index){
        saveTestValue(TEST_NATIVEAD_KEY+index, "aishangtianqi_beiye");
    }
    public static void useNativeAdHonor(String index){
        saveTestValue(TEST_NATIVEAD_KEY+index, "aishangtianqi_honor");
    }

    /**
     * Clears only the selector for this index; other positions keep theirs.
     */
    public static void clearNativeAd(String index){
        saveTestValue(TEST_NATIVEAD_KEY+index, "");
    }
    public static void useNativeAdHuawei(String index){
        saveTestValue(TEST_NATIVEAD_KEY+index, "aishangtianqi_huawei");
    }
    public static void useNativeAdOppo(String index){
        saveTestValue(TEST_NATIVEAD_KEY+index, "aishangtianqi_oppo");
    }
    public static void useNativeAdTanx(String index){
        saveTestValue(TEST_NATIVEAD_KEY+index, "aishangtianqi_tanx");
    }
    /**
     * Reads the same indexed key that applyNativeAdLink reads after getPositionIndex, and returns
     * an empty string when that position was never set.
     */
    public static String getNativeAdKey(String index){
        return PrefsUtil.getString(BaseApplication.getAppContext(), TEST_NATIVEAD_KEY+index, "");
    }
    /**
     * 通过配置广告id实现展示哪个平台
     */
    public static MediaInfo applyMediaDescIfPresent(String positionKey, String localDeeplinkKey, MediaInfo mediaInfo) {
        // Marks the media only when the ad parameter carries a position id for the chosen
        // platform. With a null or empty positionKey the given mediaInfo, possibly null, comes
        // back untouched.
        if (TextUtils.isEmpty(positionKey)) {
            return mediaInfo;
        }else {
            return applyMediaDesc(mediaInfo, localDeeplinkKey);
        }
    }
    /**
     * Creates a MediaInfo when none is given, clears its link and puts the given string into desc.
     * Because the link is cleared, a caller that wants a link must set it after this call, as
     * applyTabAdLink does.
     */
    public static MediaInfo applyMediaDesc(MediaInfo media, String localDeeplinkKey) {
        if (media == null) {
            media = new MediaInfo();
        }
        media.setLink(null);
        media.setDesc(localDeeplinkKey);
        return media;
    }

    /**
     * Reads the selector for this feed position and, for big-image natives, builds a link from the
     * bottom-feed id of the selected platform. For every other location type it only marks desc
     * through applyMediaDescIfPresent, using that platform's own position id on the parameter. A
     * null parameter returns feedAdInfo as given.
     */
    public static MediaInfo applyNativeAdLink(MediaInfo feedAdInfo,AdParameter feedAdParameter) {
        if (feedAdParameter == null) {
            return feedAdInfo;
        }
        // The selector key depends on the position: positionId "10004590" maps to index "3", so
        // the selector is read from TEST_NATIVEAD_KEY3, and every unlisted id shares index "8".
        String index = getPositionIndex(feedAdParameter);
        String testKey =  PrefsUtil.getString(BaseApplication.getAppContext(), TEST_NATIVEAD_KEY+index, "");

        if (feedAdParameter.locationType == AdParameter.Location_Type.NATIVE_BIG_IMG){
            String localDeeplinkKey="aishangtianqi_";
            String tmpTestKey = "";
            String testLink = "";
            if ("aishangtianqi_toutiao".equals(testKey)){
                tmpTestKey = getMyPageCsj();
                testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://csjn_"+tmpTestKey+"_10";
            }else if ("aishangtianqi_tencent".equals(testKey)){
                tmpTestKey = getMyPageGdt();
                testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://gdtn_"+tmpTestKey+"_10";
            }else if ("aishangtianqi_baidu".equals(testKey)){
                tmpTestKey = getMyPageBaidu();
                testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://baidun_"+tmpTestKey+"_10";
            }else if ("aishangtianqi_huawei".equals(testKey)){
                tmpTestKey = getMyPageHuawei();
                testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://huawei_"+tmpTestKey+"_10";
            }else if ("aishangtianqi_oppo".equals(testKey)){
                tmpTestKey = getMyPageOppo();
                testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://oppo_"+tmpTestKey+"_10";
            }else if ("aishangtianqi_tanx".equals(testKey)){
                tmpTestKey = getMyPageTanx();
                testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://tanx_"+tmpTestKey+"_10";
            }else if ("aishangtianqi_beiye".equals(testKey)){
                tmpTestKey = getMyPageBeiye();
                testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://beiye_"+tmpTestKey+"_10";
            }else if ("aishangtianqi_honor".equals(testKey)){
                tmpTestKey = getMyPageHonor();
                testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://honor_"+tmpTestKey+"_10";
            }
            // Only a non-empty link changes anything: the MediaInfo is created if needed, the
            // parameter is flagged for bidding, and desc is replaced by the fixed marker before
            // the link is set.
            if (!(testLink == null || testLink.length() <= 0)) {
                if (feedAdInfo == null) {
                    feedAdInfo = new MediaInfo();
                }
                feedAdParameter.isSupportBiding = true;
                feedAdInfo.setDesc(localDeeplinkKey);
                feedAdInfo.setLink(testLink);
            }

        }else{
            // Only three selectors act on other location types. For them desc receives the
            // selector itself rather than the fixed marker, the link is cleared rather than set,
            // and isSupportBiding keeps its value; any other selector leaves feedAdInfo unchanged.
            if ("aishangtianqi_baidu".equals(testKey)) {
                feedAdInfo = applyMediaDescIfPresent(feedAdParameter.adBaiduNativePosId, testKey,feedAdInfo);
            } else if ("aishangtianqi_toutiao".equals(testKey)) {
                feedAdInfo = applyMediaDescIfPresent(feedAdParameter.touTiaoCodeId, testKey,feedAdInfo);
            } else if ("aishangtianqi_tencent".equals(testKey)) {
                feedAdInfo = applyMediaDescIfPresent(feedAdParameter.GDTposId, testKey,feedAdInfo);
            }
        }
        return feedAdInfo;
    }

    /**
     * 设置竞价link
     */
    public static MediaInfo applySplashBiddingLink(AdParameter feedAdParameter,MediaInfo biRtbInfo) {
        // testLink starts as null here instead of the empty string the other apply methods use;
        // the later check treats null and empty alike as no link.
        String testKey =  PrefsUtil.getString(BaseApplication.getAppContext(), TEST_SPLASHAD_KEY, "");
        // This marker goes into the deeplink field, not desc as in the native, tab and reward
        // methods, so code reading the splash result looks at getDeeplink.
        String localDeeplinkKey="aishangtianqi_bidding";
        String tmpTestKey = "";
        String testLink = null;
        if ("toutiao".equals(testKey)){
            tmpTestKey = getSplashCsj();
            testLink = TextUtils.isEmpty(tmpTestKey)?null:"http://csjn_"+tmpTestKey+"_10";
        }else if ("toutiao_feed".equals(testKey)) {
            tmpTestKey = getSplashCsjNative();
            testLink = TextUtils.isEmpty(tmpTestKey) ? null : "http://csjCustom_" + tmpTestKey + "_10_0_20_" + getNativeSplashAdClickStyle();
        }else if ("tencent".equals(testKey)){
            tmpTestKey = getSplashGdt();
            testLink = TextUtils.isEmpty(tmpTestKey)?null:"http://gdtn_"+tmpTestKey+"_10";
        }else if ("tencent_feed".equals(testKey)){
            tmpTestKey = getSplashGdtNative();
            testLink = TextUtils.isEmpty(tmpTestKey)?null:"http://gdtCustom_"+tmpTestKey+"_20_0_20_"+getNativeSplashAdClickStyle();
        }else if ("baidu".equals(testKey)){
            tmpTestKey = getSplashBaidu();
            testLink = TextUtils.isEmpty(tmpTestKey)?null:"http://baidun_"+tmpTestKey+"_10";
        }else if ("baidu_feed".equals(testKey)){
            tmpTestKey = getSplashBaiduNative();
            testLink = TextUtils.isEmpty(tmpTestKey)?null:"http://baidufeedn_"+tmpTestKey+"_20_0_20_"+getNativeSplashAdClickStyle();
        }else if ("tanx".equals(testKey)){
            tmpTestKey = getSplashTanx();
            testLink = TextUtils.isEmpty(tmpTestKey)?null:"http://tanx_"+tmpTestKey+"_10";
        }else if ("oppo".equals(testKey)){
            // The oppo and beiye splash links share the _10_0_20_ layout of the csj custom link
            // and also end with the click style.
            tmpTestKey = getSplashOppoNative();
            testLink = TextUtils.isEmpty(tmpTestKey)?null:"http://oppo_"+tmpTestKey+"_10_0_20_"+getNativeSplashAdClickStyle();
        }else if ("beiye".equals(testKey)){
            tmpTestKey = getSplashBeiyeNative();
            testLink = TextUtils.isEmpty(tmpTestKey)?null:"http://beiye_"+tmpTestKey+"_10_0_20_"+getNativeSplashAdClickStyle();
        }else if ("tencent_fullscreen".equals(testKey)){
            tmpTestKey = getSplashGdtFullVideo();
            testLink = TextUtils.isEmpty(tmpTestKey)?null:"http://gdtFullVideon_"+tmpTestKey+"_20";
        }else if ("toutiao_fullscreen_muban".equals(testKey)){
            tmpTestKey = getSplashCsjMbFullVideo();
            testLink = TextUtils.isEmpty(tmpTestKey)?null:"http://csjFullVideoMbn_"+tmpTestKey+"_20";
        } else if ("honor".equals(testKey)){
            tmpTestKey = getSplashHonor();
            testLink = TextUtils.isEmpty(tmpTestKey)?null:"http://honor_"+tmpTestKey+"_10";
        }else if ("honorCustom".equals(testKey)){
            tmpTestKey = getSplashHonorNative();
            testLink = TextUtils.isEmpty(tmpTestKey)?null:"http://honorCustom_"+tmpTestKey+"_10_0_0_"+getNativeSplashAdClickStyle()+";skipLocation_rightTop";
        }else if ("huawei".equals(testKey)){
            tmpTestKey = getSplashHuawei();
            testLink = TextUtils.isEmpty(tmpTestKey)?null:"http://huawei_"+tmpTestKey+"_20";
        }else if ("huaweiCustom".equals(testKey)){
            tmpTestKey = getSplashHuaweiNative();
            testLink = TextUtils.isEmpty(tmpTestKey)?null:"http://huaweiCustom_"+tmpTestKey+"_10_0_0_"+getNativeSplashAdClickStyle()+";skipLocation_rightTop";
        }
        // Logs the selector and the resulting link, which is null when no branch matched or the
        // chosen id was empty.
        Logger.info("开屏广告 "+ testKey + ".." + testLink);
        // feedAdParameter is dereferenced without a null check once a link exists, so it must be
        // non-null whenever a test selector with a stored id is active. biRtbInfo is created when
        // null so the result always carries the link.
        if (!(testLink == null || testLink.length() <= 0)) {
            if (biRtbInfo == null) {
                biRtbInfo = new MediaInfo();
            }
            feedAdParameter.isSupportBiding = true;
            biRtbInfo.setDeeplink(localDeeplinkKey);
            biRtbInfo.setLink(testLink);

        }

        return biRtbInfo;
    }

    public static MediaInfo applyTabAdLink(AdParameter feedAdParameter,MediaInfo mediaInfo) {
        String testKey =  PrefsUtil.getString(BaseApplication.getAppContext(), TEST_TABLEAD_KEY, "");
        String localDeeplinkKey="aishangtianqi_";
        String tmpTestKey = "";
        String testLink = "";
        if ("aishangtianqi_toutiao".equals(testKey)){
            tmpTestKey = getTabScreenCsj();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://csjtabn_"+tmpTestKey+"_10";
        }else if ("aishangtianqi_toutiao_new".equals(testKey)){
            tmpTestKey = getTabScreenCsjNew();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://csjtabNewMbn_"+tmpTestKey+"_10";
        }else if ("aishangtianqi_toutiao_custom_table_screen".equals(testKey)){
            tmpTestKey = getTabScreenCsjNative();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://csjn_"+tmpTestKey+"_10";
        }else if ("aishangtianqi_tencent".equals(testKey)){
            tmpTestKey = getTabScreenGdt();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://gdttabMbn_"+tmpTestKey+"_10";
        }else if ("aishangtianqi_tencent_custom_table_screen".equals(testKey)){
            tmpTestKey = getTabScreenGdtNative();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://gdtn_"+tmpTestKey+"_10";
        }else if ("aishangtianqi_baidu_new".equals(testKey)){
            tmpTestKey = getTabScreenBaidu();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://baidutabn_"+tmpTestKey+"_10";
        }else if ("aishangtianqi_baidu_custom_table_screen".equals(testKey)){
            tmpTestKey = getTabScreenBaiduNative();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://baidun_"+tmpTestKey+"_10";
        }else if ("aishangtianqi_huawei_custom_table_screen".equals(testKey)){
            tmpTestKey = getTabScreenHuaweiNative();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://huawei_"+tmpTestKey+"_10";
        }else if ("aishangtianqi_huawei_table_screen".equals(testKey)){
            tmpTestKey = getTabScreenHuawei();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://huaweiTab_"+tmpTestKey+"_10";
        }else if ("aishangtianqi_tanx".equals(testKey)){
            tmpTestKey= getTabScreenTanxNative();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://tanx_"+tmpTestKey+"_10";
        }else if ("aishangtianqi_oppo".equals(testKey)){
            tmpTestKey= getTabScreenOppoNative();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://oppo_"+tmpTestKey+"_10_2_20";
        }else if ("aishangtianqi_beiye".equals(testKey)){
            tmpTestKey = getTabScreenBeiyeNative();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://beiye_"+tmpTestKey+"_10";
        }else if ("aishangtianqi_honor_custom_table_screen".equals(testKey)){
            tmpTestKey = getTabScreenHonorNative();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://honor_"+tmpTestKey+"_10";
        }else if ("aishangtianqi_honor_table_screen".equals(testKey)){
            tmpTestKey = getTabScreenHonr();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://honorTab_"+tmpTestKey+"_10";
        }
        // A non-empty link means a branch matched, so testKey is non-empty here and applyMediaDesc
        // always runs. That call creates mediaInfo when it is null before the setters below use
        // it, and its desc and cleared link are then overwritten by those setters.
        if (!(testLink == null || testLink.length() <= 0)) {
            if (!TextUtils.isEmpty(testKey)){
                mediaInfo = applyMediaDesc(mediaInfo, testKey);
            }
            // As in the splash method, feedAdParameter must be non-null whenever a link has been
            // built.
            feedAdParameter.isSupportBiding = true;
            mediaInfo.setDesc(localDeeplinkKey);
            mediaInfo.setLink(testLink);
        }
        return mediaInfo;
    }
    /**
     * Reads the reward selector and builds a link from the matching video id. Unlike the splash
     * and tab methods it takes no AdParameter, so no bidding flag is set. A selector without a
     * branch, or an empty id, returns rewardVideo as given.
     */
    public static MediaInfo applyRewardVideoLink(MediaInfo rewardVideo){
        String testKey =  PrefsUtil.getString(BaseApplication.getAppContext(), TEST_REWARDVIDEO_KEY, "");
        String tmpTestKey = "";
        String testLink = "";
        if ("aishangtianqi_honor_rewardvideo".equals(testKey)){
            tmpTestKey = getRewardVideoHonor();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://honorRewardVideon_"+tmpTestKey+"_500;";
        }else if ("aishangtianqi_tencent_fullscreen".equals(testKey)){
            tmpTestKey = getFullVideoGdt();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://gdtFullVideon_"+tmpTestKey+"_500;";
        }else if ("aishangtianqi_tencent".equals(testKey)){
            tmpTestKey = getRewardVideoGdt();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://gdtRewardVideon_"+tmpTestKey+"_500;";
        }else if ("aishangtianqi_toutiao_muban".equals(testKey)){
            tmpTestKey = getRewardVideoCsjMb();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://csjRewardVideoMbn_"+tmpTestKey+"_500;";
        }else if ("aishangtianqi_toutiao_fullscreen_muban".equals(testKey)){
            tmpTestKey = getFullVideoCsjMb();
            testLink = TextUtils.isEmpty(tmpTestKey)?"":"http://csjFullVideoMbn_"+tmpTestKey+"_500;";
        }
        // TextUtils.isEmpty covers the empty default, so the MediaInfo is only created or changed
        // when a link exists.
        if (!TextUtils.isEmpty(testLink)){
            if (rewardVideo == null) {
                rewardVideo = new MediaInfo();
            }
            String localDeeplinkKey="aishangtianqi_";
            rewardVideo.setDesc(localDeeplinkKey);
            rewardVideo.setLink(testLink);
        }
        return rewardVideo;
    }

    /**
     * Maps a fixed set of positionId strings to the index appended to TEST_NATIVEAD_KEY. equals is
     * called on the literals, so a null positionId falls through to "8" like any unlisted id, and
     * all of those positions share one selector. The parameter itself must be non-null.
     */
    public static String getPositionIndex(AdParameter feedAdParameter){
        if ("10001340".equals(feedAdParameter.positionId)) {
            return "1";
        }else if ("10001440".equals(feedAdParameter.positionId)){
            return "2";
        }else if ("10004590".equals(feedAdParameter.positionId)){
            return "3";
        }else if ("10000734".equals(feedAdParameter.positionId)){
            return "4";
        }else if ("10000735".equals(feedAdParameter.positionId)){
            return "5";
        }else if ("10004985".equals(feedAdParameter.positionId)){
            return "6";
        }else if ("10005909".equals(feedAdParameter.positionId)){
            return "7";
        }else if ("10002902".equals(feedAdParameter.positionId)){
            return "9";
        }
        return "8";

    }
    //激励视频
    private static final String TEST_REWARDVIDEO_KEY = "TEST_REWARDVIDEO_KEY";
    /**
     * The reward selectors all overwrite TEST_REWARDVIDEO_KEY, so only the last call counts;
     * applyRewardVideoLink compares the full stored string.
     */
    public static void useRewardVideoTencent(){
        saveTestValue(TEST_REWARDVIDEO_KEY, "aishangtianqi_tencent");
    }
    public static void useRewardVideoTencentFullScreen(){
        saveTestValue(TEST_REWARDVIDEO_KEY, "aishangtianqi_tencent_fullscreen");
    }
    public static void useRewardVideoToutiao(){
        saveTestValue(TEST_REWARDVIDEO_KEY, "aishangtianqi_toutiao");
    }
    public static void useRewardVideoHonor(){
        saveTestValue(TEST_REWARDVIDEO_KEY, "aishangtianqi_honor_rewardvideo");
    }
    public static void useRewardVideoToutiaoFullScreen(){
        saveTestValue(TEST_REWARDVIDEO_KEY, "aishangtianqi_toutiao_fullscreen");
    }
    public static void useRewardVideoToutiaoMuban(){
        saveTestValue(TEST_REWARDVIDEO_KEY, "aishangtianqi_toutiao_muban");
    }
    public static void useRewardVideoToutiaoFullScreenMuban(){
        saveTestValue(TEST_REWARDVIDEO_KEY, "aishangtianqi_toutiao_fullscreen_muban");
    }

    /**
     * An empty selector matches no branch, so applyRewardVideoLink returns its argument unchanged.
     */
    public static void clearRewardVideo(){
        saveTestValue(TEST_REWARDVIDEO_KEY, "");
    }
    /**
     * Returns an empty string when no reward selector has been stored.
     */
    public static String getRewardVideoKey(){
       return PrefsUtil.getString(BaseApplication.getAppContext(), TEST_REWARDVIDEO_KEY,"");
    }

    /**
     *开启广告 点击样式类型  选项 1 不可点击 2 可以点击
     */

    public static void setNativeSplashAdClickStyle(String type){
        // The string is stored as is and becomes the final segment of every custom splash link
        // that appends the click style, so whatever is passed here appears in those links.
        saveTestValue(TEST_NATIVE_SPLASHAD_CLICK_STYLE_KEY, type);
    }
    public static String getNativeSplashAdClickStyle(){
        // Defaults to "2" when nothing is stored, which is the value that appears in custom splash
        // links until a style is set.
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_NATIVE_SPLASHAD_CLICK_STYLE_KEY, "2");
    }

    //测试自定义开屏广告
    public static String getSplashCsj(){
        // Each getSplash* getter returns the stored id and falls back to the field cacheSplashAds
        // filled, so cached ids serve as defaults until saveSplashAds writes ids for the same
        // keys.
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_SPLASH_CSJ, TestAdConfig.splashCsj);
    }

    public static String getSplashTanx(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_SPLASH_TANX, TestAdConfig.splashTanx);
    }
    public static String getSplashGdt(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_SPLASH_GDT, TestAdConfig.splashGdt);
    }
    public static String getSplashBaidu(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_SPLASH_BAIDU, TestAdConfig.splashBaidu);
    }
    public static String getSplashBaiduNative(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_SPLASH_BAIDU_NATIVE, TestAdConfig.splashBaiduNative);
    }
    public static String getSplashBeiyeNative() {
        return PrefsUtil.getString(BaseApplication.getAppContext(), TEST_SPLASH_BEIYE_NATIVE, TestAdConfig.splashBeiyeNative);
    }

    public static String getSplashOppoNative() {
        return PrefsUtil.getString(BaseApplication.getAppContext(), TEST_SPLASH_OPPO_NATIVE, TestAdConfig.splashOppoNative);
    }

    public static String getSplashCsjNative(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_SPLASH_CSJ_NATIVE, TestAdConfig.splashCsjNative);
    }

    public static String getSplashHuawei(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_SPLASH_HUAWEI, TestAdConfig.splashHuawei);
    }

    public static String getSplashHuaweiNative(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_SPLASH_HUAWEI_NATIVE, TestAdConfig.splashHuaweiNative);
    }
    public static String getSplashHonor(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_SPLASH_HONOR, TestAdConfig.splashHonor);
    }
    public static String getSplashHonorNative(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_SPLASH_HONOR_NATIVE, TestAdConfig.splashHonorNative);
    }
    public static String getSplashGdtFullVideo(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_SPLASH_GDT_FULLVIDEO, TestAdConfig.splashGdtFullVideo);
    }

    public static String getSplashCsjMbFullVideo(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_SPLASH_CSJ_MB_FULLVIDEO, TestAdConfig.splashCsjMbFullVideo);
    }

    public static String getSplashGdtNative(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_SPLASH_GDT_NATIVE, TestAdConfig.splashGdtNative);
    }

    public static void saveSplashAds(String csj, String csjNative, String csjFullVideo, String gdt, String gdtNative,
                                     String gdtFullVideo, String baidu,String baiduNative, String huawei, String tanx,String oppoNative,
                                     String beiyeNative, String honor, String honorCustom,String huaweiNative) {
        // Each id gets its own putStringCommit call, fifteen in all. The honorCustom argument is
        // written under TEST_SPLASH_HONOR_NATIVE, the key getSplashHonorNative reads.
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_SPLASH_CSJ, csj);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_SPLASH_CSJ_NATIVE, csjNative);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_SPLASH_CSJ_MB_FULLVIDEO, csjFullVideo);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_SPLASH_GDT, gdt);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_SPLASH_GDT_NATIVE, gdtNative);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_SPLASH_GDT_FULLVIDEO, gdtFullVideo);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_SPLASH_BAIDU, baidu);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_SPLASH_BAIDU_NATIVE, baiduNative);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_SPLASH_HUAWEI, huawei);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_SPLASH_TANX,tanx);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_SPLASH_OPPO_NATIVE,oppoNative);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_SPLASH_BEIYE_NATIVE,beiyeNative);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_SPLASH_HONOR, honor);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_SPLASH_HONOR_NATIVE,honorCustom);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_SPLASH_HUAWEI_NATIVE,huaweiNative);

    }
    public static void cacheSplashAds(String csj, String csjNative, String csjFullVideo, String gdt, String gdtNative,
                                      String gdtFullVideo, String baidu,String baiduNative, String tanx, String beiyeNative,
                                      String huawei, String huaweiNative, String honor, String honorCustom, String oppoNative) {
        // Parameter order differs from saveSplashAds (tanx is ninth here, huawei ninth there), so
        // arguments must follow this signature. Only static fields change, so these ids last for
        // the life of the process and are not persisted.
        TestAdConfig.splashCsj = csj;
        TestAdConfig.splashCsjNative = csjNative;
        TestAdConfig.splashCsjMbFullVideo = csjFullVideo;
        TestAdConfig.splashGdt = gdt;
        TestAdConfig.splashGdtNative = gdtNative;
        TestAdConfig.splashGdtFullVideo = gdtFullVideo;
        TestAdConfig.splashBaidu = baidu;
        TestAdConfig.splashBaiduNative = baiduNative;
        TestAdConfig.splashTanx = tanx;
        TestAdConfig.splashBeiyeNative = beiyeNative;
        TestAdConfig.splashHuawei = huawei;
        TestAdConfig.splashHuaweiNative = huaweiNative;
        TestAdConfig.splashHonor = honor;
        TestAdConfig.splashHonorNative = honorCustom;
        TestAdConfig.splashOppoNative = oppoNative;
    }
    public static void saveTabScreenAds(String csj, String csjNew, String csjNative, String gdt, String gdtNative,
                                        String baidu,String baiduNative, String huawei, String huaweiNative,String oppoNative,
                                        String tanxNative, String beiyeNative, String honr, String honorCustom) {
        // Fourteen separate writes; the honr argument goes under TEST_CALENDAR_TABSCREEN_HONR and
        // honorCustom under TEST_CALENDAR_TABSCREEN_HONOR_NATIVE, matching getTabScreenHonr and
        // getTabScreenHonorNative.
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_CALENDAR_TABSCREEN_CSJ, csj);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_CALENDAR_TABSCREEN_CSJ_NEW, csjNew);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_CALENDAR_TABSCREEN_CSJ_NATIVE, csjNative);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_CALENDAR_TABSCREEN_GDT, gdt);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_CALENDAR_TABSCREEN_GDT_NATIVE, gdtNative);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_CALENDAR_TABSCREEN_BAIDU, baidu);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_CALENDAR_TABSCREEN_BAIDU_NATIVE, baiduNative);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_CALENDAR_TABSCREEN_HUAWEI, huawei);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_CALENDAR_TABSCREEN_HUAWEI_NATIVE, huaweiNative);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_CALENDAR_TABSCREEN_TANX_NATIVE,tanxNative);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_CALENDAR_TABSCREEN_OPPO_NATIVE,oppoNative);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_CALENDAR_TABSCREEN_BEIYE_NATIVE,beiyeNative);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_CALENDAR_TABSCREEN_HONR, honr);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), TEST_CALENDAR_TABSCREEN_HONOR_NATIVE,honorCustom);
    }
    public static void cacheTabScreenAds(String csj, String csjNew, String csjNative, String gdt, String gdtNative,
                                        String baidu,String baiduNative, String tanxNative, String beiyeNative,String oppoNative,
                                        String huawei, String huaweiNative, String honr, String honorCustom) {
        // Parameter order differs from saveTabScreenAds (tanxNative is eighth here, huawei eighth
        // there), so arguments must follow this signature. Setting these fields replaces the null
        // defaults the tab getters would otherwise hand to PrefsUtil.
        TestAdConfig.tabScreenCsj = csj;
        TestAdConfig.tabScreenCsjNew = csjNew;
        TestAdConfig.tabScreenCsjNative = csjNative;
        TestAdConfig.tabScreenGdt = gdt;
        TestAdConfig.tabScreenGdtNative = gdtNative;
        TestAdConfig.tabScreenBaidu = baidu;
        TestAdConfig.tabScreenBaiduNative = baiduNative;
        TestAdConfig.tabScreenTanxNative = tanxNative;
        TestAdConfig.tabScreenBeiyeNative = beiyeNative;
        TestAdConfig.tabScreenOppoNative = oppoNative;
        TestAdConfig.tabScreenHuawei = huawei;
        TestAdConfig.tabScreenHuaweiNative = huaweiNative;
        TestAdConfig.tabScreenHonr = honr;
        TestAdConfig.tabScreenHonorNative = honorCustom;
    }
    //开屏tab按钮平台
    public static String getTabScreenCsj(){
        // The plain tab-screen getters, used by the selectors without "custom" in them; each falls
        // back to its cacheTabScreenAds field, which is null until cached.
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_CALENDAR_TABSCREEN_CSJ, TestAdConfig.tabScreenCsj);
    }
    public static String getTabScreenCsjNew(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_CALENDAR_TABSCREEN_CSJ_NEW, TestAdConfig.tabScreenCsjNew);
    }
    public static String getTabScreenBaidu(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_CALENDAR_TABSCREEN_BAIDU, TestAdConfig.tabScreenBaidu);
    }
    public static String getTabScreenGdt(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_CALENDAR_TABSCREEN_GDT, TestAdConfig.tabScreenGdt);
    }
    //开屏自定义广告平台
    public static String getTabScreenCsjNative(){
        // The custom tab getters, read by the custom_table_screen selectors and by the tanx, oppo
        // and beiye tab selectors.
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_CALENDAR_TABSCREEN_CSJ_NATIVE, TestAdConfig.tabScreenCsjNative);
    }
    public static String getTabScreenGdtNative(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_CALENDAR_TABSCREEN_GDT_NATIVE, TestAdConfig.tabScreenGdtNative);
    }
    public static String getTabScreenBaiduNative(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_CALENDAR_TABSCREEN_BAIDU_NATIVE, TestAdConfig.tabScreenBaiduNative);
    }
    public static String  getTabScreenHuaweiNative(){
        // The default passed here is the tab-screen Huawei custom cache.
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_CALENDAR_TABSCREEN_HUAWEI_NATIVE, TestAdConfig.tabScreenHuaweiNative);
    }
    public static String  getTabScreenHuawei(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_CALENDAR_TABSCREEN_HUAWEI, TestAdConfig.tabScreenHuawei);
    }
    public static String  getTabScreenHonr(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_CALENDAR_TABSCREEN_HONR, TestAdConfig.tabScreenHonr);
    }
    public static String  getTabScreenTanxNative(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_CALENDAR_TABSCREEN_TANX_NATIVE, TestAdConfig.tabScreenTanxNative);
    }
    public static String  getTabScreenOppoNative(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_CALENDAR_TABSCREEN_OPPO_NATIVE, TestAdConfig.tabScreenOppoNative);
    }
    public static String  getTabScreenBeiyeNative(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_CALENDAR_TABSCREEN_BEIYE_NATIVE, TestAdConfig.tabScreenBeiyeNative);
    }
    public static String  getTabScreenHonorNative(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_CALENDAR_TABSCREEN_HONOR_NATIVE, TestAdConfig.tabScreenHonorNative);
    }

    // 测试全屏、激励视频广告
    public static String getFullVideoGdt(){
        // Video id getters used by applyRewardVideoLink; the full GDT id serves
        // "aishangtianqi_tencent_fullscreen" and the reward GDT id serves "aishangtianqi_tencent".
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_FULLVIDEO_GDT, TestAdConfig.fullVideoGdt);
    }
    public static String getRewardVideoGdt(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_REWARDVIDEO_GDT, TestAdConfig.rewardVideoGdt);
    }
    public static String getFullVideoCsj(){
        // Defaults to an empty string instead of a cached field, because
        // cacheFullAndRewardVideoAds has no parameter for this id.
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_FULLVIDEO_CSJ, "");
    }
    public static String getFullVideoCsjMb(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_FULLVIDEO_CSJ_MB, TestAdConfig.fullVideoCsjMb);
    }
    public static String getRewardVideoCsjMb(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_REWARDVIDEO_CSJ_MB, TestAdConfig.rewardVideoCsjMb);
    }
    public static String getRewardVideoCsj(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_REWARDVIDEO_CSJ, "");
    }
    public static String getRewardVideoHonor(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_REWARDVIDEO_HONOR, TestAdConfig.rewardVideoHonor);
    }

    public static void saveFullAndRewardVideoAds(String csj, String csjMb, String rewardCsj, String rewardCsjMb, String gdt, String rewardGdt,String rewardHonor){
        // Writes all seven video ids and then derives the reward switch from the same arguments,
        // so the switch always reflects the ids of the last save.
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(),TEST_FULLVIDEO_CSJ, csj);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(),TEST_FULLVIDEO_CSJ_MB, csjMb);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(),TEST_REWARDVIDEO_CSJ, rewardCsj);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(),TEST_REWARDVIDEO_CSJ_MB, rewardCsjMb);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(),TEST_FULLVIDEO_GDT, gdt);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(),TEST_REWARDVIDEO_GDT, rewardGdt);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(),TEST_REWARDVIDEO_HONOR, rewardHonor);
        // openSwitch is false only when all seven ids are null or empty; with rewardHonor "h1" and
        // every other id empty it is true. isShowRewardVideoSwitch reads the result.
        boolean openSwitch = TextUtils.isEmpty(csj)&&TextUtils.isEmpty(csjMb)&&TextUtils.isEmpty(rewardCsj)
                &&TextUtils.isEmpty(rewardCsjMb)&&TextUtils.isEmpty(gdt)&&TextUtils.isEmpty(rewardGdt)
                &&TextUtils.isEmpty(rewardHonor)?false:true;
        PrefsUtil.putBooleanCommit(BaseApplication.getAppContext(),TEST_SHOW_REWARDVIDEO_SWITCH, openSwitch);

    }
    /**
     * Both VPN methods use PrefsUtils rather than the PrefsUtil used elsewhere in this class, and
     * they must keep using the same helper so reads find what was written.
     */
    public static void setVpnLoadAd(boolean openSwitch){
        PrefsUtils.putString(BaseApplication.getAppContext(), VPN_LOAD_AD_CONTROL, openSwitch ?VPN_LOAD_AD: VPN_NO_AD);
    }
    public static boolean isVpnLoadAd(){
        // Defaults to VPN_LOAD_AD, so this is true until setVpnLoadAd(false) has stored VPN_NO_AD.
        return VPN_LOAD_AD.equals(PrefsUtils.getString(BaseApplication.getAppContext(), VPN_LOAD_AD_CONTROL, VPN_LOAD_AD));
    }

    public static boolean isShowLocationMsgDialog(){
        // Defaults to "on", so the dialog counts as shown until setShowLocationMsgDialog(false)
        // stores "off"; any stored value other than "on" reads as false.
        String show = PrefsUtils.getString(BaseApplication.getAppContext(), "SHOW_LOCATION_MSG_DAILOG","on");
        return "on".equals(show);
    }
    public static void setShowLocationMsgDialog(boolean show){
        PrefsUtils.putString(BaseApplication.getAppContext(), "SHOW_LOCATION_MSG_DAILOG", show?"on":"off");
    }
    /**
     * The type is stored as is; getPayDialogAgreementType returns "top" while nothing is stored.
     */
    public static void setPayDialogAgreementType(String type){
        PrefsUtils.putString(BaseApplication.getAppContext(), "PAY_DIALOG_AGREEMENT_TYPE",type);
    }
    public static String getPayDialogAgreementType(){
        return PrefsUtils.getString(BaseApplication.getAppContext(), "PAY_DIALOG_AGREEMENT_TYPE","top");
    }

    /**
     * False until saveFullAndRewardVideoAds has written the switch with at least one non-empty
     * video id.
     */
    public static boolean isShowRewardVideoSwitch() {
        return PrefsUtil.getBoolean(BaseApplication.getAppContext(), TEST_SHOW_REWARDVIDEO_SWITCH, false);
    }
    public static void saveMyPageAds(String csj,String gdt,String baidu,String huawei,String tanx,String oppo,String beiye,String honor){
        // Eight separate writes, one per platform; getMyPage* reads the same keys.
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(),TEST_NATIVE_AD_MYPAGE_CSJ, csj);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(),TEST_NATIVE_AD_MYPAGE_GDT, gdt);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(),TEST_NATIVE_AD_MYPAGE_BAIDU, baidu);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(),TEST_NATIVE_AD_MYPAGE_HUAWEI, huawei);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(),TEST_NATIVE_AD_MYPAGE_TANX, tanx);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(),TEST_NATIVE_AD_MYPAGE_OPPO, oppo);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(),TEST_NATIVE_AD_MYPAGE_BEIYE, beiye);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(),TEST_NATIVE_AD_MYPAGE_HONOR, honor);
    }
    public static void cacheMyPageAds(String csj,String gdt,String baidu,String tanx,String beiye,String huawei,String honor,String oppo){
        // Parameter order differs from saveMyPageAds (tanx is fourth here, huawei fourth there),
        // so arguments must follow this signature.
        TestAdConfig.myPageCsj = csj;
        TestAdConfig.myPageGdt = gdt;
        TestAdConfig.myPageBaidu = baidu;
        TestAdConfig.myPageTanx = tanx;
        TestAdConfig.myPageBeiye = beiye;
        TestAdConfig.myPageHuawei = huawei;
        TestAdConfig.myPageHonor = honor;
        TestAdConfig.myPageOppo = oppo;
    }
    /**
     * Bottom-feed id getters; only applyNativeAdLink's big-image branch reads them, and each falls
     * back to its cacheMyPageAds field, which starts empty.
     */
    public static String getMyPageCsj(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_NATIVE_AD_MYPAGE_CSJ, TestAdConfig.myPageCsj);
    }
    public static String getMyPageGdt(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_NATIVE_AD_MYPAGE_GDT, TestAdConfig.myPageGdt);
    }
    public static String getMyPageBaidu(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_NATIVE_AD_MYPAGE_BAIDU, TestAdConfig.myPageBaidu);
    }
    public static String getMyPageHuawei(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_NATIVE_AD_MYPAGE_HUAWEI, TestAdConfig.myPageHuawei);
    }
    public static String getMyPageTanx(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_NATIVE_AD_MYPAGE_TANX, TestAdConfig.myPageTanx);
    }
    public static String getMyPageBeiye(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_NATIVE_AD_MYPAGE_BEIYE, TestAdConfig.myPageBeiye);
    }
    public static String getMyPageOppo(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_NATIVE_AD_MYPAGE_OPPO, TestAdConfig.myPageOppo);
    }
    public static String getMyPageHonor(){
        return PrefsUtil.getString(BaseApplication.getAppContext(),TEST_NATIVE_AD_MYPAGE_HONOR, TestAdConfig.myPageHonor);
    }
    //视讯广告
    public static void cacheFullAndRewardVideoAds(String fullGdt, String rewardGdt, String fullCsjMb, String rewardCsjMb,String rewardHonor) {
        // Sets only five fallbacks; the plain csj full and reward ids have no cached field, and
        // their getters default to an empty string.
        TestAdConfig.fullVideoGdt = fullGdt;
        TestAdConfig.rewardVideoGdt = rewardGdt;
        TestAdConfig.fullVideoCsjMb = fullCsjMb;
        TestAdConfig.rewardVideoCsjMb = rewardCsjMb;
        TestAdConfig.rewardVideoHonor = rewardHonor;
    }
    // 未设置测试天数时取实际使用天数
    public static int getUseDays() {
        // -1 is the unset marker: any negative stored value switches to the real day count from
        // StartCounter, while 0 or more is used as the test value.
        int useDays=PrefsUtil.getInt(BaseApplication.getAppContext(), TEST_USE_DAY,-1);
        if (useDays<0){
            useDays=StartCounter.getInstance().getEntity().getDayNumber();
        }
        return useDays;
    }
    public static void setUseDays(String days) {
        // A null or unparsable string leaves day at -1, and -1 is stored, which sends getUseDays
        // back to the real count; "abc" resets, "3" stores 3 and "-5" is stored but also counts as
        // unset.
        int day=-1;
        try {
            day=Integer.parseInt(days);
        }catch (Exception e){

        }
        PrefsUtil.putInt(BaseApplication.getAppContext(),TEST_USE_DAY,day);
    }
    // 未设置测试分钟数时按首次打开至今的时间计算
    public static int getUseMinutes(boolean defaultValue) {
        // With defaultValue false and nothing stored the -1 marker is returned as is; only with
        // defaultValue true is the real elapsed time computed.
        int useMinutes=PrefsUtil.getInt(BaseApplication.getAppContext(), TEST_USE_MINUTE,-1);
        if (useMinutes<0&&defaultValue){
            NumberOfStartEntity numberOfStartEntity=StartCounter.getInstance().getEntity();
            // usedTime is in milliseconds: 150000 ms gives 150 seconds and then 2 whole minutes,
            // since integer division drops the remainder.
            long usedTime=numberOfStartEntity.getNetTimer() -numberOfStartEntity.getFirstOpenTime();
            if (usedTime>0){
                useMinutes= (int) (usedTime/1000)/60;
            }else {
                // A zero or negative difference yields 1 rather than 0 or a negative count.
                useMinutes= 1;
            }
        }
        return useMinutes;
    }
    public static void setUseMinutes(String mintues1) {
        // Same parsing as setUseDays: a null or unparsable string stores -1, which getUseMinutes
        // treats as unset.
        int minutes1=-1;
        try {
            minutes1=Integer.parseInt(mintues1);
        }catch (Exception e){

        }
        PrefsUtil.putInt(BaseApplication.getAppContext(),TEST_USE_MINUTE,minutes1);
    }
    //测试顶部地方显示广告
    public static void useWeatherTopAdBanner(){
        // Stores the banner value; isWeatherTopAdSmall is then false and isWeatherTopAdUnset is
        // false.
        saveTestValue(TEST_WEATHER_TOPAD_KEY, WEATHER_TOPAD_BANNER);
    }

    //方便测试天气顶部广告
    public static void useWeatherTopAdSmall(){
        saveTestValue(TEST_WEATHER_TOPAD_KEY, WEATHER_TOPAD_SMALL);
    }

    /**
     * After clearing, isWeatherTopAdUnset is true and isWeatherTopAdSmall is false.
     */
    public static void clearWeatherTopAdKey(){
        saveTestValue(TEST_WEATHER_TOPAD_KEY, "");
    }

    /**
     * Every selector and switch that goes through this helper is written with putStringCommit
     * under the application context.
     */
    public static void saveTestValue(String key,String value){
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), key, value);
    }
    public static boolean isWeatherTopAdUnset(){
        // True both when the key was never written and when clearWeatherTopAdKey stored an empty
        // string.
        if (TextUtils.isEmpty(PrefsUtil.getString(BaseApplication.getAppContext(),TEST_WEATHER_TOPAD_KEY, ""))){
            return true;
        }
        return false;
    }
    public static boolean isWeatherTopAdSmall(){
        // Only the exact small value counts; the banner value and an unset key both give false.
        if (WEATHER_TOPAD_SMALL.equals(PrefsUtil.getString(BaseApplication.getAppContext(),TEST_WEATHER_TOPAD_KEY, ""))){
            return true;
        }
        return false;
    }
//    以下是测试修改vip展示，隐藏
//    vip隐藏: VIP_HIDE , vip展示: VIP_SHOW
    public static final String VIP_HIDE = "VIP_HIDE";
    /**
     * The VIP key has three states: unset or empty, VIP_HIDE and VIP_SHOW; isVipUnset, isVipHide
     * and isVipShow each test one of them, so exactly one is true at a time.
     */
    public static final String VIP_SHOW = "VIP_SHOW";
    public static final String TEST_VIP_SHOW_HIDE_KEY = "TEST_VIP_SHOW_HIDE_KEY";
    public static void useVipHide(){
        saveTestValue(TEST_VIP_SHOW_HIDE_KEY, VIP_HIDE);
    }
    public static void useVipShow(){
        saveTestValue(TEST_VIP_SHOW_HIDE_KEY, VIP_SHOW);
    }
    public static void clearVipShowHide(){
        saveTestValue(TEST_VIP_SHOW_HIDE_KEY, "");
    }
    /**
     * True when the key was never written or was cleared to an empty string.
     */
    public static boolean isVipUnset(){
        if (TextUtils.isEmpty(PrefsUtil.getString(BaseApplication.getAppContext(),TEST_VIP_SHOW_HIDE_KEY, ""))){
            return true;
        }
        return false;
    }
    /**
     * True only for the exact VIP_HIDE value; an unset key gives false here and true in
     * isVipUnset.
     */
    public static boolean isVipHide(){
        if (VIP_HIDE.equals(PrefsUtil.getString(BaseApplication.getAppContext(),TEST_VIP_SHOW_HIDE_KEY, ""))){
            return true;
        }
        return false;
    }
    /**
     * True only for the exact VIP_SHOW value.
     */
    public static boolean isVipShow(){
        if (VIP_SHOW.equals(PrefsUtil.getString(BaseApplication.getAppContext(),TEST_VIP_SHOW_HIDE_KEY, ""))){
            return true;
        }
        return false;
    }
    //是否启动测试穿山甲广告
    private static final String TOUTIAO_TEST_AD_OPEN_TYPE = "TOUTIAO_TEST_AD_OPEN_TYPE";
    /**
     * Defaults to false, so the toutiao test flag stays off until setToutiaoTestAdOpen(true)
     * writes it.
     */
    public static boolean isToutiaoTestAdOpen(){
        return  PrefsUtil.getBoolean(BaseApplication.getAppContext(), TOUTIAO_TEST_AD_OPEN_TYPE,false);
    }
    public static void setToutiaoTestAdOpen(boolean show){
        PrefsUtil.putBooleanCommit(BaseApplication.getAppContext(), TOUTIAO_TEST_AD_OPEN_TYPE,show);
    }
}
