/*
 * Screen that shows a paged list of currency detail records, with three tabs that filter it by
 * type. The tab click handler and the last-item listener change page and type and then call
 * getData. The request callback writes into the list that the adapter displays. A request for page
 * 1 replaces the list, a later page appends to it, and a failed later page rolls the counter back
 * so the next scroll asks for the same page again.
 */
package com.jq.meihuishidai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MbDetailAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbDtailBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MbDetailActivity extends BaseActivity implements
        PullToRefreshBase.OnLastItemVisibleListener {

    @Bind(R.id.mblist)
    PullToRefreshListView mblist;
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.all)
    TextView all;
    @Bind(R.id.all_view)
    View allView;
    @Bind(R.id.all_layout)
    LinearLayout allLayout;
    @Bind(R.id.income)
    TextView income;
    @Bind(R.id.income_view)
    View incomeView;
    @Bind(R.id.income_layout)
    LinearLayout incomeLayout;
    @Bind(R.id.outcome)
    TextView outcome;
    @Bind(R.id.outcome_view)
    View outcomeView;
    @Bind(R.id.outcome_layout)
    LinearLayout outcomeLayout;

    /**
     * This list is owned by the activity and shared by reference with the adapter, so every change
     * to it is followed by notifyDataSetChanged.
     */
    List<MbDtailBean> list = new ArrayList<>();
    MbDetailAdapter adapter;
    /**
     * One-based page number of the last page requested; getData reads it both when sending the
     * request and again inside the callback.
     */
    int page = 1;
    String mbstring = "美币";
    /**
     * Filter sent with each request: 0 for the all tab, 1 for income, 2 for outcome, as set in
     * onClick.
     */
    int type = 0;

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_detail_activity;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View view) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.lines_gray);
        adapter = new MbDetailAdapter(list, this);
        mblist.setAdapter(adapter);

        ivback.setOnClickListener(this);

        // The first load uses the field defaults, page 1 and type 0, so the all tab's data is what
        // appears first.
        getData(this);

        mblist.setOnLastItemVisibleListener(this);


        // The stored display name replaces the default; a missing or empty value falls back to the
        // default name, so the title never starts with an empty name.
        mbstring = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.MB_NAME);
        if (mbstring == null || mbstring.equals("")) {
            mbstring = "美币";
        }


        // With the fallback name the title reads "美币明细".
        title.setText(mbstring + "明细");


        allLayout.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        outcomeLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            case R.id.all_layout:
                allView.setVisibility(View.VISIBLE);
                incomeView.setVisibility(View.INVISIBLE);
                outcomeView.setVisibility(View.INVISIBLE);
                // Page is reset to 1 together with the type, so onSuccess clears the old tab's
                // rows instead of appending the new tab's rows to them.
                type = 0;
                page = 1;
                getData(this);
                break;
            case R.id.income_layout:
                allView.setVisibility(View.INVISIBLE);
                incomeView.setVisibility(View.VISIBLE);
                outcomeView.setVisibility(View.INVISIBLE);
                type = 1;
                page = 1;
                getData(this);
                break;
            case R.id.outcome_layout:
                allView.setVisibility(View.INVISIBLE);
                incomeView.setVisibility(View.INVISIBLE);
                outcomeView.setVisibility(View.VISIBLE);
                type = 2;
                page = 1;
                getData(this);
                break;
        }
    }


    @Override
    public void onLastItemVisible() {
        // The counter is raised before the request is sent; onError lowers it again if this page
        // fails.
        page++;
        getData(this);
    }

    void getData(Object tag) {
        MBproductAPI.mbDetailList(tag, page, type,
                new DialogCallback<LzyResponse<List<MbDtailBean>>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<List<MbDtailBean>> listLzyResponse, Call call, Response response) {
                        List<MbDtailBean> etList = listLzyResponse.data;
                        // Page 1 replaces the whole list. A later page that comes back empty or
                        // null leaves the list as it was, but the refresh indicator is still
                        // stopped.
                        if (page == 1) {
                            list.clear();
                        }
                        if (etList != null && etList.size() > 0) {
                            list.addAll(etList);
                        }
                        adapter.notifyDataSetChanged();
                        mblist.onRefreshComplete();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The counter is only lowered when it is above 1, so it never drops below
                        // 1. For example, if page 3 fails it goes back to 2, and the next scroll
                        // to the end requests page 3 again.
                        if (page > 1) {
                            page--;
                        }
                        mblist.onRefreshComplete();
                    }
                });
    }
}
