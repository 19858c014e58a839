/*
 * Provides shared SQLite helpers for typed content resolvers: a check for whether a column value
 * exists, a read of the id in the last row returned, and builders for a timestamp range clause.
 * Both query helpers close the database and the helper in finally, so each call stands on its own
 * and the next call reopens them. Failures are printed and give the default result.
 */
package com.lu.news.database.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.history.db.DatabaseHelper;

import java.util.Calendar;

public abstract class NewsContetResolveBase<T> implements ContentResolveInterface<T> {

    protected final String TAG = getClass().getSimpleName();
    protected DatabaseHelper dbHelper;

    public NewsContetResolveBase(Context context) {
        if (dbHelper == null)
            dbHelper = new DatabaseHelper(context);
    }

    public boolean isExistData(String table, String key, String value) {
        boolean isExist = false;
        // A null or empty value skips the query and reports false without opening the database.
        if (!TextUtils.isEmpty(value)) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("select * from " + table + " where " + key + "=?", new String[]{value});
                if (cursor != null && cursor.getCount() > 0)
                    isExist = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
                db.close();
                dbHelper.close();
            }
        }
        return isExist;
    }

    public int getLastId(String tableName, String idKey) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int lastId = 0;
        Cursor cursor = null;
        try {
            // No ordering is given, so the last row is whatever order SQLite returns; an empty
            // table makes moveToLast false and the result stays 0.
            cursor = db.query(tableName, null, null, null, null, null, null);
            if (cursor != null)
                if (cursor.moveToLast()) {
                    int index = cursor.getColumnIndex(idKey);
                    // A missing column gives index -1, so getInt throws and the catch leaves
                    // lastId at 0.
                    lastId = cursor.getInt(index);
                }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            db.close();
            dbHelper.close();
        }
        return lastId;
    }

    /**
     * Months are zero-based, as Calendar expects, so fromMonth 0 is January. The range runs from
     * 00:00:00.000 on the first day to 23:59:59.999 on the last day.
     */
    protected String getTimeSql(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay) {
        Calendar start = Calendar.getInstance();
        // Clearing drops the current time's fields, so the unset milliseconds start at 0 rather
        // than at the present millisecond.
        start.clear();
        start.set(fromYear, fromMonth, fromDay, 0, 0, 0);
        long startDate = start.getTimeInMillis();
        // The same Calendar is reused for the end bound, and its default time zone applies to both
        // bounds.
        start.set(toYear, toMonth, toDay, 23, 59, 59);
        start.set(Calendar.MILLISECOND, 999);
        long endDate = start.getTimeInMillis();
        return getTimeSql(startDate, endDate);
    }

    protected String getTimeSql(long fromDate, long toDate) {
        // For example, 1000 and 2000 give ( timestamp >= 1000 ) AND ( timestamp <= 2000 ), with
        // both ends inclusive.
        return "( timestamp >= " + fromDate + " ) AND ( timestamp <= " + toDate + " )";
    }
}
