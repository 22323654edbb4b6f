/*
 * Shows a brand's search results in one pull-to-refresh list that switches between products and
 * shops. A row of filter tabs sets switchType (1 to 4) and the isTamall/isOversea flags, and two
 * sort tabs set the sort keys; each change resets page to 1 and runs a search again. Product
 * searches go through getProductSearch to getData, and shop searches through getShopSearch. Both
 * callbacks clear their list on page 1, append on later pages, and swap the adapter on the shared
 * list view, recording which adapter is set in isShopAdapter. Reaching the last row fetches the
 * next page for the current tab, and a row click opens either a product detail screen or a shop
 * URL.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.ProductBrandAdapter;
import com.jq.meihuishidai.adapter.ShopListAdapter;
import com.jq.meihuishidai.api.BrandsAPI;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.bean.LzyPageResponse;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.bean.ShopBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.widget.ClearEditText;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as its own listener for the list's refresh and last-row events and for view clicks, because
 * initView registers this for each.
 */
public class BrandsContentActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {
    @Bind(R.id.leftiv)
    ImageView leftiv;
    @Bind(R.id.searchiv)
    ImageView searchiv;
    @Bind(R.id.searchEditext)
    ClearEditText searchEditext;
    /**
     * Brand name taken from the launching intent; it is the fallback product keyword and the
     * prefix of every shop query.
     */
    String brands;
    @Bind(R.id.brandlogo)
    ImageView brandlogo;
    @Bind(R.id.shopname)
    TextView shopname;
    @Bind(R.id.fansnum)
    TextView fansnum;
    @Bind(R.id.cometoshop)
    TextView cometoshop;
    @Bind(R.id.shoplayout)
    LinearLayout shoplayout;
    @Bind(R.id.productlist)
    PullToRefreshListView listView;
    @Bind(R.id.oversealayout)
    LinearLayout oversealayout;
    @Bind(R.id.shoplinearlayout)
    LinearLayout shoplinearlayout;
    @Bind(R.id.tamalllayout)
    LinearLayout tamalllayout;
    @Bind(R.id.alllayout)
    LinearLayout alllayout;
    @Bind(R.id.alltext)
    TextView alltext;
    @Bind(R.id.allview)
    View allview;
    @Bind(R.id.tamalltext)
    TextView tamalltext;
    @Bind(R.id.tamallview)
    View tamallview;
    @Bind(R.id.shoptext)
    TextView shoptext;
    @Bind(R.id.shopview)
    View shopview;
    @Bind(R.id.overseatext)
    TextView overseatext;
    @Bind(R.id.overseaview)
    View overseaview;
    @Bind(R.id.mutiplesort)
    LinearLayout mutiplesort;
    @Bind(R.id.mutipletext)
    TextView mutipletext;
    @Bind(R.id.mutipleview)
    View mutipleview;
    @Bind(R.id.salessort)
    LinearLayout salessort;
    @Bind(R.id.saletext)
    TextView saletext;
    @Bind(R.id.salesview)
    View salesview;
    /**
     * productList is the single list handed to the product adapter; the callbacks change it in
     * place rather than replacing it.
     */
    private ProductBrandAdapter productListAdapter;
    private List<ProductBean> productList = new ArrayList<>();
    /**
     * Product sort key sent with each product search; the two sort tabs switch it between two
     * keys.
     */
    String sort ="tk_total_sales_des";
    int sortType = 1;//综合/销量排序类型
    /**
     * 1 = alllayout, 2 = tamalllayout, 3 = shoplinearlayout, 4 = oversealayout. 3 is the only shop
     * mode, and every branch that chooses between a shop and a product search tests for it.
     */
    int switchType = 1;//切换筛选类型
    boolean isTamall = false;//是否筛选天猫
    boolean isOversea = false;//是否筛选海外
    /**
     * 1-based page of the current search. Every tab click and refresh sets it to 1, only
     * onLastItemVisible increments it, and both callbacks read it to decide between replacing and
     * appending.
     */
    int page = 1;
    @Override
    protected int getContentViewResId() {
        return R.layout.brandscontent;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    /**
     * Listeners are wired before the first getProductSearch. That search runs with page 1,
     * switchType 1 and both filter flags false, so the screen opens on the product list.
     */
    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        leftiv.setOnClickListener(this);
        // Read before the first search because both query builders depend on it; getStringExtra
        // returns null when the extra is absent.
        brands = getIntent().getStringExtra("brandsName");
        // Both adapters are built once here and reused; the callbacks only swap which one the list
        // holds.
        productListAdapter = new ProductBrandAdapter(this);
        listView.setAdapter(productListAdapter);
        shopadapter = new ShopListAdapter(this);
        cometoshop.setOnClickListener(this);
        searchiv.setOnClickListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);
        alllayout.setOnClickListener(this);
        tamalllayout.setOnClickListener(this);
        shoplinearlayout.setOnClickListener(this);
        oversealayout.setOnClickListener(this);
        mutiplesort.setOnClickListener(this);
        salessort.setOnClickListener(this);
        getProductSearch();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter the list currently holds decides which list the clicked row belongs
                // to.
                if (!isShopAdapter) {
                    Intent intent = new Intent(BrandsContentActivity.this, ProductDetailActivity.class);
                    // The position is shifted down by one before indexing, so the row at position
                    // 1 opens productList.get(0). The same offset applies to shoplist below.
                    intent.putExtra("product", (Serializable) productList.get(i - 1));
                    startActivity(intent);
                } else {
                    String shopurl=shoplist.get(i - 1).getShop().getUrl();
                    // A shop without a URL is ignored, and nothing opens for a null or empty
                    // string.
                    if (shopurl!=null && !shopurl.equals("")) {
                        Intent intent = new Intent(BrandsContentActivity.this, WebviewActivity.class);
                        intent.putExtra("url", shopurl);
                        intent.putExtra("type", "其他");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Advances to the next page and repeats the search for the current tab; because page is no
     * longer 1, the callback appends instead of clearing. Example: on page 2 of shop results,
     * reaching the end requests page 3 with the same query and shopsort.
     */
    @Override
    public void onLastItemVisible() {
        page++;

        if (switchType == 3) {
            getShopSearch();
        } else {
            getProductSearch();
        }
    }

    /**
     * Pulling down restarts the current tab at page 1, so the callback clears its list before
     * adding the response.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        if (switchType == 3) {
            getShopSearch();
        } else {
            getProductSearch();
        }
    }

    /**
     * Each tab case first resets the highlight of whichever tab switchType names. It then
     * highlights the tapped tab if it differs, updates the state and searches from page 1.
     * Example: tapping oversealayout while switchType is 2 recolors tamalltext and hides
     * tamallview, then shows overseaview, sets isOversea true and isTamall false, and fetches
     * products.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftiv:
                finish();
                break;
            case R.id.searchiv:
                // Restarts from page 1 with the current text through the product search.
                page = 1;
                getProductSearch();
                break;
            case R.id.cometoshop:
                // The shop URL is read from the view's tag; nothing opens if the tag is null or
                // empty.
                String shopurl=(String)cometoshop.getTag();
                if (shopurl!=null && !shopurl.equals("")) {
                    Intent intent = new Intent(this, WebviewActivity.class);
                    intent.putExtra("url", shopurl);
                    intent.putExtra("type", "其他");
                    startActivity(intent);
                }
                break;
            case R.id.alllayout:
                // The first three checks clear the previously selected tab. The fourth only
                // recolors when the tab actually changes, so tapping the selected tab again just
                // runs the search again.
                if (switchType == 4) {
                    overseatext.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    overseaview.setVisibility(View.GONE);
                }
                if (switchType == 2) {
                    tamalltext.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    tamallview.setVisibility(View.GONE);
                }
                if (switchType == 3) {
                    shoptext.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    shopview.setVisibility(View.GONE);
                }
                if (switchType != 1) {
                    alltext.setTextColor(getResources().getColor(R.color.button_onclick));
                    allview.setVisibility(View.VISIBLE);
                }
                switchType = 1;
                page = 1;
                isOversea = false;
                isTamall = false;
                getProductSearch();
                break;
            case R.id.tamalllayout:
                if (switchType == 1) {
                    alltext.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    allview.setVisibility(View.GONE);
                }
                if (switchType == 4) {
                    overseatext.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    overseaview.setVisibility(View.GONE);
                }
                if (switchType == 3) {
                    shoptext.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    shopview.setVisibility(View.GONE);
                }
                if (switchType != 2) {
                    tamalltext.setTextColor(getResources().getColor(R.color.button_onclick));
                    tamallview.setVisibility(View.VISIBLE);
                }
                switchType = 2;
                page = 1;
                isOversea = false;
                isTamall = true;
                getProductSearch();
                break;
            case R.id.shoplinearlayout:
                if (switchType == 1) {
                    alltext.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    allview.setVisibility(View.GONE);
                }
                if (switchType == 2) {
                    tamalltext.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    tamallview.setVisibility(View.GONE);
                }
                if (switchType == 4) {
                    overseatext.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    overseaview.setVisibility(View.GONE);
                }
                if (switchType != 3) {
                    shoptext.setTextColor(getResources().getColor(R.color.button_onclick));
                    shopview.setVisibility(View.VISIBLE);
                }
                // isTamall and isOversea are left as they were; shop searches do not read them,
                // and every product tab sets both again.
                switchType = 3;
                page = 1;
                getShopSearch();
                break;
            case R.id.oversealayout:
                if (switchType == 1) {
                    alltext.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    allview.setVisibility(View.GONE);
                }
                if (switchType == 2) {
                    tamalltext.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    tamallview.setVisibility(View.GONE);
                }
                if (switchType == 3) {
                    shoptext.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    shopview.setVisibility(View.GONE);
                }
                if (switchType != 4) {
                    overseatext.setTextColor(getResources().getColor(R.color.button_onclick));
                    overseaview.setVisibility(View.VISIBLE);
                }
                switchType = 4;
                page = 1;
                isOversea = true;
                isTamall = false;
                getProductSearch();
                break;
            case R.id.mutiplesort:
                // Both sort cases write the same shopsort value, so only product searches change
                // order between them. The recolor is skipped when the tab is already selected.
                if (sortType != 1) {
                    mutipletext.setTextColor(getResources().getColor(R.color.button_onclick));
                    mutipleview.setVisibility(View.VISIBLE);
                    saletext.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    salesview.setVisibility(View.GONE);
                }
                sortType = 1;
                sort= "tk_total_sales_des";
                shopsort= "total_auction_des";
                page = 1;
                if (switchType == 3) {
                    getShopSearch();
                } else {
                    getProductSearch();
                }
                break;
            case R.id.salessort:
                if (sortType != 2) {
                    saletext.setTextColor(getResources().getColor(R.color.button_onclick));
                    salesview.setVisibility(View.VISIBLE);
                    mutipletext.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    mutipleview.setVisibility(View.GONE);
                }
                sortType = 2;
                sort= "total_sales_des";
                shopsort= "total_auction_des";
                page = 1;
                if (switchType == 3) {
                    getShopSearch();
                } else {
                    getProductSearch();
                }
                break;
        }
    }
    /**
     * Rows for the shop adapter; the shop callback clears it on page 1 and appends to it on later
     * pages.
     */
    List<ShopBean> shoplist=new ArrayList<>();
    /**
     * Builds the shop query by appending any search text to brands, so brands "A" with text "B"
     * gives "AB". It then requests 10 shops per page with the current shopsort.
     */
    void  getShopSearch(){
        String q = brands;

        String searchText = searchEditext.getText().toString();


        if (searchText != null && !searchText.equals("")) {
            q=q+searchText;
        }
        getShopSearch(this, 10, q, false, shopsort);
    }
    String shopsort= "total_auction_des";
    /**
     * The keyword is the search text followed by the shopname text, with brands used only when
     * both are empty. Example: text "B" with an empty shopname gives "B", and both empty give the
     * brand name.
     */
    void getProductSearch() {
        String keyword = "";

        String searchText = searchEditext.getText().toString();

        String keywordshop=shopname.getText().toString();

        if (searchText != null && !searchText.equals("")) {
            keyword = searchText;
        }
        if (keywordshop != null && !keywordshop.equals("")) {
            keyword=keyword + keywordshop;
        }
        if (keyword==null || keyword.equals("")){
            keyword=brands;
        }

        // The filter flags come from the fields that the tab clicks set.
        getData(keyword, isTamall, isOversea);

    }
    ShopListAdapter shopadapter;
    boolean isShopAdapter = false;//列表当前是否为店铺适配器
    /**
     * The sort parameter hides the sort field, so shop requests use the shopsort value passed by
     * the caller and never the product sort key.
     */
    void  getShopSearch(Context context,int limit,String q,boolean isTmall,String sort){
        BrandsAPI.getShopSearch(context, page, limit, q, isTmall, sort, new DialogCallback<LzyResponse<Map<String,List<ShopBean>>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<Map<String,List<ShopBean>>> listLzyResponse, Call call, Response response) {
                // The refresh indicator is stopped before the data check, so it ends even when the
                // response carries no list.
                listView.onRefreshComplete();
                if (page == 1) {
                    shoplist.clear();
                }
                if (listLzyResponse.data!=null) {
                    // Shops arrive under the "listItem" key; a missing key or an empty list leaves
                    // shoplist as it was, or empty if page 1 just cleared it.
                    List<ShopBean> newList = listLzyResponse.data.get("listItem");

                    if (newList != null && newList.size() > 0) {
                        shoplist.addAll(newList);
                    }
                }
                // The adapter is set again on a first page or when the list holds the product
                // adapter, because the same list view switches between product and shop adapters.
                if (page == 1 || !isShopAdapter) {
                    listView.setAdapter(shopadapter);
                    isShopAdapter = true;
                }
                // Data is set after any adapter swap, so the adapter now on the list shows the
                // full accumulated shoplist.
                shopadapter.setDataSource(shoplist);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // After the base handling, the indicator is stopped and a long toast shows the
                // exception message.
                super.onError(call, response, e);
                listView.onRefreshComplete();
                Toast.makeText(context, e.getMessage() + "搜索店铺失败！", Toast.LENGTH_LONG).show();
            }
        });
    }

