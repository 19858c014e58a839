package app.util;

import com.lu.base.BaseApplication;

import okhttp3.HttpUrl;

public class UrlConfig {
    /**
     * When set (e.g. "http://127.0.0.1:8080", a test's local server), mapHost sends every request
     * there in place of the scheme, host and port it names. Unset by default.
     */
    public static String hostOverride;

    public static String mapHost(String url) {
        HttpUrl from = url == null || hostOverride == null ? null : HttpUrl.parse(url);
        HttpUrl to = from == null ? null : HttpUrl.parse(hostOverride);
        return to == null ? url : from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }
    public static String getBaseUrl() {
        // A stored "BASE_URL" value wins over the default. The default has no trailing slash, so
        // paths given to buildBaseUrl need a leading "/".
        return PrefsUtils.getString(BaseApplication.getAppContext(), "BASE_URL", "http://www.appserver.example");
    }
    public static String getBaseUrlWithSlash() {
        return getBaseUrl() + "/";
    }
    public static String buildBaseUrl(String path) {
        return mapHost(getBaseUrl() + path);
    }
    public static String getUserBaseUrl() {
        return PrefsUtils.getString(BaseApplication.getAppContext(), "USER_BASE_URL", "https://www.appserver.example");
    }
    public static String buildUserUrl(String path) {
        // Adds the slash itself, unlike buildBaseUrl.
        return getUserBaseUrl() + "/" + path;
    }
}
