/*
 * Drives the gold-coin mall screens under Robolectric against a stub server whose JSON collections
 * the tests both seed and inspect. Before each test a server is obtained from Run and the user is
 * signed in; after it the server is handed back to Run.stop. A test opens a screen directly or
 * follows the last intent the app asked for, then taps views by id. It checks both the text the
 * screen shows and how the server's records changed. Helpers find rows by scrolling lists the way
 * a user would, search view trees for text, type digits into the password view and answer camera,
 * gallery and crop requests.
 */
package com.jq.meihuishidai;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jq.meihuishidai.activity.AddressListActivity;
import com.jq.meihuishidai.activity.BcContactUsActivity;
import com.jq.meihuishidai.activity.BusinessCircleActivity;
import com.jq.meihuishidai.activity.MbAccountSafeActivity;
import com.jq.meihuishidai.activity.MbExChangeActivity;
import com.jq.meihuishidai.activity.MbExpressActivity;
import com.jq.meihuishidai.activity.MbMallIndexActivity;
import com.jq.meihuishidai.activity.MbMmInforActivity;
import com.jq.meihuishidai.activity.MbModifyOrderAddress;
import com.jq.meihuishidai.activity.MbModifyPasswordActivity;
import com.jq.meihuishidai.activity.MbMyTreasureActivity;
import com.jq.meihuishidai.activity.MbOrderDetailActivity;
import com.jq.meihuishidai.activity.MbPayCompleteActivity;
import com.jq.meihuishidai.activity.MbProductDetailActivity;
import com.jq.meihuishidai.activity.MbProductSeizeTreasureActivity;
import com.jq.meihuishidai.activity.MbReChargeActivity;
import com.jq.meihuishidai.activity.MbRefundActivity;
import com.jq.meihuishidai.activity.MbResetPasswordActivity;
import com.jq.meihuishidai.activity.MbSaleAfterOrderActivity;
import com.jq.meihuishidai.activity.MbSeizeTreasuresAcitvity;
import com.jq.meihuishidai.activity.MbSetPasswordActivity;
import com.jq.meihuishidai.activity.RefundApplySucessActivity;
import com.jq.meihuishidai.activity.MbWiteCommentActivity;
import com.jq.meihuishidai.activity.ViewExpressActivity;
import com.jq.meihuishidai.activity.WiteCommentActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.LocalDate;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gold-coin mall after the purchase, treasure draws and the payment password. */
@RunWith(RobolectricTestRunner.class)
public class GoldAfterTest {

