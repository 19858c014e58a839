/*
 * Reads server-supplied thresholds that are stored as text in preferences under keys such as
 * NEW_USER_DAY and CHECK_MINS, and compares them with the usage data held by the StartCounter
 * entity to decide whether the user still counts as new. NewUserConfigManager.storeNewUserConfig
 * writes those preference values. Each getter parses its value and returns a fixed default when
 * parsing throws. Day checks compare the entity's day count with a day threshold. Minute checks
 * compare netTimer minus firstOpenTime, in milliseconds, with minutes times 60,000. When
 * BaseApplication reports that it is initialized, values from TestAdConfig can replace the real
 * counts, and the inputs are logged.
 */
package app.ads.newuser;

import com.lu.utils.DateStyle;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;

import java.util.Date;

import ad.testconfig.TestAdConfig;
import app.stat.PrefsUtil;
import app.util.DateUtils;
import app.util.Logger;
import app.util.StartCounter;

/**
 * 解析服务端配置新用户数据
 */
public class NewUserChecker {
    /**
     * 后台配置的 CHECK_MINS 分钟数，默认60
     */
    public static int getCheckMins() {
        // A stored value that is not a plain integer, such as "1h" or an empty string, makes
        // parseInt throw, and the catch returns 60.
        try {
            String checkMins = PrefsUtil.getString(BaseApplication.getAppContext(), "CHECK_MINS", "60");
            return Integer.parseInt(checkMins);
        } catch (Exception e) {
            String minStr = "60";
            return Integer.parseInt(minStr);
        }
    }

    /**
     * 后台配置的新用户天数 NEW_USER_DAY_2，默认3
     */
    public static int getNewUserDay2() {
        // Uses the same fallback as getCheckMins, so unparseable NEW_USER_DAY_2 text yields 3.
        try {
            String minStr = PrefsUtil.getString(BaseApplication.getAppContext(), "NEW_USER_DAY_2", "3");
            return Integer.parseInt(minStr);

        } catch (Exception e) {
            String minStr = "3";
            return Integer.parseInt(minStr);
        }
    }

    /**
     * 后台配置的新用户天数 NEW_USER_DAY，默认3
     */
    public static int getNewUserDay() {
        // Unparseable NEW_USER_DAY text yields 3.
        try {
            String minStr = PrefsUtil.getString(BaseApplication.getAppContext(), "NEW_USER_DAY", "3");
            return Integer.parseInt(minStr);

        } catch (Exception e) {
            String minStr = "3";
            return Integer.parseInt(minStr);
        }
    }

    /**
     * 后台配置的显示VIP天数 NEW_USER_DAY_VIP，默认1
     */
    public static int getNewUserDayVip() {
        // Falls back to 1, so with the default the VIP check accepts only a day count of 1 or
        // less.
        try {
            String minStr = PrefsUtil.getString(BaseApplication.getAppContext(), "NEW_USER_DAY_VIP", "1");
            return Integer.parseInt(minStr);

        } catch (Exception e) {
            String minStr = "1";
            return Integer.parseInt(minStr);
        }
    }

    /**
     * 后台配置的新用户分钟数 NEW_USER_MINS_2，默认60
     */
    public static int getNewUserMins2() {
        // Unparseable NEW_USER_MINS_2 text yields 60.
        try {
            String minStr = PrefsUtil.getString(BaseApplication.getAppContext(), "NEW_USER_MINS_2", "60");
            return Integer.parseInt(minStr);
        } catch (Exception e) {
            String minStr = "60";
            return Integer.parseInt(minStr);
        }
    }

    /**
     * 后台配置的新用户分钟数 NEW_USER_MINS，默认60
     */
    public static int getNewUserMins() {
        // Unparseable NEW_USER_MINS text yields 60.
        try {
            String minStr = PrefsUtil.getString(BaseApplication.getAppContext(), "NEW_USER_MINS", "60");
            return Integer.parseInt(minStr);
        } catch (Exception e) {
            String minStr = "60";
            return Integer.parseInt(minStr);
        }
    }

