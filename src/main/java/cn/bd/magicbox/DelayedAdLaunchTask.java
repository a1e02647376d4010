/*
 * Runnable that calls LoadingActivity.openNextScreen again with a fixed ad; it is used to schedule
 * the ad-launch retries.
 */
package cn.bd.magicbox;

import cn.bd.magicbox.load.SplashAd;

final class DelayedAdLaunchTask implements Runnable{

	final LoadingActivity activity;
	final SplashAd adInfo;
	
	DelayedAdLaunchTask(LoadingActivity activity,SplashAd adInfo){
		this.activity=activity;
		this.adInfo=adInfo;
	}
	
	@Override
	public void run() {
		activity.openNextScreen(adInfo);
	}

}
