/*
 * Shows a paged list of shops, ten per request. Pulling down reloads from page 1, and the next
 * page loads by itself when the last row comes into view. getData is the single fetch path: it
 * captures the page and a request number, and its callbacks fill the shared tuilist only when they
 * answer the newest request. The loading flag stops scroll-triggered requests from stacking up,
 * while requestSeq covers a pull-down made during a pending load.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.BcTuijianGoodAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcShopBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BcReommentShopActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener {

    @Bind(R.id.recommentList)
    PullToRefreshListView recommentList;
    List<BcShopBean> tuilist = new ArrayList<>();
    BcTuijianGoodAdapter tuijianAdapter;
    @Bind(R.id.ivback)
    ImageView ivback;
    int page = 1;
    /** True while the latest page request has not yet answered. */
    boolean loading;
    /** Number of the latest request; answers to earlier requests are ignored. */
    int requestSeq;
    @Override
    protected int getContentViewResId() {
        return R.layout.bc_recommend_shop_activity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        tuijianAdapter = new BcTuijianGoodAdapter(tuilist, BcReommentShopActivity.this, this);
        recommentList.setAdapter(tuijianAdapter);
        // The first page is requested once the adapter is attached, so the answer has a list to
        // fill.
        getData();
        ivback.setOnClickListener(this);
        recommentList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down does not check loading; any request still pending is then dropped by
                // its sequence check.
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        recommentList.setOnLastItemVisibleListener(this);
    }

    @Override
    public void onLastItemVisible() {
        if (loading) {
            return;
        }
        // Example: with page 2 shown and no request pending, reaching the last row asks for page
        // 3.
        page++;
        getData();
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }
    void getData(){
        // Captured because page can change before the answer arrives, for example when a pull-down
        // resets it to 1.
        final int requestPage = page;
        final int seq = ++requestSeq;
        loading = true;
        BusinessAPI.getShopList(this, page, 10, new DialogCallback<LzyResponse<List<BcShopBean>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<List<BcShopBean>> listLzyResponse, Call call, Response response) {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
              List<BcShopBean>  list = listLzyResponse.data;
                // The page captured when the request was made decides whether rows are cleared.
                if(requestPage==1){
                    tuilist.clear();
                }
                if(list!=null&&list.size()>0){
                    tuilist.addAll(list);
                }
                tuijianAdapter.notifyDataSetChanged();
                recommentList.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A superseded request leaves loading for the newer request to clear.
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                // Stepping back lets the next scroll retry the same page: if page 3 fails, page
                // becomes 2 and the next last-row event asks for 3 again.
                if (requestPage > 1) {
                    page = requestPage - 1;
                }
                Toast.makeText(BcReommentShopActivity.this,"获取店铺列表有误"+e.getMessage(),Toast.LENGTH_LONG).show();
                recommentList.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ivback:
                finish();
                break;
        }
    }
}
