/*
 * Shows commission entries in item_bill_detail rows through BillViewHolder. Each
 * TaskCommissionBean supplies the title, the create time and the amount, and the amount is passed
 * unchanged to the holder's setAmount. The holder is created once per inflated row and read back
 * from the tag on every bind. Ids come from the bean's hashCode.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.TaskCommissionBean;

import java.util.List;

/**
 * 佣金来源明细
 */
public class TaskCommissionAdapter extends BaseAdapter {
    Context context;
    List<TaskCommissionBean> list;
    LayoutInflater inflater;

    public TaskCommissionAdapter(Context context, List<TaskCommissionBean> list) {
        this.context = context;
        this.list = list;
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
            convertView.setTag(new BillViewHolder(convertView));
        }
        BillViewHolder holder = (BillViewHolder) convertView.getTag();
        TaskCommissionBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getCreate_time());
        holder.setAmount(bean.getAmount());
        return convertView;
    }
}
