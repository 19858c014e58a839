package com.lu.ashionweather.fragment.weather;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.enums.WifiConnStatus;

import app.city.adapter.WeatherFragmentAdapter;
import app.config.AppState;
import com.lu.ashionweather.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Chinese weather home: one WeatherFragment per city. The arguments MainTabManager passes
 * ("AUTOPLAY_WEATHER", "start_type") go to the page of the current city.
 */
@SuppressLint("InflateParams")
public class MainFragment extends AbsBaseMainFragment {

    /**
     * The city key each page was made for, by index.
     */
    private final List<String> pageCities = new ArrayList<>();

    @Override
    public void initPager() {
        super.initPager();
        Bundle args = getArguments();
        for (int i = 0; i < WeatherUtils.getCityList().size(); i++) {
            weatherFragments.add(newPage(i, i == AppState.currentCityIndex ? args : null));
        }
        pageCities.addAll(WeatherUtils.getCityList().getArrayList());
        pager.setOnPageChangeListener(this);
        pagerAdapter = new WeatherFragmentAdapter(getChildFragmentManager(), weatherFragments);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(AppState.currentCityIndex);
        // a page the pager let go hid its content (AbsWeatherFragment.onDestroyView); its kept view
        // comes back showing the weather it holds
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                AbsWeatherFragment page = (AbsWeatherFragment) f;
                if (page.weatherInfo != null) {
                    page.setContentVisible(true);
                }
            }
        }, false);
        LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE", Integer.class).observe(this, this::onCityListChanged);
    }

    private WeatherFragment newPage(int position, Bundle args) {
        Bundle pageArgs = new Bundle();
        if (args != null) {
            pageArgs.putAll(args);
        }
        pageArgs.putInt("position", position);
        WeatherFragment fragment = new WeatherFragment();
        fragment.setArguments(pageArgs);
        return fragment;
    }

    /**
     * Value 1 (a city added or removed) fits the pages to the city list: a page stays while its
     * index holds the city it was made for, and an index whose city changed gets a new page, which
     * opens at its top with its city's weather. Every value reselects the current city.
     */
    private void onCityListChanged(Integer value) {
        // read before the refresh: the pager reselects its old page then, over the tapped city
        int wanted = Math.min(AppState.currentCityIndex, WeatherUtils.getCityList().size() - 1);
        if (value == 1) {
            List<String> cities = WeatherUtils.getCityList().getArrayList();
            for (int i = 0; i < cities.size(); i++) {
                if (i >= weatherFragments.size()) {
                    weatherFragments.add(newPage(i, null));
                } else if (!cities.get(i).equals(pageCities.get(i))) {
                    weatherFragments.set(i, newPage(i, null));
                }
            }
            while (weatherFragments.size() > cities.size()) {
                weatherFragments.remove(weatherFragments.size() - 1);
            }
            pageCities.clear();
            pageCities.addAll(cities);
            pagerAdapter.setFragments(weatherFragments);
        }
        // the pager first makes the page of a just-added city; the page defers its selection
        // until its own view has inflated
        pager.setCurrentItem(wanted);
        selectPage(wanted);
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
