/*
 * Turns a location's latitude and longitude into a country-to-street address through an
 * asynchronous reverse-geocoding query, and hands the result to a listener. search declares
 * privacy consent, registers the callback and starts the query. The callback builds a new
 * AMapLocation from the answer, optionally stores it in AMapLocationCache, and reports it with the
 * result code as text. Failures reach the listener as a null location, and in debug builds a
 * stored flag can force any result to count as failed.
 */
package com.lu.gdmap;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;

import java.util.List;

/**
 * <p>描述 高德逆地理编码</p>
 */
public class GdMapGeocodeSearch {
    // 待查询的定位信息（经纬度）
    private AMapLocation location;
    /**
     * Any other result code makes getAMapLocation return null.
     */
    private static final int SEARCH_SUCCESS = 1000;
    private LatLonPointSearchListener searchListener;
    /**
     * When true, each converted location is saved to AMapLocationCache, which also refreshes the
     * cache timestamp.
     */
    private boolean isNeedCache;

    /**
     * Preference key for the debug switch read by getSearchResult.
     */
    private static final String TEST_LOCATION_SEARCH_RESULT_CODE = "TEST_LOCATION_SEARCH_RESULT_CODE";

    /**
     * @param location      定位信息（有经纬度的即可）
     * @param isNeedCache   是否缓存
     */
    public GdMapGeocodeSearch(AMapLocation location, boolean isNeedCache) {
        this.location = location;
        this.isNeedCache = isNeedCache;
    }

    /**
     * The field is read when the answer arrives, so the listener only has to be set by then. If it
     * is still null, the result is dropped.
     */
    public void setSearchListener(LatLonPointSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void search() {
        try {
            // Consent is marked as shown and agreed for both the location client and the search
            // services before the GeocodeSearch is built.
            AMapLocationClient.updatePrivacyShow(BaseApplication.getContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(BaseApplication.getContext(), true);
            ServiceSettings.updatePrivacyShow(BaseApplication.getContext(), true, true);
            ServiceSettings.updatePrivacyAgree(BaseApplication.getContext(), true);

            // A null location throws here, which is caught below and reported as "异常".
            LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
            GeocodeSearch geocodeSearch = new GeocodeSearch(BaseApplication.getContext());
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                // 查询地理信息
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    if (BaseApplication.isDebug()) {
                        LogUtil.i(get(regeocodeResult, i));
                        // If the debug switch is off, the code becomes -1, which getAMapLocation
                        // rejects, so the listener gets null and "-1".
                        if (!getSearchResult()) {
                            i = -1;
                        }
                    }
                    // Provider and coordinates come from the queried location, not from the
                    // geocoder's answer.
                    AMapLocation loc = getAMapLocation(regeocodeResult, i,
                            location.getProvider(),
                            location.getLatitude(), location.getLongitude());
                    if (isNeedCache && loc != null) {
                        LogUtil.i("定位 逆地理编码成功 加入定位缓存");
                        AMapLocationCache.getInstance().saveLocation(loc);
                    }
                    if (searchListener != null) {
                        // The listener receives the code as text, for example "1000" on success.
                        searchListener.location(loc, String.valueOf(i));
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }
            });
            // Queries a radius of 200 around the point, in the AMAP coordinate system.
            RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
            // This call returns at once and onRegeocodeSearched runs later, so the catch below
            // covers only setup and sending, not the callback.
            geocodeSearch.getFromLocationAsyn(query);
        } catch (Exception e) {
            if (searchListener != null) {
                searchListener.location(null, "异常");
            }
        }
    }

    private static AMapLocation getAMapLocation(RegeocodeResult regeocodeResult, int resultCode, String provider, double lat, double lng) {
        // Example: code 1000 with a null result, or any other code, gives null, and so does a
        // result without an address.
        if (resultCode != SEARCH_SUCCESS || regeocodeResult == null) {
            return null;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        if (regeocodeAddress != null) {
            // Only the coordinates, country, province, city, district and street are filled in.
            AMapLocation location = new AMapLocation(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setCountry(regeocodeAddress.getCountry());
            location.setProvince(regeocodeAddress.getProvince());
            location.setCity(regeocodeAddress.getCity());
            location.setDistrict(regeocodeAddress.getDistrict());
            String street = getStreet(regeocodeAddress);
            location.setStreet(street);
            return location;
        }
        return null;
    }

    /**
     * Prefers the street from the street number. If the number is missing or its street is empty,
     * it falls back to the township, which may itself be null or empty.
     */
    private static String getStreet(RegeocodeAddress regeocodeAddress) {
        StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
        if (streetNumber != null) {
            String street = streetNumber.getStreet();
            if (!TextUtils.isEmpty(street)) {
                return street;
            }
        }
        String township = regeocodeAddress.getTownship();
        return township;
    }

    /**
     * Builds a multi-line text of the address fields plus every AOI and POI name. Its only caller
     * logs it in debug builds.
     */
    private static String get(RegeocodeResult regeocodeResult, int i) {
        if (SEARCH_SUCCESS == i && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            StringBuilder sb = new StringBuilder();
            sb.append("高德地图根据经纬度获取城市信息：\n");
            sb.append("国    家    :" + regeocodeAddress.getCountry() + "\n");
            sb.append("省            :" + regeocodeAddress.getProvince() + "\n");
            sb.append("市            : " + regeocodeAddress.getCity() + "\n");
            sb.append("区            : " + regeocodeAddress.getDistrict() + "\n");
            StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
            sb.append("street    : " + (streetNumber != null ? streetNumber.getStreet() : null) + "\n");
            sb.append("townShip    : " + regeocodeAddress.getTownship() + "\n");
            sb.append("地    址    : " + regeocodeAddress.getFormatAddress() + "\n");
            sb.append("build   : " + regeocodeAddress.getBuilding() + "\n");
            List<AoiItem> aois = regeocodeAddress.getAois();
            if (aois != null && aois.size() > 0) {
                for (int j = 0; j < aois.size(); j++) {
                    sb.append("aoi   : " + aois.get(j).getAoiName() + "\n");
                }
            }
            List<PoiItem> pois = regeocodeAddress.getPois();
            if (pois != null && pois.size() > 0) {
                for (int p = 0; p < pois.size(); p++) {
                    sb.append("poi   : " + pois.get(p).getAdName() + "\n");
                }
            }
            return sb.toString();
        } else {
            // On failure, only the result code is included.
            return "高德地图根据经纬度获取城市信息失败，结果码 " + i;
        }
    }

    /**
     * Saving false makes later debug-mode callbacks report failure.
     */
    public static void saveSearchResult(boolean isSuccess) {
        SharedPreferenceUtils.saveBoolean(BaseApplication.getContext(), TEST_LOCATION_SEARCH_RESULT_CODE, isSuccess);
    }

    public static boolean getSearchResult() {

        // Defaults to true, so results pass unless false was saved.
        return SharedPreferenceUtils.getBoolean(BaseApplication.getContext(), TEST_LOCATION_SEARCH_RESULT_CODE, true);
    }
}
