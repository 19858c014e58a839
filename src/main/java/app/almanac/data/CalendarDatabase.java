/*
 * Wraps an almanac database that ships in the app assets, is copied into the app's database
 * directory, and is opened with SQLCipher into a static handle that every instance shares.
 * copyDatabaseFromAssets replaces the file when it is missing or when the stored version differs
 * from dbVersion, then reopens it. getInstance rebuilds the object whenever the handle is null or
 * closed. The query methods turn integer month and day values into row keys for the huangli tables
 * and return empty or placeholder strings when the handle is null or a query fails.
 */
package app.almanac.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.valletix.calendar.bean.AlmanacInformationBean;
import com.valletix.calendar.bean.DateInformationBean;
import com.valletix.calendar.db.MyDatabaseHelper;
import com.lu.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import app.almanac.lunar.ChineseCalendar;
import app.almanac.lunar.DateFormatUtil;
import app.almanac.lunar.DirectionTable;
import app.almanac.lunar.LunarCalendar;
import app.almanac.lunar.LunarFormatter;
import app.channel.util.ChannelUtils;
import app.util.PrefsUtils;

import net.sqlcipher.database.SQLiteDatabase;

public class CalendarDatabase {
    public static CalendarDatabase instance;
    /**
     * Static, so every CalendarDatabase object reads and replaces the same handle; openDatabase
     * sets it to null on failure, and copyDatabaseFromAssets sets it to null before overwriting
     * the file.
     */
    public static SQLiteDatabase database;

    public String dbDirPath;
    public File dbDir;
    public String dbVersionKey = "calendarDatabaseVersion";
    /**
     * Compared with the integer stored under dbVersionKey, so raising this number makes the next
     * copyDatabaseFromAssets call overwrite the file from assets.
     */
    public int dbVersion = 9;
    public String cloumnOne = "field1";
    public String cloumnTwo = "field2";
    public String cloumnFour = "field4";
    public String cloumnThree = "field3";
    /**
     * The order is field1, field2, field4, field3, so in the huangli150 queries cursor index 2
     * reads field4 (yi) and index 3 reads field3 (ji).
     */
    public String[] HuangLiColumns = {cloumnOne, cloumnTwo, cloumnFour, cloumnThree};

    public String shangMain = "field1";
    public String shangSecondary = "field2";
    /**
     * getFestivalDetail matches field1 and reads index 1 of this array, the field2 column.
     */
    public String[] FestivalColumns = {shangMain,shangSecondary};
    // 白话释义查询列
    public String tableHuangliBHQueryColumn="field2";
    /**
     * getShiChenInfo reads index 3 (field4) and index 4 (field5) of this list.
     */
    public String[] tableHuangliSCQueryColumn = {"field1", "field2", "field3", "field4", "field5"};
    /**
     * Key passed to SQLCipher's getWritableDatabase in openDatabase.
     */
    public String dbPassword = "YOUR_DB_PASSWORD";



    /**
     * Opens only if calendar.db already exists; otherwise the static handle keeps its current
     * value until copyDatabaseFromAssets puts the file there.
     */
    public CalendarDatabase(Context context) {
        this.dbDirPath = context.getDatabasePath("calendar.db").getParent()+"/";
        this.dbDir = new File(dbDirPath);
        File checkDB = new File(dbDirPath + "calendar.db");
        if (!checkDB.exists()) {
            return;
        }
        openDatabase(context);
    }

    /**
     * Builds a new object, and with it a new open attempt, whenever there is no instance or the
     * shared handle is null or closed. While calendar.db is missing, every call therefore creates
     * a new object.
     */
    public static CalendarDatabase getInstance(Context context) {
        synchronized (CalendarDatabase.class) {
            synchronized (CalendarDatabase.class) {
                boolean isopen = false;
                if (database != null) {
                    isopen = database.isOpen();
                }
                // 数据库未打开时重新创建实例
                if (instance == null || database == null || !isopen) {
                    instance = new CalendarDatabase(context.getApplicationContext());
                }
            }
            return instance;
        }
    }

