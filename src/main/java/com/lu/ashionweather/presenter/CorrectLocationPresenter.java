/*
 * Lets the user pick a corrected place name for the current position. updateLocation must run
 * first: it stores the AMap fix, looks up the nearest saved correction into cachedLocation, and
 * builds gpsLocation from the fix. searchPois then asks the AMap POI service for places of the
 * listed types within the correction radius around that position, and onPoiSearched turns the
 * matching results into beans for the view. updateLocationList merges the cached, GPS and searched
 * entries for display. selectLocation stores the chosen name in preferences and records it as a
 * correction.
 */
package com.lu.ashionweather.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.city.CorrectLocationBean;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;

import app.config.AppState;
import app.weather.ui.LocationCorrector;
import app.callback2.CorrectLocationCallback;
import app.stat.PrefsUtil;
import app.news.config.NewsUtils;

public class CorrectLocationPresenter extends BasePresenter<CorrectLocationCallback> implements PoiSearchV2.OnPoiSearchListener {

    public AMapLocation aMapLocation;
    public CorrectLocationBean cachedLocation;
    public CorrectLocationBean gpsLocation;

    public PoiSearchV2.Query searchQuery;
    public PoiSearchV2 poiSearch;
    public PoiResultV2 poiResult;
    public List<PoiItemV2> poiItems;

    /**
     * Pipe-separated POI type codes passed unchanged as the search's type filter.
     */
    public String poiTypes = "010000|020000|030000|040000|050000|060000|070100|070200|070300|070400|070500|070600|070700|070800|070900|071000|071100|071200|071300|071400|071500|071600|071700|071800|071900|072000|080000|090000|100000|110000|120000|130000|140000|150000|160100|160200|160400|160500|160600|170000|180200|180300|180500|190000";
    public int pageSize = 25;
    /**
     * The view receives this same list object, so a later accepted search result clears and
     * refills what the view holds.
     */
    public ArrayList<CorrectLocationBean> poiBeans;

    public CorrectLocationPresenter(CorrectLocationCallback view, LifecycleOwner activity) {
        super(view, activity);
        if (poiBeans == null) {
            poiBeans = new ArrayList<>();
        }
    }

    /**
     * Builds the display list in this order: the cached correction, then the GPS entry, then the
     * beans whose names are not already present. Only the beans are checked for duplicates, so
     * with cached "A", GPS "A" and beans ["A","B"] the result is [A, A, B].
     */
    public void updateLocationList(ArrayList<CorrectLocationBean> beans) {
        ArrayList<CorrectLocationBean> locationBeans = new ArrayList<>();
        List<String> names = new ArrayList<>();

        if (cachedLocation != null) {
            locationBeans.add(cachedLocation);
            names.add(cachedLocation.getLocationName());
        }

        if (gpsLocation != null) {
            locationBeans.add(gpsLocation);
            names.add(gpsLocation.getLocationName());
        }

        if (beans != null && beans.size() > 0) {
            for (CorrectLocationBean bean : beans) {
                if (!names.contains(bean.getLocationName())) {
                    locationBeans.add(bean);
                    names.add(bean.getLocationName());
                }
            }
        }

        if (view != null) {
            view.onLocationsSearched(locationBeans);
        }
    }

    /**
     * Uses the GPS fix's city when it is non-empty, and otherwise the app's current city.
     */
    public final String getCurrentCity() {
        if (gpsLocation != null && !TextUtils.isEmpty(gpsLocation.getLocationCity())) {
            return gpsLocation.getLocationCity();
        }

        return AppState.currentCity.getCity();
    }

    /**
     * The POI title is passed through LocationCorrector.correctLocation together with the current
     * fix before it is stored, so aMapLocation must already be set.
     */
    public final CorrectLocationBean toLocationBean(PoiItemV2 poiItem) {
        CorrectLocationBean correctLocationBean = new CorrectLocationBean();
        String title = poiItem.getTitle();
        title = LocationCorrector.correctLocation(title, aMapLocation);
        correctLocationBean.setLocationName(title);
        correctLocationBean.setLat(poiItem.getLatLonPoint().getLatitude());
        correctLocationBean.setLon(poiItem.getLatLonPoint().getLongitude());
        correctLocationBean.setTypeCode(poiItem.getTypeCode());
        correctLocationBean.setTypeDesc(poiItem.getTypeDes());
        return correctLocationBean;
    }

    /**
     * Requires aMapLocation. The name is resolved last, and resolveLocationName reads
     * cachedLocation, which updateLocation sets before calling this method.
     */
    public final void createGpsLocation() {
        gpsLocation = new CorrectLocationBean();
        gpsLocation.setLocation(true);
        gpsLocation.setLat(aMapLocation.getLatitude());
        gpsLocation.setLon(aMapLocation.getLongitude());
        gpsLocation.setLocationCity(aMapLocation.getCity());
        gpsLocation.setLocationName(resolveLocationName());
    }

