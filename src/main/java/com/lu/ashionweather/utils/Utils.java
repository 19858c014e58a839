/*
 * Static pass-throughs that keep the weather screens' older helper names. Most forward to
 * AppHelper; the rest go to LanguageUtils, PermissionUtils, NewsConfig, NewsUtils, PrefsUtils,
 * HotCityUtils, the ads library's Utils and a few others. Only a few hold logic of their own: the
 * hot-city cache, the alarm notification de-duplication, today's forecast index, hiding views by
 * region, the location dialogs and the news page parameters. Several names lead to the same
 * target, so changing a target changes every name that uses it.
 */
package com.lu.ashionweather.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.db.CityDB;
import com.lu.ashionweather.dialog.WidgetDialog;
import com.lu.base.BaseApplication;
import com.lu.dialog.FirstTypeDialog;
import com.lu.listener.PermissionDialogClickListener;
import com.lu.news.city.CityInfo;
import com.lu.news.city.HotCityUtils;
import com.lu.news.entity.NewsDetailDialogParamEntity;
import com.lu.news.entity.NewsDetailParamEntity;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LanguageUtils;
import com.lu.utils.PermissionUtils;
import com.lu.weather.notification.AlarmsNotification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.main.weather.ui.AppHelper;
import app.news.config.NewsConfig;
import app.news.config.NewsUtils;
import app.stat.AnalyticsUtil;
import app.util.NetworkUtils;
import app.util.PrefsUtils;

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

    /**
     * isInit is passed through unchanged; the one-argument form below passes false.
     */
    public static void readSetDefaultCityIndex(Context context, boolean isInit) {
        AppHelper.loadDefaultCityIndex(context, isInit);
    }

    public static void readSetDefaultCityIndex(Context context) {
        readSetDefaultCityIndex(context, false);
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
     * The hot cities for the user's region, read once and kept until a caller clears the list.
     */
    public static List<CityInfo> getHotCityInfoList(Context context) {
        // A static cache: the first call reads every hot city from CityDB, and later calls return
        // the same list without reading the database. The context is used only on that first read.
        if (AppConstant.StaticVariable.hotCityInfoList == null) {
            AppConstant.StaticVariable.hotCityInfoList = CityDB.getCityDB(context).getAllHotCity();
        }
        return AppConstant.StaticVariable.hotCityInfoList;
    }

    public static boolean isUseCityId() {
        return AppHelper.isCityWeatherSwitchOn();
    }

    /**
     * The city's local date and time ("yyyy-MM-dd HH:mm").
     */
    public static String getToDayTimer(WeatherInfo weatherInfo) {
        return AppHelper.getUpdateTime(weatherInfo);
    }

    public static String getWeatherString(WeatherInfo weatherInfo) {
        return AppHelper.getWeatherDebugInfo(weatherInfo);
    }

    /**
     * Posts the first alarm of the weather once; a repeat of the last posted alarm is skipped.
     */
    public static void sendAlarmsNotification(Context context, WeatherInfo weatherInfo) {
        // weatherInfo and its alarm list must not be null. An empty list, or a null first alarm,
        // posts nothing.
        BaseArrayList<AlarmsInfo> alarmsInfoList = weatherInfo.getAlarmsInfoList();
        if (alarmsInfoList.size() == 0 || alarmsInfoList.get(0) == null) {
            return;
        }
        // Title and text are joined with no separator to form the de-duplication key. A null part
        // becomes "null" in the key instead of throwing.
        String alarm = alarmsInfoList.get(0).getTitle() + alarmsInfoList.get(0).getTxt();
        // The key is saved before the notification is posted, and only the last key is kept. So
        // the alarms A, A post once, but A, B, A post three times.
        if (!alarm.equals(PrefsUtils.getString(context, "lastAlarmsNotification", ""))) {
            PrefsUtils.putString(context, "lastAlarmsNotification", alarm);
            AlarmsNotification.createNewNoti(context, weatherInfo);
        }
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
        // Locale.US keeps the digits ASCII whatever the device language is. The date comes from
        // the device clock and time zone, not the city's.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (int i = 0; i < forecasts.size(); i++) {
            // Only an exact "yyyy-MM-dd" string matches; a date with a time part never does.
            if (today.equals(forecasts.get(i).getDate())) {
                return i;
            }
        }
        // An empty list also gives 0, as does today at index 0, so callers cannot tell these cases
        // apart.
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

    /**
     * HotCityUtils writes the value under key in the given preferences.
     */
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

    /**
     * Makes the same call as getTmpFoEn: two names for one conversion.
     */
    public static String showFOrCTmp(String celsius) {
        return AppHelper.convertTempForDisplay(celsius);
    }

    /**
     * The unit symbol that goes with showFOrCTmp.
     */
    public static String isShowUnitF() {
        return AppHelper.getTempUnitSymbol();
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
        // Passes an empty type text.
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
        // The colour is passed on as a boxed Integer.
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

    public static int readDefaultVoiceIndex(Context context) {
        // Unlike the other voice settings, the index is kept directly in preferences under
        // "DefaultVoiceIndex", with a default of 0. The write below uses the same key.
        return PrefsUtils.getInt(context, "DefaultVoiceIndex", 0);
    }

    public static void writeDefaultVoiceIndex(Context context, int index) {
        PrefsUtils.putInt(context, "DefaultVoiceIndex", index);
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

    /**
     * True when the news is off for this user (see AppHelper.shouldHideNews).
     */
    public static boolean isNotShowNews() {
        return AppHelper.shouldHideNews(BaseApplication.getAppContext());
    }

    public static boolean isShowTabNews() {
        // Asks AppHelper whether the tab named "news" is shown.
        return AppHelper.isTabShown("news");
    }

    public static boolean isShowUcNews() {
        // Both checks read the same bottom type, so at most one of isShowUcNews and isShowSelfNews
        // is true at a time.
        return NewsConfig.getInstance().getWeatherBottomType() == 2;
    }

    public static boolean isShowSelfNews() {
        return NewsConfig.getInstance().getWeatherBottomType() == 4;
    }

    public static boolean isShowQuickVideo() {
        return NewsConfig.getInstance().isBaiduWeatherBottomVideo();
    }

    public static boolean isHuaweiBannerChannel() {
        // True when the build channel matches the name passed to DeviceUtil.
        return DeviceUtil.isChannel(BaseApplication.getContext(), "huawei");
    }

    /**
     * True while the channel's switch hides the promotions among the life indexes.
     */
    public static boolean isHideForSwitch(Context context) {
        // Written with its full name because that class has the same simple name as this one; the
        // same holds for the two calls below.
        return com.lu.figerflyads.utils.Utils.isHideLifeIndex();
    }

    public static Map<Integer, Integer> getColorsMap() {
        return AppHelper.getColorResourceMap();
    }

    /**
     * True while the agreement is still to be shown.
     */
    public static boolean isAgreementDialog() {
        return AppHelper.isAgreementPending();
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
        // Decided by AppHelper, unlike the three checks above, which ask LanguageUtils.
        return AppHelper.isEnglishLocale();
    }

    public static void hideViewIfForeign(View... views) {
        // Views are only ever hidden here, never shown again, and only for users outside the
        // mainland. A null view in the arguments throws; passing no views does nothing.
        if (!LanguageUtils.isChinaMainlandUser()) {
            for (View view : views) {
                view.setVisibility(View.GONE);
            }
        }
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
     * True while one of the app's screens is on top.
     */
    public static boolean isAction(Context context) {
        // Asks AppHelper with the context given; userIsUsing below makes the same check with the
        // application context.
        return AppHelper.isAppInForeground(context);
    }

    /**
     * False when the last allowed click was less than interval ms ago.
     */
    public static boolean isNormalClick(int interval) {
        return AppHelper.checkIntervalElapsed(interval);
    }

    public static String getSystemFilePath(Context context) {
        // The path AppHelper gives for the news list cache, whatever the method's name says.
        return AppHelper.getNewsListCacheDir(context);
    }

    public static String getDayOfWeek(Context context, Date date) {
        return DateUtils.getWeekday(date);
    }

    public static void startApp() {
        AppHelper.restartApp();
    }

    public static void startQQ(Activity activity) {
        // Starts the app with this package name through the ads library's helper.
        com.lu.figerflyads.utils.Utils.startApp(activity, "com.tencent.mobileqq");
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

    // ---- dialogs and pages ----

    public static void createWidgetDialog(Activity activity) {
        // Creates a new dialog on every call.
        new WidgetDialog(activity).show();
    }

    public static void showAlertDialog(Activity activity, int title, int content, int ok) {
        FirstTypeDialog dialog = new FirstTypeDialog(activity);
        // title, content and ok are string resource ids resolved on the activity. The two other
        // slots are given null.
        dialog.setViewData(activity.getString(title), activity.getString(content), null, activity.getString(ok), null);
        dialog.show();
    }

    /**
     * Asks to open the app's settings for the location permission.
     */
    public static Dialog showOpenApplicationDetailsDialog(Activity activity, int theme, PermissionDialogClickListener listener) {
        // The same message resource goes in the second and seventh arguments. The button text is
        // passed as a resolved string, and the argument after it is null.
        return PermissionUtils.showOpenApplicationDetailsDialog(activity, theme, R.string.permission_location_title,
                R.string.permission_all_access_location_toast, activity.getString(R.string.permission_location_btn), null,
                R.string.permission_all_access_location_toast, listener);
    }

    public static Dialog showOpenApplicationDetailsDialog(Activity activity) {
        // Uses the default dialog theme and no listener.
        return showOpenApplicationDetailsDialog(activity, R.style.custom_share_dialog_style, null);
    }

    /**
     * Asks to allow the precise location in the app's settings (the location came back approximate).
     */
    public static Dialog showOpenPrecisePermissionDialog(Activity activity, int theme, PermissionDialogClickListener listener) {
        // Makes the same call as for the plain location permission, but passes a cancel text
        // instead of null.
        return PermissionUtils.showOpenApplicationDetailsDialog(activity, theme, R.string.permission_location_title,
                2131822085, activity.getString(R.string.permission_location_btn), activity.getString(R.string.cancel),
                2131822085, listener);
    }

    /**
     * Shows the dialog that leads to what location lacks (the system switch, else the permission);
     * true when one was shown.
     */
    public static boolean isStartLocationPermission(Activity activity, int theme, PermissionDialogClickListener listener) {
        Dialog dialog = null;
        // The system location switch is checked first. The permission is looked at only when the
        // switch is on, and only ACCESS_COARSE_LOCATION is checked. Switch off gives the system
        // settings dialog; switch on without the permission gives the app details dialog; with
        // both in place there is no dialog and the result is false.
        if (!PermissionUtils.isLocationEnabled(activity)) {
            dialog = PermissionUtils.showOpenSystemLocationDetailsDialog(activity, theme, R.string.permission_location_title,
                    R.string.permission_all_access_location_toast, R.string.permission_location_btn,
                    R.string.permission_all_access_location_toast, listener);
        } else if (!PermissionUtils.checkPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            dialog = showOpenApplicationDetailsDialog(activity, theme, listener);
        }
        // Also false when the dialog helper returns null.
        return dialog != null;
    }

    public static boolean isStartLocationPermission(Activity activity) {
        // Uses the default theme and no listener.
        return isStartLocationPermission(activity, R.style.custom_share_dialog_style, null);
    }

    public static void startNewsDetailView(Context context, String url, String title, String shareTitle) {
        // Sends no dialog parameters and passes null as the last argument.
        NewsUtils.startNewsDetail(context, AppHelper.createNewsParam(url, title, shareTitle), null, null);
    }

    public static void startNewsDetailView(Context context, String url, String title, String shareTitle, boolean hasWebAdInterceptor) {
        AppHelper.openWebNews(context, url, title, shareTitle, hasWebAdInterceptor);
    }

    public static void startNewsDetailView(Context context, String url, String title, String shareTitle, boolean isVisTitle,
                                           boolean isArticle, boolean hasProgress) {
        AppHelper.openNewsWithFlags(context, url, title, shareTitle, isVisTitle, isArticle, hasProgress);
    }

    /**
     * As above, with the dialog the page offers when isShowDialog; gdtAdId is not used by the page.
     */
    public static void startNewsDetailView(Context context, String url, String title, String shareTitle, boolean isVisTitle,
                                           boolean isArticle, boolean hasProgress, String dialogContent, String dialogTitle,
                                           String dialogLeft, String dialogRight, String dialogClickUrl, String dialogClickUrlTitle,
                                           boolean isShowDialog, String clickUrl, String urlTitle, String gdtAdId) {
        // Built the same way as the three-string form, then the flags are set on it.
        NewsDetailParamEntity entity = AppHelper.createNewsParam(url, title, shareTitle);
        entity.isVisTitle = isVisTitle;
        entity.isNewsArticle = isArticle;
        entity.isShowHorizeonProgress = hasProgress;
        NewsDetailDialogParamEntity dialogEntity = null;
        // Without isShowDialog every dialog argument is ignored and no dialog entity is sent.
        if (isShowDialog) {
            dialogEntity = new NewsDetailDialogParamEntity();
            dialogEntity.dialogContent = dialogContent;
            dialogEntity.dialogTitle = dialogTitle;
            dialogEntity.dialogLeftButtonText = dialogLeft;
            dialogEntity.dialogRightButtonText = dialogRight;
            dialogEntity.dialogClickUrl = dialogClickUrl;
            dialogEntity.dialogClickUrlTitle = dialogClickUrlTitle;
            dialogEntity.clickUrl = clickUrl;
            dialogEntity.urlTitle = urlTitle;
        }
        NewsUtils.startNewsDetail(context, entity, dialogEntity, null);
    }

    /**
     * A page whose jumps to Taobao are blocked.
     */
    public static void startNewsDetailBlockTaoBao(Context context, String url, String title, String shareTitle,
                                                  boolean isArticle, boolean hasProgress) {
        NewsDetailParamEntity entity = AppHelper.createNewsParam(url, title, shareTitle);
        entity.isNewsArticle = isArticle;
        entity.isShowHorizeonProgress = hasProgress;
        // The plain news forms above do not set this flag.
        entity.isBlockjumpTaoBao = true;
        NewsUtils.startNewsDetail(context, entity, null, null);
    }

    // ---- statistics ----

    public static void addUmCountListener(String eventId) {
        // Events are always sent with the application context, whichever screen calls.
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), eventId);
    }

    public static void addUmCount(String eventId, String key, String value) {
        // One key and value go with the event.
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), eventId, key, value);
    }

    public static void addUmCountForMainActivityNetWork() {
        AppHelper.reportNetworkOpening();
    }

    public static void addNotificationClickUM(String scene) {
        AppHelper.reportNotificationClick(scene);
    }

    public static void addUmCountForeignGetWeatherOk(String cityName) {
        AppHelper.reportWeatherFetched(cityName);
    }
}
