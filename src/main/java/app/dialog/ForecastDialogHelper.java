/*
 * Builds the text, style and callbacks for a confirm dialog and hands them to
 * WeatherAdHelper.showConfirmDialog. The content depends on the AppState.isNetworkReady flag, on
 * whether membership offers are shown, on whether the fifteen-day trial is still available, and on
 * whether a video ad can play. showPromoDialog and showDailyForecastDialog run the same five-way
 * choice. They differ in dialog style and in which listener factories they use, and the daily
 * variant also logs an analytics event. The factory methods return anonymous callbacks that start
 * the trial, post on LiveEventBus channels, launch login or log events.
 */
package app.dialog;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;

import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.config.AppState;
import app.util.StartCounter;
import app.membership.MembershipManager;
import app.login.dialog.LoginLauncher;
import app.stat.AnalyticsUtil;
import app.update.dialog.FifthDialog.CloseAdListener;
import app.update.dialog.FifthDialog.WatchListener;
import app.weather.ui.WeatherTrialManager;
import app.ad.banner.WeatherAdHelper;
import ads.control.VideoAdDisplayManager;

/**
 * Holds no fields; every call reads the current state of the shared singletons, so two calls in a
 * row can pick different branches.
 */
public class ForecastDialogHelper {

    /**
     * 显示主预报促销弹窗
     */
    public void showPromoDialog(FragmentActivity activity) {
        // The title, body and button text, the callbacks and the freeFifteenCase flag are all
        // chosen together in the branch below and passed as one set.
        String title;
        String bodyText;
        String confirm;
        boolean freeFifteenCase;
        // Stays null unless the trial branch assigns it, so only the trial case gives the dialog a
        // watch callback.
        WatchListener watchListener = null;
        CloseAdListener closeListener;
        // Branches are checked in order. Network ready wins, then trial available, then membership
        // hidden, then video ad available, then the fallback. For example, with the network not
        // ready, membership shown and no trial left, a playable video ad selects the watch-more
        // text.
        if (AppState.isNetworkReady) {
            title = BaseApplication.getAppContext().getString(R.string.dialog_weather_ad_title);
            bodyText = BaseApplication.getAppContext().getString(R.string.dialog_weather_ad_description);
            confirm = BaseApplication.getAppContext().getString(R.string.ok);
            closeListener = createWeatherListener(activity);
            freeFifteenCase = false;
        } else {
            // True only when membership offers are shown and the fifteen-day trial is still
            // available.
            boolean canShowFortyVideo = MembershipManager.getInstance().shouldShowMember()
                    && WeatherTrialManager.getInstance().isFifteenDayAvailable();
            if (canShowFortyVideo) {
                title = WeatherTrialManager.getInstance().buildFortyPrompt(true);
                bodyText = WeatherTrialManager.getInstance().buildFifteenPrompt(true);
                confirm = BaseApplication.getAppContext().getString(R.string.dialog_subscribe_right_button);
                watchListener = createWatchMoreListener();
                closeListener = createWeatherListener(activity);
                freeFifteenCase = false;
            } else if (!MembershipManager.getInstance().shouldShowMember()) {
                title = BaseApplication.getAppContext().getString(R.string.dialog_free_forty_tip_title);
                bodyText = BaseApplication.getAppContext().getString(R.string.dialog_free_forty_tip_desc);
                confirm = BaseApplication.getAppContext().getString(R.string.ok);
                watchListener = null;
                closeListener = null;
                freeFifteenCase = true;
            } else if (VideoAdDisplayManager.getInstance().canShowVideoAd()) {
                title = BaseApplication.getAppContext().getString(R.string.dialog_watch_more49);
                bodyText = BaseApplication.getAppContext().getString(R.string.dialog_free_forty_tip_desc);
                confirm = BaseApplication.getAppContext().getString(R.string.dialog_subscribe_right_button);
                closeListener = createWeatherListener(activity);
                freeFifteenCase = true;
            } else {
                title = BaseApplication.getAppContext().getString(R.string.dialog_frequent_watch_ad_section_title);
                bodyText = BaseApplication.getAppContext().getString(R.string.dialog_subscribe_right_button);
                confirm = BaseApplication.getAppContext().getString(R.string.ok);
                closeListener = createWeatherListener(activity);
                freeFifteenCase = false;
            }
        }
        // Uses PromoDialogStyle. showDailyForecastDialog passes ActionSheetDialogStyle instead.
        WeatherAdHelper.showConfirmDialog(activity, R.style.PromoDialogStyle, title, bodyText, confirm,
                watchListener, closeListener, freeFifteenCase);
    }

