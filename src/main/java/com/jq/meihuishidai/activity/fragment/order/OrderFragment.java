/*
 * Lists orders of one type taken from the fragment arguments, one page at a time, with
 * pull-to-refresh and load-more when the last row becomes visible. Each successful response
 * appends its orders to a shared list, hands that list to the adapter and updates two integral
 * summary labels. The page counter is shared by three paths: refresh resets it to 1, load-more
 * increments it, and a failed request steps it back.
 */
package com.jq.meihuishidai.activity.fragment.order;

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
import com.jq.meihuishidai.adapter.OrderAdapter;
import com.jq.meihuishidai.api.OrderAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.OrderBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderFragment extends BaseFragment implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {
    @Bind(R.id.order_lv)
    PullToRefreshListView orderLv;
    @Bind(R.id.integral_settlement_tv)
    TextView integralSettlementTv;
    @Bind(R.id.integral_unsettlement_tv)
    TextView integralUnsettlementTv;

    private OrderAdapter orderAdapter;
    /**
     * This list holds the rows from every page loaded since the last refresh, and the same list is
     * passed to the adapter after each response.
     */
    private List<OrderBean> list = new ArrayList<>();
    /**
     * Pages are counted from 1.
     */
    private int page = 1;
    /**
     * The order type comes from the "type" argument, defaulting to 0, and is sent as a string.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orderAdapter = new OrderAdapter(getActivity());
        orderLv.setAdapter(orderAdapter);
        orderLv.setOnLastItemVisibleListener(this);
        orderLv.setOnRefreshListener(this);
        orderLv.getRefreshableView().setOnItemClickListener(this);
        orderLv.getRefreshableView().setDivider(null);//设置为空，消除item的间隔
        orderLv.getRefreshableView().setFooterDividersEnabled(false);
        orderLv.getRefreshableView().setHeaderDividersEnabled(false);
        orderLv.getRefreshableView().setDividerHeight(20);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle.
        type = getArguments().getInt("type", 0);
        getData();
    }

    private void getData() {
        OrderAPI.orders(this, page, type + "", null, null, new DialogCallback<LzyResponse<OrderBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<OrderBean> orderBeanLzyResponse, Call call, Response response) {
                // A non-empty page is appended and load-more stays enabled. An empty page removes
                // the listener, which stops paging until a refresh returns data and registers it
                // again.
                if (!CollectionUtil.isEmpty(orderBeanLzyResponse.data.orders)) {
                    list.addAll(orderBeanLzyResponse.data.orders);
                    orderLv.setOnLastItemVisibleListener(OrderFragment.this);
                } else {
                    orderLv.setOnLastItemVisibleListener(null);
                }
                // integralSettlementTv receives integral_unsettlement under the 待结算 label, and
                // integralUnsettlementTv receives integral_settlement under the 已结算 label.
                integralSettlementTv.setText("今天待结算积分：" + orderBeanLzyResponse.data.integral_unsettlement);
                integralUnsettlementTv.setText("今天已结算积分：" + orderBeanLzyResponse.data.integral_settlement);
                orderAdapter.setDataSource(list);
                orderLv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Stepping back means the next load-more asks for the same page again. For
                // example, if page 3 fails, page becomes 2, and the next last-item event requests
                // 3 again. Page 1 never drops below 1.
                if (page > 1) {
                    page--;
                }
                orderLv.onRefreshComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the bound views through the generated binder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLastItemVisible() {
        // Each last-item event requests the next page, which is appended in onSuccess.
        page++;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Refresh resets to page 1 and empties the list first, so the response replaces the old
        // rows instead of adding to them.
        page = 1;
        list.clear();
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
