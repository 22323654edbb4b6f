/*
 * Fills one row of a product search list from a ProductBean, reusing row views through a
 * ViewHolder kept in the row's tag. getView inflates item_product2 only when no recycled view is
 * passed, and binds a new ViewHolder to it. It then sets the badge, image, coupon and price texts,
 * reward texts, sales count, guide text and video button from the item at the given position. Most
 * visibility toggles set both the VISIBLE and GONE cases because a recycled row arrives still
 * showing the previous item.
 */
package com.jq.meihuishidai.adapter;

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

public class ProductListSearchAdapter extends BaseAbsAdapter<ProductBean> {

    /**
     * Kept so the video click handler can pass it to CommonUtil.playVideo.
     */
    private Context context;
    private String priceAfterCouponName;

    public ProductListSearchAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // AutoUtils.autoSize runs only on a freshly inflated row; a recycled row was already
        // scaled and is fetched together with its holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_product2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProductBean product = getItem(position);

        // When getItem returns null nothing below runs, and the row is returned as it was passed
        // in.
        if (product != null) {

            String activityType = product.getActivity_type();
            Integer isTmall = product.getIs_tmall();
            // A null is_tmall falls through to the second badge; activity_type may replace this
            // badge further down.
            if (isTmall != null && isTmall == 1) {
                holder.productIsTimall.setBackgroundResource(R.drawable.button_tamall);
                holder.productIsTimall.setText("天猫");
            } else {
                holder.productIsTimall.setBackgroundResource(R.drawable.button_tabao);
                holder.productIsTimall.setText("淘宝");
            }
            final String videoUrl = product.getVideo_url();
            // The size suffix is appended to pic as it stands, so x.jpg becomes x.jpg_300x300.jpg,
            // and a null pic yields null_300x300.jpg.
            String picurl = product.getPic() + "_300x300.jpg";
            ImageLoader.getInstance().displayImage(picurl, holder.goodsPicIV, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
            double coupns = 0;
            if (product.getPrice_coupons() != null && !product.getPrice_coupons().equals("")) {
                coupns = product.getPrice_coupons();
            }
            // The cast truncates toward zero, so a coupon of 0.5 counts as none and takes the else
            // branch, while 5.9 shows as 5元.
            int price_coupons = (int) coupns;
            if (price_coupons > 0) {
                holder.couponPriceTV.setText(price_coupons + "元");
                // String.valueOf turns a null price into the text null, which is why that string
                // is rejected below.
                String price = String.valueOf(product.getPrice_after_coupons());
                if (price != null && !price.equals("") && !price.equalsIgnoreCase("null")) {
                    holder.priceAfterCouponTV.setText(price);
                } else {
                    holder.priceAfterCouponTV.setText("");
                }
                // With a coupon, the coupon and right layouts show and the reward layout hides;
                // the else branch inverts all three.
                holder.couposlayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.rewardLayout.setVisibility(View.GONE);
            } else {
                holder.couponPriceTV.setText("0元");
                String price = String.valueOf(product.getPrice_after_coupons());
                if (price != null && !price.equals("") && !price.equalsIgnoreCase("null")) {
                    holder.priceAfterCouponTV.setText(price);
                }
                holder.couposlayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.GONE);
                holder.rewardLayout.setVisibility(View.VISIBLE);
            }

            Double reward = product.getReward();
            // Both modes set the same title. They differ only in that cash display mode prints a
            // zero reward as ¥0, while the other mode prints 0.0 as ¥0.0. Non-zero rewards print
            // through Double concatenation, so a reward of 3 prints ¥3.0.
            if (CommonUtil.isCashDisplay()) {
                holder.rewardTitleTV.setText("券");
                if (reward != null && !reward.equals("") && reward != 0) {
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
            // The original price layout hides when price is null and otherwise shows the price
            // with a ¥ prefix.
            if (product.getPrice() != null) {
                holder.originalPriceLayout.setVisibility(View.VISIBLE);
                holder.originalPriceTV.setText("¥" + product.getPrice());
            } else {
                holder.originalPriceLayout.setVisibility(View.GONE);
            }
            // These checks run after the is_tmall badge, so they replace it. contains matches
            // anywhere in the string, so a type such as 12 passes both tests and is left with the
            // second label.
            if (!StringUtils.isEmpty(activityType)) {
                if (activityType.contains("1")) {
                    holder.productIsTimall.setBackgroundResource(R.drawable.button_tabao);
                    holder.productIsTimall.setText("淘抢购");
                }
                if (activityType.contains("2")) {
                    holder.productIsTimall.setBackgroundResource(R.drawable.button_tabao);
                    holder.productIsTimall.setText("聚划算");
                }
            }
            String shortTitle = product.getShort_title();
            // short_title is preferred, and product_name is used only when it is null or empty; an
            // empty result clears the text.
            final String titleString = (shortTitle != null && !shortTitle.equals("")) ? shortTitle
                    : product.getProduct_name();
            if (titleString != null && !titleString.equals("")) {
                holder.goodsNameTV.setText(titleString);
            } else {
                holder.goodsNameTV.setText("");
            }

            if (!StringUtils.isEmpty(videoUrl)) {
                holder.videoIV.setVisibility(View.VISIBLE);
            } else {
                holder.videoIV.setVisibility(View.GONE);
            }
            // A new listener is set on each bind so that the captured videoUrl belongs to the
            // current item, not to the one this recycled row showed before. The click re-checks
            // the URL because the listener is set even when the icon is hidden.
            holder.videoIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!StringUtils.isEmpty(videoUrl)) {
                        CommonUtil.playVideo(context, videoUrl);
                    }
                }
            });

        // A null sales count is shown as zero rather than hiding the text.
        Integer sales = product.getSales();
        if (sales != null) {
            holder.buynumbers.setText("月销" + sales + "件");
        } else {
            holder.buynumbers.setText("月销0件");
        }

        String guidcontent = product.getGuid_content();
        // The guide text view hides when the content is null or empty, and otherwise shows with
        // that text.
        if (guidcontent != null && !guidcontent.equals("")) {
            holder.guidcontent.setVisibility(View.VISIBLE);
            holder.guidcontent.setText(guidcontent);
        } else {
            holder.guidcontent.setVisibility(View.GONE);
        }
        }


        return convertView;
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind from the Bind ids; the layout must contain
     * each id or building the holder fails.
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
        @Bind(R.id.buynumbers)
        TextView buynumbers;
        @Bind(R.id.couposlayout)
        LinearLayout couposlayout;
        @Bind(R.id.guidcontent)
        TextView guidcontent;
        @Bind(R.id.right_layout)
        LinearLayout rightLayout;
        @Bind(R.id.rewardlayout2)
        LinearLayout rewardLayout;
        @Bind(R.id.item_productList_reward_TV2)
        TextView getRewardTV2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setPriceAfterCouponName(String name) {
        priceAfterCouponName = name;
    }
}
