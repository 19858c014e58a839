/*
 * Picks which splash-ad network type to load at app start and records splash-ad analytics events.
 * The type string stored under "AD_SPLASH_NEW" is narrowed to its first supported entry by
 * getAdSplashType. getSplashAdType then maps it to an AdParameter.Ad_Type, and screens shorter
 * than 420dp always get OPEN_SCREEN_AD_TOUTIAO. isShowSplashAdToLogic applies a per-day show quota
 * from "AD_SPLASH_LOGIC", saves today's counters as JSON, and caches the chosen type in a static
 * field that the no-argument getSplashAdType returns until destroy clears it. Other helpers decide
 * whether to hide the ad for old users, allow a GDT preload at most once per five hours, and pick
 * per-group drawables and colors.
 */
package com.lu.figerflyads.splashad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;
import com.lu.figerflyads.R;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.SplashAdShowBean;
import com.lu.figerflyads.guangdiantong.GDTAdsManager;
import com.lu.figerflyads.test.TestUtils;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.Maps;
import com.lu.utils.NetMobileUtils;
import com.lu.utils.NumberOfStartManager;
import com.lu.utils.SharedPreferenceUtils_Pref;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**开屏广告工具类
 */

public class SplashAdUtils {
    /**
     * Tokens compared against the ';'-separated "AD_SPLASH_NEW" value and the optional third field
     * of "AD_SPLASH_LOGIC". getSplashAdType maps each token to an Ad_Type, and isLoadFullScreenAd
     * treats any token containing "_full" as full screen.
     */
    public static final String TOUTIAO = "toutiao";
    public static final String TENCENT = "tencent";
    public static final String TENCENT_FEED = "tencent_feed";
    public static final String TENCENT_FEED_CHECK = "tencent_feed_check";

    public static final String TOUTIAO_FEED = "toutiao_feed";

    public static final String TOUTIAO_FEED_CHECK = "toutiao_feed_check";
    public static final String TOUTIAO_FEED_H = "toutiao_feed_h";
    public static final String TOUTIAO_FEED_H_CHECK = "toutiao_feed_h_check";
    public static final String TOUTIAO_FULLSCREEN = "toutiao_fullscreen";
    public static final String TOUTIAO_FULLSCREEN_MUBAN = "toutiao_fullscreen_muban";

    public static final String TENCENT_FULLSCREEN = "tencent_fullscreen";
    public static final String HUAWEI = "huawei";

    //支持的配置
    private static ArrayList<String> getSupportConfig() {
        // Tokens that getAdSplashType accepts when scanning a multi-entry config. TOUTIAO_FEED_H,
        // TOUTIAO_FEED_H_CHECK, TOUTIAO_FULLSCREEN, HUAWEI, BEIYE, OPPO and TANX are not in the
        // list, so that scan skips them, even though getSplashAdType has branches for several of
        // them.
        ArrayList<String> support = new ArrayList<>();
        support.add(SplashAdUtils.TOUTIAO_FEED);
        support.add(SplashAdUtils.TOUTIAO_FEED_CHECK);
        support.add(SplashAdUtils.TENCENT_FEED);
        support.add(SplashAdUtils.TENCENT_FEED_CHECK);
        support.add(SplashAdUtils.TOUTIAO);
        support.add(SplashAdUtils.TOUTIAO_FULL);
        support.add(SplashAdUtils.TENCENT);
        support.add(SplashAdUtils.TENCENT_FULL);
        support.add(SplashAdUtils.BAIDU);
        support.add(SplashAdUtils.BAIDU_FULL);
        support.add(SplashAdUtils.BAIDU_FEED);
        support.add(SplashAdUtils.BAIDU_FEED_CHECK);
        support.add(SplashAdUtils.BEIYEAPI);
        support.add(SplashAdUtils.TENCENT_FULLSCREEN);
        support.add(SplashAdUtils.TOUTIAO_FULLSCREEN_MUBAN);
        return support;
    }

    public static final String TOUTIAO_FULL = "toutiao_full";
    public static final String TENCENT_FULL = "tencent_full";
    public static final String BAIDU = "baidu";
    public static final String BAIDU_FULL = "baidu_full";

