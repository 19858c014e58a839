/*
 * Reports a city change with a success flag and the CityInfo.
 */
package app.callback2;

import com.lu.news.city.CityInfo;

public interface CityChangeCallback {
    void onCityChanged(boolean success, CityInfo entity);
}
