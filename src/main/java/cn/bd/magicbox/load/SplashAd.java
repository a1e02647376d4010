/*
 * Plain holder for one stored ad row, whose image url is also the key of its cached file.
 */
package cn.bd.magicbox.load;

/**
 * One ad of the ad list: a splash or a floating ad.
 */
public final class SplashAd {

    public String title;
    public String url;
    /** The image's url. */
    public String image;
    public String showTrackUrl;
    public String clickTrackUrl;
    /** Seconds on screen. */
    public int duration;
}
