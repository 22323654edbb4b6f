/*
 * Shows a pull-to-refresh list of live seckill goods that is rebuilt from one request each time it
 * refreshes. A refresh comes from pulling the list, from the fragment becoming visible to the
 * user, or from any LiveBean posted on the default EventBus. Each of these clears the shared list
 * and calls getData, which appends the returned goods and then one detail row. A sequence counter
 * lets only the newest request change the list. ButterKnife binds the view fields in onCreateView
 * and nulls them in onDestroyView, and both network callbacks return early once they are null.
 */
package com.jq.meihuishidai.activity.fragment.seckill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.LiveNewAdapter;
import com.jq.meihuishidai.api.ActivityAPI;
import com.jq.meihuishidai.bean.GoodsBean;
import com.jq.meihuishidai.bean.LiveBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bezier.RedPacketsSurfaceVew;
import com.jq.meihuishidai.callback.DialogCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>{

    @Bind(R.id.live_lv)
    PullToRefreshListView liveLv;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    private LiveNewAdapter liveAdapter;
    /**
     * Looked up and hidden during setup; nothing else in this class uses it.
     */
    private RedPacketsSurfaceVew redPacketsSurfaceVew;
    /**
     * Shared by every refresh path and handed to the adapter; it is cleared before each load and
     * filled only in onSuccess.
     */
    List<LiveBean> list = new ArrayList<>();
    /**
     * Raised by one for each request. Example: two quick refreshes take seq 1 and 2, so when the
     * response for 1 arrives, 1 != 2 and it is dropped.
     */
    private int loadSeq;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_live,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with unregister in onDestroyView, so a view that is created again registers only
        // once.
        EventBus.getDefault().register(this);
        redPacketsSurfaceVew= (RedPacketsSurfaceVew) findViewById(R.id.bezier_surface);
        redPacketsSurfaceVew.setVisibility(View.GONE);
        liveAdapter = new LiveNewAdapter(getActivity());
        liveLv.setAdapter(liveAdapter);
        liveLv.setOnRefreshListener(this);
        liveLv.getRefreshableView().setDivider(null);
        liveLv.getRefreshableView().setFooterDividersEnabled(false);
        liveLv.getRefreshableView().setHeaderDividersEnabled(false);
        // The divider drawable is removed, so the height of 20 pixels only spaces the rows apart.
        liveLv.getRefreshableView().setDividerHeight(20);
        noDataTv.setText("【目前暂无秒杀直播，请查看秒杀预告，或者秒杀回顾】");
    }

    /**
     * Both branches only print the flag to standard output; the superclass call does the real
     * work.
     */
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible){
            System.out.print(menuVisible);
        }else {
            System.out.print(menuVisible);
        }
    }

    /**
     * Callers in this class pass false because they have already cleared the list themselves.
     */
    public  void getData(boolean isRefresh){
        if (isRefresh){
            list.clear();
        }
        // Captured before the async call so the callback can compare it with the latest value.
        final int seq = ++loadSeq;
        ActivityAPI.activityGoodsDetails("activityGoodsDetails","",new DialogCallback<LzyResponse<GoodsBean>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<GoodsBean> goodsBeanLzyResponse, Call call, Response response) {
                // The view was unbound in onDestroyView, so there is nothing to update.
                if (liveLv == null) {
                    return;
                }
                if (seq != loadSeq) {
                    return;
                }
                // Example: three goods and an activity give four rows, with the detail row
                // (isDetails true) last. With no goods but an activity, only the detail row is
                // added. With neither, nothing is added and the adapter is not updated.
                if (goodsBeanLzyResponse.data!=null){
                    if (!CollectionUtil.isEmpty(goodsBeanLzyResponse.data.list)){
                        list.addAll(goodsBeanLzyResponse.data.list);
                        LiveBean liveBean=new LiveBean();
                        liveBean.isDetails=true;
                        liveBean.goodsBean=goodsBeanLzyResponse.data.activity;
                        list.add(liveBean);
                    }else if (goodsBeanLzyResponse.data.activity!=null){
                        LiveBean liveBean=new LiveBean();
                        liveBean.isDetails=true;
                        liveBean.goodsBean=goodsBeanLzyResponse.data.activity;
                        list.add(liveBean);
                    }
                    liveAdapter.setDataSource(list);
                }
                // The empty state also shows when data is null, because the list was cleared
                // before the request.
                if (CollectionUtil.isEmpty(list)){
                    findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                }else {
                    findViewById(R.id.no_data_layout).setVisibility(View.GONE);
                }
                liveLv.onRefreshComplete();
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (liveLv == null) {
                    return;
                }
                liveLv.onRefreshComplete();
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing here as well as in callers keeps getData(false) from appending to an old list.
        list.clear();
        getData(false);
    }
    /**
     * The payload is ignored; any posted LiveBean triggers a full reload on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveRefresh(LiveBean liveBean){
        onRefresh(liveLv);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onRefresh(liveLv);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the image loader's in-memory bitmaps before the fragment is torn down.
        ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
    }
}
