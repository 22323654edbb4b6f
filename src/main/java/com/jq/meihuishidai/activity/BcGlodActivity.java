/*
 * Shows the account gold balance and a paged record list filtered by bill type. initView registers
 * with EventBus, fetches the balance, attaches the adapter to the shared list and loads page 1 of
 * the default filter. A filter tap resets page to 1 and reloads, scrolling to the last item loads
 * the next page, and a fresh UpdateMbCountEven reloads both the balance and page 1. The page and
 * billType fields are shared by all of these paths, and the list callbacks compare against them so
 * that replies for a filter no longer selected are dropped.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.BcGoldAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcGoldBean;
import com.jq.meihuishidai.bean.BcMyInformationBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbCountEven;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BcGlodActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener {

    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.goldlv)
    PullToRefreshListView goldlv;
    @Bind(R.id.recharge)
    TextView recharge;
    @Bind(R.id.mygolds)
    TextView mygolds;
    @Bind(R.id.alltv)
    TextView alltv;
    @Bind(R.id.incometv)
    TextView incometv;
    @Bind(R.id.outcometv)
    TextView outcometv;
    @Bind(R.id.fresstv)
    TextView fresstv;        //冻结

    BcGoldAdapter adapter;
    /**
     * The adapter reads this list; within this activity, only the getGoldList callback clears or
     * appends to it, and it then calls notifyDataSetChanged.
     */
    List<BcGoldBean> list = new ArrayList<>();
    /**
     * A 1-based page number for the current filter; it goes above 1 only through
     * onLastItemVisible.
     */
    int page = 1;
    /**
     * The filter sent with each list request; "3" is the default and matches the first tab, alltv.
     */
    String billType = "3";

    @Override
    protected int getContentViewResId() {
        return R.layout.bc_gold_layout;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // Registered here and unregistered in onDestroy; EventBus throws if the same object
        // registers twice, so initView must run only once per instance.
        EventBus.getDefault().register(this);
        ivback.setOnClickListener(this);
        getMyInfor(this);
        // Created before the first getGoldList call, so the callback's notifyDataSetChanged always
        // has an adapter to refresh.
        adapter = new BcGoldAdapter(this, list);
        goldlv.setAdapter(adapter);
        recharge.setOnClickListener(this);
        getGoldList(this, billType);
        alltv.setOnClickListener(this);
        incometv.setOnClickListener(this);
        outcometv.setOnClickListener(this);
        fresstv.setOnClickListener(this);
        goldlv.setOnLastItemVisibleListener(this);

    }

    @Override
    public void onLastItemVisible() {
        // This advances before the request. It is stepped back when that page fails or comes
        // back empty, so the next scroll asks for the same page again.
        page++;
        getGoldList(this, billType);
    }


    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            case R.id.recharge:     //充值
                Intent intent1 = new Intent(this, MbReChargeActivity.class);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            case R.id.alltv:
                // Each tab gives itself the highlight color and the other three the plain text
                // color, then sets its billType and restarts at page 1. The list is cleared only
                // when the page-1 reply arrives, so old rows stay visible until then.
                setChoose(true, alltv);
                setChoose(false, incometv);
                setChoose(false, outcometv);
                setChoose(false, fresstv);
                billType = "3";
                page = 1;
                getGoldList(this, billType);
                break;
            case R.id.incometv:
                setChoose(false, alltv);
                setChoose(true, incometv);
                setChoose(false, outcometv);
                setChoose(false, fresstv);
                billType = "0";
                page = 1;
                getGoldList(this, billType);
                break;
            case R.id.outcometv:
                setChoose(false, alltv);
                setChoose(false, incometv);
                setChoose(true, outcometv);
                setChoose(false, fresstv);
                billType = "1";
                page = 1;
                getGoldList(this, billType);
                break;
            case R.id.fresstv:
                setChoose(false, alltv);
                setChoose(false, incometv);
                setChoose(false, outcometv);
                setChoose(true, fresstv);
                billType = "2";
                page = 1;
                getGoldList(this, billType);
                break;


        }
    }


    void setChoose(boolean isChoose, TextView textView) {
        if (isChoose) {
            textView.setTextColor(getResources().getColor(R.color.button_onclick));
        } else {
            textView.setTextColor(getResources().getColor(R.color.button_onclick_text));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //获取个人信息
    void getMyInfor(Context context) {
        // Only the balance view is updated, and a null data field leaves the last balance shown.
        BusinessAPI.getMyInfor(context, new DialogCallback<LzyResponse<BcMyInformationBean>>(this, false) {

            @Override
            public void onSuccess(LzyResponse<BcMyInformationBean> bcMyInformationBeanLzyResponse, Call call, Response response) {
                BcMyInformationBean myInfor = bcMyInformationBeanLzyResponse.data;
                if (myInfor != null) {
                    mygolds.setText(myInfor.getAccountGold() + "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    //获取元宝记录  billType  0收入，1支出, 2冻结支出
    void getGoldList(Object context, String billType) {
        // page is read from the field when the request is built. The response is checked against
        // the page and bill type it was requested with.
        final int requestPage = page;
        final String requestType = billType;
        BusinessAPI.getGoldList(context, billType, page, new DialogCallback<LzyResponse<List<BcGoldBean>>>(this, false) {

            @Override
            public void onSuccess(LzyResponse<List<BcGoldBean>> listLzyResponse, Call call, Response response) {
                // A response for a filter that is no longer selected is dropped.
                if (!requestType.equals(BcGlodActivity.this.billType)) {
                    return;
                }
                // A reply for page 1 replaces the list, so even an empty page-1 reply clears it.
                if (requestPage == 1) {
                    list.clear();
                }
                List<BcGoldBean> newList = listLzyResponse.data;
                if (newList != null && newList.size() > 0) {
                    list.addAll(newList);
                } else if (requestPage > 1 && requestPage == page) {
                    page--;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The same rule as for an empty reply: only the newest page of the filter still
                // selected steps back, and a failed page 1 leaves the list as it was.
                if (requestType.equals(BcGlodActivity.this.billType) && requestPage > 1 && requestPage == page) {
                    page--;
                }
            }
        });
        // Runs as soon as the request is issued, not when its reply arrives, so the refresh
        // indicator closes without waiting for data.
        goldlv.onRefreshComplete();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMbEven(UpdateMbCountEven updateMbCountEven) {
        // Events with isFresh false are ignored; otherwise the balance and page 1 of the current
        // filter reload.
        if (updateMbCountEven.isFresh()) {
            getMyInfor(this);
            page = 1;
            getGoldList(this, billType);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from calling updateMbEven on this destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
