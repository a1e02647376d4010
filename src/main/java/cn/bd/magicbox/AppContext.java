/*
 * Application that installs the push message handler at startup and keeps a process-wide flag,
 * reached through the static instance, telling whether the main screen was created.
 */
package cn.bd.magicbox;

import cn.bd.magicbox.abs.AbsApplication;

import com.umeng.message.PushAgent;

/**
 * The application: registers the push message handler and remembers whether the main screen
 * has been created in this process.
 */
public class AppContext extends AbsApplication {

    /**
     * Only ever set to true, so it stays set until the process ends.
     */
    private boolean mainCreated = false;

    @Override
    public void onCreate() {
        super.onCreate();
        PushAgent.getInstance(this).setMessageHandler(new NotificationMessageHandler(this));
    }

    public static boolean isMainCreated() {
        return ((AppContext) getInstance()).mainCreated;
    }

    public static void onMainCreated() {
        ((AppContext) getInstance()).mainCreated = true;
    }
}
