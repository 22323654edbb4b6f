/*
 * Binds each MbCartBean of a list to a row inflated from sure_shop_cart_item. A row shows the
 * product name, a Glide-loaded picture, the spec name, the quantity after an "x" and the price
 * after a yuan sign. Rows are recycled: a new row gets a ViewHolder stored as its tag, and a
 * reused row hands it back. Any field an earlier item set must therefore be reset or overwritten.
 * The adapter reads the caller's list directly, so changes to it appear only after the list view
 * is told to refresh.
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

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.MbCartBean;
import com.jq.meihuishidai.bean.MbProductSpecBean;

import java.util.List;

public class SureShopCartAdatpter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    List<MbCartBean> list;

    public SureShopCartAdatpter(List<MbCartBean> list, Context context) {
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
        // Ids come from MbCartBean.hashCode and are not checked for uniqueness.
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // Inflating with a null parent means the layout params of the item's root are not
            // applied from a parent.
            convertView = inflater.inflate(R.layout.sure_shop_cart_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MbCartBean bean = list.get(position);
        // A null or empty name leaves that view untouched.
        if (bean.getProductName() != null
                && !bean.getProductName().equals("")) {
            viewHolder.productname.setText(bean.getProductName());
        }
        // Without a picture URL, Glide.clear cancels any pending load into the recycled ImageView,
        // so an older request cannot overwrite the placeholder set next.
        if (bean.getPic() != null && !bean.getPic().equals("")) {
            Glide.with(context).load(bean.getPic()).placeholder(R.mipmap.allmorentu).into(viewHolder.productpic);
        } else {
            Glide.clear(viewHolder.productpic);
            viewHolder.productpic.setImageResource(R.mipmap.allmorentu);
        }
        // The spec object may be null, in which case speciname is left empty.
        MbProductSpecBean specBean = bean.getGoldProductSpec();
        // Cleared first because a recycled row may still show the previous item's spec name.
        viewHolder.speciname.setText("");
        if (specBean != null) {
            String specName = specBean.getSpecName();
            if (specName != null && !specName.equals("")) {
                viewHolder.speciname.setText(specName);
            }
        }
        // The quantity and price are appended without formatting: a quantity of 3 shows as x3.
        viewHolder.number.setText("x"+bean.getProductNums());
        viewHolder.priceone.setText("￥"+bean.getPrice());
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.productpic)
        ImageView productpic;
        @Bind(R.id.productname)
        TextView productname;
        @Bind(R.id.kindtext)
        TextView kindtext;
        @Bind(R.id.speciname)
        TextView speciname;
        @Bind(R.id.number)
        TextView number;
        @Bind(R.id.priceone)
        TextView priceone;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
