/*
 * Sets the next ring from the intent first, then opens the alarm screen in a new task. The extras
 * inside the "bundle" extra are carried over when that extra is present.
 */
package com.lu.ashionweather.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lu.ashionweather.activity.setting.AlarmClockActivity;
import com.lu.ashionweather.utils.AlarmClockUtils;

/**
 * 功能：天气闹钟响铃。先按间隔设置下一次闹钟，再打开闹钟界面播报天气
 */
public class AlarmClockReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmClockUtils.setNextAlarmClockTime(context, intent);
        Bundle bundle = intent.getBundleExtra("bundle");
        Intent alarmIntent = new Intent(context, AlarmClockActivity.class);
        if (bundle != null) {
            alarmIntent.putExtras(bundle);
        }
        // Needed because the receiver's context is not an activity.
        alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(alarmIntent);
    }
}
