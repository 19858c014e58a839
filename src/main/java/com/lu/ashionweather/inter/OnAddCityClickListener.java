/*
 * Click callback for an add-city entry, with isCity separating city clicks from scenic ones.
 */
package com.lu.ashionweather.inter;

import com.lu.news.city.CityInfo;

public interface OnAddCityClickListener {
    public void onCityOrScenicClick(boolean isCity, CityInfo cityInfo);
}