    /**
     * 根据 CHECK_MINS 判断是否生效
     */
    public static boolean isWithinCheckMins() {
        int checkMins = getCheckMins();
        boolean overNewUserMins = false;
        NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
        // The test override and the logging apply only when BaseApplication reports that it is
        // initialized. Otherwise the stored timestamps alone decide.
        if(BaseApplication.isInitialized()){
            int testMinutes = TestAdConfig.getUseMinutes(false);
            // A positive test minute count replaces the measured usage: 30 against a CHECK_MINS of
            // 60 returns true, and 90 returns false. A count of zero or less falls through to the
            // timestamps.
            if(testMinutes> 0){
                if (testMinutes <= checkMins) {
                    overNewUserMins = true;
                }
                return overNewUserMins;
            }
            Date firstOpenTime = new Date(entity.getFirstOpenTime());
            String firstOpenTimeText = DateUtils.formatDate(firstOpenTime, DateStyle.YYYY_MM_DD_HH_MM_SS);
            Date netTimer = new Date(entity.getNetTimer());
            String netTimerText = DateUtils.formatDate(netTimer, DateStyle.YYYY_MM_DD_HH_MM_SS);
            Logger.info("根据 CHECK_MINS 判断是否生效, 第一次保存的网络时间："+firstOpenTimeText);
            Logger.info("根据 CHECK_MINS 判断是否生效，当前或上次保存网络时间 ： "+netTimerText);
            Logger.info("根据 CHECK_MINS 判断是否生效，后台配置CHECK_MINS值 ： "+checkMins);
            // The log repeats the comparison made below and does not affect the result.
            Logger.info("根据 CHECK_MINS 判断是否生效 ： "+((entity.getNetTimer() - entity.getFirstOpenTime()) <= (checkMins * 60 * 1000)));
        }
        // Elapsed usage is netTimer minus firstOpenTime in milliseconds, and the limit is
        // inclusive: a CHECK_MINS of 60 gives 3,600,000 ms, so exactly one hour still returns
        // true. The product is computed in int, so it is exact only up to 35791 minutes.
        if ((entity.getNetTimer() - entity.getFirstOpenTime()) <= (checkMins * 60 * 1000)) {
            overNewUserMins = true;
        }
        return overNewUserMins;
    }

    /**
     * 是否是新用户，根据使用的天数判断
     */
    public static boolean isNewUserByDay() {
        int newUserDay = getNewUserDay();
        boolean overNewUserDay = false;
        NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
        int dayNumber = entity.getDayNumber();
        // When initialized, the test day count from TestAdConfig always replaces the stored one,
        // even when it is zero. The minute checks, by contrast, override only on a positive value.
        if (BaseApplication.isInitialized()){
            dayNumber = TestAdConfig.getUseDays();
            Date firstOpenTime = new Date(entity.getFirstOpenTime());
            String firstOpenTimeText = DateUtils.formatDate(firstOpenTime, DateStyle.YYYY_MM_DD_HH_MM_SS);
            Date netTimer = new Date(entity.getNetTimer());
            String netTimerText = DateUtils.formatDate(netTimer, DateStyle.YYYY_MM_DD_HH_MM_SS);
            Logger.info("根据NEW_USER_DAY 的值判断是否是新用户, 累计使用天数： "+dayNumber);
            Logger.info("根据NEW_USER_DAY 的值判断是否是新用户, 第一次保存的网络时间："+firstOpenTimeText);
            Logger.info("根据NEW_USER_DAY 的值判断是否是新用户, 当前或上次保存网络时间："+netTimerText);
            Logger.info("根据NEW_USER_DAY 的值判断是否是新用户,后台配置的NEW_USER_DAY值："+newUserDay);
        }
        if (entity == null) {
            overNewUserDay = true;
        } else {
            // The comparison is inclusive: with a NEW_USER_DAY of 3, a day count of 3 is still new
            // and 4 is not.
            if (dayNumber <= newUserDay) {
                overNewUserDay = true;
            }
        }
        return overNewUserDay;
    }

