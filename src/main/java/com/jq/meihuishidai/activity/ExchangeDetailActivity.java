/*
 * Paged list of points-exchange records. It loads page 1 at start and appends later pages when the
 * list is scrolled exactly to its bottom. page, isNext and isLoading together keep at most one
 * request pending and stop paging after a short page. Results are added to `list`, which the
 * adapter displays in place.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.ExchangeAdapter;
import com.jq.meihuishidai.api.IntegralAPI;
import com.jq.meihuishidai.bean.ExchangeIntegralBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ExchangeDetailActivity extends BaseActivity {
    @Bind(R.id.exchangeback)
    ImageView exchangeback;
    @Bind(R.id.exchangelist)
    ListView exchangelist;
    ExchangeAdapter adapter;
    /**
     * Shared with the adapter; it is changed in place and then notifyDataSetChanged is called.
     */
    List<ExchangeIntegralBean> list = new ArrayList<>();
    /**
     * 1-based page number, raised before each request for the next page.
     */
    int page = 1;
    /**
     * Turns false once a page returns fewer than 10 items, and it never turns true again.
     */
    boolean isNext = true;
    /**
     * True while a page request is pending, so the list does not request the next page again.
     */
    boolean isLoading = false;

    @Override
    protected int getContentViewResId() {
        return R.layout.exchange_detail;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(true);
        exchangeback.setOnClickListener(this);
        adapter = new ExchangeAdapter(this, list);
        exchangelist.setAdapter(adapter);
        getExchangeData(this);
        exchangelist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = exchangelist.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                    }
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // 滑到底部时加载下一页
                    View lastVisibleItemView = exchangelist.getChildAt(exchangelist.getChildCount() - 1);
                    // Also requires the last child's bottom to reach the list's height, so the
                    // list must be fully scrolled rather than merely showing the last row.
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == exchangelist.getHeight()) {
                        if (isNext && !isLoading) {
                            page = page + 1;
                            getExchangeData(ExchangeDetailActivity.this);
                        }
                    }
                }
            }

        });
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exchangeback:
                finish();
                break;
            default:
                break;
        }
    }

    void getExchangeData(Context context) {
        // Set before the request and cleared in both callbacks.
        isLoading = true;
        IntegralAPI.exchangeintegradetails(context, page, new DialogCallback<LzyResponse<List<ExchangeIntegralBean>>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<List<ExchangeIntegralBean>> listLzyResponse, Call call, Response response) {
                        isLoading = false;
                        List<ExchangeIntegralBean> newList = listLzyResponse.data;
                        // Page 1 replaces the contents instead of appending to them.
                        if (page == 1) {
                            list.clear();
                        }
                        if (newList != null && newList.size() > 0) {
                            list.addAll(newList);
                        }
                        // Example: 7 items end paging. Exactly 10 allow one more request, which
                        // may come back empty and then ends paging.
                        if (newList == null || newList.size() < 10) {
                            isNext = false;
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        isLoading = false;
                        Toast.makeText(context, e.getMessage() + "获取兑换明细失败！", Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        // Clears the shared Universal Image Loader memory cache, which other screens use too,
        // before the base teardown.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
