/*
 * Static helpers shared across the weather app, most of which read or write process-wide AppState
 * fields and SharedPreferences. getCityList and getWeatherMap create the shared city list and
 * weather map on first use. loadCityList fills the list from the comma-joined "cityListLocal"
 * preference after filterCityIds rewrites location IDs, and saveCityList writes it back.
 * AppState.savedDefaultCityIndex selects the current city; getCurrentWeatherInfo and
 * loadDefaultCityIndex run clampDefaultCityIndex before using it. Other groups convert units and
 * locale-dependent text, pick icon and string resources from weather codes, size layouts around
 * status bars and notches, build news intents and send analytics events. clearAppState resets many
 * cached fields and singletons, and lazy getters such as getCityInfoList and getResourceString
 * rebuild theirs on next use.
 */
package app.main.weather.ui;

import app.weather.ui.RemoteConfig;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.associator.LoginPhoneActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.broadcast.BroadcastBean;
import com.lu.ashionweather.service.NotificationJobService;
import com.lu.weather.service.NotificationService;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.test.TestLocationSetActivity;
import com.lu.news.city.CityInfo;
import com.lu.news.entity.NewsDetailParamEntity;
import com.lu.readmode.ReadModeManager;
import com.lu.share.QrCodeEntity;
import com.lu.textsize.TextSizeManager;
import com.lu.ashionweather.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.ad.banner.WeatherAdHelper;
import ads.common.AdState;
import ads.control.AdHelper;
import ads.control.AdManager;
import ads.control.AdPositionFactory;
import ads.control.AdResponseCache;
import ads.control.ModuleDisplayControl;
import ads.control.VideoAdDisplayManager;
import ads.control.VpnAdState;
import ad.testconfig.TestAdConfig;
import app.update.dialog.EditDialog;
import app.location.LocationDebugUtils;
import app.news.config.NewsConfig;
import app.news.config.NewsCounterUtils;
import app.news.config.NewsUtils;
import app.receiver.ScreenListener;
import app.util.NetworkUtils;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.stat.UpdateManager;
import app.util.ActivityStack;
import app.util.CrashHandler;
import app.util.DeviceInfoCache;
import app.util.DeviceSettings;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.Logger;
import app.util.MapUtils;
import app.util.PrefsUtils;
import app.util.StartCounter;
import app.util.UrlConfig;
import app.weather.common.AppConstants;
import app.config.AppState;
import app.badge.BadgeHelper;
import app.broadcast.ui.ForecastHelper;
import app.calendar.ui.CalendarModeManager;
import app.dialog.ForecastPromptDialog;
import app.dynamicbackground.loader.BackgroundManager;
import app.lifecycle.AppForegroundMonitor;
import app.membership.MembershipManager;
import m.p.g.notify.SportNotification;
import app.speech.tts.TtsManager;
import app.weather.store.CityDatabase;
import app.weather.convert.WeatherDataHelper;
import app.weather.ui.AppInitializer;
import app.weather.ui.CitySelector;
import app.weather.ui.DateUtils;
import app.weather.ui.NotificationUtils;
import app.weather.ui.RecommendManager;
import app.weather.ui.VipPromotionHolder;
import app.weather.ui.WeatherTextUtils;
import app.weather.ui.WeatherTrialManager;

public class AppHelper {
    /**
     * Reset to false at the start of each filterCityIds call and set to true when that call keeps
     * a location code or rewrites a POI ID; loadCityList reads it right after filtering to decide
     * whether to persist the list.
     */
    public static boolean cityListChanged;
    /**
     * Memo from city code to display label, filled by getCachedLabel and created on its first
     * call. A null label is stored as null, so the next lookup for that code queries again.
     */
    public static Map<String, String> cityLabelCache;

    public static boolean showNewsTab = true;

    /**
     * Appends the device model and SDK_INT as the phoneName and phoneSdk query parameters to the
     * page URL built by UrlConfig.
     */
    public static String getAddPluginUrl() {
        return UrlConfig.buildBaseUrl("/page_ashionweather/my/addPlugin.jsp") + "?phoneName="
                + DeviceInfoCache.getInstance().getModel() + "&phoneSdk=" + Build.VERSION.SDK_INT;
    }

    /**
     * Maps 1 through 9 to single Chinese numerals; any other value, including 0, 10 or a negative,
     * falls through to its decimal string, so 10 gives "10".
     */
    public static String numberToChinese(int position) {
        switch (position) {
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            default:
                break;
        }
        return String.valueOf(position);
    }

