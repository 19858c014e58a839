/*
 * Chooses and shows the upsell dialog for the forty-day weather view and builds its texts. It
 * picks between opening the page through the login launcher, a one-time free trial, a video-ad
 * path and a purchase path. The choice reads AppState.isNetworkReady,
 * MembershipManager.shouldShowMember, VideoAdDisplayManager.canShowVideoAd and the trial time from
 * WeatherTrialManager. From showWeatherPopup, showPopupFor picks the content and listener
 * factories, then showTrialDialog renders a FifthDialog. All members are static, and the class
 * holds no state of its own.
 */
package app.weather.ui;

import com.lu.ashionweather.utils.WeatherUtils;

import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.base.BaseApplication;

import app.ad.banner.WeatherAdHelper;
import app.login.dialog.LoginLauncher;
import app.membership.MembershipManager;
import app.stat.AnalyticsUtil;
import app.update.dialog.FifthDialog;
import app.config.AppState;
import ads.control.VideoAdDisplayManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class WeatherTrialPopups {

    /**
     * Places the trial length label from WeatherTrialManager between two resource strings.
     */
    public static String getFortyDayTitle() {
        return new StringBuffer().append(BaseApplication.getAppContext().getString(R.string.continuous_birthday))
                .append(WeatherTrialManager.getInstance().getFortyDayLabel())
                .append(BaseApplication.getAppContext().getString(R.string.free_forty_days)).toString();
    }

    public static String getWeatherTitle() {
        String label = BaseApplication.getAppContext().getResources().getString(R.string.forty_weather);
        // The flag takes precedence. Otherwise a video ad or an available trial selects the view
        // label, and with neither the default label stays.
        if (AppState.isNetworkReady) {
            label = BaseApplication.getAppContext().getResources().getString(R.string.purchase_member);
        } else if (VideoAdDisplayManager.getInstance().canShowVideoAd() || shouldShowTrialOffer()) {
            label = BaseApplication.getAppContext().getResources().getString(R.string.view_forty_days_weather);
        }
        return label;
    }

    public static String getFortyDayMessage() {
        return new StringBuffer().append(BaseApplication.getAppContext().getString(R.string.status_ongoing))
                .append(WeatherTrialManager.getInstance().getFortyDayLabel())
                .append(BaseApplication.getAppContext().getString(R.string.trial_of_weather)).toString();
    }

    public static String getTrialButtonText() {
        // Suppression is checked before the flag and yields an empty string.
        if (isPopupSuppressed()) return "";
        if (AppState.isNetworkReady) {
            return BaseApplication.getAppContext().getResources().getString(R.string.view_trial_immediately);
        }
        return BaseApplication.getAppContext().getResources().getString(R.string.watch_ad);

    }

    public static void showWeatherPopup(FragmentActivity activity, String tag) {
        // With the flag set, the page opens through the login launcher straight away and no popup
        // click is logged.
        if (AppState.isNetworkReady) {
            LoginLauncher.launchLogin(activity, activity, tag);
        } else {
            showPopupFor(activity, tag);
            logPopupClick(tag);
        }
    }

    public static void showTrialDialog(FragmentActivity activity, String str, String title,
                                       String confirmText, FifthDialog.WatchListener confirmListener,
                                       FifthDialog.CloseAdListener cancelListener) {
        FifthDialog mFifthDialog = new FifthDialog(activity);
        mFifthDialog.hideTitles();
        mFifthDialog.setCloseAdEnabled(false);
        mFifthDialog.setContent("", "", str, title, confirmText, confirmListener, cancelListener);
        // The red background applies unless the confirm text equals the buy-now string, so the two
        // buy-now branches of showPopupFor keep the default look.
        if (!BaseApplication.getAppContext().getString(R.string.buy_now).equals(confirmText)) {
            mFifthDialog.setCloseAdBackground(R.drawable.shape_dialog_red_btn_bg);
        }
        mFifthDialog.show();
    }

    public static void logPopupClick(String tag) {
        // The three known tags log only the part after the dash; for example, "40日天气-温度趋势" logs
        // Position "温度趋势". Any other tag is logged unchanged.
        if ("40日天气-降水趋势".equals(tag)) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "40dayWeather_Popup_Click", "Position", "降水趋势");
        } else if ("40日天气-温度趋势".equals(tag)) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "40dayWeather_Popup_Click", "Position", "温度趋势");
        } else if ("40日天气-日历模式".equals(tag)) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "40dayWeather_Popup_Click", "Position", "日历模式");
        } else {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "40dayWeather_Popup_Click", "Position", tag);
        }
    }

    public static void showPopupFor(FragmentActivity activity, String tag) {
        String mContent = null;
        String mSubTitle = null;
        String mConfirmText = null;
        FifthDialog.WatchListener mConfirmListener = null;
        FifthDialog.CloseAdListener mCancelListener = null;
        boolean shouldShow = true;
        // Branches are tried in order: flag set, member path with an available trial, member path
        // with a video ad, then video ad alone. The last can only be reached when shouldShowMember
        // is false, because a member with a video ad is caught earlier.
        if (AppState.isNetworkReady) {
            mContent = BaseApplication.getAppContext().getString(R.string.video_member);
            mSubTitle = BaseApplication.getAppContext().getString(R.string.vip_for_week);
            mConfirmText = BaseApplication.getAppContext().getString(R.string.buy_now);
            mConfirmListener = createOpenPageAction(activity, tag);
            mCancelListener = createEmptyCallback();
        } else if (MembershipManager.getInstance().shouldShowMember() && shouldShowTrialOffer()) {
            mContent = getFortyDayMessage();
            mSubTitle = getFortyDayTitle();
            mConfirmText = BaseApplication.getAppContext().getString(R.string.gwp_go_experince);
            mConfirmListener = createTrialSuccessAction();
            // Closing the trial offer still opens the page through the login launcher.
            mCancelListener = createOpenPageCallback(activity, tag);
        } else if (MembershipManager.getInstance().shouldShowMember() && VideoAdDisplayManager.getInstance().canShowVideoAd()) {
            mContent = BaseApplication.getAppContext().getString(R.string.not_accurate);
            mSubTitle = BaseApplication.getAppContext().getResources().getString(R.string.video_view_content1);
            mConfirmText = BaseApplication.getAppContext().getResources().getString(R.string.buy_member);
            mConfirmListener = createOpenVipAction(activity);
            mCancelListener = createOpenPageCallback(activity, tag);
        } else if (VideoAdDisplayManager.getInstance().canShowVideoAd()) {
            mContent = BaseApplication.getAppContext().getString(R.string.weather_maybe_false);
            mSubTitle = BaseApplication.getAppContext().getResources().getString(R.string.video_view_content1);
            mConfirmText = BaseApplication.getAppContext().getResources().getString(R.string.buy_now);
            mConfirmListener = createOpenVipAction(activity);
            mCancelListener = createEmptyCallback();
        } else {
            // With nothing to offer, the page opens directly instead of showing a dialog.
            shouldShow = false;
        }
        if (shouldShow) {
            showTrialDialog(activity, mContent, mSubTitle, mConfirmText, mConfirmListener, mCancelListener);
        } else {
            LoginLauncher.launchLogin(activity, activity, tag);
        }
    }

    /**
     * A trial is offered only on the member path, only while no trial time is stored (0 or less),
     * and only if WeatherTrialManager reports the feature unlocked.
     */
    public static boolean shouldShowTrialOffer() {
        if (MembershipManager.getInstance().shouldShowMember()) {
            if (WeatherTrialManager.getInstance().getFortyDayTryTime() > 0) {
                return false;
            }
            return WeatherTrialManager.getInstance().isFortyDayUnlocked();
        }
        return false;
    }

    public static boolean isPopupSuppressed() {
        // Checks run in order: the fifteen-day flag, then no member path and no video ad, then a
        // trial still running, then whether the current city already watched the forty-day ad.
        try {
            if (UserInfo.IS_SHOW_FIFTEEN_WEATHER) {
                return true;
            }
            if (!MembershipManager.getInstance().shouldShowMember() && !VideoAdDisplayManager.getInstance().canShowVideoAd()) {
                return true;
            }
            if (isTrialPeriodValid()) {
                return true;
            }
            // Looks up the city at the cached index. A bad index or failed cast lands in the
            // catch, which reports the popup as not suppressed.
            String cityId = (String) WeatherUtils.getCityList().get(AppState.cachedIntC);
            return WeatherAdHelper.isFortyWeatherWatched(cityId);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isTrialPeriodValid() {
        long mTryTime = WeatherTrialManager.getInstance().getFortyDayTryTime();
        // The stored time is treated as an end instant, and the trial is valid while now is still
        // before it. Example: a time one hour ahead gives a negative difference, so the result is
        // true; a time of 0 fails the first test.
        boolean isNotExpired = System.currentTimeMillis() - mTryTime < 0;
        return mTryTime > 0 && isNotExpired;
    }

    public static FifthDialog.CloseAdListener createEmptyCallback() {
        // Used where closing the dialog needs no further action.
        return new FifthDialog.CloseAdListener() {
            @Override
            public void onCloseAd(boolean clickEvent) {
                // 关闭时不做处理
            }
        };
    }

    public static FifthDialog.CloseAdListener createOpenPageCallback(FragmentActivity activity, String tag) {
        return new FifthDialog.CloseAdListener() {
            @Override
            public void onCloseAd(boolean clickEvent) {
                LoginLauncher.launchLogin(activity, activity, tag);
            }
        };
    }

    public static FifthDialog.WatchListener createTrialSuccessAction() {
        return new FifthDialog.WatchListener() {
            @Override
            public void onWatch() {
                // Starts the trial, posts "WATCH_FORTY_WEATHER" on the
                // KEY_WATCH_MORE_WEATHER_BY_TRY bus channel, then logs a trial success.
                WeatherTrialManager.getInstance().startFortyDayTrial();
                LiveEventBus.get("KEY_WATCH_MORE_WEATHER_BY_TRY").post("WATCH_FORTY_WEATHER");
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "1DayTrialSuccessCount", "Position", "40日天气试用");
            }
        };
    }

    public static FifthDialog.WatchListener createOpenPageAction(FragmentActivity activity, String tag) {
        return new FifthDialog.WatchListener() {
            @Override
            public void onWatch() {
                LoginLauncher.launchLogin(activity, activity, tag);
            }
        };
    }

    public static FifthDialog.WatchListener createOpenVipAction(FragmentActivity activity) {
        return new FifthDialog.WatchListener() {
            @Override
            public void onWatch() {
                // Passes the activity to WeatherAdHelper.watchFortyWeather when confirmed.
                WeatherAdHelper.watchFortyWeather(activity);
            }
        };
    }
}
