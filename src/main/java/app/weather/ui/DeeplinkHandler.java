/*
 * Routes the intent that opens the start screen to the screen it asks for. handleIntent tries the
 * data URI as a deeplink first. It then reads the extras (url, title, start_type or notifiType)
 * and the intent action, to serve notification clicks, shortcut tabs and update installs, often by
 * reusing a MainActivity that is already alive. A true result means a screen was opened or the
 * intent was fully handled here. A false result leaves the caller to continue, typically through
 * openMainOrAddCity, which forwards the url, title, action and startType fields that handleIntent
 * filled, so handleIntent must run first.
 */
package app.weather.ui;

import com.lu.ashionweather.utils.WeatherUtils;

import app.almanac.lunar.DateUtil;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AlarmsActivity;
import com.lu.ashionweather.activity.AqiNewActivity;
import com.lu.ashionweather.activity.AssociatorActivity;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.PreviewModeActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.activity.lifeindex.LifeIndexDetailActivity;
import com.lu.ashionweather.activity.lifeindex.MeteoroDetailAddUCActivity;
import com.lu.ashionweather.activity.lifeindex.SuggestionDressActivity;
import com.lu.ashionweather.activity.lifeindex.SuggestionUVActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.base.BaseApplication;
import com.lu.news.NewsDetailActivity;

import java.util.Date;

import app.update.AppUpdater;
import app.util.ActivityStack;
import app.util.Logger;
import app.weather.common.AppConstants;
import app.login.dialog.LoginLauncher;
import app.stat.AnalyticsUtil;
import ads.control.AdHelper;

public class DeeplinkHandler {
    /**
     * Both start as empty strings, but handleIntent replaces url with the bundle's "url" value,
     * which can be null. title keeps "" when the bundle has no title.
     */
    public String url = "";
    public String title = "";
    /**
     * Set from intent.getAction() only when handleIntent gets past the deeplink and extras checks
     * without returning, so it may stay null.
     */
    public String action;
    public String startType;
    public FragmentActivity activity;
    /**
     * Kept so openMainOrAddCity can copy the isUpdateManger flag. It is null if handleIntent was
     * never called, and also after a call with a null intent.
     */
    public Intent sourceIntent;
    /**
     * When true, every branch that reuses a live MainActivity is skipped, and openMainOrAddCity
     * finishes existing MainActivity instances before starting a new one.
     */
    public boolean restarting;


    public DeeplinkHandler(FragmentActivity activity, boolean differentIntent) {
        this.activity = activity;
        restarting = differentIntent;
    }


