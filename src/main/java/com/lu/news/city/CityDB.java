/*
 * Lazily created singleton over a bundled SQLite city database that answers lookups by id, by name
 * and by search text. The constructor opens or creates the database file. preInit copies the
 * packaged raw resource over that file on an IO thread when the stored version is not 11, then
 * reopens the database on the main thread. Queries run raw SQL against the city and hot-city
 * tables and turn rows into CityInfo through parseToCityInfo, which also closes the cursor. Query
 * methods other than insertCityData catch exceptions and return null, an empty list or an empty
 * string.
 */
package com.lu.news.city;

import com.lu.weather.ads.AdUtils;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.utils.FileUtils;
import com.lu.news.R;
import com.lu.news.utils.Utils;
import com.lu.utils.LogUtil;
import com.lu.utils.SharedPreferenceUtils_Pref;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市信息数据库查询类
 *
 */
public class CityDB {
    /**
     * One file name is used both to open the database and to find the path that preInit
     * overwrites.
     */
    private static final String CITY_DB_NAME = "weather_cities.db";
    /**
     * volatile, so the double-checked lock in getCityDB publishes a fully constructed instance to
     * other threads.
     */
    private static volatile CityDB cityDB = null;
    protected final String CITY_TABLE_NAME = "city";

    /**
     * Static, although preInit reads it through this; it is set true only after a successful
     * copy-and-reopen and is reset by closeDB.
     */
    private static boolean isPreInitSuccess;

    /**
     * Hot-city table for Chinese (including Taiwan) users; the _en table serves everyone else.
     */
    private final String HOT_CITY_TABLE_NAME = "hotcity";
    private final String HOT_CITY_TABLE_NAME_EN = "hotcity_en";

    /**
     * preInit replaces this after a fresh copy, so callers should not keep their own reference to
     * the handle.
     */
    protected SQLiteDatabase sqliteDatabase;

    /**
     * Only the first caller's context is used to open the database; later calls ignore their
     * argument.
     */
    public static CityDB getCityDB(Context context) {
        if (cityDB == null) {
            synchronized (CityDB.class) {
                if (cityDB == null) {
                    cityDB = new CityDB(context);
                }
            }
        }
        return cityDB;
    }

    protected CityDB(Context context) {
        checkSqliteDatabase(context);
    }

    /**
     * Opens only when a context is given and there is no open handle; with a null context the
     * field stays null, and later queries end in their catch blocks with empty defaults.
     */
    private void checkSqliteDatabase(Context context) {
        if (context != null
                && (sqliteDatabase == null || !sqliteDatabase.isOpen())) {
            sqliteDatabase = context.openOrCreateDatabase(CITY_DB_NAME, Context.MODE_PRIVATE, null);
        }
    }

