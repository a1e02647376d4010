/*
 * Runs the startup screen: it shows the version and a logo animation, parses the bundled data.xml
 * into the AppData strategy, handbook and reinforce models, and prepares the splash ad sources. On
 * the first resume it starts a LatchWaitTask, which calls startAdFlow after the two-second minimum
 * once readyLatch opens. startAdFlow uses the ad cached during init first, then any available
 * database ad, and otherwise hands the banner view to splashAd. openNextScreen either moves to
 * AdSplashActivity, retries while the ad file is not ready, or falls back to MainActivity.
 */
package cn.bd.magicbox;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bd.magicbox.abs.AbsActivity;
import cn.bd.magicbox.data.AppData;
import cn.bd.magicbox.db.AdDatabase;
import cn.bd.magicbox.load.AdFileCache;
import cn.bd.magicbox.load.AdManager;
import cn.bd.magicbox.load.SplashAd;
import cn.bd.magicbox.message.MessageCenter;
import cn.bd.magicbox.entity.Handbook;
import cn.bd.magicbox.entity.ReinforceGroup;
import cn.bd.magicbox.entity.StrategyData;
import cn.bd.magicbox.util.VersionUtils;
import cn.domob.android.ads.ax;
import cn.domob.android.ads.ba;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LoadingActivity extends AbsActivity {

	/**
	 * Static flag checked before the ad screen is opened; while it is true, openNextScreen takes
	 * the retry or fallback path even when the file exists.
	 */
	public static boolean adDisplayed = false;
	AnimationDrawable loadingAnimation;
	/**
	 * Created with a count of 1 in initActivity; LatchWaitTask waits on it off the main thread.
	 */
	CountDownLatch readyLatch;

	private SplashAd cachedAd;

	/**
	 * Navigation bundles from the launch intent and any later intents, passed on under the
	 * "start_info" extra when non-empty.
	 */
	private ArrayList startInfo = new ArrayList(2);

	/**
	 * Ensures the wait task and the message load run only on the first resume, not on later ones.
	 */
	private boolean hasStarted = false;
	long startTime = 0;

	private ax splashAd;

	private int retryCount = 0;

	private void addStartInfo(Bundle bundle) {
		if (bundle != null) {
			startInfo.add(bundle);
		}
	}

	/**
	 * For example, if the file is still not usable on each call, three retries run 2 s apart and
	 * the fourth call opens MainActivity, about 6 s later. A null file skips the retries entirely.
	 */
	void openNextScreen(SplashAd adInfo) {
		File f = AdFileCache.getFile(this, adInfo);
		if (f != null) {
			if (f.exists() && !adDisplayed) {
				Intent intent = new Intent(this, AdSplashActivity.class);
				if (startInfo.size()>0) {
					intent.putExtra("start_info", startInfo);
				}
				startActivity(intent);
				finish();
			} else {
				// retry up to three times, two seconds apart
				if (retryCount < 3) {
					retryCount++;
					runDelayed(new DelayedAdLaunchTask(this, adInfo), 2000);
				} else {
					openMainActivity();
					finish();
				}
			}
		} else {
			openMainActivity();
			finish();
		}
	}

	final void startAdFlow() {
		if (cachedAd != null) {
			openNextScreen(cachedAd);
		} else {
			AdManager.getInstance(this);
			AdDatabase.init();
			SplashAd ad = AdDatabase.getAvailableAd(this);
			if (ad != null) {
				openNextScreen(ad);
			} else {
				splashAd.a(this, findViewById(R.id.ad_banner));
			}
		}
	}

	final void openMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		if (startInfo.size()>0) {
			intent.putExtra("start_info", startInfo);
		}
		startActivity(intent);
	}

	@Override
	protected final void initActivity() {
		setContentView(R.layout.activity_loading);
		ImageView loadingMask = findViewById(R.id.logo);
		TextView txtVersion = findViewById(R.id.txt_version);
		txtVersion.setText(VersionUtils.getVersionName(this));
		// The bundle from the launch intent is queued first; bundles from onNewIntent are appended
		// after it.
		Bundle b = getIntent().getBundleExtra("bundle");
		addStartInfo(b);
		startTime = System.currentTimeMillis();
		readyLatch = new CountDownLatch(1);
		loadingAnimation = (AnimationDrawable) loadingMask.getDrawable();
		Handler animationStartDelay = new Handler();
		animationStartDelay.postDelayed(new Runnable() {
			public void run() {
				if (loadingAnimation != null) {
					loadingAnimation.start();
				}
			}
		}, 100);
		AssetManager am = getAssets();
		// Parse failures are only logged, so the AppData models may be left unset or partly filled
		// while startup continues.
		try (InputStream in = am.open("data.xml")) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(in);

			Element root = doc.getDocumentElement();
			AppData.strategies = new StrategyData();
			// Each section is the first element named a, b or c; item(0) yields null when that tag
			// is absent, and the null is passed to parse.
			AppData.strategies.parse(root.getElementsByTagName("a").item(0));
			AppData.handbooks = new Handbook();
			AppData.handbooks.parse(root.getElementsByTagName("b").item(0));
			AppData.reinforces = new ReinforceGroup();
			AppData.reinforces.parse(root.getElementsByTagName("c").item(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		AdManager.getInstance(this);
		AdDatabase.init();
		// Read before loadAds is called, so startAdFlow works with whatever ad the database
		// already held at this point.
		cachedAd = AdDatabase.getSplashAd(this);
		AdManager.getInstance(this).loadAds(this);
		splashAd = new ax(this, "YOUR_DOMOB_PUBLISHER_ID", "YOUR_DOMOB_PLACEMENT_ID", ba.SplashModeFullScreen) ;
		splashAd.a(new DomobSplashAdListener(this)) ;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the loading screen cannot be left before it navigates on by itself.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Bundle b = intent.getBundleExtra("bundle");
		if (b != null) {
			addStartInfo(b);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(! hasStarted){
			hasStarted=true;
			LatchWaitTask task = new LatchWaitTask(this);
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				task.execute();
			}
			MessageCenter.getInstance(this).load(new MessageCenterCallback(this));
		}
	}
}
