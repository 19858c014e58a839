package com.lu.ashionweather.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.base.BaseApplication;
import com.lu.news.city.HotCityUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LanguageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.main.weather.ui.AppHelper;
import app.stat.AnalyticsUtil;
import app.util.NetworkUtils;

/**
 * The weather screens' helpers under their first names; AppHelper holds the cities, the
 * settings and the rest, so both generations of screens share one state.
 */
public class Utils {

    // ---- cities and their weather ----

    public static BaseArrayList<String> getCityList() {
        return AppHelper.getCityList();
    }

    public static Map<String, WeatherInfo> getWeatherInfoMap() {
        return AppHelper.getWeatherMap();
    }

    public static void readLocalCityList(Context context) {
        AppHelper.loadCityList(context);
    }

    public static void writeLocalCityList(Context context) {
        AppHelper.saveCityList(context);
    }

    public static void readSetDefaultCityIndex(Context context, boolean isInit) {
        AppHelper.loadDefaultCityIndex(context, isInit);
    }

    public static void writeSetDefaultCityIndex(Context context) {
        AppHelper.saveDefaultCityIndex(context);
    }

    public static String getCityNameByIndex(Context context, int index) {
        return AppHelper.getCityNameAt(context, index);
    }

    public static String getCityName(WeatherInfo weatherInfo) {
        return AppHelper.getDisplayCityName(weatherInfo);
    }

    public static String getCityNameByBasicInfo(Context context, BasicInfo basicInfo) {
        return AppHelper.getCityName(context, basicInfo);
    }

    /**
     * The index of the located city in the city list, -1 when there is none.
     */
    public static int getLocationPosition() {
        return AppHelper.getLocationIndex();
    }

    public static int getMainTodayIndexInDailyForecastInfosByCorrectTime(WeatherInfo weatherInfo) {
        return AppHelper.getTodayForecastIndex(weatherInfo);
    }

