package com.umeng.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the push SDK's agent (the SDK is not served). It keeps the app's intent service
 * and message handler, gives the device a registration id, and deliver() plays the push channel.
 */
public final class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private Class<? extends UmengBaseIntentService> serviceClass;
    private UmengMessageHandler handler = new UmengMessageHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    /** Nothing to count here. */
    public void onAppStart() {
    }

    /** Registers the device, once: its id is what UmengRegistrar returns. */
    public void enable() {
        if (UmengRegistrar.getRegistrationId(context).length() == 0) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(UmengRegistrar.KEY, UUID.randomUUID().toString()).commit();
        }
    }

    public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.handler = handler;
    }

    /**
     * A message body arrives: it goes to the registered intent service as its "body" extra, or,
     * with none registered, to the message handler.
     */
    public void deliver(String body) throws JSONException {
        if (serviceClass != null) {
            context.startService(new Intent(context, serviceClass).putExtra("body", body));
            return;
        }
        UMessage msg = new UMessage(new JSONObject(body));
        if ("custom".equals(msg.display_type)) {
            handler.dealWithCustomMessage(context, msg);
        } else {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .notify(msg.msg_id.hashCode(), handler.getNotification(context, msg));
        }
    }
}
