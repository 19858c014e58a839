/*
 * Shows one tab per forecast day for the current city, each backed by its own fragment page in a
 * horizontal pager. initData picks the city's WeatherInfo and builds the tab labels. initView
 * builds one page per day and links the tabs to the pager. initListener wires the back and share
 * buttons. Labels and pages both come from getDailyForecasts, so their counts match as long as the
 * truncation rule answers the same way both times.
 */
package com.lu.ashionweather.activity;

import com.lu.ashionweather.bean.TrafficInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.fragment.MultDayWeatherFragmentEn;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.news.fragment.AbsFragment;
import com.lu.news.view.ViewPagerHorizontal;
import com.lu.news.view.tab.MyTabLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.DeviceUtils;
import app.config.AppState;
import app.city.adapter.TitledPagerAdapter;
import app.weather.ui.DateUtils;
import app.weather.ui.ShareHelper;
import app.weather.ui.WeatherBackgrounds;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * Function: 多天详细(english)
 */
public class MultDayWeatherEnActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page to open first, taken from the select_item extra; 0 when absent.
     */
    public int selectedIndex = 0;

    public ViewPagerHorizontal viewPager;

    public TextView locationText;
    public RelativeLayout titleBar;
    public View adContainer;
    public View bottomView;

    public MyTabLayout tabLayout;

    public List<String> dateLabels;
    public List<AbsFragment> pageFragments;

    public WeatherInfo weatherInfo;

    public FragmentManager fragmentManager;

    /**
     * Holder for a tab's custom view; it is reassigned on every tab event, so it refers to
     * whichever tab was touched last.
     */
    public MyTabLayout.DateViewHolder selectedTab;

    /**
     * Starts the screen with selectedItem as the first page, passed under the select_item key that
     * initData reads.
     */
    public static void start(Context context, int selectedItem) {
        Intent intent = new Intent(context, MultDayWeatherEnActivity.class);
        intent.putExtra("select_item", selectedItem);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            selectedIndex = intent.getIntExtra("select_item", 0);
        }
        // Looks up the city name at AppState.currentCityIndex, then that city's cached
        // WeatherInfo; later methods read weatherInfo, so a missing map entry leaves it null.
        weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.currentCityIndex));
        fragmentManager = getSupportFragmentManager();
        buildDateLabels();
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_but22).setOnClickListener(this);
        findViewById(R.id.share_layout22).setOnClickListener(this);
        // Sets the bottom view's margin to 21dp converted to pixels for the device density;
        // bottomView must already have been found in initView.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomView
                .getLayoutParams();
        layoutParams.bottomMargin = DeviceUtils.dipToPxWithDensity(
                BaseApplication.getAppContext(), 21.0F);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_mult_day_weather_en);
        titleBar = (RelativeLayout) findViewById(R.id.weather_detail_title_bar);
        locationText = (TextView) findViewById(R.id.city_name_textview);
        tabLayout = (MyTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPagerHorizontal) findViewById(
                R.id.weather_sub_viewpager);
        adContainer = findViewById(R.id.ad_container22);

        bottomView = findViewById(R.id.native_ad_layout22);

        loadAdBanner();
        updateLocation();
        applyTopMargin();
        // Reads dateLabels and fragmentManager, which initData sets.
        setupViewPager();
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_but22:
                finish();
                break;

            case R.id.share_layout22:
                openExternalLink();
                break;
        }
    }

    public final void buildDateLabels() {
        List<DailyForecastInfo> dailyForecasts = getDailyForecasts();
        int todayIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);

        dateLabels = new ArrayList<>(dailyForecasts.size());

        StringBuilder builder = new StringBuilder();
        String dateString;
        Date date;
        for (int i = 0; i < dailyForecasts.size(); i++) {
            DailyForecastInfo info = dailyForecasts.get(i);

            // The builder is reused, so it is emptied before each label.
            builder.delete(0, builder.length());
            dateString = info.getDate();
            date = DateUtils.parseDateOnly(dateString);
            // The offset is the index minus today's index: with today at index 1, day 0 gets -1,
            // day 1 gets 0 and day 2 gets 1. Each label is that relative text, a newline, then
            // month and day.
            builder.append(DateUtils.getRelativeDayLabel(date, i - todayIndex));
            builder.append("\n");
            builder.append(DateUtils.formatMonthDay(date));
            dateLabels.add(builder.toString());
        }
    }

    public final void buildPageFragments() {
        List<DailyForecastInfo> dailyForecasts = getDailyForecasts();
        String country = weatherInfo.getBasicInfo().getCnty();
        // The city's local time, reformatted with formatDate; buildFragmentArgs compares each
        // forecast date against it.
        String today = DateUtils.formatDate(DateUtils.parseLocalTime(weatherInfo.getBasicInfo().getLoc()));

        TrafficInfo trafficInfo = weatherInfo.getSuggestionInfo().getTrafficInfo();

        pageFragments = new ArrayList<>(dailyForecasts.size());
        for (DailyForecastInfo info : dailyForecasts) {
            Fragment fragment = new MultDayWeatherFragmentEn();
            fragment.setArguments(buildFragmentArgs(info, country, trafficInfo, today));
            pageFragments.add((AbsFragment) fragment);
        }
    }

    public final Bundle buildFragmentArgs(DailyForecastInfo info, String country, TrafficInfo trafficInfo,
                                     String today) {
        Bundle bundle = new Bundle();

        // Any exception, such as a null date, stops filling the bundle; keys put before the
        // failure are kept and the rest are absent.
        try {
            bundle.putSerializable(MultDayWeatherFragmentEn.ARG_DATA, info);
            // Marks the city as domestic when the country field equals the Chinese name for China.
            bundle.putBoolean(MultDayWeatherFragmentEn.ARG_IS_CHINESE_CITY, "中国".equals(country));
            // A string comparison: a forecast date that orders before today's formatted date marks
            // the page as past. This orders dates correctly only when both strings share the same
            // fixed-width format.
            bundle.putBoolean(MultDayWeatherFragmentEn.ARG_IS_YESTERDAY, today.compareTo(info.getDate()) > 0);
        } catch (Exception e) {
            // ignore
        }

        return bundle;
    }

    public final List<DailyForecastInfo> getDailyForecasts() {
        List<DailyForecastInfo> dailyForecasts = weatherInfo
                .getDailyForecastInfoList().getArrayList();
        // Unless future forecasts may be shown now, the list is cut to its first 8 days: 15 days
        // become 8, while 8 or fewer stay as they are. subList returns a view of the original
        // list.
        if (!WeatherUtils.canShowFutureForecastNow() && dailyForecasts.size() > 8) {
            dailyForecasts = dailyForecasts.subList(0, 8);
        }
        return dailyForecasts;
    }

    public final void setupViewPager() {
        buildPageFragments();
        TitledPagerAdapter adapter = new TitledPagerAdapter(fragmentManager,
                viewPager, pageFragments, dateLabels);
        viewPager.setAdapter(adapter);
        // Tabs are created from the pager's adapter here, so setupTabs must follow to restyle
        // them.
        tabLayout.setupWithViewPager(viewPager);

        setupTabs();

        // When selectedIndex is not 0, selecting the page after setupTabs fires the tab listener.
        // It hides the indicator on tab 0 and shows it on the chosen tab.
        viewPager.setCurrentItem(selectedIndex);
    }

    public final void loadAdBanner() {
        // Sets a blurred background, derived from weatherInfo, on the ad container view.
        WeatherBackgrounds.setBlurBackground(adContainer, weatherInfo);
    }

    public final void applyTopMargin() {
        // From KitKat on, the title bar is pushed down by the status bar height. The status bar
        // itself is set up in setStatusBarColor through StatusBarUtil.setTransparentOfImage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
            params.topMargin = WeatherUtils.getStatusBarHeight(this);
            titleBar.setLayoutParams(params);
        }
    }

    public final void setupTabs() {
        TabLayout.Tab tab;
        selectedTab = null;

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tab = tabLayout.getTabAt(i);
            // Each tab gets the tab_date layout, with the tab text copied in and the days count
            // hidden; only the first tab starts with its indicator shown.
            tab.setCustomView(R.layout.tab_date);
            selectedTab = new MyTabLayout.DateViewHolder(tab.getCustomView());
            selectedTab.dateText.setText(tab.getText());
            selectedTab.daysCount.setVisibility(View.INVISIBLE);
            if (i == 0) {
                selectedTab.indicator.setVisibility(View.VISIBLE);
            }
        }

        // Selection toggles the date text's selected state and the indicator's visibility;
        // reselecting a tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = new MyTabLayout.DateViewHolder(tab.getCustomView());
                selectedTab.dateText.setSelected(true);
                selectedTab.indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectedTab = new MyTabLayout.DateViewHolder(tab.getCustomView());
                selectedTab.dateText.setSelected(false);
                selectedTab.indicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public final void updateLocation() {
        locationText.setText(WeatherUtils.getCityNameAt(MyApplication.getAppContext2(), AppState.currentCityIndex));

        // The right drawable is added only when the stored city entry is the literal string
        // Location.
        if (TextUtils.equals("Location", WeatherUtils.getCityList().get(AppState.currentCityIndex))) {
            WeatherUtils.setRightDrawable(locationText);
        }
    }

    public final void openExternalLink() {
        // The share button ends here: it builds the weather share text and passes it to
        // ShareHelper.shareWeather with an empty third argument.
        String text = ShareHelper.buildShareText();
        ShareHelper.shareWeather(this, text, "");
    }

    @Override
    public String getPageName() {
        return "多天预报详情界面";
    }

    @Override
    public void initAd() {

    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }
}
