package com.lu.ashionweather.view.fortyWeather;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The GaoFen 40-day forecast answer: one entry a day with the day's and the night's weather
 * (GaoFen codes) and the highest and lowest temperature.
 */
public class GaoFen40ForGsonBean implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        public ArrayList<DailyForecast> daily_fcsts;

        public static class DailyForecast implements Serializable {
            private String date;
            private String dayWeather;
            private String nightWeather;
            private int maxTemp;
            private int minTemp;

            public String getDate() {
                return date;
            }

            public String getDayWeather() {
                return dayWeather;
            }

            public String getNightWeather() {
                return nightWeather;
            }

            public int getMaxTemp() {
                return maxTemp;
            }

            public int getMinTemp() {
                return minTemp;
            }
        }
    }
}
