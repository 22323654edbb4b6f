/*
 * Feeds the home page's horizontal product strip, each ProductBean becoming an item_product_card
 * bound through a ProductCardHolder that gets the screen metrics passed to the constructor.
 * getView loads a 300x300 version of the product picture and shows the short title, or the full
 * name when it is missing. It also shows the post-coupon price with a yuan sign and the coupon
 * value when that is at least one yuan.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页横向滑动的商品卡片
 */
public class IndexHoListAdapter extends BaseAdapter {
    Context context;
    List<ProductBean> list;
    DisplayMetrics dm;
    LayoutInflater inflater;

    public IndexHoListAdapter(Context context, List<ProductBean> list, DisplayMetrics dm) {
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
        ProductBean product = list.get(position);
        // The size suffix is appended to the stored picture url; for example, "a.jpg" becomes
        // "a.jpg_300x300.jpg".
        ImageLoader.getInstance().displayImage(product.getPic() + "_300x300.jpg", holder.pic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        String title = product.getShort_title();
        // An empty short title counts as missing, so the full product name is shown instead.
        if (title == null || title.equals("")) {
            title = product.getProduct_name();
        }
        holder.name.setText(title);
        holder.price.setText("¥" + product.getPrice_after_coupons());
        Double coupons = product.getPrice_coupons();
        // 券额按整数显示，不足 1 元视为无券
        if (coupons != null && coupons.intValue() > 0) {
            // intValue truncates: 5.9 shows as 券5元, and 0.8 leaves the coupon text empty.
            holder.coupon.setText("券" + coupons.intValue() + "元");
        } else {
            // Cleared explicitly so that a recycled card does not keep the previous product's
            // coupon text.
            holder.coupon.setText("");
        }
        return convertView;
    }
}
