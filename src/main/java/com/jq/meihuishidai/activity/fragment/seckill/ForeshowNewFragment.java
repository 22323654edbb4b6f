/*
 * Lists upcoming flash-sale goods page by page with no keyword, reloading whenever the fragment
 * becomes visible and whenever an item's countdown ends. Countdowns are coordinated over EventBus:
 * a refresh posts StopAllCountDownEven before emptying the list, and a CountDownEnd event starts a
 * new refresh. getData appends each page to dataSource, switches paging off on an empty page and
 * toggles the empty-state layout, while errors step the page back.
 */
package com.jq.meihuishidai.activity.fragment.seckill;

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
import com.jq.meihuishidai.adapter.ForeshowNewAdapter;
import com.jq.meihuishidai.api.ActivityAPI;
import com.jq.meihuishidai.bean.GoodsBean;
import com.jq.meihuishidai.bean.LzyPageResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.CountDownEnd;
import com.jq.meihuishidai.evenbus.StopAllCountDownEven;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForeshowNewFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {

    @Bind(R.id.foreshow_new_lv)
    PullToRefreshListView foreshowLv;
    private ForeshowNewAdapter foreshowNewAdapter;

    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    private int page = 1;
    /**
     * Null until onActivityCreated; setUserVisibleHint relies on this to skip refreshing before
     * the views and adapter exist.
     */
    private List<GoodsBean> dataSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_foreshow_new, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its views are bound.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        foreshowNewAdapter = new ForeshowNewAdapter(getActivity(), null);
        dataSource = new ArrayList<>();
        foreshowLv.setAdapter(foreshowNewAdapter);
        foreshowLv.getRefreshableView().setOnItemClickListener(this);
        foreshowLv.setOnLastItemVisibleListener(this);
        foreshowLv.setOnRefreshListener(this);
        foreshowLv.getRefreshableView().setDivider(null);
        foreshowLv.getRefreshableView().setFooterDividersEnabled(false);
        foreshowLv.getRefreshableView().setHeaderDividersEnabled(false);
        foreshowLv.getRefreshableView().setDividerHeight(20);

        noDataTv.setText("【目前暂无秒杀预告，请查看秒杀直播，或者秒杀回顾】");
        // The first load happens here only if the fragment is already visible; otherwise
        // setUserVisibleHint starts it when the user reaches the fragment.
        if (getUserVisibleHint()) {
            onRefresh(foreshowLv);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onLastItemVisible() {
        page++;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        dataSource.clear();
        // Posted before the list is emptied; the emptied list then goes straight to the adapter,
        // so old rows vanish without waiting for the response.
        EventBus.getDefault().post(new StopAllCountDownEven());
        foreshowNewAdapter.setDataSource(dataSource);
        getData();
    }

    void getData() {
        // Passes null as the keyword, so this list is never filtered by search text.
        ActivityAPI.activityGoods("activityGoods", page, 1, 0, 0, null, null, new DialogCallback<LzyPageResponse<Map<String, List<GoodsBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyPageResponse<Map<String, List<GoodsBean>>> listLzyResponse, Call call, Response response) {
                // The response may land after onDestroyView has nulled the list field, so nothing
                // is updated then.
                if (foreshowLv == null) {
                    return;
                }
                List<GoodsBean> goodsBeanList = listLzyResponse.data.get("list");
                if (!CollectionUtil.isEmpty(goodsBeanList)) {
                    dataSource.addAll(goodsBeanList);
                    foreshowLv.setOnLastItemVisibleListener(ForeshowNewFragment.this);
                } else {
                    foreshowLv.setOnLastItemVisibleListener(null);
                }
                // Judged on the accumulated list, so only a first page with no goods shows the
                // empty-state layout.
                if (CollectionUtil.isEmpty(dataSource)) {
                    findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.no_data_layout).setVisibility(View.GONE);
                }
                foreshowNewAdapter.setDataSource(dataSource);
                foreshowLv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // When the views are gone, it returns before adjusting page, since nothing further
                // can be shown.
                if (foreshowLv == null) {
                    return;
                }
                // Example: page 3 fails, page returns to 2, and the next scroll to the bottom
                // requests 3 again.
                if (page > 1) {
                    page--;
                }
                foreshowLv.onRefreshComplete();
            }
        });
    }

    /**
     * Runs on the main thread whichever thread posts the event, because onRefresh touches the list
     * view and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CountDownEnd(CountDownEnd countDownEnd) {
        // A finished countdown reloads from page 1, clearing every row and stopping all other
        // countdowns first.
        onRefresh(foreshowLv);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the fragment becomes visible; the dataSource check holds this off
        // until onActivityCreated has run, since onRefresh clears dataSource and uses the adapter.
        if (isVisibleToUser && dataSource != null) {
            onRefresh(foreshowLv);
        }
    }
}
