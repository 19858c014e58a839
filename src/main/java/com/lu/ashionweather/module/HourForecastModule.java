/*
 * Declares a class with no fields or methods, so it holds no state.
 */
package com.lu.ashionweather.module;

public class HourForecastModule {
}
