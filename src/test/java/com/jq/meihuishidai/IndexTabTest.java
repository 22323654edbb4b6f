/*
 * Runs MainActivity under Robolectric against a StubServer that setUp builds with Run.server and
 * tearDown stops with Run.stop, and reads the screen's text through Run.shows. One test selects
 * the favorable_rb tab and checks the first page of headlines, categories, grid entries and
 * products. The other test makes two pull-up gestures on main_index_sv: the first must bring in a
 * product from the next page, and the second must bring in the end-of-list text. pullUp scrolls
 * the list content to its end and then feeds a synthetic drag to the view through touch.
 */
package com.jq.meihuishidai;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jq.meihuishidai.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexTabTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Run.server();
    }

    @After
    public void tearDown() throws Exception {
        Run.stop(server);
    }

    @Test
    public void mainOpensOnTheIndexTabWithTheServersHeadlinesCategoriesAndProducts() throws Exception {
        Activity main = Run.open(MainActivity.class);
        Run.click(main.getWindow().getDecorView(), R.id.favorable_rb);
        // Both names are awaited together, one from the bottom list and one from the horizontal
        // strip, so the snapshot below is taken only once both loads have drawn.
        assertTrue(Run.until(() -> Run.shows(main).contains("补水保湿面膜") && Run.shows(main).contains("USB小风扇")));
        Run.print(main);
        String shown = Run.shows(main);
        assertTrue(shown, shown.contains("新人专享：首单立减5元"));   // headline
        assertTrue(shown, shown.contains("女装"));                   // category tab from the menu
        assertTrue(shown, shown.contains("超级搜索"));               // function grid
        assertTrue(shown, shown.contains("USB小风扇"));              // horizontal strip (favourites)
        assertTrue(shown, shown.contains("纯棉宽松T恤"));            // bottom list, page 1
        // The same snapshot is used, with no pull-up yet, so a page-2 product must be absent.
        assertFalse(shown, shown.contains("桌面手机支架"));          // the 12th product is on page 2
    }

    @Test
    public void pullingUpLoadsTheNextPageOfProducts() throws Exception {
        Activity main = Run.open(MainActivity.class);
        assertTrue(Run.until(() -> Run.shows(main).contains("补水保湿面膜")));
        View list = main.findViewById(R.id.main_index_sv);
        // The first pull-up must add the page-2 product and the second must reach the end-of-list
        // text, so the two calls keep this order.
        pullUp(list);
        assertTrue(Run.until(() -> Run.shows(main).contains("桌面手机支架")));
        Run.print(main);
        pullUp(list);
        assertTrue(Run.until(() -> Run.shows(main).contains("已加载全部")));
    }

    /** Scrolls the pull-to-refresh view's content to its end, then drags up and lets go. */
    private static void pullUp(View ptr) {
        // The cast holds only if main_index_sv is a PullToRefreshBase; getRefreshableView returns
        // the inner view that actually scrolls.
        View content = ((com.bravafen.library.widget.pulltorefresh.PullToRefreshBase<?>) ptr).getRefreshableView();
        // 1 << 20 is 1,048,576 px, which is past any real content height, so the content rests at
        // its bottom before the drag starts.
        content.scrollTo(0, 1 << 20);
        Run.idle(0);
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f;
        touch(ptr, t, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves of 60 px each carry the finger from y − 60 up to y − 600. Every move shares
        // the down time t.
        for (int i = 1; i <= 10; i++) touch(ptr, t, MotionEvent.ACTION_MOVE, x, y - 60 * i);
        // The release is at y − 600, where the last move ended, so the whole drag is 600 px upward
        // from the centre.
        touch(ptr, t, MotionEvent.ACTION_UP, x, y - 600);
        Run.idle(0);
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // downTime stays at the gesture's start and eventTime is the current uptime; meta state is
        // 0. The event is recycled right after dispatch, so it must not be kept.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
