/*
 * Keeps the reading history of news messages in the history_table SQLite table. It saves with
 * same-day deduplication, deletes by id, by url and timestamp, or by a raw clause, and lists,
 * counts and collects ids newest first. Every method opens its own database from dbHelper and
 * closes both the database and the helper in a finally block. Because no connection outlives a
 * call, methods may call one another, as saveMessage does with queryMessagesByUrl and
 * deleteMessage. Exceptions are printed and surface only as empty results, zero counts or a 0
 * return.
 */
package app.history.db;

import com.lu.utils.DateStyle;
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

public class HistoryMessageDao extends BaseDao<NewsMessage> {

	public HistoryMessageDao(Context context) {
		super(context);
	}

	/**
	 * 保存新闻消息到历史记录，同一天同一url的旧记录先删除
	 * 
	 * @return =0,fail;
	 */
	public int saveMessage(NewsMessage newsMessage) {
		// This runs before the writable database is opened, because the lookup and each deletion
		// open and close their own connection. A stored record with the same url is deleted when
		// its timestamp formats to the same YYYY_MM_DD text as the new one. An earlier visit on
		// the same day is therefore replaced rather than duplicated.
		List<NewsMessage> serverMesages = queryMessagesByUrl(newsMessage.url);
		for (int i = 0; i < serverMesages.size(); i++) {
			long serverMesageTimeStamp = serverMesages.get(i).timestamp;
			if (TextUtils.equals(DateUtils.formatMillisString(
					String.valueOf(serverMesageTimeStamp),
					DateStyle.YYYY_MM_DD), DateUtils.formatMillisString(
					String.valueOf(newsMessage.timestamp),
					DateStyle.YYYY_MM_DD))) {
				deleteMessage(serverMesages.get(i));
			}
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put("title", newsMessage.title);
		values.put("url", newsMessage.url);
		values.put("channelId", newsMessage.channelId);
		values.put("articleId", newsMessage.articleId);
		values.put("newsSourceType", newsMessage.newsSourceType);
		// isShare is stored as 1 or 0, and the queries read it back as false only for 0.
		values.put("isShare", newsMessage.isShare ? 1 : 0);

		//资源
		values.put("resource", newsMessage.resource);
		values.put("cmtnum", newsMessage.cmtNum);
		values.put("timestamp", newsMessage.timestamp);
		values.put("reserveField", newsMessage.reserveField);
		values.put("resourceAvatar", newsMessage.resourceAvatar);
		//播放量
		values.put("playcnt", newsMessage.playCnt);
		try {
			// insert returns the new row id, or -1 on error. The id is narrowed to int and written
			// back into the message, and a negative id gives a 0 result.
			newsMessage.id = (int) db.insert("history_table", null, values);
			if (BaseApplication.isInitialized())
				Log.i(tag, "insert row=" + newsMessage.id);
			return newsMessage.id >= 0 ? 1 : 0;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			dbHelper.close();
		}
		return 0;
	}

	/**
	 * 条件删除数据
	 * 
	 * @param whereClause
	 *            eg:id = 1 and content like '水'
	 */
	public int deleteWhere(String whereClause) {
		// The clause is used exactly as given, with no bound arguments. The method returns the
		// number of deleted rows, or 0 when the delete throws.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int row = 0;
		try {
			row = db.delete("history_table", whereClause, null);
			if (BaseApplication.isInitialized())
				Log.i(tag, "delete row=" + row);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			dbHelper.close();
		}
		return row;
	}

	public int deleteMessage(NewsMessage newsMessage) {
		int row = 0;
		String whereClause;
		String[] whereArgs;
		// A message without a positive id, such as one never read from the table, is matched by
		// url and exact timestamp instead of by id.
		if (newsMessage.id <= 0) {
			whereClause = "(url =? ) and (timestamp =? ) ";
			whereArgs = new String[] { newsMessage.url,
					String.valueOf(newsMessage.timestamp) };

		} else {
			whereClause = "id =? ";
			whereArgs = new String[] { String.valueOf(newsMessage.id) };
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			row = db.delete("history_table", whereClause, whereArgs);
			if (BaseApplication.isInitialized())
				Log.i(tag, "delete row=" + row);
			return row < 0 ? 0 : 1;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			dbHelper.close();
		}
		return 0;
	}

	public boolean deleteByIdList(String ids) {
		// Expects comma-separated ids as produced by queryMessageIds; for example, "7,5" becomes
		// the clause id in (7,5). An empty string deletes nothing and returns false, and true
		// means at least one row was deleted.
		if (TextUtils.isEmpty(ids)) {
			return false;
		}
		return deleteWhere("id in (" + ids + ")") != 0;
	}

	/**
	 * 查询本地的新闻消息
	 * 
	 * @param selection
	 *            eg:content like '张' and (type like '1')
	 * @param selectionArgs
	 *            eg:{"id", "title"}
	 */
	public List<NewsMessage> queryMessages(String selection,
			String[] selectionArgs, String limitNum) {
		List<NewsMessage> newsMessages = new ArrayList<NewsMessage>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			// Rows come newest first, and limitNum is passed as the LIMIT clause, where null
			// returns every row.
			cursor = db.query("history_table", null,//查询所有列
					selection,// 不能写成args[0]+" and xx"这种语句结构
					selectionArgs, // 数据应该为String[]{"男"} 不能写成
									// new String[]{args[1]}
					null, null, "timestamp desc ", limitNum);

			while (cursor.moveToNext()) {
				NewsMessage newsMessage = new NewsMessage();

				// Columns are looked up by name, so this mapping must match the keys that
				// saveMessage writes.
				newsMessage.id = cursor.getInt(cursor.getColumnIndex("id"));
				newsMessage.title = cursor.getString(cursor
						.getColumnIndex("title"));
				newsMessage.url = cursor.getString(cursor.getColumnIndex("url"));
				newsMessage.channelId = cursor.getLong(cursor.getColumnIndex("channelId"));
				newsMessage.articleId = cursor.getString(cursor.getColumnIndex("articleId"));
				newsMessage.newsSourceType =cursor.getInt(cursor.getColumnIndex("newsSourceType"));
				newsMessage.resource = cursor.getString(cursor.getColumnIndex("resource"));
				newsMessage.cmtNum = cursor.getInt(cursor.getColumnIndex("cmtnum"));
				newsMessage.isShare = cursor.getInt(cursor.getColumnIndex("isShare"))==0?false:true;
				newsMessage.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
				newsMessage.reserveField = cursor.getString(cursor.getColumnIndex("reserveField"));
				newsMessage.resourceAvatar = cursor.getString(cursor.getColumnIndex("resourceAvatar"));
				newsMessage.playCnt = cursor.getInt(cursor.getColumnIndex("playcnt"));
				if (BaseApplication.isInitialized())
					Log.i(tag, " newsMessage.toString()=" + newsMessage.toString());
				newsMessages.add(newsMessage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			db.close();
			dbHelper.close();
		}
		return newsMessages;
	}

	public List<NewsMessage> queryMessagesByUrl(String messageUrl) {
		List<NewsMessage> newsMessages = new ArrayList<NewsMessage>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			String selection = "url=?";
			String[] selectionArgs = { messageUrl };
			// Uses the same column mapping as queryMessages, but matches only by url, with no
			// ordering or limit.
			cursor = db.query("history_table", null,// 查询所有列
					selection,// 不能写成args[0]+" and xx"这种语句结构
					selectionArgs, // 数据应该为String[]{"男"} 不能写成
									// new String[]{args[1]}
					null, null, null);

			while (cursor.moveToNext()) {
				NewsMessage newsMessage = new NewsMessage();

				newsMessage.id = cursor.getInt(cursor.getColumnIndex("id"));
				newsMessage.title = cursor.getString(cursor
						.getColumnIndex("title"));
				newsMessage.url = cursor.getString(cursor.getColumnIndex("url"));
				newsMessage.channelId = cursor.getLong(cursor.getColumnIndex("channelId"));
				newsMessage.articleId = cursor.getString(cursor.getColumnIndex("articleId"));
				newsMessage.newsSourceType =cursor.getInt(cursor.getColumnIndex("newsSourceType"));
				newsMessage.resource = cursor.getString(cursor.getColumnIndex("resource"));
				newsMessage.cmtNum = cursor.getInt(cursor.getColumnIndex("cmtnum"));
				newsMessage.isShare = cursor.getInt(cursor.getColumnIndex("isShare"))==0?false:true;
				newsMessage.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
				newsMessage.reserveField = cursor.getString(cursor.getColumnIndex("reserveField"));
				newsMessage.resourceAvatar = cursor.getString(cursor.getColumnIndex("resourceAvatar"));
				newsMessage.playCnt = cursor.getInt(cursor.getColumnIndex("playcnt"));
				if (BaseApplication.isInitialized())
					Log.i(tag, " newsMessage.toString()=" + newsMessage.toString());
				newsMessages.add(newsMessage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			db.close();
			dbHelper.close();
		}
		return newsMessages;
	}

	/**
	 * 获取这个日期的历史记录数目
	 */
	public int countMessagesByDate(long timestamp) {

		// Start and end are taken from the same timestamp, so both bounds passed to buildDateWhere
		// are the same year, month and day.
		int yearStart = DateUtils.getYear(timestamp);
		int monthStart = DateUtils.getMonth(timestamp);
		int dayStart = DateUtils.getDayOfMonth(timestamp);

		int yearEnd = DateUtils.getYear(timestamp);
		int monthEnd = DateUtils.getMonth(timestamp);
		int dayEnd = DateUtils.getDayOfMonth(timestamp);

		String selection = buildDateWhere(yearStart, monthStart, dayStart, yearEnd, monthEnd, dayEnd);

		return countMessages(selection, null);
	}


	/**
	 * 查询本地的新闻消息数
	 * 
	 * @param selection
	 *            eg:content like '张' and (type like '1')
	 * @param selectionArgs
	 *            eg:{"id", "title"}
	 */
	public int countMessages(String selection, String[] selectionArgs) {
		int countVal = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			// All columns of every matching row are fetched only so the cursor's row count can be
			// returned.
			cursor = db.query("history_table", null, selection,
					selectionArgs, null, null, null);
			if (cursor != null)
				countVal = cursor.getCount();
			if (BaseApplication.isInitialized())
				Log.i(tag, "queryCount cursor.getCount()=" + countVal);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			db.close();
			dbHelper.close();
		}
		return countVal;
	}


	/**
	 * 查询id，以逗号分隔
	 */
	public String queryMessageIds(String limitNum) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		String result = "";
		try {
			StringBuilder ids = new StringBuilder();

			cursor = db.query("history_table", new String[] { "id" },
					null,// 不能写成args[0]+" and xx"这种语句结构
					null, // 数据应该为String[]{"男"} 不能写成
					// new String[]{args[1]}
					null, null, "timestamp desc ", limitNum);
			// Each id is followed by a comma, and the trailing one is cut afterwards. For example,
			// ids 7 and 5 give "7,5," and then "7,5"; no rows give an empty string.
			while (cursor.moveToNext()) {
				int id = cursor.getInt(0);
				ids.append(id);
				ids.append(",");

			}
			result = ids.toString();
			if (BaseApplication.isInitialized())
				Log.i(tag, "queryIds result=" + result);
			if(!TextUtils.isEmpty(result)){
				result = result.substring(0, ids.length()-1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			db.close();
			dbHelper.close();
		}
		return result;
	}

}
