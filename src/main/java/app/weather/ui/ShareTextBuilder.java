package app.weather.ui;

import com.valletix.calendar.utils.LunarCalendarUtils;

import app.almanac.lunar.LunarCalendar;

import java.util.Calendar;

/**
 * Lunar dates and sexagenary (gan-zhi) names as text, for the share pictures and date titles. The
 * lunar conversion is LunarCalendarUtils'.
 */
public class ShareTextBuilder {

    public static final String[] lunarMonthNames = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /** A Gregorian date, month 1 to 12. */
    public static class SolarDate {
        public int year;
        public int month;
        public int day;

        public SolarDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    /** A lunar date; monthIndex 0 is the first month. */
    public static class LunarDate {
        public int year;
        public int monthIndex;
        public int day;
        public boolean leap;
    }

    /** The sexagenary indexes (0 is jia-zi) of a date's lunar year and of its day. */
    public static class LunarBuilder {
        public int yearCode;
        public int monthCode;
        public int dayCode;

        /** month is 0 to 11, as in Calendar. */
        public void compute(int year, int month, int day) {
            LunarDate lunar = solarToLunar(new SolarDate(year, month + 1, day));
            yearCode = Math.floorMod(lunar.year - 4, 60);
            monthCode = (int) new LunarCalendar().getLunarInfo(year, month + 1, day)[4];
            Calendar date = Calendar.getInstance();
            date.clear();
            date.set(year, month, day);
            Calendar reference = Calendar.getInstance();
            reference.clear();
            reference.set(2000, Calendar.JANUARY, 1);
            // 2000-01-01 was a wu-wu day, index 54.
            long days = Math.round((date.getTimeInMillis() - reference.getTimeInMillis()) / 86400000.0);
            dayCode = Math.floorMod(54 + days, 60);
        }
    }

    public static LunarDate solarToLunar(SolarDate solar) {
        LunarCalendarUtils.Lunar lunar = LunarCalendarUtils.solarToLunar(new LunarCalendarUtils.Solar(solar.year, solar.month, solar.day));
        LunarDate date = new LunarDate();
        date.year = lunar.lunarYear;
        date.monthIndex = lunar.lunarMonth - 1;
        date.day = lunar.lunarDay;
        date.leap = lunar.isLeap;
        return date;
    }

    /** 初一 … 三十 */
    public static String getLunarDayName(int day) {
        if (day == 10) {
            return "初十";
        } else if (day == 20) {
            return "二十";
        } else if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
    }

    private static String ganZhi(int code) {
        return STEMS[code % 10] + BRANCHES[code % 12];
    }

    public static String getYearText(int code) { return ganZhi(code) + "年"; }
    public static String getMonthText(int code) { return ganZhi(code) + "月"; }
    public static String getDayText(int code) { return ganZhi(code) + "日"; }

    /** The lunar month and day of a Gregorian date (month 1 to 12), e.g. 三月初五. */
    public static String formatDate(int year, int month, int day) {
        LunarDate lunar = solarToLunar(new SolarDate(year, month, day));
        return (lunar.leap ? "闰" : "") + lunarMonthNames[lunar.monthIndex] + "月" + getLunarDayName(lunar.day);
    }

    /** Today's lunar date, e.g. 农历三月初五. */
    public static String getLunarText() {
        Calendar today = Calendar.getInstance();
        return "农历" + formatDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }
}
