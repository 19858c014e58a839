/*
 * Decides when the weather and news tabs may show an interstitial ad, and runs the ad load. The
 * constructor reads two intervals from remote config. It also subscribes to a LiveEventBus key, so
 * other screens can ask for the weather ad. Each show method records its tab in AdState, then
 * checks ad permission, the ready-ad precondition and canShowAd, builds the tab's AdParameter if
 * needed and hands it to showInterstitial. After a display, the parameter listener stores the show
 * times that canShowAd reads and drops the tab's parameter through clearAdForTable.
 */
package ad.helper;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.util.DeviceUtils;
import app.util.Logger;
import app.weather.ui.RemoteConfig;
import app.stat.PrefsUtil;
import app.ads.callback.DataCallback;
import app.ads.callback.ResultCallback;
import ads.common.AdState;
import ads.banner.AdDisplayController;
import ads.control.AdPositionFactory;
import ads.control.ShakeManager;

public class TabScreenAdManager {
    public FragmentActivity activity;
    public long showIntervalMs;
    public long globalIntervalMs;

    public TabScreenAdManager(FragmentActivity activity) {
        this.activity = activity;
        loadIntervalConfig();
        // The observer is bound to the activity's lifecycle, so it stops with the activity; every
        // posted value triggers a weather attempt.
        LiveEventBus.get(TabScreenAdManager.requestAction, Boolean.class).observe(activity, isShow -> onWeatherRequest(isShow));
    }

    public boolean weatherLoading;
    public AdParameter weatherAd;

    public boolean newsLoading;
    public AdParameter newsAd;
    public static String requestAction = "REQUEST_WEATHER_TAB_SCREENAD";

    private void onWeatherRequest(Boolean isShow) {
        // The posted value is ignored and false is passed, so a request does not need an already
        // loaded ad; the interval checks still apply.
        showWeatherTab(false);
    }

    @SuppressWarnings("DuplicatedCode")
    public final void loadIntervalConfig() {
        // The value is read as "tabSeconds;globalSeconds"; for example "30;60" gives
        // showIntervalMs 30000 and globalIntervalMs 60000. Without a semicolon both stay 0, which
        // lets canShowAd pass its time checks. A non-numeric part makes Integer.parseInt throw
        // NumberFormatException out of the constructor.
        String value = RemoteConfig.getValue(activity.getApplicationContext(), "AD_INTERSTITIAL_TIMER");
        if (!TextUtils.isEmpty(value) && value.contains(";")) {
            String[] split = value.split(";");
            showIntervalMs = Integer.parseInt(split[0]) * 1000;
            if (split.length > 1) {
                globalIntervalMs = Integer.parseInt(split[1]) * 1000;
            }
        }
    }

    /**
     * Checks the shared gap first, then the per-tab gap read under the sign key. A missing key
     * reads as 0, so a tab never shown passes. With globalIntervalMs 60000 and the last show of
     * any tab 40000 ms ago, it returns false before the tab key is read.
     */
    public final boolean canShowAd(String sign) {
        long lastTime = PrefsUtil.getLong(activity.getApplicationContext(), "LAST_SHOW_TABLE_SCREEN_AD_TIME", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastTime < globalIntervalMs) {
            return false;
        }
        long tabShowTime = PrefsUtil.getLong(activity.getApplicationContext(), sign, 0L);
        if (currentTimeMillis - tabShowTime < showIntervalMs) {
            return false;
        }
        return true;
    }

    /**
     * True only when the parameter carries a loaded ad object left by an earlier load.
     */
    public final boolean hasReadyAd(AdParameter param) {
        return param != null
                && param.reforceAdBean != null
                && param.reforceAdBean.objectAd != null;
    }
    public void showWeatherTab(boolean onResumeJudgeAd) {
        // Set before any check, so the tab is recorded as pending even when no ad is shown.
        AdState.pendingPackage = "WEATHER_TABLE";
        if (!AdHelper.isAdAllowed()) return;
        // On resume, only an ad already loaded into weatherAd may be shown; no new load is
        // started.
        if (onResumeJudgeAd && !hasReadyAd(weatherAd)) {
            return;
        }
        // 距离上次展示指定天气Tab插屏达到时间间隔
        if (!canShowAd("WEATHER_TABLE")) {
            return;
        }
        if (weatherAd == null) {
            // Built once and reused until onFailure or a display clears it.
            weatherAd = AdPositionFactory.createWeatherTabTableScreenAd();
            weatherAd.isAddCache = true;
            weatherAd.isSupportBiding = true;
        }
        // Logged even when a load is already running and nothing new starts.
        Logger.info("开始加载 天气Tab插屏广告");
        // Prevents a second load while one is running. onFailure clears the flag and drops the
        // parameter, so the next call builds a fresh one.
        if (!weatherLoading) {
            weatherLoading = true;
            showInterstitial(activity, weatherAd, "天气Tab插屏广告", new ResultCallback<MediaInfo>() {
                @Override
                public void onFailure() {
                    weatherLoading = false;
                    weatherAd = null;
                }

                @Override
                public void onSuccess(MediaInfo mediaInfo) {
                    weatherLoading = false;
                }
            });
        }
    }

