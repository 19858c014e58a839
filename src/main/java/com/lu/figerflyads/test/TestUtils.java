/*
 * Keeps debug-time ad overrides and test settings in the key-value store behind
 * SharedPreferenceUtils, always through BaseApplication's context, and reads them back on demand.
 * Each ad slot has one key holding a marker string: the load* and set* methods write a fixed
 * marker, and an empty string means no override and normal online loading. The get*AdType methods
 * take the caller's MediaInfo and, when a marker is stored, change its desc, link or deeplink in
 * place, sometimes setting isSupportBiding on the AdParameter as well. Separate groups store
 * placement id strings per slot, which getId reads before falling back to built-in defaults, plus
 * day and minute counters, a reward-video switch, and two settings kept in
 * SharedPreferenceUtils_Pref instead.
 */
package com.lu.figerflyads.test;

import android.text.TextUtils;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.utils.NumberOfStartManager;
import com.lu.utils.SharedPreferenceUtils_Pref;

/**
 * Has only static members and no fields of its own beyond key constants, so every getter reads the
 * store afresh and a setter's effect is seen by the next call from anywhere.
 */
public class TestUtils {


  /**
   * Key for the selection read by the moliLoad* checks; it holds BAIDU, TOUTIAO, GDT or an empty
   * string, and empty means load all.
   */
  private static final String MOLI_SDK_INIT = "MOLI_SDK_INIT";
  private static final String BAIDU = "baidu";
  private static final String TOUTIAO = "toutiao";
  private static final String GDT = "gdt";

  /**
   * One marker key per ad slot; each holds the string written by that slot's load* method, or an
   * empty string for no override.
   */
  private static final String TEST_NATIVEAD_KEY = "TEST_NATIVEAD_KEY";
  private static final String TEST_TABLEAD_KEY = "TEST_TABLEAD_KEY";
  private static final String TEST_REWARDVIDEO_KEY = "TEST_REWARDVIDEO_KEY";
  private static final String TEST_SPLASHAD_KEY = "TEST_SPLASHAD_KEY";
  private static final String TEST_WEATHER_TOPAD_KEY = "TEST_WEATHER_TOPAD_KEY";

  /**
   * The VIP key takes one of the two values below, or an empty string for the online state.
   */
  private static final String TEST_VIP_SHOW_HIDE_KEY = "TEST_VIP_SHOW_HIDE_KEY";
  private static final String VIP_SHOW = "VIP_SHOW";
  private static final String VIP_HIDE = "VIP_HIDE";

  /**
   * The first key holds a boolean; the two counter keys hold ints where -1 means unset, because
   * their getters treat any negative value as unset.
   */
  private static final String TOUTIAO_TEST_AD_OPEN_TYPE = "TOUTIAO_TEST_AD_OPEN_TYPE";
  private static final String TEST_USE_DAY = "TEST_USE_DAY";
  private static final String TEST_USE_MINUTE = "TEST_USE_MINUTE";

  /**
   * Placement ids for the native slot. getNativeAdType reads the HUAWEI, TANX, OPPO and BEIYE keys
   * through getId; the CSJ, GDT and BAIDU keys are only written and returned by their own getters
   * here.
   */
  private static final String TEST_NATIVE_AD_MYPAGE_CSJ = "TEST_NATIVE_AD_MYPAGE_CSJ";
  private static final String TEST_NATIVE_AD_MYPAGE_GDT = "TEST_NATIVE_AD_MYPAGE_GDT";
  private static final String TEST_NATIVE_AD_MYPAGE_BAIDU = "TEST_NATIVE_AD_MYPAGE_BAIDU";
  private static final String TEST_NATIVE_AD_MYPAGE_HUAWEI = "TEST_NATIVE_AD_MYPAGE_HUAWEI";
  private static final String TEST_NATIVE_AD_MYPAGE_TANX = "TEST_NATIVE_AD_MYPAGE_TANX";
  private static final String TEST_NATIVE_AD_MYPAGE_OPPO = "TEST_NATIVE_AD_MYPAGE_OPPO";
  private static final String TEST_NATIVE_AD_MYPAGE_BEIYE = "TEST_NATIVE_AD_MYPAGE_BEIYE";

  /**
   * Placement ids for the splash slot; getSplashAdType reads only the TANX, OPPO_NATIVE and
   * BEIYE_NATIVE keys through getId.
   */
  private static final String TEST_SPLASH_CSJ = "TEST_SPLASH_CSJ";
  private static final String TEST_SPLASH_CSJ_NATIVE = "TEST_SPLASH_CSJ_NATIVE";
  private static final String TEST_SPLASH_CSJ_MB_FULLVIDEO = "TEST_SPLASH_CSJ_MB_FULLVIDEO";
  private static final String TEST_SPLASH_GDT = "TEST_SPLASH_GDT";
  private static final String TEST_SPLASH_GDT_NATIVE = "TEST_SPLASH_GDT_NATIVE";
  private static final String TEST_SPLASH_GDT_FULLVIDEO = "TEST_SPLASH_GDT_FULLVIDEO";
  private static final String TEST_SPLASH_BAIDU = "TEST_SPLASH_BAIDU";
  private static final String TEST_SPLASH_BAIDU_NATIVE = "TEST_SPLASH_BAIDU_NATIVE";
  private static final String TEST_SPLASH_HUAWEI = "TEST_SPLASH_HUAWEI";
  private static final String TEST_SPLASH_TANX = "TEST_SPLASH_TANX";
  private static final String TEST_SPLASH_OPPO_NATIVE = "TEST_SPLASH_OPPO_NATIVE";
  private static final String TEST_SPLASH_BEIYE_NATIVE = "TEST_SPLASH_BEIYE_NATIVE";

