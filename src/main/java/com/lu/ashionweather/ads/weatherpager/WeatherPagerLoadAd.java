/*
 * Declares the entry points a weather page uses to load each of its ad slots, one method per slot,
 * plus changeAdtextSize to reapply the ad text size. Callers pass the slot's container on each
 * call, and the top-ad call also takes a retry view.
 */
package com.lu.ashionweather.ads.weatherpager;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lu.figerflyads.bean.NativeAdsInfo;

public interface WeatherPagerLoadAd {

    // 加载顶部的头条广告
    public void loadTopAd(RelativeLayout retryView, int cityIndex, boolean isRefreshNetworkOrCity, boolean forceRefresh);
    // 加载24小时预报天气加载底部广告
    public void load24HourBottomAd(ViewGroup loadAdView,boolean fromView);
    // 加载我的天气 中部广告
    public void loadMultWeatherBottomAd(ViewGroup loadAd);
    // 加载生活指数底部广告
    public void loadlifeBottomAd(ViewGroup loadAd);
    // 加载多天首页右上角广告
    public void loadMultWeatherTopRightAd(ViewGroup loadAd, NativeAdsInfo currentTextDesNativeAdsInfo);
    // 加载边上的广告
    public void loadSideAd(ViewGroup rootView,int indexOfChild);

    // 对应字体增加广告
    public void changeAdtextSize();

}
