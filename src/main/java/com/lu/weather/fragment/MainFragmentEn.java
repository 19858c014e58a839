/*
 * English counterpart of MainFragment. It builds one WeatherFragmentEn per city, wires the same
 * adapter and page-change listener, and opens at the stored current city index. It does not
 * override the user guide.
 */
package com.lu.weather.fragment;

import android.annotation.SuppressLint;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.adpater.MyFragmentPageAdapter;
import com.lu.weather.fragment.abs.AbsBaseMainFragment;
import com.lu.ashionweather.utils.Utils;

@SuppressLint("InflateParams")
public class MainFragmentEn extends AbsBaseMainFragment {

    @Override
    protected void initViewPager() {
        super.initViewPager();
        for (int i = 0; i < Utils.getCityList().size(); i++) {
            fragmentList.add(new WeatherFragmentEn(this, i, bottomBackgroundImage));
        }
        viewPager.setOnPageChangeListener(this);
        adapter = new MyFragmentPageAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // Runs after setAdapter so the stored index maps onto the pages just added.
        viewPager.setCurrentItem(AppConstant.StaticVariable.currentCityIndex);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public String getPageName() {
        return "英文主页";
    }
}
