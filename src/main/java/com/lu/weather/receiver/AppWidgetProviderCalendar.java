/*
 * Tracks whether a calendar widget is placed, using the "widget_4x5_calendar" preference key. On
 * an app-widget update, and only while that flag is true, it resets the calendar's shared display
 * year and month to zero. It then redraws the calendar in Chinese locales and asks the base class
 * to refresh if a network is available.
 */
package com.lu.weather.receiver;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.receiver.BaseAppWidgetProvider;

import app.util.NetworkUtils;
import app.stat.PrefsUtil;
import app.util.LocaleUtils;
import app.weather.ui.CalendarWidget;
import app.weather.ui.WidgetUpdater;

/**
 * 桌面小部件 日历 4X5
 */
public class AppWidgetProviderCalendar extends BaseAppWidgetProvider {
	@Override
	public void saveWidgetState(boolean state) {
		PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), "widget_4x5_calendar", state);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		if (!AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
			return;
		}
		// The flag read here is the one saveWidgetState commits, so updates are skipped until a
		// widget is recorded as placed.
		if (PrefsUtil.getBoolean(context, "widget_4x5_calendar", false)) {
			CalendarWidget.displayYear = 0;
			CalendarWidget.displayMonth = 0;
			WidgetUpdater updater = new WidgetUpdater(context);
			if (LocaleUtils.isChinese()) {
				updater.updateCalendarWidget();
			}
			if (NetworkUtils.isNetworkAvailable(context)) {
				updateWidget(context, -1);
			}
		}
	}
}
