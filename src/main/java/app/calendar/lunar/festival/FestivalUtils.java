package app.calendar.lunar.festival;

import android.content.Context;

import com.valletix.calendar.util.FestivalUtil;

import java.util.Locale;

import app.almanac.lunar.LunarCalendar;

/**
 * The year's turning days of the temperature trend for a month: the hottest (大暑) and the coldest
 * (大寒) day that follow or surround it, as "yyyy-MM-dd".
 */
public class FestivalUtils {

    private static String minDate;
    private static String maxDate;

    public static void init(Context context) {
        FestivalUtil.init(context);
    }

    /**
     * month is 0-based. From July on, the coldest day is the next year's 大寒.
     */
    public static void updateMonth(int year, int month) {
        int coldYear = month >= 6 ? year + 1 : year;
        minDate = format(coldYear, 1, LunarCalendar.getSolarTermDayForName(coldYear, "大寒"));
        maxDate = format(year, 7, LunarCalendar.getSolarTermDayForName(year, "大暑"));
    }

    public static String getMinDate() {
        return minDate;
    }

    public static String getMaxDate() {
        return maxDate;
    }

    private static String format(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
