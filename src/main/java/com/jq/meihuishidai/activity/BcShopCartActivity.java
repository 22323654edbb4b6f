/*
 * Shows the user's shopping cart from the server in a list and acts on the list adapter's
 * callbacks to change an item's quantity, empty the cart, or open checkout for one entry. initView
 * wires the adapter and its three listeners, registers with EventBus, and starts the first fetch.
 * A quantity change and a refresh event both clear the shared list and refetch, so the server's
 * answer replaces local rows rather than being merged. EventBus registration in initView is paired
 * with unregistering in onDestroy.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.BcCartAdapter;
import com.jq.meihuishidai.api.BusinessAPI;
import com.jq.meihuishidai.bean.BcCartBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.BcCartChangeEven;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class BcShopCartActivity extends BaseActivity implements BcCartAdapter.RefreshCartInforListener, BcCartAdapter.ClearCartListner, BcCartAdapter.ConfirmToBuyListner {
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.mycarts)
    ListView mycarts;
    BcCartAdapter adapter;
    /**
     * The adapter holds this same list object, so it is only changed in place (clear/addAll) and
     * never reassigned, or the adapter would keep showing the old rows.
     */
    List<BcCartBean> list = new ArrayList<>();

    @Override
    protected int getContentViewResId() {
        return R.layout.bc_shop_cart_activity;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.listview_split_line);
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to this
        // activity after it is gone.
        EventBus.getDefault().register(this);
        adapter = new BcCartAdapter(list, this);
        mycarts.setAdapter(adapter);
        ivback.setOnClickListener(this);
        adapter.setClearCartListner(this);
        adapter.setConfirmToBuyListner(this);
        getShoppingCarts();
        adapter.setRefreshCartInforListener(this);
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
        }
    }

    /**
     * Reads the rows from the "shopCartVoList" key of the response map; a missing or empty list
     * leaves the cart shown as empty, since the old rows are cleared either way.
     */
    void getShoppingCarts() {
        BusinessAPI.getShoppingCarts(this, new DialogCallback<LzyResponse<Map<String, List<BcCartBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<BcCartBean>>> mapLzyResponse, Call call, Response response) {
                List<BcCartBean> newlist = mapLzyResponse.data.get("shopCartVoList");
                list.clear();
                if (newlist != null && newlist.size() > 0) {
                    list.addAll(newlist);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(BcShopCartActivity.this, "获取购物车有误！" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Linear scan that returns the first entry whose shop id equals shopId, skipping entries with
     * a null id; returns null when nothing matches.
     */
    BcCartBean getShopForId(String shopId) {
        BcCartBean bean;
        for (int i = 0; i < list.size(); i++) {
            bean = list.get(i);
            if (bean.getShopId() != null && bean.getShopId().equals(shopId)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * The position is not used: the adapter's clear callback empties the whole cart on the server.
     */
    @Override
    public void clear(int position) {
        clearCarts(this);
    }

    /**
     * The request is tagged with the activity; the context parameter is used only for the failure
     * toast. Local rows are dropped only after the server reports success.
     */
    void clearCarts(Context context) {
        BusinessAPI.clearShoppingCarts(this, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                list.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "清空购物车失败" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * A null bean is ignored. The bean travels as the "cartbean" extra, so BcCartBean must be
     * Serializable or Parcelable for putExtra to accept it.
     */
    @Override
    public void confirm(BcCartBean bean) {
        if (bean != null) {
            Intent intent = new Intent(this, BcShoppingCartComfireActivity.class);
            intent.putExtra("cartbean", bean);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the adapter. Only events with isRefresh set act;
     * clearing first hides stale rows while the refetch is in flight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCarts(BcCartChangeEven bcCartChangeEven) {
        if (bcCartChangeEven.isRefresh()) {
            list.clear();
            adapter.notifyDataSetChanged();
            getShoppingCarts();
        }
    }

    /**
     * Builds a body of the form {"uid": token, "productCartList": [{"cartProductId": id,
     * "productNums": num, "subSpecIdList": [specialId]}]}. For example, setting an item to 3 sends
     * one entry with productNums 3 and a one-element spec list. The uid is the token saved in
     * shared preferences.
     */
    @Override
    public void refresh(final String cartProductId, final int num, final Integer specialId) {
        JSONObject jsonData = new JSONObject();
        String uid = SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.TOKEN);
        JSONArray array = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonData.put("uid", uid);
            jsonObject.put("cartProductId", cartProductId);
            jsonObject.put("productNums", num);
            JSONArray ars = new JSONArray();
            ars.put(specialId);
            jsonObject.put("subSpecIdList", ars);
            array.put(jsonObject);
            jsonData.put("productCartList", array);
        } catch (Exception e) {
            e.getMessage();
        }
        modefyInfo(this, jsonData.toString());

    }

    /**
     * On success the whole cart is reloaded rather than patching the one edited row; on failure
     * only a log line is written and the shown list is left as it was.
     */
    void modefyInfo(Object context, String productCartList) {
        BusinessAPI.modifyCartInfo(context, productCartList, new DialogCallback<LzyResponse<String>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                list.clear();
                adapter.notifyDataSetChanged();
                getShoppingCarts();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logger.d("Test", "修改购物车错误" + e.getMessage());
            }
        });

    }
}
