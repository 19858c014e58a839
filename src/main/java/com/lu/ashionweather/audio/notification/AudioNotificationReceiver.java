/*
 * Receives notification button broadcasts and passes the action string from the INTENT_KEY_ACTION
 * extra to the shared PlayerController.
 */
package com.lu.ashionweather.audio.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.player.control.PlayerController;

public class AudioNotificationReceiver extends BroadcastReceiver {

    public PlayerController notifier;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The controller is fetched lazily on the first broadcast and reused for later ones.
        if (notifier == null) {
            notifier = PlayerController.getInstance();
        }
        String action = intent.getStringExtra("INTENT_KEY_ACTION");
        notifier.handleAction(context, action);
    }
}
