/*
 * Decides whether the user still counts as new, or whether the VIP window is still open. It
 * compares thresholds that NewUserConfigManager stored in SharedPreferences with start data from
 * NumberOfStartManager. Minute checks measure the milliseconds between the first saved network
 * time and the current or last saved one, while day checks use the stored day count. Each
 * threshold comes from its own private getter, which parses the stored text and falls back to a
 * fixed default. In debug builds, test values from TestUtils can replace the real elapsed time or
 * day count, and the inputs are logged.
 */
package com.lu.figerflyads.newUserconfig;

import com.lu.utils.DateStyle;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;
import com.lu.figerflyads.test.TestUtils;
import com.lu.utils.DateUtils;
import com.lu.utils.LogUtil;
import com.lu.utils.NumberOfStartManager;

import java.util.Date;

/**
 * 根据配置数值判断是否是新用户、是否显示Vip模块。
 */

public class NewUserConfigUtils {
    /**
     * 根据配置的CHECK_MINS分钟数判断是否仍在生效时间内
     */
    public static boolean isCheckMins() {
        // Read from SharedPreferences on every call, so a value saved later applies to the next
        // check.
        int minutes = getCheckMinsValue();
        NumberOfStartEntity numberOfStartManager = NumberOfStartManager.getInstance().getStartEntity();
        // In debug builds a positive test minute count replaces the real elapsed time, while zero
        // or less falls through to the logged real check.
        if (BaseApplication.isDebug()) {
            int testMinutes = TestUtils.getTestUseMinute(false);
            if(testMinutes>0){
                return testMinutes <= minutes;
            }
            String startTime = DateUtils.DateToString(new Date(numberOfStartManager.getFirstOpenTime()), DateStyle.YYYY_MM_DD_HH_MM_SS);
            String netTimer = DateUtils.DateToString(new Date(numberOfStartManager.getNetTimer()), DateStyle.YYYY_MM_DD_HH_MM_SS);
            LogUtil.i("根据 CHECK_MINS 判断是否生效, 第一次保存的网络时间：" + startTime);
            LogUtil.i("根据 CHECK_MINS 判断是否生效，当前或上次保存网络时间 ： " + netTimer);
            LogUtil.i("根据 CHECK_MINS 判断是否生效，后台配置CHECK_MINS值 ： " + minutes);
            // Logs the same comparison that is returned below.
            LogUtil.i("根据 CHECK_MINS 判断是否生效 ： " + ((numberOfStartManager.getNetTimer() - numberOfStartManager.getFirstOpenTime()) <= minutes * 60 * 1000));
        }
        // The bound is inclusive and in milliseconds: with 60 minutes the limit is 3,600,000, so
        // 45 minutes elapsed (2,700,000) gives true and 61 minutes gives false. The product
        // minutes * 60 * 1000 is int arithmetic, exact for minutes up to 35791.
        return (numberOfStartManager.getNetTimer() - numberOfStartManager.getFirstOpenTime()) <= minutes * 60 * 1000;
    }

    /**
     * 获取配置的CHECK_MINS分钟数，默认60
     */
    private static int getCheckMinsValue() {
        // Default used when the key is absent or its text is not an integer.
        int value = 60;

        try {
            String newUserMins = SharedPreferenceUtils.getString(BaseApplication.getContext(), "CHECK_MINS", "60");
            // Text such as "", "abc" or "1.5" throws NumberFormatException and ends in the catch,
            // giving 60.
            value = Integer.parseInt(newUserMins);
        } catch (Exception e) {
            value = Integer.parseInt("60");
        }

        return value;
    }



    /**
     * Tells whether the VIP module shows: true while the day count is at most NEW_USER_DAY_VIP.
     * With the default of 1, only a count of 1 or lower qualifies.
     */
    public static boolean isNewUserDayVip() {
        int days = getNewUserDayVipValue();
        NumberOfStartEntity numberOfStartManager = NumberOfStartManager.getInstance().getStartEntity();
        int dayNum = numberOfStartManager.getDayNumber();
        if (BaseApplication.isDebug()) {
            // In debug builds the test day count always replaces the real one, with no
            // positive-value check like the minute checks have.
            dayNum = TestUtils.getTestUseDay();
            String startTime = DateUtils.DateToString(new Date(numberOfStartManager.getFirstOpenTime()), DateStyle.YYYY_MM_DD_HH_MM_SS);
            String netTimer = DateUtils.DateToString(new Date(numberOfStartManager.getNetTimer()), DateStyle.YYYY_MM_DD_HH_MM_SS);
            LogUtil.i("根据NEW_USER_DAY_VIP 的值判断是否显示VIP模块, 累计使用天数： " + dayNum);
            LogUtil.i("根据NEW_USER_DAY_VIP 的值判断是否显示VIP模块, 第一次保存的网络时间：" + startTime);
            LogUtil.i("根据NEW_USER_DAY_VIP 的值判断是否显示VIP模块, 当前或上次保存网络时间：" + netTimer);
            LogUtil.i("根据NEW_USER_DAY_VIP 的值判断是否显示VIP模块,后台配置的NEW_USER_DAY_VIP值：" + days);
        }
        if (numberOfStartManager != null) {
            // The comparison is inclusive: with days at 1, a count of 1 gives true and 2 gives
            // false.
            return dayNum <= days;
        } else {
            return true;
        }
    }


