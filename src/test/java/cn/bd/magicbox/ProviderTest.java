/*
 * Exercises the ads table of the app's content provider only through a ContentResolver. It covers
 * the MIME types for the table and item URIs, insert, query, update and delete by id, and the
 * exception thrown for a path the provider does not match.
 */
package cn.bd.magicbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import cn.bd.magicbox.db.ADBProvider;
import cn.bd.magicbox.db.AdDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private String title(Uri uri) {
        // Gives the first row's title, or null when the query returns no rows; try-with-resources
        // closes the cursor.
        try (Cursor c = resolver.query(uri, new String[]{"title"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void adsTableThroughResolver() {
        Uri ads = AdDatabase.ADS_URI;
        Uri item = Uri.withAppendedPath(ads, "a1");
        assertEquals("vnd.android.cursor.dir/vnd.cn.bd.magicbox.ads", resolver.getType(ads));
        assertEquals("vnd.android.cursor.item/vnd.cn.bd.magicbox.ads", resolver.getType(item));

        ContentValues values = new ContentValues();
        values.put("id", "a1");
        values.put("title", "First");
        // insert returns the table URI with the row's id appended, here ADS_URI/a1.
        assertEquals(item, resolver.insert(ads, values));
        // Reusing values with only a new id inserts a second row, so the table holds 2.
        values.put("id", "a2");
        resolver.insert(ads, values);
        try (Cursor c = resolver.query(ads, null, null, null, null)) {
            assertEquals(2, c.getCount());
        }
        ContentValues renamed = new ContentValues();
        renamed.put("title", "Second");
        // An item URI limits the update to the row with that id, so exactly one row changes.
        assertEquals(1, resolver.update(item, renamed, null, null));
        assertEquals("Second", title(item));
        // Deleting a1 with a selection that matches its new title removes one row.
        assertEquals(1, resolver.delete(item, "title=?", new String[]{"Second"}));
        assertEquals(null, title(item));
        // A table query now returns only a2, whose title is still First.
        assertEquals("First", title(ads));

        // A path the provider does not match throws UnsupportedOperationException from both query
        // and getType.
        Uri unknown = Uri.withAppendedPath(ADBProvider.contentUri, "nope");
        assertThrows(UnsupportedOperationException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.getType(unknown));
    }
}
