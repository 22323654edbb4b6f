/*
 * Robolectric tests drive the app's business-circle screens against a stub server that each test
 * starts fresh and stops afterwards. Each test opens a screen through the Run helpers, waits with
 * Run.until for the server's answers to show, then taps, clicks or scrolls and checks the screens
 * started, the toasts shown or the records the server now holds. The private helpers at the end
 * find rows by the text they show, consume started intents in order, feed scanned codes back,
 * synthesize touch drags and wait for in-flight requests. Because started() and Run.next() consume
 * the queue of started intents, the order of clicks and checks within a test matters.
 */
package com.jq.meihuishidai;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jq.meihuishidai.activity.BcAddressChooseActivity;
import com.jq.meihuishidai.activity.BcAddressFoodActivity;
import com.jq.meihuishidai.activity.BcBrowseShopActivity;
import com.jq.meihuishidai.activity.BcConfirmeOrderActivity;
import com.jq.meihuishidai.activity.BcContactUsActivity;
import com.jq.meihuishidai.activity.BcGlodActivity;
import com.jq.meihuishidai.activity.BcMapActivity;
import com.jq.meihuishidai.activity.BcMyActivity;
import com.jq.meihuishidai.activity.BcNotificationActivity;
import com.jq.meihuishidai.activity.BcNotificationDetailActivity;
import com.jq.meihuishidai.activity.BcPayActivity;
import com.jq.meihuishidai.activity.BcProductDetailActivity;
import com.jq.meihuishidai.activity.BcReommentShopActivity;
import com.jq.meihuishidai.activity.BcSearchIndexActivity;
import com.jq.meihuishidai.activity.BcSearchShopActivity;
import com.jq.meihuishidai.activity.BcShopCartActivity;
import com.jq.meihuishidai.activity.BcShopDetailActivity;
import com.jq.meihuishidai.activity.BcShopMenuDetailActivity;
import com.jq.meihuishidai.activity.BcStoreShopActivity;
import com.jq.meihuishidai.activity.BusinessCircleActivity;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.activity.MbReChargeActivity;
import com.jq.meihuishidai.activity.MyBcOrderActivity;
import com.jq.meihuishidai.activity.MyBcCommentActivity;
import com.jq.meihuishidai.activity.ScannerActivity;
import com.jq.meihuishidai.activity.SpecialFunctionActivity;
import com.jq.meihuishidai.activity.WebviewActivity;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.BcGoodBean;
import com.jq.meihuishidai.bean.BcShopBean;
import com.jq.meihuishidai.bean.BcShopLogBean;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;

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
import java.util.List;

