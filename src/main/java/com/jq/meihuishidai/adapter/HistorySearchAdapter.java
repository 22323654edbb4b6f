/*
 * Shows search terms as item_text_tag chips. getView inflates or reuses a chip, casts it to
 * TextView and sets the text returned by getText, so a subclass only overrides getText to display
 * a different element type.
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

/**
 * 搜索历史的标签格子。热门搜索的几个适配器沿用这个格子，只换显示的文字。
 */
public class HistorySearchAdapter extends BaseAdapter {
    /**
     * A wildcard list, so subclasses can pass lists of beans, with getText turning each element
     * into text.
     */
    List<?> list;
    Context context;
    LayoutInflater inflater;

    public HistorySearchAdapter(List<?> list, Context context) {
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
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_text_tag, parent, false);
        }
        TextView textView = (TextView) convertView;
        String text = getText(position);
        // A null term is shown as empty text.
        textView.setText(text != null ? text : "");
        return convertView;
    }

    protected String getText(int position) {
        // In the base class every element must be a String, or this cast throws.
        return (String) list.get(position);
    }
}
