/*
 * Builds and reads navigation bundles: a bundle carrying a url opens the web screen under its
 * title, and anything else, null included, opens the main screen; it also stops the loading
 * animation.
 */
package cn.bd.magicbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.bd.magicbox.common.WebViewActivity;

/**
 * Bundles name a screen to open: one with a url is a web page, any other the main screen.
 */
public final class NavigationHelper {

    public static Bundle buildWebBundle(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        return bundle;
    }

    public static Bundle buildMainBundle() {
        return new Bundle();
    }

    /** A null bundle opens the main screen. */
    public static void navigate(Activity activity, Bundle bundle) {
        // A main bundle is simply empty, so the url check alone picks the target; a bundle with a
        // title but no url still opens the main screen.
        if (bundle == null || bundle.getString("url") == null) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            WebViewActivity.start(activity, bundle.getString("url"), bundle.getString("title"));
        }
    }

    static void onLoadingFinished(LoadingActivity activity) {
        if (activity.loadingAnimation != null) {
            activity.loadingAnimation.stop();
        }
    }
}
