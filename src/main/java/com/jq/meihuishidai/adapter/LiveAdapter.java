/*
 * Fills a list row from a LiveBean, showing either a goods panel or a plain picture-and-text
 * panel. getView recycles rows through a ViewHolder that is stored as the view's tag and filled by
 * ButterKnife. The item's isDetails flag picks which of the two layouts is visible. The shared
 * AlibcTradeExtend opens the goods url when the purchase button is tapped, which requires the
 * adapter's context to be a MainActivity or a ReviewInfoActivity.
 */
package com.jq.meihuishidai.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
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
import com.jq.meihuishidai.activity.MainActivity;
import com.jq.meihuishidai.activity.ReviewInfoActivity;
import com.jq.meihuishidai.bean.LiveBean;
import com.jq.meihuishidai.extend.AlibcTradeExtend;
import com.jq.meihuishidai.widget.StateButton;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class LiveAdapter extends BaseAbsAdapter<LiveBean> {

    /**
     * Created once per adapter and reused by the button click of every row.
     */
    private AlibcTradeExtend alibcTradeExtend;

    public LiveAdapter(Context context) {
        super(context);
        alibcTradeExtend = new AlibcTradeExtend();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated, bound and scaled by AutoUtils once. A recycled row reuses the
        // holder saved in its tag, so its views keep the previous item's content until they are
        // overwritten below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_live_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // OR-ing the strike-through flag into the paint has no further effect once it is set, so
        // repeating it on every bind is harmless and keeps recycled rows struck through.
        holder.originalPriceTv.getPaint().setFlags(holder.originalPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        final LiveBean item = getItem(position);
        if (item.isDetails) {
            holder.normalLayout.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.VISIBLE);

            if(item.goodsBean != null) {
                Glide.with(mContext).load(item.goodsBean.goods_img).placeholder(R.mipmap.allmorentu).into(holder.bottomPictureIv);

                holder.nameTv.setText(item.goodsBean.goods_name);
                holder.bottomDescTv.setText(item.goodsBean.goods_desc);
                holder.priceTv.setText("\u00A5" + item.goodsBean.price);
                holder.originalPriceTv.setText("\u00A5" + item.goodsBean.goods_price);
                holder.wayTv.setText("from" + item.goodsBean.way);
                holder.bottomDescTv.setText(item.goodsBean.goods_desc);
            } else {
                // Loading a null model with a placeholder replaces any image left over from a
                // recycled row. The texts are blanked for the same reason.
                Glide.with(mContext).load((String) null).placeholder(R.mipmap.allmorentu).into(holder.bottomPictureIv);

                holder.nameTv.setText("");
                holder.bottomDescTv.setText("");
                holder.priceTv.setText("");
                holder.originalPriceTv.setText("");
                holder.wayTv.setText("");
            }
            // The button appears only when goodsBean exists and its url is non-empty, so a url of
            // "" hides it.
            if(item.goodsBean == null || TextUtils.isEmpty(item.goodsBean.url)){
                holder.seckillBtn.setVisibility(View.GONE);
            }else{
                holder.seckillBtn.setVisibility(View.VISIBLE);
            }
            // The listener is replaced on every bind so that it captures this position's item. It
            // checks the url again at click time, and without one it shows a short toast instead
            // of opening anything.
            holder.seckillBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if((item.goodsBean != null) && !TextUtils.isEmpty(item.goodsBean.url)){
                        Activity activity;
                        if (mContext instanceof MainActivity) {
                            activity = (MainActivity) mContext;
                        } else {
                            activity = (ReviewInfoActivity) mContext;
                        }
                        alibcTradeExtend.showByH5(activity, item.goodsBean.url, item.goodsBean.activity_id);
                    }else{
                        ToastUtils.showShortToast(mContext,"URL已经失效");
                    }


                }
            });
        } else {
            // Only the picture and description are set here. The hidden goods panel keeps whatever
            // an earlier item left in it.
            holder.normalLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.GONE);

            Glide.with(mContext).load(item.img).placeholder(R.mipmap.allmorentu).into(holder.pictureIv);

            holder.descTv.setText(item.description);

        }
        return convertView;
    }

    /**
     * Holds the row's views. The fields are package-visible so the ViewBinder in this package can
     * assign and clear them.
     */
    static class ViewHolder {
        @Bind(R.id.picture_iv)
        ImageView pictureIv;
        @Bind(R.id.desc_tv)
        TextView descTv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.normal_layout)
        LinearLayout normalLayout;

        @Bind(R.id.bottom_picture_iv)
        ImageView bottomPictureIv;
        @Bind(R.id.price_tv)
        TextView priceTv;
        @Bind(R.id.original_price_tv)
        TextView originalPriceTv;
        @Bind(R.id.way_tv)
        TextView wayTv;
        @Bind(R.id.bottom_desc_tv)
        TextView bottomDescTv;
        @Bind(R.id.bottom_layout)
        LinearLayout bottomLayout;
        @Bind(R.id.seckill_btn)
        StateButton seckillBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
