/*
 * Changes the account password in two server steps. Tapping sure checks that the old password is
 * six characters, hashes it with MD5Utils.md5Decode32 and sends it to MBproductAPI.checkPassWord.
 * Only when that check succeeds are the new and confirm fields validated, hashed and passed with
 * the old hash to modifyMbPassword. The forget-password link opens MbResetPasswordActivity
 * instead.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.jq.meihuishidai.util.StatusBarUtil;

import okhttp3.Call;
import okhttp3.Response;

public class MbModifyPasswordActivity extends BaseActivity {
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.oldpassword)
    EditText oldpassword;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.surepassword)
    EditText surepassword;
    @Bind(R.id.sure)
    TextView sure;
    @Bind(R.id.forgetpassword)
    TextView forgetpassword;

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_modify_password_activity;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.lines_gray);
        forgetpassword.setOnClickListener(this);
        sure.setOnClickListener(this);
        ivback.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            case R.id.forgetpassword:
                Intent intent = new Intent(this, MbResetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.sure:
                String oldpa = oldpassword.getText().toString();
                // The old password must be exactly six characters. Only its hash is sent to the
                // server, never the raw text.
                if (oldpa == null || oldpa.equals("") || oldpa.length() != 6) {
                    Toast.makeText(this, "请输入六位数的旧密码", Toast.LENGTH_LONG).show();
                    return;
                }
                String oldmd5Pass = MD5Utils.md5Decode32(oldpa);
                checkPassWord(this, oldmd5Pass);

        }
    }

    /**
     * Sends the old and new hashes and reports the outcome in a toast. The screen stays open after
     * success.
     */
    void modifyPassword(Object context, String oldPassWord, String newPassWord) {
        MBproductAPI.modifyMbPassword(context, oldPassWord, newPassWord, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(MbModifyPasswordActivity.this, "密码修改成功！", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The exception message is shown after DialogCallback's own error handling has
                // run.
                Toast.makeText(MbModifyPasswordActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The new-password fields are read inside the success callback, so they are validated against
     * whatever the user has typed by the time the server confirms the old password.
     */
    void checkPassWord(final Context context, final String md5Pass) {
        MBproductAPI.checkPassWord(context, md5Pass, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                String newpa = password.getText().toString();
                String repa = surepassword.getText().toString();
                if (newpa == null || newpa.equals("") || newpa.length() != 6) {
                    Toast.makeText(MbModifyPasswordActivity.this, "请输入六位数的新密码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (repa == null || repa.equals("") || repa.length() != 6) {
                    Toast.makeText(MbModifyPasswordActivity.this, "请再次输入六位数的密码", Toast.LENGTH_LONG).show();
                    return;
                }
                // Both entries must be six characters and identical, e.g. "123456" and "123465"
                // are rejected here before any second request.
                if (!newpa.equals(repa)) {
                    Toast.makeText(MbModifyPasswordActivity.this, "新密码与再次输入密码不一致", Toast.LENGTH_LONG).show();
                    return;
                }
                String newmd5Pass = MD5Utils.md5Decode32(newpa);
                modifyPassword(this, md5Pass, newmd5Pass);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Every error from this check is reported with the same fixed message, and no
                // change request is sent.
                Toast.makeText(context, "原密码输入不正确！", Toast.LENGTH_LONG).show();
            }
        });

    }
}
