/*
 * Shows and refreshes a weather notification under id 10001 built from custom RemoteViews. update
 * picks the layouts by locale and by Huawei or Honor ROM, fills them through fillRemoteViews,
 * wires tap and voice intents to StartActivity, posts, builds the notification, then recolors the
 * text. The static fields manager, collapsedViews, expandedViews, notification and isHonor carry
 * state between these calls: fillRemoteViews reads isHonor set by update, and the posting tasks
 * read notification when they run on the thread pool rather than when they are submitted. dismiss
 * cancels id 10001 and clears the views.
 */
package m.p.g.notify;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.service.WeatherService;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.base.BaseApplication;

import java.util.Date;

import androidx.core.app.NotificationCompat;

import app.stat.PrefsUtil;
import app.stat.ThreadPoolHelper;
import app.util.CrashHandler;
import app.util.DeviceUtils;
import app.util.IntParser;
import app.util.Logger;
import app.config.AppState;
import app.weather.ui.AppInitializer;
import app.weather.ui.AqiUtils;
import app.weather.ui.DateUtils;
import app.weather.ui.NotificationUtils;
import com.lu.ashionweather.utils.WeatherUtils;

public class WeatherNotification {

    /**
     * Fetched again on every update; dismiss looks it up when it is still null.
     */
    public static NotificationManager manager = null;
    /**
     * Assigned only on Huawei or Honor ROMs in a Chinese locale; update leaves it unchanged on
     * other paths, and dismiss clears it.
     */
    public static RemoteViews collapsedViews;
    /**
     * Assigned on every update path; buildNotification also uses it as the small view when
     * collapsedViews is null.
     */
    public static RemoteViews expandedViews;
    /**
     * Last notification built by update; the background posting tasks send whatever this holds
     * when they run.
     */
    public static Notification notification = null;
    /**
     * Set by update from the ROM tag; fillRemoteViews reads it to choose the "°" separators and
     * the link text.
     */
    public static boolean isHonor = false;

