/*
 * Turns a tapped notification's broadcast into a launch of the loading screen, passing its
 * navigation bundle through under the same key.
 */
package cn.bd.magicbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives a tapped push notification's navigation intent and opens the loading screen with its
 * bundle.
 */
public class NavigationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent start = new Intent(context, LoadingActivity.class);
        // Starting an activity from a receiver's non-activity context needs the new task flag.
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start.putExtra("bundle", intent.getBundleExtra("bundle"));
        context.startActivity(start);
    }
}
