/*
 * Delivers a loaded list of CityInfo entries in one call.
 */
package app.callback2;

import com.lu.news.city.CityInfo;

import java.util.List;

public interface CityListCallback {
    void onCitiesLoaded(List<CityInfo> cities);
}
