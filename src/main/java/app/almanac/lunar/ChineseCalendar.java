/*
 * Gregorian calendar helpers for dates given as year, month and day: month lengths, month labels,
 * leap years, weekend checks and weekday names. getMonthDays and getMonthLabel group months the
 * same way (31-day months, February by isLeapYear, the rest), and weekday names come from
 * string-array resources read through BaseApplication's context.
 */
package app.almanac.lunar;

import com.valletix.baseframe.R;
import com.lu.base.BaseApplication;

import java.util.Calendar;

public class ChineseCalendar {

    public static String[] chineseMonthNames = {
            "一月", "二月", "三月", "四月",
            "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"
    };

    /**
     * Read once when the class is first initialized, so the first use of any ChineseCalendar
     * member performs this resource lookup.
     */
    public static String[] weekNames = BaseApplication.getAppContext().getResources().getStringArray(R.array.arr_weeks_china);


    public static String getWeekName(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1; the time of day stays at the current time.
        calendar.set(year, month - 1, day);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        String[] zhouX = BaseApplication.getAppContext().getResources().getStringArray(R.array.zhouX);
        if (weekDay > 0 && weekDay <= 7) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so Sunday reads entry 0.
            weekDay = weekDay - 1;
            return zhouX[weekDay];
        } else {
            return "";
        }
    }

    /**
     * 获取 yyyy-MM 的天数
     *
     * @param month 1-12
     */
    public static int getMonthDays(int year, int month) {
        // The starting 30 is kept for April, June, September, November and any month outside 1-12;
        // for example, (2023, 2) gives 28 and (2024, 2) gives 29.
        int days = 30;
        switch (month) {
            case 2:
                if (isLeapYear(year)) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            default:
                break;
        }
        return days;
    }

    /**
     * 获取月份中文名
     */
    public static String getMonthLabel(int year, int month) {
        String monthLabel;
        // month must be 1-12, because any other value indexes outside chineseMonthNames and
        // throws; the suffix follows the same month grouping as getMonthDays.
        switch (month) {
            case 2:
                if (isLeapYear(year)) {
                    monthLabel = chineseMonthNames[month - 1] + "闰";
                } else {
                    monthLabel = chineseMonthNames[month - 1] + "平";
                }
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                monthLabel = chineseMonthNames[month - 1] + "大";
                break;
            default:
                monthLabel = chineseMonthNames[month - 1] + "小";
                break;
        }
        return monthLabel;
    }

    public static String getWeekNameFor(int year, int month, int day) {
        int weekIndex = DateUtil.getWeekdayIndex(year, month, day);
        return weekNames[weekIndex];
    }

    /**
     * 判断 year 是否为闰年
     */
    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2024 and 2000 are leap years, but 1900 is not, because it is divisible
        // by 100 and not by 400.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400) == 0;
    }

    public static boolean isWeekend(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        return weekDay == 1 || weekDay == 7;
    }
}
