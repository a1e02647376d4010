/*
 * Launches the app with no API server running and checks that it moves from the loading screen,
 * which shows the manifest version, to a main screen with the first tab selected.
 */
package cn.bd.magicbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final AppHost host = new AppHost();

    /** Without the API server, the splash ad SDK has no ad and the launch ends on the main screen. */
    @Test
    public void launcherReachesMainScreen() throws Exception {
        host.launch();
        // At 500 ms the loading screen is still on top.
        LoadingActivity loading = (LoadingActivity) host.run(500);
        assertEquals("1.0.0", ((TextView) loading.findViewById(R.id.txt_version)).getText().toString());
        // After 3500 ms more, main has replaced the loading screen, whose animation has stopped,
        // and main is the only screen.
        MainActivity main = (MainActivity) host.run(3500);
        assertTrue(loading.isDestroyed());
        assertFalse(loading.loadingAnimation.isRunning());
        assertTrue(((RadioButton) main.findViewById(R.id.tab_strategy)).isChecked());
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(1, host.screens.size());
    }
}
