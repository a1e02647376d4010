/*
 * Routes both splash ad outcomes, no ad and ad closed, into one exit: open the main screen, then
 * finish the loading screen.
 */
package cn.bd.magicbox;

import cn.domob.android.ads.SplashListener;

/**
 * When the ad SDK has no splash ad, or its ad closes, the main screen opens and the loading
 * screen finishes.
 */
final class DomobSplashAdListener implements SplashListener {

	final LoadingActivity activity;

	DomobSplashAdListener(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNoAd() {
		onClosed();
	}

	@Override
	public void onClosed() {
		activity.openMainActivity();
		activity.finish();
	}
}
