/*
 * Drives the orders, earnings, withdrawal, bank card and points screens under Robolectric. Each
 * test runs signed in and uses a StubServer whose JSON collections it edits before opening a
 * screen and reads afterwards to see what the app wrote. The helper started finds the screen the
 * app launched by draining Run.next, and Run.open starts it. A finished screen's result reaches
 * its caller only through returnResult. Other helpers read TextViews, count list rows without the
 * header, read bean fields through reflection, fake the scroll to a list's end and a pull-down
 * gesture, and fetch the first user or the last record of a collection. Many expected counts and
 * amounts are the server's seed data, so changing that data changes these assertions.
 */
package com.jq.meihuishidai;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jq.meihuishidai.activity.BankCardActivity;
import com.jq.meihuishidai.activity.BankCardAddActivity;
import com.jq.meihuishidai.activity.BillListDetailActivity;
import com.jq.meihuishidai.activity.CashApplyActivity;
import com.jq.meihuishidai.activity.CommissionShowActivity;
import com.jq.meihuishidai.activity.InviteFriendPageActivity;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.activity.OnlineCommissionActivity;
import com.jq.meihuishidai.activity.OrdersActivity;
import com.jq.meihuishidai.activity.PoinAndGoldActivity;
import com.jq.meihuishidai.activity.PrepaidActivity;
import com.jq.meihuishidai.activity.RetrieveAutoTBOrderActivity;
import com.jq.meihuishidai.activity.RetrieveOrderActivity;
import com.jq.meihuishidai.activity.ReviewInfoActivity;
import com.jq.meihuishidai.activity.RigistRewardToCashActivity;
import com.jq.meihuishidai.activity.SettingNewActivity;
import com.jq.meihuishidai.activity.TaskRewardPageActivity;
import com.jq.meihuishidai.activity.TaskRewardToCashActivity;
import com.jq.meihuishidai.activity.WithDrawCashActivity;
import com.jq.meihuishidai.activity.YongJinAndFanLiActivity;
import com.jq.meihuishidai.activity.ZhiFuBaoBindActivity;
import com.jq.meihuishidai.activity.ZhiFuBaoModifyActivity;
import com.jq.meihuishidai.activity.fragment.BankInfoDialogFragment;
import com.jq.meihuishidai.bean.BankCardBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import java.time.LocalDate;

