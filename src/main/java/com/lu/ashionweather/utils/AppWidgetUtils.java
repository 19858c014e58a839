/*
 * Builds the home-screen weather widgets in four sizes, plus a calendar widget, as RemoteViews and
 * pushes them through AppWidgetManager. The constructor caches one RemoteViews and one
 * ComponentName per size. For each size it picks a skin layout, a Chinese layout or an English
 * layout, then applies the skin-expiry overlay. Callers store data with updateWeatherInfo and call
 * updateWidget, which posts update to the main thread. There initWeatherData unpacks the data into
 * shared fields, and each size whose preference flag is set is filled by its own method and
 * pushed. Sizes without a skin then get a second pass that recolors text and icons from per-widget
 * color preferences, which the static helpers at the end read and write.
 */
package com.lu.ashionweather.utils;

import com.lu.utils.LanguageUtils;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.almanac.CalendarUtils;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.LucencyActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.WidgetEditStyleActivity;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.audio.service.announcer.base.controller.AnnouncerController;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.weather.receiver.WidgetVoiceReceiver;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.ashionweather.widgetskin.SkinManager4x1;
import com.lu.ashionweather.widgetskin.SkinManager4x2;
import com.lu.ashionweather.widgetskin.SkinManager5x1;
import com.lu.ashionweather.widgetskin.SkinManager5x2;
import com.lu.ashionweather.widgetskin.SkinManagerFactory;
import com.lu.ashionweather.widgetskin.SkinUtils;
import com.lu.ashionweather.widgetskin.bean.SkinInfo;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.utils.DataUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;
import com.lu.utils.SharedPreferenceUtils_Pref;
import com.lu.weather.receiver.AppWidgetProviderCalendar;
import com.lu.weather.receiver.AppWidgetProvider_4x1;
import com.lu.weather.receiver.AppWidgetProvider_4x2;
import com.lu.weather.receiver.AppWidgetProvider_5x1;
import com.lu.weather.receiver.AppWidgetProvider_5x2;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * Keeps per-size widget state between calls. The cached RemoteViews are reused, so text,
 * visibility and click targets set by one update stay until a later update overwrites them.
 */
