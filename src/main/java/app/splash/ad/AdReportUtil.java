/*
 * Helpers for the splash ad: building analytics event maps and sending them through AnalyticsUtil,
 * choosing the ad platform and AdParameter.Ad_Type, deciding between a full-screen and a
 * bottom-margined layout, and returning index-based backgrounds, colors and star images.
 * getAdPlatform reads the semicolon-separated AD_SPLASH_NEW preference; resolveAdType and
 * isFullScreenAd both start from it and let TestAdConfig replace it once BaseApplication is
 * initialized. isOldVersion caches the screen height in dp in static state, and a short screen
 * forces the Toutiao type and the full-screen layout. getAdType prefers the static adType whenever
 * something has set it.
 */
package app.splash.ad;

import android.content.Context;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import ad.testconfig.TestAdConfig;
import app.stat.AnalyticsUtil;
import app.util.DeviceUtils;
import app.util.MapUtils;
import app.util.PrefsUtils;

/*
 * 开屏广告相关的一些工具方法
 */
public class AdReportUtil {
    private static final SimpleDateFormat adLoadLogSdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * When non-null, getAdType returns this value directly and skips all platform resolution.
     */
    public static AdParameter.Ad_Type adType;
    /**
     * Screen height in dp filled lazily by isOldVersion; any value of 0 or below means it has not
     * been measured yet.
     */
    public static int cachedVersion = -1;
    public static int marginFor(boolean fullScreen) {
        // Full screen gets no bottom margin; otherwise 130dp is converted to pixels for the
        // current device.
        return fullScreen ? 0 : DeviceUtils.dpToPx(130.0F);
    }

    /**
     * 上报启动链接事件
     */
    public static void reportLinkStart(Context context, String title, String type, String adId) {
        // The map starts with the Type entry from newReportMap; the title and ad id are added on
        // top of it.
        HashMap<String, String> map = newReportMap(context, type);
        map.put("标题", title);
        map.put("adId", adId);
        AnalyticsUtil.onEventWithMap(context, "Startthelink", map);
    }

    /**
     * 上报开屏广告加载失败
     */
    public static void reportLoadFailed(Context context, String error, String type) {
        HashMap<String, String> map = newReportMap(context, type);
        map.put("error", error);
        AnalyticsUtil.onEventWithMap(context, "SplashAdLoadFailed", map);
    }

    /**
     * 上报开屏广告展示
     */
    public static void reportSplashShow(Context context, String title, String type, String adId) {
        HashMap<String, String> map = newReportMap(context, type);
        map.put("标题", title);
        map.put("adId", adId);
        AnalyticsUtil.onEventWithMap(context, "SplashAdShow", map);
    }

    /**
     * 上报头条开屏广告加载失败
     */
    public static void reportToutiaoFailed(Context context, String error) {
        // Unlike reportLoadFailed, this map carries the package name and the error under its own
        // key instead of a Type entry.
        HashMap<String, String> map = MapUtils.createHashMap(3);
        map.put("包名", context.getPackageName());
        map.put("头条开屏广告位失败原因", error);
        AnalyticsUtil.onEventWithMap(context, "ToutiaoAdLoadFailed", map);
    }

