/*
 * Singleton that refreshes ads in the background: it fetches the JSON ad list, replaces the stored
 * ads with it, then downloads each splash and floating image not cached yet, so readers see an
 * image only once its download completes.
 */
package cn.bd.magicbox.load;

import android.content.Context;

import cn.bd.magicbox.abs.AbsApplication;
import cn.bd.magicbox.db.AdDatabase;
import cn.bd.magicbox.net.ApiRequest;
import cn.bd.magicbox.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;

/**
 * Loads the ad list from the API server and caches the ad images.
 */
public final class AdManager {

    private static final String AD_LIST_URL = "http://api.example/app/ads";

    private static AdManager instance;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Off the main thread: fetches the list, stores it through the provider, then downloads each image. */
    public void loadAds(Context context) {
        // The application context is used so the thread holds on to no screen.
        final Context app = context.getApplicationContext();
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONArray list = (JSONArray) new ApiRequest(app, AD_LIST_URL) {
                        @Override
                        protected Object parseResponse(Object reply) {
                            // The parsed reply is passed through as is, so the cast below requires
                            // the server to answer with a JSON array.
                            return reply;
                        }
                    }.execute();
                    AdDatabase.store(app, list);
                    // Images are read back from the stored rows, not the reply, so only ads that
                    // reached the table are downloaded.
                    for (String type : new String[]{"splash", "floating"}) {
                        for (SplashAd ad : AdDatabase.getAds(app, type)) {
                            download(ad.image, AdFileCache.getFile(app, ad));
                        }
                    }
                } catch (Exception e) {
                    // Any failure, a non-array reply included, stops the rest of this refresh;
                    // images already written stay cached.
                    LogUtils.e("AdManager", "ads not loaded: " + e);
                }
            }
        }.start();
    }

    /** Written under another name first, so that the file only exists once it is whole. */
    private static void download(String url, File file) throws Exception {
        // A null file means the ad has no image; an existing file is taken as complete and not
        // fetched again.
        if (file == null || file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        File part = new File(file.getPath() + ".part");
        InputStream in = new URL(url).openStream();
        OutputStream out = new FileOutputStream(part);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        part.renameTo(file);
    }

    public List<SplashAd> getFloatingAds() {
        return AdDatabase.getAds(AbsApplication.getInstance(), "floating");
    }
}
