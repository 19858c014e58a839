/*
 * Builds the hot-day dates counted from the summer solstice and the start of autumn, and the
 * nine-day cold periods counted from the winter solstice. Each entry is a yyyyMMdd date with a
 * label from a string-array resource appended. init must run first, because both public methods
 * index SOLAR_HOT (three entries used) and SOLAR_COLD (nine entries used).
 */
package com.valletix.calendar.util;

import android.content.Context;

import com.valletix.baseframe.R;
import com.valletix.calendar.utils.Lunar;

import java.text.SimpleDateFormat;
import java.util.Date;

//冷热日
public class SolarHotAndColdUtil {
    private static String[] SOLAR_HOT;
    private static String[] SOLAR_COLD;

    static void init(Context context) {
        SOLAR_HOT = context.getResources().getStringArray(R.array.solar_hot);
        SOLAR_COLD = context.getResources().getStringArray(R.array.solar_cold);
    }

    /**
     * Zero-pads to MMdd, e.g. (6, 5) gives "0605", so that year + result parses as yyyyMMdd.
     */
    private static String getString(int month, int day) {
        return (month >= 10 ? String.valueOf(month) : "0" + month) + (day >= 10 ? String.valueOf(day) : "0" + day);
    }

    public static String[] getHotSummerDays(int year) {

        String[] value = new String[3];
        int dayInt = 0;
        // 距夏至之后第一个庚日的天数，再加 20 / 30 天
        int summerDay = LunarCalendar.getSolarTermDayForName(year, "夏至");
        String summerStr = year + getString(6, summerDay);

        Lunar lunar = new Lunar();
        lunar.initLunar(year, 6, summerDay);
        String day = lunar.getCyclicalDay();
        String summerDayz = day.substring(0, 1);
        // Counts the days to the next 庚 stem, which is index 6 of 10. For u below 6 the count is 6
        // - u, and above 6 it is 16 - u: 辛 (7) needs 9 days. A 庚 day or an unknown stem leaves
        // dayInt at 0.
        if (!summerDayz.equals("庚")) {
            int u = getHeavenlyStemsIndex(summerDayz);
            if (u >= 0) {
                if (u < 6)
                    dayInt = 6 - u;
                else
                    dayInt = 9 - u + 7;
            }
        }
        // From the first 庚 day, counting the solstice itself if it is one, adding 20 and 30 days
        // reaches the third and fourth 庚 days.
        value[0] = getDateByDifference(summerStr, 20 + dayInt) + SOLAR_HOT[0];
        value[1] = getDateByDifference(summerStr, 30 + dayInt) + SOLAR_HOT[1];


        int autumnDay = LunarCalendar.getSolarTermDayForName(year, "立秋");
        dayInt = 0;
        String autumnStr = year + getString(8, autumnDay);
        lunar.initLunar(year, 8, autumnDay);
        day = lunar.getCyclicalDay();
        String autumnDayz = day.substring(0, 1);
        if (!autumnDayz.equals("庚")) {
            int u = getHeavenlyStemsIndex(autumnDayz);
            if (u >= 0) {
                if (u < 6)
                    dayInt = 6 - u;
                else
                    dayInt = 9 - u + 7;
            }
        }
        // The third entry is the first 庚 day on or after the start of autumn, with no extra
        // offset.
        if (dayInt != 0)
            value[2] = getDateByDifference(autumnStr, dayInt) + SOLAR_HOT[2];
        else
            value[2] = autumnStr + SOLAR_HOT[2];
        return value;
    }

    private static int getHeavenlyStemsIndex(String data) {
        String[] HEAVENLY_STEMS = new String[]{"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
        int index = -1;
        for (int i = 0; i < HEAVENLY_STEMS.length; i++) {
            if (HEAVENLY_STEMS[i].equals(data))
                return i;
        }
        return index;
    }

    public static String[] getColdWinterDays(int year) {
        String[] value = new String[18];
        // Entries 0-8 start at the previous year's winter solstice, covering the start of the
        // requested year. Entries 9-17 start at this year's solstice, and each period begins 9
        // days after the one before it.
        year = year - 1;
        int winterDay = LunarCalendar.getSolarTermDayForName(year, "冬至");
        String winterStr = year + getString(12, winterDay);
        for (int i = 0; i < 9; i++)
            value[i] = getDateByDifference(winterStr, 9 * i) + SOLAR_COLD[i];
        year = year + 1;
        winterDay = LunarCalendar.getSolarTermDayForName(year, "冬至");
        winterStr = year + getString(12, winterDay);
        for (int i = 0; i < 9; i++)
            value[9 + i] = getDateByDifference(winterStr, 9 * i) + SOLAR_COLD[i];
        return value;
    }

    /**
     * Adds whole days as milliseconds: "20240621" with 24 gives "20240715". A parse failure
     * returns an empty string, so the caller's entry holds only the label.
     */
    private static String getDateByDifference(String cordStartDate, long difference) {
        String value = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date1 = format.parse(cordStartDate);
            long time = date1.getTime();
            long newTime = time + (86400000 * difference);
            Date date2 = new Date(newTime);
            value = format.format(date2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
