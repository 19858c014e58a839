package com.lu.ashionweather.db;

import android.content.Context;

import com.lu.utils.ACache;

/**
 * Caches, per key, the weather code sent with a feedback submission, so it can be read back for a
 * limited time.
 */
public class WeatherFeedbackCash {

    /**
     * Static, so every instance shares the ACache that was bound last.
     */
    private static ACache aCache;
    private static String FEEDBACK_SUBMIT_WEATHER_CODE = "feedback_submit_weather_code";
    /**
     * 60 * 15 = 900, the expiry passed to ACache.put.
     */
    private static final int SAVE_TIME = 60 * 15;

    public WeatherFeedbackCash(Context context) {
        aCache = ACache.get(context);
    }

    public void saveFeedbackSubmitWeatherCode(String key, String weatherCode) {
        // Removes the old entry first so the put starts a fresh expiry window.
        aCache.remove(FEEDBACK_SUBMIT_WEATHER_CODE + key);
        aCache.put(FEEDBACK_SUBMIT_WEATHER_CODE + key, weatherCode, SAVE_TIME);
    }

    public String getFeedbackSubmitWeatherCode(String key) {
        return aCache.getAsString(FEEDBACK_SUBMIT_WEATHER_CODE + key);
    }

    /**
     * Clears the whole aCache rather than only keys that carry this prefix.
     */
    public void clearFeedbackWeatherCode() {
        aCache.clear();
        aCache.remove(FEEDBACK_SUBMIT_WEATHER_CODE);
    }
}
