package app.almanac;

import app.stat.PrefsUtil;
import com.lu.base.BaseApplication;
import com.valletix.calendar.utils.LunarCalendarUtils;

import app.almanac.lunar.LunarFormatter;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {

    // Returns 2 (Monday) or 1 (Sunday) according to the stored preference; defaults to Monday
    public static int getFirstDayOfWeek(){
        String firstDay = PrefsUtil.getString(BaseApplication.getAppContext(),"first_day_of_week","MonDay");
        if("MonDay".equals(firstDay)){
            return 2;
        }else if("SunDay".equals(firstDay)){
            return 1;
        }
        else{
            return 2;
        }
    }

    /**
     * Returns the day of week (1 = Sunday ... 7 = Saturday) of the first day of the given month.
     * @param year
     * @param month
     * @return
     */
    public static int getFirstWeekdayOfMonth(int year,int month){
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so January must be passed as 0. The time-of-day fields
        // keep their current values, which does not affect the weekday.
        calendar.set(year,month,1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * The lunar month and day of the given solar date (month 1 to 12), e.g. 农历正月初一.
     */
    public static String oneDay(int year, int month, int day) {
        LunarCalendarUtils.Lunar lunar = LunarCalendarUtils.solarToLunar(new LunarCalendarUtils.Solar(year, month, day));
        return "农历" + LunarFormatter.formatLunarDate(0, lunar.lunarMonth, lunar.lunarDay, false);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One field of the date as a number, e.g. "yyyy" gives the year and "MM" the month 1 to 12.
     */
    public static int parseIntField(String pattern, Date date) {
        return Integer.parseInt(new SimpleDateFormat(pattern, Locale.ENGLISH).format(date));
    }

    /**
     * Days of the Gregorian month (1 to 12).
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
