package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.BcGoodCatogeryBean;

import java.util.List;

/**
 * 店铺商品分类，选中行白底选中色，其它行灰底
 */
public class BcCatogeryAdapter extends BaseAdapter {
    Context context;
    List<BcGoodCatogeryBean> list;
    LayoutInflater inflater;
    int chooseId = 0;

    public BcCatogeryAdapter(Context context, List<BcGoodCatogeryBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setChooseId(int chooseId) {
        this.chooseId = chooseId;
        notifyDataSetChanged();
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_text_row, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(list.get(position).getProductCategoryName());
        if (position == chooseId) {
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
            textView.setTextColor(context.getResources().getColor(R.color.button_onclick));
        } else {
            textView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            textView.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
        }
        return convertView;
    }
}
