package com.jq.meihuishidai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jq.meihuishidai.activity.FansActivity;
import com.jq.meihuishidai.activity.InviteFriendPageActivity;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.bean.FansBean;
import com.jq.meihuishidai.util.SharedPreferencesUtil;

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

/** Part E: friends, messages and help. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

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
        assertTrue(Run.until(() -> list.getAdapter().getCount() == 10));
        Run.print(fans);
        assertTrue(Run.shows(fans), Run.shows(fans).startsWith("全部粉丝 | 直邀粉丝 | 推荐粉丝 | 12 | 7 | [image] | 小林"));
        list.setSelection(9);
        assertTrue(Run.until(() -> list.getAdapter().getCount() == 12));
        assertEquals("小芳", names(list).get(11));
        Run.click(fans.getWindow().getDecorView(), R.id.zhiyaofans);
        assertTrue(Run.until(() -> list.getAdapter().getCount() == 7));
        assertEquals("[小林, 阿杰, , 大伟, 老陈, 阿珍, 小芳]", names(list).toString());
        list.setSelection(2);
        Run.idle(0);
        assertTrue(Run.shows(fans), Run.shows(fans).contains("137****5678"));
    }

    // 2. Invitation posters

    @Test
    public void invitationPostersCarryTheUsersLinkAndAreSharedAndSaved() throws Exception {
        Activity invitation = Run.open(fromMyTab(R.id.invite));
        LinearLayout dots = invitation.findViewById(R.id.pointgroup);
        assertTrue(Run.until(() -> dots.getChildCount() == 7));
        ViewPager pager = invitation.findViewById(R.id.myViewPager);
        View page = pager.getChildAt(0);
        ImageView code = page.findViewById(R.id.myBarcode);
        assertEquals("http://h5.example/share/poster?sid=u1", decode(((BitmapDrawable) code.getDrawable()).getBitmap()));

        Run.click(invitation.getWindow().getDecorView(), R.id.weixin_circle_layout);
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.startsWith("share (stand-in) to WEIXIN_CIRCLE") && shared.contains("UMImage"));

        page.performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.savePic).performClick();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        assertEquals(1, saved.length);
        assertEquals(page.findViewById(R.id.myframeView).getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        preview.dismiss();

        Run.click(invitation.getWindow().getDecorView(), R.id.ask);
        Activity instructions = Run.open(Run.next());
        assertTrue(Run.shows(instructions), Run.shows(instructions).contains("推广说明"));
    }

    // 3. Invite friends

    @Test
    public void inviteFriendsShowsStatsAndRulesAndSharesTheInviteLink() throws Exception {
        Activity page = Run.open(fromMyTab(R.id.task2_layout));
        assertTrue(Run.until(() -> Run.shows(page).contains("已邀请12人获得收益36.00元，即将到账收益8.50元")));
        assertEquals(3, ((FrameLayout) page.findViewById(R.id.myframelayout)).getChildCount());
        WebView rules = page.findViewById(R.id.myWebView);
        assertTrue(Run.until(() -> shadowOf(rules).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("邀请规则：好友通过你的链接注册"));

        Run.click(page.getWindow().getDecorView(), R.id.invite);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.startsWith("share (stand-in) to WEIXIN") && shared.contains("url=http://h5.example/share/poster?sid=c1001&way=1"));
        Run.click(page.getWindow().getDecorView(), R.id.invite);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        Run.idle(0);
        assertFalse(page.isFinishing());
    }

    @Test
    public void inviteWithoutAChatIdAsksToSignIn() throws Exception {
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putString(SharedPreferencesUtil.CHAT_ID, "");
        Activity page = Run.open(InviteFriendPageActivity.class);
        Run.click(page.getWindow().getDecorView(), R.id.invite);
        assertEquals("请登录后再邀请好友！", ShadowToast.getTextOfLatestToast());
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
