/*
 * Keeps a preference flag saying whether any instance of the 1x1 calendar icon is on the home
 * screen, and makes each instance's click open the app's StartActivity with a start_type extra
 * that asks for the calendar tab. The widget framework calls onEnabled when the first instance
 * appears and onDisabled when the last one goes away; these two set the flag that
 * isCreateCalendarLauncherIcon reads.
 */
package com.valletix.calendar.newIcon;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.lu.ashionweather.R;
import com.lu.base.BaseApplication;
import com.lu.utils.SharedPreferenceUtils_Pref;

/**
 * The 1x1 calendar icon that CalendarShortcutManager pins to the home screen. A click opens the
 * calendar tab; whether an instance exists is kept in the preferences.
 */
public class CalendarAppWidgetProvider_1x1 extends AppWidgetProvider {

    public static final String CREATE_STATUS_KEY = "CALENDAR_LAUNCHER_ICON_CREATE_STATUS";

    /**
     * Reads through the application context, so no widget context is needed; it stays false until
     * onEnabled has run.
     */
    public static boolean isCreateCalendarLauncherIcon() {
        return SharedPreferenceUtils_Pref.getBoolean(BaseApplication.getContext(), CREATE_STATUS_KEY, false);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        SharedPreferenceUtils_Pref.saveBoolean(context, CREATE_STATUS_KEY, true);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        SharedPreferenceUtils_Pref.saveBoolean(context, CREATE_STATUS_KEY, false);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Intent intent = new Intent();
        intent.setClassName(context, "com.lu.ashionweather.activity.StartActivity");
        intent.putExtra("start_type", "SHOW_CALENDAR_TAB");
        // FLAG_IMMUTABLE is added from Android 12 on, where a PendingIntent must state its
        // mutability; request code 0 with FLAG_UPDATE_CURRENT makes every instance share one
        // PendingIntent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.appwidget_calendar_1x1);
        remoteViews.setOnClickPendingIntent(R.id.iv_calendar_icon, PendingIntent.getActivity(context, 0, intent, flags));
        // The same RemoteViews goes to every id of this update.
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }
}
