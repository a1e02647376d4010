/*
 * Drives the app under Robolectric as a device would. launch only posts the launcher intent; run
 * then advances the main looper in 100 ms steps. After each step it opens the started activities,
 * runs started services until they stop, prints new screens and tears down finishing ones. The
 * screens, stopped and unseen lists are shared by run and open: open pushes a screen and stops the
 * old top, and run later resumes that top once what covered it is gone. Starts are picked up only
 * inside run, so callers must run after any action that starts something.
 */
package cn.bd.magicbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

/**
 * The app's host here. README's start command runs start(): it opens the app from its launcher
 * intent, runs the main thread's clock and lets background work go on, starts each activity and
 * service that the app starts as Android would (a live single-task activity gets the intent as a
 * new intent; a service runs until it stops itself), and prints and photographs each screen
 * reached. Tests drive the app through it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    final Application app = RuntimeEnvironment.getApplication();
    /** The task's activities, the top last. */
    final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Controllers already paused and stopped; an entry leaves the list when its screen is resumed
     * or destroyed, so no controller is stopped twice.
     */
    private final List<ActivityController<? extends Activity>> stopped = new ArrayList<>();
    /**
     * Activities opened during the current step, printed at the end of that step.
     */
    private final List<Activity> unseen = new ArrayList<>();
    /**
     * Set only by start, so tests print nothing and write no screenshots.
     */
    private boolean show;

    @Test
    public void start() throws Exception {
        show = true;
        launch();
        // 12000 ms of app time is 120 steps of 100 ms.
        run(12000);
    }

    /** A person taps the app's icon: its launcher intent is started. */
    void launch() {
        app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Runs the app for this long on its clock, following what it starts; returns the top screen. */
    Activity run(long millis) throws Exception {
        ShadowApplication shadow = shadowOf(app);
        // Each step sleeps 20 ms of real time so background threads can progress, then moves the
        // main clock 100 ms. Durations round up to whole steps: 250 ms runs 3 steps, 50 ms runs 1
        // and 0 runs none.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Starts are drained until none are left, since an activity can start another while it
            // is being set up.
            for (List<Intent> started; !(started = inOrder(shadow::getNextStartedActivity)).isEmpty(); ) {
                for (Intent next : started) {
                    open(next);
                }
            }
            for (Intent next : inOrder(shadow::getNextStartedService)) {
                // startCommand(0, 1) passes flags 0 and start id 1.
                ServiceController<? extends Service> service = Robolectric.buildService(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Service.class), next).create().startCommand(0, 1);
                // Waits at most 1000 × 10 ms for the service to stop itself, then destroys it
                // either way.
                for (int i = 0; i < 1000 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
                    Thread.sleep(10);
                }
                service.destroy();
            }
            for (Activity activity : unseen) {
                print(activity);
            }
            unseen.clear();
            // Iterates over a copy because screens is changed inside the loop.
            for (ActivityController<? extends Activity> c : new ArrayList<>(screens)) {
                // A screen already in stopped is removed from that list and destroyed directly;
                // one still resumed is paused and stopped first, keeping the lifecycle order.
                if (c.get().isFinishing()) {
                    (stopped.remove(c) ? c : c.pause().stop()).destroy();
                    screens.remove(c);
                }
            }
            // When the screen covering the top has finished and the top is still stopped, it is
            // restarted and resumed; removing it from stopped makes this happen only once.
            if (!screens.isEmpty() && stopped.remove(top(screens))) {
                top(screens).restart().resume();
            }
        }
        // Gives null once every screen has finished.
        return screens.isEmpty() ? null : top(screens).get();
    }

    /** Robolectric hands out the latest start first. */
    private static List<Intent> inOrder(Supplier<Intent> latest) {
        LinkedList<Intent> started = new LinkedList<>();
        for (Intent next; (next = latest.get()) != null; ) {
            // addFirst reverses the latest-first order, so the list runs from the first start to
            // the last.
            started.addFirst(next);
        }
        return started;
    }

    private static <T> T top(List<T> list) {
        return list.get(list.size() - 1);
    }

    private void open(Intent intent) throws Exception {
        // The manifest entry for the intent's component supplies the launch mode and the class
        // name.
        ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        for (ActivityController<? extends Activity> c : screens) {
            // Any launch mode other than standard reuses a live instance of the same class
            // anywhere in the list and hands it the intent through onNewIntent; screens above it
            // are left in place.
            if (info.launchMode != ActivityInfo.LAUNCH_MULTIPLE && c.get().getClass().getName().equals(info.name)
                    && !c.get().isFinishing()) {
                c.newIntent(intent);
                return;
            }
        }
        // The old top is paused and stopped before the new screen is built, unless it is stopped
        // already.
        if (!screens.isEmpty() && !stopped.contains(top(screens))) {
            stopped.add(top(screens).pause().stop());
        }
        // setup takes the new activity through create, start, postCreate, resume and visible, so
        // it is laid out before print draws it.
        screens.add(Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup());
        unseen.add(top(screens).get());
    }

    private void print(Activity activity) throws Exception {
        if (!show) {
            return;
        }
        System.out.println("== " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        new File("target/screens").mkdirs();
        // The decor must already be laid out, because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The number is the count of files already there plus one; with two screenshots present,
        // the next is named 3-MainActivity.png, so names sort in the order screens were reached.
        File file = new File("target/screens", new File("target/screens").list().length + 1 + "-"
                + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }

    private static void printTexts(View view) {
        // isShown checks the view and all of its ancestors, so hidden views and everything under
        // them are skipped.
        if (!view.isShown()) {
            return;
        }
        // A TextView with text is printed, not descended into; that includes CompoundButtons,
        // which also show their checked state. An empty TextView is not a ViewGroup, so it prints
        // nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            boolean checked = view instanceof CompoundButton && ((CompoundButton) view).isChecked();
            System.out.println("   " + ((TextView) view).getText() + (checked ? " [checked]" : ""));
        } else if (view instanceof WebView) {
            System.out.println("   web page: " + ((WebView) view).getUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