    /**
     * 初始化数据库
     */
    protected void preInit(final Context context) {
        // Skips all work when an earlier run succeeded and the handle is still open.
        if (!(this.isPreInitSuccess && this.sqliteDatabase != null && this.sqliteDatabase.isOpen())) {
            //耗时操作，异步执行
            Observable.create((ObservableEmitter<Boolean> emitter) -> {
                try {
                    File databasePath = context.getDatabasePath(CITY_DB_NAME);
                    // Any stored version other than 11, including the default 0 on first run,
                    // triggers the copy. The version is saved only after the write finishes, so a
                    // copy that throws is tried again on the next call.
                    if (SharedPreferenceUtils_Pref.getInt(context, "databaseVersion", 0) != 11) {
                        InputStream inputStream = context.getResources().openRawResource(R.raw.weather_cities);
                        try {
                            FileUtils.writeFile(databasePath, inputStream);
                        } finally {
                            // Closes the resource stream even when writing the file fails.
                            AdUtils.closeInputStream(inputStream);
                        }
                        SharedPreferenceUtils_Pref.saveInt(context, "databaseVersion", 11);
                    }
                    // Emits true also when no copy was needed, so the database is still reopened
                    // on the main thread.
                    emitter.onNext(true);
                } catch (Exception e) {
                    emitter.onNext(false);
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integerDefaultResponse -> {
                        if (integerDefaultResponse) {
                            // Opening again after the file was rewritten picks up the new
                            // contents; the old handle is closed only if a different object came
                            // back.
                            SQLiteDatabase oldDatabase = sqliteDatabase;
                            sqliteDatabase = context.openOrCreateDatabase(CITY_DB_NAME, Context.MODE_PRIVATE, null);
                            if (oldDatabase != null && oldDatabase != sqliteDatabase) {
                                oldDatabase.close();
                            }
                            isPreInitSuccess = true;
                            LogUtil.i("数据库初始化完成");
                        }
                    });
        }
    }

    /**
     * Returns rows whose Chinese name equals leaderZh and whose country is 0; returns null if the
     * query throws, otherwise a possibly empty list.
     */
    public List<CityInfo> getAllCity() {
        List<CityInfo> list = null;
        Cursor cursor = null;
        try {
            String sql = "select * from city where name_chinese = leaderZh and country=0";
            cursor = sqliteDatabase.rawQuery(sql, null);
            list = parseToCityInfo(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return list;
    }

    /**
     * 获取热门城市
     */
    public List<CityInfo> getAllHotCity() {
        String sql = null;
        List<CityInfo> list = null;
        // The hot-city table supplies only ids; the inner join returns the full city rows, and ids
        // missing from city are dropped.
        if (HotCityUtils.isChinaContainsTWUser()) {
            sql = "select t2.* from " + HOT_CITY_TABLE_NAME + " t1 inner join " + CITY_TABLE_NAME + " t2 on t1.id = t2.id";
        } else {
            sql = "select t2.* from " + HOT_CITY_TABLE_NAME_EN + " t1 inner join " + CITY_TABLE_NAME + " t2 on t1.id = t2.id";
        }
        Cursor cursor = null;
        try {
            cursor = sqliteDatabase.rawQuery(sql, null);
            list = parseToCityInfo(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return list;
    }

    /**
     * 根据id 获取城市信息
     */
    public CityInfo getCityInfoById(String cityId) {
        // Returns the first matching row, or null when nothing matches or the query fails.
        List<CityInfo> list = null;
        Cursor cursor = null;
        try {
            String sql = "select * from " + CITY_TABLE_NAME + " where id = ?";
            cursor = sqliteDatabase.rawQuery(sql, new String[] { cityId });
            list = parseToCityInfo(cursor);
        } catch (Exception e) {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        if (list != null && list.size() > 0){
            return list.get(0);
        }else{
            return null;
        }
    }

    /**
     * 获取 城市英文名称
     */
    public String getCityNameEN(String cityInput) {
        // Normalizes the input with HotCityUtils.parseName before matching name_chinese, but falls
        // back to the unmodified input when no English name is found or the query fails.
        String result = "";
        Cursor cursor = null;
        try {
            String sql = "select name_english from " + CITY_TABLE_NAME + " where name_chinese = ?";
            cursor = sqliteDatabase.rawQuery(sql, new String[] { HotCityUtils.parseName(cityInput) });
            if (cursor != null && cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex("name_english"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        if (TextUtils.isEmpty(result)) {
            result = cityInput;
        }
        return result;
    }

    /**
     * 获取 城市中文名称
     */
    public String getCityNameCN(String cityName) {
        // Exact match on name_english; returns an empty string, not the input, when nothing
        // matches.
        String result = "";
        Cursor cursor = null;
        try {
            String sql = "select name_chinese from " + CITY_TABLE_NAME + " where name_english = ?";
            cursor = sqliteDatabase.rawQuery(sql, new String[] { cityName });
            if (cursor != null && cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex("name_chinese"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return result;
    }

    /**
     * 插入城市数据
     */
    public void insertCityData(CityInfo data) {
        // Unlike the lookups, this has no try block, so SQL errors reach the caller; values are
        // passed as bound arguments.
        sqliteDatabase.execSQL("insert into city(id,name_english,name_chinese,province,province_en,lat,lon,country)" +
                        "values(?,?,?,?,?,?,?,?)",
                new Object[] { data.getId(), data.getNameEnglish(),
                        data.getNameChinese(), data.getProvince(), data.getProvince_en(), data.getLat(), data.getLon(), data.getCountry() });

    }

    /**
     * 通过id 获取城市名称
     * 中国(含台湾)用户返回中文名称
     * 其他返回英文名称
     */
    public String getCityNameById(String cityId) {
        // The region decides which name column is read; either branch returns an empty string when
        // the id is unknown.
        String result = "";
        if (HotCityUtils.isChinaContainsTWUser()) {
            result = getCNNameById(cityId);
        } else {
            result = getENNameById(cityId);
        }
        return result;
    }

    private String getCNNameById(String cityId) {
        String sql;
        String result = "";
        Cursor cursor = null;
        try {
            sql = "select name_chinese from " + CITY_TABLE_NAME + " where id = ?";
            cursor = sqliteDatabase.rawQuery(sql, new String[] { cityId });
            if (cursor != null && cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex("name_chinese"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    private String getENNameById(String cityId) {
        String sql;
        String result = "";
        Cursor cursor = null;
        try {
            sql = "select name_english from " + CITY_TABLE_NAME + " where id = ?";
            cursor = sqliteDatabase.rawQuery(sql, new String[] { cityId });
            if (cursor != null && cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex("name_english"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 通过 城市名称 获取 城市Id
     */
    public String getIdByCityName(String cityName) {
        // Exact name_chinese match, with no parseName step; returns the first row's id or an empty
        // string.
        String id = "";
        String sql = "select id from " + CITY_TABLE_NAME + " where name_chinese = ?";
        Cursor cursor = null;
        try {
            cursor = sqliteDatabase.rawQuery(sql, new String[] { cityName });
            if (cursor.moveToNext()) {
                id = cursor.getString(cursor.getColumnIndex("id"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return id;
    }

    /**
     * 根据输入关键字获取城市信息
     */
    public List<CityInfo> getCityByInputOnlyCN(String input) {
        // Returns an empty list when the parsed input is empty, whereas getCityByInput returns
        // null in that case.
        List<CityInfo> list = new ArrayList<>();
        String cityInput = HotCityUtils.parseName(input);
        if (!TextUtils.isEmpty(cityInput)) {
            list = getCityInfoOnlyCN(cityInput);
        }
        return list;
    }

    /**
     * 根据输入关键字获取城市信息
     */
    public List<CityInfo> getCityByInput(String input) {
        // Returns null when the parsed input is empty.
        List<CityInfo> cityInfoList = null;
        String cityInput = HotCityUtils.parseName(input);
        if (!TextUtils.isEmpty(cityInput)) {
            cityInfoList = getCityInfo(cityInput);
        }
        return cityInfoList;
    }

    private List<CityInfo> getCityInfo(String input) {
        StringBuilder sql = new StringBuilder();
        List<CityInfo> info = null;
        // Matches the input as a substring of five columns; for input bj each of the five
        // arguments becomes %bj%.
        sql.append("select * from " + "city" + " where name_chinese like ? ")
                .append(" or leaderZh like ? ")
                .append(" or province like ? ")
                .append(" or fullpinyin like ? ")
                .append(" or shortpinyin like ? ");

        String[] args = new String[] { "%" + input + "%", "%" + input + "%", "%" + input + "%", "%" + input + "%", "%" + input + "%" };
        Cursor cursor = null;
        try {
            // A failed query leaves the cursor null, and parseToCityInfo then returns an empty
            // list.
            cursor = this.sqliteDatabase.rawQuery(sql.toString(), args);
        } catch (Exception e) {
        }
        info = parseToCityInfo(cursor);
        return info;
    }

    private List<CityInfo> getCityInfoOnlyCN(String input) {
        StringBuilder sql = new StringBuilder();
        List<CityInfo> info = null;
        // AND binds tighter than OR, so every branch also requires name_chinese = leaderZh; the
        // matches are then grouped by leaderZh, and only groups with country=0 are kept.
        sql.append("select * from " + "city" + " where name_chinese = leaderZh  and name_chinese like ?")
                .append(" or name_chinese = leaderZh  and leaderZh like ? ")
                .append(" or name_chinese = leaderZh  and leaderEn like ? ")
                .append(" or name_chinese = leaderZh  and name_english like ? ")
                .append("group by leaderZh having country=0");

        // The third pattern puts a comma before the input, so leaderEn must contain it right after
        // a comma; for input ab it is %,ab%.
        String[] args = new String[] { "%" + input + "%", "%" + input + "%", "%," + input + "%", "%" + input + "%" };
        Cursor cursor = null;
        try {
            cursor = this.sqliteDatabase.rawQuery(sql.toString(), args);
        } catch (Exception e) {
        }
        info = parseToCityInfo(cursor);
        return info;
    }

    /**
     * Returns null for empty input; unlike the other searches, the input is not passed through
     * parseName.
     */
    public List<CityInfo> getDetailCityByInput(String input) {
        List<CityInfo> cityInfoList = null;
        if (!TextUtils.isEmpty(input)) {
            cityInfoList = getDetailCityInfo(input);
        }
        return cityInfoList;
    }

    /**
     * 通过 城市名称 获取 城市Id
     */
    public String getCityIdByName(String cityName) {
        // Uses the substring search, so the id comes from the first fuzzy match rather than an
        // exact name; returns an empty string when nothing matches.
        List<CityInfo> cityInfoList = getCityByInput(cityName);
        if (cityInfoList != null && !cityInfoList.isEmpty()) {
            return cityInfoList.get(0).getId();
        }
        return "";
    }

    private List<CityInfo> getDetailCityInfo(String input) {
        List<CityInfo> info = null;
        try {
            String pro = "";
            String city = "";
            // The first two characters are skipped. The province runs up to the first 省 (or 市),
            // and the city runs from there to the first 市 (or 区). For ab江苏省南京市 this gives
            // substring(2,4)=江苏 and substring(5,7)=南京. A missing marker gives index -1, substring
            // throws, and null is returned.
            if (input.contains("省")) {
                int provinceIndex = input.indexOf("省");
                int cityIndex = input.indexOf("市");
                pro = input.substring(2, provinceIndex);
                city = input.substring(provinceIndex + 1, cityIndex);
            } else {
                int provinceIndex = input.indexOf("市");
                int cityIndex = input.indexOf("区");
                pro = input.substring(2, provinceIndex);
                city = input.substring(provinceIndex + 1, cityIndex);
            }

            StringBuilder sql = new StringBuilder();
            sql.append("select * from " + "city" + " where province = ? and name_chinese = ?");

            String[] args = new String[] { pro, city };
            // This cursor is closed inside parseToCityInfo.
            Cursor query = this.sqliteDatabase.rawQuery(sql.toString(), args);
            info = parseToCityInfo(query);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Maps rows like the one-argument version but reads no lat or lon columns; coordinates come
     * from the location when one is given and are otherwise left unset.
     */
    protected List<CityInfo> parseToCityInfo(Cursor cursor, AMapLocation amapLocation) {
        List<CityInfo> list = new ArrayList<>();

        if (cursor == null) {
            return list;
        }
        try {

            while (cursor.moveToNext()) {
                String _id = cursor.getString(cursor.getColumnIndex("id"));
                String _name_chinese = cursor.getString(cursor.getColumnIndex("name_chinese"));
                String _name_english = cursor.getString(cursor.getColumnIndex("name_english"));
                String _provine = "";
                // The region picks whether the Chinese or the English province column is read.
                if (Utils.isChinaContainsTWUser()) {
                    _provine = cursor.getString(cursor.getColumnIndex("province"));
                } else {
                    _provine = cursor.getString(cursor.getColumnIndex("province_en"));
                }
                String _provincial_capital = cursor.getString(cursor.getColumnIndex("provincial_capital"));

                String _country = cursor.getString(cursor.getColumnIndex("country"));

                String _leaderZh = cursor.getString(cursor.getColumnIndex("leaderZh"));

                CityInfo info = new CityInfo();
                info.setId(_id);
                info.setNameChinese(_name_chinese);
                info.setNameEnglish(_name_english);
                info.setProvince(_provine);
                info.setProvincialCapital(_provincial_capital);
                info.setCountry(_country);
                info.setLeaderZh(_leaderZh);
                if (amapLocation != null) {
                    info.setLon(amapLocation.getLongitude());
                    info.setLat(amapLocation.getLatitude());
                }
                list.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // An exception during iteration still returns the rows already added, and the cursor
            // is closed either way.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Reads every row into a CityInfo, including lat and lon. Returns an empty list for a null
     * cursor, and always closes a non-null cursor. If a row fails, the rows read before it are
     * kept.
     */
    private List<CityInfo> parseToCityInfo(Cursor cursor) {
        List<CityInfo> list = new ArrayList<>();

        if (cursor == null) {
            return list;
        }
        try {

            while (cursor.moveToNext()) {

                String _id = cursor.getString(cursor.getColumnIndex("id"));

                String _name_chinese = cursor.getString(cursor.getColumnIndex("name_chinese"));

                String _name_english = cursor.getString(cursor.getColumnIndex("name_english"));

                String _leader = cursor.getString(cursor.getColumnIndex("leaderZh"));

                String _provine = "";
                if (Utils.isChinaContainsTWUser()) {
                    _provine = cursor.getString(cursor.getColumnIndex("province"));
                } else {
                    _provine = cursor.getString(cursor.getColumnIndex("province_en"));
                }

                String _provincial_capital = cursor.getString(cursor.getColumnIndex("provincial_capital"));

                String _country = cursor.getString(cursor.getColumnIndex("country"));

                double _lat = cursor.getDouble(cursor.getColumnIndex("lat"));
                double _lon = cursor.getDouble(cursor.getColumnIndex("lon"));

                CityInfo info = new CityInfo();
                info.setId(_id);
                info.setNameChinese(_name_chinese);
                info.setNameEnglish(_name_english);
                info.setLeaderZh(_leader);
                info.setProvince(_provine);
                info.setProvincialCapital(_provincial_capital);
                info.setCountry(_country);
                info.setLat(_lat);
                info.setLon(_lon);
                list.add(info);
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
     * Resets isPreInitSuccess. The singleton keeps the closed handle and does not reopen it, so
     * queries then fail into their defaults until preInit runs again; with the version already 11,
     * preInit skips the copy and simply reopens the file.
     */
    public void closeDB() {
        try {
            sqliteDatabase.close();
            isPreInitSuccess = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
