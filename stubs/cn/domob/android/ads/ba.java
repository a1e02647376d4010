package cn.domob.android.ads;

/** Stand-in for the splash ad SDK's display modes. */
public enum ba {
    SplashModeFullScreen
}