    /**
     * Returns an empty string until BaseApplication reports it is initialized. Otherwise it
     * concatenates labelled fields with no separator between them, and a null weatherInfo gives
     * only the fixed "data is null" label.
     */
    public static String getWeatherDebugInfo(WeatherInfo weatherInfo) {
        if (!BaseApplication.isInitialized()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (weatherInfo != null) {
            // Both timestamps are formatted in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long requestTime = weatherInfo.getRequestTime();
            long currentTime = System.currentTimeMillis();
            builder.append("服务器请求时间："+sdf.format(new Date(requestTime)));
            builder.append("本地当前时间："+sdf.format(new Date(currentTime)));
            if (weatherInfo.getBasicInfo() != null) {
                BasicInfo basicInfo = weatherInfo.getBasicInfo();
                builder.append("当前城市："+basicInfo.getCity());
                builder.append("数据更新的当地时间:"+basicInfo.getLoc());
            }
            if (weatherInfo.getNowInfo() != null) {
                NowInfo now = weatherInfo.getNowInfo();
                builder.append("当前温度："+now.getTmp());
                builder.append("天气描述："+now.getTxt());
                builder.append("天气代码："+now.getCode());
            }
            if (weatherInfo.getDailyForecastInfoList() != null) {
                BaseArrayList<DailyForecastInfo> dailyArray = weatherInfo.getDailyForecastInfoList();
                if (dailyArray != null && dailyArray.size() > 0) {
                    for (int i = 0; i < dailyArray.size(); i++) {
                        DailyForecastInfo dailyForecastInfo = dailyArray.get(i);
                        builder.append("当地日期:"+dailyForecastInfo.getDate());
                        builder.append( "白天天气:"+dailyForecastInfo.getTxt_d());
                        builder.append( "夜晚天气:"+dailyForecastInfo.getTxt_n());
                        // Breaking at i == 3 stops after the fourth entry, so at most days 0 to 3
                        // are appended even when the list is longer.
                        if (i == 3) {
                            break;
                        }
                    }
                }
            }
        } else {
            builder.append("数据为null");
        }
        return builder.toString();
    }

    /**
     * Restores the stored person and display names to the same defaults the getters fall back to,
     * points TtsManager at the same voice, then posts VOICE_ASSISTANT_CONFIG_CHANGE on the
     * KEY_APP_CONFIG_STATUS channel so listeners on it are told.
     */
    public static void resetVoiceAssistantConfig(Context context) {
        Logger.errorAt("TGB", "==resetVoiceAssistantConfig===");
        setDefaultVoicePersonName(context, "xiaoqi");
        setDefaultVoiceUserName(context, "普通话（女）");
        TtsManager.getInstance().setVoiceName("xiaoqi");
        LiveEventBus.get("KEY_APP_CONFIG_STATUS").post("VOICE_ASSISTANT_CONFIG_CHANGE");
    }

    /**
     * Loads a template string and replaces each match of a placeholder string with app_name.
     * replaceAll reads the placeholder as a regular expression and the app name as a replacement
     * string, where '$' and '\' are special.
     */
    public static String getAppNameTitle() {
        String hideAdsTitle = MyApplication.getAppContext2().getResources().getString(2131821916);
        String appName = MyApplication.getAppContext2().getResources().getString(R.string.app_name);
        String finalTitle = hideAdsTitle.replaceAll(MyApplication.getAppContext2().getResources().getString(2131820803),appName);
        return finalTitle;
    }

    /**
     * Passes isRealTime false, so the rain and snow remapping in convertWeatherCode never applies
     * here.
     */
    public static String getLocalizedString(Context context,String resName) {
        return getResourceString(context, resName, false);
    }


    /**
     * setRotate replaces the identity scale set on the line before, so only the rotation takes
     * effect. createBitmap fits the rotated bounds, so 90 degrees swaps width and height, and
     * filter true smooths the resampling.
     */
    public static Bitmap rotateBitmap(Bitmap source, float degree) {
        Matrix matrix = new Matrix();
        matrix.setScale(1.0f, 1.0f);
        matrix.setRotate(degree);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Returns the manifest label of this package. A failed lookup, or a label that is a
     * CharSequence other than String and so fails the cast, is caught and gives an empty string.
     */
    public static String getAppLabel(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            appName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
        }
        return appName;
    }


    /**
     * Builds AppState.hourlyCounterD on demand, remaps the code through convertWeatherCode, and
     * looks up the string resource. Any exception, such as a code with no entry, leaves the result
     * empty, and an empty result is then replaced by a fixed fallback resource string.
     */
    public static String getResourceString(Context context, String code, boolean isRealTime) {
        String result = "";
        try {
            if (AppState.hourlyCounterD == null) {
                AppInitializer.initAltIconMap();
            }

            code = convertWeatherCode(context, code, isRealTime);
            int resId = AppState.hourlyCounterD.getResId(code);
            result = context.getResources().getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(result)) {
            result = context.getString(2131821045);
        }
        return result;
    }

    /**
     * Looks up the default city's weather and today's forecast row, then passes its sunrise and
     * sunset strings to ReadModeManager.setTimeRange. Returns false when there is no data or
     * today's index is not found.
     */
    public static boolean isNightTime() {
        if (getWeatherMap().size() <= 0 || getCityList().size() <= 0)
            return false;
        WeatherInfo weatherInfo = getWeatherMap().get(getCityList().get(
                AppState.savedDefaultCityIndex));
        if (weatherInfo != null) {
            BaseArrayList<DailyForecastInfo> list = weatherInfo
                    .getDailyForecastInfoList();
            if (list != null) {
                int dayIndex = AppHelper.getTodayForecastIndex(weatherInfo);
                if (dayIndex >= 0 && dayIndex < list.size()) {
                    DailyForecastInfo info = weatherInfo
                            .getDailyForecastInfoList().get(dayIndex);
                    String sr = info.getSr();
                    String ss = info.getSs();
                    // Missing times default to 6:30 and 18:00, and one leading zero is stripped,
                    // so "06:05" becomes "6:05" before it reaches ReadModeManager.
                    if (TextUtils.isEmpty(sr)) {
                        sr = "6:30";
                    }
                    if (sr.startsWith("0")) {
                        sr = sr.substring(1);
                    }
                    if (TextUtils.isEmpty(ss)) {
                        ss = "18:00";
                    }
                    if (ss.startsWith("0")) {
                        ss = ss.substring(1);
                    }
                    return ReadModeManager.setTimeRange(sr, ss);
                }
            }
        }
        return false;
    }

    /**
     * Parses BIDDING_END_TIME from RemoteConfig as an int; a missing, empty, non-numeric or
     * out-of-range value falls back to 1000.
     */
    public static long getBiddingEndTime() {
        long maxTime = 1000;
        try {
            maxTime = Integer.parseInt(RemoteConfig.getValue(BaseApplication.getAppContext(), "BIDDING_END_TIME"));
        } catch (Exception e) {
            maxTime = 1000;
        }
        return maxTime;
    }

    /**
     * Same placeholder replacement as getAppNameTitle, applied to a different template resource.
     */
    public static String getAppIntroText() {
        String hideAdsTitle = MyApplication.getAppContext2().getResources().getString(2131821941);
        String appName = MyApplication.getAppContext2().getResources().getString(R.string.app_name);
        String finalTitle = hideAdsTitle.replaceAll(MyApplication.getAppContext2().getResources().getString(2131820803),appName);
        return finalTitle;
    }

    /**
     * Written with a synchronous commit; isTabHotShown reads this key only for valid VIP users.
     */
    public static void setTabHotShow(boolean isShow) {
        PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), "isTabHotShow", isShow);
    }


    /**
     * Only when isRealtimeEffect is true: the rain codes 305, 306, 314 and 315 become 399 if
     * RT_WEATHER_RAIN_SWITCH is exactly "on", and the snow codes 400, 401, 408 and 409 become 499
     * under RT_WEATHER_SNOW_SWITCH. Any other code or switch value passes through, and a null code
     * passes through because each comparison puts the constant first.
     */
    public static String convertWeatherCode(Context context, String code, boolean isRealtimeEffect) {
        if(isRealtimeEffect) {
            if("305".equals(code) || "314".equals(code) ||
                    "306".equals(code) || "315".equals(code)) {
                if("on".equals(RemoteConfig.getValue(context, "RT_WEATHER_RAIN_SWITCH"))) {
                    code = "399";
                }
            } else if("400".equals(code) || "408".equals(code) ||
                    "401".equals(code) || "409".equals(code)) {
                if("on".equals(RemoteConfig.getValue(context, "RT_WEATHER_SNOW_SWITCH"))) {
                    code = "499";
                }
            }
        }
        return code;
    }

    /**
     * Under a Chinese-language default locale, maps compass codes to Chinese names; otherwise maps
     * Chinese names back to codes. Input either mapper does not recognize is returned unchanged,
     * and a null direction throws NullPointerException in both.
     */
    public static String translateWindDirection(String direction) {
        if(isChineseLocale()) {
            return windDirectionToChinese(direction);
        }
        return windDirectionToCode(direction);
    }

    /**
     * Read back by isHomeNewsShown and isHomeNewsHidden, both only for valid VIP users.
     */
    public static void setHomeNewsShow(boolean isShow) {
        PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), "isHomeNewsShow", isShow);
    }

    /**
     * Temporarily switches the shared Resources configuration to Locale.CHINA, reads the string,
     * and restores the earlier locale in finally, so an exception during the read still puts it
     * back. A lookup failure or an empty text gives the same fallback resource as
     * getResourceString.
     */
    public static String getChineseString( Context context, String code) {
        String text = "";
        try {
            if (AppState.hourlyCounterD == null) {
                AppInitializer.initAltIconMap();
            }
            int alternateResId = AppState.hourlyCounterD.getResId(code);
            // On N and later the earlier locales are held as a LocaleList, and the restore puts
            // back its first entry.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                Resources resources= context.getResources();
                Configuration configuration = resources.getConfiguration();
                LocaleList locale=configuration.getLocales();
                resources.getConfiguration().setLocale(Locale.CHINA);
                resources.updateConfiguration(resources.getConfiguration(),resources.getDisplayMetrics());

                try {
                    text = context.getResources().getString(alternateResId);
                } finally {
                    configuration.setLocale(locale.get(0));
                    resources.updateConfiguration(configuration,resources.getDisplayMetrics());
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Resources resources= context.getResources();
                Configuration configuration = resources.getConfiguration();
                Locale locale = resources.getConfiguration().locale;
                resources.getConfiguration().setLocale(Locale.CHINA);
                resources.updateConfiguration(resources.getConfiguration(),resources.getDisplayMetrics());
                try {
                    text = context.getResources().getString(alternateResId);
                } finally {
                    configuration.setLocale(locale);
                    resources.updateConfiguration(configuration,resources.getDisplayMetrics());
                }
            }else{
                text = context.getResources().getString(alternateResId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(text)) {
            text = context.getString(2131821045);
        }
        return text;
    }

    /**
     * Fills the URL, description, name and logo from fixed resources; openNewsDetail attaches it
     * for only one page title.
     */
    public static QrCodeEntity createQrCodeEntity() {
        QrCodeEntity entity = new QrCodeEntity();
        entity.qRCodeUrl = BaseApplication.getAppContext().getResources().getString(2131822199);
        entity.qRCodeDesc = BaseApplication.getAppContext().getResources().getString(2131821773);
        entity.qRCodeName = BaseApplication.getAppContext().getResources().getString(2131822349);
        entity.qRCodeLogoId = 2131233282;
        return entity;
    }


    /**
     * Read back by isHomeVideoShown, only for valid VIP users.
     */
    public static void setHomeVideoShow(boolean isShow) {
        PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), "isHomeVideoShow", isShow);
    }


    /**
     * Exact, case-sensitive matches. The four cardinal codes map one to one, and each
     * intercardinal name also takes its two 16-point neighbours, so "ESE" and "SSE" both give the
     * south-east name. Lowercase or unlisted codes come back unchanged.
     */
    public static String windDirectionToChinese(String direction) {
        if (direction.equals("E")) {
            return "东风";
        } else if (direction.equals("S")) {
            return "南风";
        } else if (direction.equals("W")) {
            return "西风";
        } else if (direction.equals("N")) {
            return "北风";
        } else if (direction.equals("SE") || direction.equals("ESE") || direction.equals("SSE")) {
            return "东南风";
        } else if (direction.equals("NE") || direction.equals("ENE") || direction.equals("NNE")) {
            return "东北风";
        } else if (direction.equals("SW") || direction.equals("WSW") || direction.equals("SSW")) {
            return "西南风";
        } else if (direction.equals("NW") || direction.equals("WNW") || direction.equals("NNW")) {
            return "西北风";
        } else if (direction.equals("无持续风向")) {
            return MyApplication.getAppContext2().getString(2131820910);
        } else if (direction.equals("no direction")) {
            return "-";
        }
        return direction;
    }

    /**
     * Sends two analytics events: the number of saved cities, labelled by whether the default
     * language is Chinese, and the current text size label.
     */
    public static void reportCityAndFontStats() {
        AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "City_AddedCity_Number", AppHelper.isChineseLocale() ? "China" : "Abroad", "" + AppHelper.getCityList().size());
        AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "FontSize_UsageQuantity","FontSize",TextSizeManager.getTextSizeLabel());
    }

    /**
     * Sends at most once per day, and only when cachedIntC equals savedDefaultCityIndex and the update time
     * is today at 06:00 or later. All exceptions are swallowed.
     */
    public static void sendSportNotification(Context context,WeatherInfo mWeatherInfo){
        // The date is stored before SportNotification.show runs, so if showing throws, the catch
        // swallows it and today still counts as sent.
        try {
            if (!NotificationUtils.isSportNotifyOn(context)) {
                return;
            }
            if (AppState.cachedIntC == AppState.savedDefaultCityIndex) {
                // Missing BasicInfo or a failure in the date helpers throws here or below, and the
                // outer catch ends the method without sending.
                Date update_loc_date =  DateUtils.parseDateTime(mWeatherInfo.getBasicInfo().getLoc());
                if(DateUtils.isTodayAsNow(update_loc_date) && isAfterSixAm(update_loc_date)) {
                    if(!hasSentSportNotifyToday(context)) {
                        PrefsUtil.putStringCommit(context, "send_sport_notify", DateUtils.formatDate(new Date()));
                        SportNotification.show(context, mWeatherInfo);
                    }
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Reads one remote ad config value with a per-package default and stores it in
     * AppState.lastTag.
     */
    public static void initBaiduAppId() {
        // Unknown package names leave AppState.lastTag unchanged.
        String packageName = MyApplication.getAppContext2().getPackageName();
        if ("com.lu.ashionweather".equals(packageName)) {
            AppState.lastTag = AdPositionFactory.getAdConfigStringOrDefault("BAIDU_APPID", "BAIDU_APPID_PLACEHOLDER_1");
        } else if ("com.lu.ashionweatherbanner".equals(packageName)) {
            AppState.lastTag = AdPositionFactory.getAdConfigStringOrDefault("BAIDU_APPID", "BAIDU_APPID_PLACEHOLDER_2");
        } else if ("com.lu.weatherforecast".equals(packageName)) {
            AppState.lastTag = AdPositionFactory.getAdConfigStringOrDefault("BAIDU_APPID", "BAIDU_APPID_PLACEHOLDER_3");

        }
    }

    /**
     * Returns null when the city list was never created, or when the list or the weather map is
     * empty. Expired data is still returned while shouldShowGuide is true, meaning
     * AppForegroundMonitor reports a background time of 0 and ActivityStack holds an activity;
     * otherwise expired data gives null.
     */
    public static WeatherInfo getCurrentWeatherInfo() {
        // Checked before getCityList, which would otherwise create an empty list.
        if (AppState.recentSearches == null) {
            return null;
        }
        // Clamp before indexing so that get(savedDefaultCityIndex) stays in range after cities were removed.
        AppHelper.clampDefaultCityIndex();
        if (getWeatherMap().size() <= 0 || getCityList().size() <= 0)
            return null;
        WeatherInfo weatherInfo = getWeatherMap().get(getCityList().get(
                AppState.savedDefaultCityIndex));
        if (WeatherTextUtils.isWeatherExpired(weatherInfo) && !shouldShowGuide()) {
            return null;
        } else {
            return weatherInfo;
        }
    }

    /**
     * Creates the shared list on first use. Every caller reads and mutates this one instance,
     * which loadCityList fills and saveCityList persists.
     */
    public static BaseArrayList<String> getCityList() {
        if (AppState.recentSearches == null) {
            AppState.recentSearches = new BaseArrayList<String>();
        }
        return AppState.recentSearches;
    }

    /**
     * Runs only once BaseApplication is initialized, so both Logger switches receive true here.
     * CrashHandler is set up in the same step.
     */
    public static void initLogging() {
        if (BaseApplication.isInitialized()) {
            Logger.init(BaseApplication.isInitialized(), BaseApplication.isInitialized(), "fingerFly/app/downloads/logUtil",
                    "weather");
            CrashHandler.getInstance(BaseApplication.getAppContext());
        }
    }

    /**
     * English-language locales get Fahrenheit text, or "N/A" when the input is not an integer.
     * Then, when the Celsius preference is on, Celsius text is set over it and is what remains;
     * that preference defaults to on everywhere except en_US. Other locales always show Celsius.
     */
    public static void setTemperatureText(TextView view, String celcius, String typeText) {
        if (isEnglishLocale()) {
            String fahrenheit = celsiusToFahrenheit(celcius);
            if (fahrenheit == null) {
                view.setText("N/A");
            } else {
                String fahrenheitText = fahrenheit + "℉";
                setTwoLineText(view, fahrenheitText, typeText);
            }
            if (PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowCtemKey, !AppHelper.isUsLocale())) {
                String celciusText = celcius + "℃";
                setTwoLineText(view, celciusText, typeText);
            }
        } else {
            String celciusText = celcius + "℃";
            setTwoLineText(view, celciusText, typeText);
        }
    }

    /**
     * When the map holds a "Location" entry and IS_EYE_CLOSE is false, a city whose BasicInfo id
     * matches that entry shows the stored "Location" name if one is set. Every other path returns
     * BasicInfo's city, and any exception, such as a null weatherInfo or BasicInfo, returns an
     * empty string.
     */
    public static String getDisplayCityName(WeatherInfo weatherInfo) {
        try {
            WeatherInfo locationInfo = getWeatherMap().get("Location");
            boolean eyeClose = PrefsUtil.getBoolean(MyApplication.getAppContext2(), "IS_EYE_CLOSE", false);
            if (locationInfo != null && !eyeClose) {
                if (locationInfo.getBasicInfo().getId().equals(weatherInfo.getBasicInfo().getId())) {
                    String locationName = PrefsUtil.getString(BaseApplication.getAppContext(), "Location", "");
                    if (!TextUtils.isEmpty(locationName)) {
                        return locationName;
                    }
                    return weatherInfo.getBasicInfo().getCity();
                }
                return weatherInfo.getBasicInfo().getCity();
            }
            return weatherInfo.getBasicInfo().getCity();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Compares the top activity of the most recent task with this package. Since API 21
     * getRunningTasks is deprecated and returns only the caller's own tasks.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(1);
        if (!taskInfoList.isEmpty()) {
            ComponentName componentName = taskInfoList.get(0).topActivity;
            String packageName = context.getPackageName();
            if (componentName.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * setCompoundDrawables does not size the drawable itself, unlike the WithIntrinsicBounds
     * variant, so bounds are set from its minimum size first. A null view is ignored.
     */
    public static void setRightDrawable(TextView textView) {
        if (textView != null) {
            Context context = textView.getContext();
            Resources resources= context.getResources();
            Drawable nextDrawable = resources.getDrawable(2131233778);
            nextDrawable.setBounds(0, 0, nextDrawable.getMinimumWidth(), nextDrawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, nextDrawable, null);
        }
    }

    /**
     * Returns BasicInfo's city, or an empty string for null info.
     */
    public static String getCityName(Context context, BasicInfo info) {
        if (info != null) {
            return info.getCity();
        }
        return "";
    }

    /**
     * Stores today in DateUtils.formatDate form; isLauncherNumShownToday compares against the same
     * form, which limits the badge to one per day.
     */
    public static void markLauncherNumShown(Context context) {
        PrefsUtil.putStringCommit(context, "showlaunchernum_tag", DateUtils.formatDate(new Date()));
    }

    /**
     * POI_SEARCH codes are resolved through CitySelector and cached only when found. Other codes
     * take their name from CityDatabase. A null cityCode passes the cache lookup and then throws
     * at startsWith.
     */
    public static String getCachedLabel(Context context, String cityCode) {
        if (cityLabelCache == null) {
            cityLabelCache = MapUtils.createHashMap(0);
        }
        if (cityLabelCache.get(cityCode) == null) {
            if (cityCode.startsWith("POI_SEARCH")) {
                CityInfo cityInfo = CitySelector.getPoiCity(cityCode);
                if (cityInfo != null) {
                    cityLabelCache.put(cityCode, cityInfo.getPoiSearchPoiTitle());
                }
            } else {
                cityLabelCache.put(cityCode, CityDatabase.getInstance2(
                        context).getCityName(cityCode));
            }
        }
        return cityLabelCache.get(cityCode);
    }

    /**
     * True only while both isShowAgreement and FIRST_OPEN_CH are unset or true; storing false in
     * either one ends it.
     */
    public static boolean isAgreementPending() {
        return PrefsUtil.getBoolean(BaseApplication.getAppContext(), "isShowAgreement", true) && PrefsUtil.getBoolean(BaseApplication.getAppContext(), "FIRST_OPEN_CH", true);
    }


    /**
     * Adds the newline only for a non-empty second line, so a null or empty typeText leaves the
     * first line alone.
     */
    public static void setTwoLineText(TextView textView, String firstLine, String secondLine) {
        if (TextUtils.isEmpty(secondLine)) {
            textView.setText(firstLine);
        } else {
            textView.setText(firstLine + "\n" + secondLine);
        }
    }

    /**
     * A loaded non-POI city uses its BasicInfo city, any other entry uses getCachedLabel, and the
     * "Location" entry uses stored names instead. An out-of-range position returns "N/A" with no
     * side effects.
     */
    public static String getCityNameAt(Context context, int position) {
        String cityName = "";
        String defaultCityName = "N/A";
        if (getCityList().size() > position) {
            String cityCode = getCityList().get(position);
            WeatherInfo info = getWeatherMap().get(cityCode);
            boolean eyeClose = PrefsUtil.getBoolean(MyApplication.getAppContext2(), "IS_EYE_CLOSE", false);
            if(info != null && !getCityList().get(position).startsWith("POI_SEARCH")) {
                cityName = AppHelper.getCityName(context, info.getBasicInfo());
            } else {
                cityName = AppHelper.getCachedLabel(context, getCityList().get(position));
            }

            // With IS_EYE_CLOSE true the short location name replaces the label only when one is
            // stored; otherwise the full stored name is used, defaulting to "N/A".
            if (TextUtils.equals("Location", getCityList().get(position))) {
                if (eyeClose) {
                    String cityShortName = PrefsUtil.getString(context, "LocationShort", "");
                    if (!TextUtils.isEmpty(cityShortName)) {
                        cityName = cityShortName;
                    }
                } else {
                    cityName = PrefsUtil.getString(context, "Location", "N/A");
                }
            }
            // An empty or "N/A" label removes the entry, saves the list and posts
            // KEY_MAIN_FRAGMENT_RECREATE, and the method then returns "N/A". The removal shifts
            // later entries down by one, so indices that callers hold, including
            // savedDefaultCityIndex, then refer to a different city.
            if (TextUtils.isEmpty(cityName) || defaultCityName.equals(cityName)) {
                getCityList().remove(position);
                saveCityList(context);
                LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE").post(1);
            }
        }
        if (!TextUtils.isEmpty(cityName)) {
            return cityName;
        } else {
            return defaultCityName;
        }
    }

    /**
     * Scans running processes for an exact name match. getRunningAppProcesses may return null, and
     * the resulting exception, like any other failure, gives false.
     */
    public static boolean isProcessRunning(Context context, String processName) {
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(android.content.Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
            for (int i = 0; i < procList.size(); i++) {
                ActivityManager.RunningAppProcessInfo app = procList.get(i);
                if (app.processName.equals(processName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * The pre-draw listener is never removed, so gravity is recomputed before every draw: centered
     * for one line, left and vertically centered for more. Returning true lets each draw proceed,
     * and every call adds one more listener.
     */
    public static void setGravityByLineCount(final TextView textView) {
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (textView.getLineCount() == 1) {
                    textView.setGravity(Gravity.CENTER);
                } else {
                    textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                }
                return true;
            }
        });
    }

    /**
     * Builds a new map on each call. Color.parseColor yields opaque ARGB ints, for example
     * "#FFFFFF" gives 0xFFFFFFFF, which is -1, so lookups must use colors with full alpha.
     */
    public static Map<Integer, Integer> getColorResourceMap() {
        Map<Integer, Integer> map = MapUtils.createHashMap(0);
        map.put(Color.parseColor("#FFFFFF"), 2131821954);
        map.put(Color.parseColor("#d9ba41"), 2131821945);
        map.put(Color.parseColor("#4ccfff"), 2131821943);
        map.put(Color.parseColor("#47b256"), 2131821947);
        map.put(Color.parseColor("#e24cfc"), 2131821948);
        map.put(Color.parseColor("#ff4b64"), 2131821949);
        map.put(Color.parseColor("#999999"), 2131821946);
        map.put(Color.parseColor("#333333"), 2131821942);
        return map;
    }

    /**
     * True at once when IS_SHOW_FIFTEEN_WEATHER is set, and also when neither the member check nor
     * the video ad check applies. When one of them does, an active trial allows it; otherwise
     * WeatherAdHelper decides from the city code at cityIndex. Any exception, for example from the
     * list lookup, gives false.
     */
    public static boolean canShowFutureForecast(int cityIndex) {
        try {
            if (UserInfo.IS_SHOW_FIFTEEN_WEATHER) {
                return true;
            }
            if (MembershipManager.getInstance().shouldShowMember() || VideoAdDisplayManager.getInstance().canShowVideoAd()) {
                if (WeatherTrialManager.getInstance().isTrialActive(true)) {
                    return true;
                }
                return WeatherAdHelper.isMoreWeather1Watched(getCityList().get(cityIndex));
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns the input unless the locale language is English and the Celsius preference is off;
     * then it returns the Fahrenheit string, which is null for non-integer input. With en_US
     * defaults, "20" becomes "68".
     */
    public static String convertTempForDisplay(String value) {
        String text = value;
        if (AppHelper.isEnglishLocale()) {
            String fahrenheit = celsiusToFahrenheit(value);
            boolean isShowCTemp = PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowCtemKey, !AppHelper.isUsLocale());
            if (isShowCTemp) {
                text = value;
            } else {
                text = fahrenheit;
            }
        }
        return text;
    }

    /**
     * Returns null for a null context or class; otherwise adds the download extras first and the
     * app branding extras second.
     */
    public static Intent createIntentForClass(Context context, Class<?> cls) {
        if (context == null || cls == null) {
            return null;
        }
        Intent intent = new Intent(context, cls);
        putDownloadExtras(context, intent);
        putAppExtras(intent);
        return intent;
    }


    /**
     * Checks only the language of the default locale, so zh_TW and zh_HK also count; isChinaLocale
     * additionally requires country CN.
     */
    public static boolean isChineseLocale() {
        Locale currentLocale = Locale.getDefault();
        return currentLocale != null && currentLocale.getLanguage().equals("zh");
    }

    /**
     * The center button opens TestLocationSetActivity, with FastClickUtil dropping quick repeat
     * taps; the dialog is pinned to the top of the window. The location dialog factories show it
     * only after initialization and when LocationDebugUtils reports a nonzero code.
     */
    public static void showLocationCodeDialog(final Activity activity){
        EditDialog dialog = new EditDialog(activity);
        dialog.setTitleHeight(DeviceUtils.dpToPx(32.0F));
        dialog.setTexts(" ", "手动修改定位结果码", null,"去设置", null);
        dialog.setListeners(null, new EditDialog.CenterListener() {
            @Override
            public void onClick(View view) {
                if(FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(activity, TestLocationSetActivity.class);
                activity.startActivity(intent);
            }
        }, null);
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.show();
    }

    /**
     * Returns a fixed string for each of two package names and an empty string for any other
     * package.
     */
    public static String getIcpNumber() {
        String packageName = BaseApplication.getAppContext().getPackageName();
        if ("com.lu.ashionweather".equals(packageName)) {
            return "京ICP备15048959号-4A";
        } else if ("com.lu.ashionweatherbanner".equals(packageName)) {
            return "京ICP备15048959号-6A";
        }
        return "";
    }

    public static boolean isChinaLocale() {
        Locale currentLocale = Locale.getDefault();
        return currentLocale != null && currentLocale.getLanguage().equals("zh") && currentLocale.getCountry().equals("CN");
    }


    /**
     * Builds the location permission dialog through DeviceSettings with no hint text;
     * createLocationPermissionDialog uses it when coarse location is not granted.
     */
    public static Dialog createPermissionDialog(Activity activity, int requestCode, ScreenListener screenListener) {
        String text = activity.getResources().getString(R.string.permission_location_btn);
        return DeviceSettings.showPermissionDialog(activity, requestCode, R.string.permission_location_title, R.string.permission_all_access_location_toast, text, null, R.string.permission_all_access_location_toast, screenListener);
    }


    /**
     * Reverses windDirectionToChinese for the eight Chinese names only. A 16-point code such as
     * "ESE" goes to the south-east name and comes back as "SE", so a round trip reduces it to
     * eight points.
     */
    public static String windDirectionToCode(String direction) {
        if (direction.equals("东风")) {
            return "E";
        } else if (direction.equals("南风")) {
            return "S";
        } else if (direction.equals("西风")) {
            return "W";
        } else if (direction.equals("北风")) {
            return "N";
        } else if (direction.equals("东南风")) {
            return "SE";
        } else if (direction.equals("东北风")) {
            return "NE";
        } else if (direction.equals("西南风")) {
            return "SW";
        } else if (direction.equals("西北风")) {
            return "NW";
        } else if (direction.equals("无持续风向")) {
            return MyApplication.getAppContext2().getString(2131820910);
        } else if (direction.equals("no direction")) {
            return "-";
        }
        return direction;
    }

    /**
     * Matches the "-" that both wind mappers return for "no direction".
     */
    public static boolean isNoDataValue(String value) {
        return "-".equals(value);
    }


    /**
     * Like createPermissionDialog but with a cancel hint and other message resources. When a
     * dialog was built, the app is initialized and the debug result code is nonzero, the code
     * dialog opens on top of it.
     */
    public static Dialog createLocationDialogWithHint(Activity activity, int requestCode, ScreenListener screenListener) {
        String text = activity.getResources().getString(R.string.permission_location_btn);
        String hint = activity.getResources().getString(R.string.cancel);
        Dialog dialog = DeviceSettings.showPermissionDialog(activity, requestCode, R.string.permission_location_title, 2131822085, text, hint, 2131822085, screenListener);
        if(dialog != null && BaseApplication.isInitialized() && LocationDebugUtils.getTestResultCode() != 0) {
            showLocationCodeDialog(activity);
        }
        return dialog;
    }

    /**
     * Defaults to true while unset; written by setShowFutureWeather.
     */
    public static boolean isShowFutureWeather(Context context) {
        return PrefsUtils.getBoolean(context, "showFutureWeather", true);
    }

    /**
     * Language check only; isUsLocale also requires country US, and the unit preferences default
     * off Celsius and kilometres only in that case.
     */
    public static boolean isEnglishLocale() {
        Locale currentLocale = Locale.getDefault();
        return currentLocale != null && currentLocale.getLanguage().equals("en");
    }

    /**
     * Three-button variant that createLocationPermissionDialog uses when location services are off
     * or the model contains a fixed substring.
     */
    public static Dialog createSimpleDialog(Activity activity, int requestCode, ScreenListener screenListener) {
        return DeviceSettings.showThreeButtonDialog(activity, requestCode, R.string.permission_location_title, R.string.permission_all_access_location_toast, R.string.permission_location_btn, R.string.permission_all_access_location_toast, screenListener);
    }

    /**
     * Loads all cities from CityDatabase on the first call and caches them in
     * AppState.cityInfoList; clearAppState nulls the cache, so the next call loads again.
     */
    public static List<CityInfo> getCityInfoList(Context context) {
        if(AppState.cityInfoList == null) {
            AppState.cityInfoList = CityDatabase.getInstance2(context).getAllCities();
        }
        return AppState.cityInfoList;
    }

    /**
     * Returns false, so news shows, only when the language is Chinese, the news module is not off,
     * personal ads are allowed and BOTTOM_SHOWTABLE contains "news". Every other case returns
     * true.
     */
    public static boolean shouldHideNews(Context context) {
        if (LocaleUtils.isChinese() && !ModuleDisplayControl.getInstance().isNewsOff() && AdManager.isPersonalAdsAllowed()) {
            if (DeviceUtils.isChannelContains(context, "samsung") && UserInfo.IS_VIP) {
                return !isTabShown("news");
            }
            return !isTabShown("news");
        }
        return true;
    }

    /**
     * Sets the launcher badge with fixed title and message text and then marks the day, so a
     * second call on the same day returns early.
     */
    public static void showReminderNotification(int flashCount) {
        if (isLauncherNumShownToday(MyApplication.getAppContext2())) {
            return;
        }
        BadgeHelper.getInstance(MyApplication.getAppContext2()).setBadge(flashCount, "爱尚天气", "您有" + flashCount + "条提醒信息，请您查看", 2131233636);
        markLauncherNumShown(MyApplication.getAppContext2());
    }

    /**
     * Defaults to Celsius everywhere except en_US.
     */
    public static boolean isShowCelsius(Context context) {
        return PrefsUtils.getBoolean(context, "isShowCTem", !isUsLocale());
    }

    /**
     * Decides by API level alone: below Q it logs and returns true, and Q or above returns false.
     */
    public static boolean isLowMemoryDevice() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Logger.info("当前设备是10以下手机 属于低内存手机");
                return true;
            }
        } catch (Error e) {}
        return false;
    }

    /**
     * Builds the message from several resource strings and shows it in a dialog that stays open on
     * outside touches. When ForecastPromptDialog.isSpecialDevice is true, two texts are appended
     * as items 1 and 2; otherwise only the second text is added.
     */
    public static void showPermissionTips(Activity activity) {
        EditDialog dialog = new EditDialog(activity, R.style.custom_share_dialog_style);
        dialog.setTitleHeight(DeviceUtils.dpToPx(32.0F));
        dialog.setCanceledOnTouchOutside(false);
        String permission = activity.getResources().getString(2131821738);
        StringBuilder permissionTips = new StringBuilder();
        permissionTips.append(permission);
        permissionTips.append("\n");
        permissionTips.append(activity.getResources().getString(2131821735));
        if (ForecastPromptDialog.isSpecialDevice()) {
            permissionTips.append("1、" + activity.getResources().getString(2131821898)).append("2、" + activity.getResources().getString(2131822084));
        } else {
            permissionTips.append(activity.getResources().getString(2131822084));
        }
        String knowDis = activity.getResources().getString(2131821127);
        dialog.setTexts(" ", permissionTips.toString(), null, knowDis, null);
        dialog.show();
    }

    /**
     * Defaults to kilometres everywhere except en_US.
     */
    public static boolean isShowKm(Context context) {
        return PrefsUtils.getBoolean(context, "isShowKm", !isUsLocale());
    }
    /**
     * Checks the active network only; a null context or no active network gives false.
     * getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Starts StartActivity from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
     * Activities already open are not finished here; exitApp does that.
     */
    public static void restartApp() {
        Context context = MyApplication.getAppContext2();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setClass(context,StartActivity.class);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    /**
     * Defaults to true while unset.
     */
    public static boolean isShowNotif(Context context) {
        return PrefsUtils.getBoolean(context, "isShowNotif", true);
    }

     /**
      * One timestamp is shared by every checkIntervalElapsed caller whatever its interval, so an
      * allowed call by one caller also holds back all others.
      */
     public static long lastActionTime;
     /**
      * Returns false while fewer than interval milliseconds have passed since the last allowed
      * call; otherwise records now and returns true. With interval 500, calls at t=1000 and t=1300
      * give true then false, and a call at t=1600 passes again. The field starts at 0, so the
      * first call passes for any ordinary interval.
      */
     public static boolean checkIntervalElapsed(long interval) {
        boolean allowed = true;

        if (System.currentTimeMillis() - lastActionTime < interval) {
            allowed = false;
        } else {
            lastActionTime = System.currentTimeMillis();
            allowed = true;
        }
        return allowed;
    }

    /**
     * Opens the detail screen from a deeplink only, with the article flag off and the title
     * hidden; no QR entity is passed.
     */
    public static void openDeeplinkNews(Context context ,String url) {
        NewsDetailParamEntity entity =new NewsDetailParamEntity();
        entity.deeplink=url;
        entity.wXAppKeyId=AppConstants.emptyStringA;
        entity.isNewsArticle=false;
        entity.isVisTitle=false;
        NewsUtils.startNewsDetail(context, entity,null,null);
    }

    public static String getShareTitle() {
        String shortTitle = MyApplication.getAppContext2().getResources().getString(2131821570);
        return shortTitle;
    }

    /**
     * Accepts anything Double.parseDouble accepts: "NaN", "Infinity", hex floats such as "0x1p3",
     * "1d", and text with surrounding whitespace such as " 12 ", which parseDouble trims. Null and
     * empty input give false.
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        try {
            double d = Double.parseDouble(text);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Starts from createNewsParam and overrides the deeplink, article, progress and ad flags, with
     * isSplash mapped to isHideAd. The horoscope title sets ScreenIsShotCut and attaches a QR
     * entity, and the epidemic report title blocks downloads.
     */
    public static void openNewsDetail(Context context, String url, String title, String desc, String deepLink,
                                      boolean isArticle, boolean hasProgress, boolean isSplash) {
        NewsDetailParamEntity entity = createNewsParam(url, title, desc);
        entity.deeplink = deepLink;
        entity.isNewsArticle = isArticle;
        entity.isShowHorizeonProgress = hasProgress;
        entity.isHideAd = isSplash;
        QrCodeEntity qrCodeEntity = null;
        if (("星座运势".equals(title))) {
            entity.ScreenIsShotCut = true;
            qrCodeEntity = AppHelper.createQrCodeEntity();
        }
        if ("疫情播报".equals(title)) {
            entity.isBlockDownload = true;
        }

        NewsUtils.startNewsDetail(context, entity, null, qrCodeEntity);
    }

    /**
     * Linear scan for the first "Location" entry; -1 when there is none.
     */
    public static int getLocationIndex() {
        for(int i=0; i<getCityList().size(); i++) {
            if ("Location".equals(getCityList().get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * For a channel containing a fixed string, 3 or fewer usage days counts as new. Once
     * BaseApplication is initialized, the count from TestAdConfig replaces the one from
     * StartCounter.
     */
    public static boolean isVivoNewUser() {
        boolean vivoNewer = false;
        if (DeviceUtils.isChannelContains(BaseApplication.getAppContext(), "vivo")) {
            int days = StartCounter.getInstance().getEntity().getDayNumber();
            if (BaseApplication.isInitialized()) {
                days = TestAdConfig.getUseDays();
                Logger.info("累计使用天数 " + days);
            }
            if (days <= 3) {
                vivoNewer = true;
            }
        }
        return vivoNewer;
    }
    /**
     * Sets the web ad interceptor flag as given and hides the title; every other field keeps its
     * createNewsParam value.
     */
    public static void openWebNews(Context context, String url, String title, String shareTitle, boolean hasWebAdInterceptor) {
        NewsDetailParamEntity entity = createNewsParam(url, title, shareTitle);
        entity.isInterceptWebAdShow = hasWebAdInterceptor;
        entity.isVisTitle = false;
        NewsUtils.startNewsDetail(context, entity, null, null);
    }

    /**
     * A result of -1 means today's key was not found inside the part of the daily list that
     * findDateIndex accepts.
     */
    public static int getTodayForecastIndex(WeatherInfo weatherInfo) {
        String key = AppHelper.getForecastDateKey(weatherInfo);
        return AppHelper.findDateIndex(weatherInfo, key);
    }

    /**
     * An unset value is "", which never equals a formatted date, so the first call of a day
     * returns false.
     */
    public static boolean hasSentSportNotifyToday(Context context) {
        String present = PrefsUtil.getString(context, "send_sport_notify", "");
        String today =  DateUtils.formatDate(new Date());
        return today.equals(present);
    }

    /**
     * Sets the title, article and progress flags from the arguments on top of createNewsParam.
     */
    public static void openNewsWithFlags(Context context, String url, String title, String shareTitle, boolean isVisTitle,
                                         boolean isArticle, boolean hasProgress) {
        NewsDetailParamEntity entity = createNewsParam(url, title, shareTitle);
        entity.isVisTitle = isVisTitle;
        entity.isNewsArticle = isArticle;
        entity.isShowHorizeonProgress = hasProgress;
        NewsUtils.startNewsDetail(context, entity, null, null);
    }

    /**
     * Returns the first index whose date equals todayKey, provided it is below 5 once
     * BaseApplication is initialized, or below size - 3 otherwise. With seven uninitialized
     * entries, a match at index 4 is outside 0 to 3 and gives -1. A null weatherInfo, list or key
     * throws and is caught as -1.
     */
    public static int findDateIndex(WeatherInfo weatherInfo, String todayKey) {
        try {
            BaseArrayList<DailyForecastInfo> forecastArray = weatherInfo.getDailyForecastInfoList();
            for (int i = 0; i < forecastArray.size(); i++) {
                if(BaseApplication.isInitialized()) {
                    if (todayKey.equals(forecastArray.get(i).getDate()) && i < (5)) {
                        return i;
                    }
                } else {
                    if (todayKey.equals(forecastArray.get(i).getDate()) && i < forecastArray.size() - 3) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Cancels any job with AppConstants.JobId and schedules a replacement with zero minimum
     * latency and a zero override deadline, so the system may run NotificationJobService at once.
     * Reusing the id keeps at most one such job pending, and any exception is swallowed.
     */
    public static void scheduleNotificationJob() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                JobScheduler jobScheduler = (JobScheduler) BaseApplication.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
                jobScheduler.cancel(AppConstants.JobId);
                JobInfo.Builder builer = new JobInfo.Builder(AppConstants.JobId,
                        new ComponentName(BaseApplication.getAppContext().getPackageName(), NotificationJobService.class.getName()));
                builer.setMinimumLatency(0);
                builer.setOverrideDeadline(0);
                jobScheduler.schedule(builer.build());
            } catch (Exception e) {
            }
        }
    }


    /**
     * Builds the id as the package name, "/" and the class's canonical name, and looks for it
     * case-insensitively in the colon-separated ENABLED_ACCESSIBILITY_SERVICES value. This runs
     * only when ACCESSIBILITY_ENABLED reads 1; a missing setting keeps it at 0 and gives false.
     */
    public static boolean isAccessibilityServiceEnabled(Context ctx, Class clz) {
        final String service = ctx.getPackageName() + "/" + clz.getCanonicalName();
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(ctx.getApplicationContext().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException ignored) {
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(
                    ctx.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();
                    if (accessibilityService.equalsIgnoreCase(service))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns 0 when nothing has been stored.
     */
    public static int getNewVersionCode(Context context) {
        return PrefsUtil.getInt(context, "new_version", 0);
    }

    /**
     * Needs BOTTOM_SHOWTABLE to contain "almanac", which isTabShown checks only in Chinese, and
     * CalendarModeManager's own setting to be on.
     */
    public static boolean isAlmanacEnabled() {
        return isTabShown("almanac") && CalendarModeManager.getInstance().isAlmanacEnabled();
    }

    /**
     * Logs a daily usage event for DAY, NIGHT and PRODUCT; any other mode, FOLLOW included, logs
     * nothing here, and applyReadModeByTime reports FOLLOW with its own label.
     */
    public static ReadModeManager.ReadModeType getReadModeAndTrack(){
        ReadModeManager.ReadModeType readMode = ReadModeManager.getReadMode(MyApplication.getAppContext2());
        switch (readMode) {
            case DAY:
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "ReadingMode_Color_DailyUsage", "Color","日间");
                break;
            case NIGHT:
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "ReadingMode_Color_DailyUsage", "Color","夜间");
                break;
            case PRODUCT:
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "ReadingMode_Color_DailyUsage", "Color","护眼");
                break;
            default:
                break;
        }
        return readMode;
    }

    /**
     * Maps three scene keys to labels and logs a click; any other key, including
     * NOTIFICATION_FUTURE_RAIN_SNOW, sends nothing.
     */
    public static void reportNotificationClick(String notifyScene) {
        String label = "";
        if ("NOTIFICATION_WEATHER".equals(notifyScene)) {
            label = "天气信息";
        } else if ("NOTIFICATION_ALARMS".equals(notifyScene)) {
            label = "预警通知";
        } else if ("NOTIFICATION_SPORT".equals(notifyScene)) {
            label = "运动通知";
        }
        if (!TextUtils.isEmpty(label)) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "NotificationColumnEntersWeather", "通知栏点击", label);
        }
    }

    /**
     * Base parameters shared by the open* methods: sharing and the article flag on, branding from
     * fixed resources, and isHideInstallNews set when the current channel has ads enabled. Callers
     * override fields after this returns.
     */
    public static NewsDetailParamEntity createNewsParam(String news_url, String title, String shareTitle) {
        NewsDetailParamEntity entity = new NewsDetailParamEntity();
        entity.news_url = news_url;
        entity.newsTitle = title;
        entity.shareTitle = shareTitle;
        entity.appName = MyApplication.getAppContext2().getString(2131822349);
        entity.appLogo = AppHelper.getAppIconResId();
        entity.isShare = true;
        entity.isNewsArticle = true;
        entity.isHideInstallNews = AdHelper.isCurrentChannelAdEnabled();
        return entity;
    }

    /**
     * Needs the "calendar" tab in the remote list and the current channel to have ads disabled.
     */
    public static boolean isCalendarEnabled() {
        return isTabShown("calendar") && !AdHelper.isCurrentChannelAdEnabled();
    }

    public static void notifyWeatherForCity(Context context, int index) {
        // Only the index equal to savedDefaultCityIndex drives the notification.
        if (index == AppState.savedDefaultCityIndex) {
            // When the weather map has no entry for that city code, null is passed on to
            // NotificationService.
            NotificationService.startUtils(context, getWeatherMap().get(getCityList().get(AppState.savedDefaultCityIndex)), -1);
        }
    }

    /**
     * Reports only when notifications are permitted, and also recognizes the future rain or snow
     * scene, which the click report does not.
     */
    public static void reportNotificationShow(String notifyScene) {
        boolean isPermission = NotificationUtils.isNotificationPermitted(MyApplication.getAppContext2());
        if (isPermission) {
           String label = "";
            if ("NOTIFICATION_WEATHER".equals(notifyScene)) {
                label = "天气信息";
            } else if ("NOTIFICATION_ALARMS".equals(notifyScene)) {
                label = "预警通知";
            } else if("NOTIFICATION_SPORT".equals(notifyScene)) {
                label = "运动通知";
            } else if("NOTIFICATION_FUTURE_RAIN_SNOW".equals(notifyScene)) {
                label = "未来有雨雪通知";
            }
            if(!TextUtils.isEmpty(label)) {
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "NotificationShow", "通知栏展示",label);
            }
        }
    }
    /**
     * When the V3 lookup returns its own key name, V2 is used instead; the isQxqb flag skips V3
     * entirely.
     */
    public static String getWeatherNewsUrl(boolean isQxqb) {
        if (isQxqb) {
            return RemoteConfig.getValue(MyApplication.getAppContext2(),"WEATHER_NEWS_URL_V2");
        } else {
            if (RemoteConfig.getValue(MyApplication.getAppContext2(),"WEATHER_NEWS_URL_V3").equals("WEATHER_NEWS_URL_V3")) {
                return RemoteConfig.getValue(MyApplication.getAppContext2(),"WEATHER_NEWS_URL_V2");
            } else {
                return RemoteConfig.getValue(MyApplication.getAppContext2(),"WEATHER_NEWS_URL_V3");
            }
        }
    }

    /**
     * An unset tag is "", so the first check of each day returns false.
     */
    public static boolean isLauncherNumShownToday(Context context) {
        String today =  DateUtils.formatDate(new Date());
        String presetday = PrefsUtil.getString(context, "showlaunchernum_tag", "");
        return today.equals(presetday);
    }

    /**
     * True only while AppForegroundMonitor reports a background time of 0 and ActivityStack holds
     * at least one activity; getCurrentWeatherInfo uses it to keep expired data visible.
     */
    public static boolean shouldShowGuide() {
        long paused = AppForegroundMonitor.getInstance().getBackgroundTime();
        return paused == 0 && ActivityStack.getActivityCount() > 0;
    }

    /**
     * Logs the front networking label when the network is open, otherwise a separate count of
     * launches with no network.
     */
    public static void reportNetworkOpening() {
        if(NetworkUtils.isNetworkOpen(MyApplication.getAppContext2())) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "NetworkOpening", "Networking_opportunity", "Front_networking");
        } else {
            AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "No_NetworkOpenQuantity");
        }
    }

    /**
     * Returns defaultColor until setNotifColor stores a value, and again after setNotifColor(null)
     * removes it.
     */
    public static int getNotifColor(Context context, int defaultColor) {
        return PrefsUtils.getInt(context, "NotifColor", defaultColor);
    }

    /**
     * Users who are not valid VIPs always get true; only valid VIPs can turn it off through
     * setTabHotShow.
     */
    public static boolean isTabHotShown() {
        if(UserInfo.IS_VALID_VIP()) {
            return PrefsUtil.getBoolean(MyApplication.getAppContext2(), "isTabHotShow", true);
        }
        return true;
    }

    public static void setDefaultVoiceUserName(Context context, String name) {
        PrefsUtils.putString(context, "DefaultVoiceUserName", name);
    }

    /**
     * Logs only when the network is open; unlike reportNetworkOpening, there is no event for the
     * offline case.
     */
    public static void reportNetworkAfter() {
        if(NetworkUtils.isNetworkOpen(MyApplication.getAppContext2())) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "NetworkOpening", "Networking_opportunity", "After_networking");
        }
    }

    /**
     * The code is converted first, then gets the suffix "night" when DateUtils.isDayTime returns
     * false. With the rain switch on, "305" becomes "399night". Any exception, such as missing
     * NowInfo, returns the entry for "999".
     */
    public static int getNightIconResId(WeatherInfo weatherInfo) {
        try {
            // initNightIconMap runs on every call, not only when hourlyCounterB is null.
            AppInitializer.initNightIconMap();
            String entity = weatherInfo.getNowInfo().getCode();
            entity = convertWeatherCode(BaseApplication.getAppContext(), entity, true);
            if (!DateUtils.isDayTime(weatherInfo)) {
                entity = entity + "night";
            }
            return AppState.hourlyCounterB.getResId(entity);
        } catch (Exception ex) {
            return AppState.hourlyCounterB.getResId("999");
        }
    }

    /**
     * Matches convertTempForDisplay: "℉" only in English-language locales with the Celsius
     * preference off, otherwise "℃".
     */
    public static String getTempUnitSymbol() {
        String temperatureUnit = "℃";
        if (AppHelper.isEnglishLocale()) {
            boolean isShowCTemp = PrefsUtil.getBoolean(MyApplication.getAppContext2(), AppState.isShowCtemKey, !AppHelper.isUsLocale());
            if (!isShowCTemp) {
                temperatureUnit = "℉";
            }
        }
        return temperatureUnit;
    }

    public static void setDefaultVoicePersonName(Context context, String name) {
        PrefsUtils.putString(context, "DefaultVoicePersonName", name);
    }

    /**
     * A name containing a comma is reported as a coordinate pair, and any other non-empty name as
     * a city name; only the category is sent, never the name. An empty name sends the country
     * alone.
     */
    public static void reportWeatherFetched(String cityName) {
        Map<String, String> params = MapUtils.createHashMap(2);
        params.put("国家", LocaleUtils.getCountry2());
        if (!TextUtils.isEmpty(cityName)) {
            if (cityName.contains(",")) {
                params.put("经纬度", "经纬度");
            } else {
                params.put("城市名称","城市名称");
            }
        }
        AnalyticsUtil.onEventWithMap(MyApplication.getAppContext2(), "Getweatherok", params);
    }

    /**
     * Converted the same way, the code gets the prefix "1" when DateUtils.isDayTime returns
     * false, e.g. "305" becomes "1305". Any exception returns the entry for "999".
     */
    public static int getDayIconResId(WeatherInfo weatherInfo) {
        try {
            // The night case adds a "1" prefix and looks it up in the same day map,
            // hourlyCounterA.
            AppInitializer.initIconMap();
            String entity = weatherInfo.getNowInfo().getCode();
            entity = convertWeatherCode(BaseApplication.getAppContext(), entity, true);
            if (!DateUtils.isDayTime(weatherInfo)) {
                entity = "1" + entity;
            }
            return AppState.hourlyCounterA.getResId(entity);
        } catch (Exception ex) {
            return AppState.hourlyCounterA.getResId("999");
        }
    }

    public static boolean isHomeNewsShown() {
        // A true result from shouldHideNews hides home news for everyone.
        if(shouldHideNews(MyApplication.getAppContext2())) {
            return false;
        }
        if(UserInfo.IS_VALID_VIP()) {
            return PrefsUtil.getBoolean(MyApplication.getAppContext2(), "isHomeNewsShow", true);
        }
        return true;
    }

    public static void setDefaultVoicePitch(Context context, int pitch) {
        PrefsUtils.putInt(context, "DefaultVoicePitch", pitch);
    }

    /**
     * Sends the usage day count, whether the locale is mainland Chinese, and whether a custom
     * voice is in use.
     */
    public static void reportVoiceClick() {
        HashMap<String, String> params = MapUtils.createHashMap(2);
        params.put("day", String.valueOf(StartCounter.getInstance().getEntity().getDayNumber()));
        if (LocaleUtils.isChineseMainland()) {
            params.put("语言", "中国");
        } else {
            params.put("语言", "外国");
        }
        if (ForecastHelper.isCustomVoice()) {
            params.put("Voice", "自定义");
        } else {
            params.put("Voice", "默认");
        }
        AnalyticsUtil.onEventWithMap(MyApplication.getAppContext2(), "ClickVoiceBtn", params);
        // Custom broadcast content is reported once until it is marked as reported
        if (ForecastHelper.isCustomVoice() && !ForecastHelper.isCustomContentReported()) {
            ArrayList<BroadcastBean> list = ForecastHelper.getBroadcastList();
            for (int i = 0; i < list.size(); i++) {
                // Each selected broadcast item is sent as its own event.
                if (list.get(i).getSelect()) {
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "ClickVoice_CustomContent", "Configuration", list.get(i).getName());
                }
            }
            ForecastHelper.markCustomContentReported();
        }
    }

    /**
     * nextInt(11) yields 0 to 10, so the result runs from 5 to 15 inclusive.
     */
    public static int randomDelay() {
        return new Random().nextInt(11) + 5;
    }

    public static boolean isHomeVideoShown() {
        if(UserInfo.IS_VALID_VIP()) {
            return PrefsUtil.getBoolean(MyApplication.getAppContext2(), "isHomeVideoShow", true);
        }
        return true;
    }

    public static void setDefaultVoiceSpeed(Context context, int speed) {
        PrefsUtils.putInt(context, "DefaultVoiceSpeed", speed);
    }


    /**
     * Returns false outside Chinese or when BOTTOM_SHOWTABLE is empty. Matching is by substring,
     * so a tab name that appears inside a longer entry also matches.
     */
    public static boolean isTabShown(String tab) {
        if (LocaleUtils.isChinese()) {
            String types = RemoteConfig.getValue(BaseApplication.getAppContext(), "BOTTOM_SHOWTABLE");
            if (!TextUtils.isEmpty(types)) {
                return types.contains(tab);
            }
        }
        return false;
    }

    public static String getCityPlaceholder() {
        return MyApplication.getAppContext2().getResources().getString(2131821611);
    }

    /**
     * True for hours 6 to 23 in the default time zone, so 06:00 to 23:59 pass whatever the date; a
     * null date throws in setTime.
     */
    public static boolean isAfterSixAm(Date noFixedDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(noFixedDate);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 6) {
            return true;
        }
        return false;
    }

    /**
     * Joins the list with commas in its current order; an empty list stores an empty string, which
     * loadCityList treats as no saved list.
     */
    public static void saveCityList(Context context) {
        String cityListStr = "";
        for (int i = 0; i < getCityList().size(); i++) {
            String cityId = getCityList().get(i);
            if (i == 0) {
                cityListStr = cityId;
            } else {
                cityListStr += "," + cityId;
            }
        }
        PrefsUtils.putString(context, "cityListLocal", cityListStr);
    }

    /**
     * Screen height minus the status bar and two fixed dimensions, truncated to int and then
     * passed to adjustForNotch. A 2340 screen, an 80 status bar and 150 and 140 px dimensions give
     * 1970 before the adjustment.
     */
    public static int computeBannerHeight(Activity activity) {
        int statusHeight = AppHelper.getStatusBarHeight(activity);
        float bottomHeight = activity.getResources().getDimension(2131166048);
        float topHeight = activity.getResources().getDimension(2131165797);
        int contentHeight = (int) (AppHelper.getScreenHeight(activity) - statusHeight - bottomHeight - topHeight);
        return AppHelper.adjustForNotch(contentHeight, activity);
    }

    /**
     * Checks in order: location services off, then a model containing a fixed substring, both
     * giving the three-button dialog; then missing coarse-location permission gives the permission
     * dialog. Otherwise it returns null. Each path that builds a dialog adds the debug code dialog
     * under the same condition.
     */
    public static Dialog createLocationPermissionDialog(Activity activity, int requestCode, ScreenListener screenListener) {

        if (!DeviceSettings.isLocationEnabled(activity.getApplicationContext())) {
            Dialog listenerDialog = createSimpleDialog(activity, requestCode, screenListener);
            if(listenerDialog != null && BaseApplication.isInitialized() && LocationDebugUtils.getTestResultCode() != 0) {
                showLocationCodeDialog(activity);
            }
            return listenerDialog;
        }
        if (DeviceInfoCache.getInstance().getModel().contains("vivo")) {
            Dialog listenerDialog = createSimpleDialog(activity, requestCode, screenListener);
            if(listenerDialog != null && BaseApplication.isInitialized() && LocationDebugUtils.getTestResultCode() != 0) {
                showLocationCodeDialog(activity);
            }
            return listenerDialog;
        }
        // && binds tighter than ||, so the network part means mobile data, or Wi-Fi together with
        // a getNetworkType value other than 2.
        if (!DeviceSettings.checkPermissionsGranted(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                (NetworkUtils.isMobileNetwork(activity.getApplicationContext()) || NetworkUtils.isWifiConnected(activity.getApplicationContext()) && NetworkUtils.getNetworkType(activity.getApplicationContext()) != 2)) {
            Dialog listenerDialog = createPermissionDialog(activity, requestCode, screenListener);
            if(listenerDialog != null && BaseApplication.isInitialized() && LocationDebugUtils.getTestResultCode() != 0) {
                showLocationCodeDialog(activity);
            }
            return listenerDialog;
        }
        return null;
    }

    /**
     * Persists whatever the field holds; loadDefaultCityIndex reads it back and clamps it.
     */
    public static void saveDefaultCityIndex(Context context) {
        PrefsUtils.putInt(context, "setDefaultCityIndex", AppState.savedDefaultCityIndex);
    }

    /**
     * Returns null when the input is not a plain integer string such as "20.5" or "", and
     * setTemperatureText shows that as "N/A".
     */
    public static String celsiusToFahrenheit(String celcius) {
        String text = null;
        try {
            int value = Integer.parseInt(celcius);
            // Math.round rounds to nearest, with halves going up: 20 gives 68, 21 gives 69.8 and
            // then 70, and -20 gives -4.
            text = Math.round(value * 1.8f + 32f) + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    public static int getScreenHeight(Activity activity) {
        // AppState.maxRetry is returned when activity is null or the query fails.
        int height = AppState.maxRetry;
        if (activity != null) {
            try {
                WindowManager wm = activity.getWindowManager();
                Display display = wm.getDefaultDisplay();
                height = display.getHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return height;
    }

    /**
     * Exact match against three fixed numbers; spaces or a country prefix do not match.
     */
    public static boolean isTestPhoneNumber(String phone) {
        return  "15000000000".equals(phone) || "15100000000".equals(phone) || "15200000000".equals(phone);
    }

    /**
     * Like computeBannerHeight but subtracts only the title bar dimension, which is truncated to
     * int before the subtraction instead of after.
     */
    public static int getContentHeight(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);
        float titleBarHeight = activity.getResources().getDimension(2131165797);
        int contentHeight = getScreenHeight(activity) - statusBarHeight - (int) titleBarHeight;
        return AppHelper.adjustForNotch(contentHeight, activity);
    }

    public static boolean isUsLocale() {
        Locale currentLocale = Locale.getDefault();
        return currentLocale != null && currentLocale.getLanguage().equals("en") && currentLocale.getCountry().equals("US");
    }

    /**
     * Replaces every literal occurrence of the default name resource with app_name when the two
     * differ; String.replace is literal, unlike the replaceAll used in getAppNameTitle. Null or
     * empty input gives "".
     */
    public static String replaceAppName(String message) {
        if(!TextUtils.isEmpty(message)) {
            String defaultAppName = MyApplication.getAppContext2().getString(2131822349);
            String appName = MyApplication.getAppContext2().getString(R.string.app_name);
            if(!defaultAppName.equals(appName)) {
                if(message.contains(defaultAppName)) {
                    return message.replace(defaultAppName, appName);
                }
            }
            return message;
        }
        return "";
    }

    public static int getScreenWidth(Activity activity) {
        // There is no null check here. A null activity throws inside the try and returns
        // AppState.retryCount.
        int width = AppState.retryCount;
        try {
            WindowManager wm = activity.getWindowManager();
            Display display = wm.getDefaultDisplay();
            width = display.getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return width;
    }

    /**
     * True only when CITY_WEATHER_SWITCH is exactly "on".
     */
    public static boolean isCityWeatherSwitchOn() {
        return "on".equals(RemoteConfig.getValue(BaseApplication.getAppContext(), "CITY_WEATHER_SWITCH"));
    }

    // Corrects the content height on tall screens for specific vendors and models
    public static int adjustForNotch(int contentHeight, Activity activity) {
        // commonRomCode holds the API level, compared below against 26, 27 and 28.
        int commonRomCode = Build.VERSION.SDK_INT;
        try {
            int sh = getScreenHeight(activity);
            int sw = getScreenWidth(activity);
            // Height over width: a 2340x1080 portrait screen gives about 2.17, above 16/9, so the
            // tall branch runs, while 1920x1080 equals 16/9 and takes the other branch.
            float ratio = (sh*1.0f)/sw;
            // The model checks below use lowercase substrings, so they match only when
            // DeviceUtils.getModel returns lowercase text.
            String ns = DeviceUtils.getModel();
            if(ratio > 16/9f) {

                if (TextUtils.isEmpty(ns)) {
                    return contentHeight;
                }
                // The first matching ROM tag wins, and within it specific models get fixed dp or
                // bar-height offsets.
                if (DeviceUtils.containsRomTag("samsung")) {
                    if (ns.contains("sm-n9500") || ns.contains("sm-g9600")) {
                        return contentHeight + dpToPx(MyApplication.getAppContext2(), 5);
                    } else if (ns.contains("sm-g9650")) {
                        // For this model, API 26 adds 5 dp and API 28 adds nothing; any other
                        // level falls through to the 48 dp default below.
                        if (commonRomCode == 26) {
                            return contentHeight + dpToPx(MyApplication.getAppContext2(), 5);
                        } else if(commonRomCode == 28) {
                          return contentHeight;
                        }
                    }
                    return contentHeight + dpToPx(MyApplication.getAppContext2(), 48);
                }  else if (DeviceUtils.containsRomTag("xiaomi")) {
                    if (ns.contains("mi 8") ||
                            ns.contains("mi 9")||
                            ns.contains("mi cc 9")||
                            ns.contains("redmi note")) {
                        if (DeviceUtils.isForceFsgNavBar(activity)) {
                            return contentHeight + DeviceUtils.getNavigationBarHeight(activity);
                        } else {
                            return contentHeight + getStatusBarHeight(activity) - dpToPx(MyApplication.getAppContext2(), 5);
                        }
                    }
                    if (DeviceUtils.isForceFsgNavBar(activity)) {
                        return contentHeight + DeviceUtils.getNavigationBarHeight(activity);
                    }
                    return contentHeight;
                } else if (DeviceUtils.containsRomTag("huawei")) {
                    // API 27 and below leave the height unchanged for this tag.
                    if (commonRomCode <= 27) {
                        return contentHeight;
                    }
                    if (ns.contains("tny-al00")
                            || ns.contains("lld-al00")
                            || ns.contains("bla-al00")
                            || ns.contains("hwi-tl00")
                            || ns.contains("bkl-al20")) {
                        return contentHeight;
                    }
                    return contentHeight + getStatusBarHeight(activity);
                } else if (DeviceUtils.containsRomTag("vivo")) {
                    if (commonRomCode <= 27) {
                        return contentHeight;
                    }
                    String[] specialNs = {"v1821a", "v1829a", "vivo nex a"};
                    for (String name : specialNs) {
                        if (ns.contains(name)) {
                            return contentHeight;
                        }
                    }
                    return contentHeight + getStatusBarHeight(activity);
                } else if (DeviceUtils.containsRomTag("oneplus")) {
                    // The first model qualifies on any API level and the second only on API 27; on
                    // API 27 the first model has 12 dp taken off its navigation bar addition.
                    if (ns.contains("oneplus a6000") || (ns.contains("oneplus a5010") && commonRomCode == 27)) {
                        if (ns.contains("oneplus a6000") && commonRomCode == 27) {
                            return contentHeight + DeviceUtils.getNavigationBarHeight(activity) - dpToPx(MyApplication.getAppContext2(), 12);
                        }
                        return contentHeight + DeviceUtils.getNavigationBarHeight(activity);
                    }
                    return contentHeight;
                } else {
                    return contentHeight;
                }
            } else {

                // At 16:9 or wider, only two tags adjust: one adds the navigation bar height for a
                // model substring, the other takes 50 dp off for one model.
                if (TextUtils.isEmpty(ns)) {
                    return contentHeight;
                }
                if (DeviceUtils.containsRomTag("xiaomi")) {
                    if (ns.contains("mix")) {
                        return contentHeight + DeviceUtils.getNavigationBarHeight(activity);
                    }
                    return contentHeight;
                } else if (DeviceUtils.containsRomTag("meizu")) {
                    if (ns.contains("m351")) {
                        return contentHeight - dpToPx(MyApplication.getAppContext2(), 50);
                    } else {
                        return contentHeight;
                    }
                } else {
                    return contentHeight;
                }
            }
        }catch (Exception e){
        }
        // Any exception, and every unmatched path, returns the height unchanged.
        return contentHeight;
    }

    /**
     * Returns the resource that replaceAppName treats as the default name, which can differ from
     * R.string.app_name.
     */
    public static String getAppName() {
        String appName = MyApplication.getAppContext2().getResources().getString(2131822349);
        return appName;
    }

    /**
     * Reads only the VIP preference and ignores shouldHideNews, so it and isHomeNewsShown can both
     * be false.
     */
    public static boolean isHomeNewsHidden() {
        if(UserInfo.IS_VALID_VIP()) {
            return !PrefsUtil.getBoolean(MyApplication.getAppContext2(), "isHomeNewsShow", true);
        }
        return false;
    }

    /**
     * Runs in Chinese only and swallows exceptions. In FOLLOW mode it logs the resolved day or
     * night label and re-applies follow-time mode, always at night and by day only when the
     * resolved mode differs from ReadModeManager.readMode.
     */
    public static void applyReadModeByTime() {
        try {
            if (LocaleUtils.isChinese()) {
                ReadModeManager.ReadModeType readMode = getReadModeAndTrack();
                boolean isNight = AppHelper.isNightTime();
                if (readMode == ReadModeManager.ReadModeType.FOLLOW) {
                    ReadModeManager.ReadModeType modeType = ReadModeManager.resolveReadMode(BaseApplication.getAppContext());
                    String userMode = ((ReadModeManager.ReadModeType.NIGHT == modeType) ? "_夜间" : "_日间");
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "ReadingMode_Color_DailyUsage", "Color","跟随时间" + userMode);
                    if(isNight) {
                        ReadModeManager.setFollowTimeMode(BaseApplication.getAppContext(), true);
                    } else {
                        ReadModeManager.ReadModeType mode = ReadModeManager.resolveReadMode(BaseApplication.getAppContext());
                        if(mode != ReadModeManager.readMode) {
                            ReadModeManager.setFollowTimeMode(BaseApplication.getAppContext(), true);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shared by createNewsParam and putAppExtras as the app logo.
     */
    public static int getAppIconResId(){
        int iconRes = 2131233637;
        return iconRes;
    }

    /**
     * Multiplies by 0.62137 and formats to two decimals in the default locale, so 10 gives "6.21",
     * and some locales use a comma as separator. Unparsable input returns "0.0".
     */
    public static String kmToMiles(String km) {
        String result = "0.0";
        try {
            float value = Float.parseFloat(km);
            result = String.format("%.2f", value * 0.62137);
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Skips empty IDs and keeps order. cityCodeSouth, cityCodeHome and cityCodeAlt collapse to one
     * cityCodeHome entry at the position of the first of them; later ones are dropped.
     * cityListChanged is set whenever that entry is kept, even if it was already cityCodeHome.
     */
    public static String[] filterCityIds(String[] ids) {
        cityListChanged = false;
        List<String> list = new ArrayList<String>(ids.length);
        Boolean locationAdded = false;
        for (String id : ids) {
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            String modifiedId = id;
            Boolean isPoiCity = modifiedId.startsWith("POI_SEARCH");
            if (AppConstants.cityCodeSouth.equals(id) ||
                    AppConstants.cityCodeHome.equals(id)) {
                if (!locationAdded) {
                    modifiedId = AppConstants.cityCodeHome;
                    list.add(modifiedId);
                    locationAdded = true;
                    cityListChanged = true;
                }
            } else if (AppConstants.cityCodeAlt.equals(id)) {
                if (!locationAdded) {
                    modifiedId = AppConstants.cityCodeHome;
                    list.add(modifiedId);
                    locationAdded = true;
                    cityListChanged = true;
                }
            } else if (isPoiCity && id.endsWith(AppConstants.cityCodeNorth)) {
                CityInfo cityInfo = CitySelector.getPoiCity(modifiedId);
                if (cityInfo != null && cityInfo.getPoiSearchPoiTitle() != null && cityInfo.getPoiSearchPoiTitle().startsWith(AppConstants.liangjiangDistrict)) {
                    cityListChanged = true;
                    modifiedId = modifiedId.replace(AppConstants.cityCodeNorth, AppConstants.cityCodeHome);
                    list.add(modifiedId);
                    // The old POI record is removed before the renamed one is saved, and the
                    // CityInfo object itself is changed in place.
                    CitySelector.removePoiCity(id);
                    cityInfo.setId(modifiedId);
                    CitySelector.savePoiCity(cityInfo);
                } else {
                    list.add(modifiedId);
                }
            } else {
                list.add(modifiedId);
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * Returns 1500 when isQTechChannel is true. Otherwise the first start gets 5000 and commits
     * is_first_start as false, and later starts get 4000; a null context gives 4000 without
     * touching preferences.
     */
    public static long getSplashDuration(Context context,boolean isQTechChannel) {
        long backTime = 1500;
        if (isQTechChannel) {
            return backTime;
        }
        if(context != null && PrefsUtil.getBoolean(context,"is_first_start",true)){
            backTime = 5000;
            PrefsUtil.putBooleanCommit(context,"is_first_start",false);
        }else{
            backTime = 4000;
        }
        return backTime;
    }

    /**
     * Same formatting as kmToMiles with factor 0.0393701, so 10 gives "0.39"; unparsable input
     * returns "0.0".
     */
    public static String cmToInches(String cm) {
        String result = "0.0";
        try {
            float value = Float.parseFloat(cm);
            result = String.format("%.2f", value * 0.0393701);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Resets to 0 when the index is past the end; three cities with index 3 give 0. An empty list
     * also sets 0, which is still out of range, so callers check the size as well. Negative values
     * are left as they are.
     */
    public static void clampDefaultCityIndex() {
        if (AppHelper.getCityList().size() < AppState.savedDefaultCityIndex + 1) {
            AppState.savedDefaultCityIndex = 0;
        }
    }

    /**
     * Reads the platform status_bar_height dimension in pixels; a null activity or a missing
     * resource gives 0.
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusHeight = 0;
        if (activity != null) {
            try {
                int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusHeight = activity.getResources().getDimensionPixelSize(resourceId);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return statusHeight;
    }

    /**
     * NEW_TASK lets this start from a non-activity context.
     */
    public static void openAccessibilitySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Resets cached AppState fields and singletons and closes the city database; the city list,
     * weather map and savedDefaultCityIndex are left as they are, while cachedIntC returns to 0.
     * An exception at any step skips the remaining steps and is only printed.
     */
    public static void clearAppState() {
        try {
            MainActivity.restartFlag = false;
            AppState.isDebugMode = false;
            AppState.isNightMode = false;
            AppState.recommendApps = null;
            AppState.cachedStringA = null;
            AppState.cityInfoList = null;
            AppState.hourlyCounterA = null;
            AppState.phaseIconMap = null;
            AppState.hourlyCounterC = null;
            AppState.hourlyCounterD = null;
            AppState.cityInfoCache = null;
            AppState.cachedFlagC = false;
            AppState.newsListCache = null;
            AppState.cachedIntC = 0;
            AppState.bottomTables = null;
            AppState.feedBackList = null;
            AppState.cachedFlagB = false;
            AdState.shownAds = null;
            StartCounter.getInstance().reset();
            VpnAdState.getInstance().resetFlags();
            ModuleDisplayControl.getInstance().loadDefaultFlags();
            NewsConfig.getInstance().reset();
            MembershipManager.getInstance().resetState();
            BaseApplication.setDebugMode(false);
            BackgroundManager.getInstance().clear();
            AdResponseCache.getInstance().clearAll();
            NewsCounterUtils.clearCounters();
            RecommendManager.getInstance().reset();
            if (AppState.settingsStore != null) {
                AppState.settingsStore.refreshPlayIcons();
            }
            CityDatabase.getInstance2(MyApplication.getAppContext2()).close2();
            UpdateManager.clearUpdateTasks();
            VipPromotionHolder.getInstance().promotion = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Uses the parent of the external cache dir, falling back to the parent of the internal cache
     * dir, and appends the same relative path; both null gives "". The directory is not created
     * here.
     */
    public static String getNewsListCacheDir(Context context) {
        StringBuffer sb = new StringBuffer();
        if (context.getExternalCacheDir()!= null) {
            sb.append(context.getExternalCacheDir().getParent());
            sb.append("/");
            sb.append("fingerFly/app/downloads/newsList/");
        } else {
            if (context.getCacheDir() != null) {
                sb.append(context.getCacheDir().getParent());
                sb.append("/");
                sb.append("fingerFly/app/downloads/newsList/");
            }
        }

        return sb.toString();
    }

    /**
     * NEW_TASK lets this start from a non-activity context.
     */
    public static void openSecuritySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Compares the exact class, so a subclass of LoginPhoneActivity does not count.
     */
    public static boolean isOnLoginPage() {
        Activity activity = ActivityStack.getTop();
        return activity != null && activity.getClass().equals(LoginPhoneActivity.class);
    }


    /**
     * Converts for display first, then spells out the sign: "-5" gives "5degree below zero" and
     * "0" gives "0degree", with no space. Non-integer text ends in a caught exception and returns
     * the converted value, which can be null.
     */
    public static  String formatDegreeText(String content) {
        if(!TextUtils.isEmpty(content)) {
            try {
                content = AppHelper.convertTempForDisplay(content);
                int value = Integer.parseInt(content);
                if (value < 0) {
                    return Math.abs(value) + "degree below zero";
                } else {
                    return content + "degree";
                }
            } catch (Exception e) {

            }
        }
        return content;
    }

    /**
     * Adds the ad-hiding, branding and share extras; a null intent is ignored.
     */
    public static void putAppExtras(Intent intent) {
        if(intent == null) {
            return;
        }
        intent.putExtra("is_hide_ad", UserInfo.IS_HIDE_ADS);
        intent.putExtra("appName", MyApplication.getAppContext2().getString(2131822349));
        intent.putExtra("applogo", AppHelper.getAppIconResId());
        intent.putExtra("isShare", true);
    }

    public static boolean canShowFutureForecastNow() {
        // Uses cachedIntC, not savedDefaultCityIndex.
        return canShowFutureForecast(AppState.cachedIntC);
    }

    /**
     * Returns BasicInfo.loc as is when WeatherDataHelper says the request is within its limit.
     * Otherwise loc is kept only if it is not earlier than the current minute, and a null parse
     * result or an older time is replaced by now, truncated to the minute. Any exception returns
     * the current time without truncation.
     */
    public static String getUpdateTime(WeatherInfo weatherInfo){
        try {
            if(WeatherDataHelper.isRequestTimeWithinLimit(weatherInfo, BaseApplication.getAppContext())) {
                return weatherInfo.getBasicInfo().getLoc();
            }
            Date update_loc_date =  DateUtils.parseDateTime(weatherInfo.getBasicInfo().getLoc());
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date now = calendar.getTime();
            if(update_loc_date == null || now.getTime() > update_loc_date.getTime()) {
                return DateUtils.formatDateTime(now);
            }else {
                return weatherInfo.getBasicInfo().getLoc();
            }
        }catch (Exception e){
            return DateUtils.formatDateTime(Calendar.getInstance().getTime());
        }
    }

    /**
     * Copies two remote download URLs and the channel ad flag into the intent; a null context or
     * intent does nothing.
     */
    public static void putDownloadExtras(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        intent.putExtra("NEWS_APK_DOWNLOAD_URL", RemoteConfig.getValue(context, "NEWS_APK_DOWNLOAD_URL"));
        intent.putExtra("CALENDAR_APK_DOWNLOAD_URL", RemoteConfig.getValue(context, "CALENDAR_APP_DOWNLOAD_URL"));
        intent.putExtra("is_hide_alert_install_news_app", AdHelper.isCurrentChannelAdEnabled());
    }

    /**
     * Uses the application's density whatever context is passed, adding 0.5 before truncating: 5
     * dp at density 2.75 is 13.75, plus 0.5, giving 14.
     */
    public static int dpToPx(Context context,float value) {
        return (int) (value * MyApplication.getAppContext2().getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * For foreign cities with hourly data, the date part of the first hourly entry is the key.
     * Otherwise it follows getUpdateTime but returns only the text before the first space. A null
     * weatherInfo skips the foreign branch and then throws, giving today's date.
     */
    public static String getForecastDateKey(WeatherInfo weatherInfo) {
        try {
            if(weatherInfo != null) {
                if (WeatherTextUtils.isForeignCity(weatherInfo)) {
                    if (weatherInfo.getHourlyForecastInfoList() != null && weatherInfo.getHourlyForecastInfoList().size() > 0) {
                        HourlyForecastInfo hourlyForecastInfo = weatherInfo.getHourlyForecastInfoList().get(0);
                        if (hourlyForecastInfo != null) {
                            return hourlyForecastInfo.getDate().split(" ")[0];
                        }
                    }
                }
            }

            if(WeatherDataHelper.isRequestTimeWithinLimit(weatherInfo, BaseApplication.getAppContext())) {
                return weatherInfo.getBasicInfo().getLoc().split(" ")[0];
            }
            Date update_loc_date =  DateUtils.parseDateTime(weatherInfo.getBasicInfo().getLoc());
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date now = calendar.getTime();
            if(update_loc_date == null || now.getTime() > update_loc_date.getTime()) {
                return DateUtils.formatDate(now);
            }else {
                return weatherInfo.getBasicInfo().getLoc().split(" ")[0];
            }
        }catch (Exception e){
            return DateUtils.formatDate(Calendar.getInstance().getTime());
        }

    }

    /**
     * Defaults to the Mandarin female label. A stored value equal to one resource string is
     * replaced with another and written back, so that migration happens only once.
     */
    public static String getDefaultVoiceUserName(Context context) {
        String defaultVoiceName = PrefsUtils.getString(context, "DefaultVoiceUserName",
                "普通话（女）");
        if (defaultVoiceName.equals(context.getResources().getString(2131822471))) {
            defaultVoiceName = context.getResources().getString(2131822472);
            setDefaultVoiceUserName(context, defaultVoiceName);
        }
        return defaultVoiceName;
    }

    /**
     * Logs memory and clears state, then finishes every activity on ActivityStack even if clearing
     * failed.
     */
    public static void exitApp() {
        try {
            DeviceUtils.logMemoryInfo("退出应用时");
            clearAppState();
        } catch (Exception e) {
        }
        ActivityStack.finishAll();
    }

    /**
     * Returns -1 if looking up its own package fails. versionCode is deprecated since API 28 in
     * favour of getLongVersionCode.
     */
    public static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Keeps xiaoqi and xiaofeng, migrates duxiaoyao to xiaofeng and duyaya to vinn and stores the
     * new value, and returns any other name unchanged.
     */
    public static String getDefaultVoicePersonName(Context context) {
        String voicePersonName = PrefsUtils.getString(context, "DefaultVoicePersonName",
                "xiaoqi");
        if ("xiaoqi".equals(voicePersonName)
                || "xiaofeng".equals(voicePersonName)) {
        } else if ("duxiaoyao".equals(voicePersonName)) {
            setDefaultVoicePersonName(context, "xiaofeng");
            voicePersonName = "xiaofeng";
        } else  if ("duyaya".equals(voicePersonName)) {
            voicePersonName = "vinn";
            setDefaultVoicePersonName(context,voicePersonName);
        }
        return voicePersonName;
    }

    public static void setShowFutureWeather(Context context, boolean isSHow) {
        PrefsUtils.putBoolean(context, "showFutureWeather", isSHow);
    }

    /**
     * Empty string if the package lookup fails; the manifest value itself may be null.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0 );
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns -1 while unset.
     */
    public static int getDefaultVoicePitch(Context context) {
        return PrefsUtils.getInt(context, "DefaultVoicePitch", -1);
    }

    public static void setShowCelsius(Context context, boolean isShow) {
        PrefsUtils.putBoolean(context, "isShowCTem", isShow);
    }

    /**
     * Same fallback rule as getWeatherNewsUrl, with V4 preferred over V3 unless isLongVideo is
     * set.
     */
    public static String getVideoNewsUrl(boolean isLongVideo) {
        if (isLongVideo) {
            return RemoteConfig.getValue(MyApplication.getAppContext2(),"VIDEO_NEWS_URL_V3");
        } else {
            if (RemoteConfig.getValue(MyApplication.getAppContext2(),"VIDEO_NEWS_URL_V4").equals("VIDEO_NEWS_URL_V4")) {
                return RemoteConfig.getValue(MyApplication.getAppContext2(),"VIDEO_NEWS_URL_V3");
            } else {
                return RemoteConfig.getValue(MyApplication.getAppContext2(),"VIDEO_NEWS_URL_V4");
            }
        }
    }

    /**
     * Returns -1 while unset.
     */
    public static int getDefaultVoiceSpeed(Context context) {
        return PrefsUtils.getInt(context, "DefaultVoiceSpeed", -1);
    }

    public static void setShowKm(Context context, boolean isShow) {
        PrefsUtils.putBoolean(context, "isShowKm", isShow);
    }

    /**
     * Keeps the text before the first space and turns hyphens into dots, so "YYYY-MM-DD hh:mm"
     * becomes "YYYY.MM.DD"; an empty VIP_ENDTIMER gives "".
     */
    public static String getVipEndDate() {
        if (TextUtils.isEmpty(UserInfo.VIP_ENDTIMER)){
            return "";
        }
        String endTimer = UserInfo.VIP_ENDTIMER.split(" ")[0];
        endTimer = endTimer.replace("-", ".");
        return endTimer;
    }

    /**
     * Returns at once if the list already has entries, so it loads only into an empty list. It
     * splits the stored string on commas, filters through filterCityIds and appends in order,
     * saving back only when filtering reported a rewrite; a stored "a,,b" of plain IDs loads as a
     * and b without saving.
     */
    public static void loadCityList(Context context) {
        if (getCityList().size() > 0) {
            return;
        }
        String cityListString = PrefsUtils.getString(context, "cityListLocal",
                null);
        if (!TextUtils.isEmpty(cityListString)) {
            String[] ids = cityListString.split(",");
            ids = AppHelper.filterCityIds(ids);
            for (String id : ids) {
                getCityList().add(id);
            }
            if (cityListChanged) {
                AppHelper.saveCityList(context);
            }
        }
    }

    public static void setShowNotif(Context context, boolean isShow) {
        PrefsUtils.putBoolean(context, "isShowNotif", isShow);
    }

    public static String getNewsUrl() {
        return RemoteConfig.getValue(MyApplication.getAppContext2(),"WEATHER_NEWS_URL");
    }

    /**
     * Reads the stored index, 0 if unset, and clamps it against the current list, so load the city
     * list first or an empty list resets it to 0. When isSyncSelection is true the result is also
     * copied into cachedIntC.
     */
    public static void loadDefaultCityIndex(Context context, boolean isSyncSelection) {
        AppState.savedDefaultCityIndex = PrefsUtils.getInt(context, "setDefaultCityIndex",
                0);
        AppHelper.clampDefaultCityIndex();
        if (isSyncSelection) {
            AppState.cachedIntC = AppState.savedDefaultCityIndex;
        }
    }

    /**
     * null removes the key so getNotifColor returns its default; either change is committed
     * synchronously.
     */
    public static void setNotifColor(Context context, Integer color) {
        SharedPreferences preferences = PrefsUtils.getPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        if (color == null) {
            editor.remove("NotifColor");
        } else {
            editor.putInt("NotifColor", color);
        }
        editor.commit();
    }

    /**
     * Created on first use and keyed by city code, including the "Location" key read by
     * getDisplayCityName; every caller shares this one map.
     */
    public static Map<String, WeatherInfo> getWeatherMap() {
        if (AppState.weatherInfoMap == null) {
            AppState.weatherInfoMap = new HashMap<String, WeatherInfo>();
        }
        return AppState.weatherInfoMap;
    }

    public static void removeUnnecessaryAlarm(WeatherInfo weatherInfo, int index) {
        if (weatherInfo == null) {
            return;
        }
        // For any city other than savedDefaultCityIndex, the first alarm is dropped when it has the one-hour
        // notice type. Only index 0 is checked, and the list is modified in place.
        if (AppState.savedDefaultCityIndex != index) {
            BaseArrayList<AlarmsInfo> alarmsInfoList = weatherInfo.getAlarmsInfoList();
            if (alarmsInfoList != null && alarmsInfoList.size() != 0) {
                AlarmsInfo alarmsInfo = alarmsInfoList.get(0);
                if (alarmsInfo != null && "未来1小时通知".equals(alarmsInfo.getType())) {
                    alarmsInfoList.remove(0);
                }
            }
        }
    }

    /**
     * Returns the literal "Location" key used in the city list and weather map when isForLocation
     * is true, otherwise city.
     */
    public static String getLocationOrName(String city,boolean isForLocation) {
        String locationName =  isForLocation ? "Location": city;
        return locationName;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isDisabled() {
        return false;
    }

    /**
     * Uses the same rounding as celsiusToFahrenheit: 0 gives 32, and 37 gives 98.6 and then 99.
     */
    public static int celsiusToFahrenheitInt(int celsius) {
        float temp = celsius * 1.8f + 32f;
        return Math.round(temp);
    }
}
