/*
 * Shows orders as a paged, pull-to-refresh list narrowed by one of five state tabs, a mall choice
 * and an optional search text. Tab clicks, the mall bar, the keyboard search key, pull-to-refresh
 * and reaching the last row all adjust the shared fields page, type and mallType and then call
 * getOrders. getOrders turns type into a server state code and reads the search box, and getData
 * then requests that page from OrderAPI. Each response is stripped of orders whose state is "0",
 * then either replaces the list (page 1) or is appended to it, and the adapter redraws. Only
 * mallType 1 fetches; the other mall choices just empty the list.
 */
package com.jq.meihuishidai.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.OrdersAdapter;
import com.jq.meihuishidai.api.OrderAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.OrderBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.widget.ChooseMallBar;
import com.bravafen.library.utils.CollectionUtil;
import com.bravafen.library.widget.ClearEditText;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrdersActivity extends BaseActivity implements View.OnClickListener, ClearEditText.TextOnChangeCallBack, OrdersAdapter.CopyListener {
    @Bind(R.id.orders_back)
    LinearLayout back;
    /**
     * The single backing list shared with the adapter built in initView. Every path mutates this
     * instance and then notifies the adapter, rather than replacing the list.
     */
    List<OrderBean> list = new ArrayList<>();
    @Bind(R.id.search_text)
    ClearEditText search_text;
    @Bind(R.id.myorders)
    PullToRefreshListView myorders;
    OrdersAdapter ordersAdapter;
    /**
     * A 1-based page index sent with each request. It is reset to 1 when the tab, mall choice,
     * search or refresh starts over, and incremented when the last row becomes visible.
     */
    int page = 1;
    int type = 1;//1全部订单，2待结算，3已付款，4已失效，5维权订单

    @Bind(R.id.allorder)
    LinearLayout allorder;
    @Bind(R.id.balanceorder)
    LinearLayout balanceorder;
    @Bind(R.id.paidorder)
    LinearLayout paidorder;
    @Bind(R.id.loseefficacy)
    LinearLayout loseefficacy;
    @Bind(R.id.protectrights)
    LinearLayout protectrights;

    @Bind(R.id.all_text)
    TextView all_text;
    @Bind(R.id.all_line)
    View all_line;
    @Bind(R.id.balance_text)
    TextView balance_text;
    @Bind(R.id.balance_line)
    View balance_line;
    @Bind(R.id.paid_text)
    TextView paid_text;
    @Bind(R.id.pay_line)
    View pay_line;
    @Bind(R.id.lose_text)
    TextView lose_text;
    @Bind(R.id.lose_line)
    View lose_line;
    @Bind(R.id.protect_text)
    TextView protect_text;
    @Bind(R.id.protect_line)
    View protect_line;
    @Bind(R.id.chooselayout)
    LinearLayout chooselayout;
    ChooseMallBar choosebar;
    /**
     * When this is 1, orders are fetched. The mall bar sets it to 2 for its other choices, and
     * then tab clicks, paging and refresh skip the request.
     */
    int mallType = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_orders;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }


    @Override
    public void copy(String ordercode) {
        // Null and the empty string both end in a toast instead of a clipboard write.
        if (ordercode != null && !ordercode.equals("")) {
            copyfunction(ordercode);
        } else {
            Toast.makeText(this, "复制内容为空!", Toast.LENGTH_LONG).show();
        }
    }

    void copyfunction(String ordercode) {
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //第一个参数只是一个标记，随意传入；第二个参数是要复制到剪贴板的字符串；
        ClipData mClipData = ClipData.newPlainText("copy from demo", ordercode);
// 复制
        mClipboardManager.setPrimaryClip(mClipData);
        Toast.makeText(OrdersActivity.this, "复制成功!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        // All five tab cases follow the same steps. If the tapped tab differs from the current
        // type, the new tab is highlighted and setMyView greys the old one. Only after that is
        // type replaced. Tapping the current tab skips the restyle but still resets page to 1 and
        // reloads.
        switch (v.getId()) {
            case R.id.orders_back://退出
                finish();
                break;
            case R.id.allorder://全部订单
                // setMyView reads type to find the tab to grey, so it must run before type is
                // reassigned below. Swapping the order would grey the tab that was just
                // highlighted.
                if (type != 1) {
                    all_text.setTextColor(getResources().getColor(R.color.button_onclick));
                    all_line.setVisibility(View.VISIBLE);
                    setMyView();
                }
                type = 1;
                page = 1;
                // With mallType 2, the tab styling changes but the list is left as it is.
                if (mallType == 1)
                    getOrders();
                break;
            case R.id.paidorder://已付款
                if (type != 3) {
                    paid_text.setTextColor(getResources().getColor(R.color.button_onclick));
                    pay_line.setVisibility(View.VISIBLE);
                    setMyView();
                }
                type = 3;
                page = 1;
                if (mallType == 1)
                    getOrders();
                break;
            case R.id.balanceorder://待结算
                if (type != 2) {
                    balance_text.setTextColor(getResources().getColor(R.color.button_onclick));
                    balance_line.setVisibility(View.VISIBLE);
                    setMyView();
                }
                type = 2;
                page = 1;
                if (mallType == 1)
                    getOrders();
                break;
            case R.id.loseefficacy://已失效
                if (type != 4) {
                    lose_text.setTextColor(getResources().getColor(R.color.button_onclick));
                    lose_line.setVisibility(View.VISIBLE);
                    setMyView();
                }
                type = 4;
                page = 1;
                if (mallType == 1)
                    getOrders();
                break;
            case R.id.protectrights://维权订单
                if (type != 5) {
                    protect_text.setTextColor(getResources().getColor(R.color.button_onclick));
                    protect_line.setVisibility(View.VISIBLE);
                    setMyView();
                }
                type = 5;
                page = 1;
                if (mallType == 1)
                    getOrders();
                break;

        }
    }

    /**
     * Greys the label and hides the underline of the tab named by the current type; a value
     * outside 1 to 5 changes nothing. Example: on the all tab (type 1), tapping paid highlights
     * paid, this greys all, and then type becomes 3.
     */
    void setMyView() {
        if (type == 1) {
            all_text.setTextColor(getResources().getColor(R.color.grey));
            all_line.setVisibility(View.INVISIBLE);
        } else if (type == 2) {
            balance_text.setTextColor(getResources().getColor(R.color.grey));
            balance_line.setVisibility(View.INVISIBLE);
        } else if (type == 3) {
            paid_text.setTextColor(getResources().getColor(R.color.grey));
            pay_line.setVisibility(View.INVISIBLE);
        } else if (type == 4) {
            lose_text.setTextColor(getResources().getColor(R.color.grey));
            lose_line.setVisibility(View.INVISIBLE);
        } else if (type == 5) {
            protect_text.setTextColor(getResources().getColor(R.color.grey));
            protect_line.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initView(View view) {
        setisTranslucentStatus(true);
        choosebar = new ChooseMallBar(this);
        chooselayout.addView(choosebar);
        allorder.setOnClickListener(this);
        balanceorder.setOnClickListener(this);
        paidorder.setOnClickListener(this);
        loseefficacy.setOnClickListener(this);
        protectrights.setOnClickListener(this);
        back.setOnClickListener(this);
        // The adapter receives the same list object that getData fills, so later setDataChange
        // calls show its current contents.
        ordersAdapter = new OrdersAdapter(list, this);
        myorders.setAdapter(ordersAdapter);
        // The first load uses the field defaults: all orders, mall 1, page 1, plus whatever the
        // search box already holds.
        getOrders();
        choosebar.setListener(new ChooseMallBar.OnChooseMallListener() {
            @Override
            public void click(int mallCheck) {
                // Only choice 1 reloads. Choices 2, 3 and 4 each set mallType 2 and empty the
                // list, and any other value is ignored. page is left alone for those choices, but
                // choosing 1 again resets it.
                if (mallCheck == 1) {
                    mallType = 1;
                    page = 1;
                    getOrders();
                } else if (mallCheck == 2) {
                    mallType = 2;
                    list.clear();
                    ordersAdapter.notifyDataSetChanged();

                } else if (mallCheck == 3) {
                    mallType = 2;
                    list.clear();
                    ordersAdapter.notifyDataSetChanged();
                } else if (mallCheck == 4) {
                    mallType = 2;
                    list.clear();
                    ordersAdapter.notifyDataSetChanged();
                }
            }
        });
        myorders.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Once the bottom is reached, the list is switched to pull from both ends. The
                // page is advanced before the fetch, so getData sees page > 1 and appends.
                myorders.setMode(PullToRefreshBase.Mode.BOTH);
                if (mallType == 1) {
                    page++;
                    getOrders();
                }
            }
        });
        myorders.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied before any response arrives, so the screen stays blank until
                // page 1 returns. For mallType 2 there is no request, so the refresh indicator is
                // closed here instead.
                page = 1;
                list.clear();
                ordersAdapter.setDataChange(list);
                if (mallType == 1) {
                    getOrders();
                } else {
                    myorders.onRefreshComplete();
                }
            }
        });
        search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action runs a query and returns true to mark the
                // event handled. Other actions fall through with false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // getOrders reads the query from search_text itself; a search starts from page 1.
                    String order_code = search_text.getText().toString();
                    page = 1;
                    getOrders();
                    flag = true;
                }
                return flag;
            }
        });
        search_text.setTextOnChangeCallBack(this);
        ordersAdapter.setCopyListener(this);
        myorders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The clicked position is treated as one past the list index, so position 1 opens
                // list.get(0).
                OrderBean order = list.get(position - 1);
                String goods_id = order.item_id;
                // Orders without an item id do nothing on tap. Otherwise a custom-scheme view
                // Intent is started, carrying the item id as a query parameter.
                if (goods_id != null) {
                    Intent intentta = new Intent(Intent.ACTION_VIEW, Uri.parse("mhsdapp://virtual-house:8888/productdetail?taobaoId=" + goods_id));
                    startActivity(intentta);
                }
            }
        });
    }

    /**
     * Builds the request filters from the current fields. beginTime and endTime are always null,
     * so no date range is sent.
     */
    void getOrders() {
        String beginTime = null, endTime = null;
        String orderState = null;
        // The search text is read at call time, so paging and tab changes keep the current search.
        String query = search_text.getText().toString();
        // Maps the tab to the server state: type 1 sends null so all states return, 2 sends "3", 3
        // sends "1", 4 sends "4", and any other value sends "5".
        if (type == 1) {
            orderState = null;
        } else if (type == 2) {
            orderState = "3";
        } else if (type == 3) {
            orderState = "1";
        } else if (type == 4) {
            orderState = "4";
        } else {
            orderState = "5";
        }
        getData(beginTime, endTime, orderState, query);
    }

    private void getData(String startTime, String endTime, String orderState, String query) {
        // The request carries the page value current at call time. The callbacks read the page
        // field again when the response arrives, to choose between replacing and appending.
        OrderAPI.orders(OrdersActivity.this, page, orderState, startTime, endTime, query, new DialogCallback<LzyResponse<OrderBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<OrderBean> orderBeanLzyResponse, Call call, Response response) {
                // A non-empty batch is filtered, then replaces the list on page 1 or is appended
                // on later pages. Example: page 1 returns three orders with states "0", "2" and
                // null, and the list becomes the last two. An empty batch clears the list only on
                // page 1, so paging past the end keeps the earlier rows.
                if (!CollectionUtil.isEmpty(orderBeanLzyResponse.data.orders)) {
                    List<OrderBean> newList = orderBeanLzyResponse.data.orders;
                    newList = filterOrders(newList);
                    if (page > 1) {
                        list.addAll(newList);
                    } else {
                        list.clear();
                        list.addAll(newList);
                    }
                    ordersAdapter.setDataChange(list);
                } else if (page == 1) {
                    list.clear();
                    ordersAdapter.setDataChange(list);
                }
              // Closes the refresh indicator in every success case, whether or not rows came back.
              myorders.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The parent callback's error handling runs first, then the indicator is closed.
                // On page 1 the list is emptied; an error on a later page keeps the rows already
                // shown.
                super.onError(call,response,e);
                myorders.onRefreshComplete();
                if (page == 1) {
                    list.clear();
                    ordersAdapter.setDataChange(list);
                }
            }
        });
    }

    @Override
    public String doPaste() {
        // Returns the current clipboard text from CommonUtil.getTextFromClip for the callback this
        // method overrides.
        String content = CommonUtil.getTextFromClip(this);
        return content;
    }

    /**
     * Returns a new list and leaves the input untouched; null or empty input gives an empty list.
     * Orders whose state is null or anything other than the string "0" are kept, in their original
     * order.
     */
    List<OrderBean> filterOrders(List<OrderBean> list) {
        List<OrderBean> newList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                OrderBean orders = list.get(i);
                if (orders.state == null) {//state == null
                    newList.add(orders);
                } else if (orders.state != null && !orders.state.equals("0")) {//状态不为 0 的订单显示
                    newList.add(orders);
                }
            }
        }
        return newList;
    }

}
