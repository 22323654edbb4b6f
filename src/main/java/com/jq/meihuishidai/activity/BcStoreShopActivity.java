/*
 * Shows the user's collected products or collected shops in one pull-to-refresh list. type records
 * the active tab, and page records the page last requested. Tapping a tab resets page to 1,
 * restyles both tabs and fetches that type, and reaching the last item raises page and fetches the
 * next page of the current type. A first-page success clears the matching list and attaches its
 * adapter, and a later page appends and notifies. A failed later page steps page back so the same
 * page is asked for again, and tapping an item opens the product or shop detail screen.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.StoreProductAdapter;
import com.jq.meihuishidai.adapter.StoreShopAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcProductCollectBean;
import com.jq.meihuishidai.bean.BcShopCollectionBean;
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

public class BcStoreShopActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener {
    @Bind(R.id.bcstorelv)
    PullToRefreshListView bcstorelv;
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.product_name)
    TextView productName;
    @Bind(R.id.productlayout)
    LinearLayout productlayout;
    @Bind(R.id.shop_name)
    TextView shopName;
    @Bind(R.id.shoplayout)
    LinearLayout shoplayout;
    @Bind(R.id.produt_view)
    View produtView;
    @Bind(R.id.shop_view)
    View shopView;

    List<BcProductCollectBean> list = new ArrayList<>();
    List<BcShopCollectionBean> shopList = new ArrayList<>();
    StoreShopAdapter adapter;
    StoreProductAdapter pAdapter;
    /**
     * Page last requested. It starts at 1 and is shared by both tabs, so each tab switch resets
     * it.
     */
    int page = 1;
    //    if type==1  product
//    if type==2  storeshop
    int type = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.bc_store_shop;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        // The shop adapter is attached first. The product request below belongs to the default
        // product tab, and it swaps in pAdapter when its first page arrives.
        adapter = new StoreShopAdapter(shopList, this, this);
        pAdapter = new StoreProductAdapter(list, this);
        bcstorelv.setAdapter(adapter);
        ivback.setOnClickListener(this);

        getCollectList(this);

        bcstorelv.setOnLastItemVisibleListener(this);
        bcstorelv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted by one relative to the data, so position 1 opens the first
                // entry. type picks which list is indexed.
                if (type == 1) {
                    Intent intent = new Intent(BcStoreShopActivity.this, BcProductDetailActivity.class);
                    intent.putExtra("productId", list.get(position - 1).getProductId() + "");
                    startActivity(intent);
                } else if (type == 2) {
                    Intent intent = new Intent(BcStoreShopActivity.this, BcShopDetailActivity.class);
                    intent.putExtra("shopId", shopList.get(position - 1).getShopId() + "");
                    startActivity(intent);
                }
            }
        });
        productlayout.setOnClickListener(this);
        shoplayout.setOnClickListener(this);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            case R.id.shoplayout:
                // Restarting at page 1 makes the response clear that list's old contents and
                // reattach its adapter.
                type = 2;
                setView(shopName, shopView, true);
                setView(productName, produtView, false);
                page = 1;
                getShopCollection(this);
                break;
            case R.id.productlayout:
                type = 1;
                setView(productName, produtView, true);
                setView(shopName, shopView, false);
                page = 1;
                getCollectList(this);
                break;
        }
    }

    /**
     * Marks the chosen tab with the highlight colour and shows its indicator. INVISIBLE rather
     * than GONE keeps the hidden indicator's space, so the tab row does not shift.
     */
    void setView(TextView textView, View view, boolean isView) {
        if (isView) {
            textView.setTextColor(getResources().getColor(R.color.button_onclick_text));
            view.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(getResources().getColor(R.color.text_grey));
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLastItemVisible() {
        // page is raised before the request, and the error callback lowers it again.
        page++;
        if (type == 1)
            getCollectList(this);
        else if (type == 2)
            getShopCollection(this);
    }

    void getCollectList(Object context) {
        BusinessAPI.bcStoreList(context, page, new DialogCallback<LzyResponse<List<BcProductCollectBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<BcProductCollectBean>> result, Call call, Response response) {
                // Clearing only on page 1 lets later pages append. An empty later page appends
                // nothing but page stays raised, so the next last-item event asks for the page
                // after it.
                if (page == 1) {
                    list.clear();
                }

                if (result.data != null && result.data.size() > 0) {
                    list.addAll(result.data);
                }

                if (page == 1) {
                    // On page 1 this also replaces the shop adapter left by the other tab. Later
                    // pages only notify the pAdapter already attached.
                    bcstorelv.setAdapter(pAdapter);
                } else {
                    pAdapter.notifyDataSetChanged();
                }
                // The list's refreshing state is completed after success just as after an error.
                bcstorelv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Example: page 2 fails, page returns to 1, and the next last-item event requests
                // page 2 again. Page 1 itself is never lowered.
                if (page > 1) {
                    page--;
                }
                bcstorelv.onRefreshComplete();
            }
        });
    }

    void getShopCollection(Object context) {
        // Follows the same paging rules as getCollectList, applied to shopList and the shop
        // adapter.
        BusinessAPI.bcStoreShopList(context, page, new DialogCallback<LzyResponse<List<BcShopCollectionBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<BcShopCollectionBean>> result, Call call, Response response) {
                //   清空数据
                if (page == 1)
                    shopList.clear();
                if (result.data != null && result.data.size() > 0) {
                    shopList.addAll(result.data);
                }

                //   第一页时加载适配器
                if (page == 1) {
                    bcstorelv.setAdapter(adapter);
                }
                //   主动更新数据
                else {
                    adapter.notifyDataSetChanged();
                }
                bcstorelv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (page > 1) {
                    page--;
                }
                bcstorelv.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Empties the image loader's memory cache before the activity is destroyed.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
