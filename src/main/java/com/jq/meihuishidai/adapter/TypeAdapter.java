/*
 * Lists product specs as text tags through TextCell.bind and highlights the spec whose specId
 * equals chooseId. setChooseId stores the new selection and redraws the list, so callers need no
 * separate refresh.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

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
    /**
     * Starts at 0; a spec is highlighted only when its specId equals this value.
     */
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
        // Triggers getView for the visible cells so the highlight moves to the new spec.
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
        ProductSpecVo bean = list.get(position);
        // The null check keeps a spec without an id from throwing; equals compares boxed values,
        // not references.
        return TextCell.bind(inflater, convertView, parent, R.layout.item_text_tag, bean.getSpecName(), bean.getSpecId() != null && bean.getSpecId().equals(chooseId));
    }
}
