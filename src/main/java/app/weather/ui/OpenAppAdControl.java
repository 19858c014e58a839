/*
 * Decides, per ad position, whether a flag is set based on how many counted app opens have
 * happened today. initLaunchState fixes the launch time and loads the stored open record.
 * requestMediaInfo first clears every threshold to -1, then fetches a remote config. Both
 * callbacks go through handleMediaResult, which parses the config and then calls updateOpenCount.
 * updateOpenCount updates and saves the day's open number and turns it into the flags, which
 * callers read through the getters. The static report methods send an analytics event for a
 * position, and the exit report is sent at most once per config request.
 */
package app.weather.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lu.ashionweather.bean.OpenAppBean;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.MediaInfo;

import java.util.ArrayList;

import ads.beiye.BeiYeAdRequest;
import ads.control.AdPositionFactory;
import ads.control.VpnAdState;
import app.ads.callback.ResultCallback;
import app.stat.AnalyticsUtil;
import app.util.CrashHandler;
import app.util.DateUtils;
import app.util.Logger;
import app.util.PrefsUtils;

/**
 * 用于app多次打开时，对广告的控制逻辑。
 * 
 */
public class OpenAppAdControl {

    private static OpenAppAdControl instance;

    private OpenAppAdControl() {

    }

    /**
     * Lazily creates the single shared instance, so every caller reads and writes the same
     * thresholds, flags and open record.
     */
    public static OpenAppAdControl getInstance() {
        if (instance == null) {
            synchronized (OpenAppAdControl.class) {
                if (instance == null) {
                    instance = new OpenAppAdControl();
                }
            }
        }
        return instance;
    }

    /**
     * Set once by initLaunchState and compared with the stored time; it does not change when
     * updateOpenCount runs again in the same launch.
     */
    private long launchTime;
    /**
     * Each flag is recomputed from the current open number by updateOpenCount. resetCounters sets
     * all of them to false except homeTabShown.
     */
    private boolean exitShown;
    private boolean homeTabShown;
    private boolean topShown;
    private boolean hourBottomShown;
    private boolean lifeBottomShown;
    private boolean multiBottomShown;
    private boolean rightMiddleShown;
    private boolean rightTopShown;
    private boolean rightTop1Shown;
    private boolean allNativeShown;

    public boolean isExitShown() {
        return exitShown;
    }

    public boolean isHomeTabShown() {
        return homeTabShown;
    }

    public boolean isTopShown() {
        return topShown;
    }

    public boolean isHourBottomShown() {
        return hourBottomShown;
    }

    public boolean isLifeBottomShown() {
        return lifeBottomShown;
    }

    public boolean isMultiBottomShown() {
        return multiBottomShown;
    }

    public boolean isRightMiddleShown() {
        return rightMiddleShown;
    }

    public boolean isRightTopShown() {
        return rightTopShown;
    }

    public boolean isRightTop1Shown() {
        return rightTop1Shown;
    }

    /**
     * Persisted record of the open number for the stored day and the time of the last saved
     * launch; null until initLaunchState or updateOpenCount loads it.
     */
    private OpenAppBean openAppBean;
    /**
     * Preference key under which the record is stored as Gson JSON.
     */
    private static String openAppTimeKey = "OPEN_APP_TIME_AISHANGWEATHER";

    public void initLaunchState() {
        launchTime = System.currentTimeMillis();
        openAppBean = loadOpenAppBean();
    }

    /**
     * Resetting before the request keeps thresholds from an earlier config from carrying into this
     * result; a missing or failed config leaves every threshold at -1.
     */
    public void requestMediaInfo() {
        resetCounters();
        BeiYeAdRequest request = new BeiYeAdRequest(BaseApplication.getAppContext());
        request.setResultCallback(new ResultCallback<ArrayList<MediaInfo>>() {

            @Override
            public void onFailure() {
                // This runs before any config is parsed, with every threshold at -1, so all flags
                // are false until onSuccess arrives. The counter is stored here only on a new day.
                handleMediaResult(null);
            }

            @Override
            public void onSuccess(ArrayList<MediaInfo> result) {
                handleMediaResult(result);
            }
        });
        request.requestAd("10009637", AdPositionFactory.getAdConfigString("MEDIA_MANAGER_ID"),
                AdPositionFactory.getAdConfigString("MEDIA_MANAGER_KEY"));
    }

