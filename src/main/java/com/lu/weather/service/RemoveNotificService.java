package com.lu.weather.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lu.ashionweather.R;

/**
 * Takes over HostAssistantService's foreground notification id and drops it at once, so the
 * keep-alive service stays in the foreground without a notification showing.
 */
public class RemoveNotificService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.weather_logo);
        startForeground(HostAssistantService.NOTIFC_TAG, builder.build());
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }
}
