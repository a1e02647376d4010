/*
 * Runnable that displays a push message's custom payload as a long toast in the stored context;
 * toasts need a looper thread, so it is meant to be posted to the main one.
 */
package cn.bd.magicbox;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.entity.UMessage;

/**
 * Shows a custom push message's text on the main thread.
 */
final class CustomMessageTask implements Runnable {

	final UMessage msg;
	final Context context;

	CustomMessageTask(NotificationMessageHandler handler, UMessage msg, Context context) {
		this.msg = msg;
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
	}
}
