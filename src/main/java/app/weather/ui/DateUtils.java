/*
 * Static date and time helpers for the weather screens: fixed-pattern parsing and formatting,
 * yesterday/today/tomorrow tests, elapsed-time thresholds and day/night checks against forecast
 * sunrise and sunset. Several day tests take "now" from getCityCalendar. That method reads the
 * update time of the city at AppState.currentCityIndex through WeatherUtils and falls back to the
 * device clock when the lookup fails, while other tests use the device clock directly. Label
 * builders such as getDayLabel and getRelativeDayLabel sit on getDayRelation, the weekday
 * formatters and app string resources. Many methods catch exceptions and return false, -1, null or
 * an empty string instead of throwing.
 */
package app.weather.ui;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.WeatherUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import app.config.AppState;
import app.stat.AnalyticsUtil;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Only static members; each parse or format helper builds its own SimpleDateFormat per call,
 * except getCurrentTimeText, which uses the shared timeFormat.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

    private static SimpleDateFormat format1 = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Public 24-hour "HH:mm" formatter shared across calls; getCurrentTimeText uses it when the
     * device is set to 24-hour time.
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Week number with Monday as the first day, where week 1 is the week holding January 1
     * (minimal days 1); a null date gives 0.
     */
    public static int getWeekOfYear(Date date) {
        if (date == null) {
            return 0;
        } else {
            Calendar c = Calendar.getInstance();
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

            c.setMinimalDaysInFirstWeek(1);
            c.setTime(date);
            int week = c.get(Calendar.WEEK_OF_YEAR);
            if (week == 1) {
                int mouth = c.get(Calendar.MONTH);
                if(mouth!=Calendar.JANUARY){//如果跨年了，且是第一周，date=－6
                    // Stepping back six days lands in the week before, so a late-December date
                    // that Calendar placed in next year's week 1 gets that week plus one: if the
                    // week six days earlier is 52, the result is 53.
                    c.add(Calendar.DAY_OF_YEAR, -6);
                    week = c.get(Calendar.WEEK_OF_YEAR)+1;
                }
            }
            return week;
        }
    }
    
    /**
     * Uses DAY_OF_WEEK minus one as an index into weekIndexMap, which yields the Calendar constant
     * of the previous day: Monday (2) reads index 1, Calendar.SUNDAY (1), and Sunday (1) reads
     * index 0, Calendar.SATURDAY (7). A null date throws from setTime, since nothing here catches
     * it.
     */
    public static int getWeekdayIndex(Date date) {
        int[] weekIndexMap = new int[]{Calendar.SATURDAY, Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY,
                Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY};
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        int idxValue=calendar.get(Calendar.DAY_OF_WEEK)-1;
        idxValue=idxValue<0?0:idxValue;
        return weekIndexMap[idxValue];
    }


    /**
     * Builds "HH:mm" from the shared formatter in 24-hour mode, otherwise a zero-padded 12-hour
     * "hh:mm" with no AM/PM marker; callers can get that from getDayPeriodLabel. Example: 13:05 in
     * 12-hour mode gives Calendar.HOUR 1 and so "01:05".
     */
    public static String getCurrentTimeText(Context context) {
        String time = "";
        Calendar calendar = Calendar.getInstance();
        if (is24HourFormat(context)) {
            time = timeFormat.format(calendar.getTime());
        } else {// 12小时制
            int hour = calendar.get(Calendar.HOUR);
            int minute = calendar.get(Calendar.MINUTE);
            // Calendar.HOUR runs 0–11, so noon and midnight read 0 and are shown as 12.
            if (hour == 0) {
                hour = 12;
            }
            // Dividing by 10 detects single digits for zero padding: 9 becomes "09", 11 stays
            // "11".
            String hours = (hour / 10 == 0) ? "0" + hour : "" + hour;
            String minutes = (minute / 10 == 0) ? "0" + minute : "" + minute;
            time = hours + ":" + minutes;
        }
        return time;
    }

    /**
     * Treats month as one-based: it sets the zero-based Calendar month to the argument and steps
     * back one, so month 2 measures February and returns 28 or 29 for the given year.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar rightNow = Calendar.getInstance();
        // Day 1 is set before year and month so that a current day such as 31 cannot spill the
        // lenient calendar into the following month when the target month is shorter.
        rightNow.set(Calendar.DATE, 1);
        rightNow.set(Calendar.YEAR, year);
        rightNow.set(Calendar.MONTH, month);
        rightNow.add(Calendar.MONTH, -1);
        return rightNow.getActualMaximum(Calendar.DATE);
    }

    /**
     * Local midnight at the start of the device's current day, in epoch milliseconds; HOUR_OF_DAY
     * is set so the AM/PM field plays no part.
     */
    public static long getTodayStartMillis(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Compares year, month and day of the date with the device clock in the default time zone; a
     * null date throws inside the try and ends as false.
     */
    public static boolean isToday(Date date) {
        try {
            Calendar nowCal = Calendar.getInstance();
            int year = nowCal.get(Calendar.YEAR);
            int month = nowCal.get(Calendar.MONTH);
            int day = nowCal.get(Calendar.DAY_OF_MONTH);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int parmaName = cal.get(Calendar.YEAR);
            int parmaMonth = cal.get(Calendar.MONTH);
            int parmaDay = cal.get(Calendar.DAY_OF_MONTH);
            return (parmaName == year) && (parmaMonth == month) && (parmaDay == day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Same comparison for epoch milliseconds; 0 is treated as no time and returns false without
     * touching a calendar.
     */
    public static boolean isTodayMillis(long mDate) {
        if (mDate==0){
            return false;
        }
        try {
            Calendar nowCal = Calendar.getInstance();
            int year = nowCal.get(Calendar.YEAR);
            int month = nowCal.get(Calendar.MONTH);
            int day = nowCal.get(Calendar.DAY_OF_MONTH);

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(mDate);
            int parmaName = cal.get(Calendar.YEAR);
            int parmaMonth = cal.get(Calendar.MONTH);
            int parmaDay = cal.get(Calendar.DAY_OF_MONTH);
            return (parmaName == year) && (parmaMonth == month) && (parmaDay == day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike isToday, measures today against getCityCalendar through isSameDayAsNow; a null date
     * throws on getTime() and yields false.
     */
    public static boolean isTodayAsNow(Date curDateTime) {
        try {
            return DateUtils.isSameDayAsNow(curDateTime.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same clock time one day earlier; Calendar.add carries across month and year ends.
     */
    public static Date getYesterday() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return cal.getTime();
    }

    /**
     * Reads the instant's day in the device time zone and compares it with the city's current day
     * from getCityCalendar, which is the device clock when no city update time can be read.
     */
    public static boolean isSameDayAsNow(long timeMillis) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timeMillis);

            Calendar nowCal = getCityCalendar();

            if (cal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)
                    && cal.get(Calendar.MONTH) == nowCal.get(Calendar.MONTH)
                    && cal.get(Calendar.DAY_OF_MONTH) == nowCal.get(Calendar.DAY_OF_MONTH)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Tomorrow relative to getCityCalendar rather than the device clock, decided from day and
     * month, with the month boundary tested through getDaysInMonth; a null date leaves result
     * false.
     */
    public static boolean isTomorrow(Date date) {
        boolean result = false;
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);

            Calendar nowCal = getCityCalendar();
            int nYear = nowCal.get(Calendar.YEAR);
            int nMonth = nowCal.get(Calendar.MONTH);
            int nDay = nowCal.get(Calendar.DAY_OF_MONTH);
            // Example: city day 14 and a date on the 15th of the same month gives true.
            if (month == nMonth && day == nDay + 1 || month != nMonth && day == 1 && nDay == getDaysInMonth(year, month)) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses "yyyy-MM-dd" and accepts Calendar.SUNDAY (1) and Calendar.SATURDAY (7). Null, empty
     * or unparsable text gives false, the last because parseDateOnly returns null and setTime then
     * throws inside the try.
     */
    public static boolean isWeekend(String date) {
        boolean result = false;
        if (date != null && !date.isEmpty()) {
            Date weekDay = DateUtils.parseDateOnly(date);
            try {
                Calendar cal = Calendar.getInstance();
                cal.setTime(weekDay);
                int w = cal.get(Calendar.DAY_OF_WEEK);
                if (w == 1 || w == 7) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Yesterday relative to getCityCalendar, the mirror of isTomorrow: same month with day one
     * lower, or a month-boundary case when the city day is 1.
     */
    public static boolean isYesterday(Date date) {
        boolean result = false;
        try {
            Calendar nowCal = getCityCalendar();
            int nYear = nowCal.get(Calendar.YEAR);
            int nMonth = nowCal.get(Calendar.MONTH);
            int nDay = nowCal.get(Calendar.DAY_OF_MONTH);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            // Example: city day 10 and a date on the 9th of the same month gives true.
            if (month == nMonth && day == nDay - 1 || month != nMonth && nDay == 1 && day == getDaysInMonth(nYear, nMonth)) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True when the date is earlier than the start of the city's current day; a null date ends in
     * the catch as false.
     */
    public static boolean isBeforeToday(Date date) {
        try {
            Calendar nowCal = getCityCalendar();
            // Calendar months are zero-based, hence +1. Parsing this text back gives midnight in
            // the device time zone, and single-digit parts such as "3" still parse because the
            // fields are separated by dashes.
            String todayDate = nowCal.get(Calendar.YEAR)+"-"+(nowCal.get(Calendar.MONTH)+1)+"-"+nowCal.get(Calendar.DAY_OF_MONTH);
            Date curDate = parseDateOnly(todayDate);
            return date.before(curDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Strictly more than 30 days after the device's current time.
     */
    public static boolean isMoreThanMonthAheadNow(long timeMillis){
        Calendar nowCal = Calendar.getInstance();
        long cTime = timeMillis-nowCal.getTimeInMillis();
        // The long literal keeps the product in long: 30 × 24 × 3600 is 2,592,000, and times 1000
        // gives 2,592,000,000 ms, which would not fit in an int.
        return cTime > 30 * 24 * 3600 * 1000L;
    }

    /**
     * True when the time lies more than 86,400,000 ms (24 hours) before now; future times give a
     * negative gap and false.
     */
    public static boolean isMoreThanDayBefor(long timeMillis){
        Calendar nowCal = Calendar.getInstance();
        long cTime = nowCal.getTimeInMillis()-timeMillis;
        return cTime > 24 * 3600 * 1000L;
    }

    /**
     * Same test with 30 days of 24 hours, 2,592,000,000 ms; no calendar month lengths are used.
     */
    public static boolean isMoreThanMonthBefor(long timeMillis){
        Calendar nowCal = Calendar.getInstance();
        long cTime = nowCal.getTimeInMillis()-timeMillis;
        return cTime > 30 * 24 * 3600 * 1000L;
    }

        /**
         * Same test with a one-hour threshold, 3,600,000 ms; exactly one hour ago is still false.
         */
        public static boolean isMoreThanHourBefor(long timeMillis){
        Calendar nowCal = Calendar.getInstance();
        long cTime = nowCal.getTimeInMillis()-timeMillis;
        return cTime > 1 * 60 * 60 * 1000L;
    }

    /**
     * Copies the clock time of cTime onto today's date and compares. Both sides carry the same
     * hour, minute, second and millisecond, so the result hinges on the date: true when cTime
     * falls on a day before today, false for today or later.
     */
    public static boolean isTimeOfDayPassed(long cTime){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(cTime);

        Calendar nowCal = Calendar.getInstance();
        nowCal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
        nowCal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
        nowCal.set(Calendar.SECOND, cal.get(Calendar.SECOND));
        nowCal.set(Calendar.MILLISECOND, cal.get(Calendar.MILLISECOND));

        return cal.getTimeInMillis() < nowCal.getTimeInMillis();
    }

    /**
     * True from 20:00 to 23:59 on the device clock; early-morning hours return false.
     */
    public static boolean isLateNight(){
        Calendar nowCal = Calendar.getInstance();
        int currentTime =nowCal.get(Calendar.HOUR_OF_DAY);
        return currentTime>=20;
    }

    /**
     * Sunrise/sunset check for the given time without the hourly-forecast adjustment.
     */
    public static boolean isDayTimeAt(WeatherInfo weatherInfo, Date time) {
        boolean isDay = checkDayTime(weatherInfo, time, false);
        return isDay;
    }

    // 时间是否在当天日出与日落之间
    public static boolean checkDayTime(WeatherInfo weatherInfo, Date time, boolean isAdjust) {
        // Formats the time as 24-hour "HH:mm", optionally snaps it with adjustTime, then tests it
        // against the getSr and getSs strings of the daily forecast at
        // WeatherUtils.getTodayForecastIndex. Null weather info, a bad index or a missing list
        // lands in the catch and gives false.
        try {
            String nowTime = formatHourMinute24(time);
            if (isAdjust) {
                nowTime = adjustTime(weatherInfo, nowTime);
            }

            int dayIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);
            String sr = weatherInfo.getDailyForecastInfoList().get(dayIndex).getSr();
            String ss = weatherInfo.getDailyForecastInfoList().get(dayIndex).getSs();
            // Plain string comparison is chronological only for zero-padded 24-hour text. Both
            // bounds are inclusive, so with "05:40" and "19:02", the time "19:02" counts as day
            // and "19:03" does not.
            return nowTime.compareTo(sr) >= 0 && nowTime.compareTo(ss) <= 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Day/night for the current device time.
     */
    public static boolean isDayTime(WeatherInfo weatherInfo) {
        boolean result = false;
        try {
            Date now = new Date();
            result = DateUtils.isDayTimeAt(weatherInfo, now);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Counts whole days from local midnight of timeMillis2's day to timeMillis1, dividing by
     * 86,400,000 ms and truncating toward zero.
     */
    public static int daysBetween(long timeMillis1, long timeMillis2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timeMillis2);
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);
        long time1 = cal1.getTimeInMillis();
        // Example: timeMillis1 two days and ten hours after that midnight gives 2; a value one
        // hour before it gives 0, not -1.
        long between_days = (timeMillis1 - time1) / (1000 * 3600 * 24);
        return (int) between_days;
    }

    /**
     * Now as seen by the current city: the city id at AppState.currentCityIndex, its WeatherInfo
     * from the weather map, and its update time parsed as "yyyy-MM-dd HH:mm", so seconds are zero.
     */
    public static Calendar getCityCalendar() {
        Calendar cal = Calendar.getInstance();
        try{
            String cityId = WeatherUtils.getCityList().get(AppState.currentCityIndex);
            WeatherInfo weatherInfo = WeatherUtils.getWeatherMap().get(cityId);
            String curTimeStr = WeatherUtils.getUpdateTime(weatherInfo);
            Date curDateTime = parseDateTime(curTimeStr);
            cal.setTime(curDateTime);
        } catch (Exception e){
            // Any failure, including an unparsable update time (parseDateTime returns null and
            // setTime throws), falls back to a fresh device-clock calendar.
            cal= Calendar.getInstance();
        }
        return cal;
    }

    // type为1时按"yyyy-MM-dd HH:mm"解析，为2时按"yyyy-MM-dd"解析；返回1昨天，2今天，3明天，其他为0
    public static int getDayRelation(String dateStr, int type) {
        // A type other than 1 or 2 returns 0 before any parsing. The checks run yesterday, today,
        // tomorrow in turn, and a null or unparsable string ends as 0.
        SimpleDateFormat sdf;
        if (type == 1) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else if (type == 2) {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        } else {
            sdf = null;
        }
        if (sdf == null) {
            return 0;
        }
        try {
            Date date = sdf.parse(dateStr);
            if (isYesterday(date)) {
                return 1;
            }
            if (isTodayAsNow(date)) {
                return 2;
            }
            if (isTomorrow(date)) {
                return 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //传入dateStr为日期，timeNew为时间
    public static String getDayLabel(String dateStr, Date timeNew) {
        // dateStr alone decides whether the label is the today string resource. Otherwise, and on
        // any exception, the label is timeNew's two-digit day of month, so the two arguments may
        // describe different days.
        String labelStr="";
        try{
            int dayType=DateUtils.getDayRelation(dateStr, 2);
            if (dayType == 2 ) {
                Resources resources =  MyApplication.getAppContext2().getResources();
                return resources.getString(R.string.today);
            } else {
                labelStr=DateUtils.formatDayOfMonth(timeNew);
            }
        }catch (Exception e){
            labelStr=DateUtils.formatDayOfMonth(timeNew);
        }
        return labelStr;
    }

    /**
     * Index 1 is tomorrow, 0 today and -1 a further fixed resource. Tomorrow uses its resource
     * only when WeatherUtils.isChineseLocale() is true and otherwise shows the weekday. Every
     * other index, and any exception, falls back to formatDayLabelOrShort in its short list form.
     */
    public static String getRelativeDayLabel(Date timeNew,int index) {
        String labelStr = "";
        try{
            switch (index){
                case 1:
                    if(WeatherUtils.isChineseLocale()){
                        Resources resources =  MyApplication.getAppContext2().getResources();
                        labelStr=resources.getString(R.string.tomorrow);
                    }else{
                        labelStr=DateUtils.formatDayLabelOrShort(timeNew, true);
                    }
                    break;
                case 0:
                    Resources resources =  MyApplication.getAppContext2().getResources();
                    labelStr=resources.getString(R.string.today);
                    break;
                case -1:
                    Resources resources1 =  MyApplication.getAppContext2().getResources();
                    labelStr=resources1.getString(2131822595);
                    break;
                default:
                    labelStr=DateUtils.formatDayLabelOrShort(timeNew, true);
                    break;
            }
        }catch (Exception e){
            labelStr=DateUtils.formatDayLabelOrShort(timeNew, true);
        }
        return labelStr;
    }

    /**
     * Parses "yyyy-MM-dd" to midnight in the device time zone; a null or unparsable string returns
     * null without logging.
     */
    public static Date parseDateOnly(String strDate) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = dateformat.parse(strDate);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Same as parseDateOnly at minute precision, "yyyy-MM-dd HH:mm"; any parse failure gives null.
     */
    public static Date parseDateTime(String dateTime) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = dateformat.parse(dateTime);
        } catch (Exception e) {
        }
        return date;
    }
    /**
     * Chooses between the city's local time and the device time. Empty input, or a city time
     * within four hours of the device clock, yields the device time, while a larger gap keeps the
     * parsed city time. A non-empty string that fails to parse leaves null, so getTime() throws
     * out of this method.
     */
    public static Date parseLocalTime(String localTime) {
        Date phoneTime=new Date();
        Date parseCityDateTime;
        if(TextUtils.isEmpty(localTime)){
            parseCityDateTime=phoneTime;
        } else {
            parseCityDateTime = DateUtils.parseDateTime(localTime);
            long gmtTimeSpace=Math.abs(parseCityDateTime.getTime() - phoneTime.getTime());
            long startScopeSm=1000 * 60 * 60 * 4; //4小时只差判断范围
            // Example: a city time 3 h ahead of the device gives the device time, and 5 h ahead
            // gives the city time; the limit of 14,400,000 ms itself still counts as close.
            if(gmtTimeSpace <= startScopeSm){
                parseCityDateTime=phoneTime;
            }
        }
        return parseCityDateTime;
    }
    /**
     * Logs which source parseLocalTime would pick for the same input, using the same four-hour
     * threshold: a gap above it records the city-time event, otherwise the phone-time event; empty
     * input logs nothing.
     */
    public static void recordTimeSource(String cityLocalTime){
        Date phoneTime=new Date();
        if(!TextUtils.isEmpty(cityLocalTime)) {
            Date parseCityDateTime = DateUtils.parseDateTime(cityLocalTime);
            long gmtTimeSpace = Math.abs(parseCityDateTime.getTime() - phoneTime.getTime());
            long startScopeSm = 1000 * 60 * 60 * 4; //4小时之差判断范围
            if (gmtTimeSpace > startScopeSm) {
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(),"Weather_CityLocalTime");
            } else {
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(),"Weather_PhoneTime");
            }
        }
    }

    /**
     * Localized AM or PM string for the device's current time, the marker getCurrentTimeText
     * leaves out in 12-hour mode.
     */
    public static String getDayPeriodLabel(Context context){
        Calendar rightNow = Calendar.getInstance();
        int pmOrAm=rightNow.get(Calendar.AM_PM);
        return context.getString(pmOrAm==Calendar.AM? R.string.am : R.string.pm);
    }

    /**
     * Reformats "HH:mm:ss" text as "HH:mm", e.g. "07:05:30" to "07:05"; unparsable input returns
     * "--".
     */
    public static String toHourMinute(String hourMinuteSec) {
        String us="--";
        try {
            SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm:ss");
            Date date = dateformat.parse(hourMinuteSec);
            us=DateUtils.formatHourMinute24(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return us;
    }

    // 去掉秒，如"HH:mm:ss"变为"HH:mm"
    public static String trimSeconds(String time) {
        // Drops the last colon segment only when there are at least three, so "07:05:30" becomes
        // "07:05" and "07:05" is returned unchanged; null or empty input comes back as given.
        if (!TextUtils.isEmpty(time) && time.contains(":") && time.split(":").length > 2) {
            return time.substring(0, time.lastIndexOf(":"));
        }
        return time;
    }

    /**
     * Snaps an "HH:mm" time into the hourly forecast window, bounded below by the time part of the
     * first hourly entry and above by the third entry's time with "00" replaced by "30". Times
     * inside pass through, others become the first entry's time with "00" replaced by "30". Null
     * weather info leaves the time unchanged; fewer than three entries throw, which checkDayTime
     * catches.
     */
    public static String adjustTime(WeatherInfo weatherInfo, String time) {
        String result = time;
        if (weatherInfo != null) {
            result = weatherInfo.getHourlyForecastInfoList().get(0).getDate().split(" ")[1];
            String dengFen1 = weatherInfo.getHourlyForecastInfoList().get(2).getDate().split(" ")[1];

            // Example: hourly times "13:00" and "15:00" give the window "13:00" to "15:30";
            // "14:10" stays, while "16:20" becomes "13:30".
            if (time.compareTo(result) >= 0 && time.compareTo(dengFen1.replace("00", "30")) <= 0) {
                result = time;
            } else {
                result = result.replace("00", "30");
            }
        }
        return result;
    }

    /**
     * Parses "HH:mm:ss" with no date, so the fields fall on the epoch day in the device time zone
     * and the result is the time of day minus the zone offset: "07:00:00" at UTC+8 gives
     * -3,600,000. Failure returns -1.
     */
    public static long parseTimeMillis(String hourMinuteSec) {
        long us=-1;
        try {
            SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm:ss");
            Date date = dateformat.parse(hourMinuteSec);
            us=date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return us;
    }

    /**
     * Day of month 1–31 read back from the "dd" text; a null date gives -1.
     */
    public static int getDayOfMonth(Date date) {
        int xRangleIndex = -1;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd");
            xRangleIndex=Integer.parseInt(sdf.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return xRangleIndex;
    }

    /**
     * Two-digit day of month such as "05"; empty on failure.
     */
    public static String formatDayOfMonth(Date date) {
        String us = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd");
            us = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return us;
    }

    /**
     * Four-digit year as an int; -1 when the date is null.
     */
    public static int getYear(Date date) {
        int xRangleIndex = -1;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            xRangleIndex=Integer.parseInt(sdf.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return xRangleIndex;
    }

    /**
     * Month as 1–12, not Calendar's zero-based index; -1 on failure.
     */
    public static int getMonth(Date date) {
        int xRangleIndex = -1;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM");
            xRangleIndex=Integer.parseInt(sdf.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return xRangleIndex;
    }

    /**
     * Two-digit month and day joined by a slash; empty on failure.
     */
    public static String formatMonthDay(Date date) {
        String us = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
            us = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return us;
    }

    public static String formatMonthDayTime(Date date) {
        String us = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            us = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return us;
    }

    /**
     * Formats with any caller pattern. A format failure becomes an empty string, but an invalid
     * pattern throws from the constructor before the try.
     */
    public static String formatWithPattern(Date date,String pattern){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String us=null;
        try {
            us = sdf.format(date);
        } catch (Exception e) {
        }
        return  us==null?"":us;
    }

    /**
     * The date as 2024年03月05日.
     */
    public static String getDateText(Date date) {
        return formatWithPattern(date, "yyyy年MM月dd日");
    }

    /**
     * Parsing counterpart: null on any parse failure, while an invalid pattern likewise throws
     * from the constructor.
     */
    public static Date parseDateWithPattern(String date,String pattern){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date us=null;
        try {
            us = sdf.parse(date);
        } catch (Exception e) {
        }
        return  us;
    }

    public static String formatDateTime(Date date) {
        String us = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm");
            us = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return us;
    }

    public static String formatDate(Date date) {
        String us = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            us = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return us;
    }

    /**
     * 12-hour "hh:mm", hours 01–12, without an AM/PM marker.
     */
    public static String formatHour12(Date date) {
        String us = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
            us = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return us;
    }

    public static String formatHourMinute24(Date date) {
        String us = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            us = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return us;
    }

    /**
     * Picks 24-hour or 12-hour text from the device's time-format setting, read through the
     * application context.
     */
    public static String formatTime(Date date) {
        if (is24HourFormat(MyApplication.getAppContext2())) {
            return formatHourMinute24(date);
        } else {
            return formatHour12(date);
        }
    }

    /**
     * Short Chinese weekday from Calendar.DAY_OF_WEEK, whatever the device locale; a null date
     * gives an empty string.
     */
    public static String getWeekdayChinese(Date date) {
        String us = "";
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            int dayWeek = cal.get(Calendar.DAY_OF_WEEK);
            switch (dayWeek) {
                case Calendar.MONDAY:
                    us = "周一";
                    break;
                case Calendar.TUESDAY:
                    us = "周二";
                    break;
                case Calendar.WEDNESDAY:
                    us = "周三";
                    break;
                case Calendar.THURSDAY:
                    us = "周四";
                    break;
                case Calendar.FRIDAY:
                    us = "周五";
                    break;
                case Calendar.SATURDAY:
                    us = "周六";
                    break;
                case Calendar.SUNDAY:
                    us = "周日";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return us;
    }

    /**
     * Long Chinese weekday form, with the same empty-string fallback.
     */
    public static String getWeekdayChineseFull(Date date) {
        String us = "";
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            int dayWeek = cal.get(Calendar.DAY_OF_WEEK);
            switch (dayWeek) {
                case Calendar.MONDAY:
                    us = "星期一";
                    break;
                case Calendar.TUESDAY:
                    us = "星期二";
                    break;
                case Calendar.WEDNESDAY:
                    us = "星期三";
                    break;
                case Calendar.THURSDAY:
                    us = "星期四";
                    break;
                case Calendar.FRIDAY:
                    us = "星期五";
                    break;
                case Calendar.SATURDAY:
                    us = "星期六";
                    break;
                case Calendar.SUNDAY:
                    us = "星期日";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return us;
    }

    /**
     * Weekday from app string resources, one fixed resource id per day, so the text follows the
     * app's localization; empty on failure.
     */
    public static String getWeekdayLocalized(Date date) {
        String us = "";
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            int dayWeek = cal.get(Calendar.DAY_OF_WEEK);
            switch (dayWeek) {
                case Calendar.MONDAY:
                    us = MyApplication.getAppContext2().getString(2131821702);
                    break;
                case Calendar.TUESDAY:
                    us = MyApplication.getAppContext2().getString(2131821706);
                    break;
                case Calendar.WEDNESDAY:
                    us = MyApplication.getAppContext2().getString(2131821707);
                    break;
                case Calendar.THURSDAY:
                    us = MyApplication.getAppContext2().getString(2131821705);
                    break;
                case Calendar.FRIDAY:
                    us = MyApplication.getAppContext2().getString(2131821701);
                    break;
                case Calendar.SATURDAY:
                    us = MyApplication.getAppContext2().getString(2131821703);
                    break;
                case Calendar.SUNDAY:
                    us = MyApplication.getAppContext2().getString(2131821704);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return us;
    }

    /**
     * Short weekday resources, chosen for day-list labels; empty on failure.
     */
    public static String getWeekdayShort(Date date) {
        String us = "";
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            int dayWeek = cal.get(Calendar.DAY_OF_WEEK);
            switch (dayWeek) {
                case Calendar.MONDAY:
                    us = MyApplication.getAppContext2().getString(2131821695);
                    break;
                case Calendar.TUESDAY:
                    us = MyApplication.getAppContext2().getString(2131821699);
                    break;
                case Calendar.WEDNESDAY:
                    us = MyApplication.getAppContext2().getString(2131821700);
                    break;
                case Calendar.THURSDAY:
                    us = MyApplication.getAppContext2().getString(2131821698);
                    break;
                case Calendar.FRIDAY:
                    us = MyApplication.getAppContext2().getString(2131821694);
                    break;
                case Calendar.SATURDAY:
                    us = MyApplication.getAppContext2().getString(2131821696);
                    break;
                case Calendar.SUNDAY:
                    us = MyApplication.getAppContext2().getString(2131821697);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return us;
    }

    /**
     * The Chinese locale gets the fixed Chinese weekday, other locales the resource-based long
     * form.
     */
    public static String formatDayLabel(Date date) {
        if (WeatherUtils.isChineseLocale()) {
            return getWeekdayChinese(date);
        } else {
            return getWeekdayLocalized(date);
        }
    }

    /**
     * isDaylist matters only outside the Chinese locale, where it selects the short resource form
     * over the long one.
     */
    public static String formatDayLabelOrShort(Date date, boolean isDaylist) {
        if (WeatherUtils.isChineseLocale()) {
            return getWeekdayChinese(date);
        }
        else if (isDaylist)
        {
            return getWeekdayShort(date);
        }
        else {
            return getWeekdayLocalized(date);
        }
    }

    /**
     * "yyyy.MM.dd" text, with "MM.dd" below as the short variant; empty on failure.
     */
    public static String formatDotDate(Date date) {
        String us = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            us = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return us;
    }

    public static String formatDotShortDate(Date date) {
        String us = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
            us = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return us;
    }

    /**
     * Reads the system 24-hour setting that getCurrentTimeText and formatTime branch on.
     */
    public static boolean is24HourFormat(Context context) {
        return android.text.format.DateFormat.is24HourFormat(context);
    }
}
