/*
 * Shows message rows from MsgBean items held by BaseAbsAdapter. Each row is recycled with a
 * ButterKnife-bound holder kept in the view tag. Title, content and time are copied straight from
 * the bean. The title is drawn bold unless the bean's flag is "0".
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.MsgBean;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class MsgAdapter extends BaseAbsAdapter<MsgBean> {

    public MsgAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the layout's params;
            // AutoUtils.autoSize runs once per inflated view, and recycled rows keep that sizing.
            convertView = mInflater.inflate(R.layout.item_msg_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgBean msgBean = getItem(position);
        holder.titleTv.setText(msgBean.title);

        holder.contentTv.setText(msgBean.content);
        holder.dataTv.setText(msgBean.create_time);
        // Fake bold is set in both branches because the paint belongs to a recycled TextView and
        // would otherwise keep the previous row's weight. "0" gives normal weight, and any other
        // flag, including null, gives bold.
        if ("0".equals(msgBean.flag)) {
            holder.titleTv.getPaint().setFakeBoldText(false);
        } else {
            holder.titleTv.getPaint().setFakeBoldText(true);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.msg_type_iv)
        ImageView msgTypeIv;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.data_tv)
        TextView dataTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
