/*
 * Looks up cities by name or by coordinates, turns results from several remote sources into
 * CityInfo records, and stores each one that is new in the local CityDatabase before handing it to
 * the SearchCityView. The static methods return results directly (searchCities with its Gaofen and
 * HeWeather helpers); the instance methods run asynchronously and keep their subscriptions in the
 * inherited disposables. For interactive queries, searchCityByQuery picks the Gaofen name search
 * in Chinese locales and the HeWeather search otherwise. A failed or empty HeWeather search falls
 * back to the Gaofen name search, and a failed or empty Gaofen search falls back to an AMap POI
 * search when the POI switch is on; otherwise the view gets null.
 */
package com.lu.ashionweather.utils.weather;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.gaofen.SearchCityLonlatEntity;
import com.lu.ashionweather.bean.gaofen.SearchCityNameEntity;
import com.lu.ashionweather.bean.heweather.HeWeather6Entity;
import com.lu.ashionweather.bean.heweather.HeWeather6Entitys;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;
import com.lu.news.city.CityInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.LifecycleOwner;

import app.util.PrefsUtils;
import app.util.LocaleUtils;
import app.util.Logger;
import app.util.MapUtils;
import app.weather.ui.RemoteConfig;
import app.weather.store.CityDatabase;
import app.news.baidu.BaiduCpuAdManager;
import app.net.ResultConsumer;

/**
 * Results reach the view through showCity for one resolved POI and showCities for lists, where
 * null means no result; each of these calls is guarded by a null check on view.
 */
public class SearchCityPresenter extends BasePresenter<SearchCityPresenter.SearchCityView> {

    public SearchCityPresenter(SearchCityView view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
    }

    /**
     * Serves as the main-thread consumer in resolveCityInfo; it declares Exception so it fits the
     * Rx consumer, and it skips delivery when the view is gone or the bean is null.
     */
    private void deliverCity( CityInfo bean) throws Exception {
        if (view != null && bean != null) {
            view.showCity(bean);
        }
    }



    // 搜索城市，同步返回结果
    public static List<CityInfo> searchCities(String location) {
        // Chinese locales go straight to the coordinate lookup; other locales try HeWeather first
        // and use the coordinate lookup only when HeWeather returns null, so an empty HeWeather
        // list is returned as it is.
        if (LocaleUtils.isChinese()) {
            return searchCityGaofen(location);
        } else {
            List<CityInfo> cityInfos = searchCityHeWeather(location);
            if (cityInfos != null) {
                return cityInfos;
            } else {
                return searchCityGaofen(location);
            }
        }
    }

    public static CityInfo locationToCityInfo(SearchCityLonlatEntity.LocationCity location) {
        CityInfo bean = new CityInfo();
        // The area code is stored with an "AD" prefix, unlike nameEntityToCityInfo, which stores
        // the raw code.
        bean.setId("AD" + location.getAreacode());

        // Both the simplified and the traditional spelling of the country name mark a place as
        // domestic, with code "0"; everything else gets "2".
        if ("中国".equals(location.getCountry()) || "中國".equals(location.getCountry()))
            bean.setCountry("0");
        else
            bean.setCountry("2");
        bean.setLat(location.getLat());
        bean.setLon(location.getLon());
        // English fields are filled only for foreign places when the app locale is not Chinese; in
        // every other case the Chinese name fields are used, even for foreign places.
        if (bean.getCountry() == "2" && !LocaleUtils.isChinese()) {
            bean.setNameEnglish(location.getName());
            bean.setProvince_en(location.getCountry());
            String providers = location.getPath();
            if (!TextUtils.isEmpty(providers)) {
                // With a path of at least three comma-separated parts, part 2 becomes the English
                // province and part 1 the English leader; for example "p0,p1,p2" gives province p2
                // and leader p1, while a shorter path leaves the country as the province.
                String[] split = providers.split(",");
                if (split.length > 2) {
                    bean.setProvince_en(split[2]);
                    bean.setLeaderEn(split[1]);
                }
            }
        } else {
            bean.setNameChinese(location.getName());
            bean.setProvince(location.getCountry());
            String providers = location.getPath();
            if (!TextUtils.isEmpty(providers)) {
                String[] split = providers.split(",");
                bean.setProvince(location.getCountry());
                // Only part 1 of the path is used on this side, and the province stays the country
                // name.
                if (split != null && split.length > 1) {
                    bean.setLeaderZh(split[1]);
                }
            }
        }


        return bean;
    }

