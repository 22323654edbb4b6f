/*
 * Robolectric tests that drive the gold-coin mall screens against a StubServer, from the index
 * through search, product detail, cart and checkout to addresses and the coin balance. Each test
 * opens screens with the Run helper, acts through clicks, item clicks and typed text, then checks
 * three things: the text shown, the toasts and dialogs raised, and the intents the app started.
 * The server's collections are Gson JsonArrays, so tests read what the app wrote by scanning them,
 * and some tests seed or edit them before a screen loads. The private helpers at the end locate
 * list rows by scrolling, read server records, enter payment passwords and wait for a given
 * screen.
 */
package com.jq.meihuishidai;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jq.meihuishidai.activity.AddrActivity;
import com.jq.meihuishidai.activity.AddressListActivity;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.activity.MbCatogeryActivity;
import com.jq.meihuishidai.activity.MbCollectionsActivity;
import com.jq.meihuishidai.activity.MbExChangeActivity;
import com.jq.meihuishidai.activity.MbKeFuActivity;
import com.jq.meihuishidai.activity.MbMallIndexActivity;
import com.jq.meihuishidai.activity.MbMmInforActivity;
import com.jq.meihuishidai.activity.MbModifyOrderAddress;
import com.jq.meihuishidai.activity.MbMyMbActivity;
import com.jq.meihuishidai.activity.MbOrderDetailActivity;
import com.jq.meihuishidai.activity.MbPayCompleteActivity;
import com.jq.meihuishidai.activity.MbProductDetailActivity;
import com.jq.meihuishidai.activity.MbProductListActivity;
import com.jq.meihuishidai.activity.MbReChargeActivity;
import com.jq.meihuishidai.activity.MbSearchActivity;
import com.jq.meihuishidai.activity.MbSearchIndexActivity;
import com.jq.meihuishidai.activity.MbSeizeTreasuresAcitvity;
import com.jq.meihuishidai.activity.MbSetPasswordActivity;
import com.jq.meihuishidai.activity.MbShopCartActivity;
import com.jq.meihuishidai.activity.MbShopCartSureActivity;
import com.jq.meihuishidai.activity.MbSureOrderActivity;
import com.jq.meihuishidai.activity.MemberCenterActivity;
import com.jq.meihuishidai.activity.ReceiverAddressActivity;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.IndexNavigationBean;
import com.jq.meihuishidai.bean.MbOrderBean;
import com.jq.meihuishidai.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gold-coin mall, from its index to buying with coins, the addresses and my coins. */
@RunWith(RobolectricTestRunner.class)
public class GoldMallTest {

    /**
     * The stub backing every request in one test; find, last and users read its collections to
     * check what the app stored.
     */
    private StubServer server;

    /**
     * Runs before each test: a new server comes from Run.server(), then Run.signIn() signs the
     * user in, so every test starts with its own server and a signed-in user.
     */
    @Before
    public void setUp() throws Exception {
        server = Run.server();
        Run.signIn();
    }

    /**
     * Stops the server this test created, so it does not carry over into the next test.
     */
    @After
    public void tearDown() throws Exception {
        Run.stop(server);
    }

    // The mall index.

    @Test
    public void theIndexNavItemOpensTheMallWithHotProductsDrawStripCategoriesAndNotice() throws Exception {
        // Enters the mall the way a user does, through the main screen's function grid.
        Activity main = Run.open(MainActivity.class);
        // The grid fills from loaded data, so the loop below only runs once the mall entry is on
        // screen.
        assertTrue(Run.until(() -> Run.shows(main).contains("美币商城")));
        AdapterView<?> functions = main.findViewById(R.id.functions);
        for (int i = 0; i < functions.getCount(); i++) {
            if (((IndexNavigationBean) functions.getItemAtPosition(i)).getName().equals("美币商城")) {
                // Uses getChildAt(i) as the row for position i, which holds only while the grid
                // shows every item from position 0 with none scrolled off.
                functions.performItemClick(functions.getChildAt(i), i, i);
            }
        }
        // next skips any other screens started meanwhile and returns the mall's intent.
        Intent mall = next(MbMallIndexActivity.class);
        Activity index = Run.open(mall);
        // Waits for the three index parts at once: a hot product name, the notice text and a
        // category from the strip, since each comes from its own request.
        boolean ok = Run.until(() -> Run.shows(index).contains("百元购物卡")
                && Run.shows(index).contains("美币商城周年庆") && Run.shows(index).contains("数码"));
        Run.print(index);
        assertTrue(ok);
        RecyclerView products = products(index);
        // More than one item and a findable row are both needed, because the grid may hold a
        // header or placeholder before products arrive.
        assertTrue(Run.until(() -> products.getAdapter().getItemCount() > 1 && listed(products, "无线蓝牙耳机") != null));
        String shown = Run.shows(index);
        assertTrue(shown, shown.contains("美币商城周年庆"));
        assertTrue(shown, shown.contains("数码"));
    }

