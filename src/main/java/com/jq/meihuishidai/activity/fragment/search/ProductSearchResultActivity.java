/*
 * Shows product search results for a keyword and type taken from the launching intent, either as a
 * pull-to-refresh list or as a grid inside a scroll view, and shows typed suggestions in a
 * separate list. Every fetch goes through getData, which reads the shared fields page, keyword,
 * searchType, sort and hasCoupon, so each caller sets those fields first and then calls it; page 1
 * replaces productList, while later pages append to it. The next page loads when the last list
 * item shows or when the scroll view is released at its exact bottom, and a failed later page
 * moves page back by one. The flag and suggestSeq fields keep the text watcher and search in step:
 * search clears flag before writing text back, so that change does not request suggestions, and
 * bumping suggestSeq makes any suggestion reply still in flight be dropped.
 */
package com.jq.meihuishidai.activity.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.BaseActivity;
import com.jq.meihuishidai.activity.ProductDetailActivity;
import com.jq.meihuishidai.adapter.MyArrayAdapter;
import com.jq.meihuishidai.adapter.ProductListSearchAdapter;
import com.jq.meihuishidai.adapter.RecoAdapter;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.LzyPageResponse;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.enums.SortState;
import com.jq.meihuishidai.enums.SortType;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.ChooseMallBar;
import com.jq.meihuishidai.widget.MyGridView;
import com.jq.meihuishidai.widget.ProductSortView;
import com.jq.meihuishidai.widget.SlideButton;
import com.lzy.okgo.callback.StringCallback;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：搜索结果页面
 */
public class ProductSearchResultActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener, SlideButton.SlideButtonOnCheckedListener {
    @Bind(R.id.product_searchResult_currentItemIndex_tv)
    TextView currentItemIndexTv;
    @Bind(R.id.product_searchResult_totalNumber_tv)
    TextView totalNumberTv;
    @Bind(R.id.product_searchResult_lv)
    PullToRefreshListView listView;
    @Bind(R.id.productSortView)
    ProductSortView productSortView;
    @Bind(R.id.leftiv)
    ImageView product_search_back;
    @Bind(R.id.searchEditext)
    ClearEditText product_search_et;
    @Bind(R.id.searchiv)
    ImageView product_search_searchiv;
    @Bind(R.id.myslidebtn)
    SlideButton myslidebtn;
    @Bind(R.id.choosebar)
    ChooseMallBar choosebar;
    @Bind(R.id.gridViewList)
    MyGridView gridViewList;
    @Bind(R.id.lvtogv)
    ImageView lvtogv;
    @Bind(R.id.lvlayout)
    LinearLayout lvlayout;
    @Bind(R.id.myscl)
    ScrollView myscl;

    @Bind(R.id.myll)
    LinearLayout myll;
    @Bind(R.id.indexlistview)
    ListView indexlistview;
    @Bind(R.id.sortlayout)
    LinearLayout sortlayout;


    /**
     * productList is the one list behind both views: the list adapter gets it through
     * setDataSource and the grid adapter is built around it, so clearing or appending here changes
     * what either view shows.
     */
    private ProductListSearchAdapter productListAdapter;
    private List<ProductBean> productList = new ArrayList<>();

