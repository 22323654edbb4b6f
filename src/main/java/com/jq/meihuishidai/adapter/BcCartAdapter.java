/*
 * Shows one row per shop in a shopping cart. Each row holds the shop name, a nested CustomListView
 * of that shop's items and totals for item count and price. Each nested ShopCartAdapter is built
 * per row with the shop id and reports quantity changes back to this adapter. Those changes go
 * through addNum to the RefreshCartInforListener. The delete icon and the clear text report the
 * row position to ClearCartListner, which must be set before either is clicked. The submit button
 * passes the row's bean to ConfirmToBuyListner when one is set.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.BcCartBean;
import com.jq.meihuishidai.bean.ShopCartItemBean;
import com.jq.meihuishidai.widget.CustomListView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class BcCartAdapter extends BaseAdapter implements ShopCartAdapter.ChangeOnclickListener {
    List<BcCartBean> list;
    Context context;
    LayoutInflater inflater;
    ClearCartListner clearCartListner;
    ConfirmToBuyListner confirmToBuyListner;

    public BcCartAdapter(List<BcCartBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from the bean's hashCode, so ids only stay stable while that hash does.
        return list.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bc_shopping_cart_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The bean is final so the submit listener below confirms the exact bean bound to this
        // row.
        final BcCartBean bean = list.get(position);
        String shopName = bean.getShopName();
        if (shopName != null) {
            viewHolder.shopName.setText(shopName);
        } else {
            viewHolder.shopName.setText("");
        }
        // With no product list, the nested list is cleared and both totals are reset for this row.
        if (bean.getProductCartVoList() != null) {
            List<ShopCartItemBean> productList = bean.getProductCartVoList();

            // A new nested adapter is created on every bind. This keeps a recycled row from
            // showing the item list of the shop it last held.
            ShopCartAdapter shopCartAdapter = new ShopCartAdapter(productList, context, bean.getShopId());
            viewHolder.shopCartItem.setAdapter(shopCartAdapter);
            // Registers this adapter as the nested list's change listener, so item quantity
            // changes reach addNum.
            shopCartAdapter.setChangeOnclickListener(this);
            cucalute(productList, viewHolder.allPrice, viewHolder.allNum);
        } else {
            // Clearing the nested adapter stops a recycled row from showing the previous shop's
            // items.
            viewHolder.shopCartItem.setAdapter(null);
            cucalute(null, viewHolder.allPrice, viewHolder.allNum);
        }

        // The delete icon and the clear text both call clear with the same row position.
        viewHolder.deleteiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCartListner.clear(position);
            }
        });
        viewHolder.clearcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCartListner.clear(position);
            }
        });

        viewHolder.submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmToBuyListner != null) {
                    confirmToBuyListner.confirm(bean);
                }
            }
        });


        return convertView;
    }

    /**
     * Sums item quantities into allnum and quantity times coupon price into allPrice. Each price
     * is first rounded to two decimals by the "0.00" format. Locale.ROOT keeps a '.' separator
     * that BigDecimal can parse. For example, items priced "12.5" x 2 and "3" x 1 give 12.50 ×
     * 2.00 + 3.00 × 1.00 = 28.0000. The views then show "28.0" and "3". A null or empty list shows
     * "0.0" and "0".
     */
    void cucalute(List<ShopCartItemBean> itemlist, TextView allPrice, TextView allnum) {
        int num = 0;
        BigDecimal b;
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ROOT));
        b = new BigDecimal(df.format(0));
        if (itemlist != null && itemlist.size() > 0) {
            for (int i = 0; i < itemlist.size(); i++) {
                ShopCartItemBean bean = itemlist.get(i);
                num += bean.getProductNums();
                String productCouponPrice = bean.getProductCouponPrice();
                // Items with a null or empty price still add to the count but add nothing to the
                // price total.
                if (productCouponPrice != null && !productCouponPrice.equals("")) {
                    BigDecimal b1 = new BigDecimal(df.format(Double.parseDouble(productCouponPrice)));
                    b1 = b1.multiply(new BigDecimal(df.format(bean.getProductNums())));
                    b = b.add(b1);
                }
            }
        }
        allPrice.setText("" + b.doubleValue());
        allnum.setText("" + num);
    }

    /**
     * Passes a nested item's quantity change up unchanged, and only when a refresh listener is
     * set.
     */
    @Override
    public void addNum(String cartProductId, int num, Integer specialId) {
        if (refreshCartInforListener != null) {
            refreshCartInforListener.refresh(cartProductId, num, specialId);
        }
    }

    public ClearCartListner getClearCartListner() {
        return clearCartListner;
    }

    public void setClearCartListner(ClearCartListner clearCartListner) {
        this.clearCartListner = clearCartListner;
    }

    public interface ClearCartListner {
        void clear(int position);
    }

    public ConfirmToBuyListner getConfirmToBuyListner() {
        return confirmToBuyListner;
    }

    public void setConfirmToBuyListner(ConfirmToBuyListner confirmToBuyListner) {
        this.confirmToBuyListner = confirmToBuyListner;
    }

    public interface ConfirmToBuyListner {
        void confirm(BcCartBean bean);
    }

    public RefreshCartInforListener getRefreshCartInforListener() {
        return refreshCartInforListener;
    }

    public void setRefreshCartInforListener(RefreshCartInforListener refreshCartInforListener) {
        this.refreshCartInforListener = refreshCartInforListener;
    }

    /**
     * Receives the quantity changes forwarded by addNum. While it is null, those changes are
     * dropped.
     */
    RefreshCartInforListener refreshCartInforListener;

    public interface RefreshCartInforListener {
        void refresh(String cartProductId, int num, Integer specialId);
    }

    /**
     * Holds one shop row's views. ButterKnife.bind fills them through the generated ViewBinder.
     */
    class ViewHolder {
        @Bind(R.id.shop_name)
        TextView shopName;
        @Bind(R.id.deleteiv)
        ImageView deleteiv;
        @Bind(R.id.clearcart)
        TextView clearcart;
        @Bind(R.id.top)
        RelativeLayout top;
        @Bind(R.id.lines)
        View lines;
        @Bind(R.id.shop_cart_item)
        CustomListView shopCartItem;
        @Bind(R.id.lines2)
        View lines2;
        @Bind(R.id.all_price)
        TextView allPrice;
        @Bind(R.id.all_num)
        TextView allNum;
        @Bind(R.id.submitbtn)
        TextView submitbtn;
        @Bind(R.id.bottom)
        RelativeLayout bottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
