/*
 * Carries the start screen's work for StartActivity. It fires remote config and SDK requests,
 * routes deep-link and main-screen navigation through a DeeplinkHandler, and drives splash and
 * native ad loading through StartupHelper and NativeAdLoader2. The listeners stored by
 * setMediaListener and setSplashListener are passed on only when showNativeAd or showSplashAd
 * creates a helper, so they must be set before those calls. release clears the activity reference
 * and stops the helpers.
 */
package weather.ui;

import android.content.Intent;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import ads.common.AdState;
import ads.control.AdControlConfig;
import ads.control.AdManager;
import ads.control.ModuleDisplayControl;
import ads.control.VideoAdDisplayManager;
import ads.control.VpnAdState;
import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.ads.newuser.NewUserConfigManager;
import app.calendar.festival.FestivalHelper;
import app.calendar.ui.CalendarModeManager;
import app.membership.MembershipManager;
import app.news.config.NewsConfig;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.stat.ThreadPoolHelper;
import com.lu.utils.BdConvertUtils;
import app.util.BundleManager;
import com.lu.utils.DeviceUtil;
import app.util.DeviceInfoCache;
import app.util.Logger;
import com.lu.utils.SolarEngineUtils;
import app.util.StartCounter;
import app.voice.ui.VoiceItemHolder;
import app.config.AppState;
import app.weather.ui.DeeplinkHandler;
import app.weather.ui.NativeAdLoader2;
import app.weather.ui.OpenAppAdControl;
import app.weather.ui.SkinUpdateMigrator;
import app.weather.ui.StartupHelper;
import app.weather.ui.UserSession;
import app.weather.ui.WeatherTrialManager;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 启动页逻辑
 */
public class StartPresenter {

    /**
     * Set to null by release. The navigation, preference, ad and device-report methods read it, so
     * they belong before that call.
     */
    public StartActivity activity;
    public StartupHelper.PermissionDialogListener splashListener;
    /**
     * Passed into each NativeAdLoader2 that showNativeAd creates; changing it later does not reach
     * a loader already built.
     */
    public ResultCallback<MediaInfo> callback;
    public StartupHelper splashAd;
    public NativeAdLoader2 nativeAd;
    /**
     * Recreated by every handleIntent call, or created lazily by loadLauncher (with its
     * isFromLaunch) or skipToMain (with false) if none exists yet.
     */
    public DeeplinkHandler launcher;

    public StartPresenter(StartActivity activity) {
        this.activity = activity;
    }

    public void release() {
        activity = null;
        if (splashAd != null) {
            splashAd.release();
        }
        if (nativeAd != null) {
            nativeAd.cancelAd();
        }
        if (splashAd != null) {
            splashAd.release();
        }
    }

    public boolean handleIntent(Intent intent, boolean isFromLaunch, long startTime) {
        // The new handler replaces any earlier one, so later loadLauncher and skipToMain calls
        // reuse it and its isFromLaunch value.
        launcher = new DeeplinkHandler(activity, isFromLaunch);
        return launcher.handleIntent(intent, startTime);
    }

