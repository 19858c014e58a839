/*
 * Shows a forty-day forecast screen for the city at index AppState.cachedIntC. initData looks up
 * that city's WeatherInfo, and initView binds the views and asks FortyWeatherPresenter to load the
 * days. The WeatherListener callback onWeatherLoaded stores the list in weatherList and runs
 * bindData, which fills the rain summary, the day and night temperature charts and the calendar.
 * Tapping a calendar day binds that day into a pinned overlay card, which updateOverlay fades in
 * or out with two 500 ms animators as the app bar and scroll view move the week anchor past
 * stickyThreshold. LiveEventBus events about membership or trial viewing rerun refreshViews so the
 * charts, calendar and rain list match the new access state.
 */
package com.lu.ashionweather.activity;

import android.animation.Animator;
import com.jeremyliao.liveeventbus.LiveEventBus;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.efs.sdk.launch.LaunchManager;
import com.google.android.material.appbar.AppBarLayout;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.heweather.FortyWeatherMessage;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.fortyWeather.FortyWeatherBean;
import com.lu.ashionweather.view.fortyWeather.FortyWeatherPresenter;
import com.lu.ashionweather.view.fortyWeather.SpannableTextView;
import com.lu.ashionweather.view.fortyWeather.WeatherCalendarView;
import com.lu.ashionweather.view.fortyWeather.WeatherNavigationView;
import com.lu.ashionweather.view.fortyWeather.WeatherTemperatureView;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;

import app.almanac.lunar.DateUtil;
import app.ad.banner.WeatherAdHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import app.config.AppState;
import app.membership.MembershipManager;
import app.weather.ui.AqiUtils;
import app.weather.ui.FontManager;
import app.weather.ui.ShareHelper;
import app.weather.ui.WeatherBackgrounds;
import app.weather.ui.WeatherTrialPopups;
import com.lu.ashionweather.utils.WeatherUtils;
import weather.calendar.WeatherListener;
import androidx.lifecycle.Observer;

/**
 * The activity is both the click handler for the back, share and rain-date views and the
 * WeatherListener the presenter is built with, so all those callbacks run against the same fields
 * below.
 */
@SuppressLint("NewApi")
public class FortyWeatherActivity extends BaseActivity implements View.OnClickListener, WeatherListener {
    //组件
    public TextView locationText;
    public View shareView;
    /**
     * Container of the pinned day card. It starts GONE in initView and is then shown or hidden
     * only through showOverlay and hideOverlay, which also drive its alpha.
     */
    public FrameLayout overlayLayout;
    /**
     * Receives a blurred background chosen from weatherInfo in initView.
     */
    public FrameLayout backgroundLayout;
    public View loadingView;

    public AppBarLayout appBarLayout;
    public RelativeLayout titleBar;
    public NestedScrollView scrollView;
    public LinearLayout dayTempLayout;
    public TextView dayTempLabel;
    public TextView dayAvgText;
    public WeatherTemperatureView dayTempView;
    public LinearLayout nightTempLayout;
    public TextView nightTempLabel;
    public TextView nightAvgText;
    public WeatherTemperatureView nightTempView;
    /**
     * Bound to the rain section note view. Besides its text size, it only gets the member icon
     * from updateVipIcons.
     */
    public TextView vipBadgeText;
    /**
     * Its visibility follows whether rainList has entries. Tapping it opens RainDateActivity.
     */
    public TextView rainDateLink;
    public SpannableTextView rainSummaryView;
    public TextView rainSummaryText;
    public WeatherNavigationView navigationView;
    public WeatherCalendarView calendarView;
    public TextView calendarTitle;
    /**
     * Week anchor whose on-screen y coordinate, read into location, decides in updateOverlay
     * whether the overlay card shows.
     */
    public LinearLayout anchorLayout;

    public LinearLayout cardLayout;
    public TextView dateText;
    public TextView highLowText;
    public LinearLayout aqiLayout;
    public TextView aqiText;
    public TextView aqiValueText;
    public TextView weatherText;
    public RelativeLayout holidayLayout;
    public TextView holidayText;
    public RelativeLayout summaryLayout;
    public View spacerTop;
    public View spacerMiddle;
    public View spacerBottom;
    public LinearLayout weekBarLayout;
    public RelativeLayout rainLayout;

    //动画
    public ValueAnimator showAnimator;
    /**
     * Each animator is rebuilt on every showOverlay or hideOverlay call. It is kept so the
     * opposite method can end it mid-run.
     */
    public ValueAnimator hideAnimator;
    /**
     * True from the start of hideOverlay until its animator ends or is cancelled. It stops a
     * second fade-out from starting and tells updateOverlay that a show must interrupt it.
     */
    public boolean hiding = false;
    /**
     * Mirror of hiding for the fade-in: set by showOverlay and cleared when the show animator ends
     * or is cancelled.
     */
    public boolean showing = false;

    //数据
    public FortyWeatherPresenter presenter;
    /**
     * Days delivered to onWeatherLoaded. It is null until then, so code that can run earlier, such
     * as updateOverlay, checks it first.
     */
    public ArrayList<FortyWeatherBean> weatherList;
    /**
     * Rain (type 1) and snow (type 2) days. bindRainList creates it, and while the trial popup is
     * not suppressed, updateRainList trims it to the first seven days.
     */
    public ArrayList<FortyWeatherBean> rainList;
    /**
     * Date of the day last bound into the overlay card. bindDay returns early when asked to bind
     * the same date again.
     */
    public String selectedDate;
    /**
     * Calendar index of the chosen day. It stays 0 until a day is picked, and while it is 0,
     * updateOverlay rebinds the first day on every scroll.
     */
    public int selectedIndex;
    /**
     * Both counters are reset and recounted over the whole list on each bindRainList call.
     */
    public int rainDays = 0;
    public int snowDays = 0;
    /**
     * Forecast for the current city. initView dereferences it without a check, so it has to be
     * non-null by then.
     */
    public WeatherInfo weatherInfo;

