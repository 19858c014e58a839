/*
 * Feeds the fishing ViewPager one FishingItemFragment per daily forecast. Each fragment gets the
 * shared WeatherInfo, that day's forecast and its position.
 */
package com.lu.ashionweather.activity.fishing.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;

import java.util.ArrayList;
import java.util.List;

public class FishingViewPagerAdapter extends FragmentPagerAdapter {
    private List<DailyForecastInfo> dailyForecastInfos;
    private WeatherInfo weatherInfo;
    public FishingViewPagerAdapter(@NonNull FragmentManager fm, WeatherInfo weatherInfo, List<DailyForecastInfo> dailyForecastInfos) {
        super(fm);
        this.weatherInfo = weatherInfo;
        // Copies the entries into its own list, so later changes to the caller's list do not
        // change the page count or contents. A null list fails here.
        this.dailyForecastInfos = new ArrayList<>();
        this.dailyForecastInfos.addAll(dailyForecastInfos);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for positions below getCount(), and only when it
        // holds no fragment for that position yet.
        DailyForecastInfo dailyForecastInfo = dailyForecastInfos.get(position);
        return FishingItemFragment.newInstance(weatherInfo, dailyForecastInfo, position);
    }

    @Override
    public int getCount() {
        return dailyForecastInfos.size();
    }
}
