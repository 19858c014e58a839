/*
 * Turns each incoming intent into a notification that carries a launcher badge count. onCreate
 * gets the NotificationManager and, on API 26 and above, creates a low-importance "badge" channel.
 * onHandleIntent reads the count, icon, title and text extras, cancels the previous notification
 * and posts a new one under the next id. The new notification opens StartActivity and has the
 * count attached by BadgeCounter. IntentService handles intents one at a time on a worker thread,
 * so notificationId needs no locking.
 */
package com.lu.ashionweather.shortcutbadger;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lu.ashionweather.activity.StartActivity;

import app.core.badge.util.BadgeCounter;

public class BadgeIntentService extends IntentService {

    public NotificationManager notificationManager;
    /**
     * Starting id. Each intent cancels the current id and posts under the next one: the first
     * cancels 110 and posts 111, the next cancels 111 and posts 112, so only the latest
     * notification remains.
     */
    public int notificationId = 110;
    private static final String BADGE_CHANNEL_ID = "badge";

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    /**
     * Opens StartActivity as the launcher entry and marks it with the IsFromWeatherNotifi extra.
     * Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one PendingIntent and
     * update its extras.
     */
    public final PendingIntent createContentIntent() {
        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        notificationIntent.setClass(getApplicationContext(), StartActivity.class);
        notificationIntent.putExtra("IsFromWeatherNotifi", true);
        notificationIntent.setPackage(getApplicationContext().getPackageName());
        // From API 31, a PendingIntent must declare whether it is mutable, so FLAG_IMMUTABLE is
        // added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification is only shown when it belongs to a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(BADGE_CHANNEL_ID, "Badge",
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // On API 11 and below nothing is posted.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        if (intent != null) {
            try {
                // Missing extras fall back to 0 for the numbers and to null for the texts.
                int badgeCount = intent.getIntExtra("badgeCount", 0);
                int notificationIconId = intent.getIntExtra("notificationiconid", 0);
                String contentTitle = intent.getStringExtra("contenttitle");
                String contentText = intent.getStringExtra("contenttext");
                notificationManager.cancel(notificationId);
                notificationId++;
                // The builder constructor that takes a channel id exists only from API 26, which
                // matches the channel created in onCreate.
                Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? new Notification.Builder(getApplicationContext(), BADGE_CHANNEL_ID)
                        : new Notification.Builder(getApplicationContext());
                Notification notification = builder
                        .setContentTitle(contentTitle)
                        .setContentText(contentText)
                        .setContentIntent(createContentIntent())
                        .setAutoCancel(true)
                        .setSmallIcon(notificationIconId).build();

                // The count is attached before notify, so it is part of the notification that gets
                // posted.
                BadgeCounter.setBadgeCount(notification, badgeCount);
                notificationManager.notify(notificationId, notification);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }
}
