/*
 * Builds and posts a media-control notification for the current audio item, with previous, next,
 * play/pause and close buttons and a tappable cover image. Every button sends a broadcast with the
 * same action the AudioNotificationReceiver is registered for, and an extra tells the buttons
 * apart. createAndUpdate registers that receiver once, creates the channel on API 26 and later,
 * then hands layout building, the cover download and the notification build to a thread-pool task.
 * A generation counter makes sure only the newest task posts under id 10002. cancelNotification
 * bumps that counter and cancels under the same lock, so an in-flight task cannot post again after
 * a cancel.
 */
package com.lu.ashionweather.audio.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.repo.AnnouncerRepoItem;
import m.p.g.notify.WeatherNotification;
import com.lu.ashionweather.utils.BottomTabUtils;
import app.weather.ui.NotificationUtils;
import com.lu.autoupdate.utils.ThreadPool;
import com.lu.utils.DeviceUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioNotificationHelper {

    /**
     * Kept so cancelNotification can unregister the same receiver object that was registered.
     */
    private static AudioNotificationReceiver audioNotificationReceiver;

    // Only the task started by the latest update may post the notification.
    private static final AtomicInteger updateGeneration = new AtomicInteger();

    /**
     * True from registration in createAndUpdate until a successful unregister in
     * cancelNotification; it keeps the receiver from being registered twice.
     */
    public static boolean registerReceiver = false;
    /**
     * Set true once createAndUpdate passes the audio-tab check, and false by cancelNotification.
     */
    public static boolean showNotification = false;

    /**
     * Example: calls A and B in quick succession take generations 1 and 2; if A's task finishes
     * last, it sees 2 ≠ 1 and drops its notification, so an old play/pause icon cannot overwrite
     * the newer one. A null item still registers the receiver and sets showNotification, but
     * buildRemoteViews returns null and nothing is posted.
     */
    public static void createAndUpdate(final Context context, final AnnouncerRepoItem item, boolean isPlaying) {

        // Checked first, so nothing changes while the audio tab is hidden, including the flag and
        // the receiver.
        if (!BottomTabUtils.getInstance().isShowAudioTab()) {
            return;
        }

        showNotification = true;

        if (!registerReceiver) {
            audioNotificationReceiver = new AudioNotificationReceiver();
            IntentFilter intentFilter = new IntentFilter("ashionweather.audio.notification");
            context.registerReceiver(audioNotificationReceiver, intentFilter);
            registerReceiver = true;
        }

        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This runs on every call; creating a channel whose id already exists is a no-op on the
        // platform. Low importance means updates make no sound.
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.lu.aweather_audio",
                    "音频通知", NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }

        // Taken on the calling thread, so call order decides which update wins, whatever order the
        // pool runs the tasks in.
        final int generation = updateGeneration.incrementAndGet();
        // Runs off the caller's thread because getImageBitmap does a blocking network download.
        ThreadPool.get().execute(() -> {
            try {
                // This flag picks the layout, the icon set and, on API 26 and later, the decorated
                // style.
                boolean isHuawei = DeviceUtil.isPhone(new String[]{"huawei", "honor"});
                RemoteViews views = buildRemoteViews(context, item, isPlaying, isHuawei);
                if (views == null) {
                    return;
                }
                Notification notification = getNotification(context, views, isHuawei);
                if (notification != null) {
                    // The check and notify share the lock that cancelNotification holds while it
                    // bumps the counter and cancels. Without it, a cancel could land between the
                    // check and notify and leave the notification showing.
                    synchronized (AudioNotificationHelper.class) {
                        if (generation == updateGeneration.get()) {
                            manager.notify(10002, notification);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        });
    }

    public static void cancelNotification(Context context) {
        showNotification = false;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        synchronized (AudioNotificationHelper.class) {
            // Invalidates the generation of every task still pending, so none of them will post.
            updateGeneration.incrementAndGet();
            manager.cancel(10002);
        }

        // Any exception from unregistering is swallowed, and the flag is reset only after
        // unregisterReceiver returns normally.
        try {
            if (registerReceiver) {
                context.unregisterReceiver(audioNotificationReceiver);
                registerReceiver = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Below API 26 it uses the legacy setContent view; from API 26 on it uses the channel builder
     * with the same view for both collapsed and expanded content. Any exception yields null, which
     * the caller treats as skip this update.
     */
    private static Notification getNotification(Context context, RemoteViews views, boolean isHuawei) {

        try {
            Notification notification = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Notification.Builder builder = new Notification.Builder(context);
                // Uses the same WeatherNotification.isOngoing check to decide whether the
                // notification is ongoing.
                if (WeatherNotification.isOngoing(context)) {
                    builder.setOngoing(true);
                }
                Notification.Builder b = builder.setContent(views)
                        .setSmallIcon(R.drawable.notify_logo)
                        .setOnlyAlertOnce(true);
                notification = b.build();
            } else {
                // The channel id must match the one created in createAndUpdate.
                Notification.Builder builder = new Notification.Builder(context, "com.lu.aweather_audio");
                if (WeatherNotification.isOngoing(context)) {
                    builder.setOngoing(true);
                }
                if (isHuawei) {
                    // Wraps the custom layout in the system header, but only on the isHuawei path.
                    builder.setStyle(new Notification.DecoratedCustomViewStyle());
                }
                builder.setSmallIcon(R.drawable.notify_logo)
                        .setCustomContentView(views)
                        .setCustomBigContentView(views)
                        .setOnlyAlertOnce(true);
                notification = builder.build();
            }
            return notification;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for a null item. URL-type items show the downloaded cover and getTitleDesc();
     * other items show the default picture and getTitle(). Example: isHuawei false, black
     * background, playing gives the notification_audio_pause_white status icon and a title color
     * of 0xFFFFFFFF.
     */
    private static RemoteViews buildRemoteViews(Context context,
                                                AnnouncerRepoItem item, boolean isPlaying, boolean isHuawei) {

        if (item == null) {
            return null;
        }

        int layout = isHuawei ? R.layout.audio_notification_huawei : R.layout.audio_notification;
        @SuppressLint("RemoteViewLayout")
        RemoteViews views = new RemoteViews(context.getPackageName(), layout);

        // Written as constant.equals(...), so a null type is safe and falls to the default branch.
        if ("ANNOUNCER_TYPE_URL".equals(item.getType())) {
            // Runs on the pool thread; a failed download gives a null bitmap instead of an
            // exception.
            Bitmap bitmap = getImageBitmap(item.getImageMiddleUrl());
            views.setImageViewBitmap(R.id.image_view, bitmap);
            views.setTextViewText(R.id.title_tv, item.getTitleDesc());
        } else {
            views.setImageViewResource(R.id.image_view, R.drawable.audio_default_pic);
            views.setTextViewText(R.id.title_tv, item.getTitle());
        }

        // Opaque ARGB: 0xFFFFFFFF is white and 0xFF000000 is black, chosen to contrast with the
        // system notification background.
        int titleColor;

        if (NotificationUtils.isNotificationBackgroundColorBlack(context)) {
            titleColor = 0xFFFFFFFF;
            views.setImageViewResource(R.id.close_view, R.drawable.notification_audio_close_white);
            if (isHuawei) {
                views.setImageViewResource(R.id.next_image_view, R.drawable.notification_audio_next_white_huawei);
                views.setImageViewResource(R.id.before_image_view, R.drawable.notification_audio_before_white_huawei);
                views.setImageViewResource(R.id.status_image_view, isPlaying
                        ? R.drawable.notification_audio_pause_white_huawei
                        : R.drawable.notification_audio_play_white_huawei);
            } else {
                views.setImageViewResource(R.id.next_image_view, R.drawable.notification_audio_next_white);
                views.setImageViewResource(R.id.before_image_view, R.drawable.notification_audio_before_white);
                views.setImageViewResource(R.id.status_image_view, isPlaying
                        ? R.drawable.notification_audio_pause_white
                        : R.drawable.notification_audio_play_white);
            }
        } else {
            titleColor = 0xFF000000;
            views.setImageViewResource(R.id.close_view, R.drawable.notification_audio_close_black);
            if (isHuawei) {
                views.setImageViewResource(R.id.next_image_view, R.drawable.notification_audio_next_black_huawei);
                views.setImageViewResource(R.id.before_image_view, R.drawable.notification_audio_before_black_huawei);
                views.setImageViewResource(R.id.status_image_view, isPlaying
                        ? R.drawable.notification_audio_pause_black_huawei
                        : R.drawable.notification_audio_play_black_huawei);
            } else {
                views.setImageViewResource(R.id.next_image_view, R.drawable.notification_audio_next_black);
                views.setImageViewResource(R.id.before_image_view, R.drawable.notification_audio_before_black);
                views.setImageViewResource(R.id.status_image_view, isPlaying
                        ? R.drawable.notification_audio_pause_black
                        : R.drawable.notification_audio_play_black);
            }
        }

        // tv_app_logo is colored only on the standard layout.
        if (!isHuawei) {
            views.setTextColor(R.id.tv_app_logo, titleColor);
        }
        views.setTextColor(R.id.title_tv, titleColor);

        // 关闭
        Intent closeIntent = new Intent();
        // All five intents share this action and differ only in the INTENT_KEY_ACTION extra.
        closeIntent.setAction("ashionweather.audio.notification");
        closeIntent.putExtra("INTENT_KEY_ACTION", "INTENT_ACTION_CLOSE");
        // Request codes 0, 3, 5, 4 and 6 must stay distinct. PendingIntent matching ignores
        // extras, so with equal codes FLAG_UPDATE_CURRENT would merge the buttons into one
        // PendingIntent carrying the last extra. From API 31 on, a mutability flag is required.
        @SuppressLint("UnspecifiedImmutableFlag")
        PendingIntent closePendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getBroadcast(context, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getBroadcast(context, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.close_layout, closePendingIntent);

        // 上一首
        Intent beforeIntent = new Intent();
        beforeIntent.setAction("ashionweather.audio.notification");
        beforeIntent.putExtra("INTENT_KEY_ACTION", "INTENT_ACTION_BEFORE");
        @SuppressLint("UnspecifiedImmutableFlag")
        PendingIntent beforePendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getBroadcast(context, 3, beforeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getBroadcast(context, 3, beforeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.before_layout, beforePendingIntent);

        // 下一首
        Intent nextIntent = new Intent();
        nextIntent.setAction("ashionweather.audio.notification");
        nextIntent.putExtra("INTENT_KEY_ACTION", "INTENT_ACTION_NEXT");
        @SuppressLint("UnspecifiedImmutableFlag")
        PendingIntent nextPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getBroadcast(context, 5, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getBroadcast(context, 5, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.next_layout, nextPendingIntent);

        // 播放/暂停
        Intent statusIntent = new Intent();
        statusIntent.setAction("ashionweather.audio.notification");
        statusIntent.putExtra("INTENT_KEY_ACTION", "INTENT_ACTION_STATUS");
        @SuppressLint("UnspecifiedImmutableFlag")
        PendingIntent statusPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getBroadcast(context, 4, statusIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getBroadcast(context, 4, statusIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.status_layout, statusPendingIntent);

        // 打开主页
        Intent mainTabIntent = new Intent();
        mainTabIntent.setAction("ashionweather.audio.notification");
        mainTabIntent.putExtra("INTENT_KEY_ACTION", "INTENT_ACTION_OPEN_MAIN_TAB");
        @SuppressLint("UnspecifiedImmutableFlag")
        PendingIntent mainTabPendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getBroadcast(context, 6, mainTabIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getBroadcast(context, 6, mainTabIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The cover image, not a separate button, sends the open-main-tab broadcast.
        views.setOnClickPendingIntent(R.id.image_view, mainTabPendingIntent);

        return views;
    }

    /**
     * Opens a URLConnection and decodes the stream into a bitmap. It returns null on IOException,
     * including a malformed URL, or when BitmapFactory cannot decode the data.
     */
    private static Bitmap getImageBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL picUrl = new URL(url);
            URLConnection conn = picUrl.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            // The buffered wrapper is closed first, then the raw stream.
            bis.close();
            is.close();
        } catch (IOException e) {
        }
        return bitmap;
    }
}
