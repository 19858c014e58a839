/*
 * Serves city lookups from a bundled SQLite file, weather_cities.db, through one shared instance.
 * The constructor opens whatever file is already there. initDatabase copies the raw resource over
 * it on a background thread when the stored version is not 12. Back on the main thread it reopens
 * the handle and sets databaseReady. The query methods all read the same database field and bind
 * user text as arguments. They build CityInfo objects through readCities or
 * readCitiesWithLocation, and both of those close the cursor they are given.
 */
package app.channel.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.lu.news.R;
import com.lu.news.city.CityInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.news.config.NewsUtils;
import com.lu.ashionweather.utils.FileUtils;
import app.util.Logger;
import app.util.PrefsUtils;

public class CityDao {

    /**
     * getInstance reads this without the lock, so it must be volatile for such a reader to see a
     * fully constructed object.
     */
    public static volatile CityDao instance = null;
    public SQLiteDatabase database;
    /**
     * Static, so every CityDao shares it. Only onInitResult sets it, after a successful copy
     * check, and close2 clears it.
     */
    public static boolean databaseReady = false;

    /**
     * Only the first call creates the instance. Later calls ignore their context, so the database
     * is opened with the first caller's context.
     */
    public static CityDao getInstance(Context context) {
        if (instance == null) {
            synchronized (CityDao.class) {
                if (instance == null) {
                    instance = new CityDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * Opens the existing file at once, so queries work before initDatabase finishes. With a null
     * context, database stays null until initDatabase succeeds.
     */
    public CityDao(Context context) {
        ensureOpen(context);
    }

    @SuppressLint("CheckResult")
    public void initDatabase(final Context context) {
        if (databaseReady && null != database && database.isOpen()) {
            return;
        }
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            try {
                File e = context.getDatabasePath("weather_cities.db");
                // The stored version defaults to 0, so a fresh install always differs from 12 and
                // gets the copy.
                int oldVersion = PrefsUtils.getInt(context, "databaseVersion", 0);
                //数据库版本发生了改变  直接覆盖
                if (oldVersion != 12) {
                    InputStream is = context.getResources().openRawResource(R.raw.weather_cities);
                    try {
                        // The bundled file overwrites the database path, and the stream is closed
                        // even if writing throws.
                        FileUtils.writeFile(e, is);
                    } finally {
                        is.close();
                    }
                    // The version is saved only after the copy succeeds, so a failed copy is tried
                    // again on the next call.
                    PrefsUtils.putInt(context, "databaseVersion", 12);
                }
                emitter.onNext(true);
            } catch (Exception e1) {
                // Any failure in the copy is reported as false, which leaves database and
                // databaseReady unchanged.
                emitter.onNext(false);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isReady -> {
                    onInitResult(context, isReady);
                })
        ;
    }

    /**
     * Runs on the main thread. For true, it opens a new handle to the copied file, closes the
     * previous one if it is a different object, and marks the data ready.
     */
    private void onInitResult(Context context, Boolean isReady) throws Exception {
        if (isReady) {
            SQLiteDatabase oldDatabase = database;
            database = context.openOrCreateDatabase("weather_cities.db", Context.MODE_PRIVATE, null);
            if (oldDatabase != null && oldDatabase != database) {
                oldDatabase.close();
            }
            databaseReady = true;
            Logger.info("数据库初始化完成");
        }
    }

    /**
     * 确保 database 是基于 context 打开的
     */
    public final void ensureOpen(Context context) {
        if (context == null)
            return;

        // Opens only when there is no handle or it has been closed. An open handle is kept,
        // whatever context opened it.
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase("weather_cities.db", Context.MODE_PRIVATE, null);
        }
    }

    //关闭数据库
    public void close2() {
        // If close throws, for example because database was never opened, the exception is printed
        // and databaseReady keeps its old value.
        try {
            database.close();
            databaseReady = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public List<CityInfo> getHotCities() {
        String sql;
        List<CityInfo> city = null;

        // A Chinese locale reads ids from hotcity and any other locale from hotcity_en. Both join
        // city, so each row carries the full city columns.
        if (ChannelUtils.isChineseLocale()) {
            sql = "select t2.* from hotcity t1 inner join city t2 on t1.id = t2.id";
        } else {
            sql = "select t2.* from hotcity_en t1 inner join city t2 on t1.id = t2.id";
        }

        Cursor cursor = null;
        try {
            // If rawQuery throws, city stays null, so callers must handle null as well as an empty
            // list.
            cursor = database.rawQuery(sql, null);
            city = readCities(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return city;
    }


    /**
     * id 对应的城市中文名称
     */
    public final String getChineseNameById(String id) {
        // Returns the first match's name. An unknown id or a failed query gives an empty string,
        // and exceptions are swallowed.
        String sql = "select name_chinese from city where id = ?";
        Cursor cursor = null;
        String name_chinese = "";
        try {
            cursor = database.rawQuery(sql, new String[]{id});
            if (cursor != null && cursor.moveToNext()) {
                name_chinese = cursor.getString(cursor.getColumnIndex("name_chinese"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return name_chinese;
    }

    /**
     * 根据城市名称查找
     */
    public List<CityInfo> findCitiesByName(String cityName) {
        List<CityInfo> citys = null;

        // If ChannelUtils.trimAdminSuffix leaves nothing, the method returns null rather than an
        // empty list.
        cityName = ChannelUtils.trimAdminSuffix(cityName);
        if (!TextUtils.isEmpty(cityName)) {
            citys = searchCities(cityName);
        }
        return citys;
    }

    /**
     * 对部分区名做别名映射后查找
     */
    public List<CityInfo> findCitiesByNameWithAlias(String cityName) {
        // 渝北 and 渝北区 are searched as 两江新区 instead of by their own name. 江北 and 江北区 keep their own
        // results and get every 两江新区 match appended. No deduplication is done, so a row matched by
        // both searches appears twice.
        if ("渝北".equals(cityName) || "渝北区".equals(cityName)) {
            cityName = "两江新区";
        }
        List<CityInfo> cityInfos = findCitiesByName(cityName);
        if ("江北".equals(cityName) || "江北区".equals(cityName)) {
            List<CityInfo> cityInfos1 = searchCities("两江新区");
            if (cityInfos1 != null && cityInfos1.size() > 0) {
                cityInfos.addAll(cityInfos1);
            }
        }
        return cityInfos;
    }

    public List<CityInfo> findCitiesByProvinceAndName(String parentName, String subName) {
        // Matches both columns exactly, unlike the substring search in searchCities. Query
        // exceptions are not caught here and reach the caller.
        String selection = "province= ? and name_chinese = ?";
        String[] selectionArgs = new String[]{parentName, subName};
        List<CityInfo> cityInfos = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from city where " + selection, selectionArgs);
            // With a null location, lat and lon are never set on the results.
            cityInfos = readCitiesWithLocation(cursor, null);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return cityInfos;
    }

    /**
     * 模糊查找城市
     */
    public final List<CityInfo> searchCities(String obs) {
        StringBuilder sql = new StringBuilder();
        // Matches the text as a substring of any of five columns: Chinese name, leaderZh,
        // province, full pinyin and short pinyin.
        sql.append("select * from city where name_chinese like ? ")
                .append(" or leaderZh like ? ")
                .append(" or province like ? ")
                .append(" or fullpinyin like ? ")
                .append(" or shortpinyin like ? ");

        // The same pattern is bound once for each of the five placeholders; for example, obs =
        // "bei" becomes "%bei%". Any % or _ inside obs still works as a LIKE wildcard.
        String[] selectionArgs = new String[]{"%" + obs + "%", "%" + obs + "%", "%" + obs + "%", "%" + obs + "%", "%" + obs + "%"};

        Cursor cursor = null;
        List<CityInfo> cityInfo = null;
        try {
            // A failed query leaves cursor null, and readCities then returns an empty list. When
            // the query works, readCities closes the cursor itself.
            cursor = database.rawQuery(sql.toString(), selectionArgs);
        } catch (Exception e) {
        }
        cityInfo = readCities(cursor);
        return cityInfo;
    }

    /**
     * 通过id找到相应的城市资源
     */
    public CityInfo findCityById(String id) {
        CityInfo cityInfo = null;
        List<CityInfo> cityInfos = null;
        Cursor cursor = null;
        try {
            String sql = "select * from city where id = ?";
            // Only the first row is used. An unknown id or a failed query gives null.
            cursor = database.rawQuery(sql, new String[]{id});
            cityInfos = readCities(cursor);
        } catch (Exception e) {

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        if (cityInfos != null && cityInfos.size() > 0) {
            cityInfo = cityInfos.get(0);
        }
        return cityInfo;
    }



    public String getCityName(String id) {
        // Picks the name column by ChannelUtils' locale check. Both lookups return an empty string
        // on a miss.
        if (ChannelUtils.isChineseLocale()) {
            return getChineseNameById(id);
        } else {
            return getEnglishNameById(id);
        }
    }

    public String getEnglishName(String cityName) {
        String sql;
        Cursor cursor = null;
        String name_english = "";
        try {
            sql = "select name_english from city where name_chinese = ?";
            // The lookup uses the name after ChannelUtils.trimAdminSuffix, but the fallback below
            // returns the caller's original text.
            cursor = database.rawQuery(sql, new String[]{ChannelUtils.trimAdminSuffix(cityName)});
            if (cursor != null && cursor.moveToNext()) {
                name_english = cursor.getString(cursor.getColumnIndex("name_english"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        // When no English name is stored or the lookup fails, the input comes back unchanged. The
        // result is therefore empty only if the input was.
        if (TextUtils.isEmpty(name_english)) {
            return cityName;
        }

        return name_english;
    }


    /**
     * id 对应的城市英文名称
     */
    public final String getEnglishNameById(String id) {
        String sql = "select name_english from city where id = ?";
        Cursor cursor = null;
        String name_english = "";
        try {
            cursor = database.rawQuery(sql, new String[]{id});
            if (cursor != null && cursor.moveToNext()) {
                name_english = cursor.getString(cursor.getColumnIndex("name_english"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return name_english;
    }

    public void insertCity(CityInfo cityInfo) {
        // leaderZh and provincial_capital are not written. Exceptions from execSQL are not caught
        // and reach the caller.
        String sql = "insert into city(id,name_english,name_chinese,province,province_en,lat,lon,country)values(?,?,?,?,?,?,?,?)";
        database.execSQL(sql, new Object[]{cityInfo.getId(), cityInfo.getNameEnglish(),
                cityInfo.getNameChinese(),
                cityInfo.getProvince(),
                cityInfo.getProvince_en(),
                cityInfo.getLat(),
                cityInfo.getLon(),
                cityInfo.getCountry()});
    }



    /**
     * Turns every remaining row into a CityInfo and always closes the cursor, so the caller must
     * not reuse it. A null cursor gives an empty list. If a row fails to read, the rows already
     * converted are returned.
     */
    public final List<CityInfo> readCities(Cursor cursor) {
        List<CityInfo> res = new ArrayList<>();
        if (cursor == null) {
            return res;
        }

        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String nameChinese = cursor.getString(cursor.getColumnIndex("name_chinese"));
                String nameEnglish = cursor.getString(cursor.getColumnIndex("name_english"));
                String leaderZh = cursor.getString(cursor.getColumnIndex("leaderZh"));
                // The province field follows NewsUtils' locale check, so outside a Chinese locale
                // it holds the province_en value.
                String province = NewsUtils.isChineseLocale() ? cursor.getString(cursor.getColumnIndex("province")) : cursor.getString(cursor.getColumnIndex("province_en"));
                String provincialCapital = cursor.getString(cursor.getColumnIndex("provincial_capital"));
                String country = cursor.getString(cursor.getColumnIndex("country"));
                double lat = cursor.getDouble(cursor.getColumnIndex("lat"));
                double lon = cursor.getDouble(cursor.getColumnIndex("lon"));
                CityInfo c = new CityInfo();
                c.setId(id);
                c.setNameChinese(nameChinese);
                c.setNameEnglish(nameEnglish);
                c.setLeaderZh(leaderZh);
                c.setProvince(province);
                c.setProvincialCapital(provincialCapital);
                c.setCountry(country);
                c.setLat(lat);
                c.setLon(lon);
                res.add(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return res;
    }

    /**
     * Maps rows the same way as readCities but does not read lat or lon. Every result gets the
     * coordinates of aMapLocation, or none when it is null. The cursor is closed here too.
     */
    public List<CityInfo> readCitiesWithLocation(Cursor cursor, AMapLocation aMapLocation) {
        List<CityInfo> res = new ArrayList<>();
        if (cursor == null) {
            return res;
        }
        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String nameChinese = cursor.getString(cursor.getColumnIndex("name_chinese"));
                String nameEnglish = cursor.getString(cursor.getColumnIndex("name_english"));
                String province = NewsUtils.isChineseLocale() ? cursor.getString(cursor.getColumnIndex("province")) : cursor.getString(cursor.getColumnIndex("province_en"));
                String provincialCapital = cursor.getString(cursor.getColumnIndex("provincial_capital"));
                String country = cursor.getString(cursor.getColumnIndex("country"));
                String leaderZh = cursor.getString(cursor.getColumnIndex("leaderZh"));
                CityInfo c = new CityInfo();
                c.setId(id);
                c.setNameChinese(nameChinese);
                c.setNameEnglish(nameEnglish);
                c.setProvince(province);
                c.setProvincialCapital(provincialCapital);
                c.setCountry(country);
                c.setLeaderZh(leaderZh);
                if (null != aMapLocation) {
                    c.setLon(aMapLocation.getLongitude());
                    c.setLat(aMapLocation.getLatitude());
                }
                res.add(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        return res;
    }

}
