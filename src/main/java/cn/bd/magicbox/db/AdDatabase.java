/*
 * Ad storage behind the content provider: storing replaces every row with the server's list, and
 * reads return one type's ads, ordered by id, as SplashAd objects, from which the splash pick is
 * made with or without a cached image.
 */
package cn.bd.magicbox.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cn.bd.magicbox.abs.AbsApplication;
import cn.bd.magicbox.load.AdFileCache;
import cn.bd.magicbox.load.SplashAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ads table, read and written through the provider. Its columns are the ad list's keys.
 */
public final class AdDatabase {

    /**
     * Serves as the query projection and as the JSON keys copied on store, so it must match the
     * table definition.
     */
    static final String[] COLUMNS = {"id", "type", "title", "url", "image", "show_track_url", "click_track_url", "duration"};

    static final TableInfo TABLE = new TableInfo("ads", "id", "id TEXT PRIMARY KEY, type TEXT, title TEXT, url TEXT, "
            + "image TEXT, show_track_url TEXT, click_track_url TEXT, duration INTEGER");

    /**
     * The table's directory uri under the provider's authority; every read and write here goes
     * through it.
     */
    public static final Uri ADS_URI = Uri.withAppendedPath(ADBProvider.contentUri, TABLE.tableName());

    /** Opens the database, so that its tables exist before the first read. */
    public static void init() {
        // Opening a writable database runs DatabaseHelper.onCreate on first use, which creates the
        // table.
        AbsApplication.getInstance().getDatabaseHelper().getWritableDatabase();
    }

    /** The first splash ad whose image is cached, or null. */
    public static SplashAd getSplashAd(Context context) {
        return AdFileCache.firstCached(context, getAds(context, "splash"));
    }

    /** The first splash ad, whether or not its image is cached yet, or null. */
    public static SplashAd getAvailableAd(Context context) {
        List<SplashAd> ads = getAds(context, "splash");
        return ads.isEmpty() ? null : ads.get(0);
    }

    public static List<SplashAd> getAds(Context context, String type) {
        List<SplashAd> ads = new ArrayList<SplashAd>();
        // Rows come back sorted by the id text, so an id of "10" sorts before "2".
        Cursor c = context.getContentResolver().query(ADS_URI, COLUMNS, "type=?", new String[]{type}, "id");
        try {
            while (c.moveToNext()) {
                SplashAd ad = new SplashAd();
                ad.title = c.getString(c.getColumnIndexOrThrow("title"));
                ad.url = c.getString(c.getColumnIndexOrThrow("url"));
                ad.image = c.getString(c.getColumnIndexOrThrow("image"));
                ad.showTrackUrl = c.getString(c.getColumnIndexOrThrow("show_track_url"));
                ad.clickTrackUrl = c.getString(c.getColumnIndexOrThrow("click_track_url"));
                ad.duration = c.getInt(c.getColumnIndexOrThrow("duration"));
                ads.add(ad);
            }
        } finally {
            // Closed in finally so the cursor is released even if a column lookup throws.
            c.close();
        }
        return ads;
    }

    /** Replaces the stored ads with the given list. */
    public static void store(Context context, JSONArray list) {
        ContentResolver resolver = context.getContentResolver();
        // Every row is deleted before the inserts, so an empty list leaves the table empty and a
        // failure partway leaves only the ads inserted so far.
        resolver.delete(ADS_URI, null, null);
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            ContentValues values = new ContentValues();
            for (String column : COLUMNS) {
                values.put(column, item.optString(column));
            }
            resolver.insert(ADS_URI, values);
        }
    }
}
