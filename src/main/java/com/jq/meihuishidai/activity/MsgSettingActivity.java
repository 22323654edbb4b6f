/*
 * Shows one checkbox for message alerts and keeps it in step with a stored "promptCb" preference
 * and the OpenIM notification switch. On API 19 and above, the system notification permission
 * decides: the checkbox mirrors it, and a tap opens the settings screen instead of changing
 * anything directly. Below 19, the stored preference decides, and a tap writes it and applies it
 * at once.
 */
package com.jq.meihuishidai.activity;

import android.os.Build;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.openim.OpenimNotificationHelper;
import com.jq.meihuishidai.util.GrantUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;

/**
 * 消息设置
 */
public class MsgSettingActivity extends BaseActivity {

    @Bind(R.id.prompt_cb)
    CheckBox promptCb;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_msg_setting;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "消息设置", R.mipmap.ic_backx);
        initNotification();
        promptCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNotification(promptCb.isChecked());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the state again here makes the box follow the system setting once the user
        // returns from the settings screen that a tap opened.
        initNotification();
    }

    private void initNotification() {
        if (Build.VERSION.SDK_INT >= 19) {
            boolean enable = GrantUtil.isNotificationEnabled(this);
            promptCb.setChecked(enable);
            SharedPreferencesUtil.getInstance(mContext).putBoolean("promptCb", enable);
            OpenimNotificationHelper.setNotification(enable);
        } else {
            boolean enable = SharedPreferencesUtil.getInstance(this).getBoolean("promptCb");
            promptCb.setChecked(enable);
        }
    }

    private void setNotification(boolean enable) {
        if (Build.VERSION.SDK_INT >= 19) {
            GrantUtil.toSetting( this);
        } else {
            SharedPreferencesUtil.getInstance(mContext).putBoolean("promptCb", enable);
            OpenimNotificationHelper.setNotification(enable);
        }

    }

}
