package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.bean.local.CityItem;
import com.uc.application.infoflow.model.util.JsonListUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UC infoflow news SDK, which no registry serves: the cities with local news. */
public class CityList {
    private final List<CityItem> cities = new ArrayList<>();

    public static CityList parse(JSONObject json) {
        CityList list = new CityList();
        for (JSONObject city : JsonListUtil.parseObjectList(json, "cities")) {
            CityItem item = new CityItem();
            item.mCityName = city.optString("name");
            item.mCityCode = city.optString("code");
            list.cities.add(item);
        }
        return list;
    }

    public List<CityItem> getCities() {
        return cities;
    }
}
