/*
 * Lists UserBean entries in rows from item_integral_winner_list. Each row shows the avatar loaded
 * with Glide, the nickname passed through CommonUtil.anonymousName, and the uid and luck time
 * after fixed Chinese labels. AutoUtils scales the row once when it is inflated, and its
 * ViewHolder is reused through the view tag. Items and the count come from BaseAbsAdapter.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.util.CommonUtil;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class WinnerAdapter extends BaseAbsAdapter<UserBean> {

    public WinnerAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_integral_winner_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserBean userBean = getItem(position);
        // Each bind starts a Glide load into the same ImageView, which replaces any request a
        // recycled row still had. The placeholder shows until the load finishes.
        Glide.with(mContext).load(userBean.img).placeholder(R.mipmap.allmorentu).into(holder.pictureIv);
        holder.nameTv.setText(CommonUtil.anonymousName(userBean.nickname));
        // The uid is appended as is: uid 1024 reads 中奖ID：1024.
        holder.subTv.setText("中奖ID："+ userBean.uid);
        holder.timeTv.setText("中奖时间："+userBean.luckTime);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.picture_iv)
        ImageView pictureIv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.sub_tv)
        TextView subTv;
        @Bind(R.id.time_tv)
        TextView timeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
