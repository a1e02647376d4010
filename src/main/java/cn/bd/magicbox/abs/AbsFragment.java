/*
 * Base fragment that splits view creation into inflate then set up, with the platform's
 * three-argument call sealed so subclasses only fill in the two hooks.
 */
package cn.bd.magicbox.abs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base page: subclasses inflate their view and then set it up.
 */
public abstract class AbsFragment extends Fragment {

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    protected abstract void onViewCreated(View view);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView(inflater, container);
        onViewCreated(view);
        return view;
    }

    /** Runs the task later on the main thread. */
    protected final void post(Runnable task) {
        // A new handler on each call; the task runs on a later pass of the main loop even when
        // called from the main thread.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
