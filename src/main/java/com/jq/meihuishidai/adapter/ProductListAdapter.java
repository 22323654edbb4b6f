/*
 * Fills one row of a product list. getView reuses a recycled row with its ViewHolder in the tag,
 * or inflates and scales a new one. It reports each requested position to an optional listener,
 * then binds the platform badge, thumbnail, coupon or reward layout, rounded reward, original
 * price, promotion badge, title and video icon. It next attaches the share click and fills the
 * sales count and guide text. A null item skips all of this except the share click, and the
 * recycled row keeps whatever the earlier item set.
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

import java.math.BigDecimal;

public class ProductListAdapter extends BaseAbsAdapter<ProductBean> {

    private Context context;
    Activity activity;
    private String priceAfterCouponName;
    /**
     * Optional; when null, getView reports no positions.
     */
    ScolltoBottomThreeListener bottomThreeListener;

    public ProductListAdapter(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_product, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Runs only for freshly inflated rows, so each view is scaled once.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Called on every getView before the item check, including for recycled rows, so the
        // listener gets positions in the order the list draws them, which may repeat or go
        // backwards.
        if (bottomThreeListener != null) {
            bottomThreeListener.sollPosition(position);
        }
        final ProductBean product = getItem(position);
        if (product != null) {

            /***********淘宝天猫设置背景***************/
            String activityType=product.getActivity_type();
            Integer isTmall = product.getIs_tmall();
            // The null check comes first so unboxing the Integer cannot throw; only the value 1
            // selects the first badge.
            if (isTmall != null && isTmall == 1) {
                holder.productIsTimall.setBackgroundResource(R.drawable.button_tamall);
                holder.productIsTimall.setText("天猫");
            } else {
                holder.productIsTimall.setBackgroundResource(R.drawable.button_tabao);
                holder.productIsTimall.setText("淘宝");
            }

            //视频
            final String videoUrl = product.getVideo_url();
            //展示图片
            String pic1 = product.getPic();
            // The size suffix is appended to whatever getPic returns; the URL is not otherwise
            // checked.
            String pic = pic1 + "_300x300.jpg";
            ImageLoader.getInstance().displayImage(pic, holder.goodsPicIV, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
            double coupns=0.00;
            // A null coupon value leaves coupns at 0.00.
            if(product.getPrice_coupons()!=null&&!product.getPrice_coupons().equals("")){
                coupns=product.getPrice_coupons();
            }

            //券
            int price_coupons = (int) coupns;
            // With a coupon the coupon, right and share views show and the reward layout hides;
            // without one it is the reverse. Every view is set in both branches so a recycled row
            // does not keep the other state.
            if (price_coupons > 0) {
                holder.couponPriceTV.setText(price_coupons + "元");
                holder.priceAfterCouponTV.setText("" + product.getPrice_after_coupons());
                holder.couposlayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.share_iv.setVisibility(View.VISIBLE);
                holder.rewardLayout.setVisibility(View.GONE);
            } else {
                holder.couponPriceTV.setText("0元");
                holder.priceAfterCouponTV.setText("" + product.getPrice_after_coupons());
                holder.couposlayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.GONE);
                holder.share_iv.setVisibility(View.GONE);
                holder.rewardLayout.setVisibility(View.VISIBLE);

            }

            //返现
            String reward = null;
            Double re = product.getReward();
            if (re != null) {
                // The double is converted through its decimal string form before rounding, so 2.345
                // becomes "2.35". 3.0 becomes "3.00".
                BigDecimal b = BigDecimal.valueOf(re);
                //四舍五入
                reward = b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            }
            if (CommonUtil.isCashDisplay()) {//用现金展示
                holder.rewardTitleTV.setText("券");
                // A missing reward shows "¥0.0" with one decimal, while a present one always has
                // two, such as "¥3.00"; both reward views get the same text.
                if (reward != null && !reward.equals("")) {
                    holder.rewardTV.setText("¥" + reward);
                    holder.getRewardTV2.setText("¥" + reward);
                } else {
                    holder.rewardTV.setText("¥" + "0.0");
                    holder.getRewardTV2.setText("¥" + "0.0");
                }
            } else {
                holder.rewardTitleTV.setText("券");
                if (reward != null && !reward.equals("")) {
                    holder.rewardTV.setText("¥" + reward);
                    holder.getRewardTV2.setText("¥" + reward);
                } else {
                    holder.rewardTV.setText("¥" + "0.0");
                    holder.getRewardTV2.setText("¥" + "0.0");
                }
            }

            //原价格
            Double price = product.getPrice();
            // The layout is hidden when there is no price, so the text is left as it was and never
            // shows.
            if (price != null) {
                holder.originalPriceLayout.setVisibility(View.VISIBLE);
                holder.originalPriceTV.setText("¥" + product.getPrice());
            } else {
                holder.originalPriceLayout.setVisibility(View.GONE);
            }
            // Runs after the platform badge and overrides it. The checks are substring tests, so
            // "12" matches both and ends with the second label, and "10" also counts as "1".
            if(!StringUtils.isEmpty(activityType)){
                if (activityType.contains("1")){
                    holder.productIsTimall.setBackgroundResource(R.drawable.button_tabao);
                    holder.productIsTimall.setText("淘抢购");
                }
                if (activityType.contains("2")){
                    holder.productIsTimall.setBackgroundResource(R.drawable.button_tabao);
                    holder.productIsTimall.setText("聚划算");
                }
            }

            //商品名称
            String shortTitle = product.getShort_title();
            // A non-empty short title is preferred; an empty or null one falls back to the full
            // product name.
            String productName = "";
            if (shortTitle != null && !shortTitle.equals("")) {
                productName = shortTitle;
            } else {
                productName = product.getProduct_name();

            }
            if (productName != null && !productName.equals("")) {
                holder.goodsNameTV.setText(productName);
            } else {
                // The title is cleared explicitly so a recycled row does not keep the previous
                // item's name.
                holder.goodsNameTV.setText("");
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
                    if (!StringUtils.isEmpty(videoUrl)) {
                        CommonUtil.playVideo(context, videoUrl);
                    }
                }
            });
        }
        // Attached on every call, before the null-item return, so the share icon always gets a
        // listener bound to this position's item.
        holder.share_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.gotoShareProducts(context, activity, product);
            }
        });
        // Sales and guide text are left untouched for a null item.
        if (product == null) {
            return convertView;
        }
        Integer sales = product.getSales();
        if (sales != null) {
            // A null sales count shows as zero rather than hiding the view.
            holder.buynumbers.setText("月销" + sales + "件");
        } else {
            holder.buynumbers.setText("月销0件");
        }
        String guidcontent = product.getGuid_content();
        // Guide text shows only when non-empty; otherwise the view is hidden so the row collapses.
        if (guidcontent != null && !guidcontent.equals("")) {
            holder.guidcontent.setVisibility(View.VISIBLE);
            holder.guidcontent.setText(guidcontent);
        } else {
            holder.guidcontent.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setPriceAfterCouponName(String priceAfterCouponName) {
        this.priceAfterCouponName = priceAfterCouponName;
    }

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
        @Bind(R.id.rewardlayout2)
        LinearLayout rewardLayout;
        @Bind(R.id.item_productList_reward_TV2)
        TextView getRewardTV2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public ScolltoBottomThreeListener getBottomThreeListener() {
        return bottomThreeListener;
    }

    public void setBottomThreeListener(ScolltoBottomThreeListener bottomThreeListener) {
        this.bottomThreeListener = bottomThreeListener;
    }

    /**
     * Implemented by the caller to receive each position getView is asked to draw.
     */
    public interface ScolltoBottomThreeListener {
        void sollPosition(int position);
    }

}
