/*
 * Shows a two-column grid of products, loaded page by page from one of two sources chosen by the
 * "isBinner" intent extra: a category query by searchCatId, or the list at listUrl. initView reads
 * the extras, builds the grid and its scroll listener, and requests page 1. On scrolling, the
 * listener raises the shared page counter and requests the next page; the request callbacks write
 * into the list the adapter draws from, or roll the counter back on failure. Tapping an item opens
 * MbProductDetailActivity with that product's fields.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MbRecyclerAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbProductBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.LoadMoreOnScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MbProductListActivity extends BaseActivity implements MbRecyclerAdapter.OnItemClickListener {

    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.mygv)
    RecyclerView mygv;

    @Bind(R.id.name)
    TextView name;

    /**
     * The adapter holds this same list instance, and the callbacks change it in place before
     * notifying. Replacing it with a new list would leave the adapter showing the old one.
     */
    List<MbProductBean> list = new ArrayList<>();
    /**
     * One-based number of the page most recently requested. The request methods and their
     * callbacks read it, so it must be set before a request starts.
     */
    int page = 1;
    long searchCatId = 0;
    MbRecyclerAdapter adapter;
    String listUrl = "";
    boolean isBinner = false;

    LoadMoreOnScrollListener loadMoreOnScrollListener;

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_product_list_activity;
    }

    @Override
    protected void initView(View contentView) {

        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        String title = getIntent().getStringExtra("title");
        searchCatId = getIntent().getLongExtra("searchCatId", 0);
        listUrl = getIntent().getStringExtra("listUrl");
        isBinner = getIntent().getBooleanExtra("isBinner", false);
        // The title extra replaces the layout's text only when it is present and non-empty.
        if (title != null && !title.equals("")) {
            name.setText(title);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        loadMoreOnScrollListener = new LoadMoreOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // A page is requested only when the listener's count runs ahead of page. For
                // example, currentPage 3 with page 2 sets page to 3 and fetches page 3, while
                // currentPage 3 with page already 3 does nothing.
                if (currentPage > page) {
                    if (!isBinner) {
                        page++;
                        getProductList(this, searchCatId, null);
                    } else {
                        page++;
                        getBinnerProductList(this, listUrl);
                    }
                }
            }
        };

        mygv.setLayoutManager(gridLayoutManager);
        mygv.addOnScrollListener(loadMoreOnScrollListener);

        // The adapter receives the shared list, so items added by the callbacks appear once it is
        // notified.
        adapter = new MbRecyclerAdapter(list, this, this, 1);
        mygv.setAdapter(adapter);

        ivback.setOnClickListener(this);

        adapter.setOnItemClickListener(this);

        // Both branches set page to 1 and reset the listener before the first request. The success
        // callback then clears the list and refreshes the whole adapter.
        if (isBinner) {
            page = 1;
            loadMoreOnScrollListener.resetListener();
            getBinnerProductList(this, listUrl);
        } else {
            page = 1;
            loadMoreOnScrollListener.resetListener();
            getProductList(this, searchCatId, null);
        }
    }

    @Override
    public void onClickItem(int position) {
        // position comes from the adapter that draws this list, so it indexes the same items.
        MbProductBean bean = list.get(position);
        Intent intent = new Intent(this, MbProductDetailActivity.class);
        // The extras are added only when the id is non-empty; otherwise the detail screen is
        // started without any of them.
        if (bean.getId() != null && !bean.getId().equals("")) {
            intent.putExtra("id", bean.getId());
            intent.putExtra("type", bean.getType());
            intent.putExtra("price", bean.getCouponPrice());
            intent.putExtra("goldPrice",bean.getGoldPrice());
        }
        startActivity(intent);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back arrow is handled here; every click has already passed through
        // BaseActivity's onClick.
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //获取分类信息
    void getProductList(Object context, long searchCatId, String type) {

        // type is passed straight to the API call, and every caller in this class passes null.
        MBproductAPI.getMbProductsByTag(context, searchCatId, type, page, new DialogCallback<LzyResponse<List<MbProductBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<MbProductBean>> listLzyResponse, Call call, Response response) {
                List<MbProductBean> newList = listLzyResponse.data;
                // Page 1 replaces the contents, while later pages append to them.
                if (page == 1) {
                    list.clear();
                }
                // pos is where the new items start. For example, with 20 items shown and 10
                // arriving, the adapter is told 10 items were inserted at 20.
                int pos = list.size();
                if (newList != null && newList.size() > 0) {
                    list.addAll(newList);
                }
                if (page == 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    if (newList!=null&&newList.size()>0) {
                        adapter.notifyItemRangeInserted(pos, newList.size());
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // When a later page fails, page is stepped back and the listener is told to retry,
                // so the same page is asked for again. A failed first page leaves page at 1.
                if (page > 1) {
                    page--;
                    loadMoreOnScrollListener.retry();
                }
            }
        });
    }

    void getBinnerProductList(Object context, String listUrl) {

        // Pages work as in getProductList, except every success refreshes the whole adapter rather
        // than reporting an inserted range.
        MBproductAPI.getMbBinnerProductList(context, listUrl, page, new DialogCallback<LzyResponse<List<MbProductBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<MbProductBean>> listLzyResponse, Call call, Response response) {
                List<MbProductBean> newList = listLzyResponse.data;
                if (page == 1) {
                    list.clear();
                }

                if (newList != null && newList.size() > 0) {
                    list.addAll(newList);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (page > 1) {
                    page--;
                    loadMoreOnScrollListener.retry();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // ImageLoader is a singleton, so clearing its memory cache drops cached images for every
        // screen, not just this one.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
