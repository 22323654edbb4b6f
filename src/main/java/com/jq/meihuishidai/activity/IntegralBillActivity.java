/*
 * Shows a paged, pull-to-refresh list of bill entries with three totals, and a collapsible filter
 * panel for bill type and value range. initView sets the labels for points or cash mode, wires the
 * list and the type grid, registers for update events and loads page one. getData is the single
 * request path: it reads the filter state (isQuery, queryTypeIndex and the two range inputs) and
 * the shared page counter. On success it writes the totals and appends entries to dataSource.
 * Reaching the last item advances page, while pull-to-refresh, a confirmed filter and an update
 * event all restart from page one with an empty list.
 */
package com.jq.meihuishidai.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.BillTypeAdapter;
import com.jq.meihuishidai.adapter.IntegralBillAdapter;
import com.jq.meihuishidai.api.IntegralAPI;
import com.jq.meihuishidai.bean.IntegralBillBean;
import com.jq.meihuishidai.bean.IntegralBillTypeBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateIntegralEven;
import com.jq.meihuishidai.util.CommonUtil;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分账单
 */
public class IntegralBillActivity extends BaseActivity implements
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<ListView> {

    @Bind(R.id.integral_bill_lv)
    PullToRefreshListView integralBillLv;
    @Bind(R.id.history_integral_tv)
    TextView historyIntegralTv;
    @Bind(R.id.surplus_tv)
    TextView surplusTv;
    @Bind(R.id.await_tv)
    TextView awaitTv;

    //查询
    @Bind(R.id.integral_bill_query_enter_title_tv)
    TextView queryEnterTitleTv;
    @Bind(R.id.integral_bill_query_enter_iv)
    ImageView queryEnterIv;
    @Bind(R.id.integral_bill_query_ll)
    LinearLayout queryLayout;
    @Bind(R.id.integral_bill_query_type_gv)
    GridView queryTypeGv;
    @Bind(R.id.integral_bill_query_minIntegral_et)
    EditText queryMinIntegralEt;
    @Bind(R.id.integral_bill_query_maxIntegral_et)
    EditText queryMaxIntegralEt;

    @Bind(R.id.get_tv)
    TextView headChangeTv;
    @Bind(R.id.integral_bill_query_integral_title_tv)
    TextView queryIntegralTitleTv;
    @Bind(R.id.history_integral_title_tv)
    TextView historyIntegralTitleTv;
    @Bind(R.id.history_surplus_title_tv)
    TextView historySurplusTitleTv;
    @Bind(R.id.history_await_title_tv)
    TextView historyAwaitTitleTv;

    private IntegralBillAdapter integralBillAdapter;
    private BillTypeAdapter billTypeAdapter;

    /**
     * Built on first use by getBillTypeList, and null until then.
     */
    private List<IntegralBillTypeBean> typeList;

    /**
     * Accumulates entries from every page since the last refresh. onRefresh clears it and the
     * success callback appends to it.
     */
    private List<IntegralBillBean> dataSource = new ArrayList<>();

    /**
     * 1-based page of the latest request. onLastItemVisible raises it, onRefresh resets it, and a
     * failed later page lowers it again.
     */
    private int page = 1;

    /**
     * Set true only after a confirmed filter passes validation. While it is false, getData sends
     * no type or range.
     */
    private boolean isQuery = false;
    /**
     * Grid position of the chosen bill type, or -1 when none is chosen. It indexes getBillTypeList
     * and is not the type value itself.
     */
    private int queryTypeIndex = -1;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_integral_bill;
    }

    @Override
    protected void initView(View contentView) {
        // Cash mode relabels the header, the totals and the range inputs from points to money, and
        // lets the range inputs accept signed decimals.
        if (CommonUtil.isCashDisplay()) {
            initLeftTv("", "美汇账单", R.mipmap.ic_backx);
            headChangeTv.setText("金额变更");
            queryIntegralTitleTv.setText("金额");
            queryMinIntegralEt.setHint("最低金额");
            queryMaxIntegralEt.setHint("最高金额");
            historyIntegralTitleTv.setText("历史收入");
            historySurplusTitleTv.setText("返利余额");
            historyAwaitTitleTv.setText("待结算金额");

            queryMinIntegralEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            queryMaxIntegralEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        } else {
            initLeftTv("", "积分账单", R.mipmap.ic_backx);
        }
        integralBillAdapter = new IntegralBillAdapter(this);
        integralBillLv.setAdapter(integralBillAdapter);
        // getData swaps this listener for null when a page comes back empty and restores it when a
        // page has entries.
        integralBillLv.setOnLastItemVisibleListener(this);
        integralBillLv.setOnRefreshListener(this);
        integralBillLv.getRefreshableView().setDivider(null);
        integralBillLv.getRefreshableView().setFooterDividersEnabled(false);
        integralBillLv.getRefreshableView().setHeaderDividersEnabled(false);
        integralBillLv.getRefreshableView().setDividerHeight(1);
        integralBillLv.setVerticalScrollBarEnabled(false);

        //查询类型
        billTypeAdapter = new BillTypeAdapter(this);
        billTypeAdapter.setDataSource(getBillTypeList());
        queryTypeGv.setAdapter(billTypeAdapter);
        // A tap only records and highlights the selection; nothing is fetched until confirm.
        queryTypeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                queryTypeIndex = position;
                billTypeAdapter.selectIndex = position;
                billTypeAdapter.notifyDataSetChanged();
            }
        });

        // Registering here lets updateIntegral receive events for the life of the screen;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // First load: page is 1 and isQuery is false, so the request carries no filter.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getData() {
        // All three filter values stay null unless a filter was confirmed. With a filter, an empty
        // input box yields an empty string, not null.
        String queryType = null, queryMinIntegral = null, queryMaxIntegral = null;
        if (isQuery) {
            // The bounds check keeps -1 (no selection) out of the request; position 0 sends type
            // "1".
            if (queryTypeIndex >= 0 && queryTypeIndex < getBillTypeList().size()) {
                queryType = "" + getBillTypeList().get(queryTypeIndex).getType();
            }
            queryMinIntegral = queryMinIntegralEt.getText().toString();
            queryMaxIntegral = queryMaxIntegralEt.getText().toString();
            // Cash mode multiplies the inputs by 100 before sending, so 12.5 is sent as "1250.0".
            // Empty inputs are sent unchanged as empty strings.
            if (CommonUtil.isCashDisplay()) {
                if (!TextUtils.isEmpty(queryMinIntegral)) {
                    queryMinIntegral = String.valueOf(Double.valueOf(queryMinIntegral) * 100d);
                }
                if (!TextUtils.isEmpty(queryMaxIntegral)) {
                    queryMaxIntegral = String.valueOf(Double.valueOf(queryMaxIntegral) * 100d);
                }
            }
        }
        // Captures the page this request is for, so the error handler can tell whether page has
        // moved on since.
        final int requestPage = page;
        IntegralAPI.integralBill(this, page, queryType, queryMinIntegral, queryMaxIntegral, new DialogCallback<LzyResponse<IntegralBillBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<IntegralBillBean> integralBillBeanLzyResponse, Call call, Response response) {
                // The totals are rewritten on every successful response, not only on page one.
                historyIntegralTv.setText(CommonUtil.convertIntegralDisplay(integralBillBeanLzyResponse.data.total));
                surplusTv.setText(CommonUtil.convertIntegralDisplay(integralBillBeanLzyResponse.data.available));
                awaitTv.setText(CommonUtil.convertIntegralDisplay(integralBillBeanLzyResponse.data.disabled));

                // An empty page is treated as the end of the data. Detaching the last-item
                // listener stops further page requests until a later response has entries.
                if (!CollectionUtil.isEmpty(integralBillBeanLzyResponse.data.list)) {
                    dataSource.addAll(integralBillBeanLzyResponse.data.list);
                    integralBillLv.setOnLastItemVisibleListener(IntegralBillActivity.this);
                    integralBillAdapter.setDataSource(dataSource);
                } else {
                    integralBillLv.setOnLastItemVisibleListener(null);
                }

                // Ends the refresh indicator in both branches.
                integralBillLv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Rolls back a failed page advance. If page went from 1 to 2 and that request
                // fails, page returns to 1, so the next scroll asks for page 2 again. The page ==
                // requestPage check skips the rollback when a refresh has reset page in the
                // meantime, and page 1 is never lowered.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                integralBillLv.onRefreshComplete();
            }
        });
    }

    /**
     * Builds the six fixed bill types with ids 1 to 6 on the first call and returns the same list
     * after that. The grid and getData both index it by position.
     */
    private List<IntegralBillTypeBean> getBillTypeList() {
        if (CollectionUtil.isEmpty(typeList)) {
            typeList = new ArrayList<>();
            typeList.add(new IntegralBillTypeBean(1, "充值"));
            typeList.add(new IntegralBillTypeBean(2, "提现"));
            typeList.add(new IntegralBillTypeBean(3, "抽奖"));
            typeList.add(new IntegralBillTypeBean(4, "购物"));
            typeList.add(new IntegralBillTypeBean(5, "活动"));
            typeList.add(new IntegralBillTypeBean(6, "小伙伴贡献"));
        }
        return typeList;
    }

    @Override
    @OnClick({R.id.integral_bill_query_enter, R.id.integral_bill_query_reset_tv, R.id.integral_bill_query_confirm_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.integral_bill_query_enter:
                // Toggles on visibility: GONE opens the panel, and any other state closes it.
                boolean isShow = queryLayout.getVisibility() == View.GONE;
                if (isShow) {
                    showQueryLayout();
                } else {
                    hideQueryLayout();
                }
                break;
            // Reset clears the filter state, the grid highlight and both inputs but sends no
            // request. The shown list stays until the next fetch, which will then be unfiltered.
            case R.id.integral_bill_query_reset_tv:
                isQuery = false;
                queryTypeIndex = -1;
                billTypeAdapter.selectIndex = -1;
                billTypeAdapter.notifyDataSetChanged();
                queryMinIntegralEt.setText("");
                queryMaxIntegralEt.setText("");
                break;
            case R.id.integral_bill_query_confirm_tv:
                // Each non-empty input must parse as a double, and then min must not exceed max.
                // The first failure shows a toast and returns, leaving isQuery unchanged. For
                // example, min 50 with max 20 is rejected, while an empty side leaves that bound
                // open.
                String queryMinIntegral = queryMinIntegralEt.getText().toString();
                String queryMaxIntegral = queryMaxIntegralEt.getText().toString();
                if (!StringUtils.isEmpty(queryMinIntegral)) {
                    try {
                        Double.valueOf(queryMinIntegral);
                    } catch (Exception e) {
                        if (CommonUtil.isCashDisplay()) {
                            toastShow("最低金额只能为数字");
                        } else {
                            toastShow("最低积分只能为数字");
                        }
                        return;
                    }
                }
                if (!StringUtils.isEmpty(queryMaxIntegral)) {
                    try {
                        Double.valueOf(queryMaxIntegral);
                    } catch (Exception e) {
                        if (CommonUtil.isCashDisplay()) {
                            toastShow("最高金额只能为数字");
                        } else {
                            toastShow("最高积分只能为数字");
                        }
                        return;
                    }
                }
                if (!StringUtils.isEmpty(queryMinIntegral)
                        && !StringUtils.isEmpty(queryMaxIntegral)
                        && Double.valueOf(queryMinIntegral) > Double.valueOf(queryMaxIntegral)) {
                    if (CommonUtil.isCashDisplay()) {
                        toastShow("最低金额不能大于最高金额");
                    } else {
                        toastShow("最低积分不能大于最高积分");
                    }
                    return;
                }
                // Setting isQuery before hiding keeps the entry title highlighted. onRefresh
                // ignores its argument, so passing null reloads page one with the filter.
                isQuery = true;
                hideQueryLayout();
                onRefresh(null);

                break;
        }
    }

    /**
     * Opening always uses the highlighted colour and arrow, whatever isQuery is.
     */
    private void showQueryLayout() {
        queryEnterTitleTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        queryEnterIv.setImageResource(R.mipmap.ic_arrow_down);
        queryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * On close, the entry title stays highlighted only while a filter is active, so the header
     * shows whether the list is filtered.
     */
    private void hideQueryLayout() {
        queryLayout.setVisibility(View.GONE);
        if (isQuery) {
            queryEnterTitleTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            queryEnterIv.setImageResource(R.mipmap.ic_arrow_down);
        } else {
            queryEnterTitleTv.setTextColor(getResources().getColor(R.color.font_gray));
            queryEnterIv.setImageResource(R.mipmap.ic_arrow_down_gray);
        }
    }

    /**
     * Each update event reloads from page one on the main thread and keeps the current filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIntegral(UpdateIntegralEven updateIntegralEven) {
        onRefresh(null);
    }

    @Override
    public void onLastItemVisible() {
        // The page counter moves before the request and is rolled back if the request fails.
        page++;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restarts paging: page goes back to 1, and the cleared list is handed to the adapter
        // before the new request is sent.
        page = 1;
        dataSource.clear();
        integralBillAdapter.setDataSource(dataSource);
        getData();
    }
}
