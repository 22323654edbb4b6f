/*
 * Shows a two-column product grid that is filled either by browsing a category or by a keyword
 * search. A row of categories sits above the grid, and a suggestion list replaces the grid while
 * the user types. Every product load goes through getMoreData, which calls getSearchData once
 * isSearch is set and getData otherwise. Both loaders share the page counter: page 1 replaces the
 * list, and later pages append. The scroll listener raises page near the end of the grid. Starting
 * a new search, whether from a suggestion, the search button or the keyboard action, resets page
 * to 1 and the scroll listener first, and clearing suggestQuery makes any suggestion reply still
 * in flight be ignored.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.CatogeryAdapter;
import com.jq.meihuishidai.adapter.MbRecyclerAdapter;
import com.jq.meihuishidai.adapter.MyArrayAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.api.ProductAPI;
import com.jq.meihuishidai.bean.CatogeryBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbProductBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.LoadMoreOnScrollListener;
import com.jq.meihuishidai.widget.MHorizontalListView;
import com.lzy.okgo.callback.StringCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class MbSearchActivity extends BaseActivity implements MbRecyclerAdapter.OnItemClickListener {

    @Bind(R.id.mygv)
    RecyclerView mygv;

    /**
     * Holds the products that are drawn by adapter; both load callbacks fill this same list in
     * place.
     */
    MbRecyclerAdapter adapter;
    List<MbProductBean> list = new ArrayList<>();
    /**
     * One-based page number. A new query resets it to 1, and only the scroll listener raises it.
     */
    int page = 1;
    LoadMoreOnScrollListener loadMoreOnScrollListener;

    @Bind(R.id.catogary)
    MHorizontalListView catogary;

    List<CatogeryBean> calist = new ArrayList<>();
    CatogeryAdapter catogeryAdapter;

    /**
     * A null value means the fixed first category, whose id is null.
     */
    String catId = null;
    String type = null;
    /**
     * Once set, getMoreData sends every load to keyword search; nothing in this class sets it back
     * to false.
     */
    boolean isSearch = false;
    String keyword = "";
    /**
     * Index of the category from the "catposition" extra. It is highlighted only if it turns out
     * to be valid once the categories load.
     */
    int choosePosition = 0;

    @Bind(R.id.leftiv)
    ImageView leftiv;

    @Bind(R.id.editext)
    ClearEditText editext;
    @Bind(R.id.search)
    TextView search;

    @Bind(R.id.indexlistview)
    ListView indexlistview;
    @Bind(R.id.productlayout)
    LinearLayout productlayout;
    private MyArrayAdapter mAdapter;
    /**
     * Backing list of the suggestion adapter. It is cleared and refilled in place, so mAdapter
     * keeps seeing the same list.
     */
    private List<String> mSearchList = new ArrayList<>();
    /** Text whose suggestions are still wanted; null when none are. */
    private String suggestQuery;
    /**
     * When false, the next non-empty text change skips fetching suggestions and sets this back to
     * true. It is cleared before filling the box from a picked suggestion.
     */
    boolean flag = true;

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_search_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 获取商品列表
     */
    void getData(final Context context, String catId,String type) {
        // On page 1 the list is replaced and fully refreshed. A later page appends, and if items
        // came back, only the inserted range is announced. For example, with 20 items and 10 more
        // on page 2, pos is 20 and notifyItemRangeInserted(20, 10) is called. An empty later page
        // falls back to a full refresh.
        MBproductAPI.getProductListByCat(context, catId,type,page, new DialogCallback<LzyResponse<List<MbProductBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<MbProductBean>> listLzyResponse, Call call, Response response) {
                if (page == 1) {
                    list.clear();
                }
                // Taken before addAll, so it is the index where the new items start.
                int pos = list.size();
                if (listLzyResponse.data != null && listLzyResponse.data.size() > 0) {
                    list.addAll(listLzyResponse.data);
                }

                if (page == 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    if (listLzyResponse.data != null && listLzyResponse.data.size() > 0) {
                        adapter.notifyItemRangeInserted(pos, listLzyResponse.data.size());
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "获取商品列表错误" + e.getMessage(), Toast.LENGTH_LONG).show();
            }

        });
    }

    void getSearchData(final Context context, String kw, String catId,String type) {
        // Same page rules as getData, but every response triggers a full refresh.
        MBproductAPI.getProductListBySearch(context, page, kw,catId, type, new DialogCallback<LzyResponse<List<MbProductBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<MbProductBean>> listLzyResponse, Call call, Response response) {
                if (page == 1) {
                    list.clear();
                }
                if (listLzyResponse.data != null && listLzyResponse.data.size() > 0) {
                    list.addAll(listLzyResponse.data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "获取商品列表错误" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 获取分类
     */
    void getCatogery(final Context context) {
        // Appends the loaded categories after the fixed first entry. For example, a choosePosition
        // of 3 is applied only when at least four entries exist, counting the fixed one. On error
        // the row keeps only the fixed entry.
        MBproductAPI.getCatogery(context, new DialogCallback<LzyResponse<List<CatogeryBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<CatogeryBean>> listLzyResponse, Call call, Response response) {
                if (listLzyResponse.data != null && listLzyResponse.data.size() > 0) {
                    calist.addAll(listLzyResponse.data);
                    if (choosePosition <= calist.size() - 1) {
                        catogeryAdapter.setChoosePosition(choosePosition);
                    }
                }
                catogeryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

        });
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.main_theme_color);
        // The fixed first category has a null id, so picking it clears catId and loads without a
        // category filter.
        CatogeryBean catogeryBean = new CatogeryBean();
        catogeryBean.setCatName("精选");
        catogeryBean.setId(null);
        calist.add(catogeryBean);

        // A non-empty "kw" extra starts the screen in search mode with the keyword already typed.
        // The text watcher is attached later in initEditext, so this setText does not fetch
        // suggestions.
        type = getIntent().getStringExtra("type");
        keyword = getIntent().getStringExtra("kw");
        catId = getIntent().getStringExtra("catId");
        choosePosition = getIntent().getIntExtra("catposition", 0);
        if (keyword != null && !keyword.equals("")) {
            isSearch = true;
            editext.setText(keyword);
            search();
        } else {
            getMoreData();
        }

        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        // A page is requested only when currentPage moves past page. For example, with page at 1
        // and currentPage 2, page becomes 2 and one load runs. Repeated callbacks for the same
        // page then fail the check.
        loadMoreOnScrollListener = new LoadMoreOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (currentPage > page) {
                    page++;
                    getMoreData();
                }
            }
        };

        mygv.setLayoutManager(layoutManager);
        mygv.addOnScrollListener(loadMoreOnScrollListener);
        adapter = new MbRecyclerAdapter(list, this, this, 2);
        mygv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        catogeryAdapter = new CatogeryAdapter(calist, this);
        catogary.setAdapter(catogeryAdapter);

        getCatogery(this);

        search.setOnClickListener(this);
        // Switches the category, highlights it and restarts at page 1. isSearch is left as it is,
        // so after a search the keyword search runs again with the new catId.
        catogary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                catId = calist.get(position).getId();
                catogeryAdapter.setChoosePosition(position);
                catogeryAdapter.notifyDataSetChanged();

                page = 1;
                loadMoreOnScrollListener.resetListener();
                getMoreData();
            }
        });

        leftiv.setOnClickListener(this);

        // Only the search action is handled and reported as consumed; other actions return false
        // for default handling.
        editext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    loadMoreOnScrollListener.resetListener();
                    isSearch = true;
                    suggestQuery = null;
                    indexlistview.setVisibility(View.GONE);
                    productlayout.setVisibility(View.VISIBLE);
                    search();
                    flag = true;
                }
                return flag;
            }
        });
        // Suggestions start hidden. The text watcher and the suggestion adapter are attached after
        // the initial load has already started.
        indexlistview.setVisibility(View.GONE);
        initEditext();
        initIndexList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The back icon closes the screen. The search button repeats the keyboard search reset:
        // drop pending suggestions, go back to page 1, reset scrolling, show the grid and search.
        switch (v.getId()){
            case R.id.leftiv:
                finish();
                break;
            case R.id.search:
                suggestQuery = null;
                page = 1;
                loadMoreOnScrollListener.resetListener();
                isSearch = true;
                indexlistview.setVisibility(View.GONE);
                productlayout.setVisibility(View.VISIBLE);
                search();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClickItem(int position) {
        // Product extras are added only when the bean has a non-empty id; otherwise the detail
        // screen is started without them.
        Intent intent = new Intent(this, MbProductDetailActivity.class);
        if (list != null && list.size() > 0) {
            MbProductBean bean = list.get(position);
            if (bean.getId() != null && !bean.getId().equals("")) {
                intent.putExtra("id", bean.getId());
                intent.putExtra("type", bean.getType());
                intent.putExtra("price", bean.getCouponPrice());//购买金额
                intent.putExtra("goldPrice",bean.getGoldPrice());//金币价格
            }
        }
        startActivity(intent);
    }

    /**
     * 加载更多
     */
    void getMoreData() {
        // Picks the loader by mode; catId and type are read at the moment of the call, so a
        // category change applies to the next page.
        if (isSearch) {
            search();
        } else {
            getData(this, catId,type);
        }
    }

    void search() {
        // Reads the current box text rather than the keyword field, and does nothing when that
        // text is empty.
        String keyword = editext.getText().toString();
        if (keyword != null && !keyword.equals("")) {
            if (isSearch) {
                getSearchData(this, keyword, catId,type);
            }
        }
    }

    void getIndextSearchData(Context context, final String q) {
        ProductAPI.getSearchNoticList(context, q,new StringCallback(){
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only the reply for the latest query is applied. For example, typing "ab" after
                // "a" sets suggestQuery to "ab", so the reply for "a" returns here. A null
                // suggestQuery drops every reply.
                if (!q.equals(suggestQuery)) {
                    return;
                }
                try {

                    // The reply is read as a "result" array of arrays, and the first element of
                    // each inner array becomes one suggestion. A parse error is printed, and the
                    // list keeps whatever it held, which showSearchResult has already cleared.
                    JSONArray jsonModels = new JSONObject(s).getJSONArray("result");
                    if(jsonModels!=null&&jsonModels.length()>0) {
                        List<String> newList = new ArrayList<>();
                        for (int i = 0; i < jsonModels.length(); i++) {
                            String object = (String) jsonModels.getJSONArray(i).get(0);
                            newList.add(object);
                        }
                        mSearchList.clear();
                        mSearchList.addAll(newList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The list is shown and the grid hidden even when the reply held no suggestions.
                mAdapter.notifyDataSetChanged();
                indexlistview.setVisibility(View.VISIBLE);
                productlayout.setVisibility(View.GONE);

            }
        });
    }

    void initIndexList() {
        mAdapter = new MyArrayAdapter(MbSearchActivity.this, mSearchList);
        indexlistview.setAdapter(mAdapter);
        indexlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing flag keeps the following setText from fetching suggestions again. The
                // search then runs from page 1 and the keyboard is hidden.
                flag = false;
                String key = mSearchList.get(position);
                suggestQuery = null;
                editext.setText(key);
                mSearchList.clear();
                mAdapter.notifyDataSetChanged();
                indexlistview.setVisibility(View.GONE);
                productlayout.setVisibility(View.VISIBLE);
                page = 1;
                loadMoreOnScrollListener.resetListener();
                isSearch = true;
                search();
                hideInput();
            }
        });
    }

    void initEditext() {
        editext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text fetches suggestions unless flag suppresses this one change. Empty
                // text cancels pending replies, empties the list and shows the grid again.
                String keyword = s.toString();
                if (keyword != null && !keyword.equals("")) {
                    if (flag) {
                        showSearchResult(keyword);//获取搜索提示
                    } else {
                        flag = true;
                    }
                } else {
                    suggestQuery = null;
                    mSearchList.clear();
                    mAdapter.notifyDataSetChanged();
                    indexlistview.setVisibility(View.GONE);
                    productlayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void showSearchResult(String keyWords) {
        // Clears the old suggestions and records the query before the request, so the reply check
        // in getIndextSearchData can match it.
        mSearchList.clear();
        suggestQuery = keyWords;
        getIndextSearchData(this, keyWords);//获取搜索提示
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(this.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet; in that case nothing
        // is hidden.
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the shared image loader's memory cache before the activity is torn down.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
