/*
 * Binds a daily forecast card: it picks the background by screen ratio and sizes the content area
 * to the screen. An ordered chain of AppState, membership, trial and video-ad checks then decides
 * which of the multi-day button, video button and status text to show. The views and
 * hasForecastData live in static fields, so click handlers and isForecastAvailable see whatever
 * the latest bindDailyForecast call left there. The video button either starts a trial through
 * grantTrialAccess or opens the watch-more-weather ad flow.
 */
package app.forecast.daily;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.config.AppState;
import ads.control.VideoAdDisplayManager;
import app.ad.banner.WeatherAdHelper;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.dialog.ForecastDialogHelper;
import app.weather.ui.DateUtils;
import app.weather.ui.WeatherTrialManager;
import app.membership.MembershipManager;
import app.login.dialog.LoginLauncher;
import app.util.DeviceUtils;

public class DailyForecastCard {
    /**
     * Static fields, so each bindDailyForecast call overwrites them with the views of the card it
     * binds. They stay null until the first bind.
     */
    public static TextView multiDayButton;
    public static TextView videoButton;
    public static TextView statusText;
    /**
     * Reset to false on every bind and set true only in the fifteen-day trial branch. The video
     * button reads it at click time to choose between starting a trial and the ad flow.
     */
    public static boolean hasForecastData = false;
    /**
     * Key under which PrefsUtil stores the last promo dialog show time, in epoch milliseconds.
     */
    public static String showTimeKey = "MULT_DAY_WEATHER_DIALOG_SHOWTIME";

    public static boolean isForecastAvailable() {
        return hasForecastData;
    }

    public static void unlockTrial() {
        grantTrialAccess();
    }

