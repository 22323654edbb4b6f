/*
 * Shows a paged pull-to-refresh list of reviewed seckill goods, filtered by the text shown in
 * searchTv. The page counter and the list are shared state. A refresh resets the page to 1 and
 * clears the list, and reaching the last row raises the page and appends the next batch. A failed
 * load steps the page back. Tapping the search bar opens SearchActivity with request code 16; an
 * OK result writes the returned key into searchTv and refreshes. Tapping a row opens
 * ReviewInfoActivity with that row's activity_id.
 */
package com.jq.meihuishidai.activity.fragment.seckill;

import android.app.Activity;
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
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.ReviewInfoActivity;
import com.jq.meihuishidai.activity.SearchActivity;
import com.jq.meihuishidai.adapter.ReviewAdapter;
import com.jq.meihuishidai.api.ActivityAPI;
import com.jq.meihuishidai.bean.GoodsBean;
import com.jq.meihuishidai.bean.LzyPageResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ReviewFragment extends BaseFragment implements PullToRefreshBase.OnLastItemVisibleListener,AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener<ListView>{
    @Bind(R.id.search_tv)
    TextView searchTv;
    @Bind(R.id.review_lv)
    PullToRefreshListView reviewLv;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    private ReviewAdapter reviewAdapter;
    private HashMap<Object, Object> exParams;
    private AlibcShowParams alibcShowParams;
    /**
     * A field, so it outlives the view; a recreated view reuses it.
     */
    List<GoodsBean> list= new ArrayList<>();
    /**
     * The page is 1-based and is reset to 1 only by onRefresh.
     */
    int page=1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_review,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reviewAdapter = new ReviewAdapter(getActivity());
        reviewLv.setAdapter(reviewAdapter);
        reviewLv.setOnRefreshListener(this);
        reviewLv.setOnLastItemVisibleListener(this);
        reviewLv.getRefreshableView().setOnItemClickListener(this);
        reviewLv.getRefreshableView().setDivider(null);
        reviewLv.getRefreshableView().setFooterDividersEnabled(false);
        reviewLv.getRefreshableView().setHeaderDividersEnabled(false);
        reviewLv.getRefreshableView().setDividerHeight(20);
        // A list kept from an earlier view is shown again without a new request.
        if (CollectionUtil.isEmpty(list)){
            getData();
        }else {
            reviewAdapter.setDataSource(list);
        }
        noDataTv.setText("【目前暂无秒杀回顾，请查看秒杀直播，或者秒杀预告】");
    }

    void getData(){
        // The query comes from searchTv trimmed, so whitespace-only text is sent as an empty
        // string.
        ActivityAPI.activityGoods(this,page,1,-1,2,searchTv.getText().toString().trim(),null,new DialogCallback<LzyPageResponse<Map<String,List<GoodsBean>>>>(this) {
            @Override
            public void onSuccess(LzyPageResponse<Map<String, List<GoodsBean>>> listLzyResponse, Call call, Response response) {
                if (reviewLv == null) {
                    return;
                }
                // The page's goods are read from the "list" entry of the response map.
                List<GoodsBean> goodsBeanList = listLzyResponse.data.get("list");
                // An empty page removes the last-item listener, so scrolling to the end stops
                // asking for more pages. The next non-empty response, such as one after a refresh,
                // attaches it again.
                if (!CollectionUtil.isEmpty(goodsBeanList)) {
                    list.addAll(goodsBeanList);
                    reviewLv.setOnLastItemVisibleListener(ReviewFragment.this);
                } else {
                    reviewLv.setOnLastItemVisibleListener(null);
                }
                // The empty state is judged on the whole accumulated list, not only on this page.
                if (CollectionUtil.isEmpty(list)){
                    findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                }else {
                    findViewById(R.id.no_data_layout).setVisibility(View.GONE);
                }
                reviewAdapter.setDataSource(list);
                reviewLv.onRefreshComplete();
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (reviewLv == null) {
                    return;
                }
                // Example: loading page 3 fails, so page goes back to 2 and the next scroll to the
                // end asks for 3 again. Page 1 is never lowered.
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
    public void onLastItemVisible() {
        // Raised before the request; onError undoes this if the load fails.
        page++;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is reset and the list cleared before loading, so the first page replaces the
        // old rows.
        page=1;
        list.clear();
        getData();
    }

    @OnClick(R.id.search_layout)
    public void onClick() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // Request code 16 is the one onActivityResult matches.
        startActivityForResult(intent,16);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 16 is handled; any other result is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 16:
                        String searchKey = data.getStringExtra("search_key");
                        searchTv.setText(searchKey);
                        // Refreshing starts again from page 1 with the new search text.
                        onRefresh(reviewLv);
                        break;
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the adapter view that was clicked.
        GoodsBean goodsBean= (GoodsBean) parent.getItemAtPosition(position);
        Intent intent=new Intent(getActivity(),ReviewInfoActivity.class);
        intent.putExtra("activity_id",goodsBean.activity_id);
        startActivity(intent);
    }
}
