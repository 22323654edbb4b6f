/*
 * Renders goods rows with a picture, name, description, two prices and an optional video button,
 * and opens a video player when that button is tapped. When the footer is enabled, the last
 * position is drawn by BaseAbsAdapter instead of by this code. Row views are found through a
 * ViewHolder bound with ButterKnife and kept as the row's tag.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.VideoActivity;
import com.jq.meihuishidai.app.App;
import com.jq.meihuishidai.bean.GoodsBean;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class FavorableAdapter extends BaseAbsAdapter<GoodsBean> {

    private Context context;

    public FavorableAdapter(Context context){
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The footer check runs before any inflation, so the last position is handed to the base
        // class untouched.
        if (footerViewEnable) {
            if (isLastItem(position)) {
                return super.getView(position, convertView, parent);
            }
        }

        ViewHolder holder;

        // A view without a holder tag is not reused, so the cast below only ever sees a tag set
        // here; autoSize runs only on a fresh inflate so a reused row is not adjusted twice.
        if (convertView == null || convertView.getTag() == null) {
            convertView = mInflater.inflate(R.layout.item_favorable_list_new, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GoodsBean item = getItem(position);

        Glide.with(mContext)
                .load(item.goods_img)
                .placeholder(R.mipmap.allmorentu)
                .into(holder.pictureIv);

        holder.priceTv.setText(item.goods_price);
        holder.disCountPriceTv.setText(item.price);
        holder.descTv.setText(item.goods_desc);
        holder.titleTv.setText(item.goods_name);

        // The play button shows only when the item has a video address, and then its duration is
        // shown too.
        if (TextUtils.isEmpty(item.video_url)){
            holder.playLayout.setVisibility(View.GONE);
        }else {
            holder.playLayout.setVisibility(View.VISIBLE);
            holder.playTimeTv.setText(item.video_time);
        }

        // The listener is set again on every call so a recycled row plays the video of its current
        // position.
        holder.playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(position);
            }
        });

        return convertView;
    }

    /**
     * 跳转到视频播放页面
     */
    private void playVideo(int position) {
        // The item is read again at click time, and the activity is started from App's current
        // activity rather than the adapter's context, with the address sent as the videoUrl extra.
        GoodsBean item = getItem(position);
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("videoUrl",item.video_url);
        App.getInstance().mCurrentActivity.startActivity(intent);
    }

    static class ViewHolder {

        @Bind(R.id.item_favorList_picture_iv)
        ImageView pictureIv;

        @Bind(R.id.item_favorList_title_tv)
        TextView titleTv;

        @Bind(R.id.item_favorList_price_tv)
        TextView priceTv;

        @Bind(R.id.item_favorList_discountPrice_tv)
        TextView disCountPriceTv;

        @Bind(R.id.item_favorList_desc_tv)
        TextView descTv;

        @Bind(R.id.item_favorList_play_iv)
        RelativeLayout playLayout;

        @Bind(R.id.item_favorList_play_time)
        TextView playTimeTv;

        /**
         * Binding fills the annotated fields from the row view.
         */
        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
