/*
 * Lists goods from the activityIntegral request page by page in a pull-to-refresh list. getData
 * requests the current page, appends non-empty results to list and hands the whole list to the
 * adapter after each response. Reaching the last item asks for the page after loadedPage. A
 * pull-down or a posted ShopIntegralEven clears everything and starts again at page 1. The screen
 * registers with EventBus in initView and unregisters in onDestroy.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.ShopIntegralAdapter;
import com.jq.meihuishidai.api.ActivityAPI;
import com.jq.meihuishidai.bean.GoodsBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.ShopIntegralEven;
import com.jq.meihuishidai.util.CommonUtil;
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

public class ShopIntegralActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,PullToRefreshBase.OnLastItemVisibleListener{
    @Bind(R.id.shop_integral_lv)
    PullToRefreshListView shopIntegralLv;
    private ShopIntegralAdapter shopIntegralAdapter;


    private  List<GoodsBean> list=new ArrayList<>();
    /**
     * page is the page being requested and loadedPage the last one that returned goods; the two
     * differ while a request is pending or after an empty page.
     */
    private int page=1;
    private int loadedPage=0;
    private boolean isBindPhone=false;
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_shop_integral;
    }

    @Override
    protected void initView(View contentView) {
        if(CommonUtil.isCashDisplay()){
            initLeftTv("", "一元抽奖", R.mipmap.ic_backx);
        }else {
            initLeftTv("", "100积分购", R.mipmap.ic_backx);
        }

        initRight(null,R.mipmap.icon_location);
        EventBus.getDefault().register(this);
        shopIntegralAdapter= new ShopIntegralAdapter(this);
        shopIntegralLv.setAdapter(shopIntegralAdapter);
        shopIntegralLv.setOnRefreshListener(this);
        shopIntegralLv.setOnLastItemVisibleListener(this);
        getData();
        isBindPhone= CommonUtil.checkPhone();
    }


    private void getData(){
        ActivityAPI.activityIntegral(this,page, new DialogCallback<LzyResponse<Map<String, List<GoodsBean>>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<GoodsBean>>> mapLzyResponse, Call call, Response response) {

                if(!CollectionUtil.isEmpty(mapLzyResponse.data)) {

                    List<GoodsBean> beanList=mapLzyResponse.data.get("activity_list");
                    if(!CollectionUtil.isEmpty(beanList)){
                        list.addAll(beanList);
                        // Only a non-empty page advances loadedPage, so after pages 1 and 2 have
                        // loaded, scrolling to the end requests 3, and if 3 comes back empty the
                        // next last-item event requests 3 again.
                        loadedPage=page;
                        // The listener is set again here because an empty data map below removes
                        // it.
                        shopIntegralLv.setOnLastItemVisibleListener(ShopIntegralActivity.this);
                    }
                    shopIntegralAdapter.setDataSource(list);
                    shopIntegralLv.onRefreshComplete();
                }else {
                   // An empty data map stops paging by dropping the last-item listener, while
                   // pull-down refresh keeps working.
                   shopIntegralLv.setOnLastItemVisibleListener(null);
                   shopIntegralLv.onRefreshComplete();

                }


            }
        });
    }

    @Override
    public void onLastItemVisible() {
        // The page after the last successfully loaded one is requested.
        page=loadedPage+1;
        getData();

    }

    @Override
    protected void onRightClickAction() {
            startIntent(ReceiverAddressActivity.class);

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets the list and both counters, so the next response rebuilds the list from page 1.
        list.clear();
        loadedPage=0;
        page=1;
        getData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main thread for each posted ShopIntegralEven and reloads exactly as a pull-down
     * does; events arrive only between the register call in initView and the unregister call in
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ShopIntegralEven shopIntegralEven){
        onRefresh(shopIntegralLv);

    }



}
