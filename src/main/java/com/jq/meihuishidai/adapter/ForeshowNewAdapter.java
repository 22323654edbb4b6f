/*
 * Builds goods rows in one of two modes, chosen by the type passed to the constructor: foreshow
 * shows a countdown to start_time or a state message, and review shows the original and discounted
 * prices. Each row also lists description pieces split from goods_desc_temp on @, each preceded by
 * a bullet, plus a video button that hands video_url to CommonUtil.playVideo. When there are
 * several pieces, getMinFontSize first lowers the shared descMinFontSize to the smallest size at
 * which each piece fits maxWidth. createDescLayout then draws every piece on one line at that
 * size.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.GoodsBean;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.DateHelper;
import com.jq.meihuishidai.util.Logger;
import com.jq.meihuishidai.util.ScreenHelper;
import com.jq.meihuishidai.widget.CountDownView;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Date;

public class ForeshowNewAdapter extends BaseAbsAdapter<GoodsBean> {

    /**
     * Set to 14sp in pixels in the constructor and again before each row's description is built.
     * getMinFontSize only ever lowers it, and every row shares it.
     */
    private float descMinFontSize = 28;//描述最小的字体，用于动态调整大小
    /**
     * Replaced in the constructor by the screen width minus 50dp; this is the width each piece
     * must fit in getMinFontSize.
     */
    private int maxWidth = 200;//描述的最大宽度，用于动态调整大小
    private String type = "foreshow";//默认为直播预告

    public ForeshowNewAdapter(Context context, String type) {
        super(context);
        descMinFontSize = ScreenHelper.sp2px(mContext, 14);
        maxWidth = ScreenHelper.getScreenWidthPix(mContext) - ScreenHelper.dip2px(mContext, 50);
        // A null type keeps foreshow; a type other than foreshow or review makes getView skip both
        // the countdown and the price setup.
        if (type != null)
            this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_foreshow_new_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);// 给主布局注册自适应工具
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GoodsBean item = getItem(position);
        //商品图片
        Glide.with(mContext).load(item.goods_img).placeholder(R.mipmap.allmorentu).into(holder.goodsImgIv);
        //标题
        holder.titleTv.setText(item.goods_name);
        //描述
        holder.descLl.removeAllViews();
        // The container is emptied just before this check because a recycled row still holds the
        // previous item's pieces; an empty goods_desc_temp leaves it empty.
        if (!TextUtils.isEmpty(item.goods_desc_temp)) {
            // Reset to 14sp for each row so that a smaller size found for an earlier row does not
            // carry over.
            descMinFontSize = ScreenHelper.sp2px(mContext, 14);
            // String.split drops trailing empty strings, so a@b gives two pieces and a@ gives one.
            String[] descs = item.goods_desc_temp.split("@");
            // A single piece keeps the 14sp size and may wrap over several lines.
            if (descs.length == 1) {
                holder.descLl.addView(createDescLayout(descs[0], false), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                // Must run before the loop below so that every piece is created with the final,
                // smallest size.
                getMinFontSize(descs);
                for (String desc : descs) {
                    holder.descLl.addView(createDescLayout(desc, true), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }

        }
        //视频
        if (TextUtils.isEmpty(item.video_url)) {//没有视频
            // A row without a video hides the button, so it cannot be clicked.
            holder.videoPlayRl.setVisibility(View.GONE);
        } else {//有视频
            holder.videoPlayRl.setVisibility(View.VISIBLE);
            holder.videoPlayTimeTv.setText(item.video_time);
            holder.videoPlayRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideo(item.video_url);
                }
            });
        }
        // Foreshow rows show the countdown block and hide the price block; review rows do the
        // reverse.
        if ("foreshow".equals(type)){//直播预告
            holder.countDownRl.setVisibility(View.VISIBLE);
            holder.priceLl.setVisibility(View.GONE);
            //现价
            holder.priceTv.setText(item.price);
            //倒计时
            if (item.activity_state == 0) {//未开始
                try {
                    // The countdown shows only while start_time parses and lies after the current
                    // time. A past or empty start_time shows the waiting text and stops the view's
                    // countdown.
                    if (!TextUtils.isEmpty(item.start_time) && DateHelper.yyyyMMddHHmmss.parse(item.start_time).after(new Date())){
                        holder.countDownView.setStartTime(item.start_time);
                        holder.countDownView.setVisibility(View.VISIBLE);
                        holder.stateTv.setVisibility(View.GONE);
                    }else {
                        holder.stateTv.setText("秒杀开始，等待直播中...");
                        holder.countDownView.stop();
                        holder.countDownView.setVisibility(View.GONE);
                        holder.stateTv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // An unparsable start_time is logged and shows the waiting text.
                    Logger.e(e);
                    holder.stateTv.setText("秒杀开始，等待直播中...");
                    holder.countDownView.stop();
                    holder.countDownView.setVisibility(View.GONE);
                    holder.stateTv.setVisibility(View.VISIBLE);
                }
            } else if (item.activity_state == 1) {//进行中
                holder.stateTv.setText("秒杀开始，等待直播中...");
                holder.countDownView.stop();
                holder.countDownView.setVisibility(View.GONE);
                holder.stateTv.setVisibility(View.VISIBLE);
            } else if (item.activity_state == 2) {//结束
                holder.stateTv.setText("秒杀已结束");
                holder.countDownView.stop();
                holder.countDownView.setVisibility(View.GONE);
                holder.stateTv.setVisibility(View.VISIBLE);
            }
        }else if ("review".equals(type)){//往期回顾
            holder.countDownRl.setVisibility(View.GONE);
            holder.priceLl.setVisibility(View.VISIBLE);
            //原价
            holder.originalPriceTv.setText(item.goods_price);
            //现价
            holder.discountPriceTv.setText(item.price);
        }

        return convertView;
    }

    private void playVideo(String url) {
        CommonUtil.playVideo(mContext, url);
    }

    /**
     * Filled by the generated binder in the constructor and kept as the row's tag for reuse.
     */
    static class ViewHolder {
        @Bind(R.id.item_foreshow_goods_iv)
        ImageView goodsImgIv;//商品图片
        @Bind(R.id.item_foreshow_play_rl)
        RelativeLayout videoPlayRl;//视频播放布局
        @Bind(R.id.item_foreshow_play_time_tv)
        TextView videoPlayTimeTv;//视频时间
        @Bind(R.id.item_foreshow_title_tv)
        TextView titleTv;//标题
        @Bind(R.id.item_foreshow_desc_ll)
        LinearLayout descLl;//描述布局
        @Bind(R.id.item_foreshow_price_tv)
        TextView priceTv;//现价
        @Bind(R.id.item_foreshow_countDownView)
        CountDownView countDownView;//倒计时
        @Bind(R.id.item_foreshow_state_tv)
        TextView stateTv;//秒杀状态说明：秒杀开始，等待直播中.../秒杀已结束
        @Bind(R.id.item_foreshow_countDown_ll)
        RelativeLayout countDownRl;//倒计时布局
        @Bind(R.id.item_foreshow_price_ll)
        LinearLayout priceLl;//价格布局
        @Bind(R.id.item_foreshow_original_price_tv)
        TextView originalPriceTv;//原价
        @Bind(R.id.item_foreshow_discountPrice_tv)
        TextView discountPriceTv;//折扣价


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds one description row: a 10sp bullet in a 20dp-high box, then the text at
     * descMinFontSize in pixels with 10dp of left padding. singleLine limits the text to one line.
     */
    private LinearLayout createDescLayout(String desc, boolean singleLine) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        //小圆点
        TextView pointTv = new TextView(mContext);
        pointTv.setText("●");
        pointTv.setTextSize(10);
        pointTv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        linearLayout.addView(pointTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenHelper.dip2px(mContext, 20)));
        //描述
        TextView descTv = new TextView(mContext);
        descTv.setText(desc);
        // COMPLEX_UNIT_PX is needed because descMinFontSize is already in pixels, while the plain
        // setTextSize used for the bullet takes sp.
        descTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, descMinFontSize);
        descTv.setPadding(ScreenHelper.dip2px(mContext, 10), 0, 0, 0);
        descTv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        if (singleLine)
            descTv.setLines(1);
        linearLayout.addView(descTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return linearLayout;
    }

    /**
     * 获取一行的时候中描述的字体大小
     *
     * @param descs
     */
    private void getMinFontSize(String[] descs) {
        // For each piece, builds a throwaway TextView with the same text, size and padding as
        // createDescLayout. It keeps the smaller of the current size and the size
        // CommonUtil.adjustTvTextSize returns for maxWidth. Because sizes only fall, the result is
        // the minimum over all pieces.
        for (String desc : descs) {
            TextView descTv = new TextView(mContext);
            descTv.setText(desc);
            descTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, descMinFontSize);
            descTv.setPadding(ScreenHelper.dip2px(mContext, 10), 0, 0, 0);
            float fitSize = CommonUtil.adjustTvTextSize(descTv, maxWidth, desc);
            if (fitSize < descMinFontSize){
                descMinFontSize = fitSize;
            }
        }
    }
}
