/*
 * Shows a list of orders as a paged, pull-to-refresh list with five status tabs, and reloads it
 * when a refresh event arrives. initView wires the adapter and listeners and starts the first
 * load. Tab clicks, reaching the last row and changeOrders all go through getOrders, which asks
 * BusinessAPI.myOrders for one page of the selected type. The fields page, type and list are
 * shared state: a page-1 request starts a new load generation and clears list on success, while
 * higher pages append. The EventBus registration made in initView is undone in onDestroy.
 */
package com.jq.meihuishidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.BcOrderAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcOrderBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.BcOrderRefreshEven;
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

public class MyBcOrderActivity extends BaseActivity {

    /**
     * Rows given to BcOrderAdapter when it is built. getOrders and changeOrders change this same
     * object in place and then notify the adapter.
     */
    List<BcOrderBean> list = new ArrayList<>();

    BcOrderAdapter adapter;

    /**
     * Page numbering on this screen starts at 1. getOrders treats page == 1 as a fresh first load
     * and clears list before adding results. Every tab switch and every refresh event resets it to
     * 1.
     */
    int page = 1;
    /**
     * Status code of the selected tab, sent to BusinessAPI.myOrders: 2 for allorder (the starting
     * tab), 1 for paidorder, 0 for balanceorder, 3 for loseefficacy and 4 for protectrights.
     * changeView reads it as the tab being left, so it is updated only after changeView runs.
     */
    int type = 2;
    /** Advances with every first-page request, so responses from earlier loads can be told apart. */
    private int loadGeneration = 0;
    /**
     * Each of these fields is filled when ButterKnife.bind runs in onCreate. Each tab is a
     * LinearLayout click target with a TextView label and a View underline that changeView
     * recolors and shows or hides.
     */
    @Bind(R.id.myorderlistview)
    PullToRefreshListView myorderlistview;
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.all_text)
    TextView allText;
    @Bind(R.id.all_line)
    View allLine;
    @Bind(R.id.allorder)
    LinearLayout allorder;
    @Bind(R.id.paid_text)
    TextView paidText;
    @Bind(R.id.pay_line)
    View payLine;
    @Bind(R.id.paidorder)
    LinearLayout paidorder;
    @Bind(R.id.balance_text)
    TextView balanceText;
    @Bind(R.id.balance_line)
    View balanceLine;
    @Bind(R.id.balanceorder)
    LinearLayout balanceorder;
    @Bind(R.id.lose_text)
    TextView loseText;
    @Bind(R.id.lose_line)
    View loseLine;
    @Bind(R.id.loseefficacy)
    LinearLayout loseefficacy;
    @Bind(R.id.protect_text)
    TextView protectText;
    @Bind(R.id.protect_line)
    View protectLine;
    @Bind(R.id.protectrights)
    LinearLayout protectrights;

    @Override
    protected int getContentViewResId() {
        return R.layout.my_bc_orders_activity;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // Registered here and unregistered in onDestroy, so changeOrders receives refresh events
        // only while this activity exists.
        EventBus.getDefault().register(this);
        adapter = new BcOrderAdapter(MyBcOrderActivity.this, list);
        myorderlistview.setAdapter(adapter);
        // A back-icon click reaches the ivback case in onClick, which finishes the activity.
        ivback.setOnClickListener(this);

        myorderlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens BcOrderDetailActivity in the same way. The intent carries no
                // extras, so position and id are not used.
                Intent intent = new Intent(MyBcOrderActivity.this, BcOrderDetailActivity.class);
                startActivity(intent);
            }
        });

        // The first load uses the defaults, page 1 and type 2.
        getOrders(MyBcOrderActivity.this, type);

        // All five tabs share onClick, which dispatches on the view id.
        allorder.setOnClickListener(this);
        paidorder.setOnClickListener(this);
        balanceorder.setOnClickListener(this);
        loseefficacy.setOnClickListener(this);
        protectrights.setOnClickListener(this);

        myorderlistview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Each time the last row becomes visible, page advances by one and the next page
                // of the current type is appended, e.g. 1 -> 2. Here the request tag is this
                // listener object, not the activity.
                myorderlistview.setMode(PullToRefreshBase.Mode.BOTH);
                page += 1;
                // page is now above 1, so getOrders does not advance loadGeneration, and a
                // successful response is appended to list instead of replacing it.
                getOrders(this, type);
            }
        });

    }

    /**
     * super.onClick runs first. Each tab case then keeps the same order: changeView while type
     * still holds the old tab, then store the new type, reset page to 1 and load. Tapping the tab
     * that is already selected leaves the colors as they are but still reloads page 1.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.allorder:
                changeView(2);
                type = 2;
                page = 1;
                getOrders(MyBcOrderActivity.this, 2);
                break;
            case R.id.paidorder:
                changeView(1);
                type = 1;
                page = 1;
                getOrders(MyBcOrderActivity.this, 1);
                break;
            case R.id.balanceorder:
                changeView(0);
                type = 0;
                page = 1;
                getOrders(MyBcOrderActivity.this, 0);
                break;
            case R.id.loseefficacy:
                changeView(3);
                type = 3;
                page = 1;
                getOrders(MyBcOrderActivity.this, 3);
                break;
            case R.id.protectrights:
                changeView(4);
                type = 4;
                page = 1;
                getOrders(MyBcOrderActivity.this, 4);
                break;
            case R.id.ivback:
                finish();
                break;
        }
    }

    /**
     * Highlights the tab for changeType and clears the one for the current type. The new label
     * gets button_onclick and its underline becomes VISIBLE. The old label gets
     * button_onclick_text and its underline becomes INVISIBLE, which keeps its layout space.
     * Example: on the all tab (type 2), tapping paidorder calls changeView(1), which colors
     * paidText and shows payLine, then resets allText and hides allLine. Nothing changes when
     * changeType equals type or lies outside 0 to 4.
     */
    void changeView(int changeType) {
        if (changeType != type) {
            if (changeType == 0) {
                balanceText.setTextColor(getResources().getColor(R.color.button_onclick));
                balanceLine.setVisibility(View.VISIBLE);
                if (type == 1) {
                    paidText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    payLine.setVisibility(View.INVISIBLE);
                } else if (type == 2) {
                    allText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    allLine.setVisibility(View.INVISIBLE);
                } else if (type == 3) {
                    loseText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    loseLine.setVisibility(View.INVISIBLE);
                } else if (type == 4) {
                    protectText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    protectLine.setVisibility(View.INVISIBLE);
                }
            } else if (changeType == 1) {
                paidText.setTextColor(getResources().getColor(R.color.button_onclick));
                payLine.setVisibility(View.VISIBLE);
                if (type == 0) {
                    balanceText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    balanceLine.setVisibility(View.INVISIBLE);
                } else if (type == 2) {
                    allText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    allLine.setVisibility(View.INVISIBLE);
                } else if (type == 3) {
                    loseText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    loseLine.setVisibility(View.INVISIBLE);
                } else if (type == 4) {
                    protectText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    protectLine.setVisibility(View.INVISIBLE);
                }
            } else if (changeType == 2) {
                allText.setTextColor(getResources().getColor(R.color.button_onclick));
                allLine.setVisibility(View.VISIBLE);
                if (type == 0) {
                    balanceText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    balanceLine.setVisibility(View.INVISIBLE);
                } else if (type == 1) {
                    paidText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    payLine.setVisibility(View.INVISIBLE);
                } else if (type == 3) {
                    loseText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    loseLine.setVisibility(View.INVISIBLE);
                } else if (type == 4) {
                    protectText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    protectLine.setVisibility(View.INVISIBLE);
                }
            } else if (changeType == 3) {
                loseText.setTextColor(getResources().getColor(R.color.button_onclick));
                loseLine.setVisibility(View.VISIBLE);
                if (type == 0) {
                    balanceText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    balanceLine.setVisibility(View.INVISIBLE);
                } else if (type == 1) {
                    paidText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    payLine.setVisibility(View.INVISIBLE);
                } else if (type == 2) {
                    allText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    allLine.setVisibility(View.INVISIBLE);
                } else if (type == 4) {
                    protectText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    protectLine.setVisibility(View.INVISIBLE);
                }
            } else if (changeType == 4) {
                protectText.setTextColor(getResources().getColor(R.color.button_onclick));
                protectLine.setVisibility(View.VISIBLE);
                if (type == 0) {
                    balanceText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    balanceLine.setVisibility(View.INVISIBLE);
                } else if (type == 1) {
                    paidText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    payLine.setVisibility(View.INVISIBLE);
                } else if (type == 2) {
                    allText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    allLine.setVisibility(View.INVISIBLE);
                } else if (type == 3) {
                    loseText.setTextColor(getResources().getColor(R.color.button_onclick_text));
                    loseLine.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Requests the current page of orderStatus, passing tag through to BusinessAPI.myOrders. Only
     * a page-1 call advances loadGeneration, and later pages share the current generation.
     * Generation and page are copied into finals before the call, so the callback judges the
     * response by the values at request time, not by the fields when it returns.
     */
    void getOrders(Object tag, int orderStatus) {
        if (page == 1) {
            loadGeneration++;
        }
        final int requestGeneration = loadGeneration;
        final int requestPage = page;
        BusinessAPI.myOrders(tag, orderStatus, page, new DialogCallback<LzyResponse<List<BcOrderBean>>>(MyBcOrderActivity.this, false) {
            @Override
            public void onSuccess(LzyResponse<List<BcOrderBean>> listLzyResponse, Call call, Response response) {
                // Runs before the generation check, so the pull indicator stops even for a
                // response that is then dropped.
                myorderlistview.onRefreshComplete();
                // Example: on the all tab the first load runs with generation 1, and tapping
                // paidorder raises it to 2. If the all-tab response arrives after that, 1 != 2 and
                // it is ignored, so it cannot overwrite the paid tab's rows.
                if (requestGeneration != loadGeneration) {
                    return;
                }
                    List<BcOrderBean> newList = listLzyResponse.data;
                    // Page 1 is a first page, so rows from an earlier load or another tab are
                    // dropped. Any later page adds to the end.
                    if (requestPage == 1) {
                        list.clear();
                    }
                    // A null or empty page leaves list as it is. If this was page 1, the list was
                    // already cleared and the screen shows no rows.
                    if (newList != null && newList.size() > 0) {
                        list.addAll(newList);
                    }
                // Runs for every accepted response, including an empty first page, so a cleared
                // list is redrawn as empty.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // After DialogCallback's own onError runs, only the pull indicator is stopped.
                // list, page and loadGeneration keep their values.
                super.onError(call, response, e);
                myorderlistview.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field through MyBcOrderActivity$$ViewBinder. initView, onClick and
        // changeView all read these fields, so they must not run against an unbound activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it, EventBus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so list and the adapter are changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeOrders(BcOrderRefreshEven bcOrderRefreshEven) {
        // A false isRefresh does nothing. Otherwise the selected tab's type is kept, page restarts
        // at 1 and the first page is requested again. That also advances loadGeneration, so any
        // pending earlier first-page response is dropped.
        if (bcOrderRefreshEven.isRefresh()) {
            list.clear();
            page = 1;
            getOrders(MyBcOrderActivity.this, type);
        }
    }

}
