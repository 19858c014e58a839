package com.lu.recommendapp.utils;

import android.content.Context;

import com.lu.figerflyads.bean.AdParameter;

/**
 * The ad parameters as the recommend module reads them; the "pref" store behind them is
 * com.lu.figerflyads.utils.AdParameterUtils'.
 */
public class AdParameterUtils {

    public static String getAdValue(Context context, String key) {
        return com.lu.figerflyads.utils.AdParameterUtils.getAdValue(key);
    }

    public static AdParameter getAdParameter(Context context, String appName) {
        return com.lu.figerflyads.utils.AdParameterUtils.getAdParameter(appName);
    }
}
