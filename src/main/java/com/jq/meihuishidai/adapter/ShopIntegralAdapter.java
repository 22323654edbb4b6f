/*
 * Renders rows of integral draw goods from GoodsBean items, using mInflater, mContext and getItem
 * from BaseAbsAdapter. Each row shows the picture, name, reference price, a progress bar and
 * amounts derived from integral, total and residue. A join button's action depends on residue. At
 * zero it opens IntegralWinnerActivity with the item id. Otherwise, when CommonUtil.checkPhone()
 * is true, it shows a ShopConfirmDialog, calls ActivityAPI.integralJoin with the amount read from
 * that dialog, shows a CommonConfirmDialog on success and then posts ShopIntegralEven on the
 * default EventBus. When CommonUtil.isCashDisplay() is true, amounts appear as ¥ money text;
 * otherwise they appear as integral counts.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jq.meihuishidai.R;
import com.jq.meihuishidai.activity.IntegralWinnerActivity;
import com.jq.meihuishidai.api.ActivityAPI;
import com.jq.meihuishidai.bean.GoodsBean;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.evenbus.ShopIntegralEven;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.widget.CommonConfirmDialog;
import com.jq.meihuishidai.widget.DialogCloseListener;
import com.jq.meihuishidai.widget.ShopConfirmDialog;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ShopIntegralAdapter extends BaseAbsAdapter<GoodsBean> {
    public ShopIntegralAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent with false gives the row the list's layout params without
            // attaching it. AutoUtils.autoSize runs once per new row, so recycled rows are not
            // rescaled again.
            convertView = mInflater.inflate(R.layout.item_shop_integral_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsBean item = getItem(position);
        // Glide shows allmorentu until the goods image loads, and a new into() on a recycled
        // ImageView replaces its earlier request.
        Glide.with(mContext).load(item.goods_img).placeholder(R.mipmap.allmorentu).into(holder.pictureIv);
        holder.nameTv.setText(item.goods_name);
        holder.referencePrice.setText("市场参考价：" + item.goods_price);
        // Example: total 50 and residue 20 give (50-20)/50 = 0.6, formatted as "0.60" and set as
        // progress 60. Locale.ROOT keeps '.' as the decimal point so Double.valueOf can parse the
        // formatted string.
        if (item.residue > 0) {
            float num = (float) (item.total - item.residue) / item.total;
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ROOT));
            String s = df.format(num);
            holder.schedulePb.setProgress((int) (Double.valueOf(s) * 100));
            holder.joinTv.setText("立即参与");
            holder.awardIv.setVisibility(View.GONE);
        } else {
            // A residue of zero or below counts as finished: the bar is full and the button text
            // switches to the winner list.
            holder.schedulePb.setProgress(100);
            holder.joinTv.setText("中奖名单");
            // An award of "0" shows the success badge and "1" the fail badge; anything else hides
            // the badge. Hiding is needed because rows are recycled.
            if ("0".equals(item.award)) {
                holder.awardIv.setImageResource(R.mipmap.ic_award_success);
                holder.awardIv.setVisibility(View.VISIBLE);
            } else if ("1".equals(item.award)) {
                holder.awardIv.setImageResource(R.mipmap.ic_award_fail);
                holder.awardIv.setVisibility(View.VISIBLE);
            } else {
                holder.awardIv.setVisibility(View.GONE);
            }
        }
        //已参与
        int left = Integer.valueOf(item.integral)  * (item.total - item.residue);
        //判断是否是金额展示
        if (CommonUtil.isCashDisplay()) {
            // item.integral must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException. In cash mode, with integral "200", total 50 and residue 20:
            // left = 200*30 = 6000, and the progress text reads "60/100" after integer division by
            // 100. The ¥ texts go through convertIntegralDisplayWithoutUnit.
            holder.totalIntegralTipTv.setText("总需金额");
            holder.integralTipTv.setText("参与金额");
            holder.totalIntegralTv.setText("¥"+CommonUtil.convertIntegralDisplayWithoutUnit(""+(Integer.valueOf(item.integral)  * item.total)));
            holder.integralTv.setText("¥"+CommonUtil.convertIntegralDisplayWithoutUnit(item.integral));
            holder.scheduleTv.setText(left/100 + "/" + (Integer.valueOf(item.integral) * item.total/100));
        } else {
            // Without cash mode the same example shows total "10000" and progress "6000/10000".
            // The two label texts are set only in cash mode, so here they keep the layout's text.
            holder.totalIntegralTv.setText("" + (Integer.valueOf(item.integral) * item.total));
            holder.integralTv.setText(item.integral);
            holder.scheduleTv.setText(left + "/" + (Integer.valueOf(item.integral) * item.total));
        }
        // Sets the bar again from the amounts, replacing the value set above. For a positive
        // integral, left / (integral*total) equals (total - residue) / total, so both give 60 in
        // the example.
        float num = (float) left / (Integer.valueOf(item.integral) * item.total);
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ROOT));
        String s = df.format(num);
        holder.schedulePb.setProgress((int) (Double.valueOf(s) * 100));
        // The lambda captures this bind's item, so a recycled row's button acts on the entry now
        // shown.
        holder.joinTv.setOnClickListener(v -> {
            // Only a residue of exactly 0 opens the winner list, passing the item id under the
            // "activity_id" extra.
            if (item.residue == 0) {
                Intent intent = new Intent(mContext, IntegralWinnerActivity.class);
                intent.putExtra("activity_id", item.id);
                mContext.startActivity(intent);
            } else {
                // When checkPhone returns false, the click does nothing more here.
                if(CommonUtil.checkPhone()){
                    // The dialog gets one share's integral and the full integral*total (200 and
                    // 10000 in the example above) before show().
                    new ShopConfirmDialog(mContext, new DialogCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean isConfirm) {
                            if (isConfirm) {
                                // The amount to submit is read back from the dialog itself, so the
                                // same value goes to integralJoin and into the message.
                                int actionIntegral = ((ShopConfirmDialog) dialog).getActionIntegral();
                                // mContext is cast to Activity for DialogCallback, so this adapter
                                // has to be built with an Activity context or the click throws
                                // ClassCastException.
                                ActivityAPI.integralJoin(mContext, item.id, actionIntegral, new DialogCallback<LzyResponse<Map<String, Object>>>((Activity) mContext) {
                                    @Override
                                    public void onSuccess(LzyResponse<Map<String, Object>> mapLzyResponse, Call call, Response response) {
                                        // The message states the amount in integral, or through
                                        // convertIntegralDisplay in cash mode.
                                        String msg = "您共计投入" + actionIntegral + "积分，请关注开奖信息，并确定已经填写收货地址，如未填写，请到【会员中心】进行填写";
                                        if (CommonUtil.isCashDisplay()) {
                                            msg = "您共计投入" + CommonUtil.convertIntegralDisplay(""+actionIntegral) + "，请关注开奖信息，并确定已经填写收货地址，如未填写，请到【会员中心】进行填写";
                                        }
                                        new CommonConfirmDialog(mContext, msg, new DialogCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean isConfirm) {
                                                // The event is posted whichever way this dialog
                                                // closes, since isConfirm is not checked here.
                                                EventBus.getDefault().post(new ShopIntegralEven());
                                            }
                                        }).show();
                                    }
                                });
                            }
                        }
                    }).setIntegralTimes(Integer.valueOf(item.integral))
                            .setGoodsTotalIntegral(Integer.valueOf(item.integral) * item.total).show();
                }
            }
        });
        return convertView;
    }

    /**
     * Filled by ButterKnife in the constructor from the ids in item_shop_integral_list.
     */
    static class ViewHolder {
        @Bind(R.id.picture_iv)
        ImageView pictureIv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.integral_tv)
        TextView integralTv;
        @Bind(R.id.reference_price)
        TextView referencePrice;
        @Bind(R.id.schedule_pb)
        ProgressBar schedulePb;
        @Bind(R.id.schedule_tv)
        TextView scheduleTv;
        @Bind(R.id.total_integral_tv)
        TextView totalIntegralTv;
        @Bind(R.id.join_tv)
        TextView joinTv;
        @Bind(R.id.award_iv)
        ImageView awardIv;
        @Bind(R.id.total_integral_tip_tv)
        TextView totalIntegralTipTv;
        @Bind(R.id.integral_tip_tv)
        TextView integralTipTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
