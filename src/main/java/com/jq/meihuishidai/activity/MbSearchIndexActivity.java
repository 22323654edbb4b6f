/*
 * Shows a search start page with two grids: hot products fetched from the server, and recent
 * keywords kept in shared preferences. Tapping a hot product, tapping a history entry or pressing
 * the search key records the keyword through setHistory. Each of these then opens MbSearchActivity
 * with the keyword in the "kw" extra. The lists list and historys back hotAdapter and
 * histeryAdapter, so each change to them is followed by notifyDataSetChanged. The refresh icon
 * re-runs getData, and the clear icon wipes both the stored history and the in-memory history.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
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
import com.jq.meihuishidai.adapter.HistorySearchAdapter;
import com.jq.meihuishidai.adapter.MbHotSearchAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbProductBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.bravafen.library.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MbSearchIndexActivity extends BaseActivity{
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
     * Hot products from the last successful getData; positions in the hot grid index into this
     * list.
     */
    List<MbProductBean> list = new ArrayList<>();
    @Bind(R.id.hotlayout)
    LinearLayout hotlayout;

    MbHotSearchAdapter hotAdapter;


    HistorySearchAdapter histeryAdapter;



    /**
     * In-memory copy of the stored history, newest first; the history grid reads from it.
     */
    List<String> historys = new ArrayList<>();

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_search_index_activity;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true,R.color.white);
        ivback.setOnClickListener(this);
        // The adapters wrap the live lists, so later changes to list and historys appear after a
        // notify call without replacing either adapter.
        hotAdapter = new MbHotSearchAdapter(list,this);
        histeryAdapter = new HistorySearchAdapter(historys,this);
        hotsearch.setAdapter(hotAdapter);
        historysearch.setAdapter(histeryAdapter);
        // Requests hot products with type "0"; the grid stays empty until the callback fills list.
        getData(this,"0");
        hotsearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String sname = list.get(position).getProductName();
                Intent intent = new Intent(MbSearchIndexActivity.this,MbSearchActivity.class);
                intent.putExtra("kw",sname);
                setHistory(sname);
                startActivity(intent);
            }
        });
        searchEditext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is handled. An empty keyword is ignored, but the
                // action is still consumed by returning true. Other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEditext.getText().toString();
                    if(keyword!=null&&!keyword.equals("")){
                        setHistory(keyword);
                        Intent intent = new Intent(MbSearchIndexActivity.this,MbSearchActivity.class);
                        intent.putExtra("kw",keyword);
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });
        // Loads the stored history once at start; the grid is refreshed only when something was
        // stored.
        historys.addAll(getHistory());
        if(historys!=null&&historys.size()>0){
            histeryAdapter.notifyDataSetChanged();
        }
        historysearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String keyword = historys.get(position);
                setHistory(keyword);
                Intent intent = new Intent(MbSearchIndexActivity.this,MbSearchActivity.class);
                intent.putExtra("kw",keyword);
                startActivity(intent);
            }
        });


        refresh.setOnClickListener(this);
        clear.setOnClickListener(this);

    }


    List<String> getHistory(){
        List<String> hilist = (List<String>) SharedPreferencesUtil.getInstance(mContext).getDataList(SharedPreferencesUtil.MB_HISTORY_LIST);
        if (hilist == null)
            hilist = new ArrayList<>();
        return hilist;
    }

    /**
     * Moves keyword to the front of the stored list and trims the list to ten entries. An equal
     * entry is removed first, so a keyword never appears twice. For example, [a,b,c] with b gives
     * [b,a,c]. A full list of ten with a new keyword k grows to eleven, and its last entry is then
     * removed. The result is saved and copied into historys so the grid matches storage.
     */
    void setHistory(String keyword) {
        List<String> hilist = getHistory();
        if(hilist.contains(keyword))
            hilist.remove(keyword);
        hilist.add(0,keyword);
        int size = hilist.size();
        if(size > 10)
            hilist.remove(size -1);
        SharedPreferencesUtil.getInstance(mContext).setDataList(SharedPreferencesUtil.MB_HISTORY_LIST, hilist);
        //删除内存中的历史记录
        historys.clear();
        historys.addAll(hilist);
        histeryAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftiv:
                finish();
                break;
            case R.id.refresh:
                getData(this,"0");
                break;
            case R.id.clear:
                // Clears storage first and then the in-memory list, so the grid and the
                // preferences agree.
                SharedPreferencesUtil.getInstance(mContext).clearDataList(SharedPreferencesUtil.MB_HISTORY_LIST);
                historys.clear();
                histeryAdapter.notifyDataSetChanged();
                break;
        }
    }

    void getData(Context context,String type){
        // Calls the hot-list API for the given type, page 1.
        MBproductAPI.getHotList(context, type, 1, new DialogCallback<LzyResponse<List<MbProductBean>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<List<MbProductBean>> listLzyResponse, Call call, Response response) {
                // Clearing before adding means each success replaces the previous results; a null
                // or empty data field leaves the grid empty.
                list.clear();
                if(listLzyResponse.data!=null&&listLzyResponse.data.size()>0){
                    list.addAll(listLzyResponse.data);
                }
                hotAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "获取兑换商品列表错误"+e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
