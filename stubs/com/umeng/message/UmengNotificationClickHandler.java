package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Stand-in for the Umeng push SDK, which no registry serves: handles a tap on a pushed notification. */
public class UmengNotificationClickHandler {
    public void launchApp(Context context, UMessage message) {
    }

    public void openActivity(Context context, UMessage message) {
    }

    public void dismissNotification(Context context, UMessage message) {
    }
}