    /**
     * Per-position thresholds: -1 means no rule, and any other value is the open number from which
     * that position's flag becomes true.
     */
    private int homeTabCount;
    private int topCount;
    private int rightTopCount;
    private int rightTop1Count;
    private int rightTop2Count;
    private int rightMiddleCount;
    private int hourBottomCount;
    private int multiBottomCount;
    private int multiRightTopCount;
    private int lifeBottomCount;
    private int exitCount;
    private int allNativeCount;
    /**
     * Minimum same-day gap, in minutes, between the stored time and this launch for the open to be
     * counted again; -1 until a config supplies Interval_.
     */
    private long intervalMinutes;

    /**
     * Only the first MediaInfo's deeplink is read as the config. A null or empty list, or a null
     * first item, skips parsing, but the open count is still updated.
     */
    private void handleMediaResult(ArrayList<MediaInfo> mediaInfos) {
        if (mediaInfos != null && mediaInfos.size() > 0) {
            MediaInfo info = mediaInfos.get(0);
            if (info != null) {
                parseControlConfig(info.getDeeplink());
            }
        }
        updateOpenCount();
    }

    // 计算对比每次是否执行广告展示

    private void updateOpenCount() {
        if (openAppBean == null) {
            initLaunchState();
        }

        // Compares the stored time's day with this launch's day; a different day restarts the
        // count instead of comparing gaps.
        boolean sameDay = DateUtils.isSameDay(openAppBean.getTimer(), launchTime);
        if (sameDay) {
            long diffValue = Math.abs(launchTime - openAppBean.getTimer());
            // Example: stored time 9:00 with num 2, launch at 9:45, Interval_30: the gap is
            // 2,700,000 ms, which is more than 30*60*1000 = 1,800,000, so num becomes 3. If the
            // interval is 0 or -1, a same-day open never increments.
            if (intervalMinutes > 0 && diffValue > intervalMinutes * 60 * 1000) {
                openAppBean.setNum(openAppBean.getNum() + 1);
            }

        } else {
            // The first counted open of a new day is number 1, whatever the interval.
            openAppBean.setNum(1);
        }
        // The stored time becomes this launch, so a second call in the same launch sees a zero gap
        // and does not count again. Before a config sets the interval, a same-day time is kept.
        if (!sameDay || intervalMinutes != -1) {
            openAppBean.setTimer(launchTime);
            saveOpenAppBean(openAppBean);
        }

        int number = openAppBean.getNum();

        if (BaseApplication.isInitialized()) {
            Logger.info("多次打开App 当前是第 " + number + " 次打开App");
        }

        // homeTab passes false, so unlike the other positions it does not fall back to the
        // AllNative threshold when its own threshold is -1.
        homeTabShown = shouldShowAd(homeTabCount, number, false);

        topShown = shouldShowAd(topCount, number, true);

        rightTopShown = shouldShowAd(rightTopCount, number, true);

        rightTop1Shown = shouldShowAd(rightTop1Count, number, true);

        shouldShowAd(rightTop2Count, number, true);

        rightMiddleShown = shouldShowAd(rightMiddleCount, number, true);

        hourBottomShown = shouldShowAd(hourBottomCount, number, true);

        multiBottomShown = shouldShowAd(multiBottomCount, number, true);

        shouldShowAd(multiRightTopCount, number, true);

        lifeBottomShown = shouldShowAd(lifeBottomCount, number, true);

        exitShown = shouldShowAd(exitCount, number, true);

        // With AllNative_2, the flag is true from the second counted open onward; with no
        // AllNative entry it stays false. The same value is passed on as the fallback-ads state.
        allNativeShown = allNativeCount == -1 ? false : number >= allNativeCount;
        VpnAdState.getInstance().setFallbackAds(allNativeShown);

    }

