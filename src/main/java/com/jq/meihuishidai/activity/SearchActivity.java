/*
 * Search screen that lists the user's search history from the server and hands the chosen keyword
 * back to the calling screen. Every way of leaving goes through the overridden finish(), which
 * returns itemAtPosition as the "search_key" extra with RESULT_OK. The keyword comes either from
 * the typed text or from a tapped history row. A typed, non-empty keyword is also posted to the
 * server with searchAdd before the screen closes. The delete icon asks the server to drop all
 * history and empties the local list only when that request succeeds.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.SearchAdapter;
import com.jq.meihuishidai.api.UserAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.bravafen.library.utils.CollectionUtil;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.search_et)
    EditText searchEt;

    @Bind(R.id.search_iv)
    ImageView searchIv;

    @Bind(R.id.history_lv)
    ListView historyLv;

    @Bind(R.id.search_delete_img)
    ImageView deleteIv;

    private SearchAdapter searchAdapter;
    /**
     * Starts as an empty string, so leaving by the back text or the back key returns an empty key
     * rather than null.
     */
    private String itemAtPosition = "";

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_search;
    }


    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {

        // Goes through the overridden finish(), so the caller still receives a result.
        findViewById(R.id.search_left_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchAdapter=new SearchAdapter(this);
        // The adapter starts empty and is filled by the searchHistory callback below.
        historyLv.setAdapter(searchAdapter);
        historyLv.setOnItemClickListener(this);

        //根据输入框字符长度 改变搜索图标
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses the untrimmed length, so text made only of spaces shows the
                // active icon even though onClick() trims it to an empty keyword.
                if (s.length()>0){
                    searchIv.setImageResource(R.mipmap.ic_normal_search);
                }else{
                    searchIv.setImageResource(R.mipmap.ic_grey_search);
                }
            }
        });


        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAllSearchHistory();
            }
        });

        UserAPI.searchHistory(this, new DialogCallback<LzyResponse<Map<String, List<String>>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<String>>> mapLzyResponse, Call call, Response response) {
                // An empty or missing data map leaves the list as it is. Otherwise the list under
                // "search_list" becomes the adapter's data.
                if (!CollectionUtil.isEmpty(mapLzyResponse.data)){
                    searchAdapter.setDataSource(mapLzyResponse.data.get("search_list"));
                }
            }
        });

    }


    @OnClick(R.id.search_iv)
    public void onClick() {

        String s=searchEt.getText().toString().trim();
        // Stored before the emptiness check, so a blank entry still closes the screen and returns
        // the trimmed empty string.
        itemAtPosition=s;//数据返回给上一页
        if (!TextUtils.isEmpty(s)){
            // The request is started and the screen closes straight after it without waiting. The
            // response is ignored.
            UserAPI.searchAdd(this, s, new DialogCallback<LzyResponse<Object>>(this,false) {
                @Override
                public void onSuccess(LzyResponse<Object> objectLzyResponse, Call call, Response response) {

                }
            });
        }

        finish();

    }

    /**
     * 返回键  或者  查看搜索完毕 会 回调这里
     */
    @Override
    public void finish() {

        // The result is set before super.finish(), which the platform needs in order to deliver
        // it. The code is always RESULT_OK, even when the key is empty.
        Intent intent=new Intent();
        intent.putExtra("search_key",itemAtPosition);
        setResult(RESULT_OK,intent);

        super.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cast assumes the adapter's items are Strings. A picked history entry is returned
        // without calling searchAdd.
        itemAtPosition= (String) parent.getItemAtPosition(position);

        finish();

    }

    /**
     * 删除 历史搜索
     */
    public void deleteAllSearchHistory(){
        UserAPI.searchHistoryDeleteAll(this, new DialogCallback<LzyResponse<Object>>(this) {
            @Override
            public void onSuccess(LzyResponse<Object> objectLzyResponse, Call call, Response response) {

                // The list is emptied in place only after the server confirms, so a failed request
                // leaves the history on screen.
                searchAdapter.getDataSource().clear();
                searchAdapter.notifyDataSetChanged();

            }
        });
    }



}
