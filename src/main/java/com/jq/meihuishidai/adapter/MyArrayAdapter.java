/*
 * Relies on ArrayAdapter's default row binding, so the root of item_text_row must be a TextView,
 * and each string is shown as it is.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.jq.meihuishidai.R;

import java.util.List;

/**
 * 搜索联想词列表，每行一个词
 */
public class MyArrayAdapter extends ArrayAdapter<String> {

    public MyArrayAdapter(Context context, List<String> list) {
        super(context, R.layout.item_text_row, list);
    }
}
