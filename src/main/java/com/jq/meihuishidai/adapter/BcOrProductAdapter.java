/*
 * Lists the products inside a business-circle order, one BcGoodBean per row, bound through a
 * ViewHolder kept in the view tag. Each bind sets every field, including empty ones, so recycled
 * rows carry nothing over from their previous product.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.BcGoodBean;
import com.jq.meihuishidai.bean.ProductSpecVo;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商圈订单里的商品：图片、名称、所选规格、单价和数量
 */
public class BcOrProductAdapter extends BaseAdapter {
    List<BcGoodBean> list;
    Context context;
    LayoutInflater inflater;

    public BcOrProductAdapter(List<BcGoodBean> list, Context context) {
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
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_product, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BcGoodBean bean = list.get(position);
        String pic = bean.getPhotoUrl();
        // Null and empty photo addresses both take the else branch.
        if (pic != null && !pic.equals("")) {
            ImageLoader.getInstance().displayImage(pic, viewHolder.pic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        } else {
            // Cancels any image still loading for the recycled row and clears it, so a product
            // without a photo shows a blank image instead of another product's.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.pic);
            viewHolder.pic.setImageDrawable(null);
        }
        viewHolder.name.setText(bean.getProductName());
        // 只显示第一个规格
        List<ProductSpecVo> specs = bean.getItemProductSpecVoList();
        if (specs != null && specs.size() > 0) {
            viewHolder.spec.setText(specs.get(0).getSpecName());
        } else {
            // The text is cleared rather than left alone, since the row may be recycled from a
            // product that had a spec.
            viewHolder.spec.setText("");
        }
        // String concatenation converts the values. For example, a coupon price of 12.5 shows as
        // ￥12.5 and an item count of 3 as x3.
        viewHolder.price.setText("￥" + bean.getProductCouponPrice());
        viewHolder.num.setText("x" + bean.getItemNum());
        return convertView;
    }

    /**
     * Holds the five row views, looked up once when the row is inflated.
     */
    static class ViewHolder {
        ImageView pic;
        TextView name;
        TextView spec;
        TextView price;
        TextView num;

        ViewHolder(View view) {
            pic = (ImageView) view.findViewById(R.id.item_order_product_pic);
            name = (TextView) view.findViewById(R.id.item_order_product_name);
            spec = (TextView) view.findViewById(R.id.item_order_product_spec);
            price = (TextView) view.findViewById(R.id.item_order_product_price);
            num = (TextView) view.findViewById(R.id.item_order_product_num);
        }
    }
}
