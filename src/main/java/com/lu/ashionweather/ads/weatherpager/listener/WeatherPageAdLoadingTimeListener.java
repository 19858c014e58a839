package com.lu.ashionweather.ads.weatherpager.listener;

/**
 * 天气预报页面中广告的加载刷新　时机 监听器
 */
public interface WeatherPageAdLoadingTimeListener {

    // 页面滚动时加载广告
    void onScrollChangedLoad(int scrollY);

    // 页面可见时加载相应的广告
    void onVisibleLoad();

    // 网络发生改变
    void changeNetwork(boolean forceRefresh, boolean forceLoading);

}
