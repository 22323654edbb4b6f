/*
 * Fills each row of a browsing-history list from a BrowseLogBean: a two-option store badge, the
 * title, the browse time, original and post-coupon prices, coupon amount, sales count and a
 * thumbnail. Row views are recycled through a ViewHolder kept in the view tag, so every view is
 * set again on each call. The title is split across two TextViews after layout. The first TextView
 * shows what fits on its first line, and a one-shot pre-draw listener moves the rest into the
 * second. Missing price, coupon and sales strings fall back to zero-valued labels.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.BrowseLogBean;
import com.jq.meihuishidai.util.DisplayImageOptionsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.adapter.BaseAbsAdapter;

/**
 * 浏览记录适配器
 */
public class LogsAdapter extends BaseAbsAdapter<BrowseLogBean> {
    Context context;
    LayoutInflater inflater;

    /**
     * The same context goes to the base adapter and to the inflater used for every new row.
     */
    public LogsAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Views are looked up only here, once per newly inflated row; after that the holder
            // cached in the tag is reused.
            convertView = inflater.inflate(R.layout.logs_item, null);
            viewHolder = new ViewHolder();
            viewHolder.goods_date = (TextView) convertView.findViewById(R.id.browse_date);
            viewHolder.goods_title = (TextView) convertView.findViewById(R.id.goods_title);
            viewHolder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            viewHolder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            viewHolder.goods_coupon = (TextView) convertView.findViewById(R.id.goods_coupon);
            viewHolder.title_iv = (TextView) convertView.findViewById(R.id.isTmall);
            viewHolder.goods_title2 = (TextView) convertView.findViewById(R.id.goods_title2);
            viewHolder.logs_orig_price = (TextView) convertView.findViewById(R.id.logs_orig_price);
            viewHolder.buynum = (TextView) convertView.findViewById(R.id.buynum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final BrowseLogBean bean = getItem(position);
        // Any value other than 1 gets the 淘宝 badge, so a recycled row always shows one of the two
        // badges.
        if (bean.getIsTmall() == 1) {//天猫
            viewHolder.title_iv.setBackgroundResource(R.drawable.button_tamall);
            viewHolder.title_iv.setText("天猫");
        } else {
            viewHolder.title_iv.setBackgroundResource(R.drawable.button_tabao);
            viewHolder.title_iv.setText("淘宝");
        }
        final String titleString = bean.getTitle();
        // An empty title also hides the second line; otherwise a recycled row could keep showing
        // the previous item's overflow text.
        if (titleString == null || titleString.equals("")) {
            viewHolder.goods_title.setText("");
            viewHolder.goods_title2.setVisibility(View.GONE);
        } else {
            viewHolder.goods_title.setText(titleString);
            // A final copy is needed because the anonymous listener below captures it.
            final ViewHolder holder = viewHolder;
            // 布局完成后才能拿到第一行的范围，超出第一行的部分放到第二个TextView
            ViewTreeObserver vto = holder.goods_title.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Remove after the first run so it doesn't fire forever
                    ViewTreeObserver vto = holder.goods_title.getViewTreeObserver();
                    vto.removeOnPreDrawListener(this);
                    // getLineEnd(0) is the character index just past the first displayed line, so
                    // end is how many characters fit on that line.
                    Layout layout = holder.goods_title.getLayout();
                    int start = layout.getLineStart(0);
                    int end = layout.getLineEnd(0);
                    String secondString = "";
                    // firstString.length() + start equals end, so the remainder starts right after
                    // the first line. For example, a 30-character title whose first line ends at
                    // 18 puts characters 18 to 29 in goods_title2. A title that fits entirely
                    // (length not above end) leaves secondString empty.
                    if (titleString.length() > end) {
                        String firstString = titleString.substring(start, end);
                        secondString = titleString.substring(firstString.length() + start);
                    }
                    if (secondString == null || secondString.equals("")) {
                        holder.goods_title2.setVisibility(View.GONE);
                    } else {
                        holder.goods_title2.setVisibility(View.VISIBLE);
                        holder.goods_title2.setText(secondString);
                    }
                    // Returning false cancels this drawing pass, so the row is not drawn before
                    // goods_title2 has been updated.
                    return false;
                }
            });
        }
        viewHolder.goods_date.setText(bean.getBrowseTime());
        String price = bean.getPrice();
        // Prices are shown as text and never parsed, so any non-empty string is displayed after
        // the ¥ sign, and a missing one shows ¥0.
        if (price == null || price.equals("")) {
            viewHolder.logs_orig_price.setText("¥0");
        } else {
            viewHolder.logs_orig_price.setText("¥" + price);
        }
        String afterCoupons = bean.getPriceAfterCoupons();
        if (afterCoupons == null || afterCoupons.equals("")) {
            viewHolder.goods_price.setText("¥0");
        } else {
            viewHolder.goods_price.setText("¥" + afterCoupons);
        }
        String coupon = bean.getCouponAmount();
        // Coupon and sales follow the same rule as the prices: null or empty becomes 0 before the
        // unit suffix is added.
        if (coupon == null || coupon.equals("")) {
            viewHolder.goods_coupon.setText("0元券");
        } else {
            viewHolder.goods_coupon.setText(coupon + "元券");
        }
        String num = bean.getSales();
        if (num == null || num.equals("")) {
            viewHolder.buynum.setText("0人抢购");
        } else {
            viewHolder.buynum.setText(num + "人抢购");
        }
        String picUrl = bean.getImg();
        if (picUrl != null && !picUrl.equals("") && !picUrl.startsWith("http")) {
            picUrl = "http:" + picUrl;
        }
        if (picUrl != null && !picUrl.equals("")) {
            picUrl=picUrl + "_160x160.jpg";
        }
        // displayImage runs even when picUrl is null or empty, so the recycled ImageView always
        // gets a new request using the small rounded-image options.
        ImageLoader.getInstance().displayImage(picUrl, viewHolder.goods_img, DisplayImageOptionsUtil.getDisplayRoundLittleImageOptions());
        return convertView;
    }

    /**
     * Holds the row views found once at inflation and reused through the view tag.
     */
    class ViewHolder {
        TextView goods_date;
        TextView goods_title;
        ImageView goods_img;
        TextView goods_price;
        TextView goods_coupon;
        TextView title_iv;
        TextView goods_title2;
        TextView logs_orig_price;
        TextView buynum;
    }

}