    /**
     * 是否是新用户，根据使用的天数与 NEW_USER_DAY_2 判断
     */
    public static boolean isNewUserByDay2() {
        // Follows the same steps as isNewUserByDay, but compares against NEW_USER_DAY_2.
        int newUserDay2 = getNewUserDay2();
        boolean overNewUserDay = false;
        NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
        int dayNumber = entity.getDayNumber();
        if (BaseApplication.isInitialized()){
            dayNumber = TestAdConfig.getUseDays();
            Date firstOpenTime = new Date(entity.getFirstOpenTime());
            String firstOpenTimeText = DateUtils.formatDate(firstOpenTime, DateStyle.YYYY_MM_DD_HH_MM_SS);
            Date netTimer = new Date(entity.getNetTimer());
            String netTimerText = DateUtils.formatDate(netTimer, DateStyle.YYYY_MM_DD_HH_MM_SS);
            Logger.info("根据NEW_USER_DAY2 的值判断是否是新用户, 累计使用天数： "+dayNumber);
            Logger.info("根据NEW_USER_DAY2 的值判断是否是新用户, 第一次保存的网络时间："+firstOpenTimeText);
            Logger.info("根据NEW_USER_DAY2 的值判断是否是新用户, 当前或上次保存网络时间："+netTimerText);
            Logger.info("根据NEW_USER_DAY2 的值判断是否是新用户,后台配置的NEW_USER_DAY2值："+newUserDay2);
        }
        if (entity == null) {
            overNewUserDay = true;
        } else {
            if (dayNumber <= newUserDay2) {
                overNewUserDay = true;
            }
        }
        return overNewUserDay;
    }
    /**
     * 是否显示VIP模块，根据使用的天数判断
     */
    public static boolean isNewUserByDayVip() {
        // Follows the same steps as isNewUserByDay, using the NEW_USER_DAY_VIP threshold with a
        // default of 1.
        int newUserDay = getNewUserDayVip();
        boolean overNewUserDay = false;
        NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
        int dayNumber = entity.getDayNumber();
        if (BaseApplication.isInitialized()){
            dayNumber = TestAdConfig.getUseDays();
            Date firstOpenTime = new Date(entity.getFirstOpenTime());
            String firstOpenTimeText = DateUtils.formatDate(firstOpenTime, DateStyle.YYYY_MM_DD_HH_MM_SS);
            Date netTimer = new Date(entity.getNetTimer());
            String netTimerText = DateUtils.formatDate(netTimer, DateStyle.YYYY_MM_DD_HH_MM_SS);
            Logger.info("根据NEW_USER_DAY_VIP 的值判断是否显示VIP模块, 累计使用天数： "+dayNumber);
            Logger.info("根据NEW_USER_DAY_VIP 的值判断是否显示VIP模块, 第一次保存的网络时间："+firstOpenTimeText);
            Logger.info("根据NEW_USER_DAY_VIP 的值判断是否显示VIP模块, 当前或上次保存网络时间："+netTimerText);
            Logger.info("根据NEW_USER_DAY_VIP 的值判断是否显示VIP模块,后台配置的NEW_USER_DAY_VIP值："+newUserDay);
        }
        if (entity == null) {
            overNewUserDay = true;
        } else {
            // With a threshold of 1, day 1 returns true and day 2 returns false.
            if (dayNumber <= newUserDay) {
                overNewUserDay = true;
            }
        }
        return overNewUserDay;
    }

