/*
 * Shows a paged pull-to-refresh list of reviewed seckill goods with no search filter, using
 * ForeshowNewAdapter in "review" mode. dataSource stays null until onActivityCreated, and
 * setUserVisibleHint uses that to refresh only once setup is done. onActivityCreated itself
 * refreshes if the fragment is already visible. Each refresh resets the page to 1 and empties the
 * adapter. Reaching the last row raises the page and appends the next batch, and a failed load
 * steps the page back. Tapping a row opens ReviewInfoActivity with its activity_id.
 */
package com.jq.meihuishidai.activity.fragment.seckill;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.ReviewInfoActivity;
import com.jq.meihuishidai.adapter.ForeshowNewAdapter;
import com.jq.meihuishidai.api.ActivityAPI;
import com.jq.meihuishidai.bean.GoodsBean;
import com.jq.meihuishidai.bean.LzyPageResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ReviewNewFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>,PullToRefreshBase.OnLastItemVisibleListener,AdapterView.OnItemClickListener{

    @Bind(R.id.review_new_lv)
    PullToRefreshListView reviewLv;
    /**
     * Null until onActivityCreated. It is the readiness check in setUserVisibleHint and the single
     * list the adapter is given.
     */
    private List<GoodsBean> dataSource;
    /**
     * The page is 1-based and is reset to 1 on every refresh.
     */
    private int page=1;
    private ForeshowNewAdapter foreshowNewAdapter;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_review_new,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        foreshowNewAdapter=new ForeshowNewAdapter(getActivity(),"review");
        dataSource = new ArrayList<>();
        reviewLv.setAdapter(foreshowNewAdapter);
        reviewLv.getRefreshableView().setOnItemClickListener(this);
        reviewLv.setOnLastItemVisibleListener(this);
        reviewLv.setOnRefreshListener(this);
        reviewLv.getRefreshableView().setDivider(null);
        reviewLv.getRefreshableView().setFooterDividersEnabled(false);
        reviewLv.getRefreshableView().setHeaderDividersEnabled(false);
        reviewLv.getRefreshableView().setDividerHeight(20);
        noDataTv.setText("【目前暂无秒杀回顾，请查看秒杀直播，或者秒杀预告】");
        // This covers the case where the fragment became visible before its view existed, when
        // setUserVisibleHint skipped the load because dataSource was still null.
        if (getUserVisibleHint()) {
            onRefresh(reviewLv);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GoodsBean goodsBean= (GoodsBean) parent.getItemAtPosition(position);
        Intent intent=new Intent(getActivity(),ReviewInfoActivity.class);
        intent.putExtra("activity_id",goodsBean.activity_id);
        startActivity(intent);
    }

    @Override
    public void onLastItemVisible() {
        // Raised before the request; onError undoes this if the load fails.
        page++;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        page=1;
        // The emptied list is pushed to the adapter at once, so old rows disappear before the new
        // page arrives.
        dataSource.clear();
        foreshowNewAdapter.setDataSource(dataSource);
        getData();
    }

    void getData(){
        ActivityAPI.activityGoods("activityGoods",page,1,-1,2,null,null,new DialogCallback<LzyPageResponse<Map<String,List<GoodsBean>>>>(this,false) {
            @Override
            public void onSuccess(LzyPageResponse<Map<String, List<GoodsBean>>> listLzyResponse, Call call, Response response) {
                if (reviewLv == null) {
                    return;
                }
                // The page's goods are read from the "list" entry of the response map.
                List<GoodsBean> goodsBeanList = listLzyResponse.data.get("list");
                // An empty page removes the last-item listener, so scrolling to the end stops
                // asking for more. A later non-empty response attaches it again.
                if (!CollectionUtil.isEmpty(goodsBeanList)) {
                    dataSource.addAll(goodsBeanList);
                    reviewLv.setOnLastItemVisibleListener(ReviewNewFragment.this);
                } else {
                    reviewLv.setOnLastItemVisibleListener(null);
                }
                // The empty state is judged on the whole accumulated list, not only on this page.
                if (CollectionUtil.isEmpty(dataSource)){
                    findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                }else {
                    findViewById(R.id.no_data_layout).setVisibility(View.GONE);
                }
                foreshowNewAdapter.setDataSource(dataSource);
                reviewLv.onRefreshComplete();
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (reviewLv == null) {
                    return;
                }
                // Example: page 2 fails, so page goes back to 1 and the next scroll to the end
                // asks for 2 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                reviewLv.onRefreshComplete();
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once set up, the list reloads from page 1 each time the fragment becomes visible.
        if (isVisibleToUser && dataSource != null) {
            onRefresh(reviewLv);
        }
    }


}
