/*
 * Holds two int codes, 100 and 200, as annotation-type constants.
 */
package com.lu.ashionweather.bean;

public @interface CityInfoType {
    int LOCATION_TYPE = 100;
    int TEXT_TYPE = 200;
}
