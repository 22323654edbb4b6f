/*
 * Runs a login screen with two phone modes, password and SMS code, chosen by type, plus
 * third-party sign-in through UMShareAPI for WEIXIN and through AlibcLogin for Taobao. A phone
 * login first asks the server, through valifyTel, whether the number is registered. It then either
 * logs in or sends a signed code request and starts a 60-second countdown on the getvalify button,
 * driven by mHandler and runnable. Every successful login goes through loginSuccess, which stores
 * the returned ids, reports the sign-in to MobclickAgent, requests the user profile and opens
 * MainActivity. A third-party account the server rejects with "用户不存在" is sent to
 * LoginBindThirdActivity.
 */
package com.jq.meihuishidai.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSONObject;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.QQInfoBean;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.bean.WXInfoBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateRedBagEven;
import com.jq.meihuishidai.openim.OpenimLoginHelper;
import com.jq.meihuishidai.util.MD5Utils;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.SignUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.bravafen.library.utils.GsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：登录界面
 */
public class LoginFirstPageAcitivity extends BaseActivity implements View.OnClickListener {

    /**
     * These package-private fields are filled by the generated ViewBinder's bind and nulled by its
     * unbind, so they must stay non-private and their types must match the views in the layout.
     */
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.forgetpassword)
    TextView forgetpassword;
    @Bind(R.id.getvalify)
    TextView getvalify;
    @Bind(R.id.inputpassword)
    EditText inputpassword;
    @Bind(R.id.inputphonenum)
    EditText inputphonenum;
    @Bind(R.id.choosevalidy)
    TextView choosevalidy;
    @Bind(R.id.choosepassword)
    TextView choosepassword;
    @Bind(R.id.passwordline)
    View passwordline;
    @Bind(R.id.validyline)
    View validyline;
    @Bind(R.id.gotoregister)
    LinearLayout gotoregister;
    @Bind(R.id.close)
    ImageView close;
    @Bind(R.id.weixinlogin)
    LinearLayout weixinlogin;
    @Bind(R.id.taobaologin)
    LinearLayout taobaologin;
    /**
     * Seconds left on the resend countdown. valifyTel sets it to 60 before sendValifycode, and
     * each tick of runnable lowers it by one.
     */
    private int expired_time;
    /**
     * Created with the activity, so the countdown ticks it posts run on the main thread, where
     * they may change getvalify.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds the most recent dialog from showDalog, so the cancel button and onDestroy can reach
     * it.
     */
    AlertDialog alertDialog;
    int type = 1;//登录类型 1：密码登录 2：验证码登录

    @Override
    protected int getContentViewResId() {
        return R.layout.login_first_page;
    }

    @Override
    protected void initView(View contentView) {
        // Registers for the UpdateRedBagEven that getUserData posts; updateRedBagEven is the
        // receiving method.
        EventBus.getDefault().register(this);
        setisTranslucentStatus(true);
        // Puts the screen into password mode (type 1) before the listeners are attached, so the
        // first login tap follows the password path.
        choosePassWordLogin();

        choosepassword.setOnClickListener(this);
        choosevalidy.setOnClickListener(this);
        login.setOnClickListener(this);
        getvalify.setOnClickListener(this);
        gotoregister.setOnClickListener(this);
        close.setOnClickListener(this);
        forgetpassword.setOnClickListener(this);
        weixinlogin.setOnClickListener(this);
        taobaologin.setOnClickListener(this);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close://关闭回到首页
                Intent intent = new Intent(LoginFirstPageAcitivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.getvalify://发送验证码
                String tel = inputphonenum.getText().toString();
                // Only the length is checked, so any 11 characters pass. Unlike the login branch,
                // the text is not trimmed here.
                if (tel == null || tel.equals("") || tel.length() != 11) {
                    Toast.makeText(this, "请输入正确的11位手机号码", Toast.LENGTH_LONG).show();
                } else {
                    // Password null marks this as the send-code path; valifyTel then sends the
                    // code only if type is 2 when the reply arrives.
                    valifyTel(this, tel, null);
                }
                break;
            case R.id.choosepassword://密码登录
                choosePassWordLogin();
                break;
            case R.id.choosevalidy://验证码登录

                type = 2;
                choosepassword.setTextColor(getResources().getColor(R.color.text_black));
                choosevalidy.setTextColor(getResources().getColor(R.color.button_onclick));
                validyline.setVisibility(View.VISIBLE);
                passwordline.setVisibility(View.GONE);

                inputpassword.setText("");
                inputpassword.setHint("输入验证码");
                // This check pairs with the one in choosePassWordLogin. Each changes the input
                // type only when the field holds exactly the value the other leaves, so any other
                // input type on the field is not touched.
                if (inputpassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    inputpassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                forgetpassword.setVisibility(View.INVISIBLE);
                getvalify.setVisibility(View.VISIBLE);
                // Stops any pending countdown tick and resets the button. Returning to code mode
                // therefore always shows a clickable "发送验证码", even if an earlier countdown was
                // still running.
                mHandler.removeCallbacks(runnable);
                initVcode();
                break;

            case R.id.forgetpassword://忘记密码
                Intent forgentintent = new Intent(LoginFirstPageAcitivity.this, ModifyPassWordActivity.class);
                forgentintent.putExtra("isLogin", false);
                startActivity(forgentintent);
                break;


            case R.id.login://登录
                String phone = inputphonenum.getText().toString().trim();
                String password = inputpassword.getText().toString().trim();
                // The text is trimmed before the 11-character check, so leading or trailing spaces
                // don't count toward the length.
                if (phone == null || phone.equals("") || phone.length() != 11) {
                    Toast.makeText(this, "请输入正确的11位手机号码！", Toast.LENGTH_LONG).show();
                } else {
                    if (type == 1) {//密码登录
                        valifyTel(this, phone, password);
                    } else {//验证码登录
                        // In code mode the password field holds the SMS code. It is passed as the
                        // fourth argument (valifycode), with password null, and no registration
                        // check is made first.
                        login(this, phone, null, password);
                    }
                }
                break;
            case R.id.gotoregister://立即注册
                Intent intents = new Intent(this, LoginTwoRigisterActivity.class);
                startActivity(intents);
                break;
            case R.id.weixinlogin://微信登录
                authLogin(0);
                break;
            case R.id.taobaologin://淘宝登录
                authLogin(2);
                break;
        }
    }

    /**
     * Switches to password mode without stopping a running countdown. getvalify is only hidden,
     * and runnable keeps updating it until it reaches zero.
     */
    void choosePassWordLogin() {
        type = 1;
        choosepassword.setTextColor(getResources().getColor(R.color.button_onclick));
        choosevalidy.setTextColor(getResources().getColor(R.color.text_black));
        validyline.setVisibility(View.GONE);
        passwordline.setVisibility(View.VISIBLE);


        inputpassword.setText("");
        inputpassword.setHint("输入密码");
        if (inputpassword.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            inputpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        forgetpassword.setVisibility(View.VISIBLE);
        getvalify.setVisibility(View.INVISIBLE);
    }

    /**
     * 登录接口请求
     */
    void login(final Context context, String phone, String password, String valifycode) {
        // UserAPI.login takes the code before the password, the reverse of this method's
        // parameters. Password mode reaches here as (tel, password, null) and sends (null code,
        // password); code mode sends (code, null password).
        UserAPI.login(this, phone, valifycode, password, new DialogCallback<LzyResponse<Map<String, Object>>>(this) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                // refreshEnvironment must run after loginSuccess, because it reads the token that
                // loginSuccess has just saved and skips the request when that token is empty.
                loginSuccess(mapLzyResponse, null);
                refreshEnvironment();
            }
        });
    }

    /**
     * Takes either a raw map reply or a typed UserBean reply. When both are non-null, the UserBean
     * values overwrite the map values, and when both are null every stored value is an empty
     * string.
     */
    private void loginSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, LzyResponse<UserBean> lzyResponse) {

        String uid = "";
        String chat_id = "";
        String phone = "";
        String third_uid = "";
        String firstLogin = "";
        String bindWx = "";
        String create_time = "";
        if (mapLzyResponse != null) {
            // Each map value is cast to String, so a non-String value from the server throws
            // ClassCastException; a missing key yields null.
            uid = (String) mapLzyResponse.data.get("uid");
            chat_id = (String) mapLzyResponse.data.get("chat_id");
            phone = (String) mapLzyResponse.data.get("phone");
            third_uid = (String) mapLzyResponse.data.get("third_uid");
            firstLogin = (String) mapLzyResponse.data.get("firstLogin");
            bindWx = (String) mapLzyResponse.data.get("bindWx");
            create_time = (String) mapLzyResponse.data.get("createTime");
        }
        if (lzyResponse != null) {
            uid = lzyResponse.data.uid;
            chat_id = lzyResponse.data.chat_id;
            phone = lzyResponse.data.phone;
            third_uid = lzyResponse.data.third_uid;
            firstLogin = lzyResponse.data.firstLogin;
            bindWx = lzyResponse.data.bindWx;
            create_time = lzyResponse.data.createTime;
        }
        SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.TOKEN, uid);
        SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.CHAT_ID, chat_id);
        SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.FIRST_LOGIN, firstLogin);
        SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.BINDWX, bindWx);
        SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.CREATE_TIME, create_time);
        if (!TextUtils.isEmpty(phone)) {
            SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.PHONE, phone);
            // 统计手机号信息
            MobclickAgent.onProfileSignIn("Android", phone);
        } else {
            // Without a phone, the stored PHONE is cleared, and third_uid is used for the sign-in
            // report only if it is non-empty.
            SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.PHONE, null);
            if (!TextUtils.isEmpty(third_uid)) {
                // 统计第三方信息
                MobclickAgent.onProfileSignIn("Android", third_uid);
            }
        }
        OpenimLoginHelper.getInstance().isLoginSuccess = false;
        // 请求用户信息
        getUserData();
        // MainActivity opens right away, without waiting for getUserData, and this activity is not
        // finished here.
        Intent intent = new Intent(LoginFirstPageAcitivity.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * 获取用户信息
     */
    void getUserData() {
        // When the profile arrives, it is saved as JSON under USER_INFO, set on App, and its
        // createTime is posted in an UpdateRedBagEven.
        UserAPI.info(this, new DialogCallback<LzyResponse<UserBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<UserBean> userBeanLzyResponse, Call call, Response response) {
                SharedPreferencesUtil.getInstance(LoginFirstPageAcitivity.this.mContext).putString(SharedPreferencesUtil.USER_INFO, GsonUtil.toJson(userBeanLzyResponse.data));
                App.getInstance().setUser(userBeanLzyResponse.data);
                UpdateRedBagEven updateRedBagEven = new UpdateRedBagEven(userBeanLzyResponse.data.createTime);
                EventBus.getDefault().post(updateRedBagEven);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to UMShareAPI so that a WEIXIN or QQ authorization screen it
        // opened can deliver its result to authListener.
        UMShareAPI.get(LoginFirstPageAcitivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back works like the close button: it opens MainActivity and finishes this screen.
        Intent intent = new Intent(LoginFirstPageAcitivity.this, MainActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * 发送验证码
     */
    void sendValifycode(Context context, String tel) {
        // The countdown starts before the request is sent, and neither callback stops it, so the
        // button stays locked for the full 60 seconds even if the request fails.
        getvalify.setClickable(false);
        getvalify.setBackgroundResource(R.color.white);
        getvalify.setText(expired_time + "秒");
        mHandler.postDelayed(runnable, 1000);

        String timestamp = System.currentTimeMillis() + "";
        // Math.random() in [0,1) gives (r*9+1)*1000 in [1000,10000), so the int is a four-digit
        // number. For example, r = 0.5 gives 5500, and the nonce is the millisecond timestamp
        // followed by those four digits.
        String random = String.valueOf(((int) ((Math.random() * 9 + 1) * 1000)));
        String nonce = timestamp + random;// 时间戳+随机数

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("tel", tel);
        requestMap.put("timestamp", timestamp);
        requestMap.put("nonce", nonce);
        // The stored token is included in the signed parameters only when one exists, so a
        // first-time user's signature covers just tel, timestamp and nonce.
        String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
        if (!TextUtils.isEmpty(uid)) {
            requestMap.put("uid", uid);
        }
        // The filtered map is joined into a string, the key is appended, and the 32-character MD5
        // of the result is sent as the signature together with the same timestamp and nonce.
        Map<String, String> params = SignUtil.paraFilter(requestMap);
        String preStr = SignUtil.createLinkString(params);

        String key = "YOUR_SIGN_KEY";
        preStr += key;
        String mysign = MD5Utils.md5Decode32(preStr);

        UserAPI.verifycode(context, tel, timestamp, nonce, mysign, new DialogCallback<LzyResponse<Map<String, String>>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(LzyResponse<Map<String, String>> lzyResponse, Call call, Response response) {
            }
        });
    }


    /**
     * Each tick lowers expired_time, shows it, and reposts itself one second later until it
     * reaches zero. At zero, initVcode restores the button, so starting from 60 the text runs 59秒
     * … 0秒 before it resets.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            expired_time--;
            getvalify.setText(expired_time + "秒");
            if (expired_time <= 0) {
                initVcode();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    private void initVcode() {
        getvalify.setClickable(true);
        getvalify.setBackgroundResource(R.drawable.my_update_rights);
        getvalify.setText("发送验证码");
    }


    /**
     * Shows the progress dialog first. Every outcome must then dismiss it: the auth callbacks, the
     * Taobao failure callback, and each branch of thirdLogin.
     */
    private void authLogin(int type) {
        SHARE_MEDIA platform = null;
        showProgressDialog();
        switch (type) {
            case 0:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case 1:
                platform = SHARE_MEDIA.QQ;
                break;
            case 2:
                // The Taobao branch leaves platform null, so UMShareAPI is skipped and the result
                // comes only through the AlibcLogin callback.
                AlibcLogin alibcLogin = AlibcLogin.getInstance();
                // 显示淘宝授权页
                alibcLogin.showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int loginResult, String openId, String userNick) {
                        //登录成功
                        Session mySession = alibcLogin.getSession();
                        // Identity is read from the AlibcLogin session rather than the callback's
                        // arguments. Sex is sent empty, and openSid is passed as the token.
                        thirdLogin("TB", mySession.openId, mySession.nick, "", mySession.avatarUrl, mySession.openSid);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //登录失败
                        dismissProgressDialog();
                    }
                });
                break;
        }
        if (platform != null) {
            UMShareAPI.get(LoginFirstPageAcitivity.this).getPlatformInfo(this, platform, authListener);
        }
    }

    /**
     * Turns the Umeng result map into JSON and parses it into a platform bean. QQ accounts are
     * keyed by uid and WEIXIN accounts by unionid.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null && data.size() > 0) {
                String dataStr = JSONObject.toJSONString(data);
                String channel = "";
                String name = "";
                String uid = "";
                String sex = "";
                String imageUrl = "";
                String token = "";
                //QQ登录返回参数：uid(用于账号判定)｜screen_name（用户名称）｜gender（用户性别）
                // ｜profile_image_url（用户头像）｜access_token(授权码)
                if (platform == SHARE_MEDIA.QQ) {
                    QQInfoBean bean = JSONObject.parseObject(dataStr, QQInfoBean.class);
                    channel = "QQ";
                    uid = bean.getUid();
                    name = bean.getScreen_name();
                    sex = bean.getGender();
                    imageUrl = bean.getProfile_image_url();
                    token = bean.getAccess_token();
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    //WX登录返回参数：unionid(用户账号判定)｜screen_name（用户名称）｜gender（用户性别）
                    // ｜profile_image_url（用户头像）｜access_token(授权码)
                    WXInfoBean bean = JSONObject.parseObject(dataStr, WXInfoBean.class);
                    channel = "WX";
                    uid = bean.getUnionid();
                    name = bean.getScreen_name();
                    sex = bean.getGender();
                    imageUrl = bean.getProfile_image_url();
                    token = bean.getAccess_token();
                }
                // For a platform other than QQ or WEIXIN, channel and uid stay empty, so
                // thirdLogin reports failure without calling the server.
                thirdLogin(channel, uid, name, sex, imageUrl, token);
            } else {
                dismissProgressDialog();
                toastShow("登录失败");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissProgressDialog();
            toastShow("授权失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissProgressDialog();
        }
    };

    /**
     * 第三方登录
     */
    private void thirdLogin(final String channel, final String thirdId, final String name, final String sex, final String imageUrl, String token) {
        // An empty third-party id is treated as a failed login and no request is sent.
        if (!TextUtils.isEmpty(thirdId)) {
            UserAPI.thirdLogin(this, channel, thirdId, name, sex, imageUrl, token, new DialogCallback<LzyResponse<Map<String, Object>>>(this,
                    false) {
                @Override
                public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                    dismissProgressDialog();
                    loginSuccess(mapLzyResponse, null);
                    //刷新绑定信息
                    if ("WX".equals(channel)) {
                        // Runs after loginSuccess has stored the server's bindWx value, so a
                        // WEIXIN login always leaves BINDWX as "true".
                        SharedPreferencesUtil.getInstance(LoginFirstPageAcitivity.this.mContext).putString(SharedPreferencesUtil.BINDWX, "true");
                    }
                    refreshEnvironment();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    dismissProgressDialog();
                    String msg = e.getMessage();
                    // An unknown third-party account opens LoginBindThirdActivity with the profile
                    // fields. The token is not passed on, and any other error only shows a toast.
                    if (msg != null && msg.contains("用户不存在")) {
                        Intent intent = new Intent(LoginFirstPageAcitivity.this, LoginBindThirdActivity.class);
                        intent.putExtra("channel", channel);
                        intent.putExtra("thirdId", thirdId);
                        intent.putExtra("name", name);
                        intent.putExtra("sex", sex);
                        intent.putExtra("imageUrl", imageUrl);
                        startActivity(intent);
                    } else {
                        toastShow("登录失败");
                    }
                }
            });
        } else {
            dismissProgressDialog();
            toastShow("登录失败");
        }
    }

    /**
     * Sends the environment request only if a token is stored; its reply is not used.
     */
    void refreshEnvironment() {
        String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
        if (!TextUtils.isEmpty(uid)) {
            UserAPI.userEnvironment(this, new DialogCallback<LzyResponse<Map<String, Object>>>(this, false) {
                @Override
                public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                }
            });
        }
    }

    /**
     * Runs on the main thread for each UpdateRedBagEven, including the one getUserData posts, and
     * does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRedBagEven(UpdateRedBagEven redBagEven) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so runnable no longer updates getvalify after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    /**
     * 判断手机号是否已被注册
     */
    void valifyTel(final Context context, final String tel, final String password) {
        // Any reply other than one containing "手机号未被注册" counts as registered. The branch then
        // depends on type as it is when the reply arrives, not when the request was sent.
        UserAPI.valifyTel(context, tel, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "请求失败！" + e.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(LzyResponse<String> lzyResponse, Call call, Response response) {
                if (lzyResponse.data != null && lzyResponse.data.contains("手机号未被注册")) {
                    showDalog("手机号未注册，请前往注册页面！");
                } else {
                    if (type == 1) {//密码登录
                        login(context, tel, password, null);
                    } else {//验证码登录
                        // Resets the countdown to 60 just before sendValifycode displays it and
                        // schedules the first tick.
                        expired_time = 60;
                        sendValifycode(LoginFirstPageAcitivity.this, tel);
                    }
                }
            }
        });
    }

    /**
     * Each call builds a new dialog and replaces alertDialog. The confirm button opens
     * registration without dismissing the dialog explicitly.
     */
    void showDalog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(LoginFirstPageAcitivity.this, LoginTwoRigisterActivity.class);
                startActivity(intent);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // alertDialog is assigned before show(), so it already refers to this dialog when
                // the cancel button can be pressed.
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }
}
