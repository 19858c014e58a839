/*
 * Shows a read-only weather preview for the first saved city, scaling every view to the screen
 * before filling it with data. Loading the city record runs on a pool thread, then posts back to
 * the main thread, which renders whatever the shared weather map holds for that city and sets the
 * weather backgrounds. Pull-to-refresh fetches weather on a pool thread, renders it on the main
 * thread and makes it the map's only entry. Scrolling fades in a title overlay and a blurred
 * background image. Four mode tiles open one shared dialog, each with its own title and a position
 * from 1 to 4.
 */
package com.lu.ashionweather.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.ashionweather.fragment.weather.WeatherFragment;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.view.weathercur.view.WeatherPillarLayout;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;
import com.lu.view.pullRefresh.PullToRefreshBase;
import com.lu.view.pullRefresh.PullToRefreshScrollView;

import java.util.Date;

import com.lu.view.pullRefresh.PullToRefreshScrollView.ScrollViewListener;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.textsize.TextSizeUtils;
import app.image.BitmapUtils;
import app.stat.ThreadPoolHelper;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.weather.store.CityDatabase;
import app.weather.ui.AqiUtils;
import app.weather.ui.DateUtils;
import app.weather.ui.FontManager;
import app.weather.ui.PrivacyDialog;
import app.weather.ui.WeatherBackgrounds;
import app.weather.ui.WeatherTextUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WidgetBitmapUtil;

/**
 * Every size computed here comes from winRatio, widthPx and heightPx, which this class uses but
 * does not declare, so it inherits them. It overrides the base activity's hooks for views, data,
 * listeners and ads.
 */
public class PreviewModeActivity extends com.lu.ashionweather.activity.BaseActivity {
    /**
     * First entry of WeatherUtils.getCityList(), and the key used to read this city's weather from
     * WeatherUtils.getWeatherMap().
     */
    public String cityId;
    public String cityName;
    /**
     * Assigned on a pool thread in loadCity. While it is null, a pull-to-refresh ends at once
     * without fetching anything.
     */
    public CityInfo cityInfo;
    /**
     * Replaced from the shared map in updateCityBackground and by each refresh result. The update
     * methods read this field, not their argument.
     */
    public WeatherInfo weatherInfo;
    public NowInfo nowInfo;
    /**
     * Last alpha given to backgroundImage by updateHeaderAlpha, kept between 0 and 255.
     */
    public int overlayAlpha = 0;
    public PullToRefreshScrollView refreshScrollView;
    public PrivacyDialog popupDialog;
    public TextView cityNameText;
    public TextView tempText;
    public TextView conditionText;
    public TextView secondaryTempText;
    public View forecastPanel;
    public TextView dayOneDate;
    public TextView dayOneDesc;
    public TextView dayOneTemp;
    public TextView dayOneAqi;
    public TextView dayTwoDate;
    public TextView dayTwoDesc;
    public TextView dayTwoTemp;
    public TextView dayTwoAqi;
    public ImageView backgroundImage;
    public RelativeLayout backgroundLayout;
    public View titleOverlay;
    public RelativeLayout sectionHeader;
    public TextView sunsetText;
    public TextView sunriseText;
    public ImageView settingsButton;
    public ConstraintLayout headerLayout;
    public View spacerView;
    public ConstraintLayout bottomLayout;
    public TextView subtitleText;
    public TextView modeText1;
    public ImageView modeIcon1;
    public TextView modeText2;
    public TextView bottomButton1;
    public TextView bottomButton2;
    public RelativeLayout titleLayout;
    public WeatherPillarLayout pillarChart;
    public TextView pillarTitle;
    /**
     * Reused between updates. It holds at most the first 8 entries of dailyForecastList, and that
     * copy is what the pillar chart is given.
     */
    public BaseArrayList<DailyForecastInfo> pillarForecastList;
    public BaseArrayList<DailyForecastInfo> dailyForecastList;
    public TextView hintText;
    public View forecastDivider;
    public View dailyForecastContainer;
    public RelativeLayout modeLayout1;
    public RelativeLayout modeLayout2;
    public RelativeLayout modeLayout3;
    public RelativeLayout modeLayout4;
    public RelativeLayout contentLayout;
    public View headerSpacer;
    public ImageView addCityButton;
    /**
     * Set by updateDailyForecast and again by updateSunTimes, each time to the entry at the today
     * index of the daily list.
     */
    public DailyForecastInfo todayForecast = null;
    public DailyForecastInfo tomorrowForecast = null;
    /**
     * Index of today in the daily forecast list, set by updateDailyForecast. updateDailyPillar
     * runs after it and passes the same index to the chart. If updateDailyForecast returns early,
     * the value from the previous update stays in place.
     */
    public int selectedDayIndex;

