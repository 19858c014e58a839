package com.valletix.calendar.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row of weekday names above the calendar. Subclasses fill it with one child per day.
 */
public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /**
     * weekStart is 1 for Sunday, 2 for Monday, 7 for Saturday.
     */
    public void updateLabels(int weekStart) {
    }

    public void updateTheme() {
    }

    public void selectDay(CalendarBean dayDate, int weekStart, boolean withAnim) {
    }

    /**
     * Column of the day's weekday in a week beginning on weekStart.
     */
    public int getWeekdayIndex(CalendarBean dayDate, int weekStart) {
        return (dayDate.getWeek() - (weekStart - 1) + 7) % 7;
    }
}
