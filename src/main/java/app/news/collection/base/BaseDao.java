/*
 * Base for table DAOs that gives each instance its own DatabaseHelper plus shared helpers for
 * timestamp-range where clauses and existence checks. Subclasses use dbHelper directly and close
 * it after each call, as hasRow does.
 */
package app.news.collection.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.Calendar;

import app.history.db.DatabaseHelper;

public abstract class BaseDao<T> {

	/**
	 * Holds the runtime subclass name, so logs name the concrete DAO.
	 */
	public final String tag = getClass().getSimpleName();
	public DatabaseHelper dbHelper;

	public BaseDao(Context context) {
		if (dbHelper == null) {
			dbHelper = new DatabaseHelper(context);
		}
	}
	
	/**
	 * Both bounds are inclusive, so one day spans 00:00:00.000 to 23:59:59.999 of that day.
	 */
	public String buildDateWhere(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
		// Uses the default time zone, and months go straight to Calendar.set, which counts January
		// as 0.
		Calendar calendar = Calendar.getInstance();
		calendar.set(startYear, startMonth, startDay, 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long start = calendar.getTimeInMillis();
		calendar.set(endYear, endMonth, endDay, 23, 59, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		long end = calendar.getTimeInMillis();
		return timeRangeClause(start, end);
	}

	/**
	 * For start 100 and end 200 this gives "( timestamp >= 100 ) AND ( timestamp <= 200 )", with
	 * both values written in as literals.
	 */
	public String timeRangeClause(long start, long end) {
		StringBuilder sb = new StringBuilder();
		sb.append("( " + "timestamp >= " + start + " )");
		sb.append(" AND ");
		sb.append("( " + "timestamp <= " + end + " )");
		return sb.toString();
	}
	
	public boolean hasRow(String tableName, String identifyKey, String identifyValue) {
		SQLiteDatabase mSQLiteDatabase = dbHelper.getReadableDatabase();
		boolean hasRow = false;
		// A null or empty value returns false without running a query.
		if (!TextUtils.isEmpty(identifyValue)) {
			String sql = "select * from " + tableName + " where " + identifyKey + "=?";
			Cursor c = null;
			try {
				c = mSQLiteDatabase.rawQuery(sql, new String[] { identifyValue });
				if (c != null) {
					hasRow = c.getCount() > 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null) {
					c.close();
				}
				mSQLiteDatabase.close();
				dbHelper.close();
			}
		}
		return hasRow;
	}
	
}
