/*
 * Chinese-language main page: it creates one WeatherFragment per city in Utils.getCityList(), each
 * told its index through a "position" argument, and shows them in a view pager that opens on the
 * current city. It then forwards network, wifi and layout changes to every page. It relies on
 * fragmentList and viewPager from the base class, so super.initViewPager must run first.
 */
package com.lu.ashionweather.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.adpater.MyFragmentPageAdapter;
import com.lu.ashionweather.fragment.abs.AbsBaseMainFragment;
import com.lu.ashionweather.fragment.abs.AbsWeatherFragment;
import com.lu.ashionweather.utils.MainFragmentTitleUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.enums.WifiConnStatus;

@SuppressLint("InflateParams")
public class MainFragment extends AbsBaseMainFragment {


    @Override
    protected void initViewPager() {
        super.initViewPager();
        for (int i = 0; i < Utils.getCityList().size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            WeatherFragment weatherFragment = new WeatherFragment();
            weatherFragment.setArguments(bundle);
            fragmentList.add(weatherFragment);
        }
        viewPager.setOnPageChangeListener(this);
        adapter = new MyFragmentPageAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(AppConstant.StaticVariable.currentCityIndex);
        // The title helper gets the pager so it can follow page changes; onDestroy releases it.
        mainFragmentTitleUtils = new MainFragmentTitleUtils(getContext(), newsTitle,
                commonMainTitle, viewPager);
    }

    @Override
    protected void initUserGuide() {
        super.initUserGuide();
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public String getPageName() {
        return "中文主页";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads both ads of the current city's page; an index outside the list throws, and that
        // exception is ignored.
        try {
            if (fragmentList != null) {
                fragmentList.get(AppConstant.StaticVariable.currentCityIndex).initMiddleAd();
                fragmentList.get(AppConstant.StaticVariable.currentCityIndex).initBottomAd();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the title helper's own resources before dropping the reference.
        if (mainFragmentTitleUtils != null) {
            mainFragmentTitleUtils.onDestroy();
        }
        mainFragmentTitleUtils = null;
    }


    /**
     * Returns true only when the news is showing and a current weather fragment exists. In that
     * case it scrolls that page back to the weather and hides the news title; otherwise nothing
     * changes.
     */
    public boolean isBackWeatherPager() {
        if (curentPagerIsShowUCNews()) {
            AbsWeatherFragment fragment = adapter.getCurrentWeatherFragment();
            if (fragment != null) {
                fragment.scrollTopShowWeather();
                if (mainFragmentTitleUtils != null) {
                    mainFragmentTitleUtils.hideNewsTitle();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Forwarded to every page, not only the visible one.
     */
    @Override
    public void changeNetwork(boolean isMobileNetContent, boolean isWifi) {
        if (fragmentList != null) {
            for (AbsWeatherFragment fragment : fragmentList) {
                fragment.changeNetwork(isMobileNetContent, isWifi);
            }
        }
    }

    @Override
    public void changeWifiStatus(WifiConnStatus statu) {
        if (fragmentList != null) {
            for (AbsWeatherFragment fragment : fragmentList) {
                fragment.changeWifiStatus(statu);
            }
        }
    }

    public void onGlobalLayoutChange() {
        try {
            // Only WeatherFragment pages have their pager height reset; any exception is ignored.
            if (fragmentList != null && fragmentList.size() > 0) {
                for (AbsWeatherFragment f : fragmentList) {
                    if (f instanceof WeatherFragment) {
                        ((WeatherFragment) f).resetViewPagerHeight();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