    public void initSdks() {

        // The module request uses whatever user id and VIP status UserInfo holds at this moment.
        ModuleDisplayControl.getInstance().requestModules(UserInfo.User_Id, UserInfo.Vip_Status);
        NewUserConfigManager.getInstance().requestNewUserConfig();
        MembershipManager.getInstance().refreshDisplayState();
        VideoAdDisplayManager.getInstance().requestDisplayState();

        AdManager.getInstance().initBaiduBanner();
        AdControlConfig.getInstance().requestConfig();

        UserSession.refreshUserIfNeeded();

        NewsConfig.getInstance().loadNews(null);

        OpenAppAdControl.getInstance().requestMediaInfo();

        WeatherTrialManager.getInstance().requestTrialStatus();

        CalendarModeManager.getInstance().fetchRemoteConfig();

        VoiceItemHolder.loadCompletedTimes(MyApplication.getAppContext2(), true);

        // The work runs on the shared executor, so initSdks returns before the channel lookup and
        // SDK setup finish.
        reportDeviceInfo();

        FestivalHelper.initFestivalNames(MyApplication.getAppContext2());

        BundleManager.getInstance().checkUpdate();

        SkinUpdateMigrator.migrateSkinUpdateFlags();

        // Start-count analytics are sent only once the agreement is no longer pending. The three
        // events carry the start number, the day number and the total number taken from
        // StartCounter.
        if (!WeatherUtils.isAgreementPending()) {
            NumberOfStartEntity number = StartCounter.getInstance().getEntity();
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "WeatherStartPageImpressions", "Show", String.valueOf(number.getNumber()));
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "DaysForUsersToStartApp", "DayNumber", String.valueOf(number.getDayNumber()));
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "DaysForUsersToStartApp", "StartNumber", String.valueOf(number.getAllNumber()));
        }
    }

    public void checkAds() {
        // The warm-up runs if any one of the three conditions holds. The VPN state is refreshed
        // only afterwards, so these checks see the state from before this refresh.
        if (NativeAdLoader2.shouldShowAd()
                || !VpnAdState.getInstance().shouldBlockAds()
                || !VpnAdState.getInstance().isAdsRestricted()) {
            DeviceInfoCache.getInstance().warmUp();
        }
        VpnAdState.getInstance().refreshVpnState();

        // When MainActivity is not alive, the shared shown-ads value is reset and the cached user
        // message is reloaded.
        if (!MainActivity.isAlive) {
            AdState.shownAds = null;
            UserSession.loadCachedUserMessage();
        }
    }

    public void reportDeviceInfo() {
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The activity is read on the worker thread, so initSdks should run while the
                // presenter still holds it.
                String channel = DeviceUtil.getChannelName(activity);
                if (BaseApplication.isInitialized()) {
                    Logger.info("智能分包 上传热力引擎" + channel);
                }
                SolarEngineUtils.initializeSolarEngine("YOUR_SOLAR_ENGINE_APP_KEY", channel);
                BdConvertUtils.init(MyApplication.getInstance(), activity);
            }
        });

    }

    public void loadLauncher(boolean isFromLaunch) {
        if (launcher == null) {
            launcher = new DeeplinkHandler(activity, isFromLaunch);
        }
        launcher.openMainOrAddCity();
    }

    /**
     * This falls back to a non-launch handler, opens the preview and then finishes the start
     * screen.
     */
    public void skipToMain() {
        if (launcher == null) {
            launcher = new DeeplinkHandler(activity, false);
        }
        launcher.openPreview();
        activity.finish();
    }

    public boolean isFirstLaunch() {
        // The flag defaults to true when absent, so on a fresh install this returns false. It
        // returns true only after the preference has been saved as false.
        return !PrefsUtil.getBoolean(activity.getApplicationContext(), AppState.isShowNormalKey, true);
    }

    public boolean isSplashReady() {
        // This is true only while a splash helper exists and one of its dialogs is showing; before
        // showSplashAd it is false.
        return splashAd != null && splashAd.isAnyDialogShowing();
    }

    public void showNativeAd(NativeAdsInfo adsInfo, boolean isFirstLaunch, SplashAdListener listener, long startTime, boolean isCached) {
        // Each call builds a fresh loader and replaces the field, so release cancels only the most
        // recent one.
        nativeAd = new NativeAdLoader2(activity);
        nativeAd.setCallback(callback);
        nativeAd.loadAd(adsInfo, isFirstLaunch, listener, startTime, isCached);
    }

    public void showSplashAd() {
        NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
        if (BaseApplication.isInitialized()) {
            Logger.info("启动次数封装：" + entity);
        }
        // The helper and its listener are set up only on the first call, so a splash listener set
        // later is not passed on. startAgreementFlow still runs on every call.
        if (splashAd == null) {
            splashAd = new StartupHelper(activity);
            splashAd.setListener(splashListener);
        }
        splashAd.startAgreementFlow();
    }

    public void setMediaListener(ResultCallback<MediaInfo> callback) {
        this.callback = callback;
    }

    public void setSplashListener(StartupHelper.PermissionDialogListener splashListener) {
        this.splashListener = splashListener;
    }
}
