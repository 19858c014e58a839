/*
 * Gives the older modules Umeng-style event calls and forwards each one to AnalyticsUtil. A call
 * can record a bare event, an event with a map of parameters, or an event with one key/value pair.
 * Errors are reported through reportError.
 */
package com.lu.autoupdate.utils;

import android.content.Context;

import java.util.Map;

import app.stat.AnalyticsUtil;

/**
 * Umeng event counting, as the older modules call it; the work is done by AnalyticsUtil.
 */
public class UmengUtils {

    public static void onEvent(Context context, String eventId) {
        AnalyticsUtil.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        AnalyticsUtil.onEventWithMap(context, eventId, params);
    }

    public static void onEvent(Context context, String eventId, String key, String value) {
        AnalyticsUtil.onEventWithKeyValue(context, eventId, key, value);
    }

    /**
     * The addUmengCountListener overloads register no listener. Each one records the event at once
     * through the matching onEvent overload.
     */
    public static void addUmengCountListener(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void addUmengCountListener(Context context, String eventId, Map<String, String> params) {
        onEvent(context, eventId, params);
    }

    public static void addUmengCountListener(Context context, String eventId, String key, String value) {
        onEvent(context, eventId, key, value);
    }

    public static void reportError(Context context, String message) {
        AnalyticsUtil.reportError(context, message);
    }
}
