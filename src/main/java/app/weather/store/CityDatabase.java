/*
 * Maps location fixes and weather-service search results to city rows in a local database, and
 * caches the rows of a luck-sign table. One shared instance comes from getInstance2; initDatabase2
 * opens the database once, and close2 clears that flag so a later call opens it again. Every query
 * reads the inherited database field, so initDatabase2 must run first. queryCityByLocation
 * shortens Chinese province and city names, then tries ever looser SQL matches, sends fixes
 * outside China to findCityOverseas, and as a last step inserts a generated row through
 * createCityFromLocation. parseCities and createCityFromLocation both write new rows into the
 * shared instance, so lookups and online searches also fill the table.
 */
package app.weather.store;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.HeWeather6Entity;
import com.lu.ashionweather.bean.heweather.HeWeather6Entitys;
import com.lu.ashionweather.db.lucky.LuckSignBean;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.utils.weather.SearchCityPresenter;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.channel.util.CityDao;
import app.news.baidu.BaiduCpuAdManager;
import app.stat.AnalyticsUtil;
import app.util.LocaleUtils;
import app.util.Logger;
import app.util.MapUtils;
import app.weather.ui.RemoteConfig;
import com.lu.ashionweather.utils.WeatherUtils;

public class CityDatabase extends CityDao {
    /**
     * Volatile so that the double-checked locking in getInstance2 never hands out a partly built
     * instance.
     */
    public static volatile CityDatabase instance2;
    /**
     * Guards initDatabase2 so the database is opened only once; close2 resets it to false.
     */
    public static boolean initialized;
    /**
     * Filled once by loadSigns. An empty list counts as not loaded, so while the table has no rows
     * every call runs the query again.
     */
    public List<LuckSignBean> luckSigns = new ArrayList<>();

    public CityDatabase(Context context) {
        super(context);
    }

