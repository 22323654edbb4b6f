/*
 * Lists help-centre questions, each HelpBean becoming an item_text_row view that shows the bean's
 * title, with a null title shown as empty text. The row view is used directly as a TextView, so
 * the root of that layout must be a TextView or the cast fails.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.HelpBean;

import java.util.List;

/**
 * 帮助中心问题列表，每行一个标题
 */
public class HeperAdapter extends BaseAdapter {
    Context context;
    Activity activity;
    List<HelpBean> list;
    LayoutInflater inflater;

    public HeperAdapter(Context context, Activity activity, List<HelpBean> list) {
        this.context = context;
        this.activity = activity;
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
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled view is given; a recycled row is reused as it is, and
            // only its text is replaced.
            convertView = inflater.inflate(R.layout.item_text_row, parent, false);
        }
        String title = list.get(position).getTitle();
        ((TextView) convertView).setText(title != null ? title : "");
        return convertView;
    }
}
