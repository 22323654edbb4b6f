/*
 * Lets the user reset a password by phone: the screen prefills the stored phone number, requests a
 * verification code, then sends the new password with that code. A Handler-driven Runnable counts
 * down a 60-second lock on the code button, sharing the expired_time field with onClick and
 * restoring the button through initVcode. The reset button runs a chain of input checks and calls
 * resetPassword only when all of them pass, and that call's success callback closes the screen.
 * onDestroy drops any pending countdown tick so it cannot run after the activity is gone.
 */
package com.jq.meihuishidai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.MD5Utils;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;

import okhttp3.Call;
import okhttp3.Response;

public class MbResetPasswordActivity extends BaseActivity {
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.phone_num)
    TextView phoneNum;
    @Bind(R.id.valifycode)
    EditText valifycode;
    @Bind(R.id.getvalify)
    TextView getvalify;
    @Bind(R.id.newpassword)
    EditText newpassword;
    @Bind(R.id.sure)
    TextView sure;
    @Bind(R.id.leftpic)
    TextView leftpic;
    @Bind(R.id.repassword)
    EditText repassword;
    /**
     * Seconds left before the code button is usable again; set to 60 on each code request and
     * lowered by one on each tick.
     */
    private int expired_time;
    private Handler mHandler = new Handler();
    /**
     * Each run lowers the count and shows it, then either restores the button at zero or reposts
     * itself one second later; starting from 60 that is sixty ticks, showing 59秒 down to 0秒 before
     * initVcode replaces the text.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            expired_time--;
            getvalify.setText(expired_time + "秒");
            if (expired_time <= 0)
                initVcode();
            else
                mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_reset_password_activity;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.lines_gray);
        ivback.setOnClickListener(this);
        sure.setOnClickListener(this);
        getvalify.setOnClickListener(this);
        // The field is prefilled only when a non-empty number is stored; otherwise it keeps
        // whatever the layout gives it.
        String phone = SharedPreferencesUtil.getInstance(this).getString(SharedPreferencesUtil.PHONE);
        if (phone != null && !phone.equals("")) {
            phoneNum.setText(phone);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            case R.id.getvalify:
                // The button is locked and the first tick is scheduled before the phone is
                // checked, so an invalid number still starts the full countdown even though no
                // code is requested.
                expired_time = 60;
                getvalify.setClickable(false);
                getvalify.setText(expired_time + "秒");
                getvalify.setBackgroundResource(R.color.white);
                mHandler.postDelayed(runnable, 1000);
                String phone = phoneNum.getText().toString().trim();
                if (phone != null && !phone.equals("") && phone.length() == 11) {
                    getValifyCode(this, phone);
                } else {
                    Toast.makeText(this, "请输入正确的11位手机号码！", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.sure://重置密码
                String tel = phoneNum.getText().toString().trim();
                String vcode = valifycode.getText().toString().trim();
                String password = newpassword.getText().toString().trim();
                String repass = repassword.getText().toString().trim();
                // Checks run in a fixed order, and the first failure shows its toast and stops:
                // 11-character phone, non-empty code, 6-character password, 6-character repeat,
                // then equality. For example, a 5-character password reports the length message
                // even if the repeat also differs.
                if (tel != null && !tel.equals("") && tel.length() == 11) {
                    if (vcode != null && !vcode.equals("")) {
                        if (password != null && !password.equals("") && password.length() == 6) {
                            if (repass != null && !repass.equals("") && repass.length() == 6) {
                                if (password.equals(repass)) {
                                    // Only the output of MD5Utils.md5Decode32 is passed to
                                    // resetPassword, not the typed text.
                                    String md5Pass = MD5Utils.md5Decode32(password);
                                    resetPassword(this, tel, md5Pass, vcode);
                                } else {
                                    Toast.makeText(this, "两次密码输入不一致！", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(this, "请再次输入6位数的密码！", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(this, "请输入6位数的密码！", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, "请输入手机验证码！", Toast.LENGTH_LONG).show();

                    }
                } else {
                    Toast.makeText(this, "请输入正确的11位手机号码！", Toast.LENGTH_LONG).show();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Returns the code button to its idle state; it is reached only from the countdown when the
     * count hits zero.
     */
    private void initVcode() {
        getvalify.setClickable(true);
        getvalify.setBackgroundResource(R.drawable.my_update_rights);
        getvalify.setText("发送验证码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every queued callback, including the next countdown tick, so the runnable never
        // touches getvalify after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Success leaves the screen unchanged, because the countdown already started in onClick
     * governs the button; failures are left to DialogCallback's own onError handling.
     */
    void getValifyCode(Object context, String phone) {
        MBproductAPI.getMbValifyCode(context, phone, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    void resetPassword(Object context, String phone, String newPass, String verifyCode) {
        MBproductAPI.resetMbPassword(context, phone, newPass, verifyCode, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                // A confirmed reset shows a toast and closes the screen, returning the user to
                // whatever launched it.
                Toast.makeText(MbResetPasswordActivity.this, "重置密码成功！", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
}
