/*
 * Describes one provider table: its name and id column, the column text used to create it, and
 * list and item MIME types built from the name.
 */
package cn.bd.magicbox.db;

import android.content.ContentValues;
import android.net.Uri;

/**
 * A table served by the provider: its name, id column, columns and content types.
 */
public final class TableInfo {

    private final String name;
    private final String idColumn;
    final String columns;
    public final String contentType;
    public final String itemContentType;

    public TableInfo(String name, String idColumn, String columns) {
        this.name = name;
        this.idColumn = idColumn;
        this.columns = columns;
        // For the ads table these are vnd.android.cursor.dir/vnd.cn.bd.magicbox.ads and the
        // matching item type.
        contentType = "vnd.android.cursor.dir/vnd.cn.bd.magicbox." + name;
        itemContentType = "vnd.android.cursor.item/vnd.cn.bd.magicbox." + name;
    }

    public String tableName() {
        return name;
    }

    public String idColumn() {
        return idColumn;
    }

    /** The item uri of the row that holds these values. */
    public Uri uriFor(ContentValues values) {
        // For values whose id is "42" in the ads table this gives the provider uri followed by
        // /ads/42.
        return ADBProvider.contentUri.buildUpon().appendPath(name).appendPath(values.getAsString(idColumn)).build();
    }
}
