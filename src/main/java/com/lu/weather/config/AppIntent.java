/*
 * Builds an explicit Intent that opens NewsDetailActivity from the given Context.
 */
package com.lu.weather.config;

import android.content.Context;
import android.content.Intent;

import com.lu.weather.activity.NewsDetailActivity;

public class AppIntent {

    public static Intent getNewsDetailActivity(Context mContext) {
        Intent intent = new Intent(mContext, NewsDetailActivity.class);
        return intent;
    }
}
