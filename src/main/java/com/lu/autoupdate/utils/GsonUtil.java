/*
 * Forwards to JsonUtil, so every caller here shares the one Gson instance and settings that
 * JsonUtil holds instead of building its own.
 */
package com.lu.autoupdate.utils;

import com.google.gson.Gson;

import app.stat.JsonUtil;

/**
 * The shared Gson (JsonUtil's).
 */
public class GsonUtil {

    public static Gson get() {
        return JsonUtil.getGson();
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtil.fromJson(json, clazz);
    }

    public static String toJson(Object obj) {
        return JsonUtil.toJson(obj);
    }
}
