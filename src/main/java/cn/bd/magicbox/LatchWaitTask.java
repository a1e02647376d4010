/*
 * Background task that blocks until the loading activity's readyLatch reaches zero. Back on the UI
 * thread, it reports loading finished and starts the ad flow once at least two seconds have passed
 * since startTime.
 */
package cn.bd.magicbox;

import android.os.AsyncTask;

final class LatchWaitTask extends AsyncTask<Void, Void, Void>{

	final LoadingActivity activity;

	LatchWaitTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			activity.readyLatch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		NavigationHelper.onLoadingFinished(activity);
		// the loading screen stays for at least two seconds
		long delay = 2000 - (System.currentTimeMillis() - activity.startTime);
		// For example, if the latch opens 500 ms after startTime, delay is 1500 and the ad flow
		// starts 1.5 s later.
		if (delay <= 0) {
			activity.startAdFlow();
		}else {
			activity.runDelayed(new StartAdFlowTask(activity), delay);
		}
	}

}
