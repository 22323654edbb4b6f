/*
 * Lists credit bill entries, showing each IntegralBillBean's time, signed amount and type, with
 * the amount and type colored by sign. Views are bound with ButterKnife through the ViewHolder
 * constructor.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.IntegralBillBean;
import com.jq.meihuishidai.util.CommonUtil;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 积分明细
 */

public class IntegralBillAdapter extends BaseAbsAdapter<IntegralBillBean> {


    public IntegralBillAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with the parent but without attaching keeps the parent's layout params.
            // AutoUtils scales a view once, when it is new, and reused views keep that scaling.
            convertView = mInflater.inflate(R.layout.item_integra_bill_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The background is set on every bind, so every row shows the same white.
        convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        IntegralBillBean bean = getItem(position);

        // Only positive amounts get a "+" prefix; zero and negative amounts go to
        // convertIntegralDisplay as plain strings. For example, 5 shows "+" followed by the
        // converted "5".
        holder.intrgralTv.setText("" + (bean.integral > 0 ? "+" : "") + CommonUtil.convertIntegralDisplay(bean.integral + ""));
        holder.typeTv.setText(bean.type_name);
        // Positive amounts use the first color and zero or negative amounts the second. The color
        // is applied to both texts, so a reused row drops its old color.
        if (bean.integral > 0) {
            holder.intrgralTv.setTextColor(Color.parseColor("#ff2c80"));
            holder.typeTv.setTextColor(Color.parseColor("#ff2c80"));
        } else {
            holder.intrgralTv.setTextColor(Color.parseColor("#002af0"));
            holder.typeTv.setTextColor(Color.parseColor("#002af0"));
        }
        // String concatenation turns a null create_time into the text "null".
        holder.dateTv.setText("" + bean.create_time);


        return convertView;

    }

    static class ViewHolder {
        @Bind(R.id.get_tv)
        TextView intrgralTv;
        @Bind(R.id.title_tv)
        TextView dateTv;
        @Bind(R.id.type_tv)
        TextView typeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
