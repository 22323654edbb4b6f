/*
 * Lets the user bind a phone number or change the bound one, checked by an SMS verification code.
 * initView picks the mode from the stored phone: when empty it shows the bind form, otherwise the
 * masked current number and a change button. That button opens UnbindPhoneActivity, and a result
 * code of 2 switches back to the bind form with type 1, so confirm calls changePhone instead of
 * tel. Requesting a code sends a signed request and, on success, runs a one-second countdown on
 * mHandler that re-enables the button at zero.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdatePhoneEven;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.MD5Utils;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.SignUtil;
import com.jq.meihuishidai.widget.CommonConfirmDialog;
import com.jq.meihuishidai.widget.StateButton;
import com.bravafen.library.utils.ToastUtils;
import com.bravafen.library.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BindingActivity extends BaseActivity {

    @Bind(R.id.hb_rLayout)
    RelativeLayout hbLayout;
    @Bind(R.id.bd_lLayout)
    LinearLayout bdLayout;
    @Bind(R.id.hb_phone_tv)
    TextView hbPhoneTv;
    @Bind(R.id.code_et)
    ClearEditText codeEt;
    @Bind(R.id.get_code_btn)
    StateButton getCodeBtn;
    @Bind(R.id.phone_et)
    ClearEditText phoneEt;
    /**
     * Holds the "flag" intent extra; the value "firstBind" changes the dialog, the success path
     * and back navigation.
     */
    private String flag;

    /**
     * Set to 1 only by changeBindPhone.
     */
    private int type = 0;  //0:绑定手机 1：换绑手机


    /**
     * Seconds left in the countdown; set to 60 before each code request.
     */
    private int expired_time;

    private Handler mHandler = new Handler();

    /**
     * Each run lowers expired_time and reposts itself one second later, so from 60 the button
     * shows 59 after the first tick and initVcode runs on the sixtieth tick.
     */
    private Runnable runnable = new Runnable() {//倒计时回调
        @Override
        public void run() {
            expired_time--;
            getCodeBtn.setText(expired_time + "秒");
            if (expired_time <= 0) {
                initVcode();
            } else {
                mHandler.postDelayed(this, 1000);//循环调用runnable
            }
        }
    };

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_binding;
    }

    @Override
    protected void initView(View contentView) {
        String phone = SharedPreferencesUtil.getInstance(this).getString(SharedPreferencesUtil.PHONE);
        // Read before the mode is chosen so the firstBind dialog below can show in either mode.
        flag = getIntent().getStringExtra("flag");
        if (TextUtils.isEmpty(phone)) {
            initLeftTv("", "绑定手机", R.mipmap.ic_backx);
            bdLayout.setVisibility(View.VISIBLE);
            hbLayout.setVisibility(View.GONE);
        } else {
            initLeftTv("", "换绑手机", R.mipmap.ic_backx);
            bdLayout.setVisibility(View.GONE);
            hbLayout.setVisibility(View.VISIBLE);
            hbPhoneTv.setText(CommonUtil.anonymousName(phone));
        }
        if ("firstBind".equals(flag)) {
            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(this, "为了让您更好的使用美汇时代，请先绑定手机", null);
            commonConfirmDialog.show();
        }

    }

    @Override
    @OnClick({R.id.confirm_btn, R.id.hb_btn, R.id.get_code_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hb_btn:
                // UnbindPhoneActivity's result code, not this request code, decides whether
                // changeBindPhone runs.
                startActivityForResult(new Intent(this, UnbindPhoneActivity.class), 2);
                break;
            case R.id.get_code_btn:
                //发送验证码
                expired_time = 60;
                getCode();
                break;
            case R.id.confirm_btn:
                final String phone = phoneEt.getText().toString().trim();
                String code = codeEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(mContext, "请输入手机号码");
                    // Leaving the switch here skips the request entirely.
                    break;
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(mContext, "请输入验证码");
                    break;
                }
                if (type == 0) {
                    UserAPI.tel(this, phone, code, new DialogCallback<LzyResponse<Map<String, String>>>(this) {
                        @Override
                        public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                            ToastUtils.showShortToast(mContext, "绑定成功");
                            EventBus.getDefault().post(new UpdatePhoneEven(phone));
                            // Only a first bind saves the phone locally and opens MainActivity
                            // with the guide extra; a normal bind just closes.
                            if ("firstBind".equals(flag)) {
                                SharedPreferencesUtil.getInstance(BindingActivity.this).putString(SharedPreferencesUtil.PHONE, phone);
                                Intent intent = new Intent(BindingActivity.this, MainActivity.class);
                                intent.putExtra("activityGuide", true);
                                startActivity(intent);
                            }
                            finish();
                        }
                    });
                } else {
                    // The change request needs the current number alongside the new one.
                    String oldPhone = SharedPreferencesUtil.getInstance(this).getString(SharedPreferencesUtil.PHONE);
                    if (oldPhone.equals(phone)) {
                        toastShow("新手机号码不能与旧手机号码相同。");
                        // Returning here has the same effect as break, since nothing follows the
                        // switch.
                        return;
                    }
                    UserAPI.changePhone(this, oldPhone, phone, code, new DialogCallback<LzyResponse<Map<String, String>>>(this) {
                        @Override
                        public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                            ToastUtils.showShortToast(mContext, "绑定成功");
                            EventBus.getDefault().post(new UpdatePhoneEven(phone));
                            finish();
                        }
                    });
                }
                break;
        }
    }

    private void getCode() {//发送验证码
        final String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(this, "请输入手机号码");
            return;
        }

        // The nonce is the timestamp plus four random digits: (Math.random() * 9 + 1) * 1000 lies
        // in [1000, 10000), so the cast gives 1000 to 9999, e.g. 0.5 gives 5500.
        String timestamp = System.currentTimeMillis() + "";
        String randomNum = String.valueOf((int) ((Math.random() * 9 + 1) * 1000));
        String nonce = timestamp + randomNum;

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("tel", phone);
        requestMap.put("timestamp", timestamp);
        requestMap.put("nonce", nonce);
        // The stored token goes into the signed map only when non-empty.
        String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
        if (!TextUtils.isEmpty(uid)) {
            requestMap.put("uid", uid);
        }
        //生成sign
        String linkString = SignUtil.createLinkString(SignUtil.paraFilter(requestMap));
        // The app's secret is appended and the whole string is hashed with MD5 to form the sign.
        String sign = (linkString + "YOUR_APP_SECRET");// secret是app对应的密钥
        sign = MD5Utils.md5Decode32(sign);
        UserAPI.verifycode(this, phone, timestamp, nonce, sign, new DialogCallback<LzyResponse<Map<String, String>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                // The button stays unclickable until the countdown ends; the first tick comes
                // after one second.
                getCodeBtn.setClickable(false);
                getCodeBtn.setText(expired_time + "秒");
                mHandler.postDelayed(runnable, 1000);//一秒后开始倒计时
                toastShow("验证码已经发送到" + CommonUtil.anonymousName(phone));
            }
        });
    }

    /**
     * Undoes the countdown state set in getCode's success callback.
     */
    private void initVcode() {
        getCodeBtn.setClickable(true);
        getCodeBtn.setText("发送验证码");
    }

    /**
     * Shows the bind form again with type 1, so the next confirm calls changePhone.
     */
    private void changeBindPhone() {
        bdLayout.setVisibility(View.VISIBLE);
        hbLayout.setVisibility(View.GONE);
        type = 1;
        setTitle("绑定新手机");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 switches to the new-number form; other results leave the page
        // unchanged.
        if (resultCode == 2) {
            changeBindPhone();
        }
    }

    @Override
    protected void onLeftClickAction() {
        // On a first bind the title-bar back opens MainActivity rather than just closing.
        if ("firstBind".equals(flag)) {
            startIntent(MainActivity.class);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if ("firstBind".equals(flag)) {
            startIntent(MainActivity.class);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so the runnable never touches getCodeBtn after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
