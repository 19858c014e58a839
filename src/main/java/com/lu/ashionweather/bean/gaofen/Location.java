package com.lu.ashionweather.bean.gaofen;

/**
 * Location block of the weather response. The app reads none of its members.
 */
public class Location {
}
