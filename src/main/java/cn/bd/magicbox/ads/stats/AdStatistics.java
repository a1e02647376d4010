/*
 * Fires tracking requests for ad shows and clicks on throwaway background threads, reading only
 * the response code, and reads the ads switch from default shared preferences.
 */
package cn.bd.magicbox.ads.stats;

import android.content.Context;
import android.preference.PreferenceManager;

import cn.bd.magicbox.util.LogUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reports ad shows and clicks to their tracking urls, and holds the ads setting.
 */
public final class AdStatistics {

    public static void reportShow(String url) {
        report(url);
    }

    public static void reportClick(String url) {
        report(url);
    }

    private static void report(final String url) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Reading the code is what sends the request; the body is never read.
                    conn.getResponseCode();
                    conn.disconnect();
                } catch (Exception e) {
                    LogUtils.e("AdStatistics", "not reported: " + url + " " + e);
                }
            }
        }.start();
    }

    /** The "ad_enabled" setting; ads are on unless it is switched off. */
    public static boolean isAdEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ad_enabled", true);
    }
}
