/*
 * Gives read access to an encrypted almanac database that ships in the app's assets. initDB copies
 * the bundled calendar.db into the app's database directory when the file is absent or the stored
 * version differs from DATABASE_VERSION, and it closes any open handle first. getInstance then
 * opens the file through MyDatabaseHelper and keeps the connection in a static field. So initDB
 * has to run before queries can return data. The query methods look up good and bad activities,
 * festival text, Chinese labels and gods of the day by integer keys derived from cyclical indices,
 * and they fall back to empty strings when the database is missing or a query throws.
 */
package com.valletix.calendar.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.valletix.calendar.bean.AlmanacInformationBean;
import com.valletix.calendar.bean.DateInformationBean;
import com.valletix.calendar.utils.AlmanacCalendarUtil;
import com.valletix.calendar.utils.AlmanacCommentUtils;
import com.valletix.calendar.utils.NongLiManager;
import com.valletix.calendar.utils.SolarCalendarUtils;
import com.valletix.calendar.utils.UtilsManager;
import com.lu.base.BaseApplication;
import com.lu.news.city.HotCityUtils;
import com.lu.utils.SharedPreferenceUtils_Pref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class DataDBManager {
    /**
     * Shared preferences key that holds the version of the last asset database copied
     * successfully.
     */
    String DATABASEVERSION = "calendarDatabaseVersion";
    /**
     * Raising this number makes the next initDB call copy the asset database over the existing
     * file.
     */
    int DATABASE_VERSION = 6;
    private String jxString = "field1";//吉象
    private String gzString = "field2";//古籍
    private String yiString = "field4";//宜
    private String jiString = "field3";//忌
    /**
     * The column order fixes the cursor indices: index 2 is field4 (read as yi) and index 3 is
     * field3 (read as ji).
     */
    private String[] huangLiColumns = {jxString, gzString, yiString, jiString};

    private String festivalName = "field1";//节日
    private String festivalDetail = "field2";//节日内容
    private String[] festivalColumns = {festivalName, festivalDetail};

    private String ChineseValue = "field2";//中文值
    /**
     * In this projection, index 3 is field4 (read as yi) and index 4 is field5 (read as ji).
     */
    private String[] huangLiShiChenColumns = {jxString, gzString, jiString, "field4", "field5"};
    /**
     * Static, so the singleton, initDB and every query share one connection; null means the file
     * was absent or could not be opened.
     */
    private static SQLiteDatabase sqLiteDatabase;
    private String dbPath;
    private File dbFile;
    private static DataDBManager dataDBManager;
    /**
     * Passphrase handed to SQLCipher when the database is opened.
     */
    private String secretKey = "YOUR_DATABASE_KEY";

    /**
     * Opens the database only if calendar.db already exists; otherwise it returns early and leaves
     * the static handle as it was. Any Exception or Error, such as a failed native library load,
     * sets the handle to null, so getInstance builds a new instance on its next call.
     */
    private DataDBManager(Context context) {
        dbPath = context.getDatabasePath("calendar.db").getParent() + "/";// 数据库所在目录
        dbFile = new File(dbPath);
        try {
            File file = new File(dbPath + "calendar.db");
            if (!file.exists()) {
                return;
            }
            // SQLCipher's native libraries must be loaded before any database can be opened.
            SQLiteDatabase.loadLibs(context);
            // The helper's onCreate and onUpgrade are empty, so this version number never changes
            // the copied tables.
            MyDatabaseHelper helper = new MyDatabaseHelper(context, "calendar.db", null, 2);
            sqLiteDatabase = helper.getWritableDatabase(secretKey);
        } catch (Exception e) {
            sqLiteDatabase = null;
        } catch (Error error) {
            sqLiteDatabase = null;
        }
    }


    /**
     * Rebuilds the singleton whenever the shared connection is null or closed. After initDB closes
     * the handle to replace the file, the next call therefore reopens the new copy.
     */
    public static DataDBManager getInstance(Context context) {
        synchronized (DataDBManager.class) {
            boolean isOpen = false;
            if (sqLiteDatabase != null) {
                isOpen = sqLiteDatabase.isOpen();
            }
            // The isOpen check guards against a connection that was closed elsewhere while the
            // field still references it.
            if (dataDBManager == null || sqLiteDatabase == null || !isOpen) {
                //更新最新的日历信息数据库
                dataDBManager = new DataDBManager(context.getApplicationContext());
            }

        }
        return dataDBManager;
    }


    public void initDB() {
        if (!dbFile.exists()) {
            dbFile.mkdirs();
        }
        SharedPreferences sharedPreferences = SharedPreferenceUtils_Pref.getSharedPreferences(BaseApplication.getContext());
        int databaseVersion = sharedPreferences.getInt(DATABASEVERSION, 0);
        File file = new File(dbPath + "calendar.db");
        // 从资源中复制数据库文件
        if (!file.exists() || databaseVersion != DATABASE_VERSION) {
            // The shared connection is closed and nulled before the file is overwritten, and under
            // the same lock that getInstance uses.
            synchronized (DataDBManager.class) {
                if (sqLiteDatabase != null) {
                    sqLiteDatabase.close();
                    sqLiteDatabase = null;
                }
            }
            try (InputStream is = BaseApplication.getContext().getAssets()
                        .open("calendar.db", Context.MODE_PRIVATE);
                 FileOutputStream fos = new FileOutputStream(
                        dbPath + "calendar.db")) {
                byte[] buffer = new byte[1024];
                int count = 0;
                // InputStream.read returns -1 at the end of the stream; the loop also stops on a
                // zero-length read.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
                // The version is written only after the copy completes, so a failed copy is tried
                // again on the next initDB call.
                HotCityUtils.writeLocalInt(sharedPreferences, DATABASEVERSION, DATABASE_VERSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns {ji, yi} from table huangli150. Keys: jixiang = (year - 2) % 12, field1 must equal
     * (siGanZhi - jixiang) % 12, and field2 must equal siGanZhi % 60. Example: year 2024 and
     * siGanZhi 100 give jixiang 2022 % 12 = 6, field1 = 94 % 12 = 10 and field2 = 40.
     */
    public String[] queryHuangLi(int year, int siGanZhi) {
        String ji = "";
        String yi = "";
        try {
            int tempyear = year - 2;
            int jixiang = tempyear % 12;
            int liuyao = (siGanZhi - jixiang) % 12;
            int Month = siGanZhi % 60;
            // With no database, or if any step throws, both strings stay empty.
            if (sqLiteDatabase == null) return new String[]{ji, yi};
            Cursor mCursor = sqLiteDatabase.query("huangli150", huangLiColumns, jxString
                            + " = " + liuyao + " and "
                            + gzString + "=" + Month, null,
                    null, null, null);

            if (mCursor != null && mCursor.moveToFirst()) {
                ji = mCursor.getString(3);
                yi = mCursor.getString(2);
            }
            if (mCursor != null) {
                mCursor.close();
            }
        } catch (Exception e) {

        }
        return new String[]{ji, yi};
    }

    /**
     * Matches shichen against field3 and siGanZhi % 60 against field2 in huanglishichen, for
     * example siGanZhi 75 gives field2 = 15. Returns {ji, yi} from the first matching row, or
     * empty strings.
     */
    public String[] queryHuangLiByGanZhiAndShiChen(int siGanZhi, int shichen) {
        String ji = "";
        String yi = "";
        try {
            int Month = siGanZhi % 60;
            if (sqLiteDatabase == null) return new String[]{ji, yi};
            Cursor mCursor = sqLiteDatabase.query("huanglishichen", huangLiShiChenColumns, jiString
                            + " = " + shichen + " and "
                            + gzString + "=" + Month, null,
                    null, null, null);

            if (mCursor != null && mCursor.moveToFirst()) {
                ji = mCursor.getString(4);
                yi = mCursor.getString(3);
            }
            if (mCursor != null) {
                mCursor.close();
            }
        } catch (Exception e) {

        }
        return new String[]{ji, yi};
    }


    public String queryFestivalDetail(String festival) {
        String detail = "";
        try {
            if (sqLiteDatabase == null) return detail;
            // The festival name is bound as a selection argument, and field2 of the first match is
            // returned.
            Cursor mCursor = sqLiteDatabase.query("festivalDetail140", festivalColumns, festivalName
                            + " = ?"
                    , new String[]{festival},
                    null, null, null);

            if (mCursor != null && mCursor.moveToFirst()) {
                detail = mCursor.getString(1);
            }
            if (mCursor != null) {
                mCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    public String getChineseByString(String name) {
        String cn = "";
        try {
            if (sqLiteDatabase == null) return cn;
            // Maps a key in field1 of huanglibaihua to its field2 text, or returns "" when there
            // is no row.
            Cursor mCursor = sqLiteDatabase.query("huanglibaihua", new String[]{ChineseValue}, "field1 = ? ", new String[]{name}, null, null, null);

            if (mCursor != null && mCursor.moveToFirst()) {
                cn = mCursor.getString(0);
            }
            if (mCursor != null) {
                mCursor.close();
            }
        } catch (Exception e) {

        }
        return cn;
    }

    /**
     * Returns {field4, field5} as {ji, xiong} from huanglijixiong. field2 must equal (mYear + 10)
     * % 12 and field3 must equal siGanZhi % 60. Example: mYear 2024 gives 2034 % 12 = 6.
     */
    public String[] getJiXiongShen(int mYear, int siGanZhi) {
        String ji = "";
        String xiong = "";
        try {
            int tempyear = mYear + 10;
            int jixiang = tempyear % 12;
            int Month = siGanZhi % 60;
            if (sqLiteDatabase == null) return new String[]{ji, xiong};
            Cursor mCursor = sqLiteDatabase.query("huanglijixiong", new String[]{"field4", "field5"}, "field2"
                            + " = " + jixiang + " and "
                            + "field3" + "=" + Month, null,
                    null, null, null);

            if (mCursor != null && mCursor.moveToFirst()) {
                xiong = mCursor.getString(1);
                ji = mCursor.getString(0);
            }
            if (mCursor != null) {
                mCursor.close();
            }
        } catch (Exception e) {

        }
        return new String[]{ji, xiong};
    }

    /**
     * 加载黄历信息
     *
     * @param year
     * @param month
     * @param day
     * @param endyear
     * @param endmonth
     * @param endday
     * @return
     */
    public ArrayList<AlmanacInformationBean> getAlmanacBeanListByTwoTime(int year, int month, int day, int endyear, int endmonth, int endday,
                                                                         NongLiManager nongLiManager, Context context) {
        ArrayList<AlmanacInformationBean> almanacInformationBeans = new ArrayList<AlmanacInformationBean>();
        int timeSpacingOfDay = UtilsManager.getTimeSpacingOfDay(year, month, day, endyear, endmonth, endday);
        int lengthShi = 0;
        // The number of whole months depends only on the day span: a span of 180 days or less
        // gives 1 + span / 28, and anything longer gives 3. Example: 60 days gives 1 + 2 = 3.
        if (timeSpacingOfDay <= 180) {
            int sanyueduan = timeSpacingOfDay / 28;
            lengthShi = 1 + sanyueduan;
        } else {
            lengthShi = 3;
        }
        // Days left in the start month. Starting on Jan 20 gives 31 - 20 = 11, plus one to include
        // the start day, so 12 days.
        int diffShi1 = SolarCalendarUtils.getDaysOfMonth(year, month) - day;
        getAlmanacBeanListByDays(context, almanacInformationBeans, nongLiManager, diffShi1 + 1, year, month, day);
        int tempYear = year;
        int tempMonth = month;
        // Each pass moves to the next month, rolling December over into January of the next year,
        // and adds every day of that month.
        for (int i = 1; i < lengthShi; i++) {
            if (tempMonth == 12) {
                tempYear = tempYear + 1;
                tempMonth = 1;
            } else {
                tempMonth++;
            }
            getAlmanacBeanListByDays(context, almanacInformationBeans, nongLiManager, SolarCalendarUtils.getDaysOfMonth(tempYear, tempMonth), tempYear, tempMonth, 1);
        }
        // The last chunk is the month after the loop's final month. For a Jan 20 start with
        // lengthShi 3, this covers Jan 20-31, then February and March in full, then April.
        if (tempMonth == 12) {
            tempYear = tempYear + 1;
            tempMonth = 1;
        } else {
            tempMonth++;
        }
        // Only endday comes from the requested end date here. Math.min caps it to the month
        // length, so an endday of 31 in a 30-day month gives 30.
        getAlmanacBeanListByDays(context, almanacInformationBeans, nongLiManager, Math.min(endday, SolarCalendarUtils.getDaysOfMonth(tempYear, tempMonth)), tempYear, tempMonth, 1);
        return almanacInformationBeans;
    }

    /**
     * Appends one bean for each of length consecutive days starting at startday. The caller keeps
     * the range inside the month.
     */
    private void getAlmanacBeanListByDays(Context context, ArrayList<AlmanacInformationBean> almanacInformationBeans,
                                          NongLiManager nongLiManager, int length, int year, int month, int startday) {
        AlmanacCommentUtils almanacCommentUtils = AlmanacCommentUtils.getInstance();
        for (int i = 0; i < length; i++) {
            int nowDay = startday + i;
            // From the returned array, only indices 0, 3, 4 and 5 are used: index 0 for the zodiac
            // year, and 3, 4 and 5 as the cyclical indices for year, month and day.
            long[] nongli = nongLiManager.calculateGongliToNongli(year, month, nowDay);
            AlmanacInformationBean almanacBean = getAlmanacBean((int) nongli[4], (int) nongli[5], context);
            almanacBean.year = year;
            almanacBean.month = month;
            almanacBean.day = nowDay;
            DateInformationBean dateInformationBean = new DateInformationBean();
            dateInformationBean.setZodiacYear(new NongLiManager().AnimalsYear((int) nongli[0]));
            dateInformationBean.setGanZhiYear(new NongLiManager().cyclicalm((int) nongli[3]));
            dateInformationBean.setGanZhiMonth(new NongLiManager().cyclicalm((int) nongli[4]));
            dateInformationBean.setGanZhiDay(new NongLiManager().cyclicalm((int) nongli[5]));
            almanacBean.setDateInformationBean(dateInformationBean);
            almanacBean.xingSu = almanacCommentUtils.getXingSu((int) nongli[5]);
            almanacBean.zhiShen = AlmanacCalendarUtil.getZhiShen((int) nongli[4], (int) nongli[5]);
            almanacBean.shiErShen = AlmanacCalendarUtil.getShiErShen((int) nongli[4], (int) nongli[5]);
            almanacInformationBeans.add(almanacBean);
        }
    }

    /**
     * Uses the same huangli150 lookup as queryHuangLi, with field1 = (day - (month - 2) % 12) % 12
     * and field2 = day % 60. Example: month 30 and day 45 give 28 % 12 = 4, then (45 - 4) % 12 =
     * 5, with field2 = 45.
     */
    private AlmanacInformationBean getAlmanacBean(int month, int day, Context context) {
        AlmanacInformationBean figuresBean = new AlmanacInformationBean();
        int dizhi = (day - (month - 2) % 12) % 12;
        int tianganIndex = day % 60;
        try {
            if (sqLiteDatabase != null) {
                Cursor mCursor = sqLiteDatabase.query("huangli150", huangLiColumns, jxString
                                + " = " + dizhi +" and "
                                +gzString + "=" + tianganIndex, null,
                        null, null, null);
                if (mCursor != null && mCursor.moveToFirst()) {
                    figuresBean.ji = mCursor.getString(3);
                    figuresBean.yi = mCursor.getString(2);
                }
                // A null cursor triggers the bean's AlmanacInit. With no matching row, ji and yi
                // keep whatever defaults the bean has.
                if (mCursor != null) mCursor.close();
                else {
                    figuresBean.AlmanacInit(context);
                }
            } else {
                // Placeholder text shown when the database is unavailable or the query throws.
                figuresBean.ji = "暂无数据";
                figuresBean.yi = "暂无数据";
            }
        } catch (Exception e) {
            figuresBean.ji = "暂无数据";
            figuresBean.yi = "暂无数据";
        }
        return figuresBean;
    }
}
