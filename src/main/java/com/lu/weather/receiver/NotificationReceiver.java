/*
 * Turns a broadcast carrying an optional serialized WeatherInfo into activity launches. When
 * Utils.isAppAlive reports this package alive and Utils.isAction holds, AlarmsActivity opens at
 * once. In every other case StartActivity opens first, and AlarmsActivity follows 4000 ms later
 * through a Handler. Every launched intent carries the same weather object, possibly null, under
 * the key weatherInfo.
 */
package com.lu.weather.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lu.ashionweather.activity.AlarmsActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.Utils;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * The delayed runnables read this when they run, not when they are posted; a null intent
     * leaves the earlier value in place.
     */
    private WeatherInfo mWeatherInfo;

    @Override
    @SuppressLint("NewApi")
    public void onReceive(final Context context, Intent intent) {
        if (intent != null) mWeatherInfo = (WeatherInfo) intent.getSerializableExtra
                ("weatherInfo");
        if (Utils.isAppAlive(context, context.getPackageName())) {
            if(Utils.isAction(context))
            {
                // FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from a receiver
                // context, not an activity.
                Intent addCity = new Intent(context, AlarmsActivity.class);
                addCity.putExtra("weatherInfo", mWeatherInfo);
                addCity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(addCity);
            }
            else {
                Intent startIntent = new Intent(context, StartActivity.class);
                startIntent.putExtra("weatherInfo", mWeatherInfo);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startIntent);

                // The delay lets StartActivity come up before AlarmsActivity is started on top of
                // it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent addCity = new Intent(context, AlarmsActivity.class);
                        addCity.putExtra("weatherInfo", mWeatherInfo);
                        addCity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(addCity);
                    }
                }, 4000);
            }
        } else {
            // Same two-step launch as the inner else branch, used when the process is not reported
            // alive.
            Intent startIntent = new Intent(context, StartActivity.class);
            startIntent.putExtra("weatherInfo", mWeatherInfo);
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startIntent);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent addCity = new Intent(context, AlarmsActivity.class);
                    addCity.putExtra("weatherInfo", mWeatherInfo);
                    addCity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(addCity);
                }
            }, 4000);
        }
    }
}
