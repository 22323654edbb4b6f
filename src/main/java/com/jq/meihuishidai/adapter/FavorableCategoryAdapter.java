package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravafen.library.adapter.BaseAbsAdapter;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.CategoryBean;

/**
 * 优惠页横向分类栏，当前分类用选中色
 */
public class FavorableCategoryAdapter extends BaseAbsAdapter<CategoryBean> {
    private int currentIndex = 0;

    public FavorableCategoryAdapter(Context context) {
        super(context);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_text_tag, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(getItem(position).getName());
        if (position == currentIndex) {
            textView.setTextColor(mContext.getResources().getColor(R.color.button_onclick));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.button_onclick_text));
        }
        return convertView;
    }
}
