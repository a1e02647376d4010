/*
 * SQLite helper for the app's one database file at schema version 1, creating each registered
 * table from its name and column text on first open.
 */
package cn.bd.magicbox.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the tables that the provider serves.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    private static final TableInfo[] TABLES = {AdDatabase.TABLE};

    public DatabaseHelper(Context context) {
        super(context, "magicbox.db", null, 1);
    }

    public static TableInfo[] getTables() {
        return TABLES;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (TableInfo table : TABLES) {
            // For the ads table the statement reads CREATE TABLE ads (id TEXT PRIMARY KEY, ...).
            db.execSQL("CREATE TABLE " + table.tableName() + " (" + table.columns + ")");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
