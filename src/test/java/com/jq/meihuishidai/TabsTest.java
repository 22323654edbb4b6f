/*
 * Opens MainActivity against the stub server, taps one bottom tab by its view id and checks the
 * texts the screen shows once the server's data arrives. Each test first polls with Run.until and
 * ignores its result. The assertions that follow read the screen again and pass its full text as
 * the failure message, so a timeout shows what did appear.
 */
package com.jq.meihuishidai;

import android.app.Activity;

import com.jq.meihuishidai.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The brand, friends-circle and category tabs of MainActivity, filled from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Run.server();
    }

    @After
    public void tearDown() throws Exception {
        Run.stop(server);
    }

    /**
     * Run.click throws an AssertionError when the tab is not shown or has no size, so a missing
     * tab fails here rather than at the text checks.
     */
    private Activity tab(int id) throws Exception {
        Activity main = Run.open(MainActivity.class);
        Run.click(main.getWindow().getDecorView(), id);
        return main;
    }

    @Test
    public void brandTabShowsTheBrandCategoriesBrandsAndActivities() throws Exception {
        Activity main = tab(R.id.seckill_rb);
        Run.until(() -> Run.shows(main).contains("伊芙丽") && Run.shows(main).contains("夏日女装节"));
        Run.print(main);
        String shown = Run.shows(main);
        assertTrue(shown, shown.contains("女装品牌") && shown.contains("美妆品牌"));
        assertTrue(shown, shown.contains("优衣库") && shown.contains("伊芙丽"));
        assertTrue(shown, shown.contains("夏日女装节") && shown.contains("满199减100"));
    }

    @Test
    public void friendsCircleTabShowsTheRecommendedGoods() throws Exception {
        Activity main = tab(R.id.credits_exchange_rb);
        Run.until(() -> Run.shows(main).contains("纯棉短袖T恤女夏季宽松"));
        Run.print(main);
        String shown = Run.shows(main);
        assertTrue(shown, shown.contains("纯棉短袖T恤女夏季宽松"));
        assertTrue(shown, shown.contains("夏天必备的纯棉T恤，透气不闷汗，券后只要29.9元！"));
        assertTrue(shown, shown.contains("分享赚¥3.5"));
    }

    @Test
    public void friendsCircleInPageTabSwitchesTheList() throws Exception {
        Activity main = tab(R.id.credits_exchange_rb);
        Run.until(() -> Run.shows(main).contains("纯棉短袖T恤女夏季宽松"));
        // spreadthings switches the list inside the friends-circle page; after the switch, the
        // first list's title must be gone, not just the second list's texts present.
        Run.click(main.getWindow().getDecorView(), R.id.spreadthings);
        Run.until(() -> Run.shows(main).contains("618大促海报，领券再减50元"));
        Run.print(main);
        String shown = Run.shows(main);
        assertTrue(shown, shown.contains("【推广素材】夏季新品上架，转发朋友圈就能赚佣金"));
        assertFalse(shown, shown.contains("纯棉短袖T恤女夏季宽松"));
    }

    /** The menu's data is seeded by the index part; its first category is 女装. */
    @Test
    public void categoryTabShowsTheCategoryMenu() throws Exception {
        Activity main = tab(R.id.service_rb);
        // Splitting on the " | " separator that Run.shows puts between texts matches 女装 only as
        // one whole text, so a longer label such as 女装品牌 does not count.
        Run.until(() -> Arrays.asList(Run.shows(main).split(" \\| ")).contains("女装"));
        Run.print(main);
        String shown = Run.shows(main);
        assertTrue(shown, Arrays.asList(shown.split(" \\| ")).contains("女装"));
    }
}
