/*
 * Runnable handed to the loading screen's delayed queue; when it fires it starts that screen's ad
 * flow.
 */
package cn.bd.magicbox;

/**
 * Starts the ad flow once the loading screen's minimum time is over.
 */
final class StartAdFlowTask implements Runnable {

	final LoadingActivity activity;

	StartAdFlowTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startAdFlow();
	}
}
