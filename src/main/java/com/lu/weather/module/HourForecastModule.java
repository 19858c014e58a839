/*
 * Declares an empty class in the module package with no fields or methods.
 */
package com.lu.weather.module;

public class HourForecastModule {
}
