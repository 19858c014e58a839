/*
 * Moves the month shown by the calendar widget, which is kept in CalendarWidget's static year and
 * month. It steps one month either way or goes back to today, then redraws the widget.
 */
package com.lu.ashionweather.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import app.weather.ui.CalendarWidget;
import app.weather.ui.WidgetUpdater;

/**
 * 功能：日历小部件翻月。CALENDAR_DOWN_MONTH 下一月，CALENDAR_UP_MONTH 上一月，CALENDAR_CURRENT_MONTH 回到本月
 */
public class WidgetCalendarReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.lu.weather.widget.calendar_action".equals(intent.getAction())) {
            return;
        }
        String month = intent.getStringExtra("CALENDAR_MONTH");
        Calendar calendar = Calendar.getInstance();
        // A zero year or month means no month is shown yet, so the step starts from today. The day
        // is set to 1 so that a step from the 31st cannot skip a month.
        if (CalendarWidget.displayYear != 0 && CalendarWidget.displayMonth != 0) {
            calendar.set(CalendarWidget.displayYear, CalendarWidget.displayMonth - 1, 1);
        }
        if ("CALENDAR_DOWN_MONTH".equals(month)) {
            calendar.add(Calendar.MONTH, 1);
        } else if ("CALENDAR_UP_MONTH".equals(month)) {
            calendar.add(Calendar.MONTH, -1);
        } else {
            calendar = Calendar.getInstance();
        }
        CalendarWidget.displayYear = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so the stored month is one more. A step down from January
        // also rolls the year back.
        CalendarWidget.displayMonth = calendar.get(Calendar.MONTH) + 1;
        new WidgetUpdater(context).updateCalendarWidget();
    }
}
