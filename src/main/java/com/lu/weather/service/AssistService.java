/*
 * Short-lived service that tries to put itself in the foreground with the weather notification and
 * stops itself four seconds after creation. startForeground waits three seconds and then takes one
 * of two paths. When no city is saved, it notifies the registered listener and opens
 * AddCityActivity. Otherwise it clamps the current city index, builds the notification from that
 * city's cached weather and promotes the given service under id 1000.
 */
package com.lu.weather.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.notification.WeatherNotification;
import com.lu.ashionweather.utils.Utils;

public class AssistService extends Service {
	private static WeatherInfo mWeatherInfo;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		startForeground(AssistService.this);
		// The stop at 4 s comes one second after the 3 s foreground attempt is due, and onDestroy
		// then drops the notification.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				AssistService.this.stopSelf();
			}
		}, 4 * 1000);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopForeground(true);
	}

	public static void startForeground(final Service service) {
		try {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (Utils.getCityList() == null || Utils.getCityList().size() == 0) {
						if (onShowCityViewListener != null) {
							onShowCityViewListener.showCityView();
						}
						Intent addCity = new Intent(MyApplication.getContextObject(), AddCityActivity.class);
						addCity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						MyApplication.getContextObject().startActivity(addCity);
					} else {
						// Example: with two saved cities and currentCityIndex 2, 2 < 3, so the
						// index resets to 0 before the lookup.
						if (Utils.getCityList().size() < AppConstant.StaticVariable.currentCityIndex + 1) {
							AppConstant.StaticVariable.currentCityIndex = 0;
						}
						mWeatherInfo = Utils.getWeatherInfoMap().get(Utils.getCityList().get
								(AppConstant.StaticVariable.currentCityIndex));
						// When no weather is cached for that city, the service is never promoted.
						if (mWeatherInfo != null) {
							WeatherNotification.create(MyApplication.getContextObject(), mWeatherInfo);
							Notification notification = WeatherNotification.getWeatherNotifi();
							service.startForeground(1000, notification);
						}
					}
				}
			}, 3 * 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A single static slot: each setter call replaces the previous listener.
	 */
	private static OnShowCityViewListener onShowCityViewListener;

	public static void setOnShowCityViewListener(OnShowCityViewListener show) {
		onShowCityViewListener = show;
	}

	public interface OnShowCityViewListener {
		void showCityView();
	}
}
