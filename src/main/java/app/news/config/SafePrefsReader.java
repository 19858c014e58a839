/*
 * Wraps PrefsUtils.getString so that a failing read prints its stack trace and returns an empty
 * string instead of defaultValue.
 */
package app.news.config;

import android.content.Context;

import app.util.PrefsUtils;

public class SafePrefsReader {
    public static String getString(Context context, String key, String defaultValue) {
        try {
            return PrefsUtils.getString(context, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
