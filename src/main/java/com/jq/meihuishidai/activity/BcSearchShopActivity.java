/*
 * Shop search results screen. It searches the server for a keyword and shows matching shops in a
 * pull-to-refresh list, loading further pages as the last row comes into view. The keyword arrives
 * as the "kw" extra and is kept in the search box. search reads it from there, and searchShop
 * sends it with the current page. The shared page counter drives paging: a keyboard search resets
 * it to 1 and reaching the end raises it. A page-1 result replaces arList, later pages append, and
 * a failed page beyond 1 steps the counter back.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.ShopAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcShopBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.jq.meihuishidai.widget.BcChooseShopBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.widget.ClearEditText;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BcSearchShopActivity extends BaseActivity {

    @Bind(R.id.shoplistview)
    PullToRefreshListView shoplistview;
    @Bind(R.id.searchEditext)
    ClearEditText searchEditext;
    @Bind(R.id.leftiv)
    ImageView leftiv;
    @Bind(R.id.positioniv)
    ImageView positioniv;
    @Bind(R.id.searchiv)
    ImageView searchiv;
    @Bind(R.id.choosebar2)
    BcChooseShopBar choosebar2;
    ShopAdapter arroundGoodAdapter;

    /**
     * Shops shown in the list. The adapter is built on this list object, so it is only changed in
     * place.
     */
    List<BcShopBean> arList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It is shared by the keyboard search, list-end loading
     * and the error rollback.
     */
    int page = 1;
    int type=1;
    @Override
    protected int getContentViewResId() {
        return R.layout.bc_search_shop_layout;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        String sname = getIntent().getStringExtra("kw");
        type=getIntent().getIntExtra("type",1);
        // Type 1, also the default, hides the choose bar; any other value shows it.
        if(type==1){
            choosebar2.setVisibility(View.GONE);
        }else {
            choosebar2.setVisibility(View.VISIBLE);
        }
        // With no keyword, the box gets a fixed hint and no search runs. Otherwise the keyword is
        // placed in the box and searched at once.
        if (sname == null || sname.equals("")) {
            sname = "毛家湾";
            SpannableString s = new SpannableString(sname);
            searchEditext.setHint(s);
        } else {
            searchEditext.setText(sname);
            search();
        }
        arroundGoodAdapter = new ShopAdapter(arList, this, this);
        shoplistview.setAdapter(arroundGoodAdapter);
        leftiv.setOnClickListener(this);

        shoplistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BcSearchShopActivity.this, BcShopDetailActivity.class);
                // The list's header row comes first, so row position p is entry p - 1 of arList.
                String shopid = arList.get(position - 1).getShopId();
                intent.putExtra("shopId", shopid);
                startActivity(intent);

            }
        });
        positioniv.setOnClickListener(this);

        searchEditext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Resetting page first makes the new keyword's results replace the old list
                    // instead of being appended to it.
                    page = 1;
                    //搜索功能
                    search();
                    handled = true;
                }
                return handled;
            }
        });

        shoplistview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {            //开始上拉加载时间监听
                shoplistview.setMode(PullToRefreshBase.Mode.BOTH);
                // Example: after page 1 loads, reaching the end requests page 2. If that request
                // fails, onError lowers page back to 1, so the next attempt asks for page 2 again.
                page++;
                search();
            }
        });
    }

    /**
     * Sends the current box text as the keyword. An empty box sends no request.
     */
    void search() {
        String kw = searchEditext.getText().toString();
        if (kw != null && !kw.equals("")) {
            searchShop(this, kw);
        }
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    void setData() {
        for (int i = 0; i < 5; i++) {
            BcShopBean bcShopBean = new BcShopBean();
            arList.add(bcShopBean);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftiv:
                finish();
                break;
            case R.id.positioniv:
                // The position icon opens BcAddressFoodActivity with no extras.
                Intent intent = new Intent(this, BcAddressFoodActivity.class);
                startActivity(intent);
                break;
        }
    }


    void searchShop(Object context, String kw) {
        BusinessAPI.searchForShop(context, kw, page, new DialogCallback<LzyResponse<List<BcShopBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<BcShopBean>> listLzyResponse, Call call, Response response) {
                // The refresh indicator is stopped on both the success and error paths, so the
                // list does not stay in its loading state.
                shoplistview.onRefreshComplete();
                // Page 1 replaces the list and later pages append, so a new search does not mix
                // with earlier results. A null or empty page adds nothing.
                if (page == 1) arList.clear();
                List<BcShopBean> newList = listLzyResponse.data;
                if (newList != null && newList.size() > 0) arList.addAll(newList);
                arroundGoodAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                shoplistview.onRefreshComplete();
                // Undoes the increment made by list-end loading. Page 1 is not lowered, so the
                // counter stays at least 1 on this path.
                if (page > 1) page--;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image loader's memory cache is cleared both when this screen is created and when it
        // is destroyed.
        ImageLoader.getInstance().clearMemoryCache();
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
