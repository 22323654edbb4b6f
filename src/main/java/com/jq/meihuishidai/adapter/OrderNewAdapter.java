/*
 * Fills rows of an order list from OrderBean data and draws one of four kinds of row into the same
 * item layout. Shopping orders match goods_type "0" or "2", or goods_id "-999". Phone-credit
 * top-ups and withdrawal requests follow, and a fallback blanks everything except the name.
 * getView reuses a recycled row through the ViewHolder kept in its tag, then sets the image, state
 * label and colour, the optional second time line, the price and the integral. When
 * CommonUtil.isCashDisplay() is true, the integral text already written is read back and
 * reformatted as money, so that step must come after it is set.
 */
package com.jq.meihuishidai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.bean.OrderBean;
import com.jq.meihuishidai.util.CommonUtil;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Items come from BaseAbsAdapter, which also supplies mInflater and mContext; this class only
 * draws the rows.
 */
public class OrderNewAdapter extends BaseAbsAdapter<OrderBean> {
    public OrderNewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OrderNewAdapter.ViewHolder holder;
        if (view == null) {
            // Inflating against the parent with attachToRoot false applies the row root's layout
            // params without adding it to the list. AutoUtils.autoSize runs only on a fresh view,
            // so a recycled row is not resized again.
            view = mInflater.inflate(R.layout.item_order_new_list, viewGroup, false);
            holder = new OrderNewAdapter.ViewHolder(view);
            view.setTag(holder);
            AutoUtils.autoSize(view);
        } else {
            holder = (OrderNewAdapter.ViewHolder) view.getTag();
        }
        OrderBean bean = getItem(i);
        // The goods_id test lets a row of any goods_type be drawn as a shopping order, so it takes
        // priority over the phone-credit and withdrawal tests below.
        if ("0".equals(bean.goods_type) || "2".equals(bean.goods_type) || "-999".equals(bean.goods_id)) {
            if (!TextUtils.isEmpty(bean.goods_img)) {
                // Glide shows the placeholder while loading; with an empty URL the placeholder
                // resource is set directly instead.
                Glide.with(mContext).load(bean.goods_img).placeholder(R.mipmap.allmorentu).into(holder.goodsImgIv);
            } else {
                holder.goodsImgIv.setImageResource(R.mipmap.allmorentu);
            }
            // Only states "0", "1", "3" and "4" set the state label and the time line. For any
            // other value these views keep whatever the recycled row last showed. Paid rows show
            // pay_time and settled rows show receive_time.
            switch (bean.state) {
                case "0":
                    holder.goodsStateTv.setText("待付款");
                    holder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    holder.otherTimeLayout.setVisibility(View.INVISIBLE);
                    break;
                case "1":
                    holder.goodsStateTv.setText("已付款");
                    holder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    holder.otherTimeTitleTv.setText("付款时间：");
                    holder.otherTimeContentTv.setText(bean.pay_time);
                    holder.otherTimeLayout.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    holder.goodsStateTv.setText("已结算");
                    holder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    holder.otherTimeTitleTv.setText("结算时间：");
                    holder.otherTimeContentTv.setText(bean.receive_time);
                    holder.otherTimeLayout.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    holder.goodsStateTv.setText("已失效");
                    holder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                    holder.otherTimeLayout.setVisibility(View.INVISIBLE);
                    break;
            }
            holder.goodsNameTv.setText(bean.goods_name);
            holder.priceTitleTv.setText("付款金额");
            // Price and integral are shown as given for states "0", "1" and "3": grey while
            // unpaid, primary colour once paid or settled. Any other state shows zero amounts in
            // grey; for example, state "4" with goods_price "12.50" still shows ¥0.00.
            if ("0".equals(bean.state)) {
                holder.priceTv.setText("¥" + bean.goods_price);
                holder.integralTv.setText(bean.integral);
                holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                holder.integralTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
            } else if ("1".equals(bean.state) || "3".equals(bean.state)) {
                holder.priceTv.setText("¥" + bean.goods_price);
                holder.integralTv.setText(bean.integral);
                holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.integralTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.priceTv.setText("¥0.00");
                holder.integralTv.setText("0");
                holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                holder.integralTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
            }
            // The integral text set just above is converted by convertIntegralDisplayWithoutUnit
            // and prefixed with ¥. If the conversion throws, the raw integral text stays and only
            // the title has changed.
            if (CommonUtil.isCashDisplay()) {
                holder.integralTitleTv.setText("购物返利");
                try {
                    String cash = holder.integralTv.getText().toString();
                    holder.integralTv.setText("¥" + CommonUtil.convertIntegralDisplayWithoutUnit(cash));
                } catch (Exception e) {
                }
            } else {
                holder.integralTitleTv.setText("订单积分");
            }
        } else {
            // Phone-credit rows are matched by goods_type "1" or by the name text.
            if ("1".equals(bean.goods_type) || (bean.goods_name != null && bean.goods_name.contains("兑换话费"))) {
                Glide.with(mContext).load(bean.goods_img).placeholder(R.mipmap.ic_phone_large).into(holder.goodsImgIv);
                switch (bean.state) {
                    case "1":
                        holder.goodsStateTv.setText("已充值");
                        holder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        holder.otherTimeLayout.setVisibility(View.INVISIBLE);
                        break;
                    case "3":
                        holder.goodsStateTv.setText("充值成功");
                        holder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        holder.otherTimeTitleTv.setText("结算时间：");
                        holder.otherTimeContentTv.setText(bean.receive_time);
                        holder.otherTimeLayout.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        holder.goodsStateTv.setText("充值失败");
                        holder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                        holder.otherTimeLayout.setVisibility(View.INVISIBLE);
                        break;
                }
                // Requires goods_name to contain "：" followed by text containing "元", because the
                // amount is taken from the start of the second part up to that character.
                // Otherwise the indexing or substring throws out of getView. For example, "X：50元"
                // gives the title line X and the price ¥50. The title's second line is goods_price
                // passed through CommonUtil.anonymousName, not a price.
                String[] name = bean.goods_name.split("：");
                holder.goodsNameTv.setText(name[0] + "\n" + CommonUtil.anonymousName(bean.goods_price));
                holder.priceTitleTv.setText("充值金额");
                holder.priceTv.setText("¥" + name[1].substring(0, name[1].indexOf("元")));
                // The amount parsed from the name is shown in every state. Only paid ("1") and
                // settled ("3") top-ups show the integral, both in the primary colour; other
                // states show 0 in grey.
                if ("1".equals(bean.state) || "3".equals(bean.state)) {
                    holder.integralTv.setText(bean.integral);
                    holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    holder.integralTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.integralTv.setText("0");
                    holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                    holder.integralTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                }
                // Same cash conversion as for shopping orders, but with a balance-deduction title
                // in place of the rebate title.
                if (CommonUtil.isCashDisplay()) {
                    holder.integralTitleTv.setText("扣除余额");
                    try {
                        String cash = holder.integralTv.getText().toString();
                        holder.integralTv.setText("¥" + CommonUtil.convertIntegralDisplayWithoutUnit(cash));
                    } catch (Exception e) {
                    }
                } else {
                    holder.integralTitleTv.setText("抵扣积分");
                }
            } else {
                // A withdrawal row needs a non-empty name containing "提现申请". A row that fails both
                // this test and the phone-credit test goes to the blank fallback below.
                if (!StringUtils.isEmpty(bean.goods_name) && bean.goods_name.contains("提现申请")) {
                    Glide.with(mContext).load(bean.goods_img).placeholder(R.mipmap.ic_cash_large).into(holder.goodsImgIv);
                    switch (bean.state) {
                        case "0":
                            holder.goodsStateTv.setText("待处理");
                            holder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                            holder.otherTimeLayout.setVisibility(View.INVISIBLE);
                            break;
                        case "3":
                            holder.goodsStateTv.setText("提现成功");
                            holder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                            holder.otherTimeTitleTv.setText("结算时间：");
                            holder.otherTimeContentTv.setText(bean.receive_time);
                            holder.otherTimeLayout.setVisibility(View.VISIBLE);
                            break;
                        case "4":
                            holder.goodsStateTv.setText("提现失败");
                            holder.goodsStateTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                            holder.otherTimeLayout.setVisibility(View.INVISIBLE);
                            break;
                    }
                    String[] name = bean.goods_name.split("：");
                    holder.priceTitleTv.setText("提现金额");
                    holder.integralTitleTv.setText("抵扣积分");
                    // The amount is parsed as for phone credit, but a name without a part after
                    // the colon, or without "元", leaves the price empty instead of throwing.
                    try {
                        holder.priceTv.setText("¥" + name[1].substring(0, name[1].indexOf("元")));
                    } catch (Exception e) {
                        holder.priceTv.setText("");
                    }
                    // Pending ("0") and successful ("3") withdrawals show the integral, in grey
                    // while pending. Any other state shows 0 in grey and builds the title from a
                    // trimmed goods_price instead.
                    if ("0".equals(bean.state) || "3".equals(bean.state)) {
                        holder.goodsNameTv.setText(name[0] + "\n" + CommonUtil.anonymousName(bean.goods_price));
                        holder.integralTv.setText(bean.integral);
                        if ("0".equals(bean.state)) {
                            holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                            holder.integralTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                        } else {
                            holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                            holder.integralTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        }
                    } else {
                        // The title is the text before the first colon, plus goods_price cut at
                        // its first "["; for example, "abc[x]" passes "abc" to anonymousName. With
                        // no colon, indexOf returns -1 and substring throws, so the name view
                        // keeps its previous text.
                        try {
                            holder.goodsNameTv.setText(bean.goods_name.substring(0, bean.goods_name.indexOf("：")) + "\n" + CommonUtil.anonymousName(bean.goods_price.split("\\[")[0]));
                        } catch (Exception e) {
                        }
                        holder.integralTv.setText("0");
                        holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                        holder.integralTv.setTextColor(mContext.getResources().getColor(R.color.font_gray));
                    }
                    // Same conversion step as the other branches. The title set here replaces the
                    // one set a few lines above.
                    if (CommonUtil.isCashDisplay()) {
                        holder.integralTitleTv.setText("扣除余额");
                        try {
                            String cash = holder.integralTv.getText().toString();
                            holder.integralTv.setText("¥" + CommonUtil.convertIntegralDisplayWithoutUnit(cash));
                        } catch (Exception e) {
                        }
                    } else {
                        holder.integralTitleTv.setText("抵扣积分");
                    }
                } else {
                    // Rows of none of the three kinds show only their name and the default image.
                    // Every other text is cleared and the time line hidden, so a recycled row
                    // shows none of its earlier values.
                    holder.goodsImgIv.setImageResource(R.mipmap.allmorentu);
                    holder.goodsStateTv.setText("");
                    holder.otherTimeLayout.setVisibility(View.INVISIBLE);
                    holder.priceTitleTv.setText("");
                    holder.priceTv.setText("");
                    holder.integralTitleTv.setText("");
                    holder.integralTv.setText("");
                    holder.goodsNameTv.setText(bean.goods_name);
                }
            }
        }
        // Runs for every kind of row after the branches, so the creation time is always rewritten
        // on a recycled row.
        holder.createTimeTv.setText(bean.order_time);
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.item_order_new_iv)
        ImageView goodsImgIv;
        @Bind(R.id.item_order_new_name_tv)
        TextView goodsNameTv;
        @Bind(R.id.item_order_new_state_tv)
        TextView goodsStateTv;
        @Bind(R.id.item_order_new_createTime_tv)
        TextView createTimeTv;
        @Bind(R.id.item_order_new_otherTime_layout)
        LinearLayout otherTimeLayout;
        @Bind(R.id.item_order_new_otherTimeTitle_tv)
        TextView otherTimeTitleTv;
        @Bind(R.id.item_order_new_otherTimeContent_tv)
        TextView otherTimeContentTv;
        @Bind(R.id.item_order_new_price_tv)
        TextView priceTv;
        @Bind(R.id.item_order_new_integral_tv)
        TextView integralTv;
        @Bind(R.id.item_order_new_priceTitle_tv)
        TextView priceTitleTv;
        @Bind(R.id.item_order_new_integralTitle_tv)
        TextView integralTitleTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
