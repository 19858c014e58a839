/*
 * Parses a semicolon-separated bidding configuration string into ranked lists of ad-unit entries
 * for splash, native, reward/full-screen video and table-screen placements. Each analyze method
 * strips an optional http/https prefix and reads the switches it needs into instance fields: error
 * reporting, discounts, the lowest eCPM and, for splash only, display timers and the shake flag.
 * It then builds an AdIdEntity for each item whose tag prefix is enabled for that placement, SDK
 * level and device. Each list is sorted by BiddingUtils, and then any entries with negative eCPM
 * are moved to the front. Switch fields are shared instance state, so a value read by one analyze
 * call stays in effect for later calls that do not repeat the key.
 */
package com.lu.figerflyads.bidding;

import android.os.Build;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.tanx.TanxUtils;
import com.lu.figerflyads.toutiao.ToutiaoSdkInitConfig;
import com.lu.figerflyads.utils.ControlDisplay;
import com.lu.figerflyads.utils.ControlRequestChannelAd;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;
import com.lu.utils.SystemConfigure;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers run an analyze method and then read the matching getter; each placement keeps only the
 * result of its most recent analyze call.
 */
public class AnalysisBiddingId {
    private static final String LOWESTECPM_TAG = "lowestEcpm_";
    /**
     * Holds the price times 100 from a lowestEcpm_ item; stays 0 until one parses.
     */
    private int lowestEcpm;
    //穿山甲竞价出错，本地是否按照出错上报
    private static final String CSJ_ERROR_REPORT = "csjError_report_";
    /**
     * Only the exact item csjError_report_on sets this true, any other csjError_report_ value sets
     * it false, and without the key it keeps its current value.
     */
    private boolean csjErrorReport = false;
    private static final String GDT_ERROR_REPORT = "gdtError_report_";
    /**
     * The GDT, Baidu, Tanx and Huawei flags work the other way: they default to true, and only the
     * exact ..._off item sets them false.
     */
    private boolean gdtErrorReport = true;

    private static final String BAIDU_ERROR_REPORT = "baiduError_report_";
    private boolean baiduErrorReport = true;

    private static final String TANX_ERROR_REPORT = "tanxError_report_";
    private boolean tanxErrorReport = true;

    private static final String HUAWEI_ERROR_REPORT = "huaweiError_report_";
    private boolean huaweiErrorReport = true;

    private static final String SHAKE_FAIL_FULL = "shakeFaiLFullClick";
    /**
     * Set true by the exact item shakeFaiLFullClick and never set back to false here, so it
     * carries over to later analyze calls; addAdIdEntity copies it onto each entity it builds.
     */
    private boolean shakeFailFull = false;
    private static final String CSJ_DISCOUNT = "csjDiscount_";
    /**
     * Discounts are integers parsed from items such as csjDiscount_80; 100 is both the default and
     * the fallback when the number does not parse.
     */
    private int csjDiscount = 100;

    private static final String GDT_DISCOUNT = "gdtDiscount_";
    private int gdtDiscount = 100;

    private static final String BAIDU_DISCOUNT = "baiduDiscount_";
    private int baiduDiscount = 100;
    private static final String BEIYE_DISCOUNT = "beiyeDiscount_";
    private int beiyeDiscount = 100;
    private static final String TANX_DISCOUNT = "tanxDiscount_";
    private int tanxDiscount = 100;
    private static final String HUAWEI_DISCOUNT = "huaweiDiscount_";
    private int huaweiDiscount = 100;
    private static final String OPPO_DISCOUNT = "oppoDiscount_";
    private int oppoDiscount = 100;
    public static final String HUAWEI_Tab_TAG = "huaweiTab_";
    /**
     * Entity items have the form tag_id_price with optional trailing parts, split on underscores.
     * Every tag ends with an underscore, so no tag is a prefix of another and an item can match at
     * most one branch. An id that contains an underscore would shift the price into the wrong
     * slot.
     */
    public static final String HUAWEI_TAG = "huawei_";//huawei_11111111111111_0.2
    public static final String OPPO_TAG = "oppo_";//oppo_11111111111111_0.2
    public static final String BEIYE_TAG = "beiye_";//beiye_11111111111111_0.2
    public static final String TANX_TAG = "tanx_";//tanx_11111111111111_0.2
    public static final String CSJ_N_TAG = "csjn_";//csjn_11111111111111_0.9_0_1_2
    public static final String CSJ_SHAKE_TAG = "csjShake_";//csjShake_11111111111111_0.9
    public static final String CSJ_TAB_N_TAG = "csjtabn_";//csjtabn_　11111111111　_0.9
    public static final String CSJ_TABNEWMB_N_TAG = "csjtabNewMbn_";// csjtabNewMbn_　11111111111　_0.9
    public static final String CSJ_CUSTOM_TAG = "csjCustom_";// csjCustom_　11111111111　_0.9_4_3
    public static final String CSJ_CUSTOM_DISPLAY_TAG = "csjCustomDisplay_";// csjCustomDisplay_4
    public static final String CSJ_FULLVIDEOMB_N_TAG = "csjFullVideoMbn_";//csjFullVideoMbn_555555555555_0.8
    public static final String CSJ_FULLVIDEO_N_TAG = "csjFullVideon_";//csjFullVideon_55555555555_0.8_5
    public static final String CSJ_REWARDVIDOMB_N_TAG = "csjRewardVideoMbn_";//csjRewardVideoMbn_6666666666_0.9
    public static final String CSJ_REWARDVIDO_N_TAG = "csjRewardVideon_";//csjRewardVideon_666666666_0.9_6

