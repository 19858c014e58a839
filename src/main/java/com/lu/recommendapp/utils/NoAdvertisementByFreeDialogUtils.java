/*
 * Shows reward-video dialogs that let the user watch an ad in exchange for removing ads or
 * unlocking a feature, and records what was earned. Each show method builds a FirstTypeDialog or
 * FifthTypeDialog. Its watch button reaches loadRewardVideoAd, which hands an AdParameter and a
 * RewardAdListener to AdLoader. The listener then reports the result through LiveEventBus, a
 * SeeAdVideo callback or a DialogClickListener. Per-city unlocks are stored in SharedPreferences
 * as lists of SaveCityTimerEntity, and the isCan checks accept a stored time for 24 hours. Static
 * fields are shared across calls: statisInt pairs a voice dialog's watch tap with its dismissal
 * for analytics, and spLashAdInteractionListener is notified once and then cleared.
 */
package com.lu.recommendapp.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.LiveDataBusConstant;
import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.bean.SaveCityTimerEntity;
import com.lu.bean.processBean.AcrossProcessSpBean;
import com.lu.dialog.FifthTypeDialog;
import com.lu.dialog.FirstTypeDialog;
import app.util.NetworkUtils;
import com.lu.figerflyads.ADAppConstant;
import com.lu.figerflyads.admanager.AdLoader;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.listener.RewardAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.recommendapp.R;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ProcessUtils;
import com.lu.utils.Toast;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Static-only helper with no instance fields; all state lives in the static fields below and in
 * SharedPreferences.
 */
public class NoAdvertisementByFreeDialogUtils {

    /**
     * Analytics key for the voice-assistant dialog; the core showRewardAdDialog compares its
     * burryingPointKey argument with this to choose the look-video and cancel events it logs.
     */
    private static final String BURYING_POINT_KEY_INCENTIVE_VIDEO_VOICEASSISTANT = "INCENTIVE_VIDEO_VOICEASSISTANT";
    /**
     * Same role for the expired voice-assistant popup opened by showUseVoiceDialogForExpire, which
     * selects the ExpiredPopup pair of events.
     */
    private static final String BURYING_POINT_KEY_INCENTIVE_VIDEO_VOICEASSISTANT_EXPIRE = "INCENTIVE_VIDEO_VOICEASSISTANT_EXPIRE";
    /**
     * LiveEventBus channel; showRewardAdForExpandCityLimit posts true on it after the city-limit
     * video ends, whether it completed or failed.
     */
    public static final String WATCH_VIDEO_FOR_ADDCITY = "WATCH_VIDEO_FOR_ADDCITY";
    /**
     * SharedPreferences key for the fishing unlock list of SaveCityTimerEntity, written by
     * saveWatchFishWeatherTimerForWatchRewardVideo and read by
     * isCanWatchFishWeatherForWatchRewardVideo.
     */
    private static final String WATCH_FISH_WEATHER = "watch_fish_weather";
    /**
     * SharedPreferences key for the more-weather unlock list; each feature key here holds its own
     * per-city list, so unlocking one feature for a city leaves the others locked.
     */
    private static final String WATCH_MORE_WEATHER = "watch_more_weather_1";
    /**
     * Serves both as a LiveEventBus channel and as the SharedPreferences key holding the time the
     * normal-words video was last completed.
     */
    public static final String WATCH_VIDEO_FOR_NORMAL_WORDS = "WATCH_VIDEO_FOR_NORMAL_WORDS";
    /**
     * SharedPreferences key for the hourly-forecast unlock list, used only by the hour save and
     * check methods.
     */
    private static final String WATCH_HOUR_WEATHER = "watch_hour_weather_video";
    /**
     * SharedPreferences key for the radar unlock list, used only by the radar save and check
     * methods.
     */
    private static final String WATCH_RADAR_WEATHER = "watch_radar_weather_video";
    /**
     * Read in the guard at the start of the long showCloseAdDialog overload; being public and
     * static, any caller can change it for the whole process.
     */
    public static boolean isShowCloseAdDialog = true;
    /**
     * SharedPreferences key for the air-quality unlock list.
     */
    private static final String WATCH_MORE_AIR_WEATHER = "watch_more_air_weather";
    /**
     * SharedPreferences key for the forty unlock list.
     */
    private static final String WATCH_FORTY_WEATHER = "watch_forty_weather";

    /**
     * Callback for the SeeAdVideo dialog path; overSee runs when the video completes and also when
     * it fails, so the caller grants the reward in both cases but not on an early close.
     */
    public interface SeeAdVideo {
        void overSee();
    }

    /**
     * Result callback for showCloseAdDialog: sure follows a completed reward video, cancel follows
     * the close button, and when the listener is null analytics events are logged instead.
     */
    public interface DialogClickListener {
        void cancel();

        void sure();
    }

    /**
     * SharedPreferences key holding the time a remove-ads video was completed, written by the
     * reward listener in showCloseAdDialog.
     */
    public static final String NO_ADVERTISING_PRIVILEGES_BEGIN_TIME = "NO_ADVERTISING_PRIVILEGES_BEGIN_TIME";
    public static final String NO_AD_FOR_WEEK_BEGIN_TIME = "NO_AD_FOR_WEEK_BEGIN_TIME";
    /**
     * Set to 1 whenever a voice dialog is built and decremented when its watch button is tapped;
     * the dismiss listener logs a cancel event only while it is still 1. Being static, two voice
     * dialogs open at once share this one value.
     */
    private static int statisInt = 0;

    /**
     * Passes false for isShowOpenVip and a no-op listener. Because the listener is non-null, the
     * fallback analytics events in the long overload are never logged from this entry point.
     */
    public static void showCloseAdDialog(Activity activity, boolean isLogin, View adView) {
        showCloseAdDialog(activity, isLogin, false, adView, new DialogClickListener() {
            @Override
            public void cancel() {}

            @Override
            public void sure() {}
        });
    }
    /**
     * Notified through onLoginClick after the membership or login page is opened by reflection,
     * then set to null, so each assignment gets at most one call.
     */
    public static SpLashAdInteractionListener spLashAdInteractionListener;