    /**
     * Records a Deeplink_click event whose value is the "index" parameter, or "startActivity" when
     * the raw query has no "index" text. The test is a substring check on the whole query string.
     * An index of Associator also records a member-centre event.
     */
    public final void trackDeeplinkClick(Uri uri) {
        if (uri.getQuery().contains("index")) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Deeplink_click", "index", uri.getQueryParameter("index"));
            String queryParameter = uri.getQueryParameter("index");
            switch (queryParameter) {
                case "Associator":
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Member_Centre", "Member", "华为deeplink");
                    break;
                default:
                    break;
            }
        } else {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Deeplink_click", "index", "startActivity");
        }
    }


    /**
     * Checks run in a fixed order: deeplink, extras, shortcut action, the update install, then the
     * weather-notification flag. The first check that returns stops the rest. Several branches act
     * only when startTime is 0.
     */
    public boolean handleIntent(Intent intent, long startTime) {
        sourceIntent = intent;
        if (intent == null)
            return false;

        Uri data = intent.getData();
        // A deeplink that opens a screen returns at once and skips the extras. An unrecognised or
        // excluded deeplink falls through to them.
        if (data != null) {
            if (handleDeeplink(data))
                return true;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title", "");
            startType = bundle.getString("start_type");
            // Older senders put the launch kind under notifiType, so it is used when start_type is
            // missing or empty.
            if (TextUtils.isEmpty(startType)) {
                startType = bundle.getString("notifiType");
            }
            if ("NOTIFICATION_WEATHER".equals(startType)) {
                WeatherUtils.reportNotificationClick("NOTIFICATION_WEATHER");
            }
            // Extras are served by reusing the running app only when this is not a restart and
            // MainActivity reports itself alive.
            if (!restarting && MainActivity.isAlive) {
                if (startTime == 0) {
                    if ("NOTIFICATION_WEATHER_VOICE".equals(startType)) {
                        AudioPlaybackHelper.playOrResume(activity);
                        return true;
                    } else if (AppConstants.serverAlertAction.equals(startType)) {
                        AlarmsActivity.launchWithWeather(activity);
                        return true;
                    } else if (AppConstants.widgetSkinVipAction.equals(startType)) {
                        LoginLauncher.openMemberOrLogin(activity, activity, "桌面皮肤到期购买vip");
                        return true;
                    }
                } else {
                    // With a nonzero startTime, a server-alert launch returns false straight away,
                    // skipping the later tab, url and action checks. The caller then does its
                    // normal launch.
                    if (AppConstants.serverAlertAction.equals(startType)) {
                        return false;
                    }
                }
            }

            // The analytics events are recorded whether or not MainActivity is alive. If it is not
            // alive, startType stays "SHOW_NEWS_TAB" and is passed on later by openMainOrAddCity.
            if ("SHOW_NEWS_TAB".equals(startType)) {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "LongPressIcon_Frequency", "LongPressIcon_IntoTheWeather", "今日热点");
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "desktopnews-Clickon");
                if (!restarting && MainActivity.isAlive) {
                    ShortcutHelper.openMainActivityIfReady(activity, startType);
                    return true;
                }
            }

            if ("SHOW_CALENDAR_TAB".equals(startType)) {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "LongPressIcon_Frequency", "LongPressIcon_IntoTheWeather", "查日历");
                if (!restarting && MainActivity.isAlive) {
                    ShortcutHelper.openMainActivity(activity, startType);
                    return true;
                }
            }

            // app开屏/已启动 点击通知
            if (!restarting && MainActivity.isAlive && !TextUtils.isEmpty(url)) {
                if (startTime == 0) {
                    if (BaseApplication.isInitialized())
                        Logger.info("startActivity 直接打开通知 " + url);
                    openNewsDetail();
                    return true;
                }
            }
        }
        // The action is read only here, after the extras checks, so a shortcut action never
        // overrides a start_type that already returned.
        action = intent.getAction();
        // ShortcutHelper gets the first chance at the action. It is tried only when a live
        // MainActivity can be reused.
        if (!restarting && MainActivity.isAlive && ShortcutHelper.handleShortcutAction(action, activity))
            return true;

        if ("SHOW_NEWS_TAB".equals(action)) {
            // This mirrors the extras check for launches that name the tab by action instead of by
            // extra. Setting startType makes openMainOrAddCity forward the tab even when
            // MainActivity is not alive.
            startType = "SHOW_NEWS_TAB";
            if (!restarting && MainActivity.isAlive) {
                ShortcutHelper.openMainActivityIfReady(activity, "SHOW_NEWS_TAB");
                return true;
            }
        }
        if ("SHOW_CALENDAR_TAB".equals(action)) {
            startType = "SHOW_CALENDAR_TAB";
            if (!restarting && MainActivity.isAlive) {
                ShortcutHelper.openMainActivity(activity, "SHOW_CALENDAR_TAB");
                return true;
            }
        }
        if (BaseApplication.isInitialized())
            Logger.info("startActivity 推送通知 " + url);
        // Both the isUpdateManger extra and a finished download are required. The AppUpdater is
        // built with this app's package, name and icon, and StartActivity as its target class.
        if (intent.getBooleanExtra("isUpdateManger", false) && AppUpdater.isDownloadDone()) {
            AppUpdater appUpdater = new AppUpdater(activity, activity.getPackageName(), activity.getResources().getString(R.string.app_name), R.mipmap.icon, StartActivity.class.getName());
            appUpdater.checkUpdate();
            return true;
        }

        // This returns true without starting any screen when the running app can be reused. In
        // every other case it falls through to false.
        if (intent.getBooleanExtra("IsFromWeatherNotifi", false)) {
            if (!restarting && MainActivity.isAlive && startTime == 0) {
                Logger.info("点击通知栏进入");
                return true;
            }
        }
        // False tells the caller that nothing was opened here.
        return false;
    }


    /**
     * Starts AddCityActivity when the saved city list is empty, and MainActivity otherwise. It
     * carries over the fields captured by handleIntent, then finishes this activity. For example,
     * with 2 saved cities and restarting true, the old MainActivity instances are finished first
     * and a new one is started with the forwarded start_type.
     */
    public void openMainOrAddCity() {
        Intent n1 = new Intent();
        n1.putExtra("isFromStartActivity", true);
        if (sourceIntent != null)
            n1.putExtra("isUpdateManger", sourceIntent.getBooleanExtra("isUpdateManger", false));
        n1.putExtra("url", url);
        n1.putExtra("title", title);
        n1.putExtra("intent_action", action);
        n1.putExtra("start_type", startType);
        if (WeatherUtils.getCityList().size() == 0) {
            n1.setClass(activity, AddCityActivity.class);
        } else {
            n1.setClass(activity, MainActivity.class);
            // Only the restart case clears old MainActivity instances. A normal launch leaves any
            // existing instance to receive the new intent.
            if (restarting) {
                ActivityStack.finishActivitiesOf(MainActivity.class);
                Logger.info("启动MainActivity 需要销毁之前的MainActivity");
            }
        }
        activity.startActivity(n1);
        activity.finish();
    }


    /**
     * Sends the user to add a city first when none is saved, tagging that launch with
     * IS_FROM_PREVIEW. Unlike openMainOrAddCity, it does not finish this activity.
     */
    public void openPreview() {
        if (WeatherUtils.getCityList().size() == 0) {
            Intent intent = new Intent(activity, AddCityActivity.class);
            intent.putExtra("IS_FROM_PREVIEW", true);
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity, PreviewModeActivity.class));
        }
    }


    // 通过 Deeplink 打开对应页面
    public final boolean handleDeeplink(Uri uri) {
        // Any exception thrown while reading the URI or building the intent is swallowed and the
        // method returns false, so the caller falls back to the extras.
        try {
            if (!TextUtils.isEmpty(uri.getQueryParameter("source")) && "astq".equals(uri.getScheme()) && "weather".equals(uri.getHost())) {
                Logger.info("通过deeplink 打开App");
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Starting", "Starting", uri.toString());
                return false;
            }
            // Only links with from=deeplink are mapped to screens. Any other URI returns false.
            if ("deeplink".equals(uri.getQueryParameter("from"))) {
                Intent intent = null;
                // Without "index" in the query the intent stays null, so nothing starts and false
                // is returned.
                if (uri.getQuery().contains("index")) {
                    intent = new Intent();
                    switch (uri.getQueryParameter("index")) {
                        case "AirQuality":
                            intent.setClass(activity, AqiNewActivity.class);
                            break;
                        case "Dressing":
                            intent.setClass(activity, SuggestionDressActivity.class);
                            break;
                        case "UV":
                            // The UV screen receives its type, "2", inside a nested Bundle under
                            // the "bundle" key, not as a top-level extra.
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "2");
                            intent.putExtra("bundle", bundle);
                            intent.setClass(activity, SuggestionUVActivity.class);
                            break;

                        // These five entries share one detail screen, which is told which entry to
                        // show through the "index" extra.
                        case "Living":
                            intent.setClass(activity, LifeIndexDetailActivity.class);
                            intent.putExtra("index", "Living");
                            break;
                        case "Moving":
                            intent.setClass(activity, LifeIndexDetailActivity.class);
                            intent.putExtra("index", "Moving");
                            break;
                        case "Travelling":
                            intent.setClass(activity, LifeIndexDetailActivity.class);
                            intent.putExtra("index", "Travelling");
                            break;
                        case "Trafficking":
                            intent.setClass(activity, LifeIndexDetailActivity.class);
                            intent.putExtra("index", "Trafficking");
                            break;
                        case "Washing":
                            intent.setClass(activity, LifeIndexDetailActivity.class);
                            intent.putExtra("index", "Washing");
                            break;
                        case "VideoWeather":
                            // VideoWeather reopens MainActivity with the index extra instead of a
                            // separate screen.
                            intent.setClass(activity, MainActivity.class);
                            intent.putExtra("index", "VideoWeather");
                            break;
                        case "Warning":
                            intent.setClass(activity, AlarmsActivity.class);
                            break;
                        case "MeteoroDetail":
                            intent.setClass(activity, MeteoroDetailAddUCActivity.class);
                            break;
                        case "CalendarBean":
                            // The three web-page entries build the same set of extras. Only the
                            // page URL and title differ. Here the URL comes from the RemoteConfig
                            // key CALENDAR. The share title embeds today's date built from the
                            // current year, month and day.
                            intent.setClass(activity, NewsDetailActivity.class);
                            intent.putExtra("URL", RemoteConfig.getValue(activity, "CALENDAR"));
                            intent.putExtra("Title", BaseApplication.getAppContext().getResources().getString(R.string.dao_huang_life));
                            intent.putExtra("shreTitle", "我通过#爱尚天气#为您播报，今天，" + ShareTextBuilder.formatDate(DateUtil.getYear(new Date(System.currentTimeMillis())), DateUtil.getMonth(new Date(System.currentTimeMillis())), DateUtil.getDay(new Date(System.currentTimeMillis()))) + "。");
                            intent.putExtra("is_hide_ad", UserInfo.IS_HIDE_ADS);
                            intent.putExtra("is_vis_title", true);
                            intent.putExtra("is_News_Article", false);
                            intent.putExtra("NEWS_APK_DOWNLOAD_URL", RemoteConfig.getValue(activity, "NEWS_APK_DOWNLOAD_URL"));
                            intent.putExtra("CALENDAR_APK_DOWNLOAD_URL", RemoteConfig.getValue(activity, "CALENDAR_APP_DOWNLOAD_URL"));
                            intent.putExtra("is_hide_alert_install_news_app", AdHelper.isCurrentChannelAdEnabled());
                            intent.putExtra("is_hide_ad", UserInfo.IS_HIDE_ADS);
                            intent.putExtra("appName", MyApplication.getAppContext2().getString(R.string.app_name));
                            intent.putExtra("applogo", R.mipmap.icon);
                            intent.putExtra("isShare", true);
                            intent.putExtra("ScreenIsShotCut", true);
                            // setFlags replaces any earlier flags with FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                        case "Horoscope":
                            intent.setClass(activity, NewsDetailActivity.class);
                            // The page URL comes from the RemoteConfig key HOROSCOPE.
                            intent.putExtra("URL", RemoteConfig.getValue(activity, "HOROSCOPE"));
                            intent.putExtra("Title", "星座运势");
                            intent.putExtra("shreTitle", "我通过#爱尚天气#为您播报，今天，" + ShareTextBuilder.formatDate(DateUtil.getYear(new Date(System.currentTimeMillis())), DateUtil.getMonth(new Date(System.currentTimeMillis())), DateUtil.getDay(new Date(System.currentTimeMillis()))) + "。");
                            intent.putExtra("is_hide_ad", UserInfo.IS_HIDE_ADS);
                            intent.putExtra("is_vis_title", true);
                            intent.putExtra("is_News_Article", false);
                            intent.putExtra("NEWS_APK_DOWNLOAD_URL", RemoteConfig.getValue(activity, "NEWS_APK_DOWNLOAD_URL"));
                            intent.putExtra("CALENDAR_APK_DOWNLOAD_URL", RemoteConfig.getValue(activity, "CALENDAR_APP_DOWNLOAD_URL"));
                            intent.putExtra("is_hide_alert_install_news_app", AdHelper.isCurrentChannelAdEnabled());
                            intent.putExtra("is_hide_ad", UserInfo.IS_HIDE_ADS);
                            intent.putExtra("appName", MyApplication.getAppContext2().getString(R.string.app_name));
                            intent.putExtra("applogo", R.mipmap.icon);
                            intent.putExtra("isShare", true);
                            intent.putExtra("ScreenIsShotCut", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;

                        case "Fishing":// 钓鱼
                            intent.setClass(activity, NewsDetailActivity.class);
                            // Unlike the other web entries, this page URL is a fixed string, not a
                            // RemoteConfig value.
                            intent.putExtra("URL", "http://e.sportsweather.cn/fishing/#/");
                            intent.putExtra("Title", "钓鱼指数");
                            intent.putExtra("shreTitle", "我通过#爱尚天气#为您播报，今天，" + ShareTextBuilder.formatDate(DateUtil.getYear(new Date(System.currentTimeMillis())), DateUtil.getMonth(new Date(System.currentTimeMillis())), DateUtil.getDay(new Date(System.currentTimeMillis()))) + "。");
                            intent.putExtra("is_hide_ad", UserInfo.IS_HIDE_ADS);
                            intent.putExtra("is_vis_title", true);
                            intent.putExtra("is_News_Article", false);
                            intent.putExtra("NEWS_APK_DOWNLOAD_URL", RemoteConfig.getValue(activity, "NEWS_APK_DOWNLOAD_URL"));
                            intent.putExtra("CALENDAR_APK_DOWNLOAD_URL", RemoteConfig.getValue(activity, "CALENDAR_APP_DOWNLOAD_URL"));
                            intent.putExtra("is_hide_alert_install_news_app", AdHelper.isCurrentChannelAdEnabled());
                            intent.putExtra("is_hide_ad", UserInfo.IS_HIDE_ADS);
                            intent.putExtra("appName", MyApplication.getAppContext2().getString(R.string.app_name));
                            intent.putExtra("applogo", R.mipmap.icon);
                            intent.putExtra("isShare", true);
                            intent.putExtra("ScreenIsShotCut", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;

                        case "Associator":
                            intent.setClass(activity, AssociatorActivity.class);
                            // The member-centre screen is opened in a new task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;

                        default:
                            // An unknown index clears the intent, so the method reports the
                            // deeplink as not handled.
                            intent = null;
                            break;
                    }
                }
                // On success the screen is started before the click is tracked. This activity is
                // not finished here; the caller decides that.
                if (intent != null) {
                    startWithSource(intent);
                    trackDeeplinkClick(uri);
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // 打开webview
    public final void openNewsDetail() {
        // Opens the url and title captured from the extras, so it relies on handleIntent having
        // filled them.
        WebLauncher.openWebWithShareOptions(activity, url, title, "", "", false, true, true, true);
        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "newsDetails-Clickon");
    }

    public final void startWithSource(Intent intent) {
        // This is the same marker openMainOrAddCity sets, so target screens can tell that they
        // were launched from the start flow.
        intent.putExtra("isFromStartActivity", true);
        activity.startActivity(intent);
    }

}
