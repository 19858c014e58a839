/*
 * Carries one day of the grids: the Gregorian date with month 1-12, its weekday, whether it
 * belongs to the shown month and whether it is today, the lunar text, festival names and scheme
 * marks. MonthView and WeekView create the beans, fill the lunar and festival fields through
 * CalendarDateUtils.fillLunar, and fill the schemes through CalendarAttrs.applySchemes. Days are
 * compared by the key toString returns. The festival and scheme text fields start as empty strings
 * rather than null.
 */
package com.valletix.calendar.view;

import android.text.TextUtils;

import com.valletix.calendar.util.FestivalUtil;

import java.io.Serializable;
import java.util.List;

/**
 * One day of the calendar view: the Gregorian date (month 1-12), its place in the shown month,
 * the lunar text and festivals drawn in its cell, and an optional scheme (a mark with a colour).
 */
public class CalendarBean implements Serializable {
    private int year;
    private int month;
    private int day;
    /**
     * Day of the week, 0 for Sunday.
     */
    private int week;
    private boolean currentMonth;
    private boolean currentDay;
    private String lunar = "";
    private String scheme = "";
    private int schemeColor;
    /**
     * Null by default and after clearScheme.
     */
    private List<String> schemes;
    private String traditionFestival = "";
    private String gregorianFestival = "";
    private String solarTerm = "";
    private String hijrahFestival = "";
    private String zangFestival = "";
    private String minorityTraditionFestival = "";
    /**
     * Boxed so that null can be set; isImportantFestival reads null as false.
     */
    private Boolean importantFestival = false;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public boolean isWeekend() {
        // With 0 for Sunday, 6 is Saturday.
        return week == 0 || week == 6;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public List<String> getSchemes() {
        return schemes;
    }

    public void setSchemes(List<String> schemes) {
        this.schemes = schemes;
    }

    public boolean hasScheme() {
        // A day counts as marked when either the scheme text or the schemes list is non-empty.
        return !TextUtils.isEmpty(scheme) || (schemes != null && !schemes.isEmpty());
    }

    public void mergeScheme(CalendarBean calendarBean, String defaultScheme) {
        if (calendarBean == null) return;
        // An empty scheme text in the source falls back to defaultScheme, so the day still shows a
        // mark; the schemes list is taken as the same list object, not a copy.
        setScheme(TextUtils.isEmpty(calendarBean.getScheme()) ? defaultScheme : calendarBean.getScheme());
        setSchemeColor(calendarBean.getSchemeColor());
        setSchemes(calendarBean.getSchemes());
    }

    public void clearScheme() {
        setScheme("");
        setSchemeColor(0);
        setSchemes(null);
    }

    public String getTraditionFestival() {
        return traditionFestival;
    }

    public void setTraditionFestival(String traditionFestival) {
        this.traditionFestival = traditionFestival;
    }

    public String getGregorianFestival() {
        return gregorianFestival;
    }

    public void setGregorianFestival(String gregorianFestival) {
        this.gregorianFestival = gregorianFestival;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public void setSolarTerm(String solarTerm) {
        this.solarTerm = solarTerm;
    }

    public String getHijrahFestival() {
        return hijrahFestival;
    }

    public void setHijrahFestival(String hijrahFestival) {
        this.hijrahFestival = hijrahFestival;
    }

    public String getZangFestival() {
        return zangFestival;
    }

    public void setZangFestival(String zangFestival) {
        this.zangFestival = zangFestival;
    }

    public String getMinorityTraditionFestival() {
        return minorityTraditionFestival;
    }

    public boolean isImportantFestival() {
        return importantFestival != null && importantFestival;
    }

    public void setImportantFestival(Boolean importantFestival) {
        this.importantFestival = importantFestival;
    }

    /**
     * Every festival of the day, in the order the cells show them.
     */
    public List<String> getFestivalStringList() {
        // FestivalUtil builds the list from this bean's fields on each call.
        return FestivalUtil.getDayHolidayStringList(this);
    }

    /**
     * The key of the day in scheme maps, yyyyMMdd.
     */
    @Override
    public String toString() {
        // Month and day get a leading zero below 10, so month 3, day 5 ends in 0305, and keys of
        // one year sort in date order as strings.
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }
}
