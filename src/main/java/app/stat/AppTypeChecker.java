/*
 * Reports which kind of app this build runs as, by comparing AppState.appType with ApplicationType
 * constants.
 */
package app.stat;

import com.lu.autoupdate.ApplicationType;

import app.config.AppState;

public class AppTypeChecker {

    public static boolean isCalendar() {
        return ApplicationType.CALENDAR == AppState.appType;
    }

    public static boolean isFlashlight() {
        return ApplicationType.FLASHLIGHT == AppState.appType;
    }

    /**
     * The banner variant also counts as a weather app, so isWeather and isWeatherBanner can both
     * return true.
     */
    public static boolean isWeather() {
        return ApplicationType.WEATHER == AppState.appType || ApplicationType.WEATHER_BANNER == AppState.appType;
    }

    public static boolean isWeatherBanner() {
        return ApplicationType.WEATHER_BANNER == AppState.appType;
    }
}
