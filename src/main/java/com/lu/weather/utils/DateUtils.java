/*
 * Static helpers that turn Dates into display strings and classify them against the device's
 * current time. The relative-day checks read today from a fresh Calendar on each call and compare
 * its year, month and day fields. isWhichDay parses a string and tries yesterday, today and
 * tomorrow in that order, and setDateName maps that result to a string resource, falling back to a
 * weekday name. Weekday names come either from Chinese literals or from app string resources,
 * chosen by Utils.isChinaContainsTWUser. Most helpers catch every exception and return a fallback
 * instead: false, an empty string, -1 or null.
 */
package com.lu.weather.utils;

import com.lu.ashionweather.utils.Utils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;

import com.lu.ashionweather.R;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.WeatherInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

	/**
	 * Durations in milliseconds: TIME_MILL is one second (1000) and TIME_HOUR_HALF is 30 minutes
	 * (1,800,000). All are computed in int arithmetic, and the largest, TIME_DAY at 86,400,000,
	 * still fits.
	 */
	public static final long TIME_MILL = 1 * 1000;
	public static final long TIME_MINUTE = 60 * 1000;
	public static final long TIME_HOUR_HALF = 30 * 60 * 1000;
	public static final long TIME_HOUR = 60 * 60 * 1000;
	public static final long TIME_DAY = 24 * 60 * 60 * 1000;

	/**
	 * Tests the current moment; any failure yields false.
	 */
	public static boolean isDay(WeatherInfo weatherInfo) {
		boolean isDay = false;
		try {
			isDay = isDay(weatherInfo, new Date());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDay;
	}

	/**
	 * 判断时间是否在日出日落之间
	 */
	public static boolean isDay(WeatherInfo weatherInfo, Date date) {
		// An empty forecast list, or a null sr or ss, throws inside the try and so gives false.
		try {
			String formatDateHHmm = formatDateHHmm(date);
			String sr = weatherInfo.getDailyForecastInfoList().get(0).getSr();
			String ss = weatherInfo.getDailyForecastInfoList().get(0).getSs();
			// Plain string comparison works only because all three values are zero-padded 24-hour
			// 'HH:mm', e.g. '12:05' sorts between '06:30' and '18:45'. Both ends are inclusive,
			// and only the first daily forecast's sunrise and sunset are used.
			if (formatDateHHmm.compareTo(sr) >= 0 && formatDateHHmm.compareTo(ss) <= 0) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Labels one forecast day. The date string (yyyy-MM-dd) decides yesterday, today or tomorrow,
	 * while parseDateYYYYMMDD supplies the weekday for any other day, so both arguments should
	 * name the same day. A failed resource lookup also falls back to the weekday.
	 */
	public static String setDateName(String date, Date parseDateYYYYMMDD) {
		String dateName = "";
		try {
			int time = DateUtils.isWhichDay(date, 2);
			switch (time) {
			case 1:
				dateName = MyApplication.getContextObject().getResources().getString(R.string.yesterday);
				break;
			case 2:
				dateName = MyApplication.getContextObject().getResources().getString(R.string.today);
				break;
			case 3:
				dateName = MyApplication.getContextObject().getResources().getString(R.string.tomorrow);
				break;
			default:
				dateName = DateUtils.getWeekday(parseDateYYYYMMDD);
				break;
			}
		} catch (Exception e) {
			dateName = DateUtils.getWeekday(parseDateYYYYMMDD);
		}
		return dateName;
	}

	/**
	 * Counts days from the given date forward to today. In the same month this is nowDay -
	 * birthDay; otherwise it is the days left in the given date's month plus nowDay, e.g. from the
	 * 30th of a 31-day month to the 2nd of the next gives 31 - 30 + 2 = 3. A failure returns -1.
	 */
	private static int getIndexInDailyForecastInfos(Date BirthDate) {
		try {
			// 定义Calendar对象，日历类
			Calendar birthCalendar = Calendar.getInstance();
			// 设置日历对象的日期
			birthCalendar.setTime(BirthDate);
			Calendar nowCalendar = Calendar.getInstance();
			int birthYear = birthCalendar.get(Calendar.YEAR);
			int birthMonth = birthCalendar.get(Calendar.MONTH);
			int birthDay = birthCalendar.get(Calendar.DATE);
			int nowYear = nowCalendar.get(Calendar.YEAR);
			int nowMonth = nowCalendar.get(Calendar.MONTH);
			int nowDay = nowCalendar.get(Calendar.DATE);
			int distance = -1;
			if (nowMonth == birthMonth) {
				distance = nowDay - birthDay;
			} else {
				distance = getDaysByYearMonth(birthYear, birthMonth + 1) - birthDay + nowDay;
			}
			return distance;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Same count as the Date overload after parsing 'yyyy-MM-dd'. A parse failure returns -1,
	 * which is also the value a same-month date one day after today produces.
	 */
	private static int getIndexInDailyForecastInfos(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date BirthDate = sdf.parse(date);
			Calendar birthCalendar = Calendar.getInstance();
			// 设置日历对象的日期
			birthCalendar.setTime(BirthDate);
			Calendar nowCalendar = Calendar.getInstance();
			int birthYear = birthCalendar.get(Calendar.YEAR);
			int birthMonth = birthCalendar.get(Calendar.MONTH);
			int birthDay = birthCalendar.get(Calendar.DATE);
			int nowYear = nowCalendar.get(Calendar.YEAR);
			int nowMonth = nowCalendar.get(Calendar.MONTH);
			int nowDay = nowCalendar.get(Calendar.DATE);
			int distance = -1;
			if (nowMonth == birthMonth) {
				distance = nowDay - birthDay;
			} else {
				distance = getDaysByYearMonth(birthYear, birthMonth + 1) - birthDay + nowDay;
			}
			return distance;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	// 功能：输入一年,一月,判断这年这月有多少天
	public static int getDaysByYearMonth(int year, int month) {

		// month is 1-based here and is converted to Calendar's 0-based MONTH. DATE is set to 1 so
		// that today's day of month (say 31) cannot push a short month into the next before the
		// roll.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DATE, 1);
		// Rolling day 1 back by one wraps to the last day of the same month without changing
		// MONTH, e.g. month 2 of a leap year gives 29.
		calendar.roll(Calendar.DATE, -1);
		int maxDate = calendar.get(Calendar.DATE);
		return maxDate;
	}

	/**
	 * 判断传入的日期是昨天/今天/明天
	 * @param date
	 * @param flag
	 *            1:判断带小时和分钟的格式 2：判断带天的格式
	 * @return 1:昨天 2:今天 3:明天 0:其他
	 */
	public static int isWhichDay(String date, int flag) {
		// Any flag other than 1 or 2 leaves sdf null, so parse throws, the exception is caught and
		// 0 is returned; an unparsable string also gives 0.
		int selectDate = 0;
		SimpleDateFormat sdf = null;
		if (flag == 1) {
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		} else if (flag == 2) {
			sdf = new SimpleDateFormat("yyyy-MM-dd");
		}
		try {
			Date selectDay = sdf.parse(date);
			// The checks run in this order, so the first match wins, and each one reads the clock
			// again.
			if (DateUtils.isYestoday(selectDay)) {
				// 昨天
				selectDate = 1;
			} else if (DateUtils.isToday(selectDay)) {
				// 今天
				selectDate = 2;
			} else if (DateUtils.isTomorrow(selectDay)) {
				// 明天
				selectDate = 3;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return selectDate;
	}

	// 判断选择的日期是否是昨天
	public static boolean isYestoday(Date date) {

		boolean isYestoday = false;
		try {
			// 定义Calendar对象，日历类
			Calendar birthCalendar = Calendar.getInstance();
			// 设置日历对象的日期
			birthCalendar.setTime(date);
			Calendar nowCalendar = Calendar.getInstance();
			int birthYear = birthCalendar.get(Calendar.YEAR);
			int birthMonth = birthCalendar.get(Calendar.MONTH);
			int birthDay = birthCalendar.get(Calendar.DATE);
			int nowYear = nowCalendar.get(Calendar.YEAR);
			int nowMonth = nowCalendar.get(Calendar.MONTH);
			int nowDay = nowCalendar.get(Calendar.DATE);
			// In the same month, true for the day before today. Otherwise true only when today is
			// the 1st and the date is the last day of its own month, e.g. the 28th of a 28-day
			// month. A null date throws inside the try and gives false.
			if (birthMonth == nowMonth) {
				isYestoday = (birthDay == nowDay - 1);
			} else {
				if (nowDay == 1) {
					isYestoday = (birthDay == getDaysByYearMonth(birthYear, birthMonth + 1));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return isYestoday;
	}

	// 判断选择的日期是否是今天
	public static boolean isToday(Date date) {
		boolean isToday = false;
		try {
			// 定义Calendar对象，日历类
			Calendar birthCalendar = Calendar.getInstance();
			// 设置日历对象的日期
			birthCalendar.setTime(date);
			Calendar nowCalendar = Calendar.getInstance();
			int birthYear = birthCalendar.get(Calendar.YEAR);
			int birthMonth = birthCalendar.get(Calendar.MONTH);
			int birthDay = birthCalendar.get(Calendar.DATE);
			int nowYear = nowCalendar.get(Calendar.YEAR);
			int nowMonth = nowCalendar.get(Calendar.MONTH);
			int nowDay = nowCalendar.get(Calendar.DATE);
			// All three fields must match, so the time of day is ignored.
			isToday = ((birthYear == nowYear) && (birthMonth == nowMonth) && (birthDay == nowDay));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isToday;
	}
	
	// 判断选择的日期是否是明天
	public static boolean isTomorrow(Date date) {
		
		boolean isTomorrow = false;
		try {
			// 定义Calendar对象，日历类
			Calendar birthCalendar = Calendar.getInstance();
			// 设置日历对象的日期
			birthCalendar.setTime(date);
			Calendar nowCalendar = Calendar.getInstance();
			int birthYear = birthCalendar.get(Calendar.YEAR);
			int birthMonth = birthCalendar.get(Calendar.MONTH);
			int birthDay = birthCalendar.get(Calendar.DATE);
			int nowYear = nowCalendar.get(Calendar.YEAR);
			int nowMonth = nowCalendar.get(Calendar.MONTH);
			int nowDay = nowCalendar.get(Calendar.DATE);
			// In the same month, true for the day after today. Otherwise the date must be a 1st
			// and today must be the last day of the current month, e.g. the 30th of a 30-day
			// month.
			if (birthMonth == nowMonth) {
				isTomorrow = (birthDay == nowDay + 1);
			} else {
				if(birthDay == 1){
					isTomorrow = (nowDay == getDaysByYearMonth(nowYear, nowMonth + 1));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isTomorrow;
	}

	// 判断选择的日期是否在当前日期之前
	public static boolean isBeforeToday(Date date) {

		boolean isFuture = false;
		try {
			// 定义Calendar对象，日历类
			Calendar nowCalendar = Calendar.getInstance();
			int nowYear = nowCalendar.get(Calendar.YEAR);
			int nowMonth = nowCalendar.get(Calendar.MONTH) + 1;
			int nowDay = nowCalendar.get(Calendar.DATE);
			// Builds today's midnight from text. Single-digit months and days are not zero-padded,
			// which the lenient 'yyyy-MM-dd' parse still accepts. Only dates before that midnight
			// give true, so any time today gives false.
			Date parseDateYYYYMMDD = parseDateYYYYMMdd(nowYear + "-" + (nowMonth) + "-" + (nowDay));

			// If the parse returned null, before() throws and the caught exception leaves the
			// result false.
			isFuture = date.before(parseDateYYYYMMDD);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isFuture;
	}

	/**
	 * This and the two following parsers return null instead of throwing when the text does not
	 * parse.
	 */
	public static Date parseDateYYYYMMDDHHmm(String datestring) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = null;
		try {
			date = sdf.parse(datestring);
		} catch (Exception e) {
			// ignore
		}
		return date;
	}

	public static Date parseDateYYYYMMdd(String datestring) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = sdf.parse(datestring);
		} catch (Exception e) {
			// ignore
		}
		return date;
	}

	/**
	 * 将'MM/dd'格式的字符串转换为日期
	 * @param datestring
	 */
	public static Date parseDateMMdd(String datestring) {
		// The pattern has no year, so the result falls in the format's default year, 1970.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
		Date date = null;
		try {
			date = sdf.parse(datestring);
		} catch (Exception e) {
			// ignore
		}
		return date;
	}

	/**
	 * 将指定日期转换为'MM-dd HH:mm'格式
	 * 
	 * @param date
	 */
	public static String formatDateMMDDHHmm(Date date) {
		// This and the following formatters return an empty string when formatting throws.
		String dateStr = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			dateStr = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	/**
	 * 将指定日期转换为'yyyy-MM-dd'格式
	 * 
	 * @param date
	 */
	public static String formatDateyyyyMMdd(Date date) {
		String dateStr = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			dateStr = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	/**
	 * 按'yyyy'格式取出指定日期的年份
	 * 
	 * @param date
	 */
	public static int formatDateyyyy(Date date) {
		// -1 marks a failure; otherwise the result is the four-digit year.
		int year = -1;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
			year = Integer.parseInt(sdf.format(date));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return year;
	}

	/**
	 * 按'MM'格式取出指定日期的月份
	 * 
	 * @param date
	 */
	public static int formatDateMM(Date date) {
		// Gives 1 to 12, because 'MM' prints the 1-based month, unlike Calendar.MONTH.
		int month = -1;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MM");
			month = Integer.parseInt(sdf.format(date));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return month;
	}

	/**
	 * 按'dd'格式取出指定日期的日
	 * 
	 * @param date
	 */
	public static int formatDatedd(Date date) {
		int day = -1;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("dd");
			day = Integer.parseInt(sdf.format(date));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return day;
	}

	public static String formatDotDateMMDD(Date date) {
		String dateStr = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
			dateStr = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	/**
	 * 将指定日期转换为'HH:mm'格式
	 * 
	 * @param date
	 */
	public static String formatDateHHmm(Date date) {
		// The output is zero-padded 24-hour time, which isDay relies on for its string comparison.
		String dateStr = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			dateStr = sdf.format(date);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	/**
	 * 解析'HH:mm'格式的字符串，返回所得日期的toString()结果
	 * 
	 * @param dateStr
	 */
	public static String formatDateHHmm(String dateStr) {
		// The parsed Date falls on the format's default day, so toString() returns full Date text
		// rather than 'HH:mm'; unparsable input gives an empty string.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date parse = null;
		try {
			parse = sdf.parse(dateStr);
		} catch (Exception e) {
			// ignore
		}
		return parse == null ? "" : parse.toString();
	}

	/**
	 * 将日期对象转换为'MM/dd'格式的时间
	 * 
	 * @param date
	 */
	public static String formatDateMMDD(Date date) {
		String dateStr = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
			dateStr = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	/**
	 * 将指定日期转换为'HH:mm:ss'格式
	 * 
	 * @param date
	 */
	public static String formatDateHHmmss(Date date) {
		String dateStr = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			dateStr = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	public static String getWeekday(Date date) {
		// Uses Chinese literals when Utils.isChinaContainsTWUser() is true, otherwise full weekday
		// names from string resources.
		boolean containsTW = Utils.isChinaContainsTWUser();
		return containsTW ? getWeekdayCn(date) : getWeekdayEn(date);
	}

	public static String getWeekday(Date date, boolean isAbbrEnWeek) {
		// isAbbrEnWeek matters only on the resource path, because the Chinese path has no short
		// form.
		boolean containsTW = Utils.isChinaContainsTWUser();
		if(containsTW){
			return  getWeekdayCn(date);
		}else if(isAbbrEnWeek){
			return getAbbrWeekdayEn(date);
		}else{
			return getWeekdayEn(date);
		}
	}
	
	private static String getWeekdayEn(Date date) {
		String dateStr = "";
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// DAY_OF_WEEK is always one of the seven cases, so an empty string comes only from a
			// thrown exception, such as a null date.
			int mDay = cal.get(Calendar.DAY_OF_WEEK);
			switch (mDay) {
			case Calendar.SUNDAY:
				dateStr = MyApplication.getContextObject().getString(R.string.language_week_sunday);
				break;
			case Calendar.MONDAY:
				dateStr = MyApplication.getContextObject().getString(R.string.language_week_monday);
				break;
			case Calendar.TUESDAY:
				dateStr = MyApplication.getContextObject().getString(R.string.language_week_tuesday);
				break;
			case Calendar.WEDNESDAY:
				dateStr = MyApplication.getContextObject().getString(R.string.language_week_wednesday);
				break;
			case Calendar.THURSDAY:
				dateStr = MyApplication.getContextObject().getString(R.string.language_week_thursday);
				break;
			case Calendar.FRIDAY:
				dateStr = MyApplication.getContextObject().getString(R.string.language_week_friday);
				break;
			case Calendar.SATURDAY:
				dateStr = MyApplication.getContextObject().getString(R.string.language_week_saturday);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	private static String getAbbrWeekdayEn(Date date) {
		String dateStr = "";
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// Same mapping as getWeekdayEn, but using the abbreviated resources.
			int mDay = cal.get(Calendar.DAY_OF_WEEK);
			switch (mDay) {
			case Calendar.SUNDAY:
				dateStr = MyApplication.getContextObject().getString(R.string.language_abbr_week_sunday);
				break;
			case Calendar.MONDAY:
				dateStr = MyApplication.getContextObject().getString(R.string.language_abbr_week_monday);
				break;
			case Calendar.TUESDAY:
				dateStr = MyApplication.getContextObject().getString(R.string.language_abbr_week_tuesday);
				break;
			case Calendar.WEDNESDAY:
				dateStr = MyApplication.getContextObject().getString(R.string.language_abbr_week_wednesday);
				break;
			case Calendar.THURSDAY:
				dateStr = MyApplication.getContextObject().getString(R.string.language_abbr_week_thursday);
				break;
			case Calendar.FRIDAY:
				dateStr = MyApplication.getContextObject().getString(R.string.language_abbr_week_friday);
				break;
			case Calendar.SATURDAY:
				dateStr = MyApplication.getContextObject().getString(R.string.language_abbr_week_saturday);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateStr;
	}
	
	private static String getWeekdayCn(Date date) {
		String dateStr = "";
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// These labels are hard-coded, not resources, so they do not follow the app's string
			// resources.
			int mDay = cal.get(Calendar.DAY_OF_WEEK);
			switch (mDay) {
			case Calendar.SUNDAY:
				dateStr = "周日";
				break;
			case Calendar.MONDAY:
				dateStr = "周一";
				break;
			case Calendar.TUESDAY:
				dateStr = "周二";
				break;
			case Calendar.WEDNESDAY:
				dateStr = "周三";
				break;
			case Calendar.THURSDAY:
				dateStr = "周四";
				break;
			case Calendar.FRIDAY:
				dateStr = "周五";
				break;
			case Calendar.SATURDAY:
				dateStr = "周六";
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	/** 判断现在时间是上午好  还是下午好 */
	public static String isMorning() {
		String time = "您好";
		try {
			long currentTimeMillis = System.currentTimeMillis();
			Calendar mCalendar = Calendar.getInstance();
			mCalendar.setTimeInMillis(currentTimeMillis);
			// Only AM_PM decides the greeting, with 0 meaning before noon. The default '您好' is
			// returned only if an exception is thrown.
			int hour = mCalendar.get(Calendar.HOUR);
			int ap = mCalendar.get(Calendar.AM_PM);
			if (ap == 0) {
				time = "上午好";
			} else {
				time = "下午好";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	public static boolean isNightAt8() {
		Calendar mCalendar = Calendar.getInstance();
		int hour = mCalendar.get(Calendar.HOUR_OF_DAY);// 二十四小时制，小时数是0到23
		// True from 20:00 through 23:59; midnight onward is not counted.
		return (hour >= 20 && hour <= 23);
	}

	public static String getNewsTimer(String newsTimer) {
		// newsTimer holds epoch milliseconds as text. A non-numeric value throws
		// NumberFormatException to the caller, because nothing here catches it.
		Date date = new Date(Long.parseLong(newsTimer));
		return formatEN.format(date);
	}

	/**
	 * Shared formatters reused by getNewsTimer and getSystemTimer instead of being created on each
	 * call.
	 */
	public static SimpleDateFormat formatEN = new SimpleDateFormat("MM-dd HH:mm");
	public static SimpleDateFormat formatHm = new SimpleDateFormat("HH:mm");

	public static boolean is24HourFormat(Context context) {
		return DateFormat.is24HourFormat(context);
	}

	public static String getSystemTimer(Context context) {

		String hour;
		String minute;
		Calendar calender = Calendar.getInstance();
		if (is24HourFormat(context)) {
			Date date = calender.getTime();
			return formatHm.format(date);
		} else {
			// Calendar.HOUR runs from 0 to 11. Here 0 is shown as 12 and single digits are
			// zero-padded, e.g. 00:05 becomes '12:05'. No AM/PM marker is added; getAmPm supplies
			// it.
			hour = String.valueOf(calender.get(Calendar.HOUR));
			minute = String.valueOf(calender.get(Calendar.MINUTE));
			hour = hour.equals("0") ? "12" : hour;

			if (Integer.parseInt(hour) / 10 == 0) {
				hour = "0" + hour;
			}
			if (Integer.parseInt(minute) / 10 == 0) {
				minute = "0" + minute;
			}
			return hour + ":" + minute;
		}

	}

	public static String getAmPm(Context context) {
		Calendar calender = Calendar.getInstance();
		if (calender.get(Calendar.AM_PM) == 0)
			return context.getString(R.string.am);
		else
			return context.getString(R.string.pm);
	}

}
