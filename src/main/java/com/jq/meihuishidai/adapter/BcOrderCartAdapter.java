/*
 * Supplies cart rows from a list of ShopCartItemBean, each showing the product name, coupon price,
 * first spec, quantity and picture. getView reuses rows through a tagged ViewHolder and sets or
 * clears every shown value, so a recycled row never keeps data from its previous item. Pictures
 * load asynchronously through the shared ImageLoader instance.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.ShopCartItemBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 购物车
 */
public class BcOrderCartAdapter extends BaseAdapter {

    List<ShopCartItemBean> list;
    Context context;
    LayoutInflater inflater;

    public BcOrderCartAdapter(List<ShopCartItemBean> list, Context context) {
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
        // The row id is the bean's hashCode, not its position, so ids may repeat.
        return list.get(position).hashCode();
    }

    /**
     * Binds one cart row. Name, price and picture are set only when their value is non-empty;
     * otherwise they are cleared.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bc_ordercart_adapter_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShopCartItemBean bean = list.get(position);

        String name = bean.getProductName();
        if (name != null && !name.equals(""))
            viewHolder.productname.setText(name);
        else
            viewHolder.productname.setText("");

        String price = bean.getProductCouponPrice();
        if (price != null && !price.equals("")){
            viewHolder.price.setText(price);
        } else {
            viewHolder.price.setText("");
        }

        // Only the first entry of the spec list is shown. A null or empty list clears the label.
        if (bean.getSubSpecList() != null && bean.getSubSpecList().size() > 0) {
            String kind = bean.getSubSpecList().get(0);
            viewHolder.lefttext.setText(kind);
        } else {
            viewHolder.lefttext.setText("");
        }

        // The count follows an "x", so a quantity of 3 reads "x3".
        viewHolder.numtext.setText("x"+bean.getProductNums());
        String picurl = bean.getProductPic();
        if (picurl != null && !picurl.equals("")) {
            ImageLoader.getInstance().displayImage(picurl, viewHolder.pic, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        } else {
            // Cancelling the pending load keeps an image requested for this recycled view's
            // earlier item from appearing after the picture is cleared.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.pic);
            viewHolder.pic.setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * Stored as the row view's tag and filled by ButterKnife through the generated ViewBinder when
     * it is constructed.
     */
    class ViewHolder {
        @Bind(R.id.productname)
        TextView productname;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.lefttext)
        TextView lefttext;
        @Bind(R.id.reducenum)
        TextView reducenum;
        @Bind(R.id.numtext)
        TextView numtext;
        @Bind(R.id.increasebtn)
        TextView increasebtn;
        @Bind(R.id.pic)
        ImageView pic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
