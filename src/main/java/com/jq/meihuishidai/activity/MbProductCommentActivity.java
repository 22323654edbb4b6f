/*
 * Loads and shows the comments for one product. initView reads the goldProductId extra from the
 * launching intent, attaches MbProductCommentAdapter to the shared list and requests comments
 * through MBproductAPI.getMbComments. The success callback empties the list, copies in any
 * returned comments and refreshes the adapter, and the back icon finishes the screen.
 */
package com.jq.meihuishidai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MbProductCommentAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbCommentBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MbProductCommentActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.mbcomments)
    PullToRefreshListView mbcomments;
    @Bind(R.id.title)
    TextView title;
    MbProductCommentAdapter adapter;
    List<MbCommentBean> list=new ArrayList<>();
    @Override
    protected int getContentViewResId() {
        return R.layout.mb_product_comments;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this,true,R.color.white);
        back.setOnClickListener(this);
        // The adapter is created over the list before the request starts, so the callback's
        // notifyDataSetChanged reaches an attached adapter.
        adapter=new MbProductCommentAdapter(this,list);
        mbcomments.setAdapter(adapter);
        // getStringExtra returns null when the launching intent carries no such extra, and that
        // value is passed on to the request unchanged.
        String goldProductId=getIntent().getStringExtra("goldProductId");
        getMbComments(this,goldProductId);
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 美币商品的评论列表
     * @param context 上下文对象
     * @param goldProductId 商品id
     */
    void getMbComments(Object context,String goldProductId){
        MBproductAPI.getMbComments(context, goldProductId,new DialogCallback<LzyResponse<List<MbCommentBean>>>(this,false){

            @Override
            public void onSuccess(LzyResponse<List<MbCommentBean>> listLzyResponse, Call call, Response response) {
                List<MbCommentBean> newList=listLzyResponse.data;
                // The list is emptied before the response is checked, so a null or empty result
                // shows no comments instead of stale ones.
                list.clear();
                if(newList!=null&&newList.size()>0){
                    list.addAll(newList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The ImageLoader memory cache is emptied before the activity is destroyed.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
