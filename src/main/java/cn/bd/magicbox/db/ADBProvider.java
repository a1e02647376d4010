/*
 * Serves the tables listed by DatabaseHelper through one content authority, mapping each table to
 * a collection URI and an item URI. On the first query, insert, update, delete or getType call,
 * ensureInitialized fetches the app's DatabaseHelper and registers the URI codes. buildSelection
 * then turns a matched URI into a SelectionBuilder holding the table and, for item URIs, an id
 * filter. Insert, update and delete notify observers of the given URI after they change data.
 */
package cn.bd.magicbox.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.SparseArray;

import cn.bd.magicbox.abs.AbsApplication;

/**
 * 数据库提供器
 */
public abstract class ADBProvider extends ContentProvider {

    public static final Uri contentUri = Uri.parse("content://cn.bd.magicbox.miraclenikki.db");

    /**
     * Maps each registered URI code to its table; both codes of a table point to the same
     * TableInfo.
     */
    protected final SparseArray<TableInfo> tables = new SparseArray<TableInfo>();

    protected DatabaseHelper databaseHelper;

    protected final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * An unmatched URI gives NO_MATCH, for which tables holds nothing, so it ends in
     * UnsupportedOperationException.
     */
    private SelectionBuilder buildSelection(Uri uri) {
        SelectionBuilder builder = new SelectionBuilder();
        final int match = uriMatcher.match(uri);

        TableInfo table = tables.get(match);
        if (table == null) {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        builder.table(table.tableName());

        // Item codes end in 1 (e.g. 201 for "table/42"), so this takes the second path segment,
        // "42", as the id and filters on the table's id column.
        if (match % 100 > 0) {
            final String idValue = uri.getPathSegments().get(1);
            builder.where(table.idColumn() + "=?", idValue);
        }

        return builder;
    }

    private synchronized void ensureInitialized() {
        if (databaseHelper == null) {
            databaseHelper = AbsApplication.getInstance().getDatabaseHelper();
            TableInfo[] tbInfos = DatabaseHelper.getTables();
            for (int i = 0; i < tbInfos.length; i++) {
                int uriCode = ((i + 1) * 100);

                TableInfo table = tbInfos[i];
                uriMatcher.addURI("cn.bd.magicbox.miraclenikki.db", table.tableName(), uriCode);
                tables.put(uriCode, table);

                uriMatcher.addURI("cn.bd.magicbox.miraclenikki.db", table.tableName() + "/*", uriCode + 1);
                tables.put(uriCode + 1, table);
            }
        }
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        ensureInitialized();
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        SelectionBuilder builder = buildSelection(uri);
        // The caller's selection is added to any id filter taken from the URI.
        int count = builder.where(selection, selectionArgs).delete(db);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        ensureInitialized();
        final int match = uriMatcher.match(uri);

        TableInfo table = tables.get(match);
        if (table == null) {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        return match % 100 == 0 ? table.contentType : table.itemContentType;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        ensureInitialized();
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        final int match = uriMatcher.match(uri);

        TableInfo table = tables.get(match);
        if (table == null) {
            throw new UnsupportedOperationException("Unknown uri:" + uri);
        }

        // insertOrThrow raises an SQLException on failure, so no change is notified in that case.
        db.insertOrThrow(table.tableName(), null, values);
        getContext().getContentResolver().notifyChange(uri, null);

        return table.uriFor(values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                              String[] selectionArgs, String sortOrder) {
        ensureInitialized();
        final SQLiteDatabase db = databaseHelper.getReadableDatabase();
        SelectionBuilder builder = buildSelection(uri);
        return builder.where(selection, selectionArgs).query(db, projection, sortOrder);
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection,
                            String[] selectionArgs) {
        ensureInitialized();
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        SelectionBuilder builder = buildSelection(uri);
        int count = builder.where(selection, selectionArgs).update(db, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