    /**
     * 按广告参数动态调整开屏边距
     */
    public static void applySplashMargin(boolean isFullScreen, NativeAdsInfo adsInfo, AdParameter adsParam) {
        try {
            // Margins change only when the parameters enable dynamic margins; a null parameter
            // object leaves the layout untouched.
            if (adsParam != null && adsParam.SplashAdIsDynamicSetMargin) {
                SplashMarginHelper.setSplashFullScreen(adsInfo, isFullScreen);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 自定义渠道: 点击
     */
    public static void reportCustomClick(String type, String source, boolean isFullPortrait, boolean showRegion, boolean isRegionShake, String response, String adId) {
        // Region style takes precedence over shake, and full screen is the fallback, e.g.
        // showRegion true with isRegionShake true reports a region click. A click on the shake
        // style is reported as a shake trigger carrying the response.
        if (showRegion) {
            // 区域样式
            reportRegionClick(type, isFullPortrait, source, adId);

        } else if (isRegionShake) {
            // 摇一摇样式
            reportShakeTrigger(type, isFullPortrait, source, response, adId);

        } else {
            // 全屏样式
            reportFullScreenClick(isFullPortrait, source, adId);

        }
    }

    /**
     * 自定义渠道: 全屏样式点击
     */
    public static void reportFullScreenClick(boolean isFullPortrait, String source, String adId) {
        HashMap<String, String> map = MapUtils.createHashMap(2);
        // Orientation label and ad id are joined into one value, e.g. portrait with adId 7 gives
        // "竖版全屏 广告ID：7".
        map.put("Type", (isFullPortrait ? "竖版全屏" : "横版全屏") + " 广告ID：" + adId);
        map.put("Source", source);
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "OpenScreenAD_Customize_FullScreen_Click", map);
    }

    /**
     * 自定义渠道: 全屏样式展示
     */
    public static void reportFullScreenShow(boolean isFullPortrait, String source, String adId) {
        HashMap<String, String> map = MapUtils.createHashMap(2);
        map.put("Type", (isFullPortrait ? "竖版全屏" : "横版全屏") + " 广告ID：" + adId);
        map.put("Source", source);
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "OpenScreenAD_Customize_FullScreen_Show",  map);
    }

    /**
     * 自定义渠道: 区域样式点击
     */
    public static void reportRegionClick(String type, boolean isFullPortrait, String source, String adId) {
        HashMap<String, String> map = MapUtils.createHashMap(2);
        // The type string is appended straight after the orientation label with no separator
        // before the ad id text.
        map.put("Type",(isFullPortrait ? "竖版样式" : "横版样式") + type + " 广告ID：" + adId);
        map.put("Source", source);
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "OpenScreenAD_Customize_Region_Click", map);
    }

