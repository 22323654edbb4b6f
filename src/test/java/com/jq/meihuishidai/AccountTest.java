package com.jq.meihuishidai;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jq.meihuishidai.activity.BindAccountPageActivity;
import com.jq.meihuishidai.activity.LoginBindThirdActivity;
import com.jq.meihuishidai.activity.LoginFirstPageAcitivity;
import com.jq.meihuishidai.activity.LoginTwoRigisterActivity;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Run.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Sign-in with phone and password, or with a code that the server texted.

    @Test
    public void passwordSignInShowsTheUserOnTheMyTab() throws Exception {
        Activity login = signInScreen();
        type(login, R.id.inputphonenum, "13800138000");
        type(login, R.id.inputpassword, "mm123456");
        Run.click(root(login), R.id.login);
        Activity main = Run.open(started(MainActivity.class));
        assertEquals("u1", prefs().getString(SharedPreferencesUtil.TOKEN));
        Run.click(root(main), R.id.my_rb);
        assertTrue(Run.until(() -> Run.shows(main).contains("小美爱省钱")));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity login = signInScreen();
        type(login, R.id.inputphonenum, "13800138000");
        type(login, R.id.inputpassword, "wrong-one");
        Run.click(root(login), R.id.login);
        assertTrue(Run.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("密码错误")));
        assertNull(prefs().getString(SharedPreferencesUtil.TOKEN));
    }

    @Test
    public void unregisteredPhoneLeadsToRegistration() throws Exception {
        Activity login = signInScreen();
        type(login, R.id.inputphonenum, "13911112222");
        type(login, R.id.inputpassword, "anything");
        Run.click(root(login), R.id.login);
        assertTrue(Run.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("手机号未注册，请前往注册页面！", message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(started(LoginTwoRigisterActivity.class));
    }

    @Test
    public void shortPhoneIsRefused() throws Exception {
        Activity login = signInScreen();
        type(login, R.id.inputphonenum, "138001");
        Run.click(root(login), R.id.login);
        assertEquals("请输入正确的11位手机号码！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsSignInTakesTheCodeTheServerSentAndRefusesAWrongOne() throws Exception {
        Activity login = signInScreen();
        Run.click(root(login), R.id.choosevalidy);
        type(login, R.id.inputphonenum, "13800138000");
        Run.click(root(login), R.id.getvalify);
        assertTrue(Run.until(() -> code("13800138000") != null));
        String code = code("13800138000");
        type(login, R.id.inputpassword, code.equals("0000") ? "1111" : "0000");
        Run.click(root(login), R.id.login);
        assertTrue(Run.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("验证码错误")));
        type(login, R.id.inputpassword, code);
        Run.click(root(login), R.id.login);
        assertNotNull(started(MainActivity.class));
        assertEquals("u1", prefs().getString(SharedPreferencesUtil.TOKEN));
    }

    // Registration, by phone or for a Taobao or WeChat user.

    @Test
    public void registrationStoresTheInvitedUserAndSignsThemIn() throws Exception {
        addInviter();
        Activity login = signInScreen();
        Run.click(root(login), R.id.gotoregister);
        Activity register = Run.open(started(LoginTwoRigisterActivity.class));
        type(register, R.id.rigister_phone_et, "13911112222");
        Run.click(root(register), R.id.rigister_get_code);
        assertTrue(Run.until(() -> code("13911112222") != null));
        type(register, R.id.rigister_code_et, code("13911112222"));
        type(register, R.id.rigister_invite_et, "m10086");
        Run.click(root(register), R.id.rigister_confirm);
        assertNotNull(started(MainActivity.class));
        JsonObject user = user("13911112222");
        assertEquals("m10086", user.get("referrer").getAsString());
        assertEquals(user.get("uid").getAsString(), prefs().getString(SharedPreferencesUtil.TOKEN));
    }

    @Test
    public void registeredPhoneIsSentToSignIn() throws Exception {
        Activity register = Run.open(LoginTwoRigisterActivity.class);
        type(register, R.id.rigister_phone_et, "13800138000");
        Run.click(root(register), R.id.rigister_get_code);
        assertTrue(Run.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("手机号码已被注册，请直接登录！", message(ShadowAlertDialog.getLatestAlertDialog()));
        assertNull(code("13800138000"));
    }

    @Test
    public void weChatUserKnownToTheServerSignsIn() throws Exception {
        Activity login = signInScreen();
        Run.click(root(login), R.id.weixinlogin);
        assertNotNull(started(MainActivity.class));
        assertEquals("u1", prefs().getString(SharedPreferencesUtil.TOKEN));
    }

    @Test
    public void newTaobaoUserRegistersANewAccount() throws Exception {
        addInviter();
        Activity bind = bindPage(R.id.bindnewaccount);
        type(bind, R.id.inputphone, "13911113333");
        Run.click(root(bind), R.id.getvalify);
        assertTrue(Run.until(() -> code("13911113333") != null));
        type(bind, R.id.inputpassword, code("13911113333"));
        type(bind, R.id.inputinvite, "m10086");
        Run.click(root(bind), R.id.bind);
        assertNotNull(started(MainActivity.class));
        JsonObject user = user("13911113333");
        assertEquals("tb-test-openid", user.get("tbOpenId").getAsString());
        assertEquals("tb_test_user", user.get("nickname").getAsString());
        assertEquals(user.get("uid").getAsString(), prefs().getString(SharedPreferencesUtil.TOKEN));
    }

    @Test
    public void newTaobaoUserBindsTheirAccount() throws Exception {
        Activity bind = bindPage(R.id.bindoldaccount);
        type(bind, R.id.inputphone, "13800138000");
        Run.click(root(bind), R.id.getvalify);
        assertTrue(Run.until(() -> code("13800138000") != null));
        type(bind, R.id.inputpassword, code("13800138000"));
        Run.click(root(bind), R.id.bind);
        assertNotNull(started(MainActivity.class));
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("tb-test-openid", user("13800138000").get("tbOpenId").getAsString());
        assertEquals("u1", prefs().getString(SharedPreferencesUtil.TOKEN));
    }

    // Helpers

    /** The bind page that a Taobao user unknown to the server reaches, in the mode chosen. */
    private static Activity bindPage(int mode) throws Exception {
        Activity login = signInScreen();
        Run.click(root(login), R.id.taobaologin);
        Activity third = Run.open(started(LoginBindThirdActivity.class));
        Run.click(root(third), mode);
        return Run.open(started(BindAccountPageActivity.class));
    }

    /** A user whose uid is long enough to serve as an invite code. */
    private void addInviter() {
        JsonObject inviter = new JsonObject();
        inviter.addProperty("uid", "m10086");
        inviter.addProperty("phone", "13700137000");
        server.collection("users").add(inviter);
    }

    private JsonObject user(String phone) {
        for (JsonElement e : server.collection("users")) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("phone") && item.get("phone").getAsString().equals(phone)) return item;
        }
        throw new AssertionError("no user with phone " + phone);
    }

    /** The sign-in screen as a signed-out user reaches it: the My tab of the main screen. */
    private static Activity signInScreen() throws Exception {
        Activity main = Run.open(MainActivity.class);
        Run.click(root(main), R.id.my_rb);
        return Run.open(started(LoginFirstPageAcitivity.class));
    }

    /** The code that the server keeps for the phone, or null. */
    private String code(String phone) {
        for (JsonElement e : server.collection("verify_codes")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("phone").getAsString().equals(phone)) return item.get("code").getAsString();
        }
        return null;
    }

    /** Waits for the app to start a screen of the class and returns its intent. */
    private static Intent started(Class<? extends Activity> cls) throws InterruptedException {
        Intent[] found = new Intent[1];
        Run.until(() -> {
            for (Intent next; (next = Run.next()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        assertNotNull("not started: " + cls.getSimpleName(), found[0]);
        return found[0];
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static String message(AlertDialog dialog) {
        return Shadows.shadowOf(dialog).getMessage().toString();
    }

    private static SharedPreferencesUtil prefs() {
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
    }
}
