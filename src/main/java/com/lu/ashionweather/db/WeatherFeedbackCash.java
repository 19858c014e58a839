/*
 * Keeps a weather code for each caller key in the shared KeyValueCache, stored under the feedback
 * prefix plus that key with the SAVE_TIME expiry, and reads it back as a string. Build an instance
 * before calling any method, because only the constructor binds the static cache.
 */
package com.lu.ashionweather.db;

import android.content.Context;

import app.util.KeyValueCache;

public class WeatherFeedbackCash {

    /**
     * Static, so every instance shares the KeyValueCache that was bound last.
     */
    private static KeyValueCache aCache;
    private static String FEEDBACK_SUBMIT_WEATHER_CODE = "feedback_submit_weather_code";
    /**
     * 60 * 15 = 900, the expiry passed to KeyValueCache.put.
     */
    private static final int SAVE_TIME = 60 * 15;

    public WeatherFeedbackCash(Context context) {
        aCache = KeyValueCache.getInstance(context);
    }

    public void saveFeedbackSubmitWeatherCode(String key, String weatherCode) {
        // Removes any older entry under the same combined key, so the new code is written with a
        // fresh expiry.
        aCache.remove(FEEDBACK_SUBMIT_WEATHER_CODE + key);
        aCache.put(FEEDBACK_SUBMIT_WEATHER_CODE + key, weatherCode, SAVE_TIME);
    }

    public String getFeedbackSubmitWeatherCode(String key) {
        return aCache.getString(FEEDBACK_SUBMIT_WEATHER_CODE + key);
    }

    public void clearFeedbackWeatherCode() {
        aCache.clear();
        aCache.remove(FEEDBACK_SUBMIT_WEATHER_CODE);
    }
}
