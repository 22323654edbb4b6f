/*
 * Fills one row of a product list that uses the large layout. getView reuses a recycled row with
 * its ViewHolder in the tag, or inflates and scales a new one. It then writes the item's picture,
 * name, prices, coupon and reward text, buy button state and video icon. setImagewSizeAll
 * stretches the picture to screen width by reading the display through the stored Activity, so the
 * Activity must be non-null whenever a row with an item is drawn. The click listeners capture that
 * row's own item and video URL and are replaced on each bind to a non-null item.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.util.CommonUtil;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class ProductLargeAdapter extends BaseAbsAdapter<ProductBean> {

    /**
     * Passed to CommonUtil.playVideo when the video icon is tapped.
     */
    private Context context;
    /**
     * Read for the screen width in setImagewSizeAll and passed on to the buy flow; only the buy
     * click checks it for null.
     */
    private Activity activity;

    public ProductLargeAdapter(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated against parent without being attached, so it gets parent-typed
        // layout params that setImagewSizeAll later edits.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_product_large, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Runs only for freshly inflated rows, so each view is scaled once rather than again
            // on every reuse.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // When the item is null all binding is skipped and a recycled row keeps its previous
        // item's contents and listeners.
        final ProductBean product = getItem(position);
        if (product != null) {

            final String videoUrl = product.getVideo_url();
            final Double price = product.getPrice();
            final Double priceAfterCoupon = product.getPrice_after_coupons();
            final Double reward = product.getReward();
            final Double priceCoupon = product.getPrice_coupons();


            // Runs before the Glide load so the target already has its screen-wide size when the
            // image arrives.
            setImagewSizeAll(holder.goodsPicIV);

            Glide.with(mContext).load(product.getPic()).placeholder(R.mipmap.allmorentu).into(holder.goodsPicIV);
            holder.goodsNameTV.setText(product.getProduct_name());

            //设置原价
            if (price != null) {
                // Double concatenation uses Double.toString, so 12.5 shows as "12.5元" and 12.0 as
                // "12.0元".
                holder.originalPriceTV.setText(price + "元");
            } else {
                holder.originalPriceTV.setText("暂无");
            }
            //设置券后
            if (priceAfterCoupon != null) {
                holder.discountPriceTV.setText("券后：" + priceAfterCoupon + "元");
            } else {
                holder.discountPriceTV.setText("券后：暂无");
            }

            //设置券信息
            if (priceCoupon != null && priceCoupon.doubleValue() != 0.0) {
                holder.couponPriceTV.setText("券  " + priceCoupon + "元");
                // Text size is set in both branches because a recycled row may carry the other
                // branch's size.
                holder.couponPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                holder.couponPriceTV.setText("这个商家不给力啊");
                holder.couponPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            //设置返现信息
            if (reward != null && reward.doubleValue() != 0.0) {
                holder.rewardTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Switches only the label in front of the amount, cash or points; the amount is
                // the raw Double text either way.
                if (CommonUtil.isCashDisplay()) {
                    holder.rewardTV.setText("美汇返还\u00a5" + " " + reward);
                } else {
                    holder.rewardTV.setText("积分" + " " + reward);
                }
            } else {
                holder.rewardTV.setText("该商家太抠，没有津贴");
                holder.rewardTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }

            //按钮根据优惠信息的有无显示不同状态
            if ((priceCoupon != null && priceCoupon.doubleValue() != 0.0) || (reward != null && reward.doubleValue() != 0.0)) {
                holder.buyBtn.setEnabled(true);
                holder.buyBtn.setText("立即抢购");
                holder.buyBtn.setBackgroundResource(R.drawable.bg_btn);
            } else {
                holder.buyBtn.setEnabled(false);
                holder.buyBtn.setText("无优惠");
                holder.buyBtn.setBackgroundResource(R.drawable.bg_btn_disable);
            }
            //播放视频
            if (!StringUtils.isEmpty(videoUrl)) {
                holder.videoIV.setVisibility(View.VISIBLE);
            } else {
                holder.videoIV.setVisibility(View.GONE);
            }
            holder.videoIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the URL captured for this bind, so a reused icon plays the current
                    // item's video.
                    if (!StringUtils.isEmpty(videoUrl)) {
                        CommonUtil.playVideo(context, videoUrl);
                    }
                }
            });
            holder.buyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without an Activity the tap does nothing.
                    if (activity != null) {
                        CommonUtil.gotobuyProducts(mContext, activity, product);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Holds the eight views of one row; the constructor fills them through ButterKnife, and the
     * row's tag keeps the holder for reuse.
     */
    static class ViewHolder {
        @Bind(R.id.item_productLarge_goodsPic_IV)
        ImageView goodsPicIV;
        @Bind(R.id.item_productLarge_video_IV)
        ImageView videoIV;
        @Bind(R.id.item_productLarge_goodsName_TV)
        TextView goodsNameTV;
        @Bind(R.id.item_productLarge_originalPrice_TV)
        TextView originalPriceTV;
        @Bind(R.id.item_productLarge_priceAfterCoupon_TV)
        TextView discountPriceTV;
        @Bind(R.id.item_productLarge_reward_TV)
        TextView rewardTV;
        @Bind(R.id.item_productLarge_couponPrice_TV)
        TextView couponPriceTV;
        @Bind(R.id.item_productLarge_buy_btn)
        Button buyBtn;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sets the image width to the screen width in pixels, lets the height wrap, and caps the
     * height at five widths: on a 1080-pixel-wide display the width is 1080 and the maximum height
     * 5400. It reads the display through the activity field and edits the image's existing layout
     * params, so both must be non-null.
     */
    void setImagewSizeAll(ImageView testImage) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams lp = testImage.getLayoutParams();
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        testImage.setLayoutParams(lp);
        testImage.setMaxWidth(screenWidth);
        testImage.setMaxHeight(screenWidth * 5);
    }
}
