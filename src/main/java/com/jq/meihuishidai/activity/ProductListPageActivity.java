/*
 * Shows a product page fed by the server, in a two-column grid or in a list, with two sort bars, a
 * coupon switch and pull-to-refresh paging. initView reads the request parameters from intent
 * extras or a deep-link URI, styles the header and fetches page 1. After that, sort clicks, the
 * coupon switch and pulls change sort, hasCoupon or page and call getProductList again.
 * getProductList picks one of four endpoints from linkType and linkContent, and each reply is
 * merged into the single productList that both views show. showtype decides which adapter is told
 * of a change, so it has to match the view that is visible.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.ProductListAdapter;
import com.jq.meihuishidai.adapter.RecoyAdapter;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.enums.SortState;
import com.jq.meihuishidai.enums.SortType;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.CustomListView;
import com.jq.meihuishidai.widget.MyGridView;
import com.jq.meihuishidai.widget.ProductSortView;
import com.jq.meihuishidai.widget.SlideButton;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.widget.MyDetailScrollView;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshForMyDetailScrollview;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity itself serves as the scroll view's stop callback and the slide button's listener.
 * Through onClick it also handles the back button and both grid/list toggles.
 */
public class ProductListPageActivity extends BaseActivity implements MyDetailScrollView.StopCall,SlideButton.SlideButtonOnCheckedListener {
    /**
     * Visible only after setChooseList switches to list mode. Its adapter is built on that first
     * switch, so productListAdapter stays null until then.
     */
    @Bind(R.id.products_page_list)
    CustomListView productListView;
    @Bind(R.id.myScrollview)
    PullToRefreshForMyDetailScrollview myScrollview;
    @Bind(R.id.gridViewList)
    MyGridView gridViewList;
    @Bind(R.id.lvtogv)
    ImageView lvtogv;
    @Bind(R.id.lvlayout)
    LinearLayout lvlayout;
    @Bind(R.id.productSortView)
    ProductSortView productSortView;
    /**
     * Created in initView, so it exists in both modes. The success handlers use it whenever
     * showtype is not 1.
     */
    RecoyAdapter gridViewAdapter;
    ProductListAdapter productListAdapter;
    /**
     * The one product list behind both views. It is never reassigned, only cleared and refilled in
     * place, and item clicks index into it by position.
     */
    List<ProductBean> productList = new ArrayList<ProductBean>();
    /**
     * 1-based page number, shared by the requests and the success handlers. Pull-down, a sort
     * change and the coupon switch reset it to 1, and pull-up adds 1.
     */
    int page = 1;
    /**
     * Read from the TOKEN preference, falling back to "0" when nothing is stored.
     */
    String uid;
    /**
     * When this is "2", linkContent chooses the filter, material or favorite endpoint. Any other
     * value, null included, goes to getKindsOfProductList.
     */
    String linkType;
    String linkContent;
    @Bind(R.id.back)
    ImageView back;
    /**
     * Starts in grid mode. setChooseList only toggles between 1 and 2, and success handlers notify
     * the grid's adapter when this is not 1, else the list's.
     */
    int showtype = 2; //1代表listview 2代表gridview
    @Bind(R.id.rootlayout)
    LinearLayout rootlayout;

    @Bind(R.id.imagebg)
    ImageView imagebg;
    @Bind(R.id.title)
    LinearLayout title;
    @Bind(R.id.name)
    TextView nametv;
    @Bind(R.id.sortlayout)
    LinearLayout sortlayout;
    @Bind(R.id.sortlayout1)
    LinearLayout sortlayout1;
    @Bind(R.id.productSortView1)
    ProductSortView productSortView1;
    @Bind(R.id.toplines1)
    View toplines1;
    /**
     * Set by the slide button and passed to every endpoint except the filter one.
     */
    private boolean hasCoupon = false;

