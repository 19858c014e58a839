package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Stand-in for the Umeng push SDK, which no registry serves: handles arriving messages (none arrive here). */
public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage message) {
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }

    public Notification getNotification(Context context, UMessage message) {
        return null;
    }
}
