/*
 * Shows prepaid options from the base adapter's data source, one row per PrepaidBean with its
 * goods name and, unless cash display is on, its points. Holders are bound by ButterKnife when a
 * row is first inflated and reused after that. setSelected moves the single selected flag and
 * redraws the list, and getView colours the selected row differently.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.PrepaidBean;
import com.jq.meihuishidai.util.CommonUtil;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class PrepaidAdapter extends BaseAbsAdapter<PrepaidBean> {


    public PrepaidAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_prepaid_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Sizing runs only on a freshly inflated row, because a recycled row keeps the sizes
            // already applied.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PrepaidBean item = getItem(i);

        holder.priceTv.setText(item.goods_name);
        if (CommonUtil.isCashDisplay()){
            holder.integralTv.setVisibility(View.GONE);
        }else {
            holder.integralTv.setVisibility(View.VISIBLE);
            // intValue truncates toward zero, so 12.8 points show as 12.
            holder.integralTv.setText("积分："+new Double(item.integral).intValue());
        }
        // Both branches set both colours and the background, so a recycled row never keeps the
        // look of a previous item.
        if (item.isSelect){
            holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.color_prepaid));
            holder.integralTv.setTextColor(mContext.getResources().getColor(R.color.color_prepaid));
            convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_select_grey));
        }else {
            holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.color_text_normal));
            holder.integralTv.setTextColor(mContext.getResources().getColor(R.color.color_text_sub));
            convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_grey));
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.price_tv)
        TextView priceTv;
        @Bind(R.id.integral_tv)
        TextView integralTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Clears every flag, then sets it on the element that indexOf finds, which is the first one
     * equal to select. select must be in the list, because an index of -1 makes get throw.
     */
    public void setSelected(PrepaidBean select){
        for (PrepaidBean bottom : mDataSource){
            if (bottom.isSelect){
                bottom.isSelect = false;
            }
        }
        mDataSource.get(mDataSource.indexOf(select)).isSelect = true;
        notifyDataSetChanged();
    }

}
