/*
 * Screen where the user types a six-character password twice and submits it. initView sends clicks
 * on the back arrow and the confirm button to onClick, which either closes the screen or checks
 * both fields in turn, stopping with a toast at the first failure. A password that passes is run
 * through MD5Utils and sent with MBproductAPI.setPassWord. The callback then either stores a
 * preference flag and finishes, or shows the error text. ButterKnife binds the views in onCreate,
 * after the base class setup.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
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
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;

import okhttp3.Call;
import okhttp3.Response;

public class MbSetPasswordActivity extends BaseActivity {


    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.surepassword)
    EditText surepassword;
    @Bind(R.id.sure)
    TextView sure;
    @Override
    protected int getContentViewResId() {
        return R.layout.mb_set_password_activity;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this,true,R.color.lines_gray);
        // Both listeners are this activity, so these clicks reach onClick below.
        ivback.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs for every click first; only the back and confirm ids are handled
        // here, and any other id does nothing more.
        super.onClick(v);
        switch (v.getId()){
            //返回
            case R.id.ivback:
                finish();
                break;
            case R.id.sure:
                String pastr = password.getText().toString();
                String againPasstr = surepassword.getText().toString();
                // Checks run in order: first field length, second field length, then equality. For
                // example, 123456 and 123465 pass both length checks and stop at the mismatch
                // toast.
                if(pastr==null||pastr.equals("")||pastr.length()!=6){
                    Toast.makeText(MbSetPasswordActivity.this,"请输入六位数密码！",Toast.LENGTH_LONG).show();
                    return;
                }
                if(againPasstr==null||againPasstr.equals("")||againPasstr.length()!=6){
                    Toast.makeText(MbSetPasswordActivity.this,"请再次输入六位数密码！",Toast.LENGTH_LONG).show();
                    return;
                }
                if(!pastr.equals(againPasstr)){
                    Toast.makeText(MbSetPasswordActivity.this,"请再次输入密码与密码不一致！",Toast.LENGTH_LONG).show();
                    return;
                }
                //将密码MD5加密
                String md5Pass =  MD5Utils.md5Decode32(pastr);
                // Only the hashed value, not the typed text, is handed to checkPassWord.
                checkPassWord(MbSetPasswordActivity.this,md5Pass);

                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The context is used only for the toasts; finishing and the preference write act on this
     * activity.
     */
    void checkPassWord(final Context context, String md5Pass){
        MBproductAPI.setPassWord(context, md5Pass, new DialogCallback<LzyResponse<String>>(MbSetPasswordActivity.this,false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(context,"设置密码成功！",Toast.LENGTH_LONG).show();
                // Stores "0" under MB_PASSTYPE, then closes the screen.
                SharedPreferencesUtil.getInstance(MbSetPasswordActivity.this.mContext).putString(SharedPreferencesUtil.MB_PASSTYPE,"0");
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Base error handling runs first; the toast then falls back to a fixed failure
                // text when the exception has a null or empty message.
                super.onError(call, response, e);
                String msg = e.getMessage();
                if (msg == null || msg.equals("")) {
                    msg = "设置密码失败";
                }
                Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
            }
        });
    }
}
