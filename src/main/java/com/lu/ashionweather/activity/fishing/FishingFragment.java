/*
 * Shows a daily forecast screen for the current city: a header banner, a tab strip with one tab
 * per forecast day, and a ViewPager with one page per day. onCreate loads the forecast list and
 * today's index. onCreateView then sizes the header, builds and styles the tabs, attaches the
 * pager and selects the starting tab. The tabs go through updateHeaderSize, populateTabs,
 * computeTabWidth, styleTab and applyTextSize in that order. The pager's page listener keeps
 * selectedTab, and that tab is reselected after a configuration change. A LiveEventBus event
 * reloads the data and rebuilds both tabs and pages.
 */
package com.lu.ashionweather.activity.fishing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.fishing.viewpager.FishingItemFragment;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.news.fragment.AbsFragment;
import com.lu.news.view.tab.MyTabLayout;
import com.lu.recommendapp.base.BaseFragment;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.config.AppState;
import fishing.tabs.TabPagerAdapter;
import fishing.tabs.TabSelectCallback;
import fishing.tabs.TabStyleListener;
import fishing.tabs.WeatherTabPageListener;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.DateUtils;
import app.util.DeviceUtils;

/**
 * Weather forecast tabs page — shows forecast tab strip and viewpager.
 */
public class FishingFragment extends BaseFragment {

    // Tab to open when the view is created; -1 opens today's tab.
    public static int pendingTabIndex = -1;

    public MyTabLayout tabLayout;
    public FrameLayout headerLayout;
    public ImageView headerImage;
    public View bottomSpace;
    public ViewPager viewPager;

    public WeatherInfo weatherInfo;
    /**
     * Last page reported by the pager's listener; used to restore the selected tab after a
     * configuration change.
     */
    public int selectedTab;
    /**
     * Position of today within forecastList, so earlier entries are past days; tab labels and day
     * counts are offsets from it.
     */
    public int todayIndex;