    /**
     * Differs from locationToCityInfo: the id is the raw area code, only the simplified country
     * name counts as domestic, no English province is set when the path is short, and the Chinese
     * province is set only when a path is present.
     */
    public static CityInfo nameEntityToCityInfo(SearchCityNameEntity.CityEntity location) {
        CityInfo bean = new CityInfo();
        bean.setId(location.getAreacode());
        if ("中国".equals(location.getCountry())) {
            bean.setCountry("0");
        } else {
            bean.setCountry("2");
        }
        bean.setLat(location.getLat());
        bean.setLon(location.getLon());

        if (bean.getCountry() == "2" && !LocaleUtils.isChinese()) {
            bean.setNameEnglish(location.getName());
            String providers = location.getPath();
            if (!TextUtils.isEmpty(providers)) {
                String[] split = providers.split(",");
                if (split.length > 2) {
                    bean.setProvince_en(split[2]);
                    bean.setLeaderEn(split[1]);
                }
            }

        } else {
            bean.setNameChinese(location.getName());
            String providers = location.getPath();
            if (!TextUtils.isEmpty(providers)) {
                String[] split = providers.split(",");
                bean.setProvince(location.getCountry());
                if (split != null && split.length > 1) {
                    bean.setLeaderZh(split[1]);
                }
            }
        }

        return bean;
    }

    /**
     * Returns null for entries that are not cities, and callers drop these; lat and lon are parsed
     * with Double.parseDouble, so missing or non-numeric text throws to the caller.
     */
    public static CityInfo basicEntityToCityInfo(HeWeather6Entity.BasicEntity basicEntity) {
        if (basicEntity.isCity()) {
            CityInfo bean = new CityInfo();
            bean.setId(basicEntity.getCid());
            if ("中国".equals(basicEntity.getCnty()))
                bean.setCountry("0");
            else
                bean.setCountry("2");
            bean.setLat(Double.parseDouble(basicEntity.getLat()));
            bean.setLon(Double.parseDouble(basicEntity.getLon()));


            bean.setNameChinese(basicEntity.getLocation());
            // The same location string fills both name fields, because this source gives one name
            // in the requested language.
            bean.setNameEnglish(basicEntity.getLocation());

            // For foreign places the province is the country (or the admin area if the country is
            // empty) and the leader is the admin area (or the parent city); for domestic places
            // the province is the admin area (or the country) and the leader is the parent city
            // (or the admin area).
            if (bean.getCountry() == "2") {
                bean.setProvince_en(TextUtils.isEmpty(basicEntity.getCnty()) ? basicEntity.getAdmin_area() : basicEntity.getCnty());
                bean.setProvince(TextUtils.isEmpty(basicEntity.getCnty()) ? basicEntity.getAdmin_area() : basicEntity.getCnty());
                bean.setLeaderZh(TextUtils.isEmpty(basicEntity.getAdmin_area()) ? basicEntity.getParent_city() : basicEntity.getAdmin_area());
                bean.setLeaderEn(TextUtils.isEmpty(basicEntity.getAdmin_area()) ? basicEntity.getParent_city() : basicEntity.getAdmin_area());
            } else {
                bean.setProvince_en(TextUtils.isEmpty(basicEntity.getAdmin_area()) ? basicEntity.getCnty() : basicEntity.getAdmin_area());
                bean.setProvince(TextUtils.isEmpty(basicEntity.getAdmin_area()) ? basicEntity.getCnty() : basicEntity.getAdmin_area());
                bean.setLeaderZh(TextUtils.isEmpty(basicEntity.getParent_city()) ? basicEntity.getAdmin_area() : basicEntity.getParent_city());
                bean.setLeaderEn(TextUtils.isEmpty(basicEntity.getParent_city()) ? basicEntity.getAdmin_area() : basicEntity.getParent_city());
            }

            return bean;
        }

        return null;
    }

