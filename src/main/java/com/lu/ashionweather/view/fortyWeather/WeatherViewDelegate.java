/*
 * Holds the display settings for the weather calendar view. The constructor reads the week bar
 * text size and height, week start day, week text colour and show mode from the
 * WeatherCalendarView styleable attributes. Date, temperature and selection colours come later
 * through setTextColor, and the row height comes through setCalendarItemHeight. Other code reads
 * these values through the getters. For the MIDDLE, LARGE and MAX text size types,
 * getCalendarItemHeight returns a fixed dp height instead of the stored one.
 */
package com.lu.ashionweather.view.fortyWeather;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import app.almanac.CalendarUtils;
import com.lu.ashionweather.R;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.Calendar;

public final class WeatherViewDelegate {
    /**
     * 所有状态的日期都显示出来
     */
    public static final int MODE_ALL = 0;
    /**
     * 列数为7：[一][二][三][四][五][六][日],日期显示的日数为上下月尽可能填满
     */
    static final int MODE_FIT = 2;

    /**
     * These constants reuse the java.util.Calendar day numbers, so a stored week start can be
     * compared with Calendar DAY_OF_WEEK values without converting.
     */
    public static final int WEEK_START_WITH_SUN = Calendar.SUNDAY;
    public static final int WEEK_START_WITH_MON = Calendar.MONDAY;
    public static final int WEEK_START_WITH_SAT = Calendar.SATURDAY;


    private int mViewShowMode;
    /**
     * 周起始天
     */
    private int mWeekStart;
    /**
     * 周的画笔颜色
     */
    private int mWeekTextColor;
    /**
     * 日期的画笔颜色
     */
    private int mDateTextColor;
    /**
     * 气温的画笔颜色
     */
    private int mTemperatureTextColor;
    private int mSelectedBackgroundColor;
    /**
     * 日的画笔大小
     */
    private int mDayTextSize;
    /**
     * 气温的画笔大小
     */
    private int mTemperatureTextSize;
    /**
     * 星期栏高度
     */
    private int mWeekBarHeight;
    /**
     * 周的画笔大小
     */
    private int mWeekTextSize;
    /**
     * 日历Item（行）高度
     */
    private int mCalendarItemHeight;

    WeatherViewDelegate(Context context, AttributeSet attrs) {
        // Attributes are read by plain index 0 to 4, so these indices must match the order of the
        // attributes declared for WeatherCalendarView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeatherCalendarView);
        /**
         * 日历布局相关
         */
        mWeekTextSize = a.getDimensionPixelSize(3, CalendarUtils.dpToPx(context, 14f));
        // getDimension returns a float that the cast truncates, whereas getDimensionPixelSize on
        // the week text size rounds.
        mWeekBarHeight = (int) a.getDimension(1, CalendarUtils.dpToPx(context, 40f));
        mWeekStart = a.getInt(4, WeatherViewDelegate.WEEK_START_WITH_SUN);

        /**
         * 颜色相关
         */
        mWeekTextColor = a.getColor(2, Color.WHITE);

        // When the attribute is absent, the mode defaults to MODE_FIT, not MODE_ALL.
        mViewShowMode = a.getInt(0, WeatherViewDelegate.MODE_FIT);
        // Recycle returns the TypedArray to the system for reuse, so it must come after the last
        // read.
        a.recycle();
    }

    /**
     * 获取周系的颜色
     *
     * @return 周字体颜色
     */
    int getWeekTextColor() {
        return mWeekTextColor;
    }

    /**
     * 获取正常日期的颜色
     *
     * @return 日期字体颜色
     */
    public int getDateTextColor() {
        return mDateTextColor;
    }

    /**
     * 获取气温颜色
     *
     * @return 气温字体颜色
     */
    public int getTemperatureTextColor() {
        return mTemperatureTextColor;
    }

    public int getSelectedBackgroundColor() {
        return mSelectedBackgroundColor;
    }

    int getWeekBarHeight() {
        return mWeekBarHeight;
    }

    /**
     * 获取日期的字体大小
     *
     * @return 日字体大小
     */
    public int getDayTextSize() {
        return mDayTextSize;
    }

    /**
     * 获取气温的字体大小
     *
     * @return 气温字体大小
     */
    public int getTemperatureTextSize() {
        return mTemperatureTextSize;
    }

    public int getCalendarItemHeight() {
        // The stored height is returned only for text size types other than the three listed. For
        // example, at LARGE the stored value is ignored and 109 dp converted to pixels is
        // returned.
        int textSizeRatio = mCalendarItemHeight;
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                textSizeRatio = CalendarUtils.dpToPx(BaseApplication.getContext(), 85f);
                break;
            case LARGE:
                textSizeRatio = CalendarUtils.dpToPx(BaseApplication.getContext(), 109f);
                break;
            case MAX:
                textSizeRatio = CalendarUtils.dpToPx(BaseApplication.getContext(), 116f);
                break;
            default:
                break;
        }
        return textSizeRatio;
    }

    /**
     * The stored value is the fallback that getCalendarItemHeight returns for text size types it
     * does not list.
     */
    void setCalendarItemHeight(int calendarItemHeight) {
        mCalendarItemHeight = calendarItemHeight;
    }

    /**
     * 设置各种字体颜色
     *
     * @param weekTextColor        周系字体颜色
     * @param dateTextColor        日期字体颜色
     * @param temperatureTextColor 气温字体颜色
     */
    void setTextColor(int weekTextColor, int dateTextColor, int temperatureTextColor, int selectedBackgroundColor) {
        // All four colours are replaced together, so the week colour read from attributes is
        // overwritten by the first call.
        this.mWeekTextColor = weekTextColor;
        this.mDateTextColor = dateTextColor;
        this.mTemperatureTextColor = temperatureTextColor;
        this.mSelectedBackgroundColor = selectedBackgroundColor;
    }

    /**
     * 日历周功能的第一天
     *
     * @return 周起始天
     */
    public int getWeekStart() {
        return mWeekStart;
    }

    /**
     * Any int is accepted without checks; only the three WEEK_START constants are defined here.
     */
    void setWeekStart(int WeekStart) {
        mWeekStart = WeekStart;
    }

    int getWeekTextSize() {
        return mWeekTextSize;
    }

    public int getViewShowMode() {
        return mViewShowMode;
    }

    /**
     * Any int is accepted; MODE_ALL and MODE_FIT are the only modes defined here.
     */
    public void setViewShowMode(int viewShowMode) {
        this.mViewShowMode = viewShowMode;
    }
}
