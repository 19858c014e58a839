/*
 * English-language main page: it builds the city pager with WeatherFragmentEn pages and forwards
 * network and wifi changes to all of them. It also counts interstitial-ad setups in shared
 * preferences under "recCount" to decide when an interstitial ad is requested.
 */
package com.lu.ashionweather.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.adpater.MyFragmentPageAdapter;
import com.lu.ashionweather.fragment.abs.AbsBaseMainFragment;
import com.lu.ashionweather.fragment.abs.AbsWeatherFragment;
import com.lu.ashionweather.utils.Utils;
import com.lu.enums.WifiConnStatus;
import com.lu.utils.DeviceUtil;
import com.lu.figerflyads.utils.ProduceAdUtils;
import com.lu.utils.SharedPreferenceUtils_Pref;

@SuppressLint("InflateParams")
public class MainFragmentEn extends AbsBaseMainFragment {


    @Override
    protected void initViewPager() {
        // The base initViewPager must run first, because this code uses its fragmentList and
        // viewPager.
        super.initViewPager();
        for (int i = 0; i < Utils.getCityList().size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            WeatherFragmentEn weatherFragment = new WeatherFragmentEn();
            weatherFragment.setArguments(bundle);
            fragmentList.add(weatherFragment);
        }
        viewPager.setOnPageChangeListener(this);
        adapter = new MyFragmentPageAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(AppConstant.StaticVariable.currentCityIndex);
    }


    @Override
    protected void initInterstitialAds() {
        super.initInterstitialAds();
        // Counter of earlier calls, 0 when never saved.
        int recCount = SharedPreferenceUtils_Pref
                .getInt(MyApplication.getContextObject(), "recCount", 0);
        if (!DeviceUtil.getChannelName(getActivity()).contains("googleplay")) {
            // An ad is requested when the stored count is 1, 4, 7 and so on; a stored 0 gives (0 −
            // 1) % 3 = −1 in Java, so the first call shows none.
            if ((recCount - 1) % 3 == 0) {
                new ProduceAdUtils().productInterstitialAds(getActivity(), true,
                        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            }
        }
        // The count is incremented and saved on every call, whatever the channel and whether an ad
        // was requested.
        SharedPreferenceUtils_Pref.saveInt(MyApplication.getContextObject(), "recCount",
                ++recCount);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public String getPageName() {
        return "英文主页";
    }

    @Override
    public void changeNetwork(boolean isMobileNetContent, boolean isWifi) {
        // Passes the new state to every page, visible or not.
        for (AbsWeatherFragment fragment : fragmentList) {
            fragment.changeNetwork(isMobileNetContent, isWifi);
        }
    }

    @Override
    public void changeWifiStatus(WifiConnStatus statu) {
        for (AbsWeatherFragment fragment : fragmentList) {
            fragment.changeWifiStatus(statu);
        }
    }
}
