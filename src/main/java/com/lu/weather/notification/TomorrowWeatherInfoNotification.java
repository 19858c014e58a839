/*
 * Posts a notification with tomorrow's forecast for the current city; tapping it opens
 * StartActivity as a launcher start would. createNewNoti builds the title from the city name and
 * the text from one DailyForecastInfo. It keeps the builder, manager and fixed id in static
 * fields. upDateNoti reuses those fields to overwrite the same notification with the first alarm's
 * title and text, so createNewNoti must run first.
 */
package com.lu.weather.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import com.lu.ashionweather.R;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.Utils;

public class TomorrowWeatherInfoNotification {

	@SuppressWarnings("deprecation")
	private static NotificationCompat.Builder mBuilder;
	private static Notification mNotification;
	private static NotificationManager mNotificationManager;

	private static int mNotificationId;

	public static void createNewNoti(Context context,
			DailyForecastInfo tomorrowDailyForcastInfo, WeatherInfo info) {

		// A constant id means each call replaces the previous tomorrow notification rather than
		// adding another.
		mNotificationId = 200;
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.setClass(context, StartActivity.class);
		intent.putExtra("UmCount", true);
		intent.setPackage(context.getPackageName());
		// With request code 0 and no flags, an existing matching PendingIntent is reused, and
		// extras are not part of that match.
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);

		mBuilder = new NotificationCompat.Builder(context);

		mBuilder.setContentTitle(getTomorrowTitle(context, info))
				.setContentIntent(pi).setAutoCancel(true)
				.setContentText(getTomorrowContent(context, tomorrowDailyForcastInfo))
				.setSmallIcon(R.drawable.weather_logo);

		mNotification = mBuilder.build();

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) { // 兼容
			Intent voidIntent = new Intent();
			PendingIntent pi2 = PendingIntent.getActivity(context, 0,
					voidIntent, 0);
			mNotification.contentIntent = pi2;
		}

		mNotificationManager = (NotificationManager) context
				.getSystemService(context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(mNotificationId, mNotification);
		
	}

	public static void upDateNoti(Context context, WeatherInfo info) {

		// The alarm list must be non-empty; the forecast text is replaced by the first alarm,
		// while a tap still opens StartActivity.
		AlarmsInfo tAlarmsInfo = info.getAlarmsInfoList().get(0);

		mBuilder.setSmallIcon(R.drawable.weather_logo)
				.setContentTitle(tAlarmsInfo.getTitle())
				.setContentText(tAlarmsInfo.getTxt());
		mNotification = mBuilder.build();
		mNotificationManager.notify(mNotificationId, mNotification);
	}

	
	public static String getTomorrowTitle(Context cxt, WeatherInfo info) {

		String city = info.getBasicInfo().getCity();
		// City, the tomorrow string and the forecast string, joined with single spaces.
		String title = city + " " + cxt.getString(R.string.tomorrow) +" "+ cxt.getString(R.string.weather_forcast);
		return title;
	}

	public static String getTomorrowContent(Context cxt,DailyForecastInfo tomorrowDailyForcastInfo) {
		
		
			String max =  tomorrowDailyForcastInfo.getMax();
			String min = tomorrowDailyForcastInfo.getMin();
			// The scale value 微风 is shown alone; any other value, such as "3-4", gets the wind
			// unit resource appended.
			String wind_class = tomorrowDailyForcastInfo.getSc()
					+ (TextUtils.equals(tomorrowDailyForcastInfo.getSc(), "微风")?"":MyApplication.getContextObject().getString(R.string.wind_unit));
			String wind_dir = "";

			// A direction equal to the wind_rank_none string is left blank; others are mapped
			// through Utils.getWindDir.
			if (TextUtils.equals(
					tomorrowDailyForcastInfo.getDir(),
					MyApplication
							.getContextObject()
							.getString(R.string.wind_rank_none))) {
				wind_dir = "";
			} else {
				wind_dir = Utils.getWindDir(tomorrowDailyForcastInfo.getDir());
			}
			
			// Both temperatures take the same tmp_c or tmp_f suffix from the user's setting, and
			// the numbers are printed as given, not converted: min "18" and max "26" in Celsius
			// mode give 18, tmp_c, "~", 26, tmp_c.
			return cxt.getString(R.string.tomorrow)+ ": "+Utils.getWeatherWord(cxt, tomorrowDailyForcastInfo.getCode_d())+" "+cxt.getString(R.string.temperature)+  ": "
						+min
						+ (Utils.getIsShowCTem(cxt)?cxt.getString(R.string.tmp_c):cxt.getString(R.string.tmp_f))+"~"
						+ max
						+ (Utils.getIsShowCTem(cxt)?cxt.getString(R.string.tmp_c):cxt.getString(R.string.tmp_f)) + " "
						+ wind_dir + " "
						+ wind_class;
		
	}
	
	public static int getNotiIcon(DailyForecastInfo tomorrowDailyForcastInfo) {
		// The day code must be a key of weatherImageIdMap, because the Integer looked up is
		// unboxed to int.
		return AppConstant.StaticVariable.weatherImageIdMap.get(tomorrowDailyForcastInfo
				.getCode_d());
	}

	public static void cancelAlarmsNoti() {
		// Does nothing until createNewNoti has set the manager.
		if (mNotificationManager != null) {
			mNotificationManager.cancel(mNotificationId);
		}
	}
}