    /**
     * container must hold the emptyLayout, contentLayout, multiDayButton, videoButton and
     * statusText ids. fragmentActivity only goes to LoginLauncher.
     */
    public static void bindDailyForecast(final View container, final LifecycleOwner fragmentActivity, final float screenRatio, final int textSize) {
        if (DeviceUtils.isSmallRatio(screenRatio)) {
            container.setBackgroundResource(R.drawable.daily_forecast_bg_small_ratio);
        } else {
            container.setBackgroundResource(R.drawable.daily_forecast_bg);
        }
        // Undoes showEmptyState so a card can be rebound after being emptied;
        // adjustContainerHeight makes contentLayout visible again.
        container.findViewById(R.id.emptyLayout).setVisibility(View.GONE);
        View contentLayout = container.findViewById(R.id.contentLayout);
        adjustContainerHeight(contentLayout);
        multiDayButton = (TextView) container.findViewById(R.id.multiDayButton);
        if (AppState.multiDayAnchor) {
            multiDayButton.setText(BaseApplication.getAppContext().getString(R.string.a9_drama_1day));
        }
        multiDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                LoginLauncher.launchLogin(container.getContext(), fragmentActivity, "\u591a\u5929\u9884\u62a5\u9875");
            }
        });
        videoButton = (TextView) container.findViewById(R.id.videoButton);
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Checked when tapped, not when bound, so the outcome follows the flag from the
                // latest bind.
                if (isForecastAvailable()) {
                    unlockTrial();
                } else {
                    AnalyticsUtil.onEvent(container.getContext(), "Home_DailyForecast_Video_Click");
                    // The cast needs the container's context to be an Activity; any other context
                    // throws ClassCastException here.
                    WeatherAdHelper.watchMoreWeather((Activity) container.getContext());
                }
            }
        });
        statusText = (TextView) container.findViewById(R.id.statusText);
        hasForecastData = false;
        // Branches are checked in order: the anchor flag wins over membership, and the fifteen-day
        // trial wins over the video-ad case. Non-members fall through to the last branch, which
        // shows only the video button.
        if (AppState.multiDayAnchor) {
            multiDayButton.setVisibility(View.VISIBLE);
            videoButton.setVisibility(View.GONE);
            statusText.setText(container.getContext().getString(R.string.a3_membership_1));
        } else if (MembershipManager.getInstance().shouldShowMember() && WeatherTrialManager.getInstance().isFifteenDayAvailable()) {
            hasForecastData = true;
            statusText.setText(WeatherTrialManager.getInstance().buildFortyPrompt(true));
            multiDayButton.setVisibility(View.VISIBLE);
            videoButton.setVisibility(View.VISIBLE);

            videoButton.setText(WeatherTrialManager.getInstance().buildFifteenPrompt(true));

            // Starts at the 16 base. The switch keeps 16 for SMALL and MIDDLE, uses 18 for LARGE
            // and 20 for MAX, and leaves 16 for any other type.
            int autoFitTextSize = DeviceUtils.getScaledDp(screenRatio, textSize, 16);
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    autoFitTextSize = DeviceUtils.getScaledDp(screenRatio, textSize, 16);
                    break;
                case LARGE:
                    autoFitTextSize = DeviceUtils.getScaledDp(screenRatio, textSize, 18);
                    break;
                case MAX:
                    autoFitTextSize = DeviceUtils.getScaledDp(screenRatio, textSize, 20);
                    break;
                default:
                    break;
            }
            // Keeps the autosize maximum above the fixed minimum of 10: a scaled result of 9 or 10
            // becomes 11, which gives a 10 to 11 range.
            if (autoFitTextSize <= 10) {
                autoFitTextSize = 11;
            }
            TextViewCompat.setAutoSizeTextTypeWithDefaults(videoButton, 1);
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text shrinks in 1 dp steps from the
            // computed maximum down to 10 dp to fit the button.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(videoButton, 10, autoFitTextSize, 1, 1);
        } else if (MembershipManager.getInstance().shouldShowMember() && VideoAdDisplayManager.getInstance().canShowVideoAd()) {
            multiDayButton.setVisibility(View.VISIBLE);
            videoButton.setVisibility(View.VISIBLE);
            statusText.setText(container.getContext().getString(R.string.a3_daily_forecast_1));
        } else if (MembershipManager.getInstance().shouldShowMember()) {
            multiDayButton.setVisibility(View.VISIBLE);
            videoButton.setVisibility(View.GONE);
            statusText.setText(container.getContext().getString(R.string.a3_membership_0));
        } else {
            multiDayButton.setVisibility(View.GONE);
            videoButton.setVisibility(View.VISIBLE);
            statusText.setText(container.getContext().getString(R.string.a3_trial_1));
        }
    }

    /**
     * Height is the real screen height minus the status bar and 55 dp. For example, 2400 - 80 -
     * 150 = 2170 px when 55 dp converts to 150 px. The layout params must be FrameLayout ones, and
     * a null view is ignored.
     */
    public static void adjustContainerHeight(View contentLayout) {
        if (contentLayout != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            params.height = DeviceUtils.getRealScreenHeight(contentLayout.getContext()) -
                    DeviceUtils.getStatusBarHeight(contentLayout.getContext()) -
                    DeviceUtils.dipToPxWithDensity(contentLayout.getContext(), 55.0F);
            contentLayout.setLayoutParams(params);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    public static void showEmptyState(View container) {
        container.setBackgroundResource(0);
        container.findViewById(R.id.emptyLayout).setVisibility(View.VISIBLE);
        container.findViewById(R.id.contentLayout).setVisibility(View.GONE);
    }

    public static void showDialogIfNeeded(FragmentActivity activity) {
        // A missing key reads as 0L. Once the dialog is shown the current time is written back, so
        // the next check measures from this showing.
        if (DateUtils.isMoreThanDayBefor(PrefsUtil.getLong(BaseApplication.getAppContext(), showTimeKey, 0L))) {
            ForecastDialogHelper promoDialog = new ForecastDialogHelper();
            promoDialog.showPromoDialog(activity);
            PrefsUtil.putLongCommit(BaseApplication.getAppContext(), showTimeKey, System.currentTimeMillis());
        }
    }

    public static void grantTrialAccess() {
        WeatherTrialManager.getInstance().startTrial(true);
        // Posted after startTrial returns, so observers of this key react only once the trial call
        // has been made.
        LiveEventBus.get("KEY_WATCH_MORE_WEATHER_BY_TRY").post("WATCH_MORE_WEATHER");
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "1DayTrialSuccessCount", "Position", "15\u65e5\u591a\u5929\u5929\u6c14\u8bd5\u7528");
    }
}
