package com.lu.utils;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers under the names the modules call them; app.util.DateUtils does the work.
 */
public class DateUtils {

    public static String DateToString(Date date, DateStyle style) {
        return app.util.DateUtils.formatDate(date, style);
    }

    public static Date StringToDate(String date) {
        return app.util.DateUtils.parseDate(date);
    }

    /**
     * Epoch milliseconds given as text, formatted in style.
     */
    public static String timestampToDate(String timestamp, DateStyle style) {
        return app.util.DateUtils.formatMillisString(timestamp, style);
    }

    public static String timeFormat(long time, DateStyle style) {
        return app.util.DateUtils.formatMillis(time, style);
    }

    public static String getYMDHMS(long time) {
        return app.util.DateUtils.formatDateTime(time);
    }

    public static String getCurrentTime(String pattern) {
        return app.util.DateUtils.formatNow(pattern);
    }

    public static String getDateFormatName(String pattern) {
        return app.util.DateUtils.formatNow(pattern);
    }

    public static String getCurrentDate() {
        return app.util.DateUtils.getCurrentDate();
    }

    public static String getCalendarDay(Context context) {
        return app.util.DateUtils.formatYearMonth(context);
    }

    /**
     * The start of date's day, in milliseconds.
     */
    public static long getLongDateYearMonthDay(Date date) {
        return app.util.DateUtils.truncateToDayMillis(date);
    }

    /**
     * Days between two "yyyy-MM-dd" dates, whichever comes first.
     */
    public static int getDayDiff(String day1, String day2) {
        return app.util.DateUtils.daysBetween(day1, day2);
    }

    /**
     * Calendar days from the first date to the second, negative when the second comes first.
     */
    public static int getDaysBetweenDates(Date from, Date to) {
        return app.util.DateUtils.daysBetween(from, to);
    }

    public static Date addDay(Date date, int days) {
        return app.util.DateUtils.addDays(date, days);
    }

    public static Date addHour(Date date, int hours) {
        return app.util.DateUtils.addHours(date, hours);
    }

    public static int getYear(long time) {
        return app.util.DateUtils.getYear(time);
    }

    public static int getMonth(long time) {
        return app.util.DateUtils.getMonth(time);
    }

    public static int getDay(long time) {
        return app.util.DateUtils.getDayOfMonth(time);
    }

    /**
     * The day of the week, 0 for Sunday to 6 for Saturday.
     */
    public static int getWeeksChina(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static boolean isSameDay(long time1, long time2) {
        return app.util.DateUtils.isSameDay(time1, time2);
    }

    public static boolean isToday(long time) {
        return app.util.DateUtils.isToday(time);
    }

    public static boolean isYesterday(Date date) {
        return app.util.DateUtils.isYesterday(date);
    }

    public static boolean isThisYear(long time) {
        return app.util.DateUtils.isSameYear(time);
    }
}