  /**
   * Placement ids for the calendar tab-screen slot; getTableAdType reads HUAWEI_NATIVE, HUAWEI,
   * TANX_NATIVE, OPPO_NATIVE and BEIYE_NATIVE through getId.
   */
  private static final String TEST_CALENDAR_TABSCREEN_CSJ = "TEST_CALENDAR_TABSCREEN_CSJ";
  private static final String TEST_CALENDAR_TABSCREEN_CSJ_NEW = "TEST_CALENDAR_TABSCREEN_CSJ_NEW";
  private static final String TEST_CALENDAR_TABSCREEN_CSJ_NATIVE = "TEST_CALENDAR_TABSCREEN_CSJ_NATIVE";
  private static final String TEST_CALENDAR_TABSCREEN_GDT = "TEST_CALENDAR_TABSCREEN_GDT";
  private static final String TEST_CALENDAR_TABSCREEN_GDT_NATIVE = "TEST_CALENDAR_TABSCREEN_GDT_NATIVE";
  private static final String TEST_CALENDAR_TABSCREEN_BAIDU = "TEST_CALENDAR_TABSCREEN_BAIDU";
  private static final String TEST_CALENDAR_TABSCREEN_BAIDU_NATIVE = "TEST_CALENDAR_TABSCREEN_BAIDU_NATIVE";
  private static final String TEST_CALENDAR_TABSCREEN_HUAWEI = "TEST_CALENDAR_TABSCREEN_HUAWEI";
  private static final String TEST_CALENDAR_TABSCREEN_HUAWEI_NATIVE = "TEST_CALENDAR_TABSCREEN_HUAWEI_NATIVE";
  private static final String TEST_CALENDAR_TABSCREEN_TANX_NATIVE = "TEST_CALENDAR_TABSCREEN_TANX_NATIVE";
  private static final String TEST_CALENDAR_TABSCREEN_OPPO_NATIVE = "TEST_CALENDAR_TABSCREEN_OPPO_NATIVE";
  private static final String TEST_CALENDAR_TABSCREEN_BEIYE_NATIVE = "TEST_CALENDAR_TABSCREEN_BEIYE_NATIVE";


  /**
   * Full-screen and reward video ids, plus a boolean switch that saveTestRewardVideoAdId
   * recomputes on every save.
   */
  private static final String TEST_FULLVIDEO_CSJ = "TEST_FULLVIDEO_CSJ";
  private static final String TEST_FULLVIDEO_CSJ_MB = "TEST_FULLVIDEO_CSJ_MB";
  private static final String TEST_REWARDVIDEO_CSJ = "TEST_REWARDVIDEO_CSJ";
  private static final String TEST_REWARDVIDEO_CSJ_MB = "TEST_REWARDVIDEO_CSJ_MB";
  private static final String TEST_FULLVIDEO_GDT = "TEST_FULLVIDEO_GDT";
  private static final String TEST_REWARDVIDEO_GDT = "TEST_REWARDVIDEO_GDT";
  private static final String TEST_SHOW_REWARDVIDEO_SWITCH = "TEST_SHOW_REWARDVIDEO_SWITCH";

  /**
   * Int key with a default of 60 applied in getBottom.
   */
  private static final String SPLASH_TIPS_BOTTOM = "SPLASH_TIPS_BOTTOM";

  // vpn加载广告控制
  private static final String VPN_LOAD_AD_CONTROL = "VPN_LOAD_AD_CONTROL";
  /**
   * Stored in SharedPreferenceUtils_Pref rather than SharedPreferenceUtils, so these values sit
   * apart from the other test keys.
   */
  private static final String VPN_LOAD_AD = "VPN_LOAD_AD";
  private static final String VPN_NO_AD = "VPN_NO_AD";


  // 测试SDK加载选择设置
  public static void setMoliLoadAll() {
    // Writing an empty string clears the selection, and moliLoadAll then returns true.
    saveTestValue(MOLI_SDK_INIT, "");
  }

  /**
   * Each of these three setters overwrites the selection, so only the most recent choice is kept.
   */
  public static void setMoliLoadBaidu() {
    saveTestValue(MOLI_SDK_INIT, BAIDU);
  }

  public static void setMoliLoadGdt() {
    saveTestValue(MOLI_SDK_INIT, GDT);
  }

  public static void setMoliLoadToutiao() {
    saveTestValue(MOLI_SDK_INIT, TOUTIAO);
  }

  /**
   * TextUtils.isEmpty is true for both null and "", and getTestValue defaults to "", so a key that
   * was never written also counts as load all.
   */
  public static boolean moliLoadAll() {
    return TextUtils.isEmpty(getTestValue(MOLI_SDK_INIT));
  }

  /**
   * The constant is the receiver of equals, so a null from the store gives false, not an
   * exception; at most one of these three checks is true at a time.
   */
  public static boolean moliLoadBaidu() {
    return BAIDU.equals(getTestValue(MOLI_SDK_INIT));
  }

  public static boolean moliLoadToutiao() {
    return TOUTIAO.equals(getTestValue(MOLI_SDK_INIT));
  }

  public static boolean moliLoadGdt() {
    return GDT.equals(getTestValue(MOLI_SDK_INIT));
  }


  // 原生测试
  public static void loadBiaduNativeAd() {
    // Only the markers from this method, loadToutiaoNativeAd and loadGDTNativeAd go through
    // getNativeAdMediaInfo; the huawei, oppo, tanx and beiye markers take effect only for the
    // NATIVE_BIG_IMG location.
    saveTestValue(TEST_NATIVEAD_KEY, "aishangtianqi_baidu");
  }

