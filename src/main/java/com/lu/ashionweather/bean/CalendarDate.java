/*
 * Describes one cell of a calendar grid: solar and lunar date strings, flags for current month,
 * today and weekend, a holiday work type, and text colours derived from these. The setters compute
 * the colours. setCurrentMonth resets both day colours from the widget text colour that
 * WidgetUpdater returns for "KEY_45_CALENDAR" and then applies weekend and festival rules.
 * setCurrentDay turns the day colours white, and setWorkType derives work_textcolor. Each step
 * reads only the state present when it runs, so callers should set the date strings and
 * isImportantFestival first, then call setCurrentMonth, setCurrentDay and setWorkType in that
 * order.
 */
package com.lu.ashionweather.bean;

import android.graphics.Color;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;

import app.almanac.lunar.ChineseCalendar;
import app.weather.ui.WidgetUpdater;

/**
 * 日历年月日信息
 */

public class CalendarDate {
    private String year_solar; // 阳历年
    private String month_solar; // 阳历月
    private String day_solar; // 阳历日
    private String year_lunar; // 阴历年
    private String month_lunar; // 阴历月
    private String day_lunar; // 阴历日
    private boolean isCurrentMonth; // 是否是当月
    private boolean isCurrentDay; // 是否是当天
    private boolean isWeekend; // 是否是周末
    private int work_textcolor; // 放假日字体颜色
    private String workType; // 放假日类型 "1" 或 "2"
    private int bgColor; // 背景颜色
    private int day_solar_textcolor; // 阳历字体颜色
    private int day_lunar_textcolor; // 阴历字体颜色

    /**
     * Must be set before setCurrentMonth, because only that call reads it when choosing the lunar
     * colour.
     */
    private int isImportantFestival = -1;//是否重要节日 1 / 0，其他值不做特殊着色

    public CalendarDate() {
        super();
    }

    /**
     * @return bgColor 该方法的作用: 获取 bgColor
     */
    public int getBgColor() {
        return bgColor;
    }

    /**
     * @return day_lunar 该方法的作用: 获取 day_lunar
     */
    public String getDay_lunar() {
        return day_lunar;
    }

    /**
     * @return day_lunar_textcolor 该方法的作用: 获取 day_lunar_textcolor
     */
    public int getDay_lunar_textcolor() {
        return day_lunar_textcolor;
    }

    /**
     * @return day_solar 该方法的作用: 获取 day_solar
     */
    public String getDay_solar() {
        return day_solar;
    }

    /**
     * @return day_solar_textcolor 该方法的作用: 获取 day_solar_textcolor
     */
    public int getDay_solar_textcolor() {
        return day_solar_textcolor;
    }

    /**
     * @return the isImportantFestival
     */
    public int getIsImportantFestival() {
        return isImportantFestival;
    }

    /**
     * @return month_lunar 该方法的作用: 获取 month_lunar
     */
    public String getMonth_lunar() {
        return month_lunar;
    }

    /**
     * @return month_solar 该方法的作用: 获取 month_solar
     */
    public String getMonth_solar() {
        return month_solar;
    }

    public String getWorkType() {
        return workType;
    }

    public int getWork_textcolor() {
        return work_textcolor;
    }

    /**
     * @return year_lunar 该方法的作用: 获取 year_lunar
     */
    public String getYear_lunar() {
        return year_lunar;
    }

    /**
     * @return year_solar 该方法的作用: 获取 year_solar
     */
    public String getYear_solar() {
        return year_solar;
    }

    /**
     * @return isCurrentDay 该方法的作用: 获取 isCurrentDay
     */
    public boolean isCurrentDay() {
        return isCurrentDay;
    }

    /**
     * @return isCurrentMonth 该方法的作用: 获取 isCurrentMonth
     */
    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    /**
     * @return isWeekend 该方法的作用: 获取 isWeekend
     */
    public boolean isWeekend() {
        return isWeekend;
    }

    /**
     * @param bgColor 该方法的作用: 设置 bgColor
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * @param isCurrentDay 该方法的作用: 设置 isCurrentDay
     */
    public void setCurrentDay(boolean isCurrentDay) {
        this.isCurrentDay = isCurrentDay;
        // For today both day colours become white whatever the month. A later setCurrentMonth call
        // recomputes and replaces them, so this must come after it.
        if (isCurrentDay) {
            this.day_solar_textcolor = this.day_lunar_textcolor = Color.parseColor("#FFFFFF");
        }
    }