  /**
   * Fetches one page of products for keyword with the current sort and filter flags. The "0" and
   * false arguments are passed unchanged on every call.
   */
  private void  getData(String keyword,boolean isTamall,boolean isOversea){
      ProductAPI.getProductSearchList(this, page, "0", keyword, sort, false, isTamall, isOversea, new DialogCallback<LzyPageResponse<Map<String, List<ProductBean>>>>(this) {
          @Override
          public void onSuccess(LzyPageResponse<Map<String, List<ProductBean>>> lzyResponse, Call call, Response response) {
              // Products arrive under the "list" key. A null or empty list adds nothing, so page 1
              // with no results leaves the list empty.
              List<ProductBean> list = lzyResponse.data.get("list");
              if (page == 1) {
                  productList.clear();
              }
              if (!CollectionUtil.isEmpty(list)) {
                  productList.addAll(list);
              }

              // Mirrors the shop callback: the product adapter goes back on the list on page 1 or
              // when the shop adapter is there, and isShopAdapter is cleared to match. Here the
              // indicator is stopped last.
              if (page == 1 || isShopAdapter) {
                  listView.setAdapter(productListAdapter);
                  isShopAdapter = false;
              }
              productListAdapter.setDataSource(productList);
              listView.onRefreshComplete();
          }

          @Override
          public void onError(Call call, Response response, Exception e) {
              // The indicator is stopped before the base error handling, so a failed page still
              // ends the refresh.
              listView.onRefreshComplete();
              super.onError(call, response, e);
          }
      });
  }
    @Override
    protected void onDestroy() {
        // 释放ImageLoader缓存的内存
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
