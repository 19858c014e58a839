/*
 * Stores and reads the browsing history of NewsMessage objects in the history_table SQLite table,
 * mapping each message field to a column on write and back again on read. Before insert writes a
 * row, it calls queryByUrl and delete to drop any earlier entry for the same url on the same
 * calendar day, so a url keeps at most one row per day. It then stores the generated id back into
 * the message. Each method takes its own database handle from the inherited dbHelper and closes
 * both the handle and the helper in finally. Exceptions are printed and turned into FAIL, 0, an
 * empty string or a partial list.
 */
package com.lu.news.database;

import com.lu.utils.DateStyle;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.lu.base.BaseApplication;
import com.lu.news.database.base.NewsContetResolveBase;
import com.lu.news.entity.NewsMessage;
import com.lu.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录数据库操作
 */
public class ContentResolveHistory extends NewsContetResolveBase<NewsMessage> {

	public ContentResolveHistory(Context context) {
		super(context);
	}

	@Override
	public int insert(NewsMessage newsMessage) {
		// Stays FAIL unless the insert returns a non-negative row id; a thrown exception also
		// leaves it FAIL.
		int success = FAIL;

		// Dedupe step: loads every history row with the same url, whatever its date.
		List<NewsMessage> msgs = queryByUrl(newsMessage.url);
		for (int i = 0; i < msgs.size(); i++) {
			// Both timestamps are reduced to a day string in YYYY_MM_DD style. Visits at 09:00 and
			// 21:00 on the same day compare equal, so the older row is removed; a visit on the
			// next day does not match and is kept.
			String date1 = DateUtils.timestampToDate(String.valueOf(msgs.get(i).timestamp), DateStyle.YYYY_MM_DD);
			String date2 = DateUtils.timestampToDate(String.valueOf(newsMessage.timestamp), DateStyle.YYYY_MM_DD);
			if (TextUtils.equals(date1, date2)) {
				// Rows read back carry their database id, so this delete takes the id branch and
				// removes exactly that row.
				delete(msgs.get(i));
			}
		}

		// This handle is fetched only after the loop, because queryByUrl and delete each close
		// their handle and dbHelper in finally, and a handle taken earlier would be used after
		// those closes.
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(TITLE, newsMessage.title);
		values.put(URL, newsMessage.url);
		values.put(ChannelId, newsMessage.channelId);
		values.put(ArticleId, newsMessage.articleId);
		values.put(NewsSourceType, newsMessage.newsSourceType);
		// Booleans are stored as 1 or 0; the readers turn any non-zero value back into true.
		values.put(IsShare, newsMessage.isShare ? 1 : 0);
		values.put(Resource, newsMessage.resource);
		values.put(CmtNum, newsMessage.cmtNum);
		values.put(TIMESTAMP, newsMessage.timestamp);
		values.put(ReserveField, newsMessage.reserveField);
		values.put(ResourceAvatar, newsMessage.resourceAvatar);
		values.put(PlayCnt, newsMessage.playCnt);

		try {
			// 在数据库中添加一条新闻纪录
			// 返回row id : 如果发生错误则为-1
			long row = db.insert("history_table", null, values);
			// Writes the new row id back into the caller's object; a failed SQLiteDatabase.insert
			// returns -1, and that value is stored as well.
			newsMessage.id = (int) row;
			if (BaseApplication.isDebug()) {
				Log.i(TAG, "insert row=" + row);
			}
			if (row >= 0)
				success = SUCCESS;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			dbHelper.close();
		}

		return success;
	}

