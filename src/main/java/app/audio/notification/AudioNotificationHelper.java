/*
 * Shows, updates and removes the audio playback notification. showNotification registers
 * audioReceiver for the notification action once, creates a low-importance channel on Android O
 * and later, and then builds the views and notification on a ThreadPoolHelper executor. Building
 * happens there because buildRemoteViews downloads the cover over the network for URL items. Each
 * of the five click targets sends a broadcast with that action and an INTENT_KEY_ACTION extra,
 * which reaches audioReceiver through its filter. updateGeneration and isAudioActive decide
 * whether a finished background task may still post. cancelNotification clears isAudioActive,
 * removes notification 10002 and unregisters the receiver.
 */
package app.audio.notification;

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
import com.lu.ashionweather.audio.notification.AudioNotificationReceiver;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicInteger;

import app.announcer.AnnouncerItem;
import app.stat.ThreadPoolHelper;
import app.util.DeviceUtils;
import com.lu.ashionweather.utils.BottomTabUtils;
import app.weather.ui.NotificationUtils;
import m.p.g.notify.WeatherNotification;

public class AudioNotificationHelper {
    /**
     * True from showNotification until cancelNotification; a background build that checks it after
     * a cancel sees false and does not post.
     */
    public static boolean isAudioActive;
    /**
     * Kept so the receiver is registered only while this is false and unregistered only while it
     * is true.
     */
    public static boolean isReceiverRegistered;
    public static AudioNotificationReceiver audioReceiver;
    // Only the task started by the latest update may post the notification.
    public static final AtomicInteger updateGeneration = new AtomicInteger();

