/*
 * Image view for a floating ad: given a list, it shows the first ad whose image file is already
 * cached, and a tap sends the click tracking report, then opens the ad's page.
 */
package cn.bd.magicbox.ads;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import cn.bd.magicbox.ads.stats.AdStatistics;
import cn.bd.magicbox.common.WebViewActivity;
import cn.bd.magicbox.load.AdFileCache;
import cn.bd.magicbox.load.SplashAd;

import java.util.List;

/**
 * Shows the first floating ad whose image is cached; a tap reports the click and opens its page.
 */
public class FloatingAdView extends ImageView implements View.OnClickListener {

    private SplashAd ad;

    public FloatingAdView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public void setAds(List<SplashAd> ads) {
        SplashAd cached = AdFileCache.firstCached(getContext(), ads);
        // When nothing is cached the view keeps its previous ad and image, and taps on a view
        // never given an ad do nothing.
        if (cached != null) {
            ad = cached;
            setImageURI(Uri.fromFile(AdFileCache.getFile(getContext(), cached)));
        }
    }

    @Override
    public void onClick(View v) {
        if (ad != null) {
            AdStatistics.reportClick(ad.clickTrackUrl);
            WebViewActivity.start(getContext(), ad.url, ad.title);
        }
    }
}
