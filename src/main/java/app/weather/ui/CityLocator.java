/*
 * Looks up the administrative place for a position fix. requestCity sends the fix's longitude and
 * latitude, plus a key and URL read from remote config, to a lookup service. On success the
 * response is turned into a location by buildLocation and passed to the listener; on failure the
 * listener gets null and the reason. The listener is read when the callback runs, so set it before
 * the reply arrives or the result is dropped. The constructor's location is read again in
 * buildLocation for the coordinates.
 */
package app.weather.ui;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.bean.gaofen.SearchCityLonlatEntity;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.base.BaseApplication;

import java.util.Map;

import app.location.GeocodeListener;
import network.callback.CallbackAdapters;
import app.util.MapUtils;

public class CityLocator {
    public AMapLocation location;
    public GeocodeListener listener;

    public CityLocator(AMapLocation location) {
        this.location = location;
    }

    public void requestCity() {
        Map<String, Object> map = MapUtils.createHashMap(5);
        // Longitude comes first: lon 116.4, lat 39.9 gives "116.4,39.9".
        map.put("lonlat", location.getLongitude() + "," + location.getLatitude());
        map.put("language", "CHN");
        map.put("withTz", false);
        map.put("withPoi", false);
        map.put("output_type", "json");
        map.put("key", RemoteConfig.getValue(BaseApplication.getAppContext(), "GAOFEN_API_KEY_2"));
        String url = RemoteConfig.getValue(BaseApplication.getAppContext(), "GAOFEN_POI_URL");

        FingerFlyApiServiceHelper.get().getCityByLonlat(url, map, new CallbackAdapters.ResultListener<SearchCityLonlatEntity>() {
            @Override
            public void success(SearchCityLonlatEntity searchCityLonlatEntity) {
                // buildLocation can return null even here, so the listener may get a null location
                // with an empty reason.
                AMapLocation cityAMapLocation = buildLocation(searchCityLonlatEntity);
                if (listener != null) {
                    listener.onResult(cityAMapLocation,"");
                }
            }

            @Override
            public void fail(String reason) {
                if (listener != null) {
                    listener.onResult(null, reason);
                }
            }
        });
    }

    public void setListener(GeocodeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null if the response is missing, has a non-zero status, has no location block, or
     * has an empty name, country or path. Coordinates come from the original fix, not from the
     * response.
     */
    public final AMapLocation buildLocation(SearchCityLonlatEntity searchCityLonlatEntity) {
        if (searchCityLonlatEntity == null) {
            return null;
        }
        if (searchCityLonlatEntity.getStatus() != 0) {
            return null;
        }
        SearchCityLonlatEntity.LocationCity cityRoot = searchCityLonlatEntity.getLocation();
        if (cityRoot == null) {
            return null;
        }
        String district = cityRoot.getName();
        String country = cityRoot.getCountry();
        String path = cityRoot.getPath();
        if (!TextUtils.isEmpty(district) && !TextUtils.isEmpty(country) && !TextUtils.isEmpty(path)) {
            AMapLocation cityAMapLocation = new AMapLocation("");
            cityAMapLocation.setLatitude(location.getLatitude());
            cityAMapLocation.setLongitude(location.getLongitude());
            cityAMapLocation.setDistrict(district);
            // the path is a comma separated list of administrative levels
            String[] pathStr = path.split(",");
            // Index 1 is taken as the city: a path "a,b,c" splits into 3 parts and gives city "b",
            // while a 2-part path leaves the city unset.
            if (pathStr.length > 2) {
                cityAMapLocation.setCity(pathStr[1]);
            }

            // The province needs at least four parts and the country 中国: "a,b,c,d" gives province
            // "c"; any other country leaves it unset.
            if (pathStr.length > 3) {
                if ("中国".equals(country)) {
                    cityAMapLocation.setProvince(pathStr[2]);
                }
            }
            cityAMapLocation.setCountry(country);
            return cityAMapLocation;
        }
        return null;
    }
}