    /**
     * 按经纬度查城市
     */
    public static List<CityInfo> searchCityGaofen(String str) {
        Map<String, Object> queryMap = MapUtils.createHashMap(5);
        // The input string is sent as the lonlat parameter, so callers of searchCities must pass
        // coordinates for this path to match.
        queryMap.put("lonlat", str);

        queryMap.put("withPoi", true);
        queryMap.put("output_type", "json");
        // The key and the URL below are read from RemoteConfig on every call.
        queryMap.put("key", RemoteConfig.getValue(BaseApplication.getAppContext(),
                "GAOFEN_API_KEY_2"));
        if (LocaleUtils.isChinese()) {
            queryMap.put("language", "CHN");
        } else {
            queryMap.put("language", "ENG");
        }

        String url = RemoteConfig.getValue(BaseApplication.getAppContext(), "GAOFEN_POI_URL");
        SearchCityLonlatEntity searchCityBean = FingerFlyApiServiceHelper.get().getSearchCityBeanExecute(url, queryMap);

        // Stays null rather than empty when no location comes back, and searchCities passes that
        // null on to its caller.
        List<CityInfo> beans = null;
        if (searchCityBean != null && searchCityBean.getLocation() != null) {
            CityInfo bean = locationToCityInfo(searchCityBean.getLocation());
            if (bean != null) {
                // Saved before it is returned, so later lookups in CityDatabase can find it.
                saveCityIfAbsent(bean);
                beans = new ArrayList<>(1);
                beans.add(bean);
            }
        }
        return beans;
    }

    public static List<CityInfo> searchCityHeWeather(String str) {
        HashMap<String, String> queryMap = MapUtils.createHashMap(3);
        queryMap.put("location", str);
        queryMap.put("key", RemoteConfig.getValue(BaseApplication.getAppContext(),
                "WEATHER_API_KEY_2"));
        queryMap.put("lang", LocaleUtils.getLanguageCode());
        HeWeather6Entitys heWeather6Entitys = FingerFlyApiServiceHelper.get().findHeCityBeanExecute(queryMap);

        // Only the first HeWeather6 element is read.
        if (heWeather6Entitys != null && heWeather6Entitys.getHeWeather6() != null && heWeather6Entitys.getHeWeather6().isEmpty() == false) {
            HeWeather6Entity heWeather6Entity = heWeather6Entitys.getHeWeather6().get(0);
            if (heWeather6Entity != null) {

                List<HeWeather6Entity.BasicEntity> basic = heWeather6Entity.getBasic();
                if (basic != null && basic.isEmpty() == false) {
                    List<CityInfo> beans = new ArrayList<>();
                    CityInfo bean = null;
                    for (HeWeather6Entity.BasicEntity searchCityBean : basic) {
                        bean = basicEntityToCityInfo(searchCityBean);
                        if (bean != null) {
                            beans.add(bean);
                            saveCityIfAbsent(bean);
                        }
                    }
                    // Can be an empty list when no basic entry is a city; searchCities treats that
                    // as a result and does not fall back.
                    return beans;
                }
            }
        }


        return null;
    }

    /**
     * Treats a city as already stored when a row matches its province and Chinese name. A new city
     * whose id already exists gets "AD" plus nine random characters, retried until unused, and
     * because the passed bean itself is changed, callers then hold the stored id.
     */
    public static void saveCityIfAbsent(CityInfo bean) {
        List<CityInfo> beans = CityDatabase.getInstance2(MyApplication.getAppContext2()).findCitiesByProvinceAndName(bean.getProvince(), bean.getNameChinese());

        if (beans != null && beans.size() > 0) {
            Logger.info("定位城市 之前添加过，不需要再添加");
        } else {
            Logger.info("定位城市 添加到数据库");

            if (CityDatabase.getInstance2(MyApplication.getAppContext2()).findCityById(bean.getId()) != null) {
                String cityId = null;
                do {
                    cityId = "AD" + BaiduCpuAdManager.randomString(9);
                } while (CityDatabase.getInstance2(MyApplication.getAppContext2()).findCityById(cityId) != null);
                bean.setId(cityId);

            }

            CityDatabase.getInstance2(MyApplication.getAppContext2()).insertCity(bean);
        }

    }

