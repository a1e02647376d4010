/*
 * Base activity that funnels creation into initActivity after the platform setup, offers bulk
 * click wiring, and posts or cancels delayed tasks on one main-thread handler it owns.
 */
package cn.bd.magicbox.abs;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Base screen: onCreate hands over to initActivity, and delayed work runs on the main thread.
 */
public abstract class AbsActivity extends Activity implements View.OnClickListener {

    /**
     * One handler per screen, so cancelDelayed removes exactly the tasks runDelayed posted here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    protected abstract void initActivity();

    protected final void enableOnClickListener(View.OnClickListener listener, int... ids) {
        for (int id : ids) {
            // Each id must exist in the current layout, or findViewById returns null and this
            // throws; call it after setContentView.
            findViewById(id).setOnClickListener(listener);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public final void runDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public final void cancelDelayed(Runnable task) {
        handler.removeCallbacks(task);
    }
}
