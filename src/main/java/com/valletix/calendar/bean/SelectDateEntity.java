/*
 * Tracks a clicked date in a lazily created Calendar, keeps a LunarInfo in step with it, and
 * remembers the starting date as a dotted string.
 */
package com.valletix.calendar.bean;

import java.util.Calendar;

import app.almanac.lunar.DateUtil;
import app.almanac.core.lunar.LunarInfo;

/**
 * 点击时间
 */
public class SelectDateEntity {

    private Calendar mCalendar;
    private LunarInfo mLunar;
    private String dateStart;

    public SelectDateEntity() {
        initDate();
    }

    private void initDate() {
        // dateStart is taken once here from today, with a 1-based month, and nothing changes it
        // afterwards.
        dateStart = DateUtil.joinDate(getCalendar().get(Calendar.YEAR), getCalendar().get(Calendar.MONTH) + 1, getCalendar().get(Calendar.DATE), ".");
        // Passes Calendar.MONTH unchanged, because resetLunarCalendar hands the month straight to
        // Calendar.set.
        resetCurrentSelectDate(getCalendar().get(Calendar.YEAR), getCalendar().get(Calendar.MONTH), getCalendar().get(Calendar.DATE));
    }

    private void resetLunarCalendar(int year, int month, int day) {
        getCalendar().set(year, month, day);
        LunarInfo lunarDate = getLunar();
        lunarDate.setDate(getCalendar().getTime().getTime());
    }

    public Calendar getCalendar() {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        return mCalendar;
    }

    public String getDateSel() {
        return DateUtil.joinDate(getCalendar().get(Calendar.YEAR), getCalendar().get(Calendar.MONTH) + 1, getCalendar().get(Calendar.DATE), ".");
    }

    public String getDateStart() {
        return dateStart;
    }

    public LunarInfo getLunar() {
        if (mLunar == null) {
            mLunar = LunarInfo.getInstance();
        }
        return mLunar;
    }

    /**
     * Expects a zero-based month, for example 0 for the first month, and updates the lunar date to
     * match. getDateSel then shows the new date while getDateStart does not change.
     */
    public void resetCurrentSelectDate(int year, int month, int day) {
        resetLunarCalendar(year, month, day);
    }

}