    /**
     * From Android O it cancels id 10001 directly. Below O it instead starts WeatherService with
     * KEY_START_FOREGROUND set.
     */
    public static void dismiss(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (manager == null) {
                    manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                manager.cancel(10001);
                collapsedViews = null;
                expandedViews = null;
            } else {
                Intent serviceIntent = new Intent(context, WeatherService.class);
                serviceIntent.putExtra(WeatherService.KEY_START_FOREGROUND, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }
            }
            // Clears the views on the pre-O branch as well.
            collapsedViews = null;
            expandedViews = null;
        } catch (Exception e) {
            // Logging waits for BaseApplication to be initialized, so failures before that leave
            // no trace.
            if (BaseApplication.isInitialized()) {
                Logger.info("关闭通知异常了：" + CrashHandler.getStackTraceText(e));
            }
        }
    }

    /**
     * isOngoing returns false, so this is update with isOnGoing false; update never reads that
     * argument, and buildNotification calls isOngoing again itself.
     */
    @SuppressLint("NewApi")
    public static void show(Context context, WeatherInfo weatherInfo) {
        boolean isOngoing = isOngoing(context);
        update(context, weatherInfo, isOngoing);
    }

    @SuppressLint("NewApi")
    public static void update(Context context, WeatherInfo weatherInfo, boolean isOnGoing) {

        try {
            // 初始化通知所需的View对象，view对象有多个规格，由于又存在华为等自定义定制的通知，所以此处代码就显得较冗余
            isHonor = DeviceUtils.containsRomTag("honor");
            // The manager is refreshed here because postNotification and applyTextColor use it
            // from background tasks.
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Its return value is ignored; buildNotification uses WEATHER_CHANNEL_ID directly.
            createChannel();
            // isHuawei matches both tags, while isHonor matches only "honor".
            boolean isHuawei = DeviceUtils.containsAnyRomTag(new String[]{"huawei", "honor"});
            // Chinese locale with a Huawei or Honor ROM gets a collapsed and an expanded layout;
            // Chinese locale on other ROMs gets the _en layout only; any other locale gets the _us
            // layout only.
            if (WeatherUtils.isChineseLocale()) {
                if (isHuawei) {
                    collapsedViews = new RemoteViews(context.getPackageName(), R.layout.weather_notification_layout_collect);
                    expandedViews = new RemoteViews(context.getPackageName(), R.layout.weather_notification_layout);
                } else {
                    expandedViews = new RemoteViews(context.getPackageName(), R.layout.weather_notification_layout_en);
                }
            } else {
                expandedViews = new RemoteViews(context.getPackageName(), R.layout.weather_notification_layout_us);
            }

            // fillRemoteViews returns at once on null views, so this pass does nothing when
            // collapsedViews is null.
            fillRemoteViews(context, weatherInfo, collapsedViews, Boolean.FALSE);
            fillRemoteViews(context, weatherInfo, expandedViews, Boolean.TRUE);

            PendingIntent pendingIntent;
            // PendingIntents that differ only in extras count as the same, so request codes 105
            // and 102 keep the tap and voice intents apart; without that, FLAG_UPDATE_CURRENT
            // would overwrite one start_type with the other.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, 105, createLaunchIntent(context), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 105, createLaunchIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // The whole expanded layout opens the app, while in the collapsed layout only the city
            // text does.
            expandedViews.setOnClickPendingIntent(R.id.rl_root, pendingIntent);

            if (collapsedViews != null) {
                collapsedViews.setOnClickPendingIntent(R.id.tv_city, pendingIntent);
            }


            // Only the Chinese-locale layouts are given a voice button target.
            if (WeatherUtils.isChineseLocale()) {
                PendingIntent voicePendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // putExtra replaces the start_type "NOTIFICATION_WEATHER" set by
                    // createLaunchIntent with "NOTIFICATION_WEATHER_VOICE".
                    voicePendingIntent = PendingIntent.getActivity(context, 102, createLaunchIntent(context).putExtra("start_type", "NOTIFICATION_WEATHER_VOICE"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    voicePendingIntent = PendingIntent.getActivity(context, 102, createLaunchIntent(context).putExtra("start_type", "NOTIFICATION_WEATHER_VOICE"), PendingIntent.FLAG_UPDATE_CURRENT);
                }

                if (collapsedViews != null) {
                    collapsedViews.setOnClickPendingIntent(R.id.iv_voice, voicePendingIntent);
                }

                expandedViews.setOnClickPendingIntent(R.id.iv_voice, voicePendingIntent);
            }

            // The night icon map is built lazily, once, before the notification is built.
            if (AppState.hourlyCounterB == null) {
                AppInitializer.initNightIconMap();
            }

            // Runs before buildNotification assigns notification, and its task reads the field
            // only when it runs, so it may post the notification from the previous update or skip
            // a null one on the first call.
            postNotification(context);

            // collapsedViews may be null here; buildNotification then uses expandedViews for both
            // views.
            notification = buildNotification(context, weatherInfo, collapsedViews, expandedViews, isHuawei);

            if (notification == null) {
                return;
            }
            // Tapping the notification body fires the same intent as tapping rl_root.
            notification.contentIntent = pendingIntent;
            //API 11 以下使用空的 contentIntent
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(), 0);
                notification.contentIntent = contentIntent;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                notification.bigContentView = expandedViews;
            }
            // applyTextColor re-posts after recoloring, so the newly built notification is sent
            // here: once for the expanded views, and again when collapsedViews exists.
            applyThemeColor(context, expandedViews);
            applyThemeColor(context, collapsedViews);
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("异常了" + CrashHandler.getStackTraceText(e));
            }
            e.printStackTrace();
        }
    }

    /**
     * createChannel and the O builder must use the same id so the notification lands on the silent
     * channel.
     */
    private static final String WEATHER_CHANNEL_ID = "com.lu.aweather_weather";

    /**
     * Returns WEATHER_CHANNEL_ID from Android O, and an empty string below O or on error. The
     * channel uses default importance with its sound cleared, and it is registered through the
     * application context rather than the static manager.
     */
    public static String createChannel() {
        String channelId;
        String channelName = "常驻通知栏天气";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager mNotificationManager = (NotificationManager) MyApplication.getAppContext2().getSystemService(Context.NOTIFICATION_SERVICE);
                channelId = WEATHER_CHANNEL_ID;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationChannel.setSound(null,null);
                mNotificationManager.createNotificationChannel(notificationChannel);
            } else {
                channelId = "";
            }
            return channelId;
        } catch (Exception e) {
            return "";
        }
    }

    public static Intent createLaunchIntent(Context context) {
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a notification outside any
        // activity context; the explicit class and package confine the intent to StartActivity in
        // this app.
        Intent launchIntent = new Intent("android.intent.action.MAIN");
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        launchIntent.setClass(context, StartActivity.class);
        launchIntent.putExtra("IsFromWeatherNotifi", true);//标识是从通知栏天气打开的
        launchIntent.putExtra("start_type", "NOTIFICATION_WEATHER");//标识是从通知栏天气打开的
        launchIntent.setPackage(context.getPackageName());
        return launchIntent;
    }

    /**
     * From Android O it uses the framework builder on the weather channel; on Huawei ROMs
     * DecoratedCustomViewStyle wraps the custom views in the system header. Below O the compat
     * builder shows only bigViews, with a night-style small icon and high priority. The ticker is
     * the current temperature, so tmp "23" gives "23℃". A null nowInfo throws at setTicker; the
     * catch returns null and update then stops.
     */
    public static Notification buildNotification(Context context, WeatherInfo weatherInfo, RemoteViews smallViews, RemoteViews bigViews, boolean isHuaweirom) {
        try {
            // A null small view falls back to the big one, so the collapsed state shows the full
            // layout.
            if (smallViews == null) {
                smallViews = bigViews;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder builder = new Notification.Builder(context, WEATHER_CHANNEL_ID);
                NowInfo nowInfo = weatherInfo.getNowInfo();
                // isOngoing returns false, so neither ongoing block runs.
                if (isOngoing(context)) {
                    builder.setOngoing(true);
                    builder.setWhen(System.currentTimeMillis());
                }
                if (isHuaweirom) {
                    builder.setStyle(new Notification.DecoratedCustomViewStyle());
                }

                builder.setCustomContentView(smallViews)
                        .setCustomBigContentView(bigViews)
                        .setTicker(nowInfo.getTmp() + "℃")
                        .setSmallIcon(R.drawable.default_white);
                return builder.build();
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                NowInfo nowInfo = weatherInfo.getNowInfo();
                if (isOngoing(context)) {
                    builder.setOngoing(true);
                    builder.setWhen(System.currentTimeMillis());
                }
                builder.setContent(bigViews);
                builder.setTicker(nowInfo.getTmp() + "℃");
                builder.setSmallIcon(WeatherUtils.getNightIconResId(weatherInfo));
                builder.setWhen(System.currentTimeMillis());
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                return builder.build();
            }
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("异常了 " + CrashHandler.getStackTraceText(e));
            }
            return null;
        }
    }

    /**
     * Returns the last built notification, which is null before the first successful update.
     */
    public static Notification getNotification() {
        return notification;
    }

    /**
     * Leaves the views untouched when weatherInfo, the views, current info, basic info or the
     * forecast list is missing, or when today's entry is null. The expanded pass also reads the
     * three entries after today, and leaves the forecast row as it is when fewer follow.
     */
    @TargetApi(16)
    public static void fillRemoteViews(Context context, WeatherInfo weatherInfo, RemoteViews remoteViews, boolean isExpend) {

        if (weatherInfo == null || remoteViews == null) {
            return;
        }
        NowInfo nowInfo = weatherInfo.getNowInfo();
        BasicInfo basicInfo = weatherInfo.getBasicInfo();
        AqiInfo aqiInfo = weatherInfo.getAqiInfo();

        BaseArrayList<DailyForecastInfo> dailyForecastInfoList = weatherInfo.getDailyForecastInfoList();

        if (nowInfo == null || basicInfo == null || dailyForecastInfoList == null) {
            return;
        }
        // Today's forecast entry is read at this index, and in the expanded pass the three entries
        // after it as well.
        int todayIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);
        DailyForecastInfo todayForecastInfo = dailyForecastInfoList.get(todayIndex);
        if (todayForecastInfo == null) {
            return;
        }
        String iconIndex = WeatherUtils.convertWeatherCode(context, nowInfo.getCode(), true);

        // Night icons use keys prefixed with "1": a converted code "5" becomes "15" at night and
        // stays "5" by day.
        if (!DateUtils.isDayTime(weatherInfo)) {
            iconIndex = "1" + iconIndex;
        }

        // When the text colour is not visible, the arrow gets a light background and the icon a
        // padding of 5dp converted by DeviceUtils, which keeps them readable.
        boolean isVisible = NotificationUtils.isTextColorVisible(context);
        if (!isVisible && remoteViews != null) {
            remoteViews.setInt(R.id.arrow, "setBackgroundResource", R.drawable.bg_content_item_lightly);
            int tmpPadding = DeviceUtils.dipToPxWithDensity(context, 5.0f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                remoteViews.setViewPadding(R.id.icon, tmpPadding, tmpPadding, tmpPadding, tmpPadding);
            }
        }
        // The icon map is built lazily before the first lookup, and the forecast rows below depend
        // on it too.
        if (AppState.hourlyCounterA == null) {
            AppInitializer.initIconMap();
        }
        remoteViews.setImageViewResource(R.id.icon, AppState.hourlyCounterA.getIconRes(iconIndex));
        //天气文字和图标
        remoteViews.setTextViewText(R.id.city, WeatherUtils.getCityName(context, basicInfo));
        // With max "28" and min "19" this gives "28℃ / 19℃", or "28°/19°" on Honor.
        String minmax = todayForecastInfo.getMax() + (isHonor ? "°/" : "℃ / ") + todayForecastInfo.getMin() + (isHonor ? "°" : "℃");
        remoteViews.setTextViewText(R.id.condition, WeatherUtils.getResourceString(context, nowInfo.getCode(), true));
        //天气温度
        if (WeatherUtils.isChineseLocale()){
            remoteViews.setTextViewText(R.id.temp, nowInfo.getTmp());
            remoteViews.setTextViewText(R.id.temprange, minmax);
        } else if (WeatherUtils.isEnglishLocale()) {
            remoteViews.setTextViewText(R.id.temp, WeatherUtils.celsiusToFahrenheit(nowInfo.getTmp()));
            remoteViews.setTextViewText(R.id.tempSign, "℉");
            remoteViews.setTextViewText(R.id.temprange, WeatherUtils.celsiusToFahrenheit(todayForecastInfo.getMax()) + "℉/" + WeatherUtils.celsiusToFahrenheit(todayForecastInfo.getMin()) + "℉");
            // The preference defaults to true outside the US locale, so a US user sees ℉ until
            // Celsius is chosen.
            boolean isCTem = PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowCtemKey, !WeatherUtils.isUsLocale());
            if (isCTem) {
                remoteViews.setTextViewText(R.id.temp, nowInfo.getTmp());
                remoteViews.setTextViewText(R.id.tempSign, "℃");
                remoteViews.setTextViewText(R.id.temprange, minmax);
            }
        } else {
            remoteViews.setTextViewText(R.id.temp, nowInfo.getTmp());
            remoteViews.setTextViewText(R.id.tempSign, "℃");
            remoteViews.setTextViewText(R.id.temprange, minmax);

        }
        //更新时间
        if (basicInfo != null) {
            Date cityDate;
            // A refresh time of 0 means none is stored, so the time comes from parsing
            // basicInfo.getLoc().
            if (weatherInfo.getRefreshTime() == 0) {
                cityDate = DateUtils.parseDateTime(basicInfo.getLoc());
            } else {
                cityDate = new Date(weatherInfo.getRefreshTime());
            }
            String updateTime;
            if (DateUtils.isTodayAsNow(cityDate)) {
                // "Just now" shows only when the last refresh was under 5000 ms ago: 3000 ms
                // qualifies, 6000 ms shows the formatted time. With a refresh time of 0 the gap is
                // huge, so the time is always formatted.
                if (System.currentTimeMillis() - weatherInfo.getRefreshTime() < 5 * 1000) {
                    updateTime = " " + context.getString(R.string.just_now);
                } else {
                    updateTime = " " + DateUtils.formatTime(cityDate) + " " + context.getString(R.string.update);
                }
            } else {
                // A city date that is not today gets the update_tomorrow prefix before the time.
                updateTime = " " + context.getString(R.string.update_tomorrow) + DateUtils.formatTime(cityDate) + " " + context.getString(R.string.update);
            }

            // title gets the raw city name, while R.id.city above gets the name from
            // WeatherUtils.getCityName.
            remoteViews.setTextViewText(R.id.title, basicInfo.getCity());
            remoteViews.setTextViewText(R.id.update, updateTime);
            remoteViews.setViewVisibility(R.id.update, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.update, View.GONE);
        }

        if (WeatherUtils.isChineseLocale() && aqiInfo != null) {
            String tAqiStrs = aqiInfo.getAqi();
            // An unparsable AQI becomes 0 and falls into the lowest band.
            int tAqis = IntParser.parseIntOrZero(tAqiStrs);
            //AQI
            if (tAqis <= 50) {
                remoteViews.setImageViewResource(R.id.aqiIcon, R.drawable.aqi_bg);
            } else if (tAqis <= 100) {
                remoteViews.setImageViewResource(R.id.aqiIcon, R.drawable.aqi_bg_va);
            } else if (tAqis <= 150) {
                remoteViews.setImageViewResource(R.id.aqiIcon, R.drawable.aqi_bg_a);
            } else if (tAqis <= 200) {
                remoteViews.setImageViewResource(R.id.aqiIcon, R.drawable.aqi_bg_be);
            } else if (tAqis <= 300) {
                remoteViews.setImageViewResource(R.id.aqiIcon, R.drawable.aqi_bg_b);
            } else {
                remoteViews.setImageViewResource(R.id.aqiIcon, R.drawable.aqi_bg_c);
            }
            remoteViews.setTextViewText(R.id.aqiTv, AqiUtils.getAqiLabel(context, tAqis) + " " + tAqiStrs);
            remoteViews.setInt(R.id.aqiTv, "setBackgroundResource", AqiUtils.getAqiBackgroundRes(tAqis));
            remoteViews.setViewVisibility(R.id.aqiTv, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.aqiIcon, View.VISIBLE);

        } else {
            remoteViews.setViewVisibility(R.id.aqiIcon, View.GONE);
            remoteViews.setViewVisibility(R.id.aqiTv, View.GONE);
        }


        if (isExpend && isHonor) {
            remoteViews.setTextViewText(R.id.tv_link, "查看天气");
        }
        if (isExpend && dailyForecastInfoList.size() > todayIndex + 3) {
            // Forecast icons look up getCode_n as it is, without the "1" night prefix added to the
            // current icon.
            DailyForecastInfo todayForecastInfo1 = dailyForecastInfoList.get(todayIndex + 1);
            String minmax1 = todayForecastInfo1.getMax() + (isHonor ? "°/" : "℃ / ") + todayForecastInfo1.getMin() + (isHonor ? "°" : "℃");
            remoteViews.setTextViewText(R.id.minmax_1, minmax1);
            remoteViews.setTextViewText(R.id.date_1, DateUtils.formatDayLabel(DateUtils.parseDateOnly(todayForecastInfo1.getDate())));
            remoteViews.setImageViewResource(R.id.icon_1, AppState.hourlyCounterA.getIconRes(todayForecastInfo1.getCode_n()));

            DailyForecastInfo todayForecastInfo2 = dailyForecastInfoList.get(todayIndex + 2);
            String minmax2 = todayForecastInfo2.getMax() + (isHonor ? "°/" : "℃ / ") + todayForecastInfo2.getMin() + (isHonor ? "°" : "℃");
            remoteViews.setTextViewText(R.id.minmax_2, minmax2);
            remoteViews.setTextViewText(R.id.date_2, DateUtils.formatDayLabel(DateUtils.parseDateOnly(todayForecastInfo2.getDate())));
            remoteViews.setImageViewResource(R.id.icon_2, AppState.hourlyCounterA.getIconRes(todayForecastInfo2.getCode_n()));

            DailyForecastInfo todayForecastInfo3 = dailyForecastInfoList.get(todayIndex + 3);
            // Unlike rows 1 and 2, this row keeps spaces around the slash on Honor too, giving
            // "25° / 18°" instead of "25°/18°".
            String minmax3 = todayForecastInfo3.getMax() + (isHonor ? "°" : "℃") + " / " + todayForecastInfo3.getMin() + (isHonor ? "°" : "℃");
            remoteViews.setTextViewText(R.id.minmax_3, minmax3);
            remoteViews.setTextViewText(R.id.date_3, DateUtils.formatDayLabel(DateUtils.parseDateOnly(todayForecastInfo3.getDate())));
            remoteViews.setImageViewResource(R.id.icon_3, AppState.hourlyCounterA.getIconRes(todayForecastInfo3.getCode_n()));

            // The same unit rule as the current temperature: English shows Fahrenheit unless the
            // Celsius preference is on, and every other locale shows Celsius.
            if (WeatherUtils.isEnglishLocale()) {
                remoteViews.setTextViewText(R.id.minmax_1, WeatherUtils.celsiusToFahrenheit(todayForecastInfo1.getMax()) + "℉/" + WeatherUtils.celsiusToFahrenheit(todayForecastInfo1.getMin()) + "℉");
                remoteViews.setTextViewText(R.id.minmax_2, WeatherUtils.celsiusToFahrenheit(todayForecastInfo2.getMax()) + "℉/" + WeatherUtils.celsiusToFahrenheit(todayForecastInfo2.getMin()) + "℉");
                remoteViews.setTextViewText(R.id.minmax_3, WeatherUtils.celsiusToFahrenheit(todayForecastInfo3.getMax()) + "℉/" + WeatherUtils.celsiusToFahrenheit(todayForecastInfo3.getMin()) + "℉");
                boolean isCTem = PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowCtemKey, !WeatherUtils.isUsLocale());
                if (isCTem) {
                    remoteViews.setTextViewText(R.id.minmax_1, minmax1);
                    remoteViews.setTextViewText(R.id.minmax_2, minmax2);
                    remoteViews.setTextViewText(R.id.minmax_3, minmax3);
                }
            } else {
                remoteViews.setTextViewText(R.id.minmax_1, minmax1);
                remoteViews.setTextViewText(R.id.minmax_2, minmax2);
                remoteViews.setTextViewText(R.id.minmax_3, minmax3);
            }
        }
    }

    /**
     * 发送通知，通知的改变
     */
    public static void postNotification(Context context) {
        // Nothing is posted before update has created the expanded views.
        if (expandedViews == null) {
            return;
        }
        // The badge view shows only on Jelly Bean and above when the launcher number setting is
        // enabled.
        boolean isNotiBadge = WeatherUtils.isLauncherNumEnabled(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && isNotiBadge) {
            expandedViews.setViewVisibility(R.id.badgeView, View.VISIBLE);
        } else {
            expandedViews.setViewVisibility(R.id.badgeView, View.GONE);
        }

        // Posting runs on the shared thread pool; notification is read when the task runs and
        // skipped while null, and any error is ignored.
        ThreadPoolHelper.getExecutor().execute(() -> {
            try {
                if (notification != null) {
                    manager.notify(10001, notification);
                }
            } catch (Exception e) {
                //ignore
            }
        });
    }

    /**
     * Returns false for every context, so no weather notification is marked ongoing.
     */
    public static boolean isOngoing(Context context) {
        return false;
    }

    /**
     * Walks an inflated copy of the layout and, for each leaf view tagged "target" that has an id,
     * sets that id's text colour in remoteViews. This relies on the inflated layout's ids matching
     * those in the RemoteViews. Every call, including each recursive call for a nested group, then
     * submits its own notify task.
     */
    public static final void applyTextColor(Context context, ViewGroup viewGroup, int color, RemoteViews remoteViews) {
        if (remoteViews == null) {
            return;
        }
        for (int j = 0; j < viewGroup.getChildCount(); j++) {
            View v = viewGroup.getChildAt(j);
            if (v instanceof ViewGroup) {
                applyTextColor(context, (ViewGroup) v, color, remoteViews);
            } else {
                if ("target".equals((String) v.getTag())) {
                    if (v.getId() != View.NO_ID) {
                        remoteViews.setTextColor(v.getId(), color);
                        if (v instanceof TextView) {
                            ((TextView) v).getText().toString();
                        }
                    }
                }
            }
        }
        ThreadPoolHelper.getExecutor().execute(() -> {
            try {
                manager.notify(10001, notification);
            } catch (Exception e) {
                //ignore
            }
        });
    }

    public static void applyThemeColor(Context context, RemoteViews remoteViews) {

        if (remoteViews == null) {
            return;
        }
        // Visible text colour starts from white, otherwise from #222222; getNotifColor may then
        // replace the value.
        final boolean DEFAULT_TEXT_COLOR = NotificationUtils.isTextColorVisible(context);
        int textColor = DEFAULT_TEXT_COLOR ? 0xffffffff : Color
                .parseColor("#222222");

        textColor = WeatherUtils.getNotifColor(context, textColor);
        View temp;
        // The _en layout in a Chinese locale and the _us layout otherwise serve only as an id
        // template, so in the Huawei layouts only ids also present in that template are recolored.
        int layoutId = WeatherUtils.isChineseLocale() ? R.layout.weather_notification_layout_en : R.layout.weather_notification_layout_us;
        temp = View.inflate(context, layoutId, null);

        applyTextColor(context, (ViewGroup) temp, textColor, remoteViews);
    }
}
