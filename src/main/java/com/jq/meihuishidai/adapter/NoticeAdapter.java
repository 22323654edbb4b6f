/*
 * Fills item_bill_detail rows from the NoticeBean items held by BaseAbsAdapter, using that
 * superclass's getItem and mInflater. The notice title and create time go to the holder's title
 * and time views, and the holder's status view carries the unread marker.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bravafen.library.adapter.BaseAbsAdapter;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.NoticeBean;

/**
 * 公告列表：标题、时间，未读的标出"未读"
 */
public class NoticeAdapter extends BaseAbsAdapter<NoticeBean> {

    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bill_detail, parent, false);
            convertView.setTag(new BillViewHolder(convertView));
        }
        BillViewHolder holder = (BillViewHolder) convertView.getTag();
        NoticeBean bean = getItem(position);
        holder.title.setText(bean.title);
        holder.time.setText(bean.create_time);
        // Both the text and the visibility are set on every bind, so a recycled row never keeps
        // the marker of the notice it showed before. Only a read_flag equal to "0" shows the
        // marker; a null flag hides it.
        holder.status.setText("未读");
        holder.status.setVisibility("0".equals(bean.read_flag) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
