/*
 * Lists invite rewards and the withdrawable amount. initView registers with EventBus, attaches an
 * adapter over the shared list and calls getData, which loads a page from UserAPI.getInviteList.
 * The callback filters out not-yet-activated entries, appends the rest to the list and writes the
 * available amount into price. An UpdateInviteCashEven with its refresh flag set reloads the data
 * on the main thread. The buttons open the cash-out or invite screens or close this one.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.TaskRewardAdapter;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.TaskRewardBean;
import com.jq.meihuishidai.bean.TaskRewardBeanAll;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateInviteCashEven;
import com.jq.meihuishidai.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskRewardPageActivity extends BaseActivity {
    @Bind(R.id.myListview)
    ListView myListview;
    TaskRewardAdapter adapter;
    @Bind(R.id.gotocash)
    TextView gotocash;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.price)
    TextView price;
    /**
     * Backing store shared with the adapter; getData clears it and appends the filtered response
     * entries.
     */
    List<TaskRewardBean> list=new ArrayList<>();
    /**
     * When page is 1, the next response replaces the list instead of appending to it.
     */
    int page=1;

    @Bind(R.id.toinvite)
    TextView toinvite;

    @Override
    protected int getContentViewResId() {
        return R.layout.task_reward_page;
    }

    @Override
    protected void initView(View contentView) {
        // Registration lets updateInviteCash receive refresh events while this screen exists.
        EventBus.getDefault().register(this);
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true,R.color.white);
        adapter=new TaskRewardAdapter(this,list);
        myListview.setAdapter(adapter);
        back.setOnClickListener(this);
        gotocash.setOnClickListener(this);
        getData(this);
        toinvite.setOnClickListener(this);

    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.gotocash:{
                Intent intent=new Intent(this,TaskRewardToCashActivity.class);
                startActivity(intent);
            }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.toinvite:{
                Intent task1intent = new Intent(this, InviteFriendPageActivity.class);
                startActivity(task1intent);
            }
            break;
        }

    }

    void getData(Context context){
        UserAPI.getInviteList(context, page, new DialogCallback<LzyResponse<TaskRewardBeanAll>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<TaskRewardBeanAll> listLzyResponse, Call call, Response response) {
                // Clearing before adding means a reload on page 1, such as one triggered by an
                // event, does not duplicate rows.
                if(page==1){
                    list.clear();
                }
                if(listLzyResponse.data!=null){
                    List<TaskRewardBean> nlist=listLzyResponse.data.getInvite_bill_vo_list();
                    if(nlist!=null){
                        // Filtering returns a new list, so the response's own list is left
                        // unchanged.
                        nlist=deletNojihuo(nlist);
                    }
                    if(nlist!=null&&nlist.size()>0){
                        list.addAll(nlist);
                        adapter.notifyDataSetChanged();
                    }
                    // Called again so that a cleared list with no new entries still refreshes the
                    // view.
                    adapter.notifyDataSetChanged();
                }
                String reward=listLzyResponse.data!=null?listLzyResponse.data.getAvailable_amount():null;
                // A missing amount leaves the previous price text in place.
                if(reward!=null){
                    price.setText(reward);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInviteCash(UpdateInviteCashEven updateInviteCashEven){
        // Events whose refresh flag is false are ignored.
        if(updateInviteCashEven.isRefresh()){
            getData(this);
        }
    }

    // Drops entries whose status marks them as not yet activated
    List<TaskRewardBean> deletNojihuo(List<TaskRewardBean> list){
        // Builds a new list in the original order. For example, statuses A, 未激活 and null keep the
        // A and null entries, because only an exact match of the inactive status is skipped.
        List<TaskRewardBean> newList=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            TaskRewardBean bean=list.get(i);
            String status=bean.getStatus();
            if(status!=null&&status.equals("未激活")){
                continue;
            }
            newList.add(bean);
        }
        return newList;
    }
}
