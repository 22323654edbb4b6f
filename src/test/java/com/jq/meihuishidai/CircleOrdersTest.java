/*
 * Drives the business-circle cart, checkout, payment, order, refund and comment screens under
 * Robolectric against a stub server, checking both what each screen shows and what lands in the
 * server's collections. Each test starts from setUp, which gets the server, signs in and seeds
 * u1's cart with two shops, and tearDown stops the server. Helpers read records back from server
 * collections, find shown views by id, wait for the next started screen of a given class, and
 * scroll lists. Tests call clear just before the action that should start a screen, so started
 * sees only intents queued after it. The paid-payment test swaps PayTask.payV2 for PaidPayTask
 * through its Config.
 */
package com.jq.meihuishidai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jq.meihuishidai.activity.BcConfirmeOrderActivity;
import com.jq.meihuishidai.activity.BcOrderDetailActivity;
import com.jq.meihuishidai.activity.BcPayActivity;
import com.jq.meihuishidai.activity.BcPayCompleteActivity;
import com.jq.meihuishidai.activity.BcRefundActivity;
import com.jq.meihuishidai.activity.BcShopCartActivity;
import com.jq.meihuishidai.activity.BcShoppingCartComfireActivity;
import com.jq.meihuishidai.activity.ConfirmeToPayActivity;
import com.jq.meihuishidai.activity.ElectricChangeCodeActivity;
import com.jq.meihuishidai.activity.MyBcCommentActivity;
import com.jq.meihuishidai.activity.MyBcOrderActivity;
import com.jq.meihuishidai.activity.RefundApplySucessActivity;
import com.jq.meihuishidai.activity.WiteCommentActivity;
import com.jq.meihuishidai.bean.BcGoodBean;
import com.jq.meihuishidai.bean.BcShopBean;
import com.jq.meihuishidai.evenbus.BcCartChangeEven;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The business circle's cart, checkout, payment, orders, refunds and comments. */
@RunWith(RobolectricTestRunner.class)
public class CircleOrdersTest {

    /**
     * Stub server used by every helper that reads collections; each test gets its own in setUp and
     * stops it in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Run.server();
        // The cart JSON uses single quotes, which JsonParser.parseString reads leniently. Shop 101
        // totals 2 × 68.00 + 1 × 48.00 = 184 for 3 items and shop 102 totals 3 × 28.00 = 84; the
        // tests' expected totals follow the coupon prices, not productPrice.
        Run.signIn();
        // What u1 has put in the cart from two shops (the shop screens add such lines).
        server.collection("bc_cart").addAll(JsonParser.parseString("["
                + "{'uid': 'u1', 'shopId': '101', 'shopName': '毛家湾湘菜馆', 'shopCartId': 801, 'productCartVoList': ["
                + "{'cartProductId': '811', 'productId': '1001', 'productSpecIds': '12', 'productNums': 2, 'productName': '剁椒鱼头', 'productPrice': '88.00', 'productCouponPrice': '68.00', 'subSpecList': ['小份'], 'deduGold': 10, 'giveGold': 5},"
                + "{'cartProductId': '812', 'productId': '1002', 'productSpecIds': '', 'productNums': 1, 'productName': '小炒黄牛肉', 'productPrice': '58.00', 'productCouponPrice': '48.00', 'subSpecList': [], 'deduGold': 5, 'giveGold': 3}]},"
                + "{'uid': 'u1', 'shopId': '102', 'shopName': '粤香茶餐厅', 'shopCartId': 802, 'productCartVoList': ["
                + "{'cartProductId': '821', 'productId': '1004', 'productSpecIds': '', 'productNums': 3, 'productName': '虾饺皇', 'productPrice': '32.00', 'productCouponPrice': '28.00', 'subSpecList': [], 'deduGold': 2, 'giveGold': 2}]}]").getAsJsonArray());
    }

    @After
    public void tearDown() throws Exception {
        // Stops this test's server so the next test starts from its own setUp.
        Run.stop(server);
    }

    /** Alipay answering paid: set by the tests alone (the stand-in answers unpaid). */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Active only in tests whose Config names this shadow; it ignores the order text and
         * loading flag and returns a map holding just the resultStatus that the paid test expects
         * the pay screen to accept.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    /**
     * Linear search for the first object whose field, read as a string, equals value, so a numeric
     * shopCartId 802 matches "802". Objects lacking the field are skipped, and null comes back
     * when nothing matches, which tests check with assertNull.
     */
    private JsonObject item(String collection, String field, String value) {
        for (JsonElement e : server.collection(collection)) {
            JsonObject item = e.getAsJsonObject();
            if (item.has(field) && item.get(field).getAsString().equals(value)) return item;
        }
        return null;
    }

