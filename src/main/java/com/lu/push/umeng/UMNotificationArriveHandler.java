/*
 * Message handler that UMPushHelpr installs on the PushAgent. Each override passes straight to the
 * UmengMessageHandler implementation, so notification display, notification building and
 * custom-message handling behave exactly as the library defines them.
 */
package com.lu.push.umeng;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class UMNotificationArriveHandler extends UmengMessageHandler {
    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        super.dealWithNotificationMessage(context, uMessage);
    }

    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        return super.getNotification(context, uMessage);
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        super.dealWithCustomMessage(context, uMessage);
    }
}
