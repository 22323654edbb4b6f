/*
 * Shows review labels as tag cells whose selected look follows each LabelBean's isChoose flag, so
 * several labels can be selected at once.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.LabelBean;

import java.util.List;

/**
 * 评论标签，可多选，选中状态取自 bean.isChoose
 */
public class BcLabelsAdapter extends BaseAdapter {
    List<LabelBean> list;
    Context context;
    LayoutInflater inflater;

    public BcLabelsAdapter(List<LabelBean> list, Context context) {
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
        LabelBean bean = list.get(position);
        // The selection lives in the beans, not in this adapter. After isChoose is flipped, the
        // list has to be redrawn with notifyDataSetChanged before the cell changes.
        return TextCell.bind(inflater, convertView, parent, R.layout.item_text_tag, bean.getLabelName(), bean.isChoose());
    }
}
