/*
 * Wraps the LunarCalendar library for lunar and solar date work: solarToLunar copies chosen slots
 * of the library's info array into a Lunar holder, and lunarToSolarNew takes a leap month as a
 * negative month number before calling convert. The month-length helpers forward to the library's
 * static lookups, and each conversion builds its own LunarCalendar.
 */
package com.valletix.calendar.utils;

import app.almanac.lunar.LunarCalendar;

public class LunarCalendarUtils {
    public static class Lunar {
        public int lunarYear;
        public int lunarMonth;
        public int lunarDay;
        public boolean isLeap;
    }

    public static class Solar {
        int solarYear;
        int solarMonth;
        int solarDay;

        public Solar(int year, int month, int day) {
            this.solarYear = year;
            this.solarMonth = month;
            this.solarDay = day;
        }
    }

    /**
     * When leap is true, lunarMonth is ignored and the year's leap-month length is returned
     * instead.
     */
    public static int daysInMonth(int lunarYear, int lunarMonth, boolean leap) {
        if (leap)
            return LunarCalendar.leapDays(lunarYear);
        else
            return LunarCalendar.getMonthDays(lunarYear, lunarMonth);
    }

    public static int daysInLunarMonth(int lunarYear, int lunarMonth) {
        return LunarCalendar.getMonthDays(lunarYear, lunarMonth);
    }

    public static int leapMonth(int lunarYear) {
        return LunarCalendar.getLeapMonth(lunarYear);
    }

    /**
     * 公历转农历
     */
    public static Lunar solarToLunar(Solar solar) {
        long[] nongliArr = new LunarCalendar().getLunarInfo(solar.solarYear, solar.solarMonth, solar.solarDay);
        Lunar lunar = new Lunar();
        // Slot 6 equal to 1 marks a leap month; slots 0 to 2 hold lunar year, month and day.
        lunar.isLeap = nongliArr[6] == 1;
        lunar.lunarYear = (int) nongliArr[0];
        lunar.lunarMonth = (int) nongliArr[1];
        lunar.lunarDay = (int) nongliArr[2];
        return lunar;
    }

    /**
     * 农历转公历
     */
    public static int[] lunarToSolarNew(int year, int month, int day) {
        LunarCalendar manager = new LunarCalendar();
        // A negative month such as -4 means the leap fourth month, so isLeap becomes true and
        // convert receives 4.
        boolean isLeap = month < 0;
        month = Math.abs(month);
        long[] longArr = manager.convert(year, month, day, isLeap);
        // The loop copies only as many values as convert returns, so a shorter array leaves
        // trailing zeros.
        int[] result = new int[3];
        for (int i = 0; i < longArr.length; i++) {
            result[i] = (int) longArr[i];
        }
        return result;
    }
}