    public static final String GDT_N_TAG = "gdtn_";//gdtn_22222222222_0.6
    public static final String GDT_REWARDVIDO_N_TAG = "gdtRewardVideon_";//gdtRewardVideon_3333333333_0.5_7
    public static final String GDT_FULLVIDO_N_TAG = "gdtFullVideon_";//gdtFullVideon_3333333333333_0.8_8
    public static final String GDT_TABMB_N_TAG = "gdttabMbn_";//gdttabMbn_　22222222222　_0.6
    public static final String GDT_SHAKE_TAG = "gdtShake_";//gdtShake_　22222222222　_0.6
    public static final String GDT_CUSTOM_TAG = "gdtCustom_";// gdtCustom_　22222222222　_0.6_5_4
    public static final String GDT_CUSTOM_DISPLAY_TAG = "gdtCustomDisplay_";// gdtCustomDisplay_5

    public static final String BAIDU_N_TAG = "baidun_";//baidun_44444444_0.4_8
    public static final String BAIDU_FEED_N_TAG = "baidufeedn_";//baidufeedn_44444444_0.4_9
    public static final String BAIDU_TAB_N_TAG = "baidutabn_";//baidutabn_　44444444 　_0.4
    public static final String BAIDU_SHAKE_TAG = "baiduShake_";//baiduShake_　44444444 　_0.4
    public static final String BEIYE_DISPLAY_TAG = "beiyeDisplay_";// beiyeDisplay_10
    public static final String OPPO_DISPLAY_TAG = "oppoDisplay_";// oppoDisplay_5
    /**
     * Countdown values for custom-rendered splash entries, set by getDisplayTimer from the
     * ...Display_ items; 4 is the default and the parse fallback.
     */
    private int oppoDiplayTimer = 4;
    private int beiyeDiplayTimer = 4;
    private int csjCustomDiplayTimer = 4;
    private int gdtCustomDiplayTimer = 4;
    /**
     * Each list is replaced by a new ArrayList whenever its analyze method runs, so a reference
     * obtained earlier keeps the previous result.
     */
    private List<AdIdEntity> splashAdIdList;
    private List<AdIdEntity> nativeAdIdList;
    private List<AdIdEntity> rewardVideoAdIdList;
    private List<AdIdEntity> tableScreenAdIdList;
    /**
     * Read once in the constructor, so later changes to CSJ support are not seen by this instance.
     */
    private boolean isCanLoadCsjAd = false;

    public AnalysisBiddingId() {
        isCanLoadCsjAd=ToutiaoSdkInitConfig.isSupportCsj();
    }

    private String[] getConfigs(String configs) {
        if (configs.startsWith("http://")) {
            configs = configs.substring(7).trim();
        } else if (configs.startsWith("https://")) {
            configs = configs.substring(8).trim();
        }
        return configs.split(";");
    }

