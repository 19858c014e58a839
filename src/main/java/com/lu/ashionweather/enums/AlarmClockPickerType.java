/*
 * The three picker kinds for an alarm time: day period, hour and minute.
 */
package com.lu.ashionweather.enums;

public enum  AlarmClockPickerType {
    DayPeriod,
    Hour,
    Minute
}
