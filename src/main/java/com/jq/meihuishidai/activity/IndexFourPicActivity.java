/*
 * Shows one of four product rankings in a pull-to-refresh list, chosen by the "link_content"
 * intent extra, and pages through it. initView sets the title and picks one of four near-identical
 * loaders, each calling a different ProductAPI endpoint. onLastItemVisible asks for the next page
 * and onRefresh restarts at page 1 through the same choice. All four loaders share productList and
 * page: a reply is applied only if it is page 1 or the page right after page, and it then replaces
 * or extends the list and moves page forward. Tapping a row opens ProductDetailActivity with that
 * product.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.ProductListAdapter;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class IndexFourPicActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {


    ProductListAdapter productListAdapter;
    @Bind(R.id.products_page_list)
    PullToRefreshListView productListView;

    /**
     * Backing list for the adapter and for row clicks; loaders replace its contents on page 1 and
     * append to it on later pages, always in place.
     */
    List<ProductBean> productList = new ArrayList<>();
    /**
     * Last page applied to productList. Loaders compare each reply's page with it, so it starts at
     * 1 to match the first request.
     */
    int page = 1;

    String link_content = "CUT_OUT";
    /**
     * Changed only when a known link_content matches; otherwise no title is set at all.
     */
    String name = "全网热搜";

    @Override
    protected int getContentViewResId() {
        return R.layout.index_fourpic_product;
    }

    @Override
    protected void initView(View contentView) {
        // The extra may be null or an unknown key; then no branch below matches and nothing loads.
        link_content = getIntent().getStringExtra("link_content");
        productListAdapter = new ProductListAdapter(this, this);
        productListView.setAdapter(productListAdapter);

        // Each known key sets the title and loads page 1 from its own endpoint. The paging
        // handlers repeat the same key test, so a key added here must be added there too.
        if(link_content != null && link_content.equals("CUT_OUT")) {
            name = "全网热搜推榜";
            initLeftTv("", name, R.mipmap.ic_backx);
            getProductList(this, page);
        } else if(link_content != null && link_content.equals("INFANT_MOM")) {
            name = "母婴专题榜";
            initLeftTv("", name, R.mipmap.ic_backx);
            getProductListTwo(this, page);
        } else if(link_content != null && link_content.equals("GOOD_CHOICE")) {
            name = "好货精选";
            initLeftTv("", name, R.mipmap.ic_backx);
            getProductListThree(this, page);
        } else if(link_content != null && link_content.equals("BRAND_COUPON")) {
            name = "品牌优惠券";
            initLeftTv("", name, R.mipmap.ic_backx);
            getProductListFour(this, page);
        }

        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(IndexFourPicActivity.this, ProductDetailActivity.class);
                // Row positions here run one above list indexes, so position 1 opens
                // productList.get(0).
                intent.putExtra("product", productList.get(position - 1));
                startActivity(intent);
            }
        });
        // This activity acts as both listeners, driving scroll paging and pull-to-refresh.
        productListView.setOnLastItemVisibleListener(this);
        productListView.setOnRefreshListener(this);
    }

    /**
     * Loads one page of the CUT_OUT ranking; start is the page requested. The reply is dropped
     * when its list is empty or missing, or when start is neither 1 nor page + 1. For example, a
     * second reply for page 3 that arrives after page is already 3 is dropped.
     */
    void getProductList(Context context, final int start) {
        ProductAPI.getProductsForIndex(context, start, new DialogCallback<LzyResponse<Map<String, List<ProductBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<ProductBean>>> mapLzyResponse, Call call, Response response) {
                List<ProductBean> newList = mapLzyResponse.data.get("list");
                if (!CollectionUtil.isEmpty(newList) && (start == 1 || start == page + 1)) {
                    // Only page 1 or the page after the last one loaded is applied; page then
                    // records the last page loaded, and a late response is dropped.
                    if (start > 1) {
                        productList.addAll(newList);
                    } else {
                        // Page 1 clears the list first, so a refresh replaces the rows instead of
                        // repeating them.
                        productList.clear();
                        productList.addAll(newList);
                    }
                    page = start;
                    productListAdapter.setDataSource(productList);
                }
                // This runs for dropped replies too, so the refresh indicator stops either way.
                productListView.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // page is left unchanged on error, so the next scroll or refresh asks for the same
                // page again.
                super.onError(call, response, e);
                productListView.onRefreshComplete();
            }
        });
    }

    /**
     * Same paging rules as getProductList, fed by getProductsForIndexTwo for INFANT_MOM; a change
     * to one loader belongs in all four.
     */
    void getProductListTwo(Context context, final int start) {
        ProductAPI.getProductsForIndexTwo(context, start, new DialogCallback<LzyResponse<Map<String, List<ProductBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<ProductBean>>> mapLzyResponse, Call call, Response response) {
                List<ProductBean> newList = mapLzyResponse.data.get("list");
                // An empty page leaves productList and page as they were, so reaching the end of
                // the data just stops further appends.
                if (!CollectionUtil.isEmpty(newList) && (start == 1 || start == page + 1)) {
                    if (start > 1) {
                        productList.addAll(newList);
                    } else {
                        productList.clear();
                        productList.addAll(newList);
                    }
                    page = start;
                    productListAdapter.setDataSource(productList);
                }
                productListView.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                productListView.onRefreshComplete();
            }
        });
    }

    /**
     * Same paging logic as getProductList, fed by getProductsForIndexThree for GOOD_CHOICE.
     */
    void getProductListThree(Context context, final int start) {
        ProductAPI.getProductsForIndexThree(context, start, new DialogCallback<LzyResponse<Map<String, List<ProductBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<ProductBean>>> mapLzyResponse, Call call, Response response) {
                List<ProductBean> newList = mapLzyResponse.data.get("list");
                if (!CollectionUtil.isEmpty(newList) && (start == 1 || start == page + 1)) {
                    if (start > 1) {
                        productList.addAll(newList);
                    } else {
                        productList.clear();
                        productList.addAll(newList);
                    }
                    page = start;
                    productListAdapter.setDataSource(productList);
                }
                productListView.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                productListView.onRefreshComplete();
            }
        });
    }

    /**
     * Same paging logic again, fed by getProductsForIndexFour for BRAND_COUPON.
     */
    void getProductListFour(Context context, final int start) {
        ProductAPI.getProductsForIndexFour(context, start, new DialogCallback<LzyResponse<Map<String, List<ProductBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<ProductBean>>> mapLzyResponse, Call call, Response response) {
                List<ProductBean> newList = mapLzyResponse.data.get("list");
                if (!CollectionUtil.isEmpty(newList) && (start == 1 || start == page + 1)) {
                    if (start > 1) {
                        productList.addAll(newList);
                    } else {
                        productList.clear();
                        productList.addAll(newList);
                    }
                    page = start;
                    productListAdapter.setDataSource(productList);
                }
                productListView.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                productListView.onRefreshComplete();
            }
        });
    }


    @Override
    public void onLastItemVisible() {
        // The page number advances only when a page arrives, so after page 3 fails or is empty
        // the next scroll asks for page 3 again.
        int next = page + 1;
        // With a null or unknown link_content, scrolling to the end does nothing.
        if(link_content != null && link_content.equals("CUT_OUT")) {
            getProductList(this, next);
        } else if(link_content != null && link_content.equals("INFANT_MOM")) {
            getProductListTwo(this, next);
        } else if(link_content != null && link_content.equals("GOOD_CHOICE")) {
            getProductListThree(this, next);
        } else if(link_content != null && link_content.equals("BRAND_COUPON")) {
            getProductListFour(this, next);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes onSuccess drop late next-page responses; page 1 replaces the list.
        page = 1;
        // If page 1 comes back empty the old rows stay on screen, since empty replies are never
        // applied.
        if(link_content != null && link_content.equals("CUT_OUT")) {
            getProductList(this, page);
        } else if(link_content != null && link_content.equals("INFANT_MOM")) {
            getProductListTwo(this, page);
        } else if(link_content != null && link_content.equals("GOOD_CHOICE")) {
            getProductListThree(this, page);
        } else if(link_content != null && link_content.equals("BRAND_COUPON")) {
            getProductListFour(this, page);
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the decoded images held in the shared ImageLoader memory cache, which serves every
        // screen that uses it, before the activity is torn down.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
