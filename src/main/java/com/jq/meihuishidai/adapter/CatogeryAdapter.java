/*
 * Feeds a horizontal category strip from a list of CatogeryBean. Each cell is drawn through
 * TextCell.bind with the category name and a flag that is true only at choosePosition.
 * setChoosePosition moves that flag and redraws the strip.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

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
    /**
     * Index of the highlighted cell. It starts at 0, so the first category is marked before any
     * call to setChoosePosition, and an index outside the list leaves every cell unmarked.
     */
    int choosePosition = 0;

    public CatogeryAdapter(List<CatogeryBean> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
        // Redraws so that both the old and the new cell are rebound with the right flag.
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
        return TextCell.bind(inflater, convertView, parent, R.layout.item_text_tag, list.get(position).getCatName(), position == choosePosition);
    }
}
