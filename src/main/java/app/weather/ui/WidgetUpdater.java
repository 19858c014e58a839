/*
 * Keeps one RemoteViews for each home-screen widget size (4x1, 4x2, 5x1, 5x2) plus one for a
 * calendar widget, fills them from a WeatherInfo and pushes them through AppWidgetManager. The
 * constructor builds each RemoteViews either from the in-use skin holder or from a locale-specific
 * layout, then shows or hides the skin settings overlay according to membership and skin expiry. A
 * caller stores data with setWeatherInfo and then runs updateAllWidgets, either directly or
 * through postWidgetUpdate on the main looper. That call copies the forecast fields through
 * loadWeatherData, then picks the skin, localized or simple updater for each size enabled in
 * preferences. The static methods store and read per-widget text and background colors in
 * preferences, under keys built from a widget key such as "KEY_42".
 */
package app.weather.ui;

import com.lu.ashionweather.utils.WeatherUtils;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.WidgetEditStyleActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.weather.receiver.WidgetVoiceReceiver;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.ashionweather.widgetskin.SkinUtils;
import com.lu.ashionweather.widgetskin.bean.SkinInfo;
import com.lu.base.BaseApplication;
import com.lu.weather.receiver.AppWidgetProviderCalendar;
import com.lu.weather.receiver.AppWidgetProvider_4x1;
import com.lu.weather.receiver.AppWidgetProvider_4x2;
import com.lu.weather.receiver.AppWidgetProvider_5x1;
import com.lu.weather.receiver.AppWidgetProvider_5x2;

import app.almanac.CalendarUtils;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.DeviceUtils;
import app.image.BitmapUtils;
import app.util.IntParser;
import app.util.LocaleUtils;
import app.util.Logger;
import app.weather.common.AppConstants;
import app.config.AppState;
import app.player.AnnouncerManager;
import app.membership.MembershipManager;
import app.widget.skin.Skin5x2;
import app.widget.skin.SkinLayout4x1;
import app.widget.skin.SkinLayout4x2;
import app.widget.skin.SkinLayout5x1;
import app.widget.skin.WidgetSkinManager;
import app.widget.skin.WidgetSkins;

public class WidgetUpdater {
    /**
     * Used for layouts, strings and preference reads by the instance methods. The static color and
     * icon lookups use the application context instead.
     */
    public Context context;
    public AppWidgetManager appWidgetManager;
    /**
     * Each component names one widget provider, and updateAppWidget with that component replaces
     * the views of every placed instance of that size.
     */
    public ComponentName widget4x1Component;
    public ComponentName widget4x2Component;
    public ComponentName widget5x1Component;
    public ComponentName widget5x2Component;
    public ComponentName calendarComponent;
    /**
     * These RemoteViews objects are kept and reused from one update to the next. Each setter call
     * appends an action to them, and those actions stay until the object is replaced by initViews
     * or loadSkins.
     */
    public RemoteViews widget4x1Views;
    public RemoteViews widget4x2Views;
    public RemoteViews widget5x1Views;
    public RemoteViews widget5x2Views;
    public RemoteViews calendarViews;
    /**
     * Set through setWeatherInfo. loadWeatherData sets it back to null when no daily entry matches
     * today, and every per-size updater then shows only the refreshing text.
     */
    public WeatherInfo weatherInfo;
    public WidgetSkins skinFactory;
    /**
     * A holder is non-null only when initViews found that size's skin in use when the views were
     * first built. loadSkins and the skin branches of updateAllWidgets read the holders.
     */
    public SkinLayout4x1 widget4x1Holder;
    public SkinLayout4x2 widget4x2Holder;
    public SkinLayout5x1 widget5x1Holder;
    public Skin5x2 widget5x2Holder;
    /**
     * Copies of parts of weatherInfo made by loadWeatherData. They keep their old values when a
     * later load fails before reaching them.
     */
    public NowInfo nowInfo;
    public BaseArrayList<DailyForecastInfo> dailyForecastList;
    public BasicInfo basicInfo;
    public AqiInfo aqiInfo;
    /**
     * Today and the four following days from the daily list. A field is null when the list is too
     * short to hold that offset.
     */
    public DailyForecastInfo todayForecast, tomorrowForecast, dayAfterTomorrowForecast, forecastDay3, forecastDay4;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * called postWidgetUpdate.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is kept for the instance's life and is used for every layout, string and
     * preference read.
     */
    public WidgetUpdater(Context context) {
        this.context = context;
        appWidgetManager = AppWidgetManager.getInstance(context);
        // Views must exist before checkSkinExpiry, because the settings overlay is toggled on the
        // RemoteViews that initViews creates; a size whose views are still null is skipped there.
        initViews();
        checkSkinExpiry();
    }

    /**
     * Changes only the overlay on the views of sizes whose skin is in use. Nothing reaches the
     * screen until the next updateAppWidget for that component. Each shown or hidden overlay also
     * gets the settings click intent.
     */
    public final void setSettingsButtonVisibility(int visibility) {
        if (WidgetSkinManager.isUsing41Skin() && widget4x1Views != null) {
            widget4x1Views.setViewVisibility(R.id.rlv_skin_over, visibility);
            bindSettingsClick(widget4x1Views);
        }
        if (WidgetSkinManager.isUsing42Skin() && widget4x2Views != null) {
            widget4x2Views.setViewVisibility(R.id.rlv_skin_over, visibility);
            bindSettingsClick(widget4x2Views);
        }
        if (WidgetSkinManager.isUsing51Skin() && widget5x1Views != null) {
            widget5x1Views.setViewVisibility(R.id.rlv_skin_over, visibility);
            bindSettingsClick(widget5x1Views);
        }
        if (WidgetSkinManager.isUsing52Skin() && widget5x2Views != null) {
            widget5x2Views.setViewVisibility(R.id.rlv_skin_over, visibility);
            bindSettingsClick(widget5x2Views);
        }
    }

    /**
     * Replaces each skin-backed RemoteViews with a freshly built one and pushes it at once, which
     * drops every action stored in the old object. Sizes without a holder are left alone.
     */
    public void loadSkins() {
        if (widget4x1Holder != null) {
            widget4x1Views = widget4x1Holder.build();
            appWidgetManager.updateAppWidget(widget4x1Component, widget4x1Views);
        }
        if (widget4x2Holder != null) {
            widget4x2Views = widget4x2Holder.build();
            appWidgetManager.updateAppWidget(widget4x2Component, widget4x2Views);
        }
        if (widget5x1Holder != null) {
            widget5x1Views = widget5x1Holder.build();
            appWidgetManager.updateAppWidget(widget5x1Component, widget5x1Views);
        }
        if (widget5x2Holder != null) {
            widget5x2Views = widget5x2Holder.build();
            appWidgetManager.updateAppWidget(widget5x2Component, widget5x2Views);
        }
    }

    /**
     * Rewrites only the time and date text of each enabled widget, without touching weather data.
     * The "widget_4x1" and similar flags in preferences mark which sizes are placed. The 5x1
     * widget is handled only outside the Chinese locale, and only the Chinese 5x2 layout gets the
     * lunar line.
     */
    public void refreshDefaultViews() {
        if (PrefsUtil.getBoolean(context, "widget_4x1", false)) {
            if (WeatherUtils.isChineseLocale()) {
                updateHeaderTimeText(widget4x1Views, widget4x1Component, R.id.tv_time, R.id.tv_mappwidget_week, R.id.tv_mappwidget_date, -1);
            } else {
                updateHeaderTimeTextWithFlag(widget4x1Views, widget4x1Component, R.id.tv_time, R.id.tv_mappwidget_week, R.id.tv_mappwidget_date, -1, true);
            }
        }
        if (PrefsUtil.getBoolean(context, "widget_4x2", false)) {
            if (WeatherUtils.isChineseLocale()) {
                updateHeaderTimeText(widget4x2Views, widget4x2Component, R.id.tv_time, R.id.tv_lappwidget_week, R.id.tv_lappwidget_solar_calendar, -1);
            } else {
                updateHeaderTimeText(widget4x2Views, widget4x2Component, R.id.tv_time, R.id.tv_lappwidget_week, R.id.tv_lappwidget_date, -1);
            }
        }
        if (PrefsUtil.getBoolean(context, "widget_5x1", false) && !WeatherUtils.isChineseLocale()) {
            updateHeaderTimeText(widget5x1Views, widget5x1Component, R.id.tv_time, R.id.tv_week, R.id.tv_g_calendar, -1);
        }
        if (PrefsUtil.getBoolean(context, "widget_5x2", false)) {
            if (WeatherUtils.isChineseLocale()) {
                updateHeaderTimeText(widget5x2Views, widget5x2Component, R.id.tv_time, R.id.tv_week, R.id.tv_solar_calendar, R.id.tv__lunar_calendar);
            } else {
                updateHeaderTimeText(widget5x2Views, widget5x2Component, R.id.tv_time, R.id.tv_week, R.id.tv_g_calendar, -1);
            }
        }
    }

    /**
     * Below API 17 this method writes the clock text, the AM/PM label, the weekday and a short
     * date itself; from API 17 on those views are not touched here. A lunarViewId of -1 skips the
     * lunar line. The views are then pushed to componentName in both cases.
     */
    public final void updateHeaderTimeText(RemoteViews remoteViews, ComponentName componentName,
                                     int timeViewId, int upperDateViewId, int dateViewId, int lunarViewId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            boolean is24Hour = DateUtils.is24HourFormat(context);
            // In 24-hour mode the AM/PM view is hidden. Otherwise it is shown and filled, so
            // switching the system setting changes the next refresh.
            if (is24Hour) {
                remoteViews.setViewVisibility(R.id.tv_pm_am, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.tv_pm_am, View.VISIBLE);
                remoteViews.setTextViewText(R.id.tv_pm_am, DateUtils.getDayPeriodLabel(context));
            }
            remoteViews.setTextViewText(timeViewId, DateUtils.getCurrentTimeText(context));
            remoteViews.setTextViewText(upperDateViewId, DateUtils.formatDayLabel(new Date(System.currentTimeMillis())));
            remoteViews.setTextViewText(dateViewId, DateUtils.formatDotShortDate(new Date(System.currentTimeMillis())));
        }
        
