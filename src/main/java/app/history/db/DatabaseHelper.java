/*
 * Owns the SQLite file holding two tables, collection and history, with identical column sets, and
 * creates both on a fresh install. On upgrade it rebuilds each table to add the columns an older
 * version lacks, keeping existing rows, and for any version pair it does not list it drops and
 * recreates both tables empty. rebuildTable renames the old table, creates the new one from
 * tableSchema, copies rows across with a blank string in each added column, then drops the renamed
 * copy.
 */
package app.history.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "android.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade with the stored and new versions.
	 */
	private static final int DATABASE_VERSION = 6;

	public static final String COLLECTION_TABLE_NAME = "collection_table";
	public static final String HISTORY_TABLE_NAME = "history_table";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// 重建表并追加新字段，旧数据复制过来，新字段填空格
	public final void rebuildTable(SQLiteDatabase db, String[] newFields, String tableName) {
		if (db != null) {
			if (newFields != null && newFields.length >= 1) {
				if (!TextUtils.isEmpty(tableName)) {
					Cursor c = db.rawQuery("select * from " + tableName, null);
					if (c == null) {
						return;
					}
					// Old column names are read before the rename; the copy below lines up only if
					// their count plus newFields equals the new table's column count.
					String[] oldFields = c.getColumnNames();

					// The table is moved aside under this name so the new table can take the
					// original name.
					String tmpTableName = "_temp_" + tableName;
					// 将表名改为临时表
					db.execSQL("alter table " + tableName + " rename" + " to " + tmpTableName);

					if (oldFields.length < 1) {
						return;
					}

					// 建立新表
					String createNewTableSql = tableSchema(tableName);
					// For the collection and history names tableSchema returns a full statement,
					// so this fallback runs only for other names; it makes the first old column
					// the autoincrement key and appends the new columns without types.
					if (TextUtils.isEmpty(createNewTableSql)) {
						StringBuffer sb = new StringBuffer();
						sb.append("create table if not exists " + tableName + "(");
						for (int i = 0; i < oldFields.length; i++) {
							if (i == 0) {
								sb.append(oldFields[i] + " integer primary key autoincrement,"); // 自增加1；主键
							} else {
								sb.append(oldFields[i] + ",");
							}
						}
						for (int i = 0; i < newFields.length; i++) {
							sb.append(i == newFields.length - 1 ? newFields[i] + ")" : newFields[i] + ",");
						}
						createNewTableSql = sb.toString();
					}
					db.execSQL(createNewTableSql);

					StringBuffer sb1 = new StringBuffer();
					// select * copies the old columns in order and each added column gets ' ';
					// e.g. upgrading 5 to 6 appends two blanks to the 11 old columns to fill the
					// 13 columns of the new schema.
					sb1.append("insert into " + tableName + " select" + " *,");
					for (int i = 0; i < newFields.length; i++) {
						sb1.append(i == newFields.length - 1 ? "' ' from " + tmpTableName : "' ',");
					}
					String appendSql = sb1.toString();
					db.execSQL(appendSql);
					db.execSQL("drop table " + tmpTableName);
					c.close();
				}
			}
		}
	}

	public final void dropTables(SQLiteDatabase db) {
		db.execSQL("drop table if exists " + COLLECTION_TABLE_NAME);
		db.execSQL("drop table if exists " + HISTORY_TABLE_NAME);
	}

	/**
	 * Returns the create statement for the two known tables and an empty string for any other
	 * name, which rebuildTable treats as the signal to build its own.
	 */
	public final String tableSchema(String tableName) {
		StringBuilder sb = new StringBuilder();
		if (TextUtils.equals(COLLECTION_TABLE_NAME, tableName)) {
			sb.append("create table " + COLLECTION_TABLE_NAME);
			sb.append("(");
			sb.append("id integer primary key autoincrement,");
			sb.append("title varchar(48), url varchar(255), channelId long, articleId varchar(48), newsSourceType int, isShare int, resource varchar(48), cmtnum int, timestamp long, reserveField varchar(48),resourceAvatar varchar(48),playcnt int");
			sb.append(")");
			return sb.toString();
		}

		if (TextUtils.equals(HISTORY_TABLE_NAME, tableName)) {
			sb.append("create table " + HISTORY_TABLE_NAME);
			sb.append("(");
			sb.append("id integer primary key autoincrement,");
			sb.append("title varchar(48), url varchar(255), channelId long, articleId varchar(48), newsSourceType int, isShare int, resource varchar(48), cmtnum int, timestamp long, reserveField varchar(48),resourceAvatar varchar(48),playcnt int");
			sb.append(")");
			return sb.toString();
		}
		return "";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Exceptions are caught and printed rather than propagated, so a failed create leaves the
		// table missing.
		try {
			db.execSQL(tableSchema(COLLECTION_TABLE_NAME));
			db.execSQL(tableSchema(HISTORY_TABLE_NAME));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			// Only these three exact version pairs keep data; every other pair reaches the else
			// branch.
			if ((oldVersion == 5) && (newVersion == 6)) {
				rebuildTable(db, new String[] { "resourceAvatar", "playcnt" }, COLLECTION_TABLE_NAME);
				rebuildTable(db, new String[] { "resourceAvatar", "playcnt" }, HISTORY_TABLE_NAME);
			} else if ((oldVersion == 4) && (newVersion == 6)) {
				rebuildTable(db, new String[] { "reserveField", "resourceAvatar", "playcnt" }, COLLECTION_TABLE_NAME);
				rebuildTable(db, new String[] { "reserveField", "resourceAvatar", "playcnt" }, HISTORY_TABLE_NAME);
			} else if ((oldVersion == 4) && (newVersion == 5)) {
				rebuildTable(db, new String[] { "reserveField" }, COLLECTION_TABLE_NAME);
				rebuildTable(db, new String[] { "reserveField" }, HISTORY_TABLE_NAME);
			} else {
				// All collection and history rows are lost on this path.
				dropTables(db);
				onCreate(db);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
