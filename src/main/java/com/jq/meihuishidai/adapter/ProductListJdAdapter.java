/*
 * Turns JdProductBean items into list rows built from the item_product2 layout, reusing recycled
 * rows through a ViewHolder kept as the row's tag. getView inflates and binds a holder only for a
 * new row. For a non-null item it then fills the picture, coupon and after-coupon price, reward
 * texts, original price and title. For any item it sets the sales line and guide text. Whether a
 * coupon amount exists picks which coupon or reward layouts show, though the final steps hide the
 * reward and right layouts for every row.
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
import com.jq.meihuishidai.bean.JdProductBean;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class ProductListJdAdapter extends BaseAbsAdapter<JdProductBean> {

    private Context context;
    private String priceAfterCouponName;

    public ProductListJdAdapter(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * With a null item, the fields set inside the product block keep whatever a recycled row last
     * showed, while sales falls back to the zero text and the guide line is hidden.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false gives the row the parent's layout params without attaching
            // it, as an adapter row needs.
            convertView = mInflater.inflate(R.layout.item_product2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Scaling runs only on a fresh row, so recycled rows are not scaled a second time.
            AutoUtils.autoSize(convertView);
        } else {
            // Every row this method returns carries a ViewHolder tag, so this cast holds for any
            // convertView that came from this adapter.
            holder = (ViewHolder)convertView.getTag();
        }
        JdProductBean product = getItem(position);
        if (product != null) {//商品存在的时候
            holder.productIsTimall.setBackgroundResource(R.drawable.button_tamall);
            holder.productIsTimall.setText("京东");        //设置商品图

            String picurl = product.getPic();
            ImageLoader.getInstance().displayImage(picurl, holder.goodsPicIV, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());



            // Starting empty sends a null or empty coupon amount to the else branch below.
            String price_coupons = "";
            //设置优惠额度
            if (product.getPrice_coupons() != null && !product.getPrice_coupons().equals("")) {
                price_coupons = product.getPrice_coupons()+"";

            }
            if (price_coupons != null && !price_coupons.equals("")) {//存在优惠额度，显示优惠额度布局，隐藏全返利京淘客更赚布局
                holder.couponPriceTV.setText(price_coupons + "元");

                // String.valueOf writes a null reference as the text "null", which is why that
                // spelling is tested and replaced by empty text.
                String price = String.valueOf(product.getPrice_after_coupons());
                if (price != null && !price.equals("") && !price.equalsIgnoreCase("null")) {
                    //设置优惠券后的金额
                    holder.priceAfterCouponTV.setText(price);
                } else {
                    holder.priceAfterCouponTV.setText("");
                }
                holder.couposlayout.setVisibility(View.VISIBLE);//优惠份额的布局
                holder.rightLayout.setVisibility(View.VISIBLE);//返利领取图片的布局

                holder.rewardLayout.setVisibility(View.GONE);//全返利更赚的布局
            } else {
                //设置优惠额度
                holder.couponPriceTV.setText("0元");

                String price = String.valueOf(product.getPrice_after_coupons());
                if (price != null && !price.equals("") && !price.equalsIgnoreCase("null")) {
                    holder.priceAfterCouponTV.setText(price);
                } else {
                    holder.priceAfterCouponTV.setText("");
                }

                holder.couposlayout.setVisibility(View.GONE);//优惠份额的布局
                holder.rightLayout.setVisibility(View.GONE);//返利领取图片的布局

                holder.rewardLayout.setVisibility(View.VISIBLE);//全返利更赚的布局
            }


            //设置优惠券/赏金图标+全额返利的金额
            String reward = product.getReward();//全额返利的金额
            // Both branches set the same title and differ only in that, with isCashDisplay true, a
            // reward of "0" takes the else path, which prints the same "¥0". Example: reward
            // "12.5" gives "¥12.5" in both reward texts.
            if (CommonUtil.isCashDisplay()) {//隐藏提现的判断
                holder.rewardTitleTV.setText("券");

                if (reward != null && !reward.equals("") && !reward.equals("0")) {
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

            // Only a null price hides the layout; any other value is shown after "¥".
            if (product.getPrice()!= null){//设置商品原价
                holder.originalPriceLayout.setVisibility(View.VISIBLE);
                holder.originalPriceTV.setText("¥" + product.getPrice());
            }else {//如果没有获取到原价， 隐藏起来
                holder.originalPriceLayout.setVisibility(View.GONE);
            }


            //设置商品短标题

            String shortTitle = product.getProduct_name();
            String title;
            // The chosen title and its fallback both read getProduct_name, so the result is that
            // name, or empty text when it is null or empty.
            if (shortTitle != null && !shortTitle.equals("")){
                title =  shortTitle;
            }else {
                title =  product.getProduct_name();
            }

            String titleString = title;
            if (titleString != null && !titleString.equals("") ){
                holder.goodsNameTV.setText(titleString);

            }else {
                holder.goodsNameTV.setText("");

            }

            holder.videoIV.setVisibility(View.GONE);
        }

        // Sales is read through a null guard, so a missing item still gets a sales text; a value
        // such as "120" shows as "月销120件".
        String sales = product != null ? product.getSales() : null;
        if (sales != null ) {
            holder.buynumbers.setText("月销" + sales +"件");

        } else {
            holder.buynumbers.setText("月销0件");
        }

        /**
         * "guidcontent":导购标语
         */

        String guidcontent = product != null ? product.getShop_title() : null;
        // The guide line is set to GONE when the shop title is null or empty, so it takes up no
        // space in the row.
        if (guidcontent != null && !guidcontent.equals("")){
            holder.guidcontent.setVisibility(View.VISIBLE);
            holder.guidcontent.setText(guidcontent);
        }else {
            holder.guidcontent.setVisibility(View.GONE);

        }


        //过滤隐藏全额返利相关布局的操作
        holder.rewardLayout.setVisibility(View.GONE);
        // These run after the coupon branch, so the VISIBLE settings made there for these two
        // layouts never last past this point.
        holder.rightLayout.setVisibility(View.GONE);


        return convertView;
    }

    public void setPriceAfterCouponName(String priceAfterCouponName) {
        this.priceAfterCouponName = priceAfterCouponName;
    }

    /**
     * Holds the row's child views so getView looks each up only once per inflated row. The fields
     * are package-private so the generated binder in the same package can assign them.
     */
    static class ViewHolder {

        @Bind(R.id.item_productList_goodsPic_IV)
        ImageView goodsPicIV;//商品展示图
        @Bind(R.id.item_productList_video_IV)
        ImageView videoIV;//视屏推广角标
        @Bind(R.id.product_isTimall)
        TextView productIsTimall;//天猫或淘宝

        @Bind(R.id.item_productList_goodsName_TV)
        TextView goodsNameTV;//商品标题
        @Bind(R.id.item_productList_goodsName_TV2)
        TextView goodsNameTv2;

        @Bind(R.id.item_productList_originalPrice_layout)
        LinearLayout originalPriceLayout;//商品原价布局
        @Bind(R.id.item_productList_originalPrice_TV)
        TextView originalPriceTV;//商品原价

        @Bind(R.id.item_productList_couponPrice_TV)
        TextView couponPriceTV;//优惠券金额
        @Bind(R.id.item_productList_priceAfterCoupon_TV)
        TextView priceAfterCouponTV;//券后价
        @Bind(R.id.item_productList_reward_TV)
        TextView rewardTV;//领取红包
        @Bind(R.id.item_productList_rewardTitle_TV)
        TextView rewardTitleTV;//优惠券标题
        @Bind(R.id.buynumbers)
        TextView buynumbers;//销量
        @Bind(R.id.couposlayout)//优惠份额的布局
                LinearLayout couposlayout;
        @Bind(R.id.guidcontent)
        TextView guidcontent;//导购标语
        @Bind(R.id.right_layout)
        LinearLayout rightLayout;//领取返利布局

        @Bind(R.id.rewardlayout2)
        LinearLayout rewardLayout;
        @Bind(R.id.item_productList_reward_TV2)
        TextView getRewardTV2;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
