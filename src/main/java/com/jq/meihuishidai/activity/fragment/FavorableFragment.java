/*
 * 特惠 page: a paged, pull-to-refresh grid of activity goods, filtered by a horizontal category
 * strip and an optional search key. Taps on the grid open a goods link in H5. Category taps,
 * search results, pull-down and the empty-state button all go through onRefresh, which resets list
 * and page before getData; reaching the last item bumps page and appends. A per-minute TIME_TICK
 * receiver and a shared Handler drive a timed-sale bottom bar with a one-second countdown, plus a
 * next-sale tip that hides after three seconds. The receiver and Handler callbacks are set up in
 * onCreateView and released in onDestroyView.
 */
package com.jq.meihuishidai.activity.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.CMSActivity;
import com.jq.meihuishidai.activity.SearchActivity;
import com.jq.meihuishidai.adapter.FavorableAdapter;
import com.jq.meihuishidai.adapter.FavorableCategoryAdapter;
import com.jq.meihuishidai.api.ActivityAPI;
import com.jq.meihuishidai.bean.CategoryBean;
import com.jq.meihuishidai.bean.GoodsBean;
import com.jq.meihuishidai.bean.LzyPageResponse;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.extend.AlibcTradeExtend;
import com.jq.meihuishidai.util.CMSActivityTimeUtil;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.widget.HorizontalListView;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 特惠
 */
public class FavorableFragment extends BaseFragment implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<GridView>, AdapterView.OnItemClickListener {