    /**
     * @param isCurrentMonth 该方法的作用: 设置 isCurrentMonth
     */
    public void setCurrentMonth(boolean isCurrentMonth) {
        this.isCurrentMonth = isCurrentMonth;
        // Rebuilds both day colours from scratch, discarding values from the colour setters or
        // from an earlier setCurrentDay(true).
        updateTextColor();
    }

    /**
     * @param day_lunar 该方法的作用: 设置 day_lunar
     */
    public void setDay_lunar(String day_lunar) {
        this.day_lunar = day_lunar;
    }

    /**
     * @param day_lunar_textcolor 该方法的作用: 设置 day_lunar_textcolor
     */
    public void setDay_lunar_textcolor(int day_lunar_textcolor) {
        this.day_lunar_textcolor = day_lunar_textcolor;
    }

    /**
     * @param day_solar 该方法的作用: 设置 day_solar
     */
    public void setDay_solar(String day_solar) {
        this.day_solar = day_solar;
    }

    /**
     * @param day_solar_textcolor 该方法的作用: 设置 day_solar_textcolor
     */
    public void setDay_solar_textcolor(int day_solar_textcolor) {
        this.day_solar_textcolor = day_solar_textcolor;
    }

    /**
     * @param isImportantFestival the isImportantFestival to set
     */
    public void setIsImportantFestival(int isImportantFestival) {
        this.isImportantFestival = isImportantFestival;
    }

    /**
     * @param month_lunar 该方法的作用: 设置 month_lunar
     */
    public void setMonth_lunar(String month_lunar) {
        this.month_lunar = month_lunar;
    }

    /**
     * @param month_solar 该方法的作用: 设置 month_solar
     */
    public void setMonth_solar(String month_solar) {
        this.month_solar = month_solar;
    }

    /**
     * @param isWeekend 该方法的作用: 设置 isWeekend
     */
    public void setWeekend(boolean isWeekend) {
        // Overwritten by setSolarAndLunarSpecialColor whenever setCurrentMonth runs with parseable
        // date strings, so a value set before that call is replaced.
        this.isWeekend = isWeekend;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
        // work_textcolor reflects isCurrentMonth and isCurrentDay as they stand now; changing
        // either later does not recompute it.
        upWorkTextColor();
    }

    public void setWork_textcolor(int work_textcolor) {
        this.work_textcolor = work_textcolor;
    }

    /**
     * @param year_lunar 该方法的作用: 设置 year_lunar
     */
    public void setYear_lunar(String year_lunar) {
        this.year_lunar = year_lunar;
    }

    /**
     * @param year_solar 该方法的作用: 设置 year_solar
     */
    public void setYear_solar(String year_solar) {
        this.year_solar = year_solar;
    }

