/*
 * Reads and writes saved news items in the collection table through the DatabaseHelper inherited
 * from BaseDao, mapping each NewsMessage field to a column of the same or lower-cased name. Every
 * method opens the database, runs one statement, and closes both the database and the helper in a
 * finally block, so no connection outlives a call and calls can come in any order. Failures are
 * caught and printed, and the method then returns 0, false, or an empty or partial list instead of
 * throwing.
 */
package app.history.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.lu.base.BaseApplication;
import com.lu.news.entity.NewsMessage;

import java.util.ArrayList;
import java.util.List;

import app.news.collection.base.BaseDao;
import app.util.DateUtils;

public class CollectionDao extends BaseDao<NewsMessage> {

	public CollectionDao(Context context) {
		super(context);
	}

	/**
	 * Returns 1 whenever the delete runs without throwing, because SQLiteDatabase.delete reports a
	 * row count that is never negative; so 1 comes back even when no row had this url, and 0 only
	 * after an exception.
	 */
	public int deleteByUrl(String url) {
		final String[] whereArgs = { url };
		SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
		try {
			long count = sqLiteDatabase.delete(DatabaseHelper.COLLECTION_TABLE_NAME, "url =? ", whereArgs);
			return count < 0 ? 0 : 1;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			sqLiteDatabase.close();
			dbHelper.close();
		}
		return 0;
	}
	
	/**
	 * Same result rule as deleteByUrl, matched on articleId instead.
	 */
	public int deleteByArticleId(String articleId) {
		final String[] whereArgs = { articleId };
		SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
		try {
			long count = sqLiteDatabase.delete(DatabaseHelper.COLLECTION_TABLE_NAME, "articleId =? ", whereArgs);
			return count < 0 ? 0 : 1;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			
			sqLiteDatabase.close();
			dbHelper.close();
		}
		return 0;
	}

	/**
	 * ids is a comma-separated list placed as-is inside an IN clause, e.g. "3,7" gives "id in
	 * (3,7)"; a null or empty string skips the database and returns false.
	 */
	public boolean deleteByIds(String ids) {
		boolean effected = false;
		if (!TextUtils.isEmpty(ids)) {
			effected = deleteWhere("id in (" + ids + ")") != 0;
		}
		return effected;
	}

	/**
	 * Returns the number of rows deleted, or 0 after an exception; the clause carries no bound
	 * arguments.
	 */
	public int deleteWhere(String whereClause) {
		SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
		try {
			return sqLiteDatabase.delete(DatabaseHelper.COLLECTION_TABLE_NAME, whereClause, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqLiteDatabase.close();
			dbHelper.close();
		}
		return 0;
	}

	public int insert(NewsMessage msg) {
		SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("title", msg.title);
		values.put("url", msg.url);
		values.put("channelId", msg.channelId);
		values.put("articleId", msg.articleId);
		values.put("newsSourceType", msg.newsSourceType);
		values.put("isShare", msg.isShare ? 1 : 0);
		values.put("resource", msg.resource);
		values.put("cmtnum", msg.cmtNum);
		values.put("timestamp", msg.timestamp);
		values.put("reserveField", msg.reserveField);
		values.put("resourceAvatar", msg.resourceAvatar);
		values.put("playcnt", msg.playCnt);

		try {
			// SQLiteDatabase.insert returns the new row id, or -1 on failure; it is stored back on
			// msg so the caller sees the id, and -1 makes this method return 0.
			msg.id = (int) sqLiteDatabase.insert(DatabaseHelper.COLLECTION_TABLE_NAME, null, values);
			if (BaseApplication.isInitialized()) {
				Log.i(tag, "insert row=" + msg.id);
			}
			return msg.id >= 0 ? 1 : 0;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			
			sqLiteDatabase.close();
			dbHelper.close();
		}
		return 0;
	}

	public boolean existsByUrl(String url) {
		return hasRow(DatabaseHelper.COLLECTION_TABLE_NAME, "url", url);
	}
	
	public boolean existsByArticleId(String articleId) {
		return hasRow(DatabaseHelper.COLLECTION_TABLE_NAME, "articleId", articleId);
	}

	/**
	 * Rows come newest first by timestamp; limit goes straight to the query, so null returns every
	 * match. Each column is looked up by name, so the mapping does not depend on column order in
	 * the table.
	 */
	public List<NewsMessage> queryMessages(String selection, String[] selectionArgs, String limit) {
		List<NewsMessage> msgList = new ArrayList<NewsMessage>();
		SQLiteDatabase mSQLiteDatabase = dbHelper.getReadableDatabase();
		Cursor c = null;
		try {
			c = mSQLiteDatabase.query(DatabaseHelper.COLLECTION_TABLE_NAME, null, selection, selectionArgs, null, null,
					"timestamp desc ", limit);
			NewsMessage msg;
			while (c.moveToNext()) {
				msg = new NewsMessage();
				msg.id = c.getInt(c.getColumnIndex("id"));
				msg.title = c.getString(c.getColumnIndex("title"));
				msg.url = c.getString(c.getColumnIndex("url"));
				msg.channelId = c.getLong(c.getColumnIndex("channelId"));
				msg.articleId = c.getString(c.getColumnIndex("articleId"));
				msg.newsSourceType = c.getInt(c.getColumnIndex("newsSourceType"));
				// insert stores isShare as 1 or 0; any non-zero value reads back as true.
				msg.isShare = c.getInt(c.getColumnIndex("isShare")) != 0;
				msg.resource = c.getString(c.getColumnIndex("resource"));
				msg.cmtNum = c.getInt(c.getColumnIndex("cmtnum"));
				msg.timestamp = c.getLong(c.getColumnIndex("timestamp"));
				msg.reserveField = c.getString(c.getColumnIndex("reserveField"));
				msg.resourceAvatar = c.getString(c.getColumnIndex("resourceAvatar"));
				msg.playCnt = c.getInt(c.getColumnIndex("playcnt"));
				msgList.add(msg);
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
		return msgList;
	}

	/**
	 * Counts rows whose timestamp falls within the calendar day containing date, passing that same
	 * day as both start and end to buildDateWhere.
	 */
	public int countByDate(long date) {
		int y = DateUtils.getYear(date);
		int m = DateUtils.getMonth(date);
		int dOfm = DateUtils.getDayOfMonth(date);
		String selection = buildDateWhere(y, m, dOfm, y, m, dOfm);
		return countWhere(selection, null);
	}

	/**
	 * Counts by fetching the matching rows and taking the cursor's size; returns 0 if the query
	 * fails.
	 */
	public int countWhere(String selection, String[] selectionArgs) {
		int count = 0;
		SQLiteDatabase mSQLiteDatabase = dbHelper.getReadableDatabase();
		Cursor c = null;
		try {
			c = mSQLiteDatabase.query(DatabaseHelper.COLLECTION_TABLE_NAME, null, selection, selectionArgs, null, null,
					null);
			if (c != null) {
				count = c.getCount();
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
		return count;
	}
}
