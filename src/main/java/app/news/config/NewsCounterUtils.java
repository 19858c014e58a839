/*
 * Keeps integer counters per key in the shared AppState.tagCounts map, creating the map lazily,
 * and decides which news URLs are allowed.
 */
package app.news.config;

import android.text.TextUtils;

import com.lu.base.BaseApplication;

import java.util.HashMap;

import app.config.AppState;

public class NewsCounterUtils {

    public static int getCounter(String key) {
        try {
            if (AppState.tagCounts == null) {
                AppState.tagCounts = new HashMap<String, Integer>();
            }
            // An unknown key returns null, and unboxing it throws; the catch turns that into 0, so
            // a stored 0 and a missing key look the same.
            return AppState.tagCounts.get(key);
        } catch (Exception e) {

        }
        return 0;
    }


    public static void clearCounters() {
        try {
            if (AppState.tagCounts != null) {
                AppState.tagCounts.clear();
            }
            // Setting the map to null after clearing it lets the next getCounter or setCounter
            // create a fresh one.
            AppState.tagCounts = null;
        } catch (Exception e) {

        }
    }

    public static void setCounter(String key, int value) {
        try {
            if (AppState.tagCounts == null) {
                AppState.tagCounts = new HashMap<String, Integer>();
            }
            AppState.tagCounts.put(key, value);
        } catch (Exception e) {

        }
    }

    public static boolean isFeatureEnabled() {
        return true;
    }

    public static String getNewsUrl() {
        return SafePrefsReader.getString(BaseApplication.getAppContext(), "NEWS_URL", "https://cpu.baidu.com/1032/YOUR_BAIDU_APP_ID");
    }

    /**
     * Empty URLs pass. The first host passes only at its root, with either scheme and with or
     * without a trailing slash, or at its query, subscribe or search pages. URLs on the second
     * host pass unless they contain topic or detail.
     */
    public static boolean isAllowedNewsUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (url.equals("http://toutiao.eastday.com/") || url.equals("http://toutiao.eastday.com") || url.equals("https://toutiao.eastday.com/") ||
                url.equals("https://toutiao.eastday.com") || url.contains("toutiao.eastday.com/?") || url.contains("toutiao.eastday.com/subscribe.html") || url.contains("toutiao.eastday.com/search.html")) {
            return true;
        }
        if (url.contains("cpu.baidu.com") && !url.contains("topic") && !url.contains("detail")) {
            return true;
        }
        return false;

    }
}
