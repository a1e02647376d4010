/*
 * Shows a cached splash ad image for its configured duration, then hands off to the screens queued
 * in the launch intent. initActivity collects the non-null bundles from the "start_info" extra and
 * loads the splash ad record. If the ad's cached file exists, it shows the file and schedules
 * skipTask. If there is no ad or no file, it forwards at once. The timeout, the skip tap and the
 * ad tap all end in openNextAndFinish, and onPause cancels the pending timeout so it cannot fire
 * while the screen is hidden.
 */
package cn.bd.magicbox;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.bd.magicbox.abs.AbsActivity;
import cn.bd.magicbox.ads.stats.AdStatistics;
import cn.bd.magicbox.common.WebViewActivity;
import cn.bd.magicbox.db.AdDatabase;
import cn.bd.magicbox.load.AdFileCache;
import cn.bd.magicbox.load.AdManager;
import cn.bd.magicbox.load.SplashAd;
import cn.bd.magicbox.util.StringUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdSplashActivity extends AbsActivity {

    private ImageView splashImage ;
    /**
     * Navigation bundles forwarded from the loading screen and replayed in list order when this
     * screen closes; an empty list means only the default destination is opened.
     */
    private List<Bundle> startInfo = new ArrayList<Bundle>();

    private SplashAd splashAd ;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    /**
     * Posted from initActivity with the ad duration as its delay; the skip tap and onPause cancel
     * it, so a timeout cannot navigate again after the user has already moved on.
     */
    private Runnable skipTask = new Runnable() {
        public void run() {
            openNextAndFinish() ;
        }
    };

    /**
     * With no queued bundles it navigates with null, the default destination. Otherwise it opens
     * every bundle in list order, opening the default destination first when AppContext reports
     * the main screen was never created; for example, two bundles on a cold start give three
     * navigations.
     */
    void openNextAndFinish() {
        if(startInfo.size()<=0){
            NavigationHelper.navigate(AdSplashActivity.this, null);
            finish();
        }else{
            if(!AppContext.isMainCreated()){//如果没有启动过MainActivity，需要先启动父页面，然后再启动后台的页面。
                NavigationHelper.navigate(AdSplashActivity.this, null);
            }
            for(int i=0;i<startInfo.size();i++){
                NavigationHelper.navigate(AdSplashActivity.this, startInfo.get(i));
            }
            finish();
        }
    }
    
    @Override
    protected final void initActivity() {
        setContentView(R.layout.activity_splash);
        splashImage = findViewById(R.id.splash_image) ;
        enableOnClickListener(this, R.id.ad_image, R.id.left_count_down_hint) ;
        
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Only an ArrayList payload is used; a missing key or any other type leaves startInfo
            // empty, and null entries are dropped.
            Serializable info = getIntent().getExtras().getSerializable("start_info") ;
            if(info instanceof ArrayList){
                for(Bundle bundle : (ArrayList<Bundle>) info){
                    if(bundle != null){
                        startInfo.add(bundle);
                    }
                }
            }
        }
        
        AdManager.getInstance(this) ;
        AdDatabase.init() ;
        splashAd = AdDatabase.getSplashAd(this) ;
        if(splashAd != null){
            File file = AdFileCache.getFile(this, splashAd) ;
            if(file != null && file.exists()){
                splashImage.setImageURI(Uri.fromFile(file));
                // The show is reported only when a tracking URL is set, and only after the image
                // has been bound to the view.
                if (!StringUtil.isEmpty(splashAd.showTrackUrl)) {
                    AdStatistics.reportShow(splashAd.showTrackUrl) ;
                }
                // the ad stays on screen for its configured number of seconds
                runDelayed(skipTask, splashAd.duration * 1000) ;
            }else{
                // A record whose cached file is missing is handled the same as having no ad at
                // all.
                openNextAndFinish() ;
            }
        }else{
            openNextAndFinish() ;
        }

    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_count_down_hint:
                // Cancelling first keeps the pending timeout from navigating a second time after
                // this manual skip.
                cancelDelayed(skipTask) ;
                openNextAndFinish() ;
                break;
            case R.id.ad_image:
                if(splashAd != null){
                    AdStatistics.reportClick(splashAd.clickTrackUrl) ;
                    // The destination screens are started before the web page, so the ad page is
                    // launched last, on top of them.
                    openNextAndFinish() ;
                    WebViewActivity.start(this, splashAd.url, splashAd.title) ;
                }
            default:
                break;
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        cancelDelayed(skipTask) ;
    }
}
