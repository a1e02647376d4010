/*
 * Counts down the loading screen's ready latch when the message center reports it has loaded, so
 * whatever waits on that latch can go on.
 */
package cn.bd.magicbox;

import cn.bd.magicbox.message.MessageCenter;

/**
 * Releases the loading screen's latch once the message center has loaded.
 */
final class MessageCenterCallback implements MessageCenter.Callback {

	final LoadingActivity activity;

	MessageCenterCallback(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded() {
		activity.readyLatch.countDown();
	}
}
