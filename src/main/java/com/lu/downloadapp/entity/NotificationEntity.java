/*
 * Posts and updates a custom-layout progress notification for one file download.
 * createNotification must run first. It picks a random id and gets the NotificationManager. It
 * also registers a silent low-importance channel on Android O and later, builds RemoteViews
 * showing the file name, 0% and a delete button, and posts the result. After that,
 * updateNotificationProgress reposts the same notification with a new percentage, and
 * updateNotificationOnEnd cancels it. Both later calls share the stored id, notification and
 * manager, and they do nothing if no notification was built.
 */
package com.lu.downloadapp.entity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.lu.autoupdate.R;
import com.lu.base.BaseApplication;

import java.util.Random;

import androidx.core.app.NotificationCompat;

import app.recommend.download.NotificationTextColor;

public class NotificationEntity {
    /** 当前下载唯一id */
    private int mNotificationId;

    /**
     * Notification built by createNotification. It is null before that call or when building
     * threw, which turns the update and end methods into no-ops.
     */
    private Notification mNotification;

    public NotificationEntity(Context context) {
        this.context = context;
    }

    private Context context;
    /**
     * Assigned only in createNotification. The later methods use it only after the mNotification
     * null check, so they never see it unassigned.
     */
    private NotificationManager mNotificationManager;

    /**
     * On Android O and later a notification must belong to a channel. This one has low importance
     * and no sound. Its id must stay equal to the id passed to Notification.Builder in
     * getNotification. Registering the same id again on later calls does not create a second
     * channel.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "com.lu.aweather_download" ;
            CharSequence name = "下载通知";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Uses the platform builder with the channel id on O and later, and the compat builder below
     * O. Any exception while building is swallowed and yields null, and createNotification then
     * posts nothing.
     */
    private Notification getNotification(int icon, RemoteViews contentView) {
        Notification notification = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder builder = new Notification.Builder(context, "com.lu.aweather_download")
                        .setSmallIcon(icon)
                        .setTicker(context.getString(R.string.download_start))
                        .setContent(contentView);
                notification = builder.build();
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(icon);
                builder.setTicker(context.getString(R.string.download_start));
                builder.setContent(contentView);
                notification = builder.build();
            }
        } catch (Exception e) {
        }

        return notification;
    }


    /**
     * Returns the new id even when building failed and nothing was posted.
     */
    public int createNotification(String fileName) {
        // Any int, possibly negative. It keys notify and cancel, and it travels in the delete
        // broadcast as the "notificationid" extra so the receiver can tell which notification was
        // dismissed.
        mNotificationId = new Random().nextInt();
        mNotification = null;

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel();
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_widget_download_notification);
        // Both resource strings are format patterns with one placeholder. Here the progress
        // pattern is filled with "0%".
        contentView.setTextViewText(R.id.DownloadFileName, String.format(context.getResources().getString(R.string.label_tip_download_title), fileName));
        contentView.setTextViewText(R.id.DownloadFilePercent, String.format(context.getResources().getString(R.string.label_download_progress), "0%"));
        // Maximum is 100 and the bar is determinate, so later progress values are read as
        // percentages.
        contentView.setProgressBar(R.id.DownloadProgress, 100, 0, false);
        Intent intentDeleted = new Intent("delete_notification_action");
        intentDeleted.putExtra("notificationid", mNotificationId);
        // Limits the delete broadcast to this application's own package.
        intentDeleted.setPackage(BaseApplication.getInstance().getPackageName());
        // Android 12 (S) and later require an explicit mutability flag on every PendingIntent,
        // hence FLAG_IMMUTABLE on that branch.
        PendingIntent deleteIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(context, 10, intentDeleted, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getBroadcast(context, 10, intentDeleted, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.delete,deleteIntent);
        // isCanDelete is read only here, so setCanDelete must be called before createNotification
        // to hide the button.
        if (!isCanDelete()){
            contentView.setViewVisibility(R.id.delete,View.GONE);
        }
        int logo;
        int textColor;
        // A dark theme gets the white logo and light text; otherwise the other logo and black text
        // are used. The chosen logo is also the small status bar icon.
        if (NotificationTextColor.isDarkTheme(context)){
            logo = R.drawable.pic_download_logo_white;
            textColor = Color.parseColor("#ECF3F4");
        }else {
            logo = R.drawable.pic_download_logo_blark;
            textColor = android.graphics.Color.BLACK;
        }
        contentView.setTextColor(R.id.DownloadFileName,textColor);
        contentView.setTextColor(R.id.DownloadFilePercent,textColor);
        contentView.setImageViewBitmap(R.id.DownloadLogo, BitmapFactory.decodeResource(context.getResources(), logo));
        mNotification = getNotification(logo, contentView);
        if (mNotification == null) return mNotificationId;

        // The intent targets the context's own class, and getActivity starts that class as an
        // activity when the notification is tapped.
        Intent intent = new Intent(context, context.getClass());
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0,
                    intent, 0);
        }

        mNotification.contentIntent = pendingIntent;
        mNotificationManager.notify(mNotificationId, mNotification);
        return mNotificationId;
    }

    public int getNotificationId() {
        return mNotificationId;
    }

    public boolean isCanDelete() {
        return isCanDelete;
    }

    public void setCanDelete(boolean canDelete) {
        isCanDelete = canDelete;
    }

    /**
     * Defaults to true, so the delete button shows unless it was turned off beforehand.
     */
    private boolean isCanDelete = true;

    /**
     * Cancels by the stored id. If nothing was posted, it does nothing.
     */
    public void updateNotificationOnEnd() {
        if (mNotification != null) {
            mNotificationManager.cancel(mNotificationId);
        }
    }

    /**
     * 更新通知栏进度
     */
    public void updateNotificationProgress(int progress) {
        // Edits the RemoteViews held in the built notification and reposts it under the same id,
        // which replaces the shown notification instead of adding one. For example, progress 45
        // sets the bar to 45 of 100 and fills the text pattern with "45%".
        if (mNotification != null) {
            mNotification.contentView.setProgressBar(R.id.DownloadProgress, 100, progress, false);
            mNotification.contentView.setTextViewText(R.id.DownloadFilePercent, String.format(context.getResources().getString(R.string.label_download_progress), progress + "%"));
            mNotificationManager.notify(mNotificationId, mNotification);
        }
    }

}
