/*
 * Static pass-throughs to PrefsUtil for typed reads and writes, plus one read of the "pref" file
 * through SharedPreferenceUtils_Pref. Only getString consults both files. The other getters read
 * PrefsUtil alone and fall back straight to their default. No state is kept here.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lu.utils.SharedPreferenceUtils_Pref;

import java.util.List;

import app.stat.PrefsUtil;

/**
 * The app's "config" preferences under the names the callers use; PrefsUtil holds them. getPref
 * reads the "pref" file, where the server's switch parameters are kept.
 */
public class PrefsUtils {

    public static SharedPreferences getPrefs(Context context) {
        // init runs on every call, so the static prefs field is set before it is returned, even
        // for the first caller.
        PrefsUtil.init(context);
        return PrefsUtil.prefs;
    }

    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }

    public static String getPref(Context context, String key, String defaultValue) {
        return SharedPreferenceUtils_Pref.getString(context, key, defaultValue);
    }

    /** The app's own value, else the server's parameter of that name (the "pref" file), else the default. */
    public static String getString(Context context, String key, String defaultValue) {
        // The "pref" read runs first, on every call, even when PrefsUtil holds the key. Example:
        // PrefsUtil lacks "k" and pref holds "1", so the result is "1"; when both lack it, the
        // result is defaultValue.
        return PrefsUtil.getString(context, key, getPref(context, key, defaultValue));
    }

    public static void putString(Context context, String key, String value) {
        PrefsUtil.putStringApply(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PrefsUtil.getBoolean(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PrefsUtil.putBooleanApply(context, key, value);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // Alias of putBoolean.
        putBoolean(context, key, value);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return PrefsUtil.getInt(context, key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // putInt and putList call PrefsUtil methods without the Apply suffix, unlike putString,
        // putBoolean and putLong.
        PrefsUtil.putInt(context, key, value);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return PrefsUtil.getLong(context, key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        PrefsUtil.putLongApply(context, key, value);
    }

    public static <T> List<T> getList(Context context, String key, Class<T> clazz) {
        return PrefsUtil.getList(context, key, clazz);
    }

    public static <T> void putList(Context context, String key, List<T> list) {
        PrefsUtil.putList(context, key, list);
    }
}
