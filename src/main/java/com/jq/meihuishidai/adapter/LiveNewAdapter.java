/*
 * Builds list rows from LiveBean items, each with a picture, an optional video button and one of
 * two panels chosen by isDetails. In details mode the goods fields fill an info panel with buy and
 * share actions. Otherwise the item's description_temp is split on "@" into bulleted lines built
 * by createDescLayout. Multi-line descriptions first pass through getMinFontSize, which lowers the
 * adapter-wide descMinFontSize; createDescLayout then applies that size, so it carries over to
 * every row built later.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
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
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.activity.ReviewInfoActivity;
import com.jq.meihuishidai.bean.LiveBean;
import com.jq.meihuishidai.evenbus.ShareGoodsActivityEven;
import com.jq.meihuishidai.extend.AlibcTradeExtend;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.ScreenHelper;
import com.jq.meihuishidai.widget.StateButton;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

public class LiveNewAdapter extends BaseAbsAdapter<LiveBean> {
    /**
     * Text size in pixels for description lines. It is replaced in the constructor and afterwards
     * only ever reduced by getMinFontSize, never restored.
     */
    private float descMinFontSize = 28f;
    /**
     * Width in pixels that each description line is fitted into, set in the constructor to the
     * screen width minus 80dp.
     */
    private int maxWidth = 200;

    private AlibcTradeExtend alibcTradeExtend;

    /**
     * Both sizes are derived from mContext after super(context). For example, if dip2px(80) yields
     * 240 on a 1080px-wide screen, maxWidth becomes 840.
     */
    public LiveNewAdapter(Context context) {
        super(context);
        descMinFontSize = ScreenHelper.sp2px(mContext, 14);
        maxWidth = ScreenHelper.getScreenWidthPix(mContext) - ScreenHelper.dip2px(mContext, 80);
        alibcTradeExtend = new AlibcTradeExtend();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_live_new_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LiveBean item = getItem(position);
        // Defaults to empty so the play button stays hidden when neither branch supplies a video.
        String videoUrl = "";
        String videoTime = "";
        if (item.isDetails) {
            holder.descLayout.setVisibility(View.GONE);
            holder.infoLayout.setVisibility(View.VISIBLE);

            if (item.goodsBean != null) {
                Glide.with(mContext).load(item.goodsBean.goods_img).placeholder(R.mipmap.allmorentu).into(holder.pictureIv);

                holder.titleTv.setText(item.goodsBean.goods_name);
                holder.descTv.setText(item.goodsBean.goods_desc);
                // The discounted price is shown as is, while the original price below gets the ¥
                // prefix.
                holder.disCountPriceTv.setText(item.goodsBean.price);
                holder.priceTv.setText("\u00A5" + item.goodsBean.goods_price);
                videoUrl = item.goodsBean.video_url;
                videoTime = item.goodsBean.video_time;
            } else {
                Glide.with(mContext).load((String) null).placeholder(R.mipmap.allmorentu).into(holder.pictureIv);

                holder.titleTv.setText("");
                holder.descTv.setText("");
                holder.disCountPriceTv.setText("");
                holder.priceTv.setText("");
            }
            // The buy button shows only with a goodsBean and a non-empty url. Its listener
            // re-checks both at tap time and shows a short toast when either is missing.
            if (item.goodsBean == null || TextUtils.isEmpty(item.goodsBean.url)) {
                holder.killBtn.setVisibility(View.GONE);
            } else {
                holder.killBtn.setVisibility(View.VISIBLE);
            }
            holder.killBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((item.goodsBean != null) && !TextUtils.isEmpty(item.goodsBean.url)) {
                        Activity activity;
                        if (mContext instanceof MainActivity) {
                            activity = (MainActivity) mContext;
                        } else {
                            activity = (ReviewInfoActivity) mContext;
                        }
                        alibcTradeExtend.showByH5(activity, item.goodsBean.url, item.goodsBean.activity_id);
                    } else {
                        ToastUtils.showShortToast(mContext, "URL已经失效");
                    }
                }
            });
            // Posts a ShareGoodsActivityEven on the default EventBus with the goods' activity id,
            // name and price. With no goodsBean the tap does nothing.
            holder.shareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.goodsBean != null) {
                        EventBus.getDefault().post(new ShareGoodsActivityEven(item.goodsBean.activity_id, item.goodsBean.goods_name, item.goodsBean.price));
                    }
                }
            });

        } else {
            holder.descLayout.setVisibility(View.VISIBLE);
            holder.infoLayout.setVisibility(View.GONE);
            videoUrl = item.video_url;
            videoTime = item.video_time;
            Glide.with(mContext).load(item.img).placeholder(R.mipmap.allmorentu).into(holder.pictureIv);

            // Clearing first stops a recycled row from keeping bullets from its previous item.
            holder.descLayout.removeAllViews();
            if (!TextUtils.isEmpty(item.description_temp)) {
                // String.split drops trailing empty strings, so "A@" gives one entry and "A@B@C"
                // gives three, each becoming one bullet row.
                String[] descs = item.description_temp.split("@");
                // A single entry may wrap across lines. Several entries are each limited to one
                // line, after the shared size has been lowered to fit them.
                if (descs.length == 1) {
                    holder.descLayout.addView(createDescLayout(descs[0], false), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    getMinFontSize(descs);
                    for (String desc : descs) {
                        holder.descLayout.addView(createDescLayout(desc, true), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        }

        // Final copy so the click listener can capture the url chosen above.
        final String videoUrlTmp = videoUrl;
        // With an empty url the play panel, including its duration, is hidden.
        if (TextUtils.isEmpty(videoUrl)) {
            holder.playLayout.setVisibility(View.GONE);
        } else {
            holder.playLayout.setVisibility(View.VISIBLE);
            holder.playTimeTv.setText(videoTime);
            holder.playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playVideo(videoUrlTmp);
                }
            });
        }

        return convertView;
    }

    /**
     * Builds one description row: a bullet at 10sp in a 20dp-high cell, then the text at the
     * current descMinFontSize in pixels with 10dp left padding, both in font_black. The text is
     * limited to one line only when singleLine is set.
     */
    private LinearLayout createDescLayout(String desc, boolean singleLine) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        TextView tv1 = new TextView(mContext);
        tv1.setText("●");
        tv1.setTextSize(10);
        tv1.setTextColor(mContext.getResources().getColor(R.color.font_black));
        layout.addView(tv1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenHelper.dip2px(mContext, 20)));
        TextView tv2 = new TextView(mContext);
        tv2.setText(desc);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, descMinFontSize);
        tv2.setPadding(ScreenHelper.dip2px(mContext, 10), 0, 0, 0);
        tv2.setTextColor(mContext.getResources().getColor(R.color.font_black));
        if (singleLine) {
            tv2.setLines(1);
        }
        layout.addView(tv2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private void playVideo(String videoUrl) {
        CommonUtil.playVideo(mContext, videoUrl);
    }

    // Shrinks descMinFontSize so every line fits into maxWidth
    private void getMinFontSize(String[] descs) {
        // Each probe TextView gets the same text, pixel size and left padding as the real row.
        // This way CommonUtil.adjustTvTextSize works under the conditions that createDescLayout
        // will use.
        for (String s : descs) {
            TextView tv = new TextView(mContext);
            tv.setText(s);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, descMinFontSize);
            tv.setPadding(ScreenHelper.dip2px(mContext, 10), 0, 0, 0);
            float f = CommonUtil.adjustTvTextSize(tv, maxWidth, s);
            // Only a smaller result is taken, so one long line lowers the size for all lines and
            // for later rows. For example, results 40 and 30 against a size of 42 leave 30.
            if (f < descMinFontSize) {
                descMinFontSize = f;
            }
        }
    }

    /**
     * View references for one row, package-visible so the ViewBinder in this package can set them.
     */
    static class ViewHolder {
        @Bind(R.id.item_live_picture_iv)
        ImageView pictureIv;
        @Bind(R.id.item_live_desc_ll)
        LinearLayout descLayout;

        @Bind(R.id.item_live_info_ll)
        RelativeLayout infoLayout;
        @Bind(R.id.item_live_title_tv)
        TextView titleTv;
        @Bind(R.id.item_live_price_tv)
        TextView priceTv;
        @Bind(R.id.item_live_discountPrice_tv)
        TextView disCountPriceTv;
        @Bind(R.id.item_live_desc_tv)
        TextView descTv;
        @Bind(R.id.item_live_kill_btn)
        StateButton killBtn;
        @Bind(R.id.item_live_play_iv)
        RelativeLayout playLayout;
        @Bind(R.id.item_live_play_time)
        TextView playTimeTv;
        @Bind(R.id.item_live_share_im)
        ImageView shareIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