  public static void loadHuaweiNativeAd() {
    saveTestValue(TEST_NATIVEAD_KEY, "aishangtianqi_huawei");
  }


  public static void loadToutiaoNativeAd() {
    saveTestValue(TEST_NATIVEAD_KEY, "aishangtianqi_toutiao");
  }

  public static void loadGDTNativeAd() {
    saveTestValue(TEST_NATIVEAD_KEY, "aishangtianqi_tencent");
  }

  public static void loadOppoNativeAd() {
    saveTestValue(TEST_NATIVEAD_KEY, "aishangtianqi_oppo");
  }

  public static void loadTanxNativeAd() {
    saveTestValue(TEST_NATIVEAD_KEY, "aishangtianqi_tanx");
  }

  public static void loadBeiyeNativeAd() {
    saveTestValue(TEST_NATIVEAD_KEY, "aishangtianqi_beiye");
  }


  /**
   * With the empty marker, getNativeAdType matches no branch and returns the caller's info
   * unchanged.
   */
  public static void loadONLineNativeAd() {
    saveTestValue(TEST_NATIVEAD_KEY, "");
  }

  /**
   * Returns the raw marker, or "" when nothing was saved.
   */
  public static String getOnLineNativeAdType() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_NATIVEAD_KEY, "");
  }


  // 表格型
  public static void loadBaiduTableAd() {
    // Any non-empty table marker makes getTableAdType rewrite desc to that marker; only the huawei
    // custom and plain table-screen markers and the tanx, oppo and beiye markers also get a link.
    saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_baidu_new");
  }

  public static void loadBaiduCustomTableAd() {
    saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_baidu_custom_table_screen");
  }

  public static void loadHuaweiCustomTableAd() {
    saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_huawei_custom_table_screen");
  }

  public static void loadHuaweiTableAd() {
    saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_huawei_table_screen");
  }

  /**
   * These three values are the same strings the native setters use, but they sit under
   * TEST_TABLEAD_KEY, so the table and native overrides stay independent.
   */
  public static void loadTanxCustomTableAd() {
    saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_tanx");
  }

  public static void loadOppoCustomTableAd() {
    saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_oppo");
  }

  public static void loadBeiyeCustomTableAd() {
    saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_beiye");
  }

  public static void loadGDTTableAd() {
    saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_tencent");
  }

  public static void loadGDTCustomTableAd() {
    saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_tencent_custom_table_screen");
  }

  public static void loadToutiaoTableAd() {
    saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_toutiao");
  }

  public static void loadToutiaoCustomTableAd() {
    saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_toutiao_custom_table_screen");
  }

  public static void loadToutiaoNewTableAd() {
    saveTestValue(TEST_TABLEAD_KEY, "aishangtianqi_toutiao_new");
  }


  /**
   * Clearing the marker makes getTableAdType return info exactly as passed, which may be null.
   */
  public static void loadONLineTableAd() {
    saveTestValue(TEST_TABLEAD_KEY, "");
  }

  /**
   * The marker is read once and used for both steps below, so a marker without a link branch still
   * has its desc rewritten but leaves parameter untouched.
   */
  public static MediaInfo getTableAdType(AdParameter parameter, MediaInfo info) {
    String tableAdType = SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_TABLEAD_KEY, "");
    String link = "";
    // getMediaInfo creates info when it is null, clears its link and sets desc to the marker; with
    // no marker this step is skipped and info is never touched.
    if (!TextUtils.isEmpty(tableAdType)) {
      info = getMediaInfo(info, tableAdType);
    }

    // Each branch builds its link from a scheme-and-network prefix, the id from getId, and a "_-1"
    // suffix, so a stored id overrides the built-in default.
    if ("aishangtianqi_huawei_custom_table_screen".equals(tableAdType)) {
      link = "http://huawei_" + getId(TEST_CALENDAR_TABSCREEN_HUAWEI_NATIVE, "b0o7y7n0ha") + "_-1";
    } else if ("aishangtianqi_huawei_table_screen".equals(tableAdType)) {
      link = "http://huaweiTab_" + getId(TEST_CALENDAR_TABSCREEN_HUAWEI, "teste9ih9j0rc3") + "_-1";
    } else if ("aishangtianqi_tanx".equals(tableAdType)) {
      link = "http://tanx_" + getId(TEST_CALENDAR_TABSCREEN_TANX_NATIVE, "114778100215") + "_-1";
    } else if ("aishangtianqi_oppo".equals(tableAdType)) {
      // This branch adds "_2_20" after "_-1"; for example, a stored id of 555 makes the link end
      // in "555_-1_2_20".
      link = "http://oppo_" + getId(TEST_CALENDAR_TABSCREEN_OPPO_NATIVE, "1768388") + "_-1_2_20";
    } else if ("aishangtianqi_beiye".equals(tableAdType)) {
      link = "http://beiye_" + getId(TEST_CALENDAR_TABSCREEN_BEIYE_NATIVE, "10007311") + "_-1";
    }


    // Only the five branches above make link non-empty; for any other marker the desc-only result
    // of getMediaInfo is returned.
    if (link != null && link.length() > 0) {
      // parameter is dereferenced only on this path, so it must be non-null whenever the marker
      // has a link branch; info is already non-null here because getMediaInfo ran.
      parameter.isSupportBiding = true;
      // This overwrites the marker that getMediaInfo put in desc, so linked cases end with the
      // shared "aishangtianqi_" prefix and unlinked ones keep the full marker.
      info.setDesc("aishangtianqi_");
      info.setLink(link);
    }
    return info;
  }

  /**
   * A non-empty stored value wins and anything else falls back to defId; for example, an unset key
   * reads as "" and returns defId, while a saved single space is not empty and is returned as is.
   */
  private static String getId(String key, String defId) {
    String id = SharedPreferenceUtils.getString(BaseApplication.getContext(), key, "");
    if (!TextUtils.isEmpty(id)) {
      return id;
    }
    return defId;
  }

  /**
   * Same read as the one at the start of getTableAdType, returning "" when unset.
   */
  public static String getTableAdTypes() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_TABLEAD_KEY, "");
  }


  // 激励视频测试
  public static void loadToutiaoRewardVideoAd() {
    // getRewardAdType applies any non-empty value from these setters the same way, so each one
    // only changes desc.
    saveTestValue(TEST_REWARDVIDEO_KEY, "aishangtianqi_toutiao");
  }

  public static void loadToutiaoRewardVideoAdMuban() {
    saveTestValue(TEST_REWARDVIDEO_KEY, "aishangtianqi_toutiao_muban");
  }

  public static void loadToutiaoFullScreenAd() {
    saveTestValue(TEST_REWARDVIDEO_KEY, "aishangtianqi_toutiao_fullscreen");
  }

  public static void loadToutiaoFullScreenAdMuban() {
    saveTestValue(TEST_REWARDVIDEO_KEY, "aishangtianqi_toutiao_fullscreen_muban");
  }

  public static void loadGDTRewardVideoAd() {
    saveTestValue(TEST_REWARDVIDEO_KEY, "aishangtianqi_tencent");
  }

  public static void loadGDTFullScreenAd() {
    saveTestValue(TEST_REWARDVIDEO_KEY, "aishangtianqi_tencent_fullscreen");
  }

  /**
   * Clearing makes getRewardAdType return the caller's info unchanged.
   */
  public static void loadONLineRewardAd() {
    saveTestValue(TEST_REWARDVIDEO_KEY, "");
  }

  /**
   * Builds no link; a non-empty marker only clears the link and sets desc through getMediaInfo,
   * and with an empty marker a null info comes back as null.
   */
  public static MediaInfo getRewardAdType(MediaInfo info) {
    String rewardAdType = SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_REWARDVIDEO_KEY, "");
    if (!TextUtils.isEmpty(rewardAdType)) {
      info = getMediaInfo(info, rewardAdType);
    }
    return info;
  }

  public static String getRewardAdTypes() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_REWARDVIDEO_KEY, "");
  }


  // 启动页测试
  public static MediaInfo getSplashAdType(AdParameter parameter, MediaInfo info) {
    // Only the tanx, oppo and beiye markers are acted on here; every other splash marker,
    // including "beiyeapi", leaves link null, and info comes back exactly as passed.
    String splashAdType = SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_SPLASHAD_KEY, "");
    String link;
    if ("tanx".equals(splashAdType)) {
      link = "http://tanx_" + getId(TEST_SPLASH_TANX, "114780400005") + "_-1";
    } else if ("oppo".equals(splashAdType)) {
      // The oppo and beiye splash links both end in "_-1_2_20", while the tanx link ends in "_-1".
      link = "http://oppo_" + getId(TEST_SPLASH_OPPO_NATIVE, "1768373") + "_-1_2_20";
    } else if ("beiye".equals(splashAdType)) {
      link = "http://beiye_" + getId(TEST_SPLASH_BEIYE_NATIVE, "10006390") + "_-1_2_20";
    } else {
      link = null;
    }
    // Unlike the table and native paths, this sets deeplink rather than desc, and it never sets
    // isSupportBiding, so parameter is not read at all.
    if (link != null && link.length() > 0) {
      // A link is only kept when there is an object to hold it, so a null info is replaced by a
      // fresh MediaInfo here.
      if (info == null) {
        info = new MediaInfo();
      }
      info.setDeeplink("aishangtianqi_bidding");
      info.setLink(link);
    }
    return info;
  }

  public static void loadToutiaoSplashAd() {
    // Shares the TOUTIAO constant with the MOLI selection but writes it under TEST_SPLASHAD_KEY,
    // so the two settings do not affect each other.
    saveTestValue(TEST_SPLASHAD_KEY, TOUTIAO);
  }

  /**
   * 今日头条全屏
   */
  public static void loadToutiaoFullSplashAd() {
    // The splash setters each overwrite the single TEST_SPLASHAD_KEY value, so only the last one
    // called takes effect.
    saveTestValue(TEST_SPLASHAD_KEY, "toutiao_full");
  }

  /**
   * 今日头条自渲染开屏
   */
  public static void loadToutiaoCheckSplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "toutiao_check");
  }

  /**
   * 今日头条自渲染全屏
   */
  public static void loadToutiaoCheckFullSplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "toutiao_full_check");
  }
  /**
   * 今日头条自定义自渲染开屏
   */
  public static void loadToutiaoCustomCheckSplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "toutiao_check_custom");
  }

  /**
   * 今日头条自定义自渲染全屏
   */
  public static void loadToutiaoCustomCheckFullSplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "toutiao_full_check_custom");
  }

  /**
   * 今日头条信息流自渲染开屏
   */
  public static void loadToutiaoFeedCheckSplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "toutiao_feed_check");
  }

  public static void loadToutiaoFeedSplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "toutiao_feed");
  }

  public static void loadToutiaoFeedCheckSplashAdH() {
    saveTestValue(TEST_SPLASHAD_KEY, "toutiao_feed_h_check");
  }

  public static void loadToutiaoFeedSplashAdH() {
    saveTestValue(TEST_SPLASHAD_KEY, "toutiao_feed_h");
  }

  /**
   * 广点通开屏
   */
  public static void loadGDTSplashAd() {
    // This value and the other tencent and baidu splash markers are stored and returned by
    // getSplashAdType() but matched by no branch in getSplashAdType(parameter, info).
    saveTestValue(TEST_SPLASHAD_KEY, "tencent");
  }

  // 广点通全屏
  public static void loadGDTFullSplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "tencent_full");
  }

  /**
   * 广点通原生信息流
   */
  public static void loadGDTNativeSplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "tencent_feed");
  }

  /**
   * 广点通自渲染
   */
  public static void loadGDTNativeSplashAdCHeck() {
    saveTestValue(TEST_SPLASHAD_KEY, "tencent_feed_check");
  }


  // 百度开屏
  public static void loadBiaduSplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "baidu");
  }

  public static void loadBiaduFullSplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "baidu_full");
  }

  // 百度原生信息流
  public static void loadBaiduNativeSplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "baidu_feed");
  }

  public static void loadBaiduNativeSplashAdCHeck() {
    saveTestValue(TEST_SPLASHAD_KEY, "baidu_feed_check");
  }

  // 北业API开屏
  public static void loadBeiyeSplashAd() {
    // "beiyeapi" is a different value from the "beiye" written by loadBeiye1SplashAd, and only the
    // latter gets a link in getSplashAdType(parameter, info).
    saveTestValue(TEST_SPLASHAD_KEY, "beiyeapi");
  }


  // GDT全屏广告
  public static void loadGdtFullScreenSplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "tencent_fullscreen");
  }

  // 头条全屏广告
  public static void loadTouTiaoFullScreenSplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "toutiao_fullscreen");
  }

  //头条模板类全屏广告
  public static void loadTouTiaoMuBanFullScreenSplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "toutiao_fullscreen_muban");
  }

  // 华为
  public static void loadHuaweiSplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "huawei");
  }

  // Tanx 开屏
  public static void loadTanxSplashAd() {
    // One of the three splash markers that getSplashAdType(parameter, info) turns into a link.
    saveTestValue(TEST_SPLASHAD_KEY, "tanx");
  }

  // OPPO 开屏
  public static void loadOppoSplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "oppo");
  }

  // 北业 开屏
  public static void loadBeiye1SplashAd() {
    saveTestValue(TEST_SPLASHAD_KEY, "beiye");
  }


  public static void loadONLineSplashAd() {
    // Clearing the splash marker also makes isLoadSplashAd return false.
    saveTestValue(TEST_SPLASHAD_KEY, "");
  }

  public static String getSplashAdType() {
    // Returns the raw splash marker, or "" when unset.
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_SPLASHAD_KEY, "");
  }

  public static boolean isLoadSplashAd() {
    // Both conditions must hold, so when BaseApplication.isDebug() is false any stored splash
    // marker is ignored by this check.
    return BaseApplication.isDebug() && !TextUtils.isEmpty(getSplashAdType());
  }


  // 天气页广告
  public static void setWeatherTopAdShowSmall() {
    // Three states share one key; a banner setting is the case where both weatherTopAdIsShowOnLine
    // and weatherTopAdIsShowSmall return false.
    saveTestValue(TEST_WEATHER_TOPAD_KEY, "WEATHER_TOPAD_SMALL");
  }

  public static void setWeatherTopAdShowBanner() {
    saveTestValue(TEST_WEATHER_TOPAD_KEY, "WEATHER_TOPAD_BANNER");
  }

  public static void setWeatherTopAdShowOnLine() {
    saveTestValue(TEST_WEATHER_TOPAD_KEY, "");
  }

  /**
   * For the three values these setters write, exactly one of vipIsShow, vipIsHide and
   * vipIsShowOnLine is true.
   */
  public static void setVipHide() {
    saveTestValue(TEST_VIP_SHOW_HIDE_KEY, VIP_HIDE);
  }

  public static void setVipShow() {
    saveTestValue(TEST_VIP_SHOW_HIDE_KEY, VIP_SHOW);
  }

  public static void setVipShowOnLine() {
    saveTestValue(TEST_VIP_SHOW_HIDE_KEY, "");
  }

  public static boolean vipIsShow() {
    // Compares against the constant, so a null or unexpected stored value gives false.
    return VIP_SHOW.equals(SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_VIP_SHOW_HIDE_KEY, ""));
  }


  public static boolean vipIsHide() {
    return VIP_HIDE.equals(SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_VIP_SHOW_HIDE_KEY, ""));
  }

  public static boolean vipIsShowOnLine() {
    // Also true when the key was never written, because the read defaults to "".
    return TextUtils.isEmpty(SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_VIP_SHOW_HIDE_KEY, ""));
  }

  public static boolean weatherTopAdIsShowOnLine() {
    // True for an unset key or after setWeatherTopAdShowOnLine.
    return TextUtils.isEmpty(SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_WEATHER_TOPAD_KEY, ""));
  }

  public static boolean weatherTopAdIsShowSmall() {
    return "WEATHER_TOPAD_SMALL".equals(SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_WEATHER_TOPAD_KEY, ""));
  }


  private static void saveTestValue(String key, String value) {
    // Shared write path for the string test keys above; the int and boolean keys go straight
    // through SharedPreferenceUtils instead.
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), key, value);
  }

  private static String getTestValue(String key) {
    // Defaults to "", which the moliLoad* checks treat as no selection.
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), key, "");
  }


  /**
   * Takes its arguments in the order (info, parameter), the reverse of getTableAdType and
   * getSplashAdType, so callers must not swap them.
   */
  public static MediaInfo getNativeAdType(MediaInfo info, AdParameter parameter) {
    // Without parameter there are no network ids or location type to check, so no override is
    // applied.
    if (parameter == null) {
      return info;
    }
    String defaultMedia = SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_NATIVEAD_KEY, "");
    String link = "";
    // These three markers hand off to getNativeAdMediaInfo with the network's id field from
    // parameter; an empty id there means the caller's info is returned unchanged.
    if ("aishangtianqi_baidu".equals(defaultMedia)) {
      return getNativeAdMediaInfo(parameter.adBaiduNativePosId, defaultMedia, info);
    } else if ("aishangtianqi_toutiao".equals(defaultMedia)) {
      return getNativeAdMediaInfo(parameter.touTiaoCodeId, defaultMedia, info);
    } else if ("aishangtianqi_tencent".equals(defaultMedia)) {
      return getNativeAdMediaInfo(parameter.GDTposId, defaultMedia, info);
    } else {
      // The remaining markers act only for the NATIVE_BIG_IMG location; for any other location
      // they return info unchanged.
      if (parameter.locationType == AdParameter.Location_Type.NATIVE_BIG_IMG) {
        if ("aishangtianqi_huawei".equals(defaultMedia)) {
          link = "http://huawei_" + getId(TEST_NATIVE_AD_MYPAGE_HUAWEI, "b0o7y7n0ha") + "_-1";
        } else if ("aishangtianqi_oppo".equals(defaultMedia)) {
          // The native oppo link ends in "_-1" only, without the "_2_20" that the table and splash
          // oppo links carry.
          link = "http://oppo_" + getId(TEST_NATIVE_AD_MYPAGE_OPPO, "1817713") + "_-1";
        } else if ("aishangtianqi_tanx".equals(defaultMedia)) {
          link = "http://tanx_" + getId(TEST_NATIVE_AD_MYPAGE_TANX, "114784450309") + "_-1";
        } else if ("aishangtianqi_beiye".equals(defaultMedia)) {
          link = "http://beiye_" + getId(TEST_NATIVE_AD_MYPAGE_BEIYE, "10007495") + "_-1";
        }
        // On this path getMediaInfo is not called, so desc goes straight from the caller's value
        // to "aishangtianqi_", and link is set without first being cleared.
        if (link != null && link.length() > 0) {
          if (info == null) {
            info = new MediaInfo();
          }
          parameter.isSupportBiding = true;
          info.setDesc("aishangtianqi_");
          info.setLink(link);
        }
      }
    }

    return info;
  }

  /**
   * Applies the override only when the caller's parameter carries a non-empty id for that network.
   */
  private static MediaInfo getNativeAdMediaInfo(String codeID, String defaultMedia, MediaInfo info) {
    if (TextUtils.isEmpty(codeID)) {
      return info;
    }
    return getMediaInfo(info, defaultMedia);
  }

  /**
   * Changes and returns the same object it was given, so the caller's MediaInfo is altered in
   * place; a new one is made only for null.
   */
  private static MediaInfo getMediaInfo(MediaInfo info, String defaultMedia) {
    if (info == null) {
      info = new MediaInfo();
    }
    info.setLink(null);
    info.setDesc(defaultMedia);
    return info;
  }

  // 闪屏到退出app,tips底部的距离
  public static void saveBottom(int bottom) {
    // Stores the pixel or unit value exactly as passed; no range is checked.
    SharedPreferenceUtils.saveInt(BaseApplication.getContext(), SPLASH_TIPS_BOTTOM, bottom);
  }

  public static int getBottom() {
    // Returns 60 until saveBottom has been called.
    return SharedPreferenceUtils.getInt(BaseApplication.getContext(), SPLASH_TIPS_BOTTOM, 60);
  }

  public static boolean isOpenToutiaoAdTest() {
    // False until setToutiaoAdTestType(true) is called.
    return SharedPreferenceUtils.getBoolean(BaseApplication.getContext(), TOUTIAO_TEST_AD_OPEN_TYPE, false);
  }

  public static void setToutiaoAdTestType(boolean isOpen) {
    SharedPreferenceUtils.saveBoolean(BaseApplication.getContext(), TOUTIAO_TEST_AD_OPEN_TYPE, isOpen);
  }

  /**
   * 获取开启广告的天数
   */
  public static int getTestUseDay() {
    // A stored negative, including the -1 default and a failed parse from saveTestUseDay, falls
    // back to the day count from NumberOfStartManager's start entity; a stored 0 is returned as 0.
    int testDay = SharedPreferenceUtils.getInt(BaseApplication.getContext(), TEST_USE_DAY, -1);
    if (testDay < 0) {
      testDay = NumberOfStartManager.getInstance().getStartEntity().getDayNumber();
    }
    return testDay;
  }

  /**
   * 保存设置的测试天数
   */
  public static void saveTestUseDay(String day) {
    // Integer.parseInt throws NumberFormatException for null, non-digits or values beyond int
    // range, so such input leaves -1 and getTestUseDay falls back; for example, "3" stores 3 and
    // "abc" stores -1.
    int minute = -1;
    try {
      minute = Integer.parseInt(day);
    } catch (Exception e) {

    }

    SharedPreferenceUtils.saveInt(BaseApplication.getContext(), TEST_USE_DAY, minute);
  }


  /**
   * 获取开启广告的时间(分钟)
   */
  public static int getTestUseMinute(boolean isNow) {
    // When no value is stored and isNow is false, -1 is returned unchanged; only with isNow true
    // is elapsed time used.
    int testDay = SharedPreferenceUtils.getInt(BaseApplication.getContext(), TEST_USE_MINUTE, -1);
    if (testDay < 0 && isNow) {
      NumberOfStartEntity startEntity = NumberOfStartManager.getInstance().getStartEntity();
      // The difference is divided by 1000 and then by 60, so it is treated as milliseconds and
      // turned into whole minutes.
      long time = startEntity.getNetTimer() - startEntity.getFirstOpenTime();
      if (time > 0) {
        // Integer division truncates; for example, 150000 gives 150 seconds and then 2 minutes,
        // while anything under 60000 gives 0.
        testDay = (int) (time / 1000) / 60;
      } else {
        // A zero or negative difference, such as a clock earlier than the first-open time, is
        // reported as 1 minute.
        testDay = 1;
      }
    }

    return testDay;
  }


  /**
   * 保存测试分钟数
   */
  public static void saveTestUseMinute(String minute) {
    // Same parsing rule as saveTestUseDay: any unparsable input stores -1, which getTestUseMinute
    // treats as unset.
    int day = -1;
    try {
      day = Integer.parseInt(minute);
    } catch (Exception e) {

    }
    SharedPreferenceUtils.saveInt(BaseApplication.getContext(), TEST_USE_MINUTE, day);
  }


  public static void saveTestMyPageNativeId(String csj, String gdt, String baidu, String huawei,
                                            String tanx, String oppo, String beiye) {
    // All seven keys are overwritten on every call, so passing "" for one network clears its id,
    // and getId then falls back to its built-in default.
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_NATIVE_AD_MYPAGE_CSJ, csj);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_NATIVE_AD_MYPAGE_GDT, gdt);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_NATIVE_AD_MYPAGE_BAIDU, baidu);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_NATIVE_AD_MYPAGE_HUAWEI, huawei);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_NATIVE_AD_MYPAGE_TANX, tanx);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_NATIVE_AD_MYPAGE_OPPO, oppo);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_NATIVE_AD_MYPAGE_BEIYE, beiye);
  }

  /**
   * These getters return "" when nothing was saved, the same value getId treats as unset.
   */
  public static String getTestMyPageNativeCsjId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_NATIVE_AD_MYPAGE_CSJ, "");
  }

  public static String getTestMyPageNativeGdtId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_NATIVE_AD_MYPAGE_GDT, "");
  }

  public static String getTestMyPageNativeBaiduId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_NATIVE_AD_MYPAGE_BAIDU, "");
  }

  public static String getTestMyPageNativeHuaweiId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_NATIVE_AD_MYPAGE_HUAWEI, "");
  }

  public static String getTestMyPageNativeOppoId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_NATIVE_AD_MYPAGE_OPPO, "");
  }

  public static String getTestMyPageNativeTanxId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_NATIVE_AD_MYPAGE_TANX, "");
  }

  public static String getTestMyPageNativeBeiyeId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_NATIVE_AD_MYPAGE_BEIYE, "");
  }


  /**
   * The oppo and beiye arguments are written to the *_NATIVE keys, and splashCsjFullVideo goes to
   * TEST_SPLASH_CSJ_MB_FULLVIDEO.
   */
  public static void saveTestSplashAd(String splashCsj, String splashCsjNative, String splashCsjFullVideo,
                                      String splashGdt, String splashGdtNative, String splashGdtFullVideo, String splashBaidu, String splashBaiduNative,
                                      String splashHuawei, String splashTanx, String splashOppo, String splashBeiye) {
    // Every key is rewritten on each call, so an empty argument clears that id; for the tanx, oppo
    // and beiye keys this brings back the defaults in getSplashAdType.
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_SPLASH_CSJ, splashCsj);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_SPLASH_CSJ_NATIVE, splashCsjNative);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_SPLASH_CSJ_MB_FULLVIDEO, splashCsjFullVideo);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_SPLASH_GDT, splashGdt);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_SPLASH_GDT_NATIVE, splashGdtNative);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_SPLASH_GDT_FULLVIDEO, splashGdtFullVideo);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_SPLASH_BAIDU, splashBaidu);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_SPLASH_BAIDU_NATIVE, splashBaiduNative);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_SPLASH_HUAWEI, splashHuawei);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_SPLASH_TANX, splashTanx);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_SPLASH_OPPO_NATIVE, splashOppo);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_SPLASH_BEIYE_NATIVE, splashBeiye);
  }

  /**
   * Each splash getter returns "" when its key is unset.
   */
  public static String getTestSplashAdCsjId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_SPLASH_CSJ, "");
  }
  public static String getTestSplashAdCsjNativeId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_SPLASH_CSJ_NATIVE, "");
  }
  public static String getTestSplashAdCsjMbFullVideoId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_SPLASH_CSJ_MB_FULLVIDEO, "");
  }


  public static String getTestSplashAdGdtId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_SPLASH_GDT, "");
  }


  public static String getTestSplashAdGdtNativeId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_SPLASH_GDT_NATIVE, "");
  }


  public static String getTestSplashAdGdtFullVideoId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_SPLASH_GDT_FULLVIDEO, "");
  }

  public static String getTestSplashAdBaiduId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_SPLASH_BAIDU, "");
  }

  public static String getTestSplashAdBaiduNativeId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_SPLASH_BAIDU_NATIVE, "");
  }

  public static String getTestSplashAdBeiyeNativeId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_SPLASH_BEIYE_NATIVE, "");
  }

  public static String getTestSplashAdOppoNativeId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_SPLASH_OPPO_NATIVE, "");
  }

  public static String getTestSplashAdHuaweiId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_SPLASH_HUAWEI, "");
  }

  public static String getTestSplashAdTanxId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_SPLASH_TANX, "");
  }


  /**
   * Argument order differs from write order: the tenth argument is the oppo id and the eleventh
   * the tanx id, so swapping them at a call site would swap the stored ids.
   */
  public static void saveTestCalendarTabScreenAdId(String csj, String csjNew, String csjNative, String gdt, String gdtNative
      , String baidu, String baiduNative, String huawei, String huaweiNative, String oppoNati, String tanxNative, String beiyeNative) {
    // All twelve keys are overwritten each time; an empty value makes getTableAdType use its
    // built-in default for the five keys it reads.
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_CSJ, csj);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_CSJ_NEW, csjNew);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_CSJ_NATIVE, csjNative);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_GDT, gdt);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_GDT_NATIVE, gdtNative);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_BAIDU, baidu);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_BAIDU_NATIVE, baiduNative);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_HUAWEI, huawei);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_HUAWEI_NATIVE, huaweiNative);

    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_TANX_NATIVE, tanxNative);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_OPPO_NATIVE, oppoNati);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_BEIYE_NATIVE, beiyeNative);

  }

  /**
   * Each tab-screen getter returns "" when its key is unset.
   */
  public static String getTestCalendarTabScreenCsjId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_CSJ, "");
  }

  public static String getTestCalendarTabScreenCsjNewId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_CSJ_NEW, "");
  }

  public static String getTestCalendarTabScreenCsjNativeId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_CSJ_NATIVE, "");
  }

  public static String getTestCalendarTabScreenGdtId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_GDT, "");
  }

  public static String getTestCalendarTabScreenGdtNativeId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_GDT_NATIVE, "");
  }

  public static String getTestCalendarTabScreenBaiduId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_BAIDU, "");
  }

  public static String getTestCalendarTabScreenBaiduNativeId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_BAIDU_NATIVE, "");
  }

  public static String getTestCalendarTabScreenBeiyeNativeId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_BEIYE_NATIVE, "");
  }

  public static String getTestCalendarTabScreenTanxNativeId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_TANX_NATIVE, "");
  }

  public static String getTestCalendarTabScreenOppoNativeId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_OPPO_NATIVE, "");
  }

  public static String getTestCalendarTabScreenHuaweiNativeId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_HUAWEI_NATIVE, "");
  }

  public static String getTestCalendarTabScreenHuaweiId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_CALENDAR_TABSCREEN_HUAWEI, "");
  }


  public static void saveTestRewardVideoAdId(String fullCsj, String fullMbCsj, String rewardCsj
      , String rewardMbCsj, String fullGdt, String rewardGdt) {
    // The six ids are saved before the switch is recomputed from the same arguments, so the switch
    // always matches the latest save.
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_FULLVIDEO_CSJ, fullCsj);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_FULLVIDEO_CSJ_MB, fullMbCsj);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_REWARDVIDEO_CSJ, rewardCsj);

    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_REWARDVIDEO_CSJ_MB, rewardMbCsj);
    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_FULLVIDEO_GDT, fullGdt);

    SharedPreferenceUtils.saveString(BaseApplication.getContext(), TEST_REWARDVIDEO_GDT, rewardGdt);

    boolean showRewardButton = false;
    // True when any one argument is non-empty; for example, all empty except rewardGdt still turns
    // the switch on, and all empty turns it off.
    if (!TextUtils.isEmpty(fullCsj) || !TextUtils.isEmpty(fullMbCsj) || !TextUtils.isEmpty(rewardCsj) || !TextUtils.isEmpty(rewardMbCsj)
        || !TextUtils.isEmpty(fullGdt) || !TextUtils.isEmpty(rewardGdt)) {
      showRewardButton = true;
    }
    SharedPreferenceUtils.saveBoolean(BaseApplication.getContext(), TEST_SHOW_REWARDVIDEO_SWITCH, showRewardButton);

  }

  /**
   * The video id getters return "" when unset.
   */
  public static String getTestCsjFullVideoId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_FULLVIDEO_CSJ, "");
  }

  public static String getTestCsjFullMbVideoId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_FULLVIDEO_CSJ_MB, "");
  }


  public static String getTestCsjRewardVideoId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_REWARDVIDEO_CSJ, "");
  }

  public static String getTestCsjRewardMbVideoId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_REWARDVIDEO_CSJ_MB, "");
  }


  public static String getTestGdtFullVideoId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_FULLVIDEO_GDT, "");
  }


  public static String getTestGdtRewardVideoId() {
    return SharedPreferenceUtils.getString(BaseApplication.getContext(), TEST_REWARDVIDEO_GDT, "");
  }

  public static boolean isShowRewardVideo() {
    // False until saveTestRewardVideoAdId has saved at least one non-empty id.
    return SharedPreferenceUtils.getBoolean(BaseApplication.getContext(), TEST_SHOW_REWARDVIDEO_SWITCH, false);
  }

  public static void savePayDialogAgreement(String type) {
    // Written to SharedPreferenceUtils_Pref under a literal key rather than one of the constants
    // above.
    SharedPreferenceUtils_Pref.saveString(BaseApplication.getContext(), "PAY_DIALOG_AGREEMENT_TYPE", type);
  }

  public static String getPayDialogAgreement() {
    // Returns "top" until a type has been saved.
    return SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "PAY_DIALOG_AGREEMENT_TYPE", "top");
  }


  public static boolean vpnLoadAd() {
    // The default is VPN_LOAD_AD itself, so this is true until setVpnLoadAd(false) is called; any
    // stored string other than VPN_LOAD_AD gives false.
    return VPN_LOAD_AD.equals(SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), VPN_LOAD_AD_CONTROL, VPN_LOAD_AD));
  }


  public static void setVpnLoadAd(boolean isLoad) {
    // Maps the boolean onto the two string constants, so only VPN_LOAD_AD or VPN_NO_AD is ever
    // written here.
    SharedPreferenceUtils_Pref.saveString(BaseApplication.getContext(), VPN_LOAD_AD_CONTROL, isLoad ? VPN_LOAD_AD : VPN_NO_AD);
  }
}
