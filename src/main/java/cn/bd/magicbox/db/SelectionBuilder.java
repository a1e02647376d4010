/*
 * Accumulates where clauses with their arguments and runs a query, update or delete on one table
 * with the clauses ANDed; nothing is ever reset.
 */
package cn.bd.magicbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Joins selections with AND and runs them against one table.
 */
public final class SelectionBuilder {

    private String table;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    public SelectionBuilder table(String table) {
        this.table = table;
        return this;
    }

    /** An empty selection adds nothing. */
    public SelectionBuilder where(String where, String... whereArgs) {
        if (TextUtils.isEmpty(where)) {
            return this;
        }
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        // Each clause is wrapped in parentheses so an OR inside it cannot bind to its neighbors:
        // where("a=? OR b=?") then where("c=?") gives (a=? OR b=?) AND (c=?).
        selection.append('(').append(where).append(')');
        if (whereArgs != null) {
            // Arguments are appended in call order, matching the order of the ? marks across
            // clauses.
            args.addAll(Arrays.asList(whereArgs));
        }
        return this;
    }

    private String[] args() {
        return args.toArray(new String[0]);
    }

    public Cursor query(SQLiteDatabase db, String[] projection, String sortOrder) {
        // No clauses give an empty selection, which matches every row.
        return db.query(table, projection, selection.toString(), args(), null, null, sortOrder);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(table, values, selection.toString(), args());
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(table, selection.toString(), args());
    }
}