    @Bind(R.id.myslidebtn1)
    SlideButton myslidebtn1;
    @Bind(R.id.lvlayout1)
    LinearLayout lvlayout1;
    @Bind(R.id.lvtogv1)
    ImageView lvtogv1;
    /**
     * null means no sort is sent. setSort fills it, for example "price_asc".
     */
    String sort = null;
    String keyword = null;
    /**
     * A non-empty URL shows a banner image over the header; null or "" gives the plain white
     * header instead.
     */
    String pics=null;
    String bgcolor=null;
    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.products_different_kinds;
    }

    @Override
    public void stopSlide(int isStop) {

    }
    /**
     * true when the banner is shown, false for the plain header.
     */
    boolean isTrans=true;
    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this,true, R.color.white);

        // Extras give the defaults. A deep-link URI below can replace four of them.
        String name = getIntent().getStringExtra("name");
        linkType = getIntent().getStringExtra("linkType");
        linkContent = getIntent().getStringExtra("linkContent");
        keyword = getIntent().getStringExtra("keyword");
        pics =getIntent().getStringExtra("pics");
        bgcolor =getIntent().getStringExtra("bgcolor");
        // With a URI present, keyword, linkType, linkContent and name all come from its query. A
        // parameter missing from the URI becomes null even if an extra had set it, while pics and
        // bgcolor still come only from extras.
        Uri uri = getIntent().getData();
        if (uri != null) {
            keyword = uri.getQueryParameter("keyword");
            linkType = uri.getQueryParameter("linkType");
            linkContent = uri.getQueryParameter("linkContent");
           name= uri.getQueryParameter("name");
        }
        if(name!=null){
            nametv.setText(name);
        }
        // The banner is sized to the screen before Glide loads into it.
        if(pics!=null&&!pics.equals("")){
            setLayoutSize(imagebg);
            Glide.with(this).load(pics).into(imagebg);
            isTrans=true;
        }else{
            // Without a banner, the header turns white, the back icon changes and the name shows.
            // Both sort layouts are hidden and the divider toplines1 is shown.
            isTrans=false;
            title.setBackgroundColor(getResources().getColor(R.color.white));
            back.setImageResource(R.mipmap.ic_back_trans);
            nametv.setVisibility(View.VISIBLE);
            sortlayout1.setVisibility(View.GONE);
            toplines1.setVisibility(View.VISIBLE);
            sortlayout.setVisibility(View.GONE);
        }

        // Color.parseColor throws on a string it can't read, such as one without a leading '#' or
        // with bad hex digits.
        if(bgcolor!=null&&!bgcolor.equals("")){
            rootlayout.setBackgroundColor(Color.parseColor(bgcolor));

        }

        uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN, "0");
        // The page opens in grid mode, in line with showtype's starting value of 2.
        gridViewList.setVisibility(View.VISIBLE);
        gridViewAdapter = new RecoyAdapter(productList, this,this);
        gridViewList.setAdapter(gridViewAdapter);

        // The first request goes out with page 1 before any listener is attached. Its reply lands
        // in productList and the grid adapter.
        getProductList(this, page, uid, linkType, linkContent);
        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProductListPageActivity.this, ProductDetailActivity.class);
                // The product at the clicked position is passed under the "product" extra; the
                // grid below does the same.
                intent.putExtra("product", (ProductBean)productList.get(position));
                startActivity(intent);
            }
        });
        lvlayout.setOnClickListener(this);
        lvlayout1.setOnClickListener(this);
        myslidebtn1.setOnCheckedListener(this);
        gridViewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProductListPageActivity.this, ProductDetailActivity.class);
                intent.putExtra("product", (ProductBean)productList.get(position));
                startActivity(intent);
            }
        });
        // Both sort views route into setSort, so whichever bar is visible drives the same sort
        // field.
        productSortView.setClickListener(new ProductSortView.SortViewClickListener() {
            @Override
            public void click(SortType sortType, SortState sortState) {

                setSort(sortType, sortState);
            }
        });
        productSortView1.setClickListener(new ProductSortView.SortViewClickListener() {
            @Override
            public void click(SortType sortType, SortState sortState) {

                setSort(sortType, sortState);
            }
        });
        back.setOnClickListener(this);
        MyDetailScrollView refreshableView = myScrollview.getRefreshableView();
        // setCallback is called on the MyDetailScrollView class, not on refreshableView, and
        // registers this activity for stopSlide.
        MyDetailScrollView.setCallback(this);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        myScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        myScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyDetailScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyDetailScrollView> refreshView) {
                // The list is emptied and the adapter told before the request, so stale items
                // vanish at once. The reply then fills page 1 anew.
                page = 1;
                productList.clear();
                if (showtype != 1) {
                    gridViewAdapter.notifyDataSetChanged();
                } else {
                    productListAdapter.setDataSource(productList);
                }
                myScrollview.setMode(PullToRefreshBase.Mode.BOTH);
                getProductList(ProductListPageActivity.this, page, uid, linkType, linkContent);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyDetailScrollView> refreshView) {
                // No last-page check: when a later page comes back empty, the list stays as it is
                // and page keeps the raised value.
                page++;
                getProductList(ProductListPageActivity.this, page, uid, linkType, linkContent);
            }
        });

    }

    /**
     * Stretches the image to full screen width at a 75:28 aspect. For a 1080 px wide screen,
     * 1080*28 = 30240 and 30240/75 = 403 px, since integer division drops the .2. Multiplying
     * before dividing keeps that precision.
     */
    void setLayoutSize(ImageView iv) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = mScreenWidth *28/75;
        ViewGroup.LayoutParams lp;
        lp = iv.getLayoutParams();
        lp.width = mScreenWidth;
        lp.height = mScreenHeight;
        iv.setLayoutParams(lp);
    }
    /**
     * Same full-width sizing, but with the given height h, and the background is set to the
     * transparent color resource.
     */
    void setLayoutSize(ImageView iv,int h) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = h;
        ViewGroup.LayoutParams lp;
        lp = iv.getLayoutParams();
        lp.width = mScreenWidth;
        lp.height = mScreenHeight;
        iv.setLayoutParams(lp);
        iv.setBackgroundColor(getResources().getColor(R.color.transparent));
    }
    /**
     * Loads the image at url with Glide and sets its current frame as the layout's background once
     * it is ready.
     */
    void setBackGround(String url , final LinearLayout layout){
        Glide.with(this).load(url).into(new ViewTarget<View,GlideDrawable>(layout) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                layout.setBackgroundDrawable(resource.getCurrent());
            }
        });
    }

    @Override
    public void onCheckedChangeListener(boolean isChecked) {
        // Turning the coupon switch reloads from page 1. Because page is 1, the reply replaces the
        // list instead of appending to it.
        hasCoupon = isChecked;
        page = 1;
        getProductList(ProductListPageActivity.this, page, uid, linkType, linkContent);
    }
    void setSort(SortType sortType, SortState sortState) {
        // The type picks the field and the state picks the suffix. For example, PRICE with DESC
        // gives "price_des", and SALE with ASC gives "total_sales_asc".
        String sortFirstString = null;
        if (sortType == SortType.SALE)
            sortFirstString = "total_sales";
        else if (sortType == SortType.POPULARITY)
            sortFirstString = "tk_rate";
        else if (sortType == SortType.NEWEST)
            sortFirstString = "tk_total_sales";
        else if (sortType == SortType.PRICE)
            sortFirstString = "price";
        String sortSecondString = null;
        if (sortState == SortState.DESC)
            sortSecondString = "_des";
        else if (sortState == SortState.ASC)
            sortSecondString = "_asc";
        // If either part is unset (a type or state outside the handled values), sort becomes null
        // and the request carries no sort.
        if (sortFirstString != null && sortSecondString != null && !sortFirstString.equals("") && !sortSecondString.equals("")) {
            sort = sortFirstString + sortSecondString;
        } else {
            sort = null;
        }
        // A sort change always restarts at page 1, so its reply replaces the list.
        page = 1;
        if (showtype == 1) {

        }
        getProductList(this, page, uid, linkType, linkContent);
    }

    @Override
    public void onClick(View v) {
        // Both toggle layouts, the header one and lvlayout1, flip the same mode.
        switch (v.getId()) {
            case R.id.lvlayout:
                setChooseList();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.lvlayout1:
                setChooseList();
                break;
            default:
                break;
        }
    }
    /**
     * Flips between list (1) and grid (2). It swaps the two views' visibility and both toggle
     * icons, then points the shown view at productList.
     */
    void setChooseList() {
        if (showtype == 1) {
            lvtogv.setImageResource(R.mipmap.gridview_icon);
            lvtogv1.setImageResource(R.mipmap.gridview_icon);
            showtype = 2;
            productListView.setVisibility(View.GONE);
            gridViewList.setVisibility(View.VISIBLE);
            // gridViewAdapter is already set by initView, so this branch normally just notifies it
            // and scrolls to the top.
            if (gridViewAdapter == null) {
                gridViewAdapter = new RecoyAdapter(productList, this,this);
                gridViewList.setAdapter(gridViewAdapter);
            } else {
                gridViewAdapter.notifyDataSetChanged();
                setScollTop();
            }
            // A mode switch refetches only when productList is empty, using the current page.
            if (productList == null || productList.size() <= 0) {
                getProductList(this, page, uid, linkType, linkContent);
            }
        } else if (showtype == 2) {
            lvtogv.setImageResource(R.mipmap.listview_icon);
            lvtogv1.setImageResource(R.mipmap.listview_icon);
            showtype = 1;
            gridViewList.setVisibility(View.GONE);
            productListView.setVisibility(View.VISIBLE);
            // The list adapter is built on the first switch to list mode, and it gets productList
            // through setDataSource on every switch.
            if (productListAdapter == null) {
                productListAdapter = new ProductListAdapter(this, this);
                productListView.setAdapter(productListAdapter);
            }
            productListAdapter.setDataSource(productList);
            if (productList == null || productList.size() <= 0) {
                getProductList(this, page, uid, linkType, linkContent);
            }
        }
    }

    /**
     * Sends one request and returns at once. start is what goes to the server, but the success
     * handlers read the page field when the reply arrives to choose between replacing and
     * appending. A reset of page between request and reply therefore changes what the reply does.
     */
    void getProductList(final Context context, int start, String uid, String linkType, String linkContent) {

        // With linkType "2" and linkContent other than the three values checked, no request is
        // sent and only onRefreshComplete runs.
        if (linkType != null && linkType.equals("2")) {
            if (linkContent != null && linkContent.equals("PRODUCT_FILTRATE")) {
                setFilterProducts(context, keyword);
            } else if (linkContent != null && linkContent.equals("MATERIAL_LIBRARY")) {
                ProductAPI.getMaterialLibrary(context, keyword, start, sort, hasCoupon, new DialogCallback<LzyResponse<Map<String, List<ProductBean>>>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, List<ProductBean>>> mapLzyResponse, Call call, Response response) {
                        // Success rule, shared by every endpoint: page 1 replaces the list, a
                        // later page appends to it, and an empty or missing "list" empties it on
                        // page 1 and leaves it as it is later. The adapter of the mode shown is
                        // told of it.
                        if (mapLzyResponse != null && mapLzyResponse.data != null) {
                            List<ProductBean> newList = mapLzyResponse.data.get("list");
                            if (!CollectionUtil.isEmpty(newList)) {
                                if (page > 1) {
                                     productList.addAll(newList);
                                } else {
                                    productList.clear();
                                    productList.addAll(newList);
                                }
                            } else if (page == 1) {
                                productList.clear();
                            }
                            if (showtype != 1) {
                                gridViewAdapter.notifyDataSetChanged();
                            } else {
                                productListAdapter.setDataSource(productList);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (showtype == 1) {

                        }
                    }
                });

            } else if (linkContent != null && linkContent.equals("CHOOSE_PRODUCT_LIBRARY")) {
                // The favorite library reply is merged by the same rule as the material library
                // one above.
                ProductAPI.getFavoriteLibrary(context, keyword, start, sort, hasCoupon, new DialogCallback<LzyResponse<Map<String, List<ProductBean>>>>(this, false) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, List<ProductBean>>> mapLzyResponse, Call call, Response response) {
                        if (mapLzyResponse != null && mapLzyResponse.data != null) {
                            List<ProductBean> newList = mapLzyResponse.data.get("list");
                            if (!CollectionUtil.isEmpty(newList)) {
                                if (page > 1) {
                                     productList.addAll(newList);
                                } else {
                                    productList.clear();
                                    productList.addAll(newList);
                                }
                            } else if (page == 1) {
                                productList.clear();
                            }
                            if (showtype != 1) {
                                gridViewAdapter.notifyDataSetChanged();
                            } else {
                                productListAdapter.setDataSource(productList);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (showtype == 1) {

                        }
                    }
                });

            }
        } else {
            // The default endpoint receives linkType and linkContent themselves, and its reply
            // follows the same merge rule.
            ProductAPI.getKindsOfProductList(context, start, linkType, linkContent, sort, hasCoupon, new DialogCallback<LzyResponse<Map<String, List<ProductBean>>>>(this, false) {
                @Override
                public void onSuccess(LzyResponse<Map<String, List<ProductBean>>> mapLzyResponse, Call call, Response response) {
                    if (mapLzyResponse != null && mapLzyResponse.data != null) {
                        List<ProductBean> newList = mapLzyResponse.data.get("list");
                        if (!CollectionUtil.isEmpty(newList)) {
                            if (page > 1) {
                                 productList.addAll(newList);
                            } else {
                                productList.clear();
                                productList.addAll(newList);
                            }
                        } else if (page == 1) {
                            productList.clear();
                        }
                        if (showtype != 1) {
                            gridViewAdapter.notifyDataSetChanged();
                        } else {
                            productListAdapter.setDataSource(productList);
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    if (showtype == 1) {

                    }
                }
            });
        }

        // Runs as soon as the request is sent, not when it answers, so the refresh indicator
        // closes before the data arrives.
        myScrollview.onRefreshComplete();
    }

    /**
     * scrollTo jumps to the top at once, and smoothScrollTo then sets any scroll animation still
     * running to end at the top as well.
     */
    void setScollTop() {
        myScrollview.getRefreshableView().scrollTo(0, 0);
        myScrollview.getRefreshableView().smoothScrollTo(0, 0);
    }

    /**
     * The filter endpoint takes the page field and the keyword only, so sort and hasCoupon have no
     * effect here. Its reply merges like the others.
     */
    void setFilterProducts(final Context context, String productFiltrate) {
        ProductAPI.getProductListbyFilter(context, page,productFiltrate, new DialogCallback<LzyResponse<Map<String, List<ProductBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<ProductBean>>> mapLzyResponse, Call call, Response response) {
                if (mapLzyResponse != null && mapLzyResponse.data != null) {
                    List<ProductBean> newList = mapLzyResponse.data.get("list");
                    if (!CollectionUtil.isEmpty(newList)) {
                        if (page > 1) {
                             productList.addAll(newList);
                        } else {
                            productList.clear();
                            productList.addAll(newList);
                        }
                    } else if (page == 1) {
                        productList.clear();
                    }
                    if (showtype != 1) {
                        gridViewAdapter.notifyDataSetChanged();
                    } else {
                        productListAdapter.setDataSource(productList);
                    }
                }

            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Unlike the other endpoints, a failure here also shows a long Toast with the
                // exception message.
                Toast.makeText(context, "获取商品列表失败" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        myScrollview.onRefreshComplete();

    }
}
