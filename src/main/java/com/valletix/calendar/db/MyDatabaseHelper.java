/*
 * Subclasses SQLCipher's open helper and only forwards each constructor to the superclass. The
 * empty onCreate and onUpgrade mean the schema comes entirely from the copied database file, and a
 * version change runs no migration.
 */
package com.valletix.calendar.db;

import android.content.Context;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public class MyDatabaseHelper extends SQLiteOpenHelper {
    public MyDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, databaseName, factory, version);
    }

    /**
     * A SQLiteDatabaseHook lets callers run statements before and after SQLCipher applies the key.
     */
    public MyDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, SQLiteDatabaseHook hook) {
        super(context, name, factory, version, hook);
    }

    public MyDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int version,
                            SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler) {
        super(context, databaseName, factory, version, hook, errorHandler);
    }

    /**
     * Nothing is created here because DataDBManager.initDB supplies the tables by copying the
     * asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


}
