package com.lu.ashionweather.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 天气常驻服务。Below API 26 the weather notification is dismissed by starting this service with
 * KEY_START_FOREGROUND: it leaves the foreground, taking its notification away, and stops.
 */
public class WeatherService extends Service {
    public static final String KEY_START_FOREGROUND = "KEY_START_FOREGROUND";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra(KEY_START_FOREGROUND, false)) {
            stopForeground(true);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