    //布局参数
    public int minHeight;
    /**
     * Scaled card height for the current text size bucket, set in applyTextSizes. Four of these
     * are subtracted from the screen height to get spareHeight.
     */
    public int cardHeight;
    public int spareHeight;
    /**
     * The larger of spareHeight and minHeight, in screen pixels. The overlay shows once the
     * anchor's top is at or above this y coordinate.
     */
    public int stickyThreshold;

    /**
     * Set to the activity itself in initData. initView reads it to compute minHeight, so initData
     * has to run first.
     */
    public Context context;
    /**
     * Reused buffer for getLocationOnScreen, so scroll events do not allocate. Index 1 holds the y
     * coordinate.
     */
    public int[] location = new int[2];

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Uses AppState.cachedIntC as an index into WeatherUtils.getCityList(), and the city key found
     * there as the key into getWeatherMap(). When nothing is cached, it sets the inherited
     * isFinishCurrentActivity flag and calls finish. finish only asks the activity to close; it
     * does not return from this method.
     */
    @Override
    public void initData() {
        context = this;

        weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC));
        if (weatherInfo == null) {
            isFinishCurrentActivity = true;
            finish();
        }
    }

    @Override
    public void initAd() {

    }

    /**
     * Wires clicks, scroll tracking and event-bus observers. It reads shareView, appBarLayout,
     * scrollView and the three chart views, so initView must have assigned them first.
     */
    @Override
    public void initListener() {
        findViewById(R.id.forty_back_iv).setOnClickListener(this);
        findViewById(R.id.tv_rain_date_link).setOnClickListener(this);
        shareView.setOnClickListener(this);
        // Both the app bar offset and the nested scroll move the anchor on screen, so either one
        // reruns updateOverlay.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                updateOverlay();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                updateOverlay();
            }
        });
        // Each chart button may be absent. When present, it opens the trial popup with a label
        // naming the chart that was tapped, and FastClickUtil drops repeated taps.
        if (navigationView.getBtn() != null) {
            navigationView.getBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    WeatherTrialPopups.showWeatherPopup(FortyWeatherActivity.this, "40日天气-降水趋势");
                }
            });
        }
        if (dayTempView.getBtn() != null) {
            dayTempView.getBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    WeatherTrialPopups.showWeatherPopup(FortyWeatherActivity.this, "40日天气-高温趋势");
                }
            });
        }
        if (nightTempView.getBtn() != null) {
            nightTempView.getBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    WeatherTrialPopups.showWeatherPopup(FortyWeatherActivity.this, "40日天气-低温趋势");
                }
            });
        }
        // These observers are tied to this activity's lifecycle through observe(this, ...). A
        // membership event only triggers a refresh when UserInfo.Vip_Status reads 1 at that
        // moment.
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String extra) {
                if (UserInfo.Vip_Status == 1) {
                    //如果会员成功，刷新数据 更新页面
                    refreshViews();
                }
            }
        });
        // Only the forty-day type string triggers a refresh; other types posted on this key are
        // ignored.
        LiveEventBus.get("KEY_WATCH_MORE_WEATHER_BY_TRY", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String type) {
                if ("WATCH_FORTY_WEATHER".equals(type)) {
                    refreshViews();
                }
            }
        });
        // Any message on this key first records the current city as watched through
        // WeatherAdHelper, then refreshes. This way the recorded state is in place before the
        // views are redrawn.
        LiveEventBus.get("KEY_WATCH_FORTY_WEATHER_STATUS", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                WeatherAdHelper.markFortyWeatherWatched(WeatherUtils.getCityList().get(AppState.cachedIntC));
                refreshViews();
            }
        });
    }

    /**
     * Inflates the layout, binds every view, sizes them and starts loading. minHeight is computed
     * before applyTextSizes because that method derives stickyThreshold from it. applyMargins runs
     * last, so where both methods set the same height, such as dayTempLayout's, the applyMargins
     * value is the one kept.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_forty_weather);

        backgroundLayout = findViewById(R.id.fortyBackgroundLayout);
        loadingView = findViewById(R.id.forty_loading_view);
        titleBar = findViewById(R.id.forty_title_bar);
        /**显示城市名称**/
        locationText = findViewById(R.id.forty_location_text);
        locationText.setText(WeatherUtils.getCityNameAt(MyApplication.getAppContext2(), AppState.cachedIntC));
        // Only the city whose key equals "Location" gets the extra drawable to the right of its
        // name.
        if(TextUtils.equals("Location", WeatherUtils.getCityList().get(AppState.cachedIntC))){
            WeatherUtils.setRightDrawable(locationText);
        }
        shareView = findViewById(R.id.forty_share_image);
        shareView.setVisibility(View.VISIBLE);
        if (weatherInfo != null) {
            WeatherBackgrounds.setBlurBackground(backgroundLayout, weatherInfo);
        }

        appBarLayout = findViewById(R.id.app_bar_layout_forty);
        scrollView = findViewById(R.id.forty_scroll_view);
        dayTempLabel = findViewById(R.id.tv_day_temp_label);
        dayTempLayout = findViewById(R.id.day_temp_layout);
        dayAvgText = findViewById(R.id.tv_avg_day_temp);
        dayTempView = findViewById(R.id.weather_day_temperature_view);
        // The three charts and the calendar get the city's location from weatherInfo before any
        // forecast data arrives.
        dayTempView.setBottomData(weatherInfo.getBasicInfo().getLoc());

        nightTempLabel = findViewById(R.id.tv_night_temp_label);
        nightTempLayout = findViewById(R.id.night_temp_layout);
        nightAvgText = findViewById(R.id.tv_avg_night_temp);
        nightTempView = findViewById(R.id.weather_night_temperature_view);
        nightTempView.setBottomData(weatherInfo.getBasicInfo().getLoc());

        vipBadgeText = findViewById(R.id.tv_rain_section_note);
        rainDateLink = findViewById(R.id.tv_rain_date_link);
        rainSummaryView = findViewById(R.id.tv_rainy_days);
        rainSummaryText = findViewById(R.id.tv_rain_days_label);

        navigationView = findViewById(R.id.view_future_30_days);
        navigationView.setBottomData(weatherInfo.getBasicInfo().getLoc());

        anchorLayout = findViewById(R.id.week_anchor);

        calendarTitle = findViewById(R.id.calendar_title);
        calendarView = findViewById(R.id.weather_calendar_view);
        calendarView.fillDays(weatherInfo.getBasicInfo().getLoc());
        overlayLayout = findViewById(R.id.fortyWeatherOverlayLayout);
        overlayLayout.setVisibility(View.GONE);

        cardLayout = findViewById(R.id.overlay_card_layout);
        dateText = findViewById(R.id.forty_overlay_date);
        highLowText = findViewById(R.id.forty_overlay_temp);
        aqiLayout = findViewById(R.id.forty_overlay_aqi_layout);
        aqiText = findViewById(R.id.forty_overlay_aqi_level);
        aqiValueText = findViewById(R.id.forty_overlay_aqi_value);
        weatherText = findViewById(R.id.forty_overlay_weather_text);
        holidayLayout = findViewById(R.id.forty_weather_bullet_layout);
        holidayText = findViewById(R.id.forty_weather_bullet_text);
        summaryLayout = findViewById(R.id.forty_day_summary_layout);
        spacerTop = findViewById(R.id.view_line1);
        spacerMiddle = findViewById(R.id.view_line2);
        spacerBottom = findViewById(R.id.view_line3);
        weekBarLayout = findViewById(R.id.week_bar_container);
        rainLayout = findViewById(R.id.rl_recent_rain);

        loadingView.setVisibility(View.VISIBLE);
        ThemeHelper.applyTheme(ReadModeTheme.bgTransparent, loadingView);

        adjustTopMargin();
        // Lower bound for stickyThreshold: the status bar height plus 55 dp in pixels. For
        // example, 63 px + 165 px = 228 px on a 3x density screen.
        minHeight = DeviceUtils.getStatusBarHeight(context) + DeviceUtils.dp2px(context, 55.0f);

        applyTextSizes();

        // The activity is passed twice: as the context and as the WeatherListener whose
        // onWeatherLoaded takes the loaded list.
        presenter = new FortyWeatherPresenter(this, this);
        presenter.loadFortyWeather(weatherInfo, true);

        applyMargins();
    }

    /**
     * One handler serves back, share and the rain-date link. FastClickUtil drops taps that come
     * too soon after the previous one.
     */
    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.forty_back_iv:
                finish();
                break;
            case R.id.forty_share_image:
                openShare();
                break;
            case R.id.tv_rain_date_link:
                // The link opens RainDateActivity only when rainList has entries. The intent
                // carries the whole weatherList as a Serializable extra, so its items must be
                // serializable too.
                if (rainList != null && rainList.size() > 0) {
                    AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "40dayWeather_RainDate_Click");
                    Intent intent = new Intent(FortyWeatherActivity.this, RainDateActivity.class);
                    intent.putExtra("dataList", weatherList);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reapplies scaled text sizes and margins, then makes each chart redraw and rebind the current
     * weatherList. This keeps a rotation or font change from leaving stale sizes in the custom
     * views.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyTextSizes();
        applyMargins();
        if (navigationView != null) navigationView.refresh();
        if (dayTempView != null) {
            dayTempView.refresh();
            dayTempView.refreshBottom();
            dayTempView.setTemperatures(weatherList, true);
        }
        if (nightTempView != null) {
            nightTempView.refresh();
            nightTempView.refreshBottom();
            nightTempView.setTemperatures(weatherList, false);
        }
    }

    /**
     * Button titles are refreshed only while the navigation button is visible, so a title changed
     * elsewhere appears after returning to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (navigationView != null && navigationView.getBtn() != null && navigationView.getBtn().getVisibility() == View.VISIBLE) {
            updateButtonTexts();
        }
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    /**
     * A null or empty list closes the screen. Otherwise the list is kept and bindData fills every
     * section.
     */
    @Override
    public void onWeatherLoaded(ArrayList<FortyWeatherBean> weatherList) {
        if (weatherList != null && weatherList.size() > 0) {
            this.weatherList = weatherList;
            bindData();
        } else {
            finish();
        }
    }

    /**
     * Picks one of three size buckets from TextSizeManager.textSizeType (SMALL and MIDDLE share
     * one) and scales each size through DeviceUtils with the inherited winRatio and heightPx.
     * Besides text, it sets the heights of the two extreme-label rows, the rain summary and the
     * holiday badge. It also stores cardHeight, from which the overlay threshold is derived.
     */
    public final void applyTextSizes() {
        // Secondary labels and the three chart buttons all take the same body size within each
        // bucket.
        TextView[] subTextViews = {
                dayTempLabel, nightTempLabel, dayAvgText, nightAvgText, vipBadgeText, rainDateLink,
                rainSummaryText, calendarTitle, weatherText, dayTempView.getBtn(), nightTempView.getBtn(), navigationView.getBtn()
        };

        // The params are edited in place and set back at the end, so the new heights trigger a
        // layout pass.
        LinearLayout.LayoutParams dayTempParams = (LinearLayout.LayoutParams) dayTempLayout.getLayoutParams();
        LinearLayout.LayoutParams nightTempParams = (LinearLayout.LayoutParams) nightTempLayout.getLayoutParams();
        LinearLayout.LayoutParams rainSpannedParams = (LinearLayout.LayoutParams) rainSummaryView.getLayoutParams();
        RelativeLayout.LayoutParams holidayParams = (RelativeLayout.LayoutParams) holidayText.getLayoutParams();

        // A type not listed here changes nothing, and cardHeight keeps its previous value, which
        // is 0 on the first call.
        switch (TextSizeManager.textSizeType) {
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 14), aqiText, aqiValueText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 16), subTextViews);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 20), dateText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 44), highLowText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 16), holidayText);
                dayTempParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 43.0f);
                nightTempParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 43.0f);
                rainSpannedParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 43.0f);
                cardHeight = DeviceUtils.scaleHeight(winRatio, heightPx, 109.0f);
                holidayParams.width = DeviceUtils.scaleHeight(winRatio, heightPx, 26.0f);
                holidayParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 26.0f);
                break;
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 12), aqiText, aqiValueText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 14), subTextViews);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 18), dateText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 42), highLowText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 15), holidayText);
                dayTempParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 41.0f);
                nightTempParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 41.0f);
                rainSpannedParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 41.0f);
                cardHeight = DeviceUtils.scaleHeight(winRatio, heightPx, 85.0f);
                holidayParams.width = DeviceUtils.scaleHeight(winRatio, heightPx, 24.0f);
                holidayParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 24.0f);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 16), aqiText, aqiValueText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 18), subTextViews);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 22), dateText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 46), highLowText);
                TextSizeUtils.setTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 17), holidayText);
                dayTempParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 46.0f);
                nightTempParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 46.0f);
                rainSpannedParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 46.0f);
                cardHeight = DeviceUtils.scaleHeight(winRatio, heightPx, 116.0f);
                holidayParams.width = DeviceUtils.scaleHeight(winRatio, heightPx, 28.0f);
                holidayParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 28.0f);
                break;
        }

        dayTempLayout.setLayoutParams(dayTempParams);
        nightTempLayout.setLayoutParams(nightTempParams);
        rainSummaryView.setLayoutParams(rainSpannedParams);
        holidayText.setLayoutParams(holidayParams);

        // Example: a 2000 px screen with cardHeight 90 and 78 scaled to 80 gives 2000 - 360 - 80 =
        // 1560. With minHeight 228, the threshold is 1560. If spareHeight comes out below
        // minHeight, minHeight is used instead.
        spareHeight = DeviceUtils.getScreenHeight(context) - cardHeight * 4 - DeviceUtils.scaleHeight(winRatio, heightPx, 78.0f);
        stickyThreshold = spareHeight > minHeight ? spareHeight : minHeight;
    }

    // Shows the pinned day card once the week anchor scrolls up to the threshold, hides it otherwise
    public final void updateOverlay() {
        // Rebinding the first day on each scroll costs little, because bindDay returns early when
        // the date matches selectedDate.
        if (weatherList != null && selectedIndex == 0) {
            bindDay(weatherList.get(selectedIndex));
        }
        anchorLayout.getLocationOnScreen(location);
        // With threshold 1560, an anchor y of 1500 shows the card and 1600 hides it. A show starts
        // only if the card is gone or fading out, and a hide only if it is visible or fading in,
        // so repeated scroll events do not restart an animation already heading the right way.
        if (location[1] <= stickyThreshold) {
            if (overlayLayout.getVisibility() == View.GONE || hiding) {
                showOverlay();
            }
        } else if (overlayLayout.getVisibility() == View.VISIBLE || showing) {
            hideOverlay();
        }
    }

    public final void openShare() {
        String shareText = ShareHelper.buildShareText();
        ShareHelper.shareWeather(this, shareText, "");
    }

    /**
     * Redraws what depends on membership or trial state: the chart bottoms and data, the
     * navigation bottom, the calendar weather visibility, the rain list and the member icons. The
     * charts get weatherList as it stands, which is null if an event arrives before loading.
     */
    public final void refreshViews() {
        if (dayTempView != null) {
            dayTempView.refreshBottom();
            dayTempView.setTemperatures(weatherList, true);
        }
        if (nightTempView != null) {
            nightTempView.refreshBottom();
            nightTempView.setTemperatures(weatherList, false);
        }
        if (navigationView != null) navigationView.updateBottom();
        if (calendarView != null) calendarView.refreshWeatherVisibility();
        updateRainList();
        updateVipIcons();
    }

    /**
     * Rebuilds rainList in place from weatherList, keeping type 1 and 2 days. When the trial popup
     * is not suppressed, only the first seven days are scanned, so weatherList needs at least
     * seven entries; otherwise all days are scanned. Example: types 1,0,2,0,0,0,0,1 give two
     * entries with the limit and three without.
     */
    public final void updateRainList() {
        if (rainList != null && weatherList != null) {
            // With the limit in force, an already empty list is left alone, and the link's
            // visibility is not touched.
            if (!WeatherTrialPopups.isPopupSuppressed() && rainList.size() == 0) {
                return;
            }
            rainList.clear();
            int count = weatherList.size();
            if (!WeatherTrialPopups.isPopupSuppressed()) {
                count = 7; // 显示7天
            }
            for (int i = 0; i < count; i++) {
                int type = weatherList.get(i).getWeatherType();
                if (type == 1 || type == 2) {
                    rainList.add(weatherList.get(i));
                }
            }
            // The link is shown only when at least one kept day remains.
            if (rainList.size() == 0) {
                rainDateLink.setVisibility(View.GONE);
            } else {
                rainDateLink.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fades the card from alpha 1 to 0 over 500 ms and sets it GONE at the end. A running show is
     * ended first: ValueAnimator.end jumps to the final value and calls onAnimationEnd right away,
     * which clears showing before the fade-out starts.
     */
    public void hideOverlay() {
        if (showAnimator != null && showing) {
            showAnimator.end();
        }
        // A fade-out already in progress is left to finish rather than restarted.
        if (hiding) {
            return;
        }
        hiding = true;

        hideAnimator = ValueAnimator.ofFloat(0f, 1f);
        hideAnimator.setDuration(500L);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                overlayLayout.setAlpha(1f - value);
            }
        });
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Starts from fully opaque and visible, whatever state the card was left in.
                overlayLayout.setAlpha(1f);
                overlayLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel leave the same final state, so the flag is cleared even when the
                // fade is cut short.
                hiding = false;
                overlayLayout.setAlpha(0f);
                overlayLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hiding = false;
                overlayLayout.setAlpha(0f);
                overlayLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        hideAnimator.start();
    }

    /**
     * Mirror of hideOverlay. It ends any fade-out, which leaves the card GONE at alpha 0, then
     * fades it from 0 to 1 over 500 ms and leaves it VISIBLE.
     */
    public final void showOverlay() {
        if (hideAnimator != null && hiding) {
            hideAnimator.end();
        }
        // A fade-in already running is not restarted.
        if (showing) {
            return;
        }
        showing = true;

        showAnimator = ValueAnimator.ofFloat(0f, 1f);
        showAnimator.setDuration(500L);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                overlayLayout.setAlpha(value);
            }
        });
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                overlayLayout.setAlpha(0f);
                overlayLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showing = false;
                overlayLayout.setAlpha(1f);
                overlayLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                showing = false;
                overlayLayout.setAlpha(1f);
                overlayLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        showAnimator.start();
    }

    /**
     * Fills every section from weatherList in a fixed order. The rain summary comes first, and it
     * also feeds the navigation chart; then the temperature stats and charts; then the calendar.
     * The week bar is attached to calendarView before initCalendar binds the days. Scrolling to
     * the top and refreshing icons and button titles come last, after the content has changed
     * size.
     */
    public final void bindData() {
        bindRainList();
        bindTempInfo();
        calendarView.setWeekBar((LinearLayout) findViewById(R.id.week_bar_container));
        initCalendar();
        scrollToCalendar();
        updateVipIcons();
        updateButtonTexts();
    }

    /**
     * Adds up to three coloured labels to the day or night row, one for each positive count:
     * rises, drops and extremes, with the extreme suffix chosen by isDay. Each label after the
     * first gets a 16 px left margin. Example: raise 2, lower 0, extreme 3 adds two labels, and
     * the extreme one gets the margin because previousCount is 1. Labels are appended to whatever
     * the row already holds.
     */
    public final void addTempLabels(int raise, int lower, int extreme, boolean isDay) {
        int previousCount = 0;
        if (raise > 0) {
            SpannableTextView raiseView = new SpannableTextView(context);
            raiseView.setSpannedText(raise + getResources().getString(R.string.forty_days_heat_suffix), true);
            raiseView.setTextColor(context.getResources().getColor(R.color.temp_extreme_text));
            if (isDay) dayTempLayout.addView(raiseView);
            else nightTempLayout.addView(raiseView);
            previousCount++;
        }
        if (lower > 0) {
            SpannableTextView lowerView = new SpannableTextView(context);
            lowerView.setSpannedText(lower + getResources().getString(R.string.forty_days_cold_suffix), true);
            lowerView.setTextColor(context.getResources().getColor(R.color.temp_extreme_text));
            if (isDay) dayTempLayout.addView(lowerView);
            else nightTempLayout.addView(lowerView);
            if (previousCount > 0) {
                // The params are read after addView because a View has none until its parent
                // assigns default LinearLayout params on adding.
                LinearLayout.LayoutParams lowerParams = (LinearLayout.LayoutParams) lowerView.getLayoutParams();
                // This margin is in raw pixels, not scaled like the other spacing in this class.
                lowerParams.setMargins(16, 0, 0, 0);
                lowerView.setLayoutParams(lowerParams);
            }
            previousCount++;
        }
        if (extreme > 0) {
            SpannableTextView extremeView = new SpannableTextView(context);
            extremeView.setTextColor(context.getResources().getColor(R.color.temp_extreme_text));
            if (isDay) {
                extremeView.setSpannedText(extreme + getResources().getString(R.string.forty_days_high_suffix), true);
                dayTempLayout.addView(extremeView);
            } else {
                extremeView.setSpannedText(extreme + getResources().getString(R.string.forty_days_low_suffix), true);
                nightTempLayout.addView(extremeView);
            }
            if (previousCount > 0) {
                LinearLayout.LayoutParams extremeParams = (LinearLayout.LayoutParams) extremeView.getLayoutParams();
                extremeParams.setMargins(16, 0, 0, 0);
                extremeView.setLayoutParams(extremeParams);
            }
        }
    }

    /**
     * Gets summary counts and averages from the presenter. A row is shown only when its rise, drop
     * and extreme counts sum to more than zero; for example, day counts 0, 1, 0 show the row with
     * one label. Averages are written with a ℃ suffix. When calSummary returns null, both rows and
     * both averages are hidden, but the charts still receive the list.
     */
    public final void bindTempInfo() {
        if (weatherList != null && presenter != null) {
            FortyWeatherMessage stats = presenter.calSummary(weatherList);
            if (stats != null) {
                int dayExtremes = stats.getDayTempRise() + stats.getDayTempDrop() + stats.getDayTempHigh();
                if (dayExtremes > 0) {
                    dayTempLayout.setVisibility(View.VISIBLE);
                    addTempLabels(stats.getDayTempRise(), stats.getDayTempDrop(), stats.getDayTempHigh(), true);
                } else {
                    dayTempLayout.setVisibility(View.GONE);
                }
                dayAvgText.setText(getResources().getString(R.string.daytime_average_temp) + stats.getDayTempAvg() + "℃");

                int nightExtremes = stats.getNightTempRise() + stats.getNightTempDrop() + stats.getNightTempLow();
                if (nightExtremes > 0) {
                    nightTempLayout.setVisibility(View.VISIBLE);
                    addTempLabels(stats.getNightTempRise(), stats.getNightTempDrop(), stats.getNightTempLow(), false);
                } else {
                    nightTempLayout.setVisibility(View.GONE);
                }
                nightAvgText.setText(getResources().getString(R.string.nighttime_average_temp) + stats.getNightTempAvg() + "℃");
            } else {
                dayTempLayout.setVisibility(View.GONE);
                nightTempLayout.setVisibility(View.GONE);
                dayAvgText.setVisibility(View.GONE);
                nightAvgText.setVisibility(View.GONE);
            }

            dayTempView.setTemperatures(weatherList, true);
            nightTempView.setTemperatures(weatherList, false);
        }
    }

    /**
     * Hands the days to calendarView with a listener. Picking a day stores its index and binds it
     * into the overlay card. A tap outside the bound days opens the trial popup labelled for
     * calendar mode.
     */
    public final void initCalendar() {
        if (weatherList != null) {
            calendarView.bindDays(weatherList, new WeatherCalendarView.OnDaySelectListener() {
                @Override
                public void onDaySelected(int index) {
                    selectedIndex = index;
                    bindDay(weatherList.get(index));
                }

                @Override
                public void onOutsideDayClick() {
                    WeatherTrialPopups.showWeatherPopup(FortyWeatherActivity.this, "40日天气-日历模式");
                }
            });
        }
    }

    /**
     * Fills the overlay card for one day and records its date in selectedDate. A repeat call with
     * the same date returns at once, so the badge, text and AQI are not redone.
     */
    public final void bindDay(FortyWeatherBean day) {
        if (selectedDate != null && selectedDate.equals(day.getDate())) {
            return;
        }
        if (day.getHolidayString() != null) {
            holidayLayout.setVisibility(View.VISIBLE);
            holidayText.setText(day.getHolidayString());

            int holidayType = day.getHolidayType();
            // Types 1 and 2 pick different gradient backgrounds. Any other type keeps the badge's
            // previous background.
            switch (holidayType) {
                case 1:
                    holidayText.setBackgroundResource(R.drawable.background_gradient_holiday);
                    break;
                case 2:
                    holidayText.setBackgroundResource(R.drawable.background_gradient_workday);
                    break;
            }
        } else {
            holidayLayout.setVisibility(View.GONE);
        }
        selectedDate = day.getDate();
        // A yyyy-MM-dd date is rewritten with year, month and day characters in place of the
        // dashes.
        String formattedDate = DateUtil.reformatDate(day.getDate(), "yyyy-MM-dd", "yyyy年MM月dd日");
        dateText.setText(formattedDate);
        // High and low are joined as high°/low°, for example 28°/19°.
        highLowText.setText(day.getHigh() + "°/" + day.getLow() + "°");
        String model = DeviceInfoCache.getInstance().getModel();
        // Only where isYunOs is true and the cached model string contains the given substring does
        // the temperature get the special number font.
        if (DeviceUtils.isYunOs() && model.contains("konka")) {
            FontManager.getInstance().applyNumberFont(highLowText);
        }
        weatherText.setText(day.getWeatherText());
        // The average AQI is truncated to an int for the label, the number and the colour, so 57.8
        // becomes 57. A value of zero or less hides the block with INVISIBLE, which keeps its
        // space in the card.
        double aqi = day.getAvgAQI();
        if (day.getAvgAQI() > 0) {
            aqiLayout.setVisibility(View.VISIBLE);
            aqiText.setText(AqiUtils.getAqiLabel(this, (int) aqi));
            aqiValueText.setText("" + (int) aqi);
            GradientDrawable gradient = (GradientDrawable) aqiLayout.getBackground();
            if (gradient != null) {
                // mutate gives this view its own drawable state, so changing the colour does not
                // also tint other views that share the same background resource.
                gradient.mutate();
                gradient.setColor(AqiUtils.getAqiColor((int) aqi));
            }
        } else {
            aqiLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posting defers the scroll until after the pending layout, when the new content height is
     * known. FOCUS_UP then scrolls the view to its top.
     */
    public final void scrollToCalendar() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(NestedScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * When the window is not full screen, the title bar is pushed down by the status bar height.
     * In full screen, the margin from the layout is kept.
     */
    public final void adjustTopMargin() {
        if (!StatusBarUtil.isFullScreen(this)) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
            params.topMargin = WeatherUtils.getStatusBarHeight(this);
            titleBar.setLayoutParams(params);
        }
    }

    /**
     * Converts design spacing into pixels for this screen. Vertical values go through scaleHeight
     * with heightPx, and horizontal ones through scaleWidth with widthPx, both with winRatio. Most
     * params are edited in place without setLayoutParams and are read at the next layout. Some
     * heights overlap with those set in applyTextSizes, such as the temperature rows.
     */
    public final void applyMargins() {
        LinearLayout.LayoutParams summaryLayoutParams = (LinearLayout.LayoutParams) summaryLayout.getLayoutParams();
        summaryLayoutParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 25.0f);
        summaryLayoutParams.topMargin = DeviceUtils.scaleHeight(winRatio, heightPx, 16.0f);
        summaryLayoutParams.leftMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 15);
        summaryLayoutParams.rightMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 15);

        LinearLayout.LayoutParams rainSpannedLayoutParams = (LinearLayout.LayoutParams) rainSummaryView.getLayoutParams();
        rainSpannedLayoutParams.leftMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 15);
        rainSpannedLayoutParams.rightMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 15);

        LinearLayout.LayoutParams rainTextLayoutParams = (LinearLayout.LayoutParams) rainSummaryText.getLayoutParams();
        rainTextLayoutParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 23.0f);
        rainTextLayoutParams.leftMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 15);
        rainTextLayoutParams.rightMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 15);

        LinearLayout.LayoutParams navigationLayoutParams = (LinearLayout.LayoutParams) navigationView.getLayoutParams();
        navigationLayoutParams.setMargins(DeviceUtils.scaleWidth(winRatio, widthPx, 15), DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f),
                DeviceUtils.scaleWidth(winRatio, widthPx, 15), DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f));

        spacerTop.getLayoutParams().height = DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f);

        LinearLayout.LayoutParams dayTempLabelLayoutParams = (LinearLayout.LayoutParams) dayTempLabel.getLayoutParams();
        dayTempLabelLayoutParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 25.0f);
        dayTempLabelLayoutParams.topMargin = DeviceUtils.scaleHeight(winRatio, heightPx, 16.0f);
        dayTempLabelLayoutParams.leftMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 15);

        LinearLayout.LayoutParams dayTempLayoutParams = (LinearLayout.LayoutParams) dayTempLayout.getLayoutParams();
        dayTempLayoutParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 41.0f);
        dayTempLayoutParams.leftMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 15);
        dayTempLayoutParams.rightMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 15);

        LinearLayout.LayoutParams dayAvgLayoutParams = (LinearLayout.LayoutParams) dayAvgText.getLayoutParams();
        dayAvgLayoutParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 24.0f);
        dayAvgLayoutParams.topMargin = DeviceUtils.scaleHeight(winRatio, heightPx, 4.0f);
        dayAvgLayoutParams.leftMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 15);
        dayAvgLayoutParams.rightMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 15);

        LinearLayout.LayoutParams dayTempViewLayoutParams = (LinearLayout.LayoutParams) dayTempView.getLayoutParams();
        dayTempViewLayoutParams.setMargins(DeviceUtils.scaleWidth(winRatio, widthPx, 15), DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f),
                DeviceUtils.scaleWidth(winRatio, widthPx, 15), DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f));

        spacerMiddle.getLayoutParams().height = DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f);

        LinearLayout.LayoutParams nightTempLabelLayoutParams = (LinearLayout.LayoutParams) nightTempLabel.getLayoutParams();
        nightTempLabelLayoutParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 25.0f);
        nightTempLabelLayoutParams.topMargin = DeviceUtils.scaleHeight(winRatio, heightPx, 16.0f);
        nightTempLabelLayoutParams.leftMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 15);

        LinearLayout.LayoutParams nightTempLayoutParams = (LinearLayout.LayoutParams) nightTempLayout.getLayoutParams();
        nightTempLayoutParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 41.0f);
        nightTempLayoutParams.leftMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 15);
        nightTempLayoutParams.rightMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 15);

        LinearLayout.LayoutParams nightAvgLayoutParams = (LinearLayout.LayoutParams) nightAvgText.getLayoutParams();
        nightAvgLayoutParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 24.0f);
        nightAvgLayoutParams.topMargin = DeviceUtils.scaleHeight(winRatio, heightPx, 4.0f);
        nightAvgLayoutParams.leftMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 15);
        nightAvgLayoutParams.rightMargin = DeviceUtils.scaleWidth(winRatio, widthPx, 15);

        LinearLayout.LayoutParams nightTempViewLayoutParams = (LinearLayout.LayoutParams) nightTempView.getLayoutParams();
        nightTempViewLayoutParams.setMargins(DeviceUtils.scaleWidth(winRatio, widthPx, 15), DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f),
                DeviceUtils.scaleWidth(winRatio, widthPx, 15), DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f));

        spacerBottom.getLayoutParams().height = DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f);

        calendarTitle.setPadding(DeviceUtils.scaleWidth(winRatio, widthPx, 15), 0, 0, 0);
        LinearLayout.LayoutParams calendarTitleLayoutParams = (LinearLayout.LayoutParams) calendarTitle.getLayoutParams();
        calendarTitleLayoutParams.height = DeviceUtils.scaleHeight(winRatio, heightPx, 22.0f);
        calendarTitleLayoutParams.topMargin = DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f);
        calendarTitleLayoutParams.bottomMargin = DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f);
        calendarTitle.setPadding(DeviceUtils.scaleWidth(winRatio, widthPx, 15), 0, 0, 0);

        weekBarLayout.getLayoutParams().height = DeviceUtils.scaleHeight(winRatio, heightPx, 40.0f);
        calendarView.getLayoutParams().height = DeviceUtils.scaleHeight(winRatio, heightPx, 40.0f);

        FrameLayout.LayoutParams cardLayoutParams = (FrameLayout.LayoutParams) cardLayout.getLayoutParams();
        cardLayoutParams.setMargins(DeviceUtils.scaleWidth(winRatio, widthPx, 16), DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f),
                DeviceUtils.scaleWidth(winRatio, widthPx, 16), DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f));
        cardLayout.setPadding(0, DeviceUtils.scaleHeight(winRatio, heightPx, 12.0f), 0, DeviceUtils.scaleHeight(winRatio, heightPx, 6.0f));

        dateText.getLayoutParams().height = DeviceUtils.scaleHeight(winRatio, heightPx, 30.0f);
        // Height of the divider inside the overlay card.
        findViewById(R.id.forty_overlay_divider).getLayoutParams().height = DeviceUtils.scaleHeight(winRatio, heightPx, 62.0f);

        LinearLayout.LayoutParams rainLayoutParams = (LinearLayout.LayoutParams) rainLayout.getLayoutParams();
        // rainLayout's side margins go through scaleHeight, unlike the other side margins in this
        // method.
        rainLayoutParams.leftMargin = DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f);
        rainLayoutParams.rightMargin = DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f);

        RelativeLayout.LayoutParams aqiLayoutLayoutParams = (RelativeLayout.LayoutParams) aqiLayout.getLayoutParams();
        aqiLayoutLayoutParams.topMargin = DeviceUtils.scaleHeight(winRatio, heightPx, 4.0f);
        aqiLayout.setPadding(DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f), DeviceUtils.scaleHeight(winRatio, heightPx, 4.0f),
                DeviceUtils.scaleHeight(winRatio, heightPx, 8.0f), DeviceUtils.scaleHeight(winRatio, heightPx, 4.0f));
        aqiValueText.setPadding(DeviceUtils.scaleHeight(winRatio, heightPx, 4.0f), 0, 0, 0);

        // Scaling 0 yields zero horizontal padding for the week bar and the scroll view.
        weekBarLayout.setPadding(DeviceUtils.scaleWidth(winRatio, widthPx, 0), 0, DeviceUtils.scaleWidth(winRatio, widthPx, 0), 0);
        scrollView.setPadding(DeviceUtils.scaleWidth(winRatio, widthPx, 0), 0, DeviceUtils.scaleWidth(winRatio, widthPx, 0), 0);
    }

    /**
     * Chooses one icon for four section titles: the SVIP icon when the status is 1, the VIP icon
     * when it is 2. Any other status gets no icon, and so does the case where MembershipManager
     * says members should not be shown. Passing null clears an icon set earlier. setBounds is
     * needed because setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the
     * bounds already on the drawable.
     */
    public final void updateVipIcons() {
        Drawable vipIcon = null;
        if (MembershipManager.getInstance().shouldShowMember()) {
            if (UserInfo.Vip_Status == 1) {
                vipIcon = getResources().getDrawable(R.drawable.ic_svip_min_icon_weather);
                vipIcon.setBounds(0, 0, vipIcon.getMinimumWidth(), vipIcon.getMinimumHeight());
            } else if (UserInfo.Vip_Status == 2) {
                vipIcon = androidx.core.content.ContextCompat.getDrawable(MyApplication.getAppContext2(), R.drawable.ic_vip_min_icon_weather);
                vipIcon.setBounds(0, 0, vipIcon.getMinimumWidth(), vipIcon.getMinimumHeight());
            }
        }
        dayTempLabel.setCompoundDrawables(null, null, vipIcon, null);
        nightTempLabel.setCompoundDrawables(null, null, vipIcon, null);
        vipBadgeText.setCompoundDrawables(null, null, vipIcon, null);
        calendarTitle.setCompoundDrawables(null, null, vipIcon, null);
    }

    /**
     * All three chart buttons show the same title from WeatherTrialPopups. Views or buttons that
     * are absent are skipped.
     */
    public final void updateButtonTexts() {

        String title = WeatherTrialPopups.getWeatherTitle();
        if (navigationView != null && navigationView.getBtn() != null) {
            navigationView.getBtn().setText(title);
        }
        if (dayTempView != null && dayTempView.getBtn() != null) {
            dayTempView.getBtn().setText(title);
        }
        if (nightTempView != null && nightTempView.getBtn() != null) {
            nightTempView.getBtn().setText(title);
        }
    }

    /**
     * Makes the status bar transparent over the blurred background.
     */
    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public String getPageName() {
        return "40日天气";
    }

    /**
     * Creates a fresh rainList and counts rain (type 1) and snow (type 2) days over the whole
     * list. For example, 3 rain and 0 snow shows the rain prefix, 3 and the rain suffix; 2 rain
     * and 1 snow shows both counts joined by a space; none shows the no-rain notes and hides the
     * link. The spanned count uses the combined size of rainList.
     */
    public final void bindRainList() {
        if (weatherList != null) {
            rainList = new ArrayList<FortyWeatherBean>();
            rainDays = 0;
            snowDays = 0;
            for (int i = 0; i < weatherList.size(); i++) {
                int weatherType = weatherList.get(i).getWeatherType();
                switch (weatherType) {
                    case 1:
                        rainDays++;
                        rainList.add(weatherList.get(i));
                        break;
                    case 2:
                        snowDays++;
                        rainList.add(weatherList.get(i));
                        break;
                }
            }

            if (rainList.size() == 0) {
                rainDateLink.setVisibility(View.GONE);
                rainSummaryView.setSpannedText(context.getResources().getString(R.string.no_rain_forty_days_note), false);
                rainSummaryText.setText(context.getResources().getString(R.string.no_rain_days_summary));
            } else {
                rainDateLink.setVisibility(View.VISIBLE);
                rainSummaryView.setSpannedText(rainList.size() + context.getResources().getString(R.string.consecutive_rainy_spring_days), true);
                if (rainDays == 0) {
                    rainSummaryText.setText(context.getResources().getString(R.string.rain_days_prefix) + snowDays + context.getResources().getString(R.string.snow_days_suffix));
                } else if (snowDays == 0) {
                    rainSummaryText.setText(context.getResources().getString(R.string.rain_days_prefix) + rainDays + context.getResources().getString(R.string.rain_days_suffix));
                } else {
                    rainSummaryText.setText(context.getResources().getString(R.string.rain_days_prefix) + rainDays + context.getResources().getString(R.string.rain_days_suffix) + " " + snowDays + context.getResources().getString(R.string.snow_days_suffix));
                }
            }

            // Trims rainList to the first seven days only while the popup is not suppressed. The
            // summary text above still reflects all days.
            if (!WeatherTrialPopups.isPopupSuppressed()) {
                updateRainList();
            }
            // The navigation chart receives the full weatherList, not rainList.
            navigationView.setData(weatherList);
        }
    }

    /**
     * Each lifecycle override reports its page event to LaunchManager. Here the report comes
     * before super runs, while onResume reports after super.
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
