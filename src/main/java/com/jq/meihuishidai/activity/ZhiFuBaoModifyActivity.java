/*
 * Screen for changing a saved payment account: it fills name and account from the "zhifubao" bean
 * in the launch intent, then lets the user request an SMS code and submit changes. The code button
 * checks the phone and calls sendValifycode, which starts the 60-second countdown only after the
 * server accepts the request. Submitting validates four fields plus the bean and calls modify,
 * which posts UpdateZhifuBaoEven, returns name and account with result code 1, and finishes.
 * Because this activity also subscribes, its own event replaces zhifubaoAccountBean before it
 * closes.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * 修改支付宝账号界面
 *
 */

public class ZhiFuBaoModifyActivity extends BaseActivity {

    @Bind(R.id.zhifubao_mf_name)
    EditText name;
    @Bind(R.id.zhifubao_mf_account)
    EditText accountEditText;
    @Bind(R.id.zhifubao_modify)
    TextView zhifubao_modify;
    @Bind(R.id.zhifubaomodify_close_layout)
    LinearLayout close;
    @Bind(R.id.zhifubao_mf_phone)
    EditText phone;

    @Bind(R.id.zhifubao_mf_password)
    EditText password;
    @Bind(R.id.zhifubao_mfgetpa)
    TextView zhifubao_mfgetpa;

    private Handler mHandler = new Handler();

    /**
     * Account being edited, and its id is what modify sends. A launch without the "zhifubao" extra
     * leaves it null, and submission is then refused.
     */
    ZhifubaoAccountBean zhifubaoAccountBean;

    @Override
    protected int getContentViewResId() {
        return R.layout.zhifubao_modify;
    }

    @Override
    protected void initView(View contentView) {
        EventBus.getDefault().register(this);
        setisTranslucentStatus(true);
        zhifubao_modify.setOnClickListener(this);
        close.setOnClickListener(this);
        zhifubao_mfgetpa.setOnClickListener(this);
        Intent intent = getIntent();
        zhifubaoAccountBean = (ZhifubaoAccountBean) intent.getSerializableExtra("zhifubao");
        initData();

        // Puts the code button in its clickable send state before the user can tap it.
        initVcode();

    }

