/*
 * Schedules one delayed run of a MyRunnable built from the given context, after cancelling any
 * pending run; the delay is the auto_update_interval integer resource, and failures are only
 * printed.
 */
package com.lu.weather.handler;

import android.content.Context;
import android.os.Handler;

import com.lu.ashionweather.R;

/**
 * 自动更新天气信息
 */
public class AutoUpdateHandler {

	private static Handler handler;
	private static Runnable runnable;
	
	public static void regist(Context context) {
		try {
			if (handler != null) {
				handler.removeCallbacks(runnable);
			}
			runnable = new MyRunnable(context);
			handler = new Handler();			
			handler.postDelayed(runnable, context.getResources().getInteger(R.integer.auto_update_interval));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
