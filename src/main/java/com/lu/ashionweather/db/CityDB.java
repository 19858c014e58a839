/*
 * Finds cities in a SQLite city table and, for places the table does not cover, asks a remote
 * city-search service. getCityDB must run first. It copies the bundled database out of a raw
 * resource when the saved version differs, opens the static handle, and returns the singleton;
 * every query and the static insertCityData use that handle. Queries turn rows into CityInfo lists
 * through the two parseToCityInfo overloads, which also close the cursor. Location lookups clean
 * up the province, city and district names from an AMapLocation, try several queries in turn, and
 * send non-China locations to the remote search, whose results are inserted into the table when
 * their id is missing.
 */
package com.lu.ashionweather.db;

import com.lu.weather.ads.AdUtils;
import app.util.LocaleUtils;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.news.city.CityInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.HeWeather6Entity;
import com.lu.ashionweather.bean.heweather.HeWeather6Entitys;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.FileUtils;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.weather.utils.HttpUtil;
import com.lu.net.NetUtils;
import com.lu.utils.SharedPreferenceUtils_Pref;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CityDB {

    /**
     * Database name used both to find the copy target with getDatabasePath and to open the file
     * with openOrCreateDatabase, so both refer to the same file in the app's database directory.
     */
    private static final String CITY_DB_NAME = "weather_cities.db";
    private final String CITY_TABLE_NAME = "city";
    /**
     * getAllHotCity picks this table or the _en one by Utils.isChinaContainsTWUser; both are
     * joined to the city table by id.
     */
    private final String HOT_CITY_TABLE_NAME = "hotcity";
    private final String HOT_CITY_TABLE_NAME_EN = "hotcity_en";
    /**
     * Shared by the singleton and all static methods. It stays null until getCityDB succeeds, and
     * getCityDB opens it again after closeDB has closed it.
     */
    private static SQLiteDatabase sqliteDatabase;

    private static CityDB cityDB;

    private CityDB() {
    }

    /**
     * Returns the singleton and makes sure the static database is open. The class lock ensures two
     * threads cannot copy or open the file at the same time. Copy or open failures are only
     * printed, so the instance is returned even when the handle is still null or closed.
     */
    public static CityDB getCityDB(Context context) {
        synchronized (CityDB.class) {
            try {
                if (sqliteDatabase == null || !sqliteDatabase.isOpen()) {
                    File databaseFile = context.getDatabasePath(CITY_DB_NAME);
                    // The version defaults to 0, so a first run always copies. Any stored value
                    // other than 7 also causes the file to be overwritten with the bundled copy,
                    // which drops rows added by insertCityData.
                    int saveVersion = SharedPreferenceUtils_Pref.getInt(context, "databaseVersion", 0);
                    if (saveVersion != 7){
                        try {
                            InputStream inputStream = context.getResources().openRawResource(
                                    R.raw.weather_cities);
                            try {
                                FileUtils.writeFile(databaseFile, inputStream);
                            } finally {
                                // The stream is closed in finally even if writing throws. The
                                // version below is saved only when the write finished, so a failed
                                // copy is tried again on the next call.
                                AdUtils.closeInputStream(inputStream);
                            }
                            SharedPreferenceUtils_Pref.saveInt(context, "databaseVersion", 7);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    sqliteDatabase = context.openOrCreateDatabase(CITY_DB_NAME,
                            Context.MODE_PRIVATE, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The instance does not depend on the database state: it is created once, even if
            // opening failed.
            if (cityDB == null) {
                cityDB = new CityDB();
            }
        }
        return cityDB;
    }

    /**
     * The inner join keeps only hot-city ids that exist in the city table and takes every column
     * from the city row, so parseToCityInfo can read them. Returns null when nothing matches or
     * the query fails, never an empty list.
     */
    public List<CityInfo> getAllHotCity() {
        List<CityInfo> cityInfoList = null;
        String querySql = "";
        if (Utils.isChinaContainsTWUser()) {
            querySql = "select t2.* from "+HOT_CITY_TABLE_NAME +" t1 inner join "+ CITY_TABLE_NAME + " t2 on t1.id = t2.id";
        }else{
            querySql = "select t2.* from "+HOT_CITY_TABLE_NAME_EN +" t1 inner join "+ CITY_TABLE_NAME + " t2 on t1.id = t2.id";
        }
        Cursor cursor = null;
        try {
            cursor = sqliteDatabase.rawQuery(querySql, null);
            cityInfoList = parseToCityInfo(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // parseToCityInfo normally closes the cursor already; the isClosed check prevents a
            // second close.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cityInfoList;
    }

    /**
     * Looks up one city by id with a bound parameter. Returns the first row, or null when there is
     * no row or any exception occurs, because the catch is empty.
     */
    public CityInfo getCityInfoById(String cityId) {
        List<CityInfo> cityInfoList = null;
        Cursor cursor = null;
        try {
            String querySql = "select * from " + CITY_TABLE_NAME + " where id = ?";
            cursor = sqliteDatabase.rawQuery(querySql, new String[]{cityId});
            cityInfoList = parseToCityInfo(cursor);
        } catch (Exception e) {

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return (cityInfoList != null && cityInfoList.size() > 0) ? cityInfoList
                .get(0) : null;
    }

    /**
     * Before matching name_chinese, the name is normalised with Utils.parseName, not with this
     * class's parseName. When there is no match or the English name is empty, the input is
     * returned unchanged, so callers always get a displayable string.
     */
    public String getCityNameEN(String cityName) {
        String enName = "";
        Cursor cursor = null;
        try {
            String querySql = "select name_english from "+CITY_TABLE_NAME+" where name_chinese = ?";
            cursor = sqliteDatabase.rawQuery(querySql, new String[]{Utils.parseName(cityName)});
            if (cursor != null && cursor.moveToNext()) {
                enName = cursor.getString(
                        cursor.getColumnIndex("name_english"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return !TextUtils.isEmpty(enName) ? enName : cityName;
    }

    /**
     * Unlike getCityNameEN, this returns "" rather than the input when no Chinese name matches or
     * the query fails.
     */
    public String getCityNameCN(String cityName) {
        String querySql = "select name_chinese from "+CITY_TABLE_NAME+" where name_english = ?";
        String cnName = "";
        Cursor cursor = null;
        try {
            cursor = sqliteDatabase.rawQuery(querySql, new String[]{cityName});
            if (cursor != null && cursor.moveToNext()) {
                cnName = cursor.getString(
                        cursor.getColumnIndex("name_chinese"));
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cnName;
    }

    /**
     * Binds the ten values in the same order as the column list. It needs the handle opened by
     * getCityDB and catches nothing, so insert errors reach the caller. Callers in this class
     * first check getCityInfoById so that they only insert ids not yet present.
     */
    public static void insertCityData(CityInfo cityInfo) {
        sqliteDatabase.execSQL(
                "insert into city(id,name_english,name_chinese,province,province_en,country,lat,lon,leaderZh,leaderEn)values(?,?,?,?,?,?,?,?,?,?)",
                new Object[]{cityInfo.getId(), cityInfo.getNameEnglish(),
                        cityInfo.getNameChinese(), cityInfo.getProvince(),
                        cityInfo.getProvince_en(), cityInfo.getCountry(),
                        cityInfo.getLat(), cityInfo.getLon(),
                        cityInfo.getLeaderZh(), cityInfo.getLeaderEn()});
    }

    /**
     * Chooses the Chinese or English column with the same locale test the hot-city and row parsers
     * use. The result is "" for an unknown id.
     */
    public String getCityNameById(String cityId) {
        String cityName;
        if (Utils.isChinaContainsTWUser()) {
            cityName = getCNNameById(cityId);
        } else {
            cityName = getENNameById(cityId);
        }
        return cityName;
    }

    /**
     * Cuts the AMap city name at its first 市, for example 深圳市 becomes 深圳. Maps the traditional
     * Hong Kong SAR name to 香港 and returns null for an empty city.
     */
    public String getCityNameByGd(AMapLocation aMapLocation) {
        String cityName = aMapLocation.getCity();
        if (!TextUtils.isEmpty(cityName)) {
            if (cityName.contains("市")) {
                int index = cityName.indexOf("市");
                cityName = cityName.substring(0, index);
            } else if ("香港特別行政區".equals(cityName)) {
                cityName = "香港";
            }
        } else {
            cityName = null;
        }
        return cityName;
    }

    /**
     * Returns "" when the id has no row or the query throws.
     */
    private String getCNNameById(String cityId) {
        String querySql = "select name_chinese from " + CITY_TABLE_NAME + " where id = ?";
        String cnName = "";
        Cursor cursor = null;
        try {
            cursor = sqliteDatabase.rawQuery(querySql, new String[]{cityId});
            if (cursor != null && cursor.moveToNext()) {
                cnName = cursor.getString(
                        cursor.getColumnIndex("name_chinese"));
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cnName;
    }

    /**
     * English counterpart of getCNNameById, with the same "" result for a miss or an error.
     */
    private String getENNameById(String cityId) {
        String querySql = "select name_english from " + CITY_TABLE_NAME + " where id = ?";
        String cnName = "";
        Cursor cursor = null;
        try {
            cursor = sqliteDatabase.rawQuery(querySql, new String[]{cityId});
            if (cursor != null && cursor.moveToNext()) {
                cnName = cursor.getString(
                        cursor.getColumnIndex("name_english"));
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cnName;
    }

    /**
     * Needs an exact name_chinese match, with no suffix stripping, and returns "" when none is
     * found.
     */
    public String getIdByCityName(String cityName) {
        String querySql = "select id from " + CITY_TABLE_NAME + " where name_chinese = ?";
        String cityId = "";
        Cursor cursor = null;
        try {
            cursor = sqliteDatabase.rawQuery(querySql, new String[]{cityName});
            if (cursor.moveToNext()) {
                cityId = cursor.getString(
                        cursor.getColumnIndex("id"));
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cityId;
    }


    /**
     * Strips suffix characters with parseName before the fuzzy search, so 深圳市 searches for 深圳.
     * Returns null for empty input and does not query the database.
     */
    public List<CityInfo> getCityByInput(String inputString) {
        List<CityInfo> cityInfoList = null;
        String newInputStr = parseName(inputString);
        if (!TextUtils.isEmpty(newInputStr)) {
            cityInfoList = getCityInfo(newInputStr);
        }
        return cityInfoList;
    }

    private List<CityInfo> getCityInfo(String inputString) {
        StringBuilder sql = new StringBuilder();
        // Each LIKE uses %input%, so a row matches when any of the five columns contains the text
        // anywhere, including the pinyin columns.
        sql.append("select * from city where");
        sql.append(" name_chinese like ? ");
        sql.append(" or leaderZh like ? ");
        sql.append(" or province like ? ");
        sql.append(" or fullpinyin like ? ");
        sql.append(" or shortpinyin like ? ");
        String[] selectionArgs = new String[]{
                "%" + inputString + "%",
                "%" + inputString + "%",
                "%" + inputString + "%",
                "%" + inputString + "%",
                "%" + inputString + "%"};
        Cursor cursor = null;
        try {
            // If rawQuery throws, cursor stays null and parseToCityInfo returns null. Otherwise
            // parseToCityInfo closes the cursor.
            cursor = sqliteDatabase.rawQuery(sql.toString(), selectionArgs);
        } catch (Exception e) {
        }
        return parseToCityInfo(cursor);
    }

    public List<CityInfo> getDetailCityByInput(String inputString) {
        List<CityInfo> cityInfoList = null;
        if (!TextUtils.isEmpty(inputString)) {
            cityInfoList = getDetailCityInfo(inputString);
        }
        return cityInfoList;
    }

    /**
     * There is no ORDER BY, so the id comes from whichever fuzzy match SQLite returns first. The
     * result is "" when nothing matches.
     */
    public String getCityIdByName(String inputString){
        List<CityInfo> cityInfoList = getCityByInput(inputString);
        String cityId = "";
        if (cityInfoList != null && !cityInfoList.isEmpty()){
            CityInfo cityInfo = cityInfoList.get(0);
            cityId = cityInfo.getId();
        }
        return cityId;
    }

    /**
     * Parses a full address string that begins with two characters which are skipped. For example,
     * 中国广东省深圳市南山区 gives province 广东 and city 深圳, and 中国北京市朝阳区 gives province 北京 and city 朝阳. A
     * missing marker makes indexOf return -1, substring throws, and the method returns null.
     */
    private List<CityInfo> getDetailCityInfo(String inputString) {

        try {
            String provinceNameStr;
            String cityNameStr;
            if (inputString.contains("省")) {
                int provinceIndex = inputString.indexOf("省");
                int cityIndex = inputString.indexOf("市");
                provinceNameStr = inputString.substring(2, provinceIndex);
                cityNameStr = inputString.substring(provinceIndex + 1, cityIndex);
            } else {
                int cityIndex = inputString.indexOf("市");
                int qu = inputString.indexOf("区");
                provinceNameStr = inputString.substring(2, cityIndex);
                cityNameStr = inputString.substring(cityIndex + 1, qu);
            }

            StringBuilder sql = new StringBuilder();
            sql.append("select * from city where province = ? and name_chinese = ?");
            String[] selectionArgs = new String[]{
                    provinceNameStr,
                    cityNameStr};
            // The cursor is closed inside parseToCityInfo, so it needs no finally here.
            Cursor cursor = sqliteDatabase.rawQuery(sql.toString(), selectionArgs);
            return parseToCityInfo(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a null location; otherwise the result comes from the location-based parser
     * below.
     */
    public List<CityInfo> getDetailCityInfoByGdMap(Context context,AMapLocation aMapLocation) {
        List<CityInfo> cityInfoList = null;
        if (aMapLocation != null) {
            cityInfoList = ParseDetailCityInfoByGdMap(context,aMapLocation);
        }
        return cityInfoList;
    }

    /**
     * Turns an AMap location into matching city rows. It normalises the names, then for China
     * tries the province with the full district, then the province with the shortened district,
     * picks one of several matches by leaderZh, and finally falls back to the city name alone.
     * Locations outside China go to the remote search. Each query's cursor is closed by
     * parseToCityInfo; the finally only covers the last one.
     */
    private List<CityInfo> ParseDetailCityInfoByGdMap(Context context, AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return null;
        }
        String provinceNameStr = aMapLocation.getProvince();
        String districtNameStr = aMapLocation.getDistrict();
        List<CityInfo> cityInfos = null;
        String sql;
        String[] selectionArgs;
        Cursor cursor = null;
        try {

            // Drops the 省 or 市 suffix, for example 广东省 becomes 广东 and 北京市 becomes 北京.
            // lastIndexOf(省) is -1 for a name ending in 市, which is why the second lookup is
            // needed.
            if (!TextUtils.isEmpty(provinceNameStr) && (provinceNameStr.endsWith("省") || provinceNameStr.endsWith("市"))) {
                int provinceIndex = provinceNameStr.lastIndexOf("省");
                if (provinceIndex <= 0) {
                    provinceIndex = provinceNameStr.lastIndexOf("市");
                }
                provinceNameStr = provinceNameStr.substring(0, provinceIndex);
            } else if (!TextUtils.isEmpty(provinceNameStr)) {
                if (provinceNameStr.contains("西藏")) {
                    provinceNameStr = "西藏";
                } else if (provinceNameStr.contains("内蒙古")) {
                    provinceNameStr = "内蒙古";
                } else if (provinceNameStr.contains("新疆")) {
                    provinceNameStr = "新疆";
                } else if (provinceNameStr.contains("广西")) {
                    provinceNameStr = "广西";
                } else if (provinceNameStr.contains("宁夏")) {
                    provinceNameStr = "宁夏";
                } else if (provinceNameStr.contains("香港")) {
                    provinceNameStr = "香港";
                } else  if (provinceNameStr.contains("澳門")) {
                    provinceNameStr = "澳门";
                }
            }
            // Cuts the city name at its last 市, or removes a trailing 地区. For example 阿里地区 becomes
            // 阿里, and Hong Kong and Macau names become their short simplified forms.
            String cityNameStr = aMapLocation.getCity();
            if (!TextUtils.isEmpty(cityNameStr)) {
                if (cityNameStr.contains("市")) {
                    int cityIndex = cityNameStr.lastIndexOf("市");
                    cityNameStr = cityNameStr.substring(0, cityIndex);
                } else if (cityNameStr.endsWith("地区")) {
                    int cityIndex = cityNameStr.lastIndexOf("地");
                    cityNameStr = cityNameStr.substring(0, cityIndex);
                } else if (cityNameStr.contains("香港")){
                    cityNameStr = "香港";
                }else  if (cityNameStr.contains("澳門")) {
                    cityNameStr = "澳门";
                }
            }
            // Only addresses reported as 中国 are looked up in the local table.
            if ("中国".equals(aMapLocation.getCountry())) {
                // First attempt uses the district name as reported, for example province 广东 with
                // 南山区.
                if (!TextUtils.isEmpty(provinceNameStr) && !TextUtils.isEmpty(districtNameStr)) {
                    sql = "select * from city where province= ? and name_chinese = ?";
                    selectionArgs = new String[]{provinceNameStr, districtNameStr};
                    cursor = sqliteDatabase.rawQuery(sql, selectionArgs);
                    cityInfos = parseToCityInfo(cursor, aMapLocation);
                }

                // Second attempt removes a trailing 区 or 县, so 南山区 becomes 南山. It runs whenever
                // the first attempt found nothing, including when the first attempt was skipped.
                if (cityInfos == null || cityInfos.isEmpty()) {
                    if (!TextUtils.isEmpty(districtNameStr) && (districtNameStr.contains("区") || districtNameStr.contains("县"))) {
                        int districtIndex = districtNameStr.lastIndexOf("区");
                        if (districtIndex <= 0) {
                            districtIndex = districtNameStr.lastIndexOf("县");
                        }
                        districtNameStr = districtNameStr.substring(0, districtIndex);
                    }
                    sql = "select * from city where province= ? and name_chinese = ?";
                    selectionArgs = new String[]{provinceNameStr, districtNameStr};
                    cursor = sqliteDatabase.rawQuery(sql, selectionArgs);
                    cityInfos = parseToCityInfo(cursor, aMapLocation);
                }
                // When several rows share the province and name, only the one whose leaderZh
                // equals the cleaned city name is kept. If none matches, the list is emptied so
                // the city-name fallback below runs.
                if (cityInfos != null && cityInfos.size() > 1) {
                    CityInfo cityInfo = null;
                    if (cityNameStr != null) {
                        for (CityInfo entity : cityInfos) {
                            if (cityNameStr.equals(entity.getLeaderZh())) {
                                cityInfo = entity;
                                break;
                            }
                        }
                    }
                    cityInfos.clear();
                    if (cityInfo != null)
                        cityInfos.add(cityInfo);
                }

                // Last resort inside China: an exact name_chinese match on the cleaned city name,
                // for example 深圳.
                if (cityInfos == null || cityInfos.isEmpty()) {
                    sql = "select * from city where name_chinese = ?";
                    selectionArgs = new String[]{cityNameStr};
                    cursor = sqliteDatabase.rawQuery(sql, selectionArgs);
                    cityInfos = parseToCityInfo(cursor, aMapLocation);
                }
            } else {
                // Outside China the lookup uses the device coordinates with the remote search.
                cityInfos = getEnCityInfoByCityName(context,aMapLocation);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cityInfos;
    }

    /**
     * Builds the search text as longitude,latitude in that order and uses the current language
     * code. The HTTP call is blocking. The Gson-parsed reply goes to parseHeCityEntityToCityInfo,
     * which keeps the device coordinates and stores new cities. Any exception is swallowed and
     * gives null.
     */
    public static List<CityInfo> getEnCityInfoByCityName(Context context,AMapLocation location) {
        List<CityInfo> cityInfos = null;
        if (location != null) {
            try {
                String url = getSearchCityUrl(context, location.getLongitude() + "," + location.getLatitude(), LocaleUtils.getLanguageCode());
                if (!TextUtils.isEmpty(url)) {
                    String json = HttpUtil.httGet(url);
                    if (!TextUtils.isEmpty(json)) {
                        HeWeather6Entitys entitys = new Gson().fromJson(json, HeWeather6Entitys.class);
                        if (entitys != null) {
                            cityInfos = parseHeCityEntityToCityInfo(entitys, (float) location.getLongitude(), (float) location.getLatitude());
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return cityInfos;
    }

    /**
     * Searches by id and passes -1 for both coordinates, so the coordinates come from the
     * response. Only the first city is returned; a null or empty parse result throws at get(0) and
     * ends as null through the catch.
     */
    public CityInfo getEnCityInfoByCityId(Context context,String cityId) {
        CityInfo cityInfo;
        if (cityId != null) {
            try {
                String url = getSearchCityUrl(context, cityId, LocaleUtils.getLanguageCode());
                if (!TextUtils.isEmpty(url)) {
                    String json = HttpUtil.httGet(url);
                    if (!TextUtils.isEmpty(json)) {
                        HeWeather6Entitys entitys = new Gson().fromJson(json, HeWeather6Entitys.class);
                        if (entitys != null) {
                            cityInfo = parseHeCityEntityToCityInfo(entitys, -1, -1).get(0);
                            return cityInfo;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Same flow as the id lookup, but with free text and a caller-chosen language. A null language
     * returns null without a request.
     */
    public CityInfo getEnCityInfoByCityText(Context context,String cityText, String lang) {
        CityInfo cityInfo;
        if (lang != null) {
            try {
                String url = getSearchCityUrl(context, cityText, lang);
                if (!TextUtils.isEmpty(url)) {
                    String json = HttpUtil.httGet(url);
                    if (!TextUtils.isEmpty(json)) {
                        HeWeather6Entitys entitys = new Gson().fromJson(json, HeWeather6Entitys.class);
                        if (entitys != null) {
                            cityInfo = parseHeCityEntityToCityInfo(entitys, -1, -1).get(0);
                            return cityInfo;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Builds a temporary CityInfo from the name and the location's coordinates; two names get
     * fixed ids and country "1", all others get "2". It passes this to
     * WeatherUtils.getWeatherInfo, then builds the returned city from the reply's basic info,
     * using the country name for both province fields. The city is stored when its id is new and
     * returned as a one-element list, or null on a miss or an exception.
     */
    public static List<CityInfo> getEnCityInfoByCityName1(Context context, String cityName, boolean isLocation, AMapLocation location) {
        try {
            if (!TextUtils.isEmpty(cityName)) {
                CityInfo cityInfo = new CityInfo();
                if ("Houston".equalsIgnoreCase(cityName)) {
                    cityInfo.setCountry("1");
                    cityInfo.setId("US4699066");
                } else if ("Sydney".equalsIgnoreCase(cityName)) {
                    cityInfo.setCountry("1");
                    cityInfo.setId("AU2147714");
                } else {
                    cityInfo.setCountry("2");
                }
                cityInfo.setNameChinese(cityName);
                cityInfo.setNameEnglish(cityName);
                cityInfo.setLocation(isLocation);
                cityInfo.setLon((float) location.getLongitude());
                cityInfo.setLat((float) location.getLatitude());
                WeatherInfo weatherInfo = WeatherUtils.getWeatherInfo(context, cityInfo, false);
                if (weatherInfo != null) {
                    BasicInfo basicInfo = weatherInfo.getBasicInfo();

                    CityInfo enCityInfo = new CityInfo();
                    enCityInfo.setProvince(basicInfo.getCnty());
                    enCityInfo.setProvince_en(basicInfo.getCnty());
                    enCityInfo.setNameEnglish(basicInfo.getCity());
                    enCityInfo.setNameChinese(basicInfo.getCity());
                    enCityInfo.setCountry("2");
                    enCityInfo.setId(basicInfo.getId());
                    CityInfo result = CityDB.getCityDB(context).getCityInfoById(basicInfo.getId());
                    if (result == null)
                        CityDB.insertCityData(enCityInfo);
                    List<CityInfo> cityInfos = new ArrayList<>();
                    cityInfos.add(enCityInfo);
                    return cityInfos;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as getEnCityInfoByCityName1 except that no coordinates are set on the temporary
     * CityInfo before the weather request.
     */
    public static List<CityInfo> getEnCityInfoByCityName(Context context, String cityName, boolean isLocation) {
        try {
            if (!TextUtils.isEmpty(cityName)) {
                CityInfo cityInfo = new CityInfo();
                if ("Houston".equalsIgnoreCase(cityName)) {
                    cityInfo.setCountry("1");
                    cityInfo.setId("US4699066");
                } else if ("Sydney".equalsIgnoreCase(cityName)) {
                    cityInfo.setCountry("1");
                    cityInfo.setId("AU2147714");
                } else {
                    cityInfo.setCountry("2");
                }
                cityInfo.setNameChinese(cityName);
                cityInfo.setNameEnglish(cityName);
                cityInfo.setLocation(isLocation);
                WeatherInfo weatherInfo = WeatherUtils.getWeatherInfo(context, cityInfo, false);
                if (weatherInfo != null) {
                    BasicInfo basicInfo = weatherInfo.getBasicInfo();

                    CityInfo enCityInfo = new CityInfo();
                    enCityInfo.setProvince(basicInfo.getCnty());
                    enCityInfo.setProvince_en(basicInfo.getCnty());
                    enCityInfo.setNameEnglish(basicInfo.getCity());
                    enCityInfo.setNameChinese(basicInfo.getCity());
                    enCityInfo.setCountry("2");
                    enCityInfo.setId(basicInfo.getId());
                    CityInfo result = CityDB.getCityDB(context).getCityInfoById(basicInfo.getId());
                    if (result == null)
                        CityDB.insertCityData(enCityInfo);
                    List<CityInfo> cityInfos = new ArrayList<>();
                    cityInfos.add(enCityInfo);
                    return cityInfos;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Variant used for location lookups. Every row gets the device's longitude and latitude
     * instead of the table's lat and lon columns. Like the other overload it reads province or
     * province_en by locale, returns null rather than an empty list when there are no rows, and
     * closes the cursor.
     */
    private List<CityInfo> parseToCityInfo(Cursor cursor, AMapLocation aMapLocation) {
        List<CityInfo> cityInfolist = null;
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(
                            cursor.getColumnIndex("id"));
                    String name_chinese = cursor.getString(
                            cursor.getColumnIndex("name_chinese"));
                    String name_english = cursor.getString(
                            cursor.getColumnIndex("name_english"));
                    String province;
                    if (Utils.isChinaContainsTWUser()) {
                        province = cursor.getString(
                                cursor.getColumnIndex("province"));
                    } else {
                        province = cursor.getString(
                                cursor.getColumnIndex("province_en"));
                    }
                    String provincial_capital = cursor.getString(
                            cursor.getColumnIndex("provincial_capital"));
                    String country = cursor.getString(
                            cursor.getColumnIndex("country"));
                    String leaderZh = cursor.getString(
                            cursor.getColumnIndex("leaderZh"));
                    CityInfo info = new CityInfo();
                    info.setId(id);
                    info.setNameChinese(name_chinese);
                    info.setNameEnglish(name_english);
                    info.setProvince(province);
                    info.setProvincialCapital(provincial_capital);
                    info.setCountry(country);
                    info.setLeaderZh(leaderZh);
                    // The coordinates are narrowed from double to float to fit the CityInfo
                    // setters.
                    info.setLon((float) aMapLocation.getLongitude());
                    info.setLat((float) aMapLocation.getLatitude());
                    if (null == cityInfolist) {
                        cityInfolist = new ArrayList<>();
                    }
                    cityInfolist.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return cityInfolist;
    }

    /**
     * Reads the stored lat and lon for each row. An exception part-way keeps the rows already
     * added and returns them. The cursor is closed in finally, so callers must not reuse it.
     */
    private List<CityInfo> parseToCityInfo(Cursor cursor) {
        List<CityInfo> cityInfolist = null;
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(
                            cursor.getColumnIndex("id"));
                    String name_chinese = cursor.getString(
                            cursor.getColumnIndex("name_chinese"));
                    String name_english = cursor.getString(
                            cursor.getColumnIndex("name_english"));
                    String leaderZh = cursor.getString(
                            cursor.getColumnIndex("leaderZh"));
                    String province;
                    if (Utils.isChinaContainsTWUser()) {
                        province = cursor.getString(
                                cursor.getColumnIndex("province"));
                    } else {
                        province = cursor.getString(
                                cursor.getColumnIndex("province_en"));
                    }
                    String provincial_capital = cursor.getString(
                            cursor.getColumnIndex("provincial_capital"));
                    String country = cursor.getString(
                            cursor.getColumnIndex("country"));
                    float lat = cursor.getFloat(cursor.getColumnIndex("lat"));
                    float lon = cursor.getFloat(cursor.getColumnIndex("lon"));
                    CityInfo info = new CityInfo();
                    info.setId(id);
                    info.setNameChinese(name_chinese);
                    info.setNameEnglish(name_english);
                    info.setLeaderZh(leaderZh);
                    info.setProvince(province);
                    info.setProvincialCapital(provincial_capital);
                    info.setCountry(country);
                    info.setLat(lat);
                    info.setLon(lon);
                    if (null == cityInfolist) {
                        cityInfolist = new ArrayList<>();
                    }
                    cityInfolist.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return cityInfolist;
    }

    /**
     * Removes every 省, 市, 县 and 区 anywhere in the text, not only at the end, so 深圳市南山区 becomes
     * 深圳南山. A two-character input ending in one of these is kept whole, so a short name is not
     * reduced to a single character. Null or empty input is returned as is.
     */
    public String parseName(String pos) {
        String newStr;
        if (!TextUtils.isEmpty(pos)
                && !(pos.length() == 2 && (pos.endsWith("省") || pos.endsWith("市")
                || pos.endsWith("县") || pos.endsWith("区")))) {

            newStr = pos.replace("省", "").replace("市", "")
                    .replace("县", "").replace("区", "");
        } else {
            newStr = pos;
        }
        return newStr;
    }

    /**
     * Closes the shared handle; the next getCityDB call sees it is not open and reopens it. A null
     * handle throws inside the try and the error is only printed.
     */
    public void closeDB() {
        try {
            sqliteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asynchronous city search whose result goes through the Handler: what 0 with the JSON text in
     * obj on an HTTP success, and what -1 on a network failure, an unsuccessful status, an
     * exception while starting the call, or an empty URL. With a null handler the result is
     * dropped.
     */
    public static final void getCityInfoByHeApi(Context context, String city, String lang, final Handler handler) {
        String url = getSearchCityUrl(context, city, lang);
        if (!TextUtils.isEmpty(url)) {
            try {
                NetUtils.httpGet(url, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // 在子线程中，不能更新UI
                        if (handler != null) {
                            // The callback runs on a background thread, so the result is posted to
                            // the Handler's thread instead of touching the UI here.
                            handler.sendEmptyMessage(-1);
                            System.out.println("failure");
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        System.out.println("success");
                        if (handler != null) {
                            Message msg = Message.obtain();
                            if (response.isSuccessful()) {
                                // OkHttp's string() reads the whole body and closes it. The
                                // failure branch closes the body itself so the connection is
                                // released.
                                String json = response.body().string();
                                msg.obj = json;
                                msg.what = 0;
                            } else {
                                response.body().close();
                                msg.what = -1;
                            }
                            handler.sendMessage(msg);
                        }
                    }
                });
            } catch (Exception e) {
                if (handler != null) {
                    handler.sendEmptyMessage(-1);
                    System.out.println("getCityInfoByHeApi failure:" + e.getMessage());
                }
            }
        } else {
            if (handler != null) {
                handler.sendEmptyMessage(-1);
                System.out.println("getCityInfoByHeApi failure:params is null");
            }
        }
    }


    /**
     * Joins the stored search API base, the city text, the stored key parameter and &lang= with
     * the language. Returns "" for a null context or empty city, and every caller treats that as
     * failure.
     */
    private static String getSearchCityUrl(Context context, String city, String lang) {
        String url = "";
        String cityName = city;
        if (context != null && !TextUtils.isEmpty(cityName)) {
            url = ParamUtils.getParamLocal(context, "HEWEATHER_SEARCH_CITY_API") + cityName;
            url += ParamUtils.getParamLocal(context, "WEATHER_API_KEY") + "&lang=" + lang;
        }
        return url;
    }

    /**
     * Reads only the first HeWeather6 entry and keeps only basics marked as cities. Returns null
     * when there are no basics, or an empty list when none of them is a city.
     */
    public static List<CityInfo> parseHeCityEntityToCityInfo(HeWeather6Entitys entitys, float lon, float lat) {
        List<CityInfo> cityInfos = null;
        if (entitys != null && entitys.getHeWeather6() != null && !entitys.getHeWeather6().isEmpty()) {
            HeWeather6Entity entity = entitys.getHeWeather6().get(0);
            if (entity != null) {
                List<HeWeather6Entity.BasicEntity> citys = entity.getBasic();
                if (citys != null && !citys.isEmpty()) {
                    cityInfos = new ArrayList<>();
                    try {
                        for (HeWeather6Entity.BasicEntity city : citys) {
                            if (city.isCity()) {
                                CityInfo cityInfo = new CityInfo();
                                cityInfo.setId(city.getCid());
                                // Country is "0" when the reply's country is 中国 and "2" otherwise;
                                // the branch below fills the province and leader fields
                                // differently for each.
                                cityInfo.setCountry("中国".equals(city.getCnty()) ? "0" : "2");
                                // -1 means take the response's latitude; any other value, such as
                                // the device position, is used instead. For example, lat -1 with a
                                // reply lat of "22.54" stores 22.54f.
                                if (lat == -1)
                                    cityInfo.setLat(Float.parseFloat(city.getLat()));
                                else cityInfo.setLat(lat);
                                if (lon == -1)
                                    cityInfo.setLon(Float.parseFloat(city.getLon()));
                                else cityInfo.setLon(lon);
                                cityInfo.setNameChinese(city.getLocation());
                                cityInfo.setNameEnglish(city.getLocation());
                                // For country "2" the country name is used as the province and the
                                // admin area, or else the parent city, as the leader. Otherwise
                                // the admin area is the province and the parent city, or else the
                                // admin area, is the leader.
                                if (cityInfo.getCountry() == "2") {
                                    cityInfo.setProvince_en(TextUtils.isEmpty(city.getCnty()) ? city.getAdmin_area() : city.getCnty());
                                    cityInfo.setProvince(TextUtils.isEmpty(city.getCnty()) ? city.getAdmin_area() : city.getCnty());
                                    cityInfo.setLeaderZh(TextUtils.isEmpty(city.getAdmin_area()) ? city.getParent_city() : city.getAdmin_area());
                                    cityInfo.setLeaderEn(TextUtils.isEmpty(city.getAdmin_area()) ? city.getParent_city() : city.getAdmin_area());
                                } else {
                                    cityInfo.setProvince_en(TextUtils.isEmpty(city.getAdmin_area()) ? city.getCnty() : city.getAdmin_area());
                                    cityInfo.setProvince(TextUtils.isEmpty(city.getAdmin_area()) ? city.getCnty() : city.getAdmin_area());
                                    cityInfo.setLeaderZh(TextUtils.isEmpty(city.getParent_city()) ? city.getAdmin_area() : city.getParent_city());
                                    cityInfo.setLeaderEn(TextUtils.isEmpty(city.getParent_city()) ? city.getAdmin_area() : city.getParent_city());
                                }
                                cityInfos.add(cityInfo);
                                // Each parsed city is added to the local table when its id is not
                                // yet there, using the application context to get the database. An
                                // exception, such as an unparsable coordinate, stops the loop and
                                // the list built so far is returned.
                                CityInfo result = CityDB.getCityDB(MyApplication.getContextObject()).getCityInfoById(cityInfo.getId());
                                if(result == null)
                                    CityDB.insertCityData(cityInfo);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return cityInfos;
    }
}
