/*
 * Lists bank names from BankInfoBean items. item_text_row is inflated only when no recycled view
 * is offered, and its root is used as the TextView.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravafen.library.adapter.BaseAbsAdapter;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.BankInfoBean;

/**
 * 银行列表，每行一个银行名
 */
public class BankInfoAdapter extends BaseAbsAdapter<BankInfoBean> {

    public BankInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cast below relies on the root view of item_text_row being a TextView.
            convertView = mInflater.inflate(R.layout.item_text_row, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getBank_name());
        return convertView;
    }
}
