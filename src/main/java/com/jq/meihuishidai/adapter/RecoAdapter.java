/*
 * Shows a list of recommended products. getView inflates a row once, caches its views in a holder
 * tag and sizes it from the screen width. It then fills the picture, store badge, title, price,
 * sales, coupon and reward from the product at that position. setLayoutSize reads screen metrics
 * through activity, so activity must be non-null before any row is created.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecoAdapter extends BaseAdapter {
    /**
     * The list is held by reference. Count, items and ids are read from it on every call.
     */
    List<ProductBean> list;
    Context context;
    LayoutInflater inflater;
    Activity activity;

    public RecoAdapter(List<ProductBean> list, Context context, Activity activity) {
        this.list = list;
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    /**
     * The id is the element's hashCode, so it depends on how ProductBean defines hashCode and is
     * not tied to the position.
     */
    @Override
    public long getItemId(int i) {
        return list.get(i).hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ViewHolder viewHolder;

        // The row is inflated without a parent, so the layout's root sizing is not applied, and
        // setLayoutSize sets explicit params instead. This runs only on creation, so recycled rows
        // keep their first size.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.recomand_list_item, null);
            viewHolder.mylayout = (LinearLayout) view.findViewById(R.id.myLinearlayout);
            viewHolder.iv = (ImageView) view.findViewById(R.id.productiv);
            viewHolder.isTamall = (TextView) view.findViewById(R.id.product_isTimall);
            viewHolder.shortTittle = (TextView) view.findViewById(R.id.shorttitle);
            viewHolder.textprice = (TextView) view.findViewById(R.id.productprice);
            viewHolder.sales = (TextView) view.findViewById(R.id.salestext);
            viewHolder.coupous = (TextView) view.findViewById(R.id.mycoupous);
            viewHolder.reward = (TextView) view.findViewById(R.id.myReward);

            setLayoutSize(viewHolder.mylayout, viewHolder.iv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        ProductBean myB = list.get(i);


        if (myB != null) {
            // A fixed 300x300 jpg suffix is appended to the picture URL before loading.
            String picurl = myB.getPic() + "_300x300.jpg";
            if (picurl != null && !picurl.equals("")) {
                ImageLoader.getInstance().displayImage(picurl, viewHolder.iv, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
            }

            // 是否为天猫，天猫这里展示天猫字样，否则展示淘宝字样
            Integer istamall = myB.getIs_tmall();

            if (istamall != null && istamall == 1) {
                viewHolder.isTamall.setBackgroundResource(R.drawable.button_tamall);
                viewHolder.isTamall.setText("天猫");
            } else {
                viewHolder.isTamall.setBackgroundResource(R.drawable.button_tabao);
                viewHolder.isTamall.setText("淘宝");
            }

            // 商品的简短描述
            String shortTitle = myB.getShort_title();
            if (shortTitle != null && !shortTitle.equals("")) {
                viewHolder.shortTittle.setText(shortTitle);
            } else {
                viewHolder.shortTittle.setText(myB.getProduct_name());
            }

            // 商品现价，既为券后价格
            String itemPrice = String.valueOf(myB.getPrice_after_coupons());
            if (itemPrice != null && !itemPrice.equals("") && !itemPrice.equalsIgnoreCase("null"))
                viewHolder.textprice.setText("¥" + itemPrice);
            else
                viewHolder.textprice.setText("");

            // The same "null" check applies to sales, so a missing count shows as zero sold.
            String sales = String.valueOf(myB.getSales());
            if (sales != null && !sales.equals("") && !sales.equalsIgnoreCase("null"))
                viewHolder.sales.setText("已销" + sales + "件");
            else
                viewHolder.sales.setText("已销0件");

            // The coupon is truncated to whole units. 20.8 shows "券20元", and anything below 1
            // hides the coupon label.
            Double coupouns = 0.0;
            if (myB.getPrice_coupons() != null && !myB.getPrice_coupons().equals("")) {
                coupouns = myB.getPrice_coupons();
            }
            int price = (int) coupouns.doubleValue();

            if (price > 0) {
                viewHolder.coupous.setText("券" + price + "元");
                viewHolder.coupous.setVisibility(View.VISIBLE);
            } else {
                viewHolder.coupous.setVisibility(View.GONE);
            }


            // A null reward becomes the text "null" and hides the label. A present reward is shown
            // with its prefix and currency sign.
            String myRew = String.valueOf(myB.getReward());
            if (myRew != null && !myRew.equals("") && !myRew.equals("0") && !myRew.equalsIgnoreCase("null")) {
                viewHolder.reward.setText("收益¥" + myRew);
                viewHolder.reward.setVisibility(View.VISIBLE);
            } else {
                viewHolder.reward.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Halves the screen width. On a 1080-pixel display the item is 540 wide with 30-pixel padding
     * on each side. The image is a 480x480 square (540 - 60), filling the width inside the
     * padding.
     */
    void setLayoutSize(LinearLayout mylayout, ImageView iv) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels / 2;
        LinearLayout.LayoutParams itemParams1 = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        mylayout.setLayoutParams(itemParams1);
        mylayout.setPadding(30, 30, 30, 30);

        LinearLayout.LayoutParams itemParams2 = new LinearLayout.LayoutParams(screenWidth - 60, screenWidth - 60);
        iv.setLayoutParams(itemParams2);
    }

    /**
     * Caches the row's views, so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        LinearLayout mylayout;
        ImageView iv;
        TextView isTamall;
        TextView shortTittle;
        TextView textprice;
        TextView sales;
        TextView coupous;
        TextView reward;
    }
}
