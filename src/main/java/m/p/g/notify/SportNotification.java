/*
 * Posts a high-importance notification whose text is the sport suggestion taken from a
 * WeatherInfo. show wraps the weather info in a broadcast intent to NotificationReceiver tagged
 * NOTIFICATION_SPORT, builds the notification around it, looks up the system manager, registers
 * the channel and posts under a fixed id, then reports the display. The manager is kept in a
 * static field that createChannel reads, so show stores it before the channel is created. Any
 * failure ends show silently, with nothing posted or reported.
 */
package m.p.g.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.receiver.NotificationReceiver;

import androidx.core.app.NotificationCompat;

import com.lu.ashionweather.utils.WeatherUtils;

public class SportNotification {
    /**
     * Assigned in show just before createChannel, which dereferences it on Android O and above.
     */
    public static NotificationManager manager = null;
    /**
     * Holds the last buildNotification result, which is null when building failed.
     */
    public static Notification notification = null;

    public static void show(Context context, WeatherInfo weatherInfo) {
        try {
              Intent intent = new Intent(context, NotificationReceiver.class);
            intent.putExtra("weatherInfo",weatherInfo);
            intent.putExtra("NOTIFICATION_TYPE", "NOTIFICATION_SPORT");
            intent.setPackage(MyApplication.getAppContext2().getPackageName());
            PendingIntent pendingIntent;
            // Android 12 (S) and above require each PendingIntent to declare its mutability.
            // FLAG_UPDATE_CURRENT makes a repeat call with request code 0 replace the extras of
            // the existing broadcast intent, so a tap delivers the newest weather info.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            notification = buildNotification(context, weatherInfo, pendingIntent);
            // buildNotification returns null on any builder exception; nothing is posted or
            // reported then.
            if (notification == null) {
                return;
            }

            //API 11 以下使用空的 contentIntent
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(), 0);
                notification.contentIntent = contentIntent;
            }

            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android O and above a notification sent to a channel that does not exist is not
            // shown, so the channel is registered before notify.
            createChannel();
            // The fixed id 10111 makes each call replace the previous sport notification.
            manager.notify(10111, notification);
            WeatherUtils.reportNotificationShow("NOTIFICATION_SPORT");
        } catch (Exception e) {
        }
    }
    /**
     * 渠道ID
     */
    private static final String SPORT_CHANNEL_ID = "com.lu.aweather_sport";
    /**
     * Registering the same channel id on every show is allowed and only updates its name; below
     * Android O no channel is used.
     */
    public static void createChannel() {
        String channelName = "运动通知";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(SPORT_CHANNEL_ID, channelName, importance);
            manager.createNotificationChannel(notificationChannel);
        }
    }
    /**
     * If getSuggestionInfo returns null this throws, and buildNotification's catch turns that into
     * a null result.
     */
    public static String getSportSuggestion(WeatherInfo weatherInfo) {
        return weatherInfo.getSuggestionInfo().getTxt_sport();
    }
    /**
     * From Android O the framework builder is bound to the sport channel; earlier versions use the
     * compat builder without one. Both auto-cancel on tap, which fires the broadcast
     * pendingIntent.
     */
    public static Notification buildNotification(Context context, WeatherInfo weatherInfo, PendingIntent pendingIntent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder builder = new Notification.Builder(context, SPORT_CHANNEL_ID);
                builder.setContentTitle(context.getString(R.string.weather_sport_title))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(Boolean.TRUE)
                        .setContentText(getSportSuggestion(weatherInfo))
                        .setSmallIcon(R.drawable.weather_sport);
                return builder.build();
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setContentTitle(context.getString(R.string.weather_sport_title));
                builder.setContentIntent(pendingIntent);
                builder.setAutoCancel(Boolean.TRUE);
                builder.setContentText(getSportSuggestion(weatherInfo));
                builder.setSmallIcon(R.drawable.weather_sport);
                return builder.build();
            }
        } catch (Exception e) {
            return null;
        }
    }

}
