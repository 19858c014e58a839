/*
 * Keeps an older static API over the preference store and forwards each call to PrefsUtil. The
 * string, boolean and long savers use PrefsUtil's apply variants. saveInt, saveFloat and putColor
 * call putInt and putFloat instead, so the write style differs by type. Colors are stored as plain
 * ints, and lists go through PrefsUtil's list methods.
 */
package com.lu.autoupdate.utils;

import android.content.Context;

import java.util.List;

import app.stat.PrefsUtil;

/**
 * The older modules' name for the "config" preferences; PrefsUtil holds them.
 */
public class SharedPreferenceUtils {
    /**
     * The located city's name, and the city chosen for the news, kept for this process only.
     */
    public static String locationCityName;
    /**
     * Neither city field is written to preferences, so both start as null in every new process
     * until code sets them.
     */
    public static String mCurrtentCityName;

    public static String getString(Context context, String key, String defValue) {
        return PrefsUtil.getString(context, key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        PrefsUtil.putStringApply(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PrefsUtil.getBoolean(context, key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        PrefsUtil.putBooleanApply(context, key, value);
    }

    public static long getLong(Context context, String key, long defValue) {
        return PrefsUtil.getLong(context, key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        PrefsUtil.putLongApply(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return PrefsUtil.getInt(context, key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        PrefsUtil.putInt(context, key, value);
    }

    public static float getFloat(Context context, String key, float defValue) {
        return PrefsUtil.getFloat(context, key, defValue);
    }

    public static void saveFloat(Context context, String key, float value) {
        PrefsUtil.putFloat(context, key, value);
    }

    /**
     * A color is an ARGB int, so it uses the int storage. Reading the same key with getInt gives
     * the same value.
     */
    public static int getColor(Context context, String key, int defValue) {
        return PrefsUtil.getInt(context, key, defValue);
    }

    public static void putColor(Context context, String key, int value) {
        PrefsUtil.putInt(context, key, value);
    }

    /**
     * The element class is needed because List<T> loses T at runtime, and the stored list could
     * not otherwise be rebuilt with the right element type.
     */
    public static <T> List<T> getDataList(Context context, String key, Class<T> clazz) {
        return PrefsUtil.getList(context, key, clazz);
    }

    public static <T> void saveDataList(Context context, String key, List<T> list) {
        PrefsUtil.putList(context, key, list);
    }

    public static void remove(Context context, String key) {
        PrefsUtil.remove(context, key);
    }
}