    public static final String BAIDU_FEED = "baidu_feed";
    public static final String BAIDU_FEED_CHECK = "baidu_feed_check";
    public static final String BEIYE = "beiye";
    public static final String BEIYEAPI = "beiyeapi";
    public static final String OPPO = "oppo";
    public static final String TANX = "tanx";

    public static final int COUNT_DOWN_TIME = 5;
    public static final int COUNT_DOWN_TIME_HONGBAO = 3;

    /**
     * 开屏广告显示成功统计
     *
     * @param context 上下文
     * @param response
     * @param splashAdType
     */
    public static void addFlashAdShowUmengCount(Context context, String response, String splashAdType, String adId) {
        // Built the same way as the click event below, so the show and click counts for one ad
        // share the Type, title and adId keys.
        HashMap<String, String> maps = getMaps(context, splashAdType);
        maps.put("标题", response);
        maps.put("adId", adId);
        UmengUtils.onEvent(context, "SplashAdShow", maps);
    }

    /**
     * 用户开屏广告后，立即点击了广告统计
     *
     * @param context 上下文
     * @param response
     * @param splashAdType
     */
    public static void addFlashAdClickUmengCount(Context context, String response, String splashAdType, String adId) {
        HashMap<String, String> maps = getMaps(context, splashAdType);
        maps.put("标题", response);
        maps.put("adId", adId);
        UmengUtils.onEvent(context, "Startthelink", maps);
    }

    /**
     * 开屏广告请求失败统计
     *
     * @param context 上下文
     * @param message
     * @param splashAdType
     */
    public static void addFlashAdLoadErrorUmengCount(Context context, String message, String splashAdType) {
        // Failure events carry only Type and the error message, with no ad id.
        HashMap<String, String> maps = getMaps(context, splashAdType);
        maps.put("error", message);
        UmengUtils.onEvent(context, "SplashAdLoadFailed", maps);
    }

    public static void addTouTiaoFlashAdLoadErrorUmengCount(Context context, String error) {
        //请求头条开屏广告出错
        HashMap<String, String> map = Maps.newHashMapWithExpectedSize(3);
        map.put("包名", context.getPackageName());
        map.put("头条开屏广告位失败原因", error);
        UmengUtils.onEvent(context, "ToutiaoAdLoadFailed", map);
    }

    /**
     * 自定义开屏广告展示统计，按场景
     *
     * @param url 图片地址
     * @param isRegion true为局部 false为全屏
     * @param isShake 是否摇一摇
     * @param adId 广告ID
     */
    public static void customFlashAdShow(String url, String markTitle, boolean isVertical, boolean isRegion, boolean isShake, String adId) {
        // isRegion is checked first, so an ad flagged both region and shake is reported as a
        // region show. Only when both flags are false is the full-screen event sent, and that
        // event drops url.
        if (isRegion) {
            customFlashAdRegionShow(url, isVertical, markTitle, adId);
        } else if (isShake) {
            customFlashAdShakeShow(url, isVertical, markTitle, adId);
        } else {
            customFlashAdFullScreenShow(isVertical, markTitle, adId);
        }
    }

    /**
     *自定义开屏广告点击统计，按场景
     * @param url 图片地址
     * @param isRegion true为局部 false为全屏
     * @param isShake 是否摇一摇
     * @param response 地址
     * @param adId 广告ID
     */
    public static void customFlashAdClick(String url, String markTitle, boolean isVertical, boolean isRegion, boolean isShake, String response, String adId) {
        // Uses the same precedence as customFlashAdShow. The response argument reaches the event
        // only in the shake branch; region and full-screen clicks discard it.
        if (isRegion) {
            customFlashAdRegionClick(url, isVertical, markTitle, adId);
        } else if (isShake) {
            customFlashAdShakeClick(url, isVertical, markTitle, response, adId);
        } else {
            customFlashAdFullScreenClick(isVertical, markTitle, adId);
        }
    }

