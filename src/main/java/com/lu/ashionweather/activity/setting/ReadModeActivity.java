/*
 * Runs a settings screen where the user picks a read mode (day, night, product or follow) and a
 * text size, while a weather preview of the current city is drawn behind the controls. The read
 * mode and text size in force are captured when data is initialised. Each close or back press
 * compares them with the live values and, if either differs, shows a dialog to keep the new values
 * or restore the captured ones. initWeatherViews finds and fills the preview widgets, and
 * applyTextSizeLayout then sizes them, rerunning on each text size or configuration change.
 */
package com.lu.ashionweather.activity.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.dynamicbackground.StaticWeatherBgLayout;
import com.lu.ashionweather.dynamicbackground.spine.WeatherBgPageFragment;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.AutoScrollViewFlipper;
import com.lu.ashionweather.view.RainForecastView;
import com.lu.news.view.ModifyTextSizeView;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeManager.ReadModeType;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeManager.TextSizeType;

import java.util.Date;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.lu.textsize.TextSizeUtils;
import app.util.ViewUtils;
import app.util.DeviceUtils;
import app.config.AppState;
import app.weather.common.ThemeColors;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.AqiUtils;
import app.weather.ui.WeatherTextUtils;
import app.weather.ui.DateUtils;
import app.weather.ui.WeatherBackgrounds;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;
import app.weather.ui.FontManager;
import app.dialog.ConfirmDialog;
import app.ui.background.WeatherBackgroundHelper;
import app.stat.AnalyticsUtil;
import app.receiver.ConfigEvents;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

/**
 * Handles clicks for the mode buttons and the two close controls, and implements the libGDX
 * fragment callbacks; the empty exit() further down is the callback that interface requires.
 */
