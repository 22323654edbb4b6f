/*
 * Shows search-history strings from BaseAbsAdapter's items, one per item_text_row, by casting the
 * inflated root to TextView and setting the item string as its text. No holder is needed, because
 * the root is the only view.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravafen.library.adapter.BaseAbsAdapter;
import com.jq.meihuishidai.R;

/**
 * 搜索历史，每行一个关键词
 */
public class SearchAdapter extends BaseAbsAdapter<String> {

    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_text_row, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
