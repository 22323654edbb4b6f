/*
 * Lists the user's lucky codes, one item_bill_detail row per LuckBean, through BillViewHolder's
 * title and time fields. The title shows the code, and the time shows the single draw time passed
 * to the constructor, which is the same on every row.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.LuckBean;

import java.util.List;

/**
 * 我的夺宝幸运码，每行一个码和开奖时间
 */
public class LuckyAdapter extends BaseAdapter {
    List<LuckBean> list;
    Context context;
    LayoutInflater inflater;
    /**
     * One draw time, shared by all rows.
     */
    String optime;

    public LuckyAdapter(List<LuckBean> list, Context context, String optime) {
        this.list = list;
        this.context = context;
        this.optime = optime;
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
            convertView = inflater.inflate(R.layout.item_bill_detail, parent, false);
            // The holder is attached once when the row is inflated and read back from the tag for
            // both new and recycled rows.
            convertView.setTag(new BillViewHolder(convertView));
        }
        BillViewHolder holder = (BillViewHolder) convertView.getTag();
        holder.title.setText("幸运码：" + list.get(position).getLuckyNum());
        holder.time.setText(optime + " 开奖");
        return convertView;
    }
}
