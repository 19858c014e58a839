/*
 * Turns a fix's coordinates into an address through the map search service and hands the result to
 * a GeocodeListener. startSearch records privacy consent and issues an asynchronous query around
 * the stored point. In the search callback, createLocation builds a new location from the
 * response; the result is optionally saved to the shared cache and reported with the raw code as
 * text. The listener field is read only when the result arrives, so it must be set before then.
 */
package app.location;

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
import com.lu.base.BaseApplication;

import java.util.List;

import app.stat.PrefsUtil;
import app.util.Logger;

public class ReverseGeocoder {

    public AMapLocation location;
    public boolean cacheEnabled;
    public GeocodeListener listener;

    public ReverseGeocoder(AMapLocation location, boolean cacheEnabled) {
        this.location = location;
        this.cacheEnabled = cacheEnabled;
    }

    // 高德逆地理编码
    public void startSearch() {
        // location must be non-null. A null fix throws here, and the listener then gets a null
        // result with the text 异常.
        try {
            AMapLocationClient.updatePrivacyShow(BaseApplication.getAppContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(BaseApplication.getAppContext(), true);
            ServiceSettings.updatePrivacyShow(BaseApplication.getAppContext(), true, true);
            ServiceSettings.updatePrivacyAgree(BaseApplication.getAppContext(), true);
            LatLonPoint oPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            GeocodeSearch search = new GeocodeSearch(BaseApplication.getAppContext());
            search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
                    if (BaseApplication.isInitialized()) {
                        Logger.info(buildDebugString(regeocodeResult, code));

                        // With the app initialized and the test switch off, the code is forced to
                        // -1. createLocation then returns null, and the listener receives null
                        // with "-1". The switch defaults to true, which keeps the real code.
                        if (!isTestResultEnabled()) {
                            code = -1;
                        }
                    }

                    // This local shadows the field. The original fix supplies the provider and
                    // coordinates, so the result keeps the queried point.
                    AMapLocation location = createLocation(regeocodeResult, code,
                            ReverseGeocoder.this.location.getProvider(),
                            ReverseGeocoder.this.location.getLatitude(),
                            ReverseGeocoder.this.location.getLongitude());

                    // Only a usable result is cached; a null result leaves the cache untouched.
                    if (cacheEnabled && location != null) {
                        Logger.info("定位 逆地理编码成功 加入定位缓存");

                        LocationCache.getInstance().saveLocation(location);
                    }

                    if (listener != null) {
                        listener.onResult(location, String.valueOf(code));
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult ignoredGeocodeResult, int ignoredResultCode) {
                }
            });

            // The query uses a search radius of 200 and the "autonavi" coordinate type.
            RegeocodeQuery query = new RegeocodeQuery(oPoint, 200, "autonavi");
            search.getFromLocationAsyn(query);
        } catch (Exception e) {
            // The local copy makes the null check and the call use the same reference.
            GeocodeListener listener = this.listener;
            if (listener != null) {
                listener.onResult(null, "异常");
            }
        }
    }

    /**
     * Treats 1000 with a non-null result as success; any other code gives a one-line failure
     * message. On success it lists AOI names and, for POIs, their administrative-area names.
     */
    public static String buildDebugString(RegeocodeResult result, int code) {
        if (1000 == code && result != null) {
            RegeocodeAddress add = result.getRegeocodeAddress();

            StringBuilder s = new StringBuilder();
            s.append("高德地图根据经纬度获取城市信息：" + "\n");
            s.append("国    家    :" + add.getCountry() + "\n");
            s.append("省            :" + add.getProvince() + "\n");
            s.append("市            : " + add.getCity() + "\n");
            s.append("区            : " + add.getDistrict() + "\n");
            s.append("street    : " + (add.getStreetNumber() != null ? add.getStreetNumber().getStreet() : null) + "\n");
            s.append("townShip    : " + add.getTownship() + "\n");
            s.append("地    址    : " + add.getFormatAddress() + "\n");
            s.append("build   : " + add.getBuilding() + "\n");

            List<AoiItem> aois = add.getAois();
            if (aois != null && aois.size() > 0) {
                for (AoiItem aoi : aois) {
                    s.append("aoi   : " + aoi.getAoiName() + "\n");
                }
            }

            List<PoiItem> pois = add.getPois();
            if (pois != null && pois.size() > 0) {
                for (PoiItem poi : pois) {
                    s.append("poi   : " + poi.getAdName() + "\n");
                }
            }

            return s.toString();
        } else {
            return "高德地图根据经纬度获取城市信息失败，结果码" + " " + code;
        }
    }

    /**
     * Returns null unless the code is 1000 and the address has both a city and a country. For
     * example, a response with a country but an empty city gives null. Province and district are
     * copied as-is and may be empty.
     */
    public static AMapLocation createLocation(RegeocodeResult result, int code, String provider, double latitude, double longitude) {
        if (1000 == code && result != null) {
            RegeocodeAddress address = result.getRegeocodeAddress();

            if (address != null && !TextUtils.isEmpty(address.getCity()) && !TextUtils.isEmpty(address.getCountry())) {
                AMapLocation l = new AMapLocation(provider);
                l.setLatitude(latitude);
                l.setLongitude(longitude);
                l.setCountry(address.getCountry());
                l.setProvince(address.getProvince());
                l.setCity(address.getCity());
                l.setDistrict(address.getDistrict());
                l.setStreet(pickStreet(address));

                return l;
            }
        }

        return null;
    }

    /**
     * Defaults to true when unset, which lets real search codes pass through.
     */
    public static boolean isTestResultEnabled() {
        return PrefsUtil.getBoolean(BaseApplication.getAppContext(), "TEST_LOCATION_SEARCH_RESULT_CODE", true);
    }

    /**
     * Falls back to the township when there is no street number or its street is empty.
     */
    public static String pickStreet(RegeocodeAddress address) {
        StreetNumber streetNumber = address.getStreetNumber();

        if (streetNumber != null) {
            String street = streetNumber.getStreet();
            if (!TextUtils.isEmpty(street)) {
                return street;
            }
        }

        return address.getTownship();
    }

    public static void setTestResultEnabled(boolean enabled) {
        PrefsUtil.putBooleanCommit(BaseApplication.getAppContext(), "TEST_LOCATION_SEARCH_RESULT_CODE", enabled);
    }

    public void setListener(GeocodeListener listener) {
        this.listener = listener;
    }
}