    // 新闻
    public void showNewsTab(boolean onResumeJudgeAd) {
        AdState.pendingPackage = "NEWS_TABLE";
        if (!AdHelper.isAdAllowed()) return;
        // Channels whose name contains "samsung" never get the news interstitial.
        if (DeviceUtils.isChannelContains(BaseApplication.getAppContext(), "samsung")) {
            return;
        }
        if (onResumeJudgeAd && !hasReadyAd(newsAd)) {
            return;
        }
        // 距离上次展示指定新闻Tab插屏达到时间间隔
        if (!canShowAd("NEWS_TABLE")) {
            return;
        }
        if (newsAd == null) {
            newsAd = AdPositionFactory.createNewsTabTableScreenAd();
            newsAd.isAddCache = true;
            newsAd.isSupportBiding = true;
        }
        Logger.info("开始加载 新闻Tab插屏广告");
        // Same guard as the weather tab: the flag blocks a parallel load, and failure discards
        // newsAd.
        if (!newsLoading) {
            newsLoading = true;
            showInterstitial(activity, newsAd, "新闻Tab插屏广告", new ResultCallback<MediaInfo>() {
                @Override
                public void onFailure() {
                    newsLoading = false;
                    newsAd = null;
                    Logger.info("新闻Tab插屏广告 加载失败了。");
                }

                @Override
                public void onSuccess(MediaInfo mediaInfo) {
                    newsLoading = false;
                    Logger.info("新闻Tab插屏广告 加载成功了。");
                }
            });
        }
    }

    // 日历
    public void showCalendarTab(boolean onResumeJudgeAd) {
        // The calendar and My tabs only record themselves as pending and never load an ad.
        AdState.pendingPackage = "CALENDER_TABLE";
    }

    public void showMyTab(boolean onResumeJudgeAd) {
        AdState.pendingPackage = "MY_TABLE";
    }

    public void showInterstitial(Activity activity, AdParameter param, String tag, ResultCallback<MediaInfo> callback) {
        ShakeManager.getInstance().start(false);
        AdDisplayController controller = new AdDisplayController(activity, null,
                param,
                null,
                null,
                tag);
        controller.setAdListener(callback);
        // Fires when the ad is displayed, which is separate from the load result passed to
        // setAdListener.
        controller.setParamListener(new DataCallback<AdParameter>() {
            @Override
            public void onData(AdParameter adParameter) {
                Logger.info("插屏广告显示成功");
                if (adParameter != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    PrefsUtil.putLongApply(BaseApplication.getAppContext(), "LAST_SHOW_TABLE_SCREEN_AD_TIME", currentTimeMillis);
                    // canShowAd reads this time under the sign string, so the per-tab interval
                    // applies only when pageName equals WEATHER_TABLE or NEWS_TABLE.
                    PrefsUtil.putLongApply(BaseApplication.getAppContext(), adParameter.pageName, currentTimeMillis);
                    // Dropping the shown parameter makes the next show build a fresh one. Until a
                    // new load fills it, an onResumeJudgeAd call for that tab returns early.
                    clearAdForTable(adParameter.pageName);
                }
            }
        });
        controller.startLoad();
    }
    public final void clearAdForTable(String sign) {
        // Any other sign, including the calendar or My tab, leaves both parameters untouched.
        if ("WEATHER_TABLE".equals(sign)) {
            weatherAd = null;
        } else if ("NEWS_TABLE".equals(sign)) {
            newsAd = null;
        }
    }
}
