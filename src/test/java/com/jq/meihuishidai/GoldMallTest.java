package com.jq.meihuishidai;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.activity.MbCatogeryActivity;
import com.jq.meihuishidai.activity.MbMallIndexActivity;
import com.jq.meihuishidai.activity.MbMmInforActivity;
import com.jq.meihuishidai.activity.MbSearchIndexActivity;
import com.jq.meihuishidai.activity.MbSeizeTreasuresAcitvity;
import com.jq.meihuishidai.activity.MbShopCartActivity;
import com.jq.meihuishidai.bean.IndexNavigationBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The plain layouts stack every view, so the screen is tall enough for the lists below them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1800dp")
public class GoldMallTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Run.server();
        Run.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Job 1: the mall index.

    @Test
    public void theIndexNavItemOpensTheMallWithHotProductsDrawStripCategoriesAndNotice() throws Exception {
        Activity main = Run.open(MainActivity.class);
        assertTrue(Run.until(() -> Run.shows(main).contains("美币商城")));
        AdapterView<?> functions = main.findViewById(R.id.functions);
        for (int i = 0; i < functions.getCount(); i++) {
            if (((IndexNavigationBean) functions.getItemAtPosition(i)).getName().equals("美币商城")) {
                functions.performItemClick(functions.getChildAt(i), i, i);
            }
        }
        Intent mall = next(MbMallIndexActivity.class);
        Activity index = Run.open(mall);
        boolean ok = Run.until(() -> Run.shows(index).contains("无线蓝牙耳机") && Run.shows(index).contains("百元购物卡"));
        Run.print(index);
        assertTrue(ok);
        String shown = Run.shows(index);
        assertTrue(shown, shown.contains("美币商城周年庆"));
        assertTrue(shown, shown.contains("数码"));
    }

    @Test
    public void theIndexBannerTilesStripSearchBoxAndTabsGoWhereTheCodeSends() throws Exception {
        Activity index = Run.open(MbMallIndexActivity.class);
        View root = index.getWindow().getDecorView();
        ViewPager banner = (ViewPager) ((ViewGroup) index.findViewById(R.id.vp_linearlayout)).getChildAt(0);
        assertTrue(Run.until(() -> banner.getAdapter().getCount() == 5 && index.findViewById(R.id.mbpic6).getTag() != null));
        String[] opens = {"MbProductDetailActivity", "MbSearchActivity", "MbProductListActivity", "WebviewActivity", "MbSeizeTreasuresAcitvity"};
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            banner.setCurrentItem(i, false);
            Run.idle(0);
            banner.getChildAt(i).performClick();
            started.add(Run.next());
            assertEquals(opens[i], started.get(i).getComponent().getShortClassName().replace(".activity.", ""));
        }
        assertEquals("101", started.get(0).getStringExtra("id"));
        assertEquals("2", started.get(1).getStringExtra("catId"));
        assertEquals("http://goldapi.example/gold-sell-api/goldProduct/convertible/zone?zoneId=z1", started.get(2).getStringExtra("listUrl"));
        assertEquals("http://h5.example/mb/guide", started.get(3).getStringExtra("url"));
        Run.click(root, R.id.mbpic6);
        Intent tile = Run.next();
        assertEquals("超值专区", tile.getStringExtra("title"));
        assertTrue(tile.getStringExtra("listUrl").endsWith("zoneId=z2"));
        Run.click(root, R.id.hundredbtn);
        assertEquals(MbSeizeTreasuresAcitvity.class.getName(), Run.next().getComponent().getClassName());
        AdapterView<?> strip = index.findViewById(R.id.catogary);
        strip.performItemClick(strip.getChildAt(3), 3, 3);
        Intent category = Run.next();
        assertEquals("3", category.getStringExtra("catId"));
        Run.click(root, R.id.searchEditext);
        assertEquals(MbSearchIndexActivity.class.getName(), Run.next().getComponent().getClassName());
        Run.click(root, R.id.notice_layout);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("美币商城周年庆，全场包邮", ((TextView) notice.findViewById(R.id.content)).getText().toString());
        int[] tabs = {R.id.orderlayout, R.id.cartlayout, R.id.storelayout};
        Class<?>[] tabScreens = {MbCatogeryActivity.class, MbShopCartActivity.class, MbMmInforActivity.class};
        for (int i = 0; i < 3; i++) {
            Run.click(root, tabs[i]);
            assertEquals(tabScreens[i].getName(), Run.next().getComponent().getClassName());
        }
    }

    /** The screen the app started last of that class, skipping others. */
    private static Intent next(Class<?> cls) {
        for (Intent intent; (intent = Run.next()) != null; ) {
            if (intent.getComponent().getClassName().equals(cls.getName())) return intent;
        }
        throw new AssertionError("not started: " + cls.getSimpleName());
    }
}
