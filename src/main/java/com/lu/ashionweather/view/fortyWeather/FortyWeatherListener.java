/*
 * Callback that delivers a list of forty-day weather entries to its implementer.
 */
package com.lu.ashionweather.view.fortyWeather;

import java.util.ArrayList;

/**
 * 40天天气监听器
 */
public interface FortyWeatherListener{
    void onFortyWeatherData(ArrayList<FortyWeatherBean> data);
}