    @Test
    public void theIndexBannerTilesStripSearchBoxAndTabsGoWhereTheCodeSends() throws Exception {
        Activity index = Run.open(MbMallIndexActivity.class);
        View root = index.getWindow().getDecorView();
        ViewPager banner = (ViewPager) ((ViewGroup) index.findViewById(R.id.vp_linearlayout)).getChildAt(0);
        // Five banner pages plus a tag on the first tile mean both the banner and the zone tiles
        // have loaded, so the clicks below carry real targets.
        assertTrue(Run.until(() -> banner.getAdapter().getCount() == 5 && index.findViewById(R.id.mbpic6).getTag() != null));
        // Expected screen per banner page, in page order, matched against the short class name
        // below.
        String[] opens = {"MbProductDetailActivity", "MbSearchActivity", "MbProductListActivity", "WebviewActivity", "MbSeizeTreasuresAcitvity"};
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Switches pages without animation and lets the main looper run, so the page's view is
            // laid out before it is clicked.
            banner.setCurrentItem(i, false);
            Run.idle(0);
            Run.click(banner.getChildAt(i));
            started.add(Run.next());
            // getShortClassName gives a name relative to the app package, for example
            // ".activity.MbSearchActivity", so removing ".activity." leaves the bare class name
            // compared with opens.
            assertEquals(opens[i], started.get(i).getComponent().getShortClassName().replace(".activity.", ""));
        }
        // Each banner kind passes its target differently: page 0 a product id, page 1 a category
        // id, page 2 a full zone list URL and page 3 a web URL.
        assertEquals("101", started.get(0).getStringExtra("id"));
        assertEquals("2", started.get(1).getStringExtra("catId"));
        assertEquals("http://goldapi.example/gold-sell-api/goldProduct/convertible/zone?zoneId=z1", started.get(2).getStringExtra("listUrl"));
        assertEquals("http://h5.example/mb/guide", started.get(3).getStringExtra("url"));
        // The tile's title and zone come from the same tag the earlier wait saw set; this tile
        // lists zone z2, while the banner listed z1.
        Run.click(root, R.id.mbpic6);
        Intent tile = Run.next();
        assertEquals("超值专区", tile.getStringExtra("title"));
        assertTrue(tile.getStringExtra("listUrl").endsWith("zoneId=z2"));
        // The draw section appears only after its data loads, so its button is clicked once the
        // section is shown.
        assertTrue(Run.until(() -> index.findViewById(R.id.hundredlayout).isShown()));
        Run.click(root, R.id.hundredbtn);
        assertEquals(MbSeizeTreasuresAcitvity.class.getName(), Run.next().getComponent().getClassName());
        AdapterView<?> strip = index.findViewById(R.id.catogary);
        assertTrue(Run.until(() -> strip.getChildCount() > 3));
        // Item 3 of the category strip carries catId "3", so the strip passes each item's own id
        // rather than its position.
        strip.performItemClick(strip.getChildAt(3), 3, 3);
        Intent category = Run.next();
        assertEquals("3", category.getStringExtra("catId"));
        Run.click(root, R.id.searchEditext);
        assertEquals(MbSearchIndexActivity.class.getName(), Run.next().getComponent().getClassName());
        assertTrue(Run.until(() -> Run.shows(index).contains("美币商城周年庆")));   // the notice bar's own request
        // The notice bar opens a dialog holding the notice's full text, which is longer than the
        // text shown on the bar.
        Run.click(root, R.id.notice_layout);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("美币商城周年庆，全场包邮", ((TextView) notice.findViewById(R.id.content)).getText().toString());
        // The bottom tabs and the screens they start are in matching order, checked pairwise.
        int[] tabs = {R.id.orderlayout, R.id.cartlayout, R.id.storelayout};
        Class<?>[] tabScreens = {MbCatogeryActivity.class, MbShopCartActivity.class, MbMmInforActivity.class};
        for (int i = 0; i < 3; i++) {
            Run.click(root, tabs[i]);
            assertEquals(tabScreens[i].getName(), Run.next().getComponent().getClassName());
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOfHotProducts() throws Exception {
        Activity index = Run.open(MbMallIndexActivity.class);
        RecyclerView products = products(index);
        // The first page gives 11 items in the adapter; the end-of-list load raises this to 13.
        assertTrue(Run.until(() -> products.getAdapter().getItemCount() == 11));
        // 1 << 20 is 1,048,576 pixels, far more than the grid's height, so one call reaches the
        // end and triggers the next page.
        products.scrollBy(0, 1 << 20);
        assertTrue(Run.until(() -> products.getAdapter().getItemCount() == 13));
        // A second long scroll brings the newly added rows on screen; Run.idle then lets them lay
        // out before the text check.
        products.scrollBy(0, 1 << 20);
        Run.idle(0);
        assertTrue(Run.shows(index), Run.shows(index).contains("棉麻抱枕"));
    }

    // Categories and the product lists.

    @Test
    public void aCategoryTagAndAZoneTileListTheirOwnProducts() throws Exception {
        Activity tags = Run.open(MbCatogeryActivity.class);
        assertTrue(Run.until(() -> Run.shows(tags).contains("新品上架")));
        // PullToRefreshListView wraps the real ListView; rows are clicked on the view it returns.
        ListView rows = ((PullToRefreshListView) tags.findViewById(R.id.mbcatogery)).getRefreshableView();
        rows.performItemClick(null, 1, 1);
        Intent tag = Run.next();
        // The tag's id travels as a long extra named searchCatId, read with 0 as the default when
        // absent.
        assertEquals(11, tag.getLongExtra("searchCatId", 0));
        Activity tagged = Run.open(tag);
        assertTrue(Run.until(() -> Run.shows(tagged).contains("无线蓝牙耳机")));
        // The tagged list shows its own heading first and leaves out products of other tags, such
        // as the zone product checked below.
        assertTrue(Run.shows(tagged).startsWith("热门推荐"));
        assertFalse(Run.shows(tagged).contains("竹纤维抽纸"));
        Activity index = Run.open(MbMallIndexActivity.class);
        assertTrue(Run.until(() -> index.findViewById(R.id.mbpic6).getTag() != null));
        Run.click(index.getWindow().getDecorView(), R.id.mbpic6);
        // The zone tile opens the shared product list screen, which must show only zone z2's
        // products.
        Activity zone = Run.open(next(MbProductListActivity.class));
        assertTrue(Run.until(() -> Run.shows(zone).contains("竹纤维抽纸")));
        Run.print(zone);
        assertFalse(Run.shows(zone).contains("无线蓝牙耳机"));
    }

    // Search.

    @Test
    public void aTypedKeywordIsSearchedAndKeptInTheHistoryUntilCleared() throws Exception {
        Activity search = Run.open(MbSearchIndexActivity.class);
        // Before any search the screen shows a suggested product, not every product.
        assertTrue(Run.until(() -> Run.shows(search).contains("304不锈钢保温杯")));
        assertFalse(Run.shows(search).contains("无线蓝牙耳机"));
        EditText box = search.findViewById(R.id.searchEditext);
        box.setText("蓝牙");
        // Submitting through the keyboard's search action is what starts the search; no button is
        // involved.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent found = Run.next();
        assertEquals("蓝牙", found.getStringExtra("kw"));
        // The keyword is added at once to the history list on this screen.
        assertTrue(Run.shows(search).contains("蓝牙"));
        Activity results = Run.open(found);
        assertTrue(Run.until(() -> Run.shows(results).contains("无线蓝牙耳机")));
        Run.print(results);
        assertFalse(Run.shows(results).contains("304不锈钢保温杯"));
        Run.click(search.getWindow().getDecorView(), R.id.clear);
        // Clearing empties both the shown history and the stored list, which then reads back as
        // null rather than empty.
        assertEquals(0, ((AdapterView<?>) search.findViewById(R.id.historysearch)).getCount());
        assertNull(SharedPreferencesUtil.getInstance(search).getDataList(SharedPreferencesUtil.MB_HISTORY_LIST));
    }

    @Test
    public void aCategoryOfTheStripListsItsProducts() throws Exception {
        // Opens the search screen directly with the extras the category strip sends, so only that
        // category's products may appear.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MbSearchActivity.class);
        intent.putExtra("catId", "2");
        intent.putExtra("catposition", 2);
        Activity results = Run.open(intent);
        assertTrue(Run.until(() -> Run.shows(results).contains("充电宝10000毫安")));
        Run.print(results);
        assertTrue(Run.shows(results).contains("无线蓝牙耳机"));
        assertFalse(Run.shows(results).contains("304不锈钢保温杯"));
    }

    // The product detail, its comments and collecting it.

    @Test
    public void aHotProductOpensItsDetailWithTheFirstCommentRelatedProductsAndAllComments() throws Exception {
        Activity index = Run.open(MbMallIndexActivity.class);
        RecyclerView products = products(index);
        // The product must be on screen before the shared product view id below is clicked.
        assertTrue(Run.until(() -> products.getAdapter().getItemCount() > 1 && listed(products, "304不锈钢保温杯") != null));
        Run.click(index.getWindow().getDecorView(), R.id.viewlayout);
        Activity detail = Run.open(next(MbProductDetailActivity.class));
        // The detail fills from separate requests, so both the first comment and a related product
        // are waited for.
        assertTrue(Run.until(() -> Run.shows(detail).contains("保温效果很好") && Run.shows(detail).contains("棉麻抱枕")));
        Run.print(detail);
        String shown = Run.shows(detail);
        // Price, coin deduction and monthly sales come from the server's record for product 101;
        // another product's name must not appear.
        assertTrue(shown, shown.contains("304不锈钢保温杯") && shown.contains("￥30") && shown.contains("美币可抵扣30") && shown.contains("月销120件"));
        assertTrue(shown, shown.contains("小杨") && shown.contains("美币全额兑换，包邮到家"));
        assertFalse(shown, shown.contains("无线蓝牙耳机"));
        // The all-comments screen pages through every comment, so it shows one that the detail's
        // first-comment slot does not.
        Run.click(detail.getWindow().getDecorView(), R.id.morecomments);
        Activity comments = Run.open(Run.next());
        ListView rows = ((PullToRefreshListView) comments.findViewById(R.id.mbcomments)).getRefreshableView();
        assertTrue(Run.until(() -> listed(rows, "物流很快") != null));
        assertTrue(listed(rows, "保温效果很好") != null);
    }

    @Test
    public void theDetailCollectsAndUncollectsAndTheCollectionsDeleteTheChosenOnes() throws Exception {
        Activity detail = Run.open(detail("101"));
        View root = detail.getWindow().getDecorView();
        assertTrue(Run.until(() -> Run.shows(detail).contains("304不锈钢保温杯")));
        // The same button toggles, and the server's mb_collections gains or loses the record on
        // each press, with a toast for each change.
        Run.click(root, R.id.store);
        assertTrue(Run.until(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("101", last("mb_collections").get("productId").getAsString());
        Run.click(root, R.id.store);
        assertTrue(Run.until(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(find("mb_collections", "productId", "101"));
        // Counting toasts first makes the wait on the third click need a new toast, not the
        // earlier toast whose text may match.
        int toasts = ShadowToast.shownToastCount();
        Run.click(root, R.id.store);
        assertTrue(Run.until(() -> find("mb_collections", "productId", "101") != null && ShadowToast.shownToastCount() > toasts));
        Activity collections = Run.open(MbCollectionsActivity.class);
        View list = collections.getWindow().getDecorView();
        assertTrue(Run.until(() -> Run.shows(collections).contains("304不锈钢保温杯")));
        // With nothing checked, deleting only raises a prompt and calls nothing.
        Run.click(list, R.id.collection_todelete);
        assertEquals("请选择要删除的收藏商品！", ShadowToast.getTextOfLatestToast());
        Run.click(list, R.id.checkbox);
        Run.click(list, R.id.collection_todelete);
        assertTrue(Run.until(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast())));
        // The deleted product leaves the screen and the server's record goes, both checked.
        assertTrue(Run.until(() -> !Run.shows(collections).contains("304不锈钢保温杯")));
        assertNull(find("mb_collections", "productId", "101"));
    }

    // The spec sheet and the cart.

    @Test
    public void theSpecSheetAsksForAColourThenAddsTheChosenSpecAndCountToTheCart() throws Exception {
        Activity detail = Run.open(detail("101"));
        assertTrue(Run.until(() -> Run.shows(detail).contains("304不锈钢保温杯")));
        // The cart button opens the spec sheet as a dialog; the sheet is taken as the latest
        // dialog.
        Run.click(detail.getWindow().getDecorView(), R.id.cartbtn);
        assertTrue(Run.until(() -> ShadowDialog.getLatestDialog() != null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View root = sheet.getWindow().getDecorView();
        Run.click(root, R.id.exchange);
        // Submitting before a colour is picked is refused with a prompt and adds nothing.
        assertEquals("请选择颜色再提交！", ShadowToast.getTextOfLatestToast());
        AdapterView<?> colours = sheet.findViewById(R.id.myGridView);
        AdapterView<?> sizes = sheet.findViewById(R.id.mySizeGridView);
        colours.performItemClick(null, 0, 0);
        sizes.performItemClick(null, 0, 0);
        // Choosing both colour and size selects one spec, whose stock of 20 the sheet then shows.
        assertEquals("库存20件", ((TextView) sheet.findViewById(R.id.stores)).getText().toString());
        // One press raises the count from 1 to 2, which is the productNums stored below along with
        // the chosen spec's id 1011.
        Run.click(root, R.id.increasebtn);
        Run.click(root, R.id.exchange);
        assertTrue(Run.until(() -> "加入购物车成功！".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject line = last("mb_cart");
        assertEquals("1011", line.get("goldProductSpecId").getAsString());
        assertEquals("2", line.get("productNums").getAsString());
        assertEquals("304不锈钢保温杯", line.get("productName").getAsString());
    }

    @Test
    public void theCartSumsTheChosenLinesOnTheServerChangesACountAndDeletesTheChosen() throws Exception {
        Activity cart = Run.open(MbShopCartActivity.class);
        View root = cart.getWindow().getDecorView();
        ListView lines = lines(cart);
        assertTrue(Run.until(() -> listed(lines, "无线蓝牙耳机") != null));
        Run.print(cart);
        // Each checkbox change is summed on the server: the earphones alone give ￥79.0 and 20
        // coins.
        Run.click(row(lines, "无线蓝牙耳机"), R.id.checkbox);
        assertTrue(Run.until(() -> Run.shows(cart).contains("￥79.0元") && Run.shows(cart).contains("可用20.0美币抵扣")));
        Run.click(row(lines, "304不锈钢保温杯"), R.id.checkbox);
        // Adding the cup line, 2 cups at 30 coins each, raises the coins from 20 to 80.
        assertTrue(Run.until(() -> Run.shows(cart).contains("可用80.0美币抵扣")));
        Run.click(row(lines, "304不锈钢保温杯"), R.id.increasebtn);
        assertTrue(Run.until(() -> Run.shows(cart).contains("可用110.0美币抵扣")));
        assertEquals("修改购物车成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("3", find("mb_cart", "id", "701").get("productNums").getAsString());
        Run.click(row(lines, "304不锈钢保温杯"), R.id.checkbox);
        Run.click(root, R.id.delete);
        assertTrue(Run.until(() -> "清空购物车成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Run.until(() -> listed(lines, "无线蓝牙耳机") == null));
        assertNull(find("mb_cart", "id", "702"));
        // Once nothing is checked, delete refuses with a prompt.
        Run.click(root, R.id.delete);
        assertEquals("请选择购物车再删除！", ShadowToast.getTextOfLatestToast());
    }

    // Buying now and buying the cart.

    @Test
    public void buyingNowWithCoinsTakesThemOnTheServerAndAnUnpaidAlipayOpensTheOrder() throws Exception {
        Activity detail = Run.open(detail("102"));
        assertTrue(Run.until(() -> Run.shows(detail).contains("无线蓝牙耳机")));
        // Buying now opens the same spec sheet, but its submit leads to the order screen instead
        // of the cart.
        Run.click(detail.getWindow().getDecorView(), R.id.bottombtn);
        assertTrue(Run.until(() -> ShadowDialog.getLatestDialog() != null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((AdapterView<?>) sheet.findViewById(R.id.mySizeGridView)).performItemClick(null, 0, 0);
        Run.click(sheet.getWindow().getDecorView(), R.id.exchange);
        Activity order = Run.open(next(MbSureOrderActivity.class));
        // The order screen shows the default address and the user's balance of 860 coins.
        assertTrue(Run.until(() -> Run.shows(order).contains("王小美") && Run.shows(order).contains("共860.0")));
        assertTrue(Run.shows(order).contains("￥99.0"));
        Run.click(order.getWindow().getDecorView(), R.id.choose);
        Dialog password = ShadowDialog.getLatestDialog();
        // Submitting the password dialog empty is refused before any request.
        Run.click(password.getWindow().getDecorView(), R.id.sumbit);
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        type(password, "123456");
        // The right password applies the 20 coins, so the price falls from ￥99.0 to ￥79.0.
        assertTrue(Run.until(() -> Run.shows(order).contains("￥79.0")));
        Run.click(order.getWindow().getDecorView(), R.id.submitorder);
        // With money still owed, the order is left unpaid, status 0, and its detail opens; the
        // order id in the intent matches the one stored on the server.
        Intent unpaid = next(MbOrderDetailActivity.class);
        JsonObject made = last("mb_orders");
        assertEquals(made.get("id").getAsString(), unpaid.getStringExtra("orderId"));
        assertEquals("102", made.get("goldProductId").getAsString());
        assertEquals("标准版", made.get("specName").getAsString());
        assertEquals("20", made.get("payGold").getAsString());
        assertEquals(79, made.get("money").getAsInt());
        assertEquals(0, made.get("orderStatus").getAsInt());
        // The 20 coins leave the balance at once: 860 − 20 = 840, even though the rest is unpaid.
        assertEquals(840, users().get("availableMg").getAsInt());
    }

    @Test
    public void aProductWithoutColoursOrSizesIsBoughtWithCoins() throws Exception {
        Activity detail = Run.open(detail("103"));
        assertTrue(Run.until(() -> Run.shows(detail).contains("竹纤维抽纸")));
        Run.click(detail.getWindow().getDecorView(), R.id.bottombtn);
        assertTrue(Run.until(() -> ShadowDialog.getLatestDialog() != null));
        // With neither colours nor sizes, the sheet submits at once without a choice.
        Run.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.exchange);
        Activity order = Run.open(next(MbSureOrderActivity.class));
        assertTrue(Run.until(() -> Run.shows(order).contains("王小美") && Run.shows(order).contains("共860.0")));
        Run.click(order.getWindow().getDecorView(), R.id.choose);
        type(ShadowDialog.getLatestDialog(), "123456");
        // Coins cover the whole price, leaving ￥0.0, so submitting completes the order.
        assertTrue(Run.until(() -> Run.shows(order).contains("￥0.0")));
        Run.click(order.getWindow().getDecorView(), R.id.submitorder);
        next(MbPayCompleteActivity.class);
        JsonObject made = last("mb_orders");
        assertEquals("103", made.get("goldProductId").getAsString());
        // The order is stored as paid, status 1, and the balance drops from 860 to 845.
        assertEquals(1, made.get("orderStatus").getAsInt());
        assertEquals(845, users().get("availableMg").getAsInt());
    }

    @Test
    public void theSheetOpenedAgainBuysTheCountItShows() throws Exception {
        Activity detail = Run.open(detail("103"));
        assertTrue(Run.until(() -> Run.shows(detail).contains("竹纤维抽纸")));
        Run.click(detail.getWindow().getDecorView(), R.id.bottombtn);
        assertTrue(Run.until(() -> ShadowDialog.getLatestDialog() != null));
        Dialog first = ShadowDialog.getLatestDialog();
        Run.click(first.getWindow().getDecorView(), R.id.increasebtn);
        Run.click(first.getWindow().getDecorView(), R.id.increasebtn);
        // Two increases raise the count to 3 before cancelling; the reopened sheet must not keep
        // that count.
        Run.click(first.getWindow().getDecorView(), R.id.canclebtn);
        Run.click(detail.getWindow().getDecorView(), R.id.bottombtn);
        // Waiting for a dialog other than the first confirms a new sheet was built.
        assertTrue(Run.until(() -> ShadowDialog.getLatestDialog() != first));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("1", ((EditText) sheet.findViewById(R.id.numtext)).getText().toString());
        Run.click(sheet.getWindow().getDecorView(), R.id.exchange);
        // The order screen gets the count the sheet showed, 1, as the int extra productno.
        assertEquals(1, next(MbSureOrderActivity.class).getIntExtra("productno", 0));
    }

    @Test
    public void withoutAPaymentPasswordTheUserIsSentToSetOneAndTheCartGoesUnpaidToAlipay() throws Exception {
        // Edits the server's own user record, since find returns the stored object itself, so the
        // next profile load reports no payment password.
        users().addProperty("passType", "1");
        Activity index = Run.open(MbMallIndexActivity.class);
        // The index copies passType into SharedPreferences, and the checkout reads it from there;
        // the cart is opened only after that copy.
        assertTrue(Run.until(() -> "1".equals(SharedPreferencesUtil.getInstance(index).getString(SharedPreferencesUtil.MB_PASSTYPE))));
        Activity cart = Run.open(MbShopCartActivity.class);
        ListView lines = lines(cart);
        assertTrue(Run.until(() -> listed(lines, "无线蓝牙耳机") != null));
        Run.click(row(lines, "无线蓝牙耳机"), R.id.checkbox);
        assertTrue(Run.until(() -> Run.shows(cart).contains("￥79.0元")));
        Run.click(cart.getWindow().getDecorView(), R.id.submitorder);
        Activity sure = Run.open(next(MbShopCartSureActivity.class));
        assertTrue(Run.until(() -> Run.shows(sure).contains("共860.0")));
        Run.click(sure.getWindow().getDecorView(), R.id.choose);
        // With passType "1" the password dialog offers setting a password instead of entering one.
        Run.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.setpassword);
        next(MbSetPasswordActivity.class);
        // Submitting without coins sends the cart order unpaid: payGold 0, money 99, status 0 and
        // a balance still at 860.
        Run.click(sure.getWindow().getDecorView(), R.id.submitorder);
        next(MbExChangeActivity.class);
        JsonObject made = last("mb_orders");
        assertEquals("0", made.get("payGold").getAsString());
        assertEquals(99, made.get("money").getAsInt());
        assertEquals(0, made.get("orderStatus").getAsInt());
        assertEquals(860, users().get("availableMg").getAsInt());
    }

    @Test
    public void buyingTheCartWithCoinsThatCoverItPaysOnTheServerAndCompletes() throws Exception {
        Activity cart = Run.open(MbShopCartActivity.class);
        ListView lines = lines(cart);
        assertTrue(Run.until(() -> Run.shows(cart).contains("304不锈钢保温杯")));
        Run.click(row(lines, "白色 500ml"), R.id.checkbox);
        // The white 500ml line alone gives 60 coins; adding the black 350ml line raises the total
        // to 150.
        assertTrue(Run.until(() -> Run.shows(cart).contains("可用60.0美币抵扣")));
        Run.click(row(lines, "黑色 350ml"), R.id.checkbox);
        assertTrue(Run.until(() -> Run.shows(cart).contains("可用150.0美币抵扣")));
        Run.click(cart.getWindow().getDecorView(), R.id.submitorder);
        Activity sure = Run.open(next(MbShopCartSureActivity.class));
        View root = sure.getWindow().getDecorView();
        assertTrue(Run.until(() -> Run.shows(sure).contains("王小美") && Run.shows(sure).contains("共860.0")));
        Run.click(root, R.id.addresslayout);
        Intent pick = Run.next();
        // The type extra "MbMall" makes the address list return a choice rather than act as the
        // plain list.
        assertEquals("MbMall", pick.getStringExtra("type"));
        Activity addresses = Run.open(pick);
        assertTrue(Run.until(() -> Run.shows(addresses).contains("王大美")));
        ((AdapterView<?>) addresses.findViewById(R.id.addresslist)).performItemClick(null, 1, 1);
        // The list marks the pick with result code 3. Robolectric does not deliver results between
        // screens opened separately, so receiveResult below passes the pick to the order screen by
        // hand.
        assertEquals(3, shadowOf(addresses).getResultCode());
        shadowOf(sure).receiveResult(pick, 3, shadowOf(addresses).getResultIntent());
        // The chosen second address replaces the default one on the order screen.
        assertTrue(Run.shows(sure).contains("南京西路1号"));
        Run.click(root, R.id.choose);
        type(ShadowDialog.getLatestDialog(), "123456");
        // Coins cover the cart, so the order is paid in full with nothing owed.
        assertTrue(Run.until(() -> Run.shows(sure).contains("￥0.0")));
        Run.click(root, R.id.submitorder);
        Activity complete = Run.open(next(MbPayCompleteActivity.class));
        JsonObject made = last("mb_orders");
        assertEquals("90", made.get("payGold").getAsString());
        assertEquals(0, made.get("money").getAsInt());
        assertEquals(1, made.get("orderStatus").getAsInt());
        assertEquals("上海市", made.getAsJsonObject("address").get("province").getAsString());
        assertEquals(710, users().get("availableMg").getAsInt());
        assertNull(find("mb_cart", "id", "701"));
        // The completion screen links both to the order list and back to the mall index.
        Run.click(complete.getWindow().getDecorView(), R.id.gotoorders);
        next(MbExChangeActivity.class);
        Run.click(complete.getWindow().getDecorView(), R.id.gotoIndex);
        next(MbMallIndexActivity.class);
    }

    // The addresses.

    @Test
    public void theAddressListSetsTheDefaultAndDeletesOnTheServer() throws Exception {
        Activity addresses = Run.open(AddressListActivity.class);
        ListView rows = addresses.findViewById(R.id.addresslist);
        assertTrue(Run.until(() -> listed(rows, "收件人： 王大美") != null));
        // Setting a default is followed by a reload, after which the default row's button is
        // disabled; the wait needs both the toast and the disabled button.
        Run.click(row(rows, "收件人： 王大美"), R.id.default_address);
        assertTrue(Run.until(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast())
                && !listed(rows, "收件人： 王大美").findViewById(R.id.default_address).isEnabled()));   // reloaded
        // Only one address stays default: the new default 502 reads "1" and the old default 501
        // reads "0".
        assertEquals("1", find("addresses", "id", "502").get("defaultAddress").getAsString());
        assertEquals("0", find("addresses", "id", "501").get("defaultAddress").getAsString());
        Run.click(row(rows, "收件人： 王小美"), R.id.address_list_delete);
        // Each delete removes the row from the list and the record from the server.
        assertTrue(Run.until(() -> listed(rows, "收件人： 王小美") == null));
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertNull(find("addresses", "id", "501"));
        Run.click(row(rows, "收件人： 王大美"), R.id.address_list_delete);
        assertTrue(Run.until(() -> listed(rows, "收件人： 王大美") == null));
        assertNull(find("addresses", "id", "502"));
    }

    @Test
    public void aNewAddressNeedsAnElevenDigitPhoneAndIsStoredWithThePickedArea() throws Exception {
        // The permission is granted before the form opens, so the form's code meets no denial
        // during the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity addresses = Run.open(AddressListActivity.class);
        Run.click(addresses.getWindow().getDecorView(), R.id.address_add);
        Intent add = Run.next();
        Activity form = Run.open(add);
        View root = form.getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.contacts)).setText("李小红");
        ((EditText) form.findViewById(R.id.tel)).setText("1381234567");
        Run.click(root, R.id.addAddress);
        assertEquals("手机号码为空或手机号码不是11位！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tel)).setText("13812345678");
        Run.click(root, R.id.chooselayout);
        // The area picker is a popup window, found as the latest popup the application showed.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Three item clicks pick province, city and district, each time the first entry of the
        // level shown.
        for (int level = 0; level < 3; level++) {
            ((AdapterView<?>) picker.findViewById(R.id.widget_address_list)).performItemClick(null, 0, 0);
        }
        Run.click(picker, R.id.widget_address_sure);
        ((EditText) form.findViewById(R.id.addressdetail)).setText("学院路1号");
        Run.click(root, R.id.addAddress);
        assertTrue(Run.until(() -> "添加地址成功！".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject added = last("addresses");
        assertEquals("学院路1号", added.get("addr").getAsString());
        assertEquals("13812345678", added.get("tel").getAsString());
        // The stored address carries the picked area, whose district is the first one listed, and
        // the typed detail and phone.
        assertEquals("东城区", added.getAsJsonObject("area").get("area").getAsString());
        assertEquals("0", find("addresses", "id", "501").get("defaultAddress").getAsString());
        // The form's result is passed back by hand so the list reloads and shows the new contact.
        shadowOf(addresses).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(Run.until(() -> listed(addresses.findViewById(R.id.addresslist), "收件人： 李小红") != null));
    }

    @Test
    public void theMemberCentresReceiverAddressIsStoredForTheUser() throws Exception {
        Activity centre = Run.open(MemberCenterActivity.class);
        assertTrue(Run.until(() -> Run.shows(centre).contains("小美爱省钱")));
        Run.click(centre.getWindow().getDecorView(), R.id.receiver_address_layout);
        Activity form = Run.open(next(ReceiverAddressActivity.class));
        View root = form.getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.contact_et)).setText("");
        Run.click(root, R.id.confirm_btn);
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.contact_et)).setText("赵小宝");
        ((EditText) form.findViewById(R.id.addr_et)).setText("杭州市滨江区江南大道8号");
        Run.click(root, R.id.confirm_btn);
        assertTrue(Run.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        // The server stores the contact and address on the user record, and the app's in-memory
        // user gets the new address too.
        assertEquals("赵小宝", users().get("address_contacts").getAsString());
        assertEquals("杭州市滨江区江南大道8号", users().get("address").getAsString());
        assertEquals("杭州市滨江区江南大道8号", App.getInstance().getUser_2().address);
    }

    @Test
    public void anUnpaidOrdersAddressIsChangedOnTheServer() throws Exception {
        // Seeds an unpaid order, status 0, with a full address so the form has values to show and
        // change.
        JsonObject order = JsonParser.parseString("{\"id\": \"801\", \"uid\": \"u1\", \"orderNo\": \"MB801\", \"productName\": \"304不锈钢保温杯\", "
                + "\"orderStatus\": 0, \"userName\": \"王小美\", \"phone\": \"13800138000\", "
                + "\"address\": {\"province\": \"浙江省\", \"city\": \"杭州市\", \"area\": \"西湖区\", \"addr\": \"文三路100号\"}}").getAsJsonObject();
        // The seeded object is added to the server's collection itself, so the asserts below read
        // the server's own copy after the update.
        server.collection("mb_orders").add(order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MbModifyOrderAddress.class);
        intent.putExtra("orderBean", new Gson().fromJson(order, MbOrderBean.class));
        Activity form = Run.open(intent);
        View root = form.getWindow().getDecorView();
        // The form shows province, city and district joined without separators.
        assertTrue(Run.shows(form), Run.shows(form).contains("浙江省杭州市西湖区"));
        ((EditText) form.findViewById(R.id.name)).setText("");
        Run.click(root, R.id.submit);
        assertEquals("联系人不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.name)).setText("王小丽");
        ((EditText) form.findViewById(R.id.address_detail)).setText("文一路9号");
        Run.click(root, R.id.submit);
        // The form finishes after a successful update, and the wait ends there.
        assertTrue(Run.until(form::isFinishing));
        assertEquals("王小丽", order.get("userName").getAsString());
        assertEquals("文一路9号", order.getAsJsonObject("address").get("addr").getAsString());
        // The district is kept while the name and street change.
        assertEquals("西湖区", order.getAsJsonObject("address").get("area").getAsString());
    }

    // My coins, their history and recharging.

    @Test
    public void myCoinsShowTheBalanceOpenTasksAndTheHistoryByTab() throws Exception {
        Activity main = Run.open(MainActivity.class);
        // The coin screen is reached from the my-tab of the main screen, once the profile with the
        // nickname has loaded.
        Run.click(main.getWindow().getDecorView(), R.id.my_rb);
        assertTrue(Run.until(() -> Run.shows(main).contains("小美爱省钱")));
        Run.click(main.getWindow().getDecorView(), R.id.jifenlayout);
        Activity mine = Run.open(next(MbMyMbActivity.class));
        // The balance and the open tasks load separately, so both are waited for; a task not
        // offered must not appear.
        assertTrue(Run.until(() -> Run.shows(mine).contains("860") && Run.shows(mine).contains("邀请好友下载")));
        Run.print(mine);
        assertFalse(Run.shows(mine).contains("分享商品"));
        Run.click(mine.getWindow().getDecorView(), R.id.gotorecharge);
        // The recharge button passes type 1 to the recharge screen.
        assertEquals(1, Run.next().getIntExtra("type", 0));
        Run.click(mine.getWindow().getDecorView(), R.id.mbdetail);
        Activity history = Run.open(Run.next());
        assertTrue(Run.until(() -> Run.shows(history).contains("每日签到") && Run.shows(history).contains("兑换商品")));
        // The outcome tab keeps only spending entries, so the check-in income goes while the
        // exchange stays.
        Run.click(history.getWindow().getDecorView(), R.id.outcome_layout);
        assertTrue(Run.until(() -> !Run.shows(history).contains("每日签到")));
        assertTrue(Run.shows(history).contains("兑换商品"));
    }

    @Test
    public void aKnownCardAddsItsValueAndAnUnknownOneIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MbReChargeActivity.class).putExtra("type", 1);
        Activity recharge = Run.open(intent);
        View root = recharge.getWindow().getDecorView();
        EditText card = recharge.findViewById(R.id.cardno);
        View cover = recharge.findViewById(R.id.getlayout1), submit = recharge.findViewById(R.id.submit);
        assertTrue(cover.isShown() && cover.getWidth() == submit.getWidth() && cover.getHeight() == submit.getHeight());   // greyed over 提交
        EditText password = recharge.findViewById(R.id.cardpassword);
        card.setText("MB100200");
        // Looking up a card's value needs both fields; a blank password is refused before any
        // request.
        Run.click(root, R.id.get_account);
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        password.setText("886688");
        Run.click(root, R.id.get_account);
        // A known card shows its value, 100, before it is used.
        assertTrue(Run.until(() -> Run.shows(recharge).contains("当前卡额度为：")));
        assertEquals("100", ((TextView) recharge.findViewById(R.id.number)).getText().toString());
        Run.click(root, R.id.submit);
        assertTrue(Run.until(() -> "充值成功！".equals(ShadowToast.getTextOfLatestToast())));
        // Redeeming adds the value: 860 + 100 = 960, and a history entry with quota "+100" is
        // stored.
        assertEquals(960, users().get("availableMg").getAsInt());
        assertEquals("+100", last("mb_sources").get("mgQuota").getAsString());
        // Continuing from the success dialog leaves the screen ready for a second card.
        Run.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.continuerecharge);
        card.setText("MB100200");
        password.setText("886688");
        // The same card a second time is refused with an error dialog, and the balance stays at
        // 960.
        Run.click(root, R.id.submit);
        assertTrue(Run.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.errortitle) != null));
        assertEquals("充值卡不存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.errortitle)).getText().toString());
        assertEquals(960, users().get("availableMg").getAsInt());
    }

    // The screens that open with no calls of their own.

    @Test
    public void theDrawsServiceButtonOpensTheServiceScreenAndTheAddressTitleScreenOpens() throws Exception {
        // The draws screen needs no data of its own before its service button works.
        Activity draws = Run.open(MbSeizeTreasuresAcitvity.class);
        Run.click(draws.getWindow().getDecorView(), R.id.kefu);
        Activity service = Run.open(next(MbKeFuActivity.class));
        assertFalse(service.isFinishing());
        Activity title = Run.open(AddrActivity.class);
        assertTrue(Run.shows(title), Run.shows(title).contains("收货地址"));
    }

    /** The first item of the server's collection whose field has the value, or null. */
    private JsonObject find(String collection, String field, String value) {
        for (JsonElement e : server.collection(collection)) {
            if (e.getAsJsonObject().has(field) && e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Types the digits into the password dialog and submits them. */
    private static void type(Dialog dialog, String digits) {
        // The password view takes key events, not text, so each digit is sent as a key press.
        View password = dialog.findViewById(R.id.password);
        for (char c : digits.toCharArray()) {
            // Digit keys are contiguous from KEYCODE_0, so '5' maps to KEYCODE_0 + 5, which is
            // KEYCODE_5; characters other than digits would map to other keys.
            password.onKeyDown(KeyEvent.KEYCODE_0 + c - '0', new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
        }
        Run.click(dialog.getWindow().getDecorView(), R.id.sumbit);
    }

    /** The user u1 as the server holds it. */
    private JsonObject users() {
        // Returns the stored object itself, so tests may edit it before a screen loads it.
        return find("users", "uid", "u1");
    }

    /** The item that the server stored last in the collection. */
    private JsonObject last(String collection) {
        // Expects a non-empty collection; an empty one makes get(-1) throw.
        JsonArray items = server.collection(collection);
        return items.get(items.size() - 1).getAsJsonObject();
    }

    /** The row of the list that holds the text, scrolled to as a user would. */
    private static View row(ViewGroup list, String text) {
        // Fails the test at once when no row matches, instead of returning null to a caller about
        // to click it.
        View row = listed(list, text);
        if (row == null) throw new AssertionError("no row holds " + text);
        return row;
    }

    /** Scrolls the list from its top, as a user swipes, to the first row that holds the text; null if none. */
    private static View listed(ViewGroup list, String text) {
        // First returns to the top by whole heights, at most 200 times, so the search starts at
        // the first row whatever the list's earlier position.
        for (int n = 0; n < 200 && list.canScrollVertically(-1); n++) scroll(list, -list.getHeight());
        // Steps down by half a height so a row cut off at one edge shows in full on the next pass.
        // The children are checked before each step, and the loop ends at the bottom or after 200
        // passes.
        for (int n = 0; n < 200; n++, scroll(list, list.getHeight() / 2)) {
            // Returns the list's direct child, the whole row, even when the match is deep inside
            // it, so callers can find the row's buttons.
            for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
            if (!list.canScrollVertically(1)) break;
        }
        return null;
    }

    private static void scroll(ViewGroup list, int dy) {
        // ListView and GridView only move their rows through scrollListBy, since their scrollBy
        // moves the view rather than its rows; other groups such as RecyclerView use scrollBy.
        if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(dy);
        else list.scrollBy(0, dy);
    }

    /** The index's product grid. */
    private static RecyclerView products(Activity index) {
        // The grid sits inside the refresh wrapper with id mylistview; the first RecyclerView
        // child is returned, or null if there is none.
        ViewGroup refresh = index.findViewById(R.id.mylistview);
        for (int i = 0; i < refresh.getChildCount(); i++) if (refresh.getChildAt(i) instanceof RecyclerView) return (RecyclerView) refresh.getChildAt(i);
        return null;
    }

    private static ListView lines(Activity cart) {
        // The cart's rows live in the refreshable ListView inside the wrapper.
        return ((PullToRefreshListView) cart.findViewById(R.id.cartList)).getRefreshableView();
    }

    private static View find(View view, String text) {
        // Depth-first: a TextView whose text contains the string matches, otherwise each child is
        // searched in order and the first match wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Intent detail(String id) {
        // Opens a product detail directly by its id extra, as the index and lists do.
        return new Intent(RuntimeEnvironment.getApplication(), MbProductDetailActivity.class).putExtra("id", id);
    }

    /** Waits for the app to start a screen of that class, skipping others. */
    private static Intent next(Class<?> cls) throws InterruptedException {
        // The one-element array lets the lambda store the intent it saw, since a captured local
        // must be effectively final.
        Intent[] started = new Intent[1];
        // Keeps taking started intents and discarding those for other screens until one matches
        // cls; null means none yet and is skipped.
        if (Run.until(() -> (started[0] = Run.next()) != null && started[0].getComponent().getClassName().equals(cls.getName()))) return started[0];
        throw new AssertionError("not started: " + cls.getSimpleName());
    }
}
