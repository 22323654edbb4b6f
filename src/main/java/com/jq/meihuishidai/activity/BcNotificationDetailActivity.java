/*
 * Shows a list of notifications in a ListView through NotificationAdapter. The list is filled with
 * ten NotificationBean objects built with the no-argument constructor, not with loaded data. The
 * back icon finishes the activity.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.NotificationAdapter;
import com.jq.meihuishidai.bean.NotificationBean;
import com.jq.meihuishidai.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心 系统垂直详情
 */

public class BcNotificationDetailActivity extends BaseActivity {
    NotificationAdapter adapter;

    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.noticelistview)
    ListView noticelistview;

    @Override
    protected int getContentViewResId() {
        return R.layout.bc_notification_detail_activity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // Each call adds ten more beans. list is declared further down, but as a field it is
        // initialized at construction, so it already exists when this loop runs.
        for (int i = 0; i < 10; i++) {
            NotificationBean bean = new NotificationBean();
            list.add(bean);
        }
        adapter = new NotificationAdapter(this, list);
        noticelistview.setAdapter(adapter);
        ivback.setOnClickListener(this);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * Passed to the adapter in initView after the ten placeholder beans are added.
     */
    List<NotificationBean> list = new ArrayList<NotificationBean>();

    @Override
    public void onClick(View v) {
        // Base handling runs first. Only ivback is handled here, and any other id does nothing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            default:
                break;
        }
    }
}
