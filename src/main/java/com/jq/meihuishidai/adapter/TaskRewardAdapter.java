/*
 * Shows invite rewards in item_bill_detail rows through BillViewHolder. Each TaskRewardBean
 * supplies the invited user's nickname as the title, the create time, the amount and the status
 * text. The holder is created once per inflated row and read back from the tag.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.TaskRewardBean;

import java.util.List;

/**
 * 邀请奖励明细：被邀请人、时间、奖励金额和激活状态
 */
public class TaskRewardAdapter extends BaseAdapter {
    Context context;
    List<TaskRewardBean> list;
    LayoutInflater inflater;

    public TaskRewardAdapter(Context context, List<TaskRewardBean> list) {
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
        TaskRewardBean bean = list.get(position);
        holder.title.setText(bean.getNick_name());
        holder.time.setText(bean.getCreate_time());
        // The amount is wrapped before the holder receives it, so an amount of 5 reaches setAmount
        // as "+5元".
        holder.setAmount("+" + bean.getAmount() + "元");
        // The status view is made visible on every bind, so these rows do not depend on whatever
        // visibility item_bill_detail gives it.
        holder.status.setVisibility(View.VISIBLE);
        holder.status.setText(bean.getStatus());
        return convertView;
    }
}