    /**
     * The switch readers run before the entity loop because each entity copies the flag, discount
     * and timer values current when it is created, wherever the switch items sit in the string.
     */
    public void analyzeSplashAdId(String channlStr) {
        String[] strings = getConfigs(channlStr);
        getDisplayTimer(strings);
        checkShakeFailFullClick(strings);
        checkErrorIsReport(strings);
        getDiscount(strings);
        splashAdIdList = new ArrayList<>();
        // Huawei entries require this to be true: the device check must pass, and a channel name
        // containing honor forces it back to false. A null channel name leaves it unchanged.
        boolean isPhone = DeviceUtil.isPhone(new String[]{"huawei", "honor"});
        if (isPhone) {
            String channelName = SystemConfigure.getInstance().getChannelName(BaseApplication.getContext());
            if (channelName != null && channelName.contains("honor")) {
                isPhone = false;
            }
        }
        for (String item : strings) {
            if (!TextUtils.isEmpty(item)) {
                // Each branch needs both a matching tag and that placement's request switch. If
                // the switch is off, the item falls through the remaining branches and is skipped,
                // because no other tag matches it.
                if (item.startsWith(CSJ_N_TAG)
                        && isCanLoadCsjAd && ControlRequestChannelAd.getInstance().isRequestSplashCsj()) {
                    addAdIdEntity(splashAdIdList, item, csjErrorReport, csjDiscount);
                } else if (item.startsWith(GDT_N_TAG)
                        && ControlRequestChannelAd.getInstance().isRequestSplashGdt()) {
                    addAdIdEntity(splashAdIdList, item, gdtErrorReport, gdtDiscount);
                } else if (item.startsWith(BAIDU_N_TAG)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ControlRequestChannelAd.getInstance().isRequestSplashBaidu()) {
                    addAdIdEntity(splashAdIdList, item, baiduErrorReport, baiduDiscount);
                } else if (item.startsWith(BAIDU_FEED_N_TAG)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ControlRequestChannelAd.getInstance().isRequestSplashBaidu()) {
                    addAdIdEntity(splashAdIdList, item, baiduErrorReport, baiduDiscount);
                } else if (item.startsWith(BEIYE_TAG)
                        && ControlRequestChannelAd.getInstance().isRequestSplashBeiye()) {
                    // Beiye, OPPO and custom CSJ/GDT splash entries always report errors, take
                    // their own countdown, and have showStyle reduced to 1, 2 or 3.
                    AdIdEntity adIdEntity = addAdIdEntity(splashAdIdList, item, true, beiyeDiscount);
                    adIdEntity.splashAdDisplayTimer = beiyeDiplayTimer;
                    adIdEntity.showStyle=checkCustomSplashADShowStyle( adIdEntity.showStyle);
                } else if (item.startsWith(OPPO_TAG)
                        && ControlRequestChannelAd.getInstance().isRequestSplashOppo()) {
                    AdIdEntity adIdEntity = addAdIdEntity(splashAdIdList, item, true, oppoDiscount);
                    adIdEntity.splashAdDisplayTimer = oppoDiplayTimer;
                    adIdEntity.showStyle=checkCustomSplashADShowStyle( adIdEntity.showStyle);
                } else if (item.startsWith(CSJ_CUSTOM_TAG)
                        && ControlRequestChannelAd.getInstance().isRequestSplashCsj()) {
                    AdIdEntity adIdEntity = addAdIdEntity(splashAdIdList, item, true, csjDiscount);
                    adIdEntity.splashAdDisplayTimer = csjCustomDiplayTimer;
                    adIdEntity.showStyle=checkCustomSplashADShowStyle( adIdEntity.showStyle);
                } else if (item.startsWith(GDT_CUSTOM_TAG)
                        && ControlRequestChannelAd.getInstance().isRequestSplashGdt()) {
                    AdIdEntity adIdEntity = addAdIdEntity(splashAdIdList, item, true, gdtDiscount);
                    adIdEntity.splashAdDisplayTimer = gdtCustomDiplayTimer;
                    adIdEntity.showStyle=checkCustomSplashADShowStyle( adIdEntity.showStyle);
                } else if (item.startsWith(CSJ_FULLVIDEOMB_N_TAG)
                        && isCanLoadCsjAd && ControlRequestChannelAd.getInstance().isRequestSplashCsj()) {//csjFullVideoMbn_5847574857_0.9
                    addAdIdEntity(splashAdIdList, item, csjErrorReport, csjDiscount);
                } else if (item.startsWith(GDT_FULLVIDO_N_TAG)
                        && ControlRequestChannelAd.getInstance().isRequestSplashGdt()) {//gdtFullVideon_5847574857_0.9
                    addAdIdEntity(splashAdIdList, item, gdtErrorReport, gdtDiscount);
                } else if (item.startsWith(TANX_TAG)
                        && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && ControlRequestChannelAd.getInstance().isRequestSplashTanx()) {
                    // Tanx entities get the Tanx base id and do not receive shakeFailFull.
                    addTanxIdEntity(splashAdIdList, item, tanxErrorReport, tanxDiscount);
                } else if (item.startsWith(HUAWEI_TAG)
                        && isPhone && ControlRequestChannelAd.getInstance().isRequestSplashHuawei()) {
                    addAdIdEntity(splashAdIdList, item, huaweiErrorReport, huaweiDiscount);
                }

                // This check sits outside the tag chain, so lowestEcpm_ items are read in the same
                // pass.
                if (item.startsWith(LOWESTECPM_TAG)) {
                    setLowestEcpm(item);
                }
            }
        }
        // modifyAdIdListLocation runs after sorting so that negative-eCPM entries end up at the
        // front instead of being sorted back into place.
        BiddingUtils.sortAdIdEntity(splashAdIdList);
        modifyAdIdListLocation(splashAdIdList);
    }

