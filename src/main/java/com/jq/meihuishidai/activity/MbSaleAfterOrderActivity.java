/*
 * Shows after-sale orders in a pull-to-refresh list that loads page by page and opens an order's
 * detail screen on tap. initView builds the adapter over the shared list, fetches page 1 and
 * registers onLastItemVisible, which raises page and fetches again while the isLoading and
 * noMoreData flags allow it. The getOrderList callback adds its results to that same list and
 * clears isLoading. Three tab containers move the highlighted label and underline through
 * changeTextView and record the chosen type.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MbExchangeAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbOrderBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.StatusBarUtil;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MbSaleAfterOrderActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener {
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.refund_money_text)
    TextView refundMoneyText;
    @Bind(R.id.refund_money_view)
    View refundMoneyView;
    @Bind(R.id.refund_money)
    LinearLayout refundMoney;
    @Bind(R.id.refund_money_and_product_text)
    TextView refundMoneyAndProductText;
    @Bind(R.id.refund_money_and_product_view)
    View refundMoneyAndProductView;
    @Bind(R.id.refund_money_and_product)
    LinearLayout refundMoneyAndProduct;
    @Bind(R.id.return_product_text)
    TextView returnProductText;
    @Bind(R.id.return_product_view)
    View returnProductView;
    @Bind(R.id.return_product)
    LinearLayout returnProduct;
    @Bind(R.id.exchangeList)
    PullToRefreshListView exchangeList;
    /**
     * The adapter and the activity share one List instance, so changing list and then calling
     * notifyDataSetChanged is how the display updates.
     */
    MbExchangeAdapter adapter;
    List<MbOrderBean> list = new ArrayList<>();
    /**
     * Next page to request; it starts at 1 and is raised before each further fetch.
     */
    int page = 1;
    /**
     * Selected tab, 1, 2 or 3 as set in onClick; it starts at 1, the value the refund-money tab
     * sets.
     */
    int type = 1;
    /**
     * Status sent with every order request; no shown code changes it.
     */
    String orderStatus = "4";
    /**
     * isLoading blocks overlapping page requests, and noMoreData stops paging once a page comes
     * back empty.
     */
    boolean isLoading = false;
    boolean noMoreData = false;

    @Override
    protected int getContentViewResId() {
        return R.layout.mb_sale_after_order_activity;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        refundMoney.setOnClickListener(this);
        refundMoneyAndProduct.setOnClickListener(this);
        returnProduct.setOnClickListener(this);
        adapter = new MbExchangeAdapter(this, list);
        exchangeList.setAdapter(adapter);
        getOrderList(this, orderStatus);
        exchangeList.setOnLastItemVisibleListener(this);
        exchangeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions are offset by one from list indices, so position 1 opens list
                // item 0; the order's id goes to the detail screen as the orderId extra.
                MbOrderBean bean = list.get(position - 1);
                Intent intent = new Intent(MbSaleAfterOrderActivity.this, MbOrderDetailActivity.class);
                intent.putExtra("orderId", bean.getId());
                startActivity(intent);
            }
        });
        ivback.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * A tab click only updates type and moves the highlight to the chosen tab; no new request is
     * made here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivback:
                finish();
                break;
            case R.id.refund_money_and_product:
                type = 2;
                changeTextView(refundMoneyText, refundMoneyView, false);
                changeTextView(refundMoneyAndProductText, refundMoneyAndProductView, true);
                changeTextView(returnProductText, returnProductView, false);
                break;
            case R.id.refund_money:
                type = 1;
                changeTextView(refundMoneyText, refundMoneyView, true);
                changeTextView(refundMoneyAndProductText, refundMoneyAndProductView, false);
                changeTextView(returnProductText, returnProductView, false);
                break;
            case R.id.return_product:
                type = 3;
                changeTextView(refundMoneyText, refundMoneyView, false);
                changeTextView(refundMoneyAndProductText, refundMoneyAndProductView, false);
                changeTextView(returnProductText, returnProductView, true);
                break;
        }
    }

    /**
     * The selected tab gets the button_onclick colour and a visible underline; the others get
     * button_onclick_text and an INVISIBLE underline, which keeps its space so the row does not
     * shift.
     */
    void changeTextView(TextView tv, View view, boolean isChoose) {
        if (isChoose) {
            tv.setTextColor(getResources().getColor(R.color.button_onclick));
            view.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(getResources().getColor(R.color.button_onclick_text));
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLastItemVisible() {
        // Skips while a request is in flight or after an empty page. For example, once page 1 is
        // loaded, scrolling to the end asks for page 2, and if page 2 comes back empty, later
        // scrolls do nothing.
        if (isLoading || noMoreData) {
            return;
        }
        page++;
        getOrderList(this, orderStatus);
    }

    void getOrderList(Context context, String orderStatus) {
        // Set before the request so that onLastItemVisible ignores scrolls until a callback clears
        // it.
        isLoading = true;
        MBproductAPI.mbGetOrders(context, page, orderStatus, new DialogCallback<LzyResponse<List<MbOrderBean>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<List<MbOrderBean>> listLzyResponse, Call call, Response response) {
                // Page 1 replaces the list contents, while later pages add to the end of it.
                if (page == 1) {
                    list.clear();
                }
                List<MbOrderBean> newList = listLzyResponse.data;
                // A null or empty data list marks the end, so no further pages are requested.
                if (newList != null && newList.size() > 0) {
                    list.addAll(newList);
                } else {
                    noMoreData = true;
                }
                isLoading = false;
                adapter.notifyDataSetChanged();
                exchangeList.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Clearing isLoading on failure lets the next scroll to the end try again;
                // onRefreshComplete ends the list's loading indicator in both callbacks.
                isLoading = false;
                Toast.makeText(context, "获取订单失败" + e.getMessage(), Toast.LENGTH_LONG).show();
                exchangeList.onRefreshComplete();
            }
        });
    }
}
