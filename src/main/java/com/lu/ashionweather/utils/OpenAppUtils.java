/*
 * Counts how many times the app has been opened on the current day and turns that count into hide
 * flags for each ad slot. open() records the open time and loads the saved count record, stored as
 * JSON in shared preferences. request() resets every threshold, then loads remote configuration
 * through AdService; the callback parses the first result's deeplink into thresholds, and
 * toJudge() updates and saves the count and sets the flags. The isHide getters read those flags,
 * and the static addUm methods report hidden slots to Umeng analytics.
 */
package com.lu.ashionweather.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.ashionweather.bean.OpenAppBean;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;
import com.lu.utils.SharedPreferenceUtils_Pref;

import java.util.ArrayList;

/**
 * 多次打开App：根据打开App的次数控制各广告位是否隐藏。
 */
public class OpenAppUtils {

    /**
     * Lazily created singleton; every caller shares the same thresholds, flags and count record.
     */
    private static OpenAppUtils instance;
    /**
     * Persisted count record holding the daily open count and the time of the last counted
     * request; null until open() or toJudge() loads it.
     */
    private OpenAppBean openAppBean;
    /**
     * intervalTimer is the configured gap in minutes (-1 when unset); openTime is the millisecond
     * timestamp taken in open().
     */
    private long intervalTimer, openTime;
    /**
     * Shared-preference key under which the count record is saved as JSON.
     */
    private static String OPEN_APP_TIME_AISHANGWEATHER = "OPEN_APP_TIME_AISHANGWEATHER";
    private static final String INTERVAL_TIME = "Interval_";
    private static final String LIFE_BOTTOM = "LifeB_";
    private static final String MULTI_BOTTOM = "MultiB_";
    private static final String HOUR_BOTTOM = "HourB_";
    private static final String RIGHT_MIDDLE = "RMiddle_";
    private static final String RIGHT_TOP = "RTop_";
    private static final String RIGHT_TOP1 = "RTop1_";
    private static final String RIGHT_TOP2 = "RTop2_";
    private static final String TOP = "Top_";
    private static final String HOME_TAB = "HTab_";
    private static final String MULTI_RIGHT = "MultiR_";
    private static final String Exit = "Exit_";
    private static final String ALL_NATIVE = "AllNative_";
    /**
     * Separator between a config prefix and its number, also used as the split token in
     * getConfigValue.
     */
    private static final String BOTTOM_LINE = "_";

    private OpenAppUtils() {
    }

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static OpenAppUtils getInstance() {
        if (instance == null) {
            synchronized (OpenAppUtils.class) {
                if (instance == null) {
                    instance = new OpenAppUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 记录打开App的时间，并读取保存的状态
     */
    public void open() {
        // Must run before toJudge() compares this timestamp against the saved one; toJudge() calls
        // open() itself if it was never called.
        openTime = System.currentTimeMillis();
        openAppBean = getOpenAppBean();
    }

    /**
     * Returns a fresh OpenAppBean when nothing is stored or the JSON fails to parse, so callers
     * never get null from here.
     */
    private static OpenAppBean getOpenAppBean() {
        try {
            String result = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), OPEN_APP_TIME_AISHANGWEATHER, "");
            if (!TextUtils.isEmpty(result)) {
                return new Gson().fromJson(result, OpenAppBean.class);
            }
        } catch (Exception e) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("获取启动封装对象 异常了。。" + MyExceptionHandler.getThrowableDetail(e));
            }
        }
        return new OpenAppBean();
    }

    /**
     * Overwrites the whole stored record each time, so the last save wins.
     */
    private static void saveOpenAppBean(OpenAppBean openAppBean) {
        SharedPreferenceUtils_Pref.saveString(BaseApplication.getContext(), OPEN_APP_TIME_AISHANGWEATHER, new Gson().toJson(openAppBean));
    }

