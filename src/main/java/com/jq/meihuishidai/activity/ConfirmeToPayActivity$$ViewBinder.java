/*
 * Generated ButterKnife binder that connects the five @Bind fields of the payment-choice activity
 * to their layout views. bind looks up each id in source with a required lookup, which throws when
 * the id is missing, and casts the view to the field's type. unbind nulls the same fields so the
 * activity stops holding the views.
 */
package com.jq.meihuishidai.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class ConfirmeToPayActivity$$ViewBinder<T extends ConfirmeToPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names appear only in the error message when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mybag, "field 'mybagcheck'");
    target.mybagcheck = finder.castView(view, R.id.mybag, "field 'mybagcheck'");
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixincheck'");
    target.weixincheck = finder.castView(view, R.id.weixin, "field 'weixincheck'");
    view = finder.findRequiredView(source, R.id.zhifubao, "field 'zhifubaocheck'");
    target.zhifubaocheck = finder.castView(view, R.id.zhifubao, "field 'zhifubaocheck'");
    view = finder.findRequiredView(source, R.id.paybtn, "field 'paybtn'");
    target.paybtn = finder.castView(view, R.id.paybtn, "field 'paybtn'");
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
  }

  /**
   * Nulls every field that bind set.
   */
  @Override public void unbind(T target) {
    target.mybagcheck = null;
    target.weixincheck = null;
    target.zhifubaocheck = null;
    target.paybtn = null;
    target.ivback = null;
  }
}
