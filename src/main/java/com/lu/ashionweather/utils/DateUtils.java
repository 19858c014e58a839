/*
 * Date and time helpers for the weather screens: they parse and format date strings, place a date
 * relative to today, decide day or night from the forecast's sunrise and sunset, and build weekday
 * and greeting labels. "Today" comes from one of two clocks: the phone clock (the
 * isTodaySystemTimer overloads and getCurrentTimeYearMonthDay) or the current city's weather time
 * from getCalendarAfterCorrectionTime, which falls back to the phone clock when that data cannot
 * be read. isYesterday, isTodayServerTimer, isTomorrow, isBeforeToday(Date) and the getRelativeDay
 * helpers all use the city clock. Most methods build a new SimpleDateFormat per call and catch
 * exceptions, returning "", -1, 0, false or null instead of throwing.
 */
package com.lu.ashionweather.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Durations are in milliseconds, with TIME_MILL one second: a minute is 60,000, an hour
     * 3,600,000, a day 86,400,000 and THREE_TIME_DAY 259,200,000. They are long, so products such
     * as 30 * TIME_DAY stay in long arithmetic.
     */
    public static final long TIME_MILL = 1000;
    public static final long TIME_MINUTE = 60 * TIME_MILL;
    public static final long TIME_MINUTE_10 = 10 * TIME_MINUTE;
    public static final long TIME_HOUR_HALF = 30 * TIME_MINUTE;
    public static final long TIME_HOUR = 60 * TIME_MINUTE;
    public static final long TIME_DAY = 24 * TIME_HOUR;
    public static final long THREE_TIME_DAY = TIME_DAY * 3;

    public static final int TIME_UNIT_60 = 60;
    public static final int TIME_UNIT_24 = 24;

    /**
     * SimpleDateFormat keeps mutable state, so these two shared instances must be used from one
     * thread at a time. getNewsTimer uses formatEN and getSystemTimer uses formatHm.
     */
    public static SimpleDateFormat formatEN = new SimpleDateFormat("MM-dd HH:mm");

    public static SimpleDateFormat formatHm =  new SimpleDateFormat("HH:mm");

    /**
     * Checks the current moment against today's sunrise and sunset, without the hourly-forecast
     * correction.
     */
    public static boolean isDay(WeatherInfo weatherInfo) {
        try {
            return isDay(weatherInfo, new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isDay(WeatherInfo weatherInfo, Date date) {
        return isDay(weatherInfo, date, false);
    }


    /**
     * Formats the moment as zero-padded 24-hour "HH:mm" and compares it as a string with sr and ss
     * from the daily forecast entry that Utils picks. This works only because equal-width "HH:mm"
     * strings sort in clock order. For example, "12:00" is >= "06:10" and <= "18:45", so the
     * result is true. Both bounds are inclusive. Any exception, such as a null weatherInfo or an
     * index outside the list, gives false.
     */
    public static boolean isDay(WeatherInfo weatherInfo, Date date, boolean corrected) {
        try {
            String localHHmm = formatDateHHmm(date);
            // With correction on, the time is replaced by one tied to the hourly forecast window;
            // see getCheckTimerHHmm.
            if(corrected)
               localHHmm = getCheckTimerHHmm(weatherInfo,localHHmm);

            int index = Utils.getMainTodayIndexInDailyForecastInfosByCorrectTime(weatherInfo);
            String sunriseHHmm = weatherInfo.getDailyForecastInfoList().get(index).getSr();
            String sunsetHHmm = weatherInfo.getDailyForecastInfoList().get(index).getSs();

            if (localHHmm.compareTo(sunriseHHmm) >= 0 && localHHmm.compareTo(sunsetHHmm) <= 0) {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * calculate is a day offset from today: -1 gives the "yesterday" string, 0 gives "today", 1
     * gives "tomorrow" for Chinese or Taiwan users. Any other offset, or an exception while
     * reading resources, gives the weekday name in short form.
     */
    public static String getDateName(Date date, int calculate) {
        try {
            switch (calculate) {
                case -1:
                    return MyApplication.getContextObject().getResources().getString(R.string.yesterday);
                case 0:
                    return MyApplication.getContextObject().getResources().getString(R.string.today);
                case 1:
                    // Case 1 has no break, so when the user check is false it falls into default
                    // and shows the short weekday instead of "tomorrow".
                    if (Utils.isChinaContainsTWUser())
                        return MyApplication.getContextObject().getResources().getString(R.string.tomorrow);
                default:
                    return getWeekday(date, true);
            }
        } catch (Exception e) {
            return getWeekday(date, true);
        }
    }

    /**
     * The label decision uses the time string ("yyyy-MM-dd"), while the fallback text is the
     * two-digit day of month taken from date. Only code 2 from isWhichDay (today on the city
     * clock) yields the "today" string.
     */
    public static String setDateNameForForty(String time, Date date) {
        try {
            int whichDay = isWhichDay(time, 2);
            if (whichDay == 2) {
                return MyApplication.getContextObject().getResources().getString(R.string.today);
            } else {
                return formatDateDD(date);
            }
        } catch (Exception e) {
            return formatDateDD(date);
        }
    }

    /**
     * Counts the days from date back to the phone's today. In the same month it is today's day
     * minus date's day: today 15 and date 12 give 3. Otherwise it adds the days left after date in
     * its month, as reported by getDaysByYearMonth, to today's day of month. Any exception gives
     * -1.
     */
    private static int getIndexInDailyForecastInfos(Date date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Calendar calendar1 = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);

            int year1 = calendar1.get(Calendar.YEAR);
            int month1 = calendar1.get(Calendar.MONTH);
            int day1 = calendar1.get(Calendar.DAY_OF_MONTH);

            if (month1 == month) {
                return day1 - day;
            } else {
                int maxDay = getDaysByYearMonth(year, month);
                int beforDay1 = maxDay - day;
                return (beforDay1 + day1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Same count as the Date overload, but the date is first parsed from "yyyy-MM-dd". A parse
     * failure lands in the catch and gives -1.
     */
    private static int getIndexInDailyForecastInfos(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Calendar calendar1 = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);

            int year1 = calendar1.get(Calendar.YEAR);
            int month1 = calendar1.get(Calendar.MONTH);
            int day1 = calendar1.get(Calendar.DAY_OF_MONTH);

            if (month1 == month) {
                return day1 - day;
            } else {
                int maxDay = getDaysByYearMonth(year, month);
                int beforDay1 = maxDay - day;
                return (beforDay1 + day1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * month is taken as 1-based here, since it is reduced by one before being set. The day is set
     * to 1 first so that the phone's current day of month cannot push the calendar into the next
     * month. Rolling DATE back by one then wraps within the month to its last day without changing
     * the month. For example, month 2 in a leap year gives 29.
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 获取昨天日期
     *
     * @return
     */
    public static Date getYesterDay() {
        // Uses the phone clock. add, unlike roll, carries across month and year ends, so the first
        // of a month yields the last day of the month before.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();

    }

    /**
     * dateAlert 1:yyyy-MM-dd HH:mm 2:yyyy-MM-dd
     *
     * @param time
     * @return 1 昨天 2 今天 3 明天 0 其它
     */
    public static int isWhichDay(String time, int dateAlert) {
        // The codes are checked in order yesterday, today, tomorrow, all against the city clock.
        // An unknown dateAlert returns 0 before any parsing, and a parse failure also leaves 0.
        int i = 0;
        SimpleDateFormat sdf = null;
        if (dateAlert == 1) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else if (dateAlert == 2) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        }
        if (sdf == null) {
            return i;
        }
        Date date;
        try {
            date = sdf.parse(time);
            if (DateUtils.isYesterday(date)) {
                i = 1;
            } else if (DateUtils.isTodayServerTimer(date)) {
                i = 2;
            } else if (DateUtils.isTomorrow(date)) {
                i = 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return i;
    }

    /**
     * Compares calendar fields with the city's corrected "now", not the phone clock. A null date
     * throws inside the try and gives false.
     */
    public static boolean isYesterday(Date date) {
        boolean i = false;
        try {
            //获取当前城市时间的天
            Calendar current = getCalendarAfterCorrectionTime();
            int cYear = current.get(Calendar.YEAR);
            int cMon = current.get(Calendar.MONTH);
            int cDay = current.get(Calendar.DATE);

            //获取当前遍历的时间
            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTime(date);
            int XYear = calendarNow.get(Calendar.YEAR);
            int XMon = calendarNow.get(Calendar.MONTH);
            int XDay = calendarNow.get(Calendar.DATE);

            // The first test covers yesterday in the same month. The second covers the first of a
            // month: date must lie in the month before ((cMon + 11) % 12 maps January 0 to
            // December 11, with the year lowered for January) and be that month's last day. For
            // example, with today as March 1 (cMon 2), a February 28 in a common year gives XMon 1
            // == 13 % 12 and XDay 28 == getLastDayOfLastMonth(cYear, 2), so the result is true.
            if ((XYear == cYear && XMon == cMon && XDay == (cDay - 1))
                    || (XMon == (cMon + 11) % 12 && XYear == (cMon == 0 ? cYear - 1 : cYear) && cDay == 1 && XDay == getLastDayOfLastMonth(cYear, cMon)))
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    //校正时间，为当前手机系统时间
    public static boolean isTodaySystemTimer(Date date) {
        boolean i = false;
        try {
            Calendar current = Calendar.getInstance();
            int cYear = current.get(Calendar.YEAR);
            int cMon = current.get(Calendar.MONTH);
            int cDay = current.get(Calendar.DATE);

            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTime(date);
            int XYear = calendarNow.get(Calendar.YEAR);
            int XMon = calendarNow.get(Calendar.MONTH);
            int XDay = calendarNow.get(Calendar.DATE);

            if (XYear == cYear && XMon == cMon && XDay == cDay)
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * A value of 0 is rejected before any calendar work, which matches the 0 that parseDate
     * returns when parsing fails.
     */
    public static boolean isTodaySystemTimer(long time) {
        boolean i = false;

        if (time == 0)
            return false;

        try {
            Calendar current = Calendar.getInstance();
            int cYear = current.get(Calendar.YEAR);
            int cMon = current.get(Calendar.MONTH);
            int cDay = current.get(Calendar.DATE);

            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTimeInMillis(time);

            int XYear = calendarNow.get(Calendar.YEAR);
            int XMon = calendarNow.get(Calendar.MONTH);
            int XDay = calendarNow.get(Calendar.DATE);

            if (XYear == cYear && XMon == cMon && XDay == cDay)
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    //校正时间，为天气情况返回时间
    public static boolean isTodayServerTimer(Date date) {
        try {
            return isTodayServerTimer(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same field match as isTodaySystemTimer, but "now" is the current city's weather time from
     * getCalendarAfterCorrectionTime.
     */
    public static boolean isTodayServerTimer(long time) {
        boolean i = false;
        try {
            Calendar dayNow = Calendar.getInstance();
            dayNow.setTimeInMillis(time);
            //获取当前城市时间的天
            Calendar current = getCalendarAfterCorrectionTime();
            //获取该时间的天
            int XYear = dayNow.get(Calendar.YEAR);
            int XMon = dayNow.get(Calendar.MONTH);
            int XDay = dayNow.get(Calendar.DATE);

            int cYear = current.get(Calendar.YEAR);
            int cMon = current.get(Calendar.MONTH);
            int cDay = current.get(Calendar.DATE);

            if (XYear == cYear && XMon == cMon && XDay == cDay)
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }


    /**
     * True when date is the day after the city's corrected today, within one month or across a
     * month end. The cross-month test needs date to fall on the 1st and today's day to equal the
     * length of the month before date's month. For example, today the 31st of January and date the
     * 1st of February give XMon 1 != 0, XDay 1, and getLastDayOfLastMonth(XYear, 1) == 31.
     */
    public static boolean isTomorrow(Date date) {
        boolean i = false;
        try {
            //获取该时间的天
            Calendar dayNow = Calendar.getInstance();
            dayNow.setTime(date);
            int XYear = dayNow.get(Calendar.YEAR);
            int XMon = dayNow.get(Calendar.MONTH);
            int XDay = dayNow.get(Calendar.DATE);

            //获取当前城市时间的天
            Calendar current = getCalendarAfterCorrectionTime();
            int cYear = current.get(Calendar.YEAR);
            int cMon = current.get(Calendar.MONTH);
            int cDay = current.get(Calendar.DATE);

            if ((XMon == cMon && XDay == cDay + 1) || (XMon != cMon && XDay == 1 && cDay == getLastDayOfLastMonth(XYear, XMon)))
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Builds the midnight that starts the city's today as "y-M-d" text. Month and day are not
     * zero-padded, which the lenient parse accepts. The method is true only when time is strictly
     * earlier than that midnight. If the rebuilt string does not parse, before(null) throws and
     * the catch returns false.
     */
    public static boolean isBeforeToday(Date time) {
        try {

            //当前城市时间
            Calendar current = getCalendarAfterCorrectionTime();
            int cYear = current.get(Calendar.YEAR);
            int cMon = current.get(Calendar.MONTH);
            int cDay = current.get(Calendar.DATE);

            return time.before(parseDateYYYYMMdd(cYear + "-" + (cMon + 1) + "-" + cDay));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 解析时间字符串
     *
     * @param time 时间格式："yyyy-MM-dd HH:mm"
     * @return 解析失败时为 null
     */
    public static Date parseDateYYYYMMDDHHmm(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            // Parsing reads from the start of the string and ignores trailing text, and is lenient
            // by default, so out-of-range fields roll over instead of failing. Any exception,
            // including one from a null string, leaves date null.
            date = sdf.parse(time);
        } catch (Exception ignored) {
        }
        return date;
    }

    /**
     * 解析时间字符串
     *
     * @param time 时间格式："yyyy-MM-dd"
     * @return 解析失败时为 null
     */
    public static Date parseDateYYYYMMdd(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // Because trailing text is ignored, a full "yyyy-MM-dd HH:mm" string also parses here,
            // with its time part dropped.
            date = sdf.parse(time);
        } catch (Exception ignored) {
        }
        return date;
    }

    /**
     * 按指定格式解析时间字符串
     *
     * @param time
     * @param sdfPattern
     * @return 解析失败时为 null
     */
    public static Date parseDatePattern(String time, String sdfPattern) {

        SimpleDateFormat sdf = new SimpleDateFormat(sdfPattern);
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (Exception ignored) {
        }
        return date;
    }


    /**
     * 解析时间字符串
     *
     * @param time 时间格式："MM/dd"
     * @return 解析失败时为 null
     */
    public static Date parseDateMMdd(String time) {
        // The pattern has no year, so the parsed Date takes the formatter's default year rather
        // than the current one.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (Exception ignored) {
        }
        return date;
    }

    /**
     * Returns epoch milliseconds, or 0 on any failure, so callers cannot tell a failure from the
     * epoch itself.
     */
    public static long parseDate(String time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date;
        try {
            date = sdf.parse(time);
            return date.getTime();
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * 格式化时间
     *
     * @param date
     * @return
     */
    public static String formatDateMMDDHHmm(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        try {
            // A null date makes format throw, and that is reported as an empty string.
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDateyyyyMMdd(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDateyyyyMMddHHmm(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDateyyyyMMddStyle2(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        try {
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int formatDateyyyy(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        try {
            // Formats the single field and parses it back into a number: a month of "03" becomes
            // 3. Failure gives -1.
            return Integer.parseInt(sdf.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int formatDateMM(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        try {
            return Integer.parseInt(sdf.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int formatDatedd(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        try {
            return Integer.parseInt(sdf.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String formatDotDateMMDD(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        try {
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDateHHmm(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * "hh" is the 12-hour clock (01–12) with no AM/PM marker: 15:05 becomes "03:05" and 00:10
     * becomes "12:10".
     */
    public static String formatDatehhmm(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
        try {
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化时间
     *
     * @param time
     * @return
     */
    public static String formatDateHHmm(String time) {
        // Parsing and formatting the text again normalises it: "9:5" becomes "09:05". Because
        // parsing is lenient, out-of-range hours roll over. Text that cannot be parsed gives "".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date;
        try {
            date = sdf.parse(time);
        } catch (Exception ignored) {
            date = null;
        }
        return date == null ? "" : sdf.format(date);
    }

    /**
     * 格式化时间
     *
     * @param date
     * @return formatDate
     */
    public static String formatDatePattern(Date date, String sdfPattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(sdfPattern);
        String formatDate = null;
        try {
            // Only errors raised by format are caught here. A null result is mapped to "" so
            // callers never get null.
            formatDate = sdf.format(date);
        } catch (Exception ignored) {
        }
        return formatDate == null ? "" : formatDate;
    }

    public static String formatDateMMDD(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        try {
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDateDD(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        try {
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDateHHmmss(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        try {
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Without a date part the parse lands on the formatter's default day, so the result is the
     * time of day shifted by the zone offset. In UTC+8, "08:00:00" gives 0, and earlier times give
     * negative values that are distinct from the -1 failure value.
     */
    public static long toTimeForStringByHHMMSS(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date date;
        try {
            date = sdf.parse(time);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Drops the seconds: "07:30:45" becomes "07:30". Input that cannot be parsed gives "--".
     */
    public static String formHHMMSSToHHMM(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date date;
        try {
            date = sdf.parse(time);
            sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "--";
    }


    public static String getWeekday(Date date) {
        // Chinese or Taiwan users get the short Chinese names from getWeekdayCn; others get the
        // full names from string resources.
        return Utils.isChinaContainsTWUser() ? getWeekdayCn(date) : getWeekdayEn(date);
    }

    public static String getWeekday(Date date, boolean isTwice) {
        // isTwice affects only non-Chinese users, who then get the abbreviated resource names.
        return Utils.isChinaContainsTWUser() ? getWeekdayCn(date) : isTwice ? getAbbrWeekdayEn(date) : getWeekdayEn(date);
    }

    /**
     * Full weekday name from string resources
     */
    private static String getWeekdayEn(Date date) {
        Calendar calendar;
        String name = "";
        try {
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and every value has a case, so ""
            // is left only when an exception occurs, such as a null date or an unavailable
            // context.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case 1:
                    name = MyApplication.getContextObject().getString(R.string.language_week_sunday);
                    break;
                case 2:
                    name = MyApplication.getContextObject().getString(R.string.language_week_monday);
                    break;
                case 3:
                    name = MyApplication.getContextObject().getString(R.string.language_week_tuesday);
                    break;
                case 4:
                    name = MyApplication.getContextObject().getString(R.string.language_week_wednesday);
                    break;
                case 5:
                    name = MyApplication.getContextObject().getString(R.string.language_week_thursday);
                    break;
                case 6:
                    name = MyApplication.getContextObject().getString(R.string.language_week_friday);
                    break;
                case 7:
                    name = MyApplication.getContextObject().getString(R.string.language_week_saturday);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Abbreviated weekday name from string resources
     */
    private static String getAbbrWeekdayEn(Date date) {
        Calendar calendar;
        String name = "";
        try {
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case 1:
                    name = MyApplication.getContextObject().getString(R.string.language_abbr_week_sunday);
                    break;
                case 2:
                    name = MyApplication.getContextObject().getString(R.string.language_abbr_week_monday);
                    break;
                case 3:
                    name = MyApplication.getContextObject().getString(R.string.language_abbr_week_tuesday);
                    break;
                case 4:
                    name = MyApplication.getContextObject().getString(R.string.language_abbr_week_wednesday);
                    break;
                case 5:
                    name = MyApplication.getContextObject().getString(R.string.language_abbr_week_thursday);
                    break;
                case 6:
                    name = MyApplication.getContextObject().getString(R.string.language_abbr_week_friday);
                    break;
                case 7:
                    name = MyApplication.getContextObject().getString(R.string.language_abbr_week_saturday);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * The names are fixed Chinese strings, not resources, so the app's language setting does not
     * change them.
     */
    private static String getWeekdayCn(Date date) {
        Calendar calendar;
        String name = "";
        try {
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case 1:
                    name = "周日";
                    break;
                case 2:
                    name = "周一";
                    break;
                case 3:
                    name = "周二";
                    break;
                case 4:
                    name = "周三";
                    break;
                case 5:
                    name = "周四";
                    break;
                case 6:
                    name = "周五";
                    break;
                case 7:
                    name = "周六";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * A date string that is not empty but fails to parse gives a null Date. setTime then throws
     * inside the try, so the result is false. Only Sunday (1) and Saturday (7) count as weekend.
     */
    public static boolean isWeekendYYYYMMdd(String date) {
        if (date == null || date.isEmpty()) {
            return false;
        }

        Date date1 = DateUtils.parseDateYYYYMMdd(date);
        Calendar calendar;
        try {
            calendar = Calendar.getInstance();
            calendar.setTime(date1);

            int weekday = calendar.get(Calendar.DAY_OF_WEEK);
            if (weekday == 1 || weekday == 7)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static String isMorning() {
        String name;
        try {
            long time = System.currentTimeMillis();
            //为获取当前系统的日期
            Calendar calendar = Calendar.getInstance();
            //设置时间为当前时间
            calendar.setTimeInMillis(time);
            calendar.get(Calendar.HOUR);

            // AM_PM is 0 from midnight to just before noon and 1 from noon on, so the greeting
            // switches at 12:00 on the phone clock. Any exception gives the neutral greeting.
            int amOrPm = calendar.get(Calendar.AM_PM);//0:上午 1:下午
            if (amOrPm == 0) {
                name = "上午好";
            } else {
                name = "下午好";
            }
        } catch (Exception e) {
            e.printStackTrace();
            name = "您好";
        }
        return name;
    }

    public static boolean isNightAt8() {
        //为获取当前系统的日期
        Calendar calendar = Calendar.getInstance();
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        // True from 20:00 until midnight on the phone clock. Early-morning hours are not counted.
        return hourOfDay >= 20;
    }

    /**
     * The window is 05:30 through 08:00 inclusive: 05:29 is false, 07:59 is true, 08:00 is true
     * and 08:01 is false.
     */
    public static boolean isMorning5HalfTo8() {
        //为获取当前系统的日期
        Calendar calendar = Calendar.getInstance();
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        if (hourOfDay >= 5 && hourOfDay <= 8) {
            int minute = calendar.get(Calendar.MINUTE);
            if (hourOfDay == 5)
                return minute >= 30;

            if (hourOfDay == 8)
                return minute == 0;

            return true;
        }

        return false;
    }

    public static String getNewsTimer(String time) {
        // time must be epoch milliseconds in decimal text. Text that is not a number throws
        // NumberFormatException to the caller.
        Date disDate = new Date(Long.parseLong(time));
        return formatEN.format(disDate);
    }

    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /**
     * In 24-hour mode the shared "HH:mm" format is used. Otherwise Calendar.HOUR (0–11) is shown
     * with 0 as 12, so 00:07 gives "12:07" and 15:04 gives "03:04". The AM/PM marker comes
     * separately from getAmPm.
     */
    public static String getSystemTimer(Context context) {
        Calendar calendar = Calendar.getInstance();
        if (is24HourFormat(context)) {
            return formatHm.format(calendar.getTime());
        }

        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        if (hour == 0) {
            hour = 12;
        }

        String hourStr;
        String minuteStr;
        // hour / 10 == 0 means a single digit, which gets a leading zero to keep the two-digit
        // width.
        hourStr = (hour / 10 == 0 ? "0" : "") + hour;
        minuteStr = (minute / 10 == 0 ? "0" : "") + minute;

        return hourStr + ":" + minuteStr;
    }

    public static String getAmPm(Context context) {
        Calendar calendar = Calendar.getInstance();
        return context.getString(calendar.get(Calendar.AM_PM) == Calendar.AM ? R.string.am : R.string.pm);
    }


    /**
     * iMon is 0-based, as Calendar.MONTH is, and the result is the length of the month before it.
     * The day is set to 1 first so that moving back a month cannot overflow from a 31st. add
     * carries the year, so iMon 0 gives the December of the previous year (31), and iMon 2 gives
     * the February length of iYear.
     */
    public static int getLastDayOfLastMonth(int iYear, int iMon) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, iYear);
        c.set(Calendar.MONTH, iMon);
        c.add(Calendar.MONTH, -1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String formatDateForSystemStyle(Date date) {
        // Follows the phone's 24-hour setting. The 12-hour branch gives "hh:mm" with no AM/PM
        // marker.
        if (DateUtils.is24HourFormat(MyApplication.getContextObject())) {
            return formatDateHHmm(date);
        } else {
            return formatDatehhmm(date);
        }

    }

    /**
     * 校正用于判断昼夜的时间：若时间落在逐小时预报第 0 条与第 2 条（整点改为半点）之间则原样返回，
     * 否则返回第 0 条的时间（整点改为半点）
     *
     * @param weatherInfo
     * @param format
     * @return
     */
    private static String getCheckTimerHHmm(WeatherInfo weatherInfo, String format) {
        String antilasiaTimer;
        if (weatherInfo != null) {

            // Takes the time after the space in the "date time" text of hourly entries 0 and 2.
            // Entry 2 is widened from ":00" to ":30". With entries "… 13:00" and "… 15:00",
            // "14:10" is inside 13:00–15:30 and is returned unchanged, while "12:40" is outside
            // and becomes "13:30". This needs at least three hourly entries, each with a space in
            // its date; otherwise the exception reaches isDay's catch and isDay returns false.
            String source1_ = weatherInfo.getHourlyForecastInfoList().get(0).getDate().split(" ")[1];
            String source1 = source1_;
            String source2_ = weatherInfo.getHourlyForecastInfoList().get(2).getDate().split(" ")[1].replace("00", "30");
            String source2 = source2_;

            if (format.compareTo(source1) >= 0 && format.compareTo(source2) <= 0) {
                antilasiaTimer = format;
            } else {
                antilasiaTimer = source1.replace("00", "30");
            }
        } else {
            antilasiaTimer = format;
        }
        return antilasiaTimer;
    }

    public static boolean isBeforeOneHour(long modifyTime) {
        // Strictly more than one hour has passed. A modifyTime in the future gives a negative
        // difference and false.
        return System.currentTimeMillis() - modifyTime > TIME_HOUR;
    }


    public static boolean isBefore24Hour(long modifyTime) {
        return System.currentTimeMillis() - modifyTime > TIME_DAY;
    }

    public static boolean isBefore30Days(long modifyTime) {
        // 30 days is 2,592,000,000 ms, which is computed as a long.
        return System.currentTimeMillis() - modifyTime > 30 * TIME_DAY;
    }

    public static boolean isAfter30Days(long modifyTime) {
        // The mirror of isBefore30Days: true only when modifyTime is more than 30 days ahead of
        // the phone clock.
        return modifyTime - System.currentTimeMillis() > 30 * TIME_DAY;
    }

    public static boolean isBeforeSomeMinute(long modifyTime, long minuteUnit) {
        // minuteUnit is a number of minutes: 10 means more than 600,000 ms have passed.
        return System.currentTimeMillis() - modifyTime > minuteUnit * TIME_MINUTE;
    }

    public static int getWeekOfDate(Date date) {
        // Maps DAY_OF_WEEK to a Monday-first numbering: Monday 2 becomes index 1 and gives 1,
        // Wednesday 4 becomes index 3 and gives 3, and Sunday 1 becomes index 0 and gives 7. The
        // guard keeps the index from going below 0.
        int[] custom = {7, 1, 2, 3, 4, 5, 6};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return custom[index < 0 ? 0 : index];
    }

    public static String getdayOfWeek(Date date) {
        String i = "";
        try {
            Calendar myCal = Calendar.getInstance();
            myCal.setTime(date);
            // Gives the full Chinese "星期" names, while getWeekdayCn gives the short "周" forms. A
            // null date leaves "".
            switch (myCal.get(Calendar.DAY_OF_WEEK)) {
                case 1:
                    i = "星期日";
                    break;
                case 2:
                    i = "星期一";
                    break;
                case 3:
                    i = "星期二";
                    break;
                case 4:
                    i = "星期三";
                    break;
                case 5:
                    i = "星期四";
                    break;
                case 6:
                    i = "星期五";
                    break;
                case 7:
                    i = "星期六";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }


    /**
     * 将日期转换为一年中的第几周
     *
     * @return int
     */
    public static int getWeekInYearOfDay(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        // Weeks start on Monday, and week 1 is the week that contains 1 January, since one day in
        // the new year is enough.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(1);

        c.setTime(date);
        int week = c.get(Calendar.WEEK_OF_YEAR);
        // A late-December day whose Monday-based week contains the next 1 January is reported as
        // week 1. Going back six days lands in the previous week, and adding one continues the
        // count: week 52 gives 53.
        if (week == 1 && c.get(Calendar.MONTH) != Calendar.JANUARY) {
            c.add(Calendar.DAY_OF_YEAR, -6);
            week = c.get(Calendar.WEEK_OF_YEAR) + 1;
        }
        return week;
    }

    /**
     * Returns the phone time unless the server's "yyyy-MM-dd HH:mm" time differs from it by more
     * than 4 hours (14,400,000 ms) in either direction, in which case the server time is used.
     * Empty text returns the phone time. Text that is not empty but fails to parse gives a null
     * serverDate, and the getTime call throws to the caller.
     */
    public static Date selectMoreCorrectTimeForCurrent(String serverTimer) {
        Date newDate = new Date();
        if (TextUtils.isEmpty(serverTimer))
            return newDate;

        Date serverDate = DateUtils.parseDateYYYYMMDDHHmm(serverTimer);
        long diffTimer = serverDate.getTime() - newDate.getTime();
        if (diffTimer < 0)
            diffTimer = -diffTimer;
        if (diffTimer > 4 * TIME_HOUR) {
            newDate = serverDate;
        }

        return newDate;
    }


    /**
     * Uses the same 4-hour test as selectMoreCorrectTimeForCurrent and sends an analytics event
     * through UmengUtils naming which clock that method would choose. Empty text sends nothing.
     */
    public static void addTimeBuried(String serverTimer) {
        long diffTimer;
        Date newDate = new Date();
        if (TextUtils.isEmpty(serverTimer))
            return;

        Date serverDate = DateUtils.parseDateYYYYMMDDHHmm(serverTimer);
        diffTimer = serverDate.getTime() - newDate.getTime();
        if (diffTimer < 0)
            diffTimer = -diffTimer;

        if (diffTimer > 4 * TIME_HOUR) {
            //上报服务器时间与当前手机时间差距超过4个小时
            UmengUtils.onEvent(BaseApplication.getContext(), "Weather_CityLocalTime");
        } else {
            UmengUtils.onEvent(BaseApplication.getContext(), "Weather_PhoneTime");
        }
    }

    public static Calendar getCalendarAfterCorrectionTime() {
        Calendar calendar = Calendar.getInstance();
        Date date;
        try {
            // Looks up the current city through AppConstant.StaticVariable.currentCityIndex in
            // Utils.getCityList, then finds its weather data in the map and gets its "today" time
            // text. Parsing that text as "yyyy-MM-dd HH:mm" gives minute precision with seconds
            // and milliseconds at zero.
            String currCityTimer = Utils.getToDayTimer(Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex)));
            date = DateUtils.parseDateYYYYMMDDHHmm(currCityTimer);
            calendar.setTime(date);
        } catch (Exception e) {
            // Any failure falls back to the phone clock, including an index out of range, a
            // missing map entry, or text that fails to parse (setTime(null) throws). Each call
            // returns a new Calendar, so callers may change it freely.
            return Calendar.getInstance();
        }

        return calendar;
    }

    public static boolean isBeforeToday(long timer) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timer);

        Calendar calendarToday = Calendar.getInstance();
        // Copies the hour, minute, second and millisecond of timer onto today's date on the phone
        // clock, so only the calendar day differs. The result is true when timer lies on an
        // earlier day: yesterday at 23:00 is less than today at 23:00, while any time today
        // compares equal and gives false.
        calendarToday.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        calendarToday.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        calendarToday.set(Calendar.SECOND, calendar.get(Calendar.SECOND));
        calendarToday.set(Calendar.MILLISECOND, calendar.get(Calendar.MILLISECOND));

        long todayTimer = calendarToday.getTimeInMillis();
        long calendarTimer = calendar.getTimeInMillis();

        return calendarTimer < todayTimer;
    }

    public static String turnNOContainSeconds(String fingerTimer) {
        // Removes the part after the last colon only when there are at least three colon-separated
        // parts: "12:30:45" becomes "12:30", and "12:30" is returned as it is. Null or empty input
        // is returned unchanged.
        if (!TextUtils.isEmpty(fingerTimer) && fingerTimer.contains(":")) {
            String[] temps = fingerTimer.split(":");
            if (temps.length > 2) {
                fingerTimer = fingerTimer.substring(0, fingerTimer.lastIndexOf(":"));
            }
        }
        return fingerTimer;
    }

    /**
     * Gives the signed day offset from the city's today: 0 for today, positive for the future,
     * negative for the past. The today test runs first, so a later time on the same day still
     * gives 0.
     */
    public static int getRelativeDay(long time) {
        long currentTimer = getCalendarAfterCorrectionTime().getTimeInMillis();
        boolean isFutureTimer = time > currentTimer;

        boolean isToday = isTodayServerTimer(time);

        if (isToday) {
            return 0;
        }

        if (isFutureTimer) {
            // For a time tomorrow, the end of tomorrow is today's start plus two days.
            // numberOfDaysBetween then gives 2, and 2 - 1 = 1.
            return numberOfDaysBetween(getEndTimeOnDay(time), getStartTimeByToday()) - 1;
        }

        // For a time yesterday, counting from the end of today (start + 1 day) back to the start
        // of yesterday (start - 1 day) spans 2 days. The method therefore returns -(2 - 1) = -1,
        // assuming both bounds fall on whole seconds.
        return -(numberOfDaysBetween(getEndTimeByToday(), getStartTimeOnDay(time)) - 1);
    }

    private static long getStartTimeOnDay(long time) {
        Calendar mCalendar = getCalendarAfterCorrectionTime();
        // setTime replaces the corrected time, so the result is the midnight of time's own day in
        // the default time zone. Milliseconds are not cleared and keep the value they have in
        // time.
        mCalendar.setTime(new Date(time));
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        return mCalendar.getTimeInMillis();
    }

    public static long getStartTimeByToday() {
        // This is the midnight of the city's today. Its milliseconds are 0 when the corrected time
        // was parsed, or the phone's milliseconds after the fallback.
        Calendar mCalendar = getCalendarAfterCorrectionTime();
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        return mCalendar.getTimeInMillis();
    }

    private static long getEndTimeOnDay(long time) {
        // Adds a fixed 24 hours to the start of the day.
        return getStartTimeOnDay(time) + TIME_DAY;
    }

    public static int numberOfDaysBetween(long from, long to) {
        // Counts whole days from to's midnight (hour, minute and second cleared, milliseconds
        // kept) up to from. Integer division truncates toward zero: from 36 hours after that
        // midnight gives 1, and a from earlier than it gives 0 or a negative number.
        Calendar mCalendar = Calendar.getInstance();

        mCalendar.setTimeInMillis(to);
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);

        long start = mCalendar.getTimeInMillis();
        long between = from - start;
        return (int) (between / TIME_DAY);
    }

    private static long getEndTimeByToday() {
        // The end of the city's today is a fixed 24 hours after getStartTimeByToday.
        return getStartTimeByToday() + TIME_DAY;
    }

    /**
     * @return 今天 00:00:00.000 的时间毫秒值
     */
    public static long getCurrentTimeYearMonthDay() {
        // Uses the phone clock, not the city clock, and unlike getStartTimeByToday it also clears
        // the milliseconds.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        return mCalendar.getTimeInMillis();
    }
}
