package com.valletix.calendar.bean;

/**
 * The official day off a festival brings; attached to a festival entry.
 */
public class HolidayDataBean {
}
