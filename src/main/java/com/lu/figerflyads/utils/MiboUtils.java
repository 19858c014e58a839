/*
 * Wraps Mibo.init with a default action and period and ignores any exception the call throws.
 */
package com.lu.figerflyads.utils;

import android.content.Context;

import com.eagle.mibo.sdk.Mibo;

public class MiboUtils {
    public static String ACTION_KEEPSERVICE = "FINGERFLY_ADS_ACTION_KEEPSERVICE";
    /**
     * 1000 * 3600 = 3,600,000, the default period handed to Mibo.init.
     */
    public static long PERIOD_TIMER = 1000 * 3600;

    public static void initMibo(Context context, String serClassName){
        initMibo(context, serClassName, ACTION_KEEPSERVICE, PERIOD_TIMER);
    }

    public static void initMibo(Context context, String serClassName, String action, long periodTimer){
        try {
            Mibo.init(context, serClassName, action, periodTimer);
        } catch (Exception e){
        }
    }
}
