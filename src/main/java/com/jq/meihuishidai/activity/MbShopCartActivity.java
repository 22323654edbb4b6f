/*
 * Shows the currency mall's shopping cart, lets the user select items, change quantities and
 * delete them, and passes the selection on to checkout. Each load asks the server for the cart,
 * copies it into a list shared with the adapter and then recalculates the totals. Totals also come
 * from the server: the comma-joined ids of the selected items are sent, and the returned amounts
 * fill the price labels and the three amount fields. Deleting items or changing a quantity sends
 * its request and then reloads the whole cart. An EventBus event with its refresh flag set
 * triggers the same reload.
 */
package com.jq.meihuishidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.adapter.MbShopCartAdapter;
import com.jq.meihuishidai.api.MBproductAPI;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MbCartBean;
import com.jq.meihuishidai.bean.MbShopCartBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.UpdateMbCartEven;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.jq.meihuishidai.util.StatusBarUtil;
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

/**
 * Describe: 美币商城 购物车
 */
public class MbShopCartActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener, MbShopCartAdapter.OnClickNumberChanger, MbShopCartAdapter.OnCheckListener {
    @Bind(R.id.ivback)
    ImageView ivback;
    @Bind(R.id.delete)
    ImageView delete;
    @Bind(R.id.toplayout)
    RelativeLayout toplayout;
    @Bind(R.id.cartList)
    PullToRefreshListView cartList;
    @Bind(R.id.mb_index)
    ImageView mbIndex;
    @Bind(R.id.mb_index_text)
    TextView mbIndexText;
    @Bind(R.id.indexlayout)
    LinearLayout indexlayout;
    @Bind(R.id.mb_order)
    ImageView mbOrder;
    @Bind(R.id.mb_order_text)
    TextView mbOrderText;
    @Bind(R.id.orderlayout)
    LinearLayout orderlayout;
    @Bind(R.id.mb_cart)
    ImageView mbCart;
    @Bind(R.id.mb_cart_text)
    TextView mbCartText;
    @Bind(R.id.cartlayout)
    LinearLayout cartlayout;
    @Bind(R.id.mb_store)
    ImageView mbStore;
    @Bind(R.id.mb_store_text)
    TextView mbStoreText;
    @Bind(R.id.storelayout)
    LinearLayout storelayout;
    @Bind(R.id.checkAll)
    CheckBox checkAll;
    @Bind(R.id.pricesum)
    TextView pricesum;
    @Bind(R.id.submitorder)
    TextView submitorder;
    @Bind(R.id.bottomchoose)
    RelativeLayout bottomchoose;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.mbsum)
    TextView mbsum;

    /**
     * The adapter is built on this same instance, so the code always changes it in place (clear,
     * addAll) instead of replacing it. Each item's ischoose flag holds that item's selection.
     */
    List<MbCartBean> list = new ArrayList<>();  //购物车列表
    MbShopCartAdapter adapter;          //购物车适配器
    /**
     * Null until a load succeeds, or when the server sends no data. Price calculation needs its
     * cart id, and checkout returns early while it is null.
     */
    MbShopCartBean shopCartBean;        //购物车
    /**
     * These three amounts are set only from the server's price reply, are reset to zero by
     * initPrice, and are passed as extras to the confirm screen.
     */
    double paymaoney = 0.00;          //应付的人民币
    double paymb = 0.00;              //可用美币金额
    double all = 0.00;
    /**
     * The currency name shown in the deduction text. It falls back to 美币 when the preference is
     * missing or empty.
     */
    String mbstring;                //美币名称
    @Override
    protected int getContentViewResId() {
        return R.layout.mb_shop_cart_layout;
    }

    @Override
    protected void initView(View contentView) {
        setisTranslucentStatus(false);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is used, because the next lines already call methods on
        // cartList, ivback and the other views.
        ButterKnife.bind(this);
        mbstring= SharedPreferencesUtil.getInstance(mContext).getString(SharedPreferencesUtil.MB_NAME);
        if(mbstring==null||mbstring.equals("")){
            mbstring="美币";
        }
        adapter = new MbShopCartAdapter(this, list);
        cartList.setAdapter(adapter);
        // Pulling down reloads the cart. Pulling up does nothing, because the whole cart arrives
        // in one response.
        cartList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Here this is the anonymous listener, not the activity, and it is passed as the
                // context object of the request.
                getShopCarts(this);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }


        });
        // Type 3 highlights the cart tab and makes a tap on the cart tab do nothing.
        onBottomClick(3, this);
        ivback.setOnClickListener(this);
        getShopCarts(this);
        delete.setOnClickListener(this);
        adapter.setOnClickNumberChanger(this);
        adapter.setOnCheckListener(this);
        submitorder.setOnClickListener(this);
        // Copies the checkbox's new state to every item, then recalculates the price. With an
        // empty list it returns before touching any item.
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list == null || list.size() <= 0) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIschoose(checkAll.isChecked());
                }
                adapter.notifyDataSetChanged();
                caculatePrice();
            }
        });
    }

    /**
     * Keeps the select-all box in step with the items. Unchecking any item clears it. Checking an
     * item sets it only if every item is now chosen: with three items of which two are chosen,
     * checking the third makes all three chosen, so select-all becomes checked.
     */
    @Override
    public void checkChoose(boolean ischeck, int position) {
        list.get(position).setIschoose(ischeck);
        if (!ischeck) {
            if (checkAll.isChecked()) {
                checkAll.setChecked(false);
            }
        } else {
            boolean check = true;
            if (list == null || list.size() <= 0) {

            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isIschoose()) {
                        check = false;
                        break;
                    }
                }
            }
            if (check) {
                checkAll.setChecked(true);
            }

        }
        adapter.notifyDataSetChanged();
        caculatePrice();
    }

    /**
     * isAdd true is sent as action 0 and false as action 1, along with the new count and the
     * product, category and spec ids. The list is not changed here; the reload after success
     * brings in the new quantity.
     */
    @Override
    public void modefy(int num, int position, boolean isAdd) {
        int action;
        if (isAdd) {
            action = 0;

        } else {
            action = 1;
        }
        MbCartBean bean = list.get(position);
        modefyCarts(this, bean.getGoldProductSpec().getProductId() + "", bean.getCatId() + "", num, action, bean.getGoldProductSpec().getId() + "");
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
            case R.id.delete://清除购物车
                // Besides building the ids, this updates the item count shown on the checkout
                // button.
                String ids = getCheckIds();
                if (ids == null || ids.length() <= 0) {
                    Toast.makeText(this, "请选择购物车再删除！", Toast.LENGTH_LONG).show();
                    return;
                }
                clearShopCarts(this, ids);
                break;
            case R.id.submitorder:
                // Checkout needs a loaded cart.
                if (shopCartBean == null) {
                    return;
                }
                // Writes the current list, selection flags included, back into the bean before
                // passing it on. The totals sent along are those of the last price reply.
                shopCartBean.setProductCartVoList(list);
                Intent intent = new Intent(this, MbShopCartSureActivity.class);
                intent.putExtra("allOrPrice", all);
                intent.putExtra("needMb", paymb);
                intent.putExtra("actualPrice", paymaoney);
                intent.putExtra("shopCartBean", shopCartBean);
                startActivity(intent);
                break;
        }
    }

    /**
     * If something is selected, the totals update only later, when the server replies. If nothing
     * is selected, they are zeroed at once. If items are selected but no cart is loaded, the
     * labels stay as they are.
     */
    void caculatePrice() {
        String ids = getCheckIds();
        if (ids != null && ids.length() > 0) {
            if (shopCartBean != null) {
                submitOrder(this, shopCartBean.getGoldShoppingCartId(), ids);
            }
        } else {
            initPrice();
        }
    }

    /**
     * Joins the getGoldShoppingCatProductId of each chosen item with commas and drops the trailing
     * comma. For example, items 12 and 15 chosen gives "12,15" and the button text 结算（2). With
     * nothing chosen it returns an empty string and the button shows 0.
     */
    String getCheckIds() {
        StringBuilder sb = new StringBuilder();
        int totalnum = 0;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MbCartBean bean = list.get(i);
                if (bean.isIschoose()) {
                    sb.append(bean.getGoldShoppingCatProductId());
                    sb.append(",");
                    totalnum++;
                }
            }
            // sb is never null; the length check only stops the comma removal when nothing was
            // appended.
            if (sb == null || sb.length() <= 0) {

            } else {
                sb = sb.deleteCharAt(sb.length() - 1);
            }
        }
        submitorder.setText("结算（" + totalnum + ")");
        return sb.toString();
    }

    @Override
    public void onLastItemVisible() {
        cartList.onRefreshComplete();
    }

    /**
     * 底部菜单点击切换
     */
    void onBottomClick(final int type, final Context context) {
        if (type == 1) {
            mbIndex.setImageResource(R.mipmap.mbindex_red);
            mbIndexText.setTextColor(getResources().getColor(R.color.button_onclick));
        } else if (type == 2) {
            mbOrder.setImageResource(R.mipmap.mborder_red);
            mbOrderText.setTextColor(getResources().getColor(R.color.button_onclick));
        } else if (type == 3) {
            mbCart.setImageResource(R.mipmap.mbcart_red);
            mbCartText.setTextColor(getResources().getColor(R.color.button_onclick));
        } else if (type == 4) {
            mbStore.setImageResource(R.mipmap.mbstore_red);
            mbStoreText.setTextColor(getResources().getColor(R.color.button_onclick));
        }
        indexlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 1) {
                    Intent intent = new Intent(context, MbMallIndexActivity.class);
                    startActivity(intent);
                }
            }
        });
        orderlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 2) {
                    Intent intent = new Intent(context, MbCatogeryActivity.class);
                    startActivity(intent);
                }
            }
        });
        cartlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 3) {
                    Intent intent = new Intent(context, MbShopCartActivity.class);
                    startActivity(intent);
                }
            }
        });
        storelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 4) {
                    Intent intent = new Intent(context, MbMmInforActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * On success the list is replaced with the server's items. An empty reply or missing data
     * empties the list instead.
     */
    void getShopCarts(Object context) {
        MBproductAPI.getMbCarts(context, new DialogCallback<LzyResponse<MbShopCartBean>>(MbShopCartActivity.this, false) {
            @Override
            public void onSuccess(LzyResponse<MbShopCartBean> mbShopCartBeanLzyResponse, Call call, Response response) {
                shopCartBean = mbShopCartBeanLzyResponse.data;
                if (shopCartBean != null) {
                    List<MbCartBean> newList = shopCartBean.getProductCartVoList();
                    if (newList != null && newList.size() > 0) {
                        // Must run before list.clear(), because it reads the selection flags from
                        // the old items and copies them onto the new ones, so the selection
                        // survives a reload.
                        refreshCarts(newList, list);
                        list.clear();
                        list.addAll(newList);
                    } else {
                        list.clear();
                    }
                } else {
                    list.clear();
                }
                adapter.notifyDataSetChanged();
                // Zeroes the totals first, then requests fresh ones if any selection remains, so a
                // cart with nothing selected shows zero rather than stale amounts.
                initPrice();
                caculatePrice();
                cartList.onRefreshComplete();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logger.d("Test", "获取购物车失败" + e.getMessage());
            }
        });
    }

    /**
     * For each old item, finds the new item with the same getId() and gives it the old ischoose
     * flag. New items with no match keep their own flag, and old items with no match are dropped.
     * An empty old list returns at once.
     */
    void refreshCarts(List<MbCartBean> newlist, List<MbCartBean> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            MbCartBean bean = list.get(i);
            for (int j = 0; j < newlist.size(); j++) {
                if (bean.getId() == newlist.get(j).getId()) {
                    newlist.get(j).setIschoose(bean.isIschoose());
                    break;
                }
            }
        }

    }

    /**
     * Doubles print with one decimal, so the price label reads "￥0.0元" after a reset.
     */
    void initPrice() {
        paymaoney = 0.00;
        paymb = 0.00;
        all = 0.00;
        pricesum.setText("￥" + paymaoney + "元");
        mbsum.setText("可用" + paymb + mbstring + "抵扣");
    }

    /**
     * 清除购物车
     */
    void clearShopCarts(Object context, String goldShoppingCatProductIds) {
        MBproductAPI.clearMbCarts(context, goldShoppingCatProductIds, new DialogCallback<LzyResponse<String>>(MbShopCartActivity.this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(MbShopCartActivity.this, "清空购物车成功！", Toast.LENGTH_LONG).show();
                getShopCarts(context);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(MbShopCartActivity.this, "清空购物车失败！", Toast.LENGTH_LONG).show();
            }
        });
    }

    void modefyCarts(Object context,
                     String goldProductId,
                     String goldCatId,
                     int goldProductNums,
                     int action,
                     String goldProductSpecId) {
        // The request changes only the server's cart. The local list and the totals update through
        // the reload that follows success.
        MBproductAPI.saveMbCarts(context, goldProductId, goldCatId, goldProductNums, action, goldProductSpecId, new DialogCallback<LzyResponse<String>>(MbShopCartActivity.this, false) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                Toast.makeText(MbShopCartActivity.this, "修改购物车成功！", Toast.LENGTH_LONG).show();
                getShopCarts(context);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(MbShopCartActivity.this, "加入购物车失败！", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so this activity stops receiving cart events
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    void submitOrder(Object context,
                     String goldShoppingCartId,
                     String goldShoppingCatProductIds) {
        // Asks the server to total the selected items of this cart.
        MBproductAPI.getShopCartPrice(context, goldShoppingCartId, goldShoppingCatProductIds, new DialogCallback<LzyResponse<Map<String, Double>>>(MbShopCartActivity.this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Double>> mapLzyResponse, Call call, Response response) {
                Map<String, Double> map = mapLzyResponse.data;
                // Reads the reply keys allMoney, allPrice and all into the three amount fields,
                // then shows the first two in the labels.
                paymaoney = map.get("allMoney");
                paymb = map.get("allPrice");
                all = map.get("all");
                pricesum.setText("￥" + paymaoney + "元");
                mbsum.setText("可用" + paymb +mbstring+"抵扣");

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logger.d("Test", "计算价格" + e.getMessage());
            }
        });
    }

    /**
     * Delivered on the main thread, so the reload may change the list and the views directly. It
     * reloads only when the event's refresh flag is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMbOrder(UpdateMbCartEven updateMbCartEven) {
        if (updateMbCartEven.isIsfresh()) {
            getShopCarts(this);
        }
    }
}
