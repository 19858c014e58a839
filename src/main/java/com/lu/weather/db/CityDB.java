/*
 * Looks up and stores cities in a SQLite database that is copied once from a bundled raw resource
 * into the app's database directory. getCityDB opens one shared static connection on first use, or
 * again after it was closed, so it must run before any method that queries or inserts. Queries by
 * id, name, free text or an address string pass their cursor to parseToCityInfo, which maps each
 * row to a CityInfo and closes the cursor. When a located city is resolved for a user outside the
 * Chinese-language case, the data comes from a WeatherUtils lookup, and the result is added to the
 * city table if its id is new. Utils.isChinaContainsTWUser decides whether Chinese or English
 * names and provinces are read.
 */
package com.lu.weather.db;

import com.lu.weather.ads.AdUtils;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.R;
import com.lu.utils.LanguageUtils;
import com.lu.news.city.CityInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.FileUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.utils.WeatherUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityDB {

    /**
     * Table holding the full city rows; both hot-city tables hold only ids that are joined back to
     * it.
     */
    private final String CITY_TABLE_NAME = "city";
    /**
     * Hot-city id list for Chinese-language users; hotcity_en below is used otherwise.
     */
    private final String HOT_CITY_TABLE_NAME = "hotcity";
    private final String HOT_CITY_TABLE_NAME_EN = "hotcity_en";

    /**
     * Created once inside getCityDB and shared by every caller.
     */
    private static CityDB cityDB = null;
    /**
     * One connection for the whole process; getCityDB reopens it if it is found closed, and
     * closeDB closes it.
     */
    private static SQLiteDatabase sqliteDatabase = null;

    private CityDB() {
    }

    /**
     * File name used both for the copied file and for openOrCreateDatabase, so both refer to the
     * same file.
     */
    private static final String CITY_DB_NAME = "weather_cities.db";

    /**
     * The class lock lets only one thread copy and open at a time, so two threads cannot write the
     * database file at once. Failures while copying or opening are only printed, and the instance
     * is returned even if the connection is still null.
     */
    public static CityDB getCityDB(Context context) {

        synchronized (CityDB.class) {

            try {
                if (sqliteDatabase == null || !sqliteDatabase.isOpen()) {
                    File db_file = context.getDatabasePath(CITY_DB_NAME);
                    SharedPreferences sp = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
                    // Defaults to 0 on first run, which forces the copy below.
                    int saveVersion = sp.getInt("databaseVersion", 0);

                    // Copy the bundled city database from raw resources when it is not yet at version 1
                    if (saveVersion != 1) {
                        InputStream is = null;
                        try {
                            is = context.getResources().openRawResource(R.raw.weather_cities);
                            FileUtils.writeFile(db_file, is);
                            // The version is saved only after writeFile returns without throwing,
                            // so a failed copy is tried again on the next open.
                            Utils.writeLocalInt(sp, "databaseVersion", 1);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        } finally {
                            if (is != null) {
                                AdUtils.closeInputStream(is);
                            }
                        }

                    }

                    // Opened after the copy so it reads the bundled file instead of creating an
                    // empty database.
                    sqliteDatabase = context.openOrCreateDatabase(CITY_DB_NAME,
                            0, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The instance holds no state of its own; all data lives in the static connection.
            if (cityDB == null) {
                cityDB = new CityDB();
            }
        }

        return cityDB;
    }

    /**
     * Picks the hot-city id list by user language, then joins it to the city table so each row has
     * the columns parseToCityInfo reads. Returns null, not an empty list, when there is no hot
     * city.
     */
    public List<CityInfo> getAllHotCity() {
        String sql;

        if (Utils.isChinaContainsTWUser()) {
            sql = "select t2.* from " + HOT_CITY_TABLE_NAME + " t1 " +
                    "inner join " + CITY_TABLE_NAME + " t2 on t1.id = t2.id";
        } else {
            sql = "select t2.* from " + HOT_CITY_TABLE_NAME_EN + " t1 " +
                    "inner join " + CITY_TABLE_NAME + " t2 on t1.id = t2.id";
        }

        Cursor cursor = sqliteDatabase.rawQuery(sql, null);

        return parseToCityInfo(cursor);
    }

    /**
     * Returns the first match, or null for an unknown id; parseToCityInfo yields null for zero
     * rows, which is why null is checked.
     */
    public CityInfo getCityInfoById(String cityId) {
        Cursor cursor = sqliteDatabase.rawQuery("select * from " + CITY_TABLE_NAME + " where id = ?",
                new String[]{String.valueOf(cityId)});
        List<CityInfo> cityInfos = parseToCityInfo(cursor);
        return (cityInfos != null && cityInfos.size() > 0 ? cityInfos.get(0) : null);
    }

    /**
     * Strips administrative markers with Utils.parseName before matching name_chinese. Falls back
     * to the input when no English name is found or the query throws, so an unknown name comes
     * back unchanged.
     */
    public String getCityNameEN(String nameCN) {
        String name_english = "";

        try {
            String sql = "select name_english from " + CITY_TABLE_NAME + " where name_chinese = ?";
            Cursor cursor = sqliteDatabase.rawQuery(sql, new String[]{String.valueOf(Utils.parseName(nameCN))});

            if (cursor.moveToNext()) {
                name_english = cursor.getString(cursor.getColumnIndex("name_english"));
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return TextUtils.isEmpty(name_english) ? nameCN : name_english;
    }

    /**
     * Unlike getCityNameEN, this returns an empty string instead of the input when no row matches.
     */
    public String getCityNameCN(String nameEN) {
        String sql = "select name_chinese from " + CITY_TABLE_NAME + " where name_english = ?";
        String name_chinese = "";
        Cursor cursor = sqliteDatabase.rawQuery(sql, new String[]{String.valueOf(nameEN)});

        if (cursor.moveToNext()) {
            name_chinese = cursor.getString(cursor.getColumnIndex("name_chinese"));
        }

        if (cursor != null) {
            cursor.close();
        }

        return name_chinese;
    }


    /**
     * Static, and writes through the shared connection, so getCityDB must have opened it first.
     * The id is not checked here; both getEnCityInfoByCityName methods look it up with
     * getCityInfoById before calling this.
     */
    public static void insertCityData(CityInfo cityInfo) {
        sqliteDatabase.execSQL("insert into city(id,name_english,name_chinese,province_en,country)" +
                        "values(?,?,?,?,?)",
                new Object[]{cityInfo.getId(), cityInfo.getNameEnglish(), cityInfo.getNameChinese(), cityInfo.getProvince_en(), cityInfo.getCountry()});
    }

    /**
     * Chooses the Chinese or English name column by user language; both lookups give an empty
     * string for an unknown id.
     */
    public String getCityNameById(String id) {
        String city_name;

        if (Utils.isChinaContainsTWUser()) {
            city_name = getCNNameById(id);
        } else {
            city_name = getENNameById(id);
        }

        return city_name;
    }

    /**
     * Cuts the location's city name at the first 市, keeping only the text before it, and shortens
     * the full Hong Kong administrative name to 香港. Returns null for an empty city name and never
     * touches the database.
     */
    public String getCityNameByGd(AMapLocation location) {
        String city_name = location.getCity();
        if (TextUtils.isEmpty(city_name)) {
            return null;
        } else {
            if (city_name.contains("市")) {
                int cityIndex = city_name.indexOf("市");
                city_name = city_name.substring(0, cityIndex);
            } else if ("香港特別行政區".equals(city_name)) {
                city_name = "香港";
            }
        }

        return city_name;
    }

    private String getCNNameById(String cityId) {
        String sql = "select name_chinese from " + CITY_TABLE_NAME + " where id = ?";
        String name_chinese = "";
        Cursor cursor = sqliteDatabase.rawQuery(sql, new String[]{String.valueOf(cityId)});

        if (cursor.moveToNext()) {
            name_chinese = cursor.getString(cursor.getColumnIndex("name_chinese"));
        }

        if (cursor != null) {
            cursor.close();
        }

        return name_chinese;
    }

    private String getENNameById(String id) {
        String sql = "select name_english from " + CITY_TABLE_NAME + " where id = ?";
        String name_english = "";
        Cursor cursor = sqliteDatabase.rawQuery(sql, new String[]{String.valueOf(id)});

        if (cursor.moveToNext()) {
            name_english = cursor.getString(cursor.getColumnIndex("name_english"));
        }

        if (cursor != null) {
            cursor.close();
        }

        return name_english;
    }

    /**
     * Matches name_chinese exactly, with no marker stripping, and returns an empty string when
     * nothing matches.
     */
    public String getIdByCityName(String cityName) {
        String sql = "select id from " + CITY_TABLE_NAME + " where name_chinese = ?";
        String id = "";
        Cursor cursor = sqliteDatabase.rawQuery(sql, new String[]{String.valueOf(cityName)});

        if (cursor.moveToNext()) {
            id = cursor.getString(cursor.getColumnIndex("id"));
        }

        cursor.close();

        return id;
    }

    /**
     * Strips the markers first; if nothing is left, as with the input 市 alone, it returns null
     * without querying. A null input throws from parseName.
     */
    public List<CityInfo> getCityByInput(String inputStr) {
        List<CityInfo> list = null;
        String cityName = parseName(inputStr);

        if (!TextUtils.isEmpty(cityName)) {
            list = getCityInfo(cityName);
        }

        return list;
    }

    /**
     * Matches the text anywhere in the Chinese name or province. The two pinyin patterns put a
     * comma before the text, so they match only where the text comes after a comma somewhere in
     * those columns.
     */
    private List<CityInfo> getCityInfo(String cityName) {
        StringBuilder sql = new StringBuilder();
        sql.append("select * from " + CITY_TABLE_NAME + " where name_chinese like ? ");
        sql.append(" or province like ? ");
        sql.append(" or fullpinyin like ? ");
        sql.append(" or shortpinyin like ? ");

        String[] selectionArgs = new String[]{"%" + cityName + "%",
                "%" + cityName + "%", "%," + cityName + "%", "%," + cityName + "%"};

        Cursor cursor = sqliteDatabase.rawQuery(sql.toString(), selectionArgs);

        return parseToCityInfo(cursor);
    }

    /**
     * An empty input gives null without querying.
     */
    public List<CityInfo> getDetailCityByInput(String inputData) {
        List<CityInfo> list = null;

        if (!TextUtils.isEmpty(inputData)) {
            list = getDetailCityInfo(inputData);
        }

        return list;
    }

    /**
     * Splits an address into a province part and a city part and requires an exact match on both
     * columns, so a wrong split finds nothing.
     */
    private List<CityInfo> getDetailCityInfo(String address) {
        try {
            String name_province, name_chinese;

            // The province part is read from the third character up to the province or city marker
            if (address.contains("省")) {
                int provinceIndex = address.indexOf("省");
                int cityIndex = address.indexOf("市");

                // For "ABxx省yy市", provinceIndex is 4, so the province is "xx" (indices 2 and 3)
                // and the city is "yy", from index 5 up to 市 at index 7.
                name_province = address.substring(2, provinceIndex);
                name_chinese = address.substring(provinceIndex + 1, cityIndex);
            } else {
                int cityIndex = address.indexOf("市");
                int districtIndex = address.indexOf("区");

                // With no 省, the text before 市 fills the province column and the text between 市
                // and 区 the city, so "ABxx市yy区" gives "xx" and "yy".
                name_province = address.substring(2, cityIndex);
                name_chinese = address.substring(cityIndex + 1, districtIndex);
            }

            StringBuilder sql = new StringBuilder();
            sql.append("select * from " + CITY_TABLE_NAME + " where province = ? and name_chinese = ?");
            String[] selectionArgs = new String[]{name_province, name_chinese};

            Cursor cursor = sqliteDatabase.rawQuery(sql.toString(), selectionArgs);
            return parseToCityInfo(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A null location gives null without any lookup.
     */
    public List<CityInfo> getDetailCityInfoByGdMap(Context context, AMapLocation location) {
        List<CityInfo> cityInfoList = null;

        if (location != null) {
            cityInfoList = ParseDetailCityInfoByGdMap(context, location);
        }

        return cityInfoList;
    }

    /**
     * For Chinese-language users, as decided by LanguageUtils.isChinaContainsTWUser, rows are
     * matched on the exact Chinese name and each row gets the location's coordinates; other users
     * get one entry built from a WeatherUtils lookup, which may also insert that city. An empty
     * city name or any exception gives null.
     */
    private List<CityInfo> ParseDetailCityInfoByGdMap(Context context, AMapLocation location) {
        try {
            String city_name = location.getCity();
            List<CityInfo> list = null;

            if (!TextUtils.isEmpty(city_name)) {
                // Same trimming as getCityNameByGd, so the trimmed name can be matched against
                // name_chinese.
                if (city_name.contains("市")) {
                    int cityIndex = city_name.indexOf("市");
                    city_name = city_name.substring(0, cityIndex);
                } else if ("香港特別行政區".equals(city_name)) {
                    city_name = "香港";
                }

                if (LanguageUtils.isChinaContainsTWUser()) {
                    StringBuilder sql = new StringBuilder();
                    sql.append("select * from " + CITY_TABLE_NAME + " where name_chinese = ?");
                    String[] selectionArgs = new String[]{city_name};
                    Cursor cursor = sqliteDatabase.rawQuery(sql.toString(), selectionArgs);
                    list = parseToCityInfo(cursor, location);
                } else {
                    list = getEnCityInfoByCityName(context, city_name, true, location);
                }
            }

            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a query CityInfo from the name and the location's coordinates, asks WeatherUtils for
     * weather, and turns the returned basic info into the CityInfo in the result. Houston and
     * Sydney, matched case-insensitively, get fixed ids and country "1"; every other name gets
     * country "2" and no id. Returns null for an empty name, a null weather result or any
     * exception.
     */
    public static List<CityInfo> getEnCityInfoByCityName(Context context, String city_name, boolean isLocation, AMapLocation location) {
        try {
            if (TextUtils.isEmpty(city_name)) {
                return null;
            }

            CityInfo cityInfo = new CityInfo();

            if ("Houston".equalsIgnoreCase(city_name)) {
                cityInfo.setCountry("1");
                cityInfo.setId("US4699066");
            } else if ("Sydney".equalsIgnoreCase(city_name)) {
                cityInfo.setCountry("1");
                cityInfo.setId("AU2147714");
            } else {
                cityInfo.setCountry("2");
            }

            cityInfo.setNameChinese(city_name);
            cityInfo.setNameEnglish(city_name);
            cityInfo.setLocation(isLocation);
            cityInfo.setLon((float) location.getLongitude());
            cityInfo.setLat((float) location.getLatitude());
            // The response, not the input name, supplies the id, names and country code kept
            // below.
            WeatherInfo weatherInfo = WeatherUtils.getWeatherInfo(context, cityInfo, false);

            if (weatherInfo != null) {
                BasicInfo basicInfo = weatherInfo.getBasicInfo();
                CityInfo basicCityInfo = new CityInfo();
                basicCityInfo.setProvince_en(basicInfo.getCnty());
                basicCityInfo.setNameEnglish(basicInfo.getCity());
                basicCityInfo.setNameChinese(basicInfo.getCity());
                basicCityInfo.setCountry("2");
                basicCityInfo.setId(basicInfo.getId());
                // Inserts only when the id is not yet in the city table, so repeated lookups of
                // the same city add no duplicate rows.
                CityInfo existingCityInfo = CityDB.getCityDB(context).getCityInfoById(basicInfo.getId());

                if (existingCityInfo == null) {
                    CityDB.insertCityData(basicCityInfo);
                }

                List<CityInfo> list = new ArrayList<>();
                list.add(basicCityInfo);
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same steps as the overload above but without coordinates, so no location is needed and the
     * query CityInfo carries only the name and the fixed id or country.
     */
    public static List<CityInfo> getEnCityInfoByCityName(Context context, String city_name, boolean isLocation) {
        try {
            if (TextUtils.isEmpty(city_name)) {
                return null;
            }

            CityInfo cityInfo = new CityInfo();

            if ("Houston".equalsIgnoreCase(city_name)) {
                cityInfo.setCountry("1");
                cityInfo.setId("US4699066");
            } else if ("Sydney".equalsIgnoreCase(city_name)) {
                cityInfo.setCountry("1");
                cityInfo.setId("AU2147714");
            } else {
                cityInfo.setCountry("2");
            }

            cityInfo.setNameChinese(city_name);
            cityInfo.setNameEnglish(city_name);
            cityInfo.setLocation(isLocation);
            WeatherInfo weatherInfo = WeatherUtils.getWeatherInfo(context, cityInfo, false);

            if (weatherInfo != null) {
                BasicInfo basicInfo = weatherInfo.getBasicInfo();
                CityInfo basicCityInfo = new CityInfo();
                basicCityInfo.setProvince_en(basicInfo.getCnty());
                basicCityInfo.setNameEnglish(basicInfo.getCity());
                basicCityInfo.setNameChinese(basicInfo.getCity());
                basicCityInfo.setCountry("2");
                basicCityInfo.setId(basicInfo.getId());

                CityInfo existingCityInfo = CityDB.getCityDB(context).getCityInfoById(basicInfo.getId());

                if (existingCityInfo == null) {
                    CityDB.insertCityData(basicCityInfo);
                }

                List<CityInfo> list = new ArrayList<>();
                list.add(basicCityInfo);
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Also copies the location's longitude and latitude into every row. A null location throws on
     * the first row before anything is added, so the method then returns null.
     */
    private List<CityInfo> parseToCityInfo(Cursor mCursor, AMapLocation location) {
        List<CityInfo> cityInfos = null;

        try {
            while (mCursor.moveToNext()) {

                String cityId = mCursor.getString(mCursor
                        .getColumnIndex("id"));
                String cityNameCn = mCursor.getString(mCursor
                        .getColumnIndex("name_chinese"));
                String cityNameEn = mCursor.getString(mCursor
                        .getColumnIndex("name_english"));

                String province;

                // The province field holds province for Chinese-language users and province_en
                // otherwise, so the same CityInfo field can be in either language.
                if (Utils.isChinaContainsTWUser()) {
                    province = mCursor.getString(mCursor
                            .getColumnIndex("province"));
                } else {
                    province = mCursor.getString(mCursor
                            .getColumnIndex("province_en"));
                }

                String provincialCapital = mCursor
                        .getString(mCursor
                                .getColumnIndex("provincial_capital"));
                String country = mCursor.getString(mCursor
                        .getColumnIndex("country"));

                CityInfo city = new CityInfo();
                city.setId(cityId);
                city.setNameChinese(cityNameCn);
                city.setNameEnglish(cityNameEn);
                city.setProvince(province);
                city.setProvincialCapital(provincialCapital);
                city.setCountry(country);
                city.setLon((float) location.getLongitude());
                city.setLat((float) location.getLatitude());

                // The list is created only when a row exists, so a cursor with no rows gives null,
                // not an empty list.
                if (cityInfos == null) {
                    cityInfos = new ArrayList<CityInfo>();
                }

                cityInfos.add(city);
            }

            // Closed on both the normal and the exception path, because each query method hands
            // its cursor here and does not close it itself.
            if (mCursor != null) {
                mCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (mCursor != null) {
                mCursor.close();
            }
        }

        return cityInfos;
    }

    /**
     * Same row mapping as the location variant, without coordinates; used by the hot-city, id,
     * free-text and address queries.
     */
    private List<CityInfo> parseToCityInfo(Cursor mCursor) {
        List<CityInfo> cityInfos = null;

        try {
            while (mCursor.moveToNext()) {

                String cityId = mCursor.getString(mCursor
                        .getColumnIndex("id"));
                String cityNameCn = mCursor.getString(mCursor
                        .getColumnIndex("name_chinese"));
                String cityNameEn = mCursor.getString(mCursor
                        .getColumnIndex("name_english"));

                String province;

                if (Utils.isChinaContainsTWUser()) {
                    province = mCursor.getString(mCursor
                            .getColumnIndex("province"));
                } else {
                    province = mCursor.getString(mCursor
                            .getColumnIndex("province_en"));
                }

                String provincialCapital = mCursor
                        .getString(mCursor
                                .getColumnIndex("provincial_capital"));
                String country = mCursor.getString(mCursor
                        .getColumnIndex("country"));

                CityInfo city = new CityInfo();
                city.setId(cityId);
                city.setNameChinese(cityNameCn);
                city.setNameEnglish(cityNameEn);
                city.setProvince(province);
                city.setProvincialCapital(provincialCapital);
                city.setCountry(country);

                if (cityInfos == null) {
                    cityInfos = new ArrayList<CityInfo>();
                }

                cityInfos.add(city);
            }

            if (mCursor != null) {
                mCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (mCursor != null) {
                mCursor.close();
            }
        }

        return cityInfos;
    }

    /**
     * Removes every occurrence of 省, 市, 县 and 区, not only a trailing one; input made only of these
     * characters becomes empty.
     */
    public String parseName(String nameCn) {
        String newName = nameCn.replace("省", "").replace("市", "").replace("县", "").replace("区", "");
        return newName;
    }

    /**
     * After this, the next getCityDB call finds the connection not open and reopens it. Errors,
     * such as a handle that was never opened, are only printed.
     */
    public void closeDB() {
        try {
            sqliteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
