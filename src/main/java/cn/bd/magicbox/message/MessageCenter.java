/*
 * Singleton whose load starts a background thread that posts the callback to the main looper, so
 * onLoaded always runs on the main thread, once per load call.
 */
package cn.bd.magicbox.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads off the main thread and reports back once, on the main thread.
 */
public final class MessageCenter {

    public interface Callback {
        void onLoaded();
    }

    private static MessageCenter instance;

    public static synchronized MessageCenter getInstance(Context context) {
        if (instance == null) {
            instance = new MessageCenter();
        }
        return instance;
    }

    public void load(final Callback callback) {
        // The handler is bound to the main looper here, so the caller's thread does not matter.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        callback.onLoaded();
                    }
                });
            }
        }.start();
    }
}
