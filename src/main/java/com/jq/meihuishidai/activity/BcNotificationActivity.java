/*
 * Shows a message center screen. Tapping the notice row opens BcNotificationDetailActivity, and
 * the back icon finishes the activity. Only these two views get click listeners, and both route to
 * onClick.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.util.StatusBarUtil;

/**
 * 消息中心 系统垂直
 */

public class BcNotificationActivity extends BaseActivity {
    @Bind(R.id.notification_startlayout)
    RelativeLayout notification_startlayout;
    @Bind(R.id.start)
    TextView start;
    @Bind(R.id.notification_notice)
    LinearLayout notification_notice;
    @Bind(R.id.ivback)
    ImageView ivback;

    @Override
    protected int getContentViewResId() {
        return R.layout.bc_notification_activity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        // Translucent status is turned off in the line above, then StatusBarUtil is given true and
        // the white color resource for the status bar.
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        notification_notice.setOnClickListener(this);
        ivback.setOnClickListener(this);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs first for every click. The switch then handles the
        // two ids this screen listens to.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.notification_notice:
                Intent intent = new Intent(this, BcNotificationDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.ivback:
                finish();
                break;
            default:
                break;
        }
    }
}
