package cn.domob.android.ads;

/** Stand-in for the splash ad SDK's listener: no ad to show, or the shown ad closed. */
public interface SplashListener {

    void onNoAd();

    void onClosed();
}
