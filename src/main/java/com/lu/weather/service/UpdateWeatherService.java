/*
 * Puts itself in the foreground with the notification already cached by WeatherNotification, or
 * drops the foreground state, depending on the isStart extra. startUtils and stopUtils build the
 * same action-named intent bound to this package and differ only in isStart. When no cached
 * notification exists, neither path does anything. START_REDELIVER_INTENT makes the system
 * redeliver the last intent if the process is killed.
 */
package com.lu.weather.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.lu.ashionweather.handler.AutoUpdateHandler;
import com.lu.weather.notification.WeatherNotification;

public class UpdateWeatherService extends Service {

    public UpdateWeatherService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            // When the extras are missing, id falls back to 10001 and isStart to true.
            int id = intent.getIntExtra("id", 10001);
            Notification weatherNotifi = WeatherNotification.getWeatherNotifi();
            boolean isStart = intent.getBooleanExtra("isStart", true);
            if (weatherNotifi != null) {
                if (isStart) {
                    startForeground(id, weatherNotifi);
                    // The periodic update timer is registered again each time the service goes to
                    // the foreground.
                    AutoUpdateHandler.regist(this); // 再重新注册定时服务
                }
                else{
                    // Passing true also removes the notification.
                    stopForeground(true); //停止服务 和通知
                }
            }
        }
        return START_REDELIVER_INTENT;
    }

    public static void startUtils(Context context, int id,Notification notification) {
        Intent serviceIntent;
        try {
            // setPackage below limits resolution of this action to components in the app's own
            // package.
            serviceIntent = new Intent("com.lu.weather.service.UpdateWeatherService");
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("isStart", true);
            mBundle.putInt("id", id);
            mBundle.putParcelable("notification", notification);
            serviceIntent.putExtras(mBundle);
            serviceIntent.setPackage(context.getPackageName());
            serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopUtils(Context context, int id,Notification notification) {
        Intent serviceIntent;
        try {
            serviceIntent = new Intent("com.lu.weather.service.UpdateWeatherService");
            // Identical to startUtils except that isStart is false.
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("isStart", false);
            mBundle.putInt("id", id);
            mBundle.putParcelable("notification", notification);
            serviceIntent.putExtras(mBundle);
            serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            serviceIntent.setPackage(context.getPackageName());
            context.startService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
