/*
 * Constants for location code: message codes for start, finish and stop, and a bundled asset page
 * URL with its key.
 */
package com.lu.ashionweather.gdmap;

public class Utils {

    public static final int MSG_LOCATION_START = 0;

    public static final int MSG_LOCATION_FINISH = 1;

    public static final int MSG_LOCATION_STOP = 2;

    public static final String KEY_URL = "URL";

    public static final String URL_H5LOCATION = "file:///android_asset/location.html";
}
