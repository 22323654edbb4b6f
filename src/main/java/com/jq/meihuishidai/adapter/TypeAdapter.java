package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.ProductSpecVo;

import java.util.List;

/**
 * 商品规格格子。chooseId 记的是选中规格的 specId，不是位置
 */
public class TypeAdapter extends BaseAdapter {
    List<ProductSpecVo> list;
    Context context;
    LayoutInflater inflater;
    Integer chooseId = 0;

    public TypeAdapter(List<ProductSpecVo> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public Integer getChooseId() {
        return chooseId;
    }

    public void setChooseId(Integer chooseId) {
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
            convertView = inflater.inflate(R.layout.item_text_tag, parent, false);
        }
        TextView textView = (TextView) convertView;
        ProductSpecVo bean = list.get(position);
        textView.setText(bean.getSpecName());
        if (bean.getSpecId() != null && bean.getSpecId().equals(chooseId)) {
            textView.setTextColor(context.getResources().getColor(R.color.button_onclick));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.button_onclick_text));
        }
        return convertView;
    }
}
