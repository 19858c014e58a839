/*
 * Loads weather for every saved city in turn and stores each result in the shared weather map
 * under its city id. Only the default city follows the constructor's local-data flag; every other
 * city is read with the flag set to true.
 */
package com.lu.weather.thread;

import android.content.Context;

import com.lu.ashionweather.AppConstant;
import com.lu.news.city.CityInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.db.CityDB;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.utils.WeatherUtils;

/***
 * 初始化各城市天气信息的线程
 * 
 */
public class InitCityInfoThread extends Thread {
    private Context context;
    private boolean isReadLocalData;

    public InitCityInfoThread(Context context, boolean isReadLocalData) {
        this.context = context;
        this.isReadLocalData = isReadLocalData;
    }

    @Override
    public synchronized void run() {
        // Calls getCityList again on every pass and reads its size again each time.
        for (int i = 0; i < Utils.getCityList().size(); i++) {
            String cityId = Utils.getCityList().get(i);
            WeatherInfo weatherInfo = null;
            boolean isReadLocal = true;

            // The default city uses the caller's choice; all other cities keep true.
            if (AppConstant.StaticVariable.defaultCityIndex == i) {
                isReadLocal = isReadLocalData;
            }

            CityInfo cityInfo;
            // The "Location" id stands for the located city. It uses the stored location info if
            // there is any, otherwise an empty CityInfo marked as a location.
            if ("Location".equals(cityId)) {
                if (AppConstant.StaticVariable.locationCityInfo != null) {
                    cityInfo = AppConstant.StaticVariable.locationCityInfo;
                } else {
                    cityInfo = new CityInfo();
                    cityInfo.setLocation(true);
                }
            } else {
                cityInfo = CityDB.getCityDB(context).getCityInfoById(cityId);
            }

            weatherInfo = WeatherUtils.getWeatherInfo(context, cityInfo, isReadLocal);

            // The map is written only when a forecast list exists, so otherwise the old entry
            // stays. When today's index is -1, null is stored and the old entry is overwritten; if
            // the lookup throws, the loaded info is stored unchanged.
            if (weatherInfo != null
                    && weatherInfo.getDailyForecastInfoList() != null) {
                try {
                    int todayTemperatureInDailyForecastInfos = Utils
                            .getTodayIndexInDailyForecastInfos(
                                    weatherInfo.getDailyForecastInfoList());
                    if (todayTemperatureInDailyForecastInfos == -1) {
                        weatherInfo = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getWeatherInfoMap().put(cityId, weatherInfo);
            }
        }
    }
}
