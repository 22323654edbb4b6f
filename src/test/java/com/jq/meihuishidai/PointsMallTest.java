/*
 * Drives the points screens end to end under Robolectric against a StubServer, then reads the
 * server's collections to check what each action stored. Each test opens screens through Run,
 * waits for answers with Run.until, and takes the intents the app started from Run.next through
 * started; the test then opens those intents itself. Screen content is matched as flattened text
 * in which each TextView's text is followed by " | ", so expected strings such as "860 | ..." are
 * runs of adjacent views in layout order. The helpers read the server field that setUp assigns, so
 * setUp must run before them.
 */
package com.jq.meihuishidai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jq.meihuishidai.activity.AddressListActivity;
import com.jq.meihuishidai.activity.BcMapActivity;
import com.jq.meihuishidai.activity.ElectricChangeCodeActivity;
import com.jq.meihuishidai.activity.ExchangeDetailActivity;
import com.jq.meihuishidai.activity.GetIntegralActivity;
import com.jq.meihuishidai.activity.IntegralBillActivity;
import com.jq.meihuishidai.activity.IntegralMallActivity;
import com.jq.meihuishidai.activity.IntegralWinnerActivity;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.activity.MyBcOrderActivity;
import com.jq.meihuishidai.activity.MyIntegralsActivity;
import com.jq.meihuishidai.activity.ShopIntegralActivity;
import com.jq.meihuishidai.activity.WebviewActivity;
import com.jq.meihuishidai.app.App;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points mall, its exchange, points history and bill, the draws and the order code. */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {

    /**
     * Assigned by setUp from Run.server and handed to Run.stop in tearDown; the helpers read and
     * edit its collections directly to set up or check a test's data.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Run.server();
    }

    @After
    public void tearDown() throws Exception {
        Run.stop(server);
    }

    // --- the mall: entry, exchange, address, refusal ---

    @Test
    public void mallOpensFromTheIndexGridWhenSignedInAndFromTheMyTabShowingPointsAndGoods() throws Exception {
        // Before sign-in, the grid entry only toasts. After Run.signIn the same tap starts the
        // mall, and the My tab's tool at position 5 starts it again.
        Activity main = Run.open(MainActivity.class);
        AbsListView grid = main.findViewById(R.id.functions);
        // The tap waits until the entry's text is shown, because tapItem needs that row among the
        // grid's children.
        assertTrue(Run.until(() -> Run.shows(main).contains("积分商城")));
        tapItem(grid, "积分商城");
        assertEquals("请登录后再进入大众商城！", ShadowToast.getTextOfLatestToast());
        Run.signIn();
        tapItem(grid, "积分商城");
        // started drains the whole queue, so this first mall intent is consumed and the later one
        // from the My tab is the only match further down.
        started(IntegralMallActivity.class);
        Run.click(main.getWindow().getDecorView(), R.id.my_rb);
        // The numeric tapItem indexes visible children, so position 5 must already be on screen.
        tapItem(main.findViewById(R.id.myTools), 5);
        Activity mall = Run.open(started(IntegralMallActivity.class));
        // Expects the balance, the header texts and the first goods row, with its received count
        // 35 and price 200, as adjacent views.
        assertTrue(Run.until(() -> Run.shows(mall).contains("860 | 小美爱省钱 | [image] | 美的电热水壶 | 35 | 200")));
        Run.print(mall);
        // row throws AssertionError when no row contains the text, so this line asserts that the
        // second goods row shows its received count and price.
        row(mall.findViewById(R.id.integrals), "话费充值10元 | 208 | 100");
    }

    @Test
    public void exchangeTakesThePointsLowersTheStockAndShowsInMyPoints() throws Exception {
        // Gives u1 exactly one address, id 7, marked as the default, so the sheet names its
        // receiver and the exchange stores that id.
        address(1);
        Activity mall = mall();
        Dialog sheet = sheetFor(mall, "美的电热水壶");
        assertTrue(shows(sheet).contains("库存5件"));
        assertTrue(shows(sheet).contains("当前余额：860"));
        assertTrue(shows(sheet).contains("收货人：王小美"));
        // Taps more times than the stock of 5 allows, to check that the count cannot go past the
        // stock.
        for (int i = 0; i < 7; i++) Run.click(sheet.getWindow().getDecorView(), R.id.increasebtn);
        EditText count = sheet.findViewById(R.id.numtext);
        assertEquals("5", count.getText().toString());                 // capped at the stock
        Run.click(sheet.getWindow().getDecorView(), R.id.reducenum);
        Run.click(sheet.getWindow().getDecorView(), R.id.reducenum);
        // Two reductions from 5 leave 3 pieces, and 3 × 200 = 600 points.
        assertTrue(shows(sheet).contains("余额支付600"));
        Run.click(sheet.getWindow().getDecorView(), R.id.changebtn);
        assertTrue(Run.until(() -> "支付成功！".equals(ShadowToast.getTextOfLatestToast())));
        // The balance falls from 860 to 260, because 860 − 600 = 260.
        assertEquals("260", item("users", "uid", "u1").get("available").getAsString());
        JsonObject goods = item("points_goods", "id", "pg1");
        // The stock goes from 5 − 3 = 2, and the received count from 35 + 3 = 38; 35 is the figure
        // the list showed before the exchange.
        assertEquals(2, goods.get("surplus").getAsInt());
        assertEquals(38, goods.get("received").getAsInt());
        assertEquals("7", item("points_exchanges", "goodsId", "pg1").get("addressId").getAsString());
        assertTrue(Run.until(() -> Run.shows(mall).contains("美的电热水壶 | 38 | 200")));   // the list reloads
        Run.click(mall.getWindow().getDecorView(), R.id.integraldetail);
        // The points history opens from the mall and shows the −600 entry, along with the server's
        // new balance of 260.
        Activity mine = Run.open(started(MyIntegralsActivity.class));
        assertTrue(Run.until(() -> Run.shows(mine).contains("-600")));
        assertEquals("260", ((TextView) mine.findViewById(R.id.integrals)).getText().toString());
        // MyIntegralsActivity posts the balance it read; the mall below it, now registered, shows it too.
        assertTrue(Run.until(() -> ((TextView) mall.findViewById(R.id.myIntegrals)).getText().toString().equals("260")));
    }

    @Test
    public void exchangeWithoutADefaultAddressOpensTheAddressListWhereOneIsSet() throws Exception {
        item("addresses", "id", "501").addProperty("defaultAddress", "0");    // u1's seed addresses, none the default
        Activity mall = mall();
        // With no default address, tapping the goods starts the address list tagged "integralMall"
        // instead of opening the sheet.
        tapItem(mall.findViewById(R.id.integrals), "话费充值10元");
        Intent[] pick = new Intent[1];
        // The one-cell array lets the lambda keep the intent it took from Run.next, and Run.until
        // polls until an intent is queued.
        assertTrue(Run.until(() -> (pick[0] = Run.next()) != null));
        assertEquals(AddressListActivity.class.getName(), pick[0].getComponent().getClassName());
        assertEquals("integralMall", pick[0].getStringExtra("type"));
        Activity addresses = Run.open(pick[0]);
        assertTrue(Run.until(() -> Run.shows(addresses).contains("王大美")));
        // Making the second seed address the default changes what the sheet reads when the goods
        // are tapped again.
        Run.click(row(addresses.findViewById(R.id.addresslist), "王大美"), R.id.default_address);
        assertTrue(Run.until(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast())));
        Dialog sheet = sheetFor(mall, "话费充值10元");
        assertTrue(shows(sheet).contains("收货人：王大美"));
        Run.click(sheet.getWindow().getDecorView(), R.id.changebtn);
        assertTrue(Run.until(() -> "支付成功！".equals(ShadowToast.getTextOfLatestToast())));
        // The exchange stores the new default's id, 502, and takes the goods' 100 points, so 860 −
        // 100 = 760.
        assertEquals("502", item("points_exchanges", "goodsId", "pg3").get("addressId").getAsString());
        assertEquals("760", item("users", "uid", "u1").get("available").getAsString());
    }

    @Test
    public void exchangeBeyondThePointsIsRefusedWithTheServersMessage() throws Exception {
        // The server refuses this goods for lack of points, and its message is toasted; neither
        // the balance of 860 nor the stock of 3 changes.
        address(1);
        Activity mall = mall();
        Dialog sheet = sheetFor(mall, "小米手环");
        Run.click(sheet.getWindow().getDecorView(), R.id.changebtn);
        // String.valueOf turns a missing toast into "null", so while Run.until polls, contains
        // returns false instead of throwing.
        assertTrue(Run.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("积分不足，兑换失败")));
        assertEquals("860", item("users", "uid", "u1").get("available").getAsString());
        assertEquals(3, item("points_goods", "id", "pg2").get("surplus").getAsInt());
    }

    @Test
    public void aClearedCountIsCountedAgainByTheButtons() throws Exception {
        // The buttons must still count after the field has been emptied: reduce and then increase
        // ends at 1, and the price line follows at 1 × 200.
        Dialog sheet = sheetFor(mall(), "美的电热水壶");
        EditText count = sheet.findViewById(R.id.numtext);
        count.setText("");
        Run.click(sheet.getWindow().getDecorView(), R.id.reducenum);
        Run.click(sheet.getWindow().getDecorView(), R.id.increasebtn);
        assertEquals("1", count.getText().toString());
        assertTrue(shows(sheet).contains("余额支付200"));
    }

    // --- my points, exchange records ---

    @Test
    public void myPointsShowsTheBalanceAndTheHistoryByTabPageByPage() throws Exception {
        // The first page holds 10 rows. Scrolling to the end loads the other 2 of u1's 12 records,
        // and the pay and income tabs split those 12 into 4 and 8.
        Activity mall = mall();
        Run.click(mall.getWindow().getDecorView(), R.id.integraldetail);
        Activity mine = Run.open(started(MyIntegralsActivity.class));
        TextView balance = mine.findViewById(R.id.integrals);
        // The balance arrives apart from the rows, so the wait also needs non-empty text before
        // that text is read.
        assertTrue(Run.until(() -> rows(mine.findViewById(R.id.detaillist)) == 10 && balance.getText().length() > 0));
        assertEquals("860", balance.getText().toString());
        scrollToEnd(mine.findViewById(R.id.detaillist));
        assertTrue(Run.until(() -> rows(mine.findViewById(R.id.detaillist)) == 12));   // u1's twelve, not u2's
        row(mine.findViewById(R.id.detaillist), "2018-04-25 16:30:00 | 160");
        Run.click(mine.getWindow().getDecorView(), R.id.payframe);
        assertTrue(Run.until(() -> rows(mine.findViewById(R.id.detaillist)) == 4));
        Run.click(mine.getWindow().getDecorView(), R.id.incomeframe);
        assertTrue(Run.until(() -> rows(mine.findViewById(R.id.detaillist)) == 8));
    }

    @Test
    public void exchangeRecordsLoadPageByPageUntilAShortPage() throws Exception {
        // Records come in pages of 10: first 10, then 2 more.
        Activity mall = mall();
        Run.click(mall.getWindow().getDecorView(), R.id.exchangedetail);
        Activity records = Run.open(started(ExchangeDetailActivity.class));
        AbsListView list = records.findViewById(R.id.exchangelist);
        assertTrue(Run.until(() -> list.getAdapter().getCount() == 10));
        scrollToEnd(list);
        assertTrue(Run.until(() -> list.getAdapter().getCount() == 12));
        // The second page held fewer than 10 records, so another scroll to the end loads nothing
        // and the count stays at 12.
        scrollToEnd(list);
        Run.print(records);
        assertTrue(Run.shows(records).contains("订单号：T20180425"));
        assertEquals(12, list.getAdapter().getCount());
    }

    // --- the draws ---

    @Test
    public void joiningADrawTakesThePointsChosenAndReloadsTheDraws() throws Exception {
        Run.signIn();
        Activity draws = Run.open(ShopIntegralActivity.class);
        assertTrue(Run.until(() -> Run.shows(draws).contains("小米充电宝10000毫安")));
        Run.print(draws);
        // Before joining, the draw shows 300 of its 500 points taken.
        assertTrue(Run.shows(draws).contains("300/500"));
        Run.click(row(draws.findViewById(R.id.shop_integral_lv), "小米充电宝10000毫安"), R.id.join_tv);
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView amount = confirm.findViewById(R.id.shopConfirmDialog_integral_tv);
        View plus = confirm.findViewById(R.id.shopConfirmDialog_plus_iv);
        // The plus image reads raw touches, so tap sends down and up events. The loop taps until
        // the amount reads 20, and one more tap brings it to 30.
        assertTrue(Run.until(() -> { tap(plus); return amount.getText().toString().equals("20"); }));
        tap(plus);
        assertEquals("30", amount.getText().toString());
        Run.click(confirm.getWindow().getDecorView(), R.id.shopConfirmDialog_submit);
        // Submitting replaces the confirm dialog with a result dialog. Waiting for a different
        // latest dialog avoids reading the old one.
        assertTrue(Run.until(() -> ShadowDialog.getLatestDialog() != confirm));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(shows(done).contains("您共计投入30积分"));
        // The balance falls to 860 − 30 = 830, and the draw's residue drops from 20 to 17.
        assertEquals("830", item("users", "uid", "u1").get("available").getAsString());
        assertEquals(17, item("points_draws", "id", "d1").get("residue").getAsInt());
        Run.click(done.getWindow().getDecorView(), R.id.confirmDialog_submit);
        // Closing the result reloads the draws, and the progress rises by the 30 points to
        // 330/500.
        assertTrue(Run.until(() -> Run.shows(draws).contains("330/500")));
    }

    @Test
    public void joiningADrawWithTooFewPointsIsRefused() throws Exception {
        // Lowering the balance to 5 before sign-in makes submitting fail with a toast, and the
        // draw's residue stays at its seed value of 20.
        item("users", "uid", "u1").addProperty("available", "5");
        Run.signIn();
        Activity draws = Run.open(ShopIntegralActivity.class);
        assertTrue(Run.until(() -> Run.shows(draws).contains("小米充电宝10000毫安")));
        Run.click(row(draws.findViewById(R.id.shop_integral_lv), "小米充电宝10000毫安"), R.id.join_tv);
        Dialog confirm = ShadowDialog.getLatestDialog();
        Run.click(confirm.getWindow().getDecorView(), R.id.shopConfirmDialog_submit);
        assertEquals("您的积分不足，无法参与。", ShadowToast.getTextOfLatestToast());
        assertEquals(20, item("points_draws", "id", "d1").get("residue").getAsInt());
    }

    @Test
    public void aFinishedDrawShowsItsWinner() throws Exception {
        Run.signIn();
        Activity draws = Run.open(ShopIntegralActivity.class);
        assertTrue(Run.until(() -> Run.shows(draws).contains("小米充电宝10000毫安")));
        // The toothbrush draw is finished, so its join button starts the winner screen with the
        // draw id d3 instead of opening the confirm dialog.
        Run.click(row(draws.findViewById(R.id.shop_integral_lv), "声波电动牙刷"), R.id.join_tv);
        Intent next = started(IntegralWinnerActivity.class);
        assertEquals("d3", next.getStringExtra("activity_id"));
        Activity winners = Run.open(next);
        assertTrue(Run.until(() -> Run.shows(winners).contains("中奖ID：u1")));
        Run.print(winners);
        assertTrue(Run.shows(winners).contains("中奖时间：2018-05-02 20:00:00"));
    }

    // --- the bill, how to get points, the order code ---

    @Test
    public void billFiltersByTypeAndRange() throws Exception {
        // The bill's first page shows 10 records under a header of three figures.
        Run.signIn();
        Activity bill = Run.open(IntegralBillActivity.class);
        assertTrue(Run.until(() -> rows(bill.findViewById(R.id.integral_bill_lv)) == 10));
        Run.print(bill);
        assertTrue(Run.shows(bill).contains("2460 | 860 | 120"));
        Run.click(bill.getWindow().getDecorView(), R.id.integral_bill_query_enter);
        // Choosing the type, then entering 50 and 200 as the lowest and highest points and
        // confirming, sends the filtered query; the two rows left are +120 and +80.
        tapItem(bill.findViewById(R.id.integral_bill_query_type_gv), "活动");
        ((EditText) bill.findViewById(R.id.integral_bill_query_minIntegral_et)).setText("50");
        ((EditText) bill.findViewById(R.id.integral_bill_query_maxIntegral_et)).setText("200");
        Run.click(bill.getWindow().getDecorView(), R.id.integral_bill_query_confirm_tv);
        assertTrue(Run.until(() -> rows(bill.findViewById(R.id.integral_bill_lv)) == 2));   // not +40, nor other types
        row(bill.findViewById(R.id.integral_bill_lv), "+120 | 2018-05-06 10:00:00 | 活动");
        row(bill.findViewById(R.id.integral_bill_lv), "+80 | 2018-05-01 08:30:00 | 活动");
    }

    @Test
    public void billRefusesALowestAboveTheHighest() throws Exception {
        Run.signIn();
        Activity bill = Run.open(IntegralBillActivity.class);
        Run.click(bill.getWindow().getDecorView(), R.id.integral_bill_query_enter);
        ((EditText) bill.findViewById(R.id.integral_bill_query_minIntegral_et)).setText("500");
        ((EditText) bill.findViewById(R.id.integral_bill_query_maxIntegral_et)).setText("100");
        // A lowest of 500 above a highest of 100 is refused, and the toast is read straight after
        // the click.
        Run.click(bill.getWindow().getDecorView(), R.id.integral_bill_query_confirm_tv);
        assertEquals("最低积分不能大于最高积分", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void howToGetPointsListsItsArticlesAndOpensOne() throws Exception {
        // Only this page's type of article is listed. Tapping one starts the web view with an
        // address carrying that article's id, a22.
        Activity page = Run.open(GetIntegralActivity.class);
        assertTrue(Run.until(() -> Run.shows(page).contains("下单返积分规则")));
        Run.print(page);
        assertFalse(Run.shows(page).contains("积分兑换攻略"));              // an article of another type
        tapItem(page.findViewById(R.id.top_lv), "邀请好友得积分");
        Intent web = started(WebviewActivity.class);
        assertEquals("http://portal.example/mhsd/problem?id=a22", web.getStringExtra("url"));
    }

    @Test
    public void orderCodeShowsTheCodeItsQrCodeValidityDistanceAndMapLink() throws Exception {
        Run.signIn();
        App.getInstance().setMyposition(new LatLng(23.1291, 113.2644));   // as the business circle's location sets it
        Activity orders = Run.open(MyBcOrderActivity.class);                // the seed's paid order (the business-circle order list)
        // The paid order's row button opens its code screen.
        assertTrue(Run.until(() -> Run.shows(orders).contains("毛家湾湘菜馆 | 已付款")));
        Run.click(row(orders.findViewById(R.id.myorderlistview), "毛家湾湘菜馆"), R.id.rightbt);
        Activity code = Run.open(started(ElectricChangeCodeActivity.class));
        // The validity line appears once the order's details have arrived, so the remaining reads
        // wait on it.
        assertTrue(Run.until(() -> Run.shows(code).contains("2.使用期限：2019-05-01-2019-07-31")));
        Run.print(code);
        String shown = Run.shows(code);
        assertTrue(shown, shown.contains("S20190501") && shown.contains("1.到店出示此码即可消费，不与店内其他优惠同享"));
        // Only the distance label and its metre unit are checked, not the figure.
        assertTrue(shown, shown.contains("距你") && shown.contains("m"));
        assertTrue(Run.until(() -> ((ImageView) code.findViewById(R.id.barcode)).getDrawable() != null));
        // Reads the image's pixels back as ARGB ints and decodes them with ZXing's QRCodeReader
        // through a HybridBinarizer. This shows that the bitmap encodes the order code, not merely
        // that some image is set.
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.barcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("S20190501", read);
        // Tapping the shop address starts the map screen with the shop's latitude and name as
        // string extras.
        Run.click(code.getWindow().getDecorView(), R.id.saddress);
        Intent map = started(BcMapActivity.class);
        assertEquals("23.1335", map.getStringExtra("lat"));
        assertEquals("毛家湾湘菜馆", map.getStringExtra("shop"));
    }

    // --- helpers ---

    /** Signs u1 in and opens the mall, once its goods are shown. */
    private Activity mall() throws Exception {
        Run.signIn();
        Activity mall = Run.open(IntegralMallActivity.class);
        // Waiting for the first goods name means the rows exist before callers tap them.
        assertTrue(Run.until(() -> Run.shows(mall).contains("美的电热水壶")));
        return mall;
    }

    /** Taps the goods row and waits for its detail sheet. */
    private static Dialog sheetFor(Activity mall, String name) throws Exception {
        // Notes the latest dialog before the tap, so that a sheet left over from an earlier tap is
        // not mistaken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        tapItem(mall.findViewById(R.id.integrals), name);
        // The wait needs a dialog other than the earlier one, and it must be showing.
        assertTrue(Run.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(shows(sheet).contains(name));
        return sheet;
    }

    /** u1's only receiver address: id 7, the default one (1) or not (0). */
    private void address(int isDefault) {
        // Removes every u1 address, seed ones included, so the added address is the only one the
        // sheet can pick.
        server.collection("addresses").asList().removeIf(a -> a.getAsJsonObject().get("uid").getAsString().equals("u1"));
        JsonObject a = new JsonObject();
        a.addProperty("id", 7);
        a.addProperty("uid", "u1");
        a.addProperty("contacts", "王小美");
        a.addProperty("tel", "13800138000");
        a.addProperty("addr", "浙江省杭州市西湖区文三路100号");
        a.addProperty("defaultAddress", isDefault);
        server.collection("addresses").add(a);
    }

    /**
     * Returns the first element whose field, read as a string, equals the value, and skips
     * elements without that field. Numbers compare by their string form, so id 7 matches "7".
     */
    private JsonObject item(String collection, String field, String value) {
        for (JsonElement e : server.collection(collection)) {
            if (e.getAsJsonObject().has(field) && e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + collection + " item with " + field + " " + value);
    }

    /** The last screen of that class that the app started (it may start others beside it). */
    private static Intent started(Class<? extends Activity> screen) {
        // Drains every queued intent and keeps the last one whose explicit component names the
        // class. Intents with no component, or for other classes, are dropped, so a second call
        // finds nothing from earlier. It does not wait, so the start must already be queued.
        Intent found = null;
        for (Intent next; (next = Run.next()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found = next;
        }
        if (found == null) throw new AssertionError("not started: " + screen.getSimpleName());
        return found;
    }

    private static void tapItem(AbsListView list, int position) {
        // getChildAt indexes only visible children, hence the subtraction of the first visible
        // position; a row that is off screen gives null.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Like every tap here, the click is followed by Run.idle(0), so the work the click posted
        // runs before the test continues.
        Run.idle(0);
    }

    /** Taps the list's row that shows the text, scrolling to it. */
    private static void tapItem(AbsListView list, String text) {
        View row = row(list, text);
        tapItem(list, list.getPositionForView(row));
    }

    /** The list's (or pull-to-refresh list's) row that shows the text, scrolled into view. */
    private static View row(View view, String text) {
        // A pull-to-refresh wrapper is unwrapped to the list it holds.
        AbsListView list = view instanceof PullToRefreshBase ? (AbsListView) ((PullToRefreshBase<?>) view).getRefreshableView() : (AbsListView) view;
        for (int position = 0; position < list.getCount(); position++) {
            // Selects each position in turn and waits 100 ms, so that part of the list is laid out
            // before its children are searched. The first child whose text contains the string
            // wins, so a text shared by two rows returns the earlier one.
            list.setSelection(position);
            Run.idle(100);
            for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    private static int rows(View pullToRefresh) {
        // The list inside must be a ListView, and header views, which count as adapter rows, are
        // subtracted.
        AbsListView list = (AbsListView) ((PullToRefreshBase<?>) pullToRefresh).getRefreshableView();
        return list.getAdapter().getCount() - ((ListView) list).getHeaderViewsCount();
    }

    private static String shows(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Works depth first: a TextView's own text comes first, then its children's texts, each
        // followed by " | ". EditTexts are TextViews, so typed text is included.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Scrolls the list (or a pull-to-refresh list) to its end, as a fling comes to rest there. */
    private static void scrollToEnd(View view) {
        AbsListView list = view instanceof PullToRefreshBase ? (AbsListView) ((PullToRefreshBase<?>) view).getRefreshableView() : (AbsListView) view;
        list.setSelection(list.getAdapter().getCount() - 1);
        Run.idle(100);
        // After the jump to the end, a 2 px upward smooth scroll takes the list through a scroll
        // that comes to rest there, so a list that loads more when scrolling stops can react. The
        // 1000 ms idle lets that finish.
        list.smoothScrollBy(-2, 50);
        Run.idle(1000);
    }

    /** A short tap on a view that reads its own touches. */
    private static void tap(View view) {
        // Both events share one down time and one event time at point (1, 1), so the view sees a
        // short tap, not a long press; the 300 ms idle lets it react.
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
        view.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(up);
        Run.idle(300);
    }
}
