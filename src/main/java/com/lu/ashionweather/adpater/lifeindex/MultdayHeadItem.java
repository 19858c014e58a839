/*
 * Shows the current city's daily forecasts as swipeable pages inside a sectioned list header.
 * createView inflates the layout and finds the ViewPager, and onBind then builds one
 * MultDayWeatherFragment per forecast day, each with a Bundle that carries the day's data, the
 * past-day and country flags, and any traffic-restriction code. The adapter is set up only once,
 * and createView must run before it. The selected page index is shared both ways: callers set it
 * through selectItem, and the page listener writes it back and passes it to the
 * VpSelectedListener.
 */
package com.lu.ashionweather.adpater.lifeindex;

import com.lu.ashionweather.bean.TrafficInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.adpater.MultDayAdapter;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.fragment.MultDayWeatherFragment;
import com.lu.ashionweather.inter.VpSelectedListener;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.news.fragment.AbsFragment;
import com.lu.view.practicalRecyclerview.SectionItem;

import java.util.ArrayList;
import java.util.List;

public class MultdayHeadItem implements SectionItem {
    /**
     * Value getTraficNum returns when a day's restriction should be hidden. It is compared with
     * equals, so only this exact string hides it.
     */
    private final String NO_SHOW_TRAFIC = "-111";
    private ViewPager viewPager;
    /**
     * Makes setAdapter build the fragments, adapter and page listener only on the first onBind.
     * Later binds reuse them.
     */
    boolean isSetAdapter = false;
    private List<AbsFragment> fragmentList;

