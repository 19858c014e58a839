package app.weather.ui;

import android.content.Context;

import com.lu.utils.SharedPreferenceUtils_Pref;
import com.lu.weather.utils.ParamUtils;

/**
 * The server's switch and URL parameters under the names the callers use: ParamUtils fetches them
 * into the "pref" preferences and reads them back with their defaults.
 */
public class RemoteConfig extends ParamUtils {

    private static final String FETCH_TIME_KEY = "REMOTE_CONFIG_FETCH_TIME";
    private static final long REFRESH_INTERVAL = 60 * 60 * 1000L;

    public static String getValue(Context context, String key) {
        return getParamLocal(context, key);
    }

    public static String getString(Context context, String key) {
        return getParamLocal(context, key);
    }

    /** Fetches the parameters in the background; fromApp is false for the widgets' refresh. */
    public static void fetchConfig(Context context, boolean fromApp) {
        SharedPreferenceUtils_Pref.saveLong(context, FETCH_TIME_KEY, System.currentTimeMillis());
        getParamFromWeb(context);
    }

    /** True when the parameters were last fetched more than an hour ago, or never. */
    public static boolean isExpired(Context context) {
        return System.currentTimeMillis() - SharedPreferenceUtils_Pref.getLong(context, FETCH_TIME_KEY, 0) > REFRESH_INTERVAL;
    }
}
