/*
 * Tests the main screen's tabs: the strategy panels built from content data, switching between the
 * two strategy views, the handbook and reinforce grids opening web pages, pressing back twice to
 * exit, and parsing a null handbook section. Every page check goes through assertPage, which the
 * ad and push tests also use to confirm that a WebViewActivity shows a URL and title.
 */
package cn.bd.magicbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import cn.bd.magicbox.common.WebViewActivity;
import cn.bd.magicbox.entity.Handbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private final AppHost host = new AppHost();

    /** The page shows the url in its WebView, under the title. */
    static void assertPage(Activity page, String url, String title) {
        assertTrue(page instanceof WebViewActivity);
        // The WebView is taken as the first child of the content frame, that is, the page's whole
        // content view.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, webView.getUrl());
        assertEquals(title, page.getTitle().toString());
    }

    private MainActivity openMain() throws Exception {
        host.launch();
        return (MainActivity) host.run(4000);
    }

    private static View child(View view, int... path) {
        for (int i : path) {
            // Follows the indexes in turn: child(v, 2, 1) is the second child of v's third child.
            // Each step but the last must land on a ViewGroup, or the cast throws.
            view = ((ViewGroup) view).getChildAt(i);
        }
        return view;
    }

    @Test
    public void strategyPanelsOpenTheirPages() throws Exception {
        MainActivity main = openMain();
        // Each category view's first child is the panel checked below.
        View first = child(main.findViewById(R.id.view_category_1), 0);
        View second = child(main.findViewById(R.id.view_category_2), 0);
        // header image, a row of four, then two buttons padded with two blanks
        assertTrue(child(first, 0) instanceof ImageView);
        assertEquals(4, ((ViewGroup) child(first, 2)).getChildCount());
        // Cell 1 holds one of the two buttons and cell 2 is one of the blanks, so it has no
        // children.
        assertEquals(1, ((ViewGroup) child(first, 2, 1)).getChildCount());
        assertEquals(0, ((ViewGroup) child(first, 2, 2)).getChildCount());
        // an icon that is not a drawable adds no header image
        assertFalse(child(second, 0) instanceof ImageView);

        main.findViewById(R.id.radioButton_strategy_second).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.strategy_first).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.strategy_second).getVisibility());

        // This button opens nothing, so main stays on top.
        child(second, 0, 1, 0).performClick();
        assertSame(main, host.run(300));
        child(second, 0, 0, 0).performClick();
        assertPage(host.run(300), "http://example.com/strategy/events", "Strategy");
    }

    @Test
    public void gridCellsOpenTheirItems() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.tab_handbook).performClick();
        // The tab's radio button drives the pager, and run lets the page switch.
        host.run(300);
        assertEquals(1, main.viewPager.getCurrentItem());
        GridView grid = (GridView) main.findViewById(R.id.gridView_handbook);
        assertEquals(3, grid.getChildCount());
        // The second cell must already show its image by this point.
        assertNotNull(((ImageView) grid.getChildAt(1)).getDrawable());
        grid.getChildAt(1).performClick();
        Activity page = host.run(300);
        assertPage(page, "http://example.com/handbook/monsters", "Monsters");
        // Finishing the page makes run destroy it and restart and resume main.
        page.finish();
        assertSame(main, host.run(300));

        main.findViewById(R.id.tab_reinforce).performClick();
        host.run(300);
        grid = (GridView) main.findViewById(R.id.gridView_reinforce);
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(2).performClick();
        assertPage(host.run(300), "http://example.com/reinforce/runes", "Runes");
    }

    @Test
    public void backTwiceExits() throws Exception {
        MainActivity main = openMain();
        // The first back press only shows a toast; a second one straight after finishes main.
        main.onBackPressed();
        assertEquals(main.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void missingSectionLeavesEmptyList() {
        Handbook handbook = new Handbook();
        // A null section leaves the item list empty and does not throw.
        handbook.parse(null);
        assertTrue(handbook.items.isEmpty());
    }
}
