/*
 * Shows product parameters from a list of string maps, one item_property row per map, with the
 * "name" entry in one text view and the "value" entry in the other. The nested ViewHolder keeps
 * both views in the row's tag so that recycled rows skip the lookups. Every bind overwrites both
 * texts, so no stale parameter survives recycling, and each row's id is its position.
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
 * 商品参数：每行 "name" 和 "value"
 */
public class PropertyAdapter extends BaseAdapter {
    Context context;
    List<Map<String, String>> list;
    LayoutInflater inflater;

    public PropertyAdapter(Context context, List<Map<String, String>> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_property, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Map<String, String> map = list.get(position);
        // A map that lacks a key gives setText a null, which TextView shows as empty text.
        viewHolder.name.setText(map.get("name"));
        viewHolder.value.setText(map.get("value"));
        return convertView;
    }

    /**
     * Caches the two text views of an item_property row.
     */
    static class ViewHolder {
        TextView name;
        TextView value;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.item_property_name);
            value = (TextView) view.findViewById(R.id.item_property_value);
        }
    }
}
