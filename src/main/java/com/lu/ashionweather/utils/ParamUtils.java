package com.lu.ashionweather.utils;

import android.content.Context;

import app.weather.ui.RemoteConfig;

/**
 * The server parameters as the weather screens call them (RemoteConfig's; getParamLocal reads one).
 */
public class ParamUtils extends RemoteConfig {

    /**
     * Fetches the parameters in the background; isInit is false for the widgets' refresh.
     */
    public static void getParamFromWeb(Context context, boolean isInit) {
        fetchConfig(context, isInit);
    }

    /**
     * True when the parameters are due to be fetched again.
     */
    public static boolean isGetParamFromWeb(Context context) {
        return isExpired(context);
    }
}
