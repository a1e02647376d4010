package com.umeng.message;

import android.content.Context;
import android.preference.PreferenceManager;

/** Stand-in for the push SDK's registrar: the id that PushAgent.enable() gave this device. */
public final class UmengRegistrar {

    static final String KEY = "umeng_registration_id";

    /** "" before the device is registered. */
    public static String getRegistrationId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, "");
    }
}