    /**
     * 是否是新用户，根据使用的时长来判断
     */
    public static boolean isNewUserByMins() {

        // Follows the same flow as isWithinCheckMins, with NEW_USER_MINS as the limit.
        int newUserMins = getNewUserMins();
        boolean overNewUserMins = false;
        NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
        if (BaseApplication.isInitialized()){
            int testMinutes = TestAdConfig.getUseMinutes(false);
            // Test minutes override only when positive: 45 against 60 returns true without reading
            // the timestamps.
            if(testMinutes> 0){
                if (testMinutes <= newUserMins) {
                    overNewUserMins = true;
                }
                return overNewUserMins;
            }
            Date firstOpenTime = new Date(entity.getFirstOpenTime());
            String firstOpenTimeText = DateUtils.formatDate(firstOpenTime, DateStyle.YYYY_MM_DD_HH_MM_SS);
            Date netTimer = new Date(entity.getNetTimer());
            String netTimerText = DateUtils.formatDate(netTimer, DateStyle.YYYY_MM_DD_HH_MM_SS);
            Logger.info("根据 NEW_USER_MINS 判断是否是新用户, 第一次保存的网络时间："+firstOpenTimeText);
            Logger.info("根据 NEW_USER_MINS 判断是否是新用户，当前或上次保存网络时间 ： "+netTimerText);
            Logger.info("根据 NEW_USER_MINS 判断是否是新用户，后台配置NEW_USER_MINS值 ： "+newUserMins);
            Logger.info("根据 NEW_USER_MINS 判断是否是新用户 ： "+((entity.getNetTimer() - entity.getFirstOpenTime()) <= (newUserMins * 60 * 1000)));
        }
        // With the default of 60, a netTimer 45 minutes after firstOpenTime gives 2,700,000 ms,
        // which is within 3,600,000, so the result is true. At 61 minutes the result is false.
        if ((entity.getNetTimer() - entity.getFirstOpenTime()) <= (newUserMins * 60 * 1000)) {
            overNewUserMins = true;
        }
        return overNewUserMins;
    }
    /**
     * 是否是新用户，根据使用的时长与 NEW_USER_MINS_2 判断
     */
    public static boolean isNewUserByMins2() {

        // Follows the same flow as isNewUserByMins, with NEW_USER_MINS_2 as the limit.
        int newUserMins2 = getNewUserMins2();
        boolean overNewUserMins = false;
        NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
        if (BaseApplication.isInitialized()){
            int testMinutes = TestAdConfig.getUseMinutes(false);
            if(testMinutes> 0){
                if (testMinutes <= newUserMins2) {
                    overNewUserMins = true;
                }
                return overNewUserMins;
            }
            Date firstOpenTime = new Date(entity.getFirstOpenTime());
            String firstOpenTimeText = DateUtils.formatDate(firstOpenTime, DateStyle.YYYY_MM_DD_HH_MM_SS);
            Date netTimer = new Date(entity.getNetTimer());
            String netTimerText = DateUtils.formatDate(netTimer, DateStyle.YYYY_MM_DD_HH_MM_SS);
            Logger.info("根据 NEW_USER_MINS2 判断是否是新用户, 第一次保存的网络时间："+firstOpenTimeText);
            Logger.info("根据 NEW_USER_MINS2 判断是否是新用户，当前或上次保存网络时间 ： "+netTimerText);
            Logger.info("根据 NEW_USER_MINS2 判断是否是新用户，后台配置NEW_USER_MINS2值 ： "+newUserMins2);
            Logger.info("根据 NEW_USER_MINS2 判断是否是新用户 ： "+((entity.getNetTimer() - entity.getFirstOpenTime()) <= (newUserMins2 * 60 * 1000)));
        }
        // The comparison is inclusive, in milliseconds, with the limit computed in int as
        // newUserMins2 times 60,000.
        if ((entity.getNetTimer() - entity.getFirstOpenTime()) <= (newUserMins2 * 60 * 1000)) {
            overNewUserMins = true;
        }
        return overNewUserMins;
    }
}
