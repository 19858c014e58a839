/*
 * Wraps one selected Gregorian date, held in a lazily created Calendar, and derives lunar,
 * constellation, weekday, week-of-year and relative-day strings from it. Each reset path writes
 * the date into the Calendar first and then passes its millis to the LunarInfo, so the lunar
 * getters reflect the last reset. The int and Calendar paths also build a fresh CalendarBean,
 * while the CalendarBean path keeps the bean it is given.
 */
package com.valletix.calendar.bean;

import android.text.TextUtils;

import com.valletix.baseframe.R;
import com.valletix.calendar.view.CalendarBean;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.almanac.AlmanacRepository;
import app.almanac.data.CalendarDatabase;
import app.almanac.lunar.ChineseCalendar;
import app.almanac.lunar.Constellation;
import app.almanac.lunar.DateUtil;
import app.almanac.lunar.DirectionTable;
import app.almanac.lunar.LunarCalendar;
import app.almanac.core.lunar.LunarInfo;

public class CalendarDateBean {

    /**
     * Created lazily by getCalendar. Its time of day is kept from creation because set(y, m, d)
     * does not clear it.
     */
    private Calendar mCalendar;
    private LunarInfo mLunar;
    private CalendarBean mCalendarBean;

    /**
     * getYear, getMonth and getDay create the Calendar at the current moment, so a new instance
     * selects today and fills the lunar and bean state.
     */
    public CalendarDateBean() {
        resetCurrentSelectDate(getYear(), getMonth(), getDay());
    }

