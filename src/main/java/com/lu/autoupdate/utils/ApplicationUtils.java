/*
 * Answers which kind of app this build is by comparing the shared AppConstant.applicationType with
 * ApplicationType values. Each check reads that field on every call, so the answer follows
 * whatever value was assigned last.
 */
package com.lu.autoupdate.utils;

import com.lu.autoupdate.AppConstant;
import com.lu.autoupdate.ApplicationType;

public class ApplicationUtils {
	/**
	 * WEATHER_BANNER also counts as weather, so isWeather and isWeatherBanner can both be true at
	 * once.
	 */
	public static boolean isWeather(){
		if (ApplicationType.WEATHER == AppConstant.applicationType
				|| ApplicationType.WEATHER_BANNER == AppConstant.applicationType) {
			return true;
		}
		return false;
	}

	public static boolean isWeatherBanner() {
		if (ApplicationType.WEATHER_BANNER == AppConstant.applicationType) {
			return true;
		}
		return false;
	}

	public static boolean isCalendar() {
		if (ApplicationType.CALENDAR == AppConstant.applicationType) {
			return true;
		}
		return false;
	}

	public static boolean isFlashLight() {
		if (ApplicationType.FLASHLIGHT == AppConstant.applicationType) {
			return true;
		}
		return false;
	}

	public static boolean isBrowser() {
		if (ApplicationType.BROWSER == AppConstant.applicationType) {
			return true;
		}
		return false;
	}
}