    /**
     * @param strings 广告id配置
     */
    private void getDisplayTimer(String[] strings) {
        // A later item with the same tag overwrites an earlier one. Only the splash analysis calls
        // this, so the other placements never change the timers.
        for (String str :
                strings) {
            if (!TextUtils.isEmpty(str)) {
                if (str.startsWith(BEIYE_DISPLAY_TAG)) {
                    beiyeDiplayTimer = getTimer(str);
                } else if (str.startsWith(OPPO_DISPLAY_TAG)) {
                    oppoDiplayTimer = getTimer(str);
                } else if (str.startsWith(CSJ_CUSTOM_DISPLAY_TAG)) {
                    csjCustomDiplayTimer = getTimer(str);
                } else if (str.startsWith(GDT_CUSTOM_DISPLAY_TAG)) {
                    gdtCustomDiplayTimer = getTimer(str);
                }
            }
        }

        if (BaseApplication.isDebug()) {
            LogUtil.i("bidding模式 倍业开屏广告倒计时 " + beiyeDiplayTimer);
            LogUtil.i("bidding模式 OPPO开屏广告倒计时 " + oppoDiplayTimer);
            LogUtil.i("bidding模式 穿山甲信息流开屏广告倒计时 " + csjCustomDiplayTimer);
            LogUtil.i("bidding模式 广点通信息流开屏广告倒计时 " + gdtCustomDiplayTimer);
        }

    }

