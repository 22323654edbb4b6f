package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.openim.OpenimLoginHelper;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.bravafen.library.utils.BaseAppManager;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 设置: profile, login password, payout account (what the cash-out screens send the user here
 * to set), message settings, feedback, about, the version, and log out.
 */
public class SettingNewActivity extends BaseActivity {

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_setting_new;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "设置", R.mipmap.ic_backx);
        int[] rows = {R.id.setting_member_center, R.id.setting_password, R.id.setting_zhifubao,
                R.id.setting_msg, R.id.setting_suggestion, R.id.setting_about, R.id.setting_logout};
        for (int id : rows) {
            contentView.findViewById(id).setOnClickListener(this);
        }
        ((TextView) contentView.findViewById(R.id.setting_version)).setText("当前版本 " + CommonUtil.getVersionName(this));
        // Log out only shows for a signed-in user.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN))) {
            contentView.findViewById(R.id.setting_logout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_member_center:
                startIntent(MemberCenterActivity.class);
                break;
            case R.id.setting_password:
                startIntent(ModifyPassWordActivity.class);
                break;
            case R.id.setting_zhifubao:
                // No "type" extra: binding returns here instead of going on to cash out.
                startIntent(ZhiFuBaoBindActivity.class);
                break;
            case R.id.setting_msg:
                startIntent(MsgSettingActivity.class);
                break;
            case R.id.setting_suggestion:
                startIntent(SuggestionActivity.class);
                break;
            case R.id.setting_about:
                startIntent(AboutUsActivity.class);
                break;
            case R.id.setting_logout:
                logout();
                break;
        }
    }

    /**
     * Ends the session on the server, then drops the local one (token, stored and cached user,
     * open screens, chat login) and opens the login screen.
     */
    void logout() {
        UserAPI.userLogout(mContext, new DialogCallback<LzyResponse<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.TOKEN, "");
                SharedPreferencesUtil.getInstance(mContext).putString(SharedPreferencesUtil.USER_INFO, "");
                App.getInstance().clear();
                BaseAppManager.getInstance().clear();
                OpenimLoginHelper.getInstance().loginOutIm();
                startActivity(new Intent(SettingNewActivity.this, LoginFirstPageAcitivity.class));
            }
        });
    }
}
