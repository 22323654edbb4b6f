/*
 * Shows the user's browse history as a paged pull-to-refresh list, loaded through UserAPI.getLogs
 * into the shared list and handed to LogsAdapter. The page counter is shared state: pull-down
 * resets it to 1, reaching the last item increments it, and a failed load rolls it back. A page-1
 * response replaces the list while later pages append. Tapping a row turns its string prices into
 * a ProductBean for ProductDetailActivity. The delete button sends the ids of every loaded entry
 * to UserAPI.deleteLogs and then reloads from page 1.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.LogsAdapter;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.BrowseLogBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 浏览记录
 */
public class BrowseLogListActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener, View.OnClickListener {
    @Bind(R.id.browselogslistview)
    PullToRefreshListView browselogslistview;

    @Bind(R.id.browse_back)
    LinearLayout browse_back;
    @Bind(R.id.deletelogs)
    TextView deletelogs;

    LogsAdapter logsAdapter;
    /**
     * Next page to request; it changes only on pull-down, on scrolling to the end, on a failed
     * load and after a deletion.
     */
    int page = 1;

    /**
     * Every entry loaded so far across pages, in response order; row taps, the ids sent for
     * deletion and the adapter's data all read from it.
     */
    List<BrowseLogBean> list = new ArrayList<>();

    @Override
    protected int getContentViewResId() {
        return R.layout.browse_loglist_layout;
    }

    @Override
    protected void initView(View contentView) {
        this.setisTranslucentStatus(true);
        logsAdapter = new LogsAdapter(this);
        browselogslistview.setAdapter(logsAdapter);
        getLogs();
        browselogslistview.setOnLastItemVisibleListener(this);
        deletelogs.setOnClickListener(this);
        browse_back.setOnClickListener(this);
        browselogslistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list != null && list.size() > 0) {
                    ProductBean productBean = new ProductBean();

                    // The list position is taken as one past the data index, so the row at
                    // position 1 maps to list entry 0.
                    BrowseLogBean browseLogBean = list.get(position - 1);
                    productBean.setProduct_taobao_id(browseLogBean.getItemId());


                    // The bean holds prices as strings; each of price, coupon amount and price
                    // after coupons is parsed to a double for ProductBean.
                    String pc = browseLogBean.getPrice();
                    double price = Double.valueOf(pc);
                    productBean.setPrice(price);

                    String cs = browseLogBean.getCouponAmount();
                    double coupons = Double.valueOf(cs);
                    productBean.setPrice_coupons(coupons);


                    String cf = browseLogBean.getPriceAfterCoupons();
                    double couponsAfterPrice = Double.valueOf(cf);
                    productBean.setPrice_after_coupons(couponsAfterPrice);

                    Intent intent = new Intent(BrowseLogListActivity.this, ProductDetailActivity.class);
                    intent.putExtra("product", productBean);
                    startActivity(intent);
                }

            }
        });
        browselogslistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from the first page, so the success handler clears the list
                // before adding the response.
                page = 1;
                getLogs();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    /**
     * Joins the ids of all loaded entries with commas and removes the trailing one, e.g. ids 3 and
     * 7 give "3,7"; returns null when nothing is loaded.
     */
    String getIds() {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).getId());
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.browse_back:
                finish();
                break;
            case R.id.deletelogs:
                String ids = getIds();
                // A null result means no entries are loaded, so the user gets a notice and no
                // request is sent.
                if (ids != null && !ids.equals("")) {
                    deleteLogs(ids);
                } else {
                    Toast.makeText(this, "暂无浏览记录！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event closes the screen and is consumed; repeat events go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onLastItemVisible() {
        // The page is advanced before it is requested; onError undoes the step if the load fails,
        // so the next scroll retries the same page.
        page++;
        getLogs();
    }

    void getLogs() {
        UserAPI.getLogs(this, page, new DialogCallback<LzyResponse<Map<String, List<BrowseLogBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<BrowseLogBean>>> mapLzyResponse, Call call, Response response) {
                // Entries come from the browseLogList key of the response data; a missing or empty
                // list leaves the current entries untouched, except on page 1, where they were
                // already cleared.
                List<BrowseLogBean> newList = mapLzyResponse.data.get("browseLogList");
                if (page == 1) {
                    list.clear();
                }
                if (newList != null && newList.size() > 0) {
                    list.addAll(newList);
                }
                // The adapter always gets the whole accumulated list, and the refresh indicator is
                // stopped on both success and error.
                logsAdapter.setDataSource(list);
                browselogslistview.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Page 1 is never decremented, so the counter stays at least 1; e.g. a failed load
                // of page 3 sets it back to 2.
                if (page > 1) {
                    page--;
                }
                browselogslistview.onRefreshComplete();
            }
        });
    }

    /**
     * onClick passes only the ids of entries already loaded into the list.
     */
    void deleteLogs(String ids) {
        UserAPI.deleteLogs(this, ids, new DialogCallback<LzyResponse<Map<String, String>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> mapLzyResponse, Call call, Response response) {
                // On success the local list is emptied and reloaded from page 1.
                list.clear();
                logsAdapter.setDataSource(list);
                page = 1;
                getLogs();
                Toast.makeText(BrowseLogListActivity.this, "删除成功！", Toast.LENGTH_LONG).show();
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears images held in ImageLoader's shared memory cache before the base class teardown
        // runs.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
