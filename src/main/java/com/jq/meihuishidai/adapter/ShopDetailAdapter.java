/*
 * Shows a list of goods from BcGoodBean entries. Each getView call inflates a fresh row and fills
 * monthly sales, picture, name, reward, special price, original price and the gold deduction and
 * gift lines. It also makes the add-cart text open BcShopCartActivity. Because convertView is
 * ignored, no row state carries over between positions. The type field only picks a branch in the
 * click handler, and both branches start the same activity.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.BcShopCartActivity;
import com.jq.meihuishidai.bean.BcGoodBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShopDetailAdapter extends BaseAdapter {
    List<BcGoodBean> list;
    Context context;
    LayoutInflater inflater;
    Activity activity;
    /**
     * Stays 1 unless the four-argument constructor sets it.
     */
    int type=1;
    public ShopDetailAdapter(List<BcGoodBean> globalList, Context context, Activity activity) {
        this.list = globalList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
    }
    public ShopDetailAdapter(List<BcGoodBean> globalList, Context context, Activity activity,int type) {
        this.list = globalList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
        this.type=type;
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
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BcGoodBean item = list.get(position);
        // A new row is inflated on each call rather than reusing convertView. Any text left unset
        // below therefore shows the layout's default rather than another item's value.
        View view = inflater.inflate(R.layout.shop_detail_adapter_item, null);
        TextView dikou = (TextView) view.findViewById(R.id.dikou);
        TextView zengsong = (TextView) view.findViewById(R.id.zengsong);
        ImageView pic = (ImageView) view.findViewById(R.id.pic);
        TextView goodname = (TextView) view.findViewById(R.id.goodname);
        TextView reward = (TextView) view.findViewById(R.id.reward);
        TextView price = (TextView) view.findViewById(R.id.price);
        TextView orprice = (TextView) view.findViewById(R.id.orprice);
        TextView sales = (TextView) view.findViewById(R.id.sales);
        TextView addcart = (TextView) view.findViewById(R.id.addcart);

        String sal = item.getSaleMonth();// 月销量
        // Each string is written only when non-null and non-empty. Otherwise the layout's own text
        // remains.
        if (sal != null && !sal.equals("")) {
            // A value of "35" reads "月销35".
            sales.setText("月销" + sal + "");
        }
        if (item.getPhotoUrl() != null && !item.getPhotoUrl().equals("")) {
            ImageLoader.getInstance().displayImage(item.getPhotoUrl(), pic,
                    DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        }
        String pn = item.getProductName();// 商品名称
        if (pn != null && !pn.equals("")) {
            goodname.setText(pn);
        }
        String rew = item.getPromotionAward();// 收益金额
        if (rew != null && !rew.equals("")) {
            reward.setText("收益" + rew);
        }
        String pri = item.getProductCouponPrice();// 特惠价
        if (pri != null && !pri.equals("")) {
            price.setText(pri);
        }
        String opri = item.getProductPrice();// 原价
        if (opri != null && !opri.equals("")) {
            // The original price gets a ￥ prefix, while the special price above is shown bare.
            orprice.setText("￥" + opri);
        }
        addcart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // Started from context without a new-task flag, so context needs to be an
                    // Activity for startActivity to succeed.
                    Intent intent = new Intent(context, BcShopCartActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, BcShopCartActivity.class);
                    context.startActivity(intent);
                }

            }
        });
        // The gold values are ints, so they are always written with no empty check. For example, 5
        // gives "金币抵5" and "赠5金币".
        int dikous = item.getDeduGold();// 抵扣
        dikou.setText("金币抵" + dikous);
        int zengsongs = item.getGiveGold();// 赠送
        zengsong.setText("赠" + zengsongs + "金币");
        return view;
    }
}