    /**
     * Same branch order as showPromoDialog. Here every close callback comes from
     * createVipListener(activity, autoFinish) and the trial case uses createTrialListener. After
     * showing the dialog it logs a click event.
     */
    public void showDailyForecastDialog(FragmentActivity activity, LifecycleOwner autoFinish, int dayNumber) {
        String title;
        String bodyText;
        String confirm;
        boolean freeFifteenCase;
        WatchListener watchListener = null;
        CloseAdListener closeListener;
        if (AppState.isNetworkReady) {
            title = BaseApplication.getAppContext().getString(R.string.dialog_weather_ad_title);
            bodyText = BaseApplication.getAppContext().getString(R.string.dialog_weather_ad_description);
            confirm = BaseApplication.getAppContext().getString(R.string.ok);
            closeListener = createVipListener(activity, autoFinish);
            freeFifteenCase = false;
        } else {
            boolean canShowFortyVideo = MembershipManager.getInstance().shouldShowMember()
                    && WeatherTrialManager.getInstance().isFifteenDayAvailable();
            if (canShowFortyVideo) {
                title = WeatherTrialManager.getInstance().buildFortyPrompt(true);
                bodyText = WeatherTrialManager.getInstance().buildFifteenPrompt(true);
                confirm = BaseApplication.getAppContext().getString(R.string.dialog_subscribe_right_button);
                watchListener = createTrialListener(activity, dayNumber);
                closeListener = createVipListener(activity, autoFinish);
                freeFifteenCase = false;
            } else if (!MembershipManager.getInstance().shouldShowMember()) {
                title = BaseApplication.getAppContext().getString(R.string.dialog_free_forty_tip_title);
                bodyText = BaseApplication.getAppContext().getString(R.string.dialog_free_forty_tip_desc);
                confirm = BaseApplication.getAppContext().getString(R.string.ok);
                watchListener = null;
                closeListener = null;
                freeFifteenCase = true;
            } else if (VideoAdDisplayManager.getInstance().canShowVideoAd()) {
                title = BaseApplication.getAppContext().getString(R.string.dialog_watch_more49);
                bodyText = BaseApplication.getAppContext().getString(R.string.dialog_free_forty_tip_desc);
                confirm = BaseApplication.getAppContext().getString(R.string.dialog_subscribe_right_button);
                closeListener = createVipListener(activity, autoFinish);
                freeFifteenCase = true;
            } else {
                title = BaseApplication.getAppContext().getString(R.string.dialog_frequent_watch_ad_section_title);
                bodyText = BaseApplication.getAppContext().getString(R.string.dialog_subscribe_right_button);
                confirm = BaseApplication.getAppContext().getString(R.string.ok);
                closeListener = createVipListener(activity, autoFinish);
                freeFifteenCase = false;
            }
        }
        WeatherAdHelper.showConfirmDialog(activity, R.style.ActionSheetDialogStyle, title, bodyText, confirm,
                watchListener, closeListener, freeFifteenCase);
        // The logged day value is read from StartCounter's entity rather than from the dayNumber
        // argument. For example, an entity day of 3 logs day=3.
        NumberOfStartEntity numberOfStartEntity = StartCounter.getInstance().getEntity();
        AnalyticsUtil.onEventWithKeyValue(
                BaseApplication.getAppContext(),
                "Home_DailyForecast_View15Day_Click",
                "day",
                String.valueOf(numberOfStartEntity.getDayNumber())
        );
    }

    /**
     * Ignores the interacted flag, so any close launches login, passing the activity twice along
     * with a fixed source label.
     */
    public final CloseAdListener createWeatherListener(FragmentActivity activity) {
        return new CloseAdListener() {
            @Override
            public void onCloseAd(boolean interacted) {
                LoginLauncher.launchLogin(activity, activity, "多天预报页-弹窗");
            }
        };
    }

    /**
     * Checks membership visibility again when the dialog closes, not when it was built. Login and
     * the weather_vip event happen only if offers are shown at that moment and interacted is true.
     */
    public final CloseAdListener createVipListener(FragmentActivity activity, LifecycleOwner autoFinish) {
        return new CloseAdListener() {
            @Override
            public void onCloseAd(boolean interacted) {
                if (MembershipManager.getInstance().shouldShowMember()) {
                    if (interacted) {
                        LoginLauncher.launchLogin(activity, activity, "首页_多天预报_开通15日会员");
                        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "weather_vip");
                    }
                }
            }
        };
    }

    /**
     * Starts the trial and posts a string on the KEY_WATCH_MORE_WEATHER_BY_TRY channel. Unlike
     * createTrialListener, it logs no analytics event.
     */
    public final WatchListener createWatchMoreListener() {
        return new WatchListener() {
            @Override
            public void onWatch() {
                WeatherTrialManager.getInstance().startTrial(true);
                LiveEventBus.get("KEY_WATCH_MORE_WEATHER_BY_TRY").post("WATCH_MORE_WEATHER");
            }
        };
    }

    /**
     * Starts the trial, posts Boolean.TRUE on the KEY_MULTI_DAY_WEATHER_TRY channel, then counts a
     * trial success under a fixed Position value.
     */
    public final WatchListener createTrialListener(Activity activity, int dayNumber) {
        return new WatchListener() {
            @Override
            public void onWatch() {
                WeatherTrialManager.getInstance().startTrial(true);
                LiveEventBus.get("KEY_MULTI_DAY_WEATHER_TRY").post(Boolean.TRUE);
                AnalyticsUtil.onEventWithKeyValue(
                        BaseApplication.getAppContext(),
                        "1DayTrialSuccessCount",
                        "Position",
                        "15日主页天气试用"
                );
            }
        };
    }
}
