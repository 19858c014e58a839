/*
 * Wraps the list of older-layout weather results. The only constructor requires that list, so
 * there is no no-argument constructor.
 */
package com.lu.ashionweather.bean.heweather.oldheweather;

import java.util.List;

public class OldHeWeatherResult {
    private List<OldHeWeatherInfo> HeWeather5;

    public OldHeWeatherResult(List<OldHeWeatherInfo> heWeather5) {
        HeWeather5 = heWeather5;
    }

    public List<OldHeWeatherInfo> getHeWeather5() {

        return HeWeather5;
    }

    public void setHeWeather5(List<OldHeWeatherInfo> heWeather5) {
        HeWeather5 = heWeather5;
    }

}