    //全屏 展示
    private static void customFlashAdFullScreenShow(boolean isVertical, String markTitle, String adId) {
        HashMap<String, String> maps = Maps.newHashMapWithExpectedSize(2);
        // Type packs orientation and ad id into one string; for example, vertical with adId "42"
        // gives "竖版全屏 广告ID：42". The image url is not recorded for full-screen events.
        maps.put("Type", (isVertical ? "竖版全屏" : "横版全屏") + " 广告ID：" + adId);
        maps.put("Source", markTitle);
        UmengUtils.onEvent(BaseApplication.getContext(), "OpenScreenAD_Customize_FullScreen_Show", maps);
    }

    //全屏 点击
    private static void customFlashAdFullScreenClick(boolean isVertical, String markTitle, String adId) {
        HashMap<String, String> maps = Maps.newHashMapWithExpectedSize(2);
        maps.put("Type", (isVertical ? "竖版全屏" : "横版全屏") + " 广告ID：" + adId);
        maps.put("Source", markTitle);
        UmengUtils.onEvent(BaseApplication.getContext(), "OpenScreenAD_Customize_FullScreen_Click", maps);
    }

    //局部 展示
    private static void customFlashAdRegionShow(String url, boolean isVertical, String markTitle, String adId) {
        HashMap<String, String> maps = Maps.newHashMapWithExpectedSize(2);
        // Region and shake events append url directly after the orientation label, followed by the
        // ad id text.
        maps.put("Type", (isVertical ? "竖版样式" : "横版样式") + url + " 广告ID：" + adId);
        maps.put("Source", markTitle);
        UmengUtils.onEvent(BaseApplication.getContext(), "OpenScreenAD_Customize_Region_Show", maps);
    }

    //局部 点击
    private static void customFlashAdRegionClick(String url, boolean isVertical, String markTitle, String adId) {
        HashMap<String, String> maps = Maps.newHashMapWithExpectedSize(2);
        maps.put("Type", (isVertical ? "竖版样式" : "横版样式") + url + " 广告ID：" + adId);
        maps.put("Source", markTitle);
        UmengUtils.onEvent(BaseApplication.getContext(), "OpenScreenAD_Customize_Region_Click", maps);
    }

    //摇一摇 展示
    private static void customFlashAdShakeShow(String url, boolean isVertical, String markTitle, String adId) {
        HashMap<String, String> maps = Maps.newHashMapWithExpectedSize(2);
        maps.put("Type", (isVertical ? "竖版样式" : "横版样式") + url + " 广告ID：" + adId);
        maps.put("Source", markTitle);
        UmengUtils.onEvent(BaseApplication.getContext(), "OpenScreenAD_Customize_Shake_Show", maps);
    }

    //摇一摇 点击
    private static void customFlashAdShakeClick(String url, boolean isVertical, String markTitle, String weiWeb, String adId) {
        HashMap<String, String> maps = Maps.newHashMapWithExpectedSize(2);
        maps.put("Type", (isVertical ? "竖版样式" : "横版样式") + url + " 广告ID：" + adId);
        maps.put("Source", markTitle);
        // Only the shake-trigger event carries a third "Response" key, taken from the response
        // argument of customFlashAdClick.
        maps.put("Response", weiWeb);
        UmengUtils.onEvent(BaseApplication.getContext(), "OpenScreenAD_Customize_Shake_Trigger", maps);
    }

    public static int getSplashAdMarginBottomSpace() {
        // Resolves full-screen mode from the current config on each call, not from the type cached
        // by isShowSplashAdToLogic.
        boolean isFullScreen = SplashAdUtils.isLoadFullScreenAd();
        return getSplashAdMarginBottomSpace(isFullScreen);
    }

    public static int getSplashAdMarginBottomSpace(boolean isFullScreen) {
        if (isFullScreen) {
            return 0;
        } else {
            // Ads that are not full screen leave a 130dp band at the bottom, converted to pixels
            // for the current display.
            return DeviceUtil.dip2px(130);
        }
    }

    public static HashMap<String, String> getMaps(Context context, String splashAdType) {
        // context is unused. The map holds only "Type", and callers add the remaining keys.
        HashMap<String, String> maps = Maps.newHashMapWithExpectedSize(5);
        maps.put("Type", splashAdType);
        return maps;
    }

    /**获取开屏广告类型，取配置中第一个支持的类型
     * @return
     */
    private static String getAdSplashType() {
        // Falls back to TOUTIAO when the preference key has never been written.
        String adSplash = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(),
                "AD_SPLASH_NEW", TOUTIAO);

