/*
 * Turns incoming push payloads into system notifications. onMessage parses the JSON body into a
 * UMessage and picks a navigation bundle: a web page for push type "1" with a URL, otherwise the
 * main screen. It wraps that bundle in a broadcast intent with the raw message attached and posts
 * a notification whose id comes from the message id. Any failure, such as a malformed body, is
 * only logged and no notification is posted.
 */
package cn.bd.magicbox;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import cn.bd.magicbox.util.LogUtils;

import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONObject;

public class UmengPushIntentService extends UmengBaseIntentService {

	private static final String logTag=UmengPushIntentService.class.getSimpleName() ;
	
	/**
	 * Builds the broadcast with the custom navigation action, carrying the bundle under the same
	 * "bundle" key that LoadingActivity reads from its intent.
	 */
	private static Intent createNavigationIntent(Bundle b){
		Intent intent=new Intent() ;
		intent.setAction("cn.bd.magicbox.intent.navigation") ;
		intent.putExtra("bundle", b);
		LogUtils.e(logTag,"bundle="+b) ;
		return intent ;
	}
	
	@Override
	protected final void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
		try{
			String messageStr = intent.getStringExtra("body");
			LogUtils.e(logTag,"message="+ messageStr ) ;
			UMessage msg = new UMessage(new JSONObject(messageStr));
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context) ;
			builder.setAutoCancel(true) ;
			builder.setSmallIcon(R.drawable.ic_message) ;
			builder.setContentTitle(msg.title) ;
			builder.setContentText(msg.text) ;
			builder.setTicker(msg.ticker) ;
			Map<String, String> extras=msg.extra ;
			String pushtype=null;
			String url=null;
			Intent newIntent=null;
			// push type "1" opens the given web page
			if(extras != null){
			    pushtype=extras.get("pushtype");
			    if("1".equals(pushtype)){
			        url=extras.get("weburl") ;
			        if(url != null){
			            newIntent=createNavigationIntent(NavigationHelper.buildWebBundle(msg.title, url)) ;
			        }
			    }
			}
			// No extras, another push type or a missing URL all fall back to the main screen
			// bundle.
			if(newIntent==null){
			    newIntent=createNavigationIntent(NavigationHelper.buildMainBundle()) ;
			}
			newIntent.putExtra("message", messageStr) ;
			
			// The msg_id hash serves as both the request code and the notification id. A repeat of
			// the same message id therefore replaces the earlier notification, and
			// FLAG_CANCEL_CURRENT replaces its pending intent.
			int id = msg.msg_id.hashCode() ;
			PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, newIntent, PendingIntent.FLAG_CANCEL_CURRENT) ;
			builder.setContentIntent(contentIntent) ;
			
			// The first four branches cover all three flags together or exactly one flag alone.
			if(msg.play_sound && msg.play_vibrate && msg.play_lights){
				builder.setDefaults(Notification.DEFAULT_ALL) ;
			}else if(msg.play_sound && !msg.play_vibrate && !msg.play_lights){
				builder.setDefaults(Notification.DEFAULT_SOUND) ;
			}else if(msg.play_vibrate && !msg.play_sound && !msg.play_lights){
				builder.setDefaults(Notification.DEFAULT_VIBRATE) ;
			}else if(msg.play_lights && !msg.play_sound && !msg.play_vibrate){
				builder.setDefaults(Notification.DEFAULT_LIGHTS) ;
			}else{
				// Mixed settings combine flags bit by bit, and none gives 0. For example, sound plus
				// lights gives DEFAULT_SOUND | DEFAULT_LIGHTS.
				int defaults = 0 ;
				if(msg.play_sound)
					defaults |= Notification.DEFAULT_SOUND ;
				if(msg.play_vibrate)
					defaults |= Notification.DEFAULT_VIBRATE ;
				if(msg.play_lights)
					defaults |= Notification.DEFAULT_LIGHTS ;
				builder.setDefaults(defaults) ;
			}
			
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.notify(id, builder.build());
		}catch(Exception e){
			LogUtils.e(logTag,e.getMessage()) ;
		}
		
	}

	
}