	/**
	 * Returns every history row whose url equals matchUrl exactly, in no set order. No match gives
	 * an empty list, never null, and an exception stops reading and returns the rows built so far.
	 */
	public List<NewsMessage> queryByUrl(String matchUrl) {
		ArrayList<NewsMessage> newsMsgs = new ArrayList<NewsMessage>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;

		try {

			String table = TABLE_NAME_HISTORY;
			String selection = URL + "=?";

			/*
			 * PS: SQLiteDatabase.query()中的字段名
			 * 
			 * 在SQLite执行时，WHERE字段=''和字段=?，两个语句结果是一样的 使用后者的好处是安全（防止SQL注入）
			 */

			cursor = db.query(table, null, selection, new String[] { matchUrl }, null, null, null);
			// All columns are selected and each is located by name through getColumnIndex, so the
			// order of the reads below does not matter.
			while (cursor.moveToNext()) {
				NewsMessage newsMsg = new NewsMessage();

				int index = cursor.getColumnIndex(_ID);
				newsMsg.id = cursor.getInt(index);
				index = cursor.getColumnIndex(TITLE);
				newsMsg.title = cursor.getString(index);
				index = cursor.getColumnIndex(URL);
				newsMsg.url = cursor.getString(index);
				index = cursor.getColumnIndex(ChannelId);
				newsMsg.channelId = cursor.getLong(index);
				index = cursor.getColumnIndex(ArticleId);
				newsMsg.articleId = cursor.getString(index);
				index = cursor.getColumnIndex(NewsSourceType);
				newsMsg.newsSourceType = cursor.getInt(index);
				index = cursor.getColumnIndex(Resource);
				newsMsg.resource = cursor.getString(index);
				index = cursor.getColumnIndex(CmtNum);
				newsMsg.cmtNum = cursor.getInt(index);
				index = cursor.getColumnIndex(IsShare);
				int temp = cursor.getInt(index);
				newsMsg.isShare = (temp == 0) ? false : true;
				index = cursor.getColumnIndex(TIMESTAMP);
				newsMsg.timestamp = cursor.getLong(index);
				index = cursor.getColumnIndex(ReserveField);
				newsMsg.reserveField = cursor.getString(index);
				index = cursor.getColumnIndex(ResourceAvatar);
				newsMsg.resourceAvatar = cursor.getString(index);
				index = cursor.getColumnIndex(PlayCnt);
				newsMsg.playCnt = cursor.getInt(index);

				if (BaseApplication.isDebug()) {
					Log.i(TAG, " newsMessage.toString()=" + newsMsg.toString());
				}
				newsMsgs.add(newsMsg);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
			dbHelper.close();
		}

		return newsMsgs;
	}

	@Override
	public int delete(NewsMessage newsMessage) {
		int success = FAIL;

		String where = "";
		String[] whereArgs = null;

		// A message that was never saved (id 0 or below) is matched on url and timestamp instead.
		// With url u and timestamp 1500000000000 this builds (url =? ) and (timestamp =? ) with
		// arguments u and "1500000000000", and every row holding both values is deleted.
		if (newsMessage.id <= 0) {
			where += "(";
			where += URL + " =? ";
			where += ")";
			where += " and ";
			where += "(";
			where += TIMESTAMP + " =? ";
			where += ")";

			whereArgs = new String[] { newsMessage.url, String.valueOf(newsMessage.timestamp) };
		} else {
			where += _ID + " =? ";
			whereArgs = new String[] { String.valueOf(newsMessage.id) };
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			int row = db.delete("history_table", where, whereArgs);
			if (BaseApplication.isDebug()) {
				Log.i(TAG, "delete row=" + row);
			}
			// delete returns the number of rows removed, so zero matches still counts as SUCCESS;
			// only an exception yields FAIL.
			if (row >= 0)
				success = SUCCESS;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			dbHelper.close();
		}

		return success;
	}

	@Override
	public int delete(String matchContent) {
		int success = FAIL;

		String where = "";
		String[] whereArgs = null;

		where += URL + "=?";
		whereArgs = new String[] { matchContent };

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			int row = db.delete(TABLE_NAME_HISTORY, where, whereArgs);
			if (BaseApplication.isDebug()) {
				Log.i(TAG, "delete row=" + row);
			}
			if (row >= 0)
				success = SUCCESS;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			dbHelper.close();
		}

		return success;
	}

	@Override
	public boolean deleteByIds(String ids) {
		if (TextUtils.isEmpty(ids)) {
			return false;
		}

		return deleteExcuteSql(_ID + " in (" + ids + ")") != 0;
	}

	@Override
	public int deleteExcuteSql(String where) {
		int success = 0;

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			int row = db.delete(TABLE_NAME_HISTORY, where, null);
			if (BaseApplication.isDebug()) {
				Log.i(TAG, "delete row=" + row);
			}
			success = row;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			dbHelper.close();
		}

