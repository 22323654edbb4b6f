/*
 * Shows a list of articles fetched once from CommitAPI.article and opens the tapped one in
 * WebviewActivity. initView sets the title, attaches the adapter, then starts the request. The
 * success callback hands the returned list to the adapter, so the list stays empty until the
 * response arrives.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.GetIntegralAdapter;
import com.jq.meihuishidai.api.CommitAPI;
import com.jq.meihuishidai.bean.ArticleBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 如何获得积分
 */

public class GetIntegralActivity extends BaseActivity {

    /**
     * Filled in initView from the layout, not by binding.
     */
    private ListView topLv;
    private GetIntegralAdapter topAdapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_get_integral;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "如何获得积分", R.mipmap.ic_backx);

        topLv = (ListView) findViewById(R.id.top_lv);

        topAdapter = new GetIntegralAdapter(this);
        topLv.setAdapter(topAdapter);
        topLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are ArticleBean, so the row's item is cast back to read its
                // article_id. That id becomes the id query value of the address passed as the url
                // extra.
                ArticleBean listBean = (ArticleBean) parent.getItemAtPosition(position);
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("url", "http://portal.example/mhsd/problem?id="+listBean.article_id);
                startActivity(intent);
            }
        });

        // 拉取类型为 2 的文章列表
        CommitAPI.article(this, 0, 2, null, new DialogCallback<LzyResponse<List<ArticleBean>>>(this) {
            @Override
            public void onSuccess(LzyResponse<List<ArticleBean>> mapLzyResponse, Call call, Response response) {
                List<ArticleBean> list = mapLzyResponse.data;
                // Replaces the adapter's rows with the whole returned list.
                topAdapter.setDataSource(list);
            }
        });

    }
}
