/*
 * Feeds the JD picks strip with the same item_product_card layout and ProductCardHolder as the
 * home product strip, but from JdProductBean. The picture url is used unchanged, the full product
 * name is always the title, and the coupon value is a string that is shown as it is.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.JdProductBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 京东精选，横向商品卡片
 */
public class JdProductAdapter extends BaseAdapter {
    Context context;
    List<JdProductBean> list;
    DisplayMetrics dm;
    LayoutInflater inflater;

    public JdProductAdapter(Context context, List<JdProductBean> list, DisplayMetrics dm) {
        this.context = context;
        this.list = list;
        this.dm = dm;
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
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductCardHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_card, parent, false);
            holder = new ProductCardHolder(convertView, dm);
            convertView.setTag(holder);
        } else {
            holder = (ProductCardHolder) convertView.getTag();
        }
        JdProductBean product = list.get(position);
        // No size suffix is added to the url here, unlike the home strip.
        ImageLoader.getInstance().displayImage(product.getPic(), holder.pic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        holder.name.setText(product.getProduct_name());
        holder.price.setText("¥" + product.getPrice_after_coupons());
        // The coupon is text, so null, empty and the exact string "0" mean no coupon. Other
        // values, such as "0.0" or "5.5", are shown verbatim, for example 券5.5元.
        String coupons = product.getPrice_coupons();
        if (coupons != null && !coupons.equals("") && !coupons.equals("0")) {
            holder.coupon.setText("券" + coupons + "元");
        } else {
            // Cleared so that a recycled card drops the previous coupon text.
            holder.coupon.setText("");
        }
        return convertView;
    }
}