    @Bind(R.id.favorable_lv)
    PullToRefreshGridView favorableLv;
    @Bind(R.id.clear_tv)
    TextView clearTv;
    @Bind(R.id.search_iv)
    ImageView searchIv;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;//活动开始时 的底部进入口
    @Bind(R.id.limit_time_tv)
    TextView limitTimeTv;
    @Bind(R.id.favorable_index_ll)
    LinearLayout indexLayout;
    @Bind(R.id.favorable_currentItemIndex_tv)
    TextView currentItemIndexTv;
    @Bind(R.id.favorable_totalNumber_tv)
    TextView totalNumberTv;
    @Bind(R.id.favorable_category_lv)
    HorizontalListView categoryListView;
    @Bind(R.id.favorable_cms_tip_tv)
    TextView cmsTipTv;
    /**
     * Goods gathered across all loaded pages; onRefresh clears it and each successful getData
     * appends to it before handing it to the adapter.
     */
    private List<GoodsBean> list = new ArrayList<>();
    private FavorableAdapter favorableAdapter;
    private FavorableCategoryAdapter favorableCategoryAdapter;
    /**
     * 1-based page number sent with each request; onLastItemVisible increments it before loading,
     * and onError steps it back so a failed page can be retried.
     */
    int page = 1;
    String searchKey = "";
    private AlibcTradeExtend alibcTradeExtend;
    /**
     * Set when the user closes the bottom bar; while true the tick receiver stops re-showing it,
     * until the fragment is shown again.
     */
    private boolean closeCmsActivity = false;
    /**
     * Once the tip has been shown, this stays true after it hides, so later showCMSTip calls do
     * nothing until it is reset on hide or on a category change.
     */
    private boolean havaShowCmsTip = false;//标志提示语是否显示
    /**
     * Single Handler shared by the countdown and tip runnables, so onDestroyView and
     * onHiddenChanged can cancel them through it.
     */
    private Handler mHandler;
    /**
     * 商品类别
     */
    private String categoryId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_favorable, container, false);
        ButterKnife.bind(this, view);
        alibcTradeExtend = new AlibcTradeExtend();
        mHandler = new Handler();
        // Registration uses the host activity and must be paired with the unregister in
        // onDestroyView.
        registerTickTimeReceiver();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        favorableAdapter = new FavorableAdapter(getActivity());
        favorableAdapter.setFooterViewEnable(true);
        favorableLv.setAdapter(favorableAdapter);
        favorableLv.getRefreshableView().setOnItemClickListener(this);
        favorableLv.setOnLastItemVisibleListener(this);
        favorableLv.setOnRefreshListener(this);
        // Drawable alpha runs 0–255, so 180 leaves the bar background about 71% opaque.
        bottomLayout.getBackground().setAlpha(180);
        favorableLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The position counter updates only while the index strip is shown, and it is
                // 1-based: firstVisibleItem 0 displays "1".
                if (indexLayout.getVisibility() == View.VISIBLE) {
                    currentItemIndexTv.setText(String.valueOf(firstVisibleItem + 1));
                }
            }
        });
        // Loads the categories, the first goods page, and the bottom bar state for the current
        // time.
        initCategoryListView();
        getData();
        showCMSActivity(CMSActivityTimeUtil.isActivityTime());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //当关闭限时抢购界面后, 再切换到当前fragment重新让它显示
        if(!hidden && closeCmsActivity) {
            closeCmsActivity = false;
            showCMSActivity(CMSActivityTimeUtil.isActivityTime());
        }
        //如果有显示提示消息, 则切换页面后, 消息隐藏
        if(hidden) {
            // Hiding resets the tip flag and cancels its pending hide, so the tip can show again
            // when the page comes back.
            havaShowCmsTip = false;
            mHandler.removeCallbacks(cmsTipRunnable);
            cmsTipTv.setVisibility(View.GONE);
        }
        else {
            //切换时显示运行tip
            showCMSTip();
        }
    }

    private void initCategoryListView() {
        favorableCategoryAdapter = new FavorableCategoryAdapter(getActivity());
        categoryListView.setAdapter(favorableCategoryAdapter);
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CategoryBean categoryBean = (CategoryBean) favorableCategoryAdapter.getItem(position);
                // A tap on the category that is already selected does nothing, which avoids
                // reloading the same results.
                if (favorableCategoryAdapter.getCurrentIndex() != position) {
                    favorableCategoryAdapter.setCurrentIndex(position);
                    favorableCategoryAdapter.notifyDataSetChanged();
                    categoryId = categoryBean.getBlblId();
                    // onRefresh does not read its argument, so null is enough to clear the list
                    // and reload page 1 with the new categoryId.
                    onRefresh(null);
                    //如果当前分类改变后消息显示就取消
                    havaShowCmsTip = false;
                    showCMSTip();
                }
            }
        });
        ActivityAPI.goodsCategoryList("goodsCategoryList", new DialogCallback<LzyResponse<List<CategoryBean>>>(this,false) {
            @Override
            public void onSuccess(LzyResponse<List<CategoryBean>> listLzyResponse, Call call, Response response) {
                List<CategoryBean> list = listLzyResponse.data;
                // Puts an "all" entry with a null id at index 0; choosing it sets categoryId to
                // null for later requests.
                list.add(0, new CategoryBean(null, "全部"));
                favorableCategoryAdapter.setDataSource(list);
            }
        });
    }

    void getData() {
        // Sends the current page, searchKey and categoryId; results arrive in a map under "list"
        // together with a total_count.
        ActivityAPI.activityGoods("activityGoods", page, 2, 0, 0, searchKey, categoryId,
                new DialogCallback<LzyPageResponse<Map<String, List<GoodsBean>>>>(this) {

                    @Override
                    public void onSuccess(LzyPageResponse<Map<String, List<GoodsBean>>> listLzyResponse, Call call, Response response) {
                        List<GoodsBean> goodsBeanList = listLzyResponse.data.get("list");
                        // An empty page means no more data, so the last-item listener is detached
                        // to stop further paging; a non-empty page reattaches it.
                        if (!CollectionUtil.isEmpty(goodsBeanList)) {
                            list.addAll(goodsBeanList);
                            favorableLv.setOnLastItemVisibleListener(FavorableFragment.this);
                        } else {
                            favorableLv.setOnLastItemVisibleListener(null);
                        }
                        // The empty state depends on the whole accumulated list, not just this
                        // page: an empty page 3 still keeps the index strip and grid showing.
                        if (CollectionUtil.isEmpty(list)) {
                            findViewById(R.id.no_data_new_layout).setVisibility(View.VISIBLE);
                            indexLayout.setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.no_data_new_layout).setVisibility(View.GONE);
                            indexLayout.setVisibility(View.VISIBLE);
                            // The total shown is the server's total_count, not list.size(), so the
                            // counter reads for example "5 / 120" after only one page has loaded.
                            totalNumberTv.setText(String.valueOf(listLzyResponse.total_count));
                            favorableAdapter.setTotalCount(listLzyResponse.total_count);
                        }
                        favorableAdapter.setDataSource(list);
                        favorableLv.onRefreshComplete();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Rolls page back so that failing page 3 returns page to 2, and the next
                        // last-item event asks for page 3 again; page 1 never goes below 1.
                        if (page > 1) {
                            page--;
                        }
                        favorableLv.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in onCreateView; the receiver and countdown are then stopped
        // before the views are unbound.
        getActivity().unregisterReceiver(tickTimeReceiver);
        mHandler.removeCallbacks(cmsTipRunnable);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.clear_tv, R.id.search_iv, R.id.bottom_layout, R.id.close_iv, R.id.limit_btn_img, R.id.no_data_new_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.limit_btn_img:
                startActivity(new Intent(getActivity(), CMSActivity.class));
                break;
            case R.id.clear_tv:
                // Clearing the key reloads from page 1 without a search term, then hides the clear
                // button.
                searchKey = "";
                onRefresh(favorableLv);
                clearTv.setVisibility(View.GONE);
                break;
            case R.id.search_iv:
                // The clear button becomes visible as soon as search opens, even if the search is
                // later cancelled and searchKey stays unchanged.
                clearTv.setVisibility(View.VISIBLE);
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Request code 16 is the value onActivityResult matches before reading the search
                // key.
                startActivityForResult(intent, 16);
                break;
            case R.id.close_iv:
                bottomLayout.setVisibility(View.GONE);
                closeCmsActivity = true;
                break;
            case R.id.no_data_new_btn:
                onRefresh(null);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 16:
                        // Only an OK result with code 16 changes searchKey; the new key applies to
                        // page 1 of a fresh list.
                        searchKey = data.getStringExtra("search_key");
                        onRefresh(favorableLv);
                        break;
                }
                break;
        }
    }

    /**
     * No-argument overload that the close_iv binding also calls after onClick(View); it has no
     * effect of its own.
     */
    @OnClick(R.id.close_iv)
    public void onClick() {
    }

    @Override
    public void onLastItemVisible() {
        page++;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        list.clear();
        page = 1;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the item through the AdapterView rather than list, so the position is resolved by
        // the grid's own adapter.
        GoodsBean goodsBean = (GoodsBean) adapterView.getItemAtPosition(position);
        alibcTradeExtend.showByH5(getActivity(), goodsBean.url, goodsBean.activity_id);
    }

    /**
     * 注册定时器广播
     */
    private void registerTickTimeReceiver() {
        // ACTION_TIME_TICK is broadcast once a minute, so the bar's visibility is checked again at
        // that rate.
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        getActivity().registerReceiver(tickTimeReceiver, filter);
    }

    private BroadcastReceiver tickTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skipped after the user has closed the bar, so the bar stays closed until the
            // fragment is hidden and shown again.
            if (!closeCmsActivity) {
                Logger.d("KLM 每分钟定时监听...");
                showCMSActivity(CMSActivityTimeUtil.isActivityTime());
            }
        }
    };

    /**
     * 显示万款秒杀活动
     */
    private void showCMSActivity(boolean isShow) {
        // Inactive hides the bar and blanks the countdown. Active starts a countdown only when the
        // bar is going from hidden to visible, so repeated minute ticks do not start a second
        // chain of one-second posts.
        if (!isShow) {
            bottomLayout.setVisibility(View.GONE);
            limitTimeTv.setText("");
        } else if (bottomLayout.getVisibility() == View.GONE && isShow) {
            bottomLayout.setVisibility(View.VISIBLE);
            mHandler.postDelayed(cmsActivityCountDownRunnable, 1000);
        }
        //显示tip
        showCMSTip();
    }

    /**
     * 倒计时线程
     */
    private Runnable cmsActivityCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            // limitTimeTv becomes null after unbind, so a tick already queued exits without
            // touching views.
            if (limitTimeTv == null) {
                return;
            }
            limitTimeTv.setText(CMSActivityTimeUtil.getCountDownTime());
            // Posts itself again each second only while the bar is visible, so hiding the bar ends
            // the chain after at most one more tick.
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 显示下一个活动时间提示
     */
    private void showCMSTip() {
        // The tip shows only once per flag reset, never during sale time, and only when a
        // non-empty next start time exists.
        if(havaShowCmsTip) {
            return;
        }
        //如果是活动时间, 则不能显示消息
        if(CMSActivityTimeUtil.isActivityTime()) {
            return;
        }
        String nextTime = CMSActivityTimeUtil.getNextCmsTime();
        if(StringUtils.isEmpty(nextTime)) {
            return;
        }
        // The flag is set before the 3-second hide is posted; cmsTipRunnable checks it, so a reset
        // from onHiddenChanged keeps a late hide from acting on a tip shown later.
        havaShowCmsTip = true;
        cmsTipTv.setText("万款秒杀"+nextTime+"开始");
        cmsTipTv.setVisibility(View.VISIBLE);
        mHandler.postDelayed(cmsTipRunnable, 3000);
    }

    private Runnable cmsTipRunnable = new Runnable() {
        @Override
        public void run() {
            if(havaShowCmsTip) {
                cmsTipTv.setVisibility(View.GONE);
            }
        }
    };
}
