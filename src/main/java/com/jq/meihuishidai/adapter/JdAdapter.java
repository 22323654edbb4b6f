/*
 * Draws the JD category cells from a list of JdCatoryBean, each through TextCell.bind with the
 * category name and whether its position equals chooseId. setChooseId moves the selection and
 * redraws.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.JdCatoryBean;

import java.util.List;

/**
 * 京东分类格子，选中项用选中色
 */
public class JdAdapter extends BaseAdapter {
    Context context;
    List<JdCatoryBean> list;
    LayoutInflater inflater;
    /**
     * A list position that starts at the first cell; any value outside the list leaves every cell
     * unselected.
     */
    int chooseId = 0;

    public JdAdapter(Context context, List<JdCatoryBean> list) {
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
        return TextCell.bind(inflater, convertView, parent, R.layout.item_text_tag, list.get(position).getName(), position == chooseId);
    }
}
