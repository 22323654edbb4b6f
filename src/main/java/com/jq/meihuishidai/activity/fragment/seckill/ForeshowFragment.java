/*
 * Lists upcoming flash-sale goods page by page, filtered by the search text, with a countdown for
 * each item until its start time. onActivityCreated wires up the list and fires the first refresh.
 * A refresh resets the page to 1 and clears the accumulated list, and reaching the last item
 * raises the page; both go through getData. Its callback appends the results, recomputes every
 * item's remaining time, gives the adapter a fresh CountDownTask and toggles the empty-state
 * layout. Picking a keyword on the search screen writes it into the search text and refreshes, so
 * later pages keep using that keyword.
 */
package com.jq.meihuishidai.activity.fragment.seckill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.SearchActivity;
import com.jq.meihuishidai.adapter.ForeshowAdapter;
import com.jq.meihuishidai.api.ActivityAPI;
import com.jq.meihuishidai.bean.GoodsBean;
import com.jq.meihuishidai.bean.LzyPageResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.utils.ConstUtils;
import com.bravafen.library.utils.TimeUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import io.github.quatenex.countdown.CountDownTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ForeshowFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    @Bind(R.id.search_tv)
    TextView searchTv;
    @Bind(R.id.foreshow_lv)
    PullToRefreshListView foreshowLv;
    private ForeshowAdapter foreshowAdapter;
    /**
     * A new task is made after each non-empty page; the previous one is cancelled first, so one
     * task at a time drives the rows.
     */
    private CountDownTask mCountDownTask;

    @Bind(R.id.no_data_tv)
    TextView noDataTv;

    private AlibcShowParams alibcShowParams;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_foreshow, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        foreshowAdapter = new ForeshowAdapter(getActivity());
        foreshowLv.setAdapter(foreshowAdapter);
        foreshowLv.getRefreshableView().setOnItemClickListener(this);
        foreshowLv.setOnLastItemVisibleListener(this);
        foreshowLv.setOnRefreshListener(this);
        foreshowLv.getRefreshableView().setDivider(null);
        foreshowLv.getRefreshableView().setFooterDividersEnabled(false);
        foreshowLv.getRefreshableView().setHeaderDividersEnabled(false);
        // setDivider(null) resets the divider height to 0, so the height must be set afterwards;
        // rows end up 20 px apart with nothing drawn between them.
        foreshowLv.getRefreshableView().setDividerHeight(20);
        // Loads page 1 right away, through the same path as pull-to-refresh.
        onRefresh(foreshowLv);
        alibcShowParams = new AlibcShowParams(OpenType.Auto);

        noDataTv.setText("【目前暂无秒杀预告，请查看秒杀直播，或者秒杀回顾】");
    }


    /**
     * Current page number: raised by onLastItemVisible, reset by onRefresh, and lowered again when
     * a later page fails.
     */
    int page = 1;
    /**
     * All goods loaded since the last refresh; the adapter is handed this same list after each
     * response.
     */
    List<GoodsBean> list = new ArrayList<>();

    void getData() {
        // Sends the page and the trimmed search text as the keyword; the other arguments are fixed
        // for every call.
        ActivityAPI.activityGoods("activityGoods", page, 1, 0, 0, searchTv.getText().toString().trim(), null, new DialogCallback<LzyPageResponse<Map<String, List<GoodsBean>>>>(this) {
            @Override
            public void onSuccess(LzyPageResponse<Map<String, List<GoodsBean>>> listLzyResponse, Call call, Response response) {
                // The response can arrive after onDestroyView has unbound the views and left this
                // field null; returning here avoids touching a torn-down list.
                if (foreshowLv == null) {
                    return;
                }
                List<GoodsBean> goodsBeanList = listLzyResponse.data.get("list");
                if (!CollectionUtil.isEmpty(goodsBeanList)) {
                    list.addAll(goodsBeanList);
                    // A non-empty page re-arms paging, which an earlier empty page may have
                    // switched off.
                    foreshowLv.setOnLastItemVisibleListener(ForeshowFragment.this);
                    cancelCountDown();
                    // Times are recomputed for every loaded item, not just the new page, so
                    // earlier pages get values measured against the same current time as the new
                    // one.
                    for (GoodsBean goodsBean : list) {
                        if (!TextUtils.isEmpty(goodsBean.start_time)){
                            SimpleDateFormat df   = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            System.out.println(df.format(new Date()));// new Date()为获取当前系统时间
                            // Stores the interval, in seconds, between the current time (formatted
                            // in the same pattern) and the item's start_time string; items without
                            // a start time keep their old value.
                            goodsBean.time = TimeUtils.getIntervalTime(df.format(new Date()), goodsBean.start_time, ConstUtils.TimeUnit.SEC) ;
                        }
                    }
                    startCountDown();
                } else {
                    // An empty page means there is no more data, so the listener is removed and
                    // reaching the bottom stops requesting pages.
                    foreshowLv.setOnLastItemVisibleListener(null);
                }
                // The check runs against the whole accumulated list, so an empty later page keeps
                // the earlier rows visible.
                if (CollectionUtil.isEmpty(list)) {
                    findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.no_data_layout).setVisibility(View.GONE);
                }
                foreshowAdapter.setDataSource(list);
                foreshowLv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Undoes the increment from onLastItemVisible so the same page is retried. If page
                // 2 fails, page drops back to 1 and the next scroll to the bottom asks for 2
                // again; page 1 itself is never lowered.
                if (page > 1) {
                    page--;
                }
                if (foreshowLv != null) {
                    foreshowLv.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the running countdown so it doesn't keep ticking after the fragment is gone.
        cancelCountDown();
    }

    private void startCountDown() {
        // cancelCountDown removes the task from the adapter before cancelling it, so the adapter
        // never holds a cancelled task.
        mCountDownTask = CountDownTask.create();
        foreshowAdapter.setCountDownTask(mCountDownTask);
    }

    private void cancelCountDown() {
        if (mCountDownTask != null) {
            foreshowAdapter.setCountDownTask(null);
            mCountDownTask.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the null checks in the request callbacks depend on this.
        ButterKnife.unbind(this);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On message 1, redraws all rows and schedules the same message one second later, so
            // it repeats every second once started.
            if (msg.what == 1) {
                foreshowAdapter.notifyDataSetChanged();
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };


    @Override
    public void onLastItemVisible() {
        page++;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The list is cleared before the request, so rows from the old query are dropped even if
        // the new one fails; the adapter gets the emptied list only when a response arrives.
        page = 1;
        list.clear();
        getData();
    }

    @OnClick(R.id.search_layout)
    public void onClick() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // 16 is the request code matched in onActivityResult.
        startActivityForResult(intent, 16);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 16 is handled: the returned search_key becomes the
        // keyword and the list reloads from page 1.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 16:
                        String searchKey = data.getStringExtra("search_key");
                        searchTv.setText(searchKey);
                        onRefresh(foreshowLv);
                        break;
                }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GoodsBean itemAtPosition = (GoodsBean) adapterView.getItemAtPosition(position);
    }
}
