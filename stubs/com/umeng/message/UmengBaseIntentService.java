package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.app.IntentService;

/** Stand-in for the push SDK's intent service: each intent it gets is a message for onMessage. */
public abstract class UmengBaseIntentService extends IntentService {

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onMessage(this, intent);
    }

    protected void onMessage(Context context, Intent intent) {
    }
}
