package app.almanac.lunar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 农历计算: converts Gregorian dates of 1900-2049 to lunar dates and back from the month table
 * below, and gives the sexagenary (ganzhi) numbers, zodiac, hour luck and solar terms.
 * getLunarInfo returns {lunar year, lunar month, lunar day, year cyclical, month cyclical, day
 * cyclical, 1 if a leap month}; the cyclical numbers are counts whose %10 and %12 give the stem
 * and branch.
 */
public class LunarCalendar {

    /**
     * One entry per lunar year from 1900: bits 4-15 flag the big (30-day) months 1-12 from bit 15
     * down, the low 4 bits give the leap month (0 for none) and bit 16 a big leap month.
     */
    private static final int[] lunarInfo = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5d0, 0x14573, 0x052d0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b5a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0};

    public static final String[] monthNames = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月",
            "十月", "冬月", "腊月"};

    public static final String[] dayNames = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    /**
     * The 24 solar terms from 小寒; term n falls in Gregorian month n / 2 + 1.
     */
    public static final String[] solarTerms = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏",
            "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};

    /**
     * Minutes from the year's 小寒 base to each term, used with the tropical year length.
     */
    private static final int[] termMinutes = {0, 21208, 42467, 63836, 85337, 107014, 128867, 150921, 173149,
            195551, 218072, 240693, 263343, 285989, 308563, 331033, 353350, 375494, 397447, 419210, 440795,
            462224, 483532, 504758};

    /**
     * Hour stars in order from 青龙; flag 1 marks the 黄道 (lucky) ones.
     */
    private static final int[] hourStarLucky = {1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 1, 0};

    public static int getLeapMonth(int year) {
        return lunarInfo[year - 1900] & 0xf;
    }

    public static int leapDays(int year) {
        if (getLeapMonth(year) != 0) {
            return (lunarInfo[year - 1900] & 0x10000) != 0 ? 30 : 29;
        }
        return 0;
    }

    /**
     * Days of the (non-leap) lunar month, 29 or 30.
     */
    public static int getMonthDays(int year, int month) {
        return (lunarInfo[year - 1900] & (0x10000 >> month)) == 0 ? 29 : 30;
    }

    public static int yearDays(int year) {
        int sum = 348;
        for (int i = 0x8000; i > 0x8; i >>= 1) {
            if ((lunarInfo[year - 1900] & i) != 0) sum += 1;
        }
        return sum + leapDays(year);
    }

    public static String getGanZhi(int num) {
        return LunarTables.heavenlyStems[num % 10] + LunarTables.earthlyBranches[num % 12];
    }

    /**
     * Branch name of an hour's cyclical number, e.g. 子.
     */
    public static String getShichenName(int num) {
        return LunarTables.earthlyBranches[num % 12];
    }

    public String getZodiac(int lunarYear) {
        return LunarTables.zodiacAnimals[(lunarYear - 4) % 12];
    }

    private static long daysFromBase(int year, int month, int day) {
        GregorianCalendar base = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        base.clear();
        base.set(1900, 0, 31);
        GregorianCalendar date = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        date.clear();
        date.set(year, month - 1, day);
        return (date.getTimeInMillis() - base.getTimeInMillis()) / 86400000L;
    }

    /**
     * Gregorian year, month (1-12) and day to the lunar date and cyclical numbers (see the class
     * comment). 1900-01-31 is 正月初一, day 甲辰.
     */
    public long[] getLunarInfo(int year, int month, int day) {
        long[] info = new long[7];
        long offset = daysFromBase(year, month, day);
        info[5] = offset + 40;
        info[4] = 14;
        int i;
        int temp = 0;
        for (i = 1900; i < 2050 && offset > 0; i++) {
            temp = yearDays(i);
            offset -= temp;
            info[4] += 12;
        }
        if (offset < 0) {
            offset += temp;
            i--;
            info[4] -= 12;
        }
        info[0] = i;
        info[3] = i - 1864;
        int leap = getLeapMonth(i);
        boolean isLeap = false;
        for (i = 1; i < 13 && offset > 0; i++) {
            if (leap > 0 && i == leap + 1 && !isLeap) {
                --i;
                isLeap = true;
                temp = leapDays((int) info[0]);
            } else {
                temp = getMonthDays((int) info[0], i);
            }
            if (isLeap && i == leap + 1) isLeap = false;
            offset -= temp;
            if (!isLeap) info[4]++;
        }
        if (offset == 0 && leap > 0 && i == leap + 1) {
            if (isLeap) {
                isLeap = false;
            } else {
                isLeap = true;
                --i;
                --info[4];
            }
        }
        if (offset < 0) {
            offset += temp;
            --i;
            --info[4];
        }
        info[1] = i;
        info[2] = offset + 1;
        info[6] = isLeap ? 1 : 0;
        return info;
    }

    /**
     * Lunar year, month and day (isLeap for the leap month) to the Gregorian {year, month, day}.
     */
    public long[] convert(int year, int month, int day, boolean isLeap) {
        long offset = 0;
        for (int y = 1900; y < year; y++) {
            offset += yearDays(y);
        }
        int leap = getLeapMonth(year);
        for (int m = 1; m < month; m++) {
            offset += getMonthDays(year, m);
            if (m == leap) offset += leapDays(year);
        }
        if (isLeap && month == leap) offset += getMonthDays(year, month);
        offset += day - 1;
        GregorianCalendar date = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        date.clear();
        date.set(1900, 0, 31);
        date.add(Calendar.DATE, (int) offset);
        return new long[]{date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DATE)};
    }

    /**
     * The twelve hours of a day from 子: {cyclical number of the hour, 1 lucky (黄道) or 0}. The
     * 子 hour's stem follows the day stem, and 青龙 starts at the hour set by the day branch.
     */
    public ArrayList<int[]> getShiChenJiXiong(int year, int month, int day) {
        long dayCyclical = getLunarInfo(year, month, day)[5];
        int dayStem = (int) (dayCyclical % 10);
        int dayBranch = (int) (dayCyclical % 12);
        int firstStem = (dayStem % 5) * 2;
        int qingLongHour = (8 + (dayBranch % 6) * 2) % 12;
        ArrayList<int[]> list = new ArrayList<>();
        for (int h = 0; h < 12; h++) {
            int stem = (firstStem + h) % 10;
            int cyclical = (6 * stem - 5 * h + 60) % 60;
            list.add(new int[]{cyclical, hourStarLucky[(h - qingLongHour + 12) % 12]});
        }
        return list;
    }

    /**
     * Day of the Gregorian month on which term n (index in solarTerms) falls in that year.
     */
    public static int getSolarTermDay(int year, int n) {
        GregorianCalendar base = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        base.clear();
        base.set(1900, 0, 6, 2, 5);
        long millis = (long) (31556925974.7 * (year - 1900) + termMinutes[n] * 60000L) + base.getTimeInMillis();
        GregorianCalendar date = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        date.setTimeInMillis(millis);
        return date.get(Calendar.DATE);
    }

    public static int getSolarTermDayForName(int year, String name) {
        for (int n = 0; n < solarTerms.length; n++) {
            if (solarTerms[n].equals(name)) return getSolarTermDay(year, n);
        }
        return 0;
    }

    /**
     * The solar term falling on a Gregorian date, or "" on other days.
     */
    public static String getSolarTerm(int year, int month, int day) {
        if (getSolarTermDay(year, (month - 1) * 2) == day) return solarTerms[(month - 1) * 2];
        if (getSolarTermDay(year, (month - 1) * 2 + 1) == day) return solarTerms[(month - 1) * 2 + 1];
        return "";
    }

    private static final String[] hotNames = {"初伏", "中伏", "末伏"};
    private static final String[] coldNames = {"一九", "二九", "三九", "四九", "五九", "六九", "七九", "八九", "九九"};

    /**
     * 三伏 and 数九: the name when the date starts one of them, else "". 初伏 and 中伏 are the third
     * and fourth 庚 days from 夏至, 末伏 the first 庚 day from 立秋; the nines count from 冬至.
     */
    public static String getSolarHotAndCold(int year, int month, int day) {
        long date = daysFromBase(year, month, day);
        long summer = daysFromBase(year, 6, getSolarTermDayForName(year, "夏至"));
        long firstGeng = summer + ((6 - (summer + 40) % 10) + 10) % 10;
        if (date == firstGeng + 20) return hotNames[0];
        if (date == firstGeng + 30) return hotNames[1];
        long autumn = daysFromBase(year, 8, getSolarTermDayForName(year, "立秋"));
        if (date == autumn + ((6 - (autumn + 40) % 10) + 10) % 10) return hotNames[2];
        long winter = daysFromBase(year, 12, getSolarTermDayForName(year, "冬至"));
        if (date < winter) {
            winter = daysFromBase(year - 1, 12, getSolarTermDayForName(year - 1, "冬至"));
        }
        long offset = date - winter;
        if (offset >= 0 && offset < 81 && offset % 9 == 0) return coldNames[(int) (offset / 9)];
        return "";
    }
}
