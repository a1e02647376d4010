/*
 * Umeng message handler that moves custom messages onto the app's main thread and builds
 * notifications. Messages with builder id 1 get the custom_notification layout filled with the
 * title, text and both icons; any other id falls back to the library's default notification.
 */
package cn.bd.magicbox;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

final class NotificationMessageHandler extends UmengMessageHandler{

	final AppContext appContext;
	
	NotificationMessageHandler(AppContext appContext) {
		this.appContext=appContext;
	}

	@Override
	public final void dealWithCustomMessage(final Context context, final UMessage msg) {
		// Posting through a Handler on the main looper runs CustomMessageTask on the UI thread,
		// whichever thread delivered the message.
		new Handler(appContext.getMainLooper()).post(new CustomMessageTask(this, msg, context));
	}

	@Override
	public final Notification getNotification(Context context, UMessage msg) {
		Notification notification;
		switch (msg.builder_id) {
		case 1:
			// custom layout for builder id 1
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setSmallIcon(getSmallIconId(context, msg));
			RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
			myNotificationView.setTextViewText(R.id.notification_title, msg.title);
			myNotificationView.setTextViewText(R.id.notification_text, msg.text);
			myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
			myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
			builder.setContent(myNotificationView);
			notification = builder.build();
			// Assigning contentView on the built notification makes it carry the custom view as
			// its content.
			notification.contentView = myNotificationView;
			break;
		default:
			notification = super.getNotification(context, msg);
			break;
		}
		return notification;
	}
}
