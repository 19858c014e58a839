package app.almanac.core.lunar;

import java.util.Calendar;

import app.almanac.lunar.LunarCalendar;

/**
 * The lunar date of one moment, as texts: month and day names, ganzhi of year, month and day, and
 * the zodiac animal. setDate recomputes everything.
 */
public class LunarInfo {
    private long[] info = new long[7];

    public static LunarInfo getInstance() {
        return new LunarInfo();
    }

    public void setDate(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        info = new LunarCalendar().getLunarInfo(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE));
    }

    public boolean isLeapMonth() {
        return info[6] == 1;
    }

    /**
     * Month name without 月, e.g. 正, 冬 or 闰四.
     */
    public String getLunarMonth() {
        String name = LunarCalendar.monthNames[(int) info[1] - 1];
        return (isLeapMonth() ? "闰" : "") + name.substring(0, name.length() - 1);
    }

    public String getLunarDay() {
        return LunarCalendar.dayNames[(int) info[2] - 1];
    }

    public String getYearGanZhi() {
        return LunarCalendar.getGanZhi((int) info[3]);
    }

    public String getMonthGanZhi() {
        return LunarCalendar.getGanZhi((int) info[4]);
    }

    /**
     * Ganzhi of the day, e.g. 甲子.
     */
    public String getDayGanZhi() {
        return LunarCalendar.getGanZhi((int) info[5]);
    }

    public String getZodiacAnimal() {
        return new LunarCalendar().getZodiac((int) info[0]);
    }
}
