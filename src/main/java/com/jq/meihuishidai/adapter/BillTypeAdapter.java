/*
 * Shows bill type names as tag cells and highlights the one whose position equals selectIndex.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bravafen.library.adapter.BaseAbsAdapter;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.IntegralBillTypeBean;

/**
 * 账单查询的类型格子，selectIndex 为选中项，-1 表示未选
 */
public class BillTypeAdapter extends BaseAbsAdapter<IntegralBillTypeBean> {
    /**
     * This field is public and read on each bind, so after changing it notifyDataSetChanged must
     * be called for the highlight to move.
     */
    public int selectIndex = -1;

    public BillTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return TextCell.bind(mInflater, convertView, parent, R.layout.item_text_tag, getItem(position).getName(), position == selectIndex);
    }
}
