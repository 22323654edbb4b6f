/*
 * Lists collected exchange products, with a checkbox per row for selection and a tap on the row to
 * open the product detail. Each row reads the nested GoldProductBean; when that is absent, the row
 * shows the placeholder image and empty text. Checkbox changes are not written back into the
 * beans. They go out through OnChooseListner with the row position, and each bind sets the box
 * from isChoose(), so the listener's owner decides what selection is kept.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.MbProductDetailActivity;
import com.jq.meihuishidai.bean.GoldProductBean;
import com.jq.meihuishidai.bean.MbCollectionBean;
import com.jq.meihuishidai.util.SharedPreferencesUtil;

import java.util.List;

public class MbCollectionAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<MbCollectionBean> list;
    /**
     * Optional; while it is null, checkbox changes are not reported anywhere.
     */
    OnChooseListner onChooseListner;

    public MbCollectionAdapter(Context context, List<MbCollectionBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mb_collect_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MbCollectionBean bean = list.get(position);
        GoldProductBean goldProductBean = bean.getGoldProductVo();
        if (goldProductBean != null) {
            String pic = goldProductBean.getPic();
            if (pic != null && !pic.equals("")) {
                // Glide runs on every bind, even with a null source, so a recycled ImageView gets
                // a new request and shows the placeholder instead of the previous row's picture.
                Glide.with(context).load(pic).placeholder(R.mipmap.allmorentu).into(viewHolder.productiv);
            } else {
                Glide.with(context).load((String) null).placeholder(R.mipmap.allmorentu).into(viewHolder.productiv);
            }
            String productName = goldProductBean.getProductName();
            if (productName != null && !productName.equals("")) {
                viewHolder.producttitle.setText(productName);
            } else {
                viewHolder.producttitle.setText("");
            }
            String price = goldProductBean.getPrice();
            String mbstring = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.MB_NAME);
            if (mbstring == null || mbstring.equals("")) {
                mbstring = "美币";
            }
            if (price != null && !price.equals("")) {
                // Type 0 prices are in the stored currency name, for example 100美币; every other
                // type is in yuan, for example 100元.
                if (goldProductBean.getType() == 0) {
                    viewHolder.procutprice.setText(price + mbstring);
                } else {
                    viewHolder.procutprice.setText(price + "元");
                }
            } else {
                viewHolder.procutprice.setText("");
            }
            // The sales number is appended as it is, so zero shows 已售0.
            viewHolder.sales.setText("已售" + goldProductBean.getSales());
        } else {
            Glide.with(context).load((String) null).placeholder(R.mipmap.allmorentu).into(viewHolder.productiv);
            viewHolder.producttitle.setText("");
            viewHolder.procutprice.setText("");
            viewHolder.sales.setText("");
        }
        // 复用的视图上仍挂着旧位置的监听，先移除再设置勾选状态
        viewHolder.checkbox.setOnCheckedChangeListener(null);
        if (bean.isChoose()) {
            viewHolder.checkbox.setChecked(true);
        } else {
            viewHolder.checkbox.setChecked(false);
        }
        // The new listener captures this call's position, so a reported change refers to the row
        // now shown. Attaching it after setChecked keeps the bind itself from reporting a change.
        viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onChooseListner != null) {
                    onChooseListner.setChoose(isChecked, position);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MbProductDetailActivity.class);
                // Without a product, the detail screen opens with no id extra; when present, the
                // id is always sent as a String.
                if(bean.getGoldProductVo()!=null) {
                    intent.putExtra("id", "" + bean.getGoldProductVo().getId());
                }
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public OnChooseListner getOnChooseListner() {
        return onChooseListner;
    }

    public void setOnChooseListner(OnChooseListner onChooseListner) {
        this.onChooseListner = onChooseListner;
    }

    /**
     * Called with the new checked state and the adapter position of the row whose box changed.
     */
    public interface OnChooseListner {
        void setChoose(boolean isChoose, int pos);
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        @Bind(R.id.checkbox)
        CheckBox checkbox;
        @Bind(R.id.productiv)
        ImageView productiv;
        @Bind(R.id.producttitle)
        TextView producttitle;
        @Bind(R.id.procutprice)
        TextView procutprice;
        @Bind(R.id.sales)
        TextView sales;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
