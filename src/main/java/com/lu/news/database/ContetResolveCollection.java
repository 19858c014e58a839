/*
 * Stores and reads collected news in collection_table, mapping NewsMessage fields to columns on
 * write and back again on read. Unlike the history code, insert adds a row with no dedupe, so the
 * same url can be collected twice unless a caller first checks isCollection or
 * isCollectionArticleId. Rows are removed by id, by url plus timestamp, by url, by articleId or by
 * an id list. Each method opens its own handle from dbHelper and closes the handle and the helper
 * in finally, turning exceptions into FAIL, 0 or an empty or partial list.
 */
package com.lu.news.database;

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
 * 收藏数据库操作
 */

public class ContetResolveCollection extends NewsContetResolveBase<NewsMessage> {

	public ContetResolveCollection(Context context) {
		super(context);
	}

	@Override
	public int insert(NewsMessage newsMessage) {

		// Stays FAIL unless the insert yields a non-negative row id.
		int success = FAIL;
		SQLiteDatabase db = dbHelper.getWritableDatabase();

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

		try {
			// 在数据库中添加一条新闻纪录
			// 返回row id : 如果发生错误则为-1
			long row = db.insert("collection_table", null, values);
			// Stores the new row id into the message; a failed insert returns -1, and that value
			// is stored too.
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

	@Override
	public int delete(NewsMessage newsMessage) {
		int success = FAIL;

		String where = "";
		String[] whereArgs = null;

		// A message never saved (id 0 or below) is matched on url and timestamp together;
		// otherwise only its id is used.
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
			int row = db.delete("collection_table", where, whereArgs);
			// Zero removed rows still returns SUCCESS; FAIL comes only from an exception.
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

		where += URL + " =? ";
		whereArgs = new String[] { matchContent };

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			int row = db.delete(TABLE_NAME_COLLECTIOIN, where, whereArgs);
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
	 * Deletes every collected row with this articleId, the same column that isCollectionArticleId
	 * checks; zero matches still returns SUCCESS.
	 */
	public int deleteByArticleId(String articleId) {
		int success = FAIL;

		String where = ArticleId + " =? ";
		String[] whereArgs = new String[] { articleId };

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			int row = db.delete(TABLE_NAME_COLLECTIOIN, where, whereArgs);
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
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			// 在数据库中删除符合条件的新闻纪录
			return db.delete(TABLE_NAME_COLLECTIOIN, where, null);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			dbHelper.close();
		}

		return 0;
	}

	@Override
	public int update(NewsMessage newsMessage) {

		int success = FAIL;

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			String table = TABLE_NAME_COLLECTIOIN;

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
			String table = TABLE_NAME_COLLECTIOIN;
			String[] columns = null;
			// 按时间排序
			String orderBy = TIMESTAMP + " desc ";
			String having = null;
			String groupBy = null;

			cursor = db.query(table, columns, where, whereArgs, groupBy, having, orderBy, limit);
			// Each column is located by name, so reading isShare before resource here gives the
			// same result as the history order.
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
				index = cursor.getColumnIndex(IsShare);
				int temp = cursor.getInt(index);
				newsMessage.isShare = (temp == 0) ? false : true;
				index = cursor.getColumnIndex(Resource);
				newsMessage.resource = cursor.getString(index);
				index = cursor.getColumnIndex(CmtNum);
				newsMessage.cmtNum = cursor.getInt(index);
				index = cursor.getColumnIndex(TIMESTAMP);
				newsMessage.timestamp = cursor.getLong(index);
				index = cursor.getColumnIndex(ReserveField);
				newsMessage.reserveField = cursor.getString(index);
				index = cursor.getColumnIndex(ResourceAvatar);
				newsMessage.resourceAvatar = cursor.getString(index);
				index = cursor.getColumnIndex(PlayCnt);
				newsMessage.playCnt = cursor.getInt(index);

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

	@Override
	public int queryCount(String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;

		int count = 0;

		try {
			String table = TABLE_NAME_COLLECTIOIN;
			String[] columns = null;
			String orderBy = null;

			cursor = db.query(table, columns, where, whereArgs, null, null, orderBy);
			if (cursor != null) {
				count = cursor.getCount();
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

	/**
	 * 判断数据库中是否已收藏了某个URL
	 * 
	 * @param url
	 * @return 已收藏返回<code>true</code> ,否则<code>false</code>
	 */
	public boolean isCollection(String url) {
		// Delegates to the inherited isExistData with the table, the url column and the value.
		return isExistData(TABLE_NAME_COLLECTIOIN, URL, url);

	}

	/**
	 * 判断数据库中是否已收藏了某个articleId
	 * 
	 * @param articleId
	 * @return 已收藏返回<code>true</code> ,否则<code>false</code>
	 */
	public boolean isCollectionArticleId(String articleId) {
		// Runs the same check on the articleId column, which deleteByArticleId also matches on.
		return isExistData(TABLE_NAME_COLLECTIOIN, ArticleId, articleId);
	}

}
