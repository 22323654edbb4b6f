/*
 * Backs a list of shop product categories in which one row, picked by its index, is drawn as
 * chosen.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.BcGoodCatogeryBean;

import java.util.List;

/**
 * 店铺商品分类，选中行白底选中色，其它行灰底
 */
public class BcCatogeryAdapter extends BaseAdapter {
    Context context;
    List<BcGoodCatogeryBean> list;
    LayoutInflater inflater;
    /**
     * Index of the highlighted row, starting with the first category; it is a list position, not a
     * category id.
     */
    int chooseId = 0;

    public BcCatogeryAdapter(Context context, List<BcGoodCatogeryBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Redraws the whole list so that both the old and the new chosen rows update.
     */
    public void setChooseId(int chooseId) {
        this.chooseId = chooseId;
        notifyDataSetChanged();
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
        // Passes true only for the row whose position equals chooseId; an index outside the list
        // highlights nothing.
        return TextCell.bindRow(inflater, convertView, parent, list.get(position).getProductCategoryName(), position == chooseId);
    }
}
