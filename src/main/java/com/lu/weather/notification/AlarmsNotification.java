/*
 * Posts, updates and cancels one weather-alarm notification built from the first entry of a
 * WeatherInfo's alarm list. createNewNoti posts it under a fresh random id, with a tap action that
 * broadcasts the WeatherInfo to NotificationReceiver. It also keeps the builder, manager and id in
 * static fields. upDateNoti reuses those fields to rewrite the same notification, and falls back
 * to createNewNoti until they are set. cancelAlarmsNoti removes whichever id was posted last.
 */
package com.lu.weather.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.widget.RemoteViews;

import com.lu.ashionweather.R;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.receiver.NotificationReceiver;
import com.lu.ashionweather.utils.AlarmsUtils;

import java.util.Random;

public class AlarmsNotification {

	@SuppressWarnings("deprecation")
	private static NotificationCompat.Builder mBuilder;
	private static Notification mNotification;
	private static NotificationManager mNotificationManager;
	private static RemoteViews remoteViews;
	/**
	 * Id of the most recently created alarm notification; nextInt can return any int, negatives
	 * included.
	 */
	private static int mNotificationId;

	public static void createNewNoti(Context context, WeatherInfo info) {

		Intent intent = new Intent(context, NotificationReceiver.class);
		intent.putExtra("weatherInfo", info);
		// The explicit package limits the broadcast to this app's own receiver.
		intent.setPackage(MyApplication.getContextObject().getPackageName());
		Random mRandom = new Random();
		mNotificationId = mRandom.nextInt();
		// The notification id is the request code, so each alarm notification keeps its own
		// PendingIntent and weatherInfo.
		PendingIntent pIntent = PendingIntent.getBroadcast(context, mNotificationId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		mBuilder = new NotificationCompat.Builder(context);

		mBuilder.setContentTitle(getAlarmsTitle(context, info))
				.setContentIntent(pIntent).setAutoCancel(true)
				.setContentText(getAlarmsContent(context, info))
				.setSmallIcon(AlarmsUtils.getNotiIcon(info));

		mNotification = mBuilder.build();

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) { // 兼容
			Intent voidIntent = new Intent();
			PendingIntent pi = PendingIntent.getActivity(context, 0, voidIntent,
					0);
			mNotification.contentIntent = pi;
		}

		mNotificationManager = (NotificationManager) context
				.getSystemService(context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(mNotificationId, mNotification);

	}

	public static void upDateNoti(Context context, WeatherInfo info) {

		// Until createNewNoti has run, the static builder and manager are null, so the first
		// update posts a new notification instead.
		if (mBuilder == null || mNotificationManager == null) {
			createNewNoti(context, info);
			return;
		}

		AlarmsInfo tAlarmsInfo = info.getAlarmsInfoList().get(0);

		// Title, text and icon change, but the content intent and its weatherInfo extra stay as
		// set at creation.
		mBuilder.setSmallIcon(R.drawable.weather_logo)
				.setContentTitle(tAlarmsInfo.getTitle())
				.setContentText(tAlarmsInfo.getTxt());
		mNotification = mBuilder.build();
		mNotificationManager.notify(mNotificationId, mNotification);
	}

	public static String getAlarmsTitle(Context cxt, WeatherInfo info) {

		String title = "";
		// The alarm list must hold at least one entry, since get(0) throws on an empty list; a
		// null first entry gives an empty title.
		AlarmsInfo tAlarmsInfo = info.getAlarmsInfoList().get(0);
		if (tAlarmsInfo != null) {
			title = tAlarmsInfo.getTitle();
		}

		return title;
	}

	public static String getAlarmsContent(Context cxt, WeatherInfo info) {
		String content = "";

		AlarmsInfo tAlarmsInfo = info.getAlarmsInfoList().get(0);
		if (tAlarmsInfo != null) {
			content = tAlarmsInfo.getTxt();
		}

		return content;
	}

	/**
	 * Only the last id is cancelled; alarm notifications posted earlier under other random ids
	 * stay.
	 */
	public static void cancelAlarmsNoti() {
		if (mNotificationManager != null) {
			mNotificationManager.cancel(mNotificationId);

		}
	}
}
