/*
 * Sends one weather feedback report as a map of string fields through
 * FingerFlyApiServiceHelper.commitWeatherFeedBack, and ignores the outcome. Callers reach the
 * single instance through getInstance, which the nested holder class creates when that class is
 * first initialised.
 */
package com.lu.ashionweather.net;

import java.util.HashMap;

import network.callback.CallbackAdapters;

public class Reporter {
    private static final String STATUS_FIELD = "status";
    private static final String OS_FIELD = "os";
    private static final String CITY_FIELD = "city";
    private static final String FEEDBACK_WEATHER_FIELD = "feedBackWeather";
    private static final String SERVICE_WEATHER_FIELD = "serviceWeather";
    private static final String VERSION_FIELD = "version";
    private static final String CHANNEL_FIELD = "channel";

    public static Reporter getInstance() {
        return HOLDER.INSTANCE;
    }

    public void reportWeather(String city,
                              boolean status,
                              String backWeather,
                              String serviceWeather,
                              String channel) {
        HashMap<String, String> map = new HashMap<>();
        // The boolean is sent as the text "1" for true and "0" for false.
        map.put(STATUS_FIELD, String.valueOf(status ? 1 : 0));
        map.put(OS_FIELD, "Android");
        map.put(CITY_FIELD, city);
        map.put(FEEDBACK_WEATHER_FIELD, backWeather);
        map.put(SERVICE_WEATHER_FIELD, serviceWeather);
        map.put(VERSION_FIELD, String.valueOf(943));
        map.put(CHANNEL_FIELD, channel);

        // Neither callback does anything, so the caller learns nothing about whether the report
        // arrived.
        FingerFlyApiServiceHelper.get().commitWeatherFeedBack(map, new CallbackAdapters.ResultListener<Object>() {
            @Override
            public void fail(String info) {
            }

            @Override
            public void success(Object resultBean) {
            }
        });
    }

    /**
     * The constructor is private, so HOLDER.INSTANCE is the only instance.
     */
    private Reporter() {
    }

    /**
     * The JVM initialises this class on its first use, so the instance is created lazily and
     * without explicit locking.
     */
    public static class HOLDER {
        private static Reporter INSTANCE = new Reporter();

        private HOLDER() {
        }
    }
}