    /**
     * 自定义渠道: 区域样式展示
     */
    public static void reportRegionShow(String type, boolean isFullPortrait, String source, String adId) {
        HashMap<String, String> map = MapUtils.createHashMap(2);
        map.put("Type", (isFullPortrait ? "竖版样式" : "横版样式") + type + " 广告ID：" + adId);
        map.put("Source", source);
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "OpenScreenAD_Customize_Region_Show", map);
    }

    /**
     * 自定义渠道: 摇一摇样式展示
     */
    public static void reportShakeShow(String type, boolean isFullPortrait, String source, String adId) {
        HashMap<String, String> map = MapUtils.createHashMap(2);
        map.put("Type", (isFullPortrait ? "竖版样式" : "横版样式") + type + " 广告ID：" + adId);
        map.put("Source", source);
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "OpenScreenAD_Customize_Shake_Show", map);
    }

    /**
     * 自定义渠道: 摇一摇触发
     */
    public static void reportShakeTrigger(String type, boolean isFullPortrait, String source, String response, String adId) {
        HashMap<String, String> map = MapUtils.createHashMap(2);
        map.put("Type", (isFullPortrait ? "竖版样式" : "横版样式") + type + " 广告ID：" + adId);
        map.put("Source", source);
        // Only the shake trigger event carries a Response entry beside Type and Source.
        map.put("Response", response);
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "OpenScreenAD_Customize_Shake_Trigger", map);
    }

    /**
     * 自定义渠道: 展示
     */
    public static void reportCustomShow(String type, String source, boolean isFullPortrait, boolean showRegion, boolean isRegionShake, String adId) {
        // Uses the same precedence as reportCustomClick, so the show and click events of one ad
        // fall into the same style category.
        if (showRegion) {
            // 区域样式
            reportRegionShow(type, isFullPortrait, source, adId);

        } else if (isRegionShake) {
            // 摇一摇样式
            reportShakeShow(type, isFullPortrait, source, adId);

        } else {
            // 全屏样式
            reportFullScreenShow(isFullPortrait, source, adId);

        }
    }

    /**
     * 获取广告平台。
     */
    public static String getAdPlatform() {
        // Falls back to "toutiao" when the preference has never been written.
        String adKey = PrefsUtils.getString(BaseApplication.getAppContext(), "AD_SPLASH_NEW", "toutiao");
        if (!TextUtils.isEmpty(adKey)) {
            ArrayList<String> list = getPlatformList();
            // The preference's own order decides, e.g. "foo;tencent_feed;toutiao" returns
            // "tencent_feed", the first entry found in getPlatformList.
            String[] arr = adKey.split(";");
            for (String platform : arr) {
                if (list.contains(platform)) {
                    return platform;
                }
            }
        }
        // Reached when no entry matched or the value is empty; the whole raw string is returned
        // unchanged.
        return adKey;
    }

    public static HashMap<String, String> newReportMap(Context context, String type) {
        HashMap<String, String> map = MapUtils.createHashMap(5);
        // Only Type is pre-filled; each caller adds its own remaining entries.
        map.put("Type", type);
        return map;
    }

    /**
     * 根据序号返回背景图。
     */
    public static int splashBackground(int index) {
        Integer[] arr = new Integer[]{R.drawable.feed_splash_bg_01, R.drawable.feed_splash_bg_02, R.drawable.feed_splash_bg_03, R.drawable.feed_splash_bg_04};
        // Indexes of 4 or more fall back to the first drawable, e.g. index 5 returns
        // feed_splash_bg_01; a negative index throws ArrayIndexOutOfBoundsException.
        if (index >= arr.length) {
            return arr[0];
        }
        return arr[index];
    }

    /**
     * 根据序号返回颜色值。
     */
    public static String splashColor(int index) {
        String[] colors = new String[]{"#c88514", "#dc2626", "#089469", "#71229a"};
        // Same fallback as splashBackground: index 4 or more returns "#c88514".
        if (index >= colors.length) {
            return colors[0];
        }
        return colors[index];
    }

    /**
     * 根据序号返回星星图。
     */
    public static int starsDrawable(int index) {
        Integer[] arr = new Integer[]{R.drawable.starts_01, R.drawable.starts_02, R.drawable.starts_03, R.drawable.starts_04};
        // Same fallback rule: index 4 or more returns starts_01.
        if (index >= arr.length) {
            return arr[0];
        }
        return arr[index];
    }

    /**
     * 开屏底部边距
     */
    public static int splashMargin() {
        // Uses the same full-screen decision as isFullScreenAd, so a short screen always gets a
        // zero margin.
        return marginFor(isFullScreenAd());
    }
    /**
     * 直接获取AdType。
     */
    public static AdParameter.Ad_Type getAdType() {
        if (adType != null) {
            return adType;
        }
        // Without a cached type, resolves with isFullPortrait false and the configured platform.
        return resolveAdType(false, null);
    }

    /**
     * 根据Platform直接获取AdType。
     */
    public static AdParameter.Ad_Type resolveAdType(boolean isFullPortrait, String platform) {
        // A screen under 420dp bypasses the platform lookup entirely and always gets the Toutiao
        // type.
        if (isOldVersion(BaseApplication.getAppContext())) {
            return AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO;
        }

        // A platform passed by the caller skips both the preference and the TestAdConfig override.
        if (TextUtils.isEmpty(platform)) {
            // 平台为空时读取配置，测试平台可覆盖
            platform = getAdPlatform();
            // The TestAdConfig key replaces the preference only after the application reports
            // itself initialized and only when the key is non-empty.
            if (BaseApplication.isInitialized()) {
                String adKey = TestAdConfig.getSplashAdKey();
                if (!TextUtils.isEmpty(adKey)) {
                    platform = adKey;
                }
            }
        }

        // For the basic, feed and feed-check families, isFullPortrait true selects the other
        // network's matching type, e.g. "tencent" gives GDT when false and TOUTIAO when true,
        // "toutiao_feed" gives TOUTIAO_FEED when false and GDT_NATIVE when true, and every baidu
        // family falls to the Toutiao type.
        AdParameter.Ad_Type type = null;
        if ("tencent".equals(platform) || "tencent_full".equals(platform)){
            if (isFullPortrait) {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO;
            } else {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT;
            }
        } else if ("toutiao".equals(platform) || "toutiao_full".equals(platform)) {
            if (isFullPortrait) {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT;
            } else {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO;
            }
        } else if ("tencent_feed_check".equals(platform)) {
            if (isFullPortrait) {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED_CHECK;
            } else {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE_CHECK;
            }
        } else if ("toutiao_feed".equals(platform) || "toutiao_feed_h".equals(platform)) {
            if (isFullPortrait) {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE;
            } else {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED;
            }
        } else if ("toutiao_feed_check".equals(platform) || "toutiao_feed_h_check".equals(platform)) {
            if (isFullPortrait) {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE_CHECK;
            } else {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED_CHECK;
            }
        } else if ("tencent_feed".equals(platform)) {
            if (isFullPortrait) {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED;
            } else {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE;
            }
        } else if ("baidu".equals(platform) || "baidu_full".equals(platform)) {
            if (isFullPortrait) {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO;
            } else {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU;
            }
        } else if ("baidu_feed".equals(platform)) {
            if (isFullPortrait) {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED;
            } else {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU_NATIVE;
            }
        } else if ("baidu_feed_check".equals(platform)) {
            if (isFullPortrait) {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED_CHECK;
            } else {
                type = AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU_NATIVE_CHECK;
            }
        } else if ("beiyeapi".equals(platform)) {
            // These remaining platforms map to a single type regardless of isFullPortrait.
            type = AdParameter.Ad_Type.OPEN_SCREEN_AD_BeiYeAPI;
        } else if ("tencent_fullscreen".equals(platform)) {
            type = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_FULLSCREEN;
        } else if ("toutiao_fullscreen".equals(platform)) {
            type = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN;
        } else if ("toutiao_fullscreen_muban".equals(platform)) {
            type = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN_MUBAN;
        } else if ("huawei".equals(platform)) {
            type = AdParameter.Ad_Type.OPEN_SCREEN_AD_HUAWEI;
        } else {
            // Any other string resolves to GDT, including a raw multi-entry preference in which
            // nothing matched.
            type = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT;
        }
        return type;
    }

    /**
     * Entries that getAdPlatform may pick out of a multi-entry preference. "huawei",
     * "toutiao_fullscreen" and the "_h" variants are absent, so they reach resolveAdType only as
     * the whole preference value or through a passed platform or TestAdConfig.
     */
    public static ArrayList<String> getPlatformList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("toutiao_feed");
        list.add("toutiao_feed_check");
        list.add("tencent_feed");
        list.add("tencent_feed_check");
        list.add("toutiao");
        list.add("toutiao_full");
        list.add("tencent");
        list.add("tencent_full");
        list.add("baidu");
        list.add("baidu_full");
        list.add("baidu_feed");
        list.add("baidu_feed_check");
        list.add("beiyeapi");
        list.add("tencent_fullscreen");
        list.add("toutiao_fullscreen_muban");
        return list;
    }

    /**
     * 屏幕高度（dp）小于420时视为老版本。
     */
    public static boolean isOldVersion(Context context) {
        // Measured once and kept in static state for the rest of the process.
        if (cachedVersion <= 0) {
            cachedVersion = DeviceUtils.pxToDp(context, DeviceUtils.getDefaultDisplayHeight(context));
        }
        // A height of 400dp returns true and 420dp returns false.
        return cachedVersion < 420;
    }

    /**
     * 是否是全屏广告
     */
    public static boolean isFullScreenAd() {
        if (isOldVersion(BaseApplication.getAppContext())) {
            return true;
        }
        String adKey = AdReportUtil.getAdPlatform();
        // 测试平台可覆盖配置的平台
        if (BaseApplication.isInitialized()){
            String testAdKey = TestAdConfig.getSplashAdKey();
            if (!TextUtils.isEmpty(testAdKey)) {
                adKey = testAdKey;
            }
        }
        // Any key containing "_full" counts, so "toutiao_full", "tencent_fullscreen" and
        // "toutiao_fullscreen_muban" are full screen while "toutiao" is not.
        boolean isFullScreenAd = !TextUtils.isEmpty(adKey) && adKey.contains("_full");
        return isFullScreenAd;
    }
}