    /**
     * The whole text is ignored unless it contains "Interval_". Otherwise it is read as
     * ';'-separated PREFIX_value entries, and entries that are empty or have no '_' are skipped.
     */
    private void parseControlConfig(String text) {
        if (BaseApplication.isInitialized()) {
            Logger.info("多次打开App 控制逻辑：" + text);
        }
        if (TextUtils.isEmpty(text) || !text.contains("Interval_")) {
            return;
        }
        // Example: "Interval_30;Top_3;Exit_5" sets intervalMinutes 30, topCount 3 and exitCount 5,
        // and leaves every other threshold as it was.
        String[] adText = text.split(";");
        for (String ad : adText) {
            if (TextUtils.isEmpty(ad) || !ad.contains("_")) {
                continue;
            }
            // None of the prefixes is a prefix of another (for example, "RTop1_5" does not start
            // with "RTop_"), so the order of checks does not change the result. Unknown prefixes
            // are ignored, and a repeated key keeps its last value.
            if (ad.startsWith("Interval_")) {
                intervalMinutes = parseIntConfig(ad);
            } else if (ad.startsWith("LifeB_")) {
                lifeBottomCount = parseIntConfig(ad);
            } else if (ad.startsWith("MultiB_")) {
                multiBottomCount = parseIntConfig(ad);
            } else if (ad.startsWith("HourB_")) {
                hourBottomCount = parseIntConfig(ad);
            } else if (ad.startsWith("RMiddle_")) {
                rightMiddleCount = parseIntConfig(ad);
            } else if (ad.startsWith("RTop_")) {
                rightTopCount = parseIntConfig(ad);
            } else if (ad.startsWith("RTop1_")) {
                rightTop1Count = parseIntConfig(ad);
            } else if (ad.startsWith("RTop2_")) {
                rightTop2Count = parseIntConfig(ad);
            } else if (ad.startsWith("Top_")) {
                topCount = parseIntConfig(ad);
            } else if (ad.startsWith("HTab_")) {
                homeTabCount = parseIntConfig(ad);
            } else if (ad.startsWith("MultiR_")) {
                multiRightTopCount = parseIntConfig(ad);
            } else if (ad.startsWith("Exit_")) {
                exitCount = parseIntConfig(ad);
            } else if (ad.startsWith("AllNative_")) {
                allNativeCount = parseIntConfig(ad);
            }
        }
        if (BaseApplication.isInitialized()) {
            Logger.info("多次打开App 配置打开App间隔时间" + intervalMinutes);
            Logger.info("多次打开App 配置隐藏顶部广告次数" + topCount);
            Logger.info("多次打开App 配置隐藏右顶部广告次数" + rightTopCount);
            Logger.info("多次打开App 配置隐藏右顶部1广告次数" + rightTop1Count);
            Logger.info("多次打开App 配置隐藏右顶部2广告次数" + rightTop2Count);
            Logger.info("多次打开App 配置隐藏右中部广告次数" + rightMiddleCount);
            Logger.info("多次打开App 配置隐藏小时预报底部广告次数" + hourBottomCount);
            Logger.info("多次打开App 配置隐藏多天预报底部广告次数" + multiBottomCount);
            Logger.info("多次打开App 配置隐藏多天预报右顶部广告次数" + multiRightTopCount);
            Logger.info("多次打开App 配置隐藏生活指数底部广告次数" + lifeBottomCount);
            Logger.info("多次打开App 配置隐藏首页插屏广告次数" + homeTabCount);
            Logger.info("多次打开App 配置隐藏app退出广告次数" + exitCount);
        }
    }

    /**
     * Takes the text between the first and second '_', so "Top_3" and "Top_3_x" both give 3. Any
     * failure, such as "Top_x" or "Top_", gives 0, and a threshold of 0 makes the flag true on
     * every open.
     */
    private int parseIntConfig(String config) {
        int value;
        try {
            String valueText = config.split("_")[1];
            value = Integer.parseInt(valueText);
        } catch (Exception e) {
            value = 0;
        }
        return value;
    }