    /**
     * 获取新用户VIP天数的配置值，默认为1天
     */
    private static int getNewUserDayVipValue() {

        // Default used when NEW_USER_DAY_VIP is missing or not an integer.
        int value = 1;

        try {
            String newUserDay = SharedPreferenceUtils.getString(BaseApplication.getContext(), "NEW_USER_DAY_VIP", "1");
            value = Integer.parseInt(newUserDay);
        } catch (Exception e) {
            value = Integer.parseInt("1");
        }
        return value;
    }

    /**
     * 是否是新用户，根据配置的新用户几分钟的时间。默认60分钟
     */
    public static boolean isNewUserByNewUserMins() {
        // Same timing rule as isCheckMins, but the threshold comes from NEW_USER_MINS.
        int minutes = getNewUserMinsValue();
        NumberOfStartEntity numberOfStartManager = NumberOfStartManager.getInstance().getStartEntity();
        if (BaseApplication.isDebug()) {
            // In debug builds, positive test minutes short-circuit the real comparison.
            int testMinutes = TestUtils.getTestUseMinute(false);
            if(testMinutes>0){
                return testMinutes <= minutes;
            }
            String startTime = DateUtils.DateToString(new Date(numberOfStartManager.getFirstOpenTime()), DateStyle.YYYY_MM_DD_HH_MM_SS);
            String netTimer = DateUtils.DateToString(new Date(numberOfStartManager.getNetTimer()), DateStyle.YYYY_MM_DD_HH_MM_SS);
            LogUtil.i("根据 NEW_USER_MINS 判断是否是新用户, 第一次保存的网络时间：" + startTime);
            LogUtil.i("根据 NEW_USER_MINS 判断是否是新用户，当前或上次保存网络时间 ： " + netTimer);
            LogUtil.i("根据 NEW_USER_MINS 判断是否是新用户，后台配置NEW_USER_MINS值 ： " + minutes);
            LogUtil.i("根据 NEW_USER_MINS 判断是否是新用户 ： " + ((numberOfStartManager.getNetTimer() - numberOfStartManager.getFirstOpenTime()) <= minutes * 60 * 1000));

        }
        // Example: NEW_USER_MINS saved as "30" gives a 1,800,000 ms window, so this is true 29
        // minutes after the first saved network time and false 31 minutes after it.
        return (numberOfStartManager.getNetTimer() - numberOfStartManager.getFirstOpenTime()) <= minutes * 60 * 1000;
    }

    /**
     * 是否是新用户，根据配置的新用户几分钟的时间2。默认60分钟
     */
    public static boolean isNewUserByNewUserMins2() {
        // NEW_USER_MINS_2 is a separate key, so this window can differ from the one in
        // isNewUserByNewUserMins.
        int minutes = getNewUserMins2Value();
        NumberOfStartEntity numberOfStartManager = NumberOfStartManager.getInstance().getStartEntity();

        if (BaseApplication.isDebug()) {
            int testMinutes = TestUtils.getTestUseMinute(false);
            if(testMinutes>0){
                return testMinutes <= minutes;
            }
            String startTime = DateUtils.DateToString(new Date(numberOfStartManager.getFirstOpenTime()), DateStyle.YYYY_MM_DD_HH_MM_SS);
            String netTimer = DateUtils.DateToString(new Date(numberOfStartManager.getNetTimer()), DateStyle.YYYY_MM_DD_HH_MM_SS);
            LogUtil.i("根据 NEW_USER_MINS2 判断是否是新用户, 第一次保存的网络时间：" + startTime);
            LogUtil.i("根据 NEW_USER_MINS2 判断是否是新用户，当前或上次保存网络时间 ： " + netTimer);
            LogUtil.i("根据 NEW_USER_MINS2 判断是否是新用户，后台配置NEW_USER_MINS2值 ： " + minutes);
            LogUtil.i("根据 NEW_USER_MINS2 判断是否是新用户 ： " + ((numberOfStartManager.getNetTimer() - numberOfStartManager.getFirstOpenTime()) <= minutes * 60 * 1000));
        }

        // Same inclusive comparison as above, against the NEW_USER_MINS_2 window.
        return (numberOfStartManager.getNetTimer() - numberOfStartManager.getFirstOpenTime()) <= minutes * 60 * 1000;
    }

    /**
     * 获取配置的新用户几分钟的时间，默认60分钟
     */
    private static int getNewUserMinsValue() {
        int value = 60;

        try {
            // NewUserConfigManager writes this key from a "NewUserMins_" piece, and both the "60"
            // fallback here and the catch give the same default.
            String newUserMins = SharedPreferenceUtils.getString(BaseApplication.getContext(), "NEW_USER_MINS", "60");
            value = Integer.parseInt(newUserMins);
        } catch (Exception e) {
            value = Integer.parseInt("60");
        }

        return value;
    }