		return success;
	}

	@Override
	public int update(NewsMessage newsMessage) {
		int success = FAIL;

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			String table = TABLE_NAME_HISTORY;

			ContentValues values = new ContentValues();
			values.put(TITLE, newsMessage.title);
			values.put(URL, newsMessage.url);
			values.put(ChannelId, newsMessage.channelId);
			values.put(ArticleId, newsMessage.articleId);
			values.put(NewsSourceType, newsMessage.newsSourceType);
			values.put(IsShare, newsMessage.isShare ? 1 : 0);
			values.put(Resource, newsMessage.resource);
			values.put(CmtNum, newsMessage.cmtNum);
			values.put(TIMESTAMP, newsMessage.timestamp);
			values.put(ReserveField, newsMessage.reserveField);
			values.put(ResourceAvatar, newsMessage.resourceAvatar);
			values.put(PlayCnt, newsMessage.playCnt);

			String where = _ID + "=?";
			String[] whereArgs = { String.valueOf(newsMessage.id) };

			int row = db.update(table, values, where, whereArgs);
			if (BaseApplication.isDebug()) {
				Log.i(TAG, "update newEvent=" + row);
			}
			if (row >= 0) {
				success = SUCCESS;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			dbHelper.close();
		}

		return success;
	}

	@Override
	public List<NewsMessage> query(String where, String[] whereArgs, String limit) {
		ArrayList<NewsMessage> newsMsgs = new ArrayList<NewsMessage>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;

		try {

			String table = TABLE_NAME_HISTORY;
			String[] columns = null;
			// 按时间排序
			String orderBy = TIMESTAMP + " desc ";
			String having = null;
			String groupBy = null;

			cursor = db.query(table, columns, where, whereArgs, groupBy, having, orderBy, limit);
			while (cursor.moveToNext()) {
				NewsMessage newsMessage = new NewsMessage();

				// 从新闻游标中取新闻信息
				// 参数为字段名, 字段名加载应用层保持一致
				int index = cursor.getColumnIndex(_ID);
				newsMessage.id = cursor.getInt(index);
				index = cursor.getColumnIndex(TITLE);
				newsMessage.title = cursor.getString(index);
				index = cursor.getColumnIndex(URL);
				newsMessage.url = cursor.getString(index);
				index = cursor.getColumnIndex(ChannelId);
				newsMessage.channelId = cursor.getLong(index);
				index = cursor.getColumnIndex(ArticleId);
				newsMessage.articleId = cursor.getString(index);
				index = cursor.getColumnIndex(NewsSourceType);
				newsMessage.newsSourceType = cursor.getInt(index);
				index = cursor.getColumnIndex(Resource);
				newsMessage.resource = cursor.getString(index);
				index = cursor.getColumnIndex(CmtNum);
				newsMessage.cmtNum = cursor.getInt(index);
				index = cursor.getColumnIndex(IsShare);
				int temp = cursor.getInt(index);
				newsMessage.isShare = (temp == 0) ? false : true;
				index = cursor.getColumnIndex(TIMESTAMP);
				newsMessage.timestamp = cursor.getLong(index);
				index = cursor.getColumnIndex(ReserveField);
				newsMessage.reserveField = cursor.getString(index);
				index = cursor.getColumnIndex(ResourceAvatar);
				newsMessage.resourceAvatar = cursor.getString(index);
				index = cursor.getColumnIndex(PlayCnt);
				newsMessage.playCnt = cursor.getInt(index);

				if (BaseApplication.isDebug()) {
					Log.i(TAG, " newsMessage.toString()=" + newsMessage.toString());
				}
				newsMsgs.add(newsMessage);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
			dbHelper.close();
		}

		return newsMsgs;
	}

	/**
	 * description:获取表中所有ID,用逗号分割
	 * 
	 * @param limit 查询条数限制
	 * @return 逗号分隔的ID字符串
	 */
	public String queryIds(String limit) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;

		String result = "";

		try {

			String table = TABLE_NAME_HISTORY;
			// 查询所有id
			String[] columns = { _ID };
			// 按时间排序
			String orderBy = TIMESTAMP + " desc ";

			StringBuilder sb = new StringBuilder();

			cursor = db.query(table, columns, null, null, null, null, orderBy, limit);
			while (cursor.moveToNext()) {
				// Only the _ID column is selected, so it is always at index 0.
				int index = 0;
				sb.append(cursor.getInt(index));
				sb.append(",");
			}
			result = sb.toString();
			if (BaseApplication.isDebug()) {
				Log.i(TAG, "queryIds result=" + result);
			}
			if (!TextUtils.isEmpty(result)) {
				// sb.length() equals result.length() here, since result is the builder's text.
				result = result.substring(0, sb.length() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
			dbHelper.close();
		}

		return result;

	}

	@Override
	public int queryCount(String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;

		int count = 0;

		try {

			String table = TABLE_NAME_HISTORY;
			String[] columns = null;
			String orderBy = null;

			cursor = db.query(table, columns, where, whereArgs, null, null, orderBy);
			if (cursor != null) {
				count = cursor.getCount();
			}

			if (BaseApplication.isDebug()) {
				Log.i(TAG, "queryCount cursor.getCount()=" + count);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
			dbHelper.close();
		}

		return count;
	}

	@Override
	public int queryCount(long timestamp) {
		int newTimeYear = DateUtils.getYear(timestamp);
		int newTimeMonth = DateUtils.getMonth(timestamp);
		int newTimeDay = DateUtils.getDay(timestamp);

		String time = getTimeSql(newTimeYear, newTimeMonth, newTimeDay, newTimeYear, newTimeMonth, newTimeDay);

		return queryCount(time, null);
	}

}
