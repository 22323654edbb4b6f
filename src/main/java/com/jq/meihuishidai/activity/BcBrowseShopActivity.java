/*
 * Shows the user's shop browsing history as a paged list, with pull-down refresh, loading at the
 * end of the list and a button that deletes the history. Page state lives in page and next.
 * Pulling down resets both and reloads page 1, and reaching the last visible item loads page+1
 * while next is true. getBrowsers merges each server reply into list and hands it to
 * BrowseShopBAdapter. Tapping a row opens BcShopDetailActivity for that shop.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.BrowseShopBAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcShopLogBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BcBrowseShopActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener {
    @Bind(R.id.bcstorelv)
    PullToRefreshListView bcstorelv;
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.delete)
    ImageView delete;

    /**
     * All loaded entries in server order; a page-1 reply replaces it and later pages extend it.
     */
    List<BcShopLogBean> list = new ArrayList<>();
    int page=1;
    BrowseShopBAdapter adapter;
    /**
     * Whether another page may exist; it turns false once a non-empty reply has fewer than 10
     * entries.
     */
    boolean next=true;
    @Override
    protected int getContentViewResId() {
        return R.layout.bc_browse_shop;
    }
    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        adapter=new BrowseShopBAdapter(this,this);
        bcstorelv.setAdapter(adapter);
        ivback.setOnClickListener(this);
        getBrowsers(this);
        bcstorelv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                next=true;
                page=1;
                getBrowsers(BcBrowseShopActivity.this);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        bcstorelv.setOnLastItemVisibleListener(this);

        delete.setOnClickListener(this);

        bcstorelv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(BcBrowseShopActivity.this,BcShopDetailActivity.class);
                // position runs one ahead of list, so row position 1 maps to list index 0; the id
                // is sent as a string.
                intent.putExtra("shopId",""+list.get(position-1).getShopId());
                startActivity(intent);
            }
        });
    }
    @Override
    public void onLastItemVisible() {
        if (next){
            // page is bumped before the call and stepped back in onError if the load fails, so a
            // failed page 3 is requested again on the next trigger.
            page++;
            getBrowsers(this);
        }
    }
    @Override
    protected boolean isNeedTitle() {
        return false;
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivback:
                finish();
                break;
            case R.id.delete:
                deleteLogs(this);
                break;
        }
    }

    void getBrowsers(final Context context){
        BusinessAPI.getBrowlogs(context,page, new DialogCallback<LzyResponse<List<BcShopLogBean>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<List<BcShopLogBean>> listLzyResponse, Call call, Response response) {
                // A page-1 reply replaces earlier entries, which is how pull-down refresh drops
                // stale rows.
                if (page==1){
                    list.clear();
                }

                List<BcShopLogBean> newList=listLzyResponse.data;
                if(newList!=null&&newList.size()>0){
                    list.addAll(newList);
                    // For example, a reply of 7 entries sets next false, while 10 entries leave it
                    // true so the next scroll asks for another page.
                    if (newList.size()<10){
                        next=false;
                    }
                }

                adapter.setDataSource(list);
                bcstorelv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context,"获取足迹失败"+e.getMessage(),Toast.LENGTH_LONG).show();
                // page is never stepped below 1.
                if (page>1){
                    page--;
                }
                bcstorelv.onRefreshComplete();
            }
        });
    }

    void deleteLogs(final Context context){
        BusinessAPI.delBrowlogs(context, new DialogCallback<LzyResponse<String>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(context,"删除足迹成功！",Toast.LENGTH_LONG).show();
                // On success the local list is emptied at once rather than fetched again.
                list.clear();
                adapter.setDataSource(list);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context,"删除足迹失败！"+e.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    protected void onDestroy() {
        // Frees the image loader's memory cache when this screen is destroyed.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