    private FragmentManager fragmentManager;
    private List<String> dayTitle;
    /**
     * Written by selectItem, setSelectItem and the page listener. It is read when the adapter is
     * first set and is copied into every page's bundle.
     */
    private int selectItem;
    private VpSelectedListener vpSelectedListener;
    /**
     * Read once, when the item is constructed, for the city at the current index. A later change
     * of city does not update it.
     */
    private WeatherInfo weatherInfo = Utils.getWeatherInfoMap().get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));

    public MultdayHeadItem(FragmentManager supportFragmentManager) {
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
        // Called on every bind, but the pager is built only once. createView must already have set
        // viewPager.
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
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after setAdapter so the pager has pages to move to. On the first build it applies
        // any index set before binding.
        viewPager.setCurrentItem(selectItem);

    }

    private void createFragment() {
        // Each daily forecast becomes one page, in list order.
        List<DailyForecastInfo> dailyForecastInfoList = weatherInfo.getDailyForecastInfoList().getArrayList();
        String cnty = weatherInfo.getBasicInfo().getCnty();
        // Today's date in the city's local time, computed once and compared with every forecast
        // day.
        String date = DateUtils.formatDateyyyyMMdd(DateUtils.selectMoreCorrectTimeForCurrent(weatherInfo.getBasicInfo().getLoc()));
        TrafficInfo trafficInfo = weatherInfo.getSuggestionInfo().getTrafficInfo();
        fragmentList = new ArrayList<AbsFragment>(dailyForecastInfoList.size());
        for (int i = 0; i < dailyForecastInfoList.size(); i++) {
            MultDayWeatherFragment fragment = new MultDayWeatherFragment();
            Bundle bundle = getBundle(dailyForecastInfoList.get(i), cnty, trafficInfo, date);
            // Added after getBundle so each fragment knows its own position.
            bundle.putInt(MultDayWeatherFragment.KEY_INDEX, i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
    }

    /**
     * Any exception inside the try is swallowed. The bundle then holds only the keys put before
     * the failure, so fragments must cope with missing keys.
     */
    private Bundle getBundle(DailyForecastInfo dailyForecastInfo, String cnty, TrafficInfo trafficInfo, String date) {
        Bundle bundle = new Bundle();
        try {
            bundle.putSerializable(MultDayWeatherFragment.KEY_DATA, dailyForecastInfo);
            bundle.putBoolean(MultDayWeatherFragment.KEY_IS_CHINESE_CITY, "中国".equals(cnty));
            // 是否是过去
            if (date.compareTo(dailyForecastInfo.getDate()) > 0) {
                bundle.putBoolean(MultDayWeatherFragment.KEY_IS_YESTERDAY, true);
            } else {
                bundle.putBoolean(MultDayWeatherFragment.KEY_IS_YESTERDAY, false);
            }
            bundle.putInt(MultDayWeatherFragment.KEY_SELECT_ITEM, selectItem);
            // 是否展示限行
            if (trafficInfo == null || trafficInfo.getWeek() == null || trafficInfo.getWeek().size() == 0) {
                bundle.putBoolean(MultDayWeatherFragment.KEY_SHOW_TRAFFIC, false);
            } else {
                // A forecast day that sorts before the traffic data's own time shows no
                // restriction.
                if (dailyForecastInfo.getDate().compareTo(trafficInfo.getTime()) < 0) {
                    bundle.putBoolean(MultDayWeatherFragment.KEY_SHOW_TRAFFIC, false);
                } else {
                    // A non-empty result is the day's codes. An empty string still sets
                    // KEY_SHOW_TRAFFIC to true, with an empty number.
                    String traficHide = getTraficNum(trafficInfo, dailyForecastInfo);
                    if (NO_SHOW_TRAFIC.equals(traficHide)) {
                        bundle.putBoolean(MultDayWeatherFragment.KEY_SHOW_TRAFFIC, false);
                    } else {
                        bundle.putBoolean(MultDayWeatherFragment.KEY_SHOW_TRAFFIC, true);
                        bundle.putString(MultDayWeatherFragment.KEY_TRAFFIC_NUM, traficHide);
                    }
                }
            }
        } catch (Exception e) {

        }
        return bundle;
    }

    /**
     * @return "-111"不展示
     */
    private String getTraficNum(TrafficInfo mTraffic, DailyForecastInfo info) {
        // Skips entries until the first one whose day equals the forecast date, and returns its
        // codes if they are non-empty. If they are empty, it returns "" when the match is past
        // index 3, is one of the last two entries, and the entry three before it has codes.
        // Otherwise it returns "" for any later entry with codes. Example: size 7, match at j=5
        // with empty codes, week[2] has codes, result "". An empty day, no match or no later codes
        // give the sentinel.
        List<TrafficInfo.WeekTra> week = mTraffic.getWeek();
        String day = info.getDate();
        if (!TextUtils.isEmpty(day)) {
            int size = week.size();
            boolean isFirst = true;
            for (int j = 0; j < size; j++) {
                TrafficInfo.WeekTra weekTra = week.get(j);
                if (isFirst) {
                    if (day.equals(weekTra.getDay())) {

                        String trafficCodes = weekTra.getTrafficCodes();
                        if (!TextUtils.isEmpty(trafficCodes)) {
                            return trafficCodes;
                        } else {
                            if (j > 3 && (j == (size - 2) || j == (size - 1))
                                    && !TextUtils.isEmpty(week.get(j - 3).getTrafficCodes())) {
                                return "";
                            } else {
                                isFirst = false;
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(weekTra.getTrafficCodes())) {
                        return "";
                    }
                }
            }
        }
        return NO_SHOW_TRAFIC;
    }


    /**
     * The index is stored even when it cannot be applied yet, so setAdapter starts on it.
     * Out-of-range values are stored but not applied.
     */
    public void selectItem(int selectItem) {
        this.selectItem = selectItem;
        if (viewPager == null) {
            return;
        }
        if (selectItem < 0 || selectItem >= fragmentList.size()) {
            return;
        }
        viewPager.setCurrentItem(this.selectItem);
    }

    public void setOnVpSelectedListener(VpSelectedListener vpSelectedListener) {
        this.vpSelectedListener = vpSelectedListener;
    }


    /**
     * Valid only after createView. The pager reports 0 until it has been measured.
     */
    public int getMeasureHeight() {
        return viewPager.getMeasuredHeight();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
