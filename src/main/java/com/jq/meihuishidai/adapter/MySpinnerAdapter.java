/*
 * Feeds a spinner from a list of string maps, one row per map, showing the value under the
 * "expressName" key. The inflated item_text_row is cast straight to TextView, so that layout's
 * root must be a TextView. No holder is kept, because the root is the only view the row has. Every
 * bind overwrites the text, so a recycled row never shows its earlier company.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jq.meihuishidai.R;

import java.util.List;
import java.util.Map;

/**
 * 快递公司下拉框，每项显示公司名（"expressName"）
 */
public class MySpinnerAdapter extends BaseAdapter {
    List<Map<String, String>> list;
    Context context;
    LayoutInflater inflater;

    public MySpinnerAdapter(List<Map<String, String>> list, Context context) {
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
        // The position doubles as the id, so ids change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_text_row, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).get("expressName"));
        return convertView;
    }
}
