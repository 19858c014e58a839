/*
 * Looks up place names for the coordinates of a given location through an HTTP service and turns
 * the reply into a new location object. The service URL and key are read from local parameters,
 * and the request goes out asynchronously through the shared API helper. The single listener
 * receives either the converted location with an empty error text, or null with the failure
 * message. A reply that cannot be converted also gives null, but with an empty error text.
 */
package com.lu.ashionweather.utils;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.bean.gaofen.SearchCityLonlatEntity;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import network.callback.CallbackAdapters;
import com.lu.base.BaseApplication;
import com.lu.gdmap.LatLonPointSearchListener;
import com.lu.utils.Maps;

import java.util.Map;

public class GaofenSearchCity {
    private LatLonPointSearchListener searchListener;
    private AMapLocation location;
    public GaofenSearchCity(AMapLocation location){
        this.location = location;
    }
    public void setSearchListener(LatLonPointSearchListener l){
        this.searchListener = l;
    }

    public void search(){
        Map<String, Object> params = Maps.newHashMapWithExpectedSize(4);
        // Longitude comes first and latitude second in the lonlat parameter.
        params.put("lonlat", location.getLongitude() + "," + location.getLatitude());
        params.put("language", "CHN");//返回内容语言
        params.put("withTz", false);//是否查询时区
        params.put("withPoi", false);//是否查询靠近cityName附近的誌
        params.put("output_type", "json");
        params.put("key", ParamUtils.getParamLocal(BaseApplication.getContext(), "GAOFEN_API_KEY_2"));
        String url = ParamUtils.getParamLocal(BaseApplication.getContext(), "GAOFEN_POI_URL");
        FingerFlyApiServiceHelper.get().getCityByLonlat(url, params, new
                CallbackAdapters.ResultListener<SearchCityLonlatEntity>() {
            @Override
            public void success(SearchCityLonlatEntity searchCityEntity) {
                AMapLocation location = toAMapLocation(searchCityEntity);
                if(searchListener != null){
                    searchListener.location(location, "");
                }
            }

            @Override
            public void fail(String err) {
                if(searchListener != null){
                    searchListener.location(null, err);
                }
            }
        });
    }

    /**
     * Returns null unless the reply has status 0, a location part and non-empty name, country and
     * path. The original coordinates are kept rather than taken from the reply.
     */
    private AMapLocation toAMapLocation(SearchCityLonlatEntity searchCityMsg) {
        if(searchCityMsg == null || searchCityMsg.getStatus() != 0
                || searchCityMsg.getLocation() == null){
            return null;
        }
        SearchCityLonlatEntity.LocationCity location = searchCityMsg.getLocation();
        String name = location.getName();
        String country = location.getCountry();
        String path = location.getPath();
        if(TextUtils.isEmpty(name) ||TextUtils.isEmpty(country)  || TextUtils.isEmpty(path)){
            return null;
        }
        AMapLocation aLocation = new AMapLocation("");
        aLocation.setLatitude(this.location.getLatitude());
        aLocation.setLongitude(this.location.getLongitude());
        aLocation.setDistrict(name);
        // Path parts are comma separated; with parts "a,b,c" only the city is set (b), and with
        // "a,b,c,d" the province is set as well (c).
        String[] strArray = path.split(",");
        if(strArray.length > 2){
            aLocation.setCity(strArray[1]);
        }
        if(strArray.length > 3){
            aLocation.setProvince(strArray[2]);
        }
        aLocation.setCountry(country);
        return aLocation;
    }
}
