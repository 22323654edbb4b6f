/*
 * Lists refund reasons from string maps, one checkbox row per map, and checks the row whose
 * position equals chooseposition. The selection lives only in that field. The caller sets it
 * through setChooseposition and then has to refresh the adapter, because the setter does not
 * notify. With the default value of -1, no row is checked.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jq.meihuishidai.R;

import java.util.List;
import java.util.Map;

/**
 * 退款原因，显示 "refundCauseName"，选中行打勾
 */
public class ReasonAdapter extends BaseAdapter {
    Context context;
    List<Map<String, String>> list;
    LayoutInflater inflater;
    /**
     * Position of the checked row; -1, or any position past the end, leaves every row unchecked.
     */
    int chooseposition = -1;

    public ReasonAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setChooseposition(int chooseposition) {
        this.chooseposition = chooseposition;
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
            convertView = inflater.inflate(R.layout.item_reason, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(list.get(position).get("refundCauseName"));
        // The checkbox is set on every bind, false included, so a recycled row drops the check of
        // the row it showed before. With chooseposition 2, for example, only the third row is
        // checked.
        viewHolder.check.setChecked(position == chooseposition);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        CheckBox check;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.item_reason_name);
            check = (CheckBox) view.findViewById(R.id.item_reason_check);
        }
    }
}
