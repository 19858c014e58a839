package app.calendar.festival;

import android.content.Context;
import android.text.TextUtils;

import com.valletix.calendar.util.FestivalUtil;
import com.valletix.calendar.util.HijrahDateUtil;
import com.valletix.calendar.utils.LunarCalendarUtils;
import com.valletix.calendar.view.CalendarBean;

import java.util.Calendar;
import java.util.Locale;

import app.weather.ui.CalendarWidget;
import app.weather.ui.ShareTextBuilder;

/**
 * Dates of the calendar pages: the 24 solar terms, the festivals of a day (Gregorian, lunar,
 * Hijri, Tibetan, week-based) filled into a CalendarBean, and the official days off and make-up
 * work days kept in the "HOLIDAY_S" preference.
 */
public class CalendarDateUtils {

    /** The solar terms in calendar order, two a month from January. */
    private static final String[] TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满",
            "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    /** The C of the 21st-century rule: day = [Y * 0.2422 + C] - L, Y the year in the century. */
    private static final double[] TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1, 5.52, 21.04,
            5.678, 21.37, 7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438, 7.438, 22.36, 7.18, 21.94};

    public static void init(Context context) {
        FestivalUtil.init(context);
    }

    public static void initConfig(Context context) {
        init(context);
    }

    // ---- solar terms ----

    /** The day of the month (in its month) of the solar term, or 0 for an unknown name. */
    public static int getSolarTermDay(int year, String name) {
        for (int i = 0; i < TERMS.length; i++) {
            if (TERMS[i].equals(name)) {
                return termDay(year, i);
            }
        }
        return 0;
    }

    private static int termDay(int year, int index) {
        int y = year % 100;
        // The first four terms fall before the leap day, so they count leap years up to Y - 1.
        int leaps = index < 4 ? (y - 1) / 4 : y / 4;
        int day = (int) Math.floor(y * 0.2422 + TERM_C[index]) - leaps;
        // The years where the rule is a day off.
        String key = year + TERMS[index];
        if (key.equals("2019小寒") || key.equals("2026雨水") || key.equals("2021冬至")) {
            day--;
        } else if (key.equals("2082大寒") || key.equals("2084春分") || key.equals("2008小满") || key.equals("2016小暑")
                || key.equals("2002立秋") || key.equals("2089霜降") || key.equals("2089立冬")) {
            day++;
        }
        return day;
    }

    private static Calendar termDate(int year, int index) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, index / 2, termDay(year, index));
        return date;
    }

    /** The name of the solar term on that day (month 1 to 12), or "". */
    public static String getSolarFestival(int year, int month, int day) {
        for (int i = (month - 1) * 2; i < month * 2; i++) {
            if (termDay(year, i) == day) {
                return TERMS[i];
            }
        }
        return "";
    }

    /**
     * For the day (month 0 to 11): {"yyyyMMdd" + the term on or before it, which day of that term
     * it is (the term's own day is 1), "yyyyMMdd" + the next term, days until it}.
     */
    public static String[] getSolarTerms(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month, day);
        int index = month * 2 + 1;
        Calendar previous = termDate(year, index);
        while (previous.after(date)) {
            index--;
            previous = index < 0 ? termDate(year - 1, index + 24) : termDate(year, index);
        }
        int nextIndex = index + 1;
        Calendar next = nextIndex < 24 ? termDate(year, nextIndex) : termDate(year + 1, nextIndex - 24);
        return new String[]{
                format(previous) + TERMS[(index + 24) % 24], String.valueOf(daysBetween(previous, date) + 1),
                format(next) + TERMS[nextIndex % 24], String.valueOf(daysBetween(date, next))};
    }

    public static String[] getSolarTermInfo(int year, int month, int day) {
        return getSolarTerms(year, month, day);
    }

    private static String format(Calendar date) {
        return String.format(Locale.ENGLISH, "%04d%02d%02d", date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
    }

    private static int daysBetween(Calendar from, Calendar to) {
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / 86400000.0);
    }

    // ---- festivals ----

    /** The festivals fixed to a weekday of a month (month 1 to 12): Mother's, Father's, Thanksgiving Day. */
    public static String getDateEvent(int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        int weekday = date.get(Calendar.DAY_OF_WEEK);
        int week = (day - 1) / 7 + 1;
        if (month == 5 && weekday == Calendar.SUNDAY && week == 2) {
            return "母亲节";
        } else if (month == 6 && weekday == Calendar.SUNDAY && week == 3) {
            return "父亲节";
        } else if (month == 11 && weekday == Calendar.THURSDAY && week == 4) {
            return "感恩节";
        }
        return "";
    }

    /** 1 for an official day off, 2 for a make-up work day, 0 otherwise (month 1 to 12). */
    public static int getHolidayType(int year, int month, int day) {
        String[] cells = CalendarWidget.getHolidayStrings(year, month);
        if (cells == null) {
            return 0;
        }
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        // The cells are a six-week grid starting on Sunday.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        try {
            return cell < cells.length ? Integer.parseInt(cells[cell].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The first of several names a day carries, for a calendar cell. */
    public static String formatLunar(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String trimmed = text.trim();
        int space = trimmed.indexOf(' ');
        return space > 0 ? trimmed.substring(0, space) : trimmed;
    }

    public static String simplifyName(String name) {
        return formatLunar(name);
    }

    /**
     * Fills the bean's lunar text and festivals from its year, month (1 to 12) and day. The lunar
     * text shows a lunar festival, else the solar term, else the lunar day (the month's name on
     * its first day).
     */
    public static void fillLunar(CalendarBean bean) {
        int year = bean.getYear(), month = bean.getMonth(), day = bean.getDay();
        LunarCalendarUtils.Lunar lunar = LunarCalendarUtils.solarToLunar(new LunarCalendarUtils.Solar(year, month, day));
        String tradition = lunar.isLeap ? "" : FestivalUtil.getTraditionFestivalFormLunar(lunar.lunarYear, lunar.lunarMonth, lunar.lunarDay);
        String solarTerm = getSolarFestival(year, month, day);
        String gregorian = FestivalUtil.getFestivalFromSolar(year, month, day);
        int[] hijrah = HijrahDateUtil.solarToHijrah(year, month, day);
        bean.setTraditionFestival(tradition);
        bean.setSolarTerm(solarTerm);
        bean.setGregorianFestival(gregorian);
        bean.setHijrahFestival(hijrah == null ? "" : FestivalUtil.getFestivalFromHijrah(hijrah[0], hijrah[1]));
        bean.setZangFestival(HolidayTable.getHolidayName(year, month, day));
        bean.setImportantFestival(FestivalUtil.isImportFestivalFromSolar(gregorian));
        String lunarDay = lunar.lunarDay == 1
                ? (lunar.isLeap ? "闰" : "") + ShareTextBuilder.lunarMonthNames[lunar.lunarMonth - 1] + "月"
                : ShareTextBuilder.getLunarDayName(lunar.lunarDay);
        bean.setLunar(!TextUtils.isEmpty(tradition) ? tradition : !TextUtils.isEmpty(solarTerm) ? solarTerm : lunarDay);
    }

    public static void fillDetails(CalendarBean bean) { fillLunar(bean); }
    public static void fillCalendarBean(CalendarBean bean) { fillLunar(bean); }
    public static void updateCalendarBean(CalendarBean bean) { fillLunar(bean); }
    public static void loadFestivals(CalendarBean bean) { fillLunar(bean); }
}
