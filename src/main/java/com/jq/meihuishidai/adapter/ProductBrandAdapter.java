/*
 * Binds product rows for a brand listing: image, platform label, a name split across two text
 * views, original and discounted price, sales, shop name and location, and a video button. getView
 * reuses ButterKnife-bound holders, loads the image through the shared ImageLoader and fills every
 * field, using "0" or empty text when a value is missing. The name is split only after layout, in
 * a one-shot pre-draw listener that moves any text past the first line into the second view.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

public class ProductBrandAdapter extends BaseAbsAdapter<ProductBean> {
    private String             priceAfterCouponName;
    /**
     * Kept for the video click handler, which needs a Context to play a row's video.
     */
    private Context context;

    public ProductBrandAdapter(Context context) {
        super(context);
        this.context=context;
    }


    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_product_brand, parent, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);

            // Auto sizing is applied once, when the row is inflated, because recycled rows already
            // carry it.
            AutoUtils.autoSize(convertView);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProductBean product = getItem(i);
        // A null item skips all of this binding, and the check after the block returns the row
        // still showing whatever its views were last given.
        if (product != null) {
            String activityType=product.getActivity_type();
            Integer is_tmall = product.getIs_tmall();
            // Null is treated like any value other than 1, so such a row gets the second badge and
            // label.
            if (is_tmall != null && is_tmall == 1){
                holder.productIsTimall.setBackgroundResource(R.drawable.button_tamall);
                holder.productIsTimall.setText("天猫");
            }else {
                holder.productIsTimall.setBackgroundResource(R.drawable.button_tabao);
                holder.productIsTimall.setText("淘宝");
            }

            final String videoUrl = product.getVideo_url();

            // The image address is the product's pic with a size suffix appended, so "abc" loads
            // "abc_160x160.jpg".
            String pic = product.getPic() + "_160x160.jpg";
            ImageLoader.getInstance().displayImage(pic, holder.goodsPicIV, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());

            //优惠卷

            if (product.getPrice_coupons() != null && !product.getPrice_coupons().equals("")) {
                product.getPrice_coupons().doubleValue();
            }
            //原价
            if (product.getPrice() != null) {
                // The price's whole surrounding layout is shown or hidden, so a missing price
                // hides that layout too.
                holder.originalPriceLayout.setVisibility(View.VISIBLE);
                holder.originalPriceTV.setText("¥" + product.getPrice());
            }else {
                holder.originalPriceLayout.setVisibility(View.GONE);
            }

                // These checks run after the platform badge, so they replace it. Both use contains
                // and the "2" check comes last, so an activity type of "12" ends up with the
                // second label.
                if (!StringUtils.isEmpty(activityType)) {
                    if (activityType.contains("1")){
                        holder.productIsTimall.setBackgroundResource(R.drawable.button_tabao);
                        holder.productIsTimall.setText("淘抢购");
                    }
                    if (activityType.contains("2")){
                        holder.productIsTimall.setBackgroundResource(R.drawable.button_tabao);
                        holder.productIsTimall.setText("聚划算");
                    }
                }

                final String titleString=product.getProduct_name();
                if (titleString!=null && !titleString.equals("")) {
                    holder.goodsNameTV.setText(titleString);

                    // The first-line break is only known once the text view has been laid out with
                    // its new text, so the split waits for the next pre-draw pass instead of
                    // reading getLayout now.
                    ViewTreeObserver vto = holder.goodsNameTV.getViewTreeObserver();

                    final ViewHolder goodsHolder = holder;

                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            ViewTreeObserver vto = goodsHolder.goodsNameTV.getViewTreeObserver();
                            // Removing itself first makes the split run once per bind, whereas a
                            // listener left in place would fire before every frame.
                            vto.removeOnPreDrawListener(this);

                            Layout layout = goodsHolder.goodsNameTV.getLayout();
                            int start = layout.getLineStart(0);
                            int end = layout.getLineEnd(0);

                            String secondString = "";
                            // A second line appears only when the title is longer than the first
                            // line. For "ABCDEFGH" with the first line ending at 5, the lines are
                            // "ABCDE" and "FGH".
                            if (titleString.length() > end) {
                                String firstString = titleString.substring(start, end);
                                // start plus the first line's length equals end, so secondString
                                // is everything after the first line.
                                secondString = titleString.substring(firstString.length() + start);
                            }

                            if (secondString != null && !secondString.equals("")) {
                                goodsHolder.goodsNameTv2.setVisibility(View.VISIBLE);
                                goodsHolder.goodsNameTv2.setText(secondString);
                            } else {
                                goodsHolder.goodsNameTv2.setVisibility(View.GONE);
                            }
                            // Returning false cancels the current drawing pass, and the second
                            // view's new visibility and text appear in the following pass.
                            return false;
                        }
                    });
                }else{
                    // An empty title clears both views, so a recycled row does not keep the name
                    // of the item it showed before.
                    holder.goodsNameTV.setText("");
                    holder.goodsNameTv2.setVisibility(View.GONE);

                }

                //视频
                if (!StringUtils.isEmpty(videoUrl)) {
                    holder.videoIV.setVisibility(View.VISIBLE);
                } else {
                    holder.videoIV.setVisibility(View.GONE);
                }
                // The listener is replaced on every bind and captures this row's videoUrl. Because
                // the URL is checked again, a tap on a row without a video does nothing.
                holder.videoIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isEmpty(videoUrl)) {
                            //点击视频播放
                            CommonUtil.playVideo(context, videoUrl);
                        }
                    }
                });
            }

        if (product == null) {
            return convertView;
        }

         //折后价
        Double price_after_coupons = product.getPrice_after_coupons();

        // A missing discounted price shows "0" rather than being hidden.
        if (price_after_coupons != null){
            holder.priceAfterCouponTV.setText(String.valueOf(price_after_coupons));
        }else {
            holder.priceAfterCouponTV.setText("0");
        }


        //销量

        Integer saleNum = product.getSales();
        // Missing sales also show "0", and concatenating with an empty string turns the number
        // into text.
        if(saleNum != null)
            holder.buynumbers.setText(saleNum+"");
        else
            holder.buynumbers.setText("0");

        //店铺名称
        String shopTitle=product.getShop_title();
        // A null or empty shop title clears the view. The location below behaves the same way.
        if (shopTitle!=null && !shopTitle.equals("")){
            holder.shop_title.setText(shopTitle);
        } else {
            holder.shop_title.setText("");
        }

        //商品地址
        String provityStr=product.getProvcity();

        if (provityStr!=null && !provityStr.equals("")){
            holder.provity.setText(provityStr);
        } else {
            holder.provity.setText("");
        }




        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.item_productList_goodsPic_IV)
        ImageView       goodsPicIV;
        @Bind(R.id.item_productList_video_IV)
        ImageView       videoIV;
        @Bind(R.id.product_isTimall)
        TextView productIsTimall;
        @Bind(R.id.item_productList_goodsName_TV)
        TextView        goodsNameTV;
        @Bind(R.id.item_productList_goodsName_TV2)
        TextView        goodsNameTv2;
        @Bind(R.id.item_productList_originalPrice_layout)
        LinearLayout    originalPriceLayout;
        @Bind(R.id.item_productList_originalPrice_TV)
        TextView        originalPriceTV;
        @Bind(R.id.item_productList_priceAfterCoupon_TV)
        TextView        priceAfterCouponTV;
        @Bind(R.id.buynumbers)
        TextView              buynumbers;
        @Bind(R.id.shop_title)
        TextView               shop_title;
        @Bind(R.id.provity)
        TextView               provity;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    public void setPriceAfterCouponName(String priceAfterCouponName) {
        this.priceAfterCouponName = priceAfterCouponName;
    }
}
