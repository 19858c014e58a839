/*
 * Plays rewarded video ads that unlock weather features, and remembers per name when each unlock
 * was earned. Each watch method builds an AdParameter through AdPositionFactory and passes it to
 * AdDisplayController through showRewardAd. When the video completes, it posts a status on a
 * LiveEventBus key so that observers can unlock the matching view. Each is/mark pair shares one
 * preference list per feature, holding one SaveCityTimerEntity per name stamped with its last
 * watch time. A check is true only within 24 hours of that stamp. The dialog helpers wrap
 * FifthDialog and route its confirm and close actions to a reward ad, a membership screen or the
 * caller's listeners.
 */
package app.ad.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lu.LiveDataBusConstant;
import com.lu.base.BaseApplication;
import com.lu.bean.SaveCityTimerEntity;
import com.lu.bean.processBean.AcrossProcessSpBean;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.recommendapp.R;

import java.lang.reflect.Method;
import java.util.List;

import app.ads.callback.SplashAdListener;
import app.ads.callback.VideoAdListener;
import app.stat.AnalyticsUtil;
import app.stat.AppTypeChecker;
import app.stat.PrefsUtil;
import app.update.dialog.FifthDialog;
import app.util.ProcessInfo;
import app.util.ToastWrapper;
import app.util.NetworkUtils;
import ads.banner.AdDisplayController;
import ads.common.AdState;
import ads.control.AdPositionFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 天气广告/解锁功能辅助工具。
 */
public class WeatherAdHelper {

    /**
     * Lets a caller of showRemoveAdsDialog react to the outcome. onConfirm runs after the reward
     * video completes, and cancel runs when the dialog's close action fires. With a null listener,
     * both paths log an analytics event instead.
     */
    public interface AdActionListener {
        void cancel();

        void onConfirm();
    }

    public static boolean adEnabled = true;
    /**
     * Holds a single shared callback. In showMembershipDialog, onAdLoaded is fired once after the
     * membership screen is opened, and the slot is then cleared, so each stored callback runs at
     * most once. Storing a new one before that happens replaces the old one.
     */
    public static SplashAdListener pendingCallback;

    /**
     * onVideoError is empty, so a failed ad posts nothing and observers stay in their locked
     * state.
     */
    public static void watchBackground(final Activity activity) {
        showRewardAd(activity, AdPositionFactory.creatWeatherBackgroundRewardAd("\u5929\u6c14\u9884\u62a5"),
                new VideoAdListener() {

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onVideoComplete() {
                        // Only a completed video reaches this post. Observers of this key receive
                        // the Boolean true.
                        LiveEventBus.get("KEY_WATCH_BACKGROUND_STATUS").post(true);
                    }
                });
    }

    /**
     * On completion it posts the String "WATCH_MORE_WEATHER" rather than a Boolean, so observers
     * of this key must expect a String.
     */
    public static void watchMoreWeather(final Activity activity) {
        showRewardAd(activity, AdPositionFactory.createMultiDayRewardAd("\u5929\u6c14\u9884\u62a5"),
                new VideoAdListener() {

                    @Override
                    public void onVideoComplete() {
                        LiveEventBus.get("KEY_WATCH_MORE_WEATHER_STATUS").post("WATCH_MORE_WEATHER");
                    }

                    @Override
                    public void onVideoError() {
                    }
                });
    }

    /**
     * Uses the same createMultiDayRewardAd position as watchMoreWeather. The two methods differ
     * only in the key they post to on completion.
     */
    public static void watchMoreAqi(final Activity activity) {
        showRewardAd(activity, AdPositionFactory.createMultiDayRewardAd("\u5929\u6c14\u9884\u62a5"),
                new VideoAdListener() {

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onVideoComplete() {
                        LiveEventBus.get("KEY_WATCH_MORE_AQI_STATUS").post(true);
                    }
                });
    }

    /**
     * Works like watchRadar, but with the hourly ad position and the KEY_WATCH_HOUR_STATUS key.
     */
    public static void watchHourWeather(final Activity activity) {
        showRewardAd(activity, AdPositionFactory.creatHourWeatherRewardAd("\u5929\u6c14\u9884\u62a5"),
                new VideoAdListener() {

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onVideoComplete() {
                        LiveEventBus.get("KEY_WATCH_HOUR_STATUS").post(true);
                    }
                });
    }

