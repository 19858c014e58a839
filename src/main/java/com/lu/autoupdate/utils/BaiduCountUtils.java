package com.lu.autoupdate.utils;

import android.content.Context;

import java.util.Map;

import app.stat.AnalyticsUtil;

/**
 * Counts an event under its id; the label only names it for people reading the code.
 * The events go to the app's own event counting.
 */
public class BaiduCountUtils {

    public static void addEventCountListener(Context context, String eventId, String label) {
        AnalyticsUtil.onEvent(context, eventId);
    }

    public static void addEventCountListener(Context context, String eventId, String label, Map<String, String> attributes) {
        AnalyticsUtil.onEventWithMap(context, eventId, attributes);
    }

    public static void addEventCountListener(Context context, String eventId, String label, String key, String value) {
        AnalyticsUtil.onEventWithKeyValue(context, eventId, key, value);
    }
}
