package com.valletix.calendar.enums;

/**
 * Which calendar page opens first: the month calendar, the almanac or the traditional calendar.
 */
public enum CalendarModeType {
    CALENDAR, ALMANAC, TRADITION
}
