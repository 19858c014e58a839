/*
 * Keeps feedback values for each weather code in a shared key-value cache under a fixed prefix.
 * The store is static and set by the constructor, so construct before calling load or save.
 */
package app.weather.store;

import android.content.Context;

import app.util.KeyValueCache;

public class FeedbackCache {
    public static KeyValueCache store;
    public static String keyPrefix = "feedback_submit_weather_code";

    public FeedbackCache(Context context) {
        store = KeyValueCache.getInstance(context);
    }

    public String load(String code) {
        return store.get(keyPrefix + code);
    }

    public void save(String key, String value) {
        store.remove(keyPrefix + key);
        store.put(keyPrefix + key, value, 900);
    }
}
