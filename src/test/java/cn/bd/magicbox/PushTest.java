package cn.bd.magicbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.umeng.message.PushAgent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final AppHost host = new AppHost();

    static String message(String id, String fields) {
        // Single quotes keep the literal readable and become double quotes for JSON, so fields
        // cannot contain a single quote of their own; message("m1", "'play_sound':false") gives
        // {"msg_id":"m1",...,"play_sound":false}.
        return ("{'msg_id':'" + id + "','title':'News','text':'Read it','ticker':'Breaking'," + fields + "}").replace('\'', '"');
    }

    static String webMessage(String id, String url) {
        // pushtype 1 together with a weburl marks a message that opens a page.
        return message(id, "'extra':{'pushtype':'1','weburl':'" + url + "'}");
    }

    static List<Notification> notifications(AppHost host) {
        return shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    static Notification notification(AppHost host, String msgId) {
        return shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(msgId.hashCode());
    }

    /** The main screen registers the intent service; a message goes through it. */
    private MainActivity deliver(String... bodies) throws Exception {
        host.launch();
        // 4000 ms takes the launch past the loading screen to main, which registers the intent
        // service.
        MainActivity main = (MainActivity) host.run(4000);
        for (String body : bodies) {
            PushAgent.getInstance(host.app).deliver(body);
        }
        // 500 ms lets the started service handle each body and post its notification.
        host.run(500);
        return main;
    }

    @Test
    public void tappedWebPushOpensPageAboveMain() throws Exception {
        MainActivity main = deliver(webMessage("m1", "http://example.com/news"));
        Notification notification = notification(host, "m1");
        assertEquals("News", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Read it", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        notification.contentIntent.send();
        // The tap goes through the loading screen first; the page then opens above the same main
        // screen.
        assertTrue(host.run(500) instanceof LoadingActivity);
        TabsTest.assertPage(host.run(3500), "http://example.com/news", "News");
        assertSame(main, host.screens.get(0).get());
        assertEquals(2, host.screens.size());
    }

    @Test
    public void otherPushesOpenMain() throws Exception {
        // pushtype 2, and pushtype 1 without a weburl, both only bring back main.
        MainActivity main = deliver(message("m1", "'extra':{'pushtype':'2','weburl':'http://example.com/x'}"),
                message("m2", "'extra':{'pushtype':'1'}"));
        for (Notification notification : notifications(host)) {
            notification.contentIntent.send();
            // Each tap returns the existing main screen without adding another.
            assertSame(main, host.run(4000));
            assertEquals(1, host.screens.size());
        }
    }

    @Test
    public void idsAndPlayFlags() throws Exception {
        // m1 is delivered twice, and the second replaces the first under the same id, so eight
        // deliveries leave seven notifications; both copies carry the same flags.
        deliver(message("m1", "'play_sound':false"), message("m2", "'play_vibrate':false,'play_lights':false"),
                message("m3", "'play_sound':false,'play_lights':false"), message("m4", "'play_sound':false,'play_vibrate':false"),
                message("m5", "'play_vibrate':false"), message("m6", "'play_sound':true"), message("m1", "'play_sound':false"),
                message("m7", "'play_sound':false,'play_vibrate':false,'play_lights':false"));
        // Any play flag left out stays on. m1, without sound, gives vibrate | lights; m6, with
        // sound explicitly on, gives DEFAULT_ALL; m7, with all three off, gives 0.
        int[] expected = {Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS, Notification.DEFAULT_SOUND,
                Notification.DEFAULT_VIBRATE, Notification.DEFAULT_LIGHTS,
                Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS, Notification.DEFAULT_ALL, 0};
        assertEquals(7, notifications(host).size());
        for (int i = 0; i < expected.length; i++) {
            // The id is passed as the assertion message, so a failure names the notification.
            assertEquals("m" + (i + 1), expected[i], notification(host, "m" + (i + 1)).defaults);
        }
    }

    @Test
    public void handlerBuildsNotificationsAndShowsCustomText() throws Exception {
        // Nothing has been launched here, so no intent service is registered and the agent hands
        // each message to the handler directly.
        PushAgent agent = PushAgent.getInstance(host.app);
        // builder_id 1 selects the custom layout and the ic_message icon; builder_id 2 gives a
        // standard notification with the title in its extras.
        agent.deliver(message("m1", "'builder_id':1"));
        Notification custom = notification(host, "m1");
        assertEquals(R.layout.custom_notification, custom.contentView.getLayoutId());
        assertEquals(R.drawable.ic_message, custom.icon);
        // apply inflates the RemoteViews so that its text views can be read.
        View view = custom.contentView.apply(host.app, null);
        assertEquals("News", ((TextView) view.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("Read it", ((TextView) view.findViewById(R.id.notification_text)).getText().toString());

        agent.deliver(message("m2", "'builder_id':2"));
        assertEquals("News", notification(host, "m2").extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(2, notifications(host).size());

        agent.deliver(message("m3", "'display_type':'custom','custom':'Hello there'"));
        // A custom display type shows its text as a toast and posts no notification, so the count
        // stays at 2; the 100 ms run lets the toast appear.
        host.run(100);
        assertEquals("Hello there", ShadowToast.getTextOfLatestToast());
        assertEquals(2, notifications(host).size());
    }

    /** The app is closed: a new main screen opens the queued pages. */
    @Test
    public void secondPushWhileLoadingIsQueued() throws Exception {
        // Finishing main leaves no screens, so both taps start from a closed app.
        deliver(webMessage("m1", "http://example.com/one"), webMessage("m2", "http://example.com/two")).finish();
        host.run(100);
        notification(host, "m1").contentIntent.send();
        // The second tap comes 300 ms later, while the first is still on the loading screen.
        host.run(300);
        notification(host, "m2").contentIntent.send();
        host.run(4000);
        // Both pages end up above a single new main screen, in tap order.
        assertEquals(3, host.screens.size());
        assertTrue(host.screens.get(0).get() instanceof MainActivity);
        TabsTest.assertPage(host.screens.get(1).get(), "http://example.com/one", "News");
        TabsTest.assertPage(host.screens.get(2).get(), "http://example.com/two", "News");
    }
}
