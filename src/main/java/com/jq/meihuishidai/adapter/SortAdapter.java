/*
 * Shows SortModel rows in item_sort_city, each with a name and a letter header. The header is
 * visible only on the first row of each letter group. getView finds that row by comparing the
 * row's sort letter with the previous row's, so the list must already be grouped by letter;
 * otherwise a letter repeats its header every time it reappears.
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
 * 按首字母排好序的城市列表，每组第一行上方显示该组字母
 */
public class SortAdapter extends BaseAdapter {
    Context context;
    List<SortModel> list;
    LayoutInflater inflater;

    public SortAdapter(Context context, List<SortModel> list) {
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
            convertView = inflater.inflate(R.layout.item_sort_city, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        String letter = model.getSortLetters();
        // 与上一行字母不同时，本行是该组的第一行
        if (position == 0 || !letter.equals(list.get(position - 1).getSortLetters())) {
            viewHolder.letter.setVisibility(View.VISIBLE);
            viewHolder.letter.setText(letter);
        } else {
            // Hiding the header explicitly is needed because a recycled row may have shown one
            // before.
            viewHolder.letter.setVisibility(View.GONE);
        }
        viewHolder.name.setText(model.getName());
        return convertView;
    }

    static class ViewHolder {
        TextView letter;
        TextView name;

        ViewHolder(View view) {
            letter = (TextView) view.findViewById(R.id.item_sort_letter);
            name = (TextView) view.findViewById(R.id.item_sort_name);
        }
    }
}
