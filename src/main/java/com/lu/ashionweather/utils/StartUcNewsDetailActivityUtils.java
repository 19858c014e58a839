package com.lu.ashionweather.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开UC新闻详情页
 */
public class StartUcNewsDetailActivityUtils {

    /**
     * Starts the detail page the intent was built for (UcUtils.createUcNewsDetailActivityIntent).
     */
    public static void startUcNewsDetailActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
