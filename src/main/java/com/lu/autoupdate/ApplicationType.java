package com.lu.autoupdate;

/**
 * Which of the vendor's apps this build is.
 */
public enum ApplicationType {
    WEATHER, WEATHER_BANNER, FLASHLIGHT, CALENDAR, BROWSER
}
