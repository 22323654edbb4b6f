package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.CatogeryBean;

import java.util.List;

/**
 * 美币商城横向分类栏，选中项用选中色
 */
public class CatogeryAdapter extends BaseAdapter {
    List<CatogeryBean> list;
    Context context;
    LayoutInflater inflater;
    int choosePosition = 0;

    public CatogeryAdapter(List<CatogeryBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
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
            convertView = inflater.inflate(R.layout.item_text_tag, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(list.get(position).getCatName());
        if (position == choosePosition) {
            textView.setTextColor(context.getResources().getColor(R.color.button_onclick));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
        }
        return convertView;
    }
}