    /**
     * Days shown as tabs and pages; it must be loaded before populateTabs or setupViewPager read
     * it, which is why onCreate loads it.
     */
    public List<DailyForecastInfo> forecastList;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // updateHeaderSize also rebuilds every tab, so the old selection is lost and has to be
        // restored below.
        updateHeaderSize();
        updateBottomSpace();
        if (tabLayout != null && selectedTab < tabLayout.getTabCount()) {
            tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again after the 100 ms delay because the tab strip may have changed
                    // or been released in the meantime.
                    if (tabLayout != null && selectedTab < tabLayout.getTabCount()) {
                        TabLayout.Tab tab = tabLayout.getTabAt(selectedTab);
                        if (tab != null) {
                            tab.select();
                        }
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadWeatherInfo();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fishing_viewpager, container, false);
        headerLayout = root.findViewById(R.id.fl_top_banner);
        headerImage = root.findViewById(R.id.iv_fishing_top);
        tabLayout = root.findViewById(R.id.tab_layout_daily);
        bottomSpace = root.findViewById(R.id.v_bottom_space);
        viewPager = root.findViewById(R.id.vp_content);

        updateHeaderSize();
        setupViewPager();
        // A pending index other than -1 wins; otherwise the pager opens on today's page.
        final int initialTab = pendingTabIndex != -1 ? pendingTabIndex : todayIndex;
        viewPager.setCurrentItem(initialTab);
        updateBottomSpace();

        // Posted so the tab is selected after the strip has laid out its freshly built tabs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout != null && initialTab < tabLayout.getTabCount()) {
                    TabLayout.Tab tab = tabLayout.getTabAt(initialTab);
                    if (tab != null) {
                        tab.select();
                    }
                }
            }
        });

        // On this event the city's data is reloaded and tabs and pages are rebuilt, then the pager
        // jumps to today; pendingTabIndex is not consulted here.
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String status) {
                loadWeatherInfo();
                updateHeaderSize();
                setupViewPager();
                viewPager.setCurrentItem(todayIndex);
            }
        });

        return root;
    }

    /**
     * Each tab's text is a relative-day label, a newline and the month/day. The tag holds the raw
     * date string, which styleTab later uses for its weekend check. For example, with todayIndex 1
     * the first tab gets offset -1 and the second gets offset 0.
     */
    public final void populateTabs() {
        tabLayout.removeAllTabs();
        StringBuilder buildStringBuilder = new StringBuilder();
        int tabCount = forecastList.size();

        for (int i = 0; i < tabCount; i++) {
            DailyForecastInfo dailyInfo = forecastList.get(i);
            // One builder is reused across tabs, so it is emptied before each label.
            buildStringBuilder.delete(0, buildStringBuilder.length());

            String dateStr = dailyInfo.getDate();
            Date date = DateUtils.parseDateOnly(dateStr);
            buildStringBuilder.append(DateUtils.getRelativeDayLabel(date, i - todayIndex));
            buildStringBuilder.append("\n");
            buildStringBuilder.append(DateUtils.formatMonthDay(date));

            TabLayout.Tab tab = tabLayout.newTab()
                    .setText(buildStringBuilder.toString())
                    .setTag(dateStr);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Integer math, multiply before divide: with screenWidth 1080, MAX gives 2160/11 = 196, LARGE
     * gives 180, and SMALL or MIDDLE gives 166. A small screen ratio overrides this with 166, 144
     * or 127 for ratios of at least 1.3, at least 1.1, or below. If the tabs would not fill the
     * screen, the width is stretched: 5 tabs × 196 = 980 < 1080, so each tab becomes 216.
     */
    public final int computeTabWidth() {
        int tabWidth = screenWidth * 2 / 11;

        switch (TextSizeManager.textSizeType) {
            case MAX:
                tabWidth = screenWidth * 2 / 11;
                break;
            case LARGE:
                tabWidth = screenWidth / 6;
                break;
            case SMALL:
            case MIDDLE:
                tabWidth = screenWidth * 2 / 13;
                break;
            default:
                break;
        }

        if (DeviceUtils.isSmallRatio(mScreenRatio)) {
            if (mScreenRatio >= 1.3f) {
                tabWidth = screenWidth * 2 / 13;
            } else if (mScreenRatio >= 1.1f) {
                tabWidth = screenWidth * 2 / 15;
            } else {
                tabWidth = screenWidth * 2 / 17;
            }
        }

        // The count check guards the division when there are no tabs yet.
        if (tabLayout.getTabCount() > 0 && tabLayout.getTabCount() * tabWidth < screenWidth) {
            tabWidth = screenWidth / tabLayout.getTabCount();
        }
        return tabWidth;
    }

    /**
     * Looks up the selected city's WeatherInfo by its position in the city list. When future
     * forecasts may not be shown, the list is capped at 8 days as a subList view. todayIndex is
     * computed from the full info, not from the capped list.
     */
    public final void loadWeatherInfo() {
        int cityIndex = AppState.currentCityIndex;
        WeatherInfo info = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(cityIndex));
        forecastList = info.getDailyForecastInfoList().getArrayList();

        if (!WeatherUtils.canShowFutureForecastNow() && forecastList.size() > 8) {
            forecastList = forecastList.subList(0, 8);
        }

        weatherInfo = info;
        todayIndex = WeatherUtils.getTodayForecastIndex(info);
    }

    /**
     * Builds one page fragment per forecast day, each given the whole WeatherInfo, its day and its
     * position, and installs a new adapter. The page listener syncs the tab strip and records
     * selectedTab.
     */
    public final void setupViewPager() {
        int pageCount = forecastList.size();
        List<AbsFragment> tabFragments = new ArrayList<>(pageCount);

        for (int i = 0; i < pageCount; i++) {
            tabFragments.add(FishingItemFragment.newInstance(weatherInfo, forecastList.get(i), i));
        }

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), viewPager, tabFragments);
        viewPager.setAdapter(pagerAdapter);
        WeatherTabPageListener pageListener = new WeatherTabPageListener(getActivity(), tabLayout, new TabSelectCallback() {
            @Override
            public void onPositionSelected(int position) {
                selectedTab = position;
            }
        });
        viewPager.addOnPageChangeListener(pageListener);
    }

    public final void updateBottomSpace() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomSpace.getLayoutParams();
        // The margin is derived from the base value 25 scaled by screen ratio and height.
        params.bottomMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 25.0f);
        bottomSpace.setLayoutParams(params);
    }

    /**
     * Both heights come from the same scaled base of 82. The method then rebuilds the tabs, so
     * calling it also resets tab text and styling.
     */
    public final void updateHeaderSize() {
        ViewGroup.LayoutParams headerParams = headerLayout.getLayoutParams();
        headerParams.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 82.0f);

        ViewGroup.LayoutParams imageParams = headerImage.getLayoutParams();
        imageParams.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 82.0f);

        populateTabs();
        int tabWidth = computeTabWidth();

        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            styleTab(i, tabLayout.getTabAt(i), tabWidth);
        }

        // Cleared first so only one TabStyleListener, built on the current forecastList, reacts to
        // tab selection.
        tabLayout.clearOnTabSelectedListeners();
        TabStyleListener tabStyleListener = new TabStyleListener(viewPager, forecastList, mScreenRatio, screenHeight);
        tabLayout.addOnTabSelectedListener(tabStyleListener);
    }

    @SuppressLint("SetTextI18n")
    public final void styleTab(int index, TabLayout.Tab tab, int tabWidth) {
        if (tab == null) {
            return;
        }

        // The text is read before setCustomView, because the custom layout takes over the tab's
        // display.
        String text = tab.getText() != null ? tab.getText().toString() : "";
        tab.setCustomView(R.layout.layout_tab_date);
        View customView = tab.getCustomView();
        if (customView != null) {
            MyTabLayout.DateViewHolder holder = new MyTabLayout.DateViewHolder(customView);
            holder.dateText.setText(text);

            int relativeOffset = index - todayIndex;
            if (relativeOffset >= 2) {
                // Only days two or more after today get a count label, e.g. index 4 with
                // todayIndex 1 gives "3天后".
                holder.daysCount.setText(relativeOffset + "天后");
            }

            holder.daysCount.setVisibility(View.INVISIBLE);
            // Only the first tab's indicator is made visible here.
            if (index == 0) {
                holder.indicator.setVisibility(View.VISIBLE);
            }

            Context context = getContext();
            // The weekend check reads the date tag set in populateTabs. The colour also depends on
            // whether the date view is currently selected.
            if (DateUtils.isWeekend((String) tab.getTag())) {
                TextView dateView = holder.dateText;
                dateView.setTextColor(dateView.isSelected()
                        ? context.getResources().getColor(R.color.color_font_weekend_select)
                        : context.getResources().getColor(R.color.color_font_weekend));
            } else {
                // Only weekend tabs keep their date tag.
                tab.setTag(null);
                TextView dateView = holder.dateText;
                dateView.setTextColor(dateView.isSelected()
                        ? context.getResources().getColor(R.color.color_theme_text_selected)
                        : context.getResources().getColor(R.color.color_date_title));
            }

            applyTextSize(tab, holder, tabWidth);
        }
    }

    /**
     * Each text-size setting maps to a pair of base sizes for date and count, scaled to the
     * screen. Any other setting leaves the sizes unchanged. The fixed width is then applied to the
     * whole strip, not just this tab.
     */
    public final void applyTextSize(TabLayout.Tab tab, MyTabLayout.DateViewHolder holder, int tabWidth) {
        switch (TextSizeManager.textSizeType) {
            case MAX:
                holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18));
                holder.daysCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16));
                break;
            case LARGE:
                holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16));
                holder.daysCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 14));
                break;
            case SMALL:
            case MIDDLE:
                holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 14));
                holder.daysCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 12));
                break;
            default:
                break;
        }
        tabLayout.setFixedTabWidth(tabWidth);
    }
}
