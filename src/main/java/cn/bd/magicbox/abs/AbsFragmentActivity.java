/*
 * Base for the main screen that reads a list of navigation bundles under "start_info" from the
 * launching intent and from each later intent delivered to the running instance, opening them in
 * list order.
 */
package cn.bd.magicbox.abs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.bd.magicbox.NavigationHelper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base of the main screen: opens each bundle queued under "start_info", whether it arrives with
 * the first intent or with a later one.
 */
public abstract class AbsFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openStartInfo(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openStartInfo(intent);
    }

    private void openStartInfo(Intent intent) {
        Serializable info = intent == null ? null : intent.getSerializableExtra("start_info");
        // Anything other than an ArrayList, a missing extra included, is ignored; a null or
        // url-less entry opens the main screen.
        if (info instanceof ArrayList) {
            for (Bundle bundle : (ArrayList<Bundle>) info) {
                NavigationHelper.navigate(this, bundle);
            }
        }
    }
}
