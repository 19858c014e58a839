package com.lu.ashionweather.newDynamicbackground.bean;

import java.util.List;

/**
 * weather_bg.json of the bundled scenes: one entry per scene.
 */
public class WeatherBgJson {
    private List<WeatherBgBean> weatherBg;

    public List<WeatherBgBean> getWeatherBg() {
        return weatherBg;
    }

    /**
     * One bundled scene: its weather label and version.
     */
    public static class WeatherBgBean {
        private String weatherLabel;
        private int version;

        public String getWeatherLabel() {
            return weatherLabel;
        }

        public int getVersion() {
            return version;
        }
    }
}