        // For example, refreshDefaultViews passes -1 for the 4x1 widget, so only the 5x2 Chinese
        // layout gets the string from getCurrentDateString.
        if (lunarViewId != -1) {
            remoteViews.setTextViewText(lunarViewId, getCurrentDateString());
        }
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * Sets the same views in the same way as updateHeaderTimeText. The isEnglish argument does not
     * change what is written.
     */
    public final void updateHeaderTimeTextWithFlag(RemoteViews remoteViews, ComponentName componentName,
                                              int timeViewId, int upperDateViewId, int dateViewId, int lunarViewId, boolean isEnglish) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            boolean is24Hour = DateUtils.is24HourFormat(context);
            if (is24Hour) {
                remoteViews.setViewVisibility(R.id.tv_pm_am, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.tv_pm_am, View.VISIBLE);
                remoteViews.setTextViewText(R.id.tv_pm_am, DateUtils.getDayPeriodLabel(context));
            }
            remoteViews.setTextViewText(timeViewId, DateUtils.getCurrentTimeText(context));
            remoteViews.setTextViewText(upperDateViewId, DateUtils.formatDayLabel(new Date(System.currentTimeMillis())));
            remoteViews.setTextViewText(dateViewId, DateUtils.formatDotShortDate(new Date(System.currentTimeMillis())));
        }
        
        if (lunarViewId != -1) {
            remoteViews.setTextViewText(lunarViewId, getCurrentDateString());
        }
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    public void setWeatherInfo(WeatherInfo weatherInfo) {
        this.weatherInfo = weatherInfo;
    }

    /**
     * The whole update, including the async skin inflation it starts, runs later on the main
     * thread rather than on the caller's thread.
     */
    public void postWidgetUpdate() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshWidgets(WidgetUpdater.this);
            }
        });
    }

    /**
     * Request code 6 and the "start_type" extra make the overlay open StartActivity on the skin
     * membership screen. FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent
     * with the same code instead of keeping old ones.
     */
    public final void bindSettingsClick(RemoteViews remoteViews) {
        Intent intent = new Intent(MyApplication.getAppContext2(), StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("start_type", AppConstants.widgetSkinVipAction);
        
        PendingIntent pendingIntent;
        // From API 31 on, every PendingIntent must declare mutability, so FLAG_IMMUTABLE is added
        // there and left out on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(MyApplication.getAppContext2(), 6, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(MyApplication.getAppContext2(), 6, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(R.id.rlv_skin_over, pendingIntent);
    }

    /**
     * Recolors a non-skin widget with the user's saved colors for widgetKey. The layout is
     * inflated off the main thread only so that its tagged views can be found, and the RemoteViews
     * are pushed once more when inflation finishes. An empty key returns at once, and so does a
     * stored color equal to Integer.MAX_VALUE.
     */
    public void applyAsyncSkin(RemoteViews remoteViews, String widgetKey, ComponentName componentName, int layoutResId) {
        if (TextUtils.isEmpty(widgetKey)) {
            return;
        }
        // With no color saved, the text falls back to colorWhite and the background to
        // colorTransparentBlack, so a first run still recolors.
        int textColor = getTxtColor(MyApplication.getAppContext2(), widgetKey);
        int bgColor = getBgColor(MyApplication.getAppContext2(), widgetKey);
        if (textColor == Integer.MAX_VALUE || bgColor == Integer.MAX_VALUE) {
            return;
        }
        // Inflates the layout only to find the views tagged for recoloring
        new AsyncLayoutInflater(MyApplication.getAppContext2())
                .inflate(layoutResId, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(View view, int resid, ViewGroup parent) {
                        if (Integer.MAX_VALUE != textColor) {
                            applyTextColorToGroup((ViewGroup) view, remoteViews, textColor);
                        }
                        // Icons are swapped even when no text needed recoloring, so the arrow,
                        // refresh, voice and location icons follow the stored text color.
                        applySkinIcons(remoteViews, widgetKey);
                        if (Integer.MAX_VALUE != bgColor) {
                            remoteViews.setInt(R.id.ll_root, "setBackgroundColor", bgColor);
                        }
                        // This second push happens after updateAllWidgets has already pushed the
                        // same object, so the recolor shows up slightly later than the data.
                        getAppWidgetManager(WidgetUpdater.this).updateAppWidget(componentName, remoteViews);
                    }
                });
    }

    /**
     * Safe to call again, since components and views are created only while their field is null.
     * The choice for each size is fixed at first build: in-use skin holder first, then the Chinese
     * layout, then the English layout. A new WidgetSkins is created on every call, though.
     */
    public final void initViews() {
        skinFactory = new WidgetSkins();

        if (widget4x1Component == null) {
            widget4x1Component = new ComponentName(context, AppWidgetProvider_4x1.class);
        }
        if (widget4x1Views == null) {
            if (WidgetSkinManager.isUsing41Skin()) {
                // The cast relies on getSkin returning the matching layout class for ST_4x1. The
                // same pairing holds for the other three sizes below.
                widget4x1Holder = (SkinLayout4x1) skinFactory.getSkin(EWidgetSize.ST_4x1);
                widget4x1Views = widget4x1Holder.build();
            } else if (WeatherUtils.isChineseLocale()) {
                widget4x1Views = new RemoteViews(context.getPackageName(), R.layout.appwidget_zhcn_new_4x1);
                // Only the Chinese layouts go through applyIconCompat; the English layouts are
                // used as inflated.
                applyIconCompat(widget4x1Views, R.id.ll_root);
            } else {
                widget4x1Views = new RemoteViews(context.getPackageName(), R.layout.appwidget_en_4x1);
            }
        }

        if (widget4x2Component == null) {
            widget4x2Component = new ComponentName(context, AppWidgetProvider_4x2.class);
        }
        if (widget4x2Views == null) {
            if (WidgetSkinManager.isUsing42Skin()) {
                widget4x2Holder = (SkinLayout4x2) skinFactory.getSkin(EWidgetSize.ST_4x2);
                widget4x2Views = widget4x2Holder.build();
            } else if (WeatherUtils.isChineseLocale()) {
                widget4x2Views = new RemoteViews(context.getPackageName(), R.layout.appwidget_zhcn_new_4x2);
                applyIconCompat(widget4x2Views, R.id.ll_root);
            } else {
                widget4x2Views = new RemoteViews(context.getPackageName(), R.layout.appwidget_en_4x2);
            }
        }

        if (widget5x1Component == null) {
            widget5x1Component = new ComponentName(context, AppWidgetProvider_5x1.class);
        }
        if (widget5x1Views == null) {
            if (WidgetSkinManager.isUsing51Skin()) {
                widget5x1Holder = (SkinLayout5x1) skinFactory.getSkin(EWidgetSize.ST_5x1);
                widget5x1Views = widget5x1Holder.build();
            } else if (WeatherUtils.isChineseLocale()) {
                widget5x1Views = new RemoteViews(context.getPackageName(), R.layout.appwidget_zhcn_new_5x1);
                applyIconCompat(widget5x1Views, R.id.ll_root);
            } else {
                widget5x1Views = new RemoteViews(context.getPackageName(), R.layout.appwidget_en_5x1);
            }
        }

        if (widget5x2Component == null) {
            widget5x2Component = new ComponentName(context, AppWidgetProvider_5x2.class);
        }
        if (widget5x2Views == null) {
            if (WidgetSkinManager.isUsing52Skin()) {
                widget5x2Holder = (Skin5x2) skinFactory.getSkin(EWidgetSize.ST_5x2);
                widget5x2Views = widget5x2Holder.build();
            } else if (WeatherUtils.isChineseLocale()) {
                widget5x2Views = new RemoteViews(context.getPackageName(), R.layout.appwidget_zhcn_new_5x2);
                applyIconCompat(widget5x2Views, R.id.ll_root);
            } else {
                widget5x2Views = new RemoteViews(context.getPackageName(), R.layout.appwidget_en_5x2);
            }
        }
        
        if (calendarComponent == null) {
            calendarComponent = new ComponentName(context, AppWidgetProviderCalendar.class);
        }
        if (calendarViews == null) {
            // The calendar view has one fixed layout with no skin or locale variant.
            // updateCalendarWidget draws into it.
            calendarViews = new RemoteViews(context.getPackageName(), R.layout.appwidget_calendar_45);
        }
    }

    @SuppressLint("NewApi")
    public final void applyIconCompat(RemoteViews remoteViews, int viewId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        }
    }

    /**
     * Loads the forecast fields first, then updates each enabled size inside its own try block, so
     * an exception in one size leaves the others to run. The calendar widget is redrawn last. Any
     * failure outside the per-size blocks is logged only when the base application is initialized.
     */
    public final void updateAllWidgets() {
        try {
            DeviceUtils.logMemoryInfo("更新桌面小部件前 ");
            // Must come before any updater, which read nowInfo, basicInfo, aqiInfo and the day
            // fields rather than weatherInfo itself.
            loadWeatherData();
            
            try {
                if (PrefsUtil.getBoolean(context, "widget_4x1", false)) {
                    if (BaseApplication.isInitialized()) {
                        Logger.info("AppWidgetUtils updateWidget 4X1");
                    }
                    if (WidgetSkinManager.isUsing41Skin()) {
                        // The three container frames are emptied before the skin refills them, so
                        // child views added on a previous pass are not left in the reused
                        // RemoteViews.
                        widget4x1Views.removeAllViews(R.id.fram_basic);
                        widget4x1Views.removeAllViews(R.id.fram_surface);
                        widget4x1Views.removeAllViews(R.id.frame_time);
                        // The skin path fills the frames, then shows exactly the views listed as
                        // added and hides the rest of the skin's ids, and only then writes the
                        // weather data.
                        widget4x1Holder.fillViews(widget4x1Views, EWidgetSize.ST_4x1, widget4x1Holder.getAddedViewIds());
                        setVisibilityByList(widget4x1Views, widget4x1Holder.getAddedViewIds(), widget4x1Holder.getViewIds());
                        updateWidget4x1(widget4x1Views, widget4x1Component, true);
                    } else if (WeatherUtils.isChineseLocale()) {
                        updateWidget4x1(widget4x1Views, widget4x1Component, false);
                    } else {
                        updateWidget4x1Simple(widget4x1Views, widget4x1Component);
                    }
                    
                    // For example, in the English locale with no 4x1 skin in use, the async
                    // recolor inflates appwidget_en_4x1 to find the views tagged for text color.
                    int layoutId = WeatherUtils.isChineseLocale() ? R.layout.appwidget_zhcn_new_4x1 : R.layout.appwidget_en_4x1;
                    if (!WidgetSkinManager.isUsing41Skin()) {
                        applyAsyncSkin(widget4x1Views, "KEY_41", widget4x1Component, layoutId);
                    }
                }
            } catch (Exception e) {}

            try {
                if (PrefsUtil.getBoolean(context, "widget_4x2", false)) {
                    if (BaseApplication.isInitialized()) {
                        Logger.info("AppWidgetUtils updateWidget 4X2");
                    }
                    // Unlike 4x1, the 4x2, 5x1 and 5x2 skin paths run only when the holder has at
                    // least one added view; an empty list falls through to the locale layouts.
                    if (WidgetSkinManager.isUsing42Skin() && widget4x2Holder.getAddedViewIds().size() > 0) {
                        widget4x2Views.removeAllViews(R.id.fram_basic);
                        widget4x2Views.removeAllViews(R.id.fram_surface);
                        widget4x2Views.removeAllViews(R.id.frame_time);
                        widget4x2Holder.fillViews(widget4x2Views, EWidgetSize.ST_4x2, widget4x2Holder.getAddedViewIds());
                        setVisibilityByList(widget4x2Views, widget4x2Holder.getAddedViewIds(), widget4x2Holder.getViewIds());
                        updateWidget4x2(widget4x2Views, widget4x2Component, true);
                    } else if (WeatherUtils.isChineseLocale()) {
                        updateWidget4x2(widget4x2Views, widget4x2Component, false);
                    } else {
                        updateWidget4x2Simple(widget4x2Views, widget4x2Component);
                    }

                    int layoutId = WeatherUtils.isChineseLocale() ? R.layout.appwidget_zhcn_new_4x2 : R.layout.appwidget_en_4x2;
                    if (!WidgetSkinManager.isUsing42Skin()) {
                        applyAsyncSkin(widget4x2Views, "KEY_42", widget4x2Component, layoutId);
                    }
                }
            } catch (Exception e) {}

            try {
                if (PrefsUtil.getBoolean(context, "widget_5x1", false)) {
                    if (BaseApplication.isInitialized()) {
                        Logger.info("AppWidgetUtils updateWidget 5X1");
                    }
                    if (WidgetSkinManager.isUsing51Skin() && widget5x1Holder.getAddedViewIds().size() > 0) {
                        widget5x1Views.removeAllViews(R.id.fram_basic);
                        widget5x1Views.removeAllViews(R.id.fram_surface);
                        widget5x1Views.removeAllViews(R.id.frame_time);
                        widget5x1Holder.fillViews(widget5x1Views, EWidgetSize.ST_5x1, widget5x1Holder.getAddedViewIds());
                        setVisibilityByList(widget5x1Views, widget5x1Holder.getAddedViewIds(), widget5x1Holder.getViewIds());
                        // The 5x1 skin path fills its views through the 4x1 updater with the
                        // degree sign on.
                        updateWidget4x1(widget5x1Views, widget5x1Component, true);
                    } else if (WeatherUtils.isChineseLocale()) {
                        updateWidget5x1(widget5x1Views, widget5x1Component);
                    } else {
                        updateWidget5x1Simple(widget5x1Views, widget5x1Component);
                    }

                    int layoutId = WeatherUtils.isChineseLocale() ? R.layout.appwidget_zhcn_new_5x1 : R.layout.appwidget_en_5x1;
                    if (!WidgetSkinManager.isUsing51Skin()) {
                        applyAsyncSkin(widget5x1Views, "KEY_51", widget5x1Component, layoutId);
                    }
                }
            } catch (Exception e) {}

            try {
                if (PrefsUtil.getBoolean(context, "widget_5x2", false)) {
                    if (BaseApplication.isInitialized()) {
                        Logger.info("AppWidgetUtils updateWidget 5X2");
                    }
                    if (WidgetSkinManager.isUsing52Skin() && widget5x2Holder.getAddedViewIds().size() > 0) {
                        widget5x2Views.removeAllViews(R.id.fram_basic);
                        // Here the time frame is emptied before the surface frame; the other sizes
                        // clear basic, surface, then time.
                        widget5x2Views.removeAllViews(R.id.frame_time);
                        widget5x2Views.removeAllViews(R.id.fram_surface);
                        widget5x2Holder.fillViews(widget5x2Views, EWidgetSize.ST_5x2, widget5x2Holder.getAddedViewIds());
                        setVisibilityByList(widget5x2Views, widget5x2Holder.getAddedViewIds(), widget5x2Holder.getViewIds());
                        updateWidget5x2(widget5x2Views, widget5x2Component, true);
                    } else if (WeatherUtils.isChineseLocale()) {
                        updateWidget5x2(widget5x2Views, widget5x2Component, false);
                    } else {
                        updateWidget5x2Simple(widget5x2Views, widget5x2Component);
                    }

                    int layoutId = WeatherUtils.isChineseLocale() ? R.layout.appwidget_zhcn_new_5x2 : R.layout.appwidget_en_5x2;
                    if (!WidgetSkinManager.isUsing52Skin()) {
                        applyAsyncSkin(widget5x2Views, "KEY_52", widget5x2Component, layoutId);
                    }
                }
            } catch (Exception e) {}

            // Both calendar display fields are reset to 0 on every full update before the calendar
            // widget is redrawn.
            CalendarWidget.displayYear = 0;
            CalendarWidget.displayMonth = 0;
            updateCalendarWidget();
            
            if (BaseApplication.isInitialized()) {
                Logger.info("AppWidgetUtils updateWidget ");
            }
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("AppWidgetUtils updateWidget exceprion " + e.getMessage());
            }
        }
    }

    /**
     * Copies the parts of weatherInfo that the per-size updaters read. Today plus four following
     * days are taken from the daily list, so the list needs todayIndex + 5 entries. For example,
     * with today at index 2 it needs at least 7 entries. When an index is out of range, the
     * exception is caught, and the forecast fields from that index on are left null. A null
     * weatherInfo also throws here and leaves the fields as they were.
     */
    public void loadWeatherData() {
        try {
            dailyForecastList = weatherInfo.getDailyForecastInfoList();
            int todayIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);
            // An index of -1 means no daily entry matched today. Clearing weatherInfo then turns
            // every updater into the refreshing-text path until new data is set.
            if (todayIndex == -1) {
                weatherInfo = null;
                return;
            }
            nowInfo = weatherInfo.getNowInfo();
            basicInfo = weatherInfo.getBasicInfo();
            aqiInfo = weatherInfo.getAqiInfo();
            // The day fields are cleared before reading, so a shorter list leaves the later days
            // null instead of holding values from the last load. For example, with today at index
            // 3 and six entries, today and tomorrow are set, get(5) throws, and the last three
            // stay null.
            todayForecast = tomorrowForecast = dayAfterTomorrowForecast = forecastDay3 = forecastDay4 = null;
            todayForecast = dailyForecastList.get(todayIndex);
            tomorrowForecast = dailyForecastList.get(todayIndex + 1);
            dayAfterTomorrowForecast = dailyForecastList.get(todayIndex + 2);
            forecastDay3 = dailyForecastList.get(todayIndex + 3);
            forecastDay4 = dailyForecastList.get(todayIndex + 4);
        } catch (Exception e) {
            Logger.infoAt("initWeatherData", "初始化天气信息数据出现问题");
            e.printStackTrace();
        }
    }

    /**
     * Fills the Chinese or skin 4x1 layout and pushes it. Without data it only writes the
     * refreshing text into tv_load_top and pushes that.
     */
    public final void updateWidget4x1(RemoteViews remoteViews, ComponentName componentName, boolean useDegreeSymbol) {
        if (weatherInfo == null) {
            remoteViews.setTextViewText(R.id.tv_load_top, context.getString(R.string.title_refreshing_data));
            appWidgetManager.updateAppWidget(componentName, remoteViews);
            return;
        }

        updateHeaderTimeText(remoteViews, componentName, R.id.tv_time, R.id.tv_mappwidget_week, R.id.tv_mappwidget_date, -1);
        remoteViews.setTextViewText(R.id.tv_currentweather, getWeatherText(nowInfo, true));
        // Skin layouts get a bare degree sign, e.g. "23°", while the plain Chinese layout shows
        // the value as stored, e.g. "23".
        if (useDegreeSymbol) {
            remoteViews.setTextViewText(R.id.tv_currenttem, nowInfo.getTmp() + "°");
        } else {
            remoteViews.setTextViewText(R.id.tv_currenttem, nowInfo.getTmp());
        }
        // The range is always shown in Celsius here, e.g. "18/27℃", whatever the locale settings.
        setMinMaxTempCelsius(remoteViews, todayForecast, R.id.tv_mappwidget_tem_range);
        setCityName(basicInfo, remoteViews, R.id.tv_currentcity);
        setLocationIconWithSkin(remoteViews, R.id.tv_currentcity, "KEY_41");
        setWeatherIcon(remoteViews, R.id.iv_current_pic, weatherInfo, nowInfo);
        // Taps on the time open the alarm list, taps on the root open StartActivity tagged "4X1",
        // and the refresh icon broadcasts to the 4x1 provider.
        bindAlarmClick(context, remoteViews, R.id.tv_time);
        bindStartActivityClick(context, remoteViews, R.id.ll_root, "4X1", 41);
        bindBroadcastClick(context, remoteViews, R.id.iv_refresh, 41);
        bindAddCityClick(context, remoteViews, R.id.tv_load_below_selectcity);
        // Called after all fields are set, so the main panel becomes visible and the no-data text
        // is hidden.
        toggleNoDataView(weatherInfo, remoteViews, R.id.tv_load_top, R.id.ll_root);
        setLocationText(remoteViews, false);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * English 4x1 variant. Temperatures go through setCurrentTemp and setMinMaxTemp, so they
     * follow the Celsius or Fahrenheit setting, and there is no refresh button binding.
     */
    public final void updateWidget4x1Simple(RemoteViews remoteViews, ComponentName componentName) {
        if (weatherInfo == null) {
            remoteViews.setTextViewText(R.id.tv_load_top, context.getString(R.string.title_refreshing_data));
            appWidgetManager.updateAppWidget(componentName, remoteViews);
            return;
        }

        updateHeaderTimeTextWithFlag(remoteViews, componentName, R.id.tv_time, R.id.tv_mappwidget_week, R.id.tv_mappwidget_date, -1, false);
        remoteViews.setTextViewText(R.id.tv_currentweather, getWeatherText(nowInfo, false));
        setCurrentTemp(remoteViews, nowInfo, R.id.tv_currenttem);
        setCityName(basicInfo, remoteViews, R.id.tv_currentcity);
        setLocationIcon(remoteViews, R.id.tv_currentcity, "KEY_41");
        setWeatherIcon(remoteViews, R.id.iv_current_pic, weatherInfo, nowInfo);
        setMinMaxTemp(remoteViews, todayForecast, R.id.tv_mappwidget_tem_range);
        bindAlarmClick(context, remoteViews, R.id.tv_time);
        bindStartActivityClick(context, remoteViews, R.id.ll_root, "4X1", 41);
        bindAddCityClick(context, remoteViews, R.id.tv_load_below_selectcity);
        toggleNoDataView(weatherInfo, remoteViews, R.id.tv_load_top, R.id.ll_root);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * Writes the AQI category into viewId and the raw value into labelId. labelId is hidden when
     * aqiInfo is null, the trimmed value is empty or parsing throws.
     */
    public void updateAqi(Context context, RemoteViews remoteViews, AqiInfo aqiInfo, int viewId, int labelId) {
        if (aqiInfo != null) {
            try {
                String aqi = aqiInfo.getAqi();
                // Trimming first means a value of only spaces counts as empty and hides the label.
                aqi = aqi.trim();
                if (!TextUtils.isEmpty(aqi)) {
                    int aqiValue = IntParser.parseIntOrZero(aqi);
                    remoteViews.setTextViewText(viewId, AqiUtils.getAqiLabel(context, aqiValue));
                    remoteViews.setTextViewText(labelId, aqi);

                    // While a 5x2 or 4x2 skin is in use, the label is made visible only if that
                    // skin lists it among its added views; otherwise its visibility is left as the
                    // skin set it. These checks look at the in-use skins, not at which widget
                    // remoteViews belongs to.
                    if (WidgetSkinManager.isUsing52Skin() && widget5x2Holder != null && !widget5x2Holder.getAddedViewIds().contains(labelId)) {
                        return;
                    }
                    if (WidgetSkinManager.isUsing42Skin() && widget4x2Holder != null && !widget4x2Holder.getAddedViewIds().contains(labelId)) {
                        return;
                    }
                    remoteViews.setViewVisibility(labelId, View.VISIBLE);
                    return;
                }
            } catch (Exception e) {
            }
        }
        remoteViews.setViewVisibility(labelId, View.GONE);
    }

    /**
     * Picks the AQI badge background from the parsed value and shows the badge. Unlike updateAqi,
     * the value is not trimmed, so only an empty or null string hides it here.
     */
    public void updateAqiBackground(Context context, RemoteViews remoteViews, AqiInfo aqiInfo, int viewId) {
        if (aqiInfo != null) {
            try {
                String aqi = aqiInfo.getAqi();
                if (!TextUtils.isEmpty(aqi)) {
                    int aqiValue = IntParser.parseIntOrZero(aqi);
                    remoteViews.setInt(viewId, "setBackgroundResource", AqiUtils.getAqiBackgroundRes(aqiValue));
                    remoteViews.setViewVisibility(viewId, View.VISIBLE);
                    return;
                }
            } catch (Exception e) {
            }
        }
        remoteViews.setViewVisibility(viewId, View.GONE);
    }

    /**
     * A null basicInfo leaves the previous city name in place instead of clearing it.
     */
    public void setCityName(BasicInfo basicInfo, RemoteViews remoteViews, int viewId) {
        if (basicInfo == null) {
            return;
        }
        remoteViews.setTextViewText(viewId, WeatherUtils.getCityName(context, basicInfo));
    }

    /**
     * Outside the English locale the value is shown as Celsius, e.g. "23℃". nowInfo must not be
     * null, since getTmp is called first.
     */
    public void setCurrentTemp(RemoteViews remoteViews, NowInfo nowInfo, int viewId) {
        String tempValue;
        if (WeatherUtils.isEnglishLocale()) {
            tempValue = WeatherUtils.celsiusToFahrenheit(nowInfo.getTmp());
            // The Celsius preference defaults to true everywhere except the US locale. For
            // example, a US user who never set it sees the converted Fahrenheit value, while a UK
            // user sees Celsius.
            if(PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowCtemKey, !WeatherUtils.isUsLocale())) {
                String formattedText = "" + nowInfo.getTmp() + "℃";
                remoteViews.setTextViewText(viewId, formattedText);
            } else {
                String formattedText = "" + tempValue + "℉";
                remoteViews.setTextViewText(viewId, formattedText);
            }
        } else {
            String formattedText = "" + nowInfo.getTmp() + "℃";
            remoteViews.setTextViewText(viewId, formattedText);
        }
    }

    /**
     * Writes "min/max℃" from the stored values without conversion. A null day leaves the old text.
     */
    public void setMinMaxTempCelsius(RemoteViews remoteViews, DailyForecastInfo dailyForecastInfo, int viewId) {
        if (dailyForecastInfo != null) {
            String tempDisplay = "" + dailyForecastInfo.getMin() + "/" + dailyForecastInfo.getMax() + "℃";
            remoteViews.setTextViewText(viewId, tempDisplay);
        }
    }

    /**
     * Same Celsius rule as setCurrentTemp, applied to both ends of the range, e.g. "64/81℉" or
     * "18/27℃". dailyForecastInfo must not be null.
     */
    public void setMinMaxTemp(RemoteViews remoteViews, DailyForecastInfo dailyForecastInfo, int viewId) {
        String finalText;
        if (WeatherUtils.isEnglishLocale()) {
            finalText = WeatherUtils.celsiusToFahrenheit(dailyForecastInfo.getMin()) + "/" + WeatherUtils.celsiusToFahrenheit(dailyForecastInfo.getMax()) + "℉";
            if(PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowCtemKey, !WeatherUtils.isUsLocale())) {
                finalText = "" + dailyForecastInfo.getMin() + "/" + dailyForecastInfo.getMax() + "℃";
            }
        } else {
            finalText = "" + dailyForecastInfo.getMin() + "/" + dailyForecastInfo.getMax() + "℃";
        }
        remoteViews.setTextViewText(viewId, finalText);
    }

    /**
     * Each id in allIds ends up either visible or gone. For example, allIds {a, b, c} with
     * visibleIds [b] hides a and c and shows b. Ids that appear only in visibleIds are ignored.
     */
    public void setVisibilityByList(RemoteViews remoteViews, List<Integer> visibleIds, int[] allIds) {
        for (int i = 0; i < allIds.length; i++) {
            if (!visibleIds.contains(allIds[i])) {
                remoteViews.setViewVisibility(allIds[i], View.GONE);
            } else {
                remoteViews.setViewVisibility(allIds[i], View.VISIBLE);
            }
        }
    }

    /**
     * Only acts when the default city entry is the "Location" entry; otherwise the compound
     * drawable is left as it was. Skin-backed views keep the fixed default icon and show it only
     * if the skin asks for a location icon. Other views get the icon matching the stored text
     * color for widgetKey.
     */
    public void setLocationIconWithSkin(RemoteViews remoteViews, int viewId, String widgetKey) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // AppState.savedDefaultCityIndex must be a valid index into the city list, or this throws.
        if ("Location".equals(WeatherUtils.getCityList().get(AppState.savedDefaultCityIndex))) {
            SkinInfo skinInfo = null;
            int iconRes = 2131233819;
            // equals identifies which widget remoteViews is, so the skin lookup matches the widget
            // being drawn rather than any skin in use.
            if (WidgetSkinManager.isUsing41Skin() && remoteViews.equals(widget4x1Views)) {
                skinInfo = skinFactory.getSkin(EWidgetSize.ST_4x1).findInUseSkin(EWidgetSize.ST_4x1);
            } else if (WidgetSkinManager.isUsing42Skin() && remoteViews.equals(widget4x2Views)) {
                skinInfo = skinFactory.getSkin(EWidgetSize.ST_4x2).findInUseSkin(EWidgetSize.ST_4x2);
            } else if (WidgetSkinManager.isUsing51Skin() && remoteViews.equals(widget5x1Views)) {
                skinInfo = skinFactory.getSkin(EWidgetSize.ST_5x1).findInUseSkin(EWidgetSize.ST_5x1);
            } else if (WidgetSkinManager.isUsing52Skin() && remoteViews.equals(widget5x2Views)) {
                skinInfo = skinFactory.getSkin(EWidgetSize.ST_5x2).findInUseSkin(EWidgetSize.ST_5x2);
            } else {
                iconRes = getLocationIconRes(MyApplication.getAppContext2(), widgetKey);
            }
            // setTextViewCompoundDrawables needs API 16, which is why every branch below checks
            // for JELLY_BEAN.
            if (skinInfo != null) {
                if (skinInfo.useLocationIcon) {
                    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                        remoteViews.setTextViewCompoundDrawables(viewId, iconRes, 0, 0, 0);
                    }
                } else if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                    remoteViews.setTextViewCompoundDrawables(viewId, 0, 0, 0, 0);
                }
            } else if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                remoteViews.setTextViewCompoundDrawables(viewId, iconRes, 0, 0, 0);
            }
        }
    }

    /**
     * Non-skin variant: for the "Location" city on API 16 and later, the color-matched icon is set
     * as the left drawable.
     */
    public void setLocationIcon(RemoteViews remoteViews, int viewId, String widgetKey) {
        if ("Location".equals(WeatherUtils.getCityList().get(AppState.savedDefaultCityIndex)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            remoteViews.setTextViewCompoundDrawables(viewId, getLocationIconRes(MyApplication.getAppContext2(), widgetKey), 0, 0, 0);
        }
    }

    /**
     * True as soon as one minutely precipitation value differs from 0.0. For example, [0.0, 0.0,
     * 0.12] gives true, while an empty list, a null list or a null weatherInfo gives false.
     */
    public final boolean hasPrecipitation() {
        if (weatherInfo != null) {
            List<Double> precipitation = weatherInfo.getCaiYunBean().getResult().getMinutely().getPrecipitation();
            if(precipitation != null) {
                for (Double value : precipitation) {
                    // Double.compareTo also treats -0.0 and NaN as different from 0.0, so either
                    // of them counts as precipitation.
                    if (value.compareTo(Double.valueOf(0.0)) != 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Makes view id send the current WeatherInfo to WidgetVoiceReceiver when tapped. The 4x2 views
     * use request code 101 and all others 102, so the two sizes keep separate PendingIntents.
     * Without data the click binding from earlier stays as it was.
     */
    public void updateWeatherBar(Context mContext, ComponentName componentName, WeatherInfo weatherInfo, RemoteViews remoteViews, int id) {
        int requestCode = 0;
        // Identity comparison, so only the exact widget4x2Views object gets 101.
        if (remoteViews == widget4x2Views) {
            requestCode = 101;
        } else {
            requestCode = 102;
        }
        if (weatherInfo != null) {
            Intent intent = new Intent();
            intent.setAction("com.lu.weather.widget.voice");
            // WeatherInfo travels inside the intent as an extra. FLAG_UPDATE_CURRENT below
            // replaces it on each update, so a tap plays the latest data.
            intent.putExtra("WeatherInfo", weatherInfo);
            intent.putExtra("action_from", "action_from_widget");
            intent.setPackage(mContext.getPackageName());
            intent.setComponent(new ComponentName(mContext, WidgetVoiceReceiver.class));

            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(mContext, requestCode, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(mContext, requestCode, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            remoteViews.setOnClickPendingIntent(id, pendingIntent);
        }
    }

    /**
     * Shows the minutely precipitation description in precipitationId and hides the other two
     * views, or does the reverse. The reverse happens when data is missing, no precipitation is
     * found, the description is empty or the server time is too old. A 4x2 skin then hides any of
     * the three views it did not add.
     */
    public final void updatePrecipitationHint(Context context, WeatherInfo weatherInfo, RemoteViews remoteViews, int precipitationId, int precipitationId2, int precipitationId3) {
        long serverTime;
        long currentTime;
        String description;
        if(weatherInfo == null || weatherInfo.getCaiYunBean() == null || this.weatherInfo.getCaiYunBean().getResult() == null) {
            remoteViews.setViewVisibility(precipitationId, View.INVISIBLE);
            remoteViews.setViewVisibility(precipitationId2, View.VISIBLE);
            remoteViews.setViewVisibility(precipitationId3, View.VISIBLE);
        } else {
            // The age test subtracts this from currentTimeMillis, so the server time is taken as
            // milliseconds. For example, data from 90 minutes ago is 5,400,000 ms old and still
            // shown.
            serverTime = weatherInfo.getCaiYunBean().getServer_time();
            currentTime = System.currentTimeMillis();
            description = this.weatherInfo.getCaiYunBean().getResult().getMinutely().getDescription();
            // The minutely description is shown only while it is at most two hours old
            if (!hasPrecipitation() || currentTime - serverTime > 7200000 || TextUtils.isEmpty(description)) {
                remoteViews.setViewVisibility(precipitationId, View.INVISIBLE);
                remoteViews.setViewVisibility(precipitationId2, View.VISIBLE);
                remoteViews.setViewVisibility(precipitationId3, View.VISIBLE);
            } else {
                remoteViews.setTextViewText(precipitationId, description);
                remoteViews.setViewVisibility(precipitationId, View.VISIBLE);
                remoteViews.setViewVisibility(precipitationId2, View.INVISIBLE);
                remoteViews.setViewVisibility(precipitationId3, View.INVISIBLE);
            }
        }

        // These three checks run after the branch above, so a 4x2 skin's view list overrides the
        // visibility just set.
        if (WidgetSkinManager.isUsing42Skin() && widget4x2Holder != null && !widget4x2Holder.getAddedViewIds().contains(precipitationId)) {
            remoteViews.setViewVisibility(precipitationId, View.GONE);
        }
        if (WidgetSkinManager.isUsing42Skin() && widget4x2Holder != null && !widget4x2Holder.getAddedViewIds().contains(precipitationId3)) {
            remoteViews.setViewVisibility(precipitationId3, View.GONE);
        }
        if (WidgetSkinManager.isUsing42Skin() && widget4x2Holder != null && !widget4x2Holder.getAddedViewIds().contains(precipitationId2)) {
            remoteViews.setViewVisibility(precipitationId2, View.GONE);
        }
    }

    /**
     * Picks one of four strings for tv_check_weather from two inputs: whether the default city can
     * show future forecasts and whether the VIP text is wanted. Failures are swallowed and the old
     * text stays.
     */
    public final void setLocationText(RemoteViews remoteViews, boolean isVipSkin) {
        try {
            if (WeatherUtils.canShowFutureForecast(AppState.savedDefaultCityIndex)) {
                if (isVipSkin) {
                    remoteViews.setTextViewText(R.id.tv_check_weather, context.getString(R.string.vip_widget_entry));
                } else {
                    remoteViews.setTextViewText(R.id.tv_check_weather, context.getString(R.string.widget_text_5days));
                }
            } else {
                if (isVipSkin) {
                    remoteViews.setTextViewText(R.id.tv_check_weather, context.getString(R.string.vip_5days_entry));
                } else {
                    remoteViews.setTextViewText(R.id.tv_check_weather, context.getString(R.string.title_5_day_forecast));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the Chinese or skin 4x2 layout: city, lunar date, icon, precipitation hint, current
     * weather, today's range, AQI, voice taps and the click bindings, then pushes it.
     */
    public final void updateWidget4x2(RemoteViews remoteViews, ComponentName componentName, boolean useDegreeSymbol) {
        if(weatherInfo == null) {
            remoteViews.setTextViewText(R.id.tv_load_top, context.getString(R.string.title_refreshing_data));
            appWidgetManager.updateAppWidget(componentName, remoteViews);
            return;
        }

        // The header is written only below API 17, and updateHeaderTimeText itself does nothing to
        // the time views on newer releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            updateHeaderTimeText(remoteViews, componentName, R.id.tv_time, R.id.tv_lappwidget_week, R.id.tv_lappwidget_solar_calendar, -1);
        }

        setCityName(basicInfo, remoteViews, R.id.tv_currentcity);
        setLocationIconWithSkin(remoteViews, R.id.tv_currentcity, "KEY_42");
        remoteViews.setTextViewText(R.id.tv_lappwidget_lunar_calendar, getCurrentDateString());
        setWeatherIcon(remoteViews, R.id.iv_current_weather_icon, weatherInfo, nowInfo);
        // The "check weather" text and arrow are the fallback views that the precipitation
        // description replaces.
        updatePrecipitationHint(context, weatherInfo, remoteViews, R.id.rain_forecast_desc, R.id.tv_check_weather, R.id.iv_arrow);
        remoteViews.setTextViewText(R.id.tv_currentweather, getWeatherText(nowInfo, true));
        if (useDegreeSymbol) {
            remoteViews.setTextViewText(R.id.tv_currenttem, nowInfo.getTmp() + "°");
        } else {
            remoteViews.setTextViewText(R.id.tv_currenttem, nowInfo.getTmp());
        }
        setMinMaxTempCelsius(remoteViews, todayForecast, R.id.tv_tem_range);
        updateAqi(context, remoteViews, aqiInfo, R.id.tv_aqi_name, R.id.tv_aqi_value);
        updateAqiBackground(context, remoteViews, aqiInfo, R.id.ll_aqi);
        // Both the range row and the current-weather row get the same voice broadcast, since both
        // calls use this widget's request code.
        updateWeatherBar(context, componentName, weatherInfo, remoteViews, R.id.ll_voice_temrange);
        updateWeatherBar(context, componentName, weatherInfo, remoteViews, R.id.ll_tem_currweather);
        bindAlarmClick(context, remoteViews, R.id.tv_time);
        bindStartActivityClick(context, remoteViews, R.id.ll_root, "4X2", 42);
        bindBroadcastClick(context, remoteViews, R.id.iv_refresh, 42);
        bindAddCityClick(context, remoteViews, R.id.tv_load_below_selectcity);
        toggleNoDataView(weatherInfo, remoteViews, R.id.tv_load_top, R.id.ll_root);
        setLocationText(remoteViews, false);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * English 4x2 variant. The city goes into tv_city while the location icon is set on
     * tv_currentcity, and no AQI, precipitation or voice bindings are made.
     */
    public final void updateWidget4x2Simple(RemoteViews remoteViews, ComponentName componentName) {
        if(weatherInfo == null) {
            remoteViews.setTextViewText(R.id.tv_load_top, context.getString(R.string.title_refreshing_data));
            appWidgetManager.updateAppWidget(componentName, remoteViews);
            return;
        }

        updateHeaderTimeTextWithFlag(remoteViews, componentName, R.id.tv_time, R.id.tv_lappwidget_week, R.id.tv_lappwidget_date, -1, false);
        setCityName(basicInfo, remoteViews, R.id.tv_city);
        setLocationIcon(remoteViews, R.id.tv_currentcity, "KEY_42");
        setWeatherIcon(remoteViews, R.id.iv_current_weather_icon, weatherInfo, nowInfo);
        setCurrentTemp(remoteViews, nowInfo, R.id.tv_currenttem);
        remoteViews.setTextViewText(R.id.tv_currentweather, getWeatherText(nowInfo, false));

        setMinMaxTemp(remoteViews, todayForecast, R.id.tv_tem_range);
        bindAlarmClick(context, remoteViews, R.id.tv_time);
        bindStartActivityClick(context, remoteViews, R.id.ll_root, "4X2", 42);
        bindAddCityClick(context, remoteViews, R.id.tv_load_below_selectcity);
        toggleNoDataView(weatherInfo, remoteViews, R.id.tv_load_top, R.id.ll_root);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * Forecast-only 5x1 layout. The first cell shows the city name, and the next four show
     * weekday, icon and range for the following days.
     */
    public final void updateWidget5x1(RemoteViews remoteViews, ComponentName componentName) {
        // All four later days must be present. Today may be null, in which case the first cell is
        // skipped by updateDailyForecast.
        if(weatherInfo == null || tomorrowForecast == null || dayAfterTomorrowForecast == null || forecastDay3 == null || forecastDay4 == null) {
            remoteViews.setTextViewText(R.id.tv_load_top, context.getString(R.string.title_refreshing_data));
            appWidgetManager.updateAppWidget(componentName, remoteViews);
            return;
        }

        updateDailyForecast(remoteViews, todayForecast, basicInfo, R.id.tv_week_1, R.id.iv_img_1, R.id.tv_tem_range_1, true);
        updateDailyForecast(remoteViews, tomorrowForecast, basicInfo, R.id.tv_week_2, R.id.iv_img_2, R.id.tv_tem_range_2, false);
        updateDailyForecast(remoteViews, dayAfterTomorrowForecast, basicInfo, R.id.tv_week_3, R.id.iv_img_3, R.id.tv_tem_range_3, false);
        updateDailyForecast(remoteViews, forecastDay3, basicInfo, R.id.tv_week_4, R.id.iv_img_4, R.id.tv_tem_range_4, false);
        updateDailyForecast(remoteViews, forecastDay4, basicInfo, R.id.tv_week_5, R.id.iv_img_5, R.id.tv_tem_range_5, false);

        bindAlarmClick(context, remoteViews, R.id.tv_time);
        bindStartActivityClick(context, remoteViews, R.id.ll_root, "5X1", 51);
        bindAddCityClick(context, remoteViews, R.id.tv_load_below_selectcity);
        toggleNoDataView(weatherInfo, remoteViews, R.id.tv_load_top, R.id.ll_root);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * English 5x1 variant. The day labels go through formatDayLabelOrShort with English formatting
     * on.
     */
    public final void updateWidget5x1Simple(RemoteViews remoteViews, ComponentName componentName) {
        if(weatherInfo == null || tomorrowForecast == null || dayAfterTomorrowForecast == null || forecastDay3 == null || forecastDay4 == null) {
            remoteViews.setTextViewText(R.id.tv_load_top, context.getString(R.string.title_refreshing_data));
            appWidgetManager.updateAppWidget(componentName, remoteViews);
            return;
        }

        updateDailyForecastWithTime(remoteViews, todayForecast, basicInfo, R.id.tv_week_1, R.id.iv_img_1, R.id.tv_tem_range_1, true, true);
        updateDailyForecastWithTime(remoteViews, tomorrowForecast, basicInfo, R.id.tv_week_2, R.id.iv_img_2, R.id.tv_tem_range_2, false, true);
        updateDailyForecastWithTime(remoteViews, dayAfterTomorrowForecast, basicInfo, R.id.tv_week_3, R.id.iv_img_3, R.id.tv_tem_range_3, false, true);
        updateDailyForecastWithTime(remoteViews, forecastDay3, basicInfo, R.id.tv_week_4, R.id.iv_img_4, R.id.tv_tem_range_4, false, true);
        updateDailyForecastWithTime(remoteViews, forecastDay4, basicInfo, R.id.tv_week_5, R.id.iv_img_5, R.id.tv_tem_range_5, false, true);

        bindAlarmClick(context, remoteViews, R.id.tv_time);
        bindStartActivityClick(context, remoteViews, R.id.ll_root, "5X1", 51);
        bindAddCityClick(context, remoteViews, R.id.tv_load_below_selectcity);
        toggleNoDataView(weatherInfo, remoteViews, R.id.tv_load_top, R.id.ll_root);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * Fills one forecast cell. With isCurrent the label is the city name. Otherwise the label is
     * set twice, and the weekday parsed from the forecast's own date is the one that stays. A null
     * day or null basicInfo leaves the cell untouched.
     */
    public void updateDailyForecast(RemoteViews remoteViews, DailyForecastInfo dailyForecastInfo, BasicInfo basicInfo, int dateId, int iconId, int tempId, boolean isCurrent) {
        if (dailyForecastInfo == null || basicInfo == null) {
            return;
        }
        if (isCurrent) {
            setCityName(basicInfo, remoteViews, dateId);
        } else {
            remoteViews.setTextViewText(dateId, DateUtils.formatDayLabel(new Date(System.currentTimeMillis())));
        }
        if(!isCurrent) {
            remoteViews.setTextViewText(dateId, DateUtils.formatDayLabel(DateUtils.parseDateOnly(dailyForecastInfo.getDate())));
        }
        setForecastIcon(remoteViews, iconId, dailyForecastInfo);
        // Chinese locales always get Celsius. Others follow the Celsius or Fahrenheit preference.
        if (LocaleUtils.isChinese()) {
            setMinMaxTempCelsius(remoteViews, dailyForecastInfo, tempId);
        } else {
            setMinMaxTemp(remoteViews, dailyForecastInfo, tempId);
        }
    }

    /**
     * Same as updateDailyForecast, but the day label is formatted through formatDayLabelOrShort
     * with useEnglish.
     */
    public void updateDailyForecastWithTime(RemoteViews remoteViews, DailyForecastInfo dailyForecastInfo, BasicInfo basicInfo, int dateId, int iconId, int tempId, boolean isCurrent, boolean useEnglish) {
        if (dailyForecastInfo == null || basicInfo == null) {
            return;
        }
        if (isCurrent) {
            setCityName(basicInfo, remoteViews, dateId);
        } else {
            remoteViews.setTextViewText(dateId, DateUtils.formatDayLabelOrShort(new Date(System.currentTimeMillis()), useEnglish));
        }
        if(!isCurrent) {
            remoteViews.setTextViewText(dateId, DateUtils.formatDayLabelOrShort(DateUtils.parseDateOnly(dailyForecastInfo.getDate()), useEnglish));
        }
        setForecastIcon(remoteViews, iconId, dailyForecastInfo);
        if (LocaleUtils.isChinese()) {
            setMinMaxTempCelsius(remoteViews, dailyForecastInfo, tempId);
        } else {
            setMinMaxTemp(remoteViews, dailyForecastInfo, tempId);
        }
    }

    /**
     * Uses the night weather code of the day to pick the icon resource.
     */
    public void setForecastIcon(RemoteViews remoteViews, int viewId, DailyForecastInfo dailyForecastInfo) {
        if (dailyForecastInfo != null) {
            int iconRes = AppState.hourlyCounterA.getIconRes(dailyForecastInfo.getCode_n());
            remoteViews.setImageViewResource(viewId, iconRes);
        }
    }

    /**
     * Chinese or skin 5x2 layout: header with lunar line, city, AQI, current weather, today's
     * range in cell 1 and three more days in cells 2 to 4, then the click bindings.
     */
    public final void updateWidget5x2(RemoteViews remoteViews, ComponentName componentName, boolean useDegreeSymbol) {
        // Only tomorrow and the next two days are required here; forecastDay4 is not shown by this
        // size.
        if(weatherInfo == null || tomorrowForecast == null || dayAfterTomorrowForecast == null || forecastDay3 == null) {
            remoteViews.setTextViewText(R.id.tv_load_top, context.getString(R.string.title_refreshing_data));
            appWidgetManager.updateAppWidget(componentName, remoteViews);
            return;
        }

        updateHeaderTimeText(remoteViews, componentName, R.id.tv_time, R.id.tv_week, R.id.tv_solar_calendar, R.id.tv__lunar_calendar);
        setCityName(basicInfo, remoteViews, R.id.tv_city);
        setLocationIconWithSkin(remoteViews, R.id.tv_city, "KEY_52");
        updateAqi(context, remoteViews, aqiInfo, R.id.tv_aqi_desc, R.id.tv_aqi_value);
        updateAqiBackground(context, remoteViews, aqiInfo, R.id.ll_aqi);
        setWeatherIcon(remoteViews, R.id.iv_current_weather_img, weatherInfo, nowInfo);

        // Skin layouts get "23°"; the plain Chinese layout gets "23℃".
        if (useDegreeSymbol) {
            remoteViews.setTextViewText(R.id.tv_current_tem, nowInfo.getTmp() + "°");
        } else {
            remoteViews.setTextViewText(R.id.tv_current_tem, nowInfo.getTmp() + "℃");
        }
        remoteViews.setTextViewText(R.id.tv_currentweather, getWeatherText(nowInfo, true));
        setMinMaxTempCelsius(remoteViews, todayForecast, R.id.tv_tem_range_1);
        updateWeatherBar(context, componentName, weatherInfo, remoteViews, R.id.ll_voice_temrange);
        updateWeatherBar(context, componentName, weatherInfo, remoteViews, R.id.ll_tem_currweather);
        
        updateDailyForecast(remoteViews, tomorrowForecast, basicInfo, R.id.tv_week_2, R.id.iv_img_2, R.id.tv_tem_range_2, false);
        updateDailyForecast(remoteViews, dayAfterTomorrowForecast, basicInfo, R.id.tv_week_3, R.id.iv_img_3, R.id.tv_tem_range_3, false);
        updateDailyForecast(remoteViews, forecastDay3, basicInfo, R.id.tv_week_4, R.id.iv_img_4, R.id.tv_tem_range_4, false);

        bindAlarmClick(context, remoteViews, R.id.tv_time);
        bindStartActivityClick(context, remoteViews, R.id.ll_root, "5X2", 52);
        bindBroadcastClick(context, remoteViews, R.id.iv_refresh, 52);
        bindAddCityClick(context, remoteViews, R.id.tv_load_below_selectcity);
        toggleNoDataView(weatherInfo, remoteViews, R.id.tv_load_top, R.id.ll_root);
        // Passing true selects the VIP wording for tv_check_weather.
        setLocationText(remoteViews, true);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * Returns "N/A" for a null nowInfo. With localized set, the text comes from the converted code
     * through getChineseString; otherwise it comes straight from the raw code through
     * getResourceString.
     */
    public String getWeatherText(NowInfo nowInfo, boolean localized) {
        String displayText = "N/A";
        if (nowInfo != null) {
            String weatherCode = WeatherUtils.convertWeatherCode(BaseApplication.getAppContext(), nowInfo.getCode(), true);
            if (localized) {
                displayText = WeatherUtils.getChineseString(context, weatherCode);
            } else {
                displayText = WeatherUtils.getResourceString(context, nowInfo.getCode(), true);
            }
        }
        return displayText;
    }

    /**
     * English 5x2 variant. Cells 2 to 4 use the English short day labels, and temperatures follow
     * the Celsius or Fahrenheit preference.
     */
    public final void updateWidget5x2Simple(RemoteViews remoteViews, ComponentName componentName) {
        if(weatherInfo == null || tomorrowForecast == null || dayAfterTomorrowForecast == null || forecastDay3 == null) {
            remoteViews.setTextViewText(R.id.tv_load_top, context.getString(R.string.title_refreshing_data));
            appWidgetManager.updateAppWidget(componentName, remoteViews);
            return;
        }

        updateHeaderTimeTextWithFlag(remoteViews, componentName, R.id.tv_time, R.id.tv_week, R.id.tv_solar_calendar, -1, false);
        setCityName(basicInfo, remoteViews, R.id.tv_city);
        setLocationIcon(remoteViews, R.id.tv_city, "KEY_52");
        setWeatherIcon(remoteViews, R.id.iv_current_weather_img, weatherInfo, nowInfo);
        setCurrentTemp(remoteViews, nowInfo, R.id.tv_current_tem);
        remoteViews.setTextViewText(R.id.tv_currentweather, getWeatherText(nowInfo, false));

        setMinMaxTemp(remoteViews, todayForecast, R.id.tv_tem_range_1);
        updateDailyForecastWithTime(remoteViews, tomorrowForecast, basicInfo, R.id.tv_week_2, R.id.iv_img_2, R.id.tv_tem_range_2, false, true);
        updateDailyForecastWithTime(remoteViews, dayAfterTomorrowForecast, basicInfo, R.id.tv_week_3, R.id.iv_img_3, R.id.tv_tem_range_3, false, true);
        updateDailyForecastWithTime(remoteViews, forecastDay3, basicInfo, R.id.tv_week_4, R.id.iv_img_4, R.id.tv_tem_range_4, false, true);

        updateWeatherBar(context, componentName, weatherInfo, remoteViews, R.id.ll_voice_temrange);
        updateWeatherBar(context, componentName, weatherInfo, remoteViews, R.id.ll_tem_currweather);

        bindAlarmClick(context, remoteViews, R.id.tv_time);
        bindStartActivityClick(context, remoteViews, R.id.ll_root, "5X2", 52);
        bindAddCityClick(context, remoteViews, R.id.tv_load_below_selectcity);
        toggleNoDataView(weatherInfo, remoteViews, R.id.tv_load_top, R.id.ll_root);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * Runs only while the calendar widget flag is set. The bus event "SKIN_WIDGET_CHANGE" with an
     * empty payload is posted before the calendar views are redrawn for the stored display year
     * and month.
     */
    public void updateCalendarWidget() {
        if (PrefsUtil.getBoolean(context, "widget_4x5_calendar", false)) {
            LiveEventBus.get("SKIN_WIDGET_CHANGE").post("");
            CalendarWidget.updateWidget(calendarViews, calendarComponent, appWidgetManager,
                    CalendarWidget.displayYear, CalendarWidget.displayMonth);
        }
    }

    /**
     * Night codes get a "1" prefix before the icon lookup, so a converted code "7" is looked up
     * as "17" at night and as "7" by day. Skin icons are applied only in the Chinese locale. A
     * null nowInfo leaves the old icon.
     */
    public void setWeatherIcon(RemoteViews remoteViews, int viewId, WeatherInfo weatherInfo, NowInfo nowInfo) {
        if (nowInfo != null) {
            String weatherCode = WeatherUtils.convertWeatherCode(BaseApplication.getAppContext(), nowInfo.getCode(), true);
            if (!DateUtils.isDayTime(weatherInfo)) {
                weatherCode = "1" + weatherCode;
            }
            int iconRes = AppState.hourlyCounterA.getIconRes(weatherCode);
            remoteViews.setImageViewResource(viewId, iconRes);

            if (WeatherUtils.isChineseLocale()) {
                applyWeatherIconSkin(remoteViews, viewId, weatherCode);
            }
        }
    }

    /**
     * Draws the weather icon as a bitmap scaled to the skin's declared icon size, when remoteViews
     * is one of the skin-backed widgets. The first WEATHER_ICON entry in the skin's picture list
     * sets the size. A skin with no such entry keeps the plain resource set by setWeatherIcon.
     */
    public final void applyWeatherIconSkin(RemoteViews remoteViews, int viewId, String weatherCode) {
        SkinInfo skinInfo = null;
        if (WidgetSkinManager.isUsing41Skin() && remoteViews.equals(widget4x1Views)) {
            skinInfo = skinFactory.getSkin(EWidgetSize.ST_4x1).findInUseSkin(EWidgetSize.ST_4x1);
        } else if (WidgetSkinManager.isUsing42Skin() && remoteViews.equals(widget4x2Views)) {
            skinInfo = skinFactory.getSkin(EWidgetSize.ST_4x2).findInUseSkin(EWidgetSize.ST_4x2);
        } else if (WidgetSkinManager.isUsing51Skin() && remoteViews.equals(widget5x1Views)) {
            skinInfo = skinFactory.getSkin(EWidgetSize.ST_5x1).findInUseSkin(EWidgetSize.ST_5x1);
        } else if (WidgetSkinManager.isUsing52Skin() && remoteViews.equals(widget5x2Views)) {
            skinInfo = skinFactory.getSkin(EWidgetSize.ST_5x2).findInUseSkin(EWidgetSize.ST_5x2);
        }

        if (skinInfo != null) {
            SkinInfo.DrawPicture drawPicture = null;
            List<SkinInfo.DrawPicture> customPictureArr = skinInfo.mCustomPictureArr;
            for (int i = 0; i < customPictureArr.size(); i++) {
                if (customPictureArr.get(i).mDrawType.equals(SkinInfo.DrawPicture.DrawPictureType.WEATHER_ICON)) {
                    drawPicture = customPictureArr.get(i);
                    break;
                }
            }

            if (drawPicture != null) {
                // A skin with its own icons loads the file named for weatherCode from the skin
                // folder. If decoding gives null, the resource icon already set stays.
                if (skinInfo.userSkinWeatherIcon) {
                    String filePath = skinInfo.folderName + WidgetSkins.iconFiles.get(weatherCode);
                    // Width and height are converted from dp to pixels for the current density, so
                    // the bitmap matches the skin's box on any screen.
                    Bitmap scaledBitmap = BitmapUtils.decodeFileSampled(filePath, DeviceUtils.dipToPxWithDensity(MyApplication.getAppContext2(), drawPicture.mWidth), 
                            DeviceUtils.dipToPxWithDensity(MyApplication.getAppContext2(), drawPicture.mHeight), true);
                    if (scaledBitmap != null) {
                        remoteViews.setImageViewBitmap(viewId, scaledBitmap);
                    }
                } else {
                    // Without skin icons, the standard icon is decoded and resized to the skin's
                    // box instead of being referenced by id.
                    int iconRes = AppState.hourlyCounterA.getIconRes(weatherCode);
                    Bitmap scaledBitmap = BitmapUtils.decodeResourceSampled(MyApplication.getAppContext2(), iconRes, DeviceUtils.dipToPxWithDensity(MyApplication.getAppContext2(), drawPicture.mWidth), 
                            DeviceUtils.dipToPxWithDensity(MyApplication.getAppContext2(), drawPicture.mHeight), true);
                    remoteViews.setImageViewBitmap(viewId, scaledBitmap);
                }
            }
        }
    }

    /**
     * Keys are the widget key plus a suffix. For example, "KEY_41" gives "KEY_41KEY_BG_PROGRESS".
     * saveBgProgress writes the same key.
     */
    public static void setBgProgress(Context context, String widgetKey, float progress) {
        PrefsUtil.putFloat(context, widgetKey + "KEY_BG_PROGRESS", progress);
    }

    /**
     * Writes the same key as saveTxtColor and is read by getTxtColor, which every icon lookup
     * below goes through.
     */
    public static void setTxtColor(Context context, String widgetKey, int color) {
        PrefsUtil.putInt(context, widgetKey + "KEY_TXT_COLOR", color);
    }

    /**
     * Static entry point used by postWidgetUpdate's runnable. It runs the full update on the given
     * instance.
     */
    public static void refreshWidgets(WidgetUpdater updater) {
        updater.updateAllWidgets();
    }

    public static void applyTextColorToGroup(ViewGroup group, RemoteViews remoteViews, int color) {
        setGroupTextColor(group, remoteViews, color);
    }

    public static void applySkinIcons(RemoteViews remoteViews, String widgetKey) {
        setWidgetIcons(remoteViews, widgetKey);
    }

    public static AppWidgetManager getAppWidgetManager(WidgetUpdater updater) {
        return updater.appWidgetManager;
    }

    /**
     * Defaults to colorTransparentWhite when nothing has been saved for this widget key.
     */
    public static int getTxtColorAlpha(Context context, String widgetKey) {
        return PrefsUtil.getInt(context, widgetKey + "KEY_TXT_COLOR_ALPHA", WidgetEditStyleActivity.colorTransparentWhite);
    }

    /**
     * Maps each of the eight palette colors to a matching icon. Any other stored color gets the
     * same icon as colorWhite. The tint, location, action and voice lookups follow the same
     * order.
     */
    public static int getSkinIconRes(Context context, String widgetKey) {
        // For example, if "KEY_42KEY_TXT_COLOR" holds colorBlue, the blue arrow icon is returned
        // for the 4x2 widget.
        int textColor = getTxtColor(context, widgetKey);
        if (WidgetEditStyleActivity.colorWhite == textColor) {
            return 2131233793;
        }
        if (WidgetEditStyleActivity.colorGold == textColor) {
            return 2131233788;
        }
        if (WidgetEditStyleActivity.colorBlue == textColor) {
            return 2131233787;
        }
        if (WidgetEditStyleActivity.colorGreen == textColor) {
            return 2131233790;
        }
        if (WidgetEditStyleActivity.colorPurple == textColor) {
            return 2131233791;
        }
        if (WidgetEditStyleActivity.colorRed == textColor) {
            return 2131233792;
        }
        if (WidgetEditStyleActivity.colorGray == textColor) {
            return 2131233789;
        }
        if (WidgetEditStyleActivity.colorDarkGray == textColor) {
            return 2131233786;
        }
        return 2131233793;
    }

    // Swaps the small icons to the variants matching the chosen text color
    public static void setWidgetIcons(RemoteViews remoteViews, String widgetKey) {
        // Each icon is set inside its own try, so a failure for one does not stop the others from
        // being set.
        try {
            remoteViews.setImageViewResource(R.id.iv_arrow, getSkinIconRes(MyApplication.getAppContext2(), widgetKey));
        } catch (Exception e) {
        }
        try {
            remoteViews.setImageViewResource(R.id.iv_refresh, getSettingsIconRes(MyApplication.getAppContext2(), widgetKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            remoteViews.setImageViewResource(R.id.iv_voice, getPlayIconRes(MyApplication.getAppContext2(), widgetKey));
            // The play icon set just above is overwritten by the fixed playing icon only while an
            // announcer instance exists and reports "PLAYING".
            if (AnnouncerManager.isInstanceCreated()) {
                String playState = AnnouncerManager.getInstance().getStatus();
                if (!playState.equals("PLAYING")) {
                    remoteViews.setImageViewResource(R.id.iv_voice, getPlayIconRes(MyApplication.getAppContext2(), widgetKey));
                } else {
                    remoteViews.setImageViewResource(R.id.iv_voice, 2131233803);
                }
            }
        } catch (Exception e) {
        }
        try {
            remoteViews.setImageViewResource(R.id.iv_widget_location_icon, getLocationIconRes(MyApplication.getAppContext2(), widgetKey));
        } catch (Exception e) {
        }
    }

    /**
     * Same eight-color mapping as getSkinIconRes, for the refresh icon set. Unknown colors get the
     * colorWhite icon.
     */
    public static int getSkinRefreshIconRes(Context context, String widgetKey) {
        int textColor = getTxtColor(context, widgetKey);
        if (WidgetEditStyleActivity.colorWhite == textColor) {
            return 2131231644;
        }
        if (WidgetEditStyleActivity.colorGold == textColor) {
            return 2131231639;
        }
        if (WidgetEditStyleActivity.colorBlue == textColor) {
            return 2131231638;
        }
        if (WidgetEditStyleActivity.colorGreen == textColor) {
            return 2131231641;
        }
        if (WidgetEditStyleActivity.colorPurple == textColor) {
            return 2131231642;
        }
        if (WidgetEditStyleActivity.colorRed == textColor) {
            return 2131231643;
        }
        if (WidgetEditStyleActivity.colorGray == textColor) {
            return 2131231640;
        }
        if (WidgetEditStyleActivity.colorDarkGray == textColor) {
            return 2131231637;
        }
        return 2131231644;
    }

    /**
     * Defaults to colorTransparentBlack. applyAsyncSkin paints this onto ll_root through
     * setBackgroundColor.
     */
    public static int getBgColor(Context context, String widgetKey) {
        return PrefsUtil.getInt(context, widgetKey + "KEY_BG_COLOR", WidgetEditStyleActivity.colorTransparentBlack);
    }

    // Recolors every child view tagged "widget" in the inflated layout
    public static final void setGroupTextColor(ViewGroup group, RemoteViews remoteViews, int color) {
        // A null RemoteViews means there is nothing to record colors into, so the tree is not
        // walked.
        if (remoteViews == null) {
            return;
        }
        int i = 0;
        try {
            // Child groups are walked recursively and never colored themselves. Only leaf views
            // tagged "widget" that have an id get the color, since RemoteViews addresses views by
            // id and -1 is View.NO_ID.
            for (; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof ViewGroup) {
                    setGroupTextColor((ViewGroup) child, remoteViews, color);
                } else if ("widget".equals((String) child.getTag()) && child.getId() != -1) {
                    remoteViews.setTextColor(child.getId(), color);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * With nothing saved, a widget starts at 50.0.
     */
    public static float getBgProgress(Context context, String widgetKey) {
        return PrefsUtil.getFloat(context, widgetKey + "KEY_BG_PROGRESS", 50.0F);
    }

    public static void saveBgProgress(Context context, String widgetKey, float progress) {
        PrefsUtil.putFloat(context, widgetKey + "KEY_BG_PROGRESS", progress);
    }

    public static void saveBgColor(Context context, String widgetKey, int color) {
        PrefsUtil.putInt(context, widgetKey + "KEY_BG_COLOR", color);
    }

    public static void saveTxtColor(Context context, String widgetKey, int color) {
        PrefsUtil.putInt(context, widgetKey + "KEY_TXT_COLOR", color);
    }

    public static void saveTxtColorAlpha(Context context, String widgetKey, int color) {
        PrefsUtil.putInt(context, widgetKey + "KEY_TXT_COLOR_ALPHA", color);
    }

    /**
     * Same eight-color mapping for the location pin. Unknown colors get the colorWhite pin, which
     * is also the fixed default in setLocationIconWithSkin.
     */
    public static int getLocationIconRes(Context context, String widgetKey) {
        int textColor = getTxtColor(context, widgetKey);
        if (WidgetEditStyleActivity.colorWhite == textColor) {
            return 2131233819;
        }
        if (WidgetEditStyleActivity.colorGold == textColor) {
            return 2131233814;
        }
        if (WidgetEditStyleActivity.colorBlue == textColor) {
            return 2131233813;
        }
        if (WidgetEditStyleActivity.colorGreen == textColor) {
            return 2131233816;
        }
        if (WidgetEditStyleActivity.colorPurple == textColor) {
            return 2131233817;
        }
        if (WidgetEditStyleActivity.colorRed == textColor) {
            return 2131233818;
        }
        if (WidgetEditStyleActivity.colorGray == textColor) {
            return 2131233815;
        }
        if (WidgetEditStyleActivity.colorDarkGray == textColor) {
            return 2131233812;
        }
        return 2131233819;
    }

    /**
     * Same mapping for the icon placed on iv_refresh by setWidgetIcons. Unknown colors get the
     * colorWhite icon.
     */
    public static int getSettingsIconRes(Context context, String widgetKey) {
        int textColor = getTxtColor(context, widgetKey);
        if (WidgetEditStyleActivity.colorWhite == textColor) {
            return 2131233828;
        }
        if (WidgetEditStyleActivity.colorGold == textColor) {
            return 2131233823;
        }
        if (WidgetEditStyleActivity.colorBlue == textColor) {
            return 2131233822;
        }
        if (WidgetEditStyleActivity.colorGreen == textColor) {
            return 2131233825;
        }
        if (WidgetEditStyleActivity.colorPurple == textColor) {
            return 2131233826;
        }
        if (WidgetEditStyleActivity.colorRed == textColor) {
            return 2131233827;
        }
        if (WidgetEditStyleActivity.colorGray == textColor) {
            return 2131233824;
        }
        if (WidgetEditStyleActivity.colorDarkGray == textColor) {
            return 2131233821;
        }
        return 2131233828;
    }

    /**
     * Falls back to colorWhite, so with nothing saved the icon lookups below return their first
     * icon.
     */
    public static int getTxtColor(Context context, String widgetKey) {
        return PrefsUtil.getInt(context, widgetKey + "KEY_TXT_COLOR", WidgetEditStyleActivity.colorWhite);
    }

    /**
     * Same mapping for the idle play icon on iv_voice. Unknown colors get the colorWhite icon.
     */
    public static int getPlayIconRes(Context context, String widgetKey) {
        int textColor = getTxtColor(context, widgetKey);
        if (WidgetEditStyleActivity.colorWhite == textColor) {
            return 2131233809;
        }
        if (WidgetEditStyleActivity.colorGold == textColor) {
            return 2131233804;
        }
        if (WidgetEditStyleActivity.colorBlue == textColor) {
            return 2131233803;
        }
        if (WidgetEditStyleActivity.colorGreen == textColor) {
            return 2131233806;
        }
        if (WidgetEditStyleActivity.colorPurple == textColor) {
            return 2131233807;
        }
        if (WidgetEditStyleActivity.colorRed == textColor) {
            return 2131233808;
        }
        if (WidgetEditStyleActivity.colorGray == textColor) {
            return 2131233805;
        }
        if (WidgetEditStyleActivity.colorDarkGray == textColor) {
            return 2131233802;
        }
        return 2131233809;
    }

    public static void setTxtColorAlpha(Context context, String widgetKey, int alpha) {
        PrefsUtil.putInt(context, widgetKey + "KEY_TXT_COLOR_ALPHA", alpha);
    }

    public static void setBgColor(Context context, String widgetKey, int color) {
        PrefsUtil.putInt(context, widgetKey + "KEY_BG_COLOR", color);
    }

    /**
     * Refreshes user and membership state first, then decides the overlay. Non-VIP users for whom
     * membership applies see it only when their skin has expired. Everyone else has it hidden, and
     * the count flag is re-armed.
     */
    public void checkSkinExpiry() {
        UserSession.refreshUserInfo();
        MembershipManager.getInstance().restoreCachedState();
        if (!UserInfo.IS_VALID_VIP() && MembershipManager.getInstance().shouldShowMember()) {
            SkinUtils.checkSkinIsExpires();
            // isExpires is read right after checkSkinIsExpires, which must update it first.
            if (SkinUtils.isExpires) {
                // The expiry event is counted only once until the skin is valid again
                if (PrefsUtil.getBoolean(MyApplication.getAppContext2(), "isNeedCount", true)) {
                    PrefsUtil.putBooleanApply(MyApplication.getAppContext2(), "isNeedCount", false);
                    AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "DesktopPlug-in_Skin_ExpiredNumber");
                }
                setSettingsButtonVisibility(View.VISIBLE);
            } else {
                setSettingsButtonVisibility(View.GONE);
                // Re-arming the flag lets the expiry event be counted again the next time the skin
                // expires.
                PrefsUtil.putBooleanApply(MyApplication.getAppContext2(), "isNeedCount", true);
            }
        } else {
            setSettingsButtonVisibility(View.GONE);
            PrefsUtil.putBooleanApply(MyApplication.getAppContext2(), "isNeedCount", true);
        }
    }

    /**
     * Calendar months run from 0, hence the +1. For example, a date in March gives month 2 and is
     * passed as 3.
     */
    public String getCurrentDateString() {
        Calendar calendar = Calendar.getInstance();
        return CalendarUtils.oneDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Resets the voice icon on the enabled 4x2 and 5x2 widgets to the idle play icon for their
     * stored text color, and pushes each at once. Any failure is swallowed.
     */
    public void refreshPlayIcons() {
        try {
            if (PrefsUtil.getBoolean(context, "widget_4x2", false)) {
                widget4x2Views.setImageViewResource(R.id.iv_voice, getPlayIconRes(context, "KEY_42"));
                appWidgetManager.updateAppWidget(widget4x2Component, widget4x2Views);
            }
            if (PrefsUtil.getBoolean(context, "widget_5x2", false)) {
                widget5x2Views.setImageViewResource(R.id.iv_voice, getPlayIconRes(context, "KEY_52"));
                appWidgetManager.updateAppWidget(widget5x2Component, widget5x2Views);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the fixed playing icon on the enabled 4x2 and 5x2 widgets. Unlike refreshPlayIcons,
     * nothing is caught here.
     */
    public void showVoicePlayingIcon() {
        if (PrefsUtil.getBoolean(context, "widget_4x2", false)) {
            widget4x2Views.setImageViewResource(R.id.iv_voice, 2131233803);
            appWidgetManager.updateAppWidget(widget4x2Component, widget4x2Views);
        }
        if (PrefsUtil.getBoolean(context, "widget_5x2", false)) {
            widget5x2Views.setImageViewResource(R.id.iv_voice, 2131233803);
            appWidgetManager.updateAppWidget(widget5x2Component, widget5x2Views);
        }
    }

    /**
     * The weatherInfo argument does not change the result: the no-data view is always hidden and
     * the panel shown. Updaters call this only after they have passed their data checks.
     */
    public void toggleNoDataView(WeatherInfo weatherInfo, RemoteViews remoteViews, int noDataId, int panelId) {
        remoteViews.setViewVisibility(noDataId, View.GONE);
        remoteViews.setViewVisibility(panelId, View.VISIBLE);
    }

    /**
     * Request code 102 here is for an activity PendingIntent. The system keeps activity and
     * broadcast PendingIntents apart, so it does not replace the 102 broadcast made by
     * updateWeatherBar.
     */
    public void bindAddCityClick(Context context, RemoteViews remoteViews, int viewId) {
        Intent intent = new Intent(context, AddCityActivity.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 102, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 102, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
    }

    /**
     * Each size passes its own request code (41, 42, 51 or 52). Because FLAG_UPDATE_CURRENT would
     * otherwise overwrite the "click_widget_start_TYPE" extra, the separate codes let each widget
     * keep its own type, e.g. "5X2".
     */
    public void bindStartActivityClick(Context context, RemoteViews remoteViews, int viewId, String widgetType, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // RESET_TASK_IF_NEEDED together with NEW_TASK starts or brings forward the app's task from
        // the launcher-like context of a widget.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setClass(context, StartActivity.class);
        intent.putExtra("click_widget_start", true);
        intent.putExtra("click_widget_start_TYPE", widgetType);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
    }

    /**
     * Request code 100 is shared by every widget, which is fine since they all open the same alarm
     * list intent.
     */
    public final void bindAlarmClick(Context context, RemoteViews remoteViews, int viewId) {
        Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 100, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 100, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
    }

    /**
     * Sends an explicit click broadcast to the provider of the given size. Only 41, 42, 51 and 52
     * set a target and action. The widget type doubles as the request code, so each size keeps its
     * own PendingIntent.
     */
    public final void bindBroadcastClick(Context context, RemoteViews remoteViews, int viewId, int widgetType) {
        Intent intent = new Intent();
        if (widgetType == 41) {
            intent.setComponent(new ComponentName(context, AppWidgetProvider_4x1.class));
            intent.setAction("com.lu.appWidgetProvider_4x1.action.CLICK");
        } else if (widgetType == 42) {
            intent.setComponent(new ComponentName(context, AppWidgetProvider_4x2.class));
            intent.setAction("com.lu.appWidgetProvider_4x2.action.CLICK");
        } else if (widgetType == 51) {
            intent.setComponent(new ComponentName(context, AppWidgetProvider_5x1.class));
            intent.setAction("com.lu.appWidgetProvider_5x1.action.CLICK");
        } else if (widgetType == 52) {
            intent.setComponent(new ComponentName(context, AppWidgetProvider_5x2.class));
            intent.setAction("com.lu.appWidgetProvider_5x2.action.CLICK");
        }
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, widgetType, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, widgetType, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
    }
}
