/*
 * Reads and writes typed values in the app's private "pref" SharedPreferences file. Each getter
 * returns the caller's default when the key is absent. Each saver opens a fresh editor, puts one
 * value and calls apply(), so a read that follows in the same process sees the new value while the
 * write to disk may still be pending.
 */
package com.lu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "pref" preferences, where the server's ad and switch parameters are kept (see
 * AdParameterUtils.getAdSharedPreferences).
 */
public class SharedPreferenceUtils_Pref {

    /**
     * Every helper below goes through this lookup by name; MODE_PRIVATE keeps the file to this
     * app.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSharedPreferences(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSharedPreferences(context).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSharedPreferences(context).getLong(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        getSharedPreferences(context).edit().putLong(key, value).apply();
    }
}
