/*
 * Looks up the six widgets of the shop confirm dialog by resource id and assigns them to the
 * target's fields. The submit and cancel views also get listeners that forward clicks to the
 * target's onClick. DebouncingOnClickListener drops a rapid repeat click before handing it on, so
 * one tap triggers onClick once. unbind clears the field references.
 */
package com.jq.meihuishidai.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.meihuishidai.R;

public class ShopConfirmDialog$$ViewBinder<T extends ShopConfirmDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopConfirmDialog_reduce_iv, "field 'reduceIv'");
    target.reduceIv = finder.castView(view, R.id.shopConfirmDialog_reduce_iv, "field 'reduceIv'");
    view = finder.findRequiredView(source, R.id.shopConfirmDialog_plus_iv, "field 'plusIv'");
    target.plusIv = finder.castView(view, R.id.shopConfirmDialog_plus_iv, "field 'plusIv'");
    view = finder.findRequiredView(source, R.id.shopConfirmDialog_integral_tv, "field 'integralTv'");
    target.integralTv = finder.castView(view, R.id.shopConfirmDialog_integral_tv, "field 'integralTv'");
    // The description names both the field and the method, so a missing submit view is reported
    // against both.
    view = finder.findRequiredView(source, R.id.shopConfirmDialog_submit, "field 'submitTv' and method 'onClick'");
    target.submitTv = finder.castView(view, R.id.shopConfirmDialog_submit, "field 'submitTv'");
    // target is final so this listener can capture it; onClick tells submit and cancel apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopConfirmDialog_cancel, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = finder.castView(view, R.id.shopConfirmDialog_cancel, "field 'cancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopConfirmDialog_tip_tv, "field 'tipTv'");
    target.tipTv = finder.castView(view, R.id.shopConfirmDialog_tip_tv, "field 'tipTv'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.reduceIv = null;
    target.plusIv = null;
    target.integralTv = null;
    target.submitTv = null;
    target.cancelTv = null;
    target.tipTv = null;
  }
}
