package com.lu.ashionweather.fragment.weather;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.enums.WifiConnStatus;

import app.city.adapter.WeatherFragmentAdapter;
import app.config.AppState;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * Chinese weather home: one WeatherFragment per city. The arguments MainTabManager passes
 * ("AUTOPLAY_WEATHER", "start_type") go to the page of the current city.
 */
@SuppressLint("InflateParams")
public class MainFragment extends AbsBaseMainFragment {

    @Override
    public void initPager() {
        super.initPager();
        Bundle args = getArguments();
        for (int i = 0; i < WeatherUtils.getCityList().size(); i++) {
            Bundle pageArgs = new Bundle();
            if (args != null && i == AppState.currentCityIndex) {
                pageArgs.putAll(args);
            }
            pageArgs.putInt("position", i);
            WeatherFragment fragment = new WeatherFragment();
            fragment.setArguments(pageArgs);
            weatherFragments.add(fragment);
        }
        pager.setOnPageChangeListener(this);
        pagerAdapter = new WeatherFragmentAdapter(getChildFragmentManager(), weatherFragments);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(AppState.currentCityIndex);
        LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE", Integer.class).observe(this, this::onCityListChanged);
    }

    /**
     * Value 1 (a city added or removed) fits the pages to the city list, appending or dropping at
     * the end; every value reselects the current city.
     */
    private void onCityListChanged(Integer value) {
        if (value == 1) {
            while (weatherFragments.size() < WeatherUtils.getCityList().size()) {
                Bundle pageArgs = new Bundle();
                pageArgs.putInt("position", weatherFragments.size());
                WeatherFragment fragment = new WeatherFragment();
                fragment.setArguments(pageArgs);
                weatherFragments.add(fragment);
            }
            while (weatherFragments.size() > WeatherUtils.getCityList().size()) {
                weatherFragments.remove(weatherFragments.size() - 1);
            }
            pagerAdapter.setFragments(weatherFragments);
        }
        // the pager first makes the page of a just-added city; the page defers its selection
        // until its own view has inflated
        pager.setCurrentItem(AppState.currentCityIndex);
        selectPage(AppState.currentCityIndex);
    }

    @Override
    public void onUserVisibilityChanged(boolean isUserVisible, boolean lastUserVisibility) {
        for (AbsWeatherFragment f : weatherFragments) {
            f.onUserVisibilityChanged(isUserVisible, lastUserVisibility);
        }
    }

    @Override
    public void onWifiStatusChanged(WifiConnStatus status) {
        for (AbsWeatherFragment f : weatherFragments) {
            f.onWifiStatusChanged(status);
        }
    }

    /**
     * True while the current city page is scrolled to its top.
     */
    public boolean isAtTop() {
        AbsWeatherFragment f = getCurrentFragment();
        return f == null || f.pullRefreshView == null || f.pullRefreshView.getRefreshableView().getScrollY() == 0;
    }

    /**
     * The side drawer may take the swipe only while the first city's page shows its top (on
     * another city's page a right swipe goes back a city).
     */
    public boolean isDrawerTouchable() {
        return isAtTop() && AppState.currentCityIndex == 0;
    }
}
