/*
 * Runs sign-up. valifyTel checks that the phone has no account, then requests an SMS code and
 * starts a 60-second countdown that locks the send button. The confirm button validates the form,
 * calls the register API twice, and loginSuccess stores the returned session. The countdown is a
 * Runnable that reposts itself on mHandler once a second and shares expiredTime with valifyTel;
 * onDestroy removes it. sendVerifyCode is static and uses only its arguments and stored
 * preferences.
 */
package com.jq.meihuishidai.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.openim.OpenimLoginHelper;
import com.jq.meihuishidai.util.MD5Utils;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.SignUtil;
import com.umeng.analytics.MobclickAgent;
import com.bravafen.library.utils.GsonUtil;
import com.bravafen.library.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 注册: phone, SMS code and invite code. The register call runs with type 1 to check the invite
 * code, then with type 3 to create the account, which signs the new user in.
 */
public class LoginTwoRigisterActivity extends BaseActivity {

    EditText phoneEt;
    EditText codeEt;
    EditText inviteEt;
    TextView getCodeTv;
    /**
     * Seconds left on the resend countdown; valifyTel sets it to 60.
     */
    private int expiredTime;
    private Handler mHandler = new Handler();

    /**
     * Each tick lowers the count and shows it. At 0 the tick calls initVcode instead of reposting,
     * so a count started at 60 unlocks the button after 60 ticks.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            expiredTime--;
            getCodeTv.setText(expiredTime + "秒");
            if (expiredTime <= 0) {
                initVcode();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_login_two_rigister;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "注册", R.mipmap.ic_backx);
        phoneEt = (EditText) contentView.findViewById(R.id.rigister_phone_et);
        codeEt = (EditText) contentView.findViewById(R.id.rigister_code_et);
        inviteEt = (EditText) contentView.findViewById(R.id.rigister_invite_et);
        getCodeTv = (TextView) contentView.findViewById(R.id.rigister_get_code);
        getCodeTv.setOnClickListener(this);
        contentView.findViewById(R.id.rigister_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final String phone = phoneEt.getText().toString().trim();
        // The 11-digit check runs before the switch, so it gates both the send-code button and the
        // confirm button.
        if (phone.length() != 11) {
            ToastUtils.showShortToast(mContext, "请输入正确的11位手机号码！");
            return;
        }
        switch (v.getId()) {
            case R.id.rigister_get_code:
                valifyTel(phone);
                break;
            case R.id.rigister_confirm:
                final String reference = inviteEt.getText().toString().trim();
                final String code = codeEt.getText().toString().trim();
                // The invite code needs at least 5 characters and the SMS code exactly 4; a
                // 4-character invite code is rejected before any request is made.
                if (reference.length() < 5) {
                    ToastUtils.showShortToast(mContext, "请输入正确的邀请码！");
                } else if (code.length() != 4) {
                    ToastUtils.showShortToast(mContext, "请输入正确的验证码！");
                } else {
                    // The type 3 call is made only from this success callback, so account creation
                    // waits for the check to succeed.
                    UserAPI.rigisterMsg(this, reference, 1, phone, code, new DialogCallback<LzyResponse<UserBean>>(this) {
                        @Override
                        public void onSuccess(LzyResponse<UserBean> lzyResponse, Call call, Response response) {
                            rigister(reference, phone, code);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Sends the code only to a number that has no account yet.
     */
    void valifyTel(final String phone) {
        UserAPI.valifyTel(this, phone, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> lzyResponse, Call call, Response response) {
                // Only a reply whose data contains the not-registered message starts the countdown
                // and sends the code. Null data or any other text instead offers to close this
                // screen.
                if (lzyResponse.data != null && lzyResponse.data.contains("手机号未被注册")) {
                    expiredTime = 60;
                    // The button stays unclickable until initVcode runs, so the code cannot be
                    // re-requested during the countdown.
                    getCodeTv.setClickable(false);
                    getCodeTv.setText(expiredTime + "秒");
                    // The first tick is delayed a second because the text already shows the full
                    // count.
                    mHandler.postDelayed(runnable, 1000);
                    sendVerifyCode(LoginTwoRigisterActivity.this, phone);
                } else {
                    new AlertDialog.Builder(LoginTwoRigisterActivity.this).setMessage("手机号码已被注册，请直接登录！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).setNegativeButton("取消", null).show();
                }
            }
        });
    }

    /**
     * The same register call as the check in onClick, but with type 3; the user it returns becomes
     * the signed-in session.
     */
    void rigister(String reference, String phone, String code) {
        UserAPI.rigisterMsg(this, reference, 3, phone, code, new DialogCallback<LzyResponse<UserBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<UserBean> lzyResponse, Call call, Response response) {
                loginSuccess(lzyResponse.data);
            }
        });
    }

    /**
     * Stores the session the way the login screen does, loads the full user and opens the home
     * screen.
     */
    private void loginSuccess(UserBean user) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(mContext);
        // The uid from the register reply is stored as the TOKEN.
        sp.putString(SharedPreferencesUtil.TOKEN, user.uid);
        sp.putString(SharedPreferencesUtil.CHAT_ID, user.chat_id);
        sp.putString(SharedPreferencesUtil.FIRST_LOGIN, user.firstLogin);
        sp.putString(SharedPreferencesUtil.BINDWX, user.bindWx);
        sp.putString(SharedPreferencesUtil.CREATE_TIME, user.createTime);
        sp.putString(SharedPreferencesUtil.PHONE, user.phone);
        MobclickAgent.onProfileSignIn("Android", user.phone);
        OpenimLoginHelper.getInstance().isLoginSuccess = false;
        // The info callback fills the stored and in-memory user later; the home screen is started
        // right after the request is issued, not from the callback.
        UserAPI.info(this, new DialogCallback<LzyResponse<UserBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<UserBean> userBeanLzyResponse, Call call, Response response) {
                SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.USER_INFO, GsonUtil.toJson(userBeanLzyResponse.data));
                App.getInstance().setUser(userBeanLzyResponse.data);
            }
        });
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Ends the countdown: the button becomes clickable again and shows its send-code label.
     */
    private void initVcode() {
        getCodeTv.setClickable(true);
        getCodeTv.setText("发送验证码");
    }

    /**
     * Asks the server to text a code to tel, signed as md5(sorted params + key) like the other
     * code requests. Also used by UnbindPhoneActivity.
     */
    static void sendVerifyCode(Context context, String tel) {
        String timestamp = System.currentTimeMillis() + "";
        // The nonce is the timestamp followed by a number from 1000 to 9999, since
        // (random*9+1)*1000 lies in [1000, 10000).
        String nonce = timestamp + (int) ((Math.random() * 9 + 1) * 1000);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("tel", tel);
        requestMap.put("timestamp", timestamp);
        requestMap.put("nonce", nonce);
        String uid = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.TOKEN);
        // uid joins the signed fields only when a token is stored.
        if (!TextUtils.isEmpty(uid)) {
            requestMap.put("uid", uid);
        }
        String sign = MD5Utils.md5Decode32(SignUtil.createLinkString(SignUtil.paraFilter(requestMap)) + "YOUR_SIGN_KEY");
        // The success callback does nothing with the reply.
        UserAPI.verifycode(context, tel, timestamp, nonce, sign, new DialogCallback<LzyResponse<Map<String, String>>>(context) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick, so the runnable does not touch views after the screen
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
