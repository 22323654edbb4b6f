/*
 * Shows one item_bill_detail row per NotificationBean, but getView reads nothing from the bean and
 * only sets the holder's title to the fixed "系统通知" text. The list therefore matters only for the
 * row count and for getItem, and each row's id is its position. The holder is stored in the tag
 * when a row is inflated and read back on every bind.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.NotificationBean;

import java.util.List;

/**
 * 商圈系统通知。NotificationBean 不带内容，每行只显示"系统通知"标题
 */
public class NotificationAdapter extends BaseAdapter {
    Context context;
    List<NotificationBean> list;
    LayoutInflater inflater;

    public NotificationAdapter(Context context, List<NotificationBean> list) {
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
        // The position serves as the id, since getView uses nothing from the bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bill_detail, parent, false);
            convertView.setTag(new BillViewHolder(convertView));
        }
        BillViewHolder holder = (BillViewHolder) convertView.getTag();
        holder.title.setText("系统通知");
        return convertView;
    }
}