        if (!TextUtils.isEmpty(adSplash)) {
            ArrayList<String> support = getSupportConfig();
            //如果包含分号
            String[] split = adSplash.split(";");
            for (String type : split) {//遍历
                if (support.contains(type)) {//如果支持
                    return type;
                }
            }
        }
        // When no token is supported, the raw value is returned whole. "huawei" on its own still
        // maps to HUAWEI later, but "huawei;oppo" matches no branch in getSplashAdType and ends as
        // OPEN_SCREEN_AD_TOUTIAO.
        return adSplash;
    }

    private static boolean heightIsLess420(Context context) {
        // Screen height in dp is measured once and cached in screenHeightDp. Later calls reuse
        // that value, so a change in screen height after the first call is not seen.
        if (screenHeightDp <= 0) {
            screenHeightDp = DeviceUtil.px2dip(context, DeviceUtil.getScreenHeight1(context));
        }
        return screenHeightDp < 420;
    }

    public static boolean heightIsBig400(Context context) {
        int screenHeight = DeviceUtil.getScreenHeight1(context);
        // Unlike heightIsLess420, this is recomputed on every call and compares pixels against
        // 400dp converted to pixels.
        return screenHeight > DeviceUtil.dip2px(context, 400.0F);
    }

    /**
     * -1 means not yet measured; any value of zero or less makes heightIsLess420 measure again.
     */
    private static int screenHeightDp = -1;



    //新版 广点通开屏广告类型 广告
    public static AdParameter.Ad_Type getSplashAdType(boolean isAlternate, String type) {
        // Short screens bypass both the explicit type and isAlternate and always get
        // OPEN_SCREEN_AD_TOUTIAO.
        if (heightIsLess420(BaseApplication.getContext())) {
            //小于420高度直接使用头条
            return AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO;
        }

        // An empty type means the stored config is used, and in debug builds a non-empty TestUtils
        // override replaces it. An explicit type skips both.
        if (TextUtils.isEmpty(type)) {
            type = SplashAdUtils.getAdSplashType();
            if (BaseApplication.isDebug()) {
                String debugT = TestUtils.getSplashAdType();
                if (!TextUtils.isEmpty(debugT)) {
                    type = debugT;
                }
            }
        }

        AdParameter.Ad_Type adLogic = null;
        // For the paired types, isAlternate swaps to the counterpart of the same kind: splash for
        // splash, feed for feed, check for check. For example, TOUTIAO with isAlternate gives
        // OPEN_SCREEN_AD_GDT, and TENCENT_FEED gives OPEN_SCREEN_AD_TOUTIAO_FEED.
        if (SplashAdUtils.TENCENT.equals(type) || SplashAdUtils.TENCENT_FULL.equals(type)) {
            //腾讯优量汇
            if (isAlternate) {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO;
            } else {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT;
            }
        } else if (SplashAdUtils.TOUTIAO.equals(type) || SplashAdUtils.TOUTIAO_FULL.equals(type)) {
            //头条广告
            if (isAlternate) {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT;
            } else {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO;
            }
        } else if (SplashAdUtils.TOUTIAO_FEED_CHECK.equals(type) || SplashAdUtils.TOUTIAO_FEED_H_CHECK.equals(type)) {
            //头条Feed 过审
            if (isAlternate) {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE_CHECK;
            } else {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED_CHECK;
            }
        } else if (SplashAdUtils.TOUTIAO_FEED.equals(type) || SplashAdUtils.TOUTIAO_FEED_H.equals(type)) {
            //头条Feed
            if (isAlternate) {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE;
            } else {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED;
            }
        } else if (SplashAdUtils.TENCENT_FEED_CHECK.equals(type)) {
            //广点通Feed过审
            if (isAlternate) {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED_CHECK;
            } else {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE_CHECK;
            }
        } else if (SplashAdUtils.TENCENT_FEED.equals(type)) {
            //广点通Feed
            if (isAlternate) {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED;
            } else {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_NATIVE;
            }
        } else if (SplashAdUtils.BAIDU.equals(type) || SplashAdUtils.BAIDU_FULL.equals(type)) {
            //百度开屏广告
            if (isAlternate) {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO;
            } else {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU;
            }
        } else if (SplashAdUtils.BAIDU_FEED.equals(type)) {
            //百度Feed
            if (isAlternate) {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED;
            } else {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU_NATIVE;
            }
        } else if (SplashAdUtils.BAIDU_FEED_CHECK.equals(type)) {
            //百度Feed 过审
            if (isAlternate) {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FEED_CHECK;
            } else {
                adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_BAIDU_NATIVE_CHECK;
            }
        } else if (SplashAdUtils.BEIYEAPI.equals(type)) {
            // From here on isAlternate has no effect: BEIYEAPI, the full-screen types and HUAWEI
            // each map to a single Ad_Type.
            adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_BeiYeAPI;
        } else if (SplashAdUtils.TENCENT_FULLSCREEN.equals(type)) {
            //广点通全屏广告
            adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT_FULLSCREEN;
        } else if (SplashAdUtils.TOUTIAO_FULLSCREEN.equals(type)) {
            //头条全屏广告
            adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN;
        } else if (SplashAdUtils.TOUTIAO_FULLSCREEN_MUBAN.equals(type)) {
            //头条模板广告
            adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO_FULLSCREEN_MUBAN;
        } else if (SplashAdUtils.HUAWEI.equals(type)) {
            //华为开屏广告
            adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_HUAWEI;
        }

        // Unrecognized types, including tokens such as OPPO or TANX, fall back to
        // OPEN_SCREEN_AD_TOUTIAO, so this method never returns null.
        if (adLogic == null) {
            //default
            adLogic = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO;
        }

        return adLogic;
    }

    public static boolean isLoadFullScreenAd() {
        boolean isFullScreen = true;

        // Screens under 420dp are always treated as full screen, matching the TOUTIAO type that
        // getSplashAdType forces for them.
        if (heightIsLess420(BaseApplication.getContext())) {//小屏幕的使用全屏广告
            return isFullScreen;
        }

        String type = SplashAdUtils.getAdSplashType();
        if (BaseApplication.isDebug()) {
            String debugT = TestUtils.getSplashAdType();
            if (!TextUtils.isEmpty(debugT)) {
                type = debugT;
            }
        }


        // This is a substring match. "toutiao_full", "tencent_full", "baidu_full",
        // "tencent_fullscreen" and "toutiao_fullscreen_muban" all count as full screen; "toutiao"
        // and every feed type do not.
        if (type != null && type.contains("_full")) {
            return isFullScreen;
        }
        return false;
    }

    /**
     *优量汇，第一次启动而且没有wifi的情况下使用移动网络
     * @return 第一次调用且未连接wifi时返回true
     */
    private static final String IS_FIRST_LOAD_GDT = "fingerflyads_is_first_load_gdt";
    /**
     * The flag is cleared on the first call whether or not Wi-Fi is connected. So this returns
     * true at most once for the stored preferences: on that first call, and only when Wi-Fi is not
     * connected.
     */
    public static boolean isFirstLoadGDTUseMobileNet(Context context) {
        if (SharedPreferenceUtils.getBoolean(context, IS_FIRST_LOAD_GDT, true)) {
            SharedPreferenceUtils.saveBoolean(context, IS_FIRST_LOAD_GDT, false);
            NetMobileUtils netUtils = new NetMobileUtils(context);
            if (!netUtils.isConnectedWIFI()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Preference key holding today's SplashAdShowBean as JSON. saveSplashAdShowBean writes it and
     * getLocSaveShowNumberToDay reads it.
     */
    private static String LOC_SAVE_SHOW_SPLASHAD_NUMBER = "LOC_SAVE_SHOW_SPLASHAD_NUMBER";
    //默认的开屏广告类型://toutiao
    public static AdParameter.Ad_Type getSplashAdType() {
        // Prefers the type chosen by isShowSplashAdToLogic, so callers see this launch's quota
        // decision. The cached value is null until that method runs, and again after destroy.
        if (curretSplashAdType != null) {
            return curretSplashAdType;
        }

        return getSplashAdType(false, null);
    }

    /**
     * Shared static state: set by isShowSplashAdToLogic, cleared only by destroy.
     */
    private static AdParameter.Ad_Type curretSplashAdType;

    //是否显示开屏广告到广告逻辑
    public static boolean isShowSplashAdToLogic() {
        // AD_SPLASH_LOGIC holds "dailyLimit;primaryCount[;type]". With no rule stored, the ad is
        // always shown and the primary type is cached.
        String splashAdLogic = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "AD_SPLASH_LOGIC", "");
        if (!TextUtils.isEmpty(splashAdLogic)) {//显示规则开关
            String[] split = splashAdLogic.split(";");
            return isShowSplashAdToLogic(split);
        } else {
            curretSplashAdType = getSplashAdType(false, null);
        }
        return true;
    }

    //显示开屏广告到逻辑
    private static boolean isShowSplashAdToLogic(String[] split) {
        // Any parse or JSON error ends the method with true, without updating curretSplashAdType
        // or the stored counters.
        try {
            if (split != null) {
                SplashAdShowBean adShowBean = getLocSaveShowNumberToDay();

                // With "5;3", shows 1 to 3 today use the primary type. Shows 4 and 5 use
                // getSplashAdType(true, null), the counterpart of the primary. The sixth launch
                // returns false.
                if (split.length > 1) {
                    int dayShowNumber = Integer.parseInt(split[0]);
                    int assignDayNumber = Integer.parseInt(split[1]);

                    // Counters come from today's bean, so the limit resets on the first call of a
                    // new date. A refused launch is not counted and nothing is saved.
                    if (adShowBean.getDayShowNumber() >= dayShowNumber) {
                        //每天可播放次数
                        UmengUtils.onEvent(BaseApplication.getContext(), "UserOpenStartPageNotShowingAD");
                        return false;
                    }
                    // The daily count is raised in memory here and persisted only by
                    // saveSplashAdShowBean at the end, after the type has been chosen.
                    adShowBean.setDayShowNumber(adShowBean.getDayShowNumber() + 1);

                    if (adShowBean.getAssignShowNumber() < assignDayNumber) {
                        adShowBean.setAssignShowNumber(adShowBean.getAssignShowNumber() + 1);

                        curretSplashAdType = getSplashAdType(false, null);
                    } else {

                        String type = null;
                        // An optional third field names a fixed type for the overflow shows; for
                        // example, "5;3;tencent" gives OPEN_SCREEN_AD_GDT. Without it, isAlternate
                        // becomes true and the primary's counterpart is used.
                        if (split.length > 2) {
                            type = split[2];
                        }
                        curretSplashAdType = getSplashAdType(TextUtils.isEmpty(type), type);

                    }
                } else {
                    // A single number only caps the daily shows, and every allowed show uses the
                    // primary type.
                    int dayShowNumber = Integer.parseInt(split[0]);

                    if (adShowBean.getDayShowNumber() >= dayShowNumber) {
                        //每天可播放次数
                        UmengUtils.onEvent(BaseApplication.getContext(), "UserOpenStartPageNotShowingAD");
                        return false;
                    }
                    adShowBean.setDayShowNumber(adShowBean.getDayShowNumber() + 1);

                    curretSplashAdType = getSplashAdType(false, null);
                }

                // Saves both counters with today's date, so the next launch continues from them.
                saveSplashAdShowBean(adShowBean);
            }
        } catch (Exception e) {
        }

        return true;
    }

    private static void saveSplashAdShowBean(SplashAdShowBean splashAdShowBean) {
        SharedPreferenceUtils_Pref.saveString(BaseApplication.getContext(), LOC_SAVE_SHOW_SPLASHAD_NUMBER, new Gson().toJson(splashAdShowBean));
    }

    private static SplashAdShowBean getLocSaveShowNumberToDay() {
        // Counters are kept only for the current date. A stored bean from another day, or one
        // without a day, is replaced by a new bean carrying today's date, which is how the daily
        // limit resets.
        String dateYearMonthDay = getDateYearMonthDay(new Date());
        String adSplash = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), LOC_SAVE_SHOW_SPLASHAD_NUMBER, "");
        if (!TextUtils.isEmpty(adSplash)) {
            SplashAdShowBean adShowBean = new Gson().fromJson(adSplash, SplashAdShowBean.class);
            if (adShowBean != null && !TextUtils.isEmpty(adShowBean.getDay())) {
                if (adShowBean.getDay().equals(dateYearMonthDay)) {
                    return adShowBean;
                }
            }
        }
        SplashAdShowBean adShowBean = new SplashAdShowBean();
        adShowBean.setDay(dateYearMonthDay);

        return adShowBean;
    }

    /**
     * Formats in the device's default time zone, so the daily reset follows the local calendar
     * date.
     */
    private static DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    public static String getDateYearMonthDay(Date date) {
        return df.format(date);
    }

    //广告逻辑是优量汇
    private static boolean nextSplashAdIsGDT() {
        boolean isGDT = false;
        // Uses the primary type from config, not the cached one, and ignores any third field of
        // AD_SPLASH_LOGIC.
        AdParameter.Ad_Type splashAdParameter = SplashAdUtils.getSplashAdType(false, null);
        if (AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT.equals(splashAdParameter)) {
            isGDT = true;
        } else {
            //广告逻辑
            String splashAdLogic = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "AD_SPLASH_LOGIC", "");
            if (!TextUtils.isEmpty(splashAdLogic)) {//显示规则开关
                String[] split = splashAdLogic.split(";");

                if (split != null && split.length > 1) {
                    int dayShowNumber = Integer.parseInt(split[0]);
                    int assignDayNumber = Integer.parseInt(split[1]);

                    // Overflow shows exist only when the daily limit exceeds the primary count.
                    // Once today's stored show count reaches the primary count (3 for "5;3"), the
                    // next splash is treated as GDT. A non-numeric field here throws
                    // NumberFormatException to the caller.
                    if (dayShowNumber - assignDayNumber > 0) {
                        SplashAdShowBean adShowBean = getLocSaveShowNumberToDay();
                        if (adShowBean.getDayShowNumber() >= assignDayNumber) {
                            isGDT = true;
                        }
                    }
                }
            }
        }
        return isGDT;
    }

    //开屏广告是否预加载广点通
    private static boolean isPreloadGDTSplashAd() {
        boolean isPreload = false;
        //是否是优量汇的开屏
        if (SplashAdUtils.nextSplashAdIsGDT()) {//是优量汇
            // Last preload time in epoch milliseconds. It reads 0 when never stored, which makes
            // the first check pass.
            long mLastPreloadGDTSplashAdTimer = SharedPreferenceUtils_Pref.getLong(BaseApplication.getContext(), "PRELOAD_GDT_SPLASHAD_TIMER_", 0);
            //当前时间和上次预加载的差值
            long currentTimeMillis = System.currentTimeMillis();
            long differTimer = currentTimeMillis - mLastPreloadGDTSplashAdTimer;
            //5小时
            if (differTimer > 18000000L) {
                SharedPreferenceUtils_Pref.saveLong(BaseApplication.getContext(), "PRELOAD_GDT_SPLASHAD_TIMER_", System.currentTimeMillis());
                isPreload = true;
            }
        }
        return isPreload;
    }

    //隐藏老用户到开屏广告
    public static boolean isHideSplashAdOldUser() {
        try {
            //广告逻辑
            String splashAdLogic = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "AD_SPLASH_LOGIC_OLDUSERS", "");
            if (!TextUtils.isEmpty(splashAdLogic) && splashAdLogic.contains(";")) {//显示规则开关
                NumberOfStartEntity startBean = NumberOfStartManager.getInstance().getStartEntity();
                if (startBean != null) {

                    String[] split = splashAdLogic.split(";");

                    // String.split drops trailing empty parts, so "7;2;" yields two parts and is
                    // rejected here; a unit is required.
                    if (split != null && split.length > 2) {//记录长度包括单位

                        if (TextUtils.isEmpty(split[0]) || TextUtils.isEmpty(split[1])) {
                            return false;
                        }

                        String dayOrNumber = split[2];
                        int oldUserDayNumber = Integer.parseInt(split[0]);
                        int showNumber = Integer.parseInt(split[1]);

                        // A negative threshold or limit disables the rule.
                        if (oldUserDayNumber >= 0 && showNumber >= 0) {
                            // With "7;2;day", the ad is hidden when startBean.getDayNumber() is 8
                            // and getNumber() is 3. A getNumber() of exactly 2 still shows it,
                            // because the comparison is strict. Any unit other than "day" compares
                            // getAllNumber() against the threshold instead.
                            if ("day".equals(dayOrNumber)) {//Day
                                int everyDayNumberOfStartUp = startBean.getDayNumber();
                                // In debug builds, TestUtils.getTestUseDay() replaces the day
                                // value.
                                if (BaseApplication.isDebug()) {
                                    everyDayNumberOfStartUp = TestUtils.getTestUseDay();
                                }
                                if (everyDayNumberOfStartUp >= oldUserDayNumber) { //老用户  //显示规则 (x<y)&z
                                    if (startBean.getNumber() > showNumber) { //z 到
                                        return true;
                                    }
                                }
                            } else {
                                int allNumberOfStartUp = startBean.getAllNumber();
                                if (allNumberOfStartUp >= oldUserDayNumber) { //老用户  //显示规则 (x<y)&z
                                    if (startBean.getNumber() > showNumber) { //z 到
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }


    public static void changeSplashAdStatus(boolean isDynamicMargin, NativeAdsInfo nativeAdsInfo, AdParameter adParameter) {
        try {
            // The bottom margin changes only when the AdParameter enables dynamic margins. A null
            // parameter or any exception leaves the layout unchanged.
            if (adParameter != null && adParameter.SplashAdIsDynamicSetMargin) {
                SplashAdNativeInfoUtils.setSplashAdBottomMargin(nativeAdsInfo, isDynamicMargin);
            }
        } catch (Exception e) {
        }
    }


    /**
     *  开屏广告预加载使用优量汇接口
     */
    public static void preLoadGDTSplashAD(Activity activity) {
        // isPreloadGDTSplashAd both checks and stamps the 5-hour window. So repeated calls issue
        // at most one preload per window, and only when the next splash is expected to be GDT. The
        // activity is held through a SoftReference.
        if (SplashAdUtils.isPreloadGDTSplashAd()) {
            new GDTAdsManager(new SoftReference<>(activity), AdParameterUtils.getPreLoadGDTOpenScreenAdParameter(), null).loadSplashAd(null, null, null);//预加载一次

        }
    }


    private static boolean splashAdIsUseBeiYeSdk() {
        if (ApplicationUtils.isCalendar()) {
            return true;
        }
        return false;
    }

    public static boolean isCheckSplashAdRequestBeiye(String updateAdId) {
        return true;
    }

    public static void destroy() {
        // Clearing the cache makes the next getSplashAdType() call recompute from config.
        curretSplashAdType = null;
    }

    public static int getNativeSplashAdStartId(int currentGroupNum) {
        Integer [] splashAdStarts = {R.drawable.starts_01, R.drawable.starts_02, R.drawable.starts_03, R.drawable.starts_04};
        // An index at or past the array length resets to 0 rather than wrapping, so 4 and 6 both
        // give the first drawable. currentGroupNum must not be negative. The same index picks
        // matching entries in getNativeSplashAdBgId and getNativeSplashAdColor.
        if (currentGroupNum >= splashAdStarts.length) {
            currentGroupNum = 0;
        }
        return splashAdStarts[currentGroupNum];
    }

    public static int getNativeSplashAdBgId(int currentGroupNum) {
        Integer [] splashAdIds = {R.drawable.feed_splash_bg_01, R.drawable.feed_splash_bg_02, R.drawable.feed_splash_bg_03, R.drawable.feed_splash_bg_04};
        // Uses the same reset-to-0 rule as getNativeSplashAdStartId, so a given group gets the
        // matching background.
        if (currentGroupNum >= splashAdIds.length) {
            currentGroupNum = 0;
        }
        return splashAdIds[currentGroupNum];
    }

    public static String getNativeSplashAdColor(int currentGroupNum) {
        String [] colors = {"#c88514", "#dc2626", "#089469", "#71229a"};
        // Uses the same reset-to-0 rule; colors are hex strings in "#rrggbb" form, one per group.
        if (currentGroupNum >= colors.length) {
            currentGroupNum = 0;
        }
        return colors[currentGroupNum];
    }
}
