/*
 * Resets the account password using the phone number and an SMS code. Tapping getvalify checks for
 * an 11-character phone and calls valifyTel. An unregistered number opens a dialog that leads to
 * registration; otherwise sendValifycode starts a 60-second countdown on the button and requests a
 * signed code. Tapping confirm_btn checks phone, code and password and calls forgetPassword. On
 * success a dialog either logs out and opens the login page, when isLogin is true, or finishes.
 * expired_time is shared by onClick, sendValifycode and the runnable, and onDestroy clears
 * mHandler's queue.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.openim.OpenimLoginHelper;
import com.jq.meihuishidai.util.MD5Utils;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.SignUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.bravafen.library.utils.BaseAppManager;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ModifyPassWordActivity extends BaseActivity {

    @Bind(R.id.confirm_btn)
    TextView confirm_btn;

    @Bind(R.id.newpassword)
    EditText newpassword;

    @Bind(R.id.valifycode)
    EditText valifycode;

    @Bind(R.id.getvalify)
    TextView getvalify;


    @Bind(R.id.phone_num)
    EditText phone_num;

    @Bind(R.id.close)
    ImageView close;


    /**
     * Holds whichever dialog was shown last; each negative button cancels it through this field.
     */
    AlertDialog dialog;

    /**
     * Seconds left on the code countdown: set to 60 in onClick and decremented once per runnable
     * tick.
     */
    private int expired_time;

    private Handler mHandler = new Handler();

    boolean isLogin = true;  //默认已登录

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.modify_password_activity_layout;
    }

    @Override
    protected void initView(View contentView) {

        // When the extra is absent the default true applies, so the success dialog logs out before
        // opening the login page.
        isLogin = getIntent().getBooleanExtra("isLogin", true);
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        // Puts the button into its clickable 发送验证码 state before the listeners are attached.
        initVcode();
        // This activity listens for all three views, and onClick dispatches by view id.
        getvalify.setOnClickListener(this);
        confirm_btn.setOnClickListener(this);
        close.setOnClickListener(this);

    }

    /**
     * 验证手机号
     *
     * @param context
     * @param tel
     */
    void valifyTel(Context context, String tel) {
        UserAPI.valifyTel(context, tel, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(LzyResponse<String> lzyResponse, Call call, Response response) {
                // Only response data that contains this exact phrase counts as unregistered; null
                // data or any other text goes on to send the code.
                if (lzyResponse.data != null && lzyResponse.data.contains("该手机号未被注册")) {

                    showDialognotRegister("手机号未被注册", "去注册");

                } else {
                    sendValifycode(ModifyPassWordActivity.this, tel);
                }
            }
        });
    }


    /**
     * 提示手机号未注册，确认后跳转注册页（已登录时先退出登录）
     */
    void showDialognotRegister(String title, String positivebutton) {
        dialog = new AlertDialog.Builder(this).setTitle(title)
                .setPositiveButton(positivebutton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // When logged in, logout is requested, but the register page below is
                        // opened at once without waiting for the reply.
                        if (isLogin) {
                            //退出登录
                            UserAPI.userLogout(mContext, new DialogCallback<LzyResponse<Map<String, Object>>>(ModifyPassWordActivity.this) {
                                @Override
                                public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                                    //退出IM聊天

                                    SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.TOKEN, "");
                                    BaseAppManager.getInstance().clear();
                                    OpenimLoginHelper.getInstance().loginOutIm();

                                }
                            });

                        }

                        Intent intent = new Intent(ModifyPassWordActivity.this, LoginTwoRigisterActivity.class);
                        startActivity(intent);


                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog.cancel();
                    }
                }).create();
        dialog.show();

    }

    /**
     * 密码修改成功提示，已登录时确认后退出登录并跳转登录页
     */
    void showDialogConfirm(String title, String positivebutton) {
        dialog = new AlertDialog.Builder(this).setTitle(title)
                .setPositiveButton(positivebutton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Here, unlike the unregistered dialog, the login page is opened inside
                        // the logout success callback, so it appears only once logout has
                        // succeeded.
                        if (isLogin) {
                            //退出登录
                            UserAPI.userLogout(mContext, new DialogCallback<LzyResponse<Map<String, Object>>>(ModifyPassWordActivity.this) {
                                @Override
                                public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                                    //退出IM聊天

                                    SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.TOKEN, "");
                                    BaseAppManager.getInstance().clear();

                                    OpenimLoginHelper.getInstance().loginOutIm();

                                    Intent intent = new Intent(ModifyPassWordActivity.this, LoginFirstPageAcitivity.class);
                                    startActivity(intent);

                                }
                            });

                        } else {
                            // Opened from the login screen (forgot password), so closing returns to it.
                            finish();
                        }


                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog.cancel();
                    }
                }).create();
        dialog.show();

    }

    /**
     * 验证修改密码
     *
     * @param context
     */
    void resetPassword(Context context, String tel, String verifyCode, String password) {
        UserAPI.forgetPassword(context, tel, verifyCode, password, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(LzyResponse<String> lzyResponse, Call call, Response response) {
                // The response data is ignored; reaching onSuccess alone triggers the success
                // dialog.
                showDialogConfirm("修改密码成功", "去登录");
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getvalify:
                // Reset on every tap, before the phone is validated, so each countdown starts from
                // 60.
                expired_time = 60;
                //验证手机是否注册

                String phone = phone_num.getText().toString().trim();

                // Requires exactly 11 characters after trimming; a 10-character entry, for
                // example, only shows this toast and no request is sent.
                if (phone != null && !phone.equals("") && phone.length() == 11) {

                    //验证是否被注册
                    valifyTel(ModifyPassWordActivity.this, phone);

                } else {
                    Toast.makeText(ModifyPassWordActivity.this, "请输入正确的11位手机号码！", Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.confirm_btn:

                String phone1 = phone_num.getText().toString().trim();
                String password = newpassword.getText().toString().trim();
                String valicode = valifycode.getText().toString().trim();

                // The checks run phone, then code, then password, and only the first failure is
                // reported.
                if (phone1 != null && !phone1.equals("") && phone1.length() == 11) {
                    if (valicode != null && !valicode.equals("")) {
                        if (password != null && !password.equals("")) {
                            //修改密码
                            resetPassword(ModifyPassWordActivity.this, phone1, valicode, password);

                        } else {
                            Toast.makeText(ModifyPassWordActivity.this, "密码不能为空！", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(ModifyPassWordActivity.this, "验证码不能为空！", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(ModifyPassWordActivity.this, "请输入正确的11位手机号码！", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.close:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 发送验证码
     *
     * @param context
     * @param tel
     */
    void sendValifycode(Context context, String tel) {

        // The countdown starts before tel is checked. With expired_time at 60 the button reads 60秒
        // and the first tick runs one second later.
        getvalify.setClickable(false);
        getvalify.setText(expired_time + "秒");
        getvalify.setBackgroundResource(R.color.white);
        mHandler.postDelayed(runnable, 1000);
        if (TextUtils.isEmpty(tel)) {
            Toast.makeText(context, "请输入手机号码", Toast.LENGTH_LONG).show();
        } else {
            String timestamp = System.currentTimeMillis() + "";
            // nextInt(9000) yields 0 to 8999, so adding 1000 gives a four-digit value from 1000 to
            // 9999. Appended to the millisecond timestamp it forms nonce, for example the
            // timestamp digits followed by 4821.
            String randomCode = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
            String nonce = timestamp + randomCode;

            Map<String, String> map = new HashMap<>();
            map.put("tel", tel);
            map.put("timestamp", timestamp);
            map.put("nonce", nonce);
            // The stored TOKEN value goes into map as uid only when it is non-empty, so it affects
            // the signature only when a token is stored.
            String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
            if (!TextUtils.isEmpty(uid)) {
                map.put("uid", uid);
            }
            // sign is the MD5 of the string built by SignUtil.paraFilter and createLinkString,
            // followed by a fixed suffix; any change to the keys or values in map changes the
            // result.
            String linkString = SignUtil.createLinkString(SignUtil.paraFilter(map));
            String sign = linkString + "SIGN_SECRET_PLACEHOLDER";
            sign = MD5Utils.md5Decode32(sign);


            UserAPI.verifycode(context, tel, timestamp, nonce, sign, new DialogCallback<LzyResponse<Map<String, String>>>(this, false) {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }

                // Nothing is done on success; the countdown started above runs either way.
                @Override
                public void onSuccess(LzyResponse<Map<String, String>> lzyResponse, Call call, Response response) {
                }
            });
        }
    }

    /**
     * Restores the idle button state; it is called from initView and when the countdown reaches 0.
     */
    private void initVcode() {
        getvalify.setClickable(true);
        getvalify.setBackgroundResource(R.drawable.my_update_rights);
        getvalify.setText("发送验证码");
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick decrements and then shows the value, so from 60 the label runs 59秒 down to
            // 0秒. At 0 initVcode replaces it at once, which keeps the button locked for 60
            // seconds.
            expired_time--;
            getvalify.setText(expired_time + "秒");
            if (expired_time <= 0) {
                initVcode();
            } else {
                // Reposts itself until the count reaches zero; these pending posts are what
                // onDestroy removes.
                mHandler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    protected void onDestroy() {
        // After the base teardown the handler queue is cleared with a null token, which removes
        // every pending tick so none touches getvalify once the screen is gone.
        super.onDestroy();
        //清除Handler队列
        mHandler.removeCallbacksAndMessages(null);
    }
}
