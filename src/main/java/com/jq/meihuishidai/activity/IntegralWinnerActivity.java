/*
 * Shows the winner list for one points activity. initView reads the activity id from the launching
 * intent, attaches a WinnerAdapter to the pull-to-refresh list, registers this class for pulls and
 * fetches at once. Each fetch, whether from startup, a pull or onLastItemVisible, sends the same
 * id and replaces the adapter's whole data set. Both callback paths end the refresh.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.WinnerAdapter;
import com.jq.meihuishidai.api.ActivityAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 积分中奖 名单
 */
public class IntegralWinnerActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {

    @Bind(R.id.winner_lv)
    PullToRefreshListView winnerLv;
    private WinnerAdapter winnerAdapter;
    private String activity_id;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_integral_winner;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "中奖名单", R.mipmap.ic_backx);
        // Null when the launcher set no "activity_id" extra; it is sent as is with every request.
        activity_id = getIntent().getStringExtra("activity_id");
        winnerAdapter = new WinnerAdapter(this);
        winnerLv.setAdapter(winnerAdapter);
        winnerLv.setOnRefreshListener(this);
        getData();
    }

    private void getData() {
        ActivityAPI.activityIntegralWinner(this, activity_id, new DialogCallback<LzyResponse<UserBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<UserBean> userBeanLzyResponse, Call call, Response response) {
                // The response carries one UserBean, not a list, so the adapter gets zero or one
                // item; a null data field hands it an empty list.
                List<UserBean> userBeanList = new ArrayList<>();
                if (userBeanLzyResponse.data != null)
                    userBeanList.add(userBeanLzyResponse.data);
                winnerAdapter.setDataSource(userBeanList);
                // Stops the pull-to-refresh indicator.
                winnerLv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Runs after the base error handling so a failed pull also stops the indicator.
                winnerLv.onRefreshComplete();
            }
        });
    }

    @Override
    public void onLastItemVisible() {
        // Reloads the same single-item result; no paging position is kept.
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        getData();
    }

    @Override
    protected void onDestroy() {
        // Drops ImageLoader's in-memory bitmaps when this screen closes.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
