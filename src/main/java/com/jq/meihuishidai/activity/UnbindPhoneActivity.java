/*
 * Verifies the phone number saved in preferences with an SMS code before that number can be
 * changed. Tapping the send button starts a 60-second countdown driven by a Handler and asks
 * LoginTwoRigisterActivity to send the code. Tapping next sends the typed code to
 * UserAPI.checkUserCode, and only a successful reply ends the screen with result code 2. The
 * countdown Runnable and onClick share expiredTime, and onDestroy drops any pending tick.
 */
package com.jq.meihuishidai.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.bravafen.library.utils.ToastUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * First step of changing the bound phone: proves the old number with an SMS code. On success it
 * finishes with result code 2, on which BindingActivity asks for the new number.
 */
public class UnbindPhoneActivity extends BaseActivity {

    EditText codeEt;
    TextView getCodeTv;
    private String phone;
    /**
     * Seconds left in the send-code countdown; onClick sets it to 60 and runnable lowers it.
     */
    private int expiredTime;
    /**
     * Created while the activity is constructed, so runnable runs on the main thread and may touch
     * views.
     */
    private Handler mHandler = new Handler();

    /**
     * Runs once a second and decrements before showing the value, so a countdown started at 60
     * shows 59 on its first tick. At 0 it restores the button text and clickability and stops
     * re-posting itself.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            expiredTime--;
            getCodeTv.setText(expiredTime + "秒");
            if (expiredTime <= 0) {
                getCodeTv.setClickable(true);
                getCodeTv.setText("发送验证码");
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_unbind_phone;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "验证原手机", R.mipmap.ic_backx);
        phone = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.PHONE);
        ((TextView) contentView.findViewById(R.id.unbind_phone_tv)).setText(CommonUtil.anonymousName(phone));
        codeEt = (EditText) contentView.findViewById(R.id.unbind_code_et);
        getCodeTv = (TextView) contentView.findViewById(R.id.unbind_get_code);
        getCodeTv.setOnClickListener(this);
        contentView.findViewById(R.id.unbind_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unbind_get_code:
                expiredTime = 60;
                // Making the view unclickable stops a second tap from starting a parallel
                // countdown while one is running.
                getCodeTv.setClickable(false);
                getCodeTv.setText(expiredTime + "秒");
                mHandler.postDelayed(runnable, 1000);
                // The code goes to the number read from preferences, not to anything typed on this
                // screen.
                LoginTwoRigisterActivity.sendVerifyCode(this, phone);
                break;
            case R.id.unbind_next:
                String code = codeEt.getText().toString().trim();
                // The input is trimmed first, so whitespace-only input counts as empty and no
                // request is sent.
                if (code.length() == 0) {
                    ToastUtils.showShortToast(mContext, "请输入验证码");
                    return;
                }
                UserAPI.checkUserCode(this, phone, code, new DialogCallback<LzyResponse<Map<String, String>>>(this) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                        // Only the success path sets a result and finishes, so a rejected code
                        // leaves the user on this screen.
                        setResult(2);
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending countdown tick so runnable does not update views after the activity
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