    /**
     * Loads the SQLCipher native libraries, then opens through MyDatabaseHelper with version 2 and
     * dbPassword. Catching Error as well as Exception means any failure, including a native
     * loading error, leaves database null instead of propagating.
     */
    public final void openDatabase(Context context) {
        try {
            SQLiteDatabase.loadLibs(context);
            MyDatabaseHelper dbHelper = new MyDatabaseHelper(context, "calendar.db", null, 2);
            database = dbHelper.getWritableDatabase(dbPassword);
        } catch (Exception | Error exception) {
            database = null;
        }
    }

    /**
     * copy the bundled database from assets to the app's database directory
     * when it is missing or its version is outdated
     */
    public void copyDatabaseFromAssets() {
        // Create the database directory if needed
        if (!dbDir.exists()) dbDir.mkdirs();

        SharedPreferences vtPreferences = PrefsUtils.getPreferences(BaseApplication.getAppContext());
        int dbVersionCode = vtPreferences.getInt(dbVersionKey, 0);

        File fa = new File(dbDirPath + "calendar.db");
        // Copies when the file is absent or the stored version differs in either direction. The
        // open handle is closed first so the file is not replaced under a live connection.
        if (!fa.exists() || dbVersionCode != dbVersion) {
            if (database != null) {
                database.close();
                database = null;
            }
            try (InputStream inputStream = BaseApplication.getAppContext().getAssets()
                        .open("calendar.db", Context.MODE_PRIVATE);
                 FileOutputStream fos = new FileOutputStream(dbDirPath
                        + "calendar.db")) {
                // Streams the asset in 1 KB chunks; read returns -1 at the end, which stops the
                // loop.
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = inputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }

                fos.flush();

                fos.close();
                inputStream.close();

                // The version is stored only after the copy finishes without an exception, so a
                // failed copy is tried again on the next call.
                ChannelUtils.putIntPreference(vtPreferences, dbVersionKey, dbVersion);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reopens whether or not the copy succeeded, restoring the handle that was closed
            // above.
            openDatabase(BaseApplication.getAppContext());
        }
    }