    /**
     * Returns the integer after the first underscore; for example beiyeDisplay_10 gives 10. An
     * item with no underscore, a non-integer such as oppoDisplay_x, or nothing after the
     * underscore (oppoDisplay_ splits to one part) gives 4.
     */
    private int getTimer(String item) {
        int time = 4;
        try {
            if (item.contains("_")) {
                String[] parts = item.split("_");
                time = Integer.parseInt(parts[1]);
            }
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * 摇一摇失败，全屏是否可以点击
     *
     * @param strings 广告id配置
     */
    private void checkShakeFailFullClick(String[] strings) {
        // Only the exact item matches; a suffixed form such as shakeFaiLFullClick_1 is ignored.
        for (String str :
                strings) {
            if (!TextUtils.isEmpty(str) && SHAKE_FAIL_FULL.equals(str)) {
                shakeFailFull = true;
                break;
            }
        }
    }

    /**
     * 检测出错时是否需要上报
     *
     * @param strings 广告id配置
     */
    private void checkErrorIsReport(String[] strings) {
        // The last matching item for each SDK wins. For example, gdtError_report_off sets
        // gdtErrorReport false, while gdtError_report_no leaves it true because only the exact off
        // value disables reporting.
        for (String item : strings) {
            if (!TextUtils.isEmpty(item)) {
                if (item.startsWith(CSJ_ERROR_REPORT)) {
                    csjErrorReport = item.equals(CSJ_ERROR_REPORT + "on");
                } else if (item.startsWith(GDT_ERROR_REPORT)) {
                    gdtErrorReport = !item.equals(GDT_ERROR_REPORT + "off");
                } else if (item.startsWith(BAIDU_ERROR_REPORT)) {
                    baiduErrorReport = !item.equals(BAIDU_ERROR_REPORT + "off");
                } else if (item.startsWith(TANX_ERROR_REPORT)) {
                    tanxErrorReport = !item.equals(TANX_ERROR_REPORT + "off");
                } else if (item.startsWith(HUAWEI_ERROR_REPORT)) {
                    huaweiErrorReport = !item.equals(HUAWEI_ERROR_REPORT + "off");
                }
            }
        }
    }

    //获取折扣
    private void getDiscount(String[] strings) {
        // Each recognised key updates only its own field, and keys absent from the string keep
        // whatever an earlier call set.
        for (String item : strings) {
            if (!TextUtils.isEmpty(item)) {
                if (item.startsWith(CSJ_DISCOUNT)) {
                    csjDiscount = getDiscount(item);
                } else if (item.startsWith(GDT_DISCOUNT)) {
                    gdtDiscount = getDiscount(item);
                } else if (item.startsWith(BAIDU_DISCOUNT)) {
                    baiduDiscount = getDiscount(item);
                } else if (item.startsWith(TANX_DISCOUNT)) {
                    tanxDiscount = getDiscount(item);
                } else if (item.startsWith(BEIYE_DISCOUNT)) {
                    beiyeDiscount = getDiscount(item);
                } else if (item.startsWith(HUAWEI_DISCOUNT)) {
                    huaweiDiscount = getDiscount(item);
                } else if (item.startsWith(OPPO_DISCOUNT)) {
                    oppoDiscount = getDiscount(item);
                }
            }
        }

        if (BaseApplication.isDebug()) {
            LogUtil.i("bidding模式 穿山甲竞价id折扣价格 " + csjDiscount);
            LogUtil.i("bidding模式 广点通竞价id折扣价格 " + gdtDiscount);
            LogUtil.i("bidding模式 百度竞价id折扣价格 " + baiduDiscount);
            LogUtil.i("bidding模式 Tanx竞价id折扣价格 " + tanxDiscount);
            LogUtil.i("bidding模式 倍业竞价id折扣价格 " + beiyeDiscount);
            LogUtil.i("bidding模式 华为竞价id折扣价格 " + huaweiDiscount);
            LogUtil.i("bidding模式 OPPO竞价id折扣价格 " + oppoDiscount);
        }
    }

    /**
     * @param str 字符串渠道
     * @return 折扣价格
     */
    private int getDiscount(String item) {
        // Parses the same way as getTimer but falls back to 100: gdtDiscount_80 gives 80, while
        // gdtDiscount_8.5 fails Integer.parseInt and gives 100.
        int discount = 100;
        try {
            if (item.contains("_")) {
                String[] parts = item.split("_");
                discount = Integer.parseInt(parts[1]);
            }
        } catch (Exception e) {
        }
        return discount;
    }

    /**
     * Builds nativeAdIdList the same way as the splash analysis but without timers or the shake
     * flag. Tanx and Huawei native entries are also dropped while ControlDisplay.isPartClick()
     * returns true.
     */
    public void analyzeNativeAdId(String channlStr) {
        String[] strings = getConfigs(channlStr);
        checkErrorIsReport(strings);
        getDiscount(strings);
        nativeAdIdList = new ArrayList<>();
        // The channel name is read only when the device check has passed. The table-screen
        // analysis reads it unconditionally, which gives the same outcome.
        boolean isPhone = DeviceUtil.isPhone(new String[]{"huawei", "honor"});
        if (isPhone) {
            String channelName = SystemConfigure.getInstance().getChannelName(BaseApplication.getContext());
            if (channelName != null && channelName.contains("honor")) {
                isPhone = false;
            }
        }
        for (String item : strings) {
            if (!TextUtils.isEmpty(item)) {
                if (item.startsWith(BAIDU_N_TAG)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ControlRequestChannelAd.getInstance().isRequestNativeBaidu()) {
                    addAdIdEntity(nativeAdIdList, item, baiduErrorReport, baiduDiscount);
                } else if (item.startsWith(GDT_N_TAG)
                        && ControlRequestChannelAd.getInstance().isRequestNativeGdt()) {
                    addAdIdEntity(nativeAdIdList, item, gdtErrorReport, gdtDiscount);
                } else if (item.startsWith(CSJ_N_TAG)
                        && isCanLoadCsjAd && ControlRequestChannelAd.getInstance().isRequestNativeCsj()) {
                    addAdIdEntity(nativeAdIdList, item, csjErrorReport, csjDiscount);
                } else if (item.startsWith(TANX_TAG)
                        && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && (!ControlDisplay.getInstance().isPartClick())
                        && ControlRequestChannelAd.getInstance().isRequestNativeTanx()) {
                    addTanxIdEntity(nativeAdIdList, item, tanxErrorReport, tanxDiscount);
                } else if (item.startsWith(BEIYE_TAG)
                        && ControlRequestChannelAd.getInstance().isRequestNativeBeiye()) {
                    // Beiye and OPPO native entries always report errors and have no error-report
                    // key of their own.
                    addAdIdEntity(nativeAdIdList, item, true, beiyeDiscount);
                } else if (item.startsWith(HUAWEI_TAG)
                        && isPhone && (!ControlDisplay.getInstance().isPartClick())
                        && ControlRequestChannelAd.getInstance().isRequestNativeHuawei()) {
                    addAdIdEntity(nativeAdIdList, item, huaweiErrorReport, huaweiDiscount);
                } else if (item.startsWith(OPPO_TAG)
                        && ControlRequestChannelAd.getInstance().isRequestNativeOppo()) {
                    addAdIdEntity(nativeAdIdList, item, true, oppoDiscount);
                }


                if (item.startsWith(LOWESTECPM_TAG)) {
                    setLowestEcpm(item);
                }

            }
        }
        BiddingUtils.sortAdIdEntity(nativeAdIdList);
        modifyAdIdListLocation(nativeAdIdList);
    }

    /**
     * Builds rewardVideoAdIdList from CSJ and GDT full-screen and reward video tags only, with no
     * device check. The shake flag copied onto these entities is whatever an earlier splash
     * analysis set.
     */
    public void analyzeRewardVideoAdId(String channlStr) {
        String[] strings = getConfigs(channlStr);
        checkErrorIsReport(strings);
        getDiscount(strings);
        rewardVideoAdIdList = new ArrayList<>();
        for (String item : strings) {
            if (!TextUtils.isEmpty(item)) {
                if (item.startsWith(CSJ_FULLVIDEO_N_TAG)
                        && isCanLoadCsjAd && ControlRequestChannelAd.getInstance().isRequestFullVideoCsj()) {
                    addAdIdEntity(rewardVideoAdIdList, item, csjErrorReport, csjDiscount);
                } else if (item.startsWith(CSJ_FULLVIDEOMB_N_TAG)
                        && isCanLoadCsjAd && ControlRequestChannelAd.getInstance().isRequestFullVideoCsj()) {
                    addAdIdEntity(rewardVideoAdIdList, item, csjErrorReport, csjDiscount);
                } else if (item.startsWith(CSJ_REWARDVIDOMB_N_TAG)
                        && isCanLoadCsjAd && ControlRequestChannelAd.getInstance().isRequestFullVideoCsj()) {
                    addAdIdEntity(rewardVideoAdIdList, item, csjErrorReport, csjDiscount);
                } else if (item.startsWith(CSJ_REWARDVIDO_N_TAG)
                        && isCanLoadCsjAd && ControlRequestChannelAd.getInstance().isRequestFullVideoCsj()) {
                    addAdIdEntity(rewardVideoAdIdList, item, csjErrorReport, csjDiscount);
                } else if (item.startsWith(GDT_REWARDVIDO_N_TAG)
                        && ControlRequestChannelAd.getInstance().isRequestFullVideoGdt()) {
                    addAdIdEntity(rewardVideoAdIdList, item, gdtErrorReport, gdtDiscount);
                } else if (item.startsWith(GDT_FULLVIDO_N_TAG)
                        && ControlRequestChannelAd.getInstance().isRequestFullVideoGdt()) {
                    addAdIdEntity(rewardVideoAdIdList, item, gdtErrorReport, gdtDiscount);
                }


                if (item.startsWith(LOWESTECPM_TAG)) {
                    setLowestEcpm(item);
                }
            }
        }
        BiddingUtils.sortAdIdEntity(rewardVideoAdIdList);
        modifyAdIdListLocation(rewardVideoAdIdList);
    }

    /**
     * Builds tableScreenAdIdList. While isPartClick() is true, the tab and template variants
     * (csjtabNewMbn_, csjtabn_, gdttabMbn_, baidutabn_, huaweiTab_), Tanx and huawei_ are
     * excluded, but the plain and shake variants are still added.
     */
    public void analyzeTableScreenAdId(String channlStr) {
        String[] strings = getConfigs(channlStr);
        checkErrorIsReport(strings);
        getDiscount(strings);
        tableScreenAdIdList = new ArrayList<>();
        boolean isPhone = DeviceUtil.isPhone(new String[]{"huawei", "honor"});
        String channelName = SystemConfigure.getInstance().getChannelName(BaseApplication.getContext());
        if (channelName != null && channelName.contains("honor")) {
            isPhone = false;
        }
        for (String item : strings) {
            if (!TextUtils.isEmpty(item)) {
                if (item.startsWith(CSJ_TABNEWMB_N_TAG)
                        && isCanLoadCsjAd && (!ControlDisplay.getInstance().isPartClick())
                        && ControlRequestChannelAd.getInstance().isRequestTabCsj()) {
                    addAdIdEntity(tableScreenAdIdList, item, csjErrorReport, csjDiscount);
                } else if (item.startsWith(CSJ_TAB_N_TAG)
                        && isCanLoadCsjAd && (!ControlDisplay.getInstance().isPartClick())
                        && ControlRequestChannelAd.getInstance().isRequestTabCsj()) {
                    addAdIdEntity(tableScreenAdIdList, item, csjErrorReport, csjDiscount);
                } else if (item.startsWith(CSJ_N_TAG)
                        && isCanLoadCsjAd && ControlRequestChannelAd.getInstance().isRequestTabCsj()) {
                    addAdIdEntity(tableScreenAdIdList, item, csjErrorReport, csjDiscount);
                } else if (item.startsWith(GDT_TABMB_N_TAG)
                        && (!ControlDisplay.getInstance().isPartClick()) && ControlRequestChannelAd.getInstance().isRequestTabGdt()) {
                    addAdIdEntity(tableScreenAdIdList, item, gdtErrorReport, gdtDiscount);
                } else if (item.startsWith(GDT_N_TAG)
                        && ControlRequestChannelAd.getInstance().isRequestTabGdt()) {
                    addAdIdEntity(tableScreenAdIdList, item, gdtErrorReport, gdtDiscount);
                } else if (item.startsWith(BAIDU_TAB_N_TAG)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !ControlDisplay.getInstance().isPartClick() && ControlRequestChannelAd.getInstance().isRequestTabBaidu()) {
                    addAdIdEntity(tableScreenAdIdList, item, baiduErrorReport, baiduDiscount);
                } else if (item.startsWith(BAIDU_N_TAG)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ControlRequestChannelAd.getInstance().isRequestTabBaidu()) {
                    addAdIdEntity(tableScreenAdIdList, item, baiduErrorReport, baiduDiscount);
                } else if (item.startsWith(BEIYE_TAG)
                        && ControlRequestChannelAd.getInstance().isRequestTabBeiye()) {
                    addAdIdEntity(tableScreenAdIdList, item, true, beiyeDiscount);
                } else if (item.startsWith(CSJ_SHAKE_TAG)
                        && isCanLoadCsjAd && ControlRequestChannelAd.getInstance().isRequestTabCsj()) {
                    addAdIdEntity(tableScreenAdIdList, item, csjErrorReport, csjDiscount);
                } else if (item.startsWith(BAIDU_SHAKE_TAG)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ControlRequestChannelAd.getInstance().isRequestTabBaidu()) {
                    addAdIdEntity(tableScreenAdIdList, item, baiduErrorReport, baiduDiscount);
                } else if (item.startsWith(GDT_SHAKE_TAG)
                        && ControlRequestChannelAd.getInstance().isRequestTabGdt()) {
                    addAdIdEntity(tableScreenAdIdList, item, gdtErrorReport, gdtDiscount);
                } else if (item.startsWith(TANX_TAG)
                        && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && (!ControlDisplay.getInstance().isPartClick())
                        && ControlRequestChannelAd.getInstance().isRequestTabTanx()) {
                    addTanxIdEntity(tableScreenAdIdList, item, tanxErrorReport, tanxDiscount);
                } else if (item.startsWith(HUAWEI_TAG)
                        && isPhone && (!ControlDisplay.getInstance().isPartClick())
                        && ControlRequestChannelAd.getInstance().isRequestTabHuawei()) {
                    addAdIdEntity(tableScreenAdIdList, item, huaweiErrorReport, huaweiDiscount);
                } else if (item.startsWith(HUAWEI_Tab_TAG)
                        && isPhone && (!ControlDisplay.getInstance().isPartClick())
                        && ControlRequestChannelAd.getInstance().isRequestTabHuawei()) {
                    addAdIdEntity(tableScreenAdIdList, item, huaweiErrorReport, huaweiDiscount);
                } else if (item.startsWith(OPPO_TAG)
                        && ControlRequestChannelAd.getInstance().isRequestTabOppo()) {
                    addAdIdEntity(tableScreenAdIdList, item, true, oppoDiscount);
                }


                if (item.startsWith(LOWESTECPM_TAG)) {
                    setLowestEcpm(item);
                }
            }
        }
        BiddingUtils.sortAdIdEntity(tableScreenAdIdList);
        modifyAdIdListLocation(tableScreenAdIdList);
    }

    /**
     * 修改广告ID的显示位置
     *
     * @param adIdEntityList 广告ID列表
     */
    private void modifyAdIdListLocation(List<AdIdEntity> adIdEntityList) {
        // Walks backwards so that removing index i does not shift the indices still to be visited.
        // Index 0 is never examined, since it is already at the front.
        if (adIdEntityList.size() > 0) {
            ArrayList<AdIdEntity> deleteEntities = new ArrayList<>();
            for (int i = adIdEntityList.size() - 1; i > 0; i--) {
                AdIdEntity adIdEntity = adIdEntityList.get(i);
                if (adIdEntity.ecpm < 0) {
                    deleteEntities.add(adIdEntity);
                    adIdEntityList.remove(i);
                }
            }
            // Entries were collected from the end, and inserting each one at index 0 reverses them
            // again, so the moved entries keep their sorted order. For example, [A 5, B -1, C 3, D
            // -2] collects [D, B], leaves [A, C], and ends as [B, D, A, C].
            if (deleteEntities.size() > 0) {
                for (AdIdEntity ad :
                        deleteEntities) {
                    adIdEntityList.add(0, ad);
                }
            }
        }

    }

    /**
     * strs[0] is the tag without its underscore, strs[1] the id, and strs[2] the price times 100
     * truncated to int. For example, csjn_111_0.5_0_1_2 gives ecpm 50, showAdSplashType 0,
     * shakeAngel 1 and showStyle 2. Optional fields stay unset when their part is missing. With
     * fewer than three parts nothing is added and null is returned, and a non-numeric price throws
     * NumberFormatException out of the analyze call.
     */
    private AdIdEntity addAdIdEntity(List<AdIdEntity> adIdEntityList, String config, boolean errorIsReport, int discount) {
        String[] strs = config.split("_");
        //hain_1111111111_7.19。
        //hain_22222222221_0.129_12
        //hain_22222222222_0.129_12_0_90
        if (strs.length >= 3) {
            AdIdEntity adIdEntity = new AdIdEntity(strs[0], strs[1], (int) (Float.valueOf(strs[2]) * 100));
            adIdEntity.discount = discount;
            adIdEntity.errorIsReport = errorIsReport;
            adIdEntity.shakeFailFull = shakeFailFull;
            adIdEntityList.add(adIdEntity);
            if (strs.length >= 4) {
                adIdEntity.showAdSplashType = strs[3];
            }
            if (strs.length >= 5) {
                adIdEntity.shakeAngel = strs[4];
            }
            if (strs.length >= 6) {
                adIdEntity.showStyle = strs[5];
            }
            return adIdEntity;
        }
        return null;
    }

    /**
     * 校验自定义开屏广告样式，仅允许 1、2、3，其余情况返回默认样式 1
     *
     * @param showStyle 配置的样式
     * @return 有效的样式
     */
    private String checkCustomSplashADShowStyle(String showStyle) {
        // The comparison is exact string equality, so values such as " 2" or "02" fall back to 1.
        if (TextUtils.isEmpty(showStyle)) {
            return "1";//默认样式
        }
        if ("1".equals(showStyle) || "2".equals(showStyle) || "3".equals(showStyle)) {
            return showStyle;
        }
        return "1";//默认样式

    }

    /**
     * Works like addAdIdEntity but prefixes the id with TanxUtils.getBaseTanxId(), ignores parts
     * after the price, does not copy shakeFailFull and returns nothing. For example, tanx_123_0.5
     * yields the base id followed by 123, with ecpm 50.
     */
    private void addTanxIdEntity(List<AdIdEntity> adIdEntityList, String config, boolean errorIsReport, int discount) {
        String[] strs = config.split("_");
        if (strs.length >= 3) {
            AdIdEntity adIdEntity = new AdIdEntity(strs[0], TanxUtils.getBaseTanxId() + strs[1], (int) (Float.valueOf(strs[2]) * 100));
            adIdEntity.errorIsReport = errorIsReport;
            adIdEntity.discount = discount;
            adIdEntityList.add(adIdEntity);
        }
    }

    /**
     * lowestEcpm_0.5 sets 50. A bad number is swallowed and the previous value is kept. The field
     * is shared by all four analyses, so the last analyze call that contains the key decides it.
     */
    private void setLowestEcpm(String item) {
        try {
            String[] strs = item.split("_");
            if (strs.length > 1) {
                lowestEcpm = (int) (Float.valueOf(strs[1]) * 100);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Each getter returns the live list, not a copy, and returns null until the matching analyze
     * method has run.
     */
    public List<AdIdEntity> getNativeAdIdList() {
        return nativeAdIdList;
    }

    public List<AdIdEntity> getRewardVideoAdIdList() {
        return rewardVideoAdIdList;
    }

    public List<AdIdEntity> getTableScreenAdIdList() {
        return tableScreenAdIdList;
    }

    public List<AdIdEntity> getSplashAdIdList() {
        return splashAdIdList;
    }

    /**
     * This is the price times 100 as parsed by setLowestEcpm, or 0 if no lowestEcpm_ item has
     * parsed yet.
     */
    public int getLowestEcpm() {
        return lowestEcpm;
    }
}