    /**
     * 获取配置的新用户几分钟的时间2，默认60分钟
     */
    private static int getNewUserMins2Value() {
        int value = 60;

        try {
            // NewUserConfigManager writes this key from a "NewUserMins2_" piece, and non-numeric
            // text yields 60.
            String newUserMins = SharedPreferenceUtils.getString(BaseApplication.getContext(), "NEW_USER_MINS_2", "60");
            value = Integer.parseInt(newUserMins);
        } catch (Exception e) {
            value = Integer.parseInt("60");
        }

        return value;
    }


    /**
     * 是否是新用户，根据配置的新用户几天的时间。默认三天
     */
    public static boolean isNewUserByNewUserDay() {

        // Threshold from NEW_USER_DAY, with a default of 3.
        int days = getNewUserDayValue();
        NumberOfStartEntity numberOfStartManager = NumberOfStartManager.getInstance().getStartEntity();
        // The real day count from the start entity, which debug builds replace just below.
        int dayNum = numberOfStartManager.getDayNumber();
        if (BaseApplication.isDebug()) {
            dayNum = TestUtils.getTestUseDay();
            String startTime = DateUtils.DateToString(new Date(numberOfStartManager.getFirstOpenTime()), DateStyle.YYYY_MM_DD_HH_MM_SS);
            String netTimer = DateUtils.DateToString(new Date(numberOfStartManager.getNetTimer()), DateStyle.YYYY_MM_DD_HH_MM_SS);
            LogUtil.i("根据NEW_USER_DAY 的值判断是否是新用户, 累计使用天数： " + dayNum);
            LogUtil.i("根据NEW_USER_DAY 的值判断是否是新用户, 第一次保存的网络时间：" + startTime);
            LogUtil.i("根据NEW_USER_DAY 的值判断是否是新用户, 当前或上次保存网络时间：" + netTimer);
            LogUtil.i("根据NEW_USER_DAY 的值判断是否是新用户,后台配置的NEW_USER_DAY值：" + days);
        }
        if (numberOfStartManager != null) {
            // With the default of 3, day counts 1 to 3 give true and 4 gives false.
            return dayNum <= days;
        } else {
            return true;
        }
    }

    /**
     * 是否是新用户，根据配置的新用户几天的时间2。默认三天
     */
    public static boolean isNewUserByNewUserDay2() {

        // NEW_USER_DAY_2 is a separate key, so this day limit can differ from the one in
        // isNewUserByNewUserDay.
        int days = getNewUserDay2Value();
        NumberOfStartEntity numberOfStartManager = NumberOfStartManager.getInstance().getStartEntity();
        int dayNum = numberOfStartManager.getDayNumber();
        if (BaseApplication.isDebug()) {
            dayNum = TestUtils.getTestUseDay();
            String startTime = DateUtils.DateToString(new Date(numberOfStartManager.getFirstOpenTime()), DateStyle.YYYY_MM_DD_HH_MM_SS);
            String netTimer = DateUtils.DateToString(new Date(numberOfStartManager.getNetTimer()), DateStyle.YYYY_MM_DD_HH_MM_SS);
            LogUtil.i("根据NEW_USER_DAY2 的值判断是否是新用户, 累计使用天数： " + dayNum);
            LogUtil.i("根据NEW_USER_DAY2 的值判断是否是新用户, 第一次保存的网络时间：" + startTime);
            LogUtil.i("根据NEW_USER_DAY2 的值判断是否是新用户, 当前或上次保存网络时间：" + netTimer);
            LogUtil.i("根据NEW_USER_DAY2 的值判断是否是新用户,后台配置的NEW_USER_DAY2值：" + days);
        }
        if (numberOfStartManager != null) {

            // The comparison is inclusive, as in isNewUserByNewUserDay.
            return dayNum <= days;
        } else {
            return true;
        }

    }

    /**
     * 获取新用户几天的配置值，默认为3天
     */
    private static int getNewUserDayValue() {

        int value = 3;

        try {
            // NewUserConfigManager writes this key from a "NewUserDay_" piece, and stored text "5"
            // yields 5.
            String newUserDay = SharedPreferenceUtils.getString(BaseApplication.getContext(), "NEW_USER_DAY", "3");
            value = Integer.parseInt(newUserDay);
        } catch (Exception e) {
            value = Integer.parseInt("3");
        }
        return value;
    }


    /**
     * 获取新用户几天的配置值2，默认为3天
     */
    private static int getNewUserDay2Value() {

        int value = 3;

        try {
            // NewUserConfigManager writes this key from a "NewUserDay2_" piece, and empty or
            // non-numeric text yields 3.
            String newUserDay = SharedPreferenceUtils.getString(BaseApplication.getContext(), "NEW_USER_DAY_2", "3");
            value = Integer.parseInt(newUserDay);
        } catch (Exception e) {
            value = Integer.parseInt("3");
        }

        return value;
    }
}
