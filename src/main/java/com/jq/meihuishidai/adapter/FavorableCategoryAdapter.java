/*
 * Draws the favourable-offers category strip from BaseAbsAdapter's data. Each cell goes through
 * TextCell.bind with the category name and whether its position equals currentIndex.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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

    /**
     * Unlike the other selection setters here, this one does not redraw, so call
     * notifyDataSetChanged afterwards for the highlight to move.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return TextCell.bind(mInflater, convertView, parent, R.layout.item_text_tag, getItem(position).getName(), position == currentIndex);
    }
}
