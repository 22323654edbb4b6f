/*
 * Search landing screen for shops. It shows a grid of hot shops fetched from the server and a grid
 * of past keywords kept in shared preferences. Tapping a hot shop, searching from the keyboard, or
 * tapping a history entry each records the keyword through setHistory. Each then starts
 * BcSearchShopActivity with the keyword as "kw" and this screen's own type. The lists list and
 * historys are handed to the two adapters in initView and are only changed in place, each change
 * followed by notifyDataSetChanged.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.BcHotSearchAdapter;
import com.jq.meihuishidai.adapter.HistorySearchAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcShopBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.bravafen.library.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BcSearchIndexActivity extends BaseActivity {

    @Bind(R.id.leftiv)
    ImageView ivback;
    @Bind(R.id.hotsearch)
    GridView hotsearch;
    @Bind(R.id.historysearch)
    GridView historysearch;
    @Bind(R.id.searchEditext)
    ClearEditText searchEditext;
    @Bind(R.id.searchiv)
    ImageView searchiv;
    @Bind(R.id.product_search_toplayout)
    LinearLayout productSearchToplayout;
    @Bind(R.id.refresh)
    ImageView refresh;
    @Bind(R.id.clear)
    ImageView clear;
    /**
     * Hot shops shown in the hotsearch grid. getHotShopList fills it, and a tap indexes it by grid
     * position.
     */
    List<BcShopBean> list = new ArrayList<>();
    BcHotSearchAdapter hotAdapter;
    HistorySearchAdapter histeryAdapter;
    @Bind(R.id.hotlayout)
    LinearLayout hotlayout;
    /**
     * Keywords for the history grid, newest first, refilled from the stored list whenever
     * setHistory runs.
     */
    List<String> historys = new ArrayList<>();
/**
 * Screen type read from the intent in initView, defaulting to 1, and passed on unchanged with
 * every search.
 */
int type=1;
    @Override
    protected int getContentViewResId() {
        return R.layout.bc_search_index_activity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        ivback.setOnClickListener(this);
        type=getIntent().getIntExtra("type",1);
        hotAdapter = new BcHotSearchAdapter(list, this);
        histeryAdapter = new HistorySearchAdapter(historys, this);
        hotsearch.setAdapter(hotAdapter);
        historysearch.setAdapter(histeryAdapter);
        // The request is asynchronous. The hot grid stays empty until onSuccess fills list.
        getHotShopList();
        hotsearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String sname = list.get(position).getShopName();
                Intent intent = new Intent(BcSearchIndexActivity.this, BcSearchShopActivity.class);
                intent.putExtra("kw", sname);
                intent.putExtra("type",type);
                // Recording the keyword before leaving means the history grid already shows it
                // when the user comes back.
                setHistory(sname);
                startActivity(intent);
            }
        });
        searchEditext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEditext.getText().toString();
                    // An empty box starts nothing but still returns true, so the search action is
                    // consumed either way. Other editor actions return false and get default
                    // handling.
                    if (keyword != null && !keyword.equals("")) {
                        setHistory(keyword);
                        Intent intent = new Intent(BcSearchIndexActivity.this, BcSearchShopActivity.class);
                        intent.putExtra("type",type);
                        intent.putExtra("kw", keyword);
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });

        // Loads the stored keywords once at start, so the grid shows them before any new search.
        historys.addAll(getHistory());
        if (historys != null && historys.size() > 0) {
            histeryAdapter.notifyDataSetChanged();
        }
        historysearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String keyword = historys.get(position);
                setHistory(keyword);
                Intent intent = new Intent(BcSearchIndexActivity.this, BcSearchShopActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("kw", keyword);
                startActivity(intent);
            }
        });
        refresh.setOnClickListener(this);
        clear.setOnClickListener(this);
    }

    /**
     * Reads the stored keyword list and substitutes an empty list when none is stored. Callers can
     * then add and remove without null checks.
     */
    List<String> getHistory() {
        List<String> hilist = SharedPreferencesUtil.getInstance(mContext).getDataList(SharedPreferencesUtil.BC_HISTORY_LIST);
        if (hilist == null) hilist = new ArrayList<>();

        return hilist;
    }


    /**
     * Moves keyword to the front of the stored history and caps the history at ten entries.
     * Example: with ten stored entries and a new keyword, the list grows to eleven, the oldest is
     * dropped, and the keyword sits at index 0. If the keyword is already stored, it is removed
     * first, so it only moves to the front and the size stays the same.
     */
    void setHistory(String keyword) {
        List<String> hilist = getHistory();
        if (hilist.contains(keyword)) hilist.remove(keyword);
        hilist.add(0, keyword);
        int size = hilist.size();
        // Only one entry is dropped, so the cap holds as long as the stored list had at most ten
        // entries before this call.
        if (size > 10) {
            hilist.remove(size - 1);
        }
        SharedPreferencesUtil.getInstance(mContext).setDataList(SharedPreferencesUtil.BC_HISTORY_LIST, hilist);
        // historys is refilled in place rather than replaced, because the history adapter was
        // given this list object.
        historys.clear();
        historys.addAll(hilist);
        histeryAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftiv:
                finish();
                break;
            case R.id.refresh:
                getHotShopList();
                break;
            case R.id.clear:
                // Clears both the stored list and the in-memory copy, so the grid and the next
                // getHistory agree.
                SharedPreferencesUtil.getInstance(mContext).clearDataList(SharedPreferencesUtil.BC_HISTORY_LIST);
                historys.clear();
                histeryAdapter.notifyDataSetChanged();
                break;
        }
    }

    void getHotShopList() {
        // Fetches page 1 with 10 shops as the hot list. The same call runs at start and on each
        // refresh tap.
        BusinessAPI.getShopList(this, 1, 10, new DialogCallback<LzyResponse<List<BcShopBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<BcShopBean>> listLzyResponse, Call call, Response response) {
                List<BcShopBean> nlist = listLzyResponse.data;
                // Clearing first makes a refresh replace the old entries. A null or empty result
                // leaves the grid empty.
                list.clear();
                if (nlist != null && nlist.size() > 0) list.addAll(nlist);
                hotAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Runs after the base error handling and appends the exception message to a fixed
                // text.
                Toast.makeText(BcSearchIndexActivity.this, "获取店铺列表有误" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from this activity's views through its ViewBinder.
        ButterKnife.bind(this);
    }
}
