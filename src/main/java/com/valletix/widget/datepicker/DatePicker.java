/*
 * Builds one NumberPicker for each date part the type's name calls for and keeps the chosen moment
 * in a single Calendar. init must run after the setters, since it reads the start date and year
 * limit and rebuilds the wheels. Each wheel change then rebuilds the ranges through fillSolar or
 * fillLunar, which clamp the day to the month's length and write the date into the Calendar; after
 * that the hour and minute are applied and the listener gets the result. In lunar mode the month
 * wheel's value is an index into lunarMonths.
 */
package com.valletix.widget.datepicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.valletix.calendar.utils.LunarCalendarUtils;
import com.valletix.widget.datepicker.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.dialog.listener.OnDateChangeListener;

/**
 * Wheels for the parts of a date that the type names (Y year, M month, D day, H hour, M minute);
 * the _LUNAR types pick the year, month and day in the lunar calendar. Every change reports the
 * chosen moment as a Gregorian Date. A year limit of 0 offers 1901 to 2099, otherwise the start
 * year plus and minus the limit.
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

    /**
     * Names of lunar months 1-12, indexed by month - 1.
     */
    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /**
     * Names of lunar days 1-30, indexed by day - 1; fillLunar shows the first maxDay of them.
     */
    private static final String[] LUNAR_DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    private final DateType type;
    private Date startDate = new Date();
    /**
     * Zero or negative gives the fixed range 1901 to 2099.
     */
    private int yearLimt;
    private OnDateChangeListener onChangeLisener;
    private final Calendar calendar = Calendar.getInstance();
    private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;
    private int minYear, maxYear;
    /** Lunar months of the shown lunar year in wheel order: month number, negative for the leap month. */
    private final List<Integer> lunarMonths = new ArrayList<>();

    public DatePicker(Context context, DateType type) {
        super(context);
        this.type = type;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setStartDate(Date startDate) {
        if (startDate != null) {
            this.startDate = startDate;
        }
    }

    public void setYearLimt(int yearLimt) {
        this.yearLimt = yearLimt;
    }

    public void setOnChangeLisener(OnDateChangeListener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void init() {
        // Removes earlier wheels, so init can be called again after the start date or year limit
        // changes.
        removeAllViews();
        calendar.setTime(startDate);
        int startYear = calendar.get(Calendar.YEAR);
        minYear = yearLimt > 0 ? startYear - yearLimt : 1901;
        maxYear = yearLimt > 0 ? startYear + yearLimt : 2099;
        String name = type.name();
        boolean hasYear = name.startsWith("TYPE_Y");
        // The letters of the name decide the wheels: a name starting with TYPE_Y gets a year
        // wheel, a D gives a day wheel, HM gives hour and minute wheels, and an M gives a month
        // wheel except in TYPE_HM and TYPE_DHM, where the only M belongs to the minute.
        boolean hasMonth = name.contains("M") && !name.equals("TYPE_HM") && !name.equals("TYPE_DHM");
        boolean hasDay = name.contains("D");
        boolean hasTime = name.contains("HM");
        // Wheels are added left to right in this order, so the year comes first and the minute
        // last.
        yearPicker = hasYear ? addPicker() : null;
        monthPicker = hasMonth ? addPicker() : null;
        dayPicker = hasDay ? addPicker() : null;
        hourPicker = hasTime ? addPicker() : null;
        minutePicker = hasTime ? addPicker() : null;
        if (hourPicker != null) {
            setRange(hourPicker, 0, 23, null, calendar.get(Calendar.HOUR_OF_DAY));
            setRange(minutePicker, 0, 59, null, calendar.get(Calendar.MINUTE));
        }
        if (isLunar()) {
            LunarCalendarUtils.Lunar lunar = toLunar(calendar);
            // A leap month is passed as its negative number, the form that fillLunar and
            // lunarMonths use.
            fillLunar(lunar.lunarYear, lunar.isLeap ? -lunar.lunarMonth : lunar.lunarMonth, lunar.lunarDay);
        } else {
            fillSolar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Colours of the unselected and the selected entries; the wheels draw one colour, the
     * selected one.
     */
    public void setTextColors(int normalColor, int selectedColor) {
        for (int i = 0; i < getChildCount(); i++) {
            // NumberPicker.setTextColor exists from Android 10 (API 29) on, so older versions keep
            // the default colour.
            if (getChildAt(i) instanceof NumberPicker && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                ((NumberPicker) getChildAt(i)).setTextColor(selectedColor);
            }
        }
    }

    /** The chosen moment. */
    public Date getSelectDate() {
        return calendar.getTime();
    }

    /** The chosen day in the lunar calendar. */
    public Lunar getLunar() {
        return new Lunar(toLunar(calendar));
    }

    /** The weekday of a Gregorian day, e.g. 星期三. */
    public String getDayDescription(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day);
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(c.getTime());
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (isLunar()) {
            // Without a year wheel the lunar year of the current choice is kept; without a month
            // wheel the first month is used.
            int year = yearPicker != null ? yearPicker.getValue() : toLunar(calendar).lunarYear;
            int month = monthPicker != null ? lunarMonths.get(monthPicker.getValue()) : 1;
            if (picker == yearPicker) {
                // keeps the month number; a leap month the new year lacks becomes the plain one
                month = Math.abs(month);
            }
            int day = dayPicker != null ? dayPicker.getValue() : 1;
            fillLunar(year, month, day);
        } else {
            // Any missing wheel keeps the value the Calendar already holds.
            int year = yearPicker != null ? yearPicker.getValue() : calendar.get(Calendar.YEAR);
            int month = monthPicker != null ? monthPicker.getValue() : calendar.get(Calendar.MONTH) + 1;
            int day = dayPicker != null ? dayPicker.getValue() : calendar.get(Calendar.DAY_OF_MONTH);
            fillSolar(year, month, day);
        }
        // The time is set after the date, because fillSolar and fillLunar set only the date fields
        // and leave the time as it was.
        if (hourPicker != null) {
            calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
            calendar.set(Calendar.MINUTE, minutePicker.getValue());
        }
        if (onChangeLisener != null) {
            onChangeLisener.onDateChanged(calendar.getTime());
        }
    }

    private boolean isLunar() {
        return type.name().endsWith("_LUNAR");
    }

    private NumberPicker addPicker() {
        NumberPicker picker = new NumberPicker(getContext());
        // Blocks focus on the wheels' text fields, so values are only scrolled, not typed.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        // Width 0 with weight 1 shares the row equally among the wheels.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fillSolar(int year, int month, int day) {
        // Setting day 1 first stops the date rolling over while year and month change: day 31 kept
        // while switching to month 4 would otherwise move into month 5; the day is then clamped to
        // 30.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.min(day, maxDay);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        if (yearPicker != null) {
            setRange(yearPicker, minYear, maxYear, null, year);
        }
        if (monthPicker != null) {
            setRange(monthPicker, 1, 12, null, month);
        }
        if (dayPicker != null) {
            setRange(dayPicker, 1, maxDay, null, day);
        }
    }

    /** month is negative for a leap month. */
    private void fillLunar(int year, int month, int day) {
        lunarMonths.clear();
        int leap = LunarCalendarUtils.leapMonth(year);
        // A leap month follows its plain month: with leap 4 the list is 1, 2, 3, 4, -4, 5 through
        // 12, thirteen entries, and wheel index 4 is the leap fourth month.
        for (int m = 1; m <= 12; m++) {
            lunarMonths.add(m);
            if (m == leap) {
                lunarMonths.add(-m);
            }
        }
        // A leap month that this year lacks becomes the plain month of the same number.
        if (!lunarMonths.contains(month)) {
            month = Math.abs(month);
        }
        // The day count of that lunar month clamps the day and sizes the day wheel.
        int maxDay = LunarCalendarUtils.daysInMonth(year, Math.abs(month), month < 0);
        day = Math.min(day, maxDay);
        String[] monthNames = new String[lunarMonths.size()];
        for (int i = 0; i < monthNames.length; i++) {
            int m = lunarMonths.get(i);
            monthNames[i] = (m < 0 ? "闰" : "") + LUNAR_MONTHS[Math.abs(m) - 1] + "月";
        }
        if (yearPicker != null) {
            setRange(yearPicker, minYear, maxYear, null, year);
        }
        if (monthPicker != null) {
            setRange(monthPicker, 0, monthNames.length - 1, monthNames, lunarMonths.indexOf(month));
        }
        if (dayPicker != null) {
            String[] dayNames = new String[maxDay];
            System.arraycopy(LUNAR_DAYS, 0, dayNames, 0, maxDay);
            setRange(dayPicker, 1, maxDay, dayNames, day);
        }
        // Converts the lunar choice back to a Gregorian date; set(y, m, d) changes only the date
        // and keeps the time fields.
        int[] solar = LunarCalendarUtils.lunarToSolarNew(year, month, day);
        calendar.set(solar[0], solar[1] - 1, solar[2]);
    }

    private void setRange(NumberPicker picker, int min, int max, String[] names, int value) {
        // The displayed names are cleared before min and max change, so the old names never have
        // to fit the new range; the new names are set afterwards.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(names);
        // The value is clamped into [min, max].
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    private static LunarCalendarUtils.Lunar toLunar(Calendar c) {
        return LunarCalendarUtils.solarToLunar(new LunarCalendarUtils.Solar(c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * A day of the lunar calendar.
     */
    public static class Lunar {
        private final LunarCalendarUtils.Lunar lunar;

        Lunar(LunarCalendarUtils.Lunar lunar) {
            this.lunar = lunar;
        }

        /** e.g. format("年", "月", "") gives 2024年闰四月初三. */
        public String format(String yearSuffix, String monthSuffix, String daySuffix) {
            // Looks up the name tables by month - 1 and day - 1.
            return lunar.lunarYear + yearSuffix + (lunar.isLeap ? "闰" : "") + LUNAR_MONTHS[lunar.lunarMonth - 1]
                    + monthSuffix + LUNAR_DAYS[lunar.lunarDay - 1] + daySuffix;
        }
    }
}