    /**
     * 请求网络数据
     */
    public void request() {
        // Resets all thresholds and flags before the asynchronous load, so every getter reports
        // false until the callback runs toJudge().
        setDefault();
        AdService adService = new AdService(BaseApplication.getContext());
        // Both callbacks end in doResult(); a failed load passes null, which leaves all thresholds
        // at -1 while still updating the count.
        adService.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadFailed() {
                doResult(null);
            }

            @Override
            public void loadSuccess(ArrayList<MediaInfo> list) {
                doResult(list);
            }
        });

        // 配置信息通过广告服务的 deeplink 下发
        String mMediaCode = "10009637";
        adService.loadAd(mMediaCode, AdParameterUtils.getAdValue("MEDIA_MANAGER_ID"),
                AdParameterUtils.getAdValue("MEDIA_MANAGER_KEY"));
    }

    /**
     * Only the first MediaInfo's deeplink is read; any further entries are ignored.
     */
    private void doResult(ArrayList<MediaInfo> list) {
        if (list != null && list.size() > 0) {
            MediaInfo mediaInfo = list.get(0);
            if (mediaInfo != null) {
                analyzeData(mediaInfo.getDeeplink());
            }
        }
        // Runs whether or not configuration arrived, so each request advances and saves the count.
        toJudge();
    }

    /**
     * 根据 配置信息判断广告是否隐藏
     */
    private void toJudge() {
        // Covers request() being called without a prior open(); open() also sets openTime, which
        // the next line needs.
        if (openAppBean == null) {
            // 直接走进来了，走的open方法。然后获取了保存的状态。
            open();
        }
        // A different day restarts the count at 1; on the same day the count only grows once the
        // interval has passed.
        boolean isSameDay = com.lu.utils.DateUtils.isSameDay(openAppBean.getTimer(), openTime);
        if (isSameDay) {
            /**
             * 同一天。按时间来
             */
            long value = Math.abs(openTime - openAppBean.getTimer());
            // The gap is measured from the timer saved by the previous request, not from the last
            // counted open. Example: intervalTimer 30 gives 1,800,000 ms; a saved time of 10:00
            // and an open at 10:45 give 2,700,000 ms, so num goes up by one. With intervalTimer at
            // -1 or 0 the count never rises within a day.
            if (intervalTimer > 0 && value > (intervalTimer
                    * 60
                    * 1000)) {
                openAppBean.setNum(openAppBean.getNum() + 1);
            }
        } else {
            openAppBean.setNum(1);
        }
        // The timer is refreshed even when num does not change, so frequent reopens keep pushing
        // the next increment later.
        openAppBean.setTimer(openTime);
        saveOpenAppBean(openAppBean);
        int num = openAppBean.getNum();
        if (BaseApplication.isDebug()) {
            LogUtil.i("多次打开App 当前是第 " + num + " 次打开App");
        }
        // The home tab slot passes false, so the AllNative threshold never hides it; only its own
        // HTab_ value can.
        hideHomeTabAd = isHide(homeTabAdHideNum, num, false);
        hideHomeTopAd = isHide(topAdHideNum, num, true);
        hideRightTopAd = isHide(rightTopAdHideNum, num, true);
        hideRightTopAd1 = isHide(rightTop1AdHideNum, num, true);
        hideRightTopAd2 = isHide(rightTop2AdHideNum, num, true);
        hideRightMideAd = isHide(rightMiddleAdHideNum, num, true);
        hideHourBottomAd = isHide(hourBottomAdHideNum, num, true);
        hideMultiBottomAd = isHide(multiBottomAdHideNum, num, true);
        hideMultiRightTopAd = isHide(multiRightTopAdHideNum, num, true);
        hideLifeBottomAd = isHide(lifeBottomAdHideNum, num, true);
        hideExitAd = isHide(exitAdHideNum, num, true);
        // Only the all-native flag is passed on to AdHideUtils; the per-slot flags are exposed
        // solely through this class's getters.
        hideAllNativeAd = allNativeHideNum != -1 && num >= allNativeHideNum;
        AdHideUtils.getInstance().setOpenAppHideOtherNativeAd(hideAllNativeAd);
    }

    /**
     * Returns true when the slot's own threshold is set and reached. A slot with no threshold of
     * its own falls back to the AllNative threshold, but only when checkAllNative is true.
     */
    private boolean isHide(int value, int num, boolean checkAllNative) {
        // A configured slot value takes priority. Example: topAdHideNum 5, allNativeHideNum 3, num
        // 3 gives false, because the slot's own threshold of 5 is not reached and AllNative is not
        // consulted.
        if (value != -1 && num >= value) {
            return true;
        }
        // Example: topAdHideNum -1, allNativeHideNum 3, num 3 gives true through the AllNative
        // fallback.
        if (checkAllNative && value == -1 && allNativeHideNum != -1 && num >= allNativeHideNum) {
            return true;
        }
        return false;
    }

    /**
     * -1 marks a threshold as unset; isHide never hides on it.
     */
    private void setDefault() {
        homeTabAdHideNum = -1;
        topAdHideNum = -1;
        rightTopAdHideNum = -1;//右顶部广告图
        rightTop1AdHideNum = -1;//右顶部积分入口
        rightTop2AdHideNum = -1;//分享左侧小图广告
        rightMiddleAdHideNum = -1;//右中部广告位
        hourBottomAdHideNum = -1;//小时预报底部广告位
        multiBottomAdHideNum = -1;//多天预报底部广告位
        multiRightTopAdHideNum = -1;//多天预报 右顶部广告位
        lifeBottomAdHideNum = -1;//天气生活指数底部广告位
        exitAdHideNum = -1;
        intervalTimer = -1L;
        allNativeHideNum = -1;
        hideHomeTopAd = false;
        hideRightTopAd = false;
        hideRightTopAd1 = false;
        hideRightTopAd2 = false;
        hideRightMideAd = false;
        hideHourBottomAd = false;
        hideMultiBottomAd = false;
        hideMultiRightTopAd = false;
        hideLifeBottomAd = false;
        hideExitAd = false;
        hideAllNativeAd = false;
        // Clearing this static guard lets addUmHideExitAd() report once more after each request.
        addUmHideExitAd = false;
    }

    /**
     * 配置以分号分隔，每项为 前缀_次数
     *
     * @param content 解析出 各广告位需要的配置
     */
    private void analyzeData(String content) {
        if (BaseApplication.isDebug()) {
            LogUtil.i("多次打开App 控制逻辑：" + content);
        }
        // Configuration without an Interval_ entry is ignored entirely, leaving every threshold at
        // -1 and no slot hidden.
        if (TextUtils.isEmpty(content) || !content.contains(INTERVAL_TIME)) {
            return;
        }
        // Example: "Interval_30;Top_3;RTop1_2" sets intervalTimer 30, topAdHideNum 3 and
        // rightTop1AdHideNum 2. A repeated prefix keeps its last value.
        String[] contentArray = content.split(";");
        for (String value : contentArray) {
            // Entries with no "_" cannot carry a number and are skipped; entries with an unknown
            // prefix fall through every branch unchanged.
            if (TextUtils.isEmpty(value) || !value.contains(BOTTOM_LINE)) {
                continue;
            }
            // Prefixes are matched literally, so "RTop1_" does not match "RTop_", and "RTop_" does
            // not match "Top_", whatever the order of the branches.
            if (value.startsWith(INTERVAL_TIME)) {
                intervalTimer = getConfigValue(value);
            } else if (value.startsWith(LIFE_BOTTOM)) {
                lifeBottomAdHideNum = getConfigValue(value);
            } else if (value.startsWith(MULTI_BOTTOM)) {
                multiBottomAdHideNum = getConfigValue(value);
            } else if (value.startsWith(HOUR_BOTTOM)) {
                hourBottomAdHideNum = getConfigValue(value);
            } else if (value.startsWith(RIGHT_MIDDLE)) {
                rightMiddleAdHideNum = getConfigValue(value);
            } else if (value.startsWith(RIGHT_TOP)) {
                rightTopAdHideNum = getConfigValue(value);
            } else if (value.startsWith(RIGHT_TOP1)) {
                rightTop1AdHideNum = getConfigValue(value);
            } else if (value.startsWith(RIGHT_TOP2)) {
                rightTop2AdHideNum = getConfigValue(value);
            } else if (value.startsWith(TOP)) {
                topAdHideNum = getConfigValue(value);
            } else if (value.startsWith(HOME_TAB)) {
                homeTabAdHideNum = getConfigValue(value);
            } else if (value.startsWith(MULTI_RIGHT)) {
                multiRightTopAdHideNum = getConfigValue(value);
            } else if (value.startsWith(Exit)) {
                exitAdHideNum = getConfigValue(value);
            } else if (value.startsWith(ALL_NATIVE)) {
                allNativeHideNum = getConfigValue(value);
            }
        }
        if (BaseApplication.isDebug()) {
            LogUtil.i("多次打开App 配置打开App间隔时间" + intervalTimer);
            LogUtil.i("多次打开App 配置隐藏顶部广告次数" + topAdHideNum);
            LogUtil.i("多次打开App 配置隐藏右顶部广告次数" + rightTopAdHideNum);
            LogUtil.i("多次打开App 配置隐藏右顶部1广告次数" + rightTop1AdHideNum);
            LogUtil.i("多次打开App 配置隐藏右顶部2广告次数" + rightTop2AdHideNum);
            LogUtil.i("多次打开App 配置隐藏右中部广告次数" + rightMiddleAdHideNum);
            LogUtil.i("多次打开App 配置隐藏小时预报底部广告次数" + hourBottomAdHideNum);
            LogUtil.i("多次打开App 配置隐藏多天预报底部广告次数" + multiBottomAdHideNum);
            LogUtil.i("多次打开App 配置隐藏多天预报右顶部广告次数" + multiRightTopAdHideNum);
            LogUtil.i("多次打开App 配置隐藏生活指数底部广告次数" + lifeBottomAdHideNum);
            LogUtil.i("多次打开App 配置隐藏首页插屏广告次数" + homeTabAdHideNum);
            LogUtil.i("多次打开App 配置隐藏app退出广告次数" + exitAdHideNum);
        }
    }

    /**
     * Parses the text between the first and second "_", so "Top_3" gives 3.
     */
    private int getConfigValue(String value) {
        int result = 0;
        try {
            // A missing or non-numeric part gives 0. Since num >= 0 always holds in isHide, that
            // slot is hidden from the first open.
            result = Integer.parseInt(value.split(BOTTOM_LINE)[1]);
        } catch (Exception e) {
            // 格式不对时按 0 处理
        }
        return result;
    }

    /**
     * Open-count thresholds per slot, filled by analyzeData(); a slot hides once the day's count
     * reaches its value, and -1 means unset.
     */
    private int homeTabAdHideNum;
    private int topAdHideNum;
    private int rightTopAdHideNum;
    private int rightTop1AdHideNum;
    private int rightTop2AdHideNum;
    private int rightMiddleAdHideNum;
    private int hourBottomAdHideNum;
    private int multiBottomAdHideNum;
    private int multiRightTopAdHideNum;
    private int lifeBottomAdHideNum;
    private int exitAdHideNum;
    private int allNativeHideNum;
    /**
     * Hide flags computed in toJudge() from the thresholds and the current count, read through the
     * public getters.
     */
    private boolean hideHomeTopAd;
    private boolean hideRightTopAd;
    private boolean hideRightTopAd1;
    private boolean hideRightTopAd2;
    private boolean hideRightMideAd;
    private boolean hideHourBottomAd;
    private boolean hideMultiBottomAd;
    private boolean hideMultiRightTopAd;
    private boolean hideLifeBottomAd;
    private boolean hideExitAd;
    private boolean hideAllNativeAd;
    private boolean hideHomeTabAd;


    public boolean isHideHomeTopAd() {
        return hideHomeTopAd;
    }

    public boolean isHideRightTopAd() {
        return hideRightTopAd;
    }

    public boolean isHideRightTopAd1() {
        return hideRightTopAd1;
    }

    public boolean isHideRightTopAd2() {
        return hideRightTopAd2;
    }

    public boolean isHideRightMideAd() {
        return hideRightMideAd;
    }

    public boolean isHideHomeTabAd() {
        return hideHomeTabAd;
    }

    public boolean isHideMultiBottomAd() {
        return hideMultiBottomAd;
    }

    public boolean isHideLifeBottomAd() {
        return hideLifeBottomAd;
    }

    public boolean isHideHourBottomAd() {
        return hideHourBottomAd;
    }

    public boolean isHideMultiRightTopAd() {
        return hideMultiRightTopAd;
    }

    public boolean isHideExitAd() {
        return hideExitAd;
    }

    /**
     * Set on the first exit-ad report and cleared only by setDefault(), so that event goes out at
     * most once per request cycle.
     */
    private static boolean addUmHideExitAd;

    public static void addUmHideExitAd() {
        if (addUmHideExitAd) {
            return;
        }
        addUmHideExitAd = true;
        addUm("应用退出广告");
    }

    /**
     * Unlike addUmHideExitAd(), this and the other slot reporters send an event on every call.
     */
    public static void addUmHideTabAd() {
        addUm("首页插屏广告");
    }

    public static void addUmHideTopAd() {
        addUm("顶部小图广告");
    }

    public static void addUmRightMiddleAd() {
        addUm("右中部广告");
    }

    public static void addUmHideRightTopAd() {
        addUm("右顶部小图广告");
    }

    public static void addUmHideRightTop1Ad() {
        addUm("右顶部积分入口");
    }

    public static void addUmHideRightTop2Ad() {
        addUm("分享左侧小图广告");
    }

    public static void addUmHideHourBottomAd() {
        addUm("小时预报底部大图广告");
    }

    public static void addUmHideMultiBottomAd() {
        addUm("多天预报底部大图广告");
    }

    public static void addUmHideMultiRightTopAd() {
        addUm("多天预报右顶部小图广告");
    }

    public static void addUmHideLifeBottomAd() {
        addUm("生活指数底部大图广告");
    }

    /**
     * Sends the event "OpenAPP_DoNotRequestAD" with the slot name under the "Position" key.
     */
    private static void addUm(String position) {
        UmengUtils.onEvent(BaseApplication.getContext(), "OpenAPP_DoNotRequestAD", "Position", position);
        if (BaseApplication.isDebug()) {
            LogUtil.i("友盟统计 多次打开App 隐藏" + position);
        }
    }
}