    public final double getCurrentLat() {
        // A latitude of -1 counts as absent, and the app's current city is used instead.
        if (gpsLocation != null && gpsLocation.getLat() != -1) {
            return gpsLocation.getLat();
        }

        return AppState.currentCity.getLat();
    }

    /**
     * With no cached correction, the cached city parts must have more than two entries, and the
     * first two are parsed as latitude and longitude; Double.valueOf throws on non-numeric text.
     * Otherwise the name comes from LocationCorrector.
     */
    public final String resolveLocationName() {
        if (cachedLocation == null) {
            // Reuse the saved name when the fix is close to the cached city position
            String[] lastLocationPoints = NewsUtils.getCachedCityParts(BaseApplication.getAppContext());
            if (lastLocationPoints != null && lastLocationPoints.length > 2) {
                double lat = Double.valueOf(lastLocationPoints[0]);
                double lon = Double.valueOf(lastLocationPoints[1]);
                double distance = LocationCorrector.calculateDistance(aMapLocation.getLatitude(),
                        aMapLocation.getLongitude(), lat, lon);
                if (distance < LocationCorrector.getCorrectDistance()) {
                    // Returns the empty string if no "Location" preference was ever saved.
                    return PrefsUtil.getString(MyApplication.getAppContext2(), "Location", "");
                }
            }
        }
        return LocationCorrector.resolveLocationName(aMapLocation);
    }

    public final double getCurrentLon() {

        // Same -1 rule as getCurrentLat, applied to longitude.
        if (gpsLocation != null && gpsLocation.getLon() != -1) {
            return gpsLocation.getLon();
        }

        return AppState.currentCity.getLon();
    }

    @Override
    public void onPoiSearched(PoiResultV2 poiResultV, int rCode) {
        // Only a result code of 1000 replaces the list; any other code leaves the previous beans
        // in place.
        if (rCode == 1000) {
            if (poiResultV != null && poiResultV.getQuery() != null) {
                PoiSearchV2.Query query = poiResultV.getQuery();
                // A reply for a different query or page is stale, for example a slower earlier
                // page, and must not overwrite the current results.
                if (query.queryEquals(searchQuery) && query.getPageNum() == searchQuery.getPageNum()) {
                    poiResult = poiResultV;
                    poiItems = poiResult.getPois();
                    poiBeans.clear();
                    if (poiItems != null && poiItems.size() > 0) {
                        for (int i = 0; i < poiItems.size(); i++) {
                            PoiItemV2 poiItem = poiItems.get(i);
                            poiBeans.add(toLocationBean(poiItem));
                        }
                    }
                }
            }
        }
        // The view is notified in every case, including failed or stale replies, with whatever
        // poiBeans currently holds.
        if(view != null){
            view.onLocationsRefreshed(poiBeans);
        }
    }

    /**
     * Each call builds a new query with an empty keyword, the type list and the current city;
     * results arrive asynchronously in onPoiSearched.
     */
    public void searchPois(int page) {
        searchQuery = new PoiSearchV2.Query("", poiTypes, getCurrentCity());

        searchQuery.setPageSize(pageSize);
        searchQuery.setPageNum(page);
        try {
            // The view is cast to Context, so the callback must be implemented by a Context such
            // as an Activity.
            poiSearch = new PoiSearchV2((Context) view, searchQuery);
            poiSearch.setOnPoiSearchListener(this);
            double lat = getCurrentLat();
            double lon = getCurrentLon();
            LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
            // Searches a circle whose radius is the correction distance, centred on the GPS
            // position or on the city's coordinates as a fallback.
            poiSearch.setBound(new PoiSearchV2.SearchBound(latLonPoint, LocationCorrector.getCorrectDistance(), true));
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
            if (view != null) {
                view.onLocationsRefreshed(poiBeans);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItemV2 poiItemV2, int i) {

    }

    public void updateLocation(AMapLocation location) {
        aMapLocation= location;
        // The cache lookup must come before createGpsLocation, because the GPS entry's name
        // depends on cachedLocation.
        cachedLocation = LocationCorrector.findNearestCorrection(location);
        createGpsLocation();
    }

    public void selectLocation(CorrectLocationBean locationBean) {
        // A null bean or an empty name is ignored and does nothing.
        if(locationBean !=null && !TextUtils.isEmpty(locationBean.getLocationName())){
            //之前设置的地址
            String oldLocationName= PrefsUtil.getString(MyApplication.getAppContext2(),
                    "Location", "");
            // The new name is committed before the comparison, but the comparison still uses the
            // old value read above.
            PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "Location", locationBean.getLocationName());
            if(!TextUtils.equals(oldLocationName, locationBean.getLocationName())){
                //之前设置的地址与当前设置的地址不同
                PrefsUtil.putStringCommit(MyApplication.getAppContext2(), "LocationShort",
                        LocationCorrector.getRegionName(aMapLocation));
            }
            // The correction is saved on every valid selection, even when the name has not
            // changed.
            LocationCorrector.saveCorrection(locationBean,aMapLocation);
            if(view!= null){
                view.onLocationSelected(locationBean);
            }

        }
    }
}
