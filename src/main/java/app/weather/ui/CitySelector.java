/*
 * Maintains the persisted city list held by WeatherUtils and the selected position in
 * AppState.currentCityIndex. onCitySelected routes a picked city either to selectLocation, which
 * keeps the "Location" entry first or second, or to addCity, which inserts near that entry; each
 * saves the list after changing it. Cities found through search are stored as JSON in a
 * preferences map keyed by id. getCityInfo reads ids with the "POI_SEARCH" prefix from that map
 * and all others from CityDatabase. onLocationReceived records the located place name in
 * preferences.
 */
package app.weather.ui;

import android.text.TextUtils;
import com.lu.ashionweather.utils.WeatherUtils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.MyApplication;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;

import java.util.Collections;
import java.util.Map;

import app.news.config.NewsUtils;
import app.stat.AnalyticsUtil;
import app.stat.JsonUtil;
import app.stat.PrefsUtil;
import app.util.LocaleUtils;
import app.config.AppState;
import app.weather.store.CityDatabase;

public class CitySelector {
    public static void onCitySelected(CityInfo cityInfo) {
        if (cityInfo.isLocation())
            selectLocation();
        else
            addCity(cityInfo);
    }

    /**
     * Precondition: AppState.selectedCityIndex is a valid index whenever the list is non-empty.
     */
    public static void selectLocation() {
        // Example: [A, B, Location] with selectedCityIndex 1 becomes [B, A, Location], then
        // Location moves to index 1, giving [B, Location, A] and currentCityIndex 1. If Location
        // is absent it is inserted at 0 instead, so it becomes current and the selected city
        // second. An empty list just gets Location.
        if (WeatherUtils.getCityList().size() > 0) {
            // 将当前城市移到首位
            String firstCityId = WeatherUtils.getCityList().get(AppState.selectedCityIndex);
            // The remove must happen before the insert at 0 so that the index still points at the
            // selected city.
            if (AppState.selectedCityIndex != 0) {
                WeatherUtils.getCityList().remove(AppState.selectedCityIndex);
                WeatherUtils.getCityList().add(0, firstCityId);
            }

            if (!"Location".equals(firstCityId)) {
                int indexLocation = -1;
                for (int i = 0; i < WeatherUtils.getCityList().size(); i++) {
                    String s = WeatherUtils.getCityList().get(i);

                    if ("Location".equals(s)) {
                        indexLocation = i;
                        break;
                    }
                }
                if (indexLocation == -1) {
                    WeatherUtils.getCityList().add(0, "Location");
                    AppState.currentCityIndex = 0;
                } else {
                    if (indexLocation != 1) {
                        WeatherUtils.getCityList().remove(indexLocation);
                        WeatherUtils.getCityList().add(1, "Location");
                        AppState.currentCityIndex = 1;
                    } else {
                        AppState.currentCityIndex = 1;
                    }
                }
            } else {
                AppState.currentCityIndex = 0;
            }
        } else {
            WeatherUtils.getCityList().add("Location");
            AppState.currentCityIndex = 0;
        }
        WeatherUtils.saveCityList(BaseApplication.getAppContext());
    }

    public static void addCity(CityInfo cityInfo) {
        int index = 0;
        if (WeatherUtils.getCityList().size() > 0) {
            // Duplicates are never added; the existing position becomes current and nothing is
            // saved.
            int found = WeatherUtils.getCityList().indexOf(cityInfo.getId());
            // 城市已存在时只切换到该城市
            if (found != -1) {
                AppState.currentCityIndex = found;
                return;
            }

            int indexLocation = WeatherUtils.getLocationIndex();
            if (indexLocation != -1) {
                // Here the new city goes to index 0 and stays current. When Location was not
                // first, the swap exchanges positions 1 and 2: [A, Location, B] becomes [C, A,
                // Location, B] and then [C, Location, A, B].
                if (cityInfo.isLocationFailedSelected()) {
                    WeatherUtils.getCityList().add(0, cityInfo.getId());
                    if (indexLocation != 0) {
                        Collections.swap(WeatherUtils.getCityList().getArrayList(), 2, 1);
                    }
                } else {
                    // Otherwise the city sits right after Location and becomes current.
                    WeatherUtils.getCityList().add(indexLocation + 1, cityInfo.getId());
                    index = indexLocation + 1;
                }
            } else {
                // Without Location the city goes second; on a one-item list add(1, ...) appends.
                WeatherUtils.getCityList().add(1, cityInfo.getId());
                index = 1;
            }
        } else {
            WeatherUtils.getCityList().add(cityInfo.getId());
        }
        AppState.currentCityIndex = index;
        WeatherUtils.saveCityList(MyApplication.getAppContext2());
    }

    public static void saveSelectedCity(CityInfo cityInfo) {
        // Only the first city's weather and cached weather are dropped before the whole list is
        // cleared, leaving the list with exactly the new id.
        if (WeatherUtils.getCityList().size() > 0) {
            String firstCityId = WeatherUtils.getCityList().get(0);

            WeatherUtils.getWeatherMap().remove(firstCityId);
            WeatherTextUtils.clearCachedWeather(BaseApplication.getAppContext(), firstCityId);
            WeatherUtils.getCityList().clear();
        }
        WeatherUtils.getCityList().add(cityInfo.getId());
        WeatherUtils.saveCityList(MyApplication.getAppContext2());
    }

    public static void savePoiCity(CityInfo cityInfo) {
        // Read-modify-write of the whole map: an existing entry for the same id is replaced.
        Map<String, String> cityMap = PrefsUtil.getMap(BaseApplication.getAppContext(), "POISEARCHSP");
        String cityJson = JsonUtil.toJson(cityInfo);
        cityMap.put(cityInfo.getId(), cityJson);
        PrefsUtil.putMap(BaseApplication.getAppContext(), "POISEARCHSP", cityMap);
    }

    public static CityInfo getPoiCity(String key) {
        Map<String, String> cityMap = PrefsUtil.getMap(BaseApplication.getAppContext(), "POISEARCHSP");
        String cityJson = cityMap.get(key);
        return JsonUtil.fromJson(cityJson, CityInfo.class);
    }

    public static CityInfo getCityInfo(Context context, String cityID) {
        if (cityID.startsWith("POI_SEARCH")) {
            return getPoiCity(cityID);
        } else {
            CityDatabase cityDatabase = CityDatabase.getInstance2(context);
            return cityDatabase.findCityById(cityID);
        }
    }

    public static void removePoiCity(String key) {
        Map<String, String> cityMap = PrefsUtil.getMap(BaseApplication.getAppContext(), "POISEARCHSP");
        if (cityMap.containsKey(key)) {
            cityMap.remove(key);
            PrefsUtil.putMap(BaseApplication.getAppContext(), "POISEARCHSP", cityMap);
        }
    }

    public static void onLocationReceived(AMapLocation location) {
        NewsUtils.saveLocationCity(MyApplication.getAppContext2(), location);
        if (!TextUtils.isEmpty(LocaleUtils.getCountry2())) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Getpositionok", "国家", LocaleUtils.getCountry2());
        }

        if (LocaleUtils.isChinese()) {
            // Chinese locales store a full name and a short region name. Other locales store only
            // the English name looked up from the city, and LocationShort is left untouched.
            PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "Location", LocationCorrector.getLocationName(location));
            PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "LocationShort", LocationCorrector.getRegionName(location));
        } else {
            String title = CityDatabase.getInstance2(MyApplication.getAppContext2()).getEnglishName(location.getCity());
            PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "Location", title);
        }
    }
}