public class AppWidgetUtils {
    /**
     * Holds the latest data from updateWeatherInfo. initWeatherData sets it to null when no
     * forecast entry matches today, and every fill method then writes only the loading message.
     */
    private WeatherInfo mWeatherInfo;
    /**
     * These are the cached views for 4x1, 4x2, 5x1, 5x2 and the calendar widget, built once in
     * initView. updateRemoteViews replaces the skinned ones.
     */
    private RemoteViews view_41;
    private RemoteViews view_42;
    private RemoteViews view_51;
    private RemoteViews view_52;
    private RemoteViews view_calendar_54;
    private Context mContext;
    private AppWidgetManager mWidgetManager;
    private Timer mTimer;
    private ComponentName provider_41;
    private ComponentName provider_42;
    private ComponentName provider_51;
    private ComponentName provider_52;
    private ComponentName provider_calendar_54;
    /**
     * These are pieces of mWeatherInfo filled by initWeatherData. today is the forecast entry
     * matching the current date, and dailyForecastInfo2 to 5 are the four entries after it in list
     * order.
     */
    private NowInfo nowInfo;
    private BasicInfo basicInfo;
    private AqiInfo aqiInfo;
    private DailyForecastInfo today;
    private DailyForecastInfo dailyForecastInfo2;
    private DailyForecastInfo dailyForecastInfo3;
    private DailyForecastInfo dailyForecastInfo4;
    private DailyForecastInfo dailyForecastInfo5;
    private BaseArrayList<DailyForecastInfo> dailyForecastInfoList;
    /**
     * A skin manager is created in initView only for a size whose skin flag is on at construction,
     * so the others stay null. updateRemoteViews and the skin checks in setAqi and
     * setFu2HourForecast test for null.
     */
    private SkinManagerFactory skinManagerFactory;
    private SkinManager4x1 skinManager4x1;
    private SkinManager4x2 skinManager4x2;
    private SkinManager5x1 skinManager5x1;
    private SkinManager5x2 skinManager5x2;
    private String saveWidgetTime = "";
    /**
     * Bound to the main looper, so update runs on the UI thread in posting order, whichever thread
     * calls updateWidget.
     */
    private android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());

    /**
     * Needs a non-null context. initView must run before checkSkinExpires, because the expiry
     * overlay is written into the cached views that initView creates.
     */
    public AppWidgetUtils(@NonNull Context context) {
        this.mContext = context;
        mWidgetManager = AppWidgetManager.getInstance(mContext);
        initView();
        checkSkinExpires();
    }

    /**
     * Only stores the reference. Nothing is drawn until updateWidget runs, and initWeatherData
     * reads this field at that point.
     */
    public void updateWeatherInfo(WeatherInfo weatherInfo) {
        this.mWeatherInfo = weatherInfo;
    }

    /**
     * Each field is built only while it is null, so a second call keeps the existing views. For
     * each weather size the layout comes from the skin manager when that size uses a skin.
     * Otherwise it is the Chinese layout when Utils.isChinaContainsTWUser is true, else the
     * English one. The calendar view always uses the same layout.
     */
    private void initView() {
        skinManagerFactory = new SkinManagerFactory();

        // 4x1
        if (null == provider_41) {
            provider_41 = new ComponentName(mContext, AppWidgetProvider_4x1.class);
        }
        if (null == view_41) {
            if (SkinUtils.is4X1UseSkin()) {
                // The factory result is cast to the size-specific manager, so the factory must
                // return that type for ST_4x1.
                skinManager4x1 = (SkinManager4x1) skinManagerFactory.getSkinManager(EWidgetSize.ST_4x1);
                view_41 = skinManager4x1.getRemoteViews();
            } else {
                if (Utils.isChinaContainsTWUser()) {
                    view_41 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_zhcn_new_4x1);
                    setRootViewPadding(view_41, R.id.ll_root);
                } else {
                    view_41 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_en_4x1);
                }
            }
        }
        // 4x2
        if (null == provider_42) {
            provider_42 = new ComponentName(mContext, AppWidgetProvider_4x2.class);
        }
        if (null == view_42) {
            if (SkinUtils.is4X2UseSkin()) {
                skinManager4x2 = (SkinManager4x2) skinManagerFactory.getSkinManager(EWidgetSize.ST_4x2);
                view_42 = skinManager4x2.getRemoteViews();
            } else {
                if (Utils.isChinaContainsTWUser()) {
                    view_42 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_zhcn_new_4x2);
                    setRootViewPadding(view_42, R.id.ll_root);
                } else {
                    view_42 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_en_4x2);
                }
            }
        }
        // 5x1
        if (null == provider_51) {
            provider_51 = new ComponentName(mContext, AppWidgetProvider_5x1.class);
        }
        if (null == view_51) {
            if (SkinUtils.is5X1UseSkin()) {
                skinManager5x1 = (SkinManager5x1) skinManagerFactory.getSkinManager(EWidgetSize.ST_5x1);
                view_51 = skinManager5x1.getRemoteViews();
            } else {
                if (Utils.isChinaContainsTWUser()) {
                    view_51 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_zhcn_new_5x1);
                    setRootViewPadding(view_51, R.id.ll_root);
                } else {
                    view_51 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_en_5x1);
                }
            }
        }
        // 5x2
        if (null == provider_52) {
            provider_52 = new ComponentName(mContext, AppWidgetProvider_5x2.class);
        }
        if (null == view_52) {
            if (SkinUtils.is5X2UseSkin()) {
                skinManager5x2 = (SkinManager5x2) skinManagerFactory.getSkinManager(EWidgetSize.ST_5x2);
                view_52 = skinManager5x2.getRemoteViews();
            } else {
                if (Utils.isChinaContainsTWUser()) {
                    view_52 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_zhcn_new_5x2);
                    setRootViewPadding(view_52, R.id.ll_root);
                } else {
                    view_52 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_en_5x2);
                }
            }
        }
        // 日历插件
        if (null == provider_calendar_54) {
            provider_calendar_54 = new ComponentName(mContext, AppWidgetProviderCalendar.class);
        }
        if (null == view_calendar_54) {
            view_calendar_54 = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_calendar_45);
        }
    }

    /**
     * Posting lets a caller on any thread request a refresh. The work and every AppWidgetManager
     * push happen later, on the main thread.
     */
    public void updateWidget() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                update();
            }
        });
    }

    /**
     * Runs on the main thread via updateWidget. initWeatherData first refreshes the shared fields.
     * Each enabled size is then filled and pushed inside its own try block, so a failure in one
     * size does not stop the others. The outer catch only logs, and only in debug builds.
     */
    private void update() {
        try {
            DeviceUtil.printJvmMemory("更新桌面小部件前 ");
            initWeatherData();
            try {
                // The per-size flag comes from preferences. A size whose flag is false or unset is
                // skipped entirely.
                if (SharedPreferenceUtils.getBoolean(mContext, "widget_4x1", false)) {
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("AppWidgetUtils updateWidget 4X1");
                    }
                    // Skinned path: the three frames are emptied before setSettings adds the
                    // skin's children again. Without this, child views would pile up on the reused
                    // RemoteViews with each update.
                    if (SkinUtils.is4X1UseSkin()) {
                        //先移除所有view
                        view_41.removeAllViews(com.lu.ashionweather.R.id.fram_basic);
                        view_41.removeAllViews(com.lu.ashionweather.R.id.fram_surface);
                        view_41.removeAllViews(com.lu.ashionweather.R.id.frame_time);

                        skinManager4x1.setSettings(view_41, EWidgetSize.ST_4x1, skinManager4x1.getX41IdLists());

                        // Among the ids a skin can contain, shows those in the skin's list and
                        // hides the rest, before any content is written.
                        setViewGone(view_41, skinManager4x1.getX41IdLists(), skinManager4x1.getSkinContainIds());
                        update41WidgetView(view_41, provider_41, true);
                    } else {
                        if (Utils.isChinaContainsTWUser()) {
                            update41WidgetView(view_41, provider_41, false);
                        } else {
                            update41WidgetViewEn(view_41, provider_41);
                        }
                    }
                    // The layout id given to updateWidget is inflated only to find which text
                    // views carry the widget tag, so it must match the layout the unskinned view
                    // was built from.
                    int layOutRes = Utils.isChinaContainsTWUser() ? R.layout.appwidget_zhcn_new_4x1 : R.layout.appwidget_en_4x1;
                    // Only unskinned layouts get the user color pass; skins keep their own colors.
                    // This pass pushes the view a second time, after the fill method already
                    // pushed it without the user colors.
                    if (!SkinUtils.is4X1UseSkin()) {
                        updateWidget(view_41, "KEY_41", provider_41, layOutRes);
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (SharedPreferenceUtils.getBoolean(mContext, "widget_4x2", false)) {
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("AppWidgetUtils updateWidget 4X2");
                    }
                    // The skinned path also needs a non-empty id list. With an empty list, the
                    // unskinned fill methods run on the skin's view instead.
                    if (SkinUtils.is4X2UseSkin() && skinManager4x2.getX42IdLists().size() > 0) {
                        //先移除所有view
                        view_42.removeAllViews(com.lu.ashionweather.R.id.fram_basic);
                        view_42.removeAllViews(com.lu.ashionweather.R.id.fram_surface);
                        view_42.removeAllViews(com.lu.ashionweather.R.id.frame_time);

                        skinManager4x2.setSettings(view_42, EWidgetSize.ST_4x2, skinManager4x2.getX42IdLists());

                        setViewGone(view_42, skinManager4x2.getX42IdLists(), skinManager4x2.getSkinContainIds());
                        update42WidgetView(view_42, provider_42, true);
                    } else {
                        if (Utils.isChinaContainsTWUser()) {
                            update42WidgetView(view_42, provider_42, false);
                        } else {
                            update42WidgetViewEn(view_42, provider_42);
                        }
                    }
                    int layOutRes = Utils.isChinaContainsTWUser() ? R.layout.appwidget_zhcn_new_4x2 : R.layout.appwidget_en_4x2;
                    if (!SkinUtils.is4X2UseSkin()) {
                        updateWidget(view_42, "KEY_42", provider_42, layOutRes);
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (SharedPreferenceUtils.getBoolean(mContext, "widget_5x1", false)) {
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("AppWidgetUtils updateWidget 5X1");
                    }
                    if (SkinUtils.is5X1UseSkin() && skinManager5x1.getX51IdLists().size() > 0) {
                        //先移除所有view
                        view_51.removeAllViews(com.lu.ashionweather.R.id.fram_basic);
                        view_51.removeAllViews(com.lu.ashionweather.R.id.fram_surface);
                        view_51.removeAllViews(com.lu.ashionweather.R.id.frame_time);

                        skinManager5x1.setSettings(view_51, EWidgetSize.ST_5x1, skinManager5x1.getX51IdLists());

                        setViewGone(view_51, skinManager5x1.getX51IdLists(), skinManager5x1.getSkinContainIds());
                        update41WidgetView(view_51, provider_51, true);
                    } else {
                        if (Utils.isChinaContainsTWUser()) {
                            update51WidgetView(view_51, provider_51);
                        } else {
                            update51WidgetViewEn(view_51, provider_51);
                        }
                    }
                    int layOutRes = Utils.isChinaContainsTWUser() ? R.layout.appwidget_zhcn_new_5x1 : R.layout.appwidget_en_5x1;
                    if (!SkinUtils.is5X1UseSkin()) {
                        updateWidget(view_51, "KEY_51", provider_51, layOutRes);
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (SharedPreferenceUtils.getBoolean(mContext, "widget_5x2", false)) {
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("AppWidgetUtils updateWidget 5X2");
                    }
                    // All three frames are emptied before setSettings, so the order of the three
                    // removals does not change the result.
                    if (SkinUtils.is5X2UseSkin() && skinManager5x2.getX52IdLists().size() > 0) {
                        //先移除所有view
                        view_52.removeAllViews(com.lu.ashionweather.R.id.fram_basic);
                        view_52.removeAllViews(com.lu.ashionweather.R.id.frame_time);
                        view_52.removeAllViews(com.lu.ashionweather.R.id.fram_surface);

                        skinManager5x2.setSettings(view_52, EWidgetSize.ST_5x2, skinManager5x2.getX52IdLists());

                        setViewGone(view_52, skinManager5x2.getX52IdLists(), skinManager5x2.getSkinContainIds());
                        update52WidgetView(view_52, provider_52, true);
                    } else {
                        if (Utils.isChinaContainsTWUser()) {
                            update52WidgetView(view_52, provider_52, false);
                        } else {
                            update52WidgetViewEn(view_52, provider_52);
                        }
                    }
                    int layOutRes = Utils.isChinaContainsTWUser() ? R.layout.appwidget_zhcn_new_5x2 : R.layout.appwidget_en_5x2;
                    if (!SkinUtils.is5X2UseSkin()) {
                        updateWidget(view_52, "KEY_52", provider_52, layOutRes);
                    }
                }
            } catch (Exception e) {
            }
            // Both static fields are zeroed right before updateCalendarWidget reads them, so a
            // full refresh always passes 0 and 0 as year and month to the calendar helper.
            AppWidgetCalendarUtis.calendarWidgetYear = 0;
            AppWidgetCalendarUtis.calendarWidgetMonth = 0;
            updateCalendarWidget();
            if (BaseApplication.isDebug()) {
                LogUtil.i("AppWidgetUtils updateWidget ");
            }
        } catch (Exception e) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("AppWidgetUtils updateWidget exceprion " + e.getMessage());
            }
        }

    }

    /**
     * Does nothing unless the calendar widget flag is set. When it is set, an empty
     * SKIN_WIDGET_CHANGE event is posted on LiveEventBus, then the calendar helper fills and
     * pushes the cached calendar view.
     */
    public void updateCalendarWidget() {
        if (SharedPreferenceUtils.getBoolean(mContext, "widget_4x5_calendar", false)) {
            LiveEventBus.get("SKIN_WIDGET_CHANGE").post("");
            AppWidgetCalendarUtis.updateCalendarWidget(view_calendar_54, provider_calendar_54, mWidgetManager, AppWidgetCalendarUtis.calendarWidgetYear, AppWidgetCalendarUtis.calendarWidgetMonth);
        }
    }

    /**
     * Applies the user's stored colors for the widget named by key. The layout is inflated off the
     * main thread only so its view tree can be walked; the inflated views are never shown. Text
     * colors, icons and the background are then written into the RemoteViews and the result is
     * pushed. Example: for key KEY_42 the text color is read from preference KEY_42KEY_TXT_COLOR.
     */
    public void updateWidget(RemoteViews views, String key, ComponentName component, int layoutId) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        final int defaultTxtColor = getWidgetTextColor(MyApplication.getContextObject(), key);
        final int defaultBgColor = getWidgetBgColor(MyApplication.getContextObject(), key);
        // Integer.MAX_VALUE serves as a no-color value. If either stored color equals it, nothing
        // is applied or pushed.
        if (defaultTxtColor == Integer.MAX_VALUE) {
            return;
        }
        if (defaultBgColor == Integer.MAX_VALUE) {
            return;
        }
        AsyncLayoutInflater inflater = new AsyncLayoutInflater(MyApplication.getContextObject());
        // AsyncLayoutInflater calls this listener on the main thread, so the RemoteViews writes
        // and the push below run there.
        inflater.inflate(layoutId, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                // These checks repeat the early returns above, so inside the callback both colors
                // are always real values.
                if (Integer.MAX_VALUE != defaultTxtColor) {
                    updateTextColor((ViewGroup) view, views, defaultTxtColor);
                }
                updateIcon(views, key);
                if (Integer.MAX_VALUE != defaultBgColor) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", defaultBgColor);
                }
                mWidgetManager.updateAppWidget(component, views);
            }
        });
    }

    /**
     * Draws the drawable stretched over a bitmap the size of the screen. Opaque drawables use
     * RGB_565 at 2 bytes per pixel, others ARGB_8888 at 4. On a 1080x1920 screen that is about 4.1
     * MB versus 8.3 MB.
     */
    public static Bitmap drawableToBitmap(View view, Drawable drawable) {
        int w = DeviceUtil.getScreenWidth(MyApplication.getContextObject());
        int h = DeviceUtil.getScreenHeight(MyApplication.getContextObject());

        Bitmap bitmap = Bitmap.createBitmap(w, h,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * Walks the inflated layout recursively and colors only leaf views whose tag is the string
     * widget and which have an id. -1 is View.NO_ID, which RemoteViews cannot address. Containers
     * are never colored themselves. An exception stops the walk where it happens, and children
     * colored before that keep their color.
     */
    private static final void updateTextColor(ViewGroup v, RemoteViews views, final int defaultTxtColor) {
        if (null == views) {
            return;
        }
        try {
            for (int i = 0; i < v.getChildCount(); i++) {
                View child = v.getChildAt(i);
                if (child instanceof ViewGroup) {
                    updateTextColor((ViewGroup) child, views, defaultTxtColor);
                } else {
                    if ("widget".equals((String) child.getTag())) {
                        if (child.getId() != -1) {
                            views.setTextColor(child.getId(), defaultTxtColor);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each icon is set in its own try block, so a failure for one leaves the others applied. All
     * four follow the widget's stored text color through the getWidget*Icon lookups.
     */
    private static void updateIcon(RemoteViews views, String key) {
        try {
            views.setImageViewResource(R.id.iv_arrow, getWidgetArrowIcon(MyApplication.getContextObject(), key));
        } catch (Exception e) {
        }
        try {
            views.setImageViewResource(R.id.iv_refresh, getWidgetRefreshIcon(MyApplication.getContextObject(), key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The color-matched voice icon is set first, so it stays when the announcer is not
            // initialized. When the announcer reports PLAYING, the blue horn replaces it, the same
            // icon setVoicePlayingState uses.
            views.setImageViewResource(R.id.iv_voice, getWidgetVoiceIcon(MyApplication.getContextObject(), key));
            if (AnnouncerController.isInit()) {
                String serviceStatus = AnnouncerController.get().getServiceStatus();
                switch (serviceStatus) {
                    case "PLAYING":
                        views.setImageViewResource(R.id.iv_voice, R.drawable.widget_horin_blue);
                        break;
                    default:
                        views.setImageViewResource(R.id.iv_voice, getWidgetVoiceIcon(MyApplication.getContextObject(), key));
                        break;
                }
            }
        } catch (Exception e) {

        }
        try {
            views.setImageViewResource(R.id.iv_widget_location_icon, getWidgetLocationIcon(MyApplication.getContextObject(), key));
        } catch (Exception e) {
        }
    }

    /**
     * Splits mWeatherInfo into the shared fields the fill methods use. Today's index is found by
     * the corrected current time, and -1 clears mWeatherInfo so the widgets show the loading
     * message. A null mWeatherInfo throws on the first line and is only logged. If fewer than four
     * entries follow today, the get past the end throws and is logged, and the remaining day
     * fields keep their previous values.
     */
    public void initWeatherData() {
        try {
            dailyForecastInfoList = mWeatherInfo.getDailyForecastInfoList();
            int indexDfi = Utils.getMainTodayIndexInDailyForecastInfosByCorrectTime(mWeatherInfo);
            if (indexDfi == -1) {
                // 找不到今天的预报，按无数据处理
                mWeatherInfo = null;
                return;
            }
            nowInfo = mWeatherInfo.getNowInfo();
            basicInfo = mWeatherInfo.getBasicInfo();
            aqiInfo = mWeatherInfo.getAqiInfo();
            // Example: with indexDfi 1 in a seven-entry list, today is entry 1 and days 2 to 5 are
            // entries 2 through 5.
            today = dailyForecastInfoList.get(indexDfi);
            dailyForecastInfo2 = dailyForecastInfoList.get(indexDfi + 1);
            dailyForecastInfo3 = dailyForecastInfoList.get(indexDfi + 2);
            dailyForecastInfo4 = dailyForecastInfoList.get(indexDfi + 3);
            dailyForecastInfo5 = dailyForecastInfoList.get(indexDfi + 4);
        } catch (Exception e) {
            LogUtil.i("initWeatherData", "初始化天气信息数据出现问题");
            e.printStackTrace();
        }
    }

    /**
     * Fills the Chinese 4x1 layout, or a skinned layout when isLocalUseSkin is true. With no data
     * it writes only the loading message and pushes, leaving the rest of the view as it was.
     * Otherwise it writes time, weather, temperatures, city and icon, and wires the click targets.
     * Last it swaps the loading view for the main one and pushes.
     */
    private void update41WidgetView(RemoteViews view, ComponentName component, boolean isLocalUseSkin) {
        if (mWeatherInfo == null) {
            view.setTextViewText(com.lu.ashionweather.R.id.tv_load_top, mContext.getString(com.lu.ashionweather.R.string.start_network_setvice_message));
            mWidgetManager.updateAppWidget(component, view);
            return;
        }
        updateTimeWeekAndDate(view, component, R.id.tv_time, R.id.tv_mappwidget_week, R.id.tv_mappwidget_date,-1);
        view.setTextViewText(R.id.tv_currentweather, getWeatherDescri(nowInfo, true));
        // Skinned layouts get a degree sign after the raw temperature; the plain Chinese layout
        // shows the number alone.
        if (isLocalUseSkin) {
            view.setTextViewText(R.id.tv_currenttem, nowInfo.getTmp() + "°");
        } else {
            view.setTextViewText(R.id.tv_currenttem, nowInfo.getTmp());
        }
        settemRange(view, today, R.id.tv_mappwidget_tem_range);
        setCityNameByTv(basicInfo, view, R.id.tv_currentcity);
        isShowLocationIconChina(view, R.id.tv_currentcity, "KEY_41");
        setWeatherIcon(view, R.id.iv_current_pic, mWeatherInfo, nowInfo);
        toSystemAlarm(mContext, view, R.id.tv_time);
        toMyApp(mContext, view, R.id.ll_root, "4X1", 41);
        refreshWeatherData(mContext, view, R.id.iv_refresh, 41);
        toAddCity(mContext, view, R.id.tv_load_below_selectcity);
        showMainView(mWeatherInfo, view, R.id.tv_load_top, R.id.ll_root);
        show7or15WeatherDay(view, false);
        mWidgetManager.updateAppWidget(component, view);
    }

    /**
     * English variant of the 4x1 fill. Temperatures go through setCurrentTemEn and setTemRangeEn
     * so they can show in Fahrenheit. No refresh button or 7/15-day label is wired.
     */
    private void update41WidgetViewEn(RemoteViews view, ComponentName component) {
        if (mWeatherInfo == null) {
            view.setTextViewText(com.lu.ashionweather.R.id.tv_load_top, mContext.getString(com.lu.ashionweather.R.string.start_network_setvice_message));
            mWidgetManager.updateAppWidget(component, view);
            return;
        }
        updateTimeWeekAndDate(view, component, R.id.tv_time, R.id.tv_mappwidget_week, R.id.tv_mappwidget_date,-1, false);
        view.setTextViewText(R.id.tv_currentweather, getWeatherDescri(nowInfo, false));
        setCurrentTemEn(view, nowInfo, R.id.tv_currenttem);
        setCityNameByTv(basicInfo, view, R.id.tv_currentcity);
        isShowLocationIconEn(view, R.id.tv_currentcity, "KEY_41");
        setWeatherIcon(view, R.id.iv_current_pic, mWeatherInfo, nowInfo);
        setTemRangeEn(view, today, R.id.tv_mappwidget_tem_range);
        toSystemAlarm(mContext, view, R.id.tv_time);
        toMyApp(mContext, view, R.id.ll_root, "4X1", 41);
        toAddCity(mContext, view, R.id.tv_load_below_selectcity);
        showMainView(mWeatherInfo, view, R.id.tv_load_top, R.id.ll_root);
        mWidgetManager.updateAppWidget(component, view);
    }

    /**
     * Fills the 4x2 layout. Time, week and date are written here only below API 17, the same
     * cutoff updateTimeWeekAndDate uses. Besides current conditions it shows the lunar date, the
     * short-term rain line, air quality and two voice-playback targets that share one
     * PendingIntent.
     */
    private void update42WidgetView(RemoteViews view, ComponentName component, boolean isLocalUseSkin) {
        if (mWeatherInfo == null) {
            view.setTextViewText(R.id.tv_load_top, mContext.getString(R.string.start_network_setvice_message));
            mWidgetManager.updateAppWidget(component, view);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            updateTimeWeekAndDate(view, component, R.id.tv_time, R.id.tv_lappwidget_week, R.id.tv_lappwidget_solar_calendar,-1);
        }
        setCityNameByTv(basicInfo, view, R.id.tv_currentcity);
        isShowLocationIconChina(view, R.id.tv_currentcity, "KEY_42");

        view.setTextViewText(R.id.tv_lappwidget_lunar_calendar, getLunarCalendar());
        setWeatherIcon(view, R.id.iv_current_weather_icon, mWeatherInfo, nowInfo);
        setFu2HourForecast(mContext, mWeatherInfo, view, R.id.rain_forecast_desc, R.id.tv_check_weather, R.id.iv_arrow);
        view.setTextViewText(R.id.tv_currentweather, getWeatherDescri(nowInfo, true));
        if (isLocalUseSkin) {
            view.setTextViewText(R.id.tv_currenttem, nowInfo.getTmp() + "°");
        } else {
            view.setTextViewText(R.id.tv_currenttem, nowInfo.getTmp());
        }
        settemRange(view, today, R.id.tv_tem_range);
        setAqi(mContext, view, aqiInfo, R.id.tv_aqi_name, R.id.tv_aqi_value);
        setAqiColor(mContext, view, aqiInfo, R.id.ll_aqi);
        playVoice(mContext, component, mWeatherInfo, view, R.id.ll_voice_temrange);
        playVoice(mContext, component, mWeatherInfo, view, R.id.ll_tem_currweather);
        toSystemAlarm(mContext, view, R.id.tv_time);
        toMyApp(mContext, view, R.id.ll_root, "4X2", 42);
        refreshWeatherData(mContext, view, R.id.iv_refresh, 42);
        toAddCity(mContext, view, R.id.tv_load_below_selectcity);
        showMainView(mWeatherInfo, view, R.id.tv_load_top, R.id.ll_root);
        show7or15WeatherDay(view, false);
        mWidgetManager.updateAppWidget(component, view);
    }


    /**
     * Chooses the text of tv_check_weather. When the default city supports 15 days, a 15-day
     * wording is used. Otherwise plain layouts get a 7-day wording and skins a generic tap prompt.
     * An exception from the lookup leaves the previous text.
     */
    private void show7or15WeatherDay(RemoteViews view, boolean isSkin) {
        boolean showCheck15DayWeather = false;
        try {
            showCheck15DayWeather = Utils.isCanWatchFifteenWeather(AppConstant.StaticVariable.defaultCityIndex);
            if (showCheck15DayWeather) {
                if (isSkin) {
                    view.setTextViewText(R.id.tv_check_weather, mContext.getString(R.string.check_15_day_weather1));
                } else {
                    view.setTextViewText(R.id.tv_check_weather, mContext.getString(R.string.check_15_day_weather));
                }
            } else {
                if (isSkin) {
                    view.setTextViewText(R.id.tv_check_weather, mContext.getString(R.string.click_check_weather));
                } else {
                    view.setTextViewText(R.id.tv_check_weather, mContext.getString(R.string.check_7_day_weather));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 近2小时 降雨预设
     *
     * @param mContext
     * @param mWeatherInfo
     * @param view
     * @param descTextViewId 需展示的文字id
     * @param weaTextId      查看天气文字id，同时隐藏
     * @param arrowId        天气箭头，同时隐藏
     */
    private void setFu2HourForecast(Context mContext, WeatherInfo mWeatherInfo, RemoteViews view, int descTextViewId, int weaTextId, int arrowId) {
        // With no minutely data, the rain line is hidden and the check-weather text and arrow are
        // shown.
        if (mWeatherInfo == null || mWeatherInfo.getCaiYunBean() == null || mWeatherInfo.getCaiYunBean().getResult() == null) {
            view.setViewVisibility(descTextViewId, View.INVISIBLE);
            view.setViewVisibility(weaTextId, View.VISIBLE);
            view.setViewVisibility(arrowId, View.VISIBLE);
        } else {
            long serverTime = mWeatherInfo.getCaiYunBean().getServer_time();
            long currentTime = System.currentTimeMillis();
            String description = mWeatherInfo.getCaiYunBean().getResult().getMinutely().getDescription();
            boolean isRainForecast = isShowRainForecast();
            // The rain line replaces the check-weather text and arrow only when three things hold:
            // some minutely precipitation value is non-zero, the data is at most 2*60*60*1000 =
            // 7,200,000 ms old, and the description is non-empty. The age check assumes
            // server_time is in milliseconds, the unit of currentTimeMillis. Example: data stamped
            // 90 minutes ago gives 5,400,000 and passes.
            if (isRainForecast && currentTime - serverTime <= 2 * 60 * 60 * 1000 && !TextUtils.isEmpty(description)) {
                view.setTextViewText(descTextViewId, description);
                view.setViewVisibility(descTextViewId, View.VISIBLE);
                view.setViewVisibility(weaTextId, View.INVISIBLE);
                view.setViewVisibility(arrowId, View.INVISIBLE);
            } else {
                view.setViewVisibility(descTextViewId, View.INVISIBLE);
                view.setViewVisibility(weaTextId, View.VISIBLE);
                view.setViewVisibility(arrowId, View.VISIBLE);
            }
        }
        // When the 4x2 skin is active, each of the three views is hidden outright if the skin's id
        // list lacks it. This overrides the visibility chosen above.
        if (SkinUtils.is4X2UseSkin()) {
            if (skinManager4x2 != null) {
                if (!skinManager4x2.getX42IdLists().contains(descTextViewId)) {
                    view.setViewVisibility(descTextViewId, View.GONE);
                }
            }
        }
        if (SkinUtils.is4X2UseSkin()) {
            if (skinManager4x2 != null) {
                if (!skinManager4x2.getX42IdLists().contains(arrowId)) {
                    view.setViewVisibility(arrowId, View.GONE);
                }
            }
        }
        if (SkinUtils.is4X2UseSkin()) {
            if (skinManager4x2 != null) {
                if (!skinManager4x2.getX42IdLists().contains(weaTextId)) {
                    view.setViewVisibility(weaTextId, View.GONE);
                }
            }
        }
    }

    /**
     * Returns true as soon as one precipitation value differs from 0.0; for example [0.0, 0.0,
     * 0.12] gives true, and a null or empty list gives false. compareTo treats -0.0 and NaN as
     * different from 0.0, so they count as rain too. The caller must already have checked the
     * CaiYun bean and its result for null.
     */
    private boolean isShowRainForecast() {
        boolean isRainForecast = false;
        if (mWeatherInfo != null) {
            List<Double> i = mWeatherInfo.getCaiYunBean().getResult().getMinutely().getPrecipitation();
            if (i != null) {
                for (double j : i) {
                    if (Double.valueOf(j).compareTo(0.0) != 0) {
                        isRainForecast = true;
                        break;
                    }
                }
            }
        }
        return isRainForecast;
    }

    /**
     * English 4x2 fill without lunar date, rain line, air quality or voice targets. The date text
     * goes to tv_lappwidget_date instead of the solar-calendar view.
     */
    private void update42WidgetViewEn(RemoteViews view, ComponentName component) {
        if (mWeatherInfo == null) {
            view.setTextViewText(R.id.tv_load_top, mContext.getString(R.string.start_network_setvice_message));
            mWidgetManager.updateAppWidget(component, view);
            return;
        }
        updateTimeWeekAndDate(view, component, R.id.tv_time, R.id.tv_lappwidget_week, R.id.tv_lappwidget_date,-1, false);
        setCityNameByTv(basicInfo, view, R.id.tv_city);
        isShowLocationIconEn(view, R.id.tv_currentcity, "KEY_42");
        setWeatherIcon(view, R.id.iv_current_weather_icon, mWeatherInfo, nowInfo);
        setCurrentTemEn(view, nowInfo, R.id.tv_currenttem);
        view.setTextViewText(R.id.tv_currentweather, getWeatherDescri(nowInfo, false));
        setTemRangeEn(view, today, R.id.tv_tem_range);
        toSystemAlarm(mContext, view, R.id.tv_time);
        toMyApp(mContext, view, R.id.ll_root, "4X2", 42);
        toAddCity(mContext, view, R.id.tv_load_below_selectcity);
        showMainView(mWeatherInfo, view, R.id.tv_load_top, R.id.ll_root);
        mWidgetManager.updateAppWidget(component, view);
    }

    /**
     * The 5x1 layout lists five days, so all four following days must be present; otherwise only
     * the loading message is shown. The first slot shows the city name instead of a weekday, as
     * setDailyForeItem does for today.
     */
    private void update51WidgetView(RemoteViews view, ComponentName component) {
        if (null == mWeatherInfo
                || null == dailyForecastInfo2
                || null == dailyForecastInfo3
                || null == dailyForecastInfo4
                || null == dailyForecastInfo5) {
            view.setTextViewText(R.id.tv_load_top, mContext.getString(R.string.start_network_setvice_message));
            mWidgetManager.updateAppWidget(component, view);
            return;
        }

        setDailyForeItem(view, today, basicInfo, R.id.tv_week_1, R.id.iv_img_1, R.id.tv_tem_range_1, true);
        setDailyForeItem(view, dailyForecastInfo2, basicInfo, R.id.tv_week_2, R.id.iv_img_2, R.id.tv_tem_range_2, false);
        setDailyForeItem(view, dailyForecastInfo3, basicInfo, R.id.tv_week_3, R.id.iv_img_3, R.id.tv_tem_range_3, false);
        setDailyForeItem(view, dailyForecastInfo4, basicInfo, R.id.tv_week_4, R.id.iv_img_4, R.id.tv_tem_range_4, false);
        setDailyForeItem(view, dailyForecastInfo5, basicInfo, R.id.tv_week_5, R.id.iv_img_5, R.id.tv_tem_range_5, false);
        toSystemAlarm(mContext, view, R.id.tv_time);
        toMyApp(mContext, view, R.id.ll_root, "5X1", 51);
        toAddCity(mContext, view, R.id.tv_load_below_selectcity);
        showMainView(mWeatherInfo, view, R.id.tv_load_top, R.id.ll_root);
        mWidgetManager.updateAppWidget(component, view);
    }

    /**
     * Same as the Chinese 5x1 fill, but passes isEn=true so weekdays come from the DateUtils
     * overload that takes that flag.
     */
    private void update51WidgetViewEn(RemoteViews view, ComponentName component) {
        if (null == mWeatherInfo
                || null == dailyForecastInfo2
                || null == dailyForecastInfo3
                || null == dailyForecastInfo4
                || null == dailyForecastInfo5) {
            view.setTextViewText(R.id.tv_load_top, mContext.getString(R.string.start_network_setvice_message));
            mWidgetManager.updateAppWidget(component, view);
            return;
        }
        setDailyForeItem(view, today, basicInfo, R.id.tv_week_1, R.id.iv_img_1, R.id.tv_tem_range_1, true, true);
        setDailyForeItem(view, dailyForecastInfo2, basicInfo, R.id.tv_week_2, R.id.iv_img_2, R.id.tv_tem_range_2, false, true);
        setDailyForeItem(view, dailyForecastInfo3, basicInfo, R.id.tv_week_3, R.id.iv_img_3, R.id.tv_tem_range_3, false, true);
        setDailyForeItem(view, dailyForecastInfo4, basicInfo, R.id.tv_week_4, R.id.iv_img_4, R.id.tv_tem_range_4, false, true);
        setDailyForeItem(view, dailyForecastInfo5, basicInfo, R.id.tv_week_5, R.id.iv_img_5, R.id.tv_tem_range_5, false, true);
        toSystemAlarm(mContext, view, R.id.tv_time);
        toMyApp(mContext, view, R.id.ll_root, "5X1", 51);
        toAddCity(mContext, view, R.id.tv_load_below_selectcity);
        showMainView(mWeatherInfo, view, R.id.tv_load_top, R.id.ll_root);
        mWidgetManager.updateAppWidget(component, view);
    }

    /**
     * Fills the 5x2 layout with current conditions, solar and lunar date, air quality, voice
     * targets and three following days. That is why only days 2 to 4 are required here. Plain
     * layouts show the temperature with ℃, skins with a bare degree sign.
     */
    private void update52WidgetView(RemoteViews view, ComponentName component, boolean isLocalUseSkin) {
        if (null == mWeatherInfo
                || null == dailyForecastInfo2
                || null == dailyForecastInfo3
                || null == dailyForecastInfo4) {
            view.setTextViewText(R.id.tv_load_top, mContext.getString(R.string.start_network_setvice_message));
            mWidgetManager.updateAppWidget(component, view);
            return;
        }
        updateTimeWeekAndDate(view, component, R.id.tv_time, R.id.tv_week, R.id.tv_solar_calendar, R.id.tv__lunar_calendar);
        setCityNameByTv(basicInfo, view, R.id.tv_city);
        isShowLocationIconChina(view, R.id.tv_city, "KEY_52");
        setAqi(mContext, view, aqiInfo, R.id.tv_aqi_desc, R.id.tv_aqi_value);
        setAqiColor(mContext, view, aqiInfo, R.id.ll_aqi);
        setWeatherIcon(view, R.id.iv_current_weather_img, mWeatherInfo, nowInfo);
        if (isLocalUseSkin) {
            view.setTextViewText(R.id.tv_current_tem, nowInfo.getTmp() + "°");
        } else {
            view.setTextViewText(R.id.tv_current_tem, nowInfo.getTmp() + "℃");
        }
        view.setTextViewText(R.id.tv_currentweather, getWeatherDescri(nowInfo, true));
        settemRange(view, today, R.id.tv_tem_range_1);
        playVoice(mContext, component, mWeatherInfo, view, R.id.ll_voice_temrange);
        playVoice(mContext, component, mWeatherInfo, view, R.id.ll_tem_currweather);
        setDailyForeItem(view, dailyForecastInfo2, basicInfo, R.id.tv_week_2, R.id.iv_img_2, R.id.tv_tem_range_2, false);
        setDailyForeItem(view, dailyForecastInfo3, basicInfo, R.id.tv_week_3, R.id.iv_img_3, R.id.tv_tem_range_3, false);
        setDailyForeItem(view, dailyForecastInfo4, basicInfo, R.id.tv_week_4, R.id.iv_img_4, R.id.tv_tem_range_4, false);
        toSystemAlarm(mContext, view, R.id.tv_time);
        toMyApp(mContext, view, R.id.ll_root, "5X2", 52);
        refreshWeatherData(mContext, view, R.id.iv_refresh, 52);
        toAddCity(mContext, view, R.id.tv_load_below_selectcity);
        showMainView(mWeatherInfo, view, R.id.tv_load_top, R.id.ll_root);
        show7or15WeatherDay(view, true);
        mWidgetManager.updateAppWidget(component, view);
    }

    /**
     * English 5x2 fill. It has no lunar date and no air quality, uses the Fahrenheit-aware helpers
     * for temperatures, and wires no refresh button or 7/15-day label.
     */
    private void update52WidgetViewEn(RemoteViews view, ComponentName component) {
        if (null == mWeatherInfo
                || null == dailyForecastInfo2
                || null == dailyForecastInfo3
                || null == dailyForecastInfo4) {
            view.setTextViewText(R.id.tv_load_top, mContext.getString(R.string.start_network_setvice_message));
            mWidgetManager.updateAppWidget(component, view);
            return;
        }
        updateTimeWeekAndDate(view, component, R.id.tv_time, R.id.tv_week, R.id.tv_solar_calendar, -1, false);
        setCityNameByTv(basicInfo, view, R.id.tv_city);
        isShowLocationIconEn(view, R.id.tv_city, "KEY_52");
        setWeatherIcon(view, R.id.iv_current_weather_img, mWeatherInfo, nowInfo);
        setCurrentTemEn(view, nowInfo, R.id.tv_current_tem);
        view.setTextViewText(R.id.tv_currentweather, getWeatherDescri(nowInfo, false));
        setTemRangeEn(view, today, R.id.tv_tem_range_1);

        setDailyForeItem(view, dailyForecastInfo2, basicInfo, R.id.tv_week_2, R.id.iv_img_2, R.id.tv_tem_range_2, false, true);
        setDailyForeItem(view, dailyForecastInfo3, basicInfo, R.id.tv_week_3, R.id.iv_img_3, R.id.tv_tem_range_3, false, true);
        setDailyForeItem(view, dailyForecastInfo4, basicInfo, R.id.tv_week_4, R.id.iv_img_4, R.id.tv_tem_range_4, false, true);

        playVoice(mContext, component, mWeatherInfo, view, R.id.ll_voice_temrange);
        playVoice(mContext, component, mWeatherInfo, view, R.id.ll_tem_currweather);
        toSystemAlarm(mContext, view, R.id.tv_time);
        toMyApp(mContext, view, R.id.ll_root, "5X2", 52);
        toAddCity(mContext, view, R.id.tv_load_below_selectcity);
        showMainView(mWeatherInfo, view, R.id.tv_load_top, R.id.ll_root);
        mWidgetManager.updateAppWidget(component, view);
    }

    /**
     * Below API 17, the time, AM/PM marker, weekday and date are written as static text. From API
     * 17 on, those views are not written here. The lunar view is written whenever its id is not
     * -1. The view is pushed on every call, including calls from updateTime.
     */
    private void updateTimeWeekAndDate(RemoteViews view, ComponentName component, int time, int week, int date, int lunar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (DateUtils.is24HourFormat(mContext)) {
                view.setViewVisibility(R.id.tv_pm_am, View.GONE);
            } else {
                view.setViewVisibility(R.id.tv_pm_am, View.VISIBLE);
                view.setTextViewText(R.id.tv_pm_am, DateUtils.getAmPm(mContext));
            }
            view.setTextViewText(time, DateUtils.getSystemTimer(mContext));
            view.setTextViewText(week, DateUtils.getWeekday(new Date(System.currentTimeMillis())));
            view.setTextViewText(date, DateUtils.formatDotDateMMDD(new Date(System.currentTimeMillis())));
        }
        if (lunar != -1) {
            view.setTextViewText(lunar, getLunarCalendar());
        }
        mWidgetManager.updateAppWidget(component, view);
    }

    /**
     * Follows the same steps as the six-argument overload.
     */
    private void updateTimeWeekAndDate(RemoteViews view, ComponentName component, int time, int week, int date, int lunar, boolean isEn) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (DateUtils.is24HourFormat(mContext)) {
                view.setViewVisibility(R.id.tv_pm_am, View.GONE);
            } else {
                view.setViewVisibility(R.id.tv_pm_am, View.VISIBLE);
                view.setTextViewText(R.id.tv_pm_am, DateUtils.getAmPm(mContext));
            }
            view.setTextViewText(time, DateUtils.getSystemTimer(mContext));
            view.setTextViewText(week, DateUtils.getWeekday(new Date(System.currentTimeMillis())));
            view.setTextViewText(date, DateUtils.formatDotDateMMDD(new Date(System.currentTimeMillis())));
        }
        if (lunar != -1) {
            view.setTextViewText(lunar, getLunarCalendar());
        }
        mWidgetManager.updateAppWidget(component, view);
    }


    /**
     * Refreshes only the date and time fields of each enabled widget's cached view. The 5x1 widget
     * is touched only for non-Chinese layouts, and only the Chinese 5x2 layout gets the lunar
     * date.
     */
    public void updateTime() {
        if (SharedPreferenceUtils.getBoolean(mContext, "widget_4x1", false)) {
            if (Utils.isChinaContainsTWUser()) {
                updateTimeWeekAndDate(view_41, provider_41, R.id.tv_time, R.id.tv_mappwidget_week, R.id.tv_mappwidget_date,-1);
            } else {
                updateTimeWeekAndDate(view_41, provider_41, R.id.tv_time, R.id.tv_mappwidget_week, R.id.tv_mappwidget_date,-1, true);
            }
        }
        if (SharedPreferenceUtils.getBoolean(mContext, "widget_4x2", false)) {
            if (Utils.isChinaContainsTWUser()) {
                updateTimeWeekAndDate(view_42, provider_42, R.id.tv_time, R.id.tv_lappwidget_week, R.id.tv_lappwidget_solar_calendar,-1);
            } else {
                updateTimeWeekAndDate(view_42, provider_42, R.id.tv_time, R.id.tv_lappwidget_week, R.id.tv_lappwidget_date,-1);
            }
        }
        if (SharedPreferenceUtils.getBoolean(mContext, "widget_5x1", false)) {
            if (!Utils.isChinaContainsTWUser()) {
                updateTimeWeekAndDate(view_51, provider_51, R.id.tv_time, R.id.tv_week, R.id.tv_g_calendar,-1);
            }
        }
        if (SharedPreferenceUtils.getBoolean(mContext, "widget_5x2", false)) {
            if (Utils.isChinaContainsTWUser()) {
                updateTimeWeekAndDate(view_52, provider_52, R.id.tv_time, R.id.tv_week, R.id.tv_solar_calendar, R.id.tv__lunar_calendar);
            } else {
                updateTimeWeekAndDate(view_52, provider_52, R.id.tv_time, R.id.tv_week, R.id.tv_g_calendar,-1);
            }
        }
    }

    /**
     * Returns N/A when there is no current data. Otherwise it maps the condition code to the
     * Chinese or the general wording.
     */
    public String getWeatherDescri(NowInfo nowInfo, boolean isChina) {
        return nowInfo != null ? (isChina ? Utils.getChinaWeatherWord(mContext, nowInfo.getCode()) : Utils.getWeatherWord(mContext, nowInfo.getCode())) : "N/A";
    }

    /**
     * A null BasicInfo leaves the text view unchanged.
     */
    public void setCityNameByTv(BasicInfo basicInfo, RemoteViews view, int id) {
        if (basicInfo != null) {
            view.setTextViewText(id, Utils.getCityNameByBasicInfo(mContext, basicInfo));
        }
    }

    /**
     * Night icons are looked up under the condition code with 1 in front, so code 101 becomes
     * 1101. A code missing from weatherImageIdMap gives null, which throws when unboxed for
     * setImageViewResource. For Chinese users, a skin's custom icon may then replace the resource
     * image.
     */
    public void setWeatherIcon(RemoteViews view, int id, WeatherInfo weatherInfo, NowInfo nowInfo) {
        if (nowInfo != null) {
            String code = "";
            if (DateUtils.isDay(weatherInfo)) {
                code = nowInfo.getCode();
            } else {
                // 夜间图标的代码前加 "1"
                code = "1" + nowInfo.getCode();
            }
            view.setImageViewResource(id, AppConstant.StaticVariable.weatherImageIdMap.get(code));
            if (Utils.isChinaContainsTWUser()) {
                setCustomWeatherIcon(view, id, code);
            }
        }
    }

    /**
     * Finds the skin by comparing the view with each cached view, only for sizes that use a skin.
     * The first WEATHER_ICON entry among the skin's custom pictures gives the target size in dp,
     * which is converted to pixels. With userSkinWeatherIcon the icon file comes from the skin
     * folder; otherwise the built-in resource is rescaled. Without such an entry, the resource
     * image set by setWeatherIcon stays.
     */
    private void setCustomWeatherIcon(RemoteViews view, int id, String code) {
        SkinInfo skinInfo = null;
        if (SkinUtils.is4X1UseSkin() && view.equals(view_41)) {
            skinInfo = skinManagerFactory.getSkinManager(EWidgetSize.ST_4x1).getSkinInfo(EWidgetSize.ST_4x1);
        } else if (SkinUtils.is4X2UseSkin() && view.equals(view_42)) {
            skinInfo = skinManagerFactory.getSkinManager(EWidgetSize.ST_4x2).getSkinInfo(EWidgetSize.ST_4x2);
        } else if (SkinUtils.is5X1UseSkin() && view.equals(view_51)) {
            skinInfo = skinManagerFactory.getSkinManager(EWidgetSize.ST_5x1).getSkinInfo(EWidgetSize.ST_5x1);
        } else if (SkinUtils.is5X2UseSkin() && view.equals(view_52)) {
            skinInfo = skinManagerFactory.getSkinManager(EWidgetSize.ST_5x2).getSkinInfo(EWidgetSize.ST_5x2);
        }
        if (null != skinInfo) {
            List<SkinInfo.DrawPicture> mCustomPicture = skinInfo.mCustomPictureArr;
            SkinInfo.DrawPicture drawPicture = null;
            for (int i = 0; i < mCustomPicture.size(); i++) {
                if (mCustomPicture.get(i).mDrawType.equals(SkinInfo.DrawPicture.DrawPictureType.WEATHER_ICON)) {
                    drawPicture = mCustomPicture.get(i);
                    break;
                }
            }
            if (drawPicture != null) {
                if (skinInfo.userSkinWeatherIcon) {
                    Bitmap bitmap = PhotoUtils.changeBitmapSize(skinInfo.folderName + SkinManagerFactory.weatherIconMap.get(code)
                            , DeviceUtil.dip2px(MyApplication.getContextObject(), drawPicture.mWidth)
                            , DeviceUtil.dip2px(MyApplication.getContextObject(), drawPicture.mHeight));
                    // If the bitmap is null, the resource icon set earlier stays in place.
                    if (bitmap != null) {
                        view.setImageViewBitmap(id, bitmap);
                    }
                } else {
                    view.setImageViewBitmap(id, PhotoUtils.changeBitmapSize(AppConstant.StaticVariable.weatherImageIdMap.get(code)
                            , DeviceUtil.dip2px(MyApplication.getContextObject(), drawPicture.mWidth)
                            , DeviceUtil.dip2px(MyApplication.getContextObject(), drawPicture.mHeight)));
                }
            }
        }
    }

    /**
     * Uses the forecast's night code as is, without the 1 prefix that setWeatherIcon adds.
     */
    public void setDailyWeatherIcon(RemoteViews view, int id, DailyForecastInfo dailyForecastInfo) {
        if (dailyForecastInfo != null) {
            view.setImageViewResource(id, AppConstant.StaticVariable.weatherImageIdMap.get(dailyForecastInfo.getCode_n()));
        }
    }

    /**
     * Opens StartActivity with extras that say a widget launched it and which size. Each size
     * passes its own request code (41, 42, 51, 52), so each keeps a separate PendingIntent.
     * FLAG_UPDATE_CURRENT replaces the extras of an existing one. From API 31 (S) a mutability
     * flag is required, hence FLAG_IMMUTABLE there.
     */
    public void toMyApp(Context mContext, RemoteViews view, int fram, String type, int requestCode) {
        Intent intentMain = new Intent(Intent.ACTION_MAIN);
        intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intentMain.setClass(mContext, StartActivity.class);
        intentMain.putExtra("click_widget_start", true);
        intentMain.putExtra("click_widget_start_TYPE", type);
        PendingIntent pendingIntent_main = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(mContext, requestCode,
                intentMain, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) :
                PendingIntent.getActivity(mContext, requestCode, intentMain, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(fram, pendingIntent_main);
    }

    /**
     * Wires a tap to send an explicit broadcast with a size-specific action to that size's
     * provider. The request code equals the type. It does not clash with toMyApp's equal codes,
     * because broadcast and activity PendingIntents are kept apart. A type other than 41, 42, 51
     * or 52 leaves the intent with no component and no action.
     */
    private void refreshWeatherData(Context mContext, RemoteViews view, int viewId, int type) {
        Intent intent = new Intent();
        switch (type) {
            case 41:
                intent.setComponent(new ComponentName(mContext, AppWidgetProvider_4x1.class));
                intent.setAction("com.lu.appWidgetProvider_4x1.action.CLICK");
                break;
            case 42:
                intent.setComponent(new ComponentName(mContext, AppWidgetProvider_4x2.class));
                intent.setAction("com.lu.appWidgetProvider_4x2.action.CLICK");
                break;
            case 51:
                intent.setComponent(new ComponentName(mContext, AppWidgetProvider_5x1.class));
                intent.setAction("com.lu.appWidgetProvider_5x1.action.CLICK");
                break;
            case 52:
                intent.setComponent(new ComponentName(mContext, AppWidgetProvider_5x2.class));
                intent.setAction("com.lu.appWidgetProvider_5x2.action.CLICK");
                break;
        }
        PendingIntent pendingIntent_alarm = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(mContext, type, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) :
                PendingIntent.getBroadcast(mContext, type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(viewId, pendingIntent_alarm);
    }


    /**
     * Opens the system alarm list. Every size uses request code 100 with the same intent, so all
     * sizes share one PendingIntent.
     */
    private void toSystemAlarm(Context mContext, RemoteViews view, int fram) {
        Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
        PendingIntent pendingIntent_alarm = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(mContext, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(mContext, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(fram, pendingIntent_alarm);

    }

    /**
     * Calendar.MONTH counts from zero, hence the +1: in March it is 2, and CalendarUtils.oneDay
     * receives 3.
     */
    public String getLunarCalendar() {
        Calendar c = Calendar.getInstance();
        return CalendarUtils.oneDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * For English users the text is in Fahrenheit unless the ISSHOWCTEM preference is true. That
     * preference defaults to true for everyone except US users, so by default only US users see
     * Fahrenheit. All other users get the stored Celsius value with ℃.
     */
    public void setCurrentTemEn(RemoteViews view, NowInfo nowInfo, int viewId) {
        String temText = "";
        if (Utils.isEnUser()) {
            temText = Utils.c2F(nowInfo.getTmp()) + "℉";
            if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), AppConstant.StaticVariable.ISSHOWCTEM, !Utils.isUSAUser())) {
                temText = nowInfo.getTmp() + "℃";
            }
        } else {
            temText = nowInfo.getTmp() + "℃";
        }
        view.setTextViewText(viewId, temText);
    }

    /**
     * Uses the same unit rule as setCurrentTemEn, formatted min/max with one unit sign, for
     * example 12/20℃. dailyForecastInfo must be non-null, as it is read without a check.
     */
    public void setTemRangeEn(RemoteViews view, DailyForecastInfo dailyForecastInfo, int viewId) {
        String temText = "";
        String min;
        String max;
        if (Utils.isEnUser()) {
            min = Utils.c2F(dailyForecastInfo.getMin());
            max = Utils.c2F(dailyForecastInfo.getMax());
            temText = min + "/" + max + "℉";
            if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), AppConstant.StaticVariable.ISSHOWCTEM, !Utils.isUSAUser())) {
                temText = dailyForecastInfo.getMin() + "/" + dailyForecastInfo.getMax() + "℃";
            }
        } else {
            temText = dailyForecastInfo.getMin() + "/" + dailyForecastInfo.getMax() + "℃";

        }
        view.setTextViewText(viewId, temText);
    }

    /**
     * Always Celsius with the minimum first, for example 12/20℃. A null day leaves the text
     * unchanged.
     */
    public void settemRange(RemoteViews view, DailyForecastInfo dailyForecastInfo, int viewid) {
        if (dailyForecastInfo != null) {
            view.setTextViewText(viewid, dailyForecastInfo.getMin() + "/" + dailyForecastInfo.getMax() + "℃");
        }
    }

    /**
     * Writes the AQI category and number and decides whether the number is visible. If the 5x2 or
     * 4x2 skin is active and its id list lacks the value view, the method returns without changing
     * visibility, so what setViewGone set stays. Null, blank or failing data hides the value view.
     */
    public void setAqi(Context mContext, RemoteViews view, AqiInfo aqiInfo, int textid, int valueid) {
        if (aqiInfo != null) {
            try {
                if (aqiInfo != null) {
                    String aqi = aqiInfo.getAqi().trim();
                    if (!TextUtils.isEmpty(aqi)) {
                        view.setTextViewText(textid, AqiUtils.getAqiString(mContext, DataUtils.parseInt(aqi)));
                        view.setTextViewText(valueid, aqi);
                        // 皮肤控制显示隐藏
                        if (SkinUtils.is5X2UseSkin() && skinManager5x2 != null) {
                            if (!skinManager5x2.getX52IdLists().contains(valueid)){
                                return;
                            }
                        }
                        if (SkinUtils.is4X2UseSkin()) {
                            if (skinManager4x2 != null) {
                                if (!skinManager4x2.getX42IdLists().contains(valueid)) {
                                    return;
                                }
                            }
                        }
                        view.setViewVisibility(valueid, View.VISIBLE);
                        return;
                    }
                }
            } catch (Exception e) {
            }
        }
        view.setViewVisibility(valueid, View.GONE);
    }

    /**
     * Sets the AQI container's background to the drawable AqiUtils picks for the numeric value,
     * and shows the container. Null data, an empty string or any exception hides it.
     */
    public void setAqiColor(Context mContext, RemoteViews view, AqiInfo aqiInfo, int textid) {
        if (aqiInfo != null) {
            try {
                String aqi = aqiInfo.getAqi();
                if (!TextUtils.isEmpty(aqi)) {
                    view.setInt(textid, "setBackgroundResource", AqiUtils.getViewDrawable(DataUtils.parseInt(aqi)));
                    view.setViewVisibility(textid, View.VISIBLE);
                    return;
                }
            } catch (Exception e) {
            }
        }
        view.setViewVisibility(textid, View.GONE);
    }


    /**
     * Shows an AQI level image only for Chinese users, using upper bounds 50, 100, 150, 200 and
     * 300. For example, 120 falls in the third band, and anything above 300 in the last. For other
     * users or null data the view is hidden.
     */
    public void setAqiEn(Context mContext, RemoteViews view, AqiInfo aqiInfo, int txtid) {
        try {
            if (Utils.isChinaContainsTWUser() && aqiInfo != null) {
                int aqiInt = DataUtils.parseInt(aqiInfo.getAqi());
                if (aqiInt <= 50) {
                    view.setImageViewResource(txtid, R.drawable.weather_notif_you);
                } else if (aqiInt <= 100) {
                    view.setImageViewResource(txtid, R.drawable.weather_notif_liang);
                } else if (aqiInt <= 150) {
                    view.setImageViewResource(txtid, R.drawable.weather_notif_qingdu);
                } else if (aqiInt <= 200) {
                    view.setImageViewResource(txtid, R.drawable.weather_notif_zhongdu);
                } else if (aqiInt <= 300) {
                    view.setImageViewResource(txtid, R.drawable.weather_notif_heavy);
                } else {
                    view.setImageViewResource(txtid, R.drawable.weather_notif_yanzhong);
                }
                view.setViewVisibility(txtid, View.VISIBLE);
            } else {
                view.setViewVisibility(txtid, View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills one day slot. The today slot shows the city name where other slots show a weekday. For
     * other slots, the current weekday written first is at once replaced by the weekday of the
     * date parsed by DateUtils.parseDateYYYYMMdd. Does nothing when the day or BasicInfo is null.
     */
    public void setDailyForeItem(RemoteViews view, DailyForecastInfo dfi, BasicInfo basicInfo, int weekid, int iconid, int temid, boolean isToday) {
        if (dfi != null && basicInfo != null) {
            if (isToday)
                setCityNameByTv(basicInfo, view, weekid);
            else
                view.setTextViewText(weekid, DateUtils.getWeekday(new Date(System.currentTimeMillis())));
            if (!isToday) {
                view.setTextViewText(weekid, DateUtils.getWeekday(DateUtils.parseDateYYYYMMdd(dfi.getDate())));
            }
            setDailyWeatherIcon(view, iconid, dfi);
            if (LanguageUtils.isChinaContainsTWUser()) {
                settemRange(view, dfi, temid);
            } else {
                setTemRangeEn(view, dfi, temid);
            }
        }
    }

    /**
     * Same as the seven-argument form, but passes isEn to the weekday formatter.
     */
    public void setDailyForeItem(RemoteViews view, DailyForecastInfo dfi, BasicInfo basicInfo, int weekid, int iconid, int temid, boolean isToday, boolean isEn) {
        if (dfi != null && basicInfo != null) {
            if (isToday)
                setCityNameByTv(basicInfo, view, weekid);
            else
                view.setTextViewText(weekid, DateUtils.getWeekday(new Date(System.currentTimeMillis()), isEn));
            if (!isToday) {
                view.setTextViewText(weekid, DateUtils.getWeekday(DateUtils.parseDateYYYYMMdd(dfi.getDate()), isEn));
            }
            setDailyWeatherIcon(view, iconid, dfi);
            if (LanguageUtils.isChinaContainsTWUser()) {
                settemRange(view, dfi, temid);
            } else {
                setTemRangeEn(view, dfi, temid);
            }
        }
    }

    /**
     * Both voice targets of a view share one broadcast to WidgetVoiceReceiver carrying the whole
     * WeatherInfo. Request code 101 is used for the 4x2 view and 102 for any other.
     * FLAG_UPDATE_CURRENT makes the latest WeatherInfo replace the extra of an earlier identical
     * intent. With null data nothing is wired, and any earlier target stays.
     */
    public void playVoice(Context mContext, ComponentName component, WeatherInfo mWeatherInfo, RemoteViews view, int viewId) {
        int requestCode = 0;
        if (view == view_42) {
            requestCode = 101;
        } else {
            requestCode = 102;
        }
        if (mWeatherInfo != null) {
            Intent intent = new Intent();
            intent.setAction("com.lu.weather.widget.voice");
            intent.putExtra("WeatherInfo", mWeatherInfo);
            intent.putExtra("action_from", "action_from_widget");
            intent.setPackage(mContext.getPackageName());
            intent.setComponent(new ComponentName(mContext, WidgetVoiceReceiver.class));
            PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            view.setOnClickPendingIntent(viewId, pendingIntent);

        }
    }

    /**
     * Switches the voice icon to the blue horn on the enabled 4x2 and 5x2 widgets and pushes them
     * at once.
     */
    public void setVoicePlayingState() {
        if (SharedPreferenceUtils.getBoolean(mContext, "widget_4x2", false)) {
            view_42.setImageViewResource(R.id.iv_voice, R.drawable.widget_horin_blue);
            mWidgetManager.updateAppWidget(provider_42, view_42);
        }
        if (SharedPreferenceUtils.getBoolean(mContext, "widget_5x2", false)) {
            view_52.setImageViewResource(R.id.iv_voice, R.drawable.widget_horin_blue);
            mWidgetManager.updateAppWidget(provider_52, view_52);
        }
    }

    /**
     * Restores the color-matched voice icon on each enabled 4x2 and 5x2 widget. Exceptions are
     * swallowed.
     */
    public void setVoiceCloseState() {
        try {
            if (SharedPreferenceUtils.getBoolean(mContext, "widget_4x2", false)) {
                view_42.setImageViewResource(R.id.iv_voice, getWidgetVoiceIcon(mContext, "KEY_42"));
                mWidgetManager.updateAppWidget(provider_42, view_42);
            }
            if (SharedPreferenceUtils.getBoolean(mContext, "widget_5x2", false)) {
                view_52.setImageViewResource(R.id.iv_voice, getWidgetVoiceIcon(mContext, "KEY_52"));
                mWidgetManager.updateAppWidget(provider_52, view_52);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hides the loading view and shows the content root. Each fill calls this near the end, so the
     * content appears only after it has been written.
     */
    public void showMainView(WeatherInfo weatherInfo, RemoteViews view, int above, int below) {
        view.setViewVisibility(above, View.GONE);
        view.setViewVisibility(below, View.VISIBLE);
    }

    /**
     * Adds the color-matched location icon left of the city name, only when the default city's
     * list entry is the literal Location. setTextViewCompoundDrawables needs API 16.
     */
    public void isShowLocationIconEn(RemoteViews view, int viewId, String key) {
        if ("Location".equals(Utils.getCityList().get(AppConstant.StaticVariable.defaultCityIndex))) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                view.setTextViewCompoundDrawables(viewId, getWidgetLocationIcon(MyApplication.getContextObject(), key), 0, 0, 0);
        }
    }

    /**
     * Chooses the icon beside the city name when the default city is Location. For a skinned size,
     * the white icon is used if the skin allows a location icon, and any icon is removed if it
     * does not. Unskinned sizes get the icon matching the stored text color.
     */
    public void isShowLocationIconChina(RemoteViews views, int viewId, String key) {
        if ("Location".equals(Utils.getCityList().get(AppConstant.StaticVariable.defaultCityIndex))) {
            SkinInfo skinInfo = null;
            int iconLocationId;
            if (SkinUtils.is4X1UseSkin() && views.equals(view_41)) {
                skinInfo = skinManagerFactory.getSkinManager(EWidgetSize.ST_4x1).getSkinInfo(EWidgetSize.ST_4x1);
                iconLocationId = R.drawable.widget_location_white;
            } else if (SkinUtils.is4X2UseSkin() && views.equals(view_42)) {
                skinInfo = skinManagerFactory.getSkinManager(EWidgetSize.ST_4x2).getSkinInfo(EWidgetSize.ST_4x2);
                iconLocationId = R.drawable.widget_location_white;
            } else if (SkinUtils.is5X1UseSkin() && views.equals(view_51)) {
                skinInfo = skinManagerFactory.getSkinManager(EWidgetSize.ST_5x1).getSkinInfo(EWidgetSize.ST_5x1);
                iconLocationId = R.drawable.widget_location_white;
            } else if (SkinUtils.is5X2UseSkin() && views.equals(view_52)) {
                skinInfo = skinManagerFactory.getSkinManager(EWidgetSize.ST_5x2).getSkinInfo(EWidgetSize.ST_5x2);
                iconLocationId = R.drawable.widget_location_white;
            } else {
                iconLocationId = getWidgetLocationIcon(MyApplication.getContextObject(), key);
            }
            if (skinInfo != null) {
                if (skinInfo.useLocationIcon) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        views.setTextViewCompoundDrawables(viewId, iconLocationId, 0, 0, 0);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        views.setTextViewCompoundDrawables(viewId, 0, 0, 0, 0);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    views.setTextViewCompoundDrawables(viewId, iconLocationId, 0, 0, 0);
            }
        }
    }

    /**
     * When no local city list is stored, hides the upper and lower views and shows only the centre
     * view. Otherwise visibilities are left as they are.
     */
    public void showSelectCity(RemoteViews view, int aboveViewid, int belowViewid, int centerViewid) {
        String citylist = SharedPreferenceUtils_Pref.getString(mContext, "cityListLocal", null);
        if (TextUtils.isEmpty(citylist)) {
            view.setViewVisibility(aboveViewid, View.GONE);
            view.setViewVisibility(belowViewid, View.GONE);
            view.setViewVisibility(centerViewid, View.VISIBLE);
        }
    }

    private void setRootViewPadding(RemoteViews view, int loadingRootId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        }
    }

    /**
     * Opens AddCityActivity. Every size uses request code 102 with the same intent, so all point
     * to one PendingIntent.
     */
    public void toAddCity(Context mContext, RemoteViews view, int fram) {
        Intent intent = new Intent(mContext, AddCityActivity.class);
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(mContext, 102,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(mContext,
                102, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(fram, pendingIntent);
    }


    /**
     * Preference keys are the widget key plus a suffix; for example, KEY_42 gives
     * KEY_42KEY_BG_PROGRESS. The getter falls back to 50.0f.
     */
    public static void saveWidgetBgProgress(Context context, String widgetKey, float progress) {
        SharedPreferenceUtils.saveFloat(context, widgetKey + "KEY_BG_PROGRESS", progress);
    }

    public static float getWidgetBgProgress(Context context, String widgetKey) {
        return SharedPreferenceUtils.getFloat(context, widgetKey + "KEY_BG_PROGRESS", 50.0f);
    }

    public static void saveWidgetBgColor(Context context, String widgetKey, int color) {
        SharedPreferenceUtils.saveInt(context, widgetKey + "KEY_BG_COLOR", color);
    }

    /**
     * When nothing is stored, WidgetEditStyleActivity.colorTransparentBlack is returned, not the
     * MAX_VALUE sentinel that updateWidget() checks.
     */
    public static int getWidgetBgColor(Context context, String widgetKey) {
        return SharedPreferenceUtils.getInt(context, widgetKey + "KEY_BG_COLOR", WidgetEditStyleActivity.colorTransparentBlack);
    }


    public static void saveWidgetTextColor(Context context, String widgetKey, int color) {
        SharedPreferenceUtils.saveInt(context, widgetKey + "KEY_TXT_COLOR", color);
    }

    /**
     * Returns WidgetEditStyleActivity.colorWhite when nothing is stored. All the icon lookups
     * below derive from this value.
     */
    public static int getWidgetTextColor(Context context, String widgetKey) {
        return SharedPreferenceUtils.getInt(context, widgetKey + "KEY_TXT_COLOR", WidgetEditStyleActivity.colorWhite);
    }

    public static void saveWidgetAlphaTextColor(Context context, String widgetKey, int color) {
        SharedPreferenceUtils.saveInt(context, widgetKey + "KEY_TXT_COLOR_ALPHA", color);
    }

    /**
     * Stored apart from the main text color, under the KEY_TXT_COLOR_ALPHA suffix, with
     * transparent white as the default.
     */
    public static int getWidgetAlphaTextColor(Context context, String widgetKey) {
        return SharedPreferenceUtils.getInt(context, widgetKey + "KEY_TXT_COLOR_ALPHA", WidgetEditStyleActivity.colorTransparentWhite);
    }

    /**
     * Maps the stored text color to a back-arrow drawable of the same tint. Only exact matches
     * with the editor's palette constants count, and any other color falls back to white.
     */
    public static int getWidgetBackIcon(Context context, String widgetKey) {
        int color = getWidgetTextColor(context, widgetKey);
        if (WidgetEditStyleActivity.colorWhite == color) {
            return R.drawable.calendar_back_white;
        }
        if (WidgetEditStyleActivity.colorGold == color) {
            return R.drawable.calendar_back_golden;
        }
        if (WidgetEditStyleActivity.colorBlue == color) {
            return R.drawable.calendar_back_blue;
        }
        if (WidgetEditStyleActivity.colorGreen == color) {
            return R.drawable.calendar_back_green;
        }
        if (WidgetEditStyleActivity.colorPurple == color) {
            return R.drawable.calendar_back_purple;
        }
        if (WidgetEditStyleActivity.colorRed == color) {
            return R.drawable.calendar_back_red;
        }
        if (WidgetEditStyleActivity.colorGray == color) {
            return R.drawable.calendar_back_gray;
        }
        if (WidgetEditStyleActivity.colorDarkGray == color) {
            return R.drawable.calendar_back_black;
        }
        return R.drawable.calendar_back_white;
    }

    /**
     * Same color-to-drawable rule as getWidgetBackIcon, for the arrow beside the check-weather
     * text.
     */
    public static int getWidgetArrowIcon(Context context, String widgetKey) {
        int color = getWidgetTextColor(context, widgetKey);
        if (WidgetEditStyleActivity.colorWhite == color) {
            return R.drawable.widget_arrow_white;
        }
        if (WidgetEditStyleActivity.colorGold == color) {
            return R.drawable.widget_arrow_golden;
        }
        if (WidgetEditStyleActivity.colorBlue == color) {
            return R.drawable.widget_arrow_blue;
        }
        if (WidgetEditStyleActivity.colorGreen == color) {
            return R.drawable.widget_arrow_gren;
        }
        if (WidgetEditStyleActivity.colorPurple == color) {
            return R.drawable.widget_arrow_purple;
        }
        if (WidgetEditStyleActivity.colorRed == color) {
            return R.drawable.widget_arrow_red;
        }
        if (WidgetEditStyleActivity.colorGray == color) {
            return R.drawable.widget_arrow_gray;
        }
        if (WidgetEditStyleActivity.colorDarkGray == color) {
            return R.drawable.widget_arrow_black;
        }
        return R.drawable.widget_arrow_white;
    }

    /**
     * Same rule for the voice icon. The blue variant is also the playing indicator set by
     * updateIcon and setVoicePlayingState.
     */
    public static int getWidgetVoiceIcon(Context context, String widgetKey) {
        int color = getWidgetTextColor(context, widgetKey);
        if (WidgetEditStyleActivity.colorWhite == color) {
            return R.drawable.widget_horin_white;
        }
        if (WidgetEditStyleActivity.colorGold == color) {
            return R.drawable.widget_horin_golden;
        }
        if (WidgetEditStyleActivity.colorBlue == color) {
            return R.drawable.widget_horin_blue;
        }
        if (WidgetEditStyleActivity.colorGreen == color) {
            return R.drawable.widget_horin_green;
        }
        if (WidgetEditStyleActivity.colorPurple == color) {
            return R.drawable.widget_horin_purple;
        }
        if (WidgetEditStyleActivity.colorRed == color) {
            return R.drawable.widget_horin_red;
        }
        if (WidgetEditStyleActivity.colorGray == color) {
            return R.drawable.widget_horin_gray;
        }
        if (WidgetEditStyleActivity.colorDarkGray == color) {
            return R.drawable.widget_horin_black;
        }
        return R.drawable.widget_horin_white;
    }

    /**
     * Same rule for the location pin that the location-icon methods and updateIcon place.
     */
    public static int getWidgetLocationIcon(Context context, String widgetKey) {
        int color = getWidgetTextColor(context, widgetKey);
        if (WidgetEditStyleActivity.colorWhite == color) {
            return R.drawable.widget_location_white;
        }
        if (WidgetEditStyleActivity.colorGold == color) {
            return R.drawable.widget_location_golden;
        }
        if (WidgetEditStyleActivity.colorBlue == color) {
            return R.drawable.widget_location_blue;
        }
        if (WidgetEditStyleActivity.colorGreen == color) {
            return R.drawable.widget_location_green;
        }
        if (WidgetEditStyleActivity.colorPurple == color) {
            return R.drawable.widget_location_purple;
        }
        if (WidgetEditStyleActivity.colorRed == color) {
            return R.drawable.widget_location_red;
        }
        if (WidgetEditStyleActivity.colorGray == color) {
            return R.drawable.widget_location_gray;
        }
        if (WidgetEditStyleActivity.colorDarkGray == color) {
            return R.drawable.widget_location_black;
        }
        return R.drawable.widget_location_white;
    }

    /**
     * Same rule for the refresh button that updateIcon sets.
     */
    public static int getWidgetRefreshIcon(Context context, String widgetKey) {
        int color = getWidgetTextColor(context, widgetKey);
        if (WidgetEditStyleActivity.colorWhite == color) {
            return R.drawable.widget_refresh_white;
        }
        if (WidgetEditStyleActivity.colorGold == color) {
            return R.drawable.widget_refresh_golden;
        }
        if (WidgetEditStyleActivity.colorBlue == color) {
            return R.drawable.widget_refresh_blue;
        }
        if (WidgetEditStyleActivity.colorGreen == color) {
            return R.drawable.widget_refresh_green;
        }
        if (WidgetEditStyleActivity.colorPurple == color) {
            return R.drawable.widget_refresh_purple;
        }
        if (WidgetEditStyleActivity.colorRed == color) {
            return R.drawable.widget_refresh_red;
        }
        if (WidgetEditStyleActivity.colorGray == color) {
            return R.drawable.widget_refresh_gray;
        }
        if (WidgetEditStyleActivity.colorDarkGray == color) {
            return R.drawable.widget_refresh_black;
        }
        return R.drawable.widget_refresh_white;
    }

    /**
     * For each id a skin can contain, makes it visible exactly when the skin's list includes it.
     * Views whose ids are not in ids are left untouched.
     */
    public void setViewGone(RemoteViews views, List<Integer> list, int[] ids) {
        for (int i = 0; i < ids.length; i++) {
            if (!list.contains(ids[i])) {
                views.setViewVisibility(ids[i], View.GONE);
            } else {
                views.setViewVisibility(ids[i], View.VISIBLE);
            }
        }
    }

    /**
     * Replaces each cached skinned view with the one its manager returns, and pushes it. Sizes
     * whose manager was never created in initView are skipped.
     */
    public void updateRemoteViews() {
        if (skinManager4x1 != null) {
            view_41 = skinManager4x1.getRemoteViews();
            mWidgetManager.updateAppWidget(provider_41, view_41);
        }
        if (skinManager4x2 != null) {
            view_42 = skinManager4x2.getRemoteViews();
            mWidgetManager.updateAppWidget(provider_42, view_42);
        }
        if (skinManager5x1 != null) {
            view_51 = skinManager5x1.getRemoteViews();
            mWidgetManager.updateAppWidget(provider_51, view_51);
        }
        if (skinManager5x2 != null) {
            view_52 = skinManager5x2.getRemoteViews();
            mWidgetManager.updateAppWidget(provider_52, view_52);
        }

    }

    //------------------------皮肤过期----------------------------

    protected void checkSkinExpires() {
        // Refreshes user and membership state before the checks below read them.
        UserUtils.refreshUserInfo();
        AssociatorManager.readCacheIsShow();

        //皮肤是否过期
        if (!UserInfo.IS_VALID_VIP() && AssociatorManager.getInstance().isShow()) {
            SkinUtils.checkSkinIsExpires();
            if (SkinUtils.isExpires) {
                boolean isneed = SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), "isNeedCount", true);
                if (isneed) {
                    SharedPreferenceUtils.saveBoolean(MyApplication.getContextObject(), "isNeedCount", false);
                    UmengUtils.onEvent(MyApplication.getContextObject(), "DesktopPlug-in_Skin_ExpiredNumber");
                }
                setRlvOverIsVisible(View.VISIBLE);
            } else {
                setRlvOverIsVisible(View.GONE);
                SharedPreferenceUtils.saveBoolean(MyApplication.getContextObject(), "isNeedCount", true);
            }
        } else {
            setRlvOverIsVisible(View.GONE);
            SharedPreferenceUtils.saveBoolean(MyApplication.getContextObject(), "isNeedCount", true);
        }
    }

    /**
     * 设置遮盖是否展示
     *
     * @param visiable
     */

    private void setRlvOverIsVisible(int visiable) {
        // Touches only sizes that use a skin and whose view exists. The change reaches the screen
        // the next time that view is pushed.
        if (SkinUtils.is4X1UseSkin()) {
            if (view_41 != null) {
                view_41.setViewVisibility(R.id.rlv_skin_over, visiable);
                goToVIP(view_41);
            }
        }
        if (SkinUtils.is4X2UseSkin()) {
            if (view_42 != null) {
                view_42.setViewVisibility(R.id.rlv_skin_over, visiable);
                goToVIP(view_42);
            }
        }
        if (SkinUtils.is5X1UseSkin()) {
            if (view_51 != null) {
                view_51.setViewVisibility(R.id.rlv_skin_over, visiable);
                goToVIP(view_51);
            }
        }
        if (SkinUtils.is5X2UseSkin()) {
            if (view_52 != null) {
                view_52.setViewVisibility(R.id.rlv_skin_over, visiable);
                goToVIP(view_52);
            }
        }

    }

    /**
     * A tap on the overlay opens StartActivity with the widget-skin VIP start type. Every size
     * uses request code 6 with the same intent, so all share one PendingIntent.
     */
    private void goToVIP(RemoteViews rv) {
        // 前往vip界面
        Intent intent = new Intent(MyApplication.getContextObject(), StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("start_type", AppConstant.Constant.WIDGET_SKIN_VIP);
        rv.setOnClickPendingIntent(R.id.rlv_skin_over, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity
                (MyApplication.getContextObject(), 6, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getActivity(MyApplication.getContextObject(), 6, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private void gotoWatchVideo(RemoteViews rv) {
        Intent intent = new Intent();
        rv.setOnClickPendingIntent(R.id.rlv_skin_over, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity
                (MyApplication.getContextObject(), 6, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getActivity(MyApplication.getContextObject(), 6, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        //点击观看视频返回视频播放
        Intent intent1 = new Intent(MyApplication.getContextObject(), LucencyActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.putExtra("type", 1);
        rv.setOnClickPendingIntent(R.id.bt_watch_video, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity
                (MyApplication.getContextObject(), 5, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getActivity(MyApplication.getContextObject(), 5, intent1, PendingIntent.FLAG_UPDATE_CURRENT));
    }

}
