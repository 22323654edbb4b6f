/*
 * Screen listing commission entries, with three tabs and paging that loads more when the list end
 * comes into view. A tab click or end-of-list event sets the type and page fields, then calls
 * gotoBills. Its callback fills the shared list that the adapter shows. requestSeq ties each reply
 * to the latest request so a late reply from an older tab or page cannot change the list. The
 * loading flag stops new page loads while a request is still open.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.TaskCommissionAdapter;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.TaskCommissionBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BillListDetailActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener{


    @Bind(R.id.ivback)
    ImageView back;
    @Bind(R.id.allframe)
    FrameLayout  allframe;
    @Bind(R.id.allbtn)
    TextView allbtn;
    @Bind(R.id.payframe)
    FrameLayout payframe;
    @Bind(R.id.paybtn)
    TextView paybtn;
    @Bind(R.id.incomeframe)
    FrameLayout incomeframe;
    @Bind(R.id.incomebtn)
    TextView incomebtn;
    @Bind(R.id.detaillist)
    PullToRefreshListView detaillist;

    /**
     * Shows list, the same list the replies write into; notifyDataSetChanged refreshes it after
     * each change.
     */
    TaskCommissionAdapter adapter;
    List<TaskCommissionBean> list = new ArrayList<>();
    /**
     * Selected tab: 0 for allframe, 1 for payframe, 2 for incomeframe.
     */
    int type =0;
    /**
     * One-based page number of the newest page asked for.
     */
    int page =1;
    /**
     * Number of the latest request; replies to older requests are ignored.
     */
    int requestSeq =0;
    /**
     * True while the latest request has not yet answered.
     */
    boolean loading =false;
    @Override
    protected int getContentViewResId() {
        return R.layout.bill_list_detail;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white); // 设置黑色的状态栏字体
        back.setOnClickListener(this);
        allframe.setOnClickListener(this);
        payframe.setOnClickListener(this);
        incomeframe.setOnClickListener(this);
        adapter = new TaskCommissionAdapter(this,list);
        detaillist.setAdapter(adapter);
        // First load uses type 0 and page 1. The end-of-list listener is only added after this
        // request starts, and loading is already true by then.
        gotoBills(this,type);
        detaillist.setOnLastItemVisibleListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            case R.id.allframe:
                allbtn.setVisibility(View.VISIBLE);
                paybtn.setVisibility(View.GONE);
                incomebtn.setVisibility(View.GONE);
                type=0;
                // Going back to page 1 makes the reply clear the list rather than append to it.
                page=1;
                gotoBills(this,type);
                break;
            case R.id.payframe:
                paybtn.setVisibility(View.VISIBLE);
                allbtn.setVisibility(View.GONE);
                incomebtn.setVisibility(View.GONE);
                type=1;
                page=1;
                gotoBills(this,type);
                break;
            case R.id.incomeframe:
                incomebtn.setVisibility(View.VISIBLE);
                allbtn.setVisibility(View.GONE);
                paybtn.setVisibility(View.GONE);
                type=2;
                page=1;
                gotoBills(this,type);
                break;
        }
    }

    /**
     * The type parameter shadows the field; page is read from the field when sending and kept
     * with the request for the reply.
     */
    void gotoBills(final Context context,int type){
        // 用户 获取佣金来源列表
        final int seq = ++requestSeq;
        // Example: page 3 is requested, then the user picks another tab. That tab's request sets
        // seq 4 and page 1, so the page-3 reply sees seq 3 ≠ 4 and is dropped.
        final int requestPage = page;
        loading = true;

        UserAPI.getCommissionSource(context,page,type, new DialogCallback<LzyResponse<List<TaskCommissionBean>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<List<TaskCommissionBean>> listLzyResponse, Call call, Response response) {

                if(seq != requestSeq){
                    return;
                }
                loading = false;
                List<TaskCommissionBean> newList = listLzyResponse.data;
                // Uses the page value this request was sent with.
                if(requestPage==1){
                    list.clear();
                }
                if(newList!=null && newList.size()>0){
                    list.addAll(newList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if(seq == requestSeq){
                    loading = false;
                    // Undoes the increment from onLastItemVisible. For example, if page 2 fails,
                    // page goes back to 1, and the next end-of-list event asks for page 2 again.
                    if(requestPage>1){
                        page = requestPage-1;
                    }
                }
                // Shown for every failed request. The exception message is added after the fixed
                // text.
                Toast.makeText(context,"获取佣金列表失败"+e.getMessage(),Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onLastItemVisible() {
        // While loading is true, repeated end-of-list events do not move page forward, so no page
        // is skipped.
        if(loading){
            return;
        }
        page++;
        gotoBills(this,type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated binder; until this runs they are null.
        ButterKnife.bind(this);
    }
}
