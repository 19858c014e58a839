/*
 * Static helpers: a whole-day count between two dates and two-digit zero padding, next to public
 * static year bounds and a flag.
 */
package com.valletix.calendar.utils;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class UtilsManager {

    public static int minYear = 1901;
    public static int maxYear = 2100;
    public static boolean enabled = false;

    public static int getTimeSpacingOfDay(
            int startYear, int startMonth, int startDay, int endYear,
            int endMonth, int endDay) {
        // With UTC there are no daylight-saving shifts, and clear() zeroes the time fields, so the
        // difference is a whole number of days.
        Calendar startCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar endCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        startCalendar.clear();
        startCalendar.set(startYear, startMonth - 1, startDay);
        endCalendar.clear();
        endCalendar.set(endYear, endMonth - 1, endDay);
        long time = endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
        if (time < 0) {
            // end时间小于start时间
            return -1;
        }
        // Example: day 1 to day 31 of one month gives 30, and equal dates give 0.
        int day = (int) (time / (1000 * 60 * 60 * 24));
        return day;
    }

    public static String getRuleString(int num) {
        // 5 gives "05" and 12 stays "12".
        return String.format(Locale.getDefault(), "%02d", num);
    }
}
