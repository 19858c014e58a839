/*
 * Declares an empty utility class with no fields or methods.
 */
package com.lu.ashionweather.utils.weather;

public class HeWeatherUtils {
}
