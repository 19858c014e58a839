package app.almanac;

import app.stat.PrefsUtil;
import com.lu.base.BaseApplication;
import com.valletix.calendar.utils.LunarCalendarUtils;

import app.almanac.lunar.LunarFormatter;

import java.util.Calendar;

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
     * The lunar month and day of the given solar date ("yyyy", "MM", "dd"), e.g. 农历正月初一.
     */
    public static String oneDay(String year, String month, String day) {
        LunarCalendarUtils.Lunar lunar = LunarCalendarUtils.solarToLunar(new LunarCalendarUtils.Solar(
                Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day)));
        return "农历" + LunarFormatter.formatLunarDate(0, lunar.lunarMonth, lunar.lunarDay, false);
    }
}
