/*
 * Shows goods as list rows with a picture, a sale status, the current price, a struck-through
 * original price, the name, a description and a quantity. The inflater, context and item lookup
 * come from the BaseAbsAdapter base. The ViewHolder gets its fields through ButterKnife when it is
 * built and is kept in the row's tag for reuse. An item with activity_state 2 is drawn as ended,
 * in grey; any other value shows the running sale in pink.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.GoodsBean;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class ReviewAdapter extends BaseAbsAdapter<GoodsBean> {

    public ReviewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the layout params from the item
            // layout's root. AutoUtils.autoSize then scales the new row once, so recycled rows are
            // not scaled again.
            convertView = mInflater.inflate(R.layout.item_review_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GoodsBean item = getItem(position);
        // setFlags adds strike-through to the existing paint flags, and it runs on every bind.
        holder.originalPriceTv.getPaint().setFlags(holder.originalPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Glide shows the placeholder image while goods_img loads into the row's picture view.
        Glide.with(mContext)
                .load(item.goods_img)
                .placeholder(R.mipmap.allmorentu)
                .into(holder.pictureIv);
        if (item.activity_state == 2) {
            holder.secIv.setImageResource(R.mipmap.ic_overdue_sec);
            holder.secLayout.setBackgroundColor(Color.parseColor("#767678"));
            holder.statusTv.setText("活动结束");
        } else {
            holder.secIv.setImageResource(R.mipmap.ic_sec);
            holder.secLayout.setBackgroundColor(Color.parseColor("#FC3381"));
            // An alpha of 192 out of 255 leaves the pink background about three quarters opaque.
            holder.secLayout.getBackground().setAlpha(192);
            holder.statusTv.setText("疯狂抢购中");
        }
        holder.priceTv.setText("¥" + item.price);
        holder.originalPriceTv.setText("¥" + item.goods_price);
        holder.nameTv.setText(item.goods_name);
        holder.descTv.setText(item.goods_desc);
        // A null or empty num clears the quantity text, so a recycled row doesn't show the last
        // item's count.
        if (!TextUtils.isEmpty(item.num)) {
            holder.mountTv.setText("x" + item.num);
        } else {
            holder.mountTv.setText("");
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.picture_iv)
        ImageView pictureIv;
        @Bind(R.id.sec_iv)
        ImageView secIv;
        @Bind(R.id.price_tv)
        TextView priceTv;
        @Bind(R.id.original_price_tv)
        TextView originalPriceTv;
        @Bind(R.id.status_tv)
        TextView statusTv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.desc_tv)
        TextView descTv;
        @Bind(R.id.mount_tv)
        TextView mountTv;
        @Bind(R.id.sec_layout)
        LinearLayout secLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