    private boolean isCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) == getYear()
                && calendar.get(Calendar.MONTH) == getMonth() - 1
                && calendar.get(Calendar.DATE) == getDay();
    }

    private void setOtherDate() {
        LunarInfo lunarDate = getLunar();
        // Must run after the Calendar update so the lunar getters describe the new date.
        lunarDate.setDate(getCalendar().getTime().getTime());

        // A new bean replaces any earlier one, so anything set on the previous bean is dropped.
        mCalendarBean = new CalendarBean();
        mCalendarBean.setYear(getYear());
        mCalendarBean.setMonth(getMonth());
        mCalendarBean.setDay(getDay());
        mCalendarBean.setCurrentDay(isCurrentDay());
    }

    public String getAllHolidayString(String split) {
        if (TextUtils.isEmpty(split)) {
            split = " ";
        }
        StringBuilder stringBuilder = new StringBuilder();
        List<String> strings = getCalendarBean().getFestivalStringList();
        for (int i = 0; i < strings.size(); i++) {
            stringBuilder.append(strings.get(i));
            if (i != strings.size() - 1) {
                stringBuilder.append(split);
            }
        }
        // trim strips only outer whitespace. For example, ["A", "B"] with "," gives "A,B", and an
        // empty list gives "".
        return stringBuilder.toString().trim();
    }

    public Calendar getCalendar() {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        return mCalendar;
    }

    public CalendarBean getCalendarBean() {
        // Created empty on first use if no reset or setter has supplied one.
        if (mCalendarBean == null) {
            mCalendarBean = new CalendarBean();
        }
        return mCalendarBean;
    }

    /**
     * 获取星座
     *
     * @return
     */
    public String getConstellation() {
        return Constellation.getZodiac(getMonth(), getDay());
    }

    /**
     * 选择时间
     *
     * @return
     */
    public String getDateSelectString() {
        return DateUtil.joinDate(getYear(), getMonth(), getDay(), ".");
    }

    public int getDay() {
        return getCalendar().get(Calendar.DAY_OF_MONTH);
    }

    public LunarInfo getLunar() {
        if (mLunar == null) {
            mLunar = LunarInfo.getInstance();
        }
        return mLunar;
    }

    public String getLunarCyclicalMonthAndDay() {
        // getTime adds the shichen only when the selected date is today; for any other date it
        // contributes a single space.
        return getLunar().getMonthGanZhi() + "月 " + getLunar().getDayGanZhi() + "日 " + getTime() + "[属" + getLunar().getZodiacAnimal() + "]";
    }

    /**
     * 获取农历 xx日
     *
     * @return
     */
    public String getLunarDay() {
        return getLunar().getLunarDay();
    }

    /**
     * 获取农历月份
     *
     * @return
     */

    public String getLunarMonth() {
        return getLunar().getLunarMonth();
    }

    /**
     * 获取农历 xx月x日
     *
     * @return
     */
    public String getLunarMonthAndDay() {
        return getLunarMonth() + "月" + getLunarDay();
    }

    /**
     * 获取农历 xx年x日的字符串
     *
     * @return
     */
    public String getLunarString() {
        return getLunar().getYearGanZhi() + getLunar().getZodiacAnimal() + "年" + getLunarMonth() + "月" + getLunarDay();
    }

    public int getMonth() {
        return getCalendar().get(Calendar.MONTH) + 1;
    }

    public String getTime() {
        int year = getYear();
        int month = getMonth();
        int day = getDay();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DATE);
        // -1 means the date is not today. It stays out of range and falls through to the blank
        // return below.
        int i = -1;
        if (currentYear == year && currentMonth == month && currentDay == day) {
            i = DirectionTable.getInstance().getCurrentShichenIndex();
        }
        ArrayList shichenTable = AlmanacRepository.getInstance().getShichenTable(year, month, day);
        if (i < 0 || i >= 12) {
            return " ";
        } else {
            // Each table row is an int array whose first entry goes to getShichenName. The index
            // must be 0 to 11, and the table is fetched even when it is not read.
            return LunarCalendar.getShichenName(((int[]) shichenTable.get(i))[0]) + "时 ";
        }
    }

    /**
     * 相差的天数
     *
     * @return
     */
    public int getTimeDifference() {
        // Returned unchanged when an exception is thrown, which looks the same as one day back.
        int differenceDay = -1;
        try {
            Calendar calendar = Calendar.getInstance();
            // set(y, m, d) keeps the time of day from getInstance; the two calendars are read a few
            // milliseconds apart, so the difference is rounded to whole days.
            calendar.set(getYear(), getMonth() - 1, getDay());
            Calendar current = Calendar.getInstance();
            current.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));
            // For example, a selected date three days ahead gives about 3 * 86400000 ms, which
            // divided by the day length and rounded is 3.
            long differenceTime = Math.round((calendar.getTimeInMillis() - current.getTimeInMillis()) / (24 * 60 * 60 * 1000d));
            differenceDay = (int) differenceTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return differenceDay;
    }

    /**
     * 获取 天数 描述
     * 今天为空
     * 1天后
     * 2天前
     *
     * @return
     */
    public String getTimeDifferenceString() {
        String differenceString = "";
        try {
            int timeDifference = getTimeDifference();
            // 0 gives an empty string, 3 gives "3天后", and -2 gives "2天前".
            if (timeDifference == 0) {
                differenceString = "";
            } else if (timeDifference > 0) {
                differenceString += timeDifference + "天后";
            } else {
                differenceString += Math.abs(timeDifference) + "天前";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return differenceString;
    }

    /**
     * 星期
     *
     * @return
     */
    public String getWeek() {
        // The weekday helper takes a zero-based month, hence the - 1.
        return ChineseCalendar.getWeekNameFor(getYear(), getMonth() - 1, getDay());
    }

    public String getWeekOfYear() {
        // Fills the label_weekofyear format string with the week number of the selected date.
        return String.format(BaseApplication.getAppContext().getResources().getString(R.string.label_weekofyear), String.valueOf(DateUtil.getWeekOfYear(getCalendar().getTime())));
    }

    /**
     * 日期宜忌信息
     *
     * @return
     */
    public String[] getYIJI() {
        long[] lunarDate = new LunarCalendar().getLunarInfo(getYear(), getMonth(), getDay());
        // Entries 4 and 5 of the lunar info array serve as the lookup keys into the database.
        return CalendarDatabase.getInstance(BaseApplication.getAppContext()).getYiJi((int) lunarDate[4], (int) lunarDate[5]);
    }

    public int getYear() {
        return getCalendar().get(Calendar.YEAR);
    }

    public boolean isLeapMonth() {
        return getLunar().isLeapMonth();
    }

    public void resetCurrentSelectDate(int year, int month, int day) {
        // Expects a 1-based month, unlike SelectDateEntity.resetCurrentSelectDate, which takes
        // Calendar.MONTH directly.
        getCalendar().set(year, month - 1, day);
        setOtherDate();
    }

    public void resetCurrentSelectDate(Calendar calendar) {
        // Copies only year, month and day; the month is already zero-based.
        getCalendar().set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        setOtherDate();
    }

    public void resetCurrentSelectDate(CalendarBean calendarBean) {
        getCalendar().set(calendarBean.getYear(), calendarBean.getMonth() - 1, calendarBean.getDay());
        LunarInfo lunarDate = getLunar();
        lunarDate.setDate(getCalendar().getTime().getTime());
        // Keeps the caller's bean as it is, so its current-day flag is not recomputed the way
        // setOtherDate would do it.
        setCalendarBean(calendarBean);
    }

    public void setCalendarBean(CalendarBean calendarBean) {
        // Replaces the bean without moving the Calendar or the lunar date, so the two can
        // disagree.
        mCalendarBean = calendarBean;
    }
}
