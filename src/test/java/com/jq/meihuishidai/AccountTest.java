/*
 * Drives the account screens end to end under Robolectric against a StubServer made afresh for
 * each test and stopped after it. Tests open activities with Run, fill fields by setting their
 * text, click views found by id under the window's decor view, and poll with Run.until for results
 * that arrive asynchronously. The helper started drains the queue of launched intents to find the
 * screen a click opened. Outcomes are checked on three sides: what the screens and toasts show,
 * the token in SharedPreferencesUtil, and the JSON collections the server keeps. Tests also seed
 * or edit those collections directly to set up a case.
 */
package com.jq.meihuishidai;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jq.meihuishidai.activity.AboutUsActivity;
import com.jq.meihuishidai.activity.ApplyAgentActivity;
import com.jq.meihuishidai.activity.BindAccountPageActivity;
import com.jq.meihuishidai.activity.BindingActivity;
import com.jq.meihuishidai.activity.ChangeNicknameActivity;
import com.jq.meihuishidai.activity.IntroduceActivity;
import com.jq.meihuishidai.activity.LoginBindThirdActivity;
import com.jq.meihuishidai.activity.LoginFirstPageAcitivity;
import com.jq.meihuishidai.activity.LoginTwoRigisterActivity;
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.activity.MemberCenterActivity;
import com.jq.meihuishidai.activity.ModifyPassWordActivity;
import com.jq.meihuishidai.activity.MsgSettingActivity;
import com.jq.meihuishidai.activity.ProductDetailActivity;
import com.jq.meihuishidai.activity.ReceiverAddressActivity;
import com.jq.meihuishidai.activity.RigisterPageActivity;
import com.jq.meihuishidai.activity.SettingNewActivity;
import com.jq.meihuishidai.activity.SpecialActivity;
import com.jq.meihuishidai.activity.SuggestionActivity;
import com.jq.meihuishidai.activity.TaobaoAuthuActivity;
import com.jq.meihuishidai.activity.UnbindPhoneActivity;
import com.jq.meihuishidai.activity.UpGradeVipAcitvity;
import com.jq.meihuishidai.activity.WebviewActivity;
import com.jq.meihuishidai.activity.ZhiFuBaoBindActivity;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.openim.OpenimLoginHelper;
import com.jq.meihuishidai.util.SharedPreferencesUtil;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Replaced before every test, so collections edited by one test do not carry over to the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Run.server();
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this even when the test failed, so the server is stopped in every case.
        Run.stop(server);
    }

    // Sign-in with phone and password, or with a code that the server texted.

    @Test
    public void passwordSignInShowsTheUserOnTheMyTab() throws Exception {
        // Signed out, the My tab sends the user to the sign-in screen, which signInScreen opens.
        Activity login = signInScreen();
        type(login, R.id.inputphonenum, "13800138000");
        type(login, R.id.inputpassword, "mm123456");
        Run.click(root(login), R.id.login);
        Activity main = Run.open(started(MainActivity.class));
        // The token saved on success is the uid the server holds for this phone, u1.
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
        // A refused sign-in writes no token at all, so getString gives null, unlike the empty
        // string left after signing out.
        assertNull(prefs().getString(SharedPreferencesUtil.TOKEN));
    }

    @Test
    public void unregisteredPhoneLeadsToRegistration() throws Exception {
        Activity login = signInScreen();
        type(login, R.id.inputphonenum, "13911112222");
        type(login, R.id.inputpassword, "anything");
        Run.click(root(login), R.id.login);
        // The dialog appears only once the server has answered, hence the wait.
        assertTrue(Run.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("手机号未注册，请前往注册页面！", message(dialog));
        Run.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button of the dialog is what opens registration.
        assertNotNull(started(LoginTwoRigisterActivity.class));
    }

    @Test
    public void shortPhoneIsRefused() throws Exception {
        Activity login = signInScreen();
        type(login, R.id.inputphonenum, "138001");
        Run.click(root(login), R.id.login);
        // A six-digit number is refused before any request, so the toast is read at once without
        // waiting.
        assertEquals("请输入正确的11位手机号码！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsSignInTakesTheCodeTheServerSentAndRefusesAWrongOne() throws Exception {
        Activity login = signInScreen();
        // Switches sign-in to an SMS code; the same inputpassword field then takes the code.
        Run.click(root(login), R.id.choosevalidy);
        type(login, R.id.inputphonenum, "13800138000");
        Run.click(root(login), R.id.getvalify);
        assertTrue(Run.until(() -> code("13800138000") != null));
        String code = code("13800138000");
        // Chooses a wrong code that surely differs from the real one: a real 0000 gets 1111, any
        // other code gets 0000.
        type(login, R.id.inputpassword, code.equals("0000") ? "1111" : "0000");
        Run.click(root(login), R.id.login);
        assertTrue(Run.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("验证码错误")));
        // The correct code is then typed into the same field, and the second attempt must succeed.
        type(login, R.id.inputpassword, code);
        Run.click(root(login), R.id.login);
        assertNotNull(started(MainActivity.class));
        assertEquals("u1", prefs().getString(SharedPreferencesUtil.TOKEN));
    }

    // Registration, by phone or for a Taobao or WeChat user.

    @Test
    public void registrationStoresTheInvitedUserAndSignsThemIn() throws Exception {
        // Seeds the user whose uid is typed as the invite code below.
        addInviter();
        Activity login = signInScreen();
        Run.click(root(login), R.id.gotoregister);
        // The sign-in screen's register link leads here, and the registration form is filled on
        // it.
        Activity register = Run.open(started(LoginTwoRigisterActivity.class));
        type(register, R.id.rigister_phone_et, "13911112222");
        Run.click(root(register), R.id.rigister_get_code);
        assertTrue(Run.until(() -> code("13911112222") != null));
        type(register, R.id.rigister_code_et, code("13911112222"));
        type(register, R.id.rigister_invite_et, "m10086");
        Run.click(root(register), R.id.rigister_confirm);
        Activity main = Run.open(started(MainActivity.class));
        JsonObject user = user("13911112222");
        // The server keeps the invite code as the new user's referrer, and the app's token becomes
        // the new user's uid.
        assertEquals("m10086", user.get("referrer").getAsString());
        assertEquals(user.get("uid").getAsString(), prefs().getString(SharedPreferencesUtil.TOKEN));
        Run.click(root(main), R.id.my_rb);
        assertTrue(Run.until(() -> Run.shows(main).contains("13911112222 | 邀请码")));
    }

    @Test
    public void registeredPhoneIsSentToSignIn() throws Exception {
        // Opened directly, with no sign-in screen before it.
        Activity register = Run.open(LoginTwoRigisterActivity.class);
        type(register, R.id.rigister_phone_et, "13800138000");
        Run.click(root(register), R.id.rigister_get_code);
        assertTrue(Run.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("手机号码已被注册，请直接登录！", message(ShadowAlertDialog.getLatestAlertDialog()));
        // No code record is made for a phone that is already registered.
        assertNull(code("13800138000"));
    }

    @Test
    public void weChatUserKnownToTheServerSignsIn() throws Exception {
        Activity login = signInScreen();
        Run.click(root(login), R.id.weixinlogin);
        // The click alone reaches the main screen; the signed-in token is the known user's uid,
        // u1.
        assertNotNull(started(MainActivity.class));
        assertEquals("u1", prefs().getString(SharedPreferencesUtil.TOKEN));
    }

    @Test
    public void newTaobaoUserRegistersANewAccount() throws Exception {
        addInviter();
        // The new-account mode of the bind page, reached through the third-party sign-in.
        Activity bind = bindPage(R.id.bindnewaccount);
        type(bind, R.id.inputphone, "13911113333");
        Run.click(root(bind), R.id.getvalify);
        assertTrue(Run.until(() -> code("13911113333") != null));
        type(bind, R.id.inputpassword, code("13911113333"));
        type(bind, R.id.inputinvite, "m10086");
        Run.click(root(bind), R.id.bind);
        assertNotNull(started(MainActivity.class));
        JsonObject user = user("13911113333");
        // The new record carries the Taobao openid and nickname that the app passes along with the
        // phone.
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
        // Binding to an existing phone keeps that account's uid, u1, and adds the openid to its
        // record.
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("tb-test-openid", user("13800138000").get("tbOpenId").getAsString());
        assertEquals("u1", prefs().getString(SharedPreferencesUtil.TOKEN));
    }

    // The phone: bound once, then changed after the old one is proved.

    @Test
    public void changingThePhoneChecksACodeForEachAndStoresTheNewOne() throws Exception {
        Run.signIn();
        // The member centre stays open under the later screens, so its phone label can be checked
        // at the end.
        Activity center = Run.open(MemberCenterActivity.class);
        Run.click(root(center), R.id.binding_layout);
        Activity binding = Run.open(started(BindingActivity.class));
        // a bound phone is changed only after the old phone's code
        assertFalse(binding.findViewById(R.id.phone_et).isShown());
        Run.click(root(binding), R.id.hb_btn);
        Intent proof = started(UnbindPhoneActivity.class);
        Activity unbind = Run.open(proof);
        Run.click(root(unbind), R.id.unbind_get_code);
        assertTrue(Run.until(() -> code("13800138000") != null));
        type(unbind, R.id.unbind_code_et, code("13800138000"));
        Run.click(root(unbind), R.id.unbind_next);
        // The proof screen closes itself once the old phone's code is accepted.
        assertTrue(Run.until(unbind::isFinishing));
        // The result code the proof screen set is delivered to BindingActivity through its shadow,
        // paired with the intent that started the proof screen.
        Shadows.shadowOf(binding).receiveResult(proof, Shadows.shadowOf(unbind).getResultCode(), null);
        Run.idle(20);   // the new phone's fields are laid out
        type(binding, R.id.phone_et, "13922223333");
        Run.click(root(binding), R.id.get_code_btn);
        assertTrue(Run.until(() -> code("13922223333") != null));
        type(binding, R.id.code_et, code("13922223333"));
        Run.click(root(binding), R.id.confirm_btn);
        assertTrue(Run.until(binding::isFinishing));
        assertEquals("u1", user("13922223333").get("uid").getAsString());
        // The member centre beneath shows the new phone masked: its first three and last three
        // digits, with five stars between.
        assertEquals("139*****333", ((TextView) center.findViewById(R.id.binding_tv)).getText().toString());
    }

    @Test
    public void theNewPhoneMustDifferFromTheOld() throws Exception {
        Run.signIn();
        Activity binding = Run.open(BindingActivity.class);
        Run.click(root(binding), R.id.hb_btn);
        // Result code 2 is delivered without running the proof screen, so the new-phone fields
        // open straight away.
        Shadows.shadowOf(binding).receiveResult(started(UnbindPhoneActivity.class), 2, null);
        Run.idle(20);
        type(binding, R.id.phone_et, "13800138000");
        type(binding, R.id.code_et, "1234");
        Run.click(root(binding), R.id.confirm_btn);
        // The refusal comes before any reply is awaited, so the toast is read without waiting.
        assertEquals("新手机号码不能与旧手机号码相同。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserWithoutAPhoneBindsOne() throws Exception {
        // A user with a uid and no phone; putting that uid in the token makes the app act as this
        // user.
        JsonObject user = new JsonObject();
        user.addProperty("uid", "w20001");
        // Added to the server's users list before the screen opens, so the server knows this uid.
        server.collection("users").add(user);
        prefs().putString(SharedPreferencesUtil.TOKEN, "w20001");
        Activity binding = Run.open(BindingActivity.class);
        type(binding, R.id.phone_et, "13944445555");
        Run.click(root(binding), R.id.get_code_btn);
        assertTrue(Run.until(() -> code("13944445555") != null));
        type(binding, R.id.code_et, code("13944445555"));
        Run.click(root(binding), R.id.confirm_btn);
        assertTrue(Run.until(binding::isFinishing));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Read from the very object the test added, so this relies on the server writing the phone
        // into that object.
        assertEquals("13944445555", user.get("phone").getAsString());
    }

    // The password reset, signed out from the sign-in screen and signed in from the settings.

    @Test
    public void passwordResetFromSignInLetsTheNewPasswordSignIn() throws Exception {
        // The signed-out way into the reset screen, from the forgotten-password link.
        Activity login = signInScreen();
        Run.click(root(login), R.id.forgetpassword);
        Activity reset = Run.open(started(ModifyPassWordActivity.class));
        resetPassword(reset, "new-pass-1");
        // Signed out, the reset ends on a dialog whose title is checked; the reset screen is then
        // finished by hand to return to sign-in.
        assertEquals("修改密码成功", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        reset.finish();
        type(login, R.id.inputphonenum, "13800138000");
        type(login, R.id.inputpassword, "new-pass-1");
        Run.click(root(login), R.id.login);
        assertNotNull(started(MainActivity.class));
        assertEquals("u1", prefs().getString(SharedPreferencesUtil.TOKEN));
    }

    @Test
    public void passwordResetFromTheSettingsSignsOut() throws Exception {
        Run.signIn();
        Activity settings = Run.open(SettingNewActivity.class);
        Run.click(root(settings), R.id.setting_password);
        Activity reset = Run.open(started(ModifyPassWordActivity.class));
        resetPassword(reset, "new-pass-2");
        // Signed in, confirming the dialog signs the user out: the server closes the session and
        // the token becomes an empty string.
        Run.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull(started(LoginFirstPageAcitivity.class));
        assertEquals("new-pass-2", user("13800138000").get("password").getAsString());
        assertEquals("closed", user("13800138000").get("session").getAsString());
        assertEquals("", prefs().getString(SharedPreferencesUtil.TOKEN));
    }

    @Test
    public void passwordResetWantsTheCode() throws Exception {
        Activity reset = Run.open(ModifyPassWordActivity.class);
        type(reset, R.id.phone_num, "13800138000");
        type(reset, R.id.newpassword, "new-pass-3");
        Run.click(root(reset), R.id.confirm_btn);
        // An empty code field is refused before any request.
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
    }

    // The settings, the member centre and the screens that they open.

    @Test
    public void settingsFromTheMyTabOpenEachScreen() throws Exception {
        Run.signIn();
        Activity main = Run.open(MainActivity.class);
        Run.click(root(main), R.id.my_rb);
        Run.click(root(main), R.id.setting_iv);
        Activity settings = Run.open(started(SettingNewActivity.class));
        // The shown text is also the failure message, so a failing run prints what the screen
        // held.
        assertTrue(Run.shows(settings), Run.shows(settings).contains("当前版本 1.0"));
        int[] rows = {R.id.setting_member_center, R.id.setting_password, R.id.setting_zhifubao, R.id.setting_msg,
                R.id.setting_suggestion, R.id.setting_about};
        Class<?>[] screens = {MemberCenterActivity.class, ModifyPassWordActivity.class, ZhiFuBaoBindActivity.class,
                MsgSettingActivity.class, SuggestionActivity.class, AboutUsActivity.class};
        // Rows and screens pair by index. Run.next takes the next queued intent, so each row's
        // screen is checked before the next row is clicked.
        for (int i = 0; i < rows.length; i++) {
            Run.click(root(settings), rows[i]);
            assertEquals(screens[i].getName(), Run.next().getComponent().getClassName());
        }
    }

    @Test
    public void logOutEndsTheSessionOnTheServerAndInTheApp() throws Exception {
        Run.signIn();
        Activity settings = Run.open(SettingNewActivity.class);
        // Logging out needs no confirmation here; the click alone leads back to sign-in.
        Run.click(root(settings), R.id.setting_logout);
        assertNotNull(started(LoginFirstPageAcitivity.class));
        assertEquals("", prefs().getString(SharedPreferencesUtil.TOKEN));
        assertEquals("closed", user("13800138000").get("session").getAsString());
    }

    @Test
    public void memberCenterShowsTheServersProfileAndChangesTheNickname() throws Exception {
        Activity center = memberCenter();
        String shown = Run.shows(center);
        // Each value comes from the server's profile for u1; the shown text doubles as the failure
        // message.
        assertTrue(shown, shown.contains("138*****000") && shown.contains("地址已设置") && shown.contains("超级会员") && shown.contains("女"));
        Run.click(root(center), R.id.receiver_address_layout);
        assertNotNull(started(ReceiverAddressActivity.class));
        Run.click(root(center), R.id.nickname_layout);
        Activity nickname = Run.open(started(ChangeNicknameActivity.class));
        type(nickname, R.id.nickname_et, "省钱小能手");
        Run.click(root(nickname), R.id.modify);
        assertTrue(Run.until(nickname::isFinishing));
        assertEquals("省钱小能手", user("13800138000").get("nickname").getAsString());
        // Once the nickname screen finishes, the member centre beneath shows the new name.
        assertEquals("省钱小能手", ((TextView) center.findViewById(R.id.nickname_tv)).getText().toString());
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        Run.click(root(memberCenter()), R.id.nickname_layout);
        Activity nickname = Run.open(started(ChangeNicknameActivity.class));
        // An empty nickname is refused before any request.
        type(nickname, R.id.nickname_et, "");
        Run.click(root(nickname), R.id.modify);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sexChosenInTheSheetIsStoredAndShown() throws Exception {
        Activity center = memberCenter();
        Run.click(root(center), R.id.sex_layout);
        // The option is found by its text in the latest dialog's view tree.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男");
        // The server stores this choice in sex as the string 0.
        assertTrue(Run.until(() -> "0".equals(user("13800138000").get("sex").getAsString())));
        assertTrue(Run.until(() -> ((TextView) center.findViewById(R.id.sex_tv)).getText().toString().equals("男")));
    }

    @Test
    public void messageSwitchFollowsTheNotificationPermission() throws Exception {
        // Notifications are switched off for the app before the screen is built, so the switch
        // starts unchecked.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        ActivityController<MsgSettingActivity> controller = Robolectric.buildActivity(MsgSettingActivity.class).setup();
        CheckBox prompt = controller.get().findViewById(R.id.prompt_cb);
        assertFalse(prompt.isChecked());
        Run.click(prompt);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Run.next().getAction());
        // back from the settings with nothing changed: the switch is off again and nothing opens
        controller.pause().stop().restart().start().resume();
        assertFalse(prompt.isChecked());
        // Null means no further intent was queued after the return.
        assertNull(Run.next());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void aboutUsLinksOpenTheWebPage() throws Exception {
        Activity about = Run.open(AboutUsActivity.class);
        Run.click(root(about), R.id.buyshmetv);
        Intent page = started(WebviewActivity.class);
        assertEquals("http://api.example/app/v3/webapp/help/center/get?id=28", page.getStringExtra("url"));
    }

    @Test
    public void suggestionIsStoredOnTheServer() throws Exception {
        Run.signIn();
        Activity suggestion = Run.open(SuggestionActivity.class);
        // Chooses the category, which the server then stores as type 1.
        Run.click(root(suggestion), R.id.account);
        type(suggestion, R.id.mysuggestions, "换绑手机收不到验证码");
        type(suggestion, R.id.mytelephone, "13800138000");
        Run.click(root(suggestion), R.id.submitsuggestion);
        assertTrue(Run.until(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject stored = server.collection("suggestions").get(0).getAsJsonObject();
        // The first record in the server's suggestions list is the one just submitted.
        assertEquals("1", stored.get("type").getAsString());
        assertEquals("换绑手机收不到验证码", stored.get("description").getAsString());
        assertEquals("u1", stored.get("uid").getAsString());
        assertEquals("0/100", ((TextView) suggestion.findViewById(R.id.textnum)).getText().toString());
    }

    @Test
    public void emptySuggestionIsRefused() throws Exception {
        Activity suggestion = Run.open(SuggestionActivity.class);
        Run.click(root(suggestion), R.id.submitsuggestion);
        // An empty description is refused before any request.
        assertEquals("请输入描述内容！", ShadowToast.getTextOfLatestToast());
    }

    // Upgrade, the daily cash sign-in and its products, Taobao authorisation.

    @Test
    public void upgradeIsRefusedUntilTheTasksAreDoneThenRaisesTheGrade() throws Exception {
        Run.signIn();
        Activity main = Run.open(MainActivity.class);
        Run.click(root(main), R.id.my_rb);
        Run.click(root(main), R.id.upgradevip);
        // Reached from the upgrade button on the My tab.
        Activity vip = Run.open(started(UpGradeVipAcitvity.class));
        // The task progress and the price of the first plan appear only after the server answers.
        assertTrue(Run.until(() -> Run.shows(vip).contains("60%") && Run.shows(vip).contains("立即支付99.0元开通合伙人（季度）")));
        assertTrue(Run.shows(vip).contains("已完成"));
        AdapterView<?> plans = vip.findViewById(R.id.vipList);
        // Picking the second plan changes the price on the pay button.
        plans.performItemClick(plans.getChildAt(1), 1, 1);
        assertTrue(Run.shows(vip).contains("立即支付299.0元开通合伙人（一年）"));
        Run.click(root(vip), R.id.overupdate);
        // The toast is matched whole, as the app builds it from the server's refusal.
        assertTrue(Run.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).equals("升级任务未完成1301提交任务失败！")));
        // Setting directly_fans to 20 on the first task record lets the same request succeed.
        server.collection("upgrade_tasks").get(0).getAsJsonObject().addProperty("directly_fans", 20);
        Run.click(root(vip), R.id.overupdate);
        assertTrue(Run.until(() -> "提交任务成功！".equals(ShadowToast.getTextOfLatestToast())));
        // Success raises u1's grade to 2; a freshly opened upgrade screen then shows the finished
        // state and disables its button.
        assertEquals("2", user("13800138000").get("grade").getAsString());
        Activity again = Run.open(UpGradeVipAcitvity.class);
        assertTrue(Run.until(() -> Run.shows(again).contains("已完成会员升级")));
        assertFalse(again.findViewById(R.id.overupdate).isEnabled());
    }

    @Test
    public void dailyCashSignInRecordsTodayAndRaisesTheBalance() throws Exception {
        Run.signIn();
        Activity main = Run.open(MainActivity.class);
        Run.click(root(main), R.id.my_rb);
        Run.click(root(main), R.id.task1_layout);
        Activity sign = Run.open(started(RigisterPageActivity.class));
        // Before signing in, the screen shows today's entry and the current balance from the
        // server.
        assertTrue(Run.until(() -> Run.shows(sign).contains("今天") && Run.shows(sign).contains("1.50")));
        Run.click(root(sign), R.id.rigister);
        assertTrue(Run.until(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("0.30", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cashtext)).getText().toString());
        // The dialog shows the amount earned, and the balance rises by it: 1.50 plus 0.30 gives
        // 1.80.
        assertTrue(Run.until(() -> ((TextView) sign.findViewById(R.id.mycash)).getText().toString().equals("1.80")));
        JsonObject record = server.collection("cash_signs").get(0).getAsJsonObject();
        // JsonArray.toString writes the dates as a bracketed list of quoted strings, so one
        // sign-in today is a list of today's ISO date alone.
        assertEquals("[\"" + LocalDate.now() + "\"]", record.get("dates").toString());
    }

    @Test
    public void cashSignInProductsArePagedAndOpenTheProduct() throws Exception {
        Activity sign = cashSignInProducts();
        AdapterView<?> grid = sign.findViewById(R.id.recommandList);
        ((RigisterPageActivity) sign).onScrollBottomListener(true);
        assertTrue(Run.until(() -> grid.getAdapter().getCount() == 11));
        // Position 10 is the one product of the second page. The item listener gets a null view,
        // so it must work from the position alone.
        grid.performItemClick(null, 10, 10);
        ProductBean product = (ProductBean) started(ProductDetailActivity.class).getSerializableExtra("product");
        assertEquals("s311", product.getBlbl_id());
    }

    @Test
    public void buyingUnauthorisedOpensTheTaobaoAuthPageWhoseRedirectTheServerStores() throws Exception {
        server.collection("taobao_auths").remove(1);   // u1 has not authorised buying (infoType 2)
        // Products come from the sign-in screen for u1, as in the paging test.
        AdapterView<?> grid = cashSignInProducts().findViewById(R.id.recommandList);
        grid.performItemClick(null, 0, 0);
        Activity detail = Run.open(started(ProductDetailActivity.class));
        Run.click(root(detail), R.id.gotobuy);
        // Waits for the dialog that holds the authorise button, not merely for any dialog.
        assertTrue(Run.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.button) != null));
        Run.click(ShadowDialog.getLatestDialog().findViewById(R.id.button));
        Intent auth = started(TaobaoAuthuActivity.class);
        String url = auth.getStringExtra("url");
        Activity page = Run.open(auth);
        WebView web = page.findViewById(R.id.webview);
        // The page loads exactly the URL the intent carried.
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
        // Builds the redirect the authorisation page would make: everything after redirect_uri= in
        // the auth URL, plus a code and a state parameter.
        String redirect = url.substring(url.indexOf("redirect_uri=") + "redirect_uri=".length()) + "&code=tb-code-1&state=12";
        // True means the web view client handles this URL itself instead of loading it.
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect));
        assertTrue(Run.until(page::isFinishing));
        assertEquals("淘宝授权成功", ShadowToast.getTextOfLatestToast());
        // The app also marks itself as authorised.
        assertTrue(App.getInstance().isLoginTaobao);
        JsonArray auths = server.collection("taobao_auths");
        JsonObject stored = auths.get(auths.size() - 1).getAsJsonObject();
        assertEquals("u1", stored.get("uid").getAsString());
        // The newest record, last in the list, is the one the app just stored for u1.
        assertEquals("2", stored.get("infoType").getAsString());
    }

    // Screens that nothing starts, and the customer-service contact.

    @Test
    public void introduceShowsTheTextItIsGiven() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroduceActivity.class).putExtra("introduce", "<b>美惠时代</b>会员说明");
        // The extra is HTML and is shown as styled text, so the tags are missing from the shown
        // string.
        assertTrue(Run.shows(Run.open(intent)).contains("美惠时代会员说明"));
    }

    @Test
    public void applyAgentIsNotOpenYet() throws Exception {
        Activity apply = Run.open(ApplyAgentActivity.class);
        Run.click(root(apply), R.id.apply);
        assertEquals("暂未开放该服务！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceContactAsksTheServerForTheChatAccount() throws Exception {
        Run.signIn();
        OpenimLoginHelper.getInstance().isLoginSuccess = false; // as after a fresh sign-in
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialActivity.class).putExtra("title", "夏日清凉节");
        Activity special = Run.open(intent);
        Run.click(root(special), R.id.right_tv);
        assertTrue(Run.until(() -> "客服聊天暂未开放".equals(ShadowToast.getTextOfLatestToast())));
        // Asking for the contact signs in to the chat service, even though chat itself is refused
        // with a toast.
        assertTrue(OpenimLoginHelper.getInstance().isLoginSuccess);
    }

    // Helpers

    /** The daily sign-in screen of u1 with its first page of products shown. */
    private static Activity cashSignInProducts() throws Exception {
        Run.signIn();
        Activity sign = Run.open(RigisterPageActivity.class);
        AdapterView<?> grid = sign.findViewById(R.id.recommandList);
        // Waits for the first page, ten products.
        assertTrue(Run.until(() -> grid.getAdapter().getCount() == 10));
        return sign;
    }

    /** The member centre of u1, once the server's profile is shown. */
    private static Activity memberCenter() throws Exception {
        Run.signIn();
        Activity center = Run.open(MemberCenterActivity.class);
        // The nickname is the last field to arrive from the server's profile.
        assertTrue(Run.until(() -> Run.shows(center).contains("小美爱省钱")));
        return center;
    }

    private static void clickText(View view, String text) {
        // Every TextView with exactly this text is clicked and each click is followed by an idle
        // pass; any other view group is searched child by child.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            Run.click(view);
            Run.idle(0);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /**
     * Fills the reset for u1's phone with the code the server stored and the given password, then
     * waits for the result dialog; callers decide what to do with it.
     */
    private void resetPassword(Activity reset, String password) throws InterruptedException {
        type(reset, R.id.phone_num, "13800138000");
        Run.click(root(reset), R.id.getvalify);
        assertTrue(Run.until(() -> code("13800138000") != null));
        type(reset, R.id.valifycode, code("13800138000"));
        type(reset, R.id.newpassword, password);
        Run.click(root(reset), R.id.confirm_btn);
        assertTrue(Run.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
    }

    /** The bind page that a Taobao user unknown to the server reaches, in the mode chosen. */
    private static Activity bindPage(int mode) throws Exception {
        // The third-party sign-in for a Taobao user unknown to the server leads to a choice page;
        // mode picks either a new account or binding an existing one.
        Activity login = signInScreen();
        Run.click(root(login), R.id.taobaologin);
        Activity third = Run.open(started(LoginBindThirdActivity.class));
        Run.click(root(third), mode);
        return Run.open(started(BindAccountPageActivity.class));
    }

    /** A user whose uid is long enough to serve as an invite code. */
    private void addInviter() {
        // Must be added before the invite code is typed, as registration checks the code against
        // the server's users.
        JsonObject inviter = new JsonObject();
        inviter.addProperty("uid", "m10086");
        inviter.addProperty("phone", "13700137000");
        server.collection("users").add(inviter);
    }

    private JsonObject user(String phone) {
        // A linear scan. Records with no phone, such as the one aUserWithoutAPhoneBindsOne adds,
        // are skipped, and no match fails the test.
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
        // Null until the server has stored a code for the phone, which is the condition the
        // Run.until loops poll for; the first record for the phone wins.
        for (JsonElement e : server.collection("verify_codes")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("phone").getAsString().equals(phone)) return item.get("code").getAsString();
        }
        return null;
    }

    /** Waits for the app to start a screen of the class and returns its intent. */
    private static Intent started(Class<? extends Activity> cls) throws InterruptedException {
        // An array, so the lambda can hand back the match.
        Intent[] found = new Intent[1];
        Run.until(() -> {
            // Each pass reads Run.next until it gives null. Intents for other screens are thrown
            // away, so a later call can't find them; if several match, the last one is kept.
            for (Intent next; (next = Run.next()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        // Reached when the wait ends with no matching intent.
        assertNotNull("not started: " + cls.getSimpleName(), found[0]);
        return found[0];
    }

    /**
     * Sets the text directly, with no key events; the view must be a TextView or a subclass such
     * as EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static View root(Activity activity) {
        // The window's top view, under which every id on the screen can be found.
        return activity.getWindow().getDecorView();
    }

    private static String message(AlertDialog dialog) {
        return Shadows.shadowOf(dialog).getMessage().toString();
    }

    private static SharedPreferencesUtil prefs() {
        // The app's preferences singleton. TOKEN holds the signed-in uid: null before any sign-in,
        // an empty string after signing out.
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
    }
}