    /**
     * An ARGB string with alpha 0x33, which is 51 of 255 or about 20% opacity. It is used as the
     * panel background whenever the screen ratio is not small.
     */
    public int overlayColor = Color.parseColor("#33000010");

    /**
     * Runs on a pool thread, so the database lookup stays off the main thread. The name assignment
     * and the re-render are posted to the main looper because views may only be touched there.
     */
    private void loadCity() {
        cityInfo = CityDatabase.getInstance2(BaseApplication.getAppContext()).findCityById(cityId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cityName = cityInfo.getNameChinese();
                // Re-renders the city name and the cached weather now that cityName is known.
                updateCityBackground();
            }
        });
    }

    /**
     * Posted from applyLayoutSizes, so it runs after refreshScrollView has been measured and
     * getHeight() returns a real value.
     */
    private void onLayoutReady() {
        adjustContentHeight();
    }

    /**
     * Sizes the first screen so that it, the forecast panel, the bottom margin and the 74-unit
     * spacer together fill the scroll view. Example: a 2000 px scroll view, a 200 px panel, a 40
     * px bottom margin and 205 px for the 74 unit give contentLayout 2000 − 40 − 200 − 205 = 1555
     * px.
     */
    public final void adjustContentHeight() {
        int totalHeight = refreshScrollView.getHeight();
        // The panel height is computed once and passed into getBottomMargin, so the margin can
        // depend on it.
        int panelHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 72.0F);
        ViewGroup.LayoutParams contentParams = contentLayout.getLayoutParams();
        // The 74 unit here matches the height given to headerSpacer and modeLayout4 in
        // applyLayoutSizes.
        contentParams.height = totalHeight - WidgetBitmapUtil.getBottomMargin(winRatio, widthPx, heightPx, panelHeight) - panelHeight - DeviceUtils.getCachedScaledPx(winRatio, heightPx, 74.0F);
        contentLayout.setLayoutParams(contentParams);
        LinearLayout.LayoutParams panelParams = (LinearLayout.LayoutParams)forecastPanel.getLayoutParams();
        panelParams.height = panelHeight;
        panelParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        panelParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        forecastPanel.setLayoutParams(panelParams);
    }

    private void openAddCityPage(View view) {
        // The boolean extra tells AddCityActivity that it was opened from this preview.
        Intent intent = new Intent(this, AddCityActivity.class);
        intent.putExtra("IS_FROM_PREVIEW", true);
        startActivity(intent);
    }

    private void openSettings(View view) {
        startActivity(new Intent(this, NormalFunctionSetActivity.class));
    }

    /**
     * Each of the four mode handlers passes its own fixed position and title string to
     * showPopupMenu, which reuses one dialog.
     */
    private void onFirstModeClick(View view) {
        showPopupMenu(1, getResources().getString(2131821974));
    }

    private void onSecondModeClick(View view) {
        showPopupMenu(2, getResources().getString(2131821971));
    }

    private void onThirdModeClick(View view) {
        showPopupMenu(3, getResources().getString(2131821972));
    }

    private void onFourthModeClick(View view) {
        showPopupMenu(4, getResources().getString(2131821975));
    }

    @Override
    public String getPageName() {
        return "游客预览界面";
    }

    @Override
    public void initData() {
        // When no city is saved, nothing is loaded and cityInfo stays null. Any exception from
        // reading the city list is printed and does not leave the method.
        try {
            BaseArrayList<String> cityIds = WeatherUtils.getCityList();
            if (cityIds.size() > 0) {
                cityId = cityIds.get(0);
                // Only the first saved city is previewed. Its record is looked up off the main
                // thread.
                ThreadPoolHelper.getExecutor().execute(() -> loadCity());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initAd() {
        // Ends any pending refresh animation. No ad is loaded on this page.
        refreshScrollView.onRefreshComplete();
    }

    @Override
    public void initListener() {
        addCityButton.setOnClickListener(view -> openAddCityPage(view));
        // Refresh can only start by pulling down from the top.
        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // With no city record there is nothing to fetch, so the spinner is stopped
                // straight away.
                if (PreviewModeActivity.this.cityInfo == null) {
                    PreviewModeActivity.this.refreshScrollView.onRefreshComplete();
                    return;
                }
                ThreadPoolHelper.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The blocking weather load runs on the pool thread. Its result is
                        // captured in a final local so the main-thread runnable can use it.
                        final WeatherInfo localWeatherInfo = WeatherTextUtils.loadWeatherInfo(com.lu.ashionweather.MyApplication.getAppContext2(), PreviewModeActivity.this.cityInfo, false);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // The field is assigned first because updateWeatherViews and its
                                // helpers read weatherInfo, not their argument.
                                PreviewModeActivity.this.weatherInfo = localWeatherInfo;
                                PreviewModeActivity.this.updateWeatherViews(weatherInfo);
                                PreviewModeActivity.this.refreshScrollView.onRefreshComplete();
                                // Clearing the map leaves this city's fresh result as its only
                                // entry. A later updateCityBackground, which reads the map by
                                // cityId, then shows this data.
                                WeatherUtils.getWeatherMap().clear();
                                WeatherUtils.getWeatherMap().put(cityInfo.getId(), localWeatherInfo);
                            }
                        });
                    }
                });
            }
        });
        refreshScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(PullToRefreshScrollView scrollView, int l, int t, int oldl, int oldt) {
                // Only positive scroll offsets update the overlay and the background alpha.
                if (t > 0) {
                    PreviewModeActivity.this.updateHeaderAlpha(t);
                }
            }
        });
        settingsButton.setOnClickListener(view -> openSettings(view));
        modeLayout1.setOnClickListener(view -> onFirstModeClick(view));
        modeLayout2.setOnClickListener(view -> onSecondModeClick(view));
        modeLayout3.setOnClickListener(view -> onThirdModeClick(view));
        modeLayout4.setOnClickListener(view -> onFourthModeClick(view));
    }

    @Override
    public void initView() {
        // The layout must be inflated before any findViewById call below can find its views.
        setContentView(2131492956);
        addCityButton = this.findViewById(R.id.iv_plus_acPreview);
        cityNameText = this.findViewById(2131299714);
        refreshScrollView = this.findViewById(R.id.pull_refresh_scrollview);
        tempText = this.findViewById(R.id.currentTmp);
        conditionText = this.findViewById(R.id.currentWeather);
        secondaryTempText = this.findViewById(R.id.tmpTextView);
        subtitleText = this.findViewById(R.id.publishTime);
        forecastPanel = this.findViewById(R.id.todayTomorrowLayout);
        dayOneDate = this.findViewById(R.id.today);
        dayOneDesc = this.findViewById(2131300205);
        dayOneTemp = this.findViewById(2131300200);
        dayOneAqi = this.findViewById(2131300199);
        dayTwoDate = this.findViewById(R.id.tomorrow);
        dayTwoDesc = this.findViewById(2131300208);
        dayTwoTemp = this.findViewById(2131300207);
        dayTwoAqi = this.findViewById(2131300206);
        sectionHeader = this.findViewById(R.id.rl_hour_title);
        hintText = this.findViewById(R.id.tv_title);
        sunsetText = this.findViewById(2131300109);
        sunriseText = this.findViewById(2131300112);
        forecastDivider = this.findViewById(R.id.v_line);
        dailyForecastContainer = this.findViewById(2131297252);
        titleLayout = this.findViewById(R.id.rl_more_weather);
        pillarChart = this.findViewById(R.id.weatherPillat);
        // The chart needs its screen dimensions before initViews builds its children.
        pillarChart.setSize(widthPx, heightPx, winRatio);
        pillarChart.initViews();
        pillarChart.setFocusable(false);
        headerSpacer = this.findViewById(R.id.view_bottom_74);
        pillarTitle = this.findViewById(2131299937);
        modeLayout1 = this.findViewById(R.id.rain_radar);
        modeText1 = this.findViewById(2131300142);
        modeIcon1 = this.findViewById(R.id.iv_arrow_right);
        modeLayout2 = this.findViewById(R.id.rlv_iv_radar);
        modeText2 = this.findViewById(2131300034);
        modeLayout3 = this.findViewById(R.id.rl_24hour_vague);
        bottomButton1 = this.findViewById(2131299544);
        modeLayout4 = this.findViewById(R.id.rl_bottom_full_mode);
        bottomButton2 = this.findViewById(2131299828);
        settingsButton = this.findViewById(R.id.iv_set);
        headerLayout = this.findViewById(R.id.con_top_acPreview);
        spacerView = this.findViewById(R.id.view_top_acPreview);
        bottomLayout = this.findViewById(R.id.con_citybg);
        backgroundLayout = this.findViewById(R.id.rlv_out_acPreview);
        backgroundImage = this.findViewById(R.id.iv_lucency);
        // FIT_XY stretches the blurred bitmap to the full view, whatever its aspect ratio.
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        titleOverlay = this.findViewById(R.id.view_con_top_bg);
        contentLayout = this.findViewById(R.id.rlv_first_screen);
        // Layout sizes go first, then text sizes, then the content. updateCityBackground renders
        // the map entry for the current cityId and decodes both backgrounds.
        applyLayoutSizes();
        applyTextSizes();
        updateCityBackground();
    }

    /**
     * Each size is a design value scaled by getScaledDp from winRatio and heightPx, then applied
     * in dip units. The 110 unit used for the two temperature views is the largest.
     */
    public final void applyTextSizes() {
        float subtitleSize = DeviceUtils.getScaledDp(winRatio, heightPx, 14);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, subtitleSize);
        float tempSize = DeviceUtils.getScaledDp(winRatio, heightPx, 110);
        tempText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tempSize);
        secondaryTempText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(winRatio, heightPx, 110));
        float conditionSize = DeviceUtils.getScaledDp(winRatio, heightPx, 20);
        conditionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, conditionSize);
        float modeTextSize = DeviceUtils.getScaledDp(winRatio, heightPx, 14);
        modeText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, modeTextSize);
        modeText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(winRatio, heightPx, 14));
        float forecastTextSize = DeviceUtils.getScaledDp(winRatio, heightPx, 16);
        // All eight two-day forecast labels share one scaled 16-unit size.
        TextSizeUtils.setTextSizes(forecastTextSize, dayOneDate, dayOneAqi, dayOneTemp, dayOneDesc, dayTwoDate, dayTwoAqi, dayTwoTemp, dayTwoDesc);
        float hintTextSize = DeviceUtils.getScaledDp(winRatio, heightPx, 14);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, hintTextSize);
        float sunTextSize = DeviceUtils.getScaledDp(winRatio, heightPx, 12);
        sunsetText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sunTextSize);
        sunriseText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(winRatio, heightPx, 12));
        float buttonTextSize = DeviceUtils.getScaledDp(winRatio, heightPx, 16);
        bottomButton1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
        float pillarTitleSize = DeviceUtils.getScaledDp(winRatio, heightPx, 14);
        pillarTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pillarTitleSize);
        float bottomButtonTextSize = DeviceUtils.getScaledDp(winRatio, heightPx, 16);
        bottomButton2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bottomButtonTextSize);
    }

    /**
     * Vertical sizes come from getCachedScaledPx against heightPx. Horizontal margins come from
     * getCachedDimenWithSeed against widthPx, with seed 0 for full-width panels and 16 for inset
     * items. Calling it again after a configuration change recomputes every value.
     */
    public void applyLayoutSizes() {
        // One scaled 16-unit margin is shared by the forecast rows, the AQI chips, the hint text
        // and the sunset text.
        int sideMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16.0F);
        // Deferred with post so adjustContentHeight reads the scroll view's measured height, not
        // zero.
        refreshScrollView.post(() -> onLayoutReady());
        ViewGroup.LayoutParams chartParams = pillarChart.getLayoutParams();
        chartParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 386.0F);
        headerLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 80.0F);
        spacerView.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 20.0F);
        bottomLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 55.0F);
        RelativeLayout.LayoutParams subtitleParams = (RelativeLayout.LayoutParams)subtitleText.getLayoutParams();
        subtitleParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        subtitleParams.bottomMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 5.0F);
        ((RelativeLayout.LayoutParams)tempText.getLayoutParams()).leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        RelativeLayout.LayoutParams modeParams1 = (RelativeLayout.LayoutParams)modeLayout1.getLayoutParams();
        modeParams1.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 160.0F);
        modeParams1.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 28.0F);
        modeParams1.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        modeParams1.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 9.0F);
        ((RelativeLayout.LayoutParams)modeText1.getLayoutParams()).leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 9.0F);
        ((RelativeLayout.LayoutParams)modeIcon1.getLayoutParams()).rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 9.0F);
        RelativeLayout.LayoutParams modeParams2 = (RelativeLayout.LayoutParams)modeLayout2.getLayoutParams();
        modeParams2.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 160.0F);
        modeParams2.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 101.0F);
        modeParams2.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
        modeParams2.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 9.0F);
        RelativeLayout.LayoutParams modeTextParams2 = (RelativeLayout.LayoutParams)modeText2.getLayoutParams();
        modeTextParams2.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 135.0F);
        modeTextParams2.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 30.0F);
        RelativeLayout.LayoutParams dayOneDateParams = (RelativeLayout.LayoutParams)dayOneDate.getLayoutParams();
        dayOneDateParams.leftMargin = sideMargin;
        dayOneDateParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10.0F);
        RelativeLayout.LayoutParams dayOneAqiParams = (RelativeLayout.LayoutParams)dayOneAqi.getLayoutParams();
        dayOneAqiParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 48.0F);
        dayOneAqiParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 27.0F);
        dayOneAqiParams.rightMargin = sideMargin;
        RelativeLayout.LayoutParams dayOneTempParams = (RelativeLayout.LayoutParams)dayOneTemp.getLayoutParams();
        dayOneTempParams.leftMargin = sideMargin;
        dayOneTempParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8.0F);
        dayOneTempParams.bottomMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10.0F);
        RelativeLayout.LayoutParams dayOneDescParams = (RelativeLayout.LayoutParams)dayOneDesc.getLayoutParams();
        dayOneDescParams.leftMargin = sideMargin;
        dayOneDescParams.rightMargin = sideMargin;
        RelativeLayout.LayoutParams dayTwoDateParams = (RelativeLayout.LayoutParams)dayTwoDate.getLayoutParams();
        dayTwoDateParams.leftMargin = sideMargin;
        dayTwoDateParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10.0F);
        RelativeLayout.LayoutParams dayTwoAqiParams = (RelativeLayout.LayoutParams)dayTwoAqi.getLayoutParams();
        dayTwoAqiParams.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 48.0F);
        dayTwoAqiParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 27.0F);
        dayTwoAqiParams.rightMargin = sideMargin;
        RelativeLayout.LayoutParams dayTwoTempParams = (RelativeLayout.LayoutParams)dayTwoTemp.getLayoutParams();
        dayTwoTempParams.leftMargin = sideMargin;
        dayTwoTempParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8.0F);
        dayTwoTempParams.bottomMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10.0F);
        ((RelativeLayout.LayoutParams)dayTwoDesc.getLayoutParams()).rightMargin = sideMargin;
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams)sectionHeader.getLayoutParams();
        headerParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 40.0F);
        headerParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        headerParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        headerParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8.0F);
        ((RelativeLayout.LayoutParams)hintText.getLayoutParams()).leftMargin = sideMargin;
        ((RelativeLayout.LayoutParams)sunriseText.getLayoutParams()).rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 12.0F);
        ((RelativeLayout.LayoutParams)sunsetText.getLayoutParams()).rightMargin = sideMargin;
        LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)forecastDivider.getLayoutParams();
        dividerParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        dividerParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        LinearLayout.LayoutParams modeParams3 = (LinearLayout.LayoutParams)modeLayout3.getLayoutParams();
        modeParams3.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 229.0F);
        modeParams3.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        modeParams3.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        RelativeLayout.LayoutParams bottomBtnParams1 = (RelativeLayout.LayoutParams)bottomButton1.getLayoutParams();
        bottomBtnParams1.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 264.0F);
        bottomBtnParams1.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 44.0F);
        LinearLayout.LayoutParams dailyContainerParams = (LinearLayout.LayoutParams)dailyForecastContainer.getLayoutParams();
        dailyContainerParams.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8.0F);
        dailyContainerParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        dailyContainerParams.rightMargin = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 0);
        titleLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 40.0F);
        ((RelativeLayout.LayoutParams)pillarTitle.getLayoutParams()).leftMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 15.0F);
        headerSpacer.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 74.0F);
        modeLayout4.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 74.0F);
        RelativeLayout.LayoutParams bottomBtnParams2 = (RelativeLayout.LayoutParams)bottomButton2.getLayoutParams();
        bottomBtnParams2.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 264.0F);
        bottomBtnParams2.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 44.0F);
        // 根据屏幕比例调整背景色
        if (DeviceUtils.isSmallRatio(winRatio)) {
            // On small-ratio screens the four panels get drawable backgrounds instead of the flat
            // translucent color.
            forecastPanel.setBackground(ContextCompat.getDrawable(MyApplication.getAppContext2(), 2131233108));
            sectionHeader.setBackground(ContextCompat.getDrawable(MyApplication.getAppContext2(), 2131233209));
            modeLayout3.setBackground(ContextCompat.getDrawable(MyApplication.getAppContext2(), 2131233163));
            dailyForecastContainer.setBackground(ContextCompat.getDrawable(MyApplication.getAppContext2(), 2131233108));
        }
        else {
            // All four panels share overlayColor, so changing that field changes them all.
            forecastPanel.setBackgroundColor(overlayColor);
            sectionHeader.setBackgroundColor(overlayColor);
            modeLayout3.setBackgroundColor(overlayColor);
            dailyForecastContainer.setBackgroundColor(overlayColor);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Re-running initData picks up the city list again, for example after a city has been
        // added from the add-city page.
        super.onNewIntent(intent);
        initData();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Checking the scroll view skips the resize when initView has not run yet. Sizes, text and
        // backgrounds are recomputed from the new screen values.
        if (refreshScrollView != null) {
            refreshScrollView.invalidate();
            applyLayoutSizes();
            applyTextSizes();
            updateCityBackground();
            if (pillarChart != null) {
                // The chart needs the new dimensions before refreshItems redraws its entries.
                pillarChart.setSize(widthPx, heightPx, winRatio);
                pillarChart.refreshItems();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog exists only after a mode tile has been tapped.
        if (popupDialog != null) {
            popupDialog.clearSharedDialog();
        }
    }

    /**
     * Maps the scroll offset to two fades. Example: a 2000 px scroll view with a 200 px panel
     * gives a range of 1800. At scrollY 900 the overlay alpha is 0.5 and the image alpha is 900 /
     * 4 = 225. At 1200 the overlay reaches 1.0 and 300 is capped to 255.
     */
    public final void updateHeaderAlpha(int scrollY) {
        titleOverlay.setBackgroundResource(2131099741);
        float scrollRange = (float)(refreshScrollView.getHeight() - forecastPanel.getHeight());
        // Math.min keeps the overlay alpha at most 1.0 once the scroll passes the range.
        float ratio = Math.min(Math.abs((float)scrollY) / scrollRange, 1.0F);
        titleOverlay.setAlpha(ratio);
        // Dividing by 4 makes the image fully opaque after 1020 px of scrolling.
        int alpha = scrollY / 4;
        if (alpha > 255) {
            alpha = 255;
        }
        if (alpha >= 0) {
            overlayAlpha = alpha;
            backgroundImage.setAlpha(alpha);
            backgroundImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders from the weatherInfo field, and only when it is non-null. The steps run in a fixed
     * order. An exception in one step stops the ones after it, and it does not leave this method.
     */
    public final void updateWeatherViews(WeatherInfo info) {
        try {
            if (weatherInfo != null) {
                updateRefreshLabel();
                updateNowInfo();
                updateDailyForecast();
                updateSunTimes();
                updateDailyPillar();
            }
        }
        catch (Exception e) {
        }
    }

    public final void updateNowInfo() {
        nowInfo = weatherInfo.getNowInfo();
        // The brand value is matched as a case-sensitive substring. Matching devices get fixed
        // scaled sizes of 80 and 32 instead of the number font.
        String device = DeviceInfoCache.getInstance().getBrand();
        if (!TextUtils.isEmpty(device) && device.contains("bac-al00")) {
            FontManager.setTextSize(tempText, DeviceUtils.getScaledDp(winRatio, heightPx, 80));
            FontManager.setTextSize(secondaryTempText, DeviceUtils.getScaledDp(winRatio, heightPx, 32));
        }
        else {
            FontManager.getInstance().applyNumberFont(tempText);
            FontManager.getInstance().applyNumberFont(secondaryTempText);
        }
        // With no current conditions, the previous temperature and condition text stay on screen.
        if (nowInfo != null) {
            tempText.setText(nowInfo.getTmp());
            // The weather code is turned into display text. The true flag is passed straight
            // through to getResourceString.
            conditionText.setText(WeatherUtils.getResourceString(MyApplication.getAppContext2(), nowInfo.getCode(), true));
        }
    }

    /**
     * Fills the today and tomorrow panel. It needs at least 3 daily entries; with 2 or fewer the
     * panel is made invisible and the other fields keep their old values.
     */
    public final void updateDailyForecast() {
        BaseArrayList<DailyForecastInfo> forecastList = weatherInfo.getDailyForecastInfoList();
        if (forecastList == null || forecastList.size() <= 2) {
            ViewUtils.setVisibilityIfChanged(forecastPanel, View.INVISIBLE);
            return;
        }
        try {
            // Example: today at index 1 of a 7-entry list shows entries 1 and 2. If index + 1 runs
            // past the list, the outer catch hides the whole panel.
            selectedDayIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);
            todayForecast = forecastList.get(selectedDayIndex);
            dayOneTemp.setText(todayForecast.getMax() + "/" + todayForecast.getMin() + "℃");
            dayOneDesc.setText(WeatherFragment.getDayWeatherName(todayForecast));
            tomorrowForecast = forecastList.get(selectedDayIndex + 1);
            dayTwoTemp.setText(tomorrowForecast.getMax() + "/" + tomorrowForecast.getMin() + "℃");
            dayTwoDesc.setText(WeatherFragment.getDayWeatherName(tomorrowForecast));
            try {
                double aqi = forecastList.get(selectedDayIndex).getAvgAQI();
                // A zero or NaN AQI counts as missing. Throwing sends it to the catch that hides
                // the chip, and a failed cast of the chip background also ends there.
                if (aqi == 0.0 || Double.isNaN(aqi)) {
                    throw new Exception();
                }
                // The cast truncates the value, so an AQI of 57.8 is looked up as 57 for both the
                // label and the color.
                dayOneAqi.setText(AqiUtils.getAqiLabel(this, (int)aqi));
                GradientDrawable background = (GradientDrawable)dayOneAqi.getBackground();
                if (background != null) {
                    // mutate() gives this chip its own drawable state, so recoloring it does not
                    // recolor other views that share the same background.
                    background.mutate();
                    background.setColor(AqiUtils.getAqiColor((int)aqi));
                }
                ViewUtils.setVisibilityIfChanged(dayOneAqi, View.VISIBLE);
            }
            catch (Exception e) {
                ViewUtils.setVisibilityIfChanged(dayOneAqi, View.GONE);
            }
            try {
                double aqi = forecastList.get(selectedDayIndex + 1).getAvgAQI();
                if (aqi == 0.0 || Double.isNaN(aqi)) {
                    throw new Exception();
                }
                dayTwoAqi.setText(AqiUtils.getAqiLabel(this, (int)aqi));
                GradientDrawable background = (GradientDrawable)dayTwoAqi.getBackground();
                if (background != null) {
                    background.mutate();
                    background.setColor(AqiUtils.getAqiColor((int)aqi));
                }
                ViewUtils.setVisibilityIfChanged(dayTwoAqi, View.VISIBLE);
            }
            catch (Exception e) {
                ViewUtils.setVisibilityIfChanged(dayTwoAqi, View.GONE);
            }
            ViewUtils.setVisibilityIfChanged(forecastPanel, View.VISIBLE);
        }
        catch (Exception e) {
            ViewUtils.setVisibilityIfChanged(forecastPanel, View.INVISIBLE);
        }
    }

    public final void updateCityBackground() {
        // The name is only written when it is non-empty and the view exists, so an unknown name
        // leaves the previous text.
        if (!TextUtils.isEmpty(cityName) && cityNameText != null) {
            cityNameText.setText(cityName);
        }
        // Reads the cached weather for cityId, which may be null. updateWeatherViews then skips
        // rendering.
        weatherInfo = WeatherUtils.getWeatherMap().get(cityId);
        updateWeatherViews(weatherInfo);
        if (backgroundLayout != null) {
            // The background resource depends on the weather type at index 0 and on the
            // small-ratio flag. It is decoded and cropped to the screen size.
            int bgRes = WeatherBackgrounds.getWeatherBackground(WeatherBackgrounds.getWeatherTypeAt(0), DeviceUtils.isSmallRatio(winRatio));
            Bitmap bgBitmap = WidgetBitmapUtil.decodeResourceCropped(bgRes, MyApplication.getAppContext2(), widthPx, heightPx, false);
            backgroundLayout.setBackground(new BitmapDrawable(getResources(), bgBitmap));
            int blurBg = WeatherBackgrounds.getBlurWeatherBackground(WeatherBackgrounds.getWeatherTypeAt(0), DeviceUtils.isSmallRatio(winRatio));
            // The blurred version goes into backgroundImage, which updateHeaderAlpha fades in as
            // the user scrolls.
            Bitmap blurBitmap = BitmapUtils.decodeResourceSampled(this, blurBg, widthPx, heightPx, true);
            backgroundImage.setImageBitmap(blurBitmap);
        }
    }

    /**
     * Uses the same today index as the forecast panel. The sunset and sunrise text are read from
     * that day's entry.
     */
    public final void updateSunTimes() {
        int sunriseIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);
        todayForecast = weatherInfo.getDailyForecastInfoList().get(sunriseIndex);
        sunsetText.setText(todayForecast.getSs());
        sunriseText.setText(todayForecast.getSr());
    }

    /**
     * Feeds the daily pillar chart. The container is hidden when there is no weather or the daily
     * list is empty.
     */
    public final void updateDailyPillar() {
        if (weatherInfo == null) {
            ViewUtils.setVisibilityIfChanged(dailyForecastContainer, View.GONE);
            return;
        }
        dailyForecastList = weatherInfo.getDailyForecastInfoList();
        if (dailyForecastList == null || dailyForecastList.size() == 0) {
            ViewUtils.setVisibilityIfChanged(dailyForecastContainer, View.GONE);
            return;
        }
        ViewUtils.setVisibilityIfChanged(dailyForecastContainer, View.VISIBLE);
        // The list is created once and cleared on later updates, so the chart always gets the same
        // list object.
        if (pillarForecastList == null) {
            pillarForecastList = new BaseArrayList<>();
        }
        else {
            pillarForecastList.clear();
        }
        // At most the first 8 entries are copied. Shorter lists are copied whole.
        if (dailyForecastList != null && dailyForecastList.size() > 0) {
            for (int i = 0; i < Math.min(8, dailyForecastList.size()); i++) {
                pillarForecastList.add(dailyForecastList.get(i));
            }
        }
        if (pillarChart != null && pillarForecastList != null) {
            // The chart loads the entries asynchronously and highlights selectedDayIndex.
            pillarChart.loadForecastAsync(pillarForecastList, selectedDayIndex);
            ViewUtils.setVisibilityIfChanged(pillarChart, View.VISIBLE);
        }
        pillarTitle.setText(2131821105);
        // Chart items do not respond to taps in this preview.
        pillarChart.setItemCanClick(false);
    }

    /**
     * Sets the pull label to a prefix string plus the last update time. A refreshTime of 0 falls
     * back to parsing the time in basicInfo.getLoc().
     */
    public final void updateRefreshLabel() {
        BasicInfo basicInfo = weatherInfo.getBasicInfo();
        Date refreshDate;
        if (weatherInfo.getRefreshTime() == 0L) {
            refreshDate = DateUtils.parseDateTime(basicInfo.getLoc());
        }
        else {
            refreshDate = new Date(weatherInfo.getRefreshTime());
        }
        // A time from today shows as 24-hour hour and minute. Any other day also shows the month
        // and day.
        if (DateUtils.isTodayAsNow(refreshDate)) {
            refreshScrollView.getLoadingLayoutProxy().setPullLabel(getString(2131822422) + " " + DateUtils.formatHourMinute24(refreshDate));
        }
        else {
            refreshScrollView.getLoadingLayoutProxy().setPullLabel(getString(2131822422) + " " + DateUtils.formatMonthDayTime(refreshDate));
        }
    }

    /**
     * Creates one dialog on first use and reuses it afterwards. The title and position are reset
     * on every call, so each tile shows its own content.
     */
    public final void showPopupMenu(int position, String title) {
        if (popupDialog == null) {
            popupDialog = new PrivacyDialog(this);
        }
        popupDialog.setTitle(title);
        popupDialog.setPosition(position);
        popupDialog.show();
    }

    @Override
    public void setStatusBarColor() {
        // Makes the status bar transparent over the background image.
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public boolean isAdUmBaiduCount() {
        // Returns false for this page.
        return false;
    }
}
