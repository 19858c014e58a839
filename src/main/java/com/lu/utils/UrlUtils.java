/*
 * Builds request URLs by joining a base host stored in preferences under "BASE_URL" or
 * "USER_BASE_URL", which both default to the same host, with a path. getUrl appends the path as
 * given, so callers supply the leading slash, while getUserUrl inserts one itself.
 */
package com.lu.utils;

import com.lu.base.BaseApplication;

public class UrlUtils {

    private static String getBaseUrl() {
        return SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(),"BASE_URL","https://www.api-host.example");
    }

    private static String getUserBaseUrl(){
        return SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(),"USER_BASE_URL","https://www.api-host.example");
    }

    public static String getRetrofitBaseUrl(){
        return getBaseUrl() + "/";
    }

    public static String getUrl(String path) {
        return (getBaseUrl() + path);
    }

    public static String getUserUrl(String path) {
        return (getUserBaseUrl() + "/" + path);

    }
}
