/*
 * Looks up the back image, the contact-shop text and the index text in the refund-success layout
 * and assigns them to the activity's fields; every view is required, so a layout missing any of
 * these ids makes bind fail. unbind clears the same three fields.
 */
package com.jq.meihuishidai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jq.meihuishidai.R;

public class RefundApplySucessActivity$$ViewBinder<T extends com.jq.meihuishidai.activity.RefundApplySucessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'");
    view = finder.findRequiredView(source, R.id.contactshop, "field 'contactshop'");
    target.contactshop = finder.castView(view, R.id.contactshop, "field 'contactshop'");
    view = finder.findRequiredView(source, R.id.index, "field 'index'");
    target.index = finder.castView(view, R.id.index, "field 'index'");
  }

  @Override public void unbind(T target) {
    target.ivback = null;
    target.contactshop = null;
    target.index = null;
  }
}