    /**
     * The index of today's forecast ("yyyy-MM-dd" dates), 0 when today is not in the list.
     */
    public static int getTodayIndexInDailyForecastInfos(BaseArrayList<DailyForecastInfo> forecasts) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (int i = 0; i < forecasts.size(); i++) {
            if (today.equals(forecasts.get(i).getDate())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The key of a city's saved weather: "Location" for the located city, else its id.
     */
    public static String getCityKey(String cityId, boolean isLocated) {
        return AppHelper.getLocationOrName(cityId, isLocated);
    }

    public static String getTitleShowCityName(AMapLocation location) {
        return LocationResultUtils.getTitleShowCityName(location);
    }

    public static String parseName(String name) {
        return HotCityUtils.parseName(name);
    }

    public static void writeLocalInt(SharedPreferences sharedPreferences, String key, int value) {
        HotCityUtils.writeLocalInt(sharedPreferences, key, value);
    }

    public static void updateDefaultCityNotification(Context context, int index) {
        AppHelper.notifyWeatherForCity(context, index);
    }

    public static boolean isCanWatchFifteenWeather(int cityIndex) {
        return AppHelper.canShowFutureForecast(cityIndex);
    }

    public static boolean currentCityIsCanWatchFifteenWeather() {
        return AppHelper.canShowFutureForecastNow();
    }

    // ---- weather texts ----

    public static String getWeatherWord(Context context, String code) {
        return AppHelper.getResourceString(context, code, false);
    }

    public static String getChinaWeatherWord(Context context, String code) {
        return AppHelper.getChineseString(context, code);
    }

    public static String getWindDir(String direction) {
        return AppHelper.translateWindDirection(direction);
    }

    /**
     * True for the server's "no data" value.
     */
    public static boolean isDataUnusual(String value) {
        return AppHelper.isNoDataValue(value);
    }

    public static String c2F(String celsius) {
        return AppHelper.celsiusToFahrenheit(celsius);
    }

    public static String getTmpFoEn(String celsius) {
        return AppHelper.convertTempForDisplay(celsius);
    }

    public static String kM2mi(String km) {
        return AppHelper.kmToMiles(km);
    }

    public static String mm2in(String mm) {
        return AppHelper.cmToInches(mm);
    }

    public static void setEnTem(TextView view, String celsius, String typeText) {
        AppHelper.setTemperatureText(view, celsius, typeText);
    }

    public static void setEnTem(TextView view, String celsius) {
        setEnTem(view, celsius, "");
    }

    public static void setTextViewGravity(TextView textView) {
        AppHelper.setGravityByLineCount(textView);
    }

    public static String changNumber(int number) {
        return AppHelper.numberToChinese(number);
    }

    public static String changeAppName(String message) {
        return AppHelper.replaceAppName(message);
    }

    // ---- user settings ----

    public static boolean getIsShowCTem(Context context) {
        return AppHelper.isShowCelsius(context);
    }

    public static void editIsShowCTem(Context context, boolean isShow) {
        AppHelper.setShowCelsius(context, isShow);
    }

    public static boolean getIsShowNotif(Context context) {
        return AppHelper.isShowNotif(context);
    }

    public static void editIsShowNotif(Context context, boolean isShow) {
        AppHelper.setShowNotif(context, isShow);
    }

    public static int getNotifColor(Context context, int defaultColor) {
        return AppHelper.getNotifColor(context, defaultColor);
    }

    public static void editNotifColor(Context context, Integer color) {
        AppHelper.setNotifColor(context, color);
    }

    public static boolean getFutureWeather(Context context) {
        return AppHelper.isShowFutureWeather(context);
    }

    public static void editFutureWeather(Context context, boolean isShow) {
        AppHelper.setShowFutureWeather(context, isShow);
    }

    public static String readDefaultVoiceName(Context context) {
        return AppHelper.getDefaultVoicePersonName(context);
    }

    public static void writeDefaultVoiceName(Context context, String name) {
        AppHelper.setDefaultVoicePersonName(context, name);
    }

    public static String readDefaultUserName(Context context) {
        return AppHelper.getDefaultVoiceUserName(context);
    }

    public static void writeDefaultUserName(Context context, String name) {
        AppHelper.setDefaultVoiceUserName(context, name);
    }

    public static int readDefaultVoicePitch(Context context) {
        return AppHelper.getDefaultVoicePitch(context);
    }

    public static int readDefaultVoiceSpeed(Context context) {
        return AppHelper.getDefaultVoiceSpeed(context);
    }

    public static boolean isHideNews(Context context) {
        return AppHelper.isHomeNewsHidden();
    }

    public static Map<Integer, Integer> getColorsMap() {
        return AppHelper.getColorResourceMap();
    }

    /**
     * True while the agreement is still to be shown.
     */
    public static boolean isAgreementDialog() {
        return AppHelper.isAgreementAccepted();
    }

    public static boolean isImmediateDown() {
        return com.lu.figerflyads.utils.Utils.isImmediateDown();
    }

    public static boolean isUseV2(String apkPkg) {
        return com.lu.figerflyads.utils.Utils.isUseV2(apkPkg);
    }

    public static boolean isShowCalendar() {
        return AppHelper.isCalendarEnabled();
    }

    // ---- locale ----

    public static boolean isChinaContainsTWUser() {
        return LanguageUtils.isChinaContainsTWUser();
    }

    public static boolean isChinaMainlandUser() {
        return LanguageUtils.isChinaMainlandUser();
    }

    public static boolean isUSAUser() {
        return LanguageUtils.isUSAUser();
    }

    public static boolean isEnUser() {
        return AppHelper.isEnglishLocale();
    }

    // ---- the app and the device ----

    public static String getApplicationName(Context context) {
        return AppHelper.getAppLabel(context);
    }

    public static String getShareAppName() {
        return AppHelper.getShareTitle();
    }

    public static int getShareApplogo() {
        return AppHelper.getAppIconResId();
    }

    public static String getAddPluginUrl() {
        return AppHelper.getAddPluginUrl();
    }

    public static int getVersionCode(Context context) {
        return AppHelper.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return AppHelper.getVersionName(context);
    }

    public static int dip2px(Context context, float dp) {
        return DeviceUtil.dip2px(context, dp);
    }

    public static int getStatusBarHeight(Activity activity) {
        return AppHelper.getStatusBarHeight(activity);
    }

    public static int getScreenRealHeight(Activity activity) {
        return AppHelper.getScreenHeight(activity);
    }

    public static int getScreenContentHeight(Activity activity) {
        return AppHelper.getContentHeight(activity);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    public static boolean isAppAlive(Context context, String processName) {
        return AppHelper.isProcessRunning(context, processName);
    }

    /**
     * True while one of the app's screens is in front.
     */
    public static boolean userIsUsing() {
        return AppHelper.isAppInForeground(BaseApplication.getAppContext());
    }

    public static void droupOutApp() {
        AppHelper.exitApp();
    }

    public static void startNotificationJobServiceIfNotStart() {
        AppHelper.scheduleNotificationJob();
    }

    public static void showModifyLocationCodeDialog(Activity activity) {
        AppHelper.showLocationCodeDialog(activity);
    }

    public static void startNewsDetailActivityForDeepLink(Activity activity, String url) {
        AppHelper.openDeeplinkNews(activity, url);
    }

    // ---- statistics ----

    public static void addUmCountListener(String eventId) {
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), eventId);
    }

    public static void addUmCount(String eventId, String key, String value) {
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), eventId, key, value);
    }

    public static void addNotificationClickUM(String scene) {
        AppHelper.reportNotificationClick(scene);
    }

    public static void addUmCountForeignGetWeatherOk(String cityName) {
        AppHelper.reportWeatherFetched(cityName);
    }
}
