/*
 * Has only getters, so its fields are set only by a deserializer that matches field names. The
 * nested ResultBean list maps one day per element.
 */
package com.lu.ashionweather.view.fortyWeather;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The 40-day forecast answer: status 0 when it holds days, and one entry a day. Temperatures and
 * the AQI are text, as the answer gives them.
 */
public class FortyWeatherForGsonBean implements Serializable {
    private int status;
    /**
     * Stays null when the answer has no result field; check it before looping.
     */
    private ArrayList<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String date;
        private String dayCode;
        private String dayText;
        private String nightCode;
        private String nightText;
        /**
         * Text like the temperatures: parse it before any numeric comparison.
         */
        private String aqi;
        private String highTemp;
        private String lowTemp;

        public String getDate() {
            return date;
        }

        public String getDayCode() {
            return dayCode;
        }

        public String getDayText() {
            return dayText;
        }

        public String getNightCode() {
            return nightCode;
        }

        public String getNightText() {
            return nightText;
        }

        public String getAqi() {
            return aqi;
        }

        public String getHighTemp() {
            return highTemp;
        }

        public String getLowTemp() {
            return lowTemp;
        }
    }
}