    /**
     * 过期弹窗计数小于2时返回true
     */
    public static boolean isExpireWindowAvailable(Context context) {
        // Counts 0 and 1 return true; a count of 2 or more returns false.
        if (getExpireWindowCount(context) >= 2) {
            return false;
        } else {
            return true;
        }
    }

    public static void refreshExpireWindowCount(Context context) {
        int count = PrefsUtil.getInt(context, "EXPIRE_WINDOW_COUNT", 0);
        PrefsUtil.putInt(context, "EXPIRE_WINDOW_COUNT", count);
    }

    public static int getExpireWindowCount(Context context) {
        // Defaults to 0 when nothing has been stored, so the window counts as available on first
        // use.
        return PrefsUtil.getInt(context, "EXPIRE_WINDOW_COUNT", 0);
    }

    public static void startWatchMoreAqi(Activity activity) {
        watchMoreAqi(activity);
    }

    /**
     * Forwards unchanged to showRewardAd, which in turn forwards to AdDisplayController.loadAd.
     * All listener callbacks come from that controller.
     */
    public static void showAd(Activity activity, AdParameter adParameter, VideoAdListener videoAdListener) {
        showRewardAd(activity, adParameter, videoAdListener);
    }

    public static void showRewardAd(Activity activity, AdParameter adParameter, final VideoAdListener videoAdListener) {

        AdDisplayController.loadAd(activity, adParameter, videoAdListener);
    }

