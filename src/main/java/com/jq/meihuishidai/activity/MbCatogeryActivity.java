/*
 * Shows a paged list of MbTagBean entries in a pull-to-refresh list and opens a product list for
 * the entry the user taps. initView wires the adapter to the list field and requests page 1. It
 * also registers the last-item listener, which raises page and fetches the next page.
 * getCatogerys's callback clears list on page 1 and appends on later pages, so page and list
 * together decide what is shown. onBottomClick highlights one of four bottom tabs and makes the
 * others open their own screens.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MbCatogeryAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbTagBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 美呗分类页面
 */

public class MbCatogeryActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.mbcatogery)
    PullToRefreshListView mbcatogery;
    @Bind(R.id.toplayout)
    RelativeLayout toplayout;
    @Bind(R.id.mb_index)
    ImageView mbIndex;
    @Bind(R.id.mb_index_text)
    TextView mbIndexText;
    @Bind(R.id.indexlayout)
    LinearLayout indexlayout;
    @Bind(R.id.mb_cart)
    ImageView mbCart;
    @Bind(R.id.mb_cart_text)
    TextView mbCartText;
    @Bind(R.id.cartlayout)
    LinearLayout cartlayout;
    @Bind(R.id.mb_order)
    ImageView mbOrder;
    @Bind(R.id.mb_order_text)
    TextView mbOrderText;
    @Bind(R.id.orderlayout)
    LinearLayout orderlayout;
    @Bind(R.id.mb_store)
    ImageView mbStore;
    @Bind(R.id.mb_store_text)
    TextView mbStoreText;
    @Bind(R.id.storelayout)
    LinearLayout storelayout;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    /**
     * Page to fetch next. It starts at 1, is raised by onLastItemVisible and is lowered again when
     * a request fails.
     */
    int page = 1;
    MbCatogeryAdapter adapter;
    /**
     * Backing data for the adapter. It is changed only in the request callback and is read by the
     * item click handler.
     */
    List<MbTagBean> list = new ArrayList<>();

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_catogery_activity;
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
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        back.setOnClickListener(this);
        adapter = new MbCatogeryAdapter(this, list);
        mbcatogery.setAdapter(adapter);
        getCatogerys(this);
        mbcatogery.setOnLastItemVisibleListener(this);
        mbcatogery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions reported by the list are one ahead of indices in list, so the first
                // entry (position 1) maps to list.get(0). The entry's search name becomes the next
                // screen's title and its id the searchCatId extra.
                MbTagBean mbTagBean = list.get(position - 1);
                Intent intent = new Intent(MbCatogeryActivity.this, MbProductListActivity.class);
                intent.putExtra("title", mbTagBean.getSearchName());
                intent.putExtra("searchCatId", mbTagBean.getId());
                startActivity(intent);
            }
        });
        // Type 2 highlights the order tab, whose click target is this same activity, so tapping
        // that tab here starts nothing.
        onBottomClick(2, this);
    }

    @Override
    public void onLastItemVisible() {
        // Page is advanced first so the request reads the new value; onError undoes this if the
        // fetch fails.
        page++;
        getCatogerys(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the current page and merges the result into list when the callback succeeds; obj is
     * passed through to the API call unchanged.
     */
    void getCatogerys(Object obj) {
        MBproductAPI.getMbTags(obj, page, new DialogCallback<LzyResponse<List<MbTagBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<MbTagBean>> listLzyResponse, Call call, Response response) {
                List<MbTagBean> newList = listLzyResponse.data;
                //如果是第一页，说明是刷新，需要把原数清空
                if (page == 1) {
                    list.clear();
                }
                if (newList != null && newList.size() > 0) {
                    list.addAll(newList);
                }
                // The adapter is notified even when the page came back empty, so a cleared page-1
                // refresh is still redrawn.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Rolling back makes the next scroll to the bottom retry the failed page. For
                // example, a failure on page 3 resets page to 2, so the next call asks for 3
                // again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
        mbcatogery.onRefreshComplete();
    }

    /**
     * type picks the highlighted tab: 1 index, 2 order, 3 cart, 4 store. Any other value
     * highlights none and leaves all four tabs clickable. context is used only to build the
     * intents.
     */
    void onBottomClick(final int type, final Context context) {
        if (type == 1) {
            mbIndex.setImageResource(R.mipmap.mbindex_red);
            mbIndexText.setTextColor(getResources().getColor(R.color.button_onclick));
        } else if (type == 2) {
            mbOrder.setImageResource(R.mipmap.mborder_red);
            mbOrderText.setTextColor(getResources().getColor(R.color.button_onclick));
        } else if (type == 3) {
            mbCart.setImageResource(R.mipmap.mbcart_red);
            mbCartText.setTextColor(getResources().getColor(R.color.button_onclick));
        } else if (type == 4) {
            mbStore.setImageResource(R.mipmap.mbstore_red);
            mbStoreText.setTextColor(getResources().getColor(R.color.button_onclick));
        }
        indexlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab starts its screen only when it is not the highlighted one, so tapping
                // the current tab does nothing.
                if (type != 1) {
                    Intent intent = new Intent(context, MbMallIndexActivity.class);
                    startActivity(intent);
                }
            }
        });
        orderlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 2) {
                    Intent intent = new Intent(context, MbCatogeryActivity.class);
                    startActivity(intent);
                }
            }
        });
        cartlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 3) {
                    Intent intent = new Intent(context, MbShopCartActivity.class);
                    startActivity(intent);
                }
            }
        });
        storelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 4) {
                    Intent intent = new Intent(context, MbMmInforActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
