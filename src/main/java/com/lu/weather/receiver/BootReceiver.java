/*
 * On any broadcast it receives, restarts NotificationService when the show-notification setting is
 * on or any of the four widget flags is stored as true; otherwise it does nothing.
 */
package com.lu.weather.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lu.weather.service.NotificationService;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.Utils;

/**
 * Receiver
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //开机启动通知,桌面小部件
        if (Utils.getIsShowNotif(context) || SharedPreferenceUtils.getBoolean(context, "widget_4x1",
                false) || SharedPreferenceUtils.getBoolean(context, "widget_4x2",
                false) || SharedPreferenceUtils.getBoolean(context, "widget_5x1",
                false) || SharedPreferenceUtils.getBoolean(context, "widget_5x2",
                false)) {
            // Null weather sends onStartCommand into its delayed branch, which reads the default
            // city's cached weather itself.
            NotificationService.startUtils(context, null, -1);//启动服务
        }
    }
}