    /**
     * A null or empty name returns false before the list is read. Otherwise the first entry whose
     * cityName equals the name exactly is used, and any later duplicates are ignored.
     */
    public static boolean isFishWeatherWatched(String activityName) {
        if (!TextUtils.isEmpty(activityName)) {
            List<SaveCityTimerEntity> saveCityList = PrefsUtil.getList(BaseApplication.getAppContext(),
                    "watch_fish_weather", SaveCityTimerEntity.class);
            SaveCityTimerEntity saveCityEntity = null;
            for (SaveCityTimerEntity entity : saveCityList) {
                if (activityName.equals(entity.getCityName())) {
                    saveCityEntity = entity;
                    break;
                }
            }
            // The window is 24*60*60*1000 = 86,400,000 ms and the bound is inclusive. For example,
            // a mark at time T reads true at T+23h and false at T+25h. A clock moved back below T
            // gives a negative difference, which also reads true.
            if (saveCityEntity != null) {
                /* 有之前看视频的记录 */
                if (System.currentTimeMillis() - saveCityEntity.getTimer() <= (24L * 60L * 60L * 1000L)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Reuses the entry for this name, or appends a new one, then stamps the current time and
     * writes the whole list back. A null name throws at equals once the list has entries. The
     * empty catch swallows that or any other failure, so nothing is stored.
     */
    public static void markFishWeatherWatched(String activityName) {
        try {
            List<SaveCityTimerEntity> saveCityList = PrefsUtil.getList(BaseApplication.getAppContext(),
                    "watch_fish_weather", SaveCityTimerEntity.class);
            SaveCityTimerEntity saveCityEntity = null;
            for (SaveCityTimerEntity entity : saveCityList) {
                if (activityName.equals(entity.getCityName())) {
                    saveCityEntity = entity;
                    break;
                }
            }
            if (saveCityEntity == null) {
                saveCityEntity = new SaveCityTimerEntity();
                saveCityEntity.setCityName(activityName);
                saveCityList.add(saveCityEntity);
            }
            saveCityEntity.setTimer(System.currentTimeMillis());
            PrefsUtil.putList(BaseApplication.getAppContext(), "watch_fish_weather", saveCityList);
        } catch (Exception e) {
        }
    }

    /**
     * Has no empty-name guard, unlike isFishWeatherWatched. A null name throws
     * NullPointerException from equals when the list is non-empty. An empty name simply finds no
     * match unless one was stored under it.
     */
    public static boolean isFortyWeatherWatched(String activityName) {
        List<SaveCityTimerEntity> saveCityList = PrefsUtil.getList(BaseApplication.getAppContext(),
                "watch_forty_weather", SaveCityTimerEntity.class);
        SaveCityTimerEntity saveCityEntity = null;
        for (SaveCityTimerEntity entity : saveCityList) {
            if (activityName.equals(entity.getCityName())) {
                saveCityEntity = entity;
                break;
            }
        }
        if (saveCityEntity != null) {
            /* 有之前看视频的记录 */
            if (System.currentTimeMillis() - saveCityEntity.getTimer() <= (24L * 60L * 60L * 1000L)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Writes to the "watch_forty_weather" list read by isFortyWeatherWatched, with the same
     * find-or-append step and the same silent catch as markFishWeatherWatched.
     */
    public static void markFortyWeatherWatched(String activityName) {
        try {
            List<SaveCityTimerEntity> saveCityList = PrefsUtil.getList(BaseApplication.getAppContext(),
                    "watch_forty_weather", SaveCityTimerEntity.class);
            SaveCityTimerEntity saveCityEntity = null;
            for (SaveCityTimerEntity entity : saveCityList) {
                if (activityName.equals(entity.getCityName())) {
                    saveCityEntity = entity;
                    break;
                }
            }
            if (saveCityEntity == null) {
                saveCityEntity = new SaveCityTimerEntity();
                saveCityEntity.setCityName(activityName);
                saveCityList.add(saveCityEntity);
            }
            saveCityEntity.setTimer(System.currentTimeMillis());
            PrefsUtil.putList(BaseApplication.getAppContext(), "watch_forty_weather", saveCityList);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the "watch_more_air_weather" list. It applies the same inclusive 24-hour window and
     * has the same null behaviour as isFortyWeatherWatched.
     */
    public static boolean isMoreAirWeatherWatched(String activityName) {
        List<SaveCityTimerEntity> saveCityList = PrefsUtil.getList(BaseApplication.getAppContext(),
                "watch_more_air_weather", SaveCityTimerEntity.class);
        SaveCityTimerEntity saveCityEntity = null;
        for (SaveCityTimerEntity entity : saveCityList) {
            if (activityName.equals(entity.getCityName())) {
                saveCityEntity = entity;
                break;
            }
        }
        if (saveCityEntity != null) {
            /* 有之前看视频的记录 */
            if (System.currentTimeMillis() - saveCityEntity.getTimer() <= (24L * 60L * 60L * 1000L)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Pairs with isMoreAirWeatherWatched. The key strings in both methods must match, or marks are
     * never seen.
     */
    public static void markMoreAirWeatherWatched(String activityName) {
        try {
            List<SaveCityTimerEntity> saveCityList = PrefsUtil.getList(BaseApplication.getAppContext(),
                    "watch_more_air_weather", SaveCityTimerEntity.class);
            SaveCityTimerEntity saveCityEntity = null;
            for (SaveCityTimerEntity entity : saveCityList) {
                if (activityName.equals(entity.getCityName())) {
                    saveCityEntity = entity;
                    break;
                }
            }
            if (saveCityEntity == null) {
                saveCityEntity = new SaveCityTimerEntity();
                saveCityEntity.setCityName(activityName);
                saveCityList.add(saveCityEntity);
            }
            saveCityEntity.setTimer(System.currentTimeMillis());
            PrefsUtil.putList(BaseApplication.getAppContext(), "watch_more_air_weather", saveCityList);
        } catch (Exception e) {
        }
    }

    /**
     * Checks the "watch_hour_weather_video" list, which is written only by
     * markHourWeatherVideoWatched.
     */
    public static boolean isHourWeatherVideoWatched(String activityName) {
        List<SaveCityTimerEntity> saveCityList = PrefsUtil.getList(BaseApplication.getAppContext(),
                "watch_hour_weather_video", SaveCityTimerEntity.class);
        SaveCityTimerEntity saveCityEntity = null;
        for (SaveCityTimerEntity entity : saveCityList) {
            if (activityName.equals(entity.getCityName())) {
                saveCityEntity = entity;
                break;
            }
        }
        if (saveCityEntity != null) {
            /* 有之前看视频的记录 */
            if (System.currentTimeMillis() - saveCityEntity.getTimer() <= (24L * 60L * 60L * 1000L)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Each call refreshes the stamp, so watching again restarts the 24-hour window instead of
     * adding to it.
     */
    public static void markHourWeatherVideoWatched(String activityName) {
        try {
            List<SaveCityTimerEntity> saveCityList = PrefsUtil.getList(BaseApplication.getAppContext(),
                    "watch_hour_weather_video", SaveCityTimerEntity.class);
            SaveCityTimerEntity saveCityEntity = null;
            for (SaveCityTimerEntity entity : saveCityList) {
                if (activityName.equals(entity.getCityName())) {
                    saveCityEntity = entity;
                    break;
                }
            }
            if (saveCityEntity == null) {
                saveCityEntity = new SaveCityTimerEntity();
                saveCityEntity.setCityName(activityName);
                saveCityList.add(saveCityEntity);
            }
            saveCityEntity.setTimer(System.currentTimeMillis());
            PrefsUtil.putList(BaseApplication.getAppContext(), "watch_hour_weather_video", saveCityList);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the "watch_more_weather_1" list with the same first-match lookup and 24-hour rule.
     */
    public static boolean isMoreWeather1Watched(String activityName) {
        List<SaveCityTimerEntity> saveCityList = PrefsUtil.getList(BaseApplication.getAppContext(),
                "watch_more_weather_1", SaveCityTimerEntity.class);
        SaveCityTimerEntity saveCityEntity = null;
        for (SaveCityTimerEntity entity : saveCityList) {
            if (activityName.equals(entity.getCityName())) {
                saveCityEntity = entity;
                break;
            }
        }
        if (saveCityEntity != null) {
            /* 有之前看视频的记录 */
            if (System.currentTimeMillis() - saveCityEntity.getTimer() <= (24L * 60L * 60L * 1000L)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * New names are appended and never removed, so this list grows by one entry per distinct name
     * ever marked.
     */
    public static void markMoreWeather1Watched(String activityName) {
        try {
            List<SaveCityTimerEntity> saveCityList = PrefsUtil.getList(BaseApplication.getAppContext(),
                    "watch_more_weather_1", SaveCityTimerEntity.class);
            SaveCityTimerEntity saveCityEntity = null;
            for (SaveCityTimerEntity entity : saveCityList) {
                if (activityName.equals(entity.getCityName())) {
                    saveCityEntity = entity;
                    break;
                }
            }
            if (saveCityEntity == null) {
                saveCityEntity = new SaveCityTimerEntity();
                saveCityEntity.setCityName(activityName);
                saveCityList.add(saveCityEntity);
            }
            saveCityEntity.setTimer(System.currentTimeMillis());
            PrefsUtil.putList(BaseApplication.getAppContext(), "watch_more_weather_1", saveCityList);
        } catch (Exception e) {
        }
    }

    /**
     * Checks the "watch_radar_weather_video" list. The result depends only on the stored time, not
     * on whether the ad actually finished.
     */
    public static boolean isRadarWeatherVideoWatched(String activityName) {
        List<SaveCityTimerEntity> saveCityList = PrefsUtil.getList(BaseApplication.getAppContext(),
                "watch_radar_weather_video", SaveCityTimerEntity.class);
        SaveCityTimerEntity saveCityEntity = null;
        for (SaveCityTimerEntity entity : saveCityList) {
            if (activityName.equals(entity.getCityName())) {
                saveCityEntity = entity;
                break;
            }
        }
        if (saveCityEntity != null) {
            /* 有之前看视频的记录 */
            if (System.currentTimeMillis() - saveCityEntity.getTimer() <= (24L * 60L * 60L * 1000L)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Only records a time. It is up to the caller to invoke this after watchRadar's completion
     * event, since nothing here is tied to the ad outcome.
     */
    public static void markRadarWeatherVideoWatched(String activityName) {
        try {
            List<SaveCityTimerEntity> saveCityList = PrefsUtil.getList(BaseApplication.getAppContext(),
                    "watch_radar_weather_video", SaveCityTimerEntity.class);
            SaveCityTimerEntity saveCityEntity = null;
            for (SaveCityTimerEntity entity : saveCityList) {
                if (activityName.equals(entity.getCityName())) {
                    saveCityEntity = entity;
                    break;
                }
            }
            if (saveCityEntity == null) {
                saveCityEntity = new SaveCityTimerEntity();
                saveCityEntity.setCityName(activityName);
                saveCityList.add(saveCityEntity);
            }
            saveCityEntity.setTimer(System.currentTimeMillis());
            PrefsUtil.putList(BaseApplication.getAppContext(), "watch_radar_weather_video", saveCityList);
        } catch (Exception e) {
        }
    }

    /**
     * Posts the String "WATCH_FORTY_WEATHER" on completion, as watchMoreWeather does with its own
     * key.
     */
    public static void watchFortyWeather(final Activity activity) {
        showRewardAd(activity, AdPositionFactory.createFortyDayRewardAd("\u5929\u6c14\u9884\u62a5"),
                new VideoAdListener() {

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onVideoComplete() {
                        LiveEventBus.get("KEY_WATCH_FORTY_WEATHER_STATUS").post("WATCH_FORTY_WEATHER");
                    }
                });
    }

    /**
     * Posts the Boolean true on KEY_WATCH_RADAR_STATUS when the video completes. Errors are
     * ignored.
     */
    public static void watchRadar(final Activity activity) {
        showRewardAd(activity, AdPositionFactory.createRadarWeatherRewardAd("\u5929\u6c14\u9884\u62a5"),
                new VideoAdListener() {

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onVideoComplete() {
                        LiveEventBus.get("KEY_WATCH_RADAR_STATUS").post(true);
                    }
                });
    }

    /**
     * The confirm action always starts the AQI reward ad, whatever title or content is shown. The
     * first two setContent slots are passed empty because the titles are hidden.
     */
    public static void showTwoButtonDialog(Activity activity, String title,
                                           String content, String confirm, FifthDialog.CloseAdListener closeAdListener) {
        FifthDialog dialog = new FifthDialog(activity);
        dialog.hideTitles();
        dialog.setCloseAdEnabled(false);
        dialog.setContent("", "", title, content, confirm, new FifthDialog.WatchListener() {

            @Override
            public void onWatch() {
                startWatchMoreAqi(activity);
            }
        }, closeAdListener);
        dialog.show();
    }

    public static void showRemoveAdsDialog(final Activity activity,
                                           boolean loginStatus, boolean hasMemberShip, final View v, final AdActionListener listener) {
        try {
            // Reads the ad position configured for the close-ad reward video.
            String adPosition = AdPositionFactory.getAdConfigString("AD_TOUTIAO_MD_REWARDVIDEO_AD_CLOSE_POSITION");
            if ((adEnabled || !adEnabled || TextUtils.isEmpty(adPosition)) && v != null) {
                v.setVisibility(View.GONE);
            } else {
                // When offline, a toast is shown and the method returns without a dialog, leaving
                // v as it was.
                if (!NetworkUtils.isNetworkAvailable(activity
                        .getApplicationContext())) {
                    ToastWrapper.makeText(activity, activity.getResources()
                            .getString(R.string.notice_network_conn_error), 0)
                            .show();
                    return;
                }
                // The order of steps in onVideoComplete is: mark AdState.installed, hide v, notify
                // the listener or log an event, store the start time of the ad-free privilege,
                // tell other processes the shared data changed, and finally broadcast AD_HIDE.
                final VideoAdListener videoAdListener = new VideoAdListener() {

                    @Override
                    public void onVideoError() {
                        if (v != null) {
                            v.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        AdState.installed = true;
                        if (v != null) {
                            v.setVisibility(View.GONE);
                        }
                        if (listener != null) {
                            listener.onConfirm();
                        } else {
                            AnalyticsUtil.onEvent(activity, "IncentiveVideo_AD_LookVideo");
                        }
                        // This is a commit-style write, so the stored time is in place before the
                        // cross-process broadcast below asks other processes to reload.
                        PrefsUtil.putLongCommit(activity,
                                "NO_ADVERTISING_PRIVILEGES_BEGIN_TIME",
                                System.currentTimeMillis());

                        LiveEventBus.get("KEY_APP_SP_DATA")
                                .post(new AcrossProcessSpBean(ProcessInfo.getProcessName(), LiveDataBusConstant.LiveDataBusValue.AcrossProcessSpDataChange.watchAdTime));

                        LiveEventBus
                                .get("KEY_AD_STATUS")
                                .post("AD_HIDE");

                    }
                };
                // Builds the reward ad used by the non-membership path of showMembershipDialog.
                AdParameter adParameter = AdPositionFactory.createHideAdRewardAd("\u6674\u7a7a\u9884\u62a5");
                // Closing the dialog hides v as well. The caller's cancel runs when a listener is
                // given; otherwise an analytics cancel event is logged.
                FifthDialog.CloseAdListener closeAdListener = new FifthDialog.CloseAdListener() {

                    @Override
                    public void onCloseAd(boolean status) {
                        if (v != null) {
                            v.setVisibility(View.GONE);
                        }
                        if (listener != null) {
                            listener.cancel();
                        } else {
                            AnalyticsUtil.onEvent(activity, "IncentiveVideo_AD_Cancel");
                        }
                    }
                };
                // loginStatus switches all three texts together, between the login wording and the
                // join-membership wording.
                String title = loginStatus ? activity.getApplicationContext().getString(R.string.login_membership_to_remove_ads) : activity.getApplicationContext().getString(R.string.open_membership_to_remove_ads);
                String content = loginStatus ? activity.getString(R.string.login_membership_to_remove_ads_content) : activity.getString(R.string.open_membership_to_remove_ads_content);
                String confirm = loginStatus ? activity.getString(R.string.login_vip) : activity.getString(R.string.join_membership);
                String cancel = activity.getString(R.string.close_this);
                // Passes openAssociator as true, so confirm opens the membership screen.
                // adParameter and videoAdListener are carried along, but they are only used when
                // openAssociator is false.
                showMembershipDialog(activity,
                        true, adParameter, videoAdListener, title, "",
                        content, confirm, cancel, closeAdListener);
            }

        } catch (final Exception e) {
        }
    }

    public static void showMembershipDialog(final Activity activity,
                                            final boolean openAssociator, final AdParameter adParameter,
                                            final VideoAdListener videoAdListener, String title, String subtitle,
                                            String content, String confirm, String cancel,
                                            final FifthDialog.CloseAdListener closeAdListener) {
        try {
            FifthDialog.WatchListener watchListener = new FifthDialog.WatchListener() {

                @Override
                public void onWatch() {
                    if (openAssociator) {
                        try {
                            // Looks up the membership activity by class name through reflection
                            // and calls its static opener with a null receiver and the arguments
                            // (activity, null, "isShowOpenVip"). If any step throws, the stack
                            // trace is printed and pendingCallback is left in place.
                            Class<?> clazz = Class.forName("com.lu.ashionweather.activity.AssociatorActivity");
                            Method method = clazz.getMethod("openAssociatorActivity", Context.class, String.class, String.class);
                            method.invoke(null, activity, null, "isShowOpenVip");
                            if (pendingCallback != null) {
                                pendingCallback.onAdLoaded();
                                pendingCallback = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With openAssociator false, confirm plays the reward ad through showAd,
                        // and the given videoAdListener receives its callbacks.
                        showAd(activity, adParameter, videoAdListener);
                    }
                }
            };
            FifthDialog dialog = new FifthDialog(activity);
            // Uses the seven-argument setContent, so the title and subtitle stay visible, unlike
            // the dialogs that call hideTitles.
            dialog.setContent(title, subtitle, content, confirm, cancel,
                    watchListener, closeAdListener);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showConfirmDialog(final Activity activity, int themeRes, String title,
                                         String content, String confirm, FifthDialog.WatchListener watchListener,
                                         final FifthDialog.CloseAdListener closeAdListener, final boolean watchMore) {
        FifthDialog dialog = new FifthDialog(activity, themeRes);
        dialog.hideTitles();
        dialog.setCloseAdEnabled(false);
        // Confirm runs watchListener when one is given; otherwise watchMoreWeather if watchMore is
        // true; otherwise closeAdListener.onCloseAd(true). The dialog itself receives
        // closeAdListener only when watchMore or watchListener is set, and gets null otherwise, so
        // in that case the caller's listener is reached only through confirm.
        dialog.setContent("", "", title, content, confirm, new FifthDialog.WatchListener() {

            @Override
            public void onWatch() {
                if (watchListener != null) {
                    watchListener.onWatch();
                } else if (watchMore) {
                    watchMoreWeather(activity);
                } else {
                    if (closeAdListener != null) {
                        closeAdListener.onCloseAd(true);
                    }
                }
            }
        }, !watchMore && watchListener == null ? null : closeAdListener);
        // When the confirm text equals the localized cancel string, the default close background
        // is kept. Otherwise the background is chosen by AppTypeChecker.isWeatherBanner.
        if (!BaseApplication.getAppContext().getString(R.string.cancel).equals(confirm)) {
            if (AppTypeChecker.isWeatherBanner()) {
                dialog.setCloseAdBackground(R.drawable.bg_corner_10dp_0099ff_selector);
            } else {
                dialog.setCloseAdBackground(R.drawable.bg_corner_10dp_03a9f4_selector);
            }
        }
        dialog.show();
    }
}
