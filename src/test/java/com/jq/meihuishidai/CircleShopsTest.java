package com.jq.meihuishidai;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jq.meihuishidai.activity.BcMyActivity;
import com.jq.meihuishidai.activity.BcNotificationActivity;
import com.jq.meihuishidai.activity.BcReommentShopActivity;
import com.jq.meihuishidai.activity.BcSearchIndexActivity;
import com.jq.meihuishidai.activity.BcShopCartActivity;
import com.jq.meihuishidai.activity.BcShopDetailActivity;
import com.jq.meihuishidai.activity.BusinessCircleActivity;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.activity.MyBcCommentActivity;
import com.jq.meihuishidai.activity.ScannerActivity;
import com.jq.meihuishidai.activity.SpecialFunctionActivity;
import com.jq.meihuishidai.activity.WebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleShopsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Run.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Business circle

    @Test
    public void theIndexNavItemOpensTheCircleWithShopsNearestFirstPagedAtTheBottom() throws Exception {
        Run.signIn();
        Activity main = Run.open(MainActivity.class);
        assertTrue(Run.until(() -> Run.shows(main).contains("商圈")));
        tapRow(main.findViewById(R.id.functions), "商圈");
        Activity circle = Run.open(started(BusinessCircleActivity.class));
        assertTrue(Run.until(() -> Run.shows(circle).contains("欢唱KTV")));
        Run.print(circle);
        String shown = Run.shows(circle);
        assertTrue(shown, shown.contains("美食") && shown.contains("毛家湾湘菜馆 | 745m"));   // grid, recommended
        // nearby: the ten shops nearest to the AMap position, in that order
        assertTrue(shown, shown.indexOf("粤香茶餐厅 | 109.54m") < shown.indexOf("江畔休闲吧 | 695.17m"));
        assertTrue(shown, shown.indexOf("江畔休闲吧 | 695.17m") < shown.indexOf("欢唱KTV | 2.66km"));
        assertFalse(shown, shown.contains("家居建材城"));
        circle.findViewById(R.id.main_index_sv).scrollTo(0, 1 << 20);
        assertTrue(Run.until(() -> Run.shows(circle).contains("家居建材城 | 5.6km")));
    }

    @Test
    public void signedOutTheIndexNavItemAsksForSignIn() throws Exception {
        Activity main = Run.open(MainActivity.class);
        assertTrue(Run.until(() -> Run.shows(main).contains("商圈")));
        while (Run.next() != null) {
        }
        tapRow(main.findViewById(R.id.functions), "商圈");
        assertEquals("请登录后再进入商圈！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Run.next());
    }

    @Test
    public void theCircleOpensShopsCategoriesAndItsOtherScreens() throws Exception {
        Run.signIn();
        Activity circle = Run.open(BusinessCircleActivity.class);
        assertTrue(Run.until(() -> Run.shows(circle).contains("欢唱KTV")));
        View root = circle.getWindow().getDecorView();
        row(circle.findViewById(R.id.tuijianlist), "毛家湾湘菜馆").performClick();
        assertEquals("101", started(BcShopDetailActivity.class).getStringExtra("shopId"));
        tapRow(circle.findViewById(R.id.arroundlist), "粤香茶餐厅");
        assertEquals("102", started(BcShopDetailActivity.class).getStringExtra("shopId"));
        tapRow(circle.findViewById(R.id.mybrands), "电影");
        Intent special = started(SpecialFunctionActivity.class);
        assertEquals("电影", special.getStringExtra("specialType"));
        assertEquals("4", special.getStringExtra("bannerLinkType"));
        Run.click(root, R.id.loadMore);
        started(BcReommentShopActivity.class);
        Run.click(root, R.id.my);
        started(BcMyActivity.class);
        Run.click(root, R.id.commentlayout);
        started(MyBcCommentActivity.class);
        Run.click(root, R.id.notification);
        started(BcNotificationActivity.class);
        Run.click(root, R.id.myshoppingcart);
        started(BcShopCartActivity.class);
        Run.click(root, R.id.bc_search_editext);
        started(BcSearchIndexActivity.class);
        Run.click(root, R.id.citytext);
        assertEquals("其他地区暂未开放！", ShadowToast.getTextOfLatestToast());
    }

    // Scan

    @Test
    public void aShopCodeScannedInTheCircleOpensThatShop() throws Exception {
        Run.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity circle = Run.open(BusinessCircleActivity.class);
        Run.click(circle.getWindow().getDecorView(), R.id.scanner);
        Intent view = scan(circle, "mhsdapp://virtual-house:8888/shopdetail?shopId=103");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(BcShopDetailActivity.class.getName(), handler.activityInfo.name);
        Activity shop = Run.open(view.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name));
        assertTrue(Run.until(() -> Run.shows(shop).contains("星光影城")));
    }

    @Test
    public void aWebCodeScannedOnTheIndexOpensItsPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = Run.open(MainActivity.class);
        while (Run.next() != null) {
        }
        Run.click(main.getWindow().getDecorView(), R.id.scanner);
        Intent page = scan(main, "https://m.shop-platform.example/activity/618");
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.shop-platform.example/activity/618", page.getStringExtra("url"));
    }

    /** Hands the scanner that the screen started a QR code's text; the screen goes on to the intent returned. */
    private static Intent scan(Activity from, String text) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), asked.intent.getComponent().getClassName());
        ScannerActivity scanner = (ScannerActivity) Run.open(asked.intent);
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.isFinishing());
        shadowOf(from).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Run.idle(0);
        return Run.next();
    }

    /** The next screen the app started of that class, passing over the others. */
    private static Intent started(Class<?> cls) {
        for (Intent next; (next = Run.next()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) return next;
        }
        throw new AssertionError("not started: " + cls.getSimpleName());
    }

    /** Taps the shown row of the list or grid that shows the text. */
    private static void tapRow(View list, String text) {
        AdapterView<?> view = (AdapterView<?>) list;
        View row = row(view, text);
        int position = view.getPositionForView(row);
        view.performItemClick(row, position, view.getItemIdAtPosition(position));
        Run.idle(0);
    }

    /** The shown row of the list or grid that shows the text. */
    private static View row(View list, String text) {
        ViewGroup view = (ViewGroup) list;
        for (int i = 0; i < view.getChildCount(); i++) if (has(view.getChildAt(i), text)) return view.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    private static boolean has(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (has(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