    /**
     * Skips null entries and the one name in the literal below, and saves each converted city. Any
     * exception gives null, and an empty area list gives an empty list; onSuccess in
     * searchCityByName treats both as a failure.
     */
    public final ArrayList<CityInfo> parseCityNameEntity(SearchCityNameEntity result) {
        try {
            if (result != null && result.getAreaList() != null) {
                ArrayList<CityInfo> beans = new ArrayList<>();
                CityInfo bean = null;
                for (SearchCityNameEntity.CityEntity location : result.getAreaList()) {
                    if (location != null) {
                        if ("渝北".equals(location.getName())) {
                            continue;
                        }
                        bean = nameEntityToCityInfo(location);
                        saveCityIfAbsent(bean);
                        beans.add(bean);
                    }
                }
                return beans;
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Uses the same parsing as searchCityHeWeather but sends the list to the view. A non-empty
     * basic list is shown even when no entry is a city, with no fallback. A missing result or an
     * exception falls through to the name search, but only when hasPOI is set; otherwise the view
     * gets nothing.
     */
    public final void handleHeWeatherResult(HeWeather6Entitys result, String location, boolean hasPOI) {

            try {
                if (result != null && result.getHeWeather6() != null && !result.getHeWeather6().isEmpty()) {

                    HeWeather6Entity h = result.getHeWeather6().get(0);
                    if (h != null) {
                        List<HeWeather6Entity.BasicEntity> basic = h.getBasic();
                        if (basic != null && basic.isEmpty() == false) {
                            List<CityInfo> beans = new ArrayList<>();
                            CityInfo bean = null;
                            for (HeWeather6Entity.BasicEntity searchCityBean : basic) {
                                bean = basicEntityToCityInfo(searchCityBean);
                                if (bean != null) {
                                    saveCityIfAbsent(bean);
                                    beans.add(bean);
                                }
                            }
                            if (view != null) {
                                view.showCities(beans);
                            }
                            return;
                        }
                    }
                }
            } catch (Exception e) {
            }

            if (hasPOI) {
                searchCityByName(location);
            }

    }
    /**
     * Returns null for null or empty input; when every item is rejected by poiToCityInfo it
     * returns an empty list, which searchPoi shows instead of calling deliverEmpty.
     */
    public final ArrayList<CityInfo> convertPoiItems(ArrayList<PoiItemV2> poiItems) {
        ArrayList<CityInfo> targetItems = null;
        if (poiItems != null && poiItems.size() > 0) {
            targetItems = new ArrayList<>(poiItems.size());
            for (PoiItemV2 source : poiItems) {
                CityInfo target = poiToCityInfo(source);
                if (target != null) {
                    targetItems.add(target);
                }
            }
        }
        return targetItems;
    }
    public final void deliverEmpty() {
            if (view != null)
                view.showCities(null);
    }

    /**
     * Entry point for typed queries; the true flag lets a failed HeWeather search fall back to the
     * name search.
     */
    public void searchCityByQuery(String location) {

            if (LocaleUtils.isChinese()) {
                searchCityByName(location);
            } else {
                searchHeWeatherCity(location, true);
            }
    }

    /**
     * The switch defaults to "on" when unset; any other stored value turns off the POI fallback.
     */
    public final boolean isPoiSearchEnabled() {
        String value = PrefsUtils.getString(BaseApplication.getAppContext(),"POI_SEARCH_SWITCH", "on");
        return "on".equals(value);
    }
    /**
     * Rejects POIs that lack a district, city or province name. The id "POI_SEARCH_<poiId>_" is an
     * unfinished prefix that resolveCityInfo completes, and every POI is marked domestic.
     */
    public final CityInfo poiToCityInfo(PoiItemV2 source) {
        if (source == null) return null;
        if (TextUtils.isEmpty(source.getAdName())
                || TextUtils.isEmpty(source.getCityName())
                || TextUtils.isEmpty(source.getProvinceName())) {
            return null;
        }
        CityInfo target = new CityInfo();
        target.setId("POI_SEARCH_" + source.getPoiId() + "_");
        target.setCountry("0");
        target.setLat(source.getLatLonPoint().getLatitude());
        target.setLon(source.getLatLonPoint().getLongitude());
        target.setNameChinese(source.getAdName());
        target.setLeaderZh(source.getCityName());
        target.setProvince(source.getProvinceName());
        target.setPoiId(source.getPoiId());
        target.setPoiSearchPoiTitle(source.getAdName() + source.getTitle());
        // POI搜索结果显示名称
        target.setPoiSearchNameList(source.getTitle() + " - " + source.getAdName() + " - "
                + source.getCityName());
        return target;
    }
    /**
     * Runs the database lookup on the io scheduler and delivers on the main thread. On a match by
     * province, leader and Chinese name it appends the stored id and copies the stored names;
     * otherwise it appends the POI id. For example, prefix "POI_SEARCH_X1_" becomes
     * "POI_SEARCH_X1_42" with stored id "42", or "POI_SEARCH_X1_X1" without a match. The passed
     * object is changed in place.
     */
    public void resolveCityInfo( CityInfo cityInfo) {

        disposables.add(Observable.create(new ObservableOnSubscribe<CityInfo>() {
            @Override
            public void subscribe(ObservableEmitter<CityInfo> emitter) throws Exception {
                List<CityInfo> list = CityDatabase.getInstance2(BaseApplication.getAppContext()).findByProvinceLeaderAndName(cityInfo.getProvince(),cityInfo.getLeaderZh(),cityInfo.getNameChinese());
                if(list!=null&&list.size()>0){
                    CityInfo result = list.get(0);
                    cityInfo.setId(cityInfo.getId()+result.getId());
                    cityInfo.setProvince(result.getProvince());
                    cityInfo.setLeaderZh(result.getLeaderZh());
                    cityInfo.setNameChinese(result.getNameChinese());
                }else{
                    cityInfo.setId(cityInfo.getId()+cityInfo.getPoiId());
                }
                emitter.onNext(cityInfo);
                emitter.onComplete();

            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(bean->{deliverCity(bean);}));
    }
    /**
     * Defaults to "all" when unset, which sends an empty type filter; any other value restricts
     * the search to the fixed type list below.
     */
    public final boolean isAllPoiType() {
        String value = PrefsUtils.getString(BaseApplication.getAppContext(),"POI_SEARCH_TYPE", "all");
        return "all".equals(value);
    }
    /** * POI搜索 */
     public final void searchPoi(String location) {
        // Privacy consent is set on both the location and search parts of the AMap SDK before the
        // search object is built; view is cast to Context, so the view implementation must be a
        // Context.
        AMapLocationClient.updatePrivacyShow((Context) view, true, true);
        AMapLocationClient.updatePrivacyAgree((Context) view, true);
        ServiceSettings.updatePrivacyShow((Context) view, true, true);
        ServiceSettings.updatePrivacyAgree((Context) view, true);
        String keyWord = location;
        PoiSearchV2.Query query = new PoiSearchV2.Query(keyWord,
                isAllPoiType() ? "" : "010000|020000|030000|040000|050000|060000|070000|080000|090000|100000|110000|120000|130000|140000|150104|150106|150107|150200|150210|150301|150400|150500|150600|160100|160400|160500|160600|170000|180200|180300|190100|190202|190203|190205|190301|190302|190303|190400|190600|190700" ,"");
        // Asks for the first page with ten results only.
        query.setPageSize(10);
        query.setPageNum(0);

        try {
            PoiSearchV2 poiSearch = new PoiSearchV2((Context) view, query);
            poiSearch.setOnPoiSearchListener(new PoiSearchV2.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResultV2 poiResult, int resultCode) {
                    // Any non-success code, a null result, or a null or empty POI list ends in
                    // deliverEmpty.
                    if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                        // 搜索 POI 查询成功，解析查询结果
                        ArrayList<CityInfo> result = null;
                        if (poiResult != null) {
                            ArrayList<PoiItemV2> poiItems = poiResult.getPois();
                            if ((result = convertPoiItems(poiItems)) != null) {
                                // 成功
                                if (view != null)
                                    view.showCities(result);
                                return;
                            }

                        }
                    }
                    // 失败
                    deliverEmpty();
                }

                @Override
                public void onPoiItemSearched(PoiItemV2 poiItem, int rCode) {
                }
            });
            // Returns at once; the result comes back later through the listener above.
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            // 失败
            deliverEmpty();
        }
    }

    /**
     * @param location 地点名称
     */
    public final void searchCityByName(String location) {
        // Asks for up to ten matches across the global area; the language is set only outside
        // Chinese locales, so Chinese uses the service default.
        Map<String, Object> queryMap = MapUtils.createHashMap(7);
        queryMap.put("location", location);
        queryMap.put("items", "10");
        queryMap.put("area", "global");

        queryMap.put("withPoi", true);
        queryMap.put("output_type", "json");
        queryMap.put("key", RemoteConfig.getValue(BaseApplication.getAppContext(),
                "GAOFEN_API_KEY_2"));
        if (!LocaleUtils.isChinese()) {
            queryMap.put("language", "ENG");
        }

        String url = RemoteConfig.getValue(BaseApplication.getAppContext(), "GAOFEN_CITY_URL");
        disposables.add(FingerFlyApiServiceHelper.get().getSearchCityBean(url, queryMap)

                .subscribe(new ResultConsumer<SearchCityNameEntity>() {

                    @Override
                    public void onError(Throwable t) {
                        // The POI fallback runs only when the switch is on and the view still
                        // exists; otherwise the view is told there are no results.
                        if (isPoiSearchEnabled() && view != null) { // 开启POI搜索并且View是活动的才进行
                            searchPoi(location);
                        } else {
                            deliverEmpty();
                        }
                    }

                    @Override
                    public void onSuccess(SearchCityNameEntity result) {
                        ArrayList<CityInfo> daoCitys = null;
                        // A null or empty parse result is sent to onError(null), so empty answers
                        // take the same fallback as network errors; onError never reads its
                        // argument.
                        if ( (daoCitys = parseCityNameEntity(result)) != null && !daoCitys.isEmpty()) {
                            if (view != null)
                                view.showCities(daoCitys);
                        } else {
                            onError(null);
                        }
                    }
                }));


    }

    /**
     * The poi flag decides whether a failed or empty result falls back to the name search; with
     * poi false a failure delivers nothing to the view.
     */
    public final void searchHeWeatherCity(String location, boolean poi) {
        HashMap<String, String> queryMap = MapUtils.createHashMap(3);
        queryMap.put("location", location);
        queryMap.put("key", RemoteConfig.getValue(BaseApplication.getAppContext(),
                "WEATHER_API_KEY_2"));
        queryMap.put("lang", LocaleUtils.getLanguageCode());

        disposables.add(FingerFlyApiServiceHelper.get().findHeCityBean(queryMap)

                .subscribe(new ResultConsumer<HeWeather6Entitys>() {

                    @Override
                    public void onSuccess(HeWeather6Entitys result) {
                        handleHeWeatherResult(result, location, poi);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (poi) {
                            searchCityByName(location);
                        }
                    }
                }));


    }
    /**
     * Implemented by the screen that shows search results; searchPoi also needs it to be a
     * Context.
     */
    public interface SearchCityView {
         void showCity(CityInfo cityInfo);
        void showCities(List<CityInfo> cityInfos);

    }

}