    /**
     * Adjusts the base colours chosen by updateTextColor. It recomputes isWeekend from the parsed
     * solar date. On a weekend, and only when the widget text colour is black, gray or white, the
     * solar day becomes lily, or lily_alpha outside the current month. It then sets the lunar
     * colour for festivals; any isImportantFestival other than 1 or 0 leaves the lunar colour at
     * the base value.
     */
    private void setSolarAndLunarSpecialColor() {
        // A null or non-numeric date string makes parseInt throw. The catch only prints the trace,
        // so isWeekend and the solar colour stay as they were, and the festival step below still
        // runs.
        try {
            isWeekend = ChineseCalendar.isWeekend(Integer.parseInt(year_solar), Integer.parseInt(month_solar), Integer.parseInt(day_solar));
            if (isWeekend) {
                if (isBlackWhiteOrGray(WidgetUpdater.getTxtColor(MyApplication.getAppContext2(), "KEY_45_CALENDAR"))) {
                    if (isCurrentMonth) {
                        day_solar_textcolor = MyApplication.getAppContext2().getResources().getColor(R.color.lily);
                    } else {
                        day_solar_textcolor = MyApplication.getAppContext2().getResources().getColor(R.color.lily_alpha);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The two branches swap colours. With a red widget colour, an important festival (1) in
        // the current month gets dark_main_blue and an ordinary one (0) gets lily; with any other
        // colour, 1 gets lily and 0 gets dark_main_blue. Outside the current month the _alpha
        // resources are used instead.
        if (isRed(WidgetUpdater.getTxtColor(MyApplication.getAppContext2(), "KEY_45_CALENDAR"))) {
            if (isImportantFestival == 1) {
                if (isCurrentMonth) {
                    day_lunar_textcolor = MyApplication.getAppContext2().getResources().getColor(R.color.dark_main_blue);
                } else {
                    day_lunar_textcolor = MyApplication.getAppContext2().getResources().getColor(R.color.dark_main_blue_alpha);
                }

            } else if (isImportantFestival == 0) {
                if (isCurrentMonth) {
                    day_lunar_textcolor = MyApplication.getAppContext2().getResources().getColor(R.color.lily);
                } else {
                    day_lunar_textcolor = MyApplication.getAppContext2().getResources().getColor(R.color.lily_alpha);
                }
            }
        } else {
            if (isImportantFestival == 1) {
                if (isCurrentMonth) {
                    day_lunar_textcolor = MyApplication.getAppContext2().getResources().getColor(R.color.lily);
                } else {
                    day_lunar_textcolor = MyApplication.getAppContext2().getResources().getColor(R.color.lily_alpha);
                }
            } else if (isImportantFestival == 0) {
                if (isCurrentMonth) {
                    day_lunar_textcolor = MyApplication.getAppContext2().getResources().getColor(R.color.dark_main_blue);
                } else {
                    day_lunar_textcolor = MyApplication.getAppContext2().getResources().getColor(R.color.dark_main_blue_alpha);
                }
            }
        }
    }

    /**
     * Maps workType "2" to #e84c3d and "1" to #61cb52. Outside the current month the #80 prefix
     * gives the same colour with alpha 0x80, about half opacity. Any other workType, including
     * null, keeps the previous work_textcolor, and today always ends white.
     */
    private void upWorkTextColor() {
        if ("2".equals(workType)) {
            if (isCurrentMonth) {
                work_textcolor = Color.parseColor("#e84c3d");
            } else {
                work_textcolor = Color.parseColor("#80e84c3d");
            }
        } else if ("1".equals(workType)) {
            if (isCurrentMonth) {
                work_textcolor = Color.parseColor("#61cb52");
            } else {
                work_textcolor = Color.parseColor("#8061cb52");
            }
        }
        if (isCurrentDay) {
            work_textcolor = Color.parseColor("#FFFFFF");
        }
    }

    /**
     * Picks the widget text colour for the current month and WidgetUpdater's alpha variant for
     * other months, then hands off to setSolarAndLunarSpecialColor for the weekend and festival
     * overrides.
     */
    private void updateTextColor() {
        if (isCurrentMonth) {
            day_solar_textcolor = WidgetUpdater.getTxtColor(MyApplication.getAppContext2(), "KEY_45_CALENDAR");
        } else {
            day_solar_textcolor = WidgetUpdater.getTxtColorAlpha(MyApplication.getAppContext2(), "KEY_45_CALENDAR");
        }

        // Copied before the special pass, so a weekend recolour changes only the solar day; the
        // lunar day keeps this base colour unless a festival rule replaces it.
        day_lunar_textcolor = day_solar_textcolor;
        setSolarAndLunarSpecialColor();
    }

    /**
     * Uses exact int equality with the red_bm resource, so a near shade or the same colour with a
     * different alpha is not treated as red.
     */
    public static boolean isRed(int color) {
        if (color == MyApplication.getAppContext2().getResources().getColor(R.color.red_bm)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for an exact match with bm_black, bm_gray or bm_white; each check loads the
     * resource colour again.
     */
    public static boolean isBlackWhiteOrGray(int color) {
        if (color == MyApplication.getAppContext2().getResources().getColor(R.color.bm_black)) {
            return true;
        } else if (color == MyApplication.getAppContext2().getResources().getColor(R.color.bm_gray)) {
            return true;
        } else if (color == MyApplication.getAppContext2().getResources().getColor(R.color.bm_white)) {
            return true;
        } else {
            return false;
        }
    }
}
