/*
 * Lists activity-center entries fetched through UserAPI.activity in a ListView. The activity
 * registers on the default EventBus in initView and unregisters in onDestroy. While registered, an
 * integral-update event clears and refetches the list, and a bind-phone event shows a toast and
 * opens BindingActivity. Closing a screen that was opened with the flag "guideActivity" posts
 * AppGuideEven.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.ActionCenterAdapter;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.ActionCenterBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.AppGuideEven;
import com.jq.meihuishidai.evenbus.BindPhoneEven;
import com.jq.meihuishidai.evenbus.UpdateIntegralEven;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActionCenterActivity extends BaseActivity {

    @Bind(R.id.action_center_lv)
    ListView actionCenterLv;
    /**
     * Accumulates every fetched entry and is the list handed to the adapter, so it must be emptied
     * before a refetch.
     */
    private List<ActionCenterBean> list = new ArrayList<>();
    private ActionCenterAdapter actionCenterAdapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_action_center;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "活动中心", R.mipmap.ic_backx);
        EventBus.getDefault().register(this);
        actionCenterAdapter = new ActionCenterAdapter(this);
        actionCenterLv.setAdapter(actionCenterAdapter);
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {

        UserAPI.activity(this, new DialogCallback<LzyResponse<Map<String, List<ActionCenterBean>>>>(this) {

            @Override
            public void onSuccess(LzyResponse<Map<String, List<ActionCenterBean>>> mapLzyResponse, Call call, Response response) {
                // Expects the entries under the "list" key of the response's data map. They are
                // appended, so calling getData twice without clearing would show each entry twice.
                List<ActionCenterBean> beanList = mapLzyResponse.data.get("list");
                list.addAll(beanList);
                actionCenterAdapter.setDataSource(list);
            }
        });

    }

    /**
     * 更新积分事件
     *
     * @param updateIntegralEven
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateIntegralEven updateIntegralEven) {
        // Clearing first keeps the refetch from duplicating the entries already shown.
        list.clear();
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BindPhoneEven(BindPhoneEven bindPhoneEven){
        toastShow("请绑定手机");
        startIntent(BindingActivity.class);


    }

    @Override
    protected void onDestroy() {

        // Posted before super.onDestroy, and only when the launching intent carried the flag
        // guideActivity.
        if ("guideActivity".equals(getIntent().getStringExtra("flag"))) {
            EventBus.getDefault().post(new AppGuideEven());
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
