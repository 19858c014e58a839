package com.lu.autoupdate.utils;

import com.lu.AppConstant.StaticVairable;
import com.lu.autoupdate.ApplicationType;

public class ApplicationUtils {
	/**
	 * WEATHER_BANNER also counts as weather, so this is true for both types. Use isWeatherBanner
	 * to tell the two apart.
	 */
	public static boolean isWeather(){
		if (ApplicationType.WEATHER == StaticVairable.applicationType
				|| ApplicationType.WEATHER_BANNER == StaticVairable.applicationType) {
			return true;
		}
		return false;
	}

	public static boolean isWeatherBanner() {
		if (ApplicationType.WEATHER_BANNER == StaticVairable.applicationType) {
			return true;
		}
		return false;
	}

	public static boolean isCalendar() {
		if (ApplicationType.CALENDAR == StaticVairable.applicationType) {
			return true;
		}
		return false;
	}

	public static boolean isFlashLight() {
		if (ApplicationType.FLASHLIGHT == StaticVairable.applicationType) {
			return true;
		}
		return false;
	}
}