    void initData() {
        // The fields stay empty when no bean was passed.
        if (zhifubaoAccountBean != null) {
            name.setText(zhifubaoAccountBean.getReal_name());
            accountEditText.setText(zhifubaoAccountBean.getCash_account());

        }

    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhifubao_modify: {

                String account = accountEditText.getText().toString().trim();
                String realName = name.getText().toString().trim();
                String tel = phone.getText().toString().trim();
                String verifyCode = password.getText().toString().trim();
                if (account == null || account.equals("")) {
                    Toast.makeText(ZhiFuBaoModifyActivity.this, "账号不能为空！", Toast.LENGTH_LONG).show();
                } else if (realName == null || realName.equals("")) {
                    Toast.makeText(ZhiFuBaoModifyActivity.this, "真实姓名不能为空！", Toast.LENGTH_LONG).show();
                } else if (tel == null || tel.equals("") || tel.length() != 11) {
                    Toast.makeText(ZhiFuBaoModifyActivity.this, "请输入正确的11位手机号码", Toast.LENGTH_LONG).show();
                } else if (verifyCode == null || verifyCode.equals("")) {
                    Toast.makeText(ZhiFuBaoModifyActivity.this, "验证码不能为空！", Toast.LENGTH_LONG).show();
                } else if (zhifubaoAccountBean == null) {
                    Toast.makeText(ZhiFuBaoModifyActivity.this, "修改失败 ！", Toast.LENGTH_LONG).show();
                } else {
                    //修改支付宝账户
                    modify(this, zhifubaoAccountBean.getId(), realName, account, tel, verifyCode);

                }


            }
            break;

            case R.id.zhifubaomodify_close_layout: {
                finish();
            }
            break;
            case R.id.zhifubao_mfgetpa: {
                // Unlike the submit path, the text is not trimmed here, so surrounding spaces
                // count toward the 11 characters.
                String tel = phone.getText().toString();
                if (tel == null || tel.equals("") || tel.length() != 11) {
                    Toast.makeText(ZhiFuBaoModifyActivity.this, "请输入正确的11位手机号码！", Toast.LENGTH_LONG).show();
                } else {
                    //取得验证码
                    expired_time = 60;
                    // expired_time is reset to 60 before the request, but the countdown only
                    // starts in the success callback of sendValifycode. A failed request therefore
                    // leaves the button clickable.
                    sendValifycode(this, tel);

                }
            }

            break;
        }
    }

    /**
     * 修改支付宝账户
     */
    void modify(final Context context, String id, String realName, String account, String tel, String verifyCode) {
        UserAPI.modifyZhifubao(context, id, realName, account, tel, verifyCode, new DialogCallback<LzyResponse<Map<String, ZhifubaoAccountBean>>>(this, false) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(ZhiFuBaoModifyActivity.this, "修改失败 ！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(LzyResponse<Map<String, ZhifubaoAccountBean>> mapLzyResponse, Call call, Response
                    response) {
                // A missing "account" key gives null: no event is posted and the result intent
                // carries no extras, yet result code 1 is still set.
                ZhifubaoAccountBean bean = mapLzyResponse.data.get("account");
                if (bean != null) {
                    UpdateZhifuBaoEven zhifuBaoEven = new UpdateZhifuBaoEven(bean);
                    EventBus.getDefault().post(zhifuBaoEven);
                }
                Intent intent=new Intent();
                if (bean != null) {
                    intent.putExtra("name",bean.getReal_name());
                    intent.putExtra("account",bean.getCash_account());
                }
                // The caller receives result code 1 with "name" and "account" extras taken from
                // the returned bean.
                setResult(1,intent);
                finish();
            }
        });


    }

    private int expired_time;

    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /**
     * 发送短信验证码，成功后开始倒计时
     */
    void sendValifycode(final Context context, String tel) {

        String timestamp = System.currentTimeMillis() + "";
        int x = 1000;//得到4位的随机数
        // y = 1000 + nextInt(9000) lies in 1000..9999; e.g. 42 gives 1042, which is appended to
        // the millisecond timestamp so that nonce ends in four digits.
        int y = x + NONCE_RANDOM.nextInt(9 * x);
        String nonce = timestamp + String.valueOf(y);

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("tel", tel);
        requestMap.put("timestamp", timestamp);
        requestMap.put("nonce", nonce);
        String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);

        // 判断uid如果不为空 就加入参数中 进行相关操作
        if (!TextUtils.isEmpty(uid)) {
            requestMap.put("uid", uid);
        }
        // The signature is made from the filtered, joined parameters plus a fixed suffix, hashed
        // by MD5Utils.md5Decode32. uid is covered only when a stored token exists.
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

                zhifubao_mfgetpa.setClickable(false);
                zhifubao_mfgetpa.setBackgroundResource(R.color.white);
                zhifubao_mfgetpa.setText(expired_time + "秒");
                // Removing before posting keeps a single countdown chain even if a second success
                // arrives while one is running.
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, 1000);

            }
        });

    }

    /**
     * Runs at start and when runnable reaches zero, restoring clickability, background, text color
     * and the send label.
     */
    private void initVcode() {

        zhifubao_mfgetpa.setClickable(true);
        zhifubao_mfgetpa.setBackgroundResource(R.drawable.my_update_rights);
        zhifubao_mfgetpa.setTextColor(getResources().getColor(R.color.button_onclick));

        zhifubao_mfgetpa.setText("发送验证码");

    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            expired_time--;
            zhifubao_mfgetpa.setText(expired_time + "秒");

            // From 60 the runnable fires about 60 times, showing 59 down to 0 before initVcode
            // resets the label.
            if (expired_time <= 0) {
                initVcode();

            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // runnable is the only thing posted to mHandler here; removing it first stops ticks from
        // reaching the views during teardown.
        mHandler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A first Back press finishes without calling setResult, so the caller sees no result code
        // 1. Held-key repeats fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
           finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * 接收支付宝账户更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateZhifuBaoEven(UpdateZhifuBaoEven updateZhifuBaoEven) {
        // Also receives the event this activity posts in modify, so zhifubaoAccountBean becomes
        // the event's getMsg() value.
        zhifubaoAccountBean = updateZhifuBaoEven.getMsg();

    }
}
