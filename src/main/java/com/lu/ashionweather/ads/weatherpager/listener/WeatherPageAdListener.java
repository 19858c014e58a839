/*
 * Callbacks, one per ad slot on the weather page. They take no arguments, so an implementer must
 * already hold the containers it loads into.
 */
package com.lu.ashionweather.ads.weatherpager.listener;

public interface WeatherPageAdListener {

    // 加载头条广告
    void loadTopAd();

    // 加载今明天气底部广告
    void loadTodayTomorrowBottomAd();

    // 加载24小时预报的底部广告
    void load24HourBottomAd();

    // 加载我的天气 中部广告
    void loadMultWeatherBottomAd();

    // 加载生活指数底部广告
    void loadlifeBottomAd();

    // 加载右边顶部广告
    void loadRightTopSideAd();

    // 加载右边中间图标广告
    void loadRightMiddleSideIconAd();

}