    /**
     * Turns the first entity of a search response into CityInfo rows, skipping entries whose
     * isCity() is false, and stores any id not yet in the database. Returns null when the
     * response, its list, the first entity or its basic list is null or empty. If anything throws
     * partway through, such as an unparseable latitude string, the cities built so far are
     * returned.
     */
    public static List<CityInfo> parseCities(HeWeather6Entitys entitys, double lon, double lat) {
        if (entitys != null && entitys.getHeWeather6() != null && !entitys.getHeWeather6().isEmpty()) {
            HeWeather6Entity entity = entitys.getHeWeather6().get(0);
            if (entity != null) {
                List<HeWeather6Entity.BasicEntity> basics = entity.getBasic();
                if (basics != null && !basics.isEmpty()) {
                    List<CityInfo> cities = new ArrayList<>();

                    try {
                        for (HeWeather6Entity.BasicEntity basic : basics) {
                            if (!basic.isCity()) {
                                continue;
                            }

                            CityInfo info = new CityInfo();
                            info.setId(basic.getCid());
                            String value;
                            // The country code is "0" only for the exact name "中国"; every other
                            // country, or a missing one, gets "2".
                            if ("中国".equals(basic.getCnty())) {
                                value = "0";
                            } else {
                                value = "2";
                            }

                            info.setCountry(value);
                            // -1 means "take the coordinate from the API response"
                            if (lat == -1.0D) {
                                info.setLat(Double.parseDouble(basic.getLat()));
                            } else {
                                info.setLat(lat);
                            }

                            if (lon == -1.0D) {
                                info.setLon(Double.parseDouble(basic.getLon()));
                            } else {
                                info.setLon(lon);
                            }

                            info.setNameChinese(basic.getLocation());
                            info.setNameEnglish(basic.getLocation());
                            // Outside China, both province fields take the country name, or the
                            // admin area when the country is blank, and both leader fields take
                            // the admin area, or the parent city when that is blank.
                            if ("2".equals(info.getCountry())) {
                                if (TextUtils.isEmpty(basic.getCnty())) {
                                    value = basic.getAdmin_area();
                                } else {
                                    value = basic.getCnty();
                                }

                                info.setProvince_en(value);
                                if (TextUtils.isEmpty(basic.getCnty())) {
                                    value = basic.getAdmin_area();
                                } else {
                                    value = basic.getCnty();
                                }

                                info.setProvince(value);
                                if (TextUtils.isEmpty(basic.getAdmin_area())) {
                                    value = basic.getParent_city();
                                } else {
                                    value = basic.getAdmin_area();
                                }

                                info.setLeaderZh(value);
                                if (TextUtils.isEmpty(basic.getAdmin_area())) {
                                    value = basic.getParent_city();
                                } else {
                                    value = basic.getAdmin_area();
                                }

                                info.setLeaderEn(value);
                            } else {
                                // Inside China, the province comes from the admin area, or the
                                // country if it is blank. The leader comes from the parent city,
                                // or the admin area if it is blank. For example, admin_area "广东"
                                // with parent_city "广州" gives province "广东" and leader "广州".
                                if (TextUtils.isEmpty(basic.getAdmin_area())) {
                                    value = basic.getCnty();
                                } else {
                                    value = basic.getAdmin_area();
                                }

                                info.setProvince_en(value);
                                if (TextUtils.isEmpty(basic.getAdmin_area())) {
                                    value = basic.getCnty();
                                } else {
                                    value = basic.getAdmin_area();
                                }

                                info.setProvince(value);
                                if (TextUtils.isEmpty(basic.getParent_city())) {
                                    value = basic.getAdmin_area();
                                } else {
                                    value = basic.getParent_city();
                                }

                                info.setLeaderZh(value);
                                if (TextUtils.isEmpty(basic.getParent_city())) {
                                    value = basic.getAdmin_area();
                                } else {
                                    value = basic.getParent_city();
                                }

                                info.setLeaderEn(value);
                            }

                            // The row joins the result before the insert, so an insert that throws
                            // still leaves it in the returned list.
                            cities.add(info);
                            // Inserting only unknown ids keeps repeated searches from adding
                            // duplicate rows. The app context is used here, not a caller's.
                            if (getInstance2(MyApplication.getAppContext2()).findCityById(info.getId()) == null) {
                                getInstance2(MyApplication.getAppContext2()).insertCity(info);
                            }
                        }
                        return cities;
                    } catch (Exception e) {
                        return cities;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Calls getInstance2(null), so if no instance exists yet one is built with a null context. The
     * given context goes only to initDatabase. The flag is set after that call, so if it throws,
     * the flag stays false and the next call tries again.
     */
    public static void initDatabase2(Context context) {
        if (!initialized) {
            Logger.info("初始化数据库");
            getInstance2(null).initDatabase(context);
            initialized = true;
        }
    }

    /**
     * The context matters only on the first call, which creates the instance; later calls ignore
     * it.
     */
    public static CityDatabase getInstance2(Context context) {
        if (instance2 == null) {
            synchronized (CityDatabase.class) {
                if (instance2 == null) {
                    instance2 = new CityDatabase(context);
                }
            }
        }

        return instance2;
    }

    public int getSignCount() {
        // Loads the signs on first use so the count reflects the table.
        this.loadSigns();
        return this.luckSigns.size();
    }

    public boolean isOpen() {
        // False once close2 has nulled the field.
        return this.database != null;
    }

    public void loadSigns() {
        if (!this.luckSigns.isEmpty()) {
            return;
        }
        // Reads the whole table; the finally block closes the cursor even if reading a row throws.
        Cursor cursor = this.database.rawQuery("select * from parse_sign", null);
        try {
            List<LuckSignBean> list = this.readSigns(cursor);
            this.luckSigns.addAll(list);
        } finally {
            cursor.close();
        }
    }

    public final List<LuckSignBean> readSigns(Cursor cursor) {
        List<LuckSignBean> list = new ArrayList<>();

        while (cursor.moveToNext()) {
            // Column 0 is skipped; columns 1 to 16 go to the constructor in order, so the table
            // must keep at least 17 columns in this layout.
            LuckSignBean sign = new LuckSignBean(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16));
            list.add(sign);
        }

        return list;
    }

    /**
     * With both district and country present, the local table is searched by country and district.
     * Otherwise a "longitude,latitude" string is sent to the search service. For example,
     * longitude 139.69 and latitude 35.68 give "139.69,35.68".
     */
    public final List<CityInfo> findCityOverseas(AMapLocation location) {
        String country = location.getCountry();
        String district = location.getDistrict();
        // Logging waits until the application reports it is initialized.
        if (BaseApplication.isInitialized()) {
            Logger.info("定位 国外城市查询数据库 " + country + ".." + district);
        }

        if (!TextUtils.isEmpty(district) && !TextUtils.isEmpty(country)) {
            return this.queryLocalCity(location);
        } else {
            Logger.info("定位  国外城市 查询根据经纬度 查询");
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            StringBuilder builder = new StringBuilder();
            builder.append(longitude);
            builder.append(",");
            builder.append(latitude);
            return SearchCityPresenter.searchCities(builder.toString());
        }
    }

    /**
     * Runs the same shortening and fallback chain as queryCityByLocation, but it has no country
     * check, no first province-plus-city query and no generated row. It returns null when nothing
     * matches or a query throws.
     */
    public List<CityInfo> queryCityByNames(String province, String city, String district) {
        String provinceName = province;
        String cityName = city;
        String districtName = district;
        Cursor cursor = null;
        List<CityInfo> list = null;

        try {
            // Reduce the province to the short name stored in the city table
            if (!TextUtils.isEmpty(province) && (province.endsWith("省") || province.endsWith("市"))) {
                // Cuts at the last "省", or at the last "市" when there is none. For example, "广东省"
                // becomes "广东" and "北京市" becomes "北京".
                int index = province.lastIndexOf("省");
                provinceName = province.substring(0, index <= 0 ? province.lastIndexOf("市") : index);
            } else if (!TextUtils.isEmpty(province)) {
                // Regions whose names lack those suffixes are found by a keyword they contain. The
                // traditional "澳門" maps to the simplified "澳门", the form the table is queried
                // with. Any other name stays as given.
                if (province.contains("西藏")) {
                    provinceName = "西藏";
                } else if (province.contains("内蒙古")) {
                    provinceName = "内蒙古";
                } else if (province.contains("新疆")) {
                    provinceName = "新疆";
                } else if (province.contains("广西")) {
                    provinceName = "广西";
                } else if (province.contains("宁夏")) {
                    provinceName = "宁夏";
                } else if (province.contains("香港")) {
                    provinceName = "香港";
                } else if (province.contains("澳門")) {
                    provinceName = "澳门";
                }
            }

            if (!TextUtils.isEmpty(city)) {
                // Any "市" cuts the name at its last occurrence, so "广州市" becomes "广州". A trailing
                // "地区" is dropped, so "阿里地区" becomes "阿里".
                if (city.contains("市")) {
                    cityName = city.substring(0, city.lastIndexOf("市"));
                } else if (city.endsWith("地区")) {
                    cityName = city.substring(0, city.lastIndexOf("地"));
                } else if (city.contains("香港")) {
                    cityName = "香港";
                } else if (city.contains("澳門")) {
                    cityName = "澳门";
                }
            }

            // The first try uses the district name exactly as given, under the shortened province.
            if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(district)) {
                String[] args = new String[]{provinceName, district};
                cursor = this.database.rawQuery("select * from city where province= ? and name_chinese = ?", args);
                list = this.readCitiesWithLocation(cursor, null);
            }

            // The retry drops a trailing "区" or "县", then a trailing "市". For example, "天河区"
            // becomes "天河" and "昆山市" becomes "昆山".
            if ((list == null || list.isEmpty()) && !TextUtils.isEmpty(district)) {
                if (district.endsWith("区")) {
                    districtName = district.substring(0, district.lastIndexOf("区"));
                } else if (district.endsWith("县")) {
                    districtName = district.substring(0, district.lastIndexOf("县"));
                }

                String[] args = new String[]{provinceName,
                        districtName.endsWith("市") ? districtName.substring(0, districtName.lastIndexOf("市")) : districtName};
                cursor = this.database.rawQuery("select * from city where province= ? and name_chinese = ?", args);
                list = this.readCitiesWithLocation(cursor, null);
            }

            // Several matches: keep only the one whose parent city matches
            if (list != null && list.size() > 1) {
                CityInfo match = null;
                if (cityName != null) {
                    for (CityInfo info : list) {
                        if (cityName.equals(info.getLeaderZh())) {
                            match = info;
                            break;
                        }
                    }
                }

                // When no row's leader equals the city name, the list is emptied on purpose, so
                // the city-name query below runs.
                list.clear();
                if (match != null) {
                    list.add(match);
                }
            }

            if (list == null || list.isEmpty()) {
                // The last resort matches the city name in any province and may return several
                // rows.
                String[] args = new String[]{cityName};
                cursor = this.database.rawQuery("select * from city where name_chinese = ?", args);
                list = this.readCitiesWithLocation(cursor, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Outside China, rows are stored with the country in the province column and the district as
     * the name, so both are matched that way here.
     */
    public final List<CityInfo> queryLocalCity(AMapLocation location) {
        String country = location.getCountry();
        String district = location.getDistrict();
        String[] args = new String[]{country, district};
        List<CityInfo> list = this.readCitiesWithLocation(this.database.rawQuery("select * from city where province= ? and name_chinese = ?", args), location);
        if (list == null || list.size() == 0) {
            // When the province is blank, the country is copied into it. The row that
            // createCityFromLocation then inserts has the same province and name pair this query
            // looks for, so the next lookup finds it.
            if (TextUtils.isEmpty(location.getProvince()) || TextUtils.isEmpty(location.getDistrict())) {
                location.setProvince(country);
                location.setDistrict(district);
            }

            if (BaseApplication.isInitialized()) {
                StringBuilder builder = new StringBuilder();
                builder.append("定位 国外城市查询数据库 查询为空 需要将数据添加到本地数据库");
                builder.append(location.getProvince());
                builder.append(location.getDistrict());
                Logger.info(builder.toString());
            }

            list = this.createCityFromLocation(location);
        }

        if (list != null && list.size() > 0) {
            // On both the found path and the generated path, the first row's city is set to the
            // country name.
            list.get(0).setCity(country);
        }

        return list;
    }

    /**
     * Nulls the database so isOpen turns false, and clears the flag so initDatabase2 opens it
     * again. The cached luck signs are kept.
     */
    @Override
    public void close2() {
        Logger.info("关闭数据库");
        super.close2();
        this.database = null;
        initialized = false;
    }

    /**
     * Returns null for a null location. If a query throws, the exception is printed and whatever
     * list was built so far is returned, which may be null. Otherwise the result is never empty,
     * because a row is generated as the last step.
     */
    public final List<CityInfo> queryCityByLocation(Context context, AMapLocation location) {
        if (location == null) {
            return null;
        }

        String province = location.getProvince();
        String district = location.getDistrict();
        Cursor cursor = null;
        List<CityInfo> list = null;

        try {
            // Reduce the province to the short name stored in the city table
            if (!TextUtils.isEmpty(province) && (province.endsWith("省") || province.endsWith("市"))) {
                int index = province.lastIndexOf("省");
                province = province.substring(0, index <= 0 ? province.lastIndexOf("市") : index);
            } else if (!TextUtils.isEmpty(province)) {
                if (province.contains("西藏")) {
                    province = "西藏";
                } else if (province.contains("内蒙古")) {
                    province = "内蒙古";
                } else if (province.contains("新疆")) {
                    province = "新疆";
                } else if (province.contains("广西")) {
                    province = "广西";
                } else if (province.contains("宁夏")) {
                    province = "宁夏";
                } else if (province.contains("香港")) {
                    province = "香港";
                } else if (province.contains("澳門")) {
                    province = "澳门";
                }
            }

            String city = location.getCity();
            if (!TextUtils.isEmpty(city)) {
                if (city.contains("市")) {
                    city = city.substring(0, city.lastIndexOf("市"));
                } else if (city.endsWith("地区")) {
                    city = city.substring(0, city.lastIndexOf("地"));
                } else if (city.contains("香港")) {
                    city = "香港";
                } else if (city.contains("澳門")) {
                    city = "澳门";
                }
            }

            // Only the exact name "中国" counts as China here. Any other country, "中國" included,
            // goes to the overseas path before any query below runs.
            if (!"中国".equals(location.getCountry())) {
                return this.findCityOverseas(location);
            }

            // The city-level row is tried first only while the switch is on. With it off, a
            // district-level row is preferred.
            if (WeatherUtils.isCityWeatherSwitchOn() && !TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                String[] args = new String[]{province, city};
                cursor = this.database.rawQuery("select * from city where province= ? and name_chinese = ?", args);
                list = this.readCitiesWithLocation(cursor, location);
            }

            // Uses the district name unchanged under the shortened province.
            if ((list == null || list.isEmpty()) && !TextUtils.isEmpty(province) && !TextUtils.isEmpty(district)) {
                String[] args = new String[]{province, district};
                cursor = this.database.rawQuery("select * from city where province= ? and name_chinese = ?", args);
                list = this.readCitiesWithLocation(cursor, location);
            }

            // Drops a trailing "区" or "县", then a trailing "市". For example, "浦东新区" becomes "浦东新".
            if ((list == null || list.isEmpty()) && !TextUtils.isEmpty(district)) {
                if (district.endsWith("区")) {
                    district = district.substring(0, district.lastIndexOf("区"));
                } else if (district.endsWith("县")) {
                    district = district.substring(0, district.lastIndexOf("县"));
                }

                String[] args = new String[]{province,
                        district.endsWith("市") ? district.substring(0, district.lastIndexOf("市")) : district};
                cursor = this.database.rawQuery("select * from city where province= ? and name_chinese = ?", args);
                list = this.readCitiesWithLocation(cursor, location);
            }

            // Several matches: keep only the one whose parent city matches
            if (list != null && list.size() > 1) {
                CityInfo match = null;
                if (city != null) {
                    for (CityInfo info : list) {
                        if (city.equals(info.getLeaderZh())) {
                            match = info;
                            break;
                        }
                    }
                }

                list.clear();
                if (match != null) {
                    list.add(match);
                }
            }

            if ((list == null || list.isEmpty()) && city != null) {
                // Searches the shortened city name in any province.
                cursor = this.database.rawQuery("select * from city where name_chinese = ?", new String[]{city});
                list = this.readCitiesWithLocation(cursor, location);
            }

            if (list == null || list.isEmpty()) {
                // When every query has missed, a new row is generated from the location and
                // stored.
                list = this.createCityFromLocation(location);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Builds a one-row list from the location: the district becomes the name and the province the
     * province. The country code is "0" for "中国" or "中國" and "2" otherwise. The id is "AD"
     * followed by randomString(9), redrawn until no stored row has it; the loop has no limit. A
     * failure while inserting or logging the row is swallowed, and the list is still returned.
     */
    public final List<CityInfo> createCityFromLocation(AMapLocation location) {
        List<CityInfo> list = new ArrayList<>(1);
        CityInfo info = new CityInfo();
        boolean searching = true;

        // Generate a random id not yet used in the local database
        while (searching) {
            StringBuilder builder = new StringBuilder();
            builder.append("AD");
            builder.append(BaiduCpuAdManager.randomString(9));
            String id = builder.toString();
            if (getInstance2(MyApplication.getAppContext2()).findCityById(id) == null) {
                info.setId(id);
                searching = false;
            }
        }

        // Only the name, province and coordinates are set; the leader fields stay unset.
        info.setNameChinese(location.getDistrict());
        info.setProvince(location.getProvince());
        info.setLat(location.getLatitude());
        info.setLon(location.getLongitude());
        String country;
        if (!"中国".equals(location.getCountry()) && !"中國".equals(location.getCountry())) {
            country = "2";
        } else {
            country = "0";
        }

        info.setCountry(country);
        list.add(info);

        try {
            // The analytics event goes out only if the insert did not throw. It carries district,
            // city, province and address joined by "__".
            getInstance2(MyApplication.getAppContext2()).insertCity(info);
            StringBuffer buffer = new StringBuffer();
            buffer.append(location.getDistrict());
            buffer.append("__");
            buffer.append(location.getCity());
            buffer.append("__");
            buffer.append(location.getProvince());
            buffer.append("__");
            buffer.append(location.getAddress());
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "TargetCityLocalDataQueryNo", "CurrentLocationCity", buffer.toString());
        } catch (Exception e) {
        }

        return list;
    }

    /**
     * An index out of range returns a new empty bean instead of throwing. For example, with 100
     * signs loaded, both -1 and 100 give an empty bean.
     */
    public LuckSignBean getSign(int index) {
        this.loadSigns();
        return index >= 0 && index < this.luckSigns.size() ? this.luckSigns.get(index) : new LuckSignBean();
    }

    public List<CityInfo> findCitiesByLocation(Context context, AMapLocation location) {
        return location != null ? this.queryCityByLocation(context, location) : null;
    }

    /**
     * Searches the weather service for the location string, using a key read from remote config
     * and the current language code. Parsing the response also stores any new cities, and the
     * first parsed city is returned. A null location, a null response or any exception gives null.
     */
    public CityInfo findCityOnline(Context context, String location) {
        if (location != null) {
            try {
                HashMap<String, String> params = MapUtils.createHashMap(3);
                params.put("location", location);
                params.put("key", RemoteConfig.getValue(context, "WEATHER_API_KEY_2"));
                params.put("lang", LocaleUtils.getLanguageCode());
                HeWeather6Entitys entitys = FingerFlyApiServiceHelper.get().findHeCityBeanExecute(params);
                if (entitys != null) {
                    // Both coordinates come from the response here. A null or empty parse result
                    // makes get(0) throw, and the catch below turns that into null.
                    return parseCities(entitys, -1.0D, -1.0D).get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * The prefecture-level cities of China: rows that lead themselves. Null if the query throws.
     */
    public List<CityInfo> getAllCities() {
        // country=0 is the code that parseCities and createCityFromLocation write for "中国".
        return queryCities("select * from city where name_chinese = leaderZh and country=0", null);
    }

    /**
     * The city of that id (its caller, WeatherRankCard, passes the weather's basic id), or null.
     */
    public CityInfo findCity(String cityId) {
        return findCityById(cityId);
    }

    public List<CityInfo> findByProvinceLeaderAndName(String province, String leaderZh, String name) {
        // All three values are bound as parameters, so the names need no escaping.
        return queryCities("select * from city where province = ? and leaderZh = ? and name_chinese = ?", new String[]{province, leaderZh, name});
    }

    /**
     * Runs any SQL and reads the rows without a location. The cursor is closed in every case, and
     * null means the query or the read threw.
     */
    public final List<CityInfo> queryCities(String sql, String[] args) {
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(sql, args);
            return this.readCitiesWithLocation(cursor, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
