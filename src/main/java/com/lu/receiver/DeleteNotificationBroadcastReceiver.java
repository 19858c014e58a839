/*
 * Reacts when a notification is removed with the delete action by marking the matching download as
 * cancelled. The id comes from the notificationid extra and is -1 when absent.
 */
package com.lu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.stat.AppDownloader;

public class DeleteNotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("delete_notification_action".equals(intent.getAction())) {
            int nid = intent.getIntExtra("notificationid", -1);
            AppDownloader.setDownloadCancelled(nid, true);
        }
    }
}
