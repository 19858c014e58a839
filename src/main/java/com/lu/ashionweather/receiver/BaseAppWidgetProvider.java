package com.lu.ashionweather.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import app.config.AppState;
import app.weather.ui.WidgetUpdater;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 桌面小部件基类：记录小部件是否在桌面上，并用首个城市的天气刷新小部件
 */
public abstract class BaseAppWidgetProvider extends AppWidgetProvider {

    /**
     * Saves whether this widget is on the home screen; its onReceive refreshes only then.
     */
    public abstract void saveWidgetState(boolean state);

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        saveWidgetState(true);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        saveWidgetState(false);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        saveWidgetState(true);
        updateWidget(context, -1);
    }

    /**
     * Redraws the widgets with the weather of the first city; appWidgetId -1 stands for all of
     * them, which is what every widget redraw does.
     */
    public void updateWidget(Context context, int appWidgetId) {
        WidgetUpdater updater = new WidgetUpdater(context);
        AppState.settingsStore = updater;
        if (WeatherUtils.getCityList().size() > 0) {
            updater.setWeatherInfo(WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(0)));
        }
        updater.postWidgetUpdate();
    }
}
