/*
 * Fills the rows of a product list. getView creates or reuses a row, takes its holder from the
 * view tag, and writes one product's picture, store badge, title, prices, coupon, reward, sales
 * count and guide text into the holder's views. The holder's fields are filled by ButterKnife when
 * it is built. Because rows are recycled, the branches below set both the shown and the hidden
 * state, so nothing from an earlier product remains. Taps on the video and share icons hand this
 * row's data to CommonUtil.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * mInflater and getItem are inherited from BaseAbsAdapter. This class supplies the row layout and
 * the binding of data to views.
 */
public class ProductListyAdapter extends BaseAbsAdapter<ProductBean> {
    private Context context;
    private String priceAfterCouponName;
    Activity activity;

    /**
     * context is used by the click actions for video playback and sharing, and activity is passed
     * along to the share action.
     */
    public ProductListyAdapter(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A fresh row is inflated against parent without being attached, gets a holder stored as
        // its tag, and is scaled once by AutoUtils. A recycled row just yields its stored holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_producty, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductBean product = getItem(position);
        final String videoUrl;
        if (product != null) {
            String type = product.getActivity_type();
            Integer isTamall = product.getIs_tmall();
            // Only an is_tmall value of exactly 1 selects the first badge. Null or any other
            // number falls to the second. The activity-type check further down may overwrite this
            // badge.
            if (isTamall != null && isTamall == 1) {
                holder.productIsTimall.setBackgroundResource(R.drawable.button_tamall);
                holder.productIsTimall.setText("天猫");
            } else {
                holder.productIsTimall.setBackgroundResource(R.drawable.button_tabao);
                holder.productIsTimall.setText("淘宝");
            }
            videoUrl = product.getVideo_url();
            // A fixed 300x300 jpg suffix is appended to the picture URL before the image is
            // loaded.
            String pic = product.getPic() + "_300x300.jpg";
            ImageLoader.getInstance().displayImage(pic, holder.goodsPicIV, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());


            // A missing coupon defaults to 0.0, and the value is truncated to whole units. 5.9
            // becomes 5 and shows "5元", while 0.5 becomes 0 and takes the no-coupon branch.
            Double coupouns = 0.0;
            if (product.getPrice_coupons() != null && !product.getPrice_coupons().equals("")) {
                coupouns = product.getPrice_coupons();
            }
            int price = (int) coupouns.doubleValue();

            // With a coupon of at least 1, the coupon block, right-hand layout and share icon show
            // and the reward layout hides. Otherwise the reverse holds, so the share icon appears
            // only for products with such a coupon.
            if (price > 0) {
                holder.couponPriceTV.setText(price + "元");
                holder.priceAfterCouponTV.setText(product.getPrice_after_coupons() + "");
                holder.couposlayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.share_iv.setVisibility(View.VISIBLE);
                holder.rewardLayout.setVisibility(View.GONE);
            } else {
                holder.couponPriceTV.setText("0元");
                holder.priceAfterCouponTV.setText(product.getPrice_after_coupons() + "");
                holder.couposlayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.GONE);
                holder.share_iv.setVisibility(View.GONE);
                holder.rewardLayout.setVisibility(View.VISIBLE);
            }

            Double reward = product.getReward();
            // Both modes set the same title and differ only in zero handling. In cash display a
            // reward of 0.0 shows "¥0"; otherwise it shows "¥0.0", because the Double is
            // concatenated as is. Both reward views always get the same text.
            if (CommonUtil.isCashDisplay()) {
                holder.rewardTitleTV.setText("券");
                if (reward != null && !reward.equals("") && reward.doubleValue() != 0) {
                    holder.rewardTV.setText("¥" + reward);
                    holder.getRewardTV2.setText("¥" + reward);
                } else {
                    holder.rewardTV.setText("¥0");
                    holder.getRewardTV2.setText("¥0");
                }
            } else {
                holder.rewardTitleTV.setText("券");
                if (reward != null && !reward.equals("")) {
                    holder.rewardTV.setText("¥" + reward);
                    holder.getRewardTV2.setText("¥" + reward);
                } else {
                    holder.rewardTV.setText("¥0");
                    holder.getRewardTV2.setText("¥0");
                }
            }

            // Without an original price the whole layout is hidden, not only its text.
            if (product.getPrice() != null) {
                holder.originalPriceLayout.setVisibility(View.VISIBLE);
                holder.originalPriceTV.setText("¥" + product.getPrice());
            } else {
                holder.originalPriceLayout.setVisibility(View.GONE);
            }

            // Runs after the store badge, so an activity type overrides it. If type contains both
            // "1" and "2", for example "12", the second check runs last and its label wins.
            if (!StringUtils.isEmpty(type)) {
                if (type.contains("1")) {
                    holder.productIsTimall.setBackgroundResource(R.drawable.button_tabao);
                    holder.productIsTimall.setText("淘抢购");
                }
                if (type.contains("2")) {
                    holder.productIsTimall.setBackgroundResource(R.drawable.button_tabao);
                    holder.productIsTimall.setText("聚划算");
                }
            }

            String shortTitle = product.getShort_title();
            // The short title is preferred. A null or empty one falls back to the product name,
            // and if that is also empty the label is cleared.
            String titleString = (shortTitle != null && !shortTitle.equals("")) ? shortTitle : product.getProduct_name();
            if (titleString != null && !titleString.equals("")) {
                holder.goodsNameTV.setText(titleString);
            } else {
                holder.goodsNameTV.setText("");
            }

            // The icon shows only when a video URL exists. The listener is set again on every bind
            // and captures this product's URL, so a recycled row never plays a previous product's
            // video.
            if (!StringUtils.isEmpty(videoUrl)) {
                holder.videoIV.setVisibility(View.VISIBLE);
            } else {
                holder.videoIV.setVisibility(View.GONE);
            }
            holder.videoIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!StringUtils.isEmpty(videoUrl)) {
                        CommonUtil.playVideo(context, videoUrl);
                    }
                }
            });
        }
        // Also reset on every bind, so the share action always receives the product currently
        // shown in this row.
        holder.share_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.gotoShareProducts(context, activity, product);
            }
        });

        // A missing sales count shows as zero in the sales label.
        Integer sales = product.getSales();
        if (sales != null) {
            holder.buynumbers.setText("月销" + sales + "件");
        } else {
            holder.buynumbers.setText("月销0件");
        }

        // Empty guide text makes the view INVISIBLE rather than GONE, so it keeps its space in the
        // row.
        String guidcontent = product.getGuid_content();
        if (guidcontent != null && !guidcontent.equals("")) {
            holder.guidcontent.setVisibility(View.VISIBLE);
            holder.guidcontent.setText(guidcontent);
        } else {
            holder.guidcontent.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
    public void setPriceAfterCouponName(String priceAfterCouponName) {
        this.priceAfterCouponName = priceAfterCouponName;
    }

    /**
     * Holds the row's views by id. The constructor's ButterKnife.bind call fills every annotated
     * field and fails if any id is missing from the layout.
     */
    static class ViewHolder {

        @Bind(R.id.item_productList_goodsPic_IV)
        ImageView goodsPicIV;
        @Bind(R.id.item_productList_video_IV)
        ImageView videoIV;
        @Bind(R.id.product_isTimall)
        TextView productIsTimall;
        @Bind(R.id.item_productList_goodsName_TV)
        TextView goodsNameTV;

        @Bind(R.id.item_productList_goodsName_TV2)
        TextView goodsNameTv2;

        @Bind(R.id.item_productList_originalPrice_layout)
        LinearLayout originalPriceLayout;
        @Bind(R.id.item_productList_originalPrice_TV)
        TextView originalPriceTV;


        @Bind(R.id.item_productList_couponPrice_TV)
        TextView couponPriceTV;
        @Bind(R.id.item_productList_priceAfterCoupon_TV)
        TextView priceAfterCouponTV;
        @Bind(R.id.item_productList_reward_TV)
        TextView rewardTV;
        @Bind(R.id.item_productList_rewardTitle_TV)
        TextView rewardTitleTV;
        @Bind(R.id.share_iv)
        ImageView share_iv;
        @Bind(R.id.buynumbers)
        TextView buynumbers;
        @Bind(R.id.couposlayout)
        LinearLayout couposlayout;
        @Bind(R.id.guidcontent)
        TextView guidcontent;
        @Bind(R.id.right_layout)
        LinearLayout rightLayout;

        // 当优惠卷为0的时候显示
        @Bind(R.id.rewardlayout2)
        LinearLayout rewardLayout;
        @Bind(R.id.item_productList_reward_TV2)
        TextView getRewardTV2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
