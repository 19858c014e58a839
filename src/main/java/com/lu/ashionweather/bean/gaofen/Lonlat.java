package com.lu.ashionweather.bean.gaofen;

/**
 * Coordinates block of the weather response. The app reads none of its members.
 */
public class Lonlat {
}
