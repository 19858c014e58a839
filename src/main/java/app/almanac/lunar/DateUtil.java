/*
 * Date formatting, parsing and field-extraction helpers built on Calendar and SimpleDateFormat.
 * Formatting and parsing go through getFormat, which keeps one non-lenient SimpleDateFormat per
 * thread and re-points it at each requested pattern, so a returned formatter is only valid until
 * the next getFormat call on that thread. detectStyle guesses a DateStyle by parsing the text with
 * every style not marked show-only and choosing among the resulting instants with closestPairDate.
 * Numeric helpers take 1-based months unless their docs say 0-based, and the final block gives
 * alternative names that forward to the methods above.
 */
package app.almanac.lunar;

import android.annotation.SuppressLint;

import com.lu.utils.DateStyle;

import app.almanac.CalendarUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtil {

    /**
     * Holds each thread's reusable formatter, since SimpleDateFormat keeps mutable state while it
     * formats and parses.
     */
    public static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();
    public static final Object formatLock = new Object();

    public static String formatDate(Date date, DateStyle dateStyle) {
        String dateString = null;
        if (dateStyle != null) {
            dateString = formatDatePattern(date, dateStyle.getValue());
        }
        return dateString;
    }

    public static String formatDatePattern(Date date, String pattern) {
        // Returns null for a null date, or when getFormat or format throws (for instance on a
        // malformed pattern); the exception is only printed.
        String dateString = null;
        if (date != null) {
            try {
                dateString = getFormat(pattern).format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dateString;
    }

    public static Date parseDateAuto(String dateString) {
        // When no style matches, detectStyle returns null and parseDateStyle then returns null as
        // well.
        DateStyle dateStyle = detectStyle(dateString);
        return parseDateStyle(dateString, dateStyle);
    }

    public static Date parseDateStyle(String dateString,
                                      DateStyle dateStyle) {
        Date date = null;
        if (dateStyle != null) {
            String pattern = dateStyle.getValue();
            date = parseDatePattern(dateString, pattern);
        }
        return date;
    }

    public static Date parseDatePattern(String dateString, String pattern) {
        Date date = null;
        // Parse failures are swallowed and give null, including out-of-range fields rejected by
        // the non-lenient formatter, such as "2023-02-30" under yyyy-MM-dd.
        try {
            if (dateString != null) {
                SimpleDateFormat df = getFormat(pattern);
                date = df.parse(dateString);
            }
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * 将源pattern格式时间转为 目标pattern 格式时间 (eg: yyyyMMdd -> yyyy-MM-dd)
     */
    public static String reformatDate(String sourceDateString, String sourceDatePattern, String targetDatePattern) {
        // A source string that fails to parse gives a null Date, which formatDatePattern turns
        // into a null result.
        Date sourceDate = parseDatePattern(sourceDateString, sourceDatePattern);
        return formatDatePattern(sourceDate, targetDatePattern);
    }


    /**
     * Finds the two values closest to each other and returns the one with the larger magnitude.
     */
    @SuppressLint("UseSparseArrays")
    public static Date closestPairDate(List<Long> longs) {
        // A result of 0 doubles as "no date" and becomes null at the end, so an epoch-0 value is
        // never returned.
        long closestPair = 0;
        Map<Long, long[]> pairs = new HashMap<>();
        List<Long> allpairs = new ArrayList<>();
        Long temp = 0L;

        if (longs != null && longs.size() > 0) {
            if (longs.size() > 1) {
                for (int i = 0; i < longs.size(); i++) {
                    // Every unordered pair is measured, and pairs with the same difference
                    // overwrite each other in the map, so a tie keeps the pair found last.
                    for (int j = i + 1; j < longs.size(); j++) {
                        Long del = Math.abs(longs.get(i) - longs.get(j));
                        allpairs.add(del);
                        long[] longs1 = new long[]{longs.get(i), longs.get(j)};
                        pairs.put(del, longs1);
                    }
                }

                if (!allpairs.isEmpty()) {
                    temp = allpairs.get(0);
                    for (int i = 1; i < allpairs.size(); i++) {
                        if (temp > allpairs.get(i)) {
                            temp = allpairs.get(i);
                        }
                    }
                } else {
                    temp = -1L;
                }


                if (temp != -1) {
                    closestPair = pairs.get(temp)[0];
                    long last = pairs.get(temp)[1];
                    // Worked case: [10, 13, 30] gives differences 3, 20 and 17; the smallest is 3,
                    // from (10, 13), and 13 is returned because its magnitude is not smaller. With
                    // exactly two inputs there is only one difference, so the else branch sets 0
                    // and the method returns null.
                    if (allpairs.size() > 1) {
                        if (Math.abs(closestPair) <= Math.abs(last)) {
                            closestPair = last;
                        }
                    } else {
                        closestPair = 0L;
                    }
                } else {
                    closestPair = 0L;
                }
            } else {
                // A single value is returned as it is, unless it is 0.
                closestPair = longs.get(0);
            }

        }
        return closestPair != 0 ? new Date(closestPair) : null;
    }

    @SuppressLint("SimpleDateFormat")
    public static String todayString() {//取今天
        Date now = new Date();
        // Builds a new formatter instead of using the per-thread one, so this call leaves the
        // cached pattern untouched.
        SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue());
        return format.format(now);
    }

    public static String formatYmd(Date date) {
        return formatDate(date, DateStyle.YYYY_MM_DD);
    }

    public static Date makeDate(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTime();
    }

    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getFormat(String pattern) throws RuntimeException {
        // The lock guards only creation, and each instance belongs to one thread. applyPattern
        // throws IllegalArgumentException for a malformed pattern.
        SimpleDateFormat df = formatCache.get();

        if (df == null) {
            synchronized (formatLock) {
                if (df == null) {
                    df = new SimpleDateFormat(pattern);
                    df.setLenient(false);
                    formatCache.set(df);
                }
            }
        }
        df.applyPattern(pattern);
        return df;
    }

    public static String joinDate(int year, int month, int day, String separator) {
        StringBuilder builder = new StringBuilder();
        builder.append(year).append(separator);
        // Month and day below 10 get a leading zero: (2024, 3, 5, "-") gives "2024-03-05".
        if (month < 10) {
            builder.append("0").append(month).append(separator);
        } else {
            builder.append(month).append(separator);
        }
        if (day < 10) {
            builder.append("0").append(day);
        } else {
            builder.append(day);
        }
        return builder.toString();
    }

    /**
     * 自动检测 dateString 的 DateStyle
     */
    @SuppressLint("UseSparseArrays")
    public static DateStyle detectStyle(String dateString) {
        Map<Long, DateStyle> pairs = new HashMap<>();
        List<Long> allpairs = new ArrayList<>();
        DateStyle dateStyle = null;
        // Each pattern that is not show-only must consume the whole string, because a prefix match
        // leaves pos short of the length and the date is discarded.
        for (DateStyle style : DateStyle.values()) {
            if (style.isShowOnly()) {
                continue;
            }
            Date date = null;
            try {
                if (dateString != null) {
                    SimpleDateFormat sdf = getFormat(style.getValue());
                    ParsePosition pos = new ParsePosition(0);
                    date = sdf.parse(dateString, pos);
                    if (pos.getIndex() != dateString.length()) {
                        date = null;
                    }
                }
            } catch (Exception e) {
            }
            if (date != null) {
                allpairs.add(date.getTime());
                // Styles that parse to the same instant share a key, so the style iterated later
                // replaces the earlier one.
                pairs.put(date.getTime(), style);
            }
        }

        // closestPairDate picks one of the parsed instants, and its time maps back to a style; no
        // match, or a pick of 0, gives null.
        Date date = closestPairDate(allpairs);
        if (date != null) {
            dateStyle = pairs.get(date.getTime());
        }
        return dateStyle;
    }

    public static int getDayOfMonth(Date date) {
        return getCalendarField(date, Calendar.DAY_OF_MONTH);
    }

    public static int getHourOfDay(Date date) {
        return getCalendarField(date, Calendar.HOUR_OF_DAY);
    }

    public static int getCalendarField(Date date, int field) {
        int dayOfMonth = 0;
        Calendar calendar = Calendar.getInstance();
        // A null date gives 0 here, so getMonth returns 1 for null.
        if (date != null) {
            calendar.setTime(date);
            dayOfMonth = calendar.get(field);
        }
        return dayOfMonth;
    }

    public static int getMinute(Date date) {
        return getCalendarField(date, Calendar.MINUTE);
    }

    public static int getMonth(Date date) {
        return getCalendarField(date, Calendar.MONTH) + 1;
    }

    /**
     * Sunday is 1, as in Calendar.DAY_OF_WEEK
     */
    public static int getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        return week;
    }


    public static int getWeekOfYear(Date date) {
        if (date == null) return 0;
        Calendar calendar = Calendar.getInstance();
        // Only Sunday or Monday reconfigures the calendar; any other value leaves the locale's
        // first weekday in place.
        int firstDayOfWeek = CalendarUtils.getFirstDayOfWeek();
        switch (firstDayOfWeek) {
            case Calendar.SUNDAY:
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                break;
            case Calendar.MONDAY:
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                break;
        }
        // Because one day is enough, the week that holds 1 January is week 1, so days from 29 to
        // 31 December can report week 1.
        calendar.setMinimalDaysInFirstWeek(1);
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH);
        int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
        // A late-December day counted as week 1 is numbered after the previous week instead
        if (weekOfYear == 1 && month != 0) {
            // Stepping back six days stays in December, in the previous week. For example, with
            // Monday first, 31 December 2024 reports week 1, and 25 December reports 52, which
            // gives 53.
            calendar.add(Calendar.DATE, -6);
            weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR) + 1;
        }

        return weekOfYear;
    }

    /**
     * sunday as Index 0
     *
     * @param month starts from 0
     */
    public static int getWeekdayIndex(int year, int month, int day) {
        // Sunday maps to 0 and Saturday to 6.
        return getDayOfWeekOf(year, month, day) - 1;
    }

    /**
     * monday as Index 2
     *
     * @param month starts from 0
     */
    public static int getDayOfWeekOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // month goes straight to Calendar, so 0 is January; the time of day stays at the current
        // time.
        calendar.set(year, month, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }


    public static int getYear(Date date) {
        return getCalendarField(date, Calendar.YEAR);
    }

    public static String formatLongDate(long time) {
        try {
            SimpleDateFormat format = getFormat(DateStyle.YYYY_MM_DD.getValue());
            // DateFormat.format accepts the boxed millisecond value as a Number; any failure gives
            // an empty string.
            return format.format(time);
        } catch (Exception e) {
            return "";
        }
    }

    // ---- the calendar module's names ----

    public static String DateToString(Date date, DateStyle dateStyle) {
        // Each forwarder keeps its target's behaviour, including a null result for a null date or
        // style.
        return formatDate(date, dateStyle);
    }

    public static String DateToString(Date date, String pattern) {
        return formatDatePattern(date, pattern);
    }

    public static Date StringToDate(String dateString, String pattern) {
        return parseDatePattern(dateString, pattern);
    }

    public static String getDateString(int year, int month, int day, String separator) {
        return joinDate(year, month, day, separator);
    }

    public static String getDate(Date date) {
        return formatYmd(date);
    }

    public static int getDay(Date date) {
        return getDayOfMonth(date);
    }

    public static int getWeekInYearOfDay(Date date) {
        return getWeekOfYear(date);
    }

    public static int getWeeksChina(int year, int month, int day) {
        // month is 0-based here, as in getWeekdayIndex.
        return getWeekdayIndex(year, month, day);
    }
}
