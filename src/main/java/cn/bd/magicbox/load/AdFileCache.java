/*
 * Maps an ad to a cache file named from its image url under an ads folder, and picks a list's
 * first ad whose file exists.
 */
package cn.bd.magicbox.load;

import android.content.Context;

import cn.bd.magicbox.util.StringUtil;

import java.io.File;
import java.util.List;

/**
 * Where an ad's image is cached.
 */
public final class AdFileCache {

    /** The image's file in the app's cache, or null when the ad has no image. */
    public static File getFile(Context context, SplashAd ad) {
        if (StringUtil.isEmpty(ad.image)) {
            return null;
        }
        // The name is the hex form of the url's hashCode, so the same url always maps to the same
        // file across runs.
        return new File(new File(context.getCacheDir(), "ads"), Integer.toHexString(ad.image.hashCode()));
    }

    /** The first of these ads whose image is cached, or null. */
    public static SplashAd firstCached(Context context, List<SplashAd> ads) {
        for (SplashAd ad : ads) {
            File file = getFile(context, ad);
            if (file != null && file.exists()) {
                return ad;
            }
        }
        return null;
    }
}