    /**
     * dateVersionCode and date_day feed the same key formula as getAlmanacInfo: field1 gets the
     * value modulo 12 and field2 gets date_day modulo 60. The result is {ji, yi}, that is field3
     * then field4, with empty strings when there is no handle, no row or an exception.
     */
    public String[] getYiJi(int dateVersionCode, int date_day) {
        String Yi = "";
        String Ji = "";
        Cursor cursor = null;
        try {
            // Example: dateVersionCode 5 and date_day 20 give (20 - 3 % 12) % 12 = 17 % 12 = 5 and
            // a dayKey of 20.
            int jianChu = (date_day - (dateVersionCode - 2) % 12) % 12;
            int dayKey = date_day % 60;

            if (database == null) return new String[]{Yi, Ji};

            cursor = database.query("huangli150", HuangLiColumns, " field1 = " + jianChu + " and field2=" + dayKey, null, null,
                    null, null);

            if (cursor != null && cursor.moveToFirst()) {
                Ji = cursor.getString(3);
                Yi = cursor.getString(2);
            }
        } catch (Exception localException) {

        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return new String[]{Ji, Yi};
    }

    /**
     * Builds one bean per day, month by month: the rest of the starting month, then each full
     * month in between, then days 1 to last_day of the final month. lunarCalendar supplies each
     * day's lunar data.
     */
    public ArrayList<AlmanacInformationBean> getAlmanacList(int curr_year, int curr_month, int curr_day, int last_year, int last_month, int last_day, LunarCalendar lunarCalendar, Context context) {
        ArrayList<AlmanacInformationBean> list = new ArrayList<AlmanacInformationBean>();

        int days = DateFormatUtil.daysBetween(curr_year, curr_month, curr_day, last_year, last_month, last_day);
        int monthCount = 0;
        // Example: mid January to mid March gives 2, and anything over 180 days gives 3. The
        // loop adds the full months in between and the last block adds the final month.
        if (days <= 180) {
            // When both dates fall in the same month this gives 0, so the loop is skipped and the
            // final block still adds days 1 to last_day of the following month.
            monthCount = (last_year - curr_year) * 12 + last_month - curr_month;
        } else {
            monthCount = 3;
        }

        int dime = ChineseCalendar.getMonthDays(curr_year, curr_month);
        //		计算第一个月总共的数量
        int count = dime - curr_day + 1;

        // Starts at curr_day, so day 15 of a 31-day month gives 31 - 15 + 1 = 17 days.
        fillAlmanacDays(context, list, lunarCalendar, count, curr_year, curr_month, curr_day);
//判断需要添加的月数
        for (int i = 1; i < monthCount; i++) {
            // Moves on one month, wrapping December to January of the next year. curr_month and
            // curr_year serve as the running position, which the final block below continues from.
            if (curr_month == 12) {
                curr_month = 1;
                curr_year++;
            } else {
                curr_month++;
            }
            count = ChineseCalendar.getMonthDays(curr_year, curr_month);
            fillAlmanacDays(context, list, lunarCalendar, count, curr_year, curr_month, 1);
        }
//		补全最后一个月缺失的天数
        if (curr_month == 12) {
            curr_month = 1;
            curr_year++;
        } else {
            curr_month++;
        }
        // The final month covers days 1 to last_day, at most the month's length.
        count = Math.min(last_day, ChineseCalendar.getMonthDays(curr_year, curr_month));
        fillAlmanacDays(context, list, lunarCalendar, count, curr_year, curr_month, 1);

        return list;
    }

    /**
     * Appends count consecutive days starting at startDay, so the caller must keep startDay +
     * count - 1 within the month. Indices 4 and 5 of getLunarInfo's array act as month and day for
     * getAlmanacInfo and for the xingSu, zhiShen and shiErShen lookups. Index 3 gives the year
     * ganzhi and index 0 the zodiac.
     */
    public final void fillAlmanacDays(Context context, ArrayList<AlmanacInformationBean> datas, LunarCalendar lunarCalendar, int count, int year, int month, int startDay) {
        DirectionTable dt = DirectionTable.getInstance();
        for (int day = 0; day < count; day++) {
            int newday = startDay + day;
            long[] data = lunarCalendar.getLunarInfo(year, month, newday);

            // Runs one huangli150 query per day; the date fields set below are separate from what
            // this fills.
            AlmanacInformationBean bean = getAlmanacInfo((int) data[4], (int) data[5], context);

            bean.year = year;
            bean.month = month;
            bean.day = newday;

            DateInformationBean date = new DateInformationBean();

            // A new LunarCalendar is made for each day just to call getZodiac; the passed-in
            // lunarCalendar serves only getLunarInfo.
            LunarCalendar calendar = new LunarCalendar();
            date.setZodiacYear(calendar.getZodiac((int) data[0]));

            date.setGanZhiYear(LunarCalendar.getGanZhi((int) data[3]));
            date.setGanZhiMonth(LunarCalendar.getGanZhi((int) data[4]));
            date.setGanZhiDay(LunarCalendar.getGanZhi((int) data[5]));

            bean.setDateInformationBean(date);

            bean.xingSu = dt.getXingSu((int) data[5]);
            bean.zhiShen = LunarFormatter.getDayStarName((int) data[4], (int) data[5]);
            bean.shiErShen = LunarFormatter.getGanZhiDay((int) data[4], (int) data[5]);

            datas.add(bean);
        }
    }

    /**
     * Uses the same key as getYiJi. With an open handle but no matching row, AlmanacInit fills the
     * bean. With no handle, or on an exception, ji and yi get the text 暂无数据 instead.
     */
    public final AlmanacInformationBean getAlmanacInfo(int month, int day, Context context) {
        AlmanacInformationBean bean = new AlmanacInformationBean();

        try {
            int jianChu = (day - ((month - 2) % 12)) % 12;
            int dayKey = day % 60;
            if (database != null) {
                Cursor cursor = database.query("huangli150", HuangLiColumns,
                        " field1 = " + jianChu + " and field2=" + dayKey, null, null, null,
                        null);
                if (cursor != null && cursor.moveToFirst()) {
                    bean.ji = cursor.getString(3);
                    bean.yi = cursor.getString(2);
                } else {
                    // 没有找到对应的黄历信息
                    bean.AlmanacInit(context);
                }
                // AlmanacInit runs when the query returns no cursor or an empty one.
                if (cursor != null)
                    cursor.close();
            } else {
                bean.ji = "暂无数据";
                bean.yi = "暂无数据";
            }
        } catch (Exception localException) {
            bean.ji = "暂无数据";
            bean.yi = "暂无数据";
        }

        return bean;
    }

    /**
     * Matches huanglishichen rows on field3 = day and field2 = month % 60, and returns {field5,
     * field4} of the first row. Two empty strings come back when there is no handle, no row or an
     * exception.
     */
    public String[] getShiChenInfo(int month, int day) {
        String shishen = "";
        String shiyi = "";
        Cursor sdCursor = null;
        try {
            int dayKey = month % 60;
            if (database == null) return new String[]{shishen, shiyi};

            sdCursor = database.query("huanglishichen", tableHuangliSCQueryColumn, " field3 = " + day + " and field2=" + dayKey, null,
                    null, null, null);
            if (sdCursor != null && sdCursor.moveToFirst()) {
                shiyi = sdCursor.getString(4);
                shishen = sdCursor.getString(3);
            }

        } catch (Exception localException) {

        } finally {
            if (sdCursor != null) {
                try {
                    sdCursor.close();
                } catch (Exception e) {
                }
            }
        }
        return new String[]{shiyi, shishen};
    }

    /**
     * monthKey is month shifted by 10 modulo 12, so month 3 gives 13 % 12 = 1 and month 2 gives 0;
     * dayKey is day modulo 60. Returns {field4, field5} of the first huanglijixiong row, or empty
     * strings.
     */
    public String[] getJiXiong(int month, int day) {
        String shen = "";
        String xiong = "";
        Cursor cursor = null;
        try {
            String[] detailQuery = new String[]{"field4","field5"};
            int monthKey = (month + 10) % 12;
            int dayKey = day % 60;

            if (database == null) return new String[]{shen, xiong};

            cursor = database.query("huangli" + "jixiong", detailQuery, " field2 = " + monthKey + " and field3=" + dayKey, null, null,
                    null, null);

            if (cursor != null && cursor.moveToFirst()) {
                xiong = cursor.getString(1);
                shen = cursor.getString(0);
            }
        } catch (Exception localException) {

        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return new String[]{shen, xiong};
    }

    /**
     * Matches field1 through a bound parameter and returns field2 of the first row. An empty
     * string means no handle, no row or an exception.
     */
    public String getFestivalDetail(String key) {
        String detail = "";
        Cursor cursor = null;
        try {
            String[] detailQuery = FestivalColumns;

            if (database == null) return detail;

            cursor = database.query("festivalDetail140", detailQuery, " field1 = ? ", new String[]{key}, null,
                    null, null);

            if (cursor != null && cursor.moveToFirst()) {
                detail = cursor.getString(1);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return detail;
    }

    /**
     * Returns field2 of the first huanglibaihua row whose field1 equals key, or an empty string in
     * the same cases as getFestivalDetail.
     */
    public String getBaiHua(String key) {
        String baihua = "";
        Cursor cursor = null;
        try {
            String[] huangliBHQuery = new String[]{
                    tableHuangliBHQueryColumn};
            if (database == null) return baihua;

            cursor = database.query("huanglibaihua", huangliBHQuery, " field1 = ? ", new String[]{key}, null,
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                baihua = cursor.getString(0);
            }
        } catch (Exception localException) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return baihua;
    }
}
