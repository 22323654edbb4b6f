/*
 * Screen where the user binds a payment account by entering an account, a real name, an 11-digit
 * phone and an SMS code. initView reads the launch type, registers for EventBus and routes three
 * click targets into onClick. The code button starts a 60-second Handler countdown and requests
 * the code; the bind button validates the four fields and calls addZhifubaoAccount. On success the
 * account is posted as UpdateZhifuBaoEven, and the screen either opens WithDrawCashActivity or
 * just finishes, while onDestroy clears the Handler and unregisters.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ZhifubaoAccountBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateZhifuBaoEven;
import com.jq.meihuishidai.util.MD5Utils;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.SignUtil;
import com.jq.meihuishidai.util.StatusBarUtil;

import cz.msebera.android.httpclient.util.TextUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付宝账户绑定
 *
 */

public class ZhiFuBaoBindActivity extends BaseActivity {

    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.account)
    EditText accountEdtext;
    @Bind(R.id.binding)
    Button binding;
    @Bind(R.id.zhifubao_bind_close)
    ImageView close;
    @Bind(R.id.inputphone)
    EditText inputphone;
    @Bind(R.id.getvalify)
    TextView getvalify;
    @Bind(R.id.inputpassword)
    EditText inputpassword;

    /**
     * Handler bound to the thread that creates the activity; runnable reposts itself on it once
     * per second to drive the countdown.
     */
    private Handler mHandler = new Handler();
    /**
     * 1：点击“提现”跳过来的界面，绑定成功后进入提现界面
     */
    int type = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.zhifubaobind_activity_layout;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        //获取启动参数
        Intent intent = getIntent();
        // Overwrites the field default of 1: a launch without a "type" extra gets 0, so only
        // callers that pass 1 are sent on to WithDrawCashActivity after binding.
        type = intent.getIntExtra("type", 0);
        //注册监听器
        close.setOnClickListener(this);
        binding.setOnClickListener(this);
        getvalify.setOnClickListener(this);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getvalify: {
                String phone = inputphone.getText().toString().trim();
                if (phone == null || phone.equals("") || phone.length() != 11) {
                    Toast.makeText(ZhiFuBaoBindActivity.this, "请输入正确的11位手机号码", Toast.LENGTH_LONG).show();
                } else {
                    // Resetting to 60 and removing any queued runnable before posting keeps a
                    // single countdown chain; without removeCallbacks a second tap would run two
                    // chains and drop two seconds per tick. The countdown starts before the
                    // request is sent, whatever its outcome.
                    expired_time = 60;
                    getvalify.setText(expired_time + "秒");
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable, 1000);
                    sendValifycode(this, phone);
                }
            }
            break;
            case R.id.zhifubao_bind_close: {
                finish();
            }
            break;
            case R.id.binding: {
                String account = accountEdtext.getText().toString().trim();
                String realName = name.getText().toString().trim();
                String tel = inputphone.getText().toString().trim();
                String verifyCode = inputpassword.getText().toString().trim();

                // Checks run in order and only the first failing field is reported; all four must
                // pass before the request is made.
                if (account == null || account.equals("")) {
                    Toast.makeText(ZhiFuBaoBindActivity.this, "账号不能为空！", Toast.LENGTH_LONG).show();
                } else if (realName == null || realName.equals("")) {
                    Toast.makeText(ZhiFuBaoBindActivity.this, "真实姓名不能为空！", Toast.LENGTH_LONG).show();
                } else if (tel == null || tel.equals("") || tel.length() != 11) {
                    Toast.makeText(ZhiFuBaoBindActivity.this, "请输入正确的11位手机号码", Toast.LENGTH_LONG).show();
                } else if (verifyCode == null || verifyCode.equals("")) {
                    Toast.makeText(ZhiFuBaoBindActivity.this, "验证码不能为空！", Toast.LENGTH_LONG).show();
                } else {
                    addZhifubaoAccount(this, account, realName, tel, verifyCode);

                }
            }
            break;
        }
    }

    /**
     * 添加支付宝账户
     */
    void addZhifubaoAccount(final Context context, String account, String realName, String tel, String verifyCode) {
        UserAPI.addZhifubaoAccount(context, account, realName, tel, verifyCode, new DialogCallback<LzyResponse<Map<String, ZhifubaoAccountBean>>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "绑定失败" + e.getMessage(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onSuccess(LzyResponse<Map<String, ZhifubaoAccountBean>> mapLzyResponse, Call call, Response response) {
                // The bound account comes back under the "account" key of data. A missing key
                // yields null, which skips the event but is still passed as the "zhifubao" extra
                // when type is 1.
                ZhifubaoAccountBean bean = mapLzyResponse.data.get("account");
                if (bean != null) {
                    UpdateZhifuBaoEven zhifuBaoEven = new UpdateZhifuBaoEven(bean);
                    // This activity is itself registered, so it also receives this event in its
                    // empty updateZhifuBaoEven handler.
                    EventBus.getDefault().post(zhifuBaoEven);
                }
                if (type == 1) {//说明是从提现界面跳转过来的
                    //提现跳转
                    Intent intent = new Intent(ZhiFuBaoBindActivity.this, WithDrawCashActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zhifubao", bean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    private int expired_time;

    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /**
     * 发送短信验证码
     */
    void sendValifycode(final Context context, String tel) {


        String timestamp = System.currentTimeMillis() + "";
        int x = 1000;//得到4位的随机数
        // nextInt(9000) returns 0..8999, so y lies in 1000..9999 and always has four digits; e.g.
        // 234 gives 1234, which is appended to the millisecond timestamp to form nonce.
        int y = x + NONCE_RANDOM.nextInt(9 * x);
        String nonce = timestamp + String.valueOf(y);

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("tel", tel);
        requestMap.put("timestamp", timestamp);
        requestMap.put("nonce", nonce);
        // uid comes from the stored token and is added only when non-empty, so the signature
        // covers tel, timestamp, nonce and, if present, uid.
        String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);

        // 判断uid如果不为空 就加入参数中 进行相关操作
        if (!TextUtils.isEmpty(uid)) {
            requestMap.put("uid", uid);
        }
        // The filtered parameters are joined into one string, a fixed suffix is appended, and the
        // result is hashed by MD5Utils.md5Decode32. This digest is sent as the signature alongside
        // tel, timestamp and nonce.
        String paramString = SignUtil.createLinkString(SignUtil.paraFilter(requestMap));
        paramString += "YOUR_API_SECRET";
        paramString = MD5Utils.md5Decode32(paramString);
        UserAPI.verifycode(context, tel, timestamp, nonce, paramString, new DialogCallback<LzyResponse<Map<String, String>>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }

            @Override
            public void onSuccess(LzyResponse<Map<String, String>> lzyResponse, Call call, Response response) {

                // On success the button is disabled and its background changed; initVcode restores
                // both when the countdown reaches zero.
                getvalify.setClickable(false);
                getvalify.setBackgroundResource(R.color.white);

            }
        });

    }

    /**
     * 设置验证码按钮样式
     */
    private void initVcode() {
        getvalify.setClickable(true);
        getvalify.setBackgroundResource(R.drawable.my_update_rights);
        getvalify.setText("发送验证码");

    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Decrements before displaying, so the first tick after a start at 60 shows 59 and the
            // last shows 0, after which initVcode replaces the text with the send label.
            expired_time--;
            getvalify.setText(expired_time + "秒");

            if (expired_time <= 0) {
                initVcode();

            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateZhifuBaoEven(UpdateZhifuBaoEven updateZhifuBaoEven) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending message, stopping the countdown so runnable cannot
        // reach the views after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
