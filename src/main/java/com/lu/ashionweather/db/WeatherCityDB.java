/*
 * Serves the app's local SQLite lookups for cities, scenic spots, ports and luck-sign entries
 * through one shared instance that extends CityDB and queries its inherited sqliteDatabase handle.
 * Location data from the AMap SDK, or already-split province, city and district strings, is
 * normalized by stripping administrative suffixes and then matched through a chain of
 * progressively looser queries against the city table. A location outside 中国 is searched by
 * coordinates instead, and an unmatched map location is inserted as a generated record. HeWeather
 * responses are turned into CityInfo objects and added to the city table when their id is new.
 * closeDB clears the handle and the pre-init flag so a later preInitDB runs preInit again.
 */
package com.lu.ashionweather.db;

import app.util.LocaleUtils;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.HeWeather6Entity;
import com.lu.ashionweather.bean.heweather.HeWeather6Entitys;
import com.lu.ashionweather.db.lucky.LuckSignBean;
import com.lu.ashionweather.db.port.PortInfoBean;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.utils.weather.SearchCityPresenter;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.news.baidu.bdUtils.BaiDuNewsRequestUtils;
import com.lu.news.city.CityDB;
import com.lu.news.city.CityInfo;
import com.lu.utils.LogUtil;
import com.lu.utils.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeatherCityDB extends CityDB {

    /**
     * Lets preInitDB run preInit once per open/close cycle; closeDB sets it back to false.
     */
    private static boolean isPreInit = false;

    /**
     * Volatile so the double-checked creation in getCityDB hands other threads a fully built
     * object.
     */
    private static volatile WeatherCityDB weatherCityDB;

    private final String SCENIC_TABLE_NAME = "scenic";
    private final String PARSE_SIGN_TABLE_NAME = "parse_sign";
    private final String PORT_LIST_TABLE_NAME = "port_list";

    /**
     * Per-instance cache of the sign table, filled lazily by loadLuckSignBeanList.
     */
    private List<LuckSignBean> luckSignBeanList = new ArrayList<>();

    /**
     * Creates the instance on first use under the class lock, checking again inside the lock so
     * two racing threads build only one; the context matters only on that first call.
     */
    public static WeatherCityDB getCityDB(Context context) {
        if (weatherCityDB == null) {
            synchronized (WeatherCityDB.class) {
                if (weatherCityDB == null) {
                    weatherCityDB = new WeatherCityDB(context);
                }
            }
        }

        return weatherCityDB;
    }

    private WeatherCityDB(Context context) {
        super(context);
    }

    /**
     * Readiness is judged only by whether the inherited handle is set, so this turns false again
     * after closeDB.
     */
    public boolean isPreInitSuccess() {
        return sqliteDatabase != null;
    }

    public static void preInitDB(Context context) {
        if (!isPreInit) {
            LogUtil.i("初始化数据库");
            // getCityDB receives null here, so if no instance exists yet its constructor gets a
            // null context; the given context goes to preInit instead.
            WeatherCityDB.getCityDB(null).preInit(context);
            // Set only after preInit returns, so if preInit throws the flag stays false and a
            // later call tries again.
            isPreInit = true;
        }
    }

    public List<CityInfo> getScenic() {
        List<CityInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only rows flagged is_default = 1; on any error the exception is printed and the
            // empty list created above is returned.
            cursor = sqliteDatabase.rawQuery("select * from " + SCENIC_TABLE_NAME + " where is_default = 1" , null);
            list = parseToScenicCityInfo(cursor);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // parseToScenicCityInfo has normally closed the cursor already, so the isClosed check
            // keeps this from closing it a second time.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;

    }


    public String getCityNameByGd(AMapLocation aMapLocation) {
        String city = aMapLocation.getCity();
        if (TextUtils.isEmpty(city)) {
            return null;
        }
        // Cuts everything from the first 市 onward, e.g. 广州市 becomes 广州; a name without 市 passes
        // through, except the Hong Kong full name, which becomes 香港.
        if (city.contains("市")) {
            city = city.substring(0, city.indexOf("市"));
        } else if ("香港特別行政區".equals(city)) {
            city = "香港";
        }
        return city;
    }

    private List<CityInfo> getScenicCityInfo(String s) {
        StringBuilder query = new StringBuilder("select * from ")
                .append(SCENIC_TABLE_NAME).append(" where name_chinese like ? ");

        String[] values = new String[1];
        // Wrapping in % makes the LIKE match the text anywhere in name_chinese.
        values[0] = "%" + s + "%";
        Cursor cursor = null;
        try {
            cursor = sqliteDatabase.rawQuery(query.toString(), values);
        } catch (Exception e) {

        }

        // A failed query leaves cursor null, and the parser then returns an empty list.
        return parseToScenicCityInfo(cursor);

    }

    /**
     * A null location yields null rather than an empty list, so callers must handle both.
     */
    public List<CityInfo> getDetailCityInfoByGdMap(Context context, AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            return ParseDetailCityInfoByGdMap(context, aMapLocation);
        } else {
            return null;
        }
    }

    private List<CityInfo> ParseDetailCityInfoByGdMap(Context context, AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return null;
        }
        String pr = aMapLocation.getProvince();
        String di = aMapLocation.getDistrict();
        List<CityInfo> list = null;
        Cursor cursor = null;
        try {
            if (!TextUtils.isEmpty(pr)) {
                if (pr.endsWith("省") || pr.endsWith("市")) {
                    // lastIndexOf gives -1 when there is no 省, so the 市 position is used instead;
                    // e.g. 广东省 becomes 广东 and 北京市 becomes 北京.
                    int i = pr.lastIndexOf("省");
                    if (i <= 0) {
                        i = pr.lastIndexOf("市");
                    }
                    pr = pr.substring(0, i);
                }else if (!TextUtils.isEmpty(pr)) {
                    if (pr.contains("西藏")) {
                        pr = "西藏";
                    } else if (pr.contains("内蒙古")) {
                        pr = "内蒙古";
                    } else if (pr.contains("新疆")) {
                        pr = "新疆";
                    } else if (pr.contains("广西")) {
                        pr = "广西";
                    } else if (pr.contains("宁夏")) {
                        pr = "宁夏";
                    } else if (pr.contains("香港")) {
                        pr = "香港";
                    } else if (pr.contains("澳門")) {
                        pr = "澳门";
                    }
                }
            }

            String ci = aMapLocation.getCity();
            if (!TextUtils.isEmpty(ci)) {
                // Cuts at the last 市, e.g. 苏州市 becomes 苏州; a name ending in 地区 loses that suffix,
                // and Hong Kong or Macau names become their short simplified form.
                if (ci.contains("市")) {
                    ci = ci.substring(0, ci.lastIndexOf("市"));
                } else if (ci.endsWith("地区")) {
                    ci = ci.substring(0, ci.lastIndexOf("地"));
                } else if (ci.contains("香港")) {
                    ci = "香港";
                } else if (ci.contains("澳門")) {
                    ci = "澳门";
                }
            }
            // Any country other than 中国, including a missing one, skips the table and searches
            // with a "longitude,latitude" string, returning that result directly.
            if (!"中国".equals(aMapLocation.getCountry())) {
                //其他国家
                String latLon = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();

                list = SearchCityPresenter.searchCities(latLon);
                return list;
            }

            // First attempt, only when Utils.isUseCityId is true: normalized province plus
            // normalized city name.
            if (Utils.isUseCityId() && !TextUtils.isEmpty(pr) && !TextUtils.isEmpty(ci)) {
                String[] values = new String[]{pr, ci};
                cursor = sqliteDatabase.rawQuery("select * from city where province= ? and name_chinese = ?", values);
                list = parseToCityInfo(cursor, aMapLocation);
            }

            // Second attempt uses the district exactly as the SDK reported it.
            if ((list == null || list.isEmpty()) && !TextUtils.isEmpty(pr) && !TextUtils.isEmpty(di)) {
                String[] values = new String[]{pr, di};
                cursor = sqliteDatabase.rawQuery("select * from city where province= ? and name_chinese = ?", values);
                list = parseToCityInfo(cursor, aMapLocation);
            }


            // Third attempt strips one 区 or 县 suffix and then a 市 suffix, e.g. 海淀区 becomes 海淀 and
            // 义乌市 becomes 义乌, and queries again with the province.
            if ((list == null || list.isEmpty()) && !TextUtils.isEmpty(di)){
                if (di.endsWith("区")) {
                    di = di.substring(0, di.lastIndexOf("区"));
                } else if (di.endsWith("县")) {
                    di = di.substring(0, di.lastIndexOf("县"));
                }

                if (di.endsWith("市")) {
                    di = di.substring(0, di.lastIndexOf("市"));
                }
                String[] values = new String[]{pr, di};
                cursor = sqliteDatabase.rawQuery("select * from city where province= ? and name_chinese = ?", values);
                list = parseToCityInfo(cursor, aMapLocation);
            }

            // Several matches are narrowed to the first whose leader name equals the normalized
            // city; when none equals it the list is emptied, which sends the lookup on to the
            // name-only query.
            if (list != null && list.size() > 1) {
                //精确一下
                CityInfo exactInfo = null;
                if (ci != null) {
                    for (CityInfo cityInfo : list) {
                        if (ci.equals(cityInfo.getLeaderZh())) {
                            exactInfo = cityInfo;
                            break;
                        }
                    }
                }
                list.clear();
                if (exactInfo != null) {
                    list.add(exactInfo);
                }
            }

            // Fourth attempt matches the normalized city name in any province.
            if (list == null || list.isEmpty()) {
                String[] values = new String[]{ci};
                cursor = sqliteDatabase.rawQuery("select * from city where name_chinese = ?", values);
                list = parseToCityInfo(cursor, aMapLocation);
            }

            // With still no match, a record built from the raw location is inserted and returned,
            // so this path gives a one-element list rather than an empty one.
            if (list == null || list.isEmpty()) {
                //插入数据到数据库
                list = addCityTodb(aMapLocation);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // Reached only after an exception, returning whatever list the failed step left, possibly
        // null.
        return list;

    }

    /**
     * Same suffix normalization and query chain as the map-based lookup but for separate address
     * parts: there is no coordinate search, no city-id attempt and no insertion, and
     * parseToCityInfo gets no location.
     */
    public List<CityInfo> poiSelectCityInfo(String province, String city, String district) {
        String pr = province;
        String ci = city;
        String dis = district;
        List<CityInfo> list = null;
        Cursor cursor = null;
        try {
            // Suffix checks read the original arguments and write to the local copies pr and ci.
            if (!TextUtils.isEmpty(province)) {
                if (province.endsWith("省") || province.endsWith("市")) {
                    int i = province.lastIndexOf("省");
                    if (i <= 0) {
                        i = province.lastIndexOf("市");
                    }
                    pr = province.substring(0, i);
                } else if (!TextUtils.isEmpty(province)) {
                    if (province.contains("西藏")) {
                        pr = "西藏";
                    } else if (province.contains("内蒙古")) {
                        pr = "内蒙古";
                    } else if (province.contains("新疆")) {
                        pr = "新疆";
                    } else if (province.contains("广西")) {
                        pr = "广西";
                    } else if (province.contains("宁夏")) {
                        pr = "宁夏";
                    } else if (province.contains("香港")) {
                        pr = "香港";
                    } else if (province.contains("澳門")) {
                        pr = "澳门";
                    }
                }
            }

            if (!TextUtils.isEmpty(city)) {
                if (city.contains("市")) {
                    ci = city.substring(0, city.lastIndexOf("市"));
                } else if (city.endsWith("地区")) {
                    ci = city.substring(0, city.lastIndexOf("地"));
                } else if (city.contains("香港")) {
                    ci = "香港";
                } else if (city.contains("澳門")) {
                    ci = "澳门";
                }
            }

            // First attempt matches the district exactly within the normalized province.
            if (!TextUtils.isEmpty(pr) && !TextUtils.isEmpty(dis)) {
                String[] values = new String[]{pr, dis};
                cursor = sqliteDatabase.rawQuery("select * from city where province= ? and name_chinese = ?", values);
                list = parseToCityInfo(cursor, null);
            }

            // Retries with the district stripped of one 区 or 县 suffix and then a 市 suffix.
            if ((list == null || list.isEmpty()) && !TextUtils.isEmpty(dis)){
                if (dis.endsWith("区")) {
                    dis = dis.substring(0, dis.lastIndexOf("区"));
                } else if (dis.endsWith("县")) {
                    dis = dis.substring(0, dis.lastIndexOf("县"));
                }

                if (dis.endsWith("市")) {
                    dis = dis.substring(0, dis.lastIndexOf("市"));
                }
                String[] values = new String[]{pr, dis};
                cursor = sqliteDatabase.rawQuery("select * from city where province= ? and name_chinese = ?", values);
                list = parseToCityInfo(cursor, null);
            }

            // Keeps only the match whose leader name equals the normalized city; with none, the
            // emptied list leads to the name-only query.
            if (list != null && list.size() > 1) {
                //精确一下
                CityInfo exactInfo = null;
                if (ci != null) {
                    for (CityInfo cityInfo : list) {
                        if (ci.equals(cityInfo.getLeaderZh())) {
                            exactInfo = cityInfo;
                            break;
                        }
                    }
                }
                list.clear();
                if (exactInfo != null) {
                    list.add(exactInfo);
                }
            }

            // Last attempt matches the normalized city name in any province.
            if (list == null || list.isEmpty()) {
                    String[] values = new String[]{ci};
                    cursor = sqliteDatabase.rawQuery("select * from city where name_chinese = ?", values);
                    list = parseToCityInfo(cursor, null);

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

    public CityInfo getEnCityInfoByCityId(Context context, String cityId) {
        if (cityId != null) {
            try {

                // The request carries three parameters: the city id as location, the API key and
                // the current language code.
                HashMap<String, String> map = Maps.newHashMapWithExpectedSize(3);
                map.put("location", cityId);
                map.put("key", ParamUtils.getParamLocal(context, "WEATHER_API_KEY_2"));
                map.put("lang", LocaleUtils.getLanguageCode());

                HeWeather6Entitys cityBeans = FingerFlyApiServiceHelper.get().findHeCityBeanExecute(map);
                if (cityBeans != null) {
                    // Passing -1 for both coordinates makes the parser take latitude and longitude
                    // from the response; the parser also inserts any new city into the table.
                    List<CityInfo> beans = parseHeCityEntityToCityInfo(cityBeans, -1, -1);
                    // A null or empty parse result makes get(0) throw, and the catch turns that
                    // into a null return.
                    return beans.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds scenic CityInfo objects from the id, province, name_chinese and city columns, marking
     * each as scenic, and closes the cursor it is given; on a read error it returns the rows
     * parsed so far.
     */
    private List<CityInfo> parseToScenicCityInfo(Cursor cursor){
        List<CityInfo> list = new ArrayList<>();
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String province = cursor.getString(cursor.getColumnIndex("province"));
                String nameChinese = cursor.getString(cursor.getColumnIndex("name_chinese"));
                String city = cursor.getString(cursor.getColumnIndex("city"));
                CityInfo info = new CityInfo();
                info.setId(id);
                info.setCity(city);
                info.setProvince(province);
                info.setNameChinese(nameChinese);
                info.setScenic(true);
                list.add(info);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    @Override
    public void closeDB() {
        LogUtil.i("关闭数据库");
        // After the parent closes the database, the handle is cleared and the flag reset, so
        // isPreInitSuccess reports false and the next preInitDB runs preInit again.
        super.closeDB();
        sqliteDatabase = null;
        isPreInit = false;
    }

    /**
     * Converts the basic list of the first HeWeather6 entry, keeping only entries whose isCity is
     * true; returns null when the response, its first entry or its basic list is missing or empty.
     */
    public static List<CityInfo> parseHeCityEntityToCityInfo(HeWeather6Entitys cityBeans, double lon, double lat) {
        if (cityBeans == null || cityBeans.getHeWeather6() == null || cityBeans.getHeWeather6().isEmpty()) {
            return null;
        }
        HeWeather6Entity heWeather6Entity = cityBeans.getHeWeather6().get(0);
        if (heWeather6Entity == null) {
            return null;
        }

        List<HeWeather6Entity.BasicEntity> basic = heWeather6Entity.getBasic();
        if (basic == null || basic.isEmpty()) {
            return null;
        }
        List<CityInfo> list = new ArrayList<>();
        try {
            for (HeWeather6Entity.BasicEntity cityBean : basic) {
                if (cityBean.isCity()) {
                    CityInfo info = new CityInfo();
                    info.setId(cityBean.getCid());
                    // Country code is 0 for 中国 and 2 for anything else, including a missing
                    // country.
                    String country = "中国".equals(cityBean.getCnty()) ? "0" : "2";
                    info.setCountry(country);
                    // -1 means no coordinate was given: a call with (-1, -1) parses each entry's
                    // own latitude and longitude, while other values are copied into every entry.
                    if (lat == -1) {
                        info.setLat(Double.parseDouble(cityBean.getLat()));
                    } else {
                        info.setLat(lat);
                    }

                    if (lon == -1) {
                        info.setLon(Double.parseDouble(cityBean.getLon()));
                    } else {
                        info.setLon(lon);
                    }
                    info.setNameChinese(cityBean.getLocation());
                    info.setNameEnglish(cityBean.getLocation());

                    // The value set above is one of two string literals, and identical literals
                    // are the same object, so this reference comparison takes the foreign branch
                    // exactly when 2 was chosen.
                    if (info.getCountry() == "2") {
                        // Foreign city: the country, or else the administrative area, becomes the
                        // province, and the administrative area, or else the parent city, becomes
                        // the leader.
                        String pr = TextUtils.isEmpty(cityBean.getCnty()) ? cityBean.getAdmin_area() : cityBean.getCnty();
                        info.setProvince_en(pr);
                        info.setProvince(pr);

                        String cy = TextUtils.isEmpty(cityBean.getAdmin_area()) ? cityBean.getParent_city() : cityBean.getAdmin_area();

                        info.setLeaderZh(cy);
                        info.setLeaderEn(cy);
                    } else {
                        // Chinese city: the administrative area, or else the country, is the
                        // province, and the parent city, or else the administrative area, is the
                        // leader.
                        String pr = TextUtils.isEmpty(cityBean.getAdmin_area()) ? cityBean.getCnty() : cityBean.getAdmin_area();

                        info.setProvince_en(pr);
                        info.setProvince(pr);

                        String cy = TextUtils.isEmpty(cityBean.getParent_city()) ? cityBean.getAdmin_area() : cityBean.getParent_city();
                        info.setLeaderZh(cy);
                        info.setLeaderEn(cy);
                    }
                    list.add(info);

                    // Each id not yet in the city table is inserted through the shared instance,
                    // so parsing writes to the database; known ids are left as they are.
                    CityInfo cityInfoById = WeatherCityDB.getCityDB(MyApplication.getContextObject()).getCityInfoById(info.getId());
                    if (cityInfoById == null) {
                        //加入数据库
                        WeatherCityDB.getCityDB(MyApplication.getContextObject()).insertCityData(info);
                    }
                }

            }
            return list;
        } catch (Exception e) {

        }
        // Reached after an exception, such as an unparseable latitude, returning the entries added
        // before it.
        return list;
    }

    public void loadLuckSignBeanList() {
        // A non-empty cache short-circuits, so an empty table is queried again on every call.
        if (!luckSignBeanList.isEmpty()) {
            return;
        }
        Cursor cursor = sqliteDatabase.rawQuery("select * from " + PARSE_SIGN_TABLE_NAME, null);
        try {
            List<LuckSignBean> beans = parseCursor(cursor);
            luckSignBeanList.addAll(beans);
        } finally {
            // The cursor is closed even when parsing throws.
            cursor.close();
        }
    }

    /**
     * Reads columns 1 through 16 by position and skips column 0, so the table's column order must
     * match the LuckSignBean constructor's parameter order.
     */
    private List<LuckSignBean> parseCursor(Cursor cursor){
        List<LuckSignBean> beans = new ArrayList<>();

        while (cursor.moveToNext()) {
            LuckSignBean signBean = new LuckSignBean(
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getString(10),
                    cursor.getString(11),
                    cursor.getString(12),
                    cursor.getString(13),
                    cursor.getString(14),
                    cursor.getString(15),
                    cursor.getString(16)
                    );
            beans.add(signBean);

        }

        return beans;

    }

    public int getLuckSignSize() {
        loadLuckSignBeanList();
        return luckSignBeanList.size();
    }

    /**
     * Out-of-range indexes, negatives included, return a new empty LuckSignBean instead of null or
     * an exception.
     */
    public LuckSignBean get(int index) {
        loadLuckSignBeanList();
        if (index >= 0 && index < luckSignBeanList.size()) {
            return luckSignBeanList.get(index);
        } else {
            return new LuckSignBean();
        }
    }

    /**
     * Hands out the live cache without loading it, so it stays empty until a loading method has
     * run, and changes made through it alter the cache.
     */
    public List<LuckSignBean> getLuckSignList() {
        return luckSignBeanList;
    }

    private List<CityInfo> addCityTodb(AMapLocation aMapLocation) {
        List<CityInfo> list = new ArrayList<>(1);
        CityInfo cityInfo = new CityInfo();
        boolean flag = true;
        // Keeps generating ids of AD plus nine characters from getCharAndNumr until one is not
        // already in the city table.
        while (flag) {
            String id = "AD" + BaiDuNewsRequestUtils.getCharAndNumr(9);
            CityInfo cityInfoById = WeatherCityDB.getCityDB(MyApplication.getContextObject()).getCityInfoById(id);
            if (cityInfoById == null) {
                cityInfo.setId(id);
                flag = false;
            }
        }

        // The record takes the raw district and province, not the normalized forms, plus the
        // location's coordinates.
        cityInfo.setNameChinese(aMapLocation.getDistrict());
        cityInfo.setProvince(aMapLocation.getProvince());
        cityInfo.setLat(aMapLocation.getLatitude());
        cityInfo.setLon(aMapLocation.getLongitude());
        if ("中国".endsWith(cityInfo.getCountry())) {
            cityInfo.setCountry("0");
        } else {
            cityInfo.setCountry("2");
        }

        list.add(cityInfo);
        try {

            // Inserts the record, then sends the district, city, province and address, joined by
            // double underscores, as an analytics event; a failure in either is swallowed and the
            // list is still returned.
            WeatherCityDB.getCityDB(MyApplication.getContextObject()).insertCityData(cityInfo);
            StringBuffer sb = new StringBuffer().append(aMapLocation.getDistrict())
                    .append("__").append(aMapLocation.getCity())
                    .append("__").append(aMapLocation.getProvince())
                    .append("__").append(aMapLocation.getAddress());
            UmengUtils.onEvent(BaseApplication.getContext(), "TargetCityLocalDataQueryNo", "CurrentLocationCity", sb.toString());
        } catch (Exception e) {

        }
        return list;
    }

    public PortInfoBean getPortBeanByID(String portID) {
        // If several rows share the id, the loop keeps the last one; null when none match.
        Cursor portCursor = sqliteDatabase.query(PORT_LIST_TABLE_NAME, null, "port_id=?", new String[]{portID}, null, null, null);
        PortInfoBean bean = null;
        if (portCursor != null) {
            while (portCursor.moveToNext()) {
                bean = setPortInfoBean(portCursor);
            }
            portCursor.close();
        }
        return bean;
    }

    public ArrayList<PortInfoBean> getPortListByLike(String portName) {
        ArrayList<PortInfoBean> portInfoBeans = new ArrayList<>();
        // Substring match on port_name; the result is empty, never null, when nothing matches.
        Cursor portCursor = sqliteDatabase.query(PORT_LIST_TABLE_NAME, null, "port_name LIKE ?", new String[]{"%" + portName + "%"}, null, null, null);
        if (portCursor != null) {
            while (portCursor.moveToNext()) {
                PortInfoBean bean = setPortInfoBean(portCursor);
                portInfoBeans.add(bean);
            }
            portCursor.close();
        }
        return portInfoBeans;
    }

    public ArrayList<PortInfoBean> getPortListByCountry(String country) {
        ArrayList<PortInfoBean> portInfoBeans = new ArrayList<>();
        Cursor portCursor = sqliteDatabase.query(PORT_LIST_TABLE_NAME, null, "country=?", new String[]{country}, null, null, null);
        if (portCursor != null) {
            while (portCursor.moveToNext()) {
                PortInfoBean bean = setPortInfoBean(portCursor);
                portInfoBeans.add(bean);
            }
            portCursor.close();
        }
        return portInfoBeans;
    }

    public PortInfoBean getPortBeanByName(String portName){
        // The loop keeps the last row with this exact name, or returns null when there is none.
        Cursor portCursor = sqliteDatabase.query(PORT_LIST_TABLE_NAME, null, "port_name=?", new String[]{portName}, null, null, "port_name asc");
        PortInfoBean bean = null;
        if (portCursor != null) {
            while (portCursor.moveToNext()) {
                bean = setPortInfoBean(portCursor);
            }
            portCursor.close();
        }
        return bean;
    }

    public ArrayList<PortInfoBean> getPortListByProvince(String resourceName) {
        ArrayList<PortInfoBean> portInfoBeans = new ArrayList<>();
        // The argument is matched against the province column.
        Cursor portCursor = sqliteDatabase.query(PORT_LIST_TABLE_NAME, null, "province=?", new String[]{resourceName}, null, null, null);
        if (portCursor != null) {
            while (portCursor.moveToNext()) {
                PortInfoBean bean = setPortInfoBean(portCursor);
                portInfoBeans.add(bean);
            }
            portCursor.close();
        }
        return portInfoBeans;
    }

    /**
     * Maps columns by name, so the cursor must carry every column listed; every value is read as a
     * string, lat and lot included.
     */
    private PortInfoBean setPortInfoBean(Cursor portCursor) {
        PortInfoBean bean = new PortInfoBean();
        bean.setPortId(portCursor.getString(portCursor.getColumnIndex("port_id")));
        bean.setPortName(portCursor.getString(portCursor.getColumnIndex("port_name")));
        bean.setContinent(portCursor.getString(portCursor.getColumnIndex("continent")));
        bean.setCountry(portCursor.getString(portCursor.getColumnIndex("country")));
        bean.setProvince(portCursor.getString(portCursor.getColumnIndex("province")));
        bean.setTidalDatum(portCursor.getString(portCursor.getColumnIndex("tidal_datum")));
        bean.setTimeZone(portCursor.getString(portCursor.getColumnIndex("time_zone")));
        bean.setLat(portCursor.getString(portCursor.getColumnIndex("lat")));
        bean.setLot(portCursor.getString(portCursor.getColumnIndex("lot")));
        return bean;
    }

}
