package com.jq.meihuishidai;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jq.meihuishidai.activity.BcContactUsActivity;
import com.jq.meihuishidai.activity.MbAccountSafeActivity;
import com.jq.meihuishidai.activity.MbExChangeActivity;
import com.jq.meihuishidai.activity.MbExpressActivity;
import com.jq.meihuishidai.activity.MbMallIndexActivity;
import com.jq.meihuishidai.activity.MbMmInforActivity;
import com.jq.meihuishidai.activity.MbModifyOrderAddress;
import com.jq.meihuishidai.activity.MbOrderDetailActivity;
import com.jq.meihuishidai.activity.MbPayCompleteActivity;
import com.jq.meihuishidai.activity.MbProductDetailActivity;
import com.jq.meihuishidai.activity.MbRefundActivity;
import com.jq.meihuishidai.activity.MbSaleAfterOrderActivity;
import com.jq.meihuishidai.evenbus.UpdateMbCountEven;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.widget.MyGridView;
import com.jq.meihuishidai.widget.PasswordView;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part H: the gold-coin mall after the purchase, treasure draws and the payment password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GoldAfterTest {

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

    private JsonObject item(String collection, String field, String value) {
        for (JsonElement e : server.collection(collection)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject user() {
        return item("users", "uid", "u1");
    }

    /** Opens the screen of that class that the app asked for last. */
    private Activity follow(Class<? extends Activity> cls) throws Exception {
        Intent found = null;
        for (Intent next; (next = Run.next()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) found = next;
        }
        if (found == null) throw new AssertionError("not started: " + cls.getSimpleName());
        return Run.open(found);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    private static boolean showsAll(Activity activity, String... texts) {
        String shown = Run.shows(activity);
        for (String text : texts) if (!shown.contains(text)) return false;
        return true;
    }

    /** The shown row of the list that shows the text. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && shows(child, text)) return child;
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (!(view instanceof android.view.ViewGroup)) return false;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        return false;
    }

    private Activity orders(int entry) throws Exception {
        return orders(entry, MbExChangeActivity.class);
    }

    private Activity orders(int entry, Class<? extends Activity> list) throws Exception {
        Activity centre = Run.open(MbMmInforActivity.class);
        Run.click(root(centre), entry);
        return follow(list);
    }

    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.exchangeList)).getRefreshableView();
    }

    private Activity detail(String orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MbOrderDetailActivity.class);
        Activity detail = Run.open(intent.putExtra("orderId", orderId));
        assertTrue(Run.until(() -> showsAll(detail, item("mb_orders", "id", orderId).get("orderNo").getAsString())));
        return detail;
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void type(PasswordView view, String digits) {
        for (char c : digits.toCharArray()) {
            int code = KeyEvent.KEYCODE_0 + (c - '0');
            view.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
    }

    private static void text(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    // Job 1: gold orders

    @Test
    public void ordersComeByTabAndByKeyword() throws Exception {
        Activity orders = orders(R.id.waitpay);
        assertTrue(Run.until(() -> showsAll(orders, "MB20180501001", "MB20180502002")));
        assertFalse(Run.shows(orders), Run.shows(orders).contains("MB20180503007"));

        Run.click(root(orders), R.id.hadpaidlayout);
        assertTrue(Run.until(() -> showsAll(orders, "MB20180503007") && !showsAll(orders, "MB20180501001")));

        ((TextView) orders.findViewById(R.id.searchEditext)).setText("保温杯");
        Run.click(root(orders), R.id.searchiv);
        assertTrue(Run.until(() -> showsAll(orders, "MB20180501001") && !showsAll(orders, "MB20180503007")));
        assertFalse(Run.shows(orders), showsAll(orders, "MB20180502002"));
    }

    @Test
    public void waitingOrderPaidWithGoldTakesTheGold() throws Exception {
        Activity orders = orders(R.id.waitpay);
        assertTrue(Run.until(() -> showsAll(orders, "MB20180501001")));
        Run.click(row(list(orders), "MB20180501001"), R.id.orderstusbtn2);
        assertTrue(Run.until(() -> toasted("订单支付成功！")));
        follow(MbPayCompleteActivity.class);
        assertEquals(1, item("mb_orders", "id", "7001").get("orderStatus").getAsInt());
        assertEquals(860 - 300, user().get("availableMg").getAsInt());
    }

    @Test
    public void waitingOrderIsCancelledThenDeleted() throws Exception {
        Activity orders = orders(R.id.gotoorders);
        assertTrue(Run.until(() -> showsAll(orders, "MB20180502002")));
        ListView list = list(orders);
        int position = list.getPositionForView(row(list, "MB20180502002"));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        Activity detail = follow(MbOrderDetailActivity.class);
        assertTrue(Run.until(() -> showsAll(detail, "买家未付款", "修改地址", "取消订单", "付款", "蓝牙运动耳机", "￥28.5")));
        Run.print(detail);

        Run.click(root(detail), R.id.button2);
        assertTrue(Run.until(detail::isFinishing));
        assertEquals(5, item("mb_orders", "id", "7002").get("orderStatus").getAsInt());
        assertTrue(Run.until(() -> shows(row(list, "MB20180502002"), "订单已关闭")));

        Run.click(row(list, "MB20180502002"), R.id.orderstusbtn2);
        assertTrue(Run.until(() -> !showsAll(orders, "MB20180502002")));
        assertNull(item("mb_orders", "id", "7002"));
    }

    // Job 2: order detail

    @Test
    public void shippedOrderIsReceivedWithThePaymentPassword() throws Exception {
        Activity detail = detail("7004");
        assertTrue(showsAll(detail, "卖家已发货", "申请售后", "查看物流", "确认收货", "电动牙刷声波款", "白色", "400"));
        Run.click(root(detail), R.id.button3);
        Run.click(dialog().getWindow().getDecorView(), R.id.sumbit);
        assertTrue(toasted("请输入支付密码"));

        type(dialog().findViewById(R.id.password), "111111");
        Run.click(dialog().getWindow().getDecorView(), R.id.sumbit);
        assertTrue(Run.until(() -> toasted("输入密码不正确1102")));
        assertEquals(2, item("mb_orders", "id", "7004").get("orderStatus").getAsInt());

        Run.click(root(detail), R.id.button3);
        type(dialog().findViewById(R.id.password), "123456");
        Run.click(dialog().getWindow().getDecorView(), R.id.sumbit);
        assertTrue(Run.until(detail::isFinishing));
        assertEquals(3, item("mb_orders", "id", "7004").get("orderStatus").getAsInt());
        assertEquals(0, item("mb_orders", "id", "7004").get("commentsStatus").getAsInt());
    }

    @Test
    public void shippedOrderTracksItsParcel() throws Exception {
        Activity detail = detail("7004");
        Run.click(root(detail), R.id.button2);
        Activity express = follow(MbExpressActivity.class);
        WebView page = express.findViewById(R.id.expressdetail);
        assertEquals("http://sy.mall.example/kd/api.php?dh=SF1002003004&kd=顺丰速运&token=u1", shadowOf(page).getLastLoadedUrl());
        Run.click(root(express), R.id.copy);
        assertTrue(toasted("复制成功!"));
        ClipboardManager clipboard = (ClipboardManager) express.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1002003004", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void unpaidOrderGetsANewAddress() throws Exception {
        Activity detail = detail("7001");
        Run.click(root(detail), R.id.button1);
        Activity modify = follow(MbModifyOrderAddress.class);
        text(modify, R.id.phone, "13900139000");
        text(modify, R.id.address_detail, "古墩路88号");
        Run.click(root(modify), R.id.submit);
        assertTrue(Run.until(modify::isFinishing));
        JsonObject order = item("mb_orders", "id", "7001");
        assertEquals("13900139000", order.get("phone").getAsString());
        assertEquals("古墩路88号", order.getAsJsonObject("address").get("addr").getAsString());
        assertTrue(Run.until(() -> showsAll(detail, "13900139000", "浙江省杭州市西湖区古墩路88号")));
    }

    @Test
    public void finishedOrderIsBoughtAgainAndPaidOneContactsService() throws Exception {
        Activity finished = detail("7006");
        assertTrue(showsAll(finished, "订单已完成", "已评论", "再购买"));
        Run.click(root(finished), R.id.button3);
        assertEquals("g206", follow(MbProductDetailActivity.class).getIntent().getStringExtra("id"));

        Activity paid = detail("7007");
        assertTrue(showsAll(paid, "已付款待发货", "联系客服", "申请退款"));
        Run.click(root(paid), R.id.button2);
        follow(BcContactUsActivity.class);
    }

    // Job 3: after-sales

    @Test
    public void shippedOrderAppliesForAnExchange() throws Exception {
        Activity detail = detail("7004");
        Run.click(root(detail), R.id.button1);
        Activity refund = follow(MbRefundActivity.class);
        assertTrue(showsAll(refund, "电动牙刷声波款", "x2"));
        Run.click(root(refund), R.id.submit);
        assertTrue(toasted("请选择申请原因！"));

        Run.click(root(refund), R.id.choosereason);
        ListView reasons = dialog().findViewById(R.id.reasonlistview);
        assertTrue(Run.until(() -> reasons.getAdapter().getCount() == 3));
        reasons.performItemClick(null, 1, 1);
        assertTrue(showsAll(refund, "商品质量问题"));
        Run.click(root(refund), R.id.change_product);
        text(refund, R.id.des, "刷头松动");
        Run.click(root(refund), R.id.submit);
        assertTrue(Run.until(() -> toasted("售后申请已提交，请等待卖家处理")));
        follow(MbExChangeActivity.class);
        JsonObject order = item("mb_orders", "id", "7004");
        assertEquals(7, order.get("orderStatus").getAsInt());
        assertEquals("2", order.get("orderRefundCauseId").getAsString());
        assertEquals("刷头松动", order.get("refundReason").getAsString());
    }

    @Test
    public void afterSalesListOpensARequestThatIsWithdrawn() throws Exception {
        Activity sales = orders(R.id.saleafter, MbSaleAfterOrderActivity.class);
        assertTrue(Run.until(() -> showsAll(sales, "MB20180415008", "MB20180428009")));
        assertFalse(showsAll(sales, "MB20180501001") || showsAll(sales, "MB20180425004"));
        ListView list = list(sales);
        int position = list.getPositionForView(row(list, "MB20180428009"));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        Activity detail = follow(MbOrderDetailActivity.class);
        assertTrue(Run.until(() -> showsAll(detail, "申请退款中...", "撤销申请")));
        Run.click(root(detail), R.id.button3);
        Run.click(dialog().getWindow().getDecorView(), R.id.confirm);
        assertTrue(Run.until(detail::isFinishing));
        assertEquals(1, item("mb_orders", "id", "7009").get("orderStatus").getAsInt());
    }

    @Test
    public void agreedReturnShowsTheAddressAndSendsTheParcel() throws Exception {
        Activity detail = detail("7008");
        assertTrue(showsAll(detail, "申请退款退货中...", "卖家已同意", "查看退回地址", "提交快递"));
        Run.click(root(detail), R.id.button2);
        assertTrue(Run.until(() -> dialog() != null && dialog().findViewById(R.id.addresstv) != null));
        assertEquals("美币商城售后部057188886666", ((TextView) dialog().findViewById(R.id.nametv)).getText().toString());
        assertEquals("浙江省杭州市余杭区仓前街道退货仓1号", ((TextView) dialog().findViewById(R.id.addresstv)).getText().toString());

        Run.click(root(detail), R.id.button3);
        assertTrue(Run.until(() -> dialog().findViewById(R.id.spinner1) != null));
        Dialog express = dialog();
        Run.click(express.getWindow().getDecorView(), R.id.submit);
        assertTrue(toasted("请输入快递号再提交"));
        ((Spinner) express.findViewById(R.id.spinner1)).setSelection(1);
        Run.idle(0);
        ((TextView) express.findViewById(R.id.enumber)).setText("ZT5566001122");
        Run.click(express.getWindow().getDecorView(), R.id.submit);
        assertTrue(Run.until(() -> toasted("提交成功！")));
        JsonObject order = item("mb_orders", "id", "7008");
        assertEquals("2", order.get("backExpressId").getAsString());
        assertEquals("ZT5566001122", order.get("backExpressNo").getAsString());
    }

    // Job 6: my gold centre

    @Test
    public void goldCentreShowsTheAccountAndOpensOrdersAndTools() throws Exception {
        Activity mall = Run.open(MbMallIndexActivity.class);
        Run.click(root(mall), R.id.storelayout);
        Activity centre = follow(MbMmInforActivity.class);
        assertTrue(Run.until(() -> showsAll(centre, "小美爱省钱", "860")));
        Run.print(centre);
        assertEquals("0", SharedPreferencesUtil.getInstance(centre).getString(SharedPreferencesUtil.MB_PASSTYPE));

        Run.click(root(centre), R.id.waitreceive);
        assertEquals("2", follow(MbExChangeActivity.class).getIntent().getStringExtra("status"));

        MyGridView tools = centre.findViewById(R.id.myTools);
        tools.performItemClick(tools.getChildAt(4), 4, 4);
        follow(MbAccountSafeActivity.class);

        // The balance refresh that a payment or a draw posts reaches the screen.
        user().addProperty("availableMg", 700);
        EventBus.getDefault().post(new UpdateMbCountEven(true));
        assertTrue(Run.until(() -> showsAll(centre, "700")));
    }
}
