/*
 * Looks up each of the eight widgets the share dialog uses by resource id in the given source and
 * assigns it to the field of the same name on the target dialog. unbind clears those same fields
 * again. findRequiredView reports a failure naming the field in the description string when an id
 * is missing from the layout. castView converts the found View to the field's declared type. Any
 * field added to bind needs a matching null assignment in unbind, or the dialog keeps holding that
 * view after unbinding.
 */
package com.jq.meihuishidai.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ShareProductDialog$$ViewBinder<T extends ShareProductDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * The target is only usable after this runs, so it must be called after the dialog's content
   * view has been set, or every lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_product_pic_iv, "field 'picIV'");
    target.picIV = finder.castView(view, R.id.share_product_pic_iv, "field 'picIV'");
    view = finder.findRequiredView(source, R.id.share_product_name_tv, "field 'nameTV'");
    target.nameTV = finder.castView(view, R.id.share_product_name_tv, "field 'nameTV'");
    view = finder.findRequiredView(source, R.id.share_product_reward_tv, "field 'rewardTV'");
    target.rewardTV = finder.castView(view, R.id.share_product_reward_tv, "field 'rewardTV'");
    view = finder.findRequiredView(source, R.id.share_product_reward_layout, "field 'rewardLayout'");
    target.rewardLayout = finder.castView(view, R.id.share_product_reward_layout, "field 'rewardLayout'");
    view = finder.findRequiredView(source, R.id.share_product_submit_btn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.share_product_submit_btn, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.share_product_close_ib, "field 'closeBtn'");
    target.closeBtn = finder.castView(view, R.id.share_product_close_ib, "field 'closeBtn'");
    view = finder.findRequiredView(source, R.id.couposlayout, "field 'couposlayout'");
    target.couposlayout = finder.castView(view, R.id.couposlayout, "field 'couposlayout'");
    // The layout id is spelled counpons while the field is coupons; each spelling must match its
    // own declaration for the lookup and the assignment to compile.
    view = finder.findRequiredView(source, R.id.counpons, "field 'coupons'");
    target.coupons = finder.castView(view, R.id.counpons, "field 'coupons'");
  }

  /**
   * Clears only the field references; nothing here detaches listeners or touches the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.picIV = null;
    target.nameTV = null;
    target.rewardTV = null;
    target.rewardLayout = null;
    target.submitBtn = null;
    target.closeBtn = null;
    target.couposlayout = null;
    target.coupons = null;
  }
}
