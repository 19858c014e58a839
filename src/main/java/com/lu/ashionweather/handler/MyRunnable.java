/*
 * Runs the refresh posted by AutoUpdateHandler: outside 00:00–03:59 local time it calls
 * NotificationService.startUtils with the context given to regist, and otherwise does nothing.
 */
package com.lu.ashionweather.handler;

import android.content.Context;

import com.lu.weather.service.NotificationService;
import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;

import java.util.Calendar;
import java.util.Date;

class MyRunnable implements Runnable {
    private Context context;

    public MyRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY is 0–23, so the upper bound excludes nothing; only hours 0–3 skip the
        // refresh.
        if (hour >= 4 && hour <= 24) {
            if (BaseApplication.isDebug())
                LogUtil.i("AutoUpdateHandler run。。。。");
            NotificationService.startUtils(context, null, -1);
        }
    }
}
