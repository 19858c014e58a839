/*
 * On each broadcast, asks the IntoBackGroundManager singleton to close every screen it tracks. The
 * intent itself is not read.
 */
package com.lu.ashionweather.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lu.ashionweather.activityLifecycle.IntoBackGroundManager;

/**
 * 功能：应用在后台超过设定时间后，关闭所有界面（由 IntoBackGroundManager 设置的闹钟触发）
 */
public class IntoBackGroundReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        IntoBackGroundManager.getInstance().clearAllActivity();
    }
}
