/*
 * Tests the splash and floating ads against the stub API server. Each test first loads the ad list
 * and waits until both floating ad images are cached. It then launches the app and runs it until
 * the splash activity shows an image. From there the tests check tracking events recorded by the
 * server, where the floating ad sits in main's container, and which screens a tap, a skip or a
 * push notification opens.
 */
package cn.bd.magicbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bd.magicbox.ads.FloatingAdView;
import cn.bd.magicbox.load.AdFileCache;
import cn.bd.magicbox.load.AdManager;
import cn.bd.magicbox.load.SplashAd;

import com.umeng.message.PushAgent;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {

    /**
     * The rule starts the server and its proxy before each test, so the ad loading and tracked()
     * below both reach it.
     */
    @Rule
    public final StubServer server = new StubServer();

    private final AppHost host = new AppHost();

    /** Once the list is loaded and its images cached, the loading screen opens the splash ad. */
    private AdSplashActivity openSplash() throws Exception {
        AdManager.getInstance(host.app).loadAds(host.app);
        // Polls at most 1000 times, 10 ms apart (about 10 s); if the images never appear, the loop
        // just ends and the splash image assertion below is what fails.
        for (int i = 0; i < 1000 && !cached(AdManager.getInstance(host.app).getFloatingAds()); i++) {
            Thread.sleep(10);
        }
        host.launch();
        // The cast fails if any screen other than the splash ad is on top after 3000 ms of app
        // time.
        AdSplashActivity splash = (AdSplashActivity) host.run(3000);
        assertNotNull(((ImageView) splash.findViewById(R.id.splash_image)).getDrawable());
        return splash;
    }

    /** Both floating ads' images, the last downloaded, are cached. */
    private boolean cached(List<SplashAd> floating) {
        // Only the second ad's file is checked, since it is downloaded last; the size check of 2
        // also keeps get(1) in range.
        return floating.size() == 2 && AdFileCache.getFile(host.app, floating.get(1)).exists();
    }

    private static FloatingAdView floatingAd(MainActivity main) {
        RelativeLayout container = (RelativeLayout) main.findViewById(R.id.container);
        // The floating ad is taken to be the last child added to the container.
        return (FloatingAdView) container.getChildAt(container.getChildCount() - 1);
    }

    @Test
    public void splashThenFloatingAd() throws Exception {
        openSplash();
        // After 1000 ms more the splash show event must be recorded, and a further 2500 ms carries
        // the app on to the main screen.
        host.run(1000);
        assertTrue(server.tracked().contains("ad=s1&event=show"));
        MainActivity main = (MainActivity) host.run(2500);
        FloatingAdView ad = floatingAd(main);
        assertNotNull(ad.getDrawable());
        int[] rules = ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules();
        // getRules holds a non-zero value for each rule that is set, so both checks together mean
        // the ad is pinned bottom-right.
        assertTrue(rules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0 && rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);
        ad.performClick();
        TabsTest.assertPage(host.run(1000), "http://example.com/ads/gift", "Gift pack");
        assertTrue(server.tracked().contains("ad=f1&event=click"));
    }

    @Test
    public void tappedSplashOpensItsPageAboveMain() throws Exception {
        openSplash().findViewById(R.id.ad_image).performClick();
        TabsTest.assertPage(host.run(1000), "http://example.com/ads/summer", "Summer event");
        // Main stays under the ad page and nothing else remains in the task, so there are exactly
        // two screens.
        assertTrue(host.screens.get(0).get() instanceof MainActivity);
        assertEquals(2, host.screens.size());
        assertTrue(server.tracked().contains("ad=s1&event=click"));
    }

    @Test
    public void skipOpensMainAndSettingHidesFloatingAd() throws Exception {
        // commit writes synchronously, so the disabled setting is stored before the splash and
        // main screens read it.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("ad_enabled", false).commit();
        // The countdown hint acts as the skip control and leads straight to main.
        openSplash().findViewById(R.id.left_count_down_hint).performClick();
        MainActivity main = (MainActivity) host.run(200);
        assertEquals(View.GONE, floatingAd(main).getVisibility());
    }

    @Test
    public void pushPageOpensAfterSplashAd() throws Exception {
        openSplash();
        // 3500 ms takes the app past the splash ad to the main screen.
        MainActivity main = (MainActivity) host.run(3500);
        PushAgent.getInstance(host.app).deliver(PushTest.webMessage("m1", "http://example.com/news"));
        host.run(500);
        PushTest.notification(host, "m1").contentIntent.send();
        // A tapped notification first shows the splash ad again; after it, the pushed page opens
        // above the same main instance.
        assertTrue(host.run(3000) instanceof AdSplashActivity);
        TabsTest.assertPage(host.run(3500), "http://example.com/news", "News");
        assertSame(main, host.screens.get(0).get());
        assertEquals(2, host.screens.size());
    }
}
