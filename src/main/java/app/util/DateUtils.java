/*
 * Parses and formats dates with DateStyle patterns, and does calendar arithmetic and day, year and
 * yesterday checks in the default time zone. Pattern-based parsing and formatting go through
 * getCachedFormat, which keeps one non-lenient SimpleDateFormat per thread and re-applies the
 * requested pattern on each call. A returned formatter therefore holds its pattern only until that
 * thread's next call. detectDateStyle tries the styles against a string and lets pickClosestDate
 * choose among the instants of all full matches. Helpers that build their own SimpleDateFormat
 * parse leniently.
 */
package app.util;

import com.lu.utils.DateStyle;
import android.annotation.SuppressLint;
import android.content.Context;

import com.lu.autoupdate.R;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DateUtils {
    /**
     * Kept per thread because SimpleDateFormat keeps mutable state; the pattern is whatever that
     * thread's last getCachedFormat call applied.
     */
    public static final ThreadLocal<SimpleDateFormat> threadLocalFormat = new ThreadLocal<>();
    public static final Object lock = new Object();
    public static Date parseDate(String value) {
        // Gives null when no style parses the whole string, since a null style makes the next
        // overload return null.
        return parseDate(value, detectDateStyle(value));
    }
    public static Date parseDate(String value, DateStyle style) {
        return style != null ? parseDate(value, style.getValue()) : null;
    }
    /**
     * Any exception, from a bad pattern or unparsable text, yields null. DateFormat.parse(String)
     * only needs a match from the start, so trailing text after a valid date is accepted here,
     * unlike in detectDateStyle.
     */
    public static Date parseDate(String value, String pattern) {
        if (value != null) {
            try {
                SimpleDateFormat formatter = getCachedFormat(pattern);
                return formatter.parse(value);
            } catch (Exception ignored) {
            }
        }
        return null;
    }
    public static String formatDate(Date date, DateStyle style) {
        return style != null ? formatDate(date, style.getValue()) : null;
    }
    /**
     * A null date gives null; exceptions such as an invalid pattern are printed and also give
     * null.
     */
    public static String formatDate(Date date, String pattern) {
        if (date != null) {
            try {
                SimpleDateFormat formatter = getCachedFormat(pattern);
                return formatter.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    public static Date addDays(Date date, int days) {
        return addField(date, Calendar.DAY_OF_MONTH, days);
    }
    public static Date addHours(Date date, int hours) {
        return addField(date, Calendar.HOUR_OF_DAY, hours);
    }
    /**
     * Calendar.add carries into larger fields, so adding 1 day to the last day of a month gives
     * the 1st of the next; a null date gives null.
     */
    public static Date addField(Date date, int field, int amount) {
        Date result = null;
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(field, amount);
            result = c.getTime();
        }
        return result;
    }
    public static String toStandardDate(String date) {
        // Unparsable yyyyMMdd text yields today's date, not null, through the fallback in
        // parseCompactDate.
        return formatAsDate(parseCompactDate(date));
    }
    public static String formatAsDate(Date date) {
        return formatDate(date, DateStyle.YYYY_MM_DD);
    }
    public static Date parseCompactDate(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        try {
            return formatter.parse(date);
        } catch (Exception ignored) {
            return new Date();
        }
    }
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat getCachedFormat(String pattern) throws RuntimeException {
        SimpleDateFormat formatter = threadLocalFormat.get();
        if (formatter == null) {
            synchronized (lock) {
                if (formatter == null) {
                    formatter = new SimpleDateFormat(pattern);
                    formatter.setLenient(false);
                    threadLocalFormat.set(formatter);
                }
            }
        }
        formatter.applyPattern(pattern);
        return formatter;
    }
    public static String formatCurrentTime(String pattern) {
        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(now);
    }
    // Finds the style whose pattern parses the whole string
    @SuppressLint("UseSparseArrays")
    public static DateStyle detectDateStyle(String value) {
        DateStyle detected = null;
        Map<Long, DateStyle> styleMap = new HashMap<>();
        List<Long> timeList = new ArrayList<>();
        for (DateStyle style : DateStyle.values()) {
            // Display-only styles are never tried, and a null value matches none of the others, so
            // in that case the result is null.
            if (style.isShowOnly()) {
                continue;
            }
            Date parsed = null;
            if (value != null) {
                try {
                    // parse with a ParsePosition returns null instead of throwing on a mismatch;
                    // the index check then rejects a pattern that matched only a prefix of the
                    // string.
                    ParsePosition position = new ParsePosition(0);
                    parsed = getCachedFormat(style.getValue()).parse(value, position);
                    if (position.getIndex() != value.length()) {
                        parsed = null;
                    }
                } catch (Exception ignored) {
                }
            }
            if (parsed != null) {
                timeList.add(parsed.getTime());
                // Keyed by epoch millis, so when two styles give the same instant the later style
                // in enum order is kept.
                styleMap.put(parsed.getTime(), style);
            }
        }
        Date best = pickClosestDate(timeList);
        if (best != null) {
            detected = styleMap.get(best.getTime());
        }
        return detected;
    }
    @SuppressLint("SimpleDateFormat")
    public static Date parseSimpleDate(String value) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return formatter.parse(value);
        } catch (Exception ignored) {
            return new Date();
        }
    }
    // Takes the pair of times with the smallest difference and returns the one with the larger absolute value
    @SuppressLint("UseSparseArrays")
    public static Date pickClosestDate(List<Long> times) {
        Date result = null;
        // Maps each difference to its pair; equal differences overwrite, so the last pair found
        // with the smallest difference is the one used.
        Map<Long, long[]> windowMap = new HashMap<>();
        List<Long> diffList = new ArrayList<>();
        if (times != null && times.size() > 0) {
            long chosen;
            if (times.size() > 1) {
                // Each pair is compared once, n(n−1)/2 differences in all. Example: [1000, 1500,
                // 5000] gives 500, 4000 and 3500; the smallest, 500, comes from (1000, 1500), and
                // since |1000| ≤ |1500| the result is 1500.
                for (int i = 0; i < times.size(); i++) {
                    int now = i + 1;
                    for (int j = now; j < times.size(); j++) {
                        long diff = Math.abs(times.get(i) - times.get(j));
                        diffList.add(diff);
                        windowMap.put(diff, new long[]{times.get(i), times.get(j)});
                    }
                }
                chosen = -1L;
                if (!diffList.isEmpty()) {
                    chosen = diffList.get(0);
                    for (int i = 1; i < diffList.size(); i++) {
                        if (chosen > diffList.get(i)) {
                            chosen = diffList.get(i);
                        }
                    }
                }
                if (chosen != -1L) {
                    long[] times2 = windowMap.get(chosen);
                    chosen = times2[0];
                    long another = times2[1];
                    if (diffList.size() > 0) {
                        if (Math.abs(chosen) <= Math.abs(another)) {
                            chosen = another;
                        }
                    } else {
                        chosen = 0L;
                    }
                } else {
                    chosen = 0L;
                }
            } else {
                chosen = times.get(0);
            }
            // An instant of exactly 0 ms counts as no result and gives null, as do a null or empty
            // list.
            if (chosen != 0L) {
                result = new Date(chosen);
            }
        }
        return result;
    }
    public static int daysBetween(String smdate, String edate) {
        // Both strings must parse as YYYY_MM_DD, or the null from parseDate makes getTime throw.
        // The absolute difference is rounded, so a 23- or 25-hour day across a daylight-saving
        // change still counts as 1.
        Date start = parseDate(smdate, DateStyle.YYYY_MM_DD);
        Date end = parseDate(edate, DateStyle.YYYY_MM_DD);
        long diff = start.getTime() - end.getTime();
        if (diff < 0L) diff = Math.abs(diff);
        return (int) Math.round(diff / (60 * 60 * 24 * 1000.0));
    }
    public static int daysBetween(Date smdate, Date bdate) {
        // The result is signed, bdate minus smdate. Both are first cut to local midnight, so 23:59
        // on one day and 00:01 the next are 1 day apart.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(smdate);
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(bdate);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        long time1 = cal1.getTimeInMillis();
        long time2 = cal2.getTimeInMillis();
        return (int) Math.round((time2 - time1) / (24 * 60 * 60 * 1000.0));
    }
    public static int getYear(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        return c.get(Calendar.YEAR);
    }
    public static String formatYearMonth(Context context) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(context.getString(R.string.year_month));
            return formatter.format(new Date());
        } catch (Exception e) {
            return "";
        }
    }
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDate() {
        return formatCurrentTime(DateStyle.YYYY_MM_DD.getValue());
    }
    @SuppressLint("SimpleDateFormat")
    public static String formatNow(String sformat) {
        Date now = new Date();
        String s = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(sformat);
            s = formatter.format(now);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
    public static int getMonth(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        // Zero-based: January is 0.
        return c.get(Calendar.MONTH);
    }
    public static int getDayOfMonth(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        return c.get(Calendar.DAY_OF_MONTH);
    }
    public static boolean isSameYear(long date) {
        boolean result = false;
        Calendar today = Calendar.getInstance();
        int today_year = today.get(Calendar.YEAR);
        int year;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        year = c.get(Calendar.YEAR);
        if (year == today_year) result = true;
        return result;
    }
    /**
     * A null style gives null, but a formatting failure gives the empty string.
     */
    public static String formatMillis(long time, DateStyle style) {
        if (style != null) {
            String value = "";
            try {
                SimpleDateFormat formatter = getCachedFormat(style.getValue());
                value = formatter.format(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return value;
        }
        return null;
    }
    /**
     * Compares calendar days, not a 24-hour window: instants a minute apart across local midnight
     * are different days.
     */
    public static boolean isSameDay(long time1, long time2) {
        Date date1 = new Date(time1);
        Date date2 = new Date(time2);
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(date1);
        c2.setTime(date2);
        int year1, year2, month1, month2, day1, day2;
        year1 = c1.get(Calendar.YEAR);
        year2 = c2.get(Calendar.YEAR);
        month1 = c1.get(Calendar.MONTH);
        month2 = c2.get(Calendar.MONTH);
        if (year1 != year2) {
            return false;
        } else if (month1 != month2) {
            return false;
        } else {
            day1 = c1.get(Calendar.DAY_OF_MONTH);
            day2 = c2.get(Calendar.DAY_OF_MONTH);
            if (day1 != day2) {
                return false;
            }
        }
        return true;
    }
    public static boolean isToday(long date) {
        boolean result = false;
        Calendar today = Calendar.getInstance();
        int today_year = today.get(Calendar.YEAR);
        int today_month = today.get(Calendar.MONTH);
        int today_day = today.get(Calendar.DAY_OF_MONTH);
        int year, month, day;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        if (year == today_year && month == today_month && day == today_day) {
            result = true;
        }
        return result;
    }
    public static int getMaxDayOfPreviousMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // The day is set to 1 before the month so that a current day such as 31 cannot push a
        // shorter month into the next one. month is zero-based: month 0 steps back to December of
        // year − 1, giving 31.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.add(Calendar.MONTH, -1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
    public static boolean isYesterday(Date date) {
        boolean result = false;
        // Any exception, such as one from a null date, is printed and false is returned.
        try {
            Calendar today = Calendar.getInstance();
            int today_year = today.get(Calendar.YEAR);
            int today_month = today.get(Calendar.MONTH);
            int today_day = today.get(Calendar.DAY_OF_MONTH);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            if (year == today_year && month == today_month && (day == today_day - 1)) {
                result = true;
            }
            // (today_month + 11) % 12 is the previous month, wrapping January (0) to December (11)
            // with the year reduced by one. It matches only when today is the 1st and the date is
            // that month's last day, so on January 1 the target is December 31 of the previous
            // year.
            if (month == (today_month + 11) % 12 && year == (today_month == 0 ? today_year - 1 : today_year)) {
                int maxDayOfPreviousMonth = getMaxDayOfPreviousMonth(today_year, today_month);
                if (today_day == 1 && day == maxDayOfPreviousMonth) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public static String toUnixSeconds(String originFormat) {
        // The text must match YYYY_MM_DD_HH_MM_SS, or getTime throws on the null; integer division
        // drops the milliseconds.
        Date date = parseDate(originFormat, DateStyle.YYYY_MM_DD_HH_MM_SS);
        return String.valueOf(date.getTime() / 1000);
    }
    public static long truncateToDayMillis(Date date) {
        try {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and re-parsing with a date-only pattern drops the time of day, leaving
            // local midnight; on failure the original instant is returned unchanged.
            return sdf.parse(sdf.format(date)).getTime();
        } catch (Exception e) {
            return date.getTime();
        }
    }
    public static String formatDateMinutes(Date date) {
        return formatDate(date, DateStyle.YYYY_MM_DD_HH_MM);
    }
    public static String formatDateTime(long date) {
        return formatDateTime(new Date(date));
    }
    public static String formatDateTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(DateStyle.YYYY_MM_DD_HH_MM_SS.getValue());
        return formatter.format(date);
    }
    /**
     * time holds epoch milliseconds as text. Null gives the empty string, while non-numeric text
     * or a null style is caught and the input is returned unchanged.
     */
    public static String formatMillisString(String time, DateStyle style) {
        if (time == null) return "";
        try {
            SimpleDateFormat formatter = getCachedFormat(style.getValue());
            time = formatter.format(Long.parseLong(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
}
