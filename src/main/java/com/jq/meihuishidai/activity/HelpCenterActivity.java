/*
 * Shows a paged help list in a pull-to-refresh list and opens a tapped entry in
 * HelpCenterItemActivity. getHelpList sends the current page to CommitAPI.getHelp. Pulling down
 * resets page to 1, and reaching the last row raises page and loads the next one. Page 1 results
 * replace the shared list, later pages are appended, and the adapter is notified in place. On
 * destroy the image loader's memory cache is cleared.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.HeperAdapter;
import com.jq.meihuishidai.api.CommitAPI;
import com.jq.meihuishidai.bean.HelpBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HelpCenterActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener {
    @Bind(R.id.helperList)
    PullToRefreshListView helperList;
    @Bind(R.id.ivback)
    ImageView ivback;
    HeperAdapter adapter;
    List<HelpBean> list = new ArrayList<>();
    /**
     * 1-based page of the latest request; the callbacks compare against it to drop stale pages and
     * to undo a failed step.
     */
    int page = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.helpcenter;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        adapter = new HeperAdapter(this, this, list);
        helperList.setAdapter(adapter);
        helperList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list != null && list.size() > 0) {
                    // The pulled list reports positions one above the data index, so a tap at
                    // position 1 opens list.get(0).
                    HelpBean bean = list.get(position - 1);
                    if (bean != null && bean.getId() != null) {
                        String url = "http://portal.example/mhsd/v3/webapp/help/center/get?id=" + bean.getId();
                        Intent intent = new Intent(HelpCenterActivity.this, HelpCenterItemActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "帮助中心");
                        startActivity(intent);
                    }
                }
            }
        });
        ivback.setOnClickListener(this);
        getHelpList(this);
        helperList.setOnLastItemVisibleListener(this);
        helperList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Starting again from page 1 makes the success callback clear the list before
                // refilling it.
                page = 1;
                getHelpList(HelpCenterActivity.this);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    @Override
    public void onLastItemVisible() {
        // Raises the page before the request so getHelpList sends the new page number.
        page++;
        getHelpList(this);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
        }
    }

    void getHelpList(Context context) {
        // The page is captured so the callbacks work on the page this request asked for, even if
        // page has changed by the time they run.
        final int reqPage = page;
        CommitAPI.getHelp(context, reqPage, new DialogCallback<LzyResponse<List<HelpBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<HelpBean>> listLzyResponse, Call call, Response response) {
                List<HelpBean> newList = listLzyResponse.data;
                // A next page asked for before a refresh is dropped; it is asked for again.
                if (reqPage > page) {
                    return;
                }
                // Page 1 replaces the list, covering both the first load and a pull-down refresh.
                if (reqPage == 1) {
                    list.clear();
                }
                if (newList != null && newList.size() > 0) {
                    list.addAll(newList);
                }
                adapter.notifyDataSetChanged();
                // Ends the pull indicator whether or not any rows came back.
                helperList.onRefreshComplete();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, e.getMessage() + "获取帮助中心列表失败！", Toast.LENGTH_LONG).show();
                // A failed later page steps page back, unless another request has moved page
                // since, so the next visit to the last row asks for it again; a failure on page 3
                // leaves page at 2.
                if (reqPage > 1 && page == reqPage) {
                    page = reqPage - 1;
                }
                helperList.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the shared image loader's memory cache before the activity is torn down.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