    private String searchType;
    private String keyword;
    private MyArrayAdapter mAdapter;
    private List<String> mSearchList=new ArrayList<>();
    /**
     * 1-based page number; getData treats page 1 as a fresh query and clears productList before
     * adding results.
     */
    private int page = 1;
    /**
     * Set by the slide button and sent with every fetch, so toggling it restarts from page 1.
     */
    private boolean hasCoupon = false;//是否只显示优惠券商品一个字段


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_product_search_result;
    }

    @Override
    protected void initView(View contentView) {
        SharedPreferencesUtil.getInstance(App.getInstance()).getString(SharedPreferencesUtil.TOKEN);

        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // searchType and keyword come from the intent extras "type" and "kw"; keyword is replaced
        // later by each search or suggestion tap.
        searchType = getIntent().getStringExtra("type");
        keyword = getIntent().getStringExtra("kw");
        if (keyword != null && !keyword.equals("")) {
            product_search_et.setText(keyword);
        }
        // An optional "list" extra holds results that are already loaded; when it is non-empty it
        // is shown as is and no request is made.
        List<ProductBean> superList = (List<ProductBean>) getIntent().getSerializableExtra("list");
        myslidebtn.setOnCheckedListener(this);
        productListAdapter = new ProductListSearchAdapter(this);
        listView.setAdapter(productListAdapter);
        listView.setOnLastItemVisibleListener(this);
        product_search_back.setOnClickListener(this);
        product_search_searchiv.setOnClickListener(this);
        listView.getRefreshableView().setDivider(null);
        listView.getRefreshableView().setFooterDividersEnabled(false);
        listView.getRefreshableView().setHeaderDividersEnabled(false);
        listView.getRefreshableView().setDividerHeight(0);
        choosebar.setListener(new ChooseMallBar.OnChooseMallListener() {
            @Override
            public void click(int type) {
                // Chooser type 2 hides the result list and type 1 shows it again; any other value
                // leaves visibility alone.
                if (type == 2) {
                    listView.setVisibility(View.GONE);
                } else if (type == 1) {
                    listView.setVisibility(View.VISIBLE);
                }
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down restarts at page 1 and zeroes both counters before reloading;
                // pull-up does nothing here, because paging comes from onLastItemVisible.
                page = 1;
                currentItemIndexTv.setText("0");
                totalNumberTv.setText("0");
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 无需实现
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of productList indexes, so position 1 opens
                // productList.get(0); the grid below uses its index directly.
                if (productList != null && productList.size() > 0) {
                    Intent intent = new Intent(ProductSearchResultActivity.this, ProductDetailActivity.class);
                    intent.putExtra("product", (Serializable) productList.get(position - 1));
                    startActivity(intent);
                }
            }
        });

        //gridView的点击事件
        gridViewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ProductSearchResultActivity.this, ProductDetailActivity.class);
                intent.putExtra("product", (Serializable) productList.get(i));
                startActivity(intent);
            }
        });


        productSortView.setClickListener(new ProductSortView.SortViewClickListener() {
            @Override
            public void click(SortType sortType, SortState sortState) {
                setSort(sortType, sortState);
            }
        });
        //键盘监听事件
        product_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                } else {
                    return false;
                }
            }
        });
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        // Preloaded results win over a network fetch; a null or empty extra falls through to
        // getData with page 1.
        if (superList != null && superList.size() > 0) {
            productList.addAll(superList);
            productListAdapter.setDataSource(productList);
        } else {
            getData();
        }
        lvlayout.setOnClickListener(this);
        // On finger release the scroll view counts as at the bottom only when scrollY equals the
        // content height minus the viewport height, for example 2400 - 1600 = 800; then the next
        // page is fetched. Returning false lets the scroll view still handle the touch itself.
        myscl.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    lastY=myscl.getScrollY();
                    if(lastY==(myll.getHeight()-myscl.getHeight())){
                        page++;
                        getData();
                    }
                    return false;
                }
                return false;
            }
        });

        initIndexList();
        initEditext();
        //列表开始拖动时隐藏键盘
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    hideInput();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onCheckedChangeListener(boolean isChecked) {
        // Toggling the coupon filter cuts short any pull-to-refresh in progress and reloads from
        // page 1 with the new filter.
        hasCoupon = isChecked;
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        page = 1;
        getData();
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }



    /**
     * 1 shows the list, 2 shows the grid; getData uses this to choose which adapter to refresh.
     */
    int showtype = 1;//1列表，2九宫格
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftiv:
                ProductSearchResultActivity.this.finish();
                break;
            case R.id.searchiv://搜索点击事件
                search();
                break;
            case R.id.lvlayout:
                // Switching to the grid creates RecoAdapter on the first switch only, so
                // gridViewAdapter always exists whenever showtype is 2; an empty productList
                // triggers a fetch.
                if (showtype == 1) {
                    lvtogv.setImageResource(R.mipmap.gridview_icon);
                    showtype = 2;
                    listView.setVisibility(View.GONE);
                    myscl.setVisibility(View.VISIBLE);
                    if (gridViewAdapter == null) {
                        gridViewAdapter = new RecoAdapter(productList, ProductSearchResultActivity.this, this);
                        gridViewList.setAdapter(gridViewAdapter);
                    } else {
                        gridViewAdapter.notifyDataSetChanged();
                    }
                    if (productList == null || productList.size() <= 0) {
                        getData();
                    }
                } else if (showtype == 2) {
                    // Switching back hands productList to the list adapter again, so pages loaded
                    // while the grid was shown appear in the list too.
                    lvtogv.setImageResource(R.mipmap.listview_icon);
                    showtype = 1;
                    myscl.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    if (productListAdapter == null) {
                        productListAdapter = new ProductListSearchAdapter(ProductSearchResultActivity.this);
                        listView.setAdapter(productListAdapter);
                        productListAdapter.setDataSource(productList);
                    } else {
                        productListAdapter.setDataSource(productList);
                    }
                    if (productList == null || productList.size() <= 0) {
                        getData();
                    }
                }
                break;
        }
    }

    RecoAdapter gridViewAdapter;

    //搜索关键词，点击事件
    void search() {
        String key = product_search_et.getText().toString();
        flag = false;
        suggestSeq++;
        product_search_et.setText(key);
        keyword = key;
        page = 1;
        getData();

        indexlistview.setVisibility(View.GONE);
        choosebar.setVisibility(View.VISIBLE);
        sortlayout.setVisibility(View.VISIBLE);

        mSearchList.clear();
        mAdapter.notifyDataSetChanged();
        hideInput();
    }

    /**
     * null means the combined default order; setSort otherwise stores a field name joined to a
     * direction suffix.
     */
    private String sort = null;//综合排序

    /**
     * Maps the chosen type and direction onto one sort string, e.g. PRICE with ASC gives
     * "price_asc" and SALE with DESC gives "total_sales_des". An unknown type or direction gives
     * null, which falls back to the default order. Any sort change reloads from page 1.
     */
    void setSort(SortType sortType, SortState sortState) {
        String sortFirstString;
        if (sortType == SortType.SALE) {
            sortFirstString = "total_sales";//销量（total_sales）
        } else if (sortType == SortType.POPULARITY) {
            sortFirstString = "tk_rate";//人气（tk_rate）
        } else if (sortType == SortType.NEWEST) {
            sortFirstString = "tk_total_sales";//最新（tk_total_sales）
        } else if (sortType == SortType.PRICE) {
            sortFirstString = "price";//价格（price）
        } else {
            sortFirstString = null;
        }
        String sortSecondString;
        if (sortState == SortState.DESC) {
            sortSecondString = "_des";
        } else if (sortState == SortState.ASC) {
            sortSecondString = "_asc";
        } else {
            sortSecondString = null;
        }
        if (sortFirstString != null && sortSecondString != null && !sortFirstString.equals("") && !sortSecondString.equals("")) {
            sort = sortFirstString + sortSecondString;
        } else {
            sort = null;
        }
        page = 1;
        // Only list mode has a refresh to finish; the grid has no pull-to-refresh state.
        if (showtype == 1 && listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        getData();
    }

    private void getData() {
        // The request is asynchronous, so the callbacks read page and showtype as they stand when
        // the reply arrives, not as they were when it was sent.
        ProductAPI.getProductSearchList(this, page, searchType, keyword, sort, hasCoupon, new DialogCallback<LzyPageResponse<Map<String, List<ProductBean>>>>(this) {
            @Override
            public void onSuccess(LzyPageResponse<Map<String, List<ProductBean>>> lzyResponse, Call call, Response response) {
                if (showtype == 1) {
                    listView.setVisibility(View.VISIBLE);
                } else {
                    gridViewList.setVisibility(View.VISIBLE);
                }
                // Results come from the "list" entry of the response's data map; an empty or
                // missing list adds nothing.
                List<ProductBean> list = lzyResponse.data.get("list");
                // Page 1 clears first, so a new keyword, sort or filter replaces the shown items
                // instead of appending to them.
                if (page == 1) {
                    productList.clear();
                }
                if (!CollectionUtil.isEmpty(list)) {
                    productList.addAll(list);
                    if (showtype == 1) {
                    }
                } else {
                    if (showtype==1){
                    }
                }
                // The no-data layout reflects the merged list, not just this page: an empty later
                // page still leaves earlier items shown. The total count is updated only when
                // there is something to show.
                if (CollectionUtil.isEmpty(productList)) {
                    ProductSearchResultActivity.this.findViewById(R.id.no_data_new_layout).setVisibility(View.VISIBLE);
                } else {
                    ProductSearchResultActivity.this.findViewById(R.id.no_data_new_layout).setVisibility(View.GONE);
                    totalNumberTv.setText(String.valueOf(lzyResponse.total_count));
                }
                if (showtype == 1) {
                    productListAdapter.setDataSource(productList);
                    listView.onRefreshComplete();
                } else {
                    gridViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure page 1 clears the list, while a later page moves page back so the
                // next trigger asks for the same page again, e.g. page 3 fails, page drops to 2,
                // and the next onLastItemVisible fetches 3 again.
                if (page == 1) {
                    productList.clear();
                } else {
                    page--;
                }
                if (showtype == 1) {
                    listView.setVisibility(View.VISIBLE);
                    productListAdapter.setDataSource(productList);
                    listView.onRefreshComplete();
                } else {
                    gridViewAdapter.notifyDataSetChanged();
                }
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void onLastItemVisible() {
        // Each time the last list item becomes visible the page advances and is fetched; any
        // refresh in progress is finished first so the list is not left in the refreshing state.
        page++;
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        getData();
    }

    void initIndexList() {
        mAdapter = mAdapter = new MyArrayAdapter(this, mSearchList);
        // The suggestion adapter wraps mSearchList itself, so the code changes that list and then
        // calls notifyDataSetChanged instead of passing a new list.
        indexlistview.setAdapter(mAdapter);
        indexlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Tapping a suggestion runs the same steps as search, but with the tapped text as
                // the keyword.
                String key = mSearchList.get(position);
                flag = false;
                suggestSeq++;
                product_search_et.setText(key);
                keyword = key;
                page = 1;
                getData();

                indexlistview.setVisibility(View.GONE);
                choosebar.setVisibility(View.VISIBLE);
                sortlayout.setVisibility(View.VISIBLE);

                mSearchList.clear();
                mAdapter.notifyDataSetChanged();
                hideInput();
            }
        });


    }

    void initEditext() {
        product_search_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Non-empty text asks for suggestions only while flag is true; a false flag only
                // arms it for the next change. Empty text clears the suggestions and brings the
                // results views back.
                String keyword = s.toString();//获取关键词
                if (keyword != null && !keyword.equals("")) {
                    if (flag) {
                        showSearchResult(keyword);
                    } else {
                        flag = true;
                    }
                } else {
                    mSearchList.clear();
                    mAdapter.notifyDataSetChanged();
                    indexlistview.setVisibility(View.GONE);
                    sortlayout.setVisibility(View.VISIBLE);
                    choosebar.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * flag is false only for the one text change caused by search or a suggestion tap. suggestSeq
     * counts suggestion requests and cancellations, and only the newest reply is applied.
     */
    boolean flag = true;
    private int suggestSeq = 0;

    private void showSearchResult(String keyWords) {
        mSearchList.clear();
        mAdapter.notifyDataSetChanged();
        getIndextSearchData(this, keyWords);//搜索提示
    }

    void getIndextSearchData(Context context, String q) {
        // The request number is captured here; a reply whose number no longer equals suggestSeq
        // belongs to older text or to a finished search and is ignored.
        final int seq = ++suggestSeq;
        ProductAPI.getSearchNoticList(context, q, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (seq != suggestSeq) {
                    return;
                }
                try {
                    JSONObject o = new JSONObject(s);
                    // The reply holds a "result" array of arrays, and the first element of each
                    // inner array is taken as the suggestion text.
                    JSONArray jsonModels = o.getJSONArray("result");
                    if (jsonModels != null && jsonModels.length() > 0) {
                        List<String> newList = new ArrayList<String>();
                        for (int i = 0; i < jsonModels.length(); i++) {
                            JSONArray item = jsonModels.getJSONArray(i);
                            String object = (String) item.get(0);
                            newList.add(object);
                        }
                        mSearchList.addAll(newList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mAdapter.notifyDataSetChanged();
                // Showing suggestions hides the sort bar, the result list and the chooser; search,
                // a suggestion tap or empty text restores them.
                indexlistview.setVisibility(View.VISIBLE);
                sortlayout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                choosebar.setVisibility(View.GONE);
            }
        });
    }

    void setKeyBoardDismiss() {

        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    }

    private boolean hideKeyboard(InputMethodManager inputMethodManager) {
        // Returns true only when the search field owns the input method; focus moves to the list
        // first, then the keyboard is hidden from the window that now has focus.
        boolean ret = false;
        if (inputMethodManager.isActive(product_search_et)) {
            listView.requestFocus();
            inputMethodManager.hideSoftInputFromWindow
                    (getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            ret = true;
        }
        return ret;
    }

    public void showInput(EditText et) {
        // Focus goes to the field first so the requested keyboard attaches to it.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 1);
    }

    @Override
    protected void onDestroy() {
        // Clears the image loader's memory cache before the normal teardown when this screen
        // closes.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
    //隐藏键盘
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor view exists, and in that case there
        // is no window to hide the keyboard from, so nothing is done.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