import okhttp3.Dispatcher;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleShopsTest {

    /**
     * Set afresh before each test and stopped after it, so the collections one test changes never
     * leak into another; holds() and the cart and collection checks read it directly.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so the collections start from the same data each time and no
        // test depends on another's order.
        server = Run.server();
    }

    @After
    public void tearDown() throws Exception {
        // Runs even when a test fails, so no server stays up into the next test.
        Run.stop(server);
    }

    // Business circle

    @Test
    public void theIndexNavItemOpensTheCircleWithShopsNearestFirstPagedAtTheBottom() throws Exception {
        // Signs in first, because signed out the nav item only shows a toast and starts nothing,
        // as the next test shows.
        Run.signIn();
        Activity main = Run.open(MainActivity.class);
        assertTrue(Run.until(() -> Run.shows(main).contains("商圈")));
        tapRow(main.findViewById(R.id.functions), "商圈");
        // The tap only starts an intent; started() finds the circle's among any others queued and
        // Run.open builds the screen from it.
        Activity circle = Run.open(started(BusinessCircleActivity.class));
        // The circle asks for nearby shops once before it has a position and again at its first
        // fix, so the first wait has to come here, ahead of the text checks below.
        answered();   // the nearby shops that the circle asks for before it has a position
        // The banner pager is taken as the first child of its layout, because its adapter only
        // becomes non-null once the banner request has been answered.
        ViewPager banner = (ViewPager) ((ViewGroup) circle.findViewById(R.id.viewpagelayout)).getChildAt(0);
        // the grid, the recommended shops, the nearby ones and the banners each come by a request of their own
        assertTrue(Run.until(() -> Run.shows(circle).contains("欢唱KTV") && Run.shows(circle).contains("江畔休闲吧 | 695.17m")
                && has(circle.findViewById(R.id.mybrands), "美食") && has(circle.findViewById(R.id.tuijianlist), "毛家湾湘菜馆")
                && banner.getAdapter() != null));
        // Lets the second nearby request be answered, the one sent at the first position fix, so
        // the order checked below is the one nearest to that fix.
        answered();   // and those nearest to the position, asked for at its first fix
        Run.print(circle);
        String shown = Run.shows(circle);
        assertTrue(shown, shown.contains("美食") && shown.contains("毛家湾湘菜馆 | 745m"));   // grid, recommended
        // Counts pager pages, not shown views, so banners outside the current page still count.
        assertEquals(5, banner.getAdapter().getCount());   // the server's banners of code 1 (the gold mall shows them too)
        // nearby: the ten shops nearest to the AMap position, in that order
        assertTrue(shown, shown.indexOf("粤香茶餐厅 | 109.54m") < shown.indexOf("江畔休闲吧 | 695.17m"));
        assertTrue(shown, shown.indexOf("江畔休闲吧 | 695.17m") < shown.indexOf("欢唱KTV | 2.66km"));
        // Only ten nearby shops load first, and this one lies beyond them, so it must be absent
        // until the next page is asked for.
        assertFalse(shown, shown.contains("家居建材城"));
        // A scroll of 1 << 20 = 1048576 pixels goes far past any content height, so the scroll
        // view lands at its bottom, which asks for the next page of nearby shops.
        circle.findViewById(R.id.main_index_sv).scrollTo(0, 1 << 20);
        assertTrue(Run.until(() -> Run.shows(circle).contains("家居建材城 | 5.6km")));
    }

    @Test
    public void signedOutTheIndexNavItemAsksForSignIn() throws Exception {
        Activity main = Run.open(MainActivity.class);
        assertTrue(Run.until(() -> Run.shows(main).contains("商圈")));
        // Drains any intents the main screen started while loading, so the null check after the
        // tap sees only what the tap itself started.
        while (Run.next() != null) {
        }
        tapRow(main.findViewById(R.id.functions), "商圈");
        assertEquals("请登录后再进入商圈！", ShadowToast.getTextOfLatestToast());
        // Signed out, the tap shows the toast and must start no screen at all.
        assertEquals(null, Run.next());
    }

    @Test
    public void theCircleOpensShopsCategoriesAndItsOtherScreens() throws Exception {
        Run.signIn();
        Activity circle = Run.open(BusinessCircleActivity.class);
        assertTrue(Run.until(() -> Run.shows(circle).contains("欢唱KTV") && has(circle.findViewById(R.id.tuijianlist), "毛家湾湘菜馆")
                && has(circle.findViewById(R.id.mybrands), "电影")));
        View root = circle.getWindow().getDecorView();
        // The recommended list's row is clicked as a view, not through performItemClick, so its
        // own click listener sends the shop id.
        Run.click(row(circle.findViewById(R.id.tuijianlist), "毛家湾湘菜馆"));
        assertEquals("101", started(BcShopDetailActivity.class).getStringExtra("shopId"));
        tapRow(circle.findViewById(R.id.arroundlist), "粤香茶餐厅");
        assertEquals("102", started(BcShopDetailActivity.class).getStringExtra("shopId"));
        // Clicks the map button inside the nearby row, not the row itself, so the map opens with
        // that row's shop as its marker.
        Run.click(row(circle.findViewById(R.id.arroundlist), "粤香茶餐厅"), R.id.positionmap);
        Activity map = Run.open(started(BcMapActivity.class));
        assertEquals("粤香茶餐厅", ((MapView) map.findViewById(R.id.bc_map_view)).getMap().getMarkers().get(0).getTitle());
        tapRow(circle.findViewById(R.id.mybrands), "电影");
        Intent special = started(SpecialFunctionActivity.class);
        // The grid entry passes its name and a link type; the value 4 is checked as the server
        // sends it.
        assertEquals("电影", special.getStringExtra("specialType"));
        assertEquals("4", special.getStringExtra("bannerLinkType"));
        // Each click below is followed by started() for the one screen it must open; started()
        // throws if the queue runs out before that class appears.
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
        // The city label starts nothing and only shows a toast.
        assertEquals("其他地区暂未开放！", ShadowToast.getTextOfLatestToast());
    }

    // Scan

    @Test
    public void aShopCodeScannedInTheCircleOpensThatShop() throws Exception {
        Run.signIn();
        // Granted before the circle opens, so clicking the scanner starts the scanner screen
        // rather than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity circle = Run.open(BusinessCircleActivity.class);
        Run.click(circle.getWindow().getDecorView(), R.id.scanner);
        // The scanned text is a link of the app's own scheme; scan() returns the intent the circle
        // starts for it.
        Intent view = scan(circle, "mhsdapp://virtual-house:8888/shopdetail?shopId=103");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link is resolved through the package manager, so the check proves the manifest
        // routes this scheme and path to the shop detail screen.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(BcShopDetailActivity.class.getName(), handler.activityInfo.name);
        // The resolved class is set explicitly on the intent so Run.open can build that screen
        // with the intent's data still attached.
        Activity shop = Run.open(view.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name));
        assertTrue(Run.until(() -> Run.shows(shop).contains("星光影城")));
    }

    @Test
    public void aWebCodeScannedOnTheIndexOpensItsPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = Run.open(MainActivity.class);
        // Empties the intent queue from the main screen's start-up, so scan() gets the intent the
        // scan itself caused.
        while (Run.next() != null) {
        }
        Run.click(main.getWindow().getDecorView(), R.id.scanner);
        Intent page = scan(main, "https://m.shop-platform.example/activity/618");
        // A web address goes to the web view screen with the address as an extra, not to the
        // browser.
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.shop-platform.example/activity/618", page.getStringExtra("url"));
    }

    // Search

    @Test
    public void searchingByNameListsTheMatchingShopsAndARowOpensThatShop() throws Exception {
        Run.signIn();
        Activity search = Run.open(BcSearchIndexActivity.class);
        assertTrue(Run.until(() -> Run.shows(search).contains("毛家湾湘菜馆")));
        // The hot list holds exactly ten entries, the first ten the server returns.
        assertEquals(10, ((AdapterView<?>) search.findViewById(R.id.hotsearch)).getCount());   // hot shops: the first ten
        EditText keyword = search.findViewById(R.id.searchEditext);
        keyword.setText("茶");
        // Submitting through the editor action is what starts the search, as tapping the
        // keyboard's search key does.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent found = started(BcSearchShopActivity.class);
        assertEquals("茶", found.getStringExtra("kw"));
        // The keyword is saved in the history list of the search screen once the search is
        // started.
        assertTrue(Run.until(() -> has(search.findViewById(R.id.historysearch), "茶")));
        Activity results = Run.open(found);
        ListView list = ((PullToRefreshListView) results.findViewById(R.id.shoplistview)).getRefreshableView();
        // Three rows are the list's header plus the two shops whose names contain the keyword.
        assertTrue(Run.until(() -> list.getCount() == 3 && Run.shows(results).contains("粤香茶餐厅")));   // the header row, two shops
        Run.print(results);
        // Position 2 is the second shop, since position 0 is the header row.
        assertEquals("荔湾老字号茶楼", ((BcShopBean) list.getItemAtPosition(2)).getShopName());
        tapRow(list, "粤香茶餐厅");
        assertEquals("102", started(BcShopDetailActivity.class).getStringExtra("shopId"));
    }

    @Test
    public void anEmptyKeywordSearchesNothingAndClearEmptiesTheHistory() throws Exception {
        // The history is written to the shared preferences before the screen opens, so the screen
        // shows it from storage without any search.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).setDataList(SharedPreferencesUtil.BC_HISTORY_LIST, Arrays.asList("烧鹅", "奶茶"));
        Activity search = Run.open(BcSearchIndexActivity.class);
        assertTrue(Run.until(() -> has(search.findViewById(R.id.historysearch), "奶茶")));
        ((EditText) search.findViewById(R.id.searchEditext)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching with an empty keyword must start no screen.
        assertEquals(null, Run.next());
        Run.click(search.getWindow().getDecorView(), R.id.clear);
        assertEquals(0, ((AdapterView<?>) search.findViewById(R.id.historysearch)).getCount());
        // After clear, the stored list is gone entirely, so reading it gives null rather than an
        // empty list.
        assertEquals(null, SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getDataList(SharedPreferencesUtil.BC_HISTORY_LIST));
    }

    // Shop

    @Test
    public void aShopShowsItsDishesAndADishGoesToTheCartWithTheChosenSpec() throws Exception {
        Activity shop = openShop("毛家湾湘菜馆");
        assertTrue(Run.until(() -> Run.shows(shop).contains("小炒黄牛肉")));
        Run.print(shop);
        String shown = Run.shows(shop);
        // The shop's hours, address and distance from the user come from the shop request answered
        // while openShop waited for its distance text.
        assertTrue(shown, shown.contains("10:00-22:00") && shown.contains("广州市越秀区北京路100号") && shown.contains("距你745.92m"));
        // Only the first category's dishes show at first; the cold dishes appear only after their
        // category is tapped at the end of the test.
        assertTrue(shown, shown.contains("招牌菜") && shown.contains("凉菜") && !shown.contains("凉拌木耳"));
        // Clicks the add-to-cart button inside the dish's row, which opens the spec dialog.
        Run.click(row(shop.findViewById(R.id.content), "剁椒鱼头"), R.id.addcart);
        Dialog specs = ShadowDialog.getLatestDialog();
        // A spec must be chosen in the dialog before its add button sends the cart line.
        tapRow(specs.findViewById(R.id.typegridview), "小份");
        Run.click(specs.findViewById(R.id.addcart));
        assertTrue(Run.until(() -> "添加成功！在购物车等着你哦~".equals(ShadowToast.getTextOfLatestToast())));
        // The first record in the cart collection is the one this test added, since the server
        // starts fresh each test.
        JsonObject cart = server.collection("bc_cart").get(0).getAsJsonObject();
        assertEquals("u1", cart.get("uid").getAsString());
        assertEquals("毛家湾湘菜馆", cart.get("shopName").getAsString());
        JsonObject line = cart.getAsJsonArray("productCartVoList").get(0).getAsJsonObject();
        assertEquals("剁椒鱼头", line.get("productName").getAsString());
        // The chosen spec is sent as a one-element JSON array of its name.
        assertEquals("[\"小份\"]", line.get("subSpecList").toString());
        assertEquals(1, line.get("productNums").getAsInt());
        tapRow(shop.findViewById(R.id.catogary), "凉菜");
        assertTrue(Run.until(() -> Run.shows(shop).contains("凉拌木耳")));
    }

    @Test
    public void aShopIsCollectedAndUncollected() throws Exception {
        Activity shop = openShop("毛家湾湘菜馆");
        Run.click(shop.getWindow().getDecorView(), R.id.store);
        // Waits until both the server holds the collection for user u1 and the icon has switched
        // to the collected drawable.
        assertTrue(Run.until(() -> holds("bc_shop_collects", "shopId", "101")
                && shadowOf(((ImageView) shop.findViewById(R.id.store)).getDrawable()).getCreatedFromResId() == R.mipmap.store));
        Run.click(shop.getWindow().getDecorView(), R.id.store);
        assertTrue(Run.until(() -> !holds("bc_shop_collects", "shopId", "101")));
        // Uncollecting this shop leaves the user's other collected shop, 108, in place.
        assertTrue(holds("bc_shop_collects", "shopId", "108"));
    }

    @Test
    public void theCommentsTabShowsTheShopsCommentsAndTheNearbyTabShopsNearestToIt() throws Exception {
        Activity shop = openShop("毛家湾湘菜馆");
        View root = shop.getWindow().getDecorView();
        Run.click(root, R.id.oncomment);
        assertTrue(Run.until(() -> Run.shows(shop).contains("鱼头很辣很香")));
        assertTrue(Run.shows(shop).contains("上菜快，分量足"));
        // Comments of other shops must not appear on this shop's tab.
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
        // Grants the call permission and replays the permission result to the screen, which then
        // starts the call; the request code is passed as the screen uses it.
        shop.onRequestPermissionsResult(200, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = Run.next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:020-83330101", call.getDataString());
        Run.click(root, R.id.addresslayout);
        Activity map = Run.open(started(BcMapActivity.class));
        AMap shown = ((MapView) map.findViewById(R.id.bc_map_view)).getMap();
        assertEquals("毛家湾湘菜馆", shown.getMarkers().get(0).getTitle());
        // The marker sits at the shop's latitude to within 1e-9.
        assertEquals(23.1335, shown.getMarkers().get(0).getPosition().latitude, 1e-9);
        // The map opens at zoom level 18 exactly, so the tolerance is 0.
        assertEquals(18, shown.getZoom(), 0);
        Run.click(root, R.id.gettopay);
        // The pay screen receives the whole shop object as a serializable extra, not just its id.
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
        // This shop has no phone in the server's data, so the phone button only shows a toast and
        // starts nothing.
        Activity shop = openShop("悦动健身馆");
        Run.click(shop.getWindow().getDecorView(), R.id.telephone);
        assertEquals("店铺电话有误！", ShadowToast.getTextOfLatestToast());
    }

    /** Goes from the business circle, once it has the position, to the shop of that name in its nearby list. */
    private static Activity openShop(String name) throws Exception {
        Run.signIn();
        Activity circle = Run.open(BusinessCircleActivity.class);
        // Waits for a position as well as the list, because the nearby list is asked for again at
        // the first fix.
        assertTrue(Run.until(() -> Run.shows(circle).contains("欢唱KTV") && App.getInstance().getMyposition() != null));
        // Lets that second request be answered before the tap, so the tapped row belongs to the
        // final list and not the one about to be replaced.
        answered();   // the shops nearest to the position, asked for at its first fix
        tapRow(circle.findViewById(R.id.arroundlist), name);
        Activity shop = Run.open(started(BcShopDetailActivity.class));
        // The distance label appears only once the shop's own request has been answered, so
        // callers can read the shop's details right away.
        assertTrue(Run.until(() -> Run.shows(shop).contains("距你")));
        return shop;
    }

    // Menu and product

    @Test
    public void theMenuListsTheShopsDishesAndPagesItsPhotos() throws Exception {
        Run.signIn();
        // The menu screen is opened directly with the three extras it reads, without going through
        // the shop screen.
        Activity menu = Run.open(new Intent(RuntimeEnvironment.getApplication(), BcShopMenuDetailActivity.class)
                .putExtra("shopId", "101").putExtra("shopName", "毛家湾湘菜馆").putExtra("shopIcon", "http://img.example/bc/shop101.png"));
        assertTrue(Run.until(() -> Run.shows(menu).contains("凉拌木耳")));
        Run.print(menu);
        assertTrue(Run.shows(menu).contains("毛家湾湘菜馆") && Run.shows(menu).contains("剁椒鱼头"));
        // A dish of another shop must not appear in this shop's menu.
        assertFalse(Run.shows(menu).contains("虾饺皇"));
        Run.click(row(menu.findViewById(R.id.mypicgv), "小炒黄牛肉"));
        // Clicking a dish row in the grid opens its detail with the dish's id.
        assertEquals("1002", started(BcProductDetailActivity.class).getStringExtra("productId"));
        Run.click(menu.getWindow().getDecorView(), R.id.photolayout);
        AdapterView<?> grid = menu.findViewById(R.id.mypicgv);
        // Switching to the photos tab reloads the same grid with the first page of ten photos.
        assertTrue(Run.until(() -> grid.getCount() == 10));
        Run.idle(100);
        // Scrolling 1048576 pixels down reaches the bottom, which asks for the next page: 10
        // photos become 12.
        menu.findViewById(R.id.myScrollview).scrollTo(0, 1 << 20);
        assertTrue(Run.until(() -> grid.getCount() == 12));
    }

    @Test
    public void aDishsDetailShowsItAndItGoesToTheCartWithTheChosenSpec() throws Exception {
        Run.signIn();
        Activity product = Run.open(new Intent(RuntimeEnvironment.getApplication(), BcProductDetailActivity.class).putExtra("productId", "1002"));
        assertTrue(Run.until(() -> Run.shows(product).contains("小炒黄牛肉") && Run.shows(product).contains("剁椒鱼头")));
        Run.print(product);
        String shown = Run.shows(product);
        // Checks the prices, the sales count and the rest of the dish's fields as the screen
        // formats them from the server's answer.
        assertTrue(shown, shown.contains("48.00 | ") && shown.contains("58.00元") && shown.contains("已售512"));
        assertTrue(shown, shown.contains("赠3金币") && shown.contains("金币抵5元") && shown.contains("免预约 随时退"));
        assertTrue(shown, shown.contains("预估收益￥1.80元") && shown.contains("每桌限用一次"));
        // The bottom cart button opens the same spec dialog as the shop's add button.
        Run.click(product.getWindow().getDecorView(), R.id.bottomcarts);
        Dialog specs = ShadowDialog.getLatestDialog();
        tapRow(specs.findViewById(R.id.typegridview), "特辣");
        Run.click(specs.findViewById(R.id.addcart));
        assertTrue(Run.until(() -> "添加成功！在购物车等着你哦~".equals(ShadowToast.getTextOfLatestToast())));
        // Reads the first line of the first cart record, the only one added this test.
        JsonObject line = server.collection("bc_cart").get(0).getAsJsonObject().getAsJsonArray("productCartVoList").get(0).getAsJsonObject();
        assertEquals("小炒黄牛肉", line.get("productName").getAsString());
        assertEquals("[\"特辣\"]", line.get("subSpecList").toString());
    }

    @Test
    public void aDishIsCollectedAndUncollectedAndBoughtAtOnce() throws Exception {
        Run.signIn();
        Activity product = Run.open(new Intent(RuntimeEnvironment.getApplication(), BcProductDetailActivity.class).putExtra("productId", "1002"));
        assertTrue(Run.until(() -> Run.shows(product).contains("小炒黄牛肉")));
        View root = product.getWindow().getDecorView();
        Run.click(root, R.id.store_iv);
        assertTrue(Run.until(() -> holds("bc_product_collects", "productId", "1002")
                && shadowOf(((ImageView) product.findViewById(R.id.store_iv)).getDrawable()).getCreatedFromResId() == R.mipmap.bc_p_dc));
        Run.click(root, R.id.store_iv);
        assertTrue(Run.until(() -> !holds("bc_product_collects", "productId", "1002")));
        Run.click(root, R.id.gotobuy);
        // The buy button passes the dish as a serializable inside a bundle extra, not as a
        // top-level extra.
        BcGoodBean goods = (BcGoodBean) started(BcConfirmeOrderActivity.class).getBundleExtra("goodbean").getSerializable("goods");
        assertEquals("1002", goods.getProductId());
        Run.click(root, R.id.shopping_cart_iv);
        started(BcShopCartActivity.class);
        Run.click(root, R.id.myinfor);
        started(BcMyActivity.class);
    }

    // My business centre

    @Test
    public void myCentreShowsTheProfileAndOpensItsEntries() throws Exception {
        Run.signIn();
        Activity my = Run.open(BcMyActivity.class);
        assertTrue(Run.until(() -> Run.shows(my).contains("小美爱省钱")));
        Run.print(my);
        String shown = Run.shows(my);
        // The invite code shown is the user's id; the gold balance and the money balance come from
        // the profile request.
        assertTrue(shown, shown.contains("邀请码：u1") && shown.contains("860") && shown.contains("128.60"));
        View root = my.getWindow().getDecorView();
        Run.click(root, R.id.orderlayout);
        started(MyBcOrderActivity.class);
        Run.click(root, R.id.cartlayout);
        started(BcShopCartActivity.class);
        Run.click(root, R.id.commentlayout);
        started(MyBcCommentActivity.class);
        Run.click(root, R.id.collectionlayout);
        started(BcStoreShopActivity.class);
        Run.click(root, R.id.goldlayout);
        started(BcGlodActivity.class);
        // Each tool in the grid opens its own screen; two entries lead to the same gold screen.
        tapRow(my.findViewById(R.id.myTools), "商圈足迹");
        started(BcBrowseShopActivity.class);
        tapRow(my.findViewById(R.id.myTools), "我的金币");
        started(BcGlodActivity.class);
        tapRow(my.findViewById(R.id.myTools), "联系我们");
        started(BcContactUsActivity.class);
    }

    @Test
    public void collectionsListTheCollectedDishesAndShops() throws Exception {
        Run.signIn();
        Activity store = Run.open(BcStoreShopActivity.class);
        ListView list = ((PullToRefreshListView) store.findViewById(R.id.bcstorelv)).getRefreshableView();
        // The dishes tab is shown first, so only collected dishes are in the list at the start.
        assertTrue(Run.until(() -> Run.shows(store).contains("虾饺皇")));
        tapRow(list, "虾饺皇");
        assertEquals("1004", started(BcProductDetailActivity.class).getStringExtra("productId"));
        Run.click(store.getWindow().getDecorView(), R.id.shoplayout);
        assertTrue(Run.until(() -> Run.shows(store).contains("荔湾老字号茶楼")));
        // Switching to the shops tab replaces the dishes, not adds to them.
        assertFalse(Run.shows(store).contains("虾饺皇"));
        tapRow(list, "荔湾老字号茶楼");
        assertEquals("108", started(BcShopDetailActivity.class).getStringExtra("shopId"));
    }

    @Test
    public void shopsOpenedAreInTheHistoryNewestFirstUntilItIsCleared() throws Exception {
        Run.signIn();
        // Changes the stored shop in the server before any screen reads it, so shop 105's detail
        // and history entry are built from this value.
        server.collection("bc_shops").forEach(shop -> {
            if (shop.getAsJsonObject().get("shopId").getAsString().equals("105")) shop.getAsJsonObject().addProperty("avgScore", "");   // not rated yet
        });
        // Opening each shop's detail records it in the footmarks, in this order, so 105 is the
        // newest.
        for (String shopId : new String[]{"103", "105"}) {
            Activity shop = Run.open(new Intent(RuntimeEnvironment.getApplication(), BcShopDetailActivity.class).putExtra("shopId", shopId));
            assertTrue(Run.until(() -> Run.shows(shop).contains("距你")));
        }
        Activity history = Run.open(BcBrowseShopActivity.class);
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.bcstorelv)).getRefreshableView();
        // Three rows are the header plus the two visited shops.
        assertTrue(Run.until(() -> list.getCount() == 3 && Run.shows(history).contains("百佳超市")));   // the header row, two shops
        Run.print(history);
        // Position 2 holds the older visit, 103, since the newest comes first at position 1.
        assertEquals("星光影城", ((BcShopLogBean) list.getItemAtPosition(2)).getName());
        tapRow(list, "百佳超市");
        assertEquals("105", started(BcShopDetailActivity.class).getStringExtra("shopId"));
        Run.click(history.getWindow().getDecorView(), R.id.delete);
        assertTrue(Run.until(() -> "删除足迹成功！".equals(ShadowToast.getTextOfLatestToast())));
        // Clearing removes every footmark from the server, not only those shown.
        assertEquals(0, server.collection("bc_footmarks").size());
        // After clearing only the header row is left.
        assertTrue(Run.until(() -> list.getCount() == 1));
    }

    @Test
    public void goldShowsTheBalanceAndTheBillByTabAndACardRechargesIt() throws Exception {
        Run.signIn();
        Activity gold = Run.open(BcGlodActivity.class);
        ListView bill = ((PullToRefreshListView) gold.findViewById(R.id.goldlv)).getRefreshableView();
        // Four rows are the header plus the three bills of all kinds; the balance shows once the
        // profile request is answered.
        assertTrue(Run.until(() -> bill.getCount() == 4 && Run.shows(gold).contains("充值卡充值") && Run.shows(gold).contains("860")));   // the header row, three bills
        Run.print(gold);
        assertTrue(Run.shows(gold).contains("860"));
        Run.click(gold.getWindow().getDecorView(), R.id.outcometv);
        // The outgoing tab leaves the header and the single spending bill.
        assertTrue(Run.until(() -> bill.getCount() == 2 && Run.shows(gold).contains("毛家湾湘菜馆消费抵扣")));
        View root = gold.getWindow().getDecorView();
        Run.click(root, R.id.recharge);
        Intent recharge = started(MbReChargeActivity.class);
        // The gold screen opens the recharge screen with type 2; the default 0 would mean the
        // extra was missing.
        assertEquals(2, recharge.getIntExtra("type", 0));
        Activity card = Run.open(recharge);
        // The log is taken before the card number and password are entered, so the check further
        // on covers every request the recharge sends.
        List<String> log = Run.okGoLog();
        ((EditText) card.findViewById(R.id.cardno)).setText("BC20190001");
        ((EditText) card.findViewById(R.id.cardpassword)).setText("880001");
        Run.click(card.getWindow().getDecorView(), R.id.get_account);
        // Asking for the card's value shows its amount before anything is charged.
        assertTrue(Run.until(() -> ((TextView) card.findViewById(R.id.number)).getText().toString().equals("100")));
        Run.click(card.getWindow().getDecorView(), R.id.submit);
        assertTrue(Run.until(() -> "充值成功！".equals(ShadowToast.getTextOfLatestToast())));
        // The balance goes from 860 to 960 after the card's 100 is added.
        assertEquals("960", server.collection("users").get(0).getAsJsonObject().get("availableMg").getAsString());
        assertFalse(log.toString(), log.toString().contains("880001"));   // the card's password is in no URL
        Run.click(root, R.id.alltv);
        // Back on the all tab the list reloads: the new balance, and five rows, the header plus
        // four bills with the recharge.
        assertTrue(Run.until(() -> Run.shows(gold).contains("960") && bill.getCount() == 5 && Run.shows(gold).contains("+100")));
    }

    // Recommended shops

    @Test
    public void recommendedShopsPageAtTheEndAndRefreshFromTheFirstPage() throws Exception {
        Run.signIn();
        // In touch mode no row is selected, so a layout pass cannot scroll the list back to a
        // selected row and undo the drags.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);   // as a touched phone: no selected row that a layout scrolls back to
        Activity recommended = Run.open(BcReommentShopActivity.class);
        PullToRefreshListView refresh = recommended.findViewById(R.id.recommentList);
        ListView list = refresh.getRefreshableView();
        // Eleven rows are the header row and the first page of ten shops.
        assertTrue(Run.until(() -> list.getCount() == 11));   // the header row and the first ten
        // Scrolls until the list cannot go further down, so the upward drag that follows happens
        // at the very end.
        scrollToEnd(list, 1);
        // Dragging up by 100 pixels at the end asks for the next page, which holds two more shops:
        // 11 rows become 13.
        drag(list, -100);
        assertTrue(Run.until(() -> list.getCount() == 13));
        assertEquals("江畔休闲吧", ((BcShopBean) list.getItemAtPosition(12)).getShopName());
        // Back at the top, so the pull on the wrapper below starts a refresh rather than scrolling
        // the list.
        scrollToEnd(list, -1);
        // Pulling the wrapper down 600 pixels refreshes from the first page, dropping the second
        // page: the count goes back to 11.
        drag(refresh, 600);
        assertTrue(Run.until(() -> list.getCount() == 11));
        Run.click(row(list, "毛家湾湘菜馆"));
        assertEquals("101", started(BcShopDetailActivity.class).getStringExtra("shopId"));
    }

    // Contact us

    @Test
    public void contactUsShowsTheServersPhoneAndWeChatToCallAndCopy() throws Exception {
        Activity contact = Run.open(BcContactUsActivity.class);
        assertTrue(Run.until(() -> Run.shows(contact).contains("meihui_bc")));
        View root = contact.getWindow().getDecorView();
        Run.click(root, R.id.weixin);
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the WeChat id the server sent, read back from the clipboard.
        assertEquals("meihui_bc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Run.click(root, R.id.servicephone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.onRequestPermissionsResult(200, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // started(null) takes the next started intent whatever its class, since the call intent
        // names no screen.
        assertEquals("tel:020-88886666", started(null).getDataString());
    }

    @Test
    public void contactUsWithoutAPhoneSaysSo() throws Exception {
        // Removing the phone from the server's record before the screen opens makes the phone
        // button show a toast instead of calling.
        server.collection("mbService").get(0).getAsJsonObject().remove("phone");
        Activity contact = Run.open(BcContactUsActivity.class);
        assertTrue(Run.until(() -> Run.shows(contact).contains("meihui_bc")));
        Run.click(contact.getWindow().getDecorView(), R.id.servicephone);
        assertEquals("电话有误！", ShadowToast.getTextOfLatestToast());
    }

    // Notifications, the food map and the city

    @Test
    public void notificationsAndTheFoodMapShowWhatTheyBuild() throws Exception {
        Activity notifications = Run.open(BcNotificationActivity.class);
        Run.click(notifications.getWindow().getDecorView(), R.id.notification_notice);
        Activity detail = Run.open(started(BcNotificationDetailActivity.class));
        // Both screens build their lists without the server, so the counts are checked right after
        // opening, with no waiting.
        assertEquals(10, ((AdapterView<?>) detail.findViewById(R.id.noticelistview)).getCount());
        assertTrue(Run.shows(detail).contains("系统通知"));
        Activity results = Run.open(BcSearchShopActivity.class);
        Run.click(results.getWindow().getDecorView(), R.id.positioniv);
        Activity food = Run.open(started(BcAddressFoodActivity.class));
        assertEquals(10, ((AdapterView<?>) food.findViewById(R.id.shoplist)).getCount());
    }

    @Test
    public void aCityPickedFromTheFilteredListShowsInTheCircle() throws Exception {
        Run.signIn();
        Activity circle = Run.open(BusinessCircleActivity.class);
        // The circle shows the city of its position first, which must be in place before another
        // city is chosen.
        assertTrue(Run.until(() -> ((TextView) circle.findViewById(R.id.citytext)).getText().toString().equals("广州市")));
        Activity choose = Run.open(BcAddressChooseActivity.class);
        ((EditText) choose.findViewById(R.id.searchEditext)).setText("杭");
        assertTrue(Run.until(() -> has(choose.findViewById(R.id.indexlv), "杭州市")));
        // Typing filters the city list down to one matching entry.
        assertEquals(1, ((AdapterView<?>) choose.findViewById(R.id.indexlv)).getCount());
        tapRow(choose.findViewById(R.id.indexlv), "杭州市");
        // Picking a city finishes the chooser and sets the circle's city label, which is checked
        // on the circle screen that stayed open.
        assertTrue(choose.isFinishing());
        assertEquals("杭州市", ((TextView) circle.findViewById(R.id.citytext)).getText().toString());
    }

    /** Whether the server's collection holds an item of user u1 with that field's value. */
    private boolean holds(String collection, String field, String value) {
        // Looks only at items of user u1, the signed-in user, so records of other users never
        // count.
        for (JsonElement item : server.collection(collection)) {
            JsonObject o = item.getAsJsonObject();
            if (o.get("uid").getAsString().equals("u1") && o.get(field).getAsString().equals(value)) return true;
        }
        return false;
    }

    /** Scrolls the list to its end: the last row (1) or the first (-1). */
    private static void scrollToEnd(ListView list, int direction) {
        // Steps half the list's height at a time, for example 300 pixels on a 600-pixel list, and
        // stops once the list cannot scroll further that way or after 100 steps.
        for (int i = 0; i < 100 && list.canScrollList(direction); i++) {
            list.scrollListBy(direction * list.getHeight() / 2);
            // Idles between steps so the list lays out the rows newly scrolled into view before
            // the next step.
            Run.idle(20);
        }
    }

    /** Drags the view by dy pixels (down when positive) and lets go. */
    private static void drag(View view, int dy) {
        // One down time is used for the whole gesture, so every event belongs to the same touch.
        long t = SystemClock.uptimeMillis();
        // The gesture starts at the view's centre; for a 600-pixel-high view, y starts at 300.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        touch(view, t, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves each go a tenth of the way: with dy = -100 and y = 300 they run 290, 280 and
        // so on down to 200, where the finger is lifted.
        for (int i = 1; i <= 10; i++) touch(view, t, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f);
        touch(view, t, MotionEvent.ACTION_UP, x, y + dy);
        // Lets the main looper run what the release posted, such as a page or refresh request.
        Run.idle(0);
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // Each event carries the gesture's down time and the current time, with no meta keys held.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        // Dispatched through the view itself, so its own touch handling, such as a pull-to-refresh
        // wrapper, sees the gesture.
        view.dispatchTouchEvent(e);
        // Returns the event to the pool once the view has handled it.
        e.recycle();
    }

    /** Hands the scanner that the screen started a QR code's text; the screen goes on to the intent returned. */
    private static Intent scan(Activity from, String text) throws Exception {
        // The screen starts the scanner for a result, so the intent is read from the for-result
        // queue, not from Run.next().
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), asked.intent.getComponent().getClassName());
        ScannerActivity scanner = (ScannerActivity) Run.open(asked.intent);
        // Feeds the code as a QR result with no raw bytes and no points, as the scanner's handler
        // receives from a decode.
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        // Handling a result must finish the scanner, which is what sets its result for the screen.
        assertTrue(scanner.isFinishing());
        // Delivers the scanner's result code and intent back to the screen that asked, as the
        // system would when the scanner finishes.
        shadowOf(from).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Run.idle(0);
        // The intent the screen starts for the scanned text is the next one in the queue.
        return Run.next();
    }

    /** Lets the main thread take the answers of all requests on their way, with its clock held. */
    private static void answered() throws InterruptedException {
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Loops while requests are still running or the main looper still has queued work,
        // stopping after 1500 rounds of at least 10 ms each, about 15 seconds.
        for (int i = 0; i < 1500 && (requests.runningCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            // Runs the main looper's queued work, such as answers the requests posted, without
            // moving its clock forward.
            Run.idle(0);
            // Sleeps on the test thread so the network threads can finish their calls.
            Thread.sleep(10);
        }
    }

    /** The next screen the app started of that class, passing over the others. */
    private static Intent started(Class<?> cls) {
        // Every intent passed over is consumed, so a later call cannot find it again; the order of
        // checks must follow the order of starts.
        for (Intent next; (next = Run.next()) != null; ) {
            // A null class accepts any intent, even one without a component, such as a call;
            // otherwise only an explicit intent of that class is taken.
            if (cls == null || next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) return next;
        }
        // Running out of intents fails the test, naming the class expected.
        throw new AssertionError("not started: " + cls);
    }

    /** Taps the shown row of the list or grid that shows the text. */
    private static void tapRow(View list, String text) {
        AdapterView<?> view = (AdapterView<?>) list;
        View row = row(view, text);
        // The position is taken from the view, so it already counts any header rows before the
        // data.
        int position = view.getPositionForView(row);
        // Clicks through the item-click path with that row's id, as a real tap on the row would.
        view.performItemClick(row, position, view.getItemIdAtPosition(position));
        Run.idle(0);
    }

    /** The shown row of the list or grid that shows the text. */
    private static View row(View list, String text) {
        ViewGroup view = (ViewGroup) list;
        // Only rows laid out on screen are searched, so a row scrolled out of view is not found;
        // the first matching row wins.
        for (int i = 0; i < view.getChildCount(); i++) if (has(view.getChildAt(i), text)) return view.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Searches the view and all its descendants depth-first for a text view whose text contains
     * the given text.
     */
    private static boolean has(View view, String text) {
        // Matches on a substring, so a text like a shop name followed by its distance still
        // counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (has(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
