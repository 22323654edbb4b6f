/*
 * Lists Mb detail entries, one MbDtailBean per item_bill_detail row, through BillViewHolder. The
 * title comes from getBillTile, the time from getUpdateTime, and getMgQuota is handed to the
 * holder's setAmount. Views are recycled, and the holder is kept in the view's tag.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.MbDtailBean;

import java.util.List;

/**
 * 美币明细
 */
public class MbDetailAdapter extends BaseAdapter {
    List<MbDtailBean> list;
    Context context;
    LayoutInflater inflater;

    public MbDetailAdapter(List<MbDtailBean> list, Context context) {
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
        // Ids come from the bean's hashCode, so equal beans share an id.
        return list.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bill_detail, parent, false);
            // The tag is set only when a view is first inflated, and it is read back below for
            // both new and recycled views.
            convertView.setTag(new BillViewHolder(convertView));
        }
        BillViewHolder holder = (BillViewHolder) convertView.getTag();
        MbDtailBean bean = list.get(position);
        holder.title.setText(bean.getBillTile());
        holder.time.setText(bean.getUpdateTime());
        holder.setAmount(bean.getMgQuota());
        return convertView;
    }
}
