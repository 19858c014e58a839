/*
 * Answers Gregorian calendar questions: leap years, month lengths, weekday names, weekend checks
 * and a Chinese month label with a size suffix. isLeapYear feeds both getDaysOfMonth and
 * getSolarMonthTypeDesc. Weekday names come from Android string-array resources read through
 * BaseApplication's context: one array is cached when the class loads, another is read on every
 * call. Months are 1-based throughout.
 */
package com.valletix.calendar.utils;

import app.almanac.lunar.DateUtil;
import com.valletix.baseframe.R;
import com.lu.base.BaseApplication;

import java.util.Calendar;

public class SolarCalendarUtils {
    public static String[] solarMonth = new String[]{"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月",
            "九月", "十月", "十一月", "十二月"};
    /**
     * Read once during class initialisation, so the application context must exist before any
     * member of this class is first used.
     */
    private static String[] weeks = BaseApplication.getContext().getResources()
            .getStringArray(R.array.arr_weeks_china);

    /**
     * Unlike the other helpers this is an instance method, so callers need an object.
     */
    public int getDaysOfYear(int year) {
        if (isLeapYear(year)) {
            return 366;
        }
        return 365;
    }

    /**
     * 获取月份总天数
     */
    public static int getDaysOfMonth(int year, int month) {
        // The default of 30 covers April, June, September and November, and also any month outside
        // 1 to 12.
        int day = 30;
        if (month == 2) {
            if (isLeapYear(year)) {
                day = 29;
            } else {
                day = 28;
            }
        } else if (month == 1 || month == 3 || month == 5 || month == 7
                || month == 8 || month == 10 || month == 12) {
            day = 31;
        }
        return day;
    }

    /**
     * 验证是否是闰年
     */
    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2024 is leap, 1900 is not (divisible by 100), 2000 is (divisible by
        // 400).
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * 阳历日期时间的星期
     */
    public static String getDayOfWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1; the time fields keep the current time.
        calendar.set(year, month - 1, day);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String[] weekStr = BaseApplication.getContext().getResources()
                .getStringArray(R.array.zhouX);
        if (dayOfWeek > 0 && dayOfWeek <= 7) {
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so zhouX is read Sunday-first.
            return weekStr[dayOfWeek - 1];
        }
        return "";
    }

    /**
     * 判断是否是在周末
     */
    public static boolean isWeekend(int year, int month, int day) {
        boolean isWeekend = false;
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // 1 is Sunday and 7 is Saturday in Calendar's numbering.
        if (dayOfWeek == 1 || dayOfWeek == 7) {
            isWeekend = true;
        }
        return isWeekend;
    }

    /**
     * 获取公历日月类型描述
     */
    public static String getSolarMonthTypeDesc(int year, int month) {
        // Month must be 1 to 12, or indexing solarMonth throws. The suffix marks leap February
        // (闰), common February (平), 31-day months (大) or 30-day months (小).
        String monthDesc = "";
        if (month == 2) {
            if (SolarCalendarUtils.isLeapYear(year)) {
                monthDesc = SolarCalendarUtils.solarMonth[month - 1] + "闰";
            } else {
                monthDesc = SolarCalendarUtils.solarMonth[month - 1] + "平";
            }
        } else if (month == 1 || month == 3 || month == 5 || month == 7
                || month == 8 || month == 10 || month == 12) {
            monthDesc = SolarCalendarUtils.solarMonth[month - 1] + "大";
        } else {
            monthDesc = SolarCalendarUtils.solarMonth[month - 1] + "小";
        }
        return monthDesc;
    }

    /**
     * 获取日期当中的相对应星期
     */
    public static String getWeekByDate(int year, int month, int day) {
        // The DateUtil result is used as the index into the cached weeks array as it stands.
        return weeks[DateUtil.getWeeksChina(year, month, day)];
    }
}