    /** The cart line of the id, in its shop's list. */
    private JsonObject line(String cartProductId) {
        // Walks every shop's productCartVoList and returns the first line with the id, or null;
        // used to read the stored count after a button changes it.
        for (JsonElement shop : server.collection("bc_cart")) {
            for (JsonElement line : shop.getAsJsonObject().getAsJsonArray("productCartVoList")) {
                if (line.getAsJsonObject().get("cartProductId").getAsString().equals(cartProductId)) return line.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The signed-in user's record; its availableMg is the gold balance, 860 before any test spends
     * gold.
     */
    private JsonObject user() {
        return item("users", "uid", "u1");
    }

    /** The shown views with the id, in view order. */
    private static List<View> all(View view, int id) {
        List<View> found = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides its whole subtree, so buttons inside hidden tabs
        // or rows are never collected.
        if (view.getVisibility() != View.VISIBLE) return found;
        if (view.getId() == id) found.add(view);
        // Depth-first, parent before children, in child order, which is why get(0) is the first
        // shown match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(all(((ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }

    private static View root(Activity activity) {
        // The decor view is the root of the whole window, so searches from it cover every shown
        // view.
        return activity.getWindow().getDecorView();
    }

    /** The screen that the app started last, of the class given, skipping others. */
    private static Intent started(Class<?> cls) throws InterruptedException {
        // A one-slot array lets the lambda store its find, since a lambda may only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        // Each call of the lambda drains every queued intent and keeps the last whose component is
        // the class, so intents for other screens are consumed and lost; the simple name is the
        // failure message.
        assertTrue(cls.getSimpleName(), Run.until(() -> {
            for (Intent next; (next = Run.next()) != null; ) {
                // An intent with no component is skipped before the class name is compared.
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) found[0] = next;
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** Drags the list up, half its height at a time, until the condition holds or the list has ended. */
    private static boolean scroll(View list, BooleanSupplier done) {
        // Stops at whichever comes first: the condition holds, the list cannot move further down,
        // or 100 drags are done. The cast means callers must pass the ListView itself.
        for (int i = 0; i < 100 && !done.getAsBoolean() && list.canScrollVertically(1); i++) {
            ((ListView) list).scrollListBy(list.getHeight() / 2);
            Run.idle(20);
        }
        // Checked once more so a last drag that met the condition still counts; callers passing ()
        // -> false just scroll to the end and ignore the result.
        return done.getAsBoolean();
    }

    private static void clear() {
        // Empties the queue of started intents so the next started call sees only screens started
        // after this.
        while (Run.next() != null) {
        }
    }

    @Test
    public void cartShowsLinesByShopChangesACountAndClears() throws Exception {
        Activity cart = Run.open(BcShopCartActivity.class);
        assertTrue(Run.until(() -> Run.shows(cart).contains("毛家湾湘菜馆")));
        Run.print(cart);
        // The first line shows the coupon price 68.00 and count 2, not productPrice 88.00.
        assertTrue(Run.shows(cart).contains("毛家湾湘菜馆 | 清空购物车 | 68.00元 | - | 2 | + | 剁椒鱼头"));
        // 184.0 is 2 × 68 + 1 × 48 and 3 is shop 101's item count.
        assertTrue(Run.shows(cart).contains("184.0 | 3 |"));

        // The first shown increase button is that of 剁椒鱼头, the first line of the first shop.
        Run.click(all(root(cart), R.id.increasebtn).get(0));
        // One more 68: 3 × 68 + 48 = 252 for 4 items, and the stored line's count follows to 3.
        assertTrue(Run.until(() -> Run.shows(cart).contains("252.0 | 4 |")));
        assertEquals("3", line("811").get("productNums").getAsString());
        // Shop 102 lies below the first shop, so the list is dragged until it shows; its total is
        // 3 × 28 = 84.
        assertTrue(scroll(cart.findViewById(R.id.mycarts), () -> Run.shows(cart).contains("粤香茶餐厅")));
        assertTrue(Run.shows(cart).contains("84.0 | 3 |"));

        // Clearing is expected to empty both the screen and the server's bc_cart.
        Run.click(root(cart), R.id.clearcart);
        assertTrue(Run.until(() -> !Run.shows(cart).contains("毛家湾湘菜馆") && !Run.shows(cart).contains("粤香茶餐厅")));
        assertEquals(0, server.collection("bc_cart").size());
    }

    @Test
    public void checkingOutAShopMakesTheOrderFromItsCartLinesWithGold() throws Exception {
        Activity cart = Run.open(BcShopCartActivity.class);
        assertTrue(Run.until(() -> Run.shows(cart).contains("毛家湾湘菜馆")));
        // The list is scrolled to its end before submitting; the checks below expect the checkout
        // of shop 102.
        scroll(cart.findViewById(R.id.mycarts), () -> false);
        // Intents from opening the cart are dropped so started finds the confirm screen.
        clear();
        Run.click(root(cart), R.id.submitbtn);
        Activity confirm = Run.open(started(BcShoppingCartComfireActivity.class));
        assertTrue(Run.until(() -> Run.shows(confirm).contains("当前金币860")));
        assertTrue(Run.shows(confirm), Run.shows(confirm).contains("84.0元"));
        // Gold takes 3 × deduGold 2 = 6 off: 84 − 6 = 78 to pay and 860 − 6 = 854 gold shown.
        Run.click(root(confirm), R.id.usegold);
        assertTrue(Run.shows(confirm), Run.shows(confirm).contains("78.0元"));
        assertTrue(Run.shows(confirm).contains("当前金币854"));

        Run.click(root(confirm), R.id.confirme);
        Intent pay = started(ConfirmeToPayActivity.class);
        // The pay intent's searNo is the new order's paySerialNo, which is how the test finds the
        // stored record.
        JsonObject order = item("bc_orders", "paySerialNo", pay.getStringExtra("searNo"));
        assertEquals(84, order.get("totalAmount").getAsDouble(), 0);
        assertEquals(6, order.get("totalGoldDeduAmount").getAsDouble(), 0);
        assertEquals(78, order.get("totalPayAmount").getAsDouble(), 0);
        assertEquals(78, pay.getDoubleExtra("money", 0), 0);
        assertEquals("虾饺皇", order.getAsJsonArray("productVo").get(0).getAsJsonObject().get("productName").getAsString());
        // Gold leaves the stored balance when the order is made, with no payment yet; only cart
        // 802 is removed, so one shop remains.
        assertEquals(854, user().get("availableMg").getAsDouble(), 0);
        assertNull(item("bc_cart", "shopCartId", "802"));
        assertEquals(1, server.collection("bc_cart").size());
    }

    @Test
    @Config(qualifiers = "de")
    public void checkingOutUnderACommaDecimalLocaleShowsTheTotals() throws Exception {
        // Under German qualifiers the expected totals still use a decimal point (184.0, 84.0,
        // 78.0), so amounts must not follow the locale's comma.
        Activity cart = Run.open(BcShopCartActivity.class);
        assertTrue(Run.until(() -> Run.shows(cart).contains("毛家湾湘菜馆")));
        assertTrue(Run.shows(cart), Run.shows(cart).contains("184.0 | 3 |"));
        scroll(cart.findViewById(R.id.mycarts), () -> false);
        clear();
        Run.click(root(cart), R.id.submitbtn);
        Activity confirm = Run.open(started(BcShoppingCartComfireActivity.class));
        assertTrue(Run.until(() -> Run.shows(confirm).contains("当前金币860")));
        assertTrue(Run.shows(confirm), Run.shows(confirm).contains("84.0元"));
        Run.click(root(confirm), R.id.usegold);
        assertTrue(Run.shows(confirm), Run.shows(confirm).contains("78.0元"));
    }

    private Intent buyIntent(String productId) {
        // The product travels as a BcGoodBean in a Bundle under "goods", nested in the intent
        // under "goodbean".
        BcGoodBean good = new BcGoodBean();
        good.setProductId(productId);
        good.setProductName("剁椒鱼头");
        // The bean carries 88.00, yet the totals asserted with it follow 68 a portion.
        good.setProductPrice("88.00");
        good.setDeduGold(10);
        good.setGiveGold(5);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goods", good);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BcConfirmeOrderActivity.class);
        intent.putExtra("goodbean", bundle);
        return intent;
    }

    @Test
    public void buyingOneProductKeepsTheQuantityWithinTheLimitAndSubmits() throws Exception {
        Activity buy = Run.open(buyIntent("1001"));
        assertTrue(Run.until(() -> Run.shows(buy).contains("限3份")));
        assertTrue(Run.shows(buy).contains("毛家湾湘菜馆"));
        // Four increases from 1 stop at the limit of 3: 3 × 68 = 204.
        for (int i = 0; i < 4; i++) Run.click(root(buy), R.id.increasebtn);
        assertTrue(Run.shows(buy), Run.shows(buy).contains("204.0元"));
        // One decrease gives 2 × 68 = 136.
        Run.click(root(buy), R.id.reducenum);
        assertTrue(Run.shows(buy).contains("136.0元"));
        // Three more decreases stop at 1, giving 68, so the count never drops below one.
        for (int i = 0; i < 3; i++) Run.click(root(buy), R.id.reducenum);
        assertTrue(Run.shows(buy).contains("68.0元"));
        // Back to 2 before submitting, which the stored productNum and the 136 total confirm.
        Run.click(root(buy), R.id.increasebtn);
        clear();

        Run.click(root(buy), R.id.confirme);
        Intent pay = started(ConfirmeToPayActivity.class);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        JsonObject order = item("bc_orders", "paySerialNo", pay.getStringExtra("searNo"));
        assertEquals("2", order.get("productNum").getAsString());
        assertEquals(136, order.get("totalPayAmount").getAsDouble(), 0);
        assertEquals(136, pay.getDoubleExtra("money", 0), 0);
        // No gold was chosen, so the balance stays at 860.
        assertEquals(860, user().get("availableMg").getAsDouble(), 0);
    }

    @Test
    public void aTypedQuantityIsKeptWithinTheLimitAndAnEmptyOneKeepsTheButtonsWorking() throws Exception {
        Activity buy = Run.open(buyIntent("1001"));
        assertTrue(Run.until(() -> Run.shows(buy).contains("限3份")));
        EditText count = buy.findViewById(R.id.numtext);
        // An empty field is expected to count as 1, so one increase gives 2.
        count.setText("");
        Run.click(root(buy), R.id.increasebtn);
        assertEquals("2", count.getText().toString());
        // Typing 5, over the limit, is rewritten to 3 at once and the total follows to 3 × 68 =
        // 204.
        count.setText("5");
        assertEquals("3", count.getText().toString());
        assertTrue(Run.shows(buy), Run.shows(buy).contains("204.0元"));
        clear();

        Run.click(root(buy), R.id.confirme);
        Intent pay = started(ConfirmeToPayActivity.class);
        JsonObject order = item("bc_orders", "paySerialNo", pay.getStringExtra("searNo"));
        assertEquals("3", order.get("productNum").getAsString());
        assertEquals(204, order.get("totalPayAmount").getAsDouble(), 0);
    }

    @Test
    public void payingAShopBillSplitsEachAmountIntoGoldAndTheRest() throws Exception {
        // A shop bill needs only the shop's id and name, passed as a BcShopBean extra.
        BcShopBean shop = new com.google.gson.Gson().fromJson("{\"shopId\":\"108\",\"shopName\":\"荔湾老字号茶楼\"}", BcShopBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BcPayActivity.class);
        intent.putExtra("shop", shop);
        Activity pay = Run.open(intent);
        ((EditText) pay.findViewById(R.id.orderpay)).setText("200");
        // For a bill of 200 the screen splits 16.0 in gold from 184.0 for the rest.
        assertTrue(Run.until(() -> Run.shows(pay).contains("184.0")));
        assertTrue(Run.shows(pay).contains("16.0"));
        ((EditText) pay.findViewById(R.id.orderpay)).setText("1000");
        // For 1000 the rest is 920, so 80 is paid in gold.
        assertTrue(Run.until(() -> Run.shows(pay).contains("920.0")));

        clear();
        Run.click(root(pay), R.id.submit);
        Intent next = started(ConfirmeToPayActivity.class);
        JsonObject order = item("bc_orders", "paySerialNo", next.getStringExtra("searNo"));
        // totalAmount is stored as the text 1000.0, while the pay intent carries only the 920 left
        // after gold.
        assertEquals("1000.0", order.get("totalAmount").getAsString());
        assertEquals(920, next.getDoubleExtra("money", 0), 0);
        // The 80 gold leaves 860 − 80 = 780.
        assertEquals(780, user().get("availableMg").getAsDouble(), 0);
        assertEquals("荔湾老字号茶楼", order.getAsJsonObject("shopVo").get("shopName").getAsString());
    }

    private Intent payIntent(String serial, double money) {
        // Opens the pay screen directly with the searNo and money extras that the checkout tests
        // read from the started pay intent, plus isCart.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmeToPayActivity.class);
        intent.putExtra("searNo", serial);
        intent.putExtra("money", money);
        intent.putExtra("isCart", true);
        return intent;
    }

    @Test
    public void unpaidAlipayLeavesTheOrderUnpaidOnThePayScreen() throws Exception {
        // Order 20190501 comes with the server's data; its status is set to 0 so the test can see
        // it left unchanged.
        JsonObject order = item("bc_orders", "paySerialNo", "20190501");
        order.addProperty("orderStatus", "0");
        Activity pay = Run.open(payIntent("20190501", 68));
        assertTrue(Run.shows(pay).contains("立即支付68.0元"));
        clear();
        Run.click(root(pay), R.id.paybtn);
        // The wait and idle give the payment answer time to arrive before checking that no screen
        // was started and the pay screen stays open.
        Thread.sleep(500);
        Run.idle(100);
        assertFalse(pay.isFinishing());
        assertNull(Run.next());
        assertEquals("0", order.get("orderStatus").getAsString());
    }

    public static class CartEvents {
        /**
         * Every BcCartChangeEven received, in order; package-private so the test reads it
         * directly.
         */
        final List<BcCartChangeEven> seen = new ArrayList<>();

        /**
         * EventBus calls this for each posted BcCartChangeEven while the object is registered.
         */
        @Subscribe
        public void on(BcCartChangeEven even) {
            seen.add(even);
        }
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void paidAlipayCompletesAndItsButtonsOpenTheOrdersAndTheCode() throws Exception {
        CartEvents events = new CartEvents();
        // The default EventBus is shared by all tests, so the subscriber is registered only around
        // the payment and removed before asserting.
        EventBus.getDefault().register(events);
        Activity pay = Run.open(payIntent("20190501", 68));
        clear();
        Run.click(root(pay), R.id.paybtn);
        Activity done = Run.open(started(BcPayCompleteActivity.class));
        EventBus.getDefault().unregister(events);
        // A paid answer is expected to post a refresh event and finish the pay screen.
        assertTrue(events.seen.get(0).isRefresh());
        assertTrue(pay.isFinishing());
        Run.click(root(done), R.id.gotoorders);
        started(MyBcOrderActivity.class);
        Run.click(root(done), R.id.gotouse);
        started(ElectricChangeCodeActivity.class);
    }

    @Test
    public void myOrdersByTabFromTheFirstPageWithEachRowsAction() throws Exception {
        Activity orders = Run.open(MyBcOrderActivity.class);
        // The first page lists all orders; the paid 毛家湾湘菜馆 order shows first and the completed
        // 粤香茶餐厅 one is reached by scrolling.
        assertTrue(Run.until(() -> Run.shows(orders).contains("毛家湾湘菜馆")));
        Run.print(orders);
        assertTrue(Run.shows(orders).contains("毛家湾湘菜馆 | 已付款"));
        // scroll casts to ListView, so it gets the inner list from getRefreshableView rather than
        // the PullToRefreshListView wrapper.
        View list = ((PullToRefreshListView) orders.findViewById(R.id.myorderlistview)).getRefreshableView();
        assertTrue(scroll(list, () -> Run.shows(orders).contains("粤香茶餐厅 | 已完成")));

        Run.click(root(orders), R.id.paidorder);
        assertTrue(Run.until(() -> !Run.shows(orders).contains("粤香茶餐厅")));
        assertTrue(Run.shows(orders).contains("毛家湾湘菜馆"));
        clear();
        // On a paid row the right button passes order code S20190501 and the left one opens the
        // refund screen.
        Run.click(root(orders), R.id.rightbt);
        assertEquals("S20190501", started(ElectricChangeCodeActivity.class).getStringExtra("ordecode"));
        Run.click(root(orders), R.id.rightbtleft);
        started(BcRefundActivity.class);

        // The completed tab shows only 粤香茶餐厅, whose right button opens comment writing for comment
        // 301.
        Run.click(root(orders), R.id.balanceorder);
        assertTrue(Run.until(() -> Run.shows(orders).contains("粤香茶餐厅") && !Run.shows(orders).contains("毛家湾湘菜馆")));
        Run.click(root(orders), R.id.rightbt);
        assertEquals("301", started(WiteCommentActivity.class).getStringExtra("commentId"));

        Run.click(root(orders), R.id.protectrights);
        assertTrue(Run.until(() -> !Run.shows(orders).contains("粤香茶餐厅")));
    }

    @Test
    public void orderDetailShowsTheOrderAndCopiesItsNumbers() throws Exception {
        Activity orders = Run.open(MyBcOrderActivity.class);
        assertTrue(Run.until(() -> Run.shows(orders).contains("毛家湾湘菜馆")));
        clear();
        // The walk climbs from the first shown createtime view to the row that is a direct child
        // of the ListView, so the click reaches the list's row.
        View row = all(root(orders), R.id.createtime).get(0);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        Run.click(row);
        Activity detail = Run.open(started(BcOrderDetailActivity.class));
        Run.print(detail);
        assertTrue(Run.shows(detail).contains("S20190501"));
        Run.click(root(detail), R.id.copyorderbtn);
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refundNeedsAReasonThenMarksTheOrderRefunded() throws Exception {
        Activity orders = Run.open(MyBcOrderActivity.class);
        assertTrue(Run.until(() -> Run.shows(orders).contains("毛家湾湘菜馆 | 已付款")));
        clear();
        Run.click(root(orders), R.id.rightbtleft);
        Activity refund = Run.open(started(BcRefundActivity.class));
        // Submitting before a reason is chosen only shows a toast and starts nothing.
        Run.click(root(refund), R.id.submit);
        assertEquals("请选择退款原因再提交！", ShadowToast.getTextOfLatestToast());

        Run.click(root(refund), R.id.choosereason);
        // The reasons open in a dialog; the test waits until its list holds two.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView reasons = sheet.findViewById(R.id.reasonlistview);
        assertTrue(Run.until(() -> reasons.getCount() == 2));
        // Position 1, the second reason, is stored as orderRefundCauseId 2.
        reasons.performItemClick(null, 1, 1);
        Run.click(root(refund), R.id.submit);
        Intent done = started(RefundApplySucessActivity.class);
        assertEquals("020-83330101", done.getStringExtra("shopTel"));
        JsonObject order = item("bc_orders", "paySerialNo", "20190501");
        // Status 4 is what the list then shows as 已退款 once it refreshes.
        assertEquals("4", order.get("orderStatus").getAsString());
        assertEquals("2", order.get("orderRefundCauseId").getAsString());
        assertTrue(Run.until(() -> Run.shows(orders).contains("毛家湾湘菜馆 | 已退款")));
    }

    @Test
    public void aPendingCommentIsWrittenAndLeavesTheListAndMyCommentsCanBeDeleted() throws Exception {
        Activity comments = Run.open(MyBcCommentActivity.class);
        assertTrue(Run.until(() -> Run.shows(comments).contains("粤香茶餐厅")));
        clear();
        Run.click(root(comments), R.id.item_shop_comment_btn);
        Intent write = started(WiteCommentActivity.class);
        // The started intent is built into a live activity through ActivityController so its views
        // can be clicked.
        org.robolectric.android.controller.ActivityController<WiteCommentActivity> writer =
                org.robolectric.Robolectric.buildActivity(WiteCommentActivity.class, write).setup();
        WiteCommentActivity screen = writer.get();
        Run.click(root(screen), R.id.submitcomments);
        assertEquals("请点亮星星后再提交！", ShadowToast.getTextOfLatestToast());
        // Overall, service and environment ratings each get five stars; submit without them was
        // refused above.
        Run.click(root(screen), R.id.all_start5);
        Run.click(root(screen), R.id.sevice_start5);
        Run.click(root(screen), R.id.envir_start5);
        ((EditText) screen.findViewById(R.id.commentcontent)).setText("虾饺很鲜");
        // Labels load into the grid; clicking position 1 stores label id 32.
        android.widget.GridView labels = screen.findViewById(R.id.labels);
        assertTrue(Run.until(() -> labels.getChildCount() == 3));
        labels.performItemClick(labels.getChildAt(1), 1, 1);
        Run.click(root(screen), R.id.submitcomments);
        // A successful submit finishes the writer; the comment gets status 1, the text, the label
        // and the user's photo, and the order's commentStatus follows.
        assertTrue(Run.until(screen::isFinishing));
        JsonObject comment = item("bc_comments", "commentId", "301");
        assertEquals("1", comment.get("commentStatus").getAsString());
        assertEquals("虾饺很鲜", comment.get("commentContent").getAsString());
        assertEquals("32", comment.get("commentsLabelIds").getAsString());
        assertEquals("http://img.example/u1.png", comment.get("userPhoto").getAsString());
        assertEquals("1", item("bc_orders", "commentId", "301").get("commentStatus").getAsString());
        // The writer's result is delivered by hand with code 1, after which the pending list is
        // expected to drop the written comment.
        org.robolectric.Shadows.shadowOf(comments).receiveResult(write, 1, null);
        assertTrue(Run.until(() -> !Run.shows(comments).contains("粤香茶餐厅")));

        Run.click(root(comments), R.id.hadcomment);
        assertTrue(Run.until(() -> Run.shows(comments).contains("小美爱省钱")));
        assertTrue(scroll(comments.findViewById(R.id.mywritedcommentslv), () -> Run.shows(comments).contains("虾饺很鲜")));
        String today = java.time.LocalDate.now().toString();
        // Each written comment shows the nickname, today's date and an eight-character time such
        // as 12:30:45.
        assertTrue(Run.shows(comments), Run.shows(comments).matches(".*小美爱省钱 \\| " + today + " [0-9:]{8} \\| 虾饺很鲜 .*"));
        int before = server.collection("bc_comments").size();
        // Deleting the first shown comment removes one record from the server.
        Run.click(root(comments), R.id.delete);
        assertTrue(Run.until(() -> "删除评论成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before - 1, server.collection("bc_comments").size());
    }
}
