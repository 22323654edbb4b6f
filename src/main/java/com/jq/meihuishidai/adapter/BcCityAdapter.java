/*
 * Shows city search results, one SortModel name per row, in the order of the list given by the
 * caller. The list is kept by reference, so changes the caller makes to it show up on the next
 * redraw.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.SortModel;

import java.util.List;

/**
 * 城市搜索结果，每行一个城市名
 */
public class BcCityAdapter extends BaseAdapter {
    Context context;
    List<SortModel> list;
    LayoutInflater inflater;

    public BcCityAdapter(Context context, List<SortModel> list) {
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
        // Uses the position as the id, while most of the other adapters here use the item's hash
        // code.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Each row is the inflated item_text_row itself, so its root must be a TextView for
            // the cast below.
            convertView = inflater.inflate(R.layout.item_text_row, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }
}