@SuppressLint("NewApi")
public class ReadModeActivity extends BaseActivity implements View.OnClickListener,
        AndroidFragmentApplication.Callbacks {
    /**
     * Root of the inflated layout; updateReadMode makes it visible and paints its themed
     * background.
     */
    public View rootView;
    public TextView dayModeView;
    public TextView productModeView;
    public TextView nightModeView;
    public TextView followModeView;
    public ModifyTextSizeView textSizeView;
    public LinearLayout topContainer;
    public LinearLayout hourlyContainer;
    public LinearLayout modeButtonsLayout;
    public FrameLayout statusBarSpacer;
    public RelativeLayout bottomContainer;
    public TextView closeButton;
    public View nowInfoLayout;
    public TextView aqiTextView;
    public TextView currentTempTextView;
    public TextView tempTextView;
    public TextView updateTimeTextView;
    public View forecastLayout;
    public RelativeLayout dayBackground;
    public RelativeLayout nightBackground;
    public RainForecastView rainForecastView;
    public TextView cityTextView;
    public ImageView locationIcon;
    public TextView dayOneTextView;
    public TextView dayTwoTextView;
    public TextView dayOneAqiView;
    public TextView dayTwoAqiView;
    public TextView dayOneMaxMinView;
    public TextView dayOneDescView;
    public TextView dayTwoMaxMinView;
    public TextView dayTwoDescView;
    public TextView feelsLikeTextView;
    public ImageView settingsButtonFrame;
    public RelativeLayout aqiLayout;
    public ImageView aqiIcon;
    /**
     * Filled from weatherInfo on each updateAlarms call and kept between calls, so when
     * weatherInfo is null the list loaded earlier is shown again.
     */
    public BaseArrayList<AlarmsInfo> alarmsInfoList;
    /**
     * Today's and the next day's forecasts, picked by the today index in initWeatherViews; both
     * stay null when the forecast list has fewer than three entries.
     */
    public DailyForecastInfo dayOneForecast = null;
    public DailyForecastInfo dayTwoForecast = null;
    public TextView aqiValueTextView;
    /**
     * Set to this activity in initView; calcTodayTextX, fitTextSize, getDayRangeText and the AQI
     * label lookups resolve and measure text through it, so none of them may run before initView.
     */
    public Context context;
    public ImageView alarmArrowIcon;
    public AutoScrollViewFlipper alarmFlipper;
    public RelativeLayout alarmContainer;
    public NowInfo nowInfo;
    public WeatherInfo weatherInfo;

    /**
     * Text size and read mode captured by initData when the screen opens. checkReadModeChanged
     * compares them with the live values, and the dialog's cancel path writes them back.
     */
    public TextSizeType textSizeType;
    public ReadModeType readModeType;
    /**
     * Read mode read fresh by checkReadModeChanged; the dialog's cancel path compares it with
     * readModeType to decide whether the mode needs restoring.
     */
    public ReadModeType newReadModeType;

    /**
     * Reusable buffers for getLocationOnScreen in updateRainForecast; index 1 of each holds the
     * on-screen top y of the rain view and of the forecast row.
     */
    public int[] mainLocation = new int[2];
    public int[] sceneLocation = new int[2];

    /**
     * Deferred form of updateRainForecast, used by the post in applyTextSizeLayout; it receives
     * the two parameter objects captured before the post, so the later check adjusts those same
     * objects.
     */
    private void applyLayoutParams(RelativeLayout.LayoutParams rainParams, RelativeLayout.LayoutParams aqiParams) {
        updateRainForecast(rainParams, aqiParams);
    }

    /**
     * Resizes and places the weather preview for the text size band loaded from TextSizeManager.
     * Each band sets its own font sizes, box sizes and margins, all scaled through DeviceUtils
     * with the inherited winRatio and heightPx, so a new band needs a full block of its own. After
     * the switch it fits the forecast descriptions, then checks the rain view against the forecast
     * row, either at once or after layout. It reads many view fields, so initView and
     * initWeatherViews must have assigned them first.
     */
    public final void applyTextSizeLayout() {
        // The city name is sized by a TextSizeManager preset rather than by the band switch below.
        TextSizeManager.applyTextSizeSet5(cityTextView);
        // The six forecast labels share one font size per band; the array lets a single call set
        // them all.
        TextView[] forecastTexts = new TextView[]{dayOneTextView, dayOneMaxMinView, dayOneDescView, dayTwoTextView, dayTwoMaxMinView, dayTwoDescView};
        // These three parameter objects are edited in place by the switch and then by the
        // rain-view check; only aqiIconParams is reapplied with setLayoutParams, at the end of the
        // method.
        RelativeLayout.LayoutParams rainParams = (RelativeLayout.LayoutParams) rainForecastView.getLayoutParams();
        RelativeLayout.LayoutParams aqiParams = (RelativeLayout.LayoutParams) aqiTextView.getLayoutParams();
        RelativeLayout.LayoutParams aqiIconParams = (RelativeLayout.LayoutParams) aqiIcon.getLayoutParams();
        // SMALL and MIDDLE share the smallest sizes. Before scaling, the current temperature is 20
        // there, the AQI texts 14 and the forecast labels 16; LARGE uses 24, 16 and 20, and MAX
        // uses 28, 20 and 24.
        switch (TextSizeManager.loadTextSizeType(this)) {
            case SMALL:
            case MIDDLE:
                currentTempTextView.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20));
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 14), aqiValueTextView, aqiTextView, dayOneAqiView, dayTwoAqiView);
                // The rain view is redrawn only while visible; one that initWeatherViews set to
                // GONE after a failure is left alone.
                if (rainForecastView.getVisibility() == View.VISIBLE) {
                    rainForecastView.refresh();
                }
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), forecastTexts);
                // In the two smallest bands the four mode buttons get the close button's size;
                // LARGE uses a shared 18 too, while MAX fits them to a quarter of the screen width
                // instead.
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), closeButton, dayModeView, nightModeView, productModeView, followModeView);
                // The AQI pill wraps its content horizontally, and only its height follows the
                // band: 28 here, 32 in LARGE and MAX.
                LinearLayout.LayoutParams aqiLayoutParams = (LinearLayout.LayoutParams) aqiLayout.getLayoutParams();
                aqiLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                aqiLayoutParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 28);
                aqiIconParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                aqiIconParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                // The wind box, the rain view and the alarm container share one width per band
                // (160 here, 188 in LARGE, 216 in MAX) so they line up in one column; the rain
                // view's full height is 101, 107 or 113.
                aqiParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 160);
                aqiParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 28);
                rainParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 160);
                rainParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 101);
                RelativeLayout.LayoutParams alarmContainerParams = (RelativeLayout.LayoutParams) alarmContainer.getLayoutParams();
                alarmContainerParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 160);
                alarmContainerParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 28);
                RelativeLayout.LayoutParams dayOneParams = (RelativeLayout.LayoutParams) dayOneTextView.getLayoutParams();
                dayOneParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10);
                dayOneParams.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                // The day's AQI badge sits at the right edge, bottom-aligned with that day's
                // max/min row; removing the bottom rule first drops the day-label anchor that the
                // MAX band sets.
                RelativeLayout.LayoutParams oldDayOneParams = (RelativeLayout.LayoutParams) dayOneAqiView.getLayoutParams();
                oldDayOneParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 44);
                oldDayOneParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 22);
                oldDayOneParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                oldDayOneParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.day_one_max);
                oldDayOneParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                oldDayOneParams.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                dayOneAqiView.setLayoutParams(oldDayOneParams);
                // In these bands the description shares the day label's line, right-aligned and
                // matched to its top and bottom; the left alignment and BELOW rule that MAX
                // applies are removed, so switching back from MAX restores this row.
                RelativeLayout.LayoutParams newDayOneParams = (RelativeLayout.LayoutParams) dayOneDescView.getLayoutParams();
                newDayOneParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                newDayOneParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                newDayOneParams.removeRule(RelativeLayout.BELOW);
                newDayOneParams.addRule(RelativeLayout.ALIGN_TOP, R.id.day_one_text);
                newDayOneParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.day_one_text);
                newDayOneParams.topMargin = 0;
                newDayOneParams.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                dayOneDescView.setLayoutParams(newDayOneParams);
                // Max/min goes directly under the day label, because the description no longer
                // takes that place in this band.
                RelativeLayout.LayoutParams newDayOneMaxMinParams = (RelativeLayout.LayoutParams) dayOneMaxMinView.getLayoutParams();
                newDayOneMaxMinParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10);
                newDayOneMaxMinParams.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                newDayOneMaxMinParams.addRule(RelativeLayout.BELOW, R.id.day_one_text);
                dayOneMaxMinView.setLayoutParams(newDayOneMaxMinParams);
                // Day two repeats day one's placement, anchored to its own ids day_two_text and
                // day_two_max.
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) dayTwoTextView.getLayoutParams();
                layoutParams2.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10);
                layoutParams2.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                RelativeLayout.LayoutParams oldDayTwoParams = (RelativeLayout.LayoutParams) dayTwoAqiView.getLayoutParams();
                oldDayTwoParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 44);
                oldDayTwoParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 22);
                oldDayTwoParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                oldDayTwoParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.day_two_max);
                oldDayTwoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                oldDayTwoParams.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                dayTwoAqiView.setLayoutParams(oldDayTwoParams);
                RelativeLayout.LayoutParams oldDayTwoDescParams = (RelativeLayout.LayoutParams) dayTwoDescView.getLayoutParams();
                oldDayTwoDescParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                oldDayTwoDescParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                oldDayTwoDescParams.removeRule(RelativeLayout.BELOW);
                oldDayTwoDescParams.addRule(RelativeLayout.ALIGN_BOTTOM);
                oldDayTwoDescParams.addRule(RelativeLayout.ALIGN_TOP, R.id.day_two_text);
                oldDayTwoDescParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.day_two_text);
                oldDayTwoDescParams.topMargin = 0;
                oldDayTwoDescParams.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                dayTwoDescView.setLayoutParams(oldDayTwoDescParams);
                RelativeLayout.LayoutParams oldDayTwoMaxMinParams = (RelativeLayout.LayoutParams) dayTwoMaxMinView.getLayoutParams();
                oldDayTwoMaxMinParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10);
                oldDayTwoMaxMinParams.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                oldDayTwoMaxMinParams.addRule(RelativeLayout.BELOW, R.id.day_two_text);
                dayTwoMaxMinView.setLayoutParams(oldDayTwoMaxMinParams);
                break;
            // LARGE keeps the two-row arrangement of the smaller bands with bigger boxes and
            // tighter gaps.
            case LARGE:
                currentTempTextView.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 24));
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), aqiValueTextView, aqiTextView);
                if (rainForecastView.getVisibility() == View.VISIBLE) {
                    rainForecastView.refresh();
                }
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), forecastTexts);
                // In LARGE the per-day AQI badges take the buttons' size of 18 rather than the AQI
                // text size.
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), closeButton, dayModeView, nightModeView, productModeView, followModeView, dayOneAqiView, dayTwoAqiView);
                // Descriptions of six or more characters drop to 16 so they fit beside the day
                // label; shorter ones keep 20 from the line above.
                if (dayOneDescView.getText().toString().length() >= 6) {
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), dayOneDescView);
                }
                if (dayTwoDescView.getText().toString().length() >= 6) {
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), dayTwoDescView);
                }
                LinearLayout.LayoutParams aqiLayoutParams2 = (LinearLayout.LayoutParams) aqiLayout.getLayoutParams();
                aqiLayoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                aqiLayoutParams2.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 32);
                aqiIconParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 18);
                aqiIconParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 18);
                aqiParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 188);
                aqiParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 32);
                rainParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 188);
                rainParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 107);
                RelativeLayout.LayoutParams alarmContainerParams2 = (RelativeLayout.LayoutParams) alarmContainer.getLayoutParams();
                alarmContainerParams2.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 188);
                alarmContainerParams2.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 32);
                RelativeLayout.LayoutParams dayOneParams2 = (RelativeLayout.LayoutParams) dayOneTextView.getLayoutParams();
                // Vertical gaps shrink as the text grows: 10 in the smallest bands, 6 in LARGE and
                // 2 in MAX.
                dayOneParams2.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 6);
                dayOneParams2.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                RelativeLayout.LayoutParams oldDayOneParams2 = (RelativeLayout.LayoutParams) dayOneAqiView.getLayoutParams();
                oldDayOneParams2.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 48);
                oldDayOneParams2.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 27);
                oldDayOneParams2.removeRule(RelativeLayout.ALIGN_BOTTOM);
                oldDayOneParams2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.day_one_max);
                oldDayOneParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                oldDayOneParams2.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                dayOneAqiView.setLayoutParams(oldDayOneParams2);
                RelativeLayout.LayoutParams newDayOneParams2 = (RelativeLayout.LayoutParams) dayOneDescView.getLayoutParams();
                newDayOneParams2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                newDayOneParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                newDayOneParams2.removeRule(RelativeLayout.BELOW);
                newDayOneParams2.addRule(RelativeLayout.ALIGN_TOP, R.id.day_one_text);
                newDayOneParams2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.day_one_text);
                newDayOneParams2.topMargin = 0;
                newDayOneParams2.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                dayOneDescView.setLayoutParams(newDayOneParams2);
                RelativeLayout.LayoutParams newDayOneMaxMinParams2 = (RelativeLayout.LayoutParams) dayOneMaxMinView.getLayoutParams();
                newDayOneMaxMinParams2.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 6);
                newDayOneMaxMinParams2.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                newDayOneMaxMinParams2.addRule(RelativeLayout.BELOW, R.id.day_one_text);
                dayOneMaxMinView.setLayoutParams(newDayOneMaxMinParams2);
                RelativeLayout.LayoutParams layoutParams22 = (RelativeLayout.LayoutParams) dayTwoTextView.getLayoutParams();
                layoutParams22.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 6);
                layoutParams22.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                RelativeLayout.LayoutParams oldDayTwoParams3 = (RelativeLayout.LayoutParams) dayTwoAqiView.getLayoutParams();
                oldDayTwoParams3.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 48);
                oldDayTwoParams3.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 27);
                oldDayTwoParams3.removeRule(RelativeLayout.ALIGN_BOTTOM);
                oldDayTwoParams3.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.day_two_max);
                oldDayTwoParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                oldDayTwoParams3.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                dayTwoAqiView.setLayoutParams(oldDayTwoParams3);
                RelativeLayout.LayoutParams oldDayTwoDescParams3 = (RelativeLayout.LayoutParams) dayTwoDescView.getLayoutParams();
                oldDayTwoDescParams3.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                oldDayTwoDescParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                oldDayTwoDescParams3.removeRule(RelativeLayout.BELOW);
                oldDayTwoDescParams3.addRule(RelativeLayout.ALIGN_TOP, R.id.day_two_text);
                oldDayTwoDescParams3.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.day_two_text);
                oldDayTwoDescParams3.topMargin = 0;
                oldDayTwoDescParams3.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                dayTwoDescView.setLayoutParams(oldDayTwoDescParams3);
                RelativeLayout.LayoutParams newDayTwoMaxMinParams3 = (RelativeLayout.LayoutParams) dayTwoMaxMinView.getLayoutParams();
                newDayTwoMaxMinParams3.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 6);
                newDayTwoMaxMinParams3.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                newDayTwoMaxMinParams3.addRule(RelativeLayout.BELOW, R.id.day_two_text);
                dayTwoMaxMinView.setLayoutParams(newDayTwoMaxMinParams3);
                break;
            // MAX switches each day to three stacked rows, which is why updateHeaderHeight gives
            // the forecast row more height in this band.
            case MAX:
                currentTempTextView.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 28));
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), aqiValueTextView, aqiTextView);
                if (rainForecastView.getVisibility() == View.VISIBLE) {
                    rainForecastView.refresh();
                }
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 24), forecastTexts);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), closeButton);
                // Mode buttons start at 20 here and shrink until the follow-mode label fits a
                // quarter of the available width; see fitTextSizeFromWidth.
                fitTextSizeFromWidth(DeviceUtils.getScaledDp(winRatio, heightPx, 20));
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 22), dayOneAqiView, dayTwoAqiView);
                LinearLayout.LayoutParams aqiLayoutParams3 = (LinearLayout.LayoutParams) aqiLayout.getLayoutParams();
                aqiLayoutParams3.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                aqiLayoutParams3.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 32);
                aqiIconParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 20);
                aqiIconParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 20);
                aqiParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 216);
                aqiParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 36);
                rainParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 216);
                rainParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 113);
                RelativeLayout.LayoutParams alarmContainerParams3 = (RelativeLayout.LayoutParams) alarmContainer.getLayoutParams();
                alarmContainerParams3.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 216);
                alarmContainerParams3.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 36);
                RelativeLayout.LayoutParams dayOneParams3 = (RelativeLayout.LayoutParams) dayOneTextView.getLayoutParams();
                dayOneParams3.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 2);
                dayOneParams3.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                // In MAX the badge is bottom-aligned with the day label rather than the max/min
                // row, because max/min moves down two rows.
                RelativeLayout.LayoutParams oldDayOneParams3 = (RelativeLayout.LayoutParams) dayOneAqiView.getLayoutParams();
                oldDayOneParams3.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 66);
                oldDayOneParams3.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 33);
                oldDayOneParams3.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.day_one_text);
                oldDayOneParams3.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 2);
                oldDayOneParams3.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                dayOneAqiView.setLayoutParams(oldDayOneParams3);
                // The description moves under the day label at the left edge; the right-edge and
                // same-row rules from the smaller bands are removed first so they do not compete
                // with BELOW.
                RelativeLayout.LayoutParams newDayOneParams3 = (RelativeLayout.LayoutParams) dayOneDescView.getLayoutParams();
                newDayOneParams3.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                newDayOneParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                newDayOneParams3.removeRule(RelativeLayout.ALIGN_TOP);
                newDayOneParams3.removeRule(RelativeLayout.ALIGN_BOTTOM);
                newDayOneParams3.addRule(RelativeLayout.BELOW, R.id.day_one_text);
                newDayOneParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                newDayOneParams3.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 2);
                newDayOneParams3.rightMargin = 0;
                dayOneDescView.setLayoutParams(newDayOneParams3);
                RelativeLayout.LayoutParams newDayOneMaxMinParams3 = (RelativeLayout.LayoutParams) dayOneMaxMinView.getLayoutParams();
                newDayOneMaxMinParams3.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 2);
                newDayOneMaxMinParams3.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                // Anchoring to day_one_desc instead of day_one_text is what puts max/min on the
                // third row.
                newDayOneMaxMinParams3.addRule(RelativeLayout.BELOW, R.id.day_one_desc);
                dayOneMaxMinView.setLayoutParams(newDayOneMaxMinParams3);
                RelativeLayout.LayoutParams layoutParams23 = (RelativeLayout.LayoutParams) dayTwoTextView.getLayoutParams();
                layoutParams23.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 2);
                layoutParams23.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                RelativeLayout.LayoutParams oldDayTwoParams2 = (RelativeLayout.LayoutParams) dayTwoAqiView.getLayoutParams();
                oldDayTwoParams2.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 66);
                oldDayTwoParams2.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 33);
                oldDayTwoParams2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.day_two_text);
                oldDayTwoParams2.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 2);
                oldDayTwoParams2.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                dayTwoAqiView.setLayoutParams(oldDayTwoParams2);
                // Day two gets the same stacking; this copy also sets a left margin of 16 on the
                // description.
                RelativeLayout.LayoutParams oldDayTwoDescParams2 = (RelativeLayout.LayoutParams) dayTwoDescView.getLayoutParams();
                oldDayTwoDescParams2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                oldDayTwoDescParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                oldDayTwoDescParams2.removeRule(RelativeLayout.ALIGN_TOP);
                oldDayTwoDescParams2.removeRule(RelativeLayout.ALIGN_BOTTOM);
                oldDayTwoDescParams2.addRule(RelativeLayout.BELOW, R.id.day_two_text);
                oldDayTwoDescParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                oldDayTwoDescParams2.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 2);
                oldDayTwoDescParams2.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                oldDayTwoDescParams2.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                dayTwoDescView.setLayoutParams(oldDayTwoDescParams2);
                RelativeLayout.LayoutParams newDayTwoMaxMinParams2 = (RelativeLayout.LayoutParams) dayTwoMaxMinView.getLayoutParams();
                newDayTwoMaxMinParams2.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 2);
                newDayTwoMaxMinParams2.leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16);
                newDayTwoMaxMinParams2.addRule(RelativeLayout.BELOW, R.id.day_two_desc);
                dayTwoMaxMinView.setLayoutParams(newDayTwoMaxMinParams2);
                break;
        }

        // Fitting the descriptions to width is skipped when the first description holds the
        // literal text N/A.
        String descText = dayOneDescView.getText().toString();
        if (!"N/A".equals(descText)) {
            updateTempTextSize();
        }

        // The rain view can only be measured against the forecast row once that row is laid out
        if (forecastLayout.getHeight() <= 0) {
            forecastLayout.post(() -> applyLayoutParams(rainParams, aqiParams));
        } else {
            updateRainForecast(rainParams, aqiParams);
        }

        // The icon's new size takes effect only once its parameters are set back on the view here.
        aqiIcon.setLayoutParams(aqiIconParams);
    }

    /**
     * Closes directly only when neither setting differs from the captured values; otherwise
     * checkReadModeChanged has already shown the dialog, and both of its buttons finish the
     * activity themselves.
     */
    public final void finishIfUnchanged() {
        boolean changed = checkReadModeChanged();
        if (changed) {
            return;
        }
        finish();
    }

    /**
     * Width allowed for a forecast description: half the screen width, minus 32 scaled units,
     * minus the width of a fixed two-character label at the band's label size. MAX leaves out the
     * label term because there the description sits on its own row. Example in pixels: screen
     * 1080, 32 scaled to 96 and a label 100 wide give 540 - 96 - 100 = 344. The band is read from
     * the static TextSizeManager.textSizeType, not from the captured field.
     */
    public final int calcTodayTextX() {
        int x = 0;
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                x = DeviceUtils.getScreenWidth(context) / 2 -
                        DeviceUtils.getCachedScaledPx(winRatio, heightPx, 32) -
                        DeviceUtils.getTextWidth(context, "今天",
                                DeviceUtils.getScaledDp(winRatio, heightPx, 16));
                break;
            case LARGE:
                x = DeviceUtils.getScreenWidth(context) / 2 -
                        DeviceUtils.getCachedScaledPx(winRatio, heightPx, 32) -
                        DeviceUtils.getTextWidth(context, "今天",
                                DeviceUtils.getScaledDp(winRatio, heightPx, 20));
                break;
            case MAX:
                x = DeviceUtils.getScreenWidth(context) / 2 -
                        DeviceUtils.getCachedScaledPx(winRatio, heightPx, 32);
                break;
        }
        return x;
    }

    /**
     * Turns the day and night weather codes into localised strings and lets the formatter join
     * them. A null forecast throws here; initWeatherViews calls this inside a try, so a failure
     * hides the forecast row instead.
     */
    public final String getDayRangeText(DailyForecastInfo forecastInfo) {
        return WeatherTextUtils.formatDayNightWeather(
            WeatherUtils.getLocalizedString(context, forecastInfo.getCode_d()),
            WeatherUtils.getLocalizedString(context, forecastInfo.getCode_n()));
    }

    /**
     * Shows the animated background by replacing whatever is in layout_spine_bg with a new
     * fragment whose arguments carry IS_READMODE set to true. Its weather type comes from the city
     * index in AppState.cachedIntC, with variant 0. The transaction is committed rather than
     * executed at once, so the fragment attaches later on the main thread.
     */
    public final void addWeatherBgFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        WeatherBgPageFragment fragment = new WeatherBgPageFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_READMODE", true);
        fragment.setArguments(args);
        WeatherType weatherType = WeatherBackgrounds.getWeatherTypeAt(AppState.cachedIntC);
        fragment.setWeatherType(weatherType, 0);
        ft.replace(R.id.layout_spine_bg, fragment);
        ft.commit();
    }

    /**
     * Inflates the static background from its ViewStub in read mode, with the same weather type,
     * and hides the dynamic container. An inflated ViewStub leaves the view tree, so a second call
     * finds null and throws; the exception is swallowed and the first static background stays.
     */
    public final void addStaticWeatherBg() {
        try {
            ViewStub viewStub = findViewById(R.id.static_bg_stub);
            StaticWeatherBgLayout bgLayout = (StaticWeatherBgLayout) viewStub.inflate();
            bgLayout.setReadMode(true);
            WeatherType weatherType = WeatherBackgrounds.getWeatherTypeAt(AppState.cachedIntC);
            bgLayout.setWeatherBackground(weatherType, 0);
            findViewById(R.id.dynamic_bg_container).setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the city at the given index and stores that index as the shared current city. The two
     * views are looked up when still null because this can run before the rest of initView has
     * assigned fields. The name's maximum width is the screen width minus 120 scaled units. The
     * location icon shows only when the city list entry at the index is the literal Location key.
     * Any failure, such as an index past the end of the list, is printed, and the remaining steps
     * do not run.
     */
    public final void updateLocation(int locationIndex) {
        try {
            AppState.cachedIntC = locationIndex;
            if (cityTextView == null) {
                cityTextView = findViewById(R.id.location_name);
            }
            String cityName = WeatherUtils
                    .getCityNameAt(MyApplication.getAppContext2(), locationIndex);
            cityTextView.setText(cityName);
            cityTextView.setMaxWidth(
                WeatherUtils.getScreenWidth(this) -
                    DeviceUtils.getCachedScaledPx(this.winRatio, this.heightPx, 120));

            if (locationIcon == null) {
                locationIcon = findViewById(R.id.day_night_change);
            }

            if (TextUtils.equals("Location", (CharSequence) WeatherUtils.getCityList().get(locationIndex))) {
                locationIcon.setVisibility(View.VISIBLE);
            } else {
                locationIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the forecast row height to 72 scaled units for SMALL through LARGE and 107 for MAX,
     * where each day takes three rows. It returns early while forecastLayout is null, which holds
     * before initWeatherViews runs and stays true without weather data, because the text size
     * event can call this at any time.
     */
    public void updateHeaderHeight() {
        if (forecastLayout == null) {
            return;
        }

        int height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 72);
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
            case LARGE:
                height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 72);
                break;
            case MAX:
                height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 107);
                break;
        }

        ViewGroup.LayoutParams layoutParams = forecastLayout.getLayoutParams();
        layoutParams.height = height;
        forecastLayout.setLayoutParams(layoutParams);
    }

    /**
     * Finds and fills the preview from weatherInfo: the AQI pill, update time, current conditions,
     * the two-day forecast and the rain view, then the alarms and the size layout. It does nothing
     * when weatherInfo is null, which leaves these view fields null; updateMargins and
     * updateHeaderHeight check for that. Each section hides its own widget when its data is
     * missing or fails, so one bad section does not stop the others.
     */
    public final void initWeatherViews() {
        if (weatherInfo != null) {
            AqiInfo aqiInfo = weatherInfo.getAqiInfo();
            RelativeLayout windContainer = findViewById(R.id.wind_container);
            aqiLayout = findViewById(R.id.aqi_layout);
            aqiIcon = findViewById(R.id.aqi_icon);
            aqiValueTextView = findViewById(R.id.aqi_txt);
            // A parsed AQI of 0 hides the pill but its text is still written; without an AQI
            // object the pill is hidden as well.
            if (aqiInfo != null) {
                final int aqiValue = WeatherTextUtils.parseAqiValue(aqiInfo);
                if (aqiValue == 0) {
                    aqiLayout.setVisibility(View.GONE);
                } else {
                    aqiIcon.setImageResource(WeatherTextUtils.getAqiIconRes(aqiValue));
                }
                final String qualityStr = WeatherTextUtils.getAqiDescription(
                    MyApplication.getAppContext2(), aqiValue);
                // The label is the number, a space, then the quality description for that number.
                aqiValueTextView.setText(aqiValue + " " + qualityStr);
            } else {
                aqiLayout.setVisibility(View.GONE);
            }

            nowInfo = weatherInfo.getNowInfo();
            updateTimeTextView = findViewById(R.id.today_update);
            // The refresh timestamp is shown as 24-hour hour and minute after the update label.
            String timeStr = getString(R.string.today_update) + " " +
                DateUtils.formatHourMinute24(new Date(weatherInfo.getRefreshTime()));
            updateTimeTextView.setText(timeStr);
            nowInfoLayout = findViewById(R.id.now_info_layout);
            tempTextView = findViewById(R.id.current_temp);
            currentTempTextView = findViewById(R.id.current_temp_range);
            feelsLikeTextView = findViewById(R.id.feel_temp_range);

            // Only the two large temperature numbers get the number font.
            FontManager.getInstance().applyNumberFont(tempTextView);
            FontManager.getInstance().applyNumberFont(feelsLikeTextView);

            // Without current conditions the block becomes INVISIBLE rather than GONE, so it keeps
            // its space and the rows below it do not move.
            if (nowInfo != null) {
                tempTextView.setText(nowInfo.getTmp());
                currentTempTextView.setText(WeatherUtils.getResourceString(MyApplication.getAppContext2(),
                                nowInfo.getCode(), true));
                nowInfoLayout.setVisibility(View.VISIBLE);
            } else {
                nowInfoLayout.setVisibility(View.INVISIBLE);
            }
            forecastLayout = findViewById(R.id.forecast_layout);
            dayBackground = findViewById(R.id.day_background);
            nightBackground = findViewById(R.id.night_background);
            dayOneTextView = findViewById(R.id.day_one_text);
            dayOneAqiView = findViewById(R.id.day_one_aqi);
            dayTwoTextView = findViewById(R.id.day_two_text);
            dayTwoAqiView = findViewById(R.id.day_two_aqi);
            BaseArrayList<DailyForecastInfo> forecastList = weatherInfo.getDailyForecastInfoList();
            dayOneMaxMinView = findViewById(R.id.day_one_max);
            dayOneDescView = findViewById(R.id.day_one_desc);
            dayTwoMaxMinView = findViewById(R.id.day_two_max);
            dayTwoDescView = findViewById(R.id.day_two_desc);
            // At least three daily entries are required before today and tomorrow are read.
            // todayIndex + 1 can still fall outside the list, and the outer catch then hides the
            // whole forecast row.
            if (forecastList != null && forecastList.size() > 2) {
                try {
                    int todayIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);
                    dayOneForecast = forecastList.get(todayIndex);
                    // For example, a max of 28 and a min of 19 are shown as 28/19℃.
                    dayOneMaxMinView.setText(dayOneForecast.getMax() + "/" + dayOneForecast.getMin() + "℃");
                    dayOneDescView.setText(getDayRangeText(dayOneForecast));
                    dayTwoForecast = forecastList.get(todayIndex + 1);
                    dayTwoMaxMinView.setText(dayTwoForecast.getMax() + "/" + dayTwoForecast.getMin() + "℃");
                    dayTwoDescView.setText(getDayRangeText(dayTwoForecast));
                    // The descriptions are fitted right after their text is set, because fitting
                    // to width depends on that text.
                    updateTempTextSize();
                    try {
                        // A zero or NaN average AQI is thrown into the catch below, which hides
                        // the badge; a valid value is truncated to int for both the label and the
                        // colour.
                        double aqi = dayOneForecast.getAvgAQI();
                        if (aqi == 0 || Double.isNaN(aqi)) {
                            throw new Exception();
                        }
                        dayOneAqiView.setText(
                                AqiUtils.getAqiLabel(context, (int) aqi));
                        GradientDrawable drawable =
                                (GradientDrawable) dayOneAqiView.getBackground();
                        if (drawable != null) {
                            // mutate gives this view its own drawable state, so the colour set
                            // next does not spread to other views that use the same resource.
                            drawable.mutate();
                            drawable.setColor(AqiUtils.getAqiColor((int) aqi));
                        }
                        ViewUtils.setVisibilityIfChanged(dayOneAqiView, View.VISIBLE);
                    } catch (Exception e) {
                        ViewUtils.setVisibilityIfChanged(dayOneAqiView, View.GONE);
                    }
                    try {
                        double aqi = dayTwoForecast.getAvgAQI();
                        if (aqi == 0 || Double.isNaN(aqi)) {
                            throw new Exception();
                        }
                        dayTwoAqiView.setText(
                                AqiUtils.getAqiLabel(context, (int) aqi));
                        GradientDrawable drawable =
                                (GradientDrawable) dayTwoAqiView.getBackground();
                        if (drawable != null) {
                            drawable.mutate();
                            drawable.setColor(AqiUtils.getAqiColor((int) aqi));
                        }
                        ViewUtils.setVisibilityIfChanged(dayTwoAqiView, View.VISIBLE);
                    } catch (Exception e) {
                        ViewUtils.setVisibilityIfChanged(dayTwoAqiView, View.GONE);
                    }
                    ViewUtils.setVisibilityIfChanged(forecastLayout, View.VISIBLE);
                } catch (Exception e) {
                    ViewUtils.setVisibilityIfChanged(forecastLayout, View.INVISIBLE);
                }
            } else {
                ViewUtils.setVisibilityIfChanged(forecastLayout, View.INVISIBLE);
            }
            // If setWeatherInfo throws, the rain view becomes GONE, and applyTextSizeLayout then
            // skips redrawing it.
            rainForecastView = findViewById(R.id.minute_rain_forecast_view);
            try {
                rainForecastView.setWeatherInfo(weatherInfo);
                ViewUtils.setVisibilityIfChanged(rainForecastView, View.VISIBLE);
            } catch (Exception e) {
                rainForecastView.setVisibility(View.GONE);
            }
            // Alarms and sizing run last because applyTextSizeLayout reads the description texts
            // and visibilities set above.
            updateAlarms();

            applyTextSizeLayout();
            onReadModeRefreshed();
        }
    }

    /**
     * Uses the animated fragment when WeatherBackgroundHelper reports the background loaded, and
     * the static layout otherwise. Error is caught along with Exception, so even an Error thrown
     * while adding the fragment still ends in the static background.
     */
    public final void initBackground() {
        try {
            if (WeatherBackgroundHelper.backgroundLoaded) {
                addWeatherBgFragment();
            } else {
                addStaticWeatherBg();
            }
        } catch (Exception | Error e) {
            addStaticWeatherBg();
        }
    }

    /**
     * Returns true and shows the keep-or-restore dialog when the stored read mode or the live text
     * size differs from what initData captured; otherwise it returns false. It saves the live read
     * mode in newReadModeType for the dialog's cancel path, so that field means something only
     * after this has run.
     */
    public final boolean checkReadModeChanged() {
        newReadModeType = ReadModeManager.getReadMode(getApplicationContext());

        if (readModeType != newReadModeType || textSizeType != TextSizeManager.textSizeType) {
            showExitDialog();
            return true;
        }

        return false;
    }

    /**
     * Subscribes to configuration events: a read mode change repaints the themed views, and a text
     * size change resets the forecast row height. The full relayout for a text size change comes
     * from the text size view's listener set in initListener.
     */
    public final void initReadModeSettings() {
        new ConfigEvents(this).observe(new ConfigEvents.ReadModeListener() {
            @Override
            public void onReadModeChanged() {
                updateReadMode();
            }
        }, new ConfigEvents.TextSizeListener() {
            @Override
            public void onTextSizeChanged() {
                updateHeaderHeight();
            }
        });
    }

    /**
     * Writes the captured readModeType back to ReadModeManager; the dialog's cancel path uses it
     * to undo a mode picked on this screen. Each branch passes true, as onClick does.
     */
    public final void applyReadModeChange() {
        if (readModeType == ReadModeType.DAY) {
            ReadModeManager.setDayMode(this, true);
        } else if (readModeType == ReadModeType.NIGHT) {
            ReadModeManager.setNightMode(this, true);
        } else if (readModeType == ReadModeType.PRODUCT) {
            ReadModeManager.setProductEyeMode(this, true);
        } else if (readModeType == ReadModeType.FOLLOW) {
            ReadModeManager.setFollowTimeMode(this, true);
        }
    }

    /**
     * Restores the captured text size by handing the matching lowercase key (max, large, middle or
     * small) to the text size view. A null textSizeType matches no branch and changes nothing.
     */
    public final void applyTextSizeChange() {
        if (textSizeType == TextSizeType.MAX) {
            textSizeView.applyTextSize("max");
        } else if (textSizeType == TextSizeType.LARGE) {
            textSizeView.applyTextSize("large");
        } else if (textSizeType == TextSizeType.MIDDLE) {
            textSizeView.applyTextSize("middle");
        } else if (textSizeType == TextSizeType.SMALL) {
            textSizeView.applyTextSize("small");
        }
    }

    /**
     * Captures the settings in force when the screen opens; every later change check compares
     * against these two values.
     */
    @Override
    public void initData() {
        textSizeType = TextSizeManager.textSizeType;
        readModeType = ReadModeManager.getReadMode(getApplicationContext());
    }

    /**
     * Wires the text size view and the five controls. If textSizeView is still null, because
     * initView has not found it, no listener is set at all.
     */
    @Override
    public void initListener() {
        if (textSizeView == null) {
            return;
        }

        // Every text size change lays out the alarms and the whole preview again; the
        // forecastLayout check skips this when initWeatherViews built nothing, since those methods
        // read its views.
        textSizeView.setOnTextSizeChangListener(new ModifyTextSizeView.OnTextSizeChangeListener() {
            @Override
            public void onTextSizeChanged(String from) {
                if (forecastLayout == null) {
                    return;
                }

                if (forecastLayout == null) {
                    return;
                }

                updateAlarms();
                applyTextSizeLayout();
                onReadModeRefreshed();
            }
        });
        dayModeView.setOnClickListener(this);
        nightModeView.setOnClickListener(this);
        productModeView.setOnClickListener(this);
        followModeView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Builds the screen in a fixed order: content view and background, weather lookup, city
     * header, then the controls. The controls must be found before initWeatherViews, because that
     * call sizes the close and mode buttons, the alarm container and the flipper. Theme, status
     * bar spacing, header height and margins come last, as they also need the weather views.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_read_mode);
        context = this;
        rootView = findViewById(R.id.root_view);
        initBackground();

        // The weather entry is looked up by the city name at the shared index; with an empty map
        // or city list weatherInfo stays null and no preview is built.
        if (WeatherUtils.getWeatherMap().size() > 0 && WeatherUtils.getCityList().size() > 0) {
            weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC));
        }
        statusBarSpacer = findViewById(R.id.status_bar_spacer);
        // Also stores the index in AppState.cachedIntC, which the background setup
        // reads.
        updateLocation(AppState.cachedIntC);
        topContainer = findViewById(R.id.top_container);
        textSizeView = findViewById(R.id.text_size_view);
        // Passes Me_Set to the text size view as its source tag.
        textSizeView.setFrom("Me_Set");
        modeButtonsLayout = findViewById(R.id.mode_view_layout);
        dayModeView = findViewById(R.id.day_mode);
        productModeView = findViewById(R.id.product_mode);
        nightModeView = findViewById(R.id.night_mode);
        followModeView = findViewById(R.id.follow_mode);
        closeButton = findViewById(R.id.close_settings_button);
        // aqiTextView is bound to the wind_txt view; applyTextSizeLayout sizes it along with the
        // AQI texts.
        aqiTextView = findViewById(R.id.wind_txt);
        alarmArrowIcon = findViewById(R.id.alarm_arrow_icon);
        alarmFlipper = findViewById(R.id.alarmView);
        alarmContainer = findViewById(R.id.alarm_container);
        settingsButtonFrame = findViewById(R.id.settings_container);
        bottomContainer = findViewById(R.id.bottom_container);
        hourlyContainer = findViewById(R.id.hourly_container);
        // The title image doubles as a back control and is handled in onClick like the close
        // button.
        ImageButton backButton = findViewById(R.id.title_center_img);
        backButton.setImageResource(R.drawable.action_bar_back);
        backButton.setOnClickListener(this);
        initReadModeSettings();
        initWeatherViews();
        updateReadMode();
        adjustStatusMargin();
        updateHeaderHeight();
        updateMargins();
    }

    // Shrinks the rain view to the wind row's height when it would overlap the forecast row
    public final void updateRainForecast(RelativeLayout.LayoutParams rainParams, RelativeLayout.LayoutParams aqiParams) {
        int targetHeight = 0;
        rainForecastView.getLocationOnScreen(mainLocation);
        forecastLayout.getLocationOnScreen(sceneLocation);
        // Example in pixels: rain view top at 900, height 303, forecast row top at 1150; 900 + 303
        // = 1203 is past 1150, so the rain view drops to the wind box height.
        if (mainLocation[1] + rainParams.height > sceneLocation[1]) {
            rainParams.height = aqiParams.height;
            rainForecastView.updateLayout();
        } else {
            // When the current height already fits, the full band height is tried again and kept
            // only if it ends strictly above the forecast row; an exact touch leaves the height
            // unchanged.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    targetHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 101);
                    break;
                case LARGE:
                    targetHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 107);
                    break;
                case MAX:
                    targetHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 113);
                    break;
            }
            if (mainLocation[1] + targetHeight < sceneLocation[1]) {
                rainParams.height = targetHeight;
                // Setting the weather info again redraws the rain view at the restored height.
                rainForecastView.setWeatherInfo(weatherInfo);
            }
        }
    }

    /**
     * Shows the alarm flipper and its container when the first alarm has non-empty text, passing
     * heightPx and winRatio to the flipper for its sizing, and hides both otherwise. It is called
     * again from every relayout so the alarm block follows the current sizes.
     */
    public final void updateAlarms() {
        if (weatherInfo != null) {
            alarmsInfoList = weatherInfo.getAlarmsInfoList();
        }
        if (alarmsInfoList != null && alarmsInfoList.get(0) != null &&
            !TextUtils.isEmpty(alarmsInfoList.get(0).getTxt())) {
            alarmFlipper.showAlarms(alarmsInfoList, heightPx, winRatio);
            ViewUtils.setVisibilityIfChanged(alarmFlipper, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(alarmContainer, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(alarmFlipper, View.GONE);
            ViewUtils.setVisibilityIfChanged(alarmContainer, View.GONE);
        }
    }

    /**
     * Highlights the given mode's button with the accent background and white text, and gives the
     * other three the plain background and the title bar text colour. The close button's press
     * selector is set again on every call. onClick calls this before saving the mode, so the
     * highlight changes at once.
     */
    public final void updateModeColors(ReadModeType modeType) {
        switch (modeType) {
            case DAY:
                ThemeHelper.applyThemeBackground(ThemeColors.themeAccent, dayModeView);
                ThemeHelper.applyThemeBackground(ThemeColors.themeDrawableL,
                        nightModeView, productModeView, followModeView);
                ThemeHelper.applyTextColorRes(R.color.white, dayModeView);
                ThemeHelper.applyTextColorRes(
                        ReadModeTheme.titleBarTextColor, nightModeView, productModeView, followModeView);
                break;
            case NIGHT:
                ThemeHelper.applyThemeBackground(ThemeColors.themeAccent, nightModeView);
                ThemeHelper.applyThemeBackground(ThemeColors.themeDrawableL,
                        dayModeView, productModeView, followModeView);
                ThemeHelper.applyTextColorRes(R.color.white, nightModeView);
                ThemeHelper.applyTextColorRes(
                        ReadModeTheme.titleBarTextColor, dayModeView, productModeView, followModeView);
                break;
            case PRODUCT:
                ThemeHelper.applyThemeBackground(ThemeColors.themeAccent, productModeView);
                ThemeHelper.applyThemeBackground(ThemeColors.themeDrawableL,
                        nightModeView, dayModeView, followModeView);
                ThemeHelper.applyTextColorRes(R.color.white, productModeView);
                ThemeHelper.applyTextColorRes(
                        ReadModeTheme.titleBarTextColor, dayModeView, nightModeView, followModeView);
                break;
            case FOLLOW:
                ThemeHelper.applyThemeBackground(ThemeColors.themeAccent, followModeView);
                ThemeHelper.applyThemeBackground(ThemeColors.themeDrawableL,
                        nightModeView, productModeView, dayModeView);
                ThemeHelper.applyTextColorRes(R.color.white, followModeView);
                ThemeHelper.applyTextColorRes(
                        ReadModeTheme.titleBarTextColor, dayModeView, nightModeView, productModeView);
                break;
        }
        ThemeHelper.applyBackgroundSelector(
                ReadModeTheme.textPressSelector, closeButton);
    }

    /**
     * Outside full-screen mode the spacer is pushed down by the status bar height so the top
     * controls are not drawn under the bar; in full screen its margin is left as laid out.
     */
    public final void adjustStatusMargin() {
        if (!StatusBarUtil.isFullScreen(this)) {
            LinearLayout.LayoutParams statusLayoutParams =
                (LinearLayout.LayoutParams) statusBarSpacer.getLayoutParams();
            statusLayoutParams.topMargin = WeatherUtils.getStatusBarHeight(this);
            statusBarSpacer.setLayoutParams(statusLayoutParams);
        }
    }

    /**
     * Sets scaled margins, paddings, heights and backgrounds: horizontal values go through
     * getCachedDimenWithSeed with widthPx and vertical ones through getCachedScaledPx with
     * heightPx. The first three views are always present; the rest belong to the weather preview
     * and are skipped when nowInfoLayout is null, which means initWeatherViews found no data.
     */
    public final void updateMargins() {
        RelativeLayout.LayoutParams counterLayoutParams =
                (RelativeLayout.LayoutParams) settingsButtonFrame.getLayoutParams();
        counterLayoutParams.rightMargin =
                DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        counterLayoutParams.bottomMargin =
                DeviceUtils.getCachedScaledPx(winRatio, heightPx, 32);
        RelativeLayout.LayoutParams bottomLayoutParams =
                (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
        bottomLayoutParams.rightMargin =
                DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        bottomLayoutParams.bottomMargin =
                DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10);
        RelativeLayout.LayoutParams hourlyParams =
                (RelativeLayout.LayoutParams) hourlyContainer.getLayoutParams();
        hourlyParams.topMargin =
                DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8);
        if (nowInfoLayout == null) {
            return;
        }
        LinearLayout.LayoutParams nowParams =
                (LinearLayout.LayoutParams) nowInfoLayout.getLayoutParams();
        nowParams.topMargin =
                DeviceUtils.getCachedScaledPx(winRatio, heightPx, 14);
        RelativeLayout.LayoutParams updateParams =
                (RelativeLayout.LayoutParams) updateTimeTextView.getLayoutParams();
        updateParams.leftMargin =
                DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        updateParams.bottomMargin =
                DeviceUtils.getCachedScaledPx(winRatio, heightPx, 5);
        RelativeLayout.LayoutParams tempParams =
                (RelativeLayout.LayoutParams) tempTextView.getLayoutParams();
        tempParams.leftMargin =
                DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        LinearLayout.LayoutParams aqiParams =
                (LinearLayout.LayoutParams) aqiLayout.getLayoutParams();
        aqiParams.rightMargin =
                DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        aqiLayout.setPadding(DeviceUtils.getCachedScaledPx(winRatio, heightPx, 6), 0,
                DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16), 0);
        RelativeLayout.LayoutParams aqiIconParams =
                (RelativeLayout.LayoutParams) aqiIcon.getLayoutParams();
        aqiIconParams.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 6);
        RelativeLayout.LayoutParams windParams =
                (RelativeLayout.LayoutParams) aqiTextView.getLayoutParams();
        windParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        windParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8);
        aqiTextView.setPadding(DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10), 0,
                DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8), 0);
        RelativeLayout.LayoutParams alarmParams =
                (RelativeLayout.LayoutParams) alarmContainer.getLayoutParams();
        alarmParams.leftMargin =
                DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        alarmParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8);
        RelativeLayout.LayoutParams arrowParams =
                (RelativeLayout.LayoutParams) alarmArrowIcon.getLayoutParams();
        arrowParams.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8);
        alarmFlipper.setPadding(DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10), 0,
                DeviceUtils.getCachedScaledPx(winRatio, heightPx, 18), 0);
        RelativeLayout.LayoutParams rainParams =
                (RelativeLayout.LayoutParams) rainForecastView.getLayoutParams();
        rainParams.leftMargin =
                DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        rainParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8);
        LinearLayout.LayoutParams forecastParams =
                (LinearLayout.LayoutParams) forecastLayout.getLayoutParams();
        forecastParams.leftMargin =
                DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        forecastParams.rightMargin =
                DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        LinearLayout.LayoutParams textSizeParams =
                (LinearLayout.LayoutParams) textSizeView.getLayoutParams();
        textSizeParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 60);
        textSizeParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8);
        LinearLayout.LayoutParams buttonLayoutParams =
                (LinearLayout.LayoutParams) modeButtonsLayout.getLayoutParams();
        buttonLayoutParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 50);
        buttonLayoutParams.leftMargin =
                DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 8);
        buttonLayoutParams.rightMargin =
                DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 8);
        // All four mode buttons share one height, 36 scaled units, inside a row 50 units tall.
        int modeButtonHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 36);
        dayModeView.getLayoutParams().height = modeButtonHeight;
        nightModeView.getLayoutParams().height = modeButtonHeight;
        productModeView.getLayoutParams().height = modeButtonHeight;
        followModeView.getLayoutParams().height = modeButtonHeight;
        // When DeviceUtils.isSmallRatio holds, other drawables are used and the text size view's
        // side margins come from widthPx and winRatio instead of the fixed 26 units.
        if (DeviceUtils.isSmallRatio(winRatio)) {
            aqiLayout.setBackground(ContextCompat.getDrawable(
                    MyApplication.getAppContext2(), R.drawable.read_mode_wind_info_bg2));
            forecastLayout.setBackground(ContextCompat.getDrawable(
                    MyApplication.getAppContext2(), R.drawable.read_mode_rain_view_bg2));
            dayBackground.setBackground(ContextCompat.getDrawable(
                    MyApplication.getAppContext2(), R.drawable.peak_day));
            nightBackground.setBackground(ContextCompat.getDrawable(
                    MyApplication.getAppContext2(), R.drawable.peak_night));
            // The margin is widthPx × 0.072222225 × (2.7777777 − winRatio), truncated, so it
            // shrinks as winRatio grows and reaches zero at that constant. Example: widthPx 1080
            // and winRatio 2.0 give about 78 × 0.778 ≈ 60.
            textSizeParams.leftMargin = (int) (widthPx *
                    0.072222225F * (2.7777777F - winRatio));
            textSizeParams.rightMargin = (int) (widthPx *
                    0.072222225F * (2.7777777F - winRatio));
        } else {
            aqiLayout.setBackground(ContextCompat.getDrawable(
                MyApplication.getAppContext2(), R.drawable.read_mode_wind_info_bg));
            forecastLayout.setBackgroundColor(Color.parseColor("#33000010"));
            dayBackground.setBackground(ContextCompat.getDrawable(
                MyApplication.getAppContext2(), R.drawable.ic_peak_day_std));
            nightBackground.setBackground(ContextCompat.getDrawable(
                MyApplication.getAppContext2(), R.drawable.ic_peak_day_std));
            textSizeParams.leftMargin =
                    DeviceUtils.getCachedScaledPx(winRatio, heightPx, 26);
            textSizeParams.rightMargin =
                    DeviceUtils.getCachedScaledPx(winRatio, heightPx, 26);
        }
        // Both large numbers are set to 110 scaled units in dip here, outside applyTextSizeLayout,
        // so they do not follow the text size band.
        tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                DeviceUtils.getScaledDp(winRatio, heightPx, 110));
        feelsLikeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                DeviceUtils.getScaledDp(winRatio, heightPx, 110));
    }

    /**
     * Confirm keeps the new settings and closes. Cancel writes back each setting that differs from
     * its captured value and then closes, so either button ends the activity.
     */
    public final void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
                // Restore the settings that were active when the screen was opened
                if (readModeType != newReadModeType) {
                    applyReadModeChange();
                }

                // The text size is compared with the live static value, because only the read mode
                // had its live value saved by checkReadModeChanged.
                if (textSizeType != TextSizeManager.textSizeType) {
                    applyTextSizeChange();
                }

                finish();
            }
        });

        dialog.show();
    }

    /**
     * Ignores taps that FastClickUtil treats as too close together. Each mode button repaints the
     * highlight, saves the mode at once and logs an analytics event, so the new mode is already
     * live when the screen closes; this is why closing can ask whether to keep it. The close
     * button and the title image both go through finishIfUnchanged.
     */
    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.day_mode:
                updateModeColors(ReadModeType.DAY);
                ReadModeManager.setDayMode(this, true);
                AnalyticsUtil.onEvent(this, "Me_Set_News_DayMode_Click");
                break;
            case R.id.product_mode:
                updateModeColors(ReadModeType.PRODUCT);
                ReadModeManager.setProductEyeMode(this, true);
                AnalyticsUtil.onEvent(this, "Me_Set_News_EyeProtectionMode_Click");
                break;
            case R.id.night_mode:
                updateModeColors(ReadModeType.NIGHT);
                ReadModeManager.setNightMode(this, true);
                AnalyticsUtil.onEvent(this, "Me_Set_News_NightMode_Click");
                break;
            case R.id.follow_mode:
                updateModeColors(ReadModeType.FOLLOW);
                ReadModeManager.setFollowTimeMode(this, true);
                AnalyticsUtil.onEvent(this, "Me_Set_FontRead_FollowTime_Click");
                break;
            case R.id.close_settings_button:
            case R.id.title_center_img:
                finishIfUnchanged();
                break;
        }
    }

    /**
     * Redoes all size-dependent layout after a configuration change: margins first, then the band
     * layout, header height and alarms.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        updateMargins();
        applyTextSizeLayout();
        updateHeaderHeight();
        updateAlarms();
    }

    /**
     * Stops the alarm flipper's animators when the activity is destroyed; the null check covers a
     * destroy before initView assigned the flipper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (alarmFlipper != null) {
            alarmFlipper.cancelAnimators();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the change check. When the dialog is shown the key is
        // consumed, so the activity does not close behind it.
        if (keyCode == KeyEvent.KEYCODE_BACK && checkReadModeChanged()) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // Shrinks the mode buttons' text until the follow-mode label fits the given width
    public final void fitTextSize(int size, int width) {
        // All four buttons get the size being tried so they stay uniform, but only the follow-mode
        // label is measured.
        TextSizeUtils.setTextSize(size, dayModeView, nightModeView, productModeView, followModeView);
        int textWidth = DeviceUtils.getTextWidth(context, followModeView.getText().toString(), size);
        // Each pass tries one unit smaller: with a width of 249 and a label 270 wide at 20, the
        // next try is 19, and so on until the label fits.
        if (textWidth > width) {
            fitTextSize(size - 1, width);
        }
    }

    /**
     * Fits both forecast descriptions into the width from calcTodayTextX, starting from 16 for
     * SMALL and MIDDLE, 20 for LARGE and 22 for MAX. When applyTextSizeLayout calls this after its
     * switch, these sizes are applied after the ones the switch gave the descriptions.
     */
    public final void updateTempTextSize() {
        int dividerX = calcTodayTextX();
        int textSize = DeviceUtils.getScaledDp(winRatio, heightPx, 16);
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                textSize = DeviceUtils.getScaledDp(winRatio, heightPx, 16);
                break;
            case LARGE:
                textSize = DeviceUtils.getScaledDp(winRatio, heightPx, 20);
                break;
            case MAX:
                textSize = DeviceUtils.getScaledDp(winRatio, heightPx, 22);
                break;
        }
        TextSizeUtils.setTextSizeWithWidth(dayOneDescView, dividerX, textSize);
        TextSizeUtils.setTextSizeWithWidth(dayTwoDescView, dividerX, textSize);
    }

    /**
     * Splits the screen width, minus 28 scaled units, evenly across the four mode buttons.
     * Example: a 1080 screen with 28 scaled to 84 gives 996 / 4 = 249 per button, the width
     * fitTextSize must meet.
     */
    public final void fitTextSizeFromWidth(int size) {
        int totalWidth = DeviceUtils.getScreenWidth(context) -
                DeviceUtils.getCachedScaledPx(winRatio, heightPx, 28);
        int textWidth = totalWidth / 4;
        fitTextSize(size, textWidth);
    }

    /**
     * Makes the status bar transparent over the background image.
     */
    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    /**
     * Repaints the themed parts from ReadModeTheme: root background, top container, close button,
     * divider and the text size view's colours. The mode highlight follows the mode stored in
     * ReadModeManager, not the captured one, so it matches the buttons pressed on this screen. It
     * runs from initView and on each read mode event.
     */
    @Override
    public void updateReadMode() {
        ViewUtils.setVisibilityIfChanged(rootView, View.VISIBLE);
        ThemeHelper.applyThemeBackground(
                ReadModeTheme.bgTransparent, rootView);
        ThemeHelper.applyThemeBackground(
                ReadModeTheme.highlightTextColor, topContainer);
        ThemeHelper.applyThemeBackground(
                ReadModeTheme.roundedSelectorBg, closeButton);
        View divider = findViewById(R.id.day_night_split_line);
        ThemeHelper.applyThemeBackground(
                ReadModeTheme.cardDividerColor, divider);
        int titleColor = getResources().getColor(ReadModeTheme.titleColor);
        textSizeView.setTextColor(titleColor);
        textSizeView.setProgressColors(
                ReadModeTheme.progressBarIcon, ReadModeTheme.slideButtonIcon);
        ReadModeType modeType = ReadModeManager.getReadMode(this);
        updateModeColors(modeType);
    }

    /**
     * Empty hook, called after each full preview relayout.
     */
    public final void onReadModeRefreshed() {
    }

    /**
     * Required by the libGDX fragment callbacks; does nothing here.
     */
    @Override
    public void exit() {
    }

    @Override
    public String getPageName() {
        return "设置界面";
    }

    @Override
    public void initAd() {
    }

    /**
     * Each lifecycle step is reported to the launch tracing hook: onCreate, onRestart, onStart and
     * onStop report before calling super, while onResume reports after super and passes false as
     * the last argument.
     */
    @Override
    public void onCreate(Bundle bundle) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(bundle);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }
}
