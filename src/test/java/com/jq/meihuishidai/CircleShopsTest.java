package com.jq.meihuishidai;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jq.meihuishidai.activity.BcMapActivity;
import com.jq.meihuishidai.activity.BcMyActivity;
import com.jq.meihuishidai.activity.BcNotificationActivity;
import com.jq.meihuishidai.activity.BcPayActivity;
import com.jq.meihuishidai.activity.BcReommentShopActivity;
import com.jq.meihuishidai.activity.BcSearchIndexActivity;
import com.jq.meihuishidai.activity.BcSearchShopActivity;
import com.jq.meihuishidai.activity.BcShopCartActivity;
import com.jq.meihuishidai.activity.BcShopDetailActivity;
import com.jq.meihuishidai.activity.BcShopMenuDetailActivity;
import com.jq.meihuishidai.activity.BusinessCircleActivity;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.activity.MyBcCommentActivity;
import com.jq.meihuishidai.activity.ScannerActivity;
import com.jq.meihuishidai.activity.SpecialFunctionActivity;
import com.jq.meihuishidai.activity.WebviewActivity;
import com.jq.meihuishidai.bean.BcShopBean;
import com.jq.meihuishidai.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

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

    // Search

    @Test
    public void searchingByNameListsTheMatchingShopsAndARowOpensThatShop() throws Exception {
        Run.signIn();
        Activity search = Run.open(BcSearchIndexActivity.class);
        assertTrue(Run.until(() -> Run.shows(search).contains("毛家湾湘菜馆")));
        assertEquals(10, ((AdapterView<?>) search.findViewById(R.id.hotsearch)).getCount());   // hot shops: the first ten
        EditText keyword = search.findViewById(R.id.searchEditext);
        keyword.setText("茶");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent found = started(BcSearchShopActivity.class);
        assertEquals("茶", found.getStringExtra("kw"));
        assertTrue(Run.until(() -> has(search.findViewById(R.id.historysearch), "茶")));
        Activity results = Run.open(found);
        ListView list = ((PullToRefreshListView) results.findViewById(R.id.shoplistview)).getRefreshableView();
        assertTrue(Run.until(() -> list.getCount() == 3 && Run.shows(results).contains("粤香茶餐厅")));   // the header row, two shops
        Run.print(results);
        assertEquals("荔湾老字号茶楼", ((BcShopBean) list.getItemAtPosition(2)).getShopName());
        tapRow(list, "粤香茶餐厅");
        assertEquals("102", started(BcShopDetailActivity.class).getStringExtra("shopId"));
    }

    @Test
    public void anEmptyKeywordSearchesNothingAndClearEmptiesTheHistory() throws Exception {
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setDataList(SharedPreferencesUtil.BC_HISTORY_LIST, Arrays.asList("烧鹅", "奶茶"));
        Activity search = Run.open(BcSearchIndexActivity.class);
        assertTrue(Run.until(() -> has(search.findViewById(R.id.historysearch), "奶茶")));
        ((EditText) search.findViewById(R.id.searchEditext)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(null, Run.next());
        Run.click(search.getWindow().getDecorView(), R.id.clear);
        assertEquals(0, ((AdapterView<?>) search.findViewById(R.id.historysearch)).getCount());
        assertEquals(null, SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getDataList(SharedPreferencesUtil.BC_HISTORY_LIST));
    }

    // Shop

    @Test
    public void aShopShowsItsDishesAndADishGoesToTheCartWithTheChosenSpec() throws Exception {
        Activity shop = openShop("毛家湾湘菜馆");
        assertTrue(Run.until(() -> Run.shows(shop).contains("小炒黄牛肉")));
        Run.print(shop);
        String shown = Run.shows(shop);
        assertTrue(shown, shown.contains("10:00-22:00") && shown.contains("广州市越秀区北京路100号") && shown.contains("距你745.92m"));
        assertTrue(shown, shown.contains("招牌菜") && shown.contains("凉菜") && !shown.contains("凉拌木耳"));
        Run.click(row(shop.findViewById(R.id.content), "剁椒鱼头"), R.id.addcart);
        Dialog specs = ShadowDialog.getLatestDialog();
        tapRow(specs.findViewById(R.id.typegridview), "小份");
        specs.findViewById(R.id.addcart).performClick();
        assertTrue(Run.until(() -> "添加成功！在购物车等着你哦~".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject cart = server.collection("bc_cart").get(0).getAsJsonObject();
        assertEquals("u1", cart.get("uid").getAsString());
        assertEquals("毛家湾湘菜馆", cart.get("shopName").getAsString());
        JsonObject line = cart.getAsJsonArray("productCartVoList").get(0).getAsJsonObject();
        assertEquals("剁椒鱼头", line.get("productName").getAsString());
        assertEquals("[\"小份\"]", line.get("subSpecList").toString());
        assertEquals(1, line.get("productNums").getAsInt());
        tapRow(shop.findViewById(R.id.catogary), "凉菜");
        assertTrue(Run.until(() -> Run.shows(shop).contains("凉拌木耳")));
    }

    @Test
    public void aShopIsCollectedAndUncollected() throws Exception {
        Activity shop = openShop("毛家湾湘菜馆");
        Run.click(shop.getWindow().getDecorView(), R.id.store);
        assertTrue(Run.until(() -> server.collection("bc_shop_collects").size() == 1));
        JsonObject collect = server.collection("bc_shop_collects").get(0).getAsJsonObject();
        assertEquals("u1", collect.get("uid").getAsString());
        assertEquals("101", collect.get("shopId").getAsString());
        Run.idle(0);
        Run.click(shop.getWindow().getDecorView(), R.id.store);
        assertTrue(Run.until(() -> server.collection("bc_shop_collects").size() == 0));
    }

    @Test
    public void theCommentsTabShowsTheShopsCommentsAndTheNearbyTabShopsNearestToIt() throws Exception {
        Activity shop = openShop("毛家湾湘菜馆");
        View root = shop.getWindow().getDecorView();
        Run.click(root, R.id.oncomment);
        assertTrue(Run.until(() -> Run.shows(shop).contains("鱼头很辣很香")));
        assertTrue(Run.shows(shop).contains("上菜快，分量足"));
        assertFalse(Run.shows(shop).contains("虾饺皮薄"));
        Run.click(root, R.id.onnear);
        assertTrue(Run.until(() -> Run.shows(shop).contains("欢唱KTV")));
        String shown = Run.shows(shop);
        // from the shop: itself, then 百佳超市 (612 m) before 粤香茶餐厅 (643 m), though the user is nearer to the second
        assertTrue(shown, shown.indexOf("百佳超市 | 583.57m") < shown.indexOf("粤香茶餐厅 | 109.54m"));
        assertFalse(shown, shown.contains("家居建材城"));
    }

    @Test
    public void aShopCallsItsPhoneOpensItsMapPaymentAndMenu() throws Exception {
        Activity shop = openShop("毛家湾湘菜馆");
        View root = shop.getWindow().getDecorView();
        Run.click(root, R.id.telephone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shop.onRequestPermissionsResult(200, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = Run.next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:020-83330101", call.getDataString());
        Run.click(root, R.id.addresslayout);
        Activity map = Run.open(started(BcMapActivity.class));
        AMap shown = ((MapView) map.findViewById(R.id.bc_map_view)).getMap();
        assertEquals("毛家湾湘菜馆", shown.getMarkers().get(0).getTitle());
        assertEquals(23.1335, shown.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(18, shown.getZoom(), 0);
        Run.click(root, R.id.gettopay);
        assertEquals("101", ((BcShopBean) started(BcPayActivity.class).getSerializableExtra("shop")).getShopId());
        Run.click(root, R.id.gotoshopmenu);
        Intent menu = started(BcShopMenuDetailActivity.class);
        assertEquals("毛家湾湘菜馆", menu.getStringExtra("shopName"));
        assertEquals("101", menu.getStringExtra("shopId"));
        Run.click(root, R.id.shopping_cart_iv);
        started(BcShopCartActivity.class);
    }

    @Test
    public void aShopWithoutPhoneSaysSo() throws Exception {
        Activity shop = openShop("悦动健身馆");
        Run.click(shop.getWindow().getDecorView(), R.id.telephone);
        assertEquals("店铺电话有误！", ShadowToast.getTextOfLatestToast());
    }

    /** Goes from the business circle, once it has the position, to the shop of that name in its nearby list. */
    private static Activity openShop(String name) throws Exception {
        Run.signIn();
        Activity circle = Run.open(BusinessCircleActivity.class);
        assertTrue(Run.until(() -> Run.shows(circle).contains("欢唱KTV")));
        tapRow(circle.findViewById(R.id.arroundlist), name);
        Activity shop = Run.open(started(BcShopDetailActivity.class));
        assertTrue(Run.until(() -> Run.shows(shop).contains("距你")));
        return shop;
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
