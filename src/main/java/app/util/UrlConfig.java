package app.util;

import com.lu.base.BaseApplication;

public class UrlConfig {
    public static String getBaseUrl() {
        // A stored "BASE_URL" value wins over the default. The default has no trailing slash, so
        // paths given to buildBaseUrl need a leading "/".
        return PrefsUtils.getString(BaseApplication.getAppContext(), "BASE_URL", "http://www.appserver.example");
    }
    public static String getBaseUrlWithSlash() {
        return getBaseUrl() + "/";
    }
    public static String buildBaseUrl(String path) {
        return getBaseUrl() + path;
    }
    public static String getUserBaseUrl() {
        return PrefsUtils.getString(BaseApplication.getAppContext(), "USER_BASE_URL", "https://www.appserver.example");
    }
    public static String buildUserUrl(String path) {
        // Adds the slash itself, unlike buildBaseUrl.
        return getUserBaseUrl() + "/" + path;
    }
}
