package com.uc.application.infoflow.model.bean.local;

/** Stand-in for the UC infoflow news SDK, which no registry serves: a city the feed serves local news for. */
public class CityItem {
    public String mCityName;
    public String mCityCode;
}
