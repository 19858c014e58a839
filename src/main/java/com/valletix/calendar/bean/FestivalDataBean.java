/*
 * Carries one festival entry: a name, a description, the CalendarDateBean of its date, a
 * FestivalType category, an isCurrent flag and optional holiday data, each with a getter and
 * setter.
 */
package com.valletix.calendar.bean;

public class FestivalDataBean {

    public String festivalName;
    public String festivalDesc;
    public CalendarDateBean calendarDateBean;
    public FestivalType festivalType;
    /**
     * Stored as given; nothing in this bean computes it.
     */
    public boolean isCurrent;
    public HolidayDataBean holidayDataBean;

    /**
     * Leaves every reference field null and isCurrent false.
     */
    public FestivalDataBean() {

    }

    public CalendarDateBean getCalendarDateBean() {
        return calendarDateBean;
    }

    public String getFestivalDesc() {
        return festivalDesc;
    }

    public String getFestivalName() {
        return festivalName;
    }

    public FestivalType getFestivalType() {
        return festivalType;
    }

    public HolidayDataBean getHolidayDataBean() {
        return holidayDataBean;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCalendarDateBean(CalendarDateBean calendarDateBean) {
        this.calendarDateBean = calendarDateBean;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public void setFestivalDesc(String festivalDesc) {
        this.festivalDesc = festivalDesc;
    }

    public void setFestivalName(String festivalName) {
        this.festivalName = festivalName;
    }

    public void setFestivalType(FestivalType festivalType) {
        this.festivalType = festivalType;
    }

    public void setHolidayDataBean(HolidayDataBean holidayDataBean) {
        this.holidayDataBean = holidayDataBean;
    }

    /**
     * Categories a festival entry can be tagged with; festivalType stays null until
     * setFestivalType is called.
     */
    public enum FestivalType {
        Minority,
        International,
        Important,
        Ordinary,
        SolarTerm,
        Holiday,
    }

    @Override
    public String toString() {
        // Leaves out calendarDateBean and holidayDataBean, so printing an entry does not call
        // their toString.
        return "FestivalDataBean{" +
                "festivalName='" + festivalName + '\'' +
                ", festivalDesc='" + festivalDesc + '\'' +
                ", festivalType=" + festivalType +
                ", isCurrent=" + isCurrent +
                '}';
    }
}