    /**
     * A set threshold wins: count 3 with number 3 gives true. When the threshold is -1 and
     * isVisible is true, the AllNative threshold decides instead. With both at -1, the result is
     * false.
     */
    private boolean shouldShowAd(int count, int number, boolean isVisible) {
        boolean canShow = false;
        if (count != -1 && number >= count) {
            canShow = true;
        } else if (isVisible && count == -1) {
            if (allNativeCount != -1 && number >= allNativeCount) {
                canShow = true;
            }
        }
        return canShow;
    }

    /**
     * Empty stored JSON or a parse exception both yield a fresh OpenAppBean, and the exception's
     * stack trace is logged only when the application is initialized.
     */
    private static OpenAppBean loadOpenAppBean() {
        OpenAppBean bean;
        try {
            String json = PrefsUtils.getString(BaseApplication.getAppContext(), openAppTimeKey, "");
            if (!TextUtils.isEmpty(json)) {
                bean = new Gson().fromJson(json, OpenAppBean.class);
            } else {
                bean = new OpenAppBean();
            }
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("获取启动封装对象 异常了。。" + CrashHandler.getStackTraceText(e));
            }
            bean = new OpenAppBean();
        }
        return bean;
    }

    /**
     * Overwrites the whole stored record with the current bean as JSON.
     */
    private static void saveOpenAppBean(OpenAppBean bean) {
        PrefsUtils.putString(BaseApplication.getAppContext(), openAppTimeKey, new Gson().toJson(bean));
    }

    /**
     * Also clears the static exitReported, so the exit report can be sent again after each new
     * config request.
     */
    private void resetCounters() {
        homeTabCount = -1;
        topCount = -1;
        rightTopCount = -1;
        rightTop1Count = -1;
        rightTop2Count = -1;
        rightMiddleCount = -1;
        hourBottomCount = -1;
        multiBottomCount = -1;
        multiRightTopCount = -1;
        lifeBottomCount = -1;
        exitCount = -1;
        intervalMinutes = -1;
        allNativeCount = -1;
        topShown = false;
        rightTopShown = false;
        rightTop1Shown = false;
        rightMiddleShown = false;
        hourBottomShown = false;
        multiBottomShown = false;
        lifeBottomShown = false;
        exitShown = false;
        allNativeShown = false;
        exitReported = false;
    }

    // ==================================================================================
    // 记录广告是否隐藏的统计上报
    // ==================================================================================

    public static void reportExitAdOnce() {
        // Later calls return early until resetCounters clears the flag.
        if (exitReported) {
            return;
        }
        exitReported = true;
        reportAdPosition("应用退出广告");
    }

    public static void reportHourBottomAd() {
        reportAdPosition("小时预报底部大图广告");
    }

    public static void reportLifeBottomAd() {
        reportAdPosition("生活指数底部大图广告");
    }

    public static void reportMultiBottomAd() {
        reportAdPosition("多天预报底部大图广告");
    }

    public static void reportRightTopPointsAd() {
        reportAdPosition("右顶部积分入口");
    }

    public static void reportRightTopSmallAd() {
        reportAdPosition("右顶部小图广告");
    }

    public static void reportSplashInsertAd() {
        reportAdPosition("首页插屏广告");
    }

    public static void reportTopSmallAd() {
        reportAdPosition("顶部小图广告");
    }

    public static void reportRightMiddleAd() {
        reportAdPosition("右中部广告");
    }

    /**
     * Static, so it is shared by all callers of the static report methods and by the singleton's
     * resetCounters.
     */
    private static boolean exitReported;

    /**
     * Every report method ends here, sending one event with the position text under the "Position"
     * key; the log line is written only when the application is initialized.
     */
    private static void reportAdPosition(String position) {
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "OpenAPP_DoNotRequestAD", "Position",
                position);
        if (BaseApplication.isInitialized()) {
            Logger.info("友盟统计 多次打开App 隐藏" + position);
        }
    }
}