import server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders, earnings and cash-out, signed in as u1 against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrdersMoneyTest {

    /**
     * This server is created in setUp and stopped in tearDown. Tests change its collections in
     * place, so every expectation below assumes the data as setUp leaves it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Run.server();
        // The server is started first, and every test in this class then runs with a signed-in
        // session.
        Run.signIn();
    }

    @After
    public void tearDown() throws Exception {
        Run.stop(server);
    }

    // --- My orders

    @Test
    public void ordersFromTheMyTabByStatePagedAndRefreshed() throws Exception {
        Activity main = Run.open(MainActivity.class);
        Run.click(main.getWindow().getDecorView(), R.id.my_rb);
        Run.click(main.getWindow().getDecorView(), R.id.orders);
        // The orders screen is opened from the intent the orders button started, so any extras the
        // My tab put on it are kept.
        Activity orders = Run.open(started(OrdersActivity.class));
        ListView list = list(orders, R.id.myorders);
        // page 1 holds ten orders; the unpaid one (state "0") is not shown
        assertTrue(Run.until(() -> rows(list) == 9));
        // Faking a scroll to the end fires the list's scroll listener, which loads page 2; the
        // count grows from 9 to 11 rows.
        lastRowShown(list);
        assertTrue(Run.until(() -> rows(list) == 11));

        Run.click(orders.getWindow().getDecorView(), R.id.balanceorder);
        assertTrue(Run.until(() -> rows(list) == 4));
        // The balanceorder filter must leave only rows whose bean field state is "3".
        for (int i = 0; i < 4; i++) assertEquals("3", field(list, i, "state"));

        // deepCopy leaves seed order 1 unchanged, and the copy gets a new trade_id. The copy
        // matches the filter on screen, so a refresh should take the list from 4 to 5 rows with
        // the new order last.
        JsonObject settled = server.collection("orders").get(1).getAsJsonObject().deepCopy();
        settled.addProperty("trade_id", "201805212345013");
        server.collection("orders").add(settled);
        pullDown(orders.findViewById(R.id.myorders));
        assertTrue(Run.until(() -> rows(list) == 5));
        assertEquals("201805212345013", field(list, 4, "trade_id"));

        Run.click(orders.getWindow().getDecorView(), R.id.jindong);
        // This count is checked at once, without waiting, right after the jindong filter is
        // tapped.
        assertEquals(0, rows(list));
    }

    @Test
    public void copiedOrderNumberSearchesTheOrderAndItsRowOpensTheProduct() throws Exception {
        Activity orders = Run.open(OrdersActivity.class);
        ListView list = list(orders, R.id.myorders);
        assertTrue(Run.until(() -> rows(list) == 9));
        // row() scrolls row 2 into view before its copy button is clicked, so the button exists as
        // a child view.
        Run.click(row(list, 2).findViewById(R.id.copy_ordercode));
        ClipboardManager clipboard = (ClipboardManager) orders.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("201804262345003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
        lastRowShown(list);                                     // the search comes after a later page
        assertTrue(Run.until(() -> rows(list) == 11));

        EditText search = orders.findViewById(R.id.search_text);
        // The paste goes through the text field's context-menu action, so the search text is the
        // clipboard content copied above.
        search.onTextContextMenuItem(android.R.id.paste);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Run.until(() -> rows(list) == 1));
        assertEquals("无线蓝牙耳机降噪运动款", field(list, 0, "goods_name"));

        // Position 1 is row 0 when the list has one header row, which is the offset that rows()
        // and row() allow for.
        list.performItemClick(row(list, 0), 1, 0);
        Intent view = Run.next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("mhsdapp://virtual-house:8888/productdetail?taobaoId=588000103", view.getDataString());
        // The package manager resolves the deep link to the activity that declares it.
        // setClassName makes the intent explicit so Run.open can start that activity.
        android.content.pm.ActivityInfo link = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo;
        Activity detail = Run.open(view.setClassName(link.packageName, link.name));
        assertTrue(Run.until(() -> Run.shows(detail).contains("无线蓝牙耳机降噪运动款") && Run.shows(detail).contains("¥99.0")));
    }

    @Test
    public void copyingAnOrderWithoutNumberSaysTheCopyIsEmpty() throws Exception {
        Activity orders = Run.open(OrdersActivity.class);
        ListView list = list(orders, R.id.myorders);
        // Under the protectrights filter the only order has no order number, so copying it gives
        // the empty-content toast instead of a clipboard entry.
        Run.click(orders.getWindow().getDecorView(), R.id.protectrights);
        assertTrue(Run.until(() -> rows(list) == 1));
        Run.click(row(list, 0).findViewById(R.id.copy_ordercode));
        assertEquals("复制内容为空!", ShadowToast.getTextOfLatestToast());
    }

    // --- Retrieve orders

    @Test
    public void retrievedTaobaoOrdersAreRecorded() throws Exception {
        Activity retrieve = Run.open(RetrieveOrderActivity.class);
        // The click is only made once the screen's private dict field has been loaded, because its
        // values are passed on as the int-array extra checked below.
        assertTrue(Run.until(() -> ReflectionHelpers.getField(retrieve, "dict") != null));
        Run.click(retrieve.getWindow().getDecorView(), R.id.retrieve_auto_btn);
        Intent auto = started(RetrieveAutoTBOrderActivity.class);
        assertArrayEquals(new int[]{8, 800}, auto.getIntArrayExtra("dict"));

        // the automatic screen signs in to Taobao and loads its orders page; its script, which
        // collects the orders there, does not run under Robolectric, so its result is handed back
        Activity taobao = Run.open(auto);
        WebView web = taobao.findViewById(R.id.retrieve_auto_webview);
        assertTrue(Run.until(() -> shadowOf(web).getLastLoadedUrl() != null));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("olist"));
        Intent found = new Intent().putExtra("orders", "201805012345001@201804282345002@");
        // The result is delivered as if the automatic screen had returned it with result code 1.
        // The order numbers are joined by "@", with a trailing "@", and must reach the server
        // unchanged.
        shadowOf(retrieve).receiveResult(auto, 1, found);
        assertTrue(toast("订单已记录，请到我的订单查看。"));
        JsonObject stored = server.collection("order_retrieves").get(0).getAsJsonObject();
        assertEquals("201805012345001@201804282345002@", stored.get("orders").getAsString());
        // Type "0" marks an automatic retrieval; the manual path in the next test stores "1".
        assertEquals("0", stored.get("type").getAsString());
        assertEquals("u1", stored.get("uid").getAsString());
    }

    @Test
    public void typedOrderNumberIsRetrievedByHand() throws Exception {
        Activity retrieve = Run.open(RetrieveOrderActivity.class);
        type(retrieve, R.id.retrieve_order_et, "201805012345001");
        Run.click(retrieve.getWindow().getDecorView(), R.id.retrieve_manual_btn);
        assertTrue(toast("订单录入有一定延时，请耐心等候。"));
        assertEquals("201805012345001", last("order_retrieves").get("orders").getAsString());
        // last() reads the newest order_retrieves record, so this assertion sees the record the
        // manual button just wrote.
        assertEquals("1", last("order_retrieves").get("type").getAsString());
    }

    // --- Earnings

    @Test
    public void earningsFromTheMyTabShowTheSummaryAndTheBillByTab() throws Exception {
        // two of the user's orders are placed today, one of them also settled today
        String today = LocalDate.now().toString();
        // LocalDate.toString gives yyyy-MM-dd, so the appended time forms "yyyy-MM-dd HH:mm:ss"
        // for order_time. receive_time gets the bare date.
        server.collection("orders").get(0).getAsJsonObject().addProperty("order_time", today + " 09:00:00");
        JsonObject settled = server.collection("orders").get(1).getAsJsonObject();
        settled.addProperty("order_time", today + " 10:00:00");
        settled.addProperty("receive_time", today);
        Activity main = Run.open(MainActivity.class);
        Run.click(main.getWindow().getDecorView(), R.id.my_rb);
        Run.click(main.getWindow().getDecorView(), R.id.shouyi);
        Activity earnings = Run.open(started(OnlineCommissionActivity.class));
        assertTrue(Run.until(() -> text(earnings, R.id.accountmoney).equals("128.60")));
        assertEquals("¥9.10", text(earnings, R.id.todayestcommission));
        assertEquals("¥3.20", text(earnings, R.id.todaybalance));
        assertEquals("1笔", text(earnings, R.id.today_count));
        assertEquals("¥9.10", text(earnings, R.id.thismonthpay));

        Run.click(earnings.getWindow().getDecorView(), R.id.gotobill);
        Activity bill = Run.open(started(BillListDetailActivity.class));
        ListView rows = list(bill, R.id.detaillist);
        // The bill holds four rows in all. The payframe tab keeps 1 row, the −30.00 payout, and
        // incomeframe keeps 3; 1 + 3 = 4.
        assertTrue(Run.until(() -> rows(rows) == 4));
        Run.click(bill.getWindow().getDecorView(), R.id.payframe);
        assertTrue(Run.until(() -> rows(rows) == 1));
        assertTrue(Run.until(() -> Run.shows(bill).contains("-30.00")));
        Run.click(bill.getWindow().getDecorView(), R.id.incomeframe);
        assertTrue(Run.until(() -> rows(rows) == 3));
    }

    // --- Alipay account and withdrawal

    @Test
    public void alipayAccountBoundWithTheServersCodeThenWithdrawalLeavesTheBalance() throws Exception {
        // Without the seeded withdrawal account, gotocash must open the bind screen, with type 1,
        // instead of the withdrawal screen.
        server.collection("wd_accounts").remove(0);
        Activity earnings = Run.open(OnlineCommissionActivity.class);
        Run.click(earnings.getWindow().getDecorView(), R.id.gotocash);
        Intent bindIntent = started(ZhiFuBaoBindActivity.class);
        assertEquals(1, bindIntent.getIntExtra("type", 0));
        Activity bind = Run.open(bindIntent);
        Run.click(bind.getWindow().getDecorView(), R.id.binding);
        assertEquals("账号不能为空！", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.inputphone, "13800138000");
        Run.click(bind.getWindow().getDecorView(), R.id.getvalify);
        // The button turns into the countdown text at once, before the code request has been
        // answered.
        assertEquals("60秒", text(bind, R.id.getvalify));
        // the code that the server sent to the phone
        assertTrue(Run.until(() -> server.collection("verify_codes").size() > 0));
        // The code typed below is the one the server recorded for this phone, so the bind request
        // carries a valid code.
        JsonObject sent = server.collection("verify_codes").get(0).getAsJsonObject();
        assertEquals("13800138000", sent.get("phone").getAsString());
        type(bind, R.id.account, "wangxm@example.com");
        type(bind, R.id.name, "王小美");
        type(bind, R.id.inputpassword, sent.get("code").getAsString());
        Run.click(bind.getWindow().getDecorView(), R.id.binding);
        Activity withdraw = Run.open(started(WithDrawCashActivity.class));
        JsonObject account = server.collection("wd_accounts").get(0).getAsJsonObject();
        assertEquals("wangxm@example.com", account.get("cash_account").getAsString());
        assertEquals("u1", account.get("uid").getAsString());
        assertEquals("wangxm@example.com", text(withdraw, R.id.zhifubao_account));
        assertTrue(Run.until(() -> text(withdraw, R.id.cancashmoney).equals("128.60")));

        // The submit checks run in this order: a lone "." counts as no amount, 5 is under the 10
        // minimum, and 200 is over the 128.60 available. 50 passes and leaves 128.60 − 50 = 78.60.
        type(withdraw, R.id.zhifubao_money, ".");
        Run.click(withdraw.getWindow().getDecorView(), R.id.zhifubao_submit);
        assertEquals("请输入提现金额！", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.zhifubao_money, "5");
        Run.click(withdraw.getWindow().getDecorView(), R.id.zhifubao_submit);
        assertEquals("提现金额不能低于10元！", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.zhifubao_money, "200");
        Run.click(withdraw.getWindow().getDecorView(), R.id.zhifubao_submit);
        assertEquals("提现金额不能高于可提金额！", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.zhifubao_money, "50");
        Run.click(withdraw.getWindow().getDecorView(), R.id.zhifubao_submit);
        assertTrue(Run.until(() -> text(withdraw, R.id.cancashmoney).equals("78.60")));
        assertEquals("78.60", user().get("commission").getAsString());
        JsonObject paid = last("commission_bills");
        assertEquals("-50.00", paid.get("amount").getAsString());
        // The payout is written as a negative bill amount of −50.00 with billType "1".
        assertEquals("1", paid.get("billType").getAsString());
    }

    @Test
    public void alipayAccountModifiedWithTheServersCodeIsShownOnTheWithdrawal() throws Exception {
        Activity earnings = Run.open(OnlineCommissionActivity.class);
        Run.click(earnings.getWindow().getDecorView(), R.id.gotocash);
        Activity withdraw = Run.open(started(WithDrawCashActivity.class));
        assertEquals("xiaomei@example.com", text(withdraw, R.id.zhifubao_account));
        Run.click(withdraw.getWindow().getDecorView(), R.id.zhifubao_modify);
        Intent modifyIntent = started(ZhiFuBaoModifyActivity.class);
        Activity modify = Run.open(modifyIntent);
        assertEquals("王小美", text(modify, R.id.zhifubao_mf_name));

        // A code of 5307 is seeded for this phone, so the wrong code 1111 fails first and 5307
        // then passes.
        JsonObject sent = new JsonObject();
        sent.addProperty("phone", "13800138000");
        sent.addProperty("code", "5307");
        server.collection("verify_codes").add(sent);
        type(modify, R.id.zhifubao_mf_account, "13800138000");
        type(modify, R.id.zhifubao_mf_phone, "13800138000");
        type(modify, R.id.zhifubao_mf_password, "1111");
        Run.click(modify.getWindow().getDecorView(), R.id.zhifubao_modify);
        assertTrue(toast("修改失败 ！"));
        type(modify, R.id.zhifubao_mf_password, "5307");
        Run.click(modify.getWindow().getDecorView(), R.id.zhifubao_modify);
        assertTrue(Run.until(modify::isFinishing));
        assertEquals("13800138000", server.collection("wd_accounts").get(0).getAsJsonObject().get("cash_account").getAsString());
        // The edit screen's result is handed back, which makes the withdrawal screen show the new
        // account.
        returnResult(withdraw, modifyIntent, modify);
        assertEquals("13800138000", text(withdraw, R.id.zhifubao_account));
    }

    // --- Invite and sign-in rewards

    @Test
    public void inviteRewardWithdrawsASpecAfterTheInviteAndAccountChecks() throws Exception {
        Activity main = Run.open(MainActivity.class);
        Run.click(main.getWindow().getDecorView(), R.id.my_rb);
        Run.click(main.getWindow().getDecorView(), R.id.task3_layout);
        Activity page = Run.open(started(TaskRewardPageActivity.class));
        // The invite balance starts at 36.00 in the seed data. The bill lists two invitees and
        // leaves out a third.
        assertTrue(Run.until(() -> text(page, R.id.price).equals("36.00")));
        String bill = Run.shows(page);
        assertTrue(bill, bill.contains("小红") && bill.contains("阿强") && !bill.contains("小刚"));

        Run.click(page.getWindow().getDecorView(), R.id.gotocash);
        Activity toCash = Run.open(started(TaskRewardToCashActivity.class));
        AdapterView<?> grid = toCash.findViewById(R.id.myGridView);
        assertTrue(Run.until(() -> grid.getCount() == 4 && text(toCash, R.id.price).equals("36.00")));
        // Grid cells are amounts by position. Cell 2 exceeds the balance, cell 1 first needs seven
        // days of sign-ins, and cell 0 opens a type-2 withdrawal of 1.
        grid.performItemClick(null, 2, 0);
        assertEquals("余额不足！", ShadowToast.getTextOfLatestToast());
        grid.performItemClick(null, 1, 0);
        assertTrue(Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog signIn = ShadowDialog.getLatestDialog();
        assertEquals("去签到", ((TextView) signIn.findViewById(R.id.button)).getText().toString());
        assertTrue(((TextView) signIn.findViewById(R.id.textview)).getText().toString().startsWith("提现前需要连续签到满7天"));
        Run.click(signIn.findViewById(R.id.cancle));

        grid.performItemClick(null, 0, 0);
        Intent withdrawIntent = started(WithDrawCashActivity.class);
        assertEquals(2, withdrawIntent.getIntExtra("type", 0));
        Activity withdraw = Run.open(withdrawIntent);
        assertEquals("1", text(withdraw, R.id.zhifubao_money));
        Run.click(withdraw.getWindow().getDecorView(), R.id.zhifubao_submit);
        // After the payout of 1, both screens must show 36.00 − 1 = 35.00, and the server's
        // invite_accounts record must match.
        assertTrue(Run.until(() -> text(toCash, R.id.price).equals("35.00") && text(page, R.id.price).equals("35.00")));
        assertEquals("35.00", server.collection("invite_accounts").get(0).getAsJsonObject().get("available_amount").getAsString());
        assertEquals("1", last("invite_withdrawals").get("id").getAsString());
        Run.click(main.getWindow().getDecorView(), R.id.task2_layout);   // the invite page still counts the 36.00 earned
        Activity invite = Run.open(started(InviteFriendPageActivity.class));
        assertTrue(Run.until(() -> Run.shows(invite).contains("获得收益36.00元")));

        // reloaded once: the last cell is still withdraw-all; seven days signed in let 10 yuan go
        assertEquals(4, grid.getCount());
        // Cell 3 is the withdraw-all cell, and it is refused while the balance is under 300.
        grid.performItemClick(null, 3, 0);
        assertEquals("金额不足300元，不能全部提现！", ShadowToast.getTextOfLatestToast());
        JsonArray dates = server.collection("cash_signs").get(0).getAsJsonObject().getAsJsonArray("dates");
        // Today and the six days before it are added, which makes seven consecutive sign-in dates.
        // Cell 1 then opens a withdrawal of 10, and 35.00 − 10 = 25.00.
        for (int i = 0; i < 7; i++) dates.add(LocalDate.now().minusDays(i).toString());
        grid.performItemClick(null, 1, 0);
        Activity again = Run.open(started(WithDrawCashActivity.class));
        assertEquals("10", text(again, R.id.zhifubao_money));
        Run.click(again.getWindow().getDecorView(), R.id.zhifubao_submit);
        assertTrue(Run.until(() -> text(toCash, R.id.price).equals("25.00")));
    }

    @Test
    public void signInRewardAsksForAnAccountThenWithdrawsTheSpec() throws Exception {
        // The sign-in reward balance is raised to 25.50 before the screen opens. Its grid then has
        // two cells, and cell 1 is more than the balance allows.
        server.collection("cash_signs").get(0).getAsJsonObject().addProperty("available_amount", "25.50");
        Activity toCash = Run.open(RigistRewardToCashActivity.class);
        AdapterView<?> grid = toCash.findViewById(R.id.myGridView);
        assertTrue(Run.until(() -> grid.getCount() == 2 && text(toCash, R.id.price).equals("25.50")));
        grid.performItemClick(null, 1, 0);
        assertEquals("余额不足！", ShadowToast.getTextOfLatestToast());

        // The account is removed to make cell 0 show the go-to-settings dialog. The same
        // JsonElement is added back later, so the second attempt sees the original account.
        JsonElement account = server.collection("wd_accounts").remove(0);
        grid.performItemClick(null, 0, 0);
        assertTrue(Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog setting = ShadowDialog.getLatestDialog();
        TextView button = setting.findViewById(R.id.button);
        assertEquals("去设置", button.getText().toString());
        Run.click(button);
        assertNotNull(started(SettingNewActivity.class));
        // The dialog is dismissed by hand because only its button was tapped, and the next dialog
        // check must not find it still open.
        setting.dismiss();

        server.collection("wd_accounts").add(account);
        grid.performItemClick(null, 0, 0);
        Intent withdrawIntent = started(WithDrawCashActivity.class);
        assertEquals(3, withdrawIntent.getIntExtra("type", 0));
        assertEquals("11", withdrawIntent.getStringExtra("specId"));
        Activity withdraw = Run.open(withdrawIntent);
        Run.click(withdraw.getWindow().getDecorView(), R.id.zhifubao_submit);
        assertTrue(toast("申请提现成功，正在审核中！"));
        // Spec 11 takes 10 from 25.50, leaving 15.50 on the server and on screen, and the grid
        // keeps its two cells.
        assertEquals("15.50", server.collection("cash_signs").get(0).getAsJsonObject().get("available_amount").getAsString());
        assertTrue(Run.until(() -> text(toCash, R.id.price).equals("15.50")));
        assertEquals(2, grid.getCount());
    }

    // --- Bank cards and cash apply

    @Test
    public void bankCardsWithTheServerDownSayTheNetworkIsUnavailable() throws Exception {
        // The server is stopped before the screen opens, so the first card request fails and must
        // show the network-unavailable toast.
        server.stop();
        Run.open(BankCardActivity.class);
        assertTrue(Run.until(() -> "网络连接不可用，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void bankCardAddedWithABankFromTheSearchAndDeleted() throws Exception {
        Activity cards = Run.open(BankCardActivity.class);
        ListView list = cards.findViewById(R.id.bankCard_lv);
        // The card number is shown in groups of four digits, so the test matches the spaced form.
        assertTrue(Run.until(() -> Run.shows(cards).contains("6222 0210 0112 3456 789")));
        // Row 1 sits after the one seeded card and opens the add screen. bankCard_lv has no
        // header, so row() uses no offset here.
        Run.click(row(list, 1));
        Intent addIntent = started(BankCardAddActivity.class);
        Activity add = Run.open(addIntent);

        Run.click(add.getWindow().getDecorView(), R.id.bankCardAdd_choose_layout);
        // The bank picker is a DialogFragment looked up by its TAG. Its list is the scrolling view
        // inside the PullToRefreshListView.
        BankInfoDialogFragment banks = (BankInfoDialogFragment) add.getFragmentManager().findFragmentByTag(BankInfoDialogFragment.TAG);
        ListView bankList = ((PullToRefreshListView) banks.getView().findViewById(R.id.dialog_bankList_lv)).getRefreshableView();
        assertTrue(Run.until(() -> rows(bankList) == 10));
        ((EditText) banks.getView().findViewById(R.id.dialog_bankList_keyword_et)).setText("招商");
        assertTrue(Run.until(() -> rows(bankList) == 1));
        // Position 1 is the single search result after the picker list's header row.
        bankList.performItemClick(null, 1, 0);
        Run.idle(0);
        assertEquals("招商银行", text(add, R.id.bankCardAdd_bankName_tv));

        // The spaced number is refused as non-numeric; the 16-digit number without spaces is
        // accepted.
        type(add, R.id.bankCardAdd_account_et, "6214 8301");
        type(add, R.id.bankCardAdd_userName_et, "李小四");
        Run.click(add.getWindow().getDecorView(), R.id.bankCardAdd_confirm_btn);
        assertEquals("银行卡号必须为数字", ShadowToast.getTextOfLatestToast());
        type(add, R.id.bankCardAdd_account_et, "6214830112345678");
        Run.click(add.getWindow().getDecorView(), R.id.bankCardAdd_confirm_btn);
        assertTrue(Run.until(add::isFinishing));
        JsonObject card = last("bank_cards");
        assertEquals("CMB", card.get("bank_code").getAsString());
        assertEquals("招商银行", card.get("bank_name").getAsString());
        assertEquals("李小四", card.get("account_name").getAsString());

        returnResult(cards, addIntent, add);
        // After the result is handed back, the list reloads to three entries: two cards and the
        // add row. The new card shows in groups of four digits.
        assertTrue(Run.until(() -> list.getCount() == 3 && Run.shows(cards).contains("6214 8301 1234 5678")));
        // Deleting row 0 removes the seeded card, so the only server card left is the one just
        // added.
        Run.click(row(list, 0).findViewById(R.id.item_bankCard_delete_iv));
        assertTrue(Run.until(() -> list.getCount() == 2));
        assertEquals(1, server.collection("bank_cards").size());
        assertEquals("招商银行", server.collection("bank_cards").get(0).getAsJsonObject().get("bank_name").getAsString());
        list.performItemClick(row(list, 0), 0, 0);
        // A row click sets the screen's result intent to carry the chosen card as the bankCardBean
        // extra.
        assertEquals("招商银行", ((BankCardBean) shadowOf(cards).getResultIntent().getSerializableExtra("bankCardBean")).getBank_name());
    }

    @Test
    public void cashApplyFromPointsAndGoldTakesTheAmountOffTheBalance() throws Exception {
        // The available points are raised to 5000, so the 2000-point application below can
        // succeed.
        user().addProperty("available", "5000");
        Activity points = Run.open(PoinAndGoldActivity.class);
        Run.click(points.getWindow().getDecorView(), R.id.withdrawcash);
        assertTrue(Run.until(() -> text(points, R.id.cancashgold).equals("860")));
        type(points, R.id.cashnum, "20");
        Run.click(points.getWindow().getDecorView(), R.id.gotocash);
        Activity apply = Run.open(started(CashApplyActivity.class));
        assertTrue(Run.until(() -> text(apply, R.id.cashApply_total_amount_tv).equals("50.00元")));
        assertEquals("20", text(apply, R.id.cashApply_integral_tv));
        assertTrue(Run.until(() -> text(apply, R.id.cashApply_tip_activity_tv).contains("1500积分")));
        Run.click(apply.getWindow().getDecorView(), R.id.cashApply_confirm_btn);
        assertEquals("请选择收款账户", ShadowToast.getTextOfLatestToast());

        Run.click(apply.getWindow().getDecorView(), R.id.cashApply_account_ll);
        Intent cardsIntent = started(BankCardActivity.class);
        Activity cards = Run.open(cardsIntent);
        ListView list = cards.findViewById(R.id.bankCard_lv);
        assertTrue(Run.until(() -> list.getCount() == 2));
        list.performItemClick(row(list, 0), 0, 0);
        returnResult(apply, cardsIntent, cards);
        // The account chosen on the card screen is shown as its number without spaces.
        assertEquals("6222021001123456789", text(apply, R.id.cashApply_account_tv));

        type(apply, R.id.cashApply_integral_tv, "60");
        Run.click(apply.getWindow().getDecorView(), R.id.cashApply_confirm_btn);
        assertEquals("提现金额不能超过可提现金额", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.cashApply_integral_tv, "19.99");
        Run.click(apply.getWindow().getDecorView(), R.id.cashApply_confirm_btn);
        Run.idle(20);
        // Points are the amount times 100: 19.99 × 100 = 1999. The confirmation is cancelled, so
        // nothing is applied.
        assertEquals("亲爱的会员，您即将使用1999积分转换为19.99元进行提现",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialog_content)).getText().toString());
        tapDialog(R.id.confirmDialog_cancel);
        type(apply, R.id.cashApply_integral_tv, "20");
        // cancelled first, then confirmed: one application alone
        Run.click(apply.getWindow().getDecorView(), R.id.cashApply_confirm_btn);
        tapDialog(R.id.confirmDialog_cancel);
        Run.click(apply.getWindow().getDecorView(), R.id.cashApply_confirm_btn);
        tapDialog(R.id.confirmDialog_submit);
        assertTrue(Run.until(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialog_content)).getText().toString().startsWith("提现申请成功")));
        assertEquals(1, server.collection("cash_applies").size());
        // Only the confirmed 20.00 application counts: 20 × 100 = 2000 points, and 5000 − 2000 =
        // 3000. The two cancelled attempts leave no record.
        assertEquals("3000", user().get("available").getAsString());
        assertEquals("ICBC", last("cash_applies").get("bankCode").getAsString());
        tapDialog(R.id.confirmDialog_submit);
        // After the success dialog is closed, the apply screen finishes with result code 3.
        assertEquals(3, shadowOf(apply).getResultCode());
    }

    // --- Screens that nothing in the app starts, opened by intent

    @Test
    public void pointsExchangedForGoldOnPointsAndGold() throws Exception {
        Activity points = Run.open(PoinAndGoldActivity.class);
        ListView goods = points.findViewById(R.id.mypoins);
        assertTrue(Run.until(() -> goods.getCount() == 3 && text(points, R.id.top_value).equals("860")));
        Run.click(row(goods, 1).findViewById(R.id.changebutton));
        // Exchanging goods row 1 drops the points from 860 to 360, a cost of 500, and raises the
        // user's gold to 910 on screen and on the server.
        assertTrue(Run.until(() -> text(points, R.id.top_value).equals("360")));
        assertEquals("910", text(points, R.id.cancashgold));
        assertEquals(910, user().get("gold").getAsInt());
        assertEquals("2", last("gold_exchanges").get("goodsId").getAsString());
        Run.click(points.getWindow().getDecorView(), R.id.withdrawcash);
        Run.click(points.getWindow().getDecorView(), R.id.gotocash);
        // With no cash amount entered, gotocash gives the zero-amount toast and starts no screen.
        assertEquals("提前金额不能为0！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneTopUpSpendsThePointsOfTheChosenGoods() throws Exception {
        Activity prepaid = Run.open(PrepaidActivity.class);
        AdapterView<?> grid = prepaid.findViewById(R.id.prepaid_gv);
        assertTrue(Run.until(() -> grid.getCount() == 4));
        grid.performItemClick(null, 0, 0);
        // A tap with an empty phone field is refused with a toast before any confirmation dialog.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(prepaid, R.id.phone_et, "139-0000 1111");
        grid.performItemClick(null, 0, 0);
        tapDialog(R.id.confirmDialog_submit);
        assertTrue(Run.until(() -> server.collection("fee_exchanges").size() == 1));
        JsonObject topUp = last("fee_exchanges");
        // The dashes and space typed in the phone number are stripped, so the server gets only the
        // 11 digits.
        assertEquals("13900001111", topUp.get("tel").getAsString());
        assertEquals("F5", topUp.get("goods_id").getAsString());
        assertEquals("360", user().get("available").getAsString());
        assertTrue(Run.until(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialog_content)).getText().toString().equals("您的充值请求已经提交")));
        tapDialog(R.id.confirmDialog_submit);
        assertEquals(Activity.RESULT_OK, shadowOf(prepaid).getResultCode());
    }

    @Test
    public void earningsRankingShowsTheTopThreeOfTheMonthAndOfAllTime() throws Exception {
        // Ranking entry 3 gets a higher figure, which must move it to first place in the monthly
        // view.
        server.collection("earnings_ranking").get(3).getAsJsonObject().addProperty("earnings", "3300.00");
        Activity ranking = Run.open(CommissionShowActivity.class);
        assertTrue(Run.until(() -> text(ranking, R.id.firstname).equals("小鱼儿")));
        assertEquals("3300.00", text(ranking, R.id.firstearning));
        assertEquals("购物达人", text(ranking, R.id.thirdname));
        // The all-time tab reorders the top three from the server's all-time data.
        Run.click(ranking.getWindow().getDecorView(), R.id.allcommission);
        assertTrue(Run.until(() -> text(ranking, R.id.firstname).equals("返利王")));
        assertEquals("团团", text(ranking, R.id.thirdname));
    }

    @Test
    public void commissionOverviewSwitchesPanelsAndGoesToCashOut() throws Exception {
        // This screen is opened directly by class, with no extras.
        Activity overview = Run.open(YongJinAndFanLiActivity.class);
        Run.click(overview.getWindow().getDecorView(), R.id.changetocash);
        assertNotNull(started(PoinAndGoldActivity.class));
        Run.click(overview.getWindow().getDecorView(), R.id.btn_fanli);
        assertEquals(View.VISIBLE, overview.findViewById(R.id.fanli_layout).getVisibility());
        assertEquals(View.GONE, overview.findViewById(R.id.yongjin_layout).getVisibility());
        Run.click(overview.getWindow().getDecorView(), R.id.fanli_thismonth);
        assertEquals(View.VISIBLE, overview.findViewById(R.id.fanli_thismonth_view).getVisibility());
        assertEquals(View.GONE, overview.findViewById(R.id.fanli_today_view).getVisibility());
    }

    @Test
    public void activityGoodsShowTheirRowsAndThenTheDetail() throws Exception {
        // The activity_id extra selects whose goods the screen loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewInfoActivity.class).putExtra("activity_id", "A1001");
        Activity review = Run.open(intent);
        ListView list = list(review, R.id.info_lv);
        assertTrue(Run.until(() -> rows(list) == 3));
        assertTrue(Run.shows(review).contains("正品保障"));
        // row() scrolls the last of the three rows into view so its title and price views exist.
        View detail = row(list, 2);
        assertEquals("夏季清爽纯棉T恤", ((TextView) detail.findViewById(R.id.item_live_title_tv)).getText().toString());
        assertEquals("¥89.00", ((TextView) detail.findViewById(R.id.item_live_price_tv)).getText().toString());
    }

    // --- helpers

    /** The screen of that class that the app started last (earlier starts are dropped). */
    private static Intent started(Class<? extends Activity> cls) throws InterruptedException {
        // A one-element array holds the match so the lambda can set it. Each check drains every
        // pending intent and keeps the last match, so unrelated intents are consumed too.
        Intent[] found = new Intent[1];
        assertTrue(cls.getSimpleName() + " not started", Run.until(() -> {
            for (Intent next; (next = Run.next()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) found[0] = next;
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** Hands the result that the finished screen set back to the screen that started it. */
    private static void returnResult(Activity caller, Intent started, Activity finished) {
        // The result code and intent come from the finished screen's shadow; Run.idle(0) then lets
        // the caller's result handling run before assertions.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Run.idle(0);
    }

    /** Taps a button of the dialog shown last, once it is drawn. */
    private static void tapDialog(int id) {
        // Run.idle(20) comes before the lookup, so getLatestDialog can return the dialog just
        // opened.
        Run.idle(20);
        Run.click(ShadowDialog.getLatestDialog().findViewById(id));
        Run.idle(0);
    }

    private static boolean toast(String text) throws InterruptedException {
        // Only the latest toast is compared, so a matching toast replaced by a later one is not
        // seen.
        return Run.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity activity, int id) {
        // The view must be a PullToRefreshListView or the cast throws; the ListView inside it is
        // returned.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** Rows of a pull-to-refresh list, without its header row. */
    private static int rows(ListView list) {
        // getCount includes header views, which are subtracted here. Footer views, if any, stay in
        // the count.
        return list.getCount() - list.getHeaderViewsCount();
    }

    /** The view of row i (from 0, after any header row) of a list, scrolled into view. */
    private static View row(ListView list, int i) throws InterruptedException {
        // The adapter position is offset by the header count. setSelection scrolls it into view,
        // and the child index is that position minus the first visible position.
        int position = i + list.getHeaderViewsCount();
        list.setSelection(position);
        assertTrue("row " + i + " not shown", Run.until(() -> list.getChildAt(position - list.getFirstVisiblePosition()) != null));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A field of the bean that row i of a pull-to-refresh list shows. */
    private static String field(ListView list, int i, String name) {
        // The row's bean is read by field name through reflection, so the name must match the
        // bean's declared field.
        return ReflectionHelpers.getField(list.getItemAtPosition(i + list.getHeaderViewsCount()), name);
    }

    /** A scroll that comes to rest with the list's last row in view. */
    private static void lastRowShown(ListView list) {
        // The ListView's private mOnScrollListener is read and called directly. First visible 0
        // and visible count equal to total count make every row appear visible, and the IDLE state
        // that follows is what ends the scroll.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        listener.onScroll(list, 0, list.getCount(), list.getCount());
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** A finger drawn down the list from its top, far enough to refresh. */
    private static void pullDown(View view) {
        long now = SystemClock.uptimeMillis();
        // 400 dp is converted to pixels; at density 1.0 that is 400 px. The finger goes down at y
        // 20, moves to y 120, then to y 420, and lifts at y 420, always at x 20 and all at the
        // same timestamp.
        float y = view.getResources().getDisplayMetrics().density * 400;
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, y / 4}, {MotionEvent.ACTION_MOVE, y}, {MotionEvent.ACTION_UP, y}}) {
            MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], 20, 20 + step[1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        Run.idle(0);
    }

    private JsonObject user() {
        // The first users entry is the record these tests set points on and read balances from.
        return server.collection("users").get(0).getAsJsonObject();
    }

    private JsonObject last(String collection) {
        // This is the newest record in the collection; an empty collection makes get(-1) throw.
        return server.collection(collection).get(server.collection(collection).size() - 1).getAsJsonObject();
    }
}
