/*
 * Shows one traffic-restriction page per weekly entry of the current city, in a ViewPager inside a
 * sectioned list header. onBind builds a TrafficFragment per entry, after copying the matching
 * forecast's weather code, temperatures, restriction description and city name onto the entry. It
 * reuses MultDayAdapter and the same one-time setup and two-way page selection as the multi-day
 * header. createView must run before onBind.
 */
package com.lu.ashionweather.adpater.lifeindex;

import com.lu.ashionweather.bean.TrafficInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.adpater.MultDayAdapter;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.fragment.TrafficFragment;
import com.lu.ashionweather.inter.VpSelectedListener;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.Utils;
import com.lu.news.fragment.AbsFragment;
import com.lu.view.practicalRecyclerview.SectionItem;

import java.util.ArrayList;
import java.util.List;

public class TrafficHeadItem implements SectionItem {

    /**
     * Makes setAdapter run its setup only on the first onBind.
     */
    boolean isSetAdapter = false;
    private ViewPager viewPager;
    /**
     * Starts empty, so selectItem's bounds check works before onBind. It stays empty when there is
     * no traffic data.
     */
    private List<AbsFragment> fragmentList = new ArrayList<AbsFragment>();

    private FragmentManager fragmentManager;
    private List<String> dayTitle;
    private int selectItem;
    private VpSelectedListener vpSelectedListener;
    /**
     * Read once at construction for the city at the current index.
     */
    private WeatherInfo weatherInfo = Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));

    public TrafficHeadItem(FragmentManager supportFragmentManager) {

        this.fragmentManager = supportFragmentManager;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public View createView(ViewGroup parentView) {
        if (parentView == null) {
            return null;
        }

        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_multweather, parentView, false);
        viewPager = view.findViewById(R.id.vp_weather);
        return view;
    }

    @Override
    public void onBind() {
        // Requires viewPager from createView. Later binds do nothing.
        setAdapter();
    }

    private void setAdapter() {
        if (isSetAdapter) {
            return;
        }
        isSetAdapter = true;

        createFragment();
        MultDayAdapter adapter = new MultDayAdapter(fragmentManager, viewPager, fragmentList, dayTitle);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectItem = position;
                if (vpSelectedListener != null) {
                    vpSelectedListener.onSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs after the adapter is set, applying any index chosen before binding.
        viewPager.setCurrentItem(selectItem);

    }

    private void createFragment() {
        // Missing data at any level leaves fragmentList empty, which gives a pager with no pages.
        if (weatherInfo == null
                || weatherInfo.getSuggestionInfo() == null
                || weatherInfo.getSuggestionInfo().getTrafficInfo() == null
                || weatherInfo.getSuggestionInfo().getTrafficInfo().getWeek() == null) {
            return;
        }
        List<TrafficInfo.WeekTra> weeks = weatherInfo.getSuggestionInfo().getTrafficInfo().getWeek();

        // When Utils.currentCityIsCanWatchFifteenWeather() is false, lists longer than 8 are cut
        // to their first 7 entries, and a list of exactly 8 is kept whole. Example: 10 entries
        // become 7.
        if (!Utils.currentCityIsCanWatchFifteenWeather()) {

            if (weeks.size() > 8) {
                weeks = weeks.subList(0, 7);
            }
        }

        fragmentList = new ArrayList<AbsFragment>(weeks.size());
        for (int i = 0; i < weeks.size(); i++) {
            TrafficInfo.WeekTra weekTra = weeks.get(i);
            TrafficFragment fragment = new TrafficFragment();
            // Passes i + 1 as the forecast index to try first, so week entry 0 is first compared
            // with forecast entry 1.
            Bundle bundle = getBundle(i + 1, weekTra);

            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
    }

    /**
     * Writes the forecast fields onto the WeekTra itself, changing the object held inside
     * weatherInfo. The same object is then put in the bundle.
     */
    private Bundle getBundle(int i, TrafficInfo.WeekTra weekTra) {
        Bundle bundle = new Bundle();
        BasicInfo basicInfo = weatherInfo.getBasicInfo();
        BaseArrayList<DailyForecastInfo> dailyForecastInfoList = weatherInfo.getDailyForecastInfoList();
        // Without forecasts, the bundle has no TRAFFIC_INFO_KEY.
        if (dailyForecastInfoList == null) {
            return bundle;
        }

        // Fast path: the forecast at the expected index is used only when its date equals the
        // entry's day.
        if (dailyForecastInfoList.size() > i) {
            DailyForecastInfo weekInfo = dailyForecastInfoList.get(i);
            if (weekTra.getDay().equals(weekInfo.getDate())) {
                weekTra.setCode_d(weekInfo.getCode_d());
                weekTra.setMax(weekInfo.getMax());
                weekTra.setMin(weekInfo.getMin());
                weekTra.setDesc(weatherInfo.getSuggestionInfo().getTrafficInfo().getDesc());
                if (basicInfo != null) {
                    weekTra.setCityName(basicInfo.getCity());
                }
                bundle.putSerializable(TrafficFragment.TRAFFIC_INFO_KEY, weekTra);
                return bundle;
            }
        }

        // Otherwise every forecast is searched and the first date match is used. No match returns
        // an empty bundle.
        for (int j = 0; j < dailyForecastInfoList.size(); j++) {
            if (weekTra.getDay().equals(dailyForecastInfoList.get(j).getDate())) {
                DailyForecastInfo weekInfo = dailyForecastInfoList.get(j);
                weekTra.setCode_d(weekInfo.getCode_d());
                weekTra.setMax(weekInfo.getMax());
                weekTra.setMin(weekInfo.getMin());
                weekTra.setDesc(weatherInfo.getSuggestionInfo().getTrafficInfo().getDesc());
                if (basicInfo != null) {
                    weekTra.setCityName(basicInfo.getCity());
                }
                bundle.putSerializable(TrafficFragment.TRAFFIC_INFO_KEY, weekTra);
                break;
            }
        }
        return bundle;
    }

    public void selectItem(int selectItem) {
        this.selectItem = selectItem;
        if (viewPager == null) {
            return;
        }
        // The index is stored before this check, so an out-of-range value is kept but not applied.
        if (selectItem < 0 || selectItem >= fragmentList.size()) {
            return;
        }
        viewPager.setCurrentItem(this.selectItem);

    }

    public void setOnVpSelectedListener(VpSelectedListener vpSelectedListener) {
        this.vpSelectedListener = vpSelectedListener;
    }
}
