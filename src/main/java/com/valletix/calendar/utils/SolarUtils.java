/*
 * Maps a Gregorian month and day to a Chinese zodiac sign name by testing date ranges in calendar
 * order. It returns an empty string when month or day is not positive or no range matches, such as
 * month 13.
 */
package com.valletix.calendar.utils;

public class SolarUtils {

    public static String getConstellation(int month, int day) {
        String constellation = "";
        if (month > 0 && day > 0) {
            // Each branch pairs a month's late days with the next month's early days; for example,
            // February 18 matches here (day < 19) and February 19 falls to the next branch.
            if (month == 1 && day > 19 || month == 2 && day < 19) {
                constellation = "水瓶座";
            } else if (month == 2 && day > 18 || month == 3 && day < 21) {
                constellation = "双鱼座";
            } else if (month == 3 && day > 20 || month == 4 && day < 20) {
                constellation = "白羊座";
            } else if (month == 4 && day > 19 || month == 5 && day < 21) {
                constellation = "金牛座";
            } else if (month == 5 && day > 20 || month == 6 && day < 22) {
                constellation = "双子座";
            } else if (month == 6 && day > 21 || month == 7 && day < 23) {
                constellation = "巨蟹座";
            } else if (month == 7 && day > 22 || month == 8 && day < 23) {
                constellation = "狮子座";
            } else if (month == 8 && day > 22 || month == 9 && day < 23) {
                constellation = "处女座";
            } else if (month == 9 && day > 22 || month == 10 && day < 24) {
                constellation = "天秤座";
            } else if (month == 10 && day > 23 || month == 11 && day < 23) {
                constellation = "天蝎座";
            } else if (month == 11 && day > 22 || month == 12 && day < 22) {
                constellation = "射手座";
            } else if (month == 12 && day > 21 || month == 1 && day < 20) {
                constellation = "魔羯座";
            }
        }

        return constellation;
    }
}
