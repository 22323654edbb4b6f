package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.SharedPreferencesUtil;

/**
 * 账户安全: the gold-mall payment password. MB_PASSTYPE "1" means none is set yet, so the row
 * sets one; otherwise it changes it, and the second row resets a forgotten one.
 */
public class MbAccountSafeActivity extends BaseActivity {

    TextView payPasswordTv;
    TextView forgetPasswordTv;
    private boolean hasPassword;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_mb_account_safe;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "账户安全", R.mipmap.ic_backx);
        payPasswordTv = (TextView) contentView.findViewById(R.id.mb_safe_pay_password);
        forgetPasswordTv = (TextView) contentView.findViewById(R.id.mb_safe_forget_password);
        payPasswordTv.setOnClickListener(this);
        forgetPasswordTv.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on return, since MbSetPasswordActivity stores "0" once a password is set.
        hasPassword = !"1".equals(SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.MB_PASSTYPE));
        payPasswordTv.setText(hasPassword ? "修改支付密码" : "设置支付密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mb_safe_pay_password:
                startIntent(hasPassword ? MbModifyPasswordActivity.class : MbSetPasswordActivity.class);
                break;
            case R.id.mb_safe_forget_password:
                startIntent(MbResetPasswordActivity.class);
                break;
        }
    }
}
