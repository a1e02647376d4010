package cn.domob.android.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the splash ad SDK's splash ad (the ad service is not rebuilt). It has no ad to
 * show, and tells its listener so.
 */
public final class ax {

    private SplashListener listener;

    public ax(Context context, String publisherId, String placementId, ba mode) {
    }

    public void a(SplashListener listener) {
        this.listener = listener;
    }

    /** Would show the ad in the view; with none, the listener hears that there is no ad. */
    public void a(Activity activity, View view) {
        if (listener != null) {
            listener.onNoAd();
        }
    }
}
