/*
 * Binds and releases the eleven view references of an OrderNewAdapter.ViewHolder for ButterKnife.
 * bind looks up each view by its layout id inside the source view and casts it to the field's
 * type. unbind sets every one of those fields back to null. The holder's constructor calls
 * ButterKnife.bind(this, view), which leads to bind here, so all fields are filled before getView
 * reads them.
 */
package com.jq.meihuishidai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class OrderNewAdapter$ViewHolder$$ViewBinder<T extends com.jq.meihuishidai.adapter.OrderNewAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing from the inflated row layout, and the quoted
     * field name is used in that failure's message. castView then gives the view the field's
     * declared type, so a widget of the wrong class fails here rather than later in getView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup: each pair of lines finds a view and then stores it
        // on the holder.
        View view;
        view = finder.findRequiredView(source, R.id.item_order_new_iv, "field 'goodsImgIv'");
        target.goodsImgIv = finder.castView(view, R.id.item_order_new_iv, "field 'goodsImgIv'");
        view = finder.findRequiredView(source, R.id.item_order_new_name_tv, "field 'goodsNameTv'");
        target.goodsNameTv = finder.castView(view, R.id.item_order_new_name_tv, "field 'goodsNameTv'");
        view = finder.findRequiredView(source, R.id.item_order_new_state_tv, "field 'goodsStateTv'");
        target.goodsStateTv = finder.castView(view, R.id.item_order_new_state_tv, "field 'goodsStateTv'");
        view = finder.findRequiredView(source, R.id.item_order_new_createTime_tv, "field 'createTimeTv'");
        target.createTimeTv = finder.castView(view, R.id.item_order_new_createTime_tv, "field 'createTimeTv'");
        view = finder.findRequiredView(source, R.id.item_order_new_otherTime_layout, "field 'otherTimeLayout'");
        target.otherTimeLayout = finder.castView(view, R.id.item_order_new_otherTime_layout, "field 'otherTimeLayout'");
        view = finder.findRequiredView(source, R.id.item_order_new_otherTimeTitle_tv, "field 'otherTimeTitleTv'");
        target.otherTimeTitleTv = finder.castView(view, R.id.item_order_new_otherTimeTitle_tv, "field 'otherTimeTitleTv'");
        view = finder.findRequiredView(source, R.id.item_order_new_otherTimeContent_tv, "field 'otherTimeContentTv'");
        target.otherTimeContentTv = finder.castView(view, R.id.item_order_new_otherTimeContent_tv, "field 'otherTimeContentTv'");
        view = finder.findRequiredView(source, R.id.item_order_new_price_tv, "field 'priceTv'");
        target.priceTv = finder.castView(view, R.id.item_order_new_price_tv, "field 'priceTv'");
        view = finder.findRequiredView(source, R.id.item_order_new_integral_tv, "field 'integralTv'");
        target.integralTv = finder.castView(view, R.id.item_order_new_integral_tv, "field 'integralTv'");
        view = finder.findRequiredView(source, R.id.item_order_new_priceTitle_tv, "field 'priceTitleTv'");
        target.priceTitleTv = finder.castView(view, R.id.item_order_new_priceTitle_tv, "field 'priceTitleTv'");
        view = finder.findRequiredView(source, R.id.item_order_new_integralTitle_tv, "field 'integralTitleTv'");
        target.integralTitleTv = finder.castView(view, R.id.item_order_new_integralTitle_tv, "field 'integralTitleTv'");
    }

    /**
     * Clears the same eleven fields that bind set, so the holder keeps no view references
     * afterwards. Only the holder's fields are touched; the views themselves are left as they are.
     */
    @Override public void unbind(T target) {
        target.goodsImgIv = null;
        target.goodsNameTv = null;
        target.goodsStateTv = null;
        target.createTimeTv = null;
        target.otherTimeLayout = null;
        target.otherTimeTitleTv = null;
        target.otherTimeContentTv = null;
        target.priceTv = null;
        target.integralTv = null;
        target.priceTitleTv = null;
        target.integralTitleTv = null;
    }
}