    /**
     * Returns null for a null item, and showNotification then posts nothing. For URL items it runs
     * a blocking network download, so it belongs on a worker thread.
     */
    public static RemoteViews buildRemoteViews(Context context, AnnouncerItem item, boolean isPlaying, boolean isHuawei) {
        if (item == null) {
            return null;
        } else {
            int layoutId;
            // isHuawei picks one of two layouts here and one of two icon sets below.
            if (isHuawei) {
                layoutId = 2131493086;
            } else {
                layoutId = 2131493085;
            }

            RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
            String urlType = "ANNOUNCER_TYPE_URL";
            // URL items show the downloaded cover, or a null bitmap if the download failed, plus
            // the track title. Other items, such as the weather row, show the display album title
            // and leave the image unset.
            if (urlType.equals(item.getType())) {
                views.setImageViewBitmap(2131297540, downloadBitmap(item.getCoverUrlMiddle()));
                views.setTextViewText(R.id.title_tv, item.getTrackTitle());
            } else {
                views.setTextViewText(R.id.title_tv, item.getDisplayAlbumTitle());
            }

            int textColor;
            // -1 and -16777216 are the ARGB ints for opaque white and opaque black. Each branch
            // picks its own close, previous and next icons, and a status icon chosen by isPlaying.
            if (NotificationUtils.isTextColorVisible(context)) {
                textColor = -1;
                views.setImageViewResource(R.id.close_view, 2131232736);
                if (isHuawei) {
                    views.setImageViewResource(R.id.next_image_view, 2131232743);
                    views.setImageViewResource(R.id.before_image_view, 2131232734);
                    if (isPlaying) {
                        views.setImageViewResource(R.id.status_image_view, 2131232747);
                    } else {
                        views.setImageViewResource(R.id.status_image_view, 2131232751);
                    }
                } else {
                    views.setImageViewResource(R.id.next_image_view, 2131232742);
                    views.setImageViewResource(R.id.before_image_view, 2131232733);
                    if (isPlaying) {
                        views.setImageViewResource(R.id.status_image_view, 2131232746);
                    } else {
                        views.setImageViewResource(R.id.status_image_view, 2131232750);
                    }
                }
            } else {
                textColor = -16777216;
                views.setImageViewResource(R.id.close_view, 2131232735);
                if (isHuawei) {
                    views.setImageViewResource(R.id.next_image_view, 2131232741);
                    views.setImageViewResource(R.id.before_image_view, 2131232732);
                    if (isPlaying) {
                        views.setImageViewResource(R.id.status_image_view, 2131232745);
                    } else {
                        views.setImageViewResource(R.id.status_image_view, 2131232749);
                    }
                } else {
                    views.setImageViewResource(R.id.next_image_view, 2131232740);
                    views.setImageViewResource(R.id.before_image_view, 2131232731);
                    if (isPlaying) {
                        views.setImageViewResource(R.id.status_image_view, 2131232744);
                    } else {
                        views.setImageViewResource(R.id.status_image_view, 2131232748);
                    }
                }
            }

            // Only the layout used when isHuawei is false gets this other view recolored.
            if (!isHuawei) {
                views.setTextColor(2131299643, textColor);
            }

            views.setTextColor(R.id.title_tv, textColor);
            // Android 12 起 PendingIntent 须额外声明 FLAG_IMMUTABLE
            Intent intent = new Intent();
            intent.setAction("ashionweather.audio.notification");
            intent.putExtra("INTENT_KEY_ACTION", "INTENT_ACTION_CLOSE");
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // All five intents share one action and differ only in
                // extras, which intent matching ignores. So each button needs its own request code
                // (0, 3, 5, 4, 6); reusing one would make every button send the last extras
                // written.
                pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            views.setOnClickPendingIntent(R.id.close_layout, pendingIntent);
            intent = new Intent();
            intent.setAction("ashionweather.audio.notification");
            intent.putExtra("INTENT_KEY_ACTION", "INTENT_ACTION_BEFORE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            views.setOnClickPendingIntent(R.id.before_layout, pendingIntent);
            intent = new Intent();
            intent.setAction("ashionweather.audio.notification");
            intent.putExtra("INTENT_KEY_ACTION", "INTENT_ACTION_NEXT");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            views.setOnClickPendingIntent(R.id.next_layout, pendingIntent);
            intent = new Intent();
            intent.setAction("ashionweather.audio.notification");
            intent.putExtra("INTENT_KEY_ACTION", "INTENT_ACTION_STATUS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            views.setOnClickPendingIntent(R.id.status_layout, pendingIntent);
            intent = new Intent();
            intent.setAction("ashionweather.audio.notification");
            intent.putExtra("INTENT_KEY_ACTION", "INTENT_ACTION_OPEN_MAIN_TAB");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(context, 6, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 6, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // The cover image view, not a separate button, sends the open-main-tab action.
            views.setOnClickPendingIntent(2131297540, pendingIntent);
            return views;
        }
    }

    public static void cancelNotification(Context context) {
        // Cleared first so that a build already queued in the pool skips posting if it checks the
        // flag after this point.
        isAudioActive = false;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(10002);

        // An exception from unregisterReceiver is swallowed, and isReceiverRegistered then stays
        // true.
        try {
            if (isReceiverRegistered) {
                context.unregisterReceiver(audioReceiver);
                isReceiverRegistered = false;
            }
        } catch (Exception e) {
        }

    }

    public static void showNotification(Context context, AnnouncerItem announcer, boolean isPlaying) {
        // When the audio tab is hidden, nothing happens, and audio is not even marked active.
        if (BottomTabUtils.getInstance().isShowAudioTab()) {
            isAudioActive = true;
            if (!isReceiverRegistered) {
                audioReceiver = new AudioNotificationReceiver();
                // The filter's action is the one set on every PendingIntent in buildRemoteViews,
                // so a tap on any of them reaches this receiver.
                IntentFilter filter = new IntentFilter("ashionweather.audio.notification");
                context.registerReceiver(audioReceiver, filter);
                isReceiverRegistered = true;
            }

            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This runs on every call; NotificationManager accepts creating the same channel
                // id again.
                NotificationChannel notificationChannel = new NotificationChannel("com.lu.aweather_audio", "音频通知", NotificationManager.IMPORTANCE_LOW);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            // Each call bumps the shared counter and captures its own number before the task is
            // queued.
            final int generation = updateGeneration.incrementAndGet();
            ThreadPoolHelper.getExecutor().execute(() -> {
                try {
                    boolean isHuawei = DeviceUtils.containsAnyRomTag(new String[]{"huawei", "honor"});
                    RemoteViews contentView = AudioNotificationHelper.buildRemoteViews(context, announcer, isPlaying, isHuawei);
                    if (contentView != null) {
                        Notification notification = AudioNotificationHelper.buildNotification(context, contentView, isHuawei);
                        // Posts only if no cancel happened meanwhile and no newer call has
                        // started. Example: calls numbered 4 and 5 come in quick succession and
                        // call 4's download ends last; call 4 compares 4 with 5 and skips, so the
                        // older play state cannot overwrite the newer one.
                        if (notification != null && isAudioActive && generation == updateGeneration.get()) {
                            mNotificationManager.notify(10002, notification);
                        }
                    }
                } catch (Exception e) {
                }
            });
        }
    }

    /**
     * Blocking fetch and decode. Returns null when connecting or reading throws an IOException or
     * when BitmapFactory cannot decode the stream.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL imageUrl = new URL(url);
            URLConnection connection = imageUrl.openConnection();
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            BufferedInputStream bufferedStream = new BufferedInputStream(inputStream);
            bitmap = BitmapFactory.decodeStream(bufferedStream);
            bufferedStream.close();
            inputStream.close();
        } catch (IOException e) {
        }
        return bitmap;
    }

    /**
     * Returns null on any exception, and showNotification then posts nothing. Before Android O the
     * builder takes no channel and uses setContent. From O on it uses the channel created in
     * showNotification and sets the same views as both collapsed and expanded content.
     */
    public static Notification buildNotification(Context context, RemoteViews remoteViews, boolean isHuawei) {
        try {
            Notification notification;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Notification.Builder builder = new Notification.Builder(context);
                // Whether the notification is ongoing follows WeatherNotification.isOngoing, so
                // the audio notification can be swiped away only when that returns false.
                if (WeatherNotification.isOngoing(context)) {
                    builder.setOngoing(true);
                }
                // setOnlyAlertOnce keeps repeated posts under id 10002 from alerting the user
                // again.
                notification = builder.setContent(remoteViews).setSmallIcon(2131232764).setOnlyAlertOnce(true).build();
            } else {
                // The two O branches differ only in setOngoing(true).
                if (WeatherNotification.isOngoing(context)) {
                    Notification.Builder builder = new Notification.Builder(context, "com.lu.aweather_audio")
                            .setOngoing(true);
                    // DecoratedCustomViewStyle, which wraps the custom views in the system frame,
                    // is applied only when isHuawei is true.
                    if (isHuawei) {
                        builder.setStyle(new Notification.DecoratedCustomViewStyle());
                    }

                    notification = builder.setSmallIcon(2131232764).setCustomContentView(remoteViews)
                            .setCustomBigContentView(remoteViews).setOnlyAlertOnce(true).build();
                } else {
                    Notification.Builder builder = new Notification.Builder(context, "com.lu.aweather_audio");

                    if (isHuawei) {
                        builder.setStyle(new Notification.DecoratedCustomViewStyle());
                    }

                    notification = builder.setSmallIcon(2131232764).setCustomContentView(remoteViews)
                            .setCustomBigContentView(remoteViews).setOnlyAlertOnce(true).build();
                }
            }

            return notification;
        } catch (Exception e) {
            return null;
        }
    }
}
