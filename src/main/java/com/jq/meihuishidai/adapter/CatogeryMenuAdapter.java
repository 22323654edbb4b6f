/*
 * Feeds the left-hand category menu from a list of CatogeryMenuBean and marks the row at chooseid
 * as selected. The type given to the constructor picks the row style: 2 routes rows through
 * TextCell.bindRow, and any other value goes through TextCell.bind with item_text_row.
 * dataSetChanged swaps the whole list and setChooseid moves the selection, and each of them
 * redraws.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.CatogeryMenuBean;

import java.util.List;

/**
 * 分类页左侧菜单，选中行用选中色
 */
public class CatogeryMenuAdapter extends BaseAdapter {
    List<CatogeryMenuBean> list;
    Context context;
    LayoutInflater inflater;
    /**
     * This is a list position, not an item id: getView compares it with the row position, and it
     * starts at the first row.
     */
    int chooseid = 0;
    int type = 1; // 1 只换文字颜色 2 选中行还换成白底，其它行灰底

    public CatogeryMenuAdapter(List<CatogeryMenuBean> list, Context context, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes to that list show up on
     * the next redraw.
     */
    public void dataSetChanged(List<CatogeryMenuBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setChooseid(int chooseid) {
        this.chooseid = chooseid;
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
        String name = list.get(position).getName();
        boolean choose = position == chooseid;
        // type 2: 选中行白底，其它行灰底
        return type == 2 ? TextCell.bindRow(inflater, convertView, parent, name, choose)
                : TextCell.bind(inflater, convertView, parent, R.layout.item_text_row, name, choose);
    }
}