    public static void showCloseAdDialog(Activity activityContext, boolean isLogin, boolean isShowOpenVip, View adView, DialogClickListener dialogClickListener) {
        try {
        // Remote ad setting checked by the guard below. Any exception in this method, including
        // one from this lookup, falls into the empty catch, so no dialog appears and no callback
        // fires.
        String adValue = AdParameterUtils.getAdValue("AD_TOUTIAO_MD_REWARDVIDEO_AD_CLOSE_POSITION");
        // For a non-null adView this condition holds whatever the flag or the setting, so the view
        // is hidden and the method returns. The network check and the dialog below run only when
        // adView is null.
        if ((isShowCloseAdDialog || !isShowCloseAdDialog || TextUtils.isEmpty(adValue)) && adView != null) {
            adView.setVisibility(View.GONE);
            return;
        }
                // Without a connection only a toast is shown; no dialog opens and the
                // DialogClickListener is never called.
                if (!NetworkUtils.isNetworkConnected(activityContext.getApplicationContext())) {
                    Toast.makeText(activityContext, activityContext.getResources().getString(R.string.notice_network_conn_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reward listener handed to showRewardCancelAdDialog; it only runs when that
                // dialog takes its load-video branch.
                RewardAdListener rewardAdListener = new RewardAdListener() {
                    @Override
                    public void onVideoComplete() {
                        // The shared ad-hiding flag in ADAppConstant is set before anything is
                        // notified, so code reacting to sure() or the broadcasts below already
                        // sees it set.
                        ADAppConstant.StaticVairable.isHideAd = true;
                        if (adView!=null){
                            adView.setVisibility(View.GONE);
                        }
                        if (dialogClickListener != null) {
                            dialogClickListener.sure();
                        } else {
                            UmengUtils.onEvent(activityContext, "IncentiveVideo_AD_LookVideo");
                        }
                        // The completion time is saved in this process's preferences first. The
                        // broadcast that follows carries the current process name and a
                        // watch-ad-time tag so other processes learn the value changed.
                        SharedPreferenceUtils.saveLong(activityContext, NO_ADVERTISING_PRIVILEGES_BEGIN_TIME,System.currentTimeMillis());
                        LiveEventBus.get("KEY_APP_SP_DATA")
                                .broadcast(
                                        new AcrossProcessSpBean(
                                                ProcessUtils.getProcessName(), LiveDataBusConstant.LiveDataBusValue.AcrossProcessSpDataChange.watchAdTime));
                        // A second broadcast on KEY_AD_STATUS tells subscribers to hide ads.
                        LiveEventBus.get("KEY_AD_STATUS").broadcast("AD_HIDE");
                    }

                    // Closing the video mid-play grants nothing: the view stays, no time is saved
                    // and neither listener method is called.
                    @Override
                    public void onVideoPlayClose() {
                    }

                    // A failed video hides the ad view but saves no time and calls neither sure
                    // nor cancel.
                    @Override
                    public void onVideoError() {
                        if (adView!=null){
                            adView.setVisibility(View.GONE);
                        }
                    }
                };
                // Parameters for the hide-ad placement, built from a fixed app label string.
                AdParameter adParameter = AdParameterUtils.getHideAdAdParameter("爱尚天气");
                // Close-button handler: it hides the ad view, then reports cancel, or logs a
                // cancel analytics event when no listener was given.
                FifthTypeDialog.onCloseThis bt2listener = new FifthTypeDialog.onCloseThis() {
                    @Override
                    public void closeThis(boolean isDismiss) {
                        if (adView!=null){
                            adView.setVisibility(View.GONE);
                        }
                        if (dialogClickListener != null) {
                            dialogClickListener.cancel();
                        } else {
                            UmengUtils.onEvent(activityContext, "IncentiveVideo_AD_Cancel");
                        }
                    }
                };
                // The second argument is the literal true, so the dialog's main button opens the
                // membership page instead of loading the video. isLogin picks login-oriented or
                // join-membership text for the title, body and main button, and backTitle is
                // empty.
                showRewardCancelAdDialog(activityContext,
                        true,
                        adParameter,
                        rewardAdListener,
                        isLogin ? activityContext.getApplicationContext().getString(R.string.login_membership_to_remove_ads) : activityContext.getApplicationContext().getString(R.string.open_membership_to_remove_ads),
                        "",
                        isLogin ? activityContext.getString(R.string.login_membership_to_remove_ads_content) : activityContext.getString(R.string.open_membership_to_remove_ads_content),
                        isLogin ? activityContext.getString(R.string.login_vip) : activityContext.getString(R.string.join_membership),
                        activityContext.getString(R.string.close_this),
                        bt2listener);

        } catch (Exception e) {}
    }

    /**
     * Builds and shows a FifthTypeDialog. Its main button either opens the membership page when
     * isShowOpenVip is true or loads the reward video with rewardAdListener, and bt2listener
     * handles the close button. If building or showing the dialog throws, the exception is printed
     * and nothing is shown.
     */
    private static void showRewardCancelAdDialog(Activity activity,boolean isShowOpenVip,AdParameter adParameter,RewardAdListener rewardAdListener,String title,String backTitle, String text, String bt_buy, String no_text, FifthTypeDialog.onCloseThis bt2listener) {
        try {
            FifthTypeDialog.onWatchVideo bt1listener = new FifthTypeDialog.onWatchVideo() {

                @Override
                public void watchVideo() {

                    if (isShowOpenVip) {
                        // Opened by reflection because the activity lives in another module
                        try {
                            // If this class or its method cannot be resolved, the exception is
                            // printed and neither the page nor spLashAdInteractionListener is
                            // notified.
                            Class<?> cls = Class.forName("com.lu.ashionweather.activity.AssociatorActivity");
                            Method m = cls.getMethod("openAssociatorActivity",new Class[]{Context.class,String.class,String.class});
                            // The null receiver means openAssociatorActivity must be static. Its
                            // arguments are the activity, a null string and the tag
                            // "isShowOpenVip".
                            m.invoke(null,new Object[]{activity,null,"isShowOpenVip"});
                            // The listener is told only after invoke returned without throwing,
                            // and is cleared at once so it fires a single time.
                            if (spLashAdInteractionListener!=null){
                                spLashAdInteractionListener.onLoginClick();
                                spLashAdInteractionListener = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Non-membership branch: loads the video, and rewardAdListener receives
                        // the completion, close or error callback.
                        NoAdvertisementByFreeDialogUtils.loadRewardVideoAd(activity, adParameter, rewardAdListener);
                    }
                }
            };
                FifthTypeDialog byMyselfDialog = new FifthTypeDialog(activity);
                byMyselfDialog.setViewAndListener(
                        title,
                        backTitle,
                        text,
                        bt_buy,
                        no_text,
                        bt1listener,
                        bt2listener);
                byMyselfDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the login page by reflection with the tag "vipLogout", then notifies and clears
     * spLashAdInteractionListener the same way as the membership branch. The inner handler catches
     * a missing method and the outer one a missing class; both only print the stack trace.
     */
    private static void jumpLoginActivity(Activity activity) {
        try {
            Class<?> cls = Class.forName("com.lu.ashionweather.activity.LoginActivity");
            Method m = null;
            try {
                m = cls.getMethod("openLoginActivity",new Class[]{Context.class,String.class});
                m.invoke(null,new Object[]{activity,"vipLogout"});
                if (spLashAdInteractionListener!=null){
                    spLashAdInteractionListener.onLoginClick();
                    spLashAdInteractionListener = null;
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers a free widget skin. It reads the dialog texts from resources and the widget-skin ad
     * parameter, then goes through the SeeAdVideo path, where seeAdVideo.overSee runs after the
     * video completes or fails.
     */
    public static void showOpenAlarmClockDialog(Activity activity,
                                                SeeAdVideo seeAdVideo) {
        try {
            AdParameter adParameter = AdParameterUtils.getWidgetSkinAdParameter("爱尚天气");
            String title = activity.getResources().getString(R.string.use_skin_free);
            String content = activity.getResources().getString(R.string.video_skin_free);
            String bt_buy = activity.getString(R.string.watch_video);
            String no_text = activity.getString(R.string.cancel);
            showRewardAdDialog(activity, adParameter, seeAdVideo, title, content, no_text, null, bt_buy);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the city-limit video straight away, with no dialog and no network check. Completion
     * and error both post true on WATCH_VIDEO_FOR_ADDCITY, so subscribers grant the extra city
     * even when the video fails; an early close posts nothing.
     */
    public static void showRewardAdForExpandCityLimit(Activity activity) {
        try {
            loadRewardVideoAd(activity, AdParameterUtils.getCityLimitAdParameter("爱尚天气"), new RewardAdListener() {
                @Override
                public void onVideoComplete() {
                    LiveEventBus.get(WATCH_VIDEO_FOR_ADDCITY).post(true);
                }

                @Override
                public void onVideoError() {
                    LiveEventBus.get(WATCH_VIDEO_FOR_ADDCITY).post(true);
                }

                @Override
                public void onVideoPlayClose() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showUseVoiceDialog(Activity activity, SeeAdVideo seeAdVideo,FirstTypeDialog.OnClickLeftListener leftListener) {
        try {
            // Reset before the dialog is built, so the dismiss listener can tell a plain dismissal
            // (still 1) from one after the watch tap (0).
            statisInt = 1;
            AdParameter adParameter = AdParameterUtils.getVipVoiceAdParameter("爱尚天气");
            String title = activity.getResources().getString(R.string.use_voice_free);
            String content = activity.getResources().getString(R.string.use_voice_free_content);
            String bt_buy = activity.getString(R.string.watch_video);
            String no_text = activity.getString(R.string.cancel);
            // The literal key equals BURYING_POINT_KEY_INCENTIVE_VIDEO_VOICEASSISTANT, so this
            // dialog logs the VoiceAssistant look-video and cancel events.
            showRewardAdDialog(activity, adParameter, seeAdVideo, title, content, no_text, null, bt_buy, leftListener, "INCENTIVE_VIDEO_VOICEASSISTANT");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same voice dialog with no left-button listener.
     */
    public static void showUseVoiceDialog(Activity activity, SeeAdVideo seeAdVideo) {
        showUseVoiceDialog(activity, seeAdVideo,null);
    }

    /**
     * Overload without an analytics key; it passes null, so no dismiss listener is attached and no
     * events are logged.
     */
    private static void showRewardAdDialog(Activity activity, AdParameter adParameter, SeeAdVideo seeAdVideo, String title, String backTitle, String text, String bt_buy, String no_text,FirstTypeDialog.OnClickLeftListener leftListener) {
        showRewardAdDialog(activity, adParameter, seeAdVideo, title, backTitle, text, bt_buy, no_text, leftListener, null);


    }

    /**
     * Wraps a SeeAdVideo in a RewardAdListener that calls overSee on completion and on error,
     * never on an early close. This overload checks the network before building the wrapper, and
     * the overload it calls checks again.
     */
    private static void showRewardAdDialog(Activity activity, AdParameter adParameter, SeeAdVideo seeAdVideo, String title, String backTitle, String text, String bt_buy, String no_text,FirstTypeDialog.OnClickLeftListener leftListener, String burryingPointKey) {
        if (!NetworkUtils.isNetworkConnected(activity.getApplicationContext())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notice_network_conn_error), Toast.LENGTH_SHORT).show();
            return;
        }
        RewardAdListener rewardAdListener = new RewardAdListener() {
            @Override
            public void onVideoComplete() {
                if (seeAdVideo != null) {
                    seeAdVideo.overSee();
                }
            }

            @Override
            public void onVideoPlayClose() {
            }

            @Override
            public void onVideoError() {
                if (seeAdVideo != null) {
                    seeAdVideo.overSee();
                }
            }
        };
        showRewardAdDialog(activity, adParameter, rewardAdListener, title, backTitle, text, bt_buy, no_text, leftListener, burryingPointKey);
    }

    /**
     * Shortest SeeAdVideo overload: no left listener and no analytics key.
     */
    private static void showRewardAdDialog(Activity activity, AdParameter adParameter, SeeAdVideo seeAdVideo, String title, String backTitle, String text, String bt_buy, String no_text) {
        showRewardAdDialog(activity, adParameter, seeAdVideo, title, backTitle, text, bt_buy, no_text, null);
    }

    /**
     * RewardAdListener overload with no left listener and no analytics key.
     */
    private static void showRewardAdDialog(Activity activity, AdParameter adParameter, RewardAdListener rewardAdListener, String title, String backTitle, String text, String bt_buy, String no_text) {
        showRewardAdDialog(activity, adParameter, rewardAdListener, title, backTitle, text, bt_buy, no_text,null,null);
    }

    /**
     * Core FirstTypeDialog builder. The right button loads the reward video and, for the two voice
     * keys, logs a look-video event and decrements statisInt; the left button goes to
     * leftListener. Every exception inside is swallowed, so a failure leaves no dialog and no
     * callback.
     */
    private static void showRewardAdDialog(Activity activity, AdParameter adParameter, RewardAdListener rewardAdListener, String title, String backTitle, String text, String bt_buy, String no_text,FirstTypeDialog.OnClickLeftListener leftListener, String burryingPointKey) {

        try {
            if (!NetworkUtils.isNetworkConnected(activity.getApplicationContext())) {
                Toast.makeText(activity, activity.getResources().getString(R.string.notice_network_conn_error), Toast.LENGTH_SHORT).show();
                return;
            }
            FirstTypeDialog.OnClickRightListener rightListener = new FirstTypeDialog.OnClickRightListener() {
                @Override
                public void onClick(View view) {
                    // The load starts before the analytics check, so the look-video event is
                    // logged even if the video later fails.
                    loadRewardVideoAd(activity, adParameter, rewardAdListener);
                    if (burryingPointKey!=null) {
                        if (burryingPointKey.equals(BURYING_POINT_KEY_INCENTIVE_VIDEO_VOICEASSISTANT)) {
                            UmengUtils.onEvent(activity, "IncentiveVideo_VoiceAssistant_LookVideo");
                            // Starting from 1, one tap leaves 0 and the dismiss listener skips the
                            // cancel event; a second tap gives -1, which skips it too.
                            statisInt--;
                        } else if (burryingPointKey.equals(BURYING_POINT_KEY_INCENTIVE_VIDEO_VOICEASSISTANT_EXPIRE)) {
                            UmengUtils.onEvent(activity, "VoiceAssistant_ExpiredPopup_LookVideo");
                            statisInt--;
                        }
                    }
                }

                // The two-argument click callback does nothing for this dialog.
                @Override
                public void onClick(View view ,String s) {

                }
            };

                FirstTypeDialog firstTypeDialog = new FirstTypeDialog(activity);
                // With no title text, the title area is given a fixed 32dp height, converted to
                // pixels by DeviceUtil.
                if (TextUtils.isEmpty(title)) {
                    firstTypeDialog.setTitleHeight(DeviceUtil.dip2px(32));
                }
            // The dismiss listener is attached only when an analytics key is given. It runs on
            // every dismissal, including the one after the watch tap, which is why it checks
            // statisInt.
            if (burryingPointKey!=null) {
                firstTypeDialog.setOnDismissListener(dialog -> {
                    if (burryingPointKey.equals(BURYING_POINT_KEY_INCENTIVE_VIDEO_VOICEASSISTANT)) {
                        // Still 1 means the watch button was not tapped since the dialog was
                        // built, so this dismissal counts as a cancel.
                        if (statisInt == 1) {
                            UmengUtils.onEvent(activity, "IncentiveVideo_VoiceAssistant_Cancel");
                        }
                    } else if (burryingPointKey.equals(BURYING_POINT_KEY_INCENTIVE_VIDEO_VOICEASSISTANT_EXPIRE)) {
                        if (statisInt == 1) {
                            UmengUtils.onEvent(activity, "VoiceAssistant_ExpiredPopup_Cancel");
                        }
                    }
                });
            }
                firstTypeDialog.setViewData(title, backTitle, text, bt_buy, no_text);
                // Wires leftListener, a null middle listener and the right listener built above,
                // then shows the dialog.
                firstTypeDialog.init(leftListener, null,rightListener);
                firstTypeDialog.show();

        } catch (Exception e) {}
    }


    /**
     * Every reward video in this class starts here; the listener's callbacks come back from
     * AdLoader.
     */
    private static void loadRewardVideoAd(Activity activityContext, AdParameter adParameter, RewardAdListener rewardAdListener) {
        AdLoader.loadRewardVideoAd(activityContext, adParameter, rewardAdListener);
    }

    /**
     * Expired-dialect variant of the voice dialog. It also resets statisInt to 1 and passes the
     * expire key, so its analytics events are the ExpiredPopup ones.
     */
    public static void showUseVoiceDialogForExpire(Activity activity, SeeAdVideo seeAdVideo,FirstTypeDialog.OnClickLeftListener leftListener) {
        try {
            statisInt = 1;
            AdParameter adParameter = AdParameterUtils.getVipVoiceAdParameter("爱尚天气");
            String title = activity.getResources().getString(R.string.use_dialect_free_expire);
            String content = activity.getResources().getString(R.string.use_dialect_free_expire_content);
            String bt_buy = activity.getString(R.string.watch_video);
            String no_text = activity.getString(R.string.cancel);
            showRewardAdDialog(activity, adParameter, seeAdVideo, title, content, no_text, null, bt_buy, leftListener, BURYING_POINT_KEY_INCENTIVE_VIDEO_VOICEASSISTANT_EXPIRE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SharedPreferences key counting how many times the expiry popup has been recorded as shown.
     */
    private static final String EXPIRE_WINDOW_COUNT = "EXPIRE_WINDOW_COUNT";
    /**
     * Cap for that count, used by checkMaxExpireWindowPopLimit.
     */
    private static final int EXPIRE_WINDOW_POP_MAX = 2;

    /**
     * True while fewer than EXPIRE_WINDOW_POP_MAX shows are recorded: counts 0 and 1 give true, 2
     * or more give false. The count changes only through addVipVoiceShowCount and
     * resetVipVoiceShowCount, so each show has to be recorded separately.
     */
    public static boolean checkMaxExpireWindowPopLimit(Context context){
        return getVipVoiceShowCount(context) < EXPIRE_WINDOW_POP_MAX;
    }

    /**
     * A missing key reads as 0, so a fresh install allows the popup.
     */
    private static int getVipVoiceShowCount(Context context){
        return SharedPreferenceUtils.getInt(context,EXPIRE_WINDOW_COUNT,0);
    }

    /**
     * Reads the stored count and saves it plus one; for example 1 becomes 2, after which
     * checkMaxExpireWindowPopLimit returns false.
     */
    public static void addVipVoiceShowCount(Context context){
        SharedPreferenceUtils.saveInt(context,EXPIRE_WINDOW_COUNT,getVipVoiceShowCount(context) + 1);
    }

    /**
     * Sets the count back to 0, which allows two more shows.
     */
    public static void resetVipVoiceShowCount(Context context){
        SharedPreferenceUtils.saveInt(context,EXPIRE_WINDOW_COUNT,0);
    }

    /**
     * 看更多天气的弹框
     *
     * @param activity
     * @param title         标题
     * @param image         图片
     * @param content       内容
     * @param no_text       取消按钮的文字
     * @param bt1listener   观看视频的回调
     * @param bt2listener   取消按钮的点击事件
     * @param isCanShowVide 是否去展示激励广告
     */
    public static void showDialogToWatchMoreWeather(Activity activity, int image, String title, String content, String no_text, FifthTypeDialog.onWatchVideo bt1listener, FifthTypeDialog.onCloseThis bt2listener, boolean isCanShowVide) {

        // The dialog is built with the given image resource and shows no title.
        FifthTypeDialog dialog = new FifthTypeDialog(activity, image);
        dialog.hideTitle();
        dialog.setIsResponseOnDismissListener(false);
        // The main button uses the caller's bt1listener when given. Otherwise it loads the
        // more-weather video when isCanShowVide is true, and when it is false it acts as a close
        // button through bt2listener.closeThis(true).
        dialog.setViewAndListener("", "", title, content, no_text, new FifthTypeDialog.onWatchVideo() {
            @Override
            public void watchVideo() {
                if (bt1listener != null) {
                    bt1listener.watchVideo();
                } else {
                    if (isCanShowVide){
                        toWatchMoreWeatherForwWtchVideo(activity);
                    } else {
                        if (bt2listener != null) {
                            bt2listener.closeThis(true);
                        }
                    }
                }
            }
        }, (!isCanShowVide && bt1listener == null) ? null : bt2listener);
        // A close text other than the localized cancel string gets a coloured background chosen by
        // ApplicationUtils.isWeatherBanner(); the plain cancel text keeps the dialog's default
        // style.
        if (!BaseApplication.getContext().getString(R.string.cancel).equals(no_text)){
            if (ApplicationUtils.isWeatherBanner()) {
                dialog.setTvCloseBackground(R.drawable.bg_corner_10dp_0099ff_selector);
            } else {
                dialog.setTvCloseBackground(R.drawable.bg_corner_10dp_03a9f4_selector);
            }
        }
        dialog.show();
    }

    /**
     * Only completion posts WATCH_MORE_WEATHER on KEY_WATCH_MORE_WEATHER_STATUS, and no time is
     * stored here. isCanWatchMoreWeatherForWatchRewardVideo sees the unlock only after
     * saveWatchMoreWeatherTimerForWatchRewardVideo has run.
     */
    public static void toWatchMoreWeatherForwWtchVideo(Activity activity) {
        loadRewardVideoAd(activity, AdParameterUtils.getMoreWeatherAdParameter("天气预报"), new RewardAdListener() {
            @Override
            public void onVideoComplete() {
                LiveEventBus.get("KEY_WATCH_MORE_WEATHER_STATUS").post("WATCH_MORE_WEATHER");
            }

            @Override
            public void onVideoPlayClose() {
            }

            @Override
            public void onVideoError() {
            }
        });
    }

    /**
     * Records the current time for aCity. An entry with an equal city name is updated in place,
     * otherwise a new one is appended, and the whole list is saved back. Any exception is
     * swallowed, in which case nothing is saved.
     */
    public static void saveWatchMoreWeatherTimerForWatchRewardVideo(String aCity) {
        try {
            List<SaveCityTimerEntity> saveCityTimerEntityList = SharedPreferenceUtils.getDataList(BaseApplication.getContext(), WATCH_MORE_WEATHER, SaveCityTimerEntity.class);
            SaveCityTimerEntity saveCityTimerEntity = null;
            // Linear scan in which the first entry with an equal name wins.
            for (SaveCityTimerEntity cityTimerEntity : saveCityTimerEntityList) {
                if (aCity.equals(cityTimerEntity.getCityName())) {
                    saveCityTimerEntity = cityTimerEntity;
                    break;
                }
            }
            if (saveCityTimerEntity == null) {
                saveCityTimerEntity = new SaveCityTimerEntity();
                saveCityTimerEntity.setCityName(aCity);
                saveCityTimerEntityList.add(saveCityTimerEntity);
            }
            saveCityTimerEntity.setTimer(System.currentTimeMillis());
            SharedPreferenceUtils.saveDataList(BaseApplication.getContext(), WATCH_MORE_WEATHER, saveCityTimerEntityList);
        } catch (Exception e) {

        }
    }


    /**
     * True if aCity has a stored time at most 24 hours old, and false if the city has no entry.
     * Unlike the fishing check, there is no empty-string guard here and exceptions propagate to
     * the caller.
     */
    public static boolean isCanWatchMoreWeatherForWatchRewardVideo(String aCity) {
        List<SaveCityTimerEntity> saveCityTimerEntityList = SharedPreferenceUtils.getDataList(BaseApplication.getContext(), WATCH_MORE_WEATHER, SaveCityTimerEntity.class);
        SaveCityTimerEntity saveCityTimerEntity = null;
        for (SaveCityTimerEntity cityTimerEntity : saveCityTimerEntityList) {
            if (aCity.equals(cityTimerEntity.getCityName())) {
                saveCityTimerEntity = cityTimerEntity;
                break;
            }
        }
        // 24*60*60*1000 = 86,400,000 ms, so a time saved 23 hours ago (82,800,000 ms) passes and
        // one saved 25 hours ago fails. A stored time in the future gives a negative difference,
        // which also passes.
        return (saveCityTimerEntity != null) && ((System.currentTimeMillis() - saveCityTimerEntity.getTimer()) <= (24 * 60 * 60 * 1000L));
    }

    /**
     * Completion posts WATCH_FORTY_WEATHER on KEY_WATCH_FORTY_WEATHER_STATUS; close and error post
     * nothing, and no time is stored.
     */
    public static void toWatchFortyWeatherForWatchVideo(Activity activity) {
        loadRewardVideoAd(activity, AdParameterUtils.getFortyWeatherAdParameter("天气预报"), new RewardAdListener() {
            @Override
            public void onVideoComplete() {
                LiveEventBus.get("KEY_WATCH_FORTY_WEATHER_STATUS").post("WATCH_FORTY_WEATHER");
            }

            @Override
            public void onVideoPlayClose() {
            }

            @Override
            public void onVideoError() {
            }
        });
    }

    /**
     * Same record-or-append as the more-weather save, but into the forty list.
     */
    public static void saveWatchFortyWeatherTimerForWatchRewardVideo(String aCity) {
        try {
            List<SaveCityTimerEntity> saveCityTimerEntityList = SharedPreferenceUtils.getDataList(BaseApplication.getContext(), WATCH_FORTY_WEATHER, SaveCityTimerEntity.class);
            SaveCityTimerEntity saveCityTimerEntity = null;
            for (SaveCityTimerEntity cityTimerEntity : saveCityTimerEntityList) {
                if (aCity.equals(cityTimerEntity.getCityName())) {
                    saveCityTimerEntity = cityTimerEntity;
                    break;
                }
            }
            if (saveCityTimerEntity == null) {
                saveCityTimerEntity = new SaveCityTimerEntity();
                saveCityTimerEntity.setCityName(aCity);
                saveCityTimerEntityList.add(saveCityTimerEntity);
            }
            saveCityTimerEntity.setTimer(System.currentTimeMillis());
            SharedPreferenceUtils.saveDataList(BaseApplication.getContext(), WATCH_FORTY_WEATHER, saveCityTimerEntityList);
        } catch (Exception e) {

        }
    }


    /**
     * Same 24-hour rule as the more-weather check, applied to the forty list.
     */
    public static boolean isCanWatchFortyWeatherForWatchRewardVideo(String aCity) {
        List<SaveCityTimerEntity> saveCityTimerEntityList = SharedPreferenceUtils.getDataList(BaseApplication.getContext(), WATCH_FORTY_WEATHER, SaveCityTimerEntity.class);
        SaveCityTimerEntity saveCityTimerEntity = null;
        for (SaveCityTimerEntity cityTimerEntity : saveCityTimerEntityList) {
            if (aCity.equals(cityTimerEntity.getCityName())) {
                saveCityTimerEntity = cityTimerEntity;
                break;
            }
        }
        return (saveCityTimerEntity != null) && ((System.currentTimeMillis() - saveCityTimerEntity.getTimer()) <= (24 * 60 * 60 * 1000L));
    }

    //钓鱼
    public static void showDialogToFishWeather(Activity activity, String title, String content, String no_text, FifthTypeDialog.onCloseThis bt2listener) {
        // Fishing offer dialog. The main button always loads the fishing video, with no caller
        // override and no network check, and bt2listener goes straight to the close button.
        FifthTypeDialog dialog = new FifthTypeDialog(activity);
        dialog.hideTitle();
        dialog.setIsResponseOnDismissListener(false);

        dialog.setViewAndListener("", "", title, content, no_text, new FifthTypeDialog.onWatchVideo() {
            @Override
            public void watchVideo() {
                toWatchFishWeatherForWatchVideo(activity);
            }
        }, bt2listener);
        dialog.show();
    }

    /**
     * Completion posts true on KEY_WATCH_FISH_WEATHER_STATUS; recording the unlock is left to
     * saveWatchFishWeatherTimerForWatchRewardVideo.
     */
    private static void toWatchFishWeatherForWatchVideo(Activity activity) {
        loadRewardVideoAd(activity, AdParameterUtils.getFishingAdParameter("天气预报"), new RewardAdListener() {
            @Override
            public void onVideoComplete() {
                LiveEventBus.get("KEY_WATCH_FISH_WEATHER_STATUS").post(true);
            }

            @Override
            public void onVideoPlayClose() {
            }

            @Override
            public void onVideoError() {
            }
        });
    }

    /**
     * Record-or-append into the fishing list, swallowing any exception.
     */
    public static void saveWatchFishWeatherTimerForWatchRewardVideo(String aCity) {
        try {
            List<SaveCityTimerEntity> saveCityTimerEntityList = SharedPreferenceUtils.getDataList(BaseApplication.getContext(), WATCH_FISH_WEATHER, SaveCityTimerEntity.class);
            SaveCityTimerEntity saveCityTimerEntity = null;
            for (SaveCityTimerEntity cityTimerEntity : saveCityTimerEntityList) {
                if (aCity.equals(cityTimerEntity.getCityName())) {
                    saveCityTimerEntity = cityTimerEntity;
                    break;
                }
            }
            if (saveCityTimerEntity == null) {
                saveCityTimerEntity = new SaveCityTimerEntity();
                saveCityTimerEntity.setCityName(aCity);
                saveCityTimerEntityList.add(saveCityTimerEntity);
            }
            saveCityTimerEntity.setTimer(System.currentTimeMillis());
            SharedPreferenceUtils.saveDataList(BaseApplication.getContext(), WATCH_FISH_WEATHER, saveCityTimerEntityList);
        } catch (Exception e) {

        }
    }


    /**
     * The only check that guards its input: a null or empty city returns false without reading
     * preferences; otherwise it applies the same 24-hour rule.
     */
    public static boolean isCanWatchFishWeatherForWatchRewardVideo(String aCity) {
        boolean isCan = false;
        if (!TextUtils.isEmpty(aCity)) {
            List<SaveCityTimerEntity> saveCityTimerEntityList = SharedPreferenceUtils.getDataList(BaseApplication.getContext(), WATCH_FISH_WEATHER, SaveCityTimerEntity.class);
            SaveCityTimerEntity saveCityTimerEntity = null;
            for (SaveCityTimerEntity cityTimerEntity : saveCityTimerEntityList) {
                if (aCity.equals(cityTimerEntity.getCityName())) {
                    saveCityTimerEntity = cityTimerEntity;
                    break;
                }
            }
            isCan = (saveCityTimerEntity != null) && ((System.currentTimeMillis() - saveCityTimerEntity.getTimer()) <= (24 * 60 * 60 * 1000L));
        }
        return isCan;
    }

    //更多空气质量
    public static void showDialogToMoreAirWeather(Activity activity, String title, String content, String no_text, FifthTypeDialog.onCloseThis bt2listener) {
        // Air-quality offer dialog with the same shape as the fishing one.
        FifthTypeDialog dialog = new FifthTypeDialog(activity);
        dialog.hideTitle();
        dialog.setIsResponseOnDismissListener(false);
        dialog.setViewAndListener("", "", title, content, no_text, new FifthTypeDialog.onWatchVideo() {
            @Override
            public void watchVideo() {
                toWatchMoreAirWeatherForWatchVideo(activity);
            }
        }, bt2listener);
        dialog.show();
    }

    /**
     * Uses the same more-weather ad parameter as toWatchMoreWeatherForwWtchVideo, but completion
     * posts true on KEY_WATCH_MORE_AQI_STATUS.
     */
    private static void toWatchMoreAirWeatherForWatchVideo(Activity activity) {
        loadRewardVideoAd(activity, AdParameterUtils.getMoreWeatherAdParameter("天气预报"), new RewardAdListener() {
            @Override
            public void onVideoComplete() {
                LiveEventBus.get("KEY_WATCH_MORE_AQI_STATUS").post(true);
            }

            @Override
            public void onVideoPlayClose() {
            }

            @Override
            public void onVideoError() {
            }
        });
    }

    /**
     * Record-or-append into the air-quality list.
     */
    public static void saveWatchMoreAirWeatherTimerForWatchRewardVideo(String aCity) {
        try {
            List<SaveCityTimerEntity> saveCityTimerEntityList = SharedPreferenceUtils.getDataList(BaseApplication.getContext(), WATCH_MORE_AIR_WEATHER, SaveCityTimerEntity.class);
            SaveCityTimerEntity saveCityTimerEntity = null;
            for (SaveCityTimerEntity cityTimerEntity : saveCityTimerEntityList) {
                if (aCity.equals(cityTimerEntity.getCityName())) {
                    saveCityTimerEntity = cityTimerEntity;
                    break;
                }
            }
            if (saveCityTimerEntity == null) {
                saveCityTimerEntity = new SaveCityTimerEntity();
                saveCityTimerEntity.setCityName(aCity);
                saveCityTimerEntityList.add(saveCityTimerEntity);
            }
            saveCityTimerEntity.setTimer(System.currentTimeMillis());
            SharedPreferenceUtils.saveDataList(BaseApplication.getContext(), WATCH_MORE_AIR_WEATHER, saveCityTimerEntityList);
        } catch (Exception e) {

        }
    }


    /**
     * Same 24-hour rule over the air-quality list.
     */
    public static boolean isCanWatchMoreAirWeatherForWatchRewardVideo(String aCity) {
        List<SaveCityTimerEntity> saveCityTimerEntityList = SharedPreferenceUtils.getDataList(BaseApplication.getContext(), WATCH_MORE_AIR_WEATHER, SaveCityTimerEntity.class);
        SaveCityTimerEntity saveCityTimerEntity = null;
        for (SaveCityTimerEntity cityTimerEntity : saveCityTimerEntityList) {
            if (aCity.equals(cityTimerEntity.getCityName())) {
                saveCityTimerEntity = cityTimerEntity;
                break;
            }
        }
        return (saveCityTimerEntity != null) && ((System.currentTimeMillis() - saveCityTimerEntity.getTimer()) <= (24 * 60 * 60 * 1000L));
    }

    /**
     * Normal-words gate. Unlike the per-city features, this unlock is one global timestamp.
     */
    public static void showDialogToNormalWords(Activity activity, String title, String content, String no_text) {
        if (!NetworkUtils.isNetworkConnected(activity.getApplicationContext())) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notice_network_conn_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // A missing key reads as 0, so the difference is the whole current epoch time and the
        // dialog is shown.
        long timerCount = SharedPreferenceUtils.getLong(BaseApplication.getContext(), WATCH_VIDEO_FOR_NORMAL_WORDS, 0L);
        // Within 24 hours of the last completed video, true is posted at once and no dialog
        // appears. For example, a video 10 hours ago gives 36,000,000 < 86,400,000 and skips the
        // dialog, while one 30 hours ago shows it. This check uses < where the per-city checks use
        // <=.
        if (System.currentTimeMillis() - timerCount < (24 * 60 * 60 * 1000L)) {
            LiveEventBus.get(WATCH_VIDEO_FOR_NORMAL_WORDS).post(true);
            return;
        }

        FifthTypeDialog dialog = new FifthTypeDialog(activity);
        dialog.hideTitle();
        dialog.setIsResponseOnDismissListener(false);
        // No close listener is passed; the main button only starts the video.
        dialog.setViewAndListener("", "", title, content, no_text, new FifthTypeDialog.onWatchVideo() {
            @Override
            public void watchVideo() {
                forWatchNormalWords(activity);
            }
        }, null);
        dialog.show();
    }

    /**
     * Completion posts true and then saves the time, so calls within 24 hours skip the dialog. An
     * error posts true but saves nothing, so the feature opens this once and the dialog returns on
     * the next call.
     */
    private static void forWatchNormalWords(Activity activity) {
        loadRewardVideoAd(activity, AdParameterUtils.getNormalWordsAdParameter("天气预报"), new RewardAdListener() {
            @Override
            public void onVideoComplete() {
                LiveEventBus.get(WATCH_VIDEO_FOR_NORMAL_WORDS).post(true);
                SharedPreferenceUtils.saveLong(BaseApplication.getContext(), WATCH_VIDEO_FOR_NORMAL_WORDS, System.currentTimeMillis());
            }

            @Override
            public void onVideoPlayClose() {

            }

            @Override
            public void onVideoError() {
                LiveEventBus.get(WATCH_VIDEO_FOR_NORMAL_WORDS).post(true);
            }
        });
    }

    /**
     * Completion posts true on KEY_WATCH_BACKGROUND_STATUS; this class keeps no timer for this
     * feature.
     */
    public static void toUseBackgroundForWatchVideo(Activity activity) {
        loadRewardVideoAd(activity, AdParameterUtils.getVIPWeatherBgAdParameter("天气预报"), new RewardAdListener() {
            @Override
            public void onVideoComplete() {
                LiveEventBus.get("KEY_WATCH_BACKGROUND_STATUS").post(true);
            }

            @Override
            public void onVideoPlayClose() {
            }

            @Override
            public void onVideoError() {
            }
        });
    }

    //逐小时天气预报
    public static void toWatchHourWeatherForWatchVideo(Activity activity) {
        // Completion posts true on KEY_WATCH_HOUR_STATUS; the unlock is recorded by
        // saveWatchHourWeatherTimerForWatchRewardVideo.
        loadRewardVideoAd(activity, AdParameterUtils.getHourWeatherAdParameter("天气预报"), new RewardAdListener() {
            @Override
            public void onVideoComplete() {
                LiveEventBus.get("KEY_WATCH_HOUR_STATUS").post(true);
            }

            @Override
            public void onVideoPlayClose() {
            }

            @Override
            public void onVideoError() {
            }
        });
    }

    /**
     * Record-or-append into the hourly list, swallowing any exception.
     */
    public static void saveWatchHourWeatherTimerForWatchRewardVideo(String aCity) {
        try {
            List<SaveCityTimerEntity> saveCityTimerEntityList = SharedPreferenceUtils.getDataList(BaseApplication.getContext(), WATCH_HOUR_WEATHER, SaveCityTimerEntity.class);
            SaveCityTimerEntity saveCityTimerEntity = null;
            for (SaveCityTimerEntity cityTimerEntity : saveCityTimerEntityList) {
                if (aCity.equals(cityTimerEntity.getCityName())) {
                    saveCityTimerEntity = cityTimerEntity;
                    break;
                }
            }
            if (saveCityTimerEntity == null) {
                saveCityTimerEntity = new SaveCityTimerEntity();
                saveCityTimerEntity.setCityName(aCity);
                saveCityTimerEntityList.add(saveCityTimerEntity);
            }
            saveCityTimerEntity.setTimer(System.currentTimeMillis());
            SharedPreferenceUtils.saveDataList(BaseApplication.getContext(), WATCH_HOUR_WEATHER, saveCityTimerEntityList);
        } catch (Exception e) {

        }
    }


    /**
     * Same 24-hour rule over the hourly list.
     */
    public static boolean isCanWatchHourWeatherForWatchRewardVideo(String aCity) {
        List<SaveCityTimerEntity> saveCityTimerEntityList = SharedPreferenceUtils.getDataList(BaseApplication.getContext(), WATCH_HOUR_WEATHER, SaveCityTimerEntity.class);
        SaveCityTimerEntity saveCityTimerEntity = null;
        for (SaveCityTimerEntity cityTimerEntity : saveCityTimerEntityList) {
            if (aCity.equals(cityTimerEntity.getCityName())) {
                saveCityTimerEntity = cityTimerEntity;
                break;
            }
        }
        return (saveCityTimerEntity != null) && ((System.currentTimeMillis() - saveCityTimerEntity.getTimer()) <= (24 * 60 * 60 * 1000L));
    }

    //雷达
    public static void toWatchRadarWeatherForWatchVideo(Activity activity) {
        // Completion posts true on KEY_WATCH_RADAR_STATUS; close and error post nothing.
        loadRewardVideoAd(activity, AdParameterUtils.getRadarWeatherAdParameter("天气预报"), new RewardAdListener() {
            @Override
            public void onVideoComplete() {
                LiveEventBus.get("KEY_WATCH_RADAR_STATUS").post(true);
            }

            @Override
            public void onVideoPlayClose() {
            }

            @Override
            public void onVideoError() {
            }
        });
    }

    /**
     * Record-or-append into the radar list, swallowing any exception.
     */
    public static void saveWatchRadarWeatherTimerForWatchRewardVideo(String aCity) {
        try {
            List<SaveCityTimerEntity> saveCityTimerEntityList = SharedPreferenceUtils.getDataList(BaseApplication.getContext(), WATCH_RADAR_WEATHER, SaveCityTimerEntity.class);
            SaveCityTimerEntity saveCityTimerEntity = null;
            for (SaveCityTimerEntity cityTimerEntity : saveCityTimerEntityList) {
                if (aCity.equals(cityTimerEntity.getCityName())) {
                    saveCityTimerEntity = cityTimerEntity;
                    break;
                }
            }
            if (saveCityTimerEntity == null) {
                saveCityTimerEntity = new SaveCityTimerEntity();
                saveCityTimerEntity.setCityName(aCity);
                saveCityTimerEntityList.add(saveCityTimerEntity);
            }
            saveCityTimerEntity.setTimer(System.currentTimeMillis());
            SharedPreferenceUtils.saveDataList(BaseApplication.getContext(), WATCH_RADAR_WEATHER, saveCityTimerEntityList);
        } catch (Exception e) {

        }
    }


    /**
     * Same 24-hour rule over the radar list; a city never saved returns false.
     */
    public static boolean isCanWatchRadarWeatherForWatchRewardVideo(String aCity) {
        List<SaveCityTimerEntity> saveCityTimerEntityList = SharedPreferenceUtils.getDataList(BaseApplication.getContext(), WATCH_RADAR_WEATHER, SaveCityTimerEntity.class);
        SaveCityTimerEntity saveCityTimerEntity = null;
        for (SaveCityTimerEntity cityTimerEntity : saveCityTimerEntityList) {
            if (aCity.equals(cityTimerEntity.getCityName())) {
                saveCityTimerEntity = cityTimerEntity;
                break;
            }
        }
        return (saveCityTimerEntity != null) && ((System.currentTimeMillis() - saveCityTimerEntity.getTimer()) <= (24 * 60 * 60 * 1000L));
    }
}
