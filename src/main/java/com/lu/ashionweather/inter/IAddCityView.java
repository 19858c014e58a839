/*
 * Callback that receives a loaded list of CityInfo entries.
 */
package com.lu.ashionweather.inter;

import com.lu.news.city.CityInfo;

import java.util.List;

public interface IAddCityView {
    public void getCityInfoList(List<CityInfo> cityInfos);
}
