package com.valletix.calendar.view;

public class CalendarBean {
}
