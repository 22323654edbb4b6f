/*
 * Robolectric tests sign in against a stub server and walk the screens reached from the My tab,
 * the index and the messages area. They check what each screen shows, which intents it starts and
 * how its actions change the server's JSON collections. setUp creates the server and signs in, so
 * every test starts signed in; tearDown stops the server. The private helpers open screens through
 * the My tab, tap views once the main thread has run, wait for network and looper to go quiet,
 * scroll to rows, simulate swipes and read or search collections. The QR decoder reads the
 * poster's code back from its bitmap.
 */
package com.jq.meihuishidai;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jq.meihuishidai.activity.ActionCenterActivity;
import com.jq.meihuishidai.activity.BindingActivity;
import com.jq.meihuishidai.activity.FansActivity;
import com.jq.meihuishidai.activity.InviteFriendPageActivity;
import com.jq.meihuishidai.activity.MyFriendsActivity;
import com.jq.meihuishidai.activity.MyGroupsActivity;
import com.jq.meihuishidai.activity.MyMsgActivity;
import com.jq.meihuishidai.activity.NoticeActivity;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.bean.FansBean;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;

import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshSwipeListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends, messages and help. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * One per test; the collections the tests edit or inspect belong to this server only.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Run.server();
        Run.signIn();
    }

    @After
    public void tearDown() throws Exception {
        Run.stop(server);
    }

    /** Opens the My tab, taps the view with the id and answers the screen that it starts. */
    private static Intent fromMyTab(int id) throws Exception {
        Activity main = Run.open(MainActivity.class);
        Run.click(main.getWindow().getDecorView(), R.id.my_rb);
        Run.until(() -> Run.shows(main).contains("小美爱省钱"));
        while (Run.next() != null) {
        }
        Run.click(main.getWindow().getDecorView(), id);
        return Run.next();
    }

    /**
     * Reads the adapter's items as FansBean and collects their nicknames in list order; an empty
     * nickname stays an empty string.
     */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((FansBean) list.getAdapter().getItem(i)).getNickname());
        return out;
    }

    // 1. Fans

    @Test
    public void fansAreListedByTabAndPagedOnScroll() throws Exception {
        Intent intent = fromMyTab(R.id.fanslayout);
        assertEquals(FansActivity.class.getName(), intent.getComponent().getClassName());
        Activity fans = Run.open(intent);
        ListView list = fans.findViewById(R.id.fans_listview);
        // The first page holds 10 fans; selecting the last row, at position 9, loads the next
        // page, and the list grows to 12.
        assertTrue(Run.until(() -> list.getAdapter().getCount() == 10));
        Run.print(fans);
        assertTrue(Run.shows(fans), Run.shows(fans).startsWith("全部粉丝 | 直邀粉丝 | 推荐粉丝 | [image] | 12 | 7 | [image] | 小林"));
        list.setSelection(9);
        assertTrue(Run.until(() -> list.getAdapter().getCount() == 12));
        assertEquals("小芳", names(list).get(11));
        // Lets the paging requests finish before switching tabs, so a late answer is not added to
        // the direct-invite list.
        settle();
        Run.click(fans.getWindow().getDecorView(), R.id.zhiyaofans);
        assertTrue(Run.until(() -> list.getAdapter().getCount() == 7));
        assertEquals("[小林, 阿杰, , 大伟, 老陈, 阿珍, 小芳]", names(list).toString());
        list.setSelection(2);
        Run.idle(0);
        // Brings the third row into view, whose masked phone number must be shown.
        assertTrue(Run.shows(fans), Run.shows(fans).contains("137****5678"));
    }

    // 2. Invitation posters

    @Test
    public void invitationPostersCarryTheUsersLinkAndAreSharedAndSaved() throws Exception {
        Activity invitation = Run.open(fromMyTab(R.id.invite));
        LinearLayout dots = invitation.findViewById(R.id.pointgroup);
        // Seven dots stand for seven posters; the test waits for all of them before reading the
        // first page.
        assertTrue(Run.until(() -> dots.getChildCount() == 7));
        ViewPager pager = invitation.findViewById(R.id.myViewPager);
        View page = pager.getChildAt(0);
        ImageView code = page.findViewById(R.id.myBarcode);
        // Decodes the QR code from the first poster's bitmap; it must hold the share link carrying
        // the user id u1.
        assertEquals("http://h5.example/share/poster?sid=u1", decode(((BitmapDrawable) code.getDrawable()).getBitmap()));

        Run.click(invitation.getWindow().getDecorView(), R.id.weixin_circle_layout);
        // Sharing is checked through the first log message written under the ShareAction tag.
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.startsWith("share (stand-in) to WEIXIN_CIRCLE") && shared.contains("UMImage"));

        tap(page);
        Dialog preview = ShadowDialog.getLatestDialog();
        tap(preview.findViewById(R.id.savePic));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // Exactly one image must be saved in DCIM/Camera, and its width must equal the poster
        // frame's width, so the whole frame is saved.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        assertEquals(1, saved.length);
        assertEquals(page.findViewById(R.id.myframeView).getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        preview.dismiss();
        Run.idle(20);   // the top bar is back

        Run.click(invitation.getWindow().getDecorView(), R.id.ask);
        Activity instructions = Run.open(Run.next());
        assertTrue(Run.shows(instructions), Run.shows(instructions).contains("推广说明"));
    }

    // 3. Invite friends

    @Test
    public void inviteFriendsShowsStatsAndRulesAndSharesTheInviteLink() throws Exception {
        // Waits for the invite statistics line: three friends invited, 36.00 earned and 10.00
        // still to arrive.
        Activity page = Run.open(fromMyTab(R.id.task2_layout));
        assertTrue(Run.until(() -> Run.shows(page).contains("已邀请3人获得收益36.00元，即将到账收益10.00元")));
        assertEquals(3, ((FrameLayout) page.findViewById(R.id.myframelayout)).getChildCount());
        WebView rules = page.findViewById(R.id.myWebView);
        assertTrue(Run.until(() -> shadowOf(rules).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("邀请规则：好友通过你的链接注册"));

        Run.click(page.getWindow().getDecorView(), R.id.invite);
        // Picks the first item of the share dialog, whose share log must carry the invite url.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.startsWith("share (stand-in) to WEIXIN") && shared.contains("url=http://h5.example/share/poster?sid=c1001&way=1"));
        Run.click(page.getWindow().getDecorView(), R.id.invite);
        // Cancelling the share dialog must leave the invite page open.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        Run.idle(0);
        assertFalse(page.isFinishing());
    }

    @Test
    public void inviteWithoutAChatIdAsksToSignIn() throws Exception {
        // An empty chat id makes the invite button show a sign-in toast instead of the share
        // dialog.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putString(SharedPreferencesUtil.CHAT_ID, "");
        Activity page = Run.open(InviteFriendPageActivity.class);
        Run.click(page.getWindow().getDecorView(), R.id.invite);
        assertEquals("请登录后再邀请好友！", ShadowToast.getTextOfLatestToast());
    }

    // 4. Help centre

    @Test
    public void helpCentreIsPagedAndOpensTheItemsPage() throws Exception {
        Activity help = Run.open(fromMyTools(0));
        ListView list = ((PullToRefreshListView) help.findViewById(R.id.helperList)).getRefreshableView();
        assertTrue(Run.until(() -> Run.shows(help).contains("如何领取优惠券？")));
        // The list holds one extra row besides the ten help items of the first page; scrolling to
        // the end loads the eleventh.
        assertEquals(1 + 10, list.getCount());
        scrollToEnd(list);
        assertTrue(Run.until(() -> list.getCount() == 1 + 11));
        // Position 2 is the second help item, because position 0 is the extra row; that is why the
        // url ends in id=h2.
        list.performItemClick(null, 2, 0);
        Intent item = Run.next();
        assertEquals("http://portal.example/mhsd/v3/webapp/help/center/get?id=h2", item.getStringExtra("url"));
        Activity page = Run.open(item);
        assertEquals(item.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.myWebView)).getLastLoadedUrl());
        assertTrue(Run.shows(page), Run.shows(page).contains("帮助中心"));
    }

    // 5. Customer service

    @Test
    public void customerServiceShowsTheServersWeChatAccountAndCopiesIt() throws Exception {
        Activity main = Run.open(MainActivity.class);
        assertTrue(Run.until(() -> Run.shows(main).contains("美慧客服")));
        while (Run.next() != null) {
        }
        ((GridView) main.findViewById(R.id.functions)).performItemClick(null, 7, 7);
        Activity service = Run.open(Run.next());
        assertTrue(Run.until(() -> Run.shows(service).contains("[image] | meihui_kf01")));
        Run.click(service.getWindow().getDecorView(), R.id.btn);
        // The copy button must put exactly the shown account name on the clipboard and confirm
        // with a toast.
        assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = service.getSystemService(ClipboardManager.class);
        assertEquals("meihui_kf01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // 6. Browse log

    @Test
    public void browseLogListsTheEntriesOpensOneAndDeletesThem() throws Exception {
        Activity log = Run.open(fromMyTools(1));
        ListView list = ((PullToRefreshListView) log.findViewById(R.id.browselogslistview)).getRefreshableView();
        // Two log entries plus the extra row give a count of 3.
        assertTrue(Run.until(() -> list.getCount() == 1 + 2));
        assertTrue(Run.shows(log), Run.shows(log).contains("加厚保温杯316不锈钢"));
        // Row 2 is the second entry; its intent carries the product as a Serializable extra.
        list.performItemClick(row(list, 2), 2, 0);
        ProductBean product = (ProductBean) Run.next().getSerializableExtra("product");
        assertEquals("588000104", product.getProduct_taobao_id());
        assertEquals(34.9, product.getPrice_after_coupons(), 0);

        Run.click(log.getWindow().getDecorView(), R.id.deletelogs);
        assertTrue(Run.until(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast())));
        // After deleting, no entry of u1 is left on the server and only the extra row remains in
        // the list.
        assertEquals(0, owned(server.collection("browse_logs")));
        assertEquals(1, list.getCount());
        // A second delete with nothing listed shows the empty-log toast at once, without waiting
        // for the server.
        Run.click(log.getWindow().getDecorView(), R.id.deletelogs);
        assertEquals("暂无浏览记录！", ShadowToast.getTextOfLatestToast());
    }

    // 7. Collections

    @Test
    public void collectionsDeleteTheSelectedOnesThenAll() throws Exception {
        Activity collections = Run.open(fromMyTab(R.id.collectionlayout));
        ListView list = ((PullToRefreshListView) collections.findViewById(R.id.collectionsListView)).getRefreshableView();
        assertTrue(Run.until(() -> list.getCount() == 1 + 3));
        Run.print(collections);
        // Row 1 is the first collection item; tapping it opens that product.
        tap(row(list, 1));
        assertEquals("588000101", ((ProductBean) Run.next().getSerializableExtra("product")).getProduct_taobao_id());

        // Checks row 2's checkbox; deleting then removes exactly the record with id 502 from the
        // server.
        Run.click(row(list, 2), R.id.checkbox);
        Run.click(collections.getWindow().getDecorView(), R.id.collection_todelete);
        assertTrue(Run.until(() -> list.getCount() == 1 + 2));
        assertEquals("删除收藏成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, find(server.collection("collections"), "id", "502"));

        // Select all and delete empties u1's collections, after which the select-all control is
        // disabled.
        Run.click(collections.getWindow().getDecorView(), R.id.collection_all);
        Run.click(collections.getWindow().getDecorView(), R.id.collection_todelete);
        assertTrue(Run.until(() -> list.getCount() == 1));
        assertEquals(0, owned(server.collection("collections")));
        assertFalse(collections.findViewById(R.id.collection_all).isEnabled());
    }

    // 8. Activity centre

    @Test
    public void activityCentreFromTheIndexBannerClaimsAReward() throws Exception {
        Activity main = Run.open(MainActivity.class);
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.middleviewpagelayout)).getChildAt(0);
        // Waits for all 8 banners; the one at index 7 opens the activity centre.
        assertTrue(Run.until(() -> banners.getAdapter().getCount() == 8));   // the code-7 banners, 活动中心 last
        while (Run.next() != null) {
        }
        banners.setCurrentItem(7, false);
        tap(banners.getChildAt(0));
        Activity centre = Run.open(Run.next());
        ListView list = centre.findViewById(R.id.action_center_lv);
        assertTrue(Run.until(() -> list.getCount() == 3));
        Run.print(centre);
        assertTrue(Run.shows(centre), Run.shows(centre).contains("首次分享商品送20积分 | 领取 | 连续签到7天送100积分 | 未完成"));
        // Row 1 is the share-reward activity, record 102; claiming it must set has_get to 1 on the
        // server and move it below the still-open phone-binding reward.
        tap(row(list, 1).findViewById(R.id.get_tv));
        assertTrue(Run.until(() -> Run.shows(centre).contains("绑定手机送50积分 | 领取 | 首次分享商品送20积分 | 已领取")));
        assertEquals(1, find(server.collection("user_activities"), "usr_act_id", "102").get("has_get").getAsInt());
    }

    @Test
    public void activity101WithoutAPhoneAsksToBindOne() throws Exception {
        // Clearing the stored phone makes a claim on activity 101 ask the user to bind a phone and
        // leaves has_get at 0.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putString(SharedPreferencesUtil.PHONE, "");
        Activity centre = Run.open(ActionCenterActivity.class);
        ListView list = centre.findViewById(R.id.action_center_lv);
        assertTrue(Run.until(() -> list.getCount() == 3));
        tap(row(list, 0).findViewById(R.id.get_tv));
        assertEquals("请绑定手机", ShadowToast.getTextOfLatestToast());
        assertEquals(BindingActivity.class.getName(), Run.next().getComponent().getClassName());
        assertEquals(0, find(server.collection("user_activities"), "usr_act_id", "101").get("has_get").getAsInt());
    }

    // 9. Screens that nothing starts

    @Test
    public void myFriendsBindsTheReferrerThatWasTyped() throws Exception {
        Activity friends = Run.open(MyFriendsActivity.class);
        ((EditText) friends.findViewById(R.id.id_et)).setText("u2");
        // The confirm dialog repeats the typed id before the referrer is bound on the server.
        Run.click(friends.getWindow().getDecorView(), R.id.confirm_btn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您将绑定ID为u2作为您的推荐人", ((TextView) confirm.findViewById(R.id.confirmDialog_content)).getText().toString());
        tap(confirm.findViewById(R.id.confirmDialog_submit));
        assertTrue(Run.until(() -> Run.shows(friends).contains("已绑定")));
        Run.print(friends);
        assertTrue(Run.shows(friends), Run.shows(friends).contains("u2 | [image] | 超级会员 | 我对推荐人的贡献：0积分 | 王*锤 | 已绑定"));
        assertEquals("u2", find(server.collection("users"), "uid", "u1").get("referrer").getAsString());
    }

    @Test
    public void myFriendsWithoutAReferrerIdSaysSo() throws Exception {
        Activity friends = Run.open(MyFriendsActivity.class);
        Run.click(friends.getWindow().getDecorView(), R.id.confirm_btn);
        assertEquals("请输入推荐人ID", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myFriendsGivesAndAsksTheReferrerForPoints() throws Exception {
        // Setting the referrer on the server beforehand makes the screen open in its bound state,
        // with the give and ask buttons.
        find(server.collection("users"), "uid", "u1").addProperty("referrer", "u2");
        Activity friends = Run.open(MyFriendsActivity.class);
        assertTrue(Run.until(() -> Run.shows(friends).contains("已绑定")));
        present(friends, R.id.presented_iv, "120");
        assertTrue(Run.until(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast())));
        present(friends, R.id.claim_iv, "50");
        assertTrue(Run.until(() -> "索要申请成功，请等待推荐人确认。".equals(ShadowToast.getTextOfLatestToast())));
        JsonArray presents = server.collection("presents");
        // The second to last and last presents must be the gift, type 1, and the request, type 2,
        // both from u1 to u2.
        assertEquals("{friend=u2, integral=120, type=1, uid=u1}", fields(presents.get(presents.size() - 2)));
        assertEquals("{friend=u2, integral=50, type=2, uid=u1}", fields(presents.get(presents.size() - 1)));
    }

    @Test
    public void myFriendsInCashSendsTheAmountInCents() throws Exception {
        // Unit display "1" switches amounts to cash, which are sent in cents: 1.15 becomes 115 and
        // 2.3 becomes 230.
        CommonUtil.setUnitDisplay(RuntimeEnvironment.getApplication(), "1");
        find(server.collection("users"), "uid", "u1").addProperty("referrer", "u2");
        Activity friends = Run.open(MyFriendsActivity.class);
        assertTrue(Run.until(() -> Run.shows(friends).contains("已绑定")));
        present(friends, R.id.presented_iv, "1.15");
        assertTrue(Run.until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        present(friends, R.id.claim_iv, "2.3");
        assertTrue(Run.until(() -> "借钱申请成功，请等待推荐人确认。".equals(ShadowToast.getTextOfLatestToast())));
        JsonArray presents = server.collection("presents");
        assertEquals("{friend=u2, integral=115, type=1, uid=u1}", fields(presents.get(presents.size() - 2)));
        assertEquals("{friend=u2, integral=230, type=2, uid=u1}", fields(presents.get(presents.size() - 1)));
    }

    /**
     * Opens the amount dialog from the button with the given id, types the amount and submits it.
     */
    private static void present(Activity friends, int id, String amount) {
        Run.click(friends.getWindow().getDecorView(), id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.confirmDialog_tt)).setText(amount);
        tap(dialog.findViewById(R.id.confirmDialog_submit));
    }

    /**
     * Removes id from a deep copy, so the server's record is left unchanged, and turns the entry
     * set text, with its quotes stripped, into a brace-wrapped string; a value holding square
     * brackets would also become braces.
     */
    private static String fields(JsonElement item) {
        JsonObject copy = item.getAsJsonObject().deepCopy();
        copy.remove("id");
        return copy.entrySet().toString().replace("[", "{").replace("]", "}").replace("\"", "");
    }

    @Test
    public void myGroupsShowsBothTeamsTotalsAndListsEach() throws Exception {
        Activity groups = Run.open(MyGroupsActivity.class);
        ListView list = groups.findViewById(R.id.groups_listview);
        // Both team totals must arrive before the text is read, since each comes from its own
        // answer.
        assertTrue(Run.until(() -> Run.shows(groups).contains("本月预估¥12.00") && Run.shows(groups).contains("本月预估¥37.50")));
        Run.print(groups);
        String shown = Run.shows(groups);
        assertTrue(shown, shown.contains("二级团队（3人） | 本月预估¥37.50 | 三级级团队（2人） | 本月预估¥12.00"));
        assertEquals(3, list.getCount());
        // Switching to the third level replaces the three second-level members with two.
        Run.click(groups.getWindow().getDecorView(), R.id.three_class);
        assertTrue(Run.until(() -> list.getCount() == 2));
        assertTrue(Run.shows(groups), Run.shows(groups).contains("周周"));
    }

    @Test
    public void myMessagesAreReadAGiftAcceptedAndOneDeleted() throws Exception {
        Activity messages = Run.open(MyMsgActivity.class);
        ListView list = ((PullToRefreshSwipeListView) messages.findViewById(R.id.msg_lv)).getRefreshableView();
        assertTrue(Run.until(() -> list.getCount() == 1 + 3));
        Run.print(messages);
        // Row 1 is a gift message; opening it must set that message's flag to "0" on the server.
        list.performItemClick(row(list, 1), 1, 0);
        Dialog gift = ShadowDialog.getLatestDialog();
        assertEquals("王大锤赠送你200积分，快去领取吧", ((TextView) gift.findViewById(R.id.confirmDialog_content)).getText().toString());
        assertTrue(Run.until(() -> "0".equals(find(server.collection("messages"), "id", "31").get("flag").getAsString())));
        // Waits for the read request to finish before accepting, so its answer does not mix with
        // the accept.
        settle();
        tap(gift.findViewById(R.id.confirmDialog_submit));
        // Accepting records a state on present p1 and moves 200 points, leaving u1 with 1060 and
        // u2 with 300.
        assertTrue(Run.until(() -> find(server.collection("presents"), "id", "p1").has("state")));
        assertEquals("1060", find(server.collection("users"), "uid", "u1").get("available").getAsString());
        assertEquals("300", find(server.collection("users"), "uid", "u2").get("available").getAsString());
        settle();   // the accepted gift reloads the list from page 1

        // Swiping row 2 left opens its menu; the row's second child holds the delete button, and
        // deleting removes message 32.
        ViewGroup second = (ViewGroup) swipeLeft(list, 2);
        assertEquals("删除", ((TextView) ((ViewGroup) second.getChildAt(1)).getChildAt(0)).getText().toString());
        tap(((ViewGroup) second.getChildAt(1)).getChildAt(0));
        assertTrue(Run.until(() -> list.getCount() == 1 + 2));
        assertEquals(null, find(server.collection("messages"), "id", "32"));
        assertFalse(Run.shows(messages), Run.shows(messages).contains("返利到账"));
    }

    @Test
    public void acceptingAGiftWithoutAPhoneAsksToBindOne() throws Exception {
        // With no stored phone, accepting the gift shows a toast and leaves the present without a
        // state.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putString(SharedPreferencesUtil.PHONE, "");
        Activity messages = Run.open(MyMsgActivity.class);
        ListView list = ((PullToRefreshSwipeListView) messages.findViewById(R.id.msg_lv)).getRefreshableView();
        assertTrue(Run.until(() -> list.getCount() == 1 + 3));
        list.performItemClick(row(list, 1), 1, 0);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialog_submit));
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(find(server.collection("presents"), "id", "p1").has("state"));
    }

    /** Drags the row at the position to the left, as a swipe that opens its menu, and answers it. */
    private static View swipeLeft(ListView list, int position) {
        // Each event carries the same down time; x starts 10 px inside the right edge and moves 40
        // px, then 400 px, left. For a 480 px list that is 470, 430, 70 and 70, at the row's
        // vertical middle.
        View row = row(list, position);
        long down = SystemClock.uptimeMillis();
        float x = list.getWidth() - 10, y = row.getTop() + row.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {x, x - 40, x - 400, x - 400};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), actions[i], xs[i], y, 0);
            // Each event is recycled after it is dispatched, because MotionEvent.obtain takes it
            // from a shared pool.
            list.dispatchTouchEvent(e);
            e.recycle();
        }
        Run.idle(0);
        return row;
    }

    @Test
    public void noticesListAndOpenTheirDetail() throws Exception {
        Activity notices = Run.open(NoticeActivity.class);
        ListView list = ((PullToRefreshListView) notices.findViewById(R.id.notice_lv)).getRefreshableView();
        assertTrue(Run.until(() -> list.getCount() == 1 + 2));
        Run.print(notices);
        // Row 2 is the second notice, whose intent carries noticeId 20; the detail screen loads
        // its text from the server.
        list.performItemClick(row(list, 2), 2, 0);
        Intent intent = Run.next();
        assertEquals("20", intent.getStringExtra("noticeId"));
        Activity detail = Run.open(intent);
        assertTrue(Run.until(() -> Run.shows(detail).contains("4月20日凌晨系统升级，期间暂停提现。")));
        assertTrue(Run.shows(detail), Run.shows(detail).contains("系统升级通知 | 2018-04-19 18:00:00"));
    }

    /**
     * Taps the view once it is on screen and lets the main thread run what the tap posted
     * (ButterKnife takes no click until then).
     */
    private static void tap(View view) {
        // Runs what is pending before and after the click, so the view is laid out and whatever
        // the click posted has run by the time this returns.
        Run.idle(0);
        Run.click(view);
        Run.idle(0);
    }

    /**
     * Waits until no request is on its way and the main thread has taken every answer, with the
     * requests that those answers sent in turn.
     */
    private static void settle() throws InterruptedException {
        // Quiet means no OkGo call is running and the main looper has nothing queued; answers that
        // start new requests keep the condition false until those requests finish too.
        Run.until(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        // Runs whatever was posted between the check and this return.
        Run.idle(0);
    }

    /** Scrolls the list to the row at the position and answers its view. */
    private static View row(ListView list, int position) {
        // A ListView only has child views for visible rows, so the child index is the position
        // minus the first visible position; for position 2 with row 2 first on screen, that is
        // child 0.
        list.setSelection(position);
        Run.idle(0);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The number of items of u1. */
    private static int owned(JsonArray items) {
        // Counts the items whose uid is "u1"; every item must have a uid field, or getAsString
        // fails on the missing value.
        int n = 0;
        for (JsonElement item : items) if ("u1".equals(item.getAsJsonObject().get("uid").getAsString())) n++;
        return n;
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        // Returns the first item whose field, read as a string, equals the value, or null if none
        // does; every item must have the field.
        for (JsonElement item : items) if (value.equals(item.getAsJsonObject().get(field).getAsString())) return item.getAsJsonObject();
        return null;
    }

    /** Opens the My tab, taps the tool at the position and answers the screen that it starts. */
    private static Intent fromMyTools(int position) throws Exception {
        // Works like fromMyTab, but taps the tools grid item at the position and passes its child
        // view to performItemClick.
        Activity main = Run.open(MainActivity.class);
        Run.click(main.getWindow().getDecorView(), R.id.my_rb);
        Run.until(() -> Run.shows(main).contains("小美爱省钱"));
        while (Run.next() != null) {
        }
        GridView tools = main.findViewById(R.id.myTools);
        tools.performItemClick(tools.getChildAt(position), position, position);
        return Run.next();
    }

    /** Scrolls the list to its last row and lets it come to rest. */
    private static void scrollToEnd(ListView list) {
        // Two seconds of idle time let the smooth scroll finish, so reaching the last row can
        // trigger the next page.
        list.smoothScrollToPosition(list.getCount() - 1);
        Run.idle(2000);
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // Copies the ARGB pixels row by row into one array, builds a luminance source from them,
        // binarizes it and decodes it as a QR code; the reader throws if it finds none.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