    /**
     * The stub server of the current test; item() and user() read its collections, so every
     * assertion on server state goes through this field.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Obtained again before each test, so a test that edits seed records, such as the gold
        // balance, works on the server of its own run.
        server = Run.server();
        // Every test runs signed in; user() reads the record with uid u1, the same value the
        // parcel URL in shippedOrderTracksItsParcel carries as its token.
        Run.signIn();
    }

    @After
    public void tearDown() throws Exception {
        Run.stop(server);
    }

    /**
     * Scans the collection in order and returns the first object whose field, read as a string,
     * equals the value. A number such as 7001 therefore matches "7001". Objects without the field
     * are skipped. Null means no match, which tests use to assert a deletion. The object returned
     * is the one the server holds, so addProperty on it changes what a screen loads next.
     */
    private JsonObject item(String collection, String field, String value) {
        for (JsonElement e : server.collection(collection)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject user() {
        return item("users", "uid", "u1");
    }

    /** The last intent that asked for a screen of that class. */
    private static Intent started(Class<? extends Activity> cls) {
        // Drains every intent Run.next yields and keeps the last one whose component names the
        // class; intents without a component are passed over. Draining also discards intents for
        // other screens, so each tap that starts a screen is checked before the next tap, and a
        // second call for the same class fails unless the app started it again.
        Intent found = null;
        for (Intent next; (next = Run.next()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) found = next;
        }
        if (found == null) throw new AssertionError("not started: " + cls.getSimpleName());
        return found;
    }

    /** Opens the screen of that class that the app asked for last. */
    private static Activity follow(Class<? extends Activity> cls) throws Exception {
        // Opening the intent the app built carries the app's own extras, such as orderId or type,
        // into the new screen.
        return Run.open(started(cls));
    }

    private static View root(Activity activity) {
        // The window's decor view is the root, so Run.click can reach an id anywhere on the
        // screen, including the pull-to-refresh list's rows.
        return activity.getWindow().getDecorView();
    }

    private static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    private static boolean showsAll(Activity activity, String... texts) {
        // Reads the shown text once and tests each piece as a substring, so "860" would also pass
        // for a longer number containing it; with no texts it returns true.
        String shown = Run.shows(activity);
        for (String text : texts) if (!shown.contains(text)) return false;
        return true;
    }

    /** The shown row of the list that shows the text, scrolled to as a user would. */
    private static View row(ListView list, String text) {
        // Same search as listed(), but fails with the missing text instead of returning null.
        View row = listed(list, text);
        if (row == null) throw new AssertionError("no row shows " + text);
        return row;
    }

    /** Scrolls the list from its top, as a user swipes, to the first shown row that shows the text; null if none. */
    private static View listed(ListView list, String text) {
        // First scrolls up a full height at a time until the list cannot go higher, at most 200
        // steps, so every search starts from the top.
        for (int n = 0; n < 200 && list.canScrollList(-1); n++) list.scrollListBy(-list.getHeight());
        // The body checks the rows on screen before the update scrolls on by half a height, so
        // consecutive views overlap by half the list. A list 800 pixels high moves 400 pixels per
        // pass. The loop stops once the list cannot scroll down or after 200 passes.
        for (int n = 0; n < 200; n++, list.scrollListBy(list.getHeight() / 2)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                // Only visible children count, and a child matches if any text inside it contains
                // the text.
                if (child.getVisibility() == View.VISIBLE && shows(child, text)) return child;
            }
            if (!list.canScrollList(1)) break;
        }
        return null;
    }

    private static boolean listsAll(ListView list, String... texts) {
        // Each text gets its own search from the top, so their order does not matter and the list
        // is left scrolled to the last one found.
        for (String text : texts) if (listed(list, text) == null) return false;
        return true;
    }

    /**
     * Depth-first search for a TextView, Buttons included, whose text contains the given text.
     * Unlike showing(), it ignores visibility and accepts a partial match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (!(view instanceof ViewGroup)) return false;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        return false;
    }

    private Activity orders(int entry) throws Exception {
        // The order list screen is the default target of a centre entry; the after-sales entry
        // passes its own screen class.
        return orders(entry, MbExChangeActivity.class);
    }

    private Activity orders(int entry, Class<? extends Activity> list) throws Exception {
        // Starts from the gold centre each time, so the entry id names a view there and the list
        // screen gets whatever status extra that entry sets.
        Activity centre = Run.open(MbMmInforActivity.class);
        Run.click(root(centre), entry);
        return follow(list);
    }

    private static ListView list(Activity activity) {
        // Both the order list and the after-sales list keep their rows in a pull-to-refresh view
        // under this id; the inner ListView is the one that scrolls and holds rows.
        return ((PullToRefreshListView) activity.findViewById(R.id.exchangeList)).getRefreshableView();
    }

    private Activity detail(String orderId) throws Exception {
        // Opens the detail directly with the orderId extra, then waits until the order number
        // stored on the server for that id is shown. Callers can therefore assert on loaded
        // content at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MbOrderDetailActivity.class);
        Activity detail = Run.open(intent.putExtra("orderId", orderId));
        assertTrue(Run.until(() -> showsAll(detail, item("mb_orders", "id", orderId).get("orderNo").getAsString())));
        return detail;
    }

    private static Dialog dialog() {
        // Always the dialog opened last, which is why tests read dialog() again after any tap that
        // may open a new one.
        return ShadowDialog.getLatestDialog();
    }

    private static void type(PasswordView view, String digits) {
        for (char c : digits.toCharArray()) {
            // Maps each digit to its key code by offset from KEYCODE_0, so '7' gives KEYCODE_0 +
            // 7, which is KEYCODE_7. Only key-down events are sent, and the input is expected to
            // hold digits only.
            int code = KeyEvent.KEYCODE_0 + (c - '0');
            view.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
    }

    /**
     * Sets the text directly, with no key events, which suits plain EditTexts but not the
     * PasswordView.
     */
    private static void text(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    // Gold orders

    @Test
    public void ordersComeByTabAndByKeyword() throws Exception {
        // The waiting-payment entry lists two waiting orders and not a paid one.
        Activity orders = orders(R.id.waitpay);
        ListView list = list(orders);
        assertTrue(Run.until(() -> listsAll(list, "MB20180501001", "MB20180502002")));
        assertFalse(listsAll(list, "MB20180503007"));

        // The tab switch reuses the same ListView, so the list reference taken above stays valid.
        Run.click(root(orders), R.id.hadpaidlayout);
        assertTrue(Run.until(() -> listsAll(list, "MB20180503007") && !listsAll(list, "MB20180501001")));

        ((TextView) orders.findViewById(R.id.searchEditext)).setText("保温杯");
        Run.click(root(orders), R.id.searchiv);
        assertTrue(Run.until(() -> listsAll(list, "MB20180501001") && !listsAll(list, "MB20180503007")));
        assertFalse(listsAll(list, "MB20180502002"));
    }

    @Test
    public void waitingOrderThatGoldCoversIsPaidOnTheServer() throws Exception {
        Activity orders = orders(R.id.waitpay);
        assertTrue(Run.until(() -> showsAll(orders, "MB20180501001")));
        // The second status button on a waiting row pays it with gold; success is announced by a
        // toast and the pay-complete screen.
        Run.click(row(list(orders), "MB20180501001"), R.id.orderstusbtn2);
        assertTrue(Run.until(() -> toasted("订单支付成功！")));
        started(MbPayCompleteActivity.class);
        // On the server the order moves to status 1, the status a paid order awaiting shipment has
        // in the detail tests.
        assertEquals(1, item("mb_orders", "id", "7001").get("orderStatus").getAsInt());
        assertEquals(860, user().get("availableMg").getAsInt());   // its gold was taken when it was ordered
    }

    @Test
    public void waitingOrderIsCancelledThenDeleted() throws Exception {
        // This entry lists orders of every status; the row is opened as an item click so the
        // screen's own list listener builds the detail intent.
        Activity orders = orders(R.id.gotoorders);
        ListView list = list(orders);
        assertTrue(Run.until(() -> listsAll(list, "MB20180502002")));
        // getPositionForView gives the adapter position, and subtracting the first visible
        // position turns it into a child index. With position 5 and first visible 3, child 2 is
        // clicked.
        int position = list.getPositionForView(row(list, "MB20180502002"));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        Activity detail = follow(MbOrderDetailActivity.class);
        assertTrue(Run.until(() -> showsAll(detail, "买家未付款", "修改地址", "取消订单", "付款", "蓝牙运动耳机", "￥28.5")));
        Run.print(detail);

        // On a waiting order button2 is the cancel button; the detail closes itself and the server
        // marks the order with status 5.
        Run.click(root(detail), R.id.button2);
        assertTrue(Run.until(detail::isFinishing));
        assertEquals(5, item("mb_orders", "id", "7002").get("orderStatus").getAsInt());
        // Back on the list the same row now reads as closed, and its second status button has
        // become the delete action used next.
        assertTrue(Run.until(() -> listsAll(list, "MB20180502002") && shows(row(list, "MB20180502002"), "订单已关闭")));

        Run.click(row(list, "MB20180502002"), R.id.orderstusbtn2);
        assertTrue(Run.until(() -> !listsAll(list, "MB20180502002")));
        // Deletion removes the record from the server's collection, so the lookup finds nothing.
        assertNull(item("mb_orders", "id", "7002"));
    }

    // Order detail

    @Test
    public void shippedOrderIsReceivedWithThePaymentPasswordThenCommented() throws Exception {
        Activity detail = detail("7004");
        assertTrue(showsAll(detail, "卖家已发货", "申请售后", "查看物流", "确认收货", "电动牙刷声波款", "白色", "400"));
        Run.click(root(detail), R.id.button3);
        // Submitting an empty password is refused on the screen with a toast, before the order
        // changes.
        Run.click(dialog().getWindow().getDecorView(), R.id.sumbit);
        assertTrue(toasted("请输入支付密码"));

        type(dialog().findViewById(R.id.password), "111111");
        Run.click(dialog().getWindow().getDecorView(), R.id.sumbit);
        // A wrong password is refused by the server with its error code in the toast, and the
        // order stays at status 2, shipped.
        assertTrue(Run.until(() -> toasted("输入密码不正确1102")));
        assertEquals(2, item("mb_orders", "id", "7004").get("orderStatus").getAsInt());

        // The failed dialog is gone, so the receipt button is tapped again and dialog() picks up
        // the fresh password dialog.
        Run.click(root(detail), R.id.button3);
        type(dialog().findViewById(R.id.password), "123456");
        Run.click(dialog().getWindow().getDecorView(), R.id.sumbit);
        assertTrue(Run.until(detail::isFinishing));
        // The seeded password is accepted; the detail finishes and the order moves to status 3,
        // received.
        assertEquals(3, item("mb_orders", "id", "7004").get("orderStatus").getAsInt());

        Activity received = detail("7004");
        assertTrue(Run.until(() -> showsAll(received, "已收货", "去评论")));
        // On a received order button3 leads to the comment screen instead of the receipt dialog.
        Run.click(root(received), R.id.button3);
        Activity comment = follow(MbWiteCommentActivity.class);
        Run.click(root(comment), R.id.sevice_start5);
        text(comment, R.id.commentcontent, "刷得干净");
        Run.click(root(comment), R.id.submitcomments);
        assertTrue(Run.until(comment::isFinishing));
        // Submitting the comment moves the order to status 4, and the comment is stored against
        // the order's product.
        assertEquals(4, item("mb_orders", "id", "7004").get("orderStatus").getAsInt());
        assertEquals("g204", item("mb_comments", "commentContent", "刷得干净").get("goldProductId").getAsString());
    }

    @Test
    public void shippedOrderTracksItsParcel() throws Exception {
        Activity detail = detail("7004");
        // On a shipped order button2 opens the parcel tracking screen.
        Run.click(root(detail), R.id.button2);
        Activity express = follow(MbExpressActivity.class);
        WebView page = express.findViewById(R.id.expressdetail);
        // The tracking page URL is built from the waybill number, the courier name and the
        // signed-in user's uid as token.
        assertEquals("http://sy.mall.example/kd/api.php?dh=SF1002003004&kd=顺丰速运&token=u1", shadowOf(page).getLastLoadedUrl());
        // The copy button puts the waybill number, not the whole URL, on the clipboard.
        Run.click(root(express), R.id.copy);
        assertTrue(toasted("复制成功!"));
        ClipboardManager clipboard = (ClipboardManager) express.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1002003004", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void unpaidOrderGetsANewAddress() throws Exception {
        Activity detail = detail("7001");
        // On an unpaid order button1 edits the delivery address.
        Run.click(root(detail), R.id.button1);
        Activity modify = follow(MbModifyOrderAddress.class);
        text(modify, R.id.phone, "13900139000");
        text(modify, R.id.address_detail, "古墩路88号");
        Run.click(root(modify), R.id.submit);
        assertTrue(Run.until(modify::isFinishing));
        JsonObject order = item("mb_orders", "id", "7001");
        assertEquals("13900139000", order.get("phone").getAsString());
        // Only the phone and the street detail change; the province, city and district of the
        // seeded address stay.
        assertEquals("古墩路88号", order.getAsJsonObject("address").get("addr").getAsString());
        // The detail shows the address as province, city and district joined with the new street
        // detail, so returning to it reloads the order.
        assertTrue(Run.until(() -> showsAll(detail, "13900139000", "浙江省杭州市西湖区古墩路88号")));
    }

    @Test
    public void finishedOrderIsBoughtAgainAndPaidOneContactsService() throws Exception {
        Activity finished = detail("7006");
        assertTrue(showsAll(finished, "订单已完成", "已评论", "再购买"));
        // On a finished order button3 buys again by opening the product detail with the product id
        // as the id extra.
        Run.click(root(finished), R.id.button3);
        assertEquals("g206", started(MbProductDetailActivity.class).getStringExtra("id"));

        Activity paid = detail("7007");
        assertTrue(showsAll(paid, "已付款待发货", "联系客服", "申请退款"));
        // On a paid order waiting for shipment button2 opens the contact-service screen.
        Run.click(root(paid), R.id.button2);
        started(BcContactUsActivity.class);
    }

    // After-sales

    @Test
    public void shippedOrderAppliesForAnExchange() throws Exception {
        Activity detail = detail("7004");
        // On a shipped order button1 opens the after-sales form, which shows the product and the
        // quantity ordered.
        Run.click(root(detail), R.id.button1);
        Activity refund = follow(MbRefundActivity.class);
        assertTrue(showsAll(refund, "电动牙刷声波款", "x2"));
        Run.click(root(refund), R.id.submit);
        // A reason is required before anything is sent.
        assertTrue(toasted("请选择申请原因！"));

        Run.click(root(refund), R.id.choosereason);
        ListView reasons = dialog().findViewById(R.id.reasonlistview);
        // The reason dialog fills from the server, hence the wait until all three reasons are in.
        assertTrue(Run.until(() -> reasons.getAdapter().getCount() == 3));
        // Clicks the second reason with no view; the stored cause id is "2", so in this seed a
        // reason's id is its position plus one.
        reasons.performItemClick(null, 1, 1);
        assertTrue(showsAll(refund, "商品质量问题"));
        // Choosing exchange rather than refund goes with the description, and the order moves to
        // status 7 once the server accepts.
        Run.click(root(refund), R.id.change_product);
        text(refund, R.id.des, "刷头松动");
        Run.click(root(refund), R.id.submit);
        assertTrue(Run.until(() -> toasted("售后申请已提交，请等待卖家处理")));
        started(MbExChangeActivity.class);
        JsonObject order = item("mb_orders", "id", "7004");
        assertEquals(7, order.get("orderStatus").getAsInt());
        assertEquals("2", order.get("orderRefundCauseId").getAsString());
        assertEquals("刷头松动", order.get("refundReason").getAsString());
    }

    @Test
    public void afterSalesListOpensARequestThatIsWithdrawn() throws Exception {
        // The after-sales entry opens its own list screen, which lists orders under after-sales
        // and leaves out a waiting order and a shipped one.
        Activity sales = orders(R.id.saleafter, MbSaleAfterOrderActivity.class);
        ListView list = list(sales);
        assertTrue(Run.until(() -> listsAll(list, "MB20180415008", "MB20180428009")));
        assertFalse(listsAll(list, "MB20180501001") || listsAll(list, "MB20180425004"));
        int position = list.getPositionForView(row(list, "MB20180428009"));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        Activity detail = follow(MbOrderDetailActivity.class);
        assertTrue(Run.until(() -> showsAll(detail, "申请退款中...", "撤销申请")));
        // On a pending refund button3 withdraws the request after the confirm dialog.
        Run.click(root(detail), R.id.button3);
        Run.click(dialog().getWindow().getDecorView(), R.id.confirm);
        assertTrue(Run.until(detail::isFinishing));
        // Withdrawing returns the order to status 1, paid and waiting for shipment.
        assertEquals(1, item("mb_orders", "id", "7009").get("orderStatus").getAsInt());
    }

    @Test
    public void agreedReturnShowsTheAddressAndSendsTheParcel() throws Exception {
        Activity detail = detail("7008");
        assertTrue(showsAll(detail, "申请退款退货中...", "卖家已同意", "查看退回地址", "提交快递"));
        // On a return the seller agreed to, button2 shows the return address, which is fetched
        // first, hence the wait for the dialog's address field.
        Run.click(root(detail), R.id.button2);
        assertTrue(Run.until(() -> dialog() != null && dialog().findViewById(R.id.addresstv) != null));
        // The name field holds the recipient's name followed directly by the phone number.
        assertEquals("美币商城售后部057188886666", ((TextView) dialog().findViewById(R.id.nametv)).getText().toString());
        assertEquals("浙江省杭州市余杭区仓前街道退货仓1号", ((TextView) dialog().findViewById(R.id.addresstv)).getText().toString());

        // button3 opens the parcel dialog with a courier spinner and a waybill field.
        Run.click(root(detail), R.id.button3);
        assertTrue(Run.until(() -> dialog().findViewById(R.id.spinner1) != null));
        Dialog express = dialog();
        Run.click(express.getWindow().getDecorView(), R.id.submit);
        // An empty waybill number is refused before sending.
        assertTrue(toasted("请输入快递号再提交"));
        ((Spinner) express.findViewById(R.id.spinner1)).setSelection(1);
        // Runs pending main-looper work so the spinner's selection is handled before the submit
        // reads it.
        Run.idle(0);
        ((TextView) express.findViewById(R.id.enumber)).setText("ZT5566001122");
        Run.click(express.getWindow().getDecorView(), R.id.submit);
        assertTrue(Run.until(() -> toasted("提交成功！")));
        JsonObject order = item("mb_orders", "id", "7008");
        // Spinner position 1 is stored as courier id "2", so the ids of this seeded list are one
        // more than their positions.
        assertEquals("2", order.get("backExpressId").getAsString());
        assertEquals("ZT5566001122", order.get("backExpressNo").getAsString());
    }

    // Comment a gold order

    /** The first shown view that shows just the text, or null. */
    private static View showing(View view, String text) {
        // An invisible view hides its whole subtree, so a hidden button with the same text is
        // never returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Needs the exact text, unlike shows(), so "拍照" does not match a longer label that merely
        // contains it.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = showing(group.getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the button of the dialog shown last that shows the text. */
    private static void choose(String text) {
        // Looks only inside the dialog opened last, taps the match, then runs pending work so the
        // tap's effects are in place when the caller continues.
        View button = showing(dialog().getWindow().getDecorView(), text);
        if (button == null) throw new AssertionError("no " + text);
        Run.click(button);
        Run.idle(0);
    }

    /**
     * The camera gets a FileProvider URI to write to (its result, on SDK 29 and later, makes the code
     * insert a MediaStore row by path, which the platform refuses), so the user cancels it and picks
     * a picture from the gallery instead; the crop screen then writes the cropped picture.
     */
    private static void addPicture(Activity activity) throws Exception {
        // Mounted storage and a granted camera permission let the code take its camera path and
        // send the capture request.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        choose("拍照");
        Intent camera = forResult(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture request's output URI comes from the app's FileProvider authority rather than
        // a file URI.
        assertEquals("com.jq.meihuishidai.fileprovider", shot.getAuthority());
        // Cancelling the camera returns no picture, so the screen is left without one and addpic
        // is tapped again.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);

        Run.click(activity.findViewById(R.id.addpic));
        choose("从相册选择");
        File picked = new File(activity.getCacheDir(), "picked.png");
        // A real PNG is written to the cache so the app can read the picked file.
        picture(new FileOutputStream(picked));
        // The gallery is requested through a chooser intent, and its result carries the picked
        // file's URI as data.
        shadowOf(activity).receiveResult(forResult(activity, Intent.ACTION_CHOOSER), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Cropping is requested with the picked URI as data, as the assertion below checks.
        Intent crop = forResult(activity, "com.android.camera.action.CROP");
        assertEquals(Uri.fromFile(picked), crop.getData());
        // The test writes the cropped picture itself to the output path the app put in the crop
        // request.
        picture(new FileOutputStream(((Uri) crop.getParcelableExtra("output")).getPath()));
        // The crop result carries an empty intent; the app then reads the picture from its own
        // output path.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static Intent forResult(Activity activity, String action) {
        // Each call consumes requests, so requests started before the one wanted are discarded,
        // and asking for an action already consumed fails.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (action.equals(next.intent.getAction())) return next.intent;
        }
        throw new AssertionError("not asked: " + action);
    }

    private static void picture(OutputStream out) throws Exception {
        // A 200 by 200 opaque red bitmap; PNG is lossless, so the quality of 100 does not change
        // the output.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Closes the stream the caller opened, so callers pass a new stream and do not close it.
        out.close();
    }

    @Test
    public void receivedOrderIsCommentedWithStarsTextAndAPhoto() throws Exception {
        Activity detail = detail("7005");
        assertTrue(showsAll(detail, "已收货", "去评论"));
        Run.click(root(detail), R.id.button3);
        Activity comment = follow(MbWiteCommentActivity.class);
        assertTrue(showsAll(comment, "坚果大礼包", "1.5kg"));
        // Submitting with no stars is refused before the picture step.
        Run.click(root(comment), R.id.submitcomments);
        assertTrue(toasted("请评分后再提交"));

        Run.click(root(comment), R.id.addpic);
        addPicture(comment);
        GridView pictures = comment.findViewById(R.id.picgv);
        // The picture grid holds one entry once the upload finishes; the stored comment is
        // expected to carry the URL the server recorded for that first upload.
        assertTrue(Run.until(() -> pictures.getAdapter().getCount() == 1));
        String url = server.collection("uploads").get(0).getAsJsonObject().get("url").getAsString();
        // Four stars become an overall score of 4.0 on the stored comment.
        Run.click(root(comment), R.id.sevice_start4);
        text(comment, R.id.commentcontent, "坚果很新鲜，包装完好");
        Run.click(root(comment), R.id.submitcomments);
        assertTrue(Run.until(comment::isFinishing));

        JsonObject order = item("mb_orders", "id", "7005");
        assertEquals(4, order.get("orderStatus").getAsInt());
        // The order moves to status 4 and is flagged as commented.
        assertEquals(1, order.get("commentsStatus").getAsInt());
        JsonObject stored = item("mb_comments", "commentsId", "501");
        assertEquals("g205", stored.get("goldProductId").getAsString());
        assertEquals(4.0, stored.get("overallScore").getAsDouble(), 0);
        assertEquals("坚果很新鲜，包装完好", stored.get("commentContent").getAsString());
        assertEquals(url, stored.getAsJsonArray("commentPics").get(0).getAsString());
        // The comment carries the signed-in user's name and photo from the profile, joined here
        // with a space for a single check.
        assertEquals("小美爱省钱 http://img.example/u1.png", stored.get("userName").getAsString() + " " + stored.get("userPhoto").getAsString());
        // LocalDate.toString is the ISO year-month-day form, so the update time must begin with
        // today's date.
        assertTrue(stored.get("updateTime").getAsString().startsWith(LocalDate.now().toString()));
        // The detail screen opened at the start also updates to finished and commented, without
        // being reopened.
        assertTrue(Run.until(() -> showsAll(detail, "订单已完成", "已评论")));
    }

    // Treasure draws (the gold mall index's draw block opens them)

    private Activity draws() throws Exception {
        Activity draws = Run.open(MbSeizeTreasuresAcitvity.class);
        // Waits for three hot draws and the seeded balance label of 860 gold.
        assertTrue(Run.until(() -> showsAll(draws, "小米充电宝10000mAh", "扫地机器人", "蓝牙音箱", "美币860")));
        return draws;
    }

    private Activity draw(Activity draws, String name) throws Exception {
        ListView hot = draws.findViewById(R.id.hotlistview);
        // row() is called twice, and each call scrolls from the top, so both return the same row.
        hot.performItemClick(row(hot, name), hot.getPositionForView(row(hot, name)), 0);
        Activity draw = follow(MbProductSeizeTreasureActivity.class);
        // Waits for the user's balance on the draw screen as well as the name.
        assertTrue(Run.until(() -> showsAll(draw, name, "我的美币860", "价值￥")));   // the last from the draw's detail
        return draw;
    }

    @Test
    public void joiningADrawTakesTheGoldForItsCodes() throws Exception {
        Activity draws = draws();
        Run.print(draws);
        assertTrue(showsAll(draws, "中奖者：李**  幸运码：10000007"));
        Activity draw = draw(draws, "小米充电宝10000mAh");
        // The list passes state 1 to the draw screen for a draw that is still open.
        assertEquals(1, draw.getIntent().getIntExtra("state", 0));
        // Each code of this draw costs 20 gold.
        assertTrue(showsAll(draw, "价值￥99", "20美币夺宝", "美惠数码专营店"));
        Run.click(root(draw), R.id.buttonmb);
        View sheet = dialog().getWindow().getDecorView();
        // The sheet starts at 1 code; one reduce brings it to 0, which the confirm button refuses.
        Run.click(sheet, R.id.reduce);
        Run.click(sheet, R.id.surebtn);
        assertTrue(toasted("数量要大于0！"));
        Run.click(sheet, R.id.muti);
        Run.click(sheet, R.id.muti);
        // Two increments take 0 to 2 codes, and 2 times 20 is 40 gold.
        assertEquals("消耗40美币", ((TextView) sheet.findViewById(R.id.usemb)).getText().toString());
        Run.click(sheet, R.id.surebtn);
        assertTrue(Run.until(() -> toasted("投注成功！")));

        // 860 minus 40 leaves 820 on the server.
        assertEquals(860 - 2 * 20, user().get("availableMg").getAsInt());
        // The draw's entrant count grows by the two codes, from a seeded 12 to 14.
        assertEquals(14, item("mb_snatches", "id", "s1").get("attendNum").getAsInt());
        assertTrue(Run.until(() -> showsAll(draw, "我的美币820") && draw.findViewById(R.id.mycodelayout).getVisibility() == View.VISIBLE));
        ListView codes = draw.findViewById(R.id.luckylist);
        // One lucky code is listed per code bought.
        assertEquals(2, codes.getAdapter().getCount());
        assertEquals("s1", item("mb_bets", "id", "s1").get("id").getAsString());
    }

    @Test
    public void spendingAllTheGoldOnADrawShowsZeroLeft() throws Exception {
        // The balance is cut to 40 before the list screen loads it, so the screens start from that
        // figure.
        user().addProperty("availableMg", 40);
        Activity draws = Run.open(MbSeizeTreasuresAcitvity.class);
        TextView gold = draws.findViewById(R.id.mymbs);
        assertTrue(Run.until(() -> showsAll(draws, "小米充电宝10000mAh") && "美币40".equals(gold.getText().toString())));
        ListView hot = draws.findViewById(R.id.hotlistview);
        hot.performItemClick(row(hot, "小米充电宝10000mAh"), hot.getPositionForView(row(hot, "小米充电宝10000mAh")), 0);
        Activity draw = follow(MbProductSeizeTreasureActivity.class);
        assertTrue(Run.until(() -> showsAll(draw, "我的美币40", "价值￥")));
        Run.click(root(draw), R.id.buttonmb);
        View sheet = dialog().getWindow().getDecorView();
        // One increment from 1 gives 2 codes at 20 each, which is the whole 40.
        Run.click(sheet, R.id.muti);
        Run.click(sheet, R.id.surebtn);
        assertTrue(Run.until(() -> toasted("投注成功！")));
        assertEquals(0, user().get("availableMg").getAsInt());
        assertTrue(Run.until(() -> showsAll(draw, "我的美币0")));
        // The list screen still open behind the draw updates its balance to 0 without being
        // reopened.
        assertTrue(Run.until(() -> "美币0".equals(gold.getText().toString())));
    }

    @Test
    public void aDrawThatFillsIsDrawnAndShowsItsWinner() throws Exception {
        // 98 entrants are seeded; buying 3 codes is refused by the server while 2 are accepted, so
        // 100 fills the draw.
        item("mb_snatches", "id", "s1").addProperty("attendNum", 98);
        Activity draw = draw(draws(), "小米充电宝10000mAh");
        Run.click(root(draw), R.id.buttonmb);
        View sheet = dialog().getWindow().getDecorView();
        Run.click(sheet, R.id.muti);
        Run.click(sheet, R.id.muti);
        Run.click(sheet, R.id.surebtn);
        assertTrue(Run.until(() -> toasted("投注失败本期夺宝已结束或剩余人次不足1")));
        Run.click(root(draw), R.id.buttonmb);
        Run.click(dialog().getWindow().getDecorView(), R.id.reduce);     // the sheet keeps the 3 codes asked for
        // With 98 plus 2 the draw fills, is drawn at once, and the screen shows the win.
        Run.click(dialog().getWindow().getDecorView(), R.id.surebtn);
        assertTrue(Run.until(() -> showsAll(draw, "恭喜夺宝中奖")));
        String code = item("mb_snatches", "id", "s1").get("winNum").getAsString();
        assertTrue(showsAll(draw, code));
        // The winning code's lucky-number record is marked as a prize, and the user's bet on the
        // draw moves to status 2.
        assertEquals("1", item("mb_lucky_numbers", "luckyNum", code).get("winPrize").getAsString());
        assertEquals(2, item("mb_bets", "id", "s1").get("betStatus").getAsInt());
        Activity draws = Run.open(MbSeizeTreasuresAcitvity.class);
        // The reopened list names the signed-in user as the last winner, with the winning code.
        assertTrue(Run.until(() -> showsAll(draws, "中奖者：小美爱省钱  幸运码：" + code)));
    }

    @Test
    public void drawCostingMoreThanTheGoldIsRefused() throws Exception {
        Activity draw = draw(draws(), "扫地机器人");
        Run.click(root(draw), R.id.buttonmb);
        View sheet = dialog().getWindow().getDecorView();
        // One increment makes 2 codes, which costs more than 860 for this draw, so each code here
        // costs more than 430.
        Run.click(sheet, R.id.muti);
        Run.click(sheet, R.id.surebtn);
        assertTrue(toasted("美币不足！"));
        // The balance is still 860 on the server after the refusal.
        assertEquals("860", user().get("availableMg").getAsString());
    }

    @Test
    public void wonDrawTakesThePrizeAddressAndShowsItsParcel() throws Exception {
        // My treasures lists a won draw and a lost one.
        Run.click(root(draws()), R.id.mytreasurelayout);
        Activity mine = follow(MbMyTreasureActivity.class);
        assertTrue(Run.until(() -> showsAll(mine, "智能手环", "恭喜夺宝成功", "蓝牙音箱", "夺宝未成功")));
        ListView rows = mine.findViewById(R.id.mylistview);
        rows.performItemClick(row(rows, "智能手环"), rows.getPositionForView(row(rows, "智能手环")), 0);
        Activity draw = follow(MbProductSeizeTreasureActivity.class);
        assertTrue(Run.until(() -> showsAll(draw, "智能手环", "恭喜夺宝中奖")));

        // A won draw asks for a prize address through the shared address list, opened with type
        // MbSnatch.
        Run.click(root(draw), R.id.addAddress);
        Activity addresses = follow(AddressListActivity.class);
        assertEquals("MbSnatch", addresses.getIntent().getStringExtra("type"));
        ListView list = addresses.findViewById(R.id.addresslist);
        assertTrue(Run.until(() -> list.getAdapter().getCount() > 0));
        list.performItemClick(row(list, "文三路100号"), list.getPositionForView(row(list, "文三路100号")), 0);
        assertTrue(Run.until(() -> toasted("添加夺宝地址成功！")));
        // Picking the address stores its id on the won bet.
        assertEquals("501", item("mb_bets", "id", "s4").get("addrId").getAsString());   // u1's address of the seed

        // The won draw also links to its parcel, whose waybill number the express screen shows.
        Run.click(root(draw), R.id.toseeexpress);
        Activity parcel = follow(ViewExpressActivity.class);
        assertTrue(Run.until(() -> showsAll(parcel, "SF5566778899")));
    }

    // The payment password

    private Activity accountSafe() throws Exception {
        Activity centre = Run.open(MbMmInforActivity.class);
        // Waits for the user's name, so the profile is loaded before the tools grid is used.
        assertTrue(Run.until(() -> showsAll(centre, "小美爱省钱")));
        MyGridView tools = centre.findViewById(R.id.myTools);
        // Item 4 of the tools grid opens account safety; the child index equals the position only
        // while the grid's first items are on screen.
        tools.performItemClick(tools.getChildAt(4), 4, 4);
        return follow(MbAccountSafeActivity.class);
    }

    @Test
    public void paymentPasswordIsSetWhenThereIsNone() throws Exception {
        // Pass type "1" with no stored password makes the screen offer to set a password rather
        // than change it.
        user().addProperty("passType", "1");
        user().remove("passWord");
        Activity safe = accountSafe();
        assertTrue(showsAll(safe, "设置支付密码", "忘记支付密码"));
        Run.click(root(safe), R.id.mb_safe_pay_password);
        Activity set = follow(MbSetPasswordActivity.class);
        text(set, R.id.password, "135790");
        text(set, R.id.surepassword, "135791");
        Run.click(root(set), R.id.sure);
        // A confirmation that differs from the password is refused without sending.
        assertTrue(toasted("请再次输入密码与密码不一致！"));
        text(set, R.id.surepassword, "135790");
        Run.click(root(set), R.id.sure);
        assertTrue(Run.until(() -> toasted("设置密码成功！")));
        assertEquals("d362c3a137ff79c8f06cd50f384afdc1", user().get("passWord").getAsString());
        // Setting the password changes the pass type to "0" on the server and in the saved
        // preferences.
        assertEquals("0", user().get("passType").getAsString());
        assertEquals("0", SharedPreferencesUtil.getInstance(set).getString(SharedPreferencesUtil.MB_PASSTYPE));
    }

    @Test
    public void paymentPasswordIsChangedOnceTheServerChecksTheOldOne() throws Exception {
        Activity safe = accountSafe();
        assertTrue(showsAll(safe, "修改支付密码", "忘记支付密码"));
        Run.click(root(safe), R.id.mb_safe_pay_password);
        Activity change = follow(MbModifyPasswordActivity.class);
        // The request log is taken before any submission, so the check below covers every request
        // this screen sends.
        java.util.List<String> log = Run.okGoLog();
        text(change, R.id.oldpassword, "12345");
        Run.click(root(change), R.id.sure);
        // An old password shorter than six digits is refused without sending.
        assertTrue(toasted("请输入六位数的旧密码"));
        text(change, R.id.oldpassword, "111111");
        text(change, R.id.password, "246810");
        text(change, R.id.surepassword, "246810");
        Run.click(root(change), R.id.sure);
        // A wrong old password is refused by the server.
        assertTrue(Run.until(() -> toasted("原密码输入不正确！")));
        text(change, R.id.oldpassword, "123456");
        Run.click(root(change), R.id.sure);
        assertTrue(Run.until(() -> toasted("密码修改成功！")));
        // Only after the server accepts the old password does the stored hash change.
        assertEquals("b6f24a512bcc402b1d8be93f40ccd927", user().get("passWord").getAsString());
        assertFalse(log.toString(), log.toString().contains("b6f24a512bcc402b1d8be93f40ccd927"));   // the passwords are in no URL
    }

    @Test
    public void paymentPasswordIsResetWithTheCodeTheServerSent() throws Exception {
        Activity safe = accountSafe();
        Run.click(root(safe), R.id.mb_safe_forget_password);
        Activity reset = follow(MbResetPasswordActivity.class);
        java.util.List<String> log = Run.okGoLog();
        // The reset screen shows the phone number from the profile, where the code is sent.
        assertTrue(showsAll(reset, "13800138000"));
        Run.click(root(reset), R.id.getvalify);
        // Asking for a code makes the server store one for that phone, which the test reads in
        // place of the text message.
        assertTrue(Run.until(() -> item("mb_codes", "phone", "13800138000") != null));
        String code = item("mb_codes", "phone", "13800138000").get("verifyCode").getAsString();
        text(reset, R.id.newpassword, "112233");
        text(reset, R.id.repassword, "112233");
        Run.click(root(reset), R.id.sure);
        // Submitting without the code is refused without sending.
        assertTrue(toasted("请输入手机验证码！"));
        text(reset, R.id.valifycode, code);
        Run.click(root(reset), R.id.sure);
        assertTrue(Run.until(() -> toasted("重置密码成功！")));
        assertEquals("d06aeba8c2cb47e45538caf6292b8c77", user().get("passWord").getAsString());
        assertFalse(log.toString(), log.toString().contains("d06aeba8c2cb47e45538caf6292b8c77"));   // the new password is in no URL
        // A successful reset removes the used code from the server.
        assertNull(item("mb_codes", "phone", "13800138000"));
    }

    // Comment a shop (from the business-circle order list and the comments to write)

    @Test
    public void shopCommentIsStoredWithItsStarsAndLabels() throws Exception {
        // Seeds an uncommented business-circle order that the comment is expected to mark as
        // commented.
        JsonObject order = new JsonObject();
        order.addProperty("commentId", "c900");
        order.addProperty("uid", "u1");
        order.addProperty("commentStatus", 0);
        server.collection("bc_orders").add(order);
        // All the screen's input comes from these extras, and the shop category decides which
        // labels are offered.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WiteCommentActivity.class)
                .putExtra("commentId", "c900").putExtra("shopId", "88").putExtra("productId", "").putExtra("orderId", "")
                .putExtra("shopCategoryId", "12").putExtra("shopName", "老王烧烤");
        Activity comment = Run.open(intent);
        // Category 12 offers three labels and not one that belongs to another category.
        assertTrue(Run.until(() -> showsAll(comment, "老王烧烤", "味道赞", "服务热情", "环境干净")));
        assertFalse(showsAll(comment, "技师专业"));
        Run.click(root(comment), R.id.all_start5);
        Run.click(root(comment), R.id.sevice_start4);
        Run.click(root(comment), R.id.submitcomments);
        // Overall and service stars alone are refused; the environment stars are needed as well.
        assertTrue(toasted("请点亮星星后再提交！"));

        Run.click(root(comment), R.id.envir_start3);
        GridView labels = comment.findViewById(R.id.labels);
        // Label positions 0 and 2 are stored as ids 31 and 33, joined with a comma.
        labels.performItemClick(null, 0, 0);
        labels.performItemClick(null, 2, 2);
        text(comment, R.id.commentcontent, "串很入味");
        Run.click(root(comment), R.id.submitcomments);
        assertTrue(Run.until(() -> toasted("提交评论成功！")));
        // The screen finishes with result code 1 for the screen that opened it.
        assertEquals(1, shadowOf(comment).getResultCode());
        JsonObject stored = item("bc_comments", "commentId", "c900");
        assertEquals("5", stored.get("overallScore").getAsString());
        assertEquals("4", stored.get("serviceScore").getAsString());
        assertEquals("3", stored.get("envScore").getAsString());
        assertEquals("31,33", stored.get("commentsLabelIds").getAsString());
        assertEquals("串很入味", stored.get("commentContent").getAsString());
        // The server updates the seeded order object itself, so the reference from above shows the
        // new status.
        assertEquals(1, order.get("commentStatus").getAsInt());
    }

    // RefundApplySucessActivity (the business-circle refund's success screen opens it)

    @Test
    public void refundSuccessCallsTheShopOrGoesBackToTheCircle() throws Exception {
        Activity done = Run.open(new Intent(RuntimeEnvironment.getApplication(), RefundApplySucessActivity.class));
        Run.click(root(done), R.id.contactshop);
        // Without a shop phone extra the call button only shows an error toast.
        assertTrue(toasted("店铺电话有误！"));
        Run.click(root(done), R.id.index);
        // The other button returns to the business circle.
        started(BusinessCircleActivity.class);

        Activity shop = Run.open(new Intent(RuntimeEnvironment.getApplication(), RefundApplySucessActivity.class).putExtra("shopTel", "057188001234"));
        // The permission is granted first, so the call can be placed once the request is answered.
        shadowOf(shop.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Run.click(root(shop), R.id.contactshop);
        // Delivers the grant for request code 200 to the screen, which then starts the call.
        shop.onRequestPermissionsResult(200, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call dials the shop phone from the extra as a tel: URI.
        assertEquals("tel:057188001234", call.getDataString());
    }

    // My gold centre

    @Test
    public void goldCentreShowsTheAccountAndOpensOrdersAndTools() throws Exception {
        Activity mall = Run.open(MbMallIndexActivity.class);
        // The mall index's store entry opens the gold centre.
        Run.click(root(mall), R.id.storelayout);
        Activity centre = follow(MbMmInforActivity.class);
        assertTrue(Run.until(() -> showsAll(centre, "小美爱省钱", "860")));
        Run.print(centre);
        // Loading the profile saves its pass type, "0" for this seeded user, in the preferences.
        assertEquals("0", SharedPreferencesUtil.getInstance(centre).getString(SharedPreferencesUtil.MB_PASSTYPE));

        Run.click(root(centre), R.id.waitreceive);
        // The waiting-for-receipt entry passes status "2" to the order list.
        assertEquals("2", started(MbExChangeActivity.class).getStringExtra("status"));
        Run.click(root(centre), R.id.recharger);
        // The recharge entry passes type 1.
        assertEquals(1, started(MbReChargeActivity.class).getIntExtra("type", 0));

        MyGridView tools = centre.findViewById(R.id.myTools);
        tools.performItemClick(tools.getChildAt(4), 4, 4);
        started(MbAccountSafeActivity.class);

        // The balance refresh that a payment or a draw posts reaches the screen.
        user().addProperty("availableMg", 700);
        // The event makes the centre reload the profile, so the balance changed on the server
        // shows without reopening the screen.
        EventBus.getDefault().post(new UpdateMbCountEven(true));
        assertTrue(Run.until(() -> showsAll(centre, "700")));
    }
}
